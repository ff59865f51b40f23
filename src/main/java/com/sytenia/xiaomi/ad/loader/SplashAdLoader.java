/*
 * Requests one splash ad into a caller-supplied container and passes its events to one optional
 * SplashAdListener. Each loadSplashAd call resets the show and click flags, builds a new SDK
 * splash object and a config with a 3000 ms fetch timeout, and starts the load. Dismiss, skip and
 * error each end by calling startNextActivity on the listener, so the app moves on whether or not
 * an ad appeared. Dismiss and skip also empty the container.
 */
package com.sytenia.xiaomi.ad.loader;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.sytenia.xiaomi.ad.config.PlacementConstant;
import com.sytenia.xiaomi.logger.Logger;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashAdLoader {
    private static final String TAG = PlacementConstant.TAG_PRE + SplashAdLoader.class.getSimpleName();
    /**
     * Fetch timeout in milliseconds, passed as splashAdTimeOut.
     */
    private static final int FETCH_TIME_OUT = 3000;
    private static final String SPLASH_PLACEMENT_ID = "YOUR_SPLASH_PLACEMENT_ID";
    private MMAdSplash mSplashAd;
    private SplashAdListener mSplashAdListener;
    /**
     * Set when the SDK reports the ad shown; reset on each load.
     */
    private boolean mAdShow;
    /**
     * Set on click and read through isAdClicked, so a caller can tell whether the user left for
     * the ad's target.
     */
    private boolean mAdClicked;

    // 请求开屏广告
    public void loadSplashAd(Activity splashContainerActivity, ViewGroup splashContainer) {
        Logger.d(TAG, "loadSplashAd");
        // Both flags are reset first, so a second load does not report the previous ad's state.
        mAdShow = false;
        mAdClicked = false;

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; // 开启deeplink
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.splashAdTimeOut = FETCH_TIME_OUT; // 拉取开屏广告超时时间
        adConfig.setSplashActivity(splashContainerActivity);
        adConfig.setSplashContainer(splashContainer);
        adConfig.sloganColor = Color.WHITE; // slogan颜色
        // Each call makes a new SDK splash object and overwrites the previous reference.
        mSplashAd = new MMAdSplash(splashContainerActivity, SPLASH_PLACEMENT_ID);
        mSplashAd.onCreate();
        // The callbacks capture splashContainer, so they clear the container given to this call.
        mSplashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.d(TAG, "onAdShow");
                mAdShow = true;
                if (mSplashAdListener != null) {
                    mSplashAdListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                Logger.d(TAG, "onAdClicked");
                mAdClicked = true;
                if (mSplashAdListener != null) {
                    mSplashAdListener.onSplashAdClick();
                }
            }

            // Dismiss and skip take the same path: notify the listener, advance, then clear the ad
            // views.
            @Override
            public void onAdDismissed() {
                Logger.d(TAG, "onAdDismissed");
                if (mSplashAdListener != null) {
                    mSplashAdListener.onSplashAdDismissed();
                    mSplashAdListener.startNextActivity();
                }
                // The container is emptied even when no listener is set.
                splashContainer.removeAllViews();
            }

            @Override
            public void onAdSkip() {
                Logger.d(TAG, "onAdSkip");
                if (mSplashAdListener != null) {
                    mSplashAdListener.onSplashAdDismissed();
                    mSplashAdListener.startNextActivity();
                }
                splashContainer.removeAllViews();
            }

            // On error the listener gets onSplashAdFailed and then startNextActivity; the
            // container is left as it is.
            @Override
            public void onError(MMAdError error) {
                int errCode = error.errorCode;
                String errMsg = error.errorMessage;
                Logger.d(TAG, "onAdFailed errCode: " + errCode + ", errMsg: " + errMsg);
                if (mSplashAdListener != null) {
                    mSplashAdListener.onSplashAdFailed();
                    mSplashAdListener.startNextActivity();
                }
            }
        });
    }

    public boolean isAdClicked() {
        return mAdClicked;
    }

    // 广告销毁
    public void destroy() {
        Logger.d(TAG, "destroy");
    }

    /**
     * Holds a single listener; a later call replaces it.
     */
    public void addSplashAdListener(SplashAdListener splashAdListener) {
        this.mSplashAdListener = splashAdListener;
    }

    /**
     * This class calls startNextActivity after dismiss, skip and error, and never calls
     * startNextActivityDelayed.
     */
    public interface SplashAdListener {
        void onSplashAdShow();

        void onSplashAdClick();

        void onSplashAdDismissed();

        void onSplashAdFailed();

        void startNextActivity();

        void startNextActivityDelayed();
    }
}
