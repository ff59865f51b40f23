/*
 * A Unity player activity that drives the Sun ad SDK and two ad loaders, and reports ad events
 * back to Unity through UnitySendMessage to the "UnityObj" object. onCreate registers with
 * EventBus, initialises Sun and may request phone-state permission. It then schedules the ad
 * config load and the first banner 12 seconds later on the main-thread handler. Banner and native
 * bottom ads fall back to each other on error, and interstitial and reward events reach the same
 * Unity method names from either Sun's show calls or the loaders' listeners. Errors go to Unity as
 * a Gson-serialised SdkResponse with code -1 and the SDK's message. Lifecycle and key callbacks
 * are forwarded to Sun, and onDestroy tears down the loaders, pending handler work and the
 * EventBus registration.
 */
package com.sytenia.xiaomi.core.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.sytenia.xiaomi.R;
import com.sytenia.xiaomi.ad.loader.InterstitialAdLoader;
import com.sytenia.xiaomi.ad.loader.RewardVideoAdLoader;
import com.sytenia.xiaomi.core.http.response.SdkResponse;
import com.sytenia.xiaomi.core.other.DoubleClickHelper;
import com.sytenia.xiaomi.core.other.SimpleAnimationHelper;
import com.sytenia.xiaomi.core.tool.UIUtils;
import com.sytenia.xiaomi.logger.Logger;
import com.google.gson.Gson;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.sun.common.enums.BANNER_TYPE;
import com.sun.common.enums.TEMPLATE_POS;
import com.sun.common.enums.TEMPLATE_TYPE;
import com.sun.common.infos.TempLateInfo;
import com.sun.common.interfaces.ICallBack;
import com.sun.common.interfaces.IResult;
import com.sun.common.interfaces.IVideoResult;
import com.sun.sdk.Sun;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses customise startup through initView and initData, which onCreate calls in that order
 * after Sun has been initialised.
 */
public class CommonActivity extends UnityPlayerActivity {

    /**
     * Static, so subclasses log under "CommonActivity" unless they declare their own TAG.
     */
    protected static final String TAG = CommonActivity.class.getSimpleName();
    /**
     * Request code passed with the READ_PHONE_STATE permission request.
     */
    private static final int REQUEST_CODE_READ_PHONE = 18;

