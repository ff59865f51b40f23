/*
 * Fades a View to alpha 0 over the given milliseconds, then sets it GONE; alpha stays at 0
 * afterwards, so making the view visible again also needs the alpha reset.
 */
package com.sytenia.xiaomi.core.other;

import android.view.View;

/**
 * 简单动画工具
 */
public final class SimpleAnimationHelper {

    /**
     * 在 duration 毫秒内淡出，结束后隐藏
     */
    public static void disappearAnimation(View view, long duration) {
        view.animate()
                .alpha(0f)
                .setDuration(duration)
                .withEndAction(() -> view.setVisibility(View.GONE))
                .start();
    }
}
