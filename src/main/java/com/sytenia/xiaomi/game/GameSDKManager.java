/*
 * Initializes the Xiaomi game-center SDK with the Application and the app id and key from
 * PlacementConstant; isDebug is only written to the log and is not passed to the SDK.
 */
package com.sytenia.xiaomi.game;

import android.app.Application;

import com.sytenia.xiaomi.ad.config.PlacementConstant;
import com.sytenia.xiaomi.logger.Logger;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

/**
 * 小米游戏中心 SDK 初始化入口
 */
public class GameSDKManager {

    private static final String TAG = GameSDKManager.class.getSimpleName();

    public static void init(Application application, boolean isDebug) {
        Logger.d(TAG, "init debug: " + isDebug);
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(PlacementConstant.AppId);
        appInfo.setAppKey(PlacementConstant.AppKey);
        MiCommplatform.Init(application, appInfo);
    }
}
