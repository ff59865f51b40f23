/* Small replacement for the ToastUtils library's black toast style (not served by a registry here). */
package com.hjq.toast.style;

import android.content.Context;

public class ToastBlackStyle {

    private final float mDensity;

    public ToastBlackStyle(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public int getCornerRadius() {
        return (int) (8 * mDensity);
    }
}
