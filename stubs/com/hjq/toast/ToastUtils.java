/* Small replacement for the ToastUtils library (not served by a registry here): init keeps the application and style, setToastInterceptor the interceptor. */
package com.hjq.toast;

import android.app.Application;

import com.hjq.toast.style.ToastBlackStyle;

public final class ToastUtils {

    private static Application sApplication;
    private static ToastBlackStyle sStyle;
    private static ToastInterceptor sInterceptor;

    private ToastUtils() {
    }

    public static void init(Application application, ToastBlackStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static void setToastInterceptor(ToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }
}
