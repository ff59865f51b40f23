/*
 * Robolectric tests for the interstitial and reward-video loaders. Each test builds a loader whose
 * listener appends one word per callback to events, hosts it in a WebActivity, and moves time
 * forward with the main looper. Two tests call AdSDKManager.init and check the show-when-ready
 * flow. The destroy tests skip init, expect loads to fail with -1 and be retried, and count exact
 * SDK log lines to show that destroy stops the retries.
 */
package com.sytenia.xiaomi.ad.loader;

import static com.sytenia.xiaomi.TestSupport.idle;
import static com.sytenia.xiaomi.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.sytenia.xiaomi.ad.AdSDKManager;
import com.sytenia.xiaomi.core.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private Application app;
    private Activity host;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time; entries
     * appear in callback order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(WebActivity.class).setup().get();
    }

    /**
     * Counts log lines equal to message, not lines that merely contain it, so each counted line
     * stands for one logged load attempt.
     */
    private long loads(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
    }

    private InterstitialAdLoader interstitialLoader() {
        InterstitialAdLoader loader = new InterstitialAdLoader();
        loader.addInterstitialAdListener(new InterstitialAdLoader.InterstitialAdListener() {
            public void onInterstitialAdRequest() { events.add("request"); }
            public void onInterstitialAdReady() { events.add("ready"); }
            public void onInterstitialAdShow() { events.add("show"); }
            public void onInterstitialAdShowFailed(int errCode, String errMsg) { events.add("showFailed"); }
            public void onInterstitialAdShowSuccess() { events.add("showSuccess"); }
            public void onInterstitialAdFailed(int errCode, String errMsg) { events.add("failed " + errCode); }
            public void onInterstitialAdClick() { events.add("click"); }
            public void onInterstitialAdClose() { events.add("close"); }
        });
        return loader;
    }

    private RewardVideoAdLoader rewardVideoLoader() {
        RewardVideoAdLoader loader = new RewardVideoAdLoader();
        loader.addRewardVideoAdListener(new RewardVideoAdLoader.RewardVideoAdListener() {
            public void onRewardVideoAdRequest() { events.add("request"); }
            public void onRewardVideoAdFailed(int errCode, String errMsg) { events.add("failed " + errCode); }
            public void onRewardVideoAdLoad() { events.add("load"); }
            public void onRewardVideoAdShow() { events.add("show"); }
            public void onRewardVideoAdReward() { events.add("reward"); }
            public void onRewardVideoAdClick() { events.add("click"); }
            public void onRewardVideoAdPlaySuccess() { events.add("playSuccess"); }
            public void onRewardVideoAdPlayError(int errCode, String errMsg) { events.add("playError"); }
            public void onRewardVideoAdClose() { events.add("close"); }
        });
        return loader;
    }

    @Test
    public void adSdkManagerStartsTheMediationSdkWithTheAppAndTheDebugFlag() {
        AdSDKManager.init(app, true);
        // The expected lines carry the debug flag as passed (true here) and the mediation config
        // success message.
        assertFalse(logs("MiMoNewSdk", "init YOUR_APP_ID 魔法衣柜 debug=true staging=true").isEmpty());
        assertFalse(logs("MiMediationSDK_AdSDKManager", "mediation config init success").isEmpty());
    }

    @Test
    public void interstitialShowsWhenReadyAndLoadsWhenNot() {
        AdSDKManager.init(app, false);
        InterstitialAdLoader loader = interstitialLoader();
        loader.showInterstitialAd(host);
        // The first show finds nothing loaded, so it only requests; running the looper then
        // delivers the ready callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("request", "ready"), events);

        loader.showInterstitialAd(host);
        // Now that an ad is ready, show runs without idling and reports showSuccess before show.
        assertEquals(Arrays.asList("request", "ready", "showSuccess", "show"), events);
        assertTrue(loader.isAdShown());

        loader.loadInterstitialAd(host);
        assertFalse(loader.isAdShown());
        loader.showInterstitialAd(host);
        // loadInterstitialAd resets the shown flag and requests; the show right after it finds
        // nothing ready yet and requests again instead of showing.
        assertEquals(Arrays.asList("request", "ready", "showSuccess", "show", "request", "request"), events);
    }

    @Test
    public void interstitialDestroyStopsTheReloads() {
        InterstitialAdLoader loader = interstitialLoader();
        loader.loadInterstitialAd(host);
        // Six seconds of looper time is enough for the failed first load to be answered and
        // retried once.
        idle(6_000);
        assertEquals(Arrays.asList("request", "failed -1", "request"), events.subList(0, 3));
        loader.destroy();
        idle(12_000);
        // The two load lines are the first load and its one retry; 12 more seconds after destroy
        // add none.
        assertEquals(2, loads("MiMediationSDK_InterstitialAdLoader", "loadInterstitialAd"));

        // An answer that arrives after destroy posts no reload; a later load builds a new loader.
        loader.loadInterstitialAd(host);
        loader.destroy();
        idle(12_000);
        assertEquals(3, loads("MiMediationSDK_InterstitialAdLoader", "loadInterstitialAd"));
        loader.loadInterstitialAd(host);
        // After destroy, a new load still reaches the SDK at once, raising the count from 3 to 4
        // without idling.
        assertEquals(4, loads("MiMediationSDK_InterstitialAdLoader", "loadInterstitialAd"));
    }

    @Test
    public void rewardVideoShowsWhenReadyAndReloadsAfterClose() {
        AdSDKManager.init(app, false);
        RewardVideoAdLoader loader = rewardVideoLoader();
        loader.showRewardVideoAd(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("request", "load"), events);

        loader.showRewardVideoAd(host);
        // In this environment one show yields playSuccess, reward and close, all before show.
        assertEquals(Arrays.asList("request", "load", "playSuccess", "reward", "close", "show"), events);
        assertTrue(loader.isAdShown());
        idle(6_000);
        // Index 6 is the first callback after close: a new request within six seconds, which is
        // the reload after closing.
        assertEquals("request", events.get(6));
    }

    @Test
    public void rewardVideoDestroyStopsTheReloads() {
        RewardVideoAdLoader loader = rewardVideoLoader();
        loader.loadRewardVideoAd(host);
        idle(6_000);
        // The same retry pattern as the interstitial: without AdSDKManager.init the load fails
        // with -1 and is requested again.
        assertEquals(Arrays.asList("request", "failed -1", "request"), events.subList(0, 3));
        loader.destroy();
        idle(12_000);
        assertEquals(2, loads("MiMediationSDK_RewardVideoAdLoader", "loadRewardVideoAd"));

        // An answer that arrives after destroy posts no reload.
        loader.loadRewardVideoAd(host);
        loader.destroy();
        idle(12_000);
        // The load after destroy is counted once, and its answer schedules no further load.
        assertEquals(3, loads("MiMediationSDK_RewardVideoAdLoader", "loadRewardVideoAd"));
    }
}
