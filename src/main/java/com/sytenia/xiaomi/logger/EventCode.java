/*
 * Int event codes for heartbeat reports, 1xxx for common app events and 2xxx for app-open ad
 * callbacks, plus one id per process run.
 */
package com.sytenia.xiaomi.logger;

import java.util.UUID;

/**
 * 心跳上报的事件码
 */
public final class EventCode {

    /** 打开应用 */
    public static final int Event_Common_AppOpen = 1001;
    /** 同意用户协议 */
    public static final int Event_Common_Agreement = 1002;
    /** 开屏广告：请求加载 */
    public static final int SDKCallback_AppOpen_OnAdLoaded_TotalEvent = 2001;
    /** 开屏广告：展示 */
    public static final int SDKCallback_AppOpen_OnAdDisplayedEvent = 2002;
    /** 开屏广告：点击 */
    public static final int SDKCallback_AppOpen_OnAdClickedEvent = 2003;
    /** 开屏广告：关闭 */
    public static final int SDKCallback_AppOpen_OnAdHiddenEvent = 2004;
    /** 开屏广告：加载失败 */
    public static final int SDKCallback_AppOpen_OnAdLoadFailedEvent = 2005;

    /** 本次进程的会话 id */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    /**
     * The UUID is generated once, when the class is initialized, so every call in a process
     * returns the same value and a restart gives a new one.
     */
    public static String getSessionId() {
        return SESSION_ID;
    }
}
