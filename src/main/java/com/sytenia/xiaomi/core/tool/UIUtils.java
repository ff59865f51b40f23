/*
 * Screen width in pixels, read from the display metrics of the Context's resources.
 */
package com.sytenia.xiaomi.core.tool;

import android.content.Context;

public class UIUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
