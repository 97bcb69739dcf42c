// Stand-in for the offline channel SDK (not served): logs its set-up.
package com.snowfish.cn.ganga.offline.helper;

import android.app.Application;
import android.util.Log;

public class SFOfflineApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("SFOfflineApplication", "onCreate");
    }
}
