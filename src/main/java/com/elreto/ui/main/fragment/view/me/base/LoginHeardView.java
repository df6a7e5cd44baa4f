/*
 * Abstract FrameLayout base for member-page headers. Each of its three constructors calls
 * initView, so a subclass builds its views during superclass construction, before its own fields
 * are initialized and its constructor body runs.
 */
package com.elreto.ui.main.fragment.view.me.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 说明 我的 顶部的内 的基类
 */
public abstract class LoginHeardView extends FrameLayout {



    public LoginHeardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LoginHeardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoginHeardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public abstract void initView();

    public abstract void refreshTexts();

    public abstract void refreshMemberInfo();

    public abstract void refreshLoginState();

    public abstract void reset();

    /**
     * Supplies the listener that receives the header's click events.
     */
    public abstract void setCallBack(LoginHeardListener CallBack);

}
