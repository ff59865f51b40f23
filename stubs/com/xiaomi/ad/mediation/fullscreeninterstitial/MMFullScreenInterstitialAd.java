/* Stand-in for the Xiaomi mediation ad SDK's loaded interstitial (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

public class MMFullScreenInterstitialAd {

    private FullScreenInterstitialAdInteractionListener mListener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Reports the ad shown.
     */
    public void showAd(Activity activity) {
        // Nothing is displayed here and no other listener method is ever called, whereas the real
        // ad shows full screen and later reports its close.
        if (mListener != null) {
            mListener.onAdShown(this);
        }
    }

    public void onDestroy() {
        mListener = null;
    }

    public interface FullScreenInterstitialAdInteractionListener {

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg);
    }
}
