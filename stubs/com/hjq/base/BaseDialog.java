/* Small replacement for the AndroidProject base library's BaseDialog (not served by a registry here): a plain dialog without a title. */
package com.hjq.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
