/* Stand-in for the Xiaomi mediation ad SDK's init listener (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {

    void onSuccess();

    void onFailed(int code);
}
