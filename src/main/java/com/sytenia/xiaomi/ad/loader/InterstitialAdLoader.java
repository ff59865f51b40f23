/*
 * Loads and shows one interstitial ad at a time through the Xiaomi mediation SDK, passing its
 * events to a single optional listener. loadInterstitialAd resets the ready and shown flags,
 * reuses the SDK loader while the placement stays the same, and requests an ad. A successful load
 * stores the ad and attaches the interaction callbacks. showInterstitialAd shows a ready ad, or
 * starts a load instead. After a close, a render failure, an empty load or a load error, a reload
 * is posted to the main thread after a fixed delay; destroy ends that cycle.
 */
package com.sytenia.xiaomi.ad.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sytenia.xiaomi.ad.config.PlacementConstant;
import com.sytenia.xiaomi.logger.Logger;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialAdLoader {

    private static final String TAG = PlacementConstant.TAG_PRE + InterstitialAdLoader.class.getSimpleName();

    public static final int FULL_SCREEN = 0;
    public static final int HALF_SCREEN = 1;

    /**
     * Main-thread handler that carries every delayed reload; destroy removes all of its pending
     * posts.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay before each automatic reload: 6000 ms, which is six seconds after a close or a
     * failure.
     */
    protected final int reloadDelayMillis = 6000;

    /**
     * SDK loader tied to mLastPlacementId and rebuilt only when the placement changes. A null
     * value here makes pending reloads return early.
     */
    private MMAdFullScreenInterstitial mInterstitial;
    /**
     * The last ad from a successful load. A new load does not clear it, so showInterstitialAd can
     * find an old ad here while mAdReady is false.
     */
    private MMFullScreenInterstitialAd mInterstitialAd;
    private InterstitialAdListener mInterstitialAdListener;
    private String mLastPlacementId;
    /**
     * Set to false by every load, and to true only when a non-null ad arrives; showInterstitialAd
     * shows an ad only while this is true.
     */
    private boolean mAdReady;
    private boolean mAdShown;
    /**
     * Screen type of the latest load. Every automatic reload uses it, and so does
     * showInterstitialAd when it reloads an ad that is not ready.
     */
    private int mScreenType = HALF_SCREEN;

    public interface InterstitialAdListener {
        void onInterstitialAdRequest();

        void onInterstitialAdReady();

        void onInterstitialAdShow();

        void onInterstitialAdShowFailed(int errCode, String errMsg);

        void onInterstitialAdShowSuccess();

        void onInterstitialAdFailed(int errCode, String errMsg);

        void onInterstitialAdClick();

        void onInterstitialAdClose();
    }

    /**
     * Replaces any earlier listener, so only one is kept. Passing null silences all events,
     * because every call site checks for null.
     */
    public void addInterstitialAdListener(InterstitialAdListener listener) {
        mInterstitialAdListener = listener;
    }

    public void loadInterstitialAd(Activity activity) {
        loadInterstitialAd(activity, HALF_SCREEN);
    }

    /**
     * The flags are reset before the request, so while this load runs, isAdShown and
     * showInterstitialAd treat the earlier ad as neither shown nor ready.
     */
    public void loadInterstitialAd(Activity activity, int screenType) {
        Logger.d(TAG, "loadInterstitialAd");
        mAdShown = false;
        mAdReady = false;
        mScreenType = screenType;
        // Any screenType other than FULL_SCREEN (0) selects the half-screen placement; for
        // example, passing 5 acts like HALF_SCREEN.
        String currentPlacementId = (screenType == FULL_SCREEN
                ? PlacementConstant.NewInterstitialFullPlacementId
                : PlacementConstant.NewInterstitialHalfPlacementId);
        // The placement constants are non-null, so the first call, and the first call after
        // destroy, always builds a new loader here.
        if (TextUtils.equals(mLastPlacementId, currentPlacementId)) {
            Logger.d(TAG, "loadInterstitialAd: 本次广告位与上次相同无需重新初始化");
        } else {
            Logger.d(TAG, "loadInterstitialAd: 重新初始化插屏广告器");
            // Built with this call's activity. Later loads for the same placement reuse this
            // loader and pass their own activity only through the ad config.
            mInterstitial = new MMAdFullScreenInterstitial(activity, currentPlacementId);
            mInterstitial.onCreate();
            mLastPlacementId = currentPlacementId;
        }

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        adConfig.setInsertActivity(activity);

        // Attached to an ad only after it loads. These callbacks capture this call's activity, and
        // each delayed reload passes that activity on.
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener adInteractionListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd interstitialAd) {
                // 广告展示
                Logger.d(TAG, "onAdShown");
                // Only this callback sets mAdShown, so isAdShown reflects a display the SDK
                // confirmed, not just a showAd call.
                mAdShown = true;
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onInterstitialAdShowSuccess();
                }
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd interstitialAd) {
                // 广告被点击
                Logger.d(TAG, "onAdClicked");
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onInterstitialAdClick();
                }
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd interstitialAd) {
                // 视频播放完成
                Logger.d(TAG, "onAdVideoComplete");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd interstitialAd) {
                // 广告被关闭
                Logger.d(TAG, "onAdClosed");
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onInterstitialAdClose();
                }
                // Preloads the next ad six seconds after the close. It reads mScreenType when it
                // runs, so a load started in the meantime can change the screen type it uses.
                handler.postDelayed(() -> {
                    // A null loader means destroy ran after this reload was posted, so the reload
                    // is skipped.
                    if (mInterstitial == null) {
                        return;
                    }
                    loadInterstitialAd(activity, mScreenType);
                    Logger.d(TAG, "onAdClose: 预加载下一个广告");
                }, reloadDelayMillis);
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd interstitialAd) {
                // 跳过视频播放
                Logger.d(TAG, "onAdVideoSkipped");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd interstitialAd, int errCode, String errMsg) {
                // 广告渲染失败
                Logger.d(TAG, "onAdRenderFail errCode: " + errCode + ", errMsg: " + errMsg);
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onInterstitialAdShowFailed(errCode, errMsg);
                }
                // Same delayed retry as after a close. mAdReady stays true until that reload
                // resets it.
                handler.postDelayed(() -> {
                    if (mInterstitial == null) {
                        return;
                    }
                    loadInterstitialAd(activity, mScreenType);
                    Logger.d(TAG, "onAdRenderFail: 重新请求插屏广告");
                }, reloadDelayMillis);
            }
        };

        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener adListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd interstitialAd) {
                // 加载完成的广告
                Logger.d(TAG, "onFullScreenInterstitialAdLoaded");
                // A null ad counts as a failure: the listener gets code -100 with "no ad",
                // mAdReady stays false, and the load retries after the delay.
                if (interstitialAd == null) {
                    Logger.d(TAG, "onFullScreenInterstitialAdLoaded: ad is null");
                    if (mInterstitialAdListener != null) {
                        mInterstitialAdListener.onInterstitialAdFailed(-100, "no ad");
                    }
                    handler.postDelayed(() -> {
                        if (mInterstitial == null) {
                            return;
                        }
                        loadInterstitialAd(activity, mScreenType);
                        Logger.d(TAG, "onFullScreenInterstitialAdLoaded: 重新请求插屏广告");
                    }, reloadDelayMillis);
                    return;
                } else {
                    Logger.d(TAG, "onFullScreenInterstitialAdLoaded: ad is available");
                }
                // The flag and the ad are stored before onInterstitialAdReady, so a listener that
                // calls showInterstitialAd at once finds the ad ready.
                mAdReady = true;
                mInterstitialAd = interstitialAd;
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onInterstitialAdReady();
                }
                mInterstitialAd.setInteractionListener(adInteractionListener);
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                // 加载失败
                int errCode = error.errorCode;
                String errMsg = error.errorMessage;
                Logger.d(TAG, "onFullScreenInterstitialAdLoadError errCode: " + errCode + ", errMsg: " + errMsg);
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onInterstitialAdFailed(errCode, errMsg);
                }
                // Every load error is retried with no limit, once per delay, until a load succeeds
                // or destroy clears the loader.
                handler.postDelayed(() -> {
                    if (mInterstitial == null) {
                        return;
                    }
                    loadInterstitialAd(activity, mScreenType);
                    Logger.d(TAG, "onFullScreenInterstitialAdLoadError: 重新请求插屏广告");
                }, reloadDelayMillis);
            }
        };
        mInterstitial.load(adConfig, adListener);
        // Reported after load has been called on the SDK loader, whatever the load's outcome turns
        // out to be.
        if (mInterstitialAdListener != null) {
            mInterstitialAdListener.onInterstitialAdRequest();
        }
    }

    /**
     * Shows only a ready ad. Otherwise it starts a load and returns without showing, so the caller
     * must call again, for example after onInterstitialAdReady.
     */
    public void showInterstitialAd(Activity activity) {
        Logger.d(TAG, "showInterstitialAd");
        // No ad has loaded since creation or destroy. This load uses the half-screen default, not
        // mScreenType.
        if (mInterstitialAd == null) {
            Logger.d(TAG, "插屏广告为空，准备重新加载广告");
            loadInterstitialAd(activity);
            return;
        }
        // A stored ad from an earlier load, once a newer load has reset this flag, takes the
        // reload path with the stored screen type.
        if (mAdReady) {
            if (mScreenType == FULL_SCREEN) {
                Logger.d(TAG, "展示插全屏视频广告");
            } else {
                Logger.d(TAG, "展示半屏广告");
            }
            mInterstitialAd.showAd(activity);
            // This reports the showAd call; the SDK's own confirmation arrives later as
            // onInterstitialAdShowSuccess.
            if (mInterstitialAdListener != null) {
                mInterstitialAdListener.onInterstitialAdShow();
            }
        } else {
            Logger.d(TAG, "未准备好插屏广告");
            if (mScreenType == FULL_SCREEN) {
                Logger.d(TAG, "加载插全屏视频广告");
            } else {
                Logger.d(TAG, "加载半屏广告");
            }
            loadInterstitialAd(activity, mScreenType);
        }
    }

    /**
     * True once the SDK has reported an ad shown since the latest load started.
     */
    public boolean isAdShown() {
        return mAdShown;
    }

    /**
     * Releases the loaded ad and clears the references that reloads and events depend on. mAdReady
     * and mAdShown keep their values until the next load.
     */
    public void destroy() {
        Logger.d(TAG, "destroy");
        if (mInterstitialAd != null) {
            mInterstitialAd.onDestroy();
        }
        mInterstitial = null;
        mInterstitialAd = null;
        mLastPlacementId = null;
        // SDK callbacks that still arrive after this point find no listener and only log.
        mInterstitialAdListener = null;
        // Drops pending delayed reloads; a retry that a late callback posts finds no loader and
        // does nothing. A later load builds a new loader.
        handler.removeCallbacksAndMessages(null);
    }

}
