package com.sytenia.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    public static void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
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
