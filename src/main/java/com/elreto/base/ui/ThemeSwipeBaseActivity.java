package com.elreto.base.ui;

import com.jude.swipbackhelper.activity.SwipeBaseActivity;

/**
 * 可右滑返回的Activity基类，页面基类ABLENavigationActivity、ABLENoBackActivity等都继承它；
 * 右滑返回及其回调onEdgeTouch()、onScrollToClose()由SwipeBaseActivity提供
 */
public abstract class ThemeSwipeBaseActivity extends SwipeBaseActivity {
}
