/*
 * Tests SplashActivity's two paths. On first launch it shows the agreement dialog. Agreeing clears
 * show_agreement_dialog, starts the SDKs and opens MainActivity; disagreeing finishes the splash.
 * On later launches it shows a splash ad and opens the game after the ad, or at once if the ad
 * fails, unless it was started for a background return. Heartbeats are checked through the onEvent
 * bean log lines. The last test posts a heartbeat to an HTTPS mock server and checks its body and
 * the logged answer or error.
 */
package com.sytenia.xiaomi.core.ui.activity;

import static com.sytenia.xiaomi.TestSupport.awaitLog;
import static com.sytenia.xiaomi.TestSupport.idle;
import static com.sytenia.xiaomi.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytenia.xiaomi.R;
import com.sytenia.xiaomi.TestSupport;
import com.sytenia.xiaomi.core.AppApplication;
import com.sytenia.xiaomi.core.other.SharedPreferencesHelper;
import com.sytenia.xiaomi.logger.EventCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Null gives an ordinary launch; the background-return test passes an intent carrying
     * BACKGROUND_RETURN.
     */
    private SplashActivity launch(Intent intent) {
        return TestSupport.start(SplashActivity.class, intent);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Each call takes the next started intent off Robolectric's queue and gives its class
        // name, or null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    private boolean heartbeatSent(int eventCode) {
        // The event code is matched with its trailing comma, so a shorter code never matches a
        // longer one that starts with the same digits.
        return !logs("SplashActivity", "onEvent bean: ").stream()
                .filter(bean -> bean.contains("\"eventCode\":" + eventCode + ",")).findAny().isEmpty();
    }

    @Test
    public void firstLaunchAgreeStartsTheSdksSendsHeartbeatsAndOpensTheGame() {
        // Built here rather than through launch, so the controller stays at hand to destroy the
        // splash later.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.tips_welcome_to_use_this_app), text(dialog, R.id.tv_ui_title));
        assertEquals(app.getString(R.string.tips_brief_description_of_agreement), text(dialog, R.id.tv_message_message));
        assertEquals(app.getString(R.string.tips_agree), text(dialog, R.id.tv_ui_confirm));
        assertEquals(app.getString(R.string.tips_disagree), text(dialog, R.id.tv_ui_cancel));

        // Clicking agree closes the dialog, saves false for the flag and starts the SDKs at once,
        // before any delay.
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(SharedPreferencesHelper.getBoolean(app, "show_agreement_dialog", true));
        assertFalse(logs("MiMoNewSdk", "init").isEmpty());
        // MainActivity is opened and the splash finishes within the 1.5 s wait.
        idle(1_500);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
        controller.pause().stop().destroy();
        // The heartbeats are checked only after the destroy and a further 500 ms, by which time
        // both the app-open and the agreement events have been logged.
        idle(500);
        assertTrue(heartbeatSent(EventCode.Event_Common_AppOpen));
        assertTrue(heartbeatSent(EventCode.Event_Common_Agreement));
    }

    @Test
    public void disagreeClosesTheSplashAndStartsNothing() {
        SplashActivity splash = launch(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ui_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Disagreeing leaves the flag at its default of true, so the dialog would appear again,
        // and no SDK is started.
        assertTrue(SharedPreferencesHelper.getBoolean(app, "show_agreement_dialog", true));
        assertTrue(logs("MiMoNewSdk", "init").isEmpty());
    }

    @Test
    public void backAndHomeKeysAreSwallowed() {
        SplashActivity splash = launch(null);
        // onKeyDown returns true for both keys, consuming them, and onBackPressed does not finish
        // the splash either.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPagesInWebActivity() {
        launch(null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_message);
        Spanned text = (Spanned) message.getText();
        String[][] links = {
                {app.getString(R.string.mine_user_agreement), "https://cdn.docs-a.example/mi/yhxy.html"},
                {app.getString(R.string.mine_privacy_policy), "https://cdn.docs-b.example/mi/adhysxy.html"}};
        for (String[] link : links) {
            // Each link's clickable span must be the only span over its title and start exactly
            // where the title starts; clicking it opens WebActivity with that title and URL.
            int start = text.toString().indexOf(link[0]);
            ClickableSpan[] spans = text.getSpans(start, start + link[0].length(), ClickableSpan.class);
            assertEquals(1, spans.length);
            assertEquals(start, text.getSpanStart(spans[0]));
            spans[0].onClick(message);
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(link[0], web.getStringExtra(WebActivity.TITLE));
            assertEquals(link[1], web.getStringExtra(WebActivity.URL));
        }
    }

    @Test
    public void laterLaunchShowsTheSplashAdThenOpensTheGame() {
        SharedPreferencesHelper.saveBoolean(app, "show_agreement_dialog", false);
        // Starting the SDKs first lets the splash ad load; without this the ad fails, as the next
        // test shows.
        AppApplication.initThirdPartySdk(app);
        launch(null);
        // With the flag cleared, no agreement dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        idle(1_500);
        assertTrue(heartbeatSent(EventCode.Event_Common_AppOpen));
        assertTrue(heartbeatSent(EventCode.SDKCallback_AppOpen_OnAdLoaded_TotalEvent));
        assertTrue(heartbeatSent(EventCode.SDKCallback_AppOpen_OnAdDisplayedEvent));
        // At 1.5 s the ad is displayed and the game is not yet open; it opens within the next 5 s.
        assertNull(nextStarted());
        idle(5_000);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void splashAdFailureStillOpensTheGame() {
        SharedPreferencesHelper.saveBoolean(app, "show_agreement_dialog", false);
        launch(null);
        idle(1_500);
        // Without initThirdPartySdk the ad load fails, and the game opens by 1.5 s without waiting
        // for an ad.
        assertTrue(heartbeatSent(EventCode.SDKCallback_AppOpen_OnAdLoadFailedEvent));
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void backgroundReturnSplashFinishesInsteadOfOpeningTheGame() {
        SharedPreferencesHelper.saveBoolean(app, "show_agreement_dialog", false);
        AppApplication.initThirdPartySdk(app);
        SplashActivity splash = launch(new Intent(app, SplashActivity.class)
                .putExtra(SplashActivity.BACKGROUND_RETURN, true));
        // With BACKGROUND_RETURN set, the splash has finished by 6 s and no activity has been
        // started.
        idle(6_000);
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void heartbeatPostsTheDeviceDataAndLogsTheAnswerOrTheError() throws Exception {
        MockWebServer server = TestSupport.httpsServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        try {
            SplashActivity splash = launch(null);
            // Calling onEvent directly sends one heartbeat; through the proxy it first shows as a
            // CONNECT to the heartbeat host on port 443.
            splash.onEvent(EventCode.Event_Common_AppOpen);
            assertEquals("CONNECT game.heartbeat-host.example:443 HTTP/1.1",
                    server.takeRequest(10, TimeUnit.SECONDS).getRequestLine());
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("POST /demand/heartbeat/log/source HTTP/1.1", request.getRequestLine());
            JsonObject beat = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            assertEquals(EventCode.Event_Common_AppOpen, beat.get("eventCode").getAsInt());
            assertEquals("MagicClosetCN_xiaomi", beat.get("gameName").getAsString());
            assertEquals(app.getPackageName(), beat.get("bundleId").getAsString());
            assertEquals("1.0.8", beat.get("versionName").getAsString());
            assertEquals(108, beat.get("versionCode").getAsInt());
            assertEquals(app.getResources().getDisplayMetrics().widthPixels, beat.get("screenWidth").getAsInt());
            assertEquals(app.getResources().getConfiguration().locale.getLanguage(), beat.get("language").getAsString());
            // isFirstActive is 1 on this first heartbeat and 0 on the second, as read from the
            // second bean log below.
            assertEquals(1, beat.get("isFirstActive").getAsInt());
            awaitLog("SplashActivity", "onResponse: {\"code\":0}");

            // Closing the server makes the next post fail, which is logged as onFailure rather
            // than onResponse.
            server.shutdown();
            splash.onEvent(EventCode.Event_Common_AppOpen);
            awaitLog("SplashActivity", "onFailure: ");
            assertTrue(logs("SplashActivity", "onEvent bean: ").get(1).contains("\"isFirstActive\":0"));
        } finally {
            // The proxy is cleared even if an assertion fails, so later tests connect directly.
            TestSupport.noProxy();
        }
    }
}
