/*
 * Stand-in for the Xiaomi mediation ad SDK's splash ad (the ad service is not rebuilt here):
 * after init a load shows the ad and dismisses it when its countdown of SHOW_MILLIS ends.
 */
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdSplash extends MMAdLoader {

    public static final long SHOW_MILLIS = 5000;

    public MMAdSplash(Activity activity, String placementId) {
        super(activity, placementId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        answer(() -> {
            listener.onAdShow();
            MAIN.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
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
