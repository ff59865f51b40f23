/*
 * Pre-initializes Umeng analytics with the app key and channel that AppApplication reads from
 * meta-data, and turns Umeng logging on or off.
 */
package com.sytenia.xiaomi.umeng;

import android.app.Application;
import android.content.Context;

import com.sytenia.xiaomi.core.AppApplication;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计：meta-data 由 AppApplication 读取
 */
public final class UmengClient {

    /**
     * 预初始化：使用 meta-data 中的 UM_APP_KEY 与渠道
     */
    public static void init(Application application, boolean logEnable) {
        UMConfigure.setLogEnabled(logEnable);
        UMConfigure.preInit(application, ((AppApplication) application).getMetaDataValue("UM_APP_KEY"),
                getUmAppChannel(application));
    }

    /**
     * meta-data 中的 UM_CHANNEL，缺失时为 "Unknown"
     */
    public static String getUmAppChannel(Context context) {
        // Works from any Context of this app because it goes through getApplicationContext, but
        // the Application must be an AppApplication or the cast throws ClassCastException.
        return ((AppApplication) context.getApplicationContext()).getUmChannel();
    }
}
