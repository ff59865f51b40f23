package com.sytenia.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * What the host does around the app under Robolectric, and reading what the app logged.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Sends plain HTTP through this machine's port as a proxy (OkHttp follows the JVM's proxy
     * settings; loopback addresses go direct), so requests to the app's fixed addresses reach a
     * local server.
     */
    public static void proxyHttpTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * A local server that the app's fixed https addresses reach: this machine's port is their
     * proxy, and the server answers as those hosts with the test certificate in
     * heartbeat-tls.p12, which the test JVM trusts (see pom.xml). It takes the proxy's CONNECT
     * first; enqueue the answers after that.
     */
    public static MockWebServer httpsServer() throws Exception {
        char[] password = "heartbeat".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = TestSupport.class.getResourceAsStream("/heartbeat-tls.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        MockWebServer server = new MockWebServer();
        server.useHttps(tls.getSocketFactory(), true);
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        server.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public static void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Messages with tag that contain part.
     */
    public static List<String> logs(String tag, String part) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    /**
     * What the game object received through UnitySendMessage, as "method(message)".
     */
    public static List<String> unity(String part) {
        List<String> found = new ArrayList<>();
        for (String msg : logs("UnityPlayer", "UnitySendMessage UnityObj." + part)) {
            found.add(msg.substring("UnitySendMessage UnityObj.".length()));
        }
        return found;
    }

    /**
     * Runs the main looper until a message with tag containing part is logged (network replies
     * come from OkHttp's threads), at most 10 s of real time.
     */
    public static String awaitLog(String tag, String part) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> found = logs(tag, part);
            if (!found.isEmpty()) {
                return found.get(0);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no log " + tag + ": " + part);
    }
}