    /**
     * Bound to the main looper, so the delayed startup task runs on the UI thread; onDestroy
     * clears it, so a still-pending task is dropped if the activity goes away first.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One loader of each kind per activity instance; their listeners forward to Unity, and both
     * are destroyed in onDestroy.
     */
    protected final InterstitialAdLoader mInterstitialAdLoader = new InterstitialAdLoader();
    protected final RewardVideoAdLoader mRewardVideoAdLoader = new RewardVideoAdLoader();
    ///////////////////////////////////////////////////////////////////////////
    // config
    ///////////////////////////////////////////////////////////////////////////
    protected final long delayMillis = 12000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate, and it runs before any of the EventBus or SDK setup
        // below.
        super.onCreate(savedInstanceState);
        // Registered first so onMessageEvent can receive SdkResponse events from the start;
        // onDestroy unregisters to balance it.
        EventBus.getDefault().register(this);
        // Sun is initialised with this activity here, before any other Sun call this class makes,
        // including the delayed config and banner calls.
        Sun.InitSun(this);
        // Asks only on API 23 to 28 when READ_PHONE_STATE is not yet granted; the request does not
        // block, so onCreate carries straight on to initView and initData.
        if (needRequestPermission()) {
            requestPermission();
        }
        // Subclass hooks in this order; the base initData is what schedules the ads, so an
        // override that skips super also drops the config load and the first banner.
        initView();
        initData();
    }
    
    protected void initView() {
    }

    protected void initData() {
        // After delayMillis (12000 ms, so 12 s after onCreate) the config load and the first
        // banner run back to back on the main thread; the banner does not wait for the config
        // callback.
        handler.postDelayed(() -> {
            loadAdConfig();
            showBannerAd();
        }, delayMillis);
    }

    ///////////////////////////////////////////////////////////////////////////
    // ad config
    ///////////////////////////////////////////////////////////////////////////
    public void loadAdConfig() {
        Logger.d(TAG, "loadAdConfig");
        // All three callbacks only log their arguments; no value is kept or forwarded to Unity.
        Sun.GetConfig(new ICallBack() {
            @Override
            public void Args(Object... args) {
                // Arrays.toString makes a readable list, for example args {"ok", 3} logs as "[ok,
                // 3]"; a null array is logged as an empty string rather than "null".
                String argsJson = args == null ? "" : Arrays.toString(args);
                Logger.d(TAG, "loadAdConfig args: " + argsJson);
            }

            @Override
            public void Done(Object... args) {
                String argsJson = args == null ? "" : Arrays.toString(args);
                Logger.d(TAG, "loadAdConfig done: " + argsJson);
            }

            @Override
            public void Error(Object... args) {
                String argsJson = args == null ? "" : Arrays.toString(args);
                Logger.d(TAG, "loadAdConfig error: " + argsJson);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // banner Ad
    ///////////////////////////////////////////////////////////////////////////
    public void showBannerAd() {
        Logger.d(TAG, "showBannerAd");
        // Sun's banner call is made on the UI thread: directly when already there, otherwise
        // posted with runOnUiThread, so showBannerAd can be called from any thread.
        if(isMainThread()) {
            showBannerAdOfAiDingHu();
        } else {
            runOnUiThread(this::showBannerAdOfAiDingHu);
        }
    }

    public void showBannerAdOfAiDingHu() {
        Logger.d(TAG, "showBannerAdOfAiDingHu");
        // Banner is placed at the bottom centre; OnShow and OnClose become Unity's onBannerAdShow
        // and onBannerAdClose.
        Sun.ShowBanner(BANNER_TYPE.BottomCenter,new IResult() {
            @Override
            public void OnShow() {
                Logger.d(TAG, "showBannerAdOfAiDingHu OnShow");
                androidCallUnityBannerAdShow();
            }
            @Override
            public void OnClose() {
                Logger.d(TAG, "showBannerAdOfAiDingHu OnClose");
                androidCallUnityBannerAdClose();
            }
            @Override
            public void OnError(String errMsg) {
                Logger.d(TAG, "showBannerAdOfAiDingHu OnError: " + errMsg);
                // Unity gets onBannerAdFailed with a JSON SdkResponse holding code -1 and the SDK
                // text; for errMsg "no fill" the JSON carries -1 and "no fill".
                SdkResponse errorResponse = new SdkResponse();
                errorResponse.setCode(-1);
                errorResponse.setMsg(errMsg);
                String errorMsg = new Gson().toJson(errorResponse);
                androidCallUnityBannerAdFailed(errorMsg);
                // Falls back to the native bottom template, whose own error handler calls
                // showBannerAd again, so while both keep failing they alternate with no count or
                // delay between tries.
                showNativeBottomAd();
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // native Bottom Ad
    ///////////////////////////////////////////////////////////////////////////
    public void showNativeBottomAd() {
        Logger.d(TAG, "showNativeBottomAd");
        // Same thread handling as showBannerAd: direct on the main thread, posted otherwise.
        if(isMainThread()) {
            showNativeBottomAdOfAiDingHu();
        } else {
            runOnUiThread(this::showNativeBottomAdOfAiDingHu);
        }
    }

    public void showNativeBottomAdOfAiDingHu() {
        Logger.d(TAG, "showNativeBottomAdOfAiDingHu");
        // The template is sized to the screen width that UIUtils reports for the application
        // context.
        int screenWidth = UIUtils.getScreenWidth(this.getApplicationContext());
        // Image at the centre and text at the bottom, both with a 0 offset, in the
        // L_IMG_R_TXT_TITLE_A template type.
        TempLateInfo.PosInfo imagePosInfo = new TempLateInfo.PosInfo(TEMPLATE_POS.Center, 0);
        TempLateInfo.PosInfo textPosInfo = new TempLateInfo.PosInfo(TEMPLATE_POS.Bottom, 0);
        TempLateInfo tempLateInfo= new TempLateInfo(TEMPLATE_TYPE.L_IMG_R_TXT_TITLE_A, imagePosInfo, textPosInfo, screenWidth);
        // Show and close are reported as banner events, so on the Unity side this native ad and
        // the Sun banner raise the same onBannerAdShow and onBannerAdClose.
        Sun.ShowTempLate(tempLateInfo, new IResult() {
            @Override
            public void OnShow() {
                Logger.d(TAG, "showNativeBottomAdOfAiDingHu OnShow");
                androidCallUnityBannerAdShow();
            }

            @Override
            public void OnClose() {
                Logger.d(TAG, "showNativeBottomAdOfAiDingHu OnClose");
                androidCallUnityBannerAdClose();
            }

            @Override
            public void OnError(String errMsg) {
                Logger.d(TAG, "showNativeBottomAdOfAiDingHu OnError: " + errMsg);
                SdkResponse errorResponse = new SdkResponse();
                errorResponse.setCode(-1);
                errorResponse.setMsg(errMsg);
                String errorMsg = new Gson().toJson(errorResponse);
                androidCallUnityBannerAdFailed(errorMsg);
                // Switches back to the banner, the counterpart of the fallback in
                // showBannerAdOfAiDingHu.
                showBannerAd();
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // native center Ad
    ///////////////////////////////////////////////////////////////////////////
    public void showNativeCenterAdOfAiDingHu() {
        Logger.d(TAG, "showNativeCenterAdOfAiDingHu");
        int screenWidth = UIUtils.getScreenWidth(this.getApplicationContext());
        TempLateInfo.PosInfo imagePosInfo = new TempLateInfo.PosInfo(TEMPLATE_POS.Center, 0);
        TempLateInfo.PosInfo textPosInfo = new TempLateInfo.PosInfo(TEMPLATE_POS.Center, 0);
        // Same full-width sizing as the bottom template, but T_IMG_B_TXT_BIG with image and text
        // both centred.
        TempLateInfo tempLateInfo = new TempLateInfo(TEMPLATE_TYPE.T_IMG_B_TXT_BIG, imagePosInfo, textPosInfo, screenWidth);
        // These callbacks only log and send nothing to Unity; within this class the ad is shown
        // only together with the Sun interstitial in showInterstitialAd.
        Sun.ShowTempLate(tempLateInfo, new IResult() {
            @Override
            public void OnShow() {
                Logger.d(TAG, "showNativeCenterAdOfAiDingHu OnShow");
            }

            @Override
            public void OnClose() {
                Logger.d(TAG, "showNativeCenterAdOfAiDingHu OnClose");
            }

            @Override
            public void OnError(String errMsg) {
                Logger.d(TAG, "showNativeCenterAdOfAiDingHu OnError: " + errMsg);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // interstitial Ad
    ///////////////////////////////////////////////////////////////////////////
    public void loadInterstitialAd() {
        // The whole setup runs on the UI thread, so this can be called from any thread; off the UI
        // thread it returns before the load has started.
        runOnUiThread(() -> {
            // A new listener is attached on each call, and before loadInterstitialAd, so events
            // raised while loading reach it; most events go to the Unity method of the matching
            // name.
            mInterstitialAdLoader.addInterstitialAdListener(new InterstitialAdLoader.InterstitialAdListener() {
                @Override
                public void onInterstitialAdRequest() {
                    Logger.d(TAG, "loadInterstitialAd onRequest");
                    androidCallUnityInterstitialAdRequest();
                }

                @Override
                public void onInterstitialAdReady() {
                    Logger.d(TAG, "loadInterstitialAd onReady");
                    androidCallUnityInterstitialAdReady();
                }

                // Load and show failures go to Unity as onInterstitialAdFailed, the same event the
                // Sun interstitial uses for its errors. onInterstitialAdShowFailed is not sent from
                // here.
                @Override
                public void onInterstitialAdFailed(int errorCode, String errorMessage) {
                    Logger.d(TAG, "loadInterstitialAd onFailed: errorCode " + errorCode + ", errorMessage " + errorMessage);
                    // The loader's errorCode is only logged; the JSON sent to Unity carries -1
                    // instead.
                    SdkResponse errorResponse = new SdkResponse();
                    errorResponse.setCode(-1);
                    errorResponse.setMsg(errorMessage);
                    androidCallUnityInterstitialAdFailed(new Gson().toJson(errorResponse));
                }

                @Override
                public void onInterstitialAdShowFailed(int errorCode, String errorMessage) {
                    Logger.d(TAG, "loadInterstitialAd onShowFailed: errorCode " + errorCode + ", errorMessage " + errorMessage);
                    SdkResponse errorResponse = new SdkResponse();
                    errorResponse.setCode(-1);
                    errorResponse.setMsg(errorMessage);
                    String errorMsg = new Gson().toJson(errorResponse);
                    androidCallUnityInterstitialAdFailed(errorMsg);
                }

                @Override
                public void onInterstitialAdShowSuccess() {
                    Logger.d(TAG, "loadInterstitialAd onShowSuccess");
                    androidCallUnityInterstitialAdShowSuccess();
                }

                @Override
                public void onInterstitialAdShow() {
                    Logger.d(TAG, "loadInterstitialAd onShow");
                    androidCallUnityInterstitialAdShow();
                }

                @Override
                public void onInterstitialAdClick() {
                    Logger.d(TAG, "loadInterstitialAd onClick");
                    androidCallUnityInterstitialAdClick();
                }

                @Override
                public void onInterstitialAdClose() {
                    Logger.d(TAG, "loadInterstitialAd onClose");
                    androidCallUnityInterstitialAdClose();
                }
            });
            mInterstitialAdLoader.loadInterstitialAd(this);
        });
    }

    public void showInterstitialAd() {
        Logger.d(TAG, "showInterstitialAd");
        // Shows the Sun interstitial and the centred native template in one UI-thread pass;
        // neither call waits for or depends on the other's callback.
        if(isMainThread()) {
            showInterstitialAdOfAiDingHu();
            showNativeCenterAdOfAiDingHu();
        } else {
            runOnUiThread(() -> {
                showInterstitialAdOfAiDingHu();
                showNativeCenterAdOfAiDingHu();
            });
        }
    }

    public void showInterstitialAdOfAiDingHu() {
        Logger.d(TAG, "showInterstitialAdOfAiDingHu");
        // OnShow and OnClose use the same Unity events as the loader listener, and errors go out
        // as onInterstitialAdFailed with the code -1 JSON.
        Sun.ShowCustom(new IResult() {
            @Override
            public void OnShow() {
                Logger.d(TAG, "showInterstitialAdOfAiDingHu OnShow");
                androidCallUnityInterstitialAdShow();
            }
            @Override
            public void OnClose() {
                Logger.d(TAG, "showInterstitialAdOfAiDingHu OnClose");
                androidCallUnityInterstitialAdClose();
            }
            @Override
            public void OnError(String errMsg) {
                Logger.d(TAG, "showInterstitialAdOfAiDingHu OnError: " + errMsg);
                SdkResponse errorResponse = new SdkResponse();
                errorResponse.setCode(-1);
                errorResponse.setMsg(errMsg);
                String errorMsg = new Gson().toJson(errorResponse);
                androidCallUnityInterstitialAdFailed(errorMsg);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // reward video Ad
    ///////////////////////////////////////////////////////////////////////////
    public void loadRewardVideoAd() {
        // Same pattern as loadInterstitialAd: on the UI thread, attach a listener first, then
        // start the load.
        runOnUiThread(() -> {
            mRewardVideoAdLoader.addRewardVideoAdListener(new RewardVideoAdLoader.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdRequest() {
                    Logger.d(TAG, "loadRewardVideoAd onRequest");
                    androidCallUnityRewardVideoAdRequest();
                }

                @Override
                public void onRewardVideoAdLoad() {
                    Logger.d(TAG, "loadRewardVideoAd onLoad");
                    androidCallUnityRewardVideoAdLoad();
                }

                @Override
                public void onRewardVideoAdFailed(int errorCode, String errorMessage) {
                    Logger.d(TAG, "loadRewardVideoAd onFailed: errorCode " + errorCode + ", errorMessage " + errorMessage);
                    // Load failures go to onRewardVideoAdFailed, while play errors below go to the
                    // separate onRewardVideoAdPlayError; both send -1 rather than errorCode.
                    SdkResponse errorResponse = new SdkResponse();
                    errorResponse.setCode(-1);
                    errorResponse.setMsg(errorMessage);
                    String errorMsg = new Gson().toJson(errorResponse);
                    androidCallUnityRewardVideoAdFailed(errorMsg);
                }

                @Override
                public void onRewardVideoAdShow() {
                    Logger.d(TAG, "loadRewardVideoAd onShow");
                    androidCallUnityRewardVideoAdShow();
                }

                @Override
                public void onRewardVideoAdPlaySuccess() {
                    Logger.d(TAG, "loadRewardVideoAd onPlaySuccess");
                    androidCallUnityRewardVideoAdPlaySuccess();
                }

                @Override
                public void onRewardVideoAdPlayError(int errorCode, String errorMessage) {
                    Logger.d(TAG, "loadRewardVideoAd onPlayError: errorCode " + errorCode + ", errorMessage " + errorMessage);
                    SdkResponse errorResponse = new SdkResponse();
                    errorResponse.setCode(-1);
                    errorResponse.setMsg(errorMessage);
                    String errorMsg = new Gson().toJson(errorResponse);
                    androidCallUnityRewardVideoAdPlayError(errorMsg);
                }

                @Override
                public void onRewardVideoAdClick() {
                    Logger.d(TAG, "loadRewardVideoAd onClick");
                    androidCallUnityRewardVideoAdClick();
                }

                @Override
                public void onRewardVideoAdReward() {
                    Logger.d(TAG, "loadRewardVideoAd onReward");
                    // onRewardVideoAdReward is the event Unity gets for a reward from either this
                    // loader or Sun's video in showRewardVideoAdOfAiDingHu.
                    androidCallUnityRewardVideoAdReward();
                }

                @Override
                public void onRewardVideoAdClose() {
                    Logger.d(TAG, "loadRewardVideoAd onClose");
                    androidCallUnityRewardVideoAdClose();
                }
            });
            mRewardVideoAdLoader.loadRewardVideoAd(this);
        });
    }

    public void showRewardVideoAd() {
        Logger.d(TAG, "showRewardVideoAd");
        // Same thread handling as the other show methods.
        if(isMainThread()) {
            showRewardVideoAdOfAiDingHu();
        } else {
            runOnUiThread(this::showRewardVideoAdOfAiDingHu);
        }
    }

    public void showRewardVideoAdOfAiDingHu() {
        Logger.d(TAG, "showRewardVideoAdOfAiDingHu");
        // Sun's video path reports only reward, close and error; unlike the loader listener it
        // sends Unity no show, click or play-success event.
        Sun.ShowVideo(new IVideoResult() {
            @Override
            public void OnReward(){
                Logger.d(TAG, "showRewardVideoAdOfAiDingHu OnReward");
                androidCallUnityRewardVideoAdReward();
            }
            @Override
            public void OnClose(){
                Logger.d(TAG, "showRewardVideoAdOfAiDingHu OnClose");
                androidCallUnityRewardVideoAdClose();
            }
            @Override
            public void OnError(String errMsg){
                Logger.d(TAG, "showRewardVideoAdOfAiDingHu OnError: " + errMsg);
                SdkResponse errorResponse = new SdkResponse();
                errorResponse.setCode(-1);
                errorResponse.setMsg(errMsg);
                String errorMsg = new Gson().toJson(errorResponse);
                // Errors use onRewardVideoAdFailed, the same event as loader load failures, not
                // onRewardVideoAdPlayError.
                androidCallUnityRewardVideoAdFailed(errorMsg);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // android call unity banner Ad
    ///////////////////////////////////////////////////////////////////////////
    private void androidCallUnityBannerAdRequest() {
        Logger.d(TAG, "androidCallUnityBannerAdRequest");
        // UnitySendMessage takes the GameObject name, the method name on its scripts and one
        // string; events with no data send an empty string.
        UnityPlayer.UnitySendMessage("UnityObj", "onBannerAdRequest", "");
    }

    private void androidCallUnityBannerAdReady() {
        Logger.d(TAG, "androidCallUnityBannerAdReady");
        UnityPlayer.UnitySendMessage("UnityObj", "onBannerAdReady", "");
    }

    private void androidCallUnityBannerAdShow() {
        Logger.d(TAG, "androidCallUnityBannerAdShow");
        UnityPlayer.UnitySendMessage("UnityObj", "onBannerAdShow", "");
    }

    private void androidCallUnityBannerAdShowSuccess(String errorMsg) {
        Logger.d(TAG, "androidCallUnityBannerAdShowSuccess: " + errorMsg);
        UnityPlayer.UnitySendMessage("UnityObj", "onBannerAdShowSuccess", errorMsg);
    }

    private void androidCallUnityBannerAdShowFailed(String errorMsg) {
        Logger.d(TAG, "androidCallUnityBannerAdShowFailed: " + errorMsg);
        UnityPlayer.UnitySendMessage("UnityObj", "onBannerAdShowFailed", errorMsg);
    }

    private void androidCallUnityBannerAdClick() {
        Logger.d(TAG, "androidCallUnityBannerAdClick");
        UnityPlayer.UnitySendMessage("UnityObj", "onBannerAdClick", "");
    }

    private void androidCallUnityBannerAdClose() {
        Logger.d(TAG, "androidCallUnityBannerAdClose");
        UnityPlayer.UnitySendMessage("UnityObj", "onBannerAdClose", "");
    }

    private void androidCallUnityBannerAdFailed(String errorMsg) {
        Logger.d(TAG, "androidCallUnityBannerAdFailed: " + errorMsg);
        // The payload is the JSON error built by the banner or native bottom error callbacks.
        UnityPlayer.UnitySendMessage("UnityObj", "onBannerAdFailed", errorMsg);
    }

    ///////////////////////////////////////////////////////////////////////////
    // android call unity interstitial Ad
    ///////////////////////////////////////////////////////////////////////////
    public void androidCallUnityInterstitialAdRequest() {
        // The interstitial senders are public, so subclasses and other classes can raise these
        // Unity events as well.
        Logger.d(TAG, "androidCallUnityInterstitialAdRequest");
        UnityPlayer.UnitySendMessage("UnityObj", "onInterstitialAdRequest", "");
    }

    public void androidCallUnityInterstitialAdReady() {
        Logger.d(TAG, "androidCallUnityInterstitialAdReady");
        UnityPlayer.UnitySendMessage("UnityObj", "onInterstitialAdReady", "");
    }

    public void androidCallUnityInterstitialAdShow() {
        Logger.d(TAG, "androidCallUnityInterstitialAdShow");
        UnityPlayer.UnitySendMessage("UnityObj", "onInterstitialAdShow", "");
    }

    public void androidCallUnityInterstitialAdShowSuccess() {
        Logger.d(TAG, "androidCallUnityInterstitialAdShowSuccess");
        UnityPlayer.UnitySendMessage("UnityObj", "onInterstitialAdShowSuccess", "");
    }

    public void androidCallUnityInterstitialAdShowFailed(String errorMsg) {
        Logger.d(TAG, "androidCallUnityInterstitialAdShowFailed: " + errorMsg);
        UnityPlayer.UnitySendMessage("UnityObj", "onInterstitialAdShowFailed", errorMsg);
    }

    public void androidCallUnityInterstitialAdClick() {
        Logger.d(TAG, "androidCallUnityInterstitialAdClick");
        UnityPlayer.UnitySendMessage("UnityObj", "onInterstitialAdClick", "");
    }

    public void androidCallUnityInterstitialAdClose() {
        Logger.d(TAG, "androidCallUnityInterstitialAdClose");
        UnityPlayer.UnitySendMessage("UnityObj", "onInterstitialAdClose", "");
    }

    public void androidCallUnityInterstitialAdFailed(String errorMsg) {
        Logger.d(TAG, "androidCallUnityInterstitialAdFailed: " + errorMsg);
        // Receives the JSON from Sun interstitial errors and from both load and show failures of
        // the loader.
        UnityPlayer.UnitySendMessage("UnityObj", "onInterstitialAdFailed", errorMsg);
    }

    ///////////////////////////////////////////////////////////////////////////
    // android call unity reward video Ad
    ///////////////////////////////////////////////////////////////////////////
    final void androidCallUnityRewardVideoAdRequest() {
        // The reward senders are final and package-private: no subclass can override them, and
        // only code in this package can call them.
        Logger.d(TAG, "androidCallUnityRewardVideoAdRequest");
        UnityPlayer.UnitySendMessage("UnityObj", "onRewardVideoAdRequest", "");
    }

    final void androidCallUnityRewardVideoAdLoad() {
        Logger.d(TAG, "androidCallUnityRewardVideoAdLoad");
        UnityPlayer.UnitySendMessage("UnityObj", "onRewardVideoAdLoad", "");
    }

    final void androidCallUnityRewardVideoAdShow() {
        Logger.d(TAG, "androidCallUnityRewardVideoAdShow");
        UnityPlayer.UnitySendMessage("UnityObj", "onRewardVideoAdShow", "");
    }

    final void androidCallUnityRewardVideoAdPlaySuccess() {
        Logger.d(TAG, "androidCallUnityRewardVideoAdPlaySuccess");
        UnityPlayer.UnitySendMessage("UnityObj", "onRewardVideoAdPlaySuccess", "");
    }

    final void androidCallUnityRewardVideoAdClick() {
        Logger.d(TAG, "androidCallUnityRewardVideoAdClick");
        UnityPlayer.UnitySendMessage("UnityObj", "onRewardVideoAdClick", "");
    }

    final void androidCallUnityRewardVideoAdClose() {
        Logger.d(TAG, "androidCallUnityRewardVideoAdClose");
        UnityPlayer.UnitySendMessage("UnityObj", "onRewardVideoAdClose", "");
    }

    final void androidCallUnityRewardVideoAdReward() {
        Logger.d(TAG, "androidCallUnityRewardVideoAdReward");
        UnityPlayer.UnitySendMessage("UnityObj", "onRewardVideoAdReward", "");
    }

    final void androidCallUnityRewardVideoAdFailed(String errorMsg) {
        Logger.d(TAG, "androidCallUnityRewardVideoAdFailed: " + errorMsg);
        UnityPlayer.UnitySendMessage("UnityObj", "onRewardVideoAdFailed", errorMsg);
    }

    final void androidCallUnityRewardVideoAdPlayError(String errorMsg) {
        Logger.d(TAG, "androidCallUnityRewardVideoAdPlayError: " + errorMsg);
        // Payload is the JSON from the loader's play-error callback.
        UnityPlayer.UnitySendMessage("UnityObj", "onRewardVideoAdPlayError", errorMsg);
    }

    ///////////////////////////////////////////////////////////////////////////
    // splash
    ///////////////////////////////////////////////////////////////////////////
    public void showSplashImage() {
        Logger.d(TAG, "showSplashImage");
        // Inflated with no parent, so the layout params come from addContentView below.
        View splash_view = View.inflate(this,R.layout.activity_splash, null);
        splash_view.setBackgroundResource(R.drawable.bg_splash_launch);
        // addContentView layers the splash on top of whatever content the activity already has,
        // filling the window in both directions.
        addContentView(splash_view,new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        // The view is attached before SimpleAnimationHelper runs its disappear animation on it for
        // 4000 ms.
        SimpleAnimationHelper.disappearAnimation(splash_view,4000);
    }

    ///////////////////////////////////////////////////////////////////////////
    // lzf easyfloat library
    ///////////////////////////////////////////////////////////////////////////
    public void showGameCenter() {
        // The float is limited to this activity, draggable, and starts at the start edge,
        // vertically centred; both match-parent flags are false, so it wraps its content. Its tag
        // "floatViewTag" is the key EasyFloat's tag-based calls use to find it.
        EasyFloat.with(this)
            .setLayout(R.layout.layout_game_center, (view) -> {
                ImageView ivGameCenter = view.findViewById(R.id.iv_game_center);
                ivGameCenter.setOnClickListener((v) -> {
                });
            })
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setSidePattern(SidePattern.RESULT_SIDE)
            .setTag("floatViewTag")
            .setDragEnable(true)
            .hasEditText(false)
            .setGravity(Gravity.START | Gravity.CENTER_VERTICAL)
            .setMatchParent(false, false)
            .registerCallbacks(new OnFloatCallbacks() {
                // The float callbacks only log; none of them changes state or sends anything to
                // Unity.
                @Override
                public void createdResult(final boolean isCreated, final String msg, final View view) {
                    Logger.i(TAG, "createdResult: isCreated is " + isCreated + ", msg is " + msg);
                }

                @Override
                public void show(final View view) {
                    Logger.i(TAG, "show");
                }

                @Override
                public void hide(final View view) {
                    Logger.i(TAG, "hide");
                }

                @Override
                public void dismiss() {
                    Logger.i(TAG, "dismiss");
                }

                @Override
                public void touchEvent(final View view, final MotionEvent event) {
                    // Touch and drag log the event's view-relative X and Y for every event
                    // EasyFloat passes in.
                    Logger.i(TAG, "touchEvent: eventX is " + event.getX() + ", eventY is " + event.getY());
                }

                @Override
                public void drag(final View view, final MotionEvent event) {
                    Logger.i(TAG, "drag: eventX is " + event.getX() + ", eventY is " + event.getY());
                }

                @Override
                public void dragEnd(final View view) {
                    Logger.i(TAG, "dragEnd");
                }
            })
            .show();
    }

    ///////////////////////////////////////////////////////////////////////////
    // permission check
    ///////////////////////////////////////////////////////////////////////////
    private boolean needRequestPermission() {
        // True only on API 23 to 28 inclusive with READ_PHONE_STATE not yet granted. For example,
        // API 29 gives false even when the permission is missing, and API 26 with the permission
        // granted also gives false.
        return (
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
            && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P
            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
        );
    }

    private void requestPermission() {
        // Re-checks the API range itself, so a direct call outside 23 to 28 does nothing;
        // requestPermissions exists on Activity only from API 23.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
            && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, REQUEST_CODE_READ_PHONE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // override function
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sun sees every key first; the return value comes from super, not from Sun, so super
        // decides whether the key counts as handled.
        Sun.OnKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back reaches Sun only when DoubleClickHelper reports a double press; a single press just
        // logs. super.onBackPressed is not called here, so back never finishes the activity
        // through the default route.
        runOnUiThread(() -> {
            Logger.d(TAG, "onBackPressed");
            if (DoubleClickHelper.isOnDoubleClick()) {
                Logger.d(TAG, "onBackPressed: double click");
                Sun.onBackPressed();
            } else {
                Logger.d(TAG, "onBackPressed: not double click");
            }
        });
    }

    @Override
    public void onResume() {
        // Sun is notified before super in both onResume and onStop.
        Sun.OnResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        Sun.OnStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // super runs first here; then the loaders are destroyed and all pending handler work is
        // removed, including the 12 s startup task if it is still waiting.
        super.onDestroy();
        mInterstitialAdLoader.destroy();
        mRewardVideoAdLoader.destroy();
        handler.removeCallbacksAndMessages(null);
        // Balances the register in onCreate; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any SdkResponse posted to the default EventBus shows an interstitial, whatever its code or
     * message. MAIN delivery puts the call on the UI thread, so showInterstitialAd takes its
     * direct branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SdkResponse sdkResponse) {
        Logger.d( TAG, "onMessageEvent: showInterstitialAd");
        showInterstitialAd();
    }

    public boolean isMainThread(){
        Looper mainLooper = Looper.getMainLooper();
        Thread curThread = Thread.currentThread();
        // Compares the main looper's thread with the calling thread by identity.
        return mainLooper.getThread() == curThread;
    }
}
