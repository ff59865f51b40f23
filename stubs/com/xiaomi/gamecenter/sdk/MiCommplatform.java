/*
 * Stand-in for the Xiaomi game-center SDK (the sign-in service is not rebuilt here): Init takes
 * the app's identity and logs it.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public final class MiCommplatform {

    private MiCommplatform() {
    }

    public static void Init(Context context, MiAppInfo appInfo) {
        Log.d("MiCommplatform", "Init " + appInfo.getAppId() + " " + appInfo.getAppKey());
    }
}
