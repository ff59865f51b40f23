/*
 * Stand-in for the Xiaomi mediation ad SDK's splash ad (the ad service is not rebuilt here):
 * after init a load shows the ad in the container and then dismisses it.
 */
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdSplash extends MMAdLoader {

    public MMAdSplash(Activity activity, String placementId) {
        super(activity, placementId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        answer(() -> {
            listener.onAdShow();
            listener.onAdDismissed();
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();

        void onError(MMAdError error);
    }
}
