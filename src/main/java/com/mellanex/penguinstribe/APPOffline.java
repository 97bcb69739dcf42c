/*
 * Application class on the offline base class; after the base setup it initializes Umeng analytics
 * under the fixed channel name Umeng.
 */
package com.mellanex.penguinstribe;

import com.snowfish.cn.ganga.offline.helper.SFOfflineApplication;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.UMU3DCommonSDK;

public class APPOffline extends SFOfflineApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        UMU3DCommonSDK.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
    }
}
