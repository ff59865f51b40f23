/*
 * Hosts the game and exposes public methods taking plain strings and arrays. Replies go back
 * asynchronously as JSON through androidCallUnity rather than as return values. onEvent is the
 * main path: it parses the incoming JSON into a heartbeat request and fills in device, screen,
 * locale, package and first-launch data. It then builds the target URL from the request's own
 * host, port and path, posts it, and hands the server body or error text back on the UI thread.
 * The other methods read identifiers, manifest meta-data and version data, show toasts or store
 * key-value data.
 */
package com.sytenia.xiaomi.core.ui.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.sytenia.xiaomi.core.http.request.HeartBeatRequestBean;
import com.sytenia.xiaomi.core.http.request.RequestHelper;
import com.sytenia.xiaomi.core.http.response.SdkResponse;
import com.sytenia.xiaomi.core.other.DeviceHelper;
import com.sytenia.xiaomi.core.other.SharedPreferencesHelper;
import com.sytenia.xiaomi.core.tool.Md5Utils;
import com.sytenia.xiaomi.logger.EventCode;
import com.sytenia.xiaomi.logger.Logger;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 游戏 Activity，与游戏项目打成 aar 后，unity 动态添加
 */
public class MainActivity extends CommonActivity {
    @Override
    protected void initView() {
        super.initView();
        showSplashImage();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Never returns a result directly. Every outcome, including an empty argument, reaches the
     * game only through androidCallUnity: at once for empty input, or later on the UI thread once
     * the request finishes.
     */
    public void onEvent(String json) {
        Logger.d(TAG, "onEvent: json: " + json);
        Context context = getApplicationContext();
        Gson gson = new Gson();
        if (TextUtils.isEmpty(json)) {
            // 参数为空
            SdkResponse sdkResponse = new SdkResponse();
            sdkResponse.setMsg("json cannot be empty");
            // JSON 字符串转为 String
            String toJson = gson.toJson(sdkResponse);
            // 回调执行 androidCallUnity 函数
            androidCallUnity(toJson);
            Logger.d(TAG, "onEvent: json cannot be empty");
        } else {
            Logger.d(TAG, "onEvent: normal json");
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // 各种参数
            String imei = DeviceIdentifier.getIMEI(context);
            DeviceIdentifier.getAndroidID(context);
            String oaid = DeviceIdentifier.getOAID(context);
            int connectionType = DeviceHelper.getConnectionType(context);
            int deviceType = DeviceHelper.isTablet(context) ? 1 : 0;

            // 语言
            Resources resources = context.getResources();
            Locale locale = resources.getConfiguration().locale;
            // 屏幕相关参数
            DisplayMetrics outMetrics = resources.getDisplayMetrics();

            // Fields the caller sent, such as gameName, ipUrl, portUrl and pathUrl, are kept; each
            // setter below overwrites its field whatever the JSON held.
            HeartBeatRequestBean requestBean = gson.fromJson(json, HeartBeatRequestBean.class);
            // 操作系统 0:安卓  1:iOS
            requestBean.setOs(0);
            // 设备类型 0:手机  1:平板
            requestBean.setDeviceType(deviceType);
            // ifa 是苹果设备，获取安卓设备用 oaid
            requestBean.setIfa(oaid);
            requestBean.setOaid(oaid);
            requestBean.setImei(imei);
            // 对imei默认md5加密
            requestBean.setImeimd5(Md5Utils.md5(imei));
            // 当前时间戳
            requestBean.setTimestampNum(System.currentTimeMillis());
            String requestId = EventCode.getSessionId();
            Logger.d(TAG, "onEvent sessionId: " + requestId);
            requestBean.setRequestId(requestId);
            requestBean.setBundleId(packageName);
            requestBean.setDeviceNetworkType(connectionType);
            requestBean.setScreenWidth(outMetrics.widthPixels);
            requestBean.setScreenHeight(outMetrics.heightPixels);
            requestBean.setLanguage(locale.getLanguage());
            requestBean.setBrand(Build.BRAND);
            requestBean.setModel(Build.MODEL);
            requestBean.setOsv(Build.VERSION.RELEASE);
            requestBean.setCurrentBundle(packageName);
            // The channel is appended to the caller's gameName with no separator; for example,
            // gameName "g" and no UM_CHANNEL entry give "gUnknown".
            requestBean.setGameName(requestBean.getGameName() + getUmChannel());
            try {
                // Flag 0 asks for no extra data. If the lookup fails, the version and install-time
                // fields keep whatever the JSON supplied and the request is still sent.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                requestBean.setVersionName(packageInfo.versionName);
                requestBean.setVersionCode(packageInfo.versionCode);

                requestBean.setFirstInstallTime(packageInfo.firstInstallTime);
                requestBean.setLastUpdateTime(packageInfo.lastUpdateTime);

                requestBean.setGameVersionCode(packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.d(TAG, "onEvent error: " + e.getMessage());
            }
            boolean appIsFirstLaunch = SharedPreferencesHelper.getBoolean(context,
                    "app_first_launch",
                    false);
            // The stored flag starts false, so the first event ever sent reports isFirstActive 1
            // and saves true; every later event reports 0, even after restarts, because the value
            // persists in preferences.
            requestBean.setIsFirstActive(appIsFirstLaunch ? 0 : 1);
            if (!appIsFirstLaunch) {
                SharedPreferencesHelper.saveBoolean(context, "app_first_launch", true);
            }

            // 获取上报地址
            String ipUrl = requestBean.getIpUrl();
            Integer portUrl = requestBean.getPortUrl();
            String pathUrl = requestBean.getPathUrl();
            String url;
            // An empty ipUrl falls back to the fixed default endpoint. Otherwise the scheme is
            // followed by the host, then ":" and the port only when the port is non-null and
            // non-zero, then pathUrl. For example, ipUrl "h", portUrl 8080 and pathUrl "/p" give
            // "h:8080/p" after the scheme, while portUrl 0 gives "h/p".
            if (TextUtils.isEmpty(ipUrl)) {
                url = "https://heartbeat-server.example/demand/heartbeat/log/source";
            } else {
                if (null == portUrl || portUrl == 0) {
                    url = "http://" + ipUrl + pathUrl;
                    Logger.d(TAG, "onEvent: 无端口号拼接");
                } else {
                    url = "http://" + ipUrl + ":" + portUrl + pathUrl;
                    Logger.d(TAG, "onEvent: 携带端口号拼接");
                }
            }
            Logger.d(TAG, "onEvent url: " + url);
            Logger.d(TAG, "onEvent bean: " + gson.toJson(requestBean));

            // 开始网络请求
            RequestHelper.getInstance().executePostRequest(url, requestBean, new Callback() {
                // OkHttp calls back on a background thread, so the error is wrapped and forwarded
                // from the UI thread; msg holds the IOException's message.
                @Override
                public void onFailure(Call call, IOException e) {
                    // 这里结束要回到主线程
                    runOnUiThread(() -> {
                        SdkResponse sdkResponse = new SdkResponse();
                        sdkResponse.setMsg(e.getMessage());
                        // JSON 字符串转为 String
                        String toJson = gson.toJson(sdkResponse);
                        // 回调执行 androidCallUnity 函数
                        androidCallUnity(toJson);
                        Logger.d(TAG, "onFailure: " + e.getMessage());
                    });
                }

                // OkHttp also lands non-2xx statuses here, so the game receives error bodies the
                // same way as success bodies. A missing body is sent as "". The body is read here,
                // off the main thread; if reading it throws, the game gets the error as onFailure
                // sends it.
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        ResponseBody body = response.body();
                        String string = null == body ? "" : body.string();
                        // 切回主线程
                        runOnUiThread(() -> {
                            // 回调执行 androidCallUnity 函数
                            androidCallUnity(string);
                            Logger.d(TAG, "onResponse: " + string);
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }
            });
        }
    }

    /**
     * unity 调用后会弹出一个吐司提示信息
     * @param text 要弹出的文本信息
     */
    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * unity 调用保存数据的方法
     *
     * @param key      数据 key
     * @param paramArr args
     */
    public void saveKV(String key, Object[] paramArr) {
        SharedPreferencesHelper.apply(getApplicationContext(), key, paramArr);
    }

    /**
     * 获取SDK内部设备唯一id
     */
    public String getClientId() {
        return DeviceIdentifier.getClientId();
    }

    /**
     * 获取安卓ID
     */
    public String getAndroidID() {
        return DeviceIdentifier.getAndroidID(getApplicationContext());
    }

    /**
     * 获取OAID
     */
    public String getOAID() {
        return DeviceIdentifier.getOAID(getApplicationContext());
    }

    /**
     * 获取IMEI
     */
    public String getIMEI() {
        return DeviceIdentifier.getIMEI(getApplicationContext());
    }


    /**
     * 线程名称
     */
    public String getThreadName() {
        // Reports the thread this call runs on, which lets the caller see whether it is invoked on
        // the main thread.
        return Thread.currentThread().getName();
    }


    /**
     * 回调 unity 方法
     *
     * @param param json 数据
     */
    public void androidCallUnity(String param) {
        Logger.d(TAG, "androidCallUnity param: " + param);
        // Targets the game object "UnityObj" and its method "callMethod"; renaming either on the
        // game side stops every reply from this class.
        UnityPlayer.UnitySendMessage("UnityObj", "callMethod", param);
    }

    // 获取各种参数 meta-data 的工具方法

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
            // A missing key becomes the text "null" through String.valueOf; "" is returned only
            // when the package lookup fails.
            return String.valueOf(appInfo.metaData.get(metaDataKey));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike getUmChannel, these two apply no fallback, so a missing key comes back as "null".
     */
    public String getUmAppKey() {
        return getMetaDataValue("UM_APP_KEY");
    }

    public String getUmPushKey() {
        return getMetaDataValue("UM_PUSH_KEY");
    }

    public String getUmChannel() {
        String channel = getMetaDataValue("UM_CHANNEL");
        // Treats null, empty and the literal "null" as no channel and answers "Unknown" instead.
        if (null == channel || "".equals(channel) || "null".equals(channel)) {
            channel = "Unknown";
        }
        return channel;
    }

    public String getAppPackageName() {
        String packageName = getPackageName();
        Logger.d(TAG, "getAppPackageName: " + packageName);
        return getPackageName();
    }

    /**
     * Falls back to "unknown" when the package lookup fails.
     */
    public String getAppVersionName() {
        String versionName;
        String pkName = getPackageName();
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkName, 0);
            versionName = packageInfo.versionName;
            Logger.d(TAG, "getAppVersionName: " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.d(TAG, "getAppVersionName error: " + e.getMessage());
            versionName = "unknown";
        }
        return versionName;
    }

    /**
     * Falls back to 0 when the package lookup fails.
     */
    public int getAppVersionCode() {
        int versionCode;
        String pkName = getPackageName();
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkName, 0);
            versionCode = packageInfo.versionCode;
            Logger.d(TAG, "getAppVersionCode: " + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.d(TAG, "getAppVersionCode error: " + e.getMessage());
            versionCode = 0;
        }
        return versionCode;
    }
}
