/* Stand-in for the Xiaomi mediation ad SDK's reward video loader (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdRewardVideo extends MMAdLoader {

    public MMAdRewardVideo(Activity activity, String placementId) {
        super(activity, placementId);
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        answer(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()), listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
