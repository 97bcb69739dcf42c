// Stand-in for the channel SDK (not served): logs the lifecycle steps that reach it.
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.util.Log;

public class SFOnlineHelper {
    private static final String TAG = "SFOnlineHelper";

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity.getLocalClassName());
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart " + activity.getLocalClassName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop " + activity.getLocalClassName());
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy " + activity.getLocalClassName());
    }
}
