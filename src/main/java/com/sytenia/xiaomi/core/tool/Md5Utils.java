/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters; null or empty input yields "".
 */
package com.sytenia.xiaomi.core.tool;

import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;

/**
 * MD5工具类
 */
public final class Md5Utils {

    private static final String TAG = Md5Utils.class.getSimpleName();

    /**
     * MD5
     */
    public static String md5(final String text) {
        if(TextUtils.isEmpty(text)){
            return "";
        }
        final char[] hexDigits =
                new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
                        'e', 'f' };
        try {
            byte[] data = text.getBytes("UTF-8");
            final MessageDigest messageDigest = MessageDigest.getInstance("md5");
            messageDigest.update(data);
            final byte[] digestBytes = messageDigest.digest();

            int k = 0;
            final char[] hexChars = new char[digestBytes.length * 2];
            for (byte byte0 : digestBytes) {
                // Each byte fills two chars, high nibble first. The & 0xf drops sign-extended
                // bits, so byte 0xAB (-85) becomes 'a' then 'b'.
                hexChars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                hexChars[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(hexChars);
        } catch (Throwable throwable) {
            Log.e(TAG, throwable.getMessage());
        }
        return text;
    }

}
