package com.sytenia.xiaomi.umeng;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sytenia.xiaomi.core.tool.StringUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计
 */
public final class UmengClient {

    /**
     * 预初始化：使用 meta-data 中的 UM_APP_KEY 与渠道
     */
    public static void init(Application application, boolean logEnable) {
        UMConfigure.setLogEnabled(logEnable);
        UMConfigure.preInit(application, getMetaData(application, "UM_APP_KEY"), getUmAppChannel(application));
    }

    /**
     * meta-data 中的 UM_CHANNEL，缺失时为 "Unknown"
     */
    public static String getUmAppChannel(Context context) {
        String channel = getMetaData(context, "UM_CHANNEL");
        return StringUtils.isAvailable(channel) ? channel : "Unknown";
    }

    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return appInfo.metaData == null ? null : appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
