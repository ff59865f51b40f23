/*
 * Sets up process-wide services when the app process starts and watches whether the whole app
 * leaves the foreground and comes back. onCreate stores the singleton and runs initSdk, which
 * starts the third-party SDKs only if the stored agreement flag is already false. initSdk then
 * sets up activity tracking, the foreground watcher, toasts and title bars. ON_STOP and ON_START
 * share the backgroundReturn flag and its timestamp, and ON_START reads the activity stack to
 * decide whether to relaunch the splash screen.
 */
package com.sytenia.xiaomi.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.sytenia.xiaomi.R;
import com.sytenia.xiaomi.ad.AdSDKManager;
import com.sytenia.xiaomi.core.other.ActivityManager;
import com.sytenia.xiaomi.core.other.SharedPreferencesHelper;
import com.sytenia.xiaomi.core.ui.activity.MainActivity;
import com.sytenia.xiaomi.core.ui.activity.SplashActivity;
import com.sytenia.xiaomi.game.GameSDKManager;
import com.sytenia.xiaomi.logger.Logger;
import com.sytenia.xiaomi.umeng.UmengClient;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.hjq.bar.TitleBar;
import com.hjq.bar.initializer.LightBarInitializer;
import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;

public class AppApplication extends Application {

    private static final String TAG = AppApplication.class.getSimpleName();
    /**
     * 是否后台返回
     */
    private boolean backgroundReturn;
    /**
     * 后台返回时的时间戳
     */
    private long backgroundReturnTime;
    /**
     * Null until onCreate has run for this process, so any caller reaching getInstance earlier
     * gets null.
     */
    private static Application instance;
    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 是否在隐私政策弹窗中同意过用户协议
        initSdk(this);
    }

    /**
     * 所有的第三方 sdk 统一初始化入口
     * @param application Application
     */
    public static void initThirdPartySdk(Application application) {
        // 人数统计
        GameSDKManager.init(application, false);
        // 广告相关
        AdSDKManager.init(application, false);
        // 友盟预初始化
        UmengClient.init(application, false);
        // 获取设备id相关
        DeviceIdentifier.register(application);
    }

    public void initSdk(Application application) {
        // 是否需要展示隐私弹框
        boolean showAgreementDialog = SharedPreferencesHelper.getBoolean(application,
                "show_agreement_dialog",
                true);
        // The flag defaults to true, so on a fresh install nothing in initThirdPartySdk runs here.
        // It runs at startup only when the stored value is false; otherwise that static method has
        // to be invoked separately for those SDKs to start.
        if (showAgreementDialog) {
            Log.d(TAG, "onCreate: 需要展示协议弹窗");
        } else {
            Log.d(TAG, "onCreate: 已经同意协议");
            // 政策弹框同意后，初始化一些用到的第三方 sdk
            initThirdPartySdk(application);
        }

        // Activity 栈管理初始化
        ActivityManager.getInstance().init(application);
        // 注册应用前后台切换监听
        registerProcessLifecycleCallbacks();
        // 吐司框架初始化
        ToastUtils.init(application, new ToastBlackStyle(application) {
            @Override
            public int getCornerRadius() {
                return (int) application.getResources().getDimension(R.dimen.button_round_size);
            }
        });
        ToastUtils.setToastInterceptor(new ToastInterceptor());

        // 标题栏
        TitleBar.setDefaultInitializer(new LightBarInitializer() {
            @Override
            public Drawable getBackgroundDrawable(Context context) {
                return new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary));
            }

            @Override
            public Drawable getBackIcon(Context context) {
                return ContextCompat.getDrawable(context, R.drawable.arrows_left_ic);
            }

            @Override
            protected TextView createTextView(Context context) {
                return new AppCompatTextView(context);
            }
        });
    }

    /**
     *
     * @param metaDataKey metaDataKey
     * @return 获取meta-data中的值
     */
    public String getMetaDataValue(String metaDataKey) {
        Context c = getApplicationContext();
        try {
            ApplicationInfo appInfo = c.getPackageManager().getApplicationInfo(c.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData.get returns null for an absent key, and String.valueOf turns that into the
            // text "null", which is why getUmChannel checks for that string; "" comes back only
            // when the package lookup fails.
            return String.valueOf(appInfo.metaData.get(metaDataKey));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getUmChannel() {
        Log.d(TAG, "getUmChannel");
        String channel = getMetaDataValue("UM_CHANNEL");
        // Three forms count as no channel: null, empty, and the literal "null" for a missing key.
        // For example, with no UM_CHANNEL entry the result is "Unknown".
        if (null == channel || "".equals(channel) || "null".equals(channel)) {
            channel = "Unknown";
            Log.d(TAG, "getUmChannel: " + channel);
        } else {
            Log.d(TAG, "getUmChannel: " + channel);
        }
        return channel;
    }

    /**
     * Must run after ActivityManager has been initialised in initSdk, because the ON_START branch
     * asks it for the activity count and the top activity.
     */
    private void registerProcessLifecycleCallbacks() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_STOP) {
                // ProcessLifecycleOwner sends ON_STOP only after the last activity has stopped, so
                // this marks the whole app leaving the foreground, not a switch between
                // activities.
                backgroundReturn = true;
                backgroundReturnTime = System.currentTimeMillis();
                Logger.d(TAG, "registerProcessLifecycleCallbacks" + " " + "backgroundReturn");
            } else if (event == Lifecycle.Event.ON_START) {
                int activityNumber = ActivityManager.getInstance().getActivityNumber();
                Activity topActivity = ActivityManager.getInstance().getTopActivity();
                // True with two or more tracked activities, or with exactly one that is a
                // MainActivity; with none, or with a lone activity of another type, no relaunch
                // happens.
                boolean gameScreenOpen = activityNumber > 1
                        || (activityNumber == 1 && topActivity instanceof MainActivity);
                // Requires at least 30000 ms in the background. Stopping at t=0 and starting at
                // t=20000 gives 20000, so nothing happens; a start at t=45000 passes.
                boolean longEnoughInBackground = System.currentTimeMillis() - backgroundReturnTime >= 30000;
                if (backgroundReturn && gameScreenOpen && longEnoughInBackground) {
                    Intent intent = new Intent(this, SplashActivity.class)
                            .putExtra("BACKGROUND_RETURN", backgroundReturn);
                    // The start comes from the Application context, not an Activity, so
                    // FLAG_ACTIVITY_NEW_TASK is needed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Logger.d(TAG, "registerProcessLifecycleCallbacks" + " " + "startActivity");
                    // Cleared only after a relaunch, so one background period cannot trigger a
                    // second splash screen on a later ON_START.
                    backgroundReturn = false;
                }
            }
            Logger.d(TAG, "registerProcessLifecycleCallbacks" + ": " + event.name());
        });
    }
}
