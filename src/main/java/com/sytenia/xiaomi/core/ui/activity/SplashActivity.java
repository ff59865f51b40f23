/*
 * Runs the launch screen. On first run it shows a consent dialog whose text holds two tappable
 * links; only after the user agrees does it start third-party SDKs, queue startup reports and open
 * the main screen after a pause. On later runs it loads an app-open ad into a container and lets
 * the ad loader's callbacks decide when to leave. Each lifecycle and ad event becomes a delayed
 * heartbeat report, built from device, package and locale details and sent as a POST whose reply
 * is only logged. Navigation always goes through startHomeActivity, which does nothing once the
 * activity is finishing or destroyed.
 */
package com.sytenia.xiaomi.core.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sytenia.xiaomi.R;
import com.sytenia.xiaomi.ad.loader.SplashAdLoader;
import com.sytenia.xiaomi.core.AppApplication;
import com.sytenia.xiaomi.core.http.request.HeartBeatRequestBean;
import com.sytenia.xiaomi.core.http.request.RequestHelper;
import com.sytenia.xiaomi.core.http.response.SdkResponse;
import com.sytenia.xiaomi.core.other.DeviceHelper;
import com.sytenia.xiaomi.core.other.SharedPreferencesHelper;
import com.sytenia.xiaomi.core.tool.Md5Utils;
import com.sytenia.xiaomi.core.ui.dialog.MessageDialog;
import com.sytenia.xiaomi.logger.EventCode;
import com.sytenia.xiaomi.logger.Logger;
import com.sytenia.xiaomi.umeng.UmengClient;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SplashActivity extends Activity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Intent extra key. When it is true, startHomeActivity only finishes instead of opening
     * MainActivity, so the screen underneath shows again.
     */
    public static final String BACKGROUND_RETURN = "BACKGROUND_RETURN";
    private final SplashAdLoader mSplashAdLoader = new SplashAdLoader();
    /**
     * Holds only the delayed navigation posted by startHomeActivityDelayed. onDestroy clears it,
     * so a pending jump cannot start MainActivity after this activity is gone.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /*----------延时心跳（关闭页面后仍上报，onDestroy 只清空 mHandler）----------*/
    private final Handler mEventHandler = new Handler(Looper.getMainLooper());
    private boolean mChecked;
    /**
     * Fixed values copied into every heartbeat. gameName is prefixed to the channel string, so a
     * channel "abc" gives "MagicClosetCN_abc".
     */
    private String sdkName = "xiaomi";
    private String gameName = "MagicClosetCN_";
    private String adFormat = "AppOpen";
    /**
     * Picks the report delay in onEventDelay: false gives 1200 ms and true gives 2000 ms. It is
     * set to true only in the consent confirm path.
     */
    private boolean delay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        initData();
    }

    private void initView() {
        Logger.d(TAG, "initView");
    }

    private void initData() {
        Logger.d(TAG, "initData");
        // The flag defaults to true, so a fresh install or cleared app data always shows the
        // dialog. It is saved as false only on confirm.
        boolean displayAgreement = SharedPreferencesHelper.getBoolean(getApplicationContext(), "show_agreement_dialog", true);
        if (displayAgreement) {
            /*----------尚未同意隐私政策，显示协议弹窗----------*/
            this.showAgreementDialog(R.string.tips_welcome_to_use_this_app, new MessageDialog.OnListener() {
                @Override
                public void onConfirm(BaseDialog dialog) {
                    /*----------已经勾选选框----------*/
                    Logger.d(TAG, "已经勾选选框");
                    dialog.dismiss();
                    // Saving the flag before SDK start means the next launch skips the dialog and
                    // takes the ad path.
                    SharedPreferencesHelper.saveBoolean(getApplicationContext(), "show_agreement_dialog", false);
                    /*----------初始化第三方SDK----------*/
                    AppApplication.initThirdPartySdk(getApplication());
                    // Must come before the two onEventDelay calls so that both use the 2000 ms
                    // delay.
                    delay = true;
                    onEventDelay(EventCode.Event_Common_AppOpen);
                    onEventDelay(EventCode.Event_Common_Agreement);
                    // The first run shows no ad and goes home after 1.5 s.
                    startHomeActivityDelayed();
                }

                @Override
                public void onCancel(BaseDialog dialog) {
                    dialog.dismiss();
                    // Declining closes the splash without saving the flag. The dialog comes back
                    // on the next launch, and no SDK or report is started.
                    finish();
                }
            });
        } else {
            // Queued before the ad request, so AppOpen is reported whether or not the ad loads.
            onEventDelay(EventCode.Event_Common_AppOpen);
            loadSplashAd();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After an ad click, the listener's startNextActivity skips navigation. Returning to this
        // activity from the ad's target is therefore what moves on to the home screen.
        if (mSplashAdLoader.isAdClicked()) {
            startHomeActivity();
        }
    }

    private void loadSplashAd() {
        Logger.d(TAG, "loadSplashAd");
        ViewGroup container = findViewById(R.id.fl_ad);
        mSplashAdLoader.addSplashAdListener(new SplashAdLoader.SplashAdListener() {
            @Override
            public void startNextActivity() {
                // With a clicked ad, navigation is left to onRestart, so the home screen does not
                // open while the user is away on the ad.
                if (!mSplashAdLoader.isAdClicked() && !unavailable()) {
                    startHomeActivity();
                }
            }

            @Override
            public void startNextActivityDelayed() {
                if (unavailable()) {
                    return;
                }
                startHomeActivityDelayed();
            }

            @Override
            public void onSplashAdDismissed() {
                onEventDelay(EventCode.SDKCallback_AppOpen_OnAdHiddenEvent);
            }

            @Override
            public void onSplashAdShow() {
                onEventDelay(EventCode.SDKCallback_AppOpen_OnAdDisplayedEvent);
            }

            @Override
            public void onSplashAdClick() {
                onEventDelay(EventCode.SDKCallback_AppOpen_OnAdClickedEvent);
            }

            @Override
            public void onSplashAdFailed() {
                onEventDelay(EventCode.SDKCallback_AppOpen_OnAdLoadFailedEvent);
            }
        });
        mSplashAdLoader.loadSplashAd(this, container);
        // Queued as soon as the request is made, so it counts load attempts whatever the outcome.
        onEventDelay(EventCode.SDKCallback_AppOpen_OnAdLoaded_TotalEvent);
    }

    public void startHomeActivity() {
        Logger.d(TAG, "startHomeActivity");
        if (unavailable()) {
            return;
        }
        // A splash shown on return from background only closes itself rather than stacking a
        // second MainActivity.
        if (getIntent().getBooleanExtra(BACKGROUND_RETURN, false)) {
            finish();
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void startHomeActivityDelayed() {
        Logger.d(TAG, "startHomeActivityDelayed");
        // The unavailable check runs inside startHomeActivity when the 1500 ms delay ends, so a
        // splash finished in the meantime is not navigated.
        mHandler.postDelayed(this::startHomeActivity, 1500L);
    }

    public boolean unavailable() {
        Logger.d(TAG, "unavailable");
        // True once finish() was called or the activity was destroyed. Every navigation path
        // checks this before starting anything.
        return isFinishing() || isDestroyed();
    }

    /*----------显示协议弹窗----------*/
    private void showAgreementDialog(int resId, MessageDialog.OnListener onListener) {
        // The dialog is not cancelable and auto-dismiss is off, so it closes only through the
        // listener's dismiss calls. LinkMovementMethod lets the ClickableSpans receive taps, and
        // the transparent highlight hides the tap background.
        new MessageDialog.Builder(this)
                .setTitle(resId)
                .setMessage(getClickableSpan())
                .setTextColor(R.id.tv_message_message, Color.BLACK)
                .setMovementMethod(R.id.tv_message_message, LinkMovementMethod.getInstance())
                .setHighlightColor(R.id.tv_message_message, Color.TRANSPARENT)
                .setTextGravity(R.id.tv_message_message, Gravity.START)
                .setConfirm(R.string.tips_agree).setCancel(R.string.tips_disagree)
                .setCancelable(false)
                .setListener(onListener)
                .setAutoDismiss(false)
                .setCheckBoxVisibility(View.GONE, (button, checked) -> mChecked = checked)
                .show();
    }

    /*----------创建ClickableSpan----------*/
    @SuppressLint("StringFormatMatches")
    private SpannableString getClickableSpan() {
        String userAgreement = getString(R.string.mine_user_agreement);
        String privacyPolicy = getString(R.string.mine_privacy_policy);
        String contentStr = getString(R.string.tips_brief_description_of_agreement);
        SpannableString spannableString = new SpannableString(contentStr);
        /*----------用户协议----------*/
        int userStart = contentStr.indexOf(userAgreement);
        // The localized description must contain both link titles word for word. indexOf gives -1
        // otherwise, and setSpan rejects that range. For example, with "User Agreement" found at
        // index 5, the span covers 5 to 19.
        int userEnd = userStart + userAgreement.length();
        setRichText(spannableString, "https://cdn.docs-a.example/mi/yhxy.html", R.string.mine_user_agreement, userStart, userEnd);
        /*----------隐私政策----------*/
        int privacyStart = contentStr.indexOf(privacyPolicy);
        int privacyEnd = privacyStart + privacyPolicy.length();
        setRichText(spannableString, "https://cdn.docs-b.example/mi/adhysxy.html", R.string.mine_privacy_policy, privacyStart, privacyEnd);
        return spannableString;
    }

    private void setRichText(SpannableString spanStr, String webUrl, int webTitleId,
                             int startIndex, int endIndex) {
        // Tapping the span opens the web screen with the resolved title and URL. updateDrawState
        // keeps the link color and removes the underline.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goWebActivity(webTitleId, webUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Context context = getApplicationContext();
        // Laid over the same range, this span sets the visible color to colorAccent.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside both spans.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent));
        spanStr.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /*----------跳转WebActivity----------*/
    private void goWebActivity(int title, String webUrl) {
        // Passes the page under the extras "title" and "url". The title is resolved to a string
        // here, not passed as a resource id.
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("title", getString(title))
                .putExtra("url", webUrl));
    }

    /*----------获取友盟渠道信息----------*/
    public String getUmChannel() {
        Context context = getApplicationContext();
        // This channel string becomes the suffix of the reported game name.
        return UmengClient.getUmAppChannel(context);
    }

    /*----------获取AppVersionName----------*/
    public String getAppVersionName() {
        // Falls back to "Unknown" when the package lookup fails. The result goes into the game
        // version field of each report.
        String packageName = getPackageName();
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;
            Logger.d(TAG, "getAppVersionName: " + versionName);
            return versionName;
        } catch (PackageManager.NameNotFoundException error) {
            Logger.d(TAG, "getAppVersionName error: " + error.getMessage());
            return "Unknown";
        }
    }

    /*----------上报心跳（延时）----------*/
    public void onEventDelay(int eventCode) {
        Logger.d(TAG, "onEventDelay: " + delay);
        if (delay) {
            // Posted on mEventHandler, which onDestroy does not clear, so queued reports still run
            // after the splash closes. onEvent reads through the application context.
            mEventHandler.postDelayed(() -> onEvent(eventCode), 2000L);
        } else {
            mEventHandler.postDelayed(() -> onEvent(eventCode), 1200L);
        }
    }

    /*----------上报心跳（即刻）----------*/
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public void onEvent(int eventCode) {
        Logger.d(TAG, "onEvent");
        Context context = getApplicationContext();
        // The splash has no game state, so the level, completeness, time, skip, price and currency
        // fields are all sent as zero.
        HeartBeatRequestBean heartBeatRequestBean = new HeartBeatRequestBean();
        /*----------当前等级----------*/
        heartBeatRequestBean.setCurrentGameLevel(0);
        /*----------当前关卡完成度----------*/
        heartBeatRequestBean.setCurrentGameLevelCompleteness(0);
        /*----------当前关卡耗时----------*/
        heartBeatRequestBean.setCurrentGameLevelTimeConsuming(0);
        /*----------当前关卡跳过（是1/否0）----------*/
        heartBeatRequestBean.setCurrentGameLevelSkip(0);
        /*----------广告价格----------*/
        heartBeatRequestBean.setAdPrice(0.0D);
        /*----------虚拟币----------*/
        heartBeatRequestBean.setVirtualCurrency(0.0D);
        /*----------SDK名称----------*/
        heartBeatRequestBean.setMaxSdkName(sdkName);
        /*----------游戏版本号----------*/
        heartBeatRequestBean.setGameVersionCode(getAppVersionName());
        /*----------游戏名称----------*/
        String umChannel = getUmChannel();
        // The game name is the fixed prefix plus the channel. For example, a channel "abc" is
        // reported as "MagicClosetCN_abc".
        heartBeatRequestBean.setGameName(gameName + umChannel);
        /*----------当前游戏包名----------*/
        String packageName = getPackageName();
        heartBeatRequestBean.setCurrentBundle(packageName);
        /*----------广告格式----------*/
        heartBeatRequestBean.setAdFormat(adFormat);
        /*----------上报事件----------*/
        heartBeatRequestBean.setEventCode(eventCode);
        // OAID fills both the ifa and oaid fields, and the IMEI is sent both raw and as its MD5.
        String imei = DeviceIdentifier.getIMEI(context);
        DeviceIdentifier.getAndroidID(context);
        String oaid = DeviceIdentifier.getOAID(context);
        int connectionType = DeviceHelper.getConnectionType(context);
        /*----------是否平板（是1/否0）----------*/
        int deviceType = DeviceHelper.isTablet(context) ? 1 : 0;
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        /*----------手机系統语言----------*/
        Locale locale = config.locale;
        // Screen size is taken in pixels from the current display metrics, so it can differ
        // between portrait and landscape reports.
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        /*----------操作系统（安卓0）----------*/
        heartBeatRequestBean.setOs(0);
        /*----------设备类型（平板1/否0）----------*/
        heartBeatRequestBean.setDeviceType(deviceType);
        /*----------(移动广告制定ID)----------*/
        heartBeatRequestBean.setIfa(oaid);
        /*----------设备OAID----------*/
        heartBeatRequestBean.setOaid(oaid);
        /*----------设备IMEI----------*/
        heartBeatRequestBean.setImei(imei);
        /*----------设备IMEIMD5----------*/
        heartBeatRequestBean.setImeimd5(Md5Utils.md5(imei));
        /*----------当前时间(时间戳，毫秒)----------*/
        long timestampMillis = System.currentTimeMillis();
        heartBeatRequestBean.setTimestampNum(timestampMillis);
        // The session id from EventCode serves as the request id, so reports from one session
        // share it.
        String sessionId = EventCode.getSessionId();
        Logger.d(TAG, "onEvent sessionId: " + sessionId);
        heartBeatRequestBean.setRequestId(sessionId);
        heartBeatRequestBean.setBundleId(packageName);
        heartBeatRequestBean.setDeviceNetworkType(connectionType);
        heartBeatRequestBean.setScreenWidth(displayMetrics.widthPixels);
        heartBeatRequestBean.setScreenHeight(displayMetrics.heightPixels);
        heartBeatRequestBean.setLanguage(locale.getLanguage());
        heartBeatRequestBean.setBrand(Build.BRAND);
        heartBeatRequestBean.setModel(Build.MODEL);
        heartBeatRequestBean.setOsv(Build.VERSION.RELEASE);
        PackageManager packageManager = context.getPackageManager();
        /*----------应用版本名称----------*/
        String versionName;
        /*----------应用版本号----------*/
        int versionCode;
        // The install times start at 0. If the lookup fails, the version and install fields are
        // left unset on the bean and the report is still sent.
        long firstInstallTime = 0;
        long lastUpdateTime = 0;
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
            /*----------首次安装时间----------*/
            firstInstallTime = info.firstInstallTime;
            /*----------最后更新时间----------*/
            lastUpdateTime = info.lastUpdateTime;
            heartBeatRequestBean.setVersionName(versionName);
            heartBeatRequestBean.setVersionCode(versionCode);
            heartBeatRequestBean.setFirstInstallTime(firstInstallTime);
            heartBeatRequestBean.setLastUpdateTime(lastUpdateTime);
        } catch (PackageManager.NameNotFoundException error) {
            Logger.d(TAG, "onEvent error: " + error.getMessage());
        }
        /*----------是否首次激活（是1/否0）----------*/
        boolean isAppFirstLaunch = SharedPreferencesHelper.getBoolean(context, "app_first_launch", false);
        // The stored flag flips to true after the first report, so only the first report ever run
        // after install carries 1. On a fresh launch that is AppOpen, since it is posted first,
        // and every later report carries 0.
        heartBeatRequestBean.setIsFirstActive(!isAppFirstLaunch ? 1 : 0);
        if (!isAppFirstLaunch) {
            SharedPreferencesHelper.saveBoolean(context, "app_first_launch", true);
        }
        String ipUrl = heartBeatRequestBean.getIpUrl();
        Integer portUrl = heartBeatRequestBean.getPortUrl();
        String pathUrl = heartBeatRequestBean.getPathUrl();
        String url;
        if (TextUtils.isEmpty(ipUrl)) {
            url = "https://game.heartbeat-host.example/demand/heartbeat/log/source";
        } else if (portUrl != null && portUrl != 0) {
            url = "https://" + ipUrl + ":" + portUrl + pathUrl;
            Logger.d(TAG, "onEvent: 携带端口号拼接");
        } else {
            url = "https://" + ipUrl + pathUrl;
            Logger.d(TAG, "onEvent: 无端口号拼接");
        }
        Logger.d(TAG, "onEvent url: " + url);
        Logger.d(TAG, "onEvent bean: " + new Gson().toJson(heartBeatRequestBean));
        // OkHttp calls these callbacks on a background thread, so logging is moved to the UI
        // thread. A failure wraps its message in an SdkResponse that is only logged. body.string()
        // reads the body once, and a null body is logged as an empty string.
        RequestHelper.getInstance().executePostRequest(url, heartBeatRequestBean, new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                runOnUiThread(() -> {
                    SdkResponse sdkResponse = new SdkResponse();
                    String errorMessage = error.getMessage();
                    sdkResponse.setMsg(errorMessage);
                    Logger.d(TAG, "onFailure: " + errorMessage);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    String string = body == null ? "" : body.string();
                    runOnUiThread(() -> Logger.d(TAG, "onResponse: " + string));
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed here, and onBackPressed is empty, so the back key
        // cannot close the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad loader and drops only the pending navigation. Queued heartbeat reports
        // on mEventHandler still run.
        mSplashAdLoader.destroy();
        mHandler.removeCallbacksAndMessages(null);
    }
}
