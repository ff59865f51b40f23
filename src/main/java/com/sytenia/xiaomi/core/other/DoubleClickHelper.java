/*
 * Reports whether this call came within 1500 ms of the previous one, using one static timestamp
 * shared by every caller.
 */
package com.sytenia.xiaomi.core.other;

import android.os.SystemClock;

/**
 * 双击判断工具
 */
public final class DoubleClickHelper {

    /** 两次点击的最大间隔 */
    private static final long TIME_INTERVAL = 1500;

    private static long sLastClickTime;

    /**
     * 上一次调用在间隔之内时为 true
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        // Example: calls at 1000, 2000 and 4000 ms of uptime return false, true, false.
        boolean doubleClick = sLastClickTime > 0 && now - sLastClickTime < TIME_INTERVAL;
        sLastClickTime = now;
        return doubleClick;
    }
}
