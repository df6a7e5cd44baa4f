/*
 * Template for activities: onCreate sets the layout from getLayoutId and then calls initView and
 * initData in that order. initData can therefore use the views bound in initView.
 */
package com.elreto.base.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Activity基类：先设置布局，再初始化控件，最后初始化数据
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }
}
