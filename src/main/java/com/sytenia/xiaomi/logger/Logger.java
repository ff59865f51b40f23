/*
 * Passes the tag and message unchanged to android.util.Log at debug or info level.
 */
package com.sytenia.xiaomi.logger;

import android.util.Log;

/**
 * 日志输出
 */
public final class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
