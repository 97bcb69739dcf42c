// Stand-in for the ad SDK (not served): ready once init has run.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {
    private static boolean sdkReady;

    public static void init(Context context, String appId, String appKey, String appToken) {
        Log.i("MimoSdk", "init " + appId);
        sdkReady = true;
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }
}
