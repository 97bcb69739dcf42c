/*
 * Checks, under Robolectric, the application and launcher that the manifest starts. Results are
 * read from ShadowLog, where the SDK classes log what reaches them, and from static state on
 * UMConfigure and MimoSdk, so each assertion shows that a call happened during the app's own
 * start. The launcher test follows the launch intent into the splash and moves the main looper
 * past the splash delay to reach the game screen.
 */
package com.mellanex.penguinstribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.umeng.commonsdk.UMConfigure;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app as the manifest starts it: its application, its meta-data and its launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The cast holds only while the application configured for the test is an App.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void onlineStartSetsUpChannelAnalyticsAndAds() {
        // One line under this tag means SFOnlineApplication.onCreate ran exactly once during the
        // app's start.
        assertEquals(1, ShadowLog.getLogsForTag("SFOnlineApplication").size());
        assertTrue(UMConfigure.isInit);
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.sAppkey);
        assertEquals(app.getPackageName(), UMConfigure.sChannel);
        // sdkReady turns true only through MimoSdk.init, so this shows that the start called it.
        assertTrue(MimoSdk.isSdkReady());
    }

    @Test
    public void metaDataComesFromTheManifest() {
        assertEquals("Umeng", app.getMetaData("UMENG_CHANNEL"));
        // A key the manifest lacks gives null rather than an exception.
        assertNull(app.getMetaData("NOT_IN_THE_MANIFEST"));
    }

    /** The README's start command: the launcher, through the splash into the game screen. */
    @Test
    public void launcherSplashEndsInTheGameScreen() throws Exception {
        // The intent comes from the manifest's launcher entry, so the test follows whatever class
        // the manifest names there.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.BLACK, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The splash posts onSplashStop 2000 ms after onCreate, so idling two seconds runs it,
        // while idling one second would leave it pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();
    }
}
