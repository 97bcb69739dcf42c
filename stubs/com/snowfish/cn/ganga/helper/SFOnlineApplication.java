// Stand-in for the channel SDK (not served): logs its set-up.
package com.snowfish.cn.ganga.helper;

import android.app.Application;
import android.util.Log;

public class SFOnlineApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("SFOnlineApplication", "onCreate");
    }
}
