/*
 * Data holder for one heartbeat report, filled through setters and turned into JSON by Gson, which
 * reads the private fields directly; RequestHelper.executePostRequest serializes any Object it is
 * given this way. Gson leaves out null fields by default, so an unset String or the Integer port
 * disappears from the JSON, while unset primitives are still sent as 0 or 0.0. The address fields
 * ipUrl, portUrl and pathUrl are ordinary fields, so they go into the body too. Only those three
 * fields and gameName have getters.
 */
package com.sytenia.xiaomi.core.http.request;

/**
 * 心跳上报的请求体，由 Gson 转为 JSON
 */
public class HeartBeatRequestBean {

    /** 上报地址：主机 */
    private String ipUrl;
    /** 上报地址：端口 */
    private Integer portUrl;
    /** 上报地址：路径 */
    private String pathUrl;
    /** 游戏名称 */
    private String gameName;
    /** 游戏版本号 */
    private String gameVersionCode;
    /** SDK 名称 */
    private String maxSdkName;
    /** 当前游戏包名 */
    private String currentBundle;
    /** 广告格式 */
    private String adFormat;
    /** 上报事件 */
    private int eventCode;
    /** 当前等级 */
    private int currentGameLevel;
    /** 当前关卡完成度 */
    private int currentGameLevelCompleteness;
    /** 当前关卡耗时 */
    private int currentGameLevelTimeConsuming;
    /** 当前关卡跳过（是1/否0） */
    private int currentGameLevelSkip;
    /** 广告价格 */
    private double adPrice;
    /** 虚拟币 */
    private double virtualCurrency;
    /** 操作系统（安卓0） */
    private int os;
    /** 设备类型（平板1/否0） */
    private int deviceType;
    /** 移动广告标识 */
    private String ifa;
    /** 设备 OAID */
    private String oaid;
    /** 设备 IMEI */
    private String imei;
    /** 设备 IMEI 的 MD5 */
    private String imeimd5;
    /** 当前时间戳（毫秒） */
    private long timestampNum;
    /** 请求 id */
    private String requestId;
    /** 包名 */
    private String bundleId;
    /** 网络类型 */
    private int deviceNetworkType;
    /** 屏幕宽度 */
    private int screenWidth;
    /** 屏幕高度 */
    private int screenHeight;
    /** 系统语言 */
    private String language;
    /** 品牌 */
    private String brand;
    /** 型号 */
    private String model;
    /** 系统版本 */
    private String osv;
    /** 应用版本名称 */
    private String versionName;
    /** 应用版本号 */
    private int versionCode;
    /** 首次安装时间 */
    private long firstInstallTime;
    /** 最后更新时间 */
    private long lastUpdateTime;
    /** 是否首次激活（是1/否0） */
    private int isFirstActive;

    public String getIpUrl() {
        return ipUrl;
    }

    public void setIpUrl(String ipUrl) {
        this.ipUrl = ipUrl;
    }

    /**
     * Boxed Integer: it stays null until setPortUrl is called, so unboxing the result into an int
     * throws NullPointerException when no port was set.
     */
    public Integer getPortUrl() {
        return portUrl;
    }

    /**
     * Passing null keeps the port out of the serialized JSON; nothing here checks that the value
     * is in the 0–65535 range.
     */
    public void setPortUrl(Integer portUrl) {
        this.portUrl = portUrl;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * A String, unlike the int versionCode further down; the two are separate fields and nothing
     * here links them.
     */
    public void setGameVersionCode(String gameVersionCode) {
        this.gameVersionCode = gameVersionCode;
    }

    public void setMaxSdkName(String maxSdkName) {
        this.maxSdkName = maxSdkName;
    }

    public void setCurrentBundle(String currentBundle) {
        this.currentBundle = currentBundle;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    /**
     * The int codes in EventCode, such as 1001 for app open or 2001–2005 for app-open ad
     * callbacks, are the values meant here, but any int is accepted.
     */
    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setCurrentGameLevel(int currentGameLevel) {
        this.currentGameLevel = currentGameLevel;
    }

    public void setCurrentGameLevelCompleteness(int currentGameLevelCompleteness) {
        this.currentGameLevelCompleteness = currentGameLevelCompleteness;
    }

    public void setCurrentGameLevelTimeConsuming(int currentGameLevelTimeConsuming) {
        this.currentGameLevelTimeConsuming = currentGameLevelTimeConsuming;
    }

    public void setCurrentGameLevelSkip(int currentGameLevelSkip) {
        this.currentGameLevelSkip = currentGameLevelSkip;
    }

    public void setAdPrice(double adPrice) {
        this.adPrice = adPrice;
    }

    public void setVirtualCurrency(double virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public void setOs(int os) {
        this.os = os;
    }

    /**
     * Stored as 1 or 0, so a boolean such as DeviceHelper.isTablet's result must be mapped to that
     * number before it is set.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setIfa(String ifa) {
        this.ifa = ifa;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Takes the digest as given; nothing here computes it from imei or checks that the two agree.
     */
    public void setImeimd5(String imeimd5) {
        this.imeimd5 = imeimd5;
    }

    /**
     * A long, so a millisecond timestamp such as System.currentTimeMillis() fits without overflow.
     */
    public void setTimestampNum(long timestampNum) {
        this.timestampNum = timestampNum;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    /**
     * DeviceHelper.getConnectionType returns 0 to 3 (unknown, ethernet, WiFi, cellular), which
     * fits this int as is.
     */
    public void setDeviceNetworkType(int deviceNetworkType) {
        this.deviceNetworkType = deviceNetworkType;
    }

    /**
     * UIUtils.getScreenWidth returns pixels from the display metrics; this setter stores whatever
     * unit the caller passes.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * An int flag rather than a boolean, so Gson writes 1 or 0 and never true or false.
     */
    public void setIsFirstActive(int isFirstActive) {
        this.isFirstActive = isFirstActive;
    }
}
