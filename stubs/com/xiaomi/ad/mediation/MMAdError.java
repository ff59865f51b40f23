/* Stand-in for the Xiaomi mediation ad SDK's error (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation;

public class MMAdError {

    public static final int NOT_INITIALIZED = -1;

    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
