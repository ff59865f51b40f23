/*
 * Reads two device traits from a Context: the active network, mapped to one of the four
 * CONNECTION_* codes, and whether the screen size class is large or bigger.
 */
package com.sytenia.xiaomi.core.other;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 设备信息工具
 */
public final class DeviceHelper {

    /** 网络类型：未知或无网络 */
    public static final int CONNECTION_UNKNOWN = 0;
    /** 网络类型：以太网 */
    public static final int CONNECTION_ETHERNET = 1;
    /** 网络类型：WiFi */
    public static final int CONNECTION_WIFI = 2;
    /** 网络类型：移动网络 */
    public static final int CONNECTION_CELLULAR = 3;

    /**
     * 当前网络类型
     */
    @SuppressWarnings("deprecation")
    public static int getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled the same as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return CONNECTION_UNKNOWN;
        }
        // Connected transports other than the three listed, for example Bluetooth or VPN, also end
        // as CONNECTION_UNKNOWN, so 0 can mean offline or another type.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return CONNECTION_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return CONNECTION_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return CONNECTION_CELLULAR;
            default:
                return CONNECTION_UNKNOWN;
        }
    }

    /**
     * 是否平板（屏幕尺寸为 large 及以上）
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits of screenLayout, whose values rise small 1, normal 2,
        // large 3, xlarge 4, so large and xlarge give true and undefined (0) gives false.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
