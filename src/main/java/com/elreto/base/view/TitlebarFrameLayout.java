/*
 * Adds no drawing, measuring or state to FrameLayout; it only passes on the three standard
 * constructors.
 */
package com.elreto.base.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 页面顶部标题栏的容器(布局中的public_title_layout)；
 * 其中的返回键、标题、右侧按钮、搜索框等由各页面基类按id查找并按应用主题着色
 */
public class TitlebarFrameLayout extends FrameLayout {

    public TitlebarFrameLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * This two-argument form is the one used when the view is declared in a layout file.
     */
    public TitlebarFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitlebarFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
