/*
 * Hosts a Unity player as the activity's whole content view and forwards lifecycle, configuration,
 * memory and input events to it and to SFOnlineHelper, while driving one Mimo interstitial ad
 * worker. Ad state goes back to Unity as strings sent to the OnAdsResult method of the AdsManager
 * object. onCreate must run first: it builds mUnityPlayer, which the other overrides dereference,
 * and creates the worker. CacheAds loads or shows an ad, and a finished load makes the listener
 * call ShowAds. The Handler links the delayed resume notice in onResume to its cancellation in
 * onPause.
 */
package com.mellanex.penguinstribe;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.pojo.AdType;

public class UnityPlayerActivity extends Activity {
    public static final String TAG = "HorizonInterstitial";
    /**
     * Placement id handed to mAdWorker.load in CacheAds.
     */
    private static final String POSITION_ID = "YOUR_MIMO_POSITION_ID";
    protected UnityPlayer mUnityPlayer;

    /**
     * Null until initAdView succeeds; both ad entry points check for null and then create the
     * worker instead of loading or showing.
     */
    private IAdWorker mAdWorker;
    /**
     * Built with the activity on the main thread, so its delayed runnables run on the main looper;
     * onResume posts to it and onPause clears it.
     */
    private Handler handler = new Handler();


    /**
     * Gets an ad on screen in one step. If the SDK is not ready, or there is no worker yet (it
     * creates one), it reports adUnready and stops. If the worker has no ad, it starts a load, and
     * the onAdLoaded callback then leads to ShowAds. If an ad is already loaded, it shows it at
     * once. Any exception from the worker is reported as adUnready.
     */
    public void CacheAds() {
        if (!MimoSdk.isSdkReady()) {
            Log.e(TAG, "CacheAds " + MimoSdk.isSdkReady() + " ");
            UnityPlayer.UnitySendMessage("AdsManager", "OnAdsResult", "adUnready");
            return;
        }
        // The new worker is only used on a later call, so this call still answers adUnready.
        if (mAdWorker == null) {
            initAdView();
            UnityPlayer.UnitySendMessage("AdsManager", "OnAdsResult", "adUnready");
            return;
        }
        Log.e(TAG, "Start CacheAds");
        try {
            if (!mAdWorker.isReady()) {
                Log.e(TAG, "LoadCacheAds");
                // No message is sent here; Unity hears onAdLoaded or onAdFailed from the listener
                // once the load ends.
                mAdWorker.load(POSITION_ID);
            } else {
                mAdWorker.show();
                Log.e(TAG, "mAdWorker is ready");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, " " + e.getMessage());
            UnityPlayer.UnitySendMessage("AdsManager", "OnAdsResult", "adUnready");
        }
    }

    /**
     * Shows an ad that is already loaded and never starts a load; a worker with no ad, or an
     * exception, gives adUnready. The listener also calls it right after a load completes.
     */
    public void ShowAds() {
        if (!MimoSdk.isSdkReady()) {
            Log.e(TAG, "ShowAds " + MimoSdk.isSdkReady() + " ");
            UnityPlayer.UnitySendMessage("AdsManager", "OnAdsResult", "adUnready");
            return;
        }
        // Here the worker is created with no message to Unity, unlike the matching branch in
        // CacheAds.
        if (mAdWorker == null) {
            initAdView();
            return;
        }
        Log.e(TAG, "ShowAds");
        try {
            if (!mAdWorker.isReady()) {
                Log.e(TAG, "Unready");
                UnityPlayer.UnitySendMessage("AdsManager", "OnAdsResult", "adUnready");
            } else {
                Log.e(TAG, "ReadyShowAds");
                mAdWorker.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            UnityPlayer.UnitySendMessage("AdsManager", "OnAdsResult", "adUnready");
            Log.e(TAG, " " + e.getMessage());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events would otherwise go to onKeyMultiple, which is not overridden, so
        // they are injected into Unity here; down and up events continue to onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Creates the interstitial worker, bound to the Unity view, with a listener that relays each
     * ad event to Unity by name. If creation throws, mAdWorker keeps its previous value, so while
     * it is null the next CacheAds or ShowAds call tries again.
     */
    public void initAdView() {
        try {
            mAdWorker = AdWorkerFactory.getAdWorker(this, mUnityPlayer, new MimoAdListener() {
                @Override
                public void onAdLoaded(int size) {
                    Log.e(TAG, "ad loaded");
                    UnityPlayer.UnitySendMessage("AdsManager", "OnAdsResult", "onAdLoaded");
                    // Show the interstitial as soon as it has loaded
                    ShowAds();
                }

                @Override
                public void onAdFailed(String message) {
                    Log.e(TAG, "onAdFailed");
                    UnityPlayer.UnitySendMessage("AdsManager", "OnAdsResult", "onAdFailed");
                }

                @Override
                public void onAdPresent() {
                    Log.e(TAG, "onAdPresent");
                    UnityPlayer.UnitySendMessage("AdsManager", "OnAdsResult", "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                    UnityPlayer.UnitySendMessage("AdsManager", "OnAdsResult", "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "onAdDismissed");
                    UnityPlayer.UnitySendMessage("AdsManager", "OnAdsResult", "onAdDismissed");
                    // Gives input focus back to the Unity view after the ad closes, so key input
                    // reaches the game again.
                    mUnityPlayer.requestFocus();
                }

                @Override
                public void onStimulateSuccess() {

                }
            }, AdType.AD_INTERSTITIAL);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, " " + e.getMessage());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        mUnityPlayer.configurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come before setContentView, since window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        SFOnlineHelper.onCreate(this);
        // Runtime permissions apply only from Android 6.0. If any of the three is not granted, all
        // three are requested together with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET)
                            != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.INTERNET},
                        0);
            }
        }
        // Creating the worker up front lets the first CacheAds call start a load instead of only
        // answering adUnready.
        initAdView();
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
        SFOnlineHelper.onDestroy(this);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Touch, generic motion, key down and key up events all go to Unity, and injectEvent's
        // result becomes the handled flag.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so that later getIntent calls return it rather than the launch
        // intent.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        // A null token clears every pending callback on this handler, here the delayed
        // SFOnlineHelper.onResume. For example, if the activity resumes and pauses again after 0.5
        // s, the helper gets onPause with no matching onResume.
        handler.removeCallbacksAndMessages(null);
        SFOnlineHelper.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SFOnlineHelper.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        // Notify the SDK of the resume one second later, unless the activity pauses first
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SFOnlineHelper.onResume(UnityPlayerActivity.this);
            }
        }, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
        SFOnlineHelper.onStop(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical level reaches Unity's low-memory hook; other trim levels go
        // only to the base class.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
