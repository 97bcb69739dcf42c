/*
 * Starts the app under APPOffline instead of the manifest's application. It checks that the start
 * runs the offline channel set-up once and starts analytics under the "Umeng" channel, but never
 * calls MimoSdk.init. With no ad SDK, the game screen's ad calls report adUnready.
 */
package com.mellanex.penguinstribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The offline build's start, which starts analytics but no ad SDK (a JVM of its own). */
@RunWith(RobolectricTestRunner.class)
@Config(application = APPOffline.class)
public class OfflineTest {

    @Test
    public void offlineStartHasAnalyticsAndNoAds() {
        assertEquals(1, ShadowLog.getLogsForTag("SFOfflineApplication").size());
        assertTrue(UMConfigure.isInit);
        assertEquals("Umeng", UMConfigure.sChannel);
        assertFalse(MimoSdk.isSdkReady());

        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        game.CacheAds();
        game.ShowAds();
        // CacheAds and ShowAds each send one adUnready to the game, in call order.
        assertEquals("adUnready adUnready", UnityPlayerActivityTest.sent());
    }
}
