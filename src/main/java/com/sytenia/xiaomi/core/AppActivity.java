/*
 * Base Activity whose onCreate sets the content view from getLayoutId before calling initView and
 * then initData, so the views exist when initView looks them up and are ready when initData fills
 * them.
 */
package com.sytenia.xiaomi.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity 基类：设置布局，然后依次调用 initView 和 initData
 */
public abstract class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    /**
     * 获取布局 ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();
}
