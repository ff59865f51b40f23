/*
 * Stand-in for the Xiaomi mediation ad SDK's entry point (the ad service is not rebuilt here).
 * init records the app and reports success; the app's ad loaders answer an error until it has
 * run for that app.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public final class MiMoNewSdk {

    private static final String TAG = "MiMoNewSdk";
    private static Context sApplication;

    private MiMoNewSdk() {
    }

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.d(TAG, "init " + appId + " " + appName + " debug=" + config.debug + " staging=" + config.staging);
        sApplication = context.getApplicationContext();
        listener.onSuccess();
    }

    public static boolean isInitialized(Context context) {
        return sApplication != null && sApplication == context.getApplicationContext();
    }
}
