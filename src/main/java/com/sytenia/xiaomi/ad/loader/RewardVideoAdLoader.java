/*
 * Wraps the ad SDK's reward video API in load, show and destroy calls, and passes each SDK event
 * to one optional RewardVideoAdListener. loadRewardVideoAd builds the SDK loader only when the
 * placement differs from the last one, makes a fresh config and registers a load callback. A
 * non-null loaded ad is stored, marks the loader ready and gets play callbacks that set the shown
 * flag. showRewardVideoAd shows the stored ad only when it is ready, and otherwise starts a new
 * load. All state lives in instance fields on the main thread, and destroy clears it along with
 * any pending delayed reloads.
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
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.UUID;

/**
 * Loads and shows one reward video at a time. After a load error, a null ad, a play error or a
 * close, it reloads itself after reloadDelayMillis ms, and keeps doing so until destroy(); a reload
 * that a late callback posts after destroy() finds no loader and does nothing.
 */
public class RewardVideoAdLoader {
    private static final String TAG = PlacementConstant.TAG_PRE + RewardVideoAdLoader.class.getSimpleName();
    private static final String REWARD_VIDEO_PLACEMENT_ID = "YOUR_REWARD_VIDEO_PLACEMENT_ID";
    /**
     * SDK loader for the current placement. It is null before the first load and after destroy,
     * and each delayed reload task reads that null to stop.
     */
    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Last ad that loaded. A new load does not clear it; only destroy does, so it can hold an
     * older ad while mAdReady is false.
     */
    private MMRewardVideoAd mRewardVideoAd;
    /**
     * True once a non-null ad arrives. Each load resets it, and showRewardVideoAd requires it
     * before showing.
     */
    private boolean mAdReady;
    /**
     * Set by the SDK's onAdShown callback, reset on each load, and read through isAdShown.
     */
    private boolean mAdShown;
    /**
     * Placement the current loader was built for. Null forces the next load to build a new loader.
     */
    private String mLastPlacementId;
    private RewardVideoAdListener mRewardVideoAdListener;

    /**
     * Bound to the main looper, so delayed reloads run on the UI thread. destroy removes every
     * callback queued on it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reload delay in milliseconds, i.e. 6 seconds.
     */
    protected final int reloadDelayMillis = 6000;

