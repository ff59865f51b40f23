/*
 * Calls MainActivity's public methods as the game would and checks what comes back. onEvent takes
 * the game's JSON and builds a heartbeat, fills in device and app fields, and posts it. It then
 * hands the server's answer, or the error text, back through a Unity callMethod call. A
 * MockWebServer started for each test receives the posts, either by IP and port or through the
 * HTTP proxy TestSupport sets. tearDown clears that proxy, the server and the activity. The
 * remaining tests read the device and app values the game asks for and the preferences it saves
 * into.
 */
package com.sytenia.xiaomi.core.ui.activity;

import static com.sytenia.xiaomi.TestSupport.awaitLog;
import static com.sytenia.xiaomi.TestSupport.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytenia.xiaomi.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * MainActivity's public methods, called as the Unity game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The path the heartbeats use when the JSON gives no address; the first heartbeat test also
     * sends it explicitly.
     */
    private static final String PATH = "/demand/heartbeat/log/source";

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * A new server for each test; takeRequest returns what the activity posted, in order.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        // The proxy is cleared before the server is shut down, so later tests connect directly.
        TestSupport.noProxy();
        server.shutdown();
        controller.pause().stop().destroy();
    }

    private JsonObject nextBeat(String requestLine) throws InterruptedException {
        // Waits up to 10 s because the post runs off the test thread; if nothing arrives the
        // request is null and the next line fails.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals(requestLine, request.getRequestLine());
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void emptyJsonIsAnsweredAtOnce() {
        // Empty input is rejected before any network work, so the answer is already recorded when
        // the call returns.
        main.onEvent("");
        assertEquals(Collections.singletonList("callMethod({\"msg\":\"json cannot be empty\"})"), unity("callMethod"));
    }

    @Test
    public void gameHeartbeatIsCompletedPostedAndTheServersAnswerGoesBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"kept\"}"));
        // Posts to the mock server by IP and port; the game name comes back with the channel value
        // appended.
        main.onEvent("{\"ipUrl\":\"127.0.0.1\",\"portUrl\":" + server.getPort() + ",\"pathUrl\":\"" + PATH
                + "\",\"gameName\":\"MagicClosetCN_\",\"eventCode\":3001,\"adFormat\":\"Banner\"}");
        JsonObject beat = nextBeat("POST " + PATH + " HTTP/1.1");
        assertEquals("MagicClosetCN_xiaomi", beat.get("gameName").getAsString());
        assertEquals(3001, beat.get("eventCode").getAsInt());
        assertEquals("Banner", beat.get("adFormat").getAsString());
        assertEquals(0, beat.get("os").getAsInt());
        assertEquals(app.getPackageName(), beat.get("bundleId").getAsString());
        assertEquals("1.0.8", beat.get("gameVersionCode").getAsString());
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, beat.get("screenHeight").getAsInt());
        // isFirstActive is 1 on the test's first heartbeat and 0 on the next, as the address test
        // shows.
        assertEquals(1, beat.get("isFirstActive").getAsInt());
        // The server's body goes back to the game unchanged, so the test waits for that exact
        // callMethod log.
        awaitLog("UnityPlayer", "callMethod({\"code\":0,\"msg\":\"kept\"})");
    }

    @Test
    public void heartbeatAddressIsIpPortAndPathOrTheDefault() throws Exception {
        // With every HTTP request routed to the mock server, the request line holds the full
        // absolute URL the activity built, so the test can check it.
        TestSupport.proxyHttpTo(server.getPort());
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("{}"));
        }
        main.onEvent("{\"ipUrl\":\"hb.test\",\"portUrl\":8080,\"pathUrl\":\"/p\"}");
        assertEquals(1, nextBeat("POST http://hb.test:8080/p HTTP/1.1").get("isFirstActive").getAsInt());
        // Port 0, like a missing port, leaves the port out of the URL, so the scheme's default
        // port is used.
        main.onEvent("{\"ipUrl\":\"hb.test\",\"portUrl\":0,\"pathUrl\":\"/p\"}");
        assertEquals(0, nextBeat("POST http://hb.test/p HTTP/1.1").get("isFirstActive").getAsInt());
        main.onEvent("{\"ipUrl\":\"hb.test\",\"pathUrl\":\"/p\"}");
        nextBeat("POST http://hb.test/p HTTP/1.1");
        MockWebServer secure = TestSupport.httpsServer();
        secure.enqueue(new MockResponse().setBody("{}"));
        // With no ip, port or path, the default HTTPS address is used, seen as a CONNECT to port
        // 443 followed by the POST on the default path.
        main.onEvent("{\"gameName\":\"g\"}");
        assertEquals("CONNECT heartbeat-server.example:443 HTTP/1.1", secure.takeRequest(10, TimeUnit.SECONDS).getRequestLine());
        assertEquals("POST " + PATH + " HTTP/1.1", secure.takeRequest(10, TimeUnit.SECONDS).getRequestLine());
        secure.shutdown();
    }

    @Test
    public void failedHeartbeatGoesBackAsSdkResponse() throws Exception {
        // The port is kept and the server closed, so the post to it is refused.
        int closedPort = server.getPort();
        server.shutdown();
        main.onEvent("{\"ipUrl\":\"127.0.0.1\",\"portUrl\":" + closedPort + ",\"pathUrl\":\"/p\"}");
        String answer = awaitLog("UnityPlayer", "callMethod(");
        // The logged line is callMethod(json); the JSON lies between the first opening bracket and
        // the last character.
        JsonObject response = JsonParser.parseString(answer.substring(answer.indexOf('(') + 1, answer.length() - 1))
                .getAsJsonObject();
        // A failure answer has no code, only a msg holding the error text, which names the refused
        // port.
        assertFalse(response.has("code"));
        assertTrue(response.get("msg").getAsString().contains(String.valueOf(closedPort)));
    }

    @Test
    public void identityAndAppFacts() {
        String clientId = main.getClientId();
        assertFalse(clientId.isEmpty());
        // A second call returns the same id, so the client id is stable across calls.
        assertEquals(clientId, main.getClientId());
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The activity returns an empty string where Android has no ID.
        assertEquals(androidId == null ? "" : androidId, main.getAndroidID());
        assertEquals("", main.getOAID());
        assertEquals("", main.getIMEI());
        assertEquals(Thread.currentThread().getName(), main.getThreadName());
        assertEquals("YOUR_UM_APP_KEY", main.getUmAppKey());
        assertEquals("YOUR_UM_PUSH_KEY", main.getUmPushKey());
        assertEquals("xiaomi", main.getUmChannel());
        assertEquals("null", main.getMetaDataValue("NO_SUCH_KEY"));
        assertEquals(app.getPackageName(), main.getAppPackageName());
        assertEquals("1.0.8", main.getAppVersionName());
        assertEquals(108, main.getAppVersionCode());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("UM_CHANNEL");
        // With UM_CHANNEL removed from the live meta-data, the channel falls back to Unknown.
        assertEquals("Unknown", main.getUmChannel());
    }

    @Test
    public void showToastAndSaveKV() {
        main.showToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());

        // Single ints and strings are saved as those types; several values are saved as a JSON
        // array string, here [1,"b"].
        main.saveKV("level", new Object[]{12});
        main.saveKV("name", new Object[]{"Lily"});
        main.saveKV("pair", new Object[]{1, "b"});
        // All three values land in the app_config preferences file.
        SharedPreferences prefs = app.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        assertEquals(12, prefs.getInt("level", 0));
        assertEquals("Lily", prefs.getString("name", null));
        assertEquals("[1,\"b\"]", prefs.getString("pair", null));
    }
}
