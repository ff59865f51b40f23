package com.sytenia.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.sytenia.xiaomi.core.AppApplication;
import com.sytenia.xiaomi.core.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the phone's launcher would, under Robolectric, with the log on the terminal:
 * the Application from the manifest, then the launcher activity, then each activity the app
 * opens. Not a test (surefire leaves it out); the README's start command runs it.
 * -Dstart.agree=true taps "agree" in the agreement dialog; -Dstart.heartbeat=PORT then has the
 * game send a heartbeat to the stub server on that port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The system creates the manifest's providers; Robolectric does not (its issue 8461).
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(intent);
        TestSupport.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + text(dialog, R.id.tv_ui_title) + " | " + text(dialog, R.id.tv_message_message)
                    + " | [" + text(dialog, R.id.tv_ui_cancel) + "] [" + text(dialog, R.id.tv_ui_confirm) + "]");
            if (Boolean.getBoolean("start.agree")) {
                System.out.println("== tapping " + text(dialog, R.id.tv_ui_confirm));
                dialog.findViewById(R.id.tv_ui_confirm).performClick();
            }
        }
        for (int step = 0; step < 40; step++) {
            TestSupport.idle(500);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = open(next);
            }
        }
        String port = System.getProperty("start.heartbeat");
        if (activity instanceof MainActivity && port != null) {
            String json = "{\"ipUrl\":\"127.0.0.1\",\"portUrl\":" + port
                    + ",\"pathUrl\":\"/demand/heartbeat/log/source\",\"gameName\":\"MagicClosetCN_\"}";
            System.out.println("== the game calls onEvent(" + json + ")");
            ((MainActivity) activity).onEvent(json);
            TestSupport.awaitLog("UnityPlayer", "callMethod");
        }
        System.out.println("== on screen: " + activity.getClass().getName());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("== opening " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return TestSupport.start(type, intent);
    }

    private static CharSequence text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText();
    }
}
