/*
 * Holds the fixed settings that the ad code reads: a log tag prefix, the app values passed to SDK
 * init, and placement ids grouped by ad format. Most formats also have a public, non-final Boolean
 * enable flag, so other code can change it at runtime.
 */
package com.sytenia.xiaomi.ad.config;

public class PlacementConstant {
    /**
     * Each class adds its simple name to this prefix to build its log tag, so AdSDKManager logs
     * under MiMediationSDK_AdSDKManager.
     */
    public static final String TAG_PRE = "MiMediationSDK_";

    /**
     * AdSDKManager passes AppId and AppName to MiMoNewSdk.init. AppKey and AppSecret below are not
     * read by the code shown here.
     */
    public static final String AppId = "YOUR_APP_ID";
    public static final String AppName = "魔法衣柜";
    public static final String AppKey = "YOUR_APP_KEY";
    public static final String AppSecret = "YOUR_APP_SECRET";

    // 开屏
    public static Boolean SPLASH_ENABLE = true;
    public static final String SplashPlacementId = "c0dc0e54975915c4996642baa1235b03";
    // 信息流
    public static Boolean NATIVE_V_ENABLE = true;
    public static final String NativeUpperPictureLowerTextPlacementId = "cfef3047d17214563b3ce41168008ac6";
    // 信息流-左图右文
    public static Boolean NATIVE_H_ENABLE = true;
    public static final String NativeLeftPictureRightTextAPlacementId = "23faa07eeac21b124f5d904707fb3827";
    public static final String NativeLeftPictureRightTextBPlacementId = "84f1b90ffd96aeeca71419bdaeb247a5";
    // 横幅 banner
    public static final String BannerPlacementId = "1cf98636c4ca086a10d5d083068cebfe";
    // 激励视频
    public static Boolean REWARD_VIDEO_ENABLE = true;
    public static final String RewardVideoPlacementId = "f6c31d88b2f69a68abeefe746bed01a6";
    // 插屏
    public static Boolean INTERSTITIAL_ENABLE = true;
    /**
     * InterstitialAdLoader uses the half-screen id for any screen type other than FULL_SCREEN, and
     * the full-screen id below only for FULL_SCREEN.
     */
    public static final String NewInterstitialHalfPlacementId = "a8f56583fb361cea8198e15f23daca86";
    public static final String NewInterstitialFullPlacementId = "0f38d014e2e84e3127d4e69eabb0b21d";
}