    // 请求激励视频广告
    public void loadRewardVideoAd(Activity rewardVideoActivity) {
        Logger.d(TAG, "loadRewardVideoAd");
        // Both flags are reset before the request, so callers see not-ready and not-shown until
        // the new ad's callbacks fire.
        mAdShown = false;
        mAdReady = false;
        // TextUtils.equals is null-safe. On the first call mLastPlacementId is null, so a loader
        // is built; later calls reuse it until destroy nulls the id.
        if (TextUtils.equals(mLastPlacementId, REWARD_VIDEO_PLACEMENT_ID)) {
            Logger.d(TAG, "loadInterstitialAd: 本次广告位与上次相同无需重新初始化");
        } else {
            Logger.d(TAG, "loadInterstitialAd: 重新初始化激励视频广告器");
            mAdRewardVideo = new MMAdRewardVideo(rewardVideoActivity, REWARD_VIDEO_PLACEMENT_ID);
            // onCreate runs right after construction, before any load on this loader.
            mAdRewardVideo.onCreate();
            mLastPlacementId = REWARD_VIDEO_PLACEMENT_ID;
        }

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; // 开启deeplink
        // Portrait 1080x1920 for both the image and the view.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 1;
        adConfig.rewardName = "金币";
        // A new random user id is sent with every request, including each automatic reload.
        adConfig.userId = UUID.randomUUID().toString();
        adConfig.setRewardVideoActivity(rewardVideoActivity);
        // The callbacks capture rewardVideoActivity, so every automatic reload reuses the activity
        // of the call that scheduled it.
        MMAdRewardVideo.RewardVideoAdListener rewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                Logger.d(TAG, "onRewardVideoAdLoaded");
                // A success callback with a null ad is reported as a failure with code -100 and
                // handled like a load error.
                if (rewardVideoAd == null) {
                    Logger.d(TAG, "onRewardVideoAdLoaded: ad is null");
                    if (mRewardVideoAdListener != null) {
                        mRewardVideoAdListener.onRewardVideoAdFailed(-100, "no ad");
                    }
                    handler.postDelayed(() -> {
                        if (mAdRewardVideo == null) {
                            return;
                        }
                        loadRewardVideoAd(rewardVideoActivity);
                        Logger.d(TAG, "onRewardVideoAdLoaded: 重新请求激励视频广告");
                    }, reloadDelayMillis);
                } else {
                    Logger.d(TAG, "onRewardVideoAdLoaded: ad is available");
                    // The flag and the field are set before the listener is told, so state read
                    // inside onRewardVideoAdLoad already shows a ready ad.
                    mAdReady = true;
                    mRewardVideoAd = rewardVideoAd;
                    if (mRewardVideoAdListener != null) {
                        mRewardVideoAdListener.onRewardVideoAdLoad();
                    }
                    mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            Logger.d(TAG, "onAdShow");
                            // Shown status comes from the SDK, not from showRewardVideoAd, so a
                            // showAd that fails to display leaves isAdShown false.
                            mAdShown = true;
                            if (mRewardVideoAdListener != null) {
                                mRewardVideoAdListener.onRewardVideoAdPlaySuccess();
                            }
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            Logger.d(TAG, "onAdClick");
                            if (mRewardVideoAdListener != null) {
                                mRewardVideoAdListener.onRewardVideoAdClick();
                            }
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {
                            // SDK error code and message are passed unchanged to
                            // onRewardVideoAdPlayError.
                            int errCode = error.errorCode;
                            String errMsg = error.errorMessage;
                            Logger.d(TAG, "onVideoError errCode: " + errCode + ", errMsg: " + errMsg);
                            if (mRewardVideoAdListener != null) {
                                mRewardVideoAdListener.onRewardVideoAdPlayError(errCode, errMsg);
                            }
                            handler.postDelayed(() -> {
                                if (mAdRewardVideo == null) {
                                    return;
                                }
                                loadRewardVideoAd(rewardVideoActivity);
                                Logger.d(TAG, "onVideoPlayError: 重新请求激励视频广告");
                            }, reloadDelayMillis);
                        }

                        // Completion is only logged; the reward reaches the listener through
                        // onAdReward.
                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            Logger.d(TAG, "onAdVideoComplete");
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            Logger.d(TAG, "onAdClose");
                            if (mRewardVideoAdListener != null) {
                                mRewardVideoAdListener.onRewardVideoAdClose();
                            }
                            // The delayed load after close prepares the next ad, so a later show
                            // can find one ready.
                            handler.postDelayed(() -> {
                                if (mAdRewardVideo == null) {
                                    return;
                                }
                                loadRewardVideoAd(rewardVideoActivity);
                                Logger.d(TAG, "onVideoPlayClose: 预加载下一个广告");
                            }, reloadDelayMillis);
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            Logger.d(TAG, "onRewardVerify");
                            if (mRewardVideoAdListener != null) {
                                mRewardVideoAdListener.onRewardVideoAdReward();
                            }
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            // Skips are only logged and trigger no reload; the close callback
                            // handles that.
                            Logger.d(TAG, "onAdVideoSkipped");
                        }
                    });
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                int errCode = error.errorCode;
                String errMsg = error.errorMessage;
                Logger.d(TAG, "onRewardVideoAdLoadError errCode: " + errCode + ", errMsg: " + errMsg);
                if (mRewardVideoAdListener != null) {
                    mRewardVideoAdListener.onRewardVideoAdFailed(errCode, errMsg);
                }
                handler.postDelayed(() -> {
                    if (mAdRewardVideo == null) {
                        return;
                    }
                    loadRewardVideoAd(rewardVideoActivity);
                    Logger.d(TAG, "onRewardVideoAdLoadError: 重新请求激励视频广告");
                }, reloadDelayMillis);
            }
        };
        // Loading is asynchronous, so onRewardVideoAdRequest fires after the request is issued but
        // before any result callback.
        mAdRewardVideo.load(adConfig, rewardVideoAdListener);
        Logger.i(TAG, "加载广告");
        if (mRewardVideoAdListener != null) {
            mRewardVideoAdListener.onRewardVideoAdRequest();
        }
    }

    // 展示激励视频广告
    public void showRewardVideoAd(Activity rewardVideoActivity) {
        Logger.d(TAG, "showRewardVideoAd");
        // With no ad yet, the call starts a load instead of showing. The caller has to call again
        // after onRewardVideoAdLoad.
        if (mRewardVideoAd == null) {
            Logger.d(TAG, "激励视频广告为空，准备重新加载广告");
            loadRewardVideoAd(rewardVideoActivity);
        } else {
            if (mAdReady) {
                Logger.d(TAG, "展示激励视频广告");
                mRewardVideoAd.showAd(rewardVideoActivity);
                if (mRewardVideoAdListener != null) {
                    // This fires as soon as showAd returns, before the SDK confirms display
                    // through onAdShown and onRewardVideoAdPlaySuccess.
                    mRewardVideoAdListener.onRewardVideoAdShow();
                }
            } else {
                Logger.i(TAG, "未准备好激励视频广告，准备重新加载广告");
                // 预加载广告
                loadRewardVideoAd(rewardVideoActivity);
            }
        }
    }

    public boolean isAdShown() {
        return mAdShown;
    }

    // 广告销毁
    public void destroy() {
        Logger.d(TAG, "destroy");
        // The SDK ad is destroyed before the references are dropped, because this is the last
        // point that can reach it.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
        }
        this.mAdRewardVideo = null;
        this.mRewardVideoAd = null;
        // 下次加载时重新初始化广告器
        this.mLastPlacementId = null;
        this.mRewardVideoAdListener = null;
        // Passing null removes every pending runnable on this handler, so queued reloads never
        // run.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void addRewardVideoAdListener(RewardVideoAdListener rewardVideoAdListener) {
        this.mRewardVideoAdListener = rewardVideoAdListener;
    }

    /**
     * For one cycle the events run: request, then load or failed, then show and play success, then
     * reward or click, then close or play error.
     */
    public interface RewardVideoAdListener {
        void onRewardVideoAdRequest();

        void onRewardVideoAdFailed(int errCode, String errMsg);

        void onRewardVideoAdLoad();

        void onRewardVideoAdShow();

        void onRewardVideoAdReward();

        void onRewardVideoAdClick();

        void onRewardVideoAdPlaySuccess();

        void onRewardVideoAdPlayError(int errCode, String errMsg);

        void onRewardVideoAdClose();
    }
}
