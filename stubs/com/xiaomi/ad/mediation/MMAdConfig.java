/* Stand-in for the Xiaomi mediation ad SDK's request settings (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int interstitialOrientation;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public int splashAdTimeOut;
    public int sloganColor;

    private Activity mActivity;
    private ViewGroup mSplashContainer;

    public void setInsertActivity(Activity activity) {
        mActivity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        mActivity = activity;
    }

    public void setSplashActivity(Activity activity) {
        mActivity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        mSplashContainer = container;
    }

    public static class Orientation {
        public static final int ORIENTATION_VERTICAL = 1;
    }
}
