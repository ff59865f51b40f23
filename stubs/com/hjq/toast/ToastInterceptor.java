/* Small replacement for the ToastUtils library's interceptor (not served by a registry here): it lets every toast through. */
package com.hjq.toast;

public class ToastInterceptor {
}
