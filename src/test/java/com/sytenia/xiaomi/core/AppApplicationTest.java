/*
 * Tests how AppApplication starts and how it reacts when the app returns from the background,
 * reading results from the log lines and from the queue of activities Robolectric records as
 * started. The third-party SDKs must start only once the show_agreement_dialog flag is false.
 * Returning after more than 30 s must relaunch SplashActivity, but only when MainActivity or at
 * least two activities were open. The channel and other manifest meta-data values must be read
 * with a fallback for absent values.
 */
package com.sytenia.xiaomi.core;

import static com.sytenia.xiaomi.TestSupport.idle;
import static com.sytenia.xiaomi.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sytenia.xiaomi.core.other.SharedPreferencesHelper;
import com.sytenia.xiaomi.core.ui.activity.MainActivity;
import com.sytenia.xiaomi.core.ui.activity.SplashActivity;
import com.sytenia.xiaomi.core.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    private AppApplication app;

    @Before
    public void setUp() {
        // Robolectric creates the application before each test, so the cast works only while the
        // configured application class extends AppApplication.
        app = (AppApplication) RuntimeEnvironment.getApplication();
    }

    private boolean thirdPartySdksStarted() {
        // True only when all three SDK init lines have been logged; if any one is missing, the
        // SDKs count as not started.
        return !logs("MiCommplatform", "Init YOUR_APP_ID YOUR_APP_KEY").isEmpty()
                && !logs("MiMoNewSdk", "init YOUR_APP_ID").isEmpty()
                && !logs("UMConfigure", "preInit appKey=YOUR_UM_APP_KEY channel=xiaomi").isEmpty();
    }

    @Test
    public void startStartsTheThirdPartySdksOnlyOnceTheAgreementIsAccepted() {
        // Robolectric has run onCreate with the flag at its first-install value.
        assertFalse(logs("AppApplication", "onCreate").isEmpty());
        assertFalse(thirdPartySdksStarted());

        // Clearing the flag and running onCreate a second time acts as a later launch after the
        // user agreed; this second run sees the cleared flag.
        SharedPreferencesHelper.saveBoolean(app, "show_agreement_dialog", false);
        app.onCreate();
        assertTrue(thirdPartySdksStarted());
    }

    /**
     * Sends the activities to the background (the process's ON_STOP comes 700 ms after the last
     * stop), waits, brings the first back (ON_START) and answers what the app opened. The
     * activities are destroyed at the end.
     */
    private Intent returnAfter(long millis, Class<?>... activities) {
        // Every activity is set up before any is stopped, so in the two-activity case both are
        // alive at once.
        List<ActivityController<?>> controllers = new ArrayList<>();
        for (Class<?> type : activities) {
            controllers.add(Robolectric.buildActivity(type.asSubclass(Activity.class)).setup());
        }
        for (ActivityController<?> controller : controllers) {
            // Every activity must be stopped for the started count to reach zero, which the
            // process ON_STOP needs.
            controller.pause().stop();
        }
        idle(millis);
        // Restarting only the first activity is enough to raise the process ON_START, where the
        // app decides whether to open the splash.
        controllers.get(0).start();
        // Null when the app started nothing.
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The activities are destroyed so none outlives the test, because the process lifecycle
        // owner is kept from test to test.
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
        return opened;
    }

    @Test
    public void returnAfter30sWithTheGameOpenRelaunchesTheSplash() {
        // 31 s away, minus the 700 ms before ON_STOP, is about 30.3 s and so just over the 30 s
        // limit.
        Intent splash = returnAfter(31_000, MainActivity.class);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra(SplashActivity.BACKGROUND_RETURN, false));
    }

    @Test
    public void returnUnder30sOpensNothing() {
        // 29 s away, or about 28.3 s counted from the delayed ON_STOP, stays under the limit.
        assertNull(returnAfter(29_000, MainActivity.class));
    }

    @Test
    public void returnWithALoneOtherActivityOpensNothing() {
        // A single activity that is not MainActivity never triggers the relaunch, even after 31 s.
        assertNull(returnAfter(31_000, WebActivity.class));
    }

    @Test
    public void returnWithTwoActivitiesRelaunchesTheSplash() {
        // Two activities are enough to relaunch the splash, even when neither of them is
        // MainActivity.
        Intent splash = returnAfter(31_000, WebActivity.class, WebActivity.class);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    @Test
    public void umChannelAndMetaData() {
        assertEquals("xiaomi", app.getUmChannel());
        assertEquals("YOUR_UM_APP_KEY", app.getMetaDataValue("UM_APP_KEY"));
        // A missing key comes back as the four-letter string "null", not as a Java null.
        assertEquals("null", app.getMetaDataValue("NO_SUCH_KEY"));

        // The test edits the package manager's own package info, so later reads of the meta-data
        // see the change.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // A missing value, an empty value and the literal "null" all give "Unknown", the same
        // three values StringUtils.isNotAvailable rejects.
        metaData.remove("UM_CHANNEL");
        assertEquals("Unknown", app.getUmChannel());
        metaData.putString("UM_CHANNEL", "");
        assertEquals("Unknown", app.getUmChannel());
        metaData.putString("UM_CHANNEL", "null");
        assertEquals("Unknown", app.getUmChannel());
    }
}
