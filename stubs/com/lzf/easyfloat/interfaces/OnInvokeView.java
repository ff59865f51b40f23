/* Small replacement for the EasyFloat library's view hook (not served by a registry here): gets the inflated float view. */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {

    void invoke(View view);
}
