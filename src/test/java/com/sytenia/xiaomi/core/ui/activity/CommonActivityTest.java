/*
 * Tests the game screen's behaviour as inherited from CommonActivity, reading results from log
 * lines and from the calls recorded as sent to the Unity game. Each test sets up a fresh
 * MainActivity, and tearDown destroys it unless the test already has, so no EventBus registration
 * or delayed task carries into a later test. Ad results depend on the SDK state. Without
 * AdSDKManager.init, loads fail with NOT_INITIALIZED, and once the activity is finishing, shows
 * fail with NO_ACTIVITY.
 */
package com.sytenia.xiaomi.core.ui.activity;

import static com.sytenia.xiaomi.TestSupport.idle;
import static com.sytenia.xiaomi.TestSupport.logs;
import static com.sytenia.xiaomi.TestSupport.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sytenia.xiaomi.R;
import com.sytenia.xiaomi.ad.AdSDKManager;
import com.sytenia.xiaomi.core.http.response.SdkResponse;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/**
 * The game screen's own work (CommonActivity, as MainActivity runs it): start, ads, game center,
 * keys and the EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    /**
     * Error JSON the game receives when an ad is asked to show over a finishing activity.
     */
    private static final String NO_ACTIVITY = "{\"code\":-1,\"msg\":\"no activity to show the ad over\"}";
    /**
     * Error JSON the game receives when a load is tried before AdSDKManager.init.
     */
    private static final String NOT_INITIALIZED = "{\"code\":-1,\"msg\":\"MiMoNewSdk is not initialized\"}";

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // Several tests destroy the activity themselves; this check keeps tearDown from destroying
        // it a second time.
        if (!main.isDestroyed()) {
            controller.destroy();
        }
    }

    private void runMainLooper() {
        // Runs the tasks already queued on the main looper, which is how ad callbacks posted back
        // to the main thread get delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLaysTheSplashOverTheGameAndAsksForAdsAfter12s() {
        assertTrue(EventBus.getDefault().isRegistered(main));
        ViewGroup content = main.findViewById(android.R.id.content);
        // Child 0 is the Unity player and child 1 the splash view; that order draws the splash on
        // top of the game.
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // The splash image, faded out (Robolectric runs the 4 s fade as the activity is set up).
        View splash = content.getChildAt(1);
        assertTrue(splash.getBackground() instanceof BitmapDrawable);
        assertEquals(0f, splash.getAlpha(), 0f);
        assertEquals(View.GONE, splash.getVisibility());

        // Nothing is requested at once; only after 12 s is the ad config loaded and the banner
        // shown.
        assertTrue(logs("CommonActivity", "loadAdConfig").isEmpty());
        idle(12_000);
        assertFalse(logs("CommonActivity", "loadAdConfig done").isEmpty());
        assertEquals(Collections.singletonList("onBannerAdShow()"), unity("onBanner"));

        controller.pause().stop().destroy();
        // Destroy must unregister the activity from the default bus, or the bus would keep
        // delivering events to a dead activity.
        assertFalse(EventBus.getDefault().isRegistered(main));
    }

    @Test
    public void destroyWithin12sDropsTheAdRequest() {
        // Destroying the activity before the 12 s delay must cancel the pending work: 13 s later
        // no ad load has run and the game has received nothing.
        controller.pause().stop().destroy();
        idle(13_000);
        assertTrue(logs("CommonActivity", "loadAdConfig").isEmpty());
        assertTrue(unity("").isEmpty());
    }

    @Test
    public void bannerErrorGoesToTheGameAndFallsBackToTheBottomTemplate() {
        // Finishing first makes the banner show fail with NO_ACTIVITY; the game is told of the
        // failure twice, and the bottom native ad is then tried, as its OnError log shows.
        main.finish();
        main.showBannerAd();
        assertEquals(Arrays.asList("onBannerAdFailed(" + NO_ACTIVITY + ")", "onBannerAdFailed(" + NO_ACTIVITY + ")"),
                unity("onBanner"));
        assertFalse(logs("CommonActivity", "showNativeBottomAdOfAiDingHu OnError").isEmpty());
    }

    @Test
    public void interstitialLoadsThroughTheLoaderAndShowsThroughSun() {
        // Initializing the ad SDK lets the load succeed instead of failing with NOT_INITIALIZED.
        AdSDKManager.init(RuntimeEnvironment.getApplication(), false);
        main.loadInterstitialAd();
        runMainLooper();
        assertEquals(Arrays.asList("onInterstitialAdRequest()", "onInterstitialAdReady()"), unity("onInterstitial"));

        // Showing through the loader and then through the activity adds one ShowSuccess and two
        // Show calls, and the activity's path also logs the centre native ad being shown.
        main.mInterstitialAdLoader.showInterstitialAd(main);
        main.showInterstitialAd();
        assertEquals(Arrays.asList("onInterstitialAdRequest()", "onInterstitialAdReady()",
                "onInterstitialAdShowSuccess()", "onInterstitialAdShow()", "onInterstitialAdShow()"), unity("onInterstitial"));
        assertFalse(logs("CommonActivity", "showNativeCenterAdOfAiDingHu OnShow").isEmpty());
    }

    @Test
    public void rewardVideoLoadsThroughTheLoaderAndShowsThroughSun() {
        AdSDKManager.init(RuntimeEnvironment.getApplication(), false);
        main.loadRewardVideoAd();
        runMainLooper();
        assertEquals(Arrays.asList("onRewardVideoAdRequest()", "onRewardVideoAdLoad()"), unity("onRewardVideo"));

        main.mRewardVideoAdLoader.showRewardVideoAd(main);
        // Entries 2 to 5 come from the loader's show; entries 0 and 1 are the request and load
        // above.
        assertEquals(Arrays.asList("onRewardVideoAdPlaySuccess()", "onRewardVideoAdReward()",
                "onRewardVideoAdClose()", "onRewardVideoAdShow()"), unity("onRewardVideo").subList(2, 6));
        main.showRewardVideoAd();
        // The activity's own show adds only a reward and a close, as entries 6 and 7.
        assertEquals(Arrays.asList("onRewardVideoAdReward()", "onRewardVideoAdClose()"), unity("onRewardVideo").subList(6, 8));
        main.finish();
        main.showRewardVideoAd();
        // Once the activity is finishing, the show fails with NO_ACTIVITY as entry 8.
        assertEquals("onRewardVideoAdFailed(" + NO_ACTIVITY + ")", unity("onRewardVideo").get(8));
    }

    @Test
    public void loadFailuresReachTheGameAndReloadAfter6s() {
        // Without AdSDKManager.init, both loads fail at once and each failure is passed to the
        // game.
        main.loadInterstitialAd();
        main.loadRewardVideoAd();
        runMainLooper();
        assertEquals(Collections.singletonList("onInterstitialAdFailed(" + NOT_INITIALIZED + ")"),
                unity("onInterstitialAdFailed"));
        assertEquals(Collections.singletonList("onRewardVideoAdFailed(" + NOT_INITIALIZED + ")"),
                unity("onRewardVideoAdFailed"));
        // The retry comes about 6 s after the failure: at 5.9 s there is still one request, and at
        // 6.1 s there are two, for both ad types.
        idle(5_900);
        assertEquals(1, unity("onInterstitialAdRequest").size());
        idle(200);
        assertEquals(2, unity("onInterstitialAdRequest").size());
        assertEquals(2, unity("onRewardVideoAdRequest").size());
    }

    @Test
    public void gameCenterFloatsOverTheGameAndDrags() {
        main.showGameCenter();
        View icon = main.findViewById(R.id.iv_game_center);
        View floating = main.findViewById(android.R.id.content).findViewWithTag("floatViewTag");
        // The icon sits two levels below the view tagged floatViewTag, and that tagged view is the
        // one the touches move.
        assertTrue(icon.getParent().getParent() == floating);
        assertFalse(logs("CommonActivity", "createdResult: isCreated is true").isEmpty());
        idle(100);

        long time = SystemClock.uptimeMillis();
        // Down at (10,10), then moves to (110,210) and (120,220): the view ends translated by
        // 110,210, the last point minus the down point, so it keeps the offset at which it was
        // grabbed.
        floating.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 110, 210, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 120, 220, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 120, 220, 0));
        assertEquals(110f, floating.getTranslationX(), 0.01f);
        assertEquals(210f, floating.getTranslationY(), 0.01f);
        assertFalse(logs("CommonActivity", "drag: eventX is 120.0").isEmpty());
        assertFalse(logs("CommonActivity", "dragEnd").isEmpty());
    }

    @Test
    public void backPressedTwiceQuicklyGoesToSunOnceDoesNothing() {
        // The helper keeps the last press for the process; start well after any earlier test's.
        idle(60_000);
        main.onBackPressed();
        idle(500);
        main.onBackPressed();
        idle(2_000);
        main.onBackPressed();
        assertEquals(2, logs("CommonActivity", "onBackPressed: not double click").size());
        assertEquals(Collections.singletonList("onBackPressed: double click"), logs("CommonActivity", "onBackPressed: double"));
        // Even the double press leaves the activity running.
        assertFalse(main.isFinishing());
    }

    @Test
    public void sdkResponseOnTheEventBusShowsTheInterstitial() {
        // Any SdkResponse posted to the default bus reaches the registered activity, which shows
        // the interstitial in response.
        EventBus.getDefault().post(new SdkResponse());
        assertEquals(Collections.singletonList("onInterstitialAdShow()"), unity("onInterstitialAdShow"));
    }

    @Test
    public void noPhoneStateRequestOnSdk35() {
        // No runtime permission is requested at all, so phone state is never asked for at this SDK
        // level.
        assertNull(shadowOf(main).getLastRequestedPermission());
    }
}
