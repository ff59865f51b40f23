/*
 * Small replacement for the TitleBar library's view (not served by a registry here): a bar with
 * the default initializer's background, its back icon at the start and a centred title.
 */
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.bar.initializer.LightBarInitializer;

public class TitleBar extends FrameLayout {

    private static LightBarInitializer sInitializer = new LightBarInitializer();

    private final TextView mTitleView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setBackground(sInitializer.getBackgroundDrawable(context));

        ImageView back = new ImageView(context);
        back.setImageDrawable(sInitializer.getBackIcon(context));
        back.setScaleType(ImageView.ScaleType.CENTER);
        addView(back, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = sInitializer.getTitleView(context);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
    }

    public static void setDefaultInitializer(LightBarInitializer initializer) {
        sInitializer = initializer;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }
}
