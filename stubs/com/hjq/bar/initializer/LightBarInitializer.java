/*
 * Small replacement for the TitleBar library's light style (not served by a registry here): the
 * background, back icon and title view a TitleBar is built from.
 */
package com.hjq.bar.initializer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

public class LightBarInitializer {

    public Drawable getBackgroundDrawable(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    public Drawable getBackIcon(Context context) {
        return null;
    }

    protected TextView createTextView(Context context) {
        return new TextView(context);
    }

    /**
     * The title view: dark, centred text.
     */
    public TextView getTitleView(Context context) {
        TextView title = createTextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF222222);
        title.setTextSize(18);
        title.setSingleLine();
        return title;
    }
}
