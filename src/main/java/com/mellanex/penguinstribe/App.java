/*
 * Application class that first runs the base class setup, then initializes Umeng analytics with
 * the package name as its channel, and then the Mimo ad SDK with the fixed credentials below.
 */
package com.mellanex.penguinstribe;

import android.content.pm.PackageManager;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.snowfish.cn.ganga.helper.SFOnlineApplication;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.UMU3DCommonSDK;

public class App extends SFOnlineApplication {

    private static final String APP_ID = "YOUR_MIMO_APP_ID";
    private static final String APP_KEY = "fake_app_key";
    private static final String APP_TOKEN = "fake_app_token";

    /**
     * Reads a string from the manifest's application meta-data; it returns the "Umeng" default
     * only if the package lookup throws, and null when the key is absent.
     */
    public String getMetaData(String key) {
        String str_Value = "Umeng";
        try {
            str_Value = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
            Log.d("Tag", " app key : " + str_Value);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str_Value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UMU3DCommonSDK.init(this, "YOUR_UMENG_APP_KEY", this.getPackageName(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        MimoSdk.init(App.this, APP_ID, APP_KEY, APP_TOKEN);
    }
}
