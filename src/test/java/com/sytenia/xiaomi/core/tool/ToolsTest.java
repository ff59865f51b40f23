/*
 * Checks two helpers. Md5Utils.md5 must give the lowercase hex digest of a string's UTF-8 bytes,
 * or an empty string for null or empty input. StringUtils must treat null, empty and the word
 * "null" as not available.
 */
package com.sytenia.xiaomi.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void md5IsLowercaseHexOfTheUtf8Bytes() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        // This non-ASCII input gives a different digest if the string is hashed as bytes in any
        // charset other than UTF-8.
        assertEquals("2c6adb9d5832dac2b93e9405435a6022", Md5Utils.md5("中文游戏"));
        assertEquals("", Md5Utils.md5(null));
        assertEquals("", Md5Utils.md5(""));
    }

    @Test
    public void nullEmptyAndTheWordNullAreNotAvailable() {
        assertTrue(StringUtils.isAvailable("xiaomi"));
        assertFalse(StringUtils.isAvailable(null));
        assertTrue(StringUtils.isNotAvailable(""));
        assertTrue(StringUtils.isNotAvailable("null"));
    }
}
