/*
 * ABLENavigationActivity hides the more menu for these subclasses, so the jump callbacks do
 * nothing.
 */
package com.elreto.base.ui;

/**
 * 普通窗口Activity的基类，不显示更多菜单，跳转方法为空实现
 */

public abstract class ABLENormalActivity extends ABLENavigationActivity {

    @Override
    protected void startToMain(int isToCart) {

    }

    @Override
    protected void startToCart() {

    }

    @Override
    protected void startToNews() {

    }
}
