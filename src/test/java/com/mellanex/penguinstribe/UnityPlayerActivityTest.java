/*
 * Drives UnityPlayerActivity through Robolectric's ActivityController and checks it through the
 * log. The player logs each engine call, the channel helper logs each lifecycle step, and messages
 * to the AdsManager object appear under that tag. sent() and heard() flatten these lines into
 * words, so each test compares one ordered string. Work that the activity posts runs only when a
 * test idles the main looper.
 */
package com.mellanex.penguinstribe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game screen: the Unity player, its lifecycle and input, and the game's ads. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Not created yet; each test drives it only as far as it needs, and get() alone leaves
     * onCreate unrun.
     */
    private final ActivityController<UnityPlayerActivity> controller =
            Robolectric.buildActivity(UnityPlayerActivity.class);

    /** The statuses that reached the game, in order. */
    static String sent() {
        // Each status sent to the AdsManager object's OnAdsResult is logged as "OnAdsResult
        // <status>", so stripping the prefix gives, for example, "onAdLoaded onAdPresent". The
        // list spans every activity built in the test.
        return ShadowLog.getLogsForTag("AdsManager").stream()
                .map(item -> item.msg.replace("OnAdsResult ", "")).collect(Collectors.joining(" "));
    }

    /** The first word of each line that reached the Unity player or the channel SDK. */
    private static String heard() {
        // The tag must match whole, and only the first word is kept because the rest varies:
        // "injectEvent KeyEvent{...}" becomes "injectEvent".
        return ShadowLog.getLogs().stream().filter(item -> item.tag.matches("UnityPlayer|SFOnlineHelper"))
                .map(item -> item.msg.split(" ")[0]).collect(Collectors.joining(" "));
    }

    @Test
    public void createShowsThePlayerAndAsksForMissingPermissions() {
        UnityPlayerActivity game = controller.setup().get();
        assertSame(game.mUnityPlayer, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(game.mUnityPlayer.hasFocus());
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET};
        // With nothing granted, the activity requests all three permissions, in exactly this
        // order.
        assertArrayEquals(permissions, shadowOf(game).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertNull(shadowOf(game).getLastRequestedPermission());
    }

    @Test
    public void lifecycleReachesThePlayerAndTheChannelSdk() {
        controller.setup();
        // setup() gives the channel's onCreate and the player's start and resume at once, but the
        // channel's onResume appears only after a one-second idle.
        assertEquals("onCreate start resume", heard());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("onCreate start resume onResume", heard());

        ShadowLog.clear();
        controller.pause().stop().restart().resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At each step the player is called before the channel helper, and destroy gives quit,
        // then onDestroy. The second resume adds no channel onResume, even after the idle.
        assertEquals("pause onPause stop onStop onRestart start resume pause onPause stop onStop quit onDestroy",
                heard());
    }

    @Test
    public void inputAndSystemEventsReachThePlayer() {
        UnityPlayerActivity game = controller.setup().get();
        ShadowLog.clear();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        game.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        game.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        // RUNNING_LOW passes nothing on; the two lowMemory calls come from RUNNING_CRITICAL and
        // onLowMemory.
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        game.onLowMemory();
        game.onWindowFocusChanged(false);
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);

        // The same instance shows that the activity takes the orientation change itself; a
        // recreation would replace it and give no configurationChanged.
        assertSame(game, controller.get());
        assertEquals("injectEvent injectEvent injectEvent injectEvent injectEvent lowMemory lowMemory"
                + " windowFocusChanged configurationChanged", heard());
    }

    @Test
    public void cacheAdsLoadsShowsAndClickDismisses() {
        UnityPlayerActivity game = controller.setup().get();
        game.CacheAds();
        // The load answers through a main-looper post, so nothing reaches the game before the
        // idle.
        assertEquals("", sent());

        shadowOf(Looper.getMainLooper()).idle();
        // The activity shows the ad as soon as it loads, inside mUnityPlayer, and the ad takes
        // focus.
        assertEquals("onAdLoaded onAdPresent", sent());
        View ad = game.mUnityPlayer.getChildAt(0);
        assertTrue(ad.hasFocus());

        ad.performClick();
        assertEquals("onAdLoaded onAdPresent onAdClick onAdDismissed", sent());
        assertEquals(0, game.mUnityPlayer.getChildCount());
        assertTrue(game.mUnityPlayer.hasFocus());
    }

    @Test
    public void aMissingWorkerIsMadeByTheFirstCallAndNoAdLoadedIsUnready() {
        // Without onCreate the activity has no ad worker, so the first ShowAds makes one and sends
        // nothing, and the second sends adUnready.
        UnityPlayerActivity game = controller.get();
        game.ShowAds();
        assertEquals("", sent());
        game.ShowAds();
        assertEquals("adUnready", sent());

        game = Robolectric.buildActivity(UnityPlayerActivity.class).get();
        game.CacheAds();
        // The first adUnready comes from the earlier activity. The fresh activity's first CacheAds
        // also sends adUnready, unlike ShowAds.
        assertEquals("adUnready adUnready", sent());
        game.CacheAds();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UnityPlayerActivity.TAG);
        // The second CacheAds reaches the load, logging LoadCacheAds as its last line.
        assertEquals("LoadCacheAds", logs.get(logs.size() - 1).msg);
    }
}
