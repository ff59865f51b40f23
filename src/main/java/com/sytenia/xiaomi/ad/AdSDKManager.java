/*
 * Starts the Xiaomi mediation ad SDK for the app with the app id and name from PlacementConstant,
 * in debug and staging mode when isDebug is true. It then logs how long the call took. The result
 * of the mediation config setup arrives later through the listener, which only logs it.
 */
package com.sytenia.xiaomi.ad;

import android.app.Application;

import com.sytenia.xiaomi.ad.config.PlacementConstant;
import com.sytenia.xiaomi.logger.Logger;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class AdSDKManager {

    private static final String TAG = PlacementConstant.TAG_PRE + AdSDKManager.class.getSimpleName();

    /**
     * The timing covers only the init call, not the later listener callback, so total can be
     * logged before success or failure is known.
     */
    public static void init(Application application, boolean isDebug) {
        long curTime = System.currentTimeMillis();
        Logger.d(TAG, "init start: " + curTime);
        MiMoNewSdk.init(application,
                PlacementConstant.AppId,
                PlacementConstant.AppName,
                new MIMOAdSdkConfig.Builder()
                        .setDebug(isDebug)
                        .setStaging(isDebug)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Logger.d(TAG, "mediation config init success");
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger.d(TAG, "mediation config init failed code: " + code);
                    }
                });
        long endTime = System.currentTimeMillis();
        Logger.d(TAG, "init end: " + endTime + ", total=" + (endTime - curTime));
    }

}
