/* Stand-in for the Xiaomi mediation ad SDK's reward (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {

    public final boolean mValid;

    public MMAdReward(boolean valid) {
        mValid = valid;
    }
}
