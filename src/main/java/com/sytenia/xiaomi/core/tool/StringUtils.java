/*
 * Treats null, the empty string and the literal text "null" as not available; isAvailable simply
 * negates that test.
 */
package com.sytenia.xiaomi.core.tool;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isAvailable(String content) {
        return !isNotAvailable(content);
    }

    public static boolean isNotAvailable(String content) {
        return TextUtils.isEmpty(content) || content.equals("null");
    }

}
