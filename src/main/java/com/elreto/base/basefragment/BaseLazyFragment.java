/*
 * Base fragment that inflates the layout a subclass names, then runs the subclass's setup after
 * deciding when to apply the immersion status bar. With lazy mode on, the bar waits until the
 * fragment both has its view and is visible to the user, whichever of onViewCreated and
 * setUserVisibleHint comes last. With lazy mode off, the bar is applied as soon as the view is
 * created. The flags isUserVisible, pendingLoad and isPrepared are shared between these callbacks,
 * and showing a hidden fragment again reapplies a bar that already exists.
 */
package com.elreto.base.basefragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseLazyFragment extends Fragment {

    protected Activity activity;
    protected View rootView;
    /**
     * Mirrors the fragment's user-visible hint; setUserVisibleHint updates it and onViewCreated
     * refreshes it.
     */
    protected boolean isUserVisible;
    /**
     * Set true when the view is created in lazy mode, and cleared by checkLazyLoad once the
     * fragment is visible.
     */
    protected boolean pendingLoad;
    /**
     * Becomes true only in lazy-mode onViewCreated, so checkLazyLoad cannot apply the bar before a
     * view exists.
     */
    protected boolean isPrepared;
    /**
     * Stays null until initImmersionBar runs, which in lazy mode may never happen if the fragment
     * is never shown.
     */
    protected ImmersionBar immersionBar;

    /**
     * 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /***
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it, so the flag matches the Fragment's own
        // state.
        if (getUserVisibleHint()) {
            this.isUserVisible = true;
            onUserVisible();
        } else {
            this.isUserVisible = false;
            this.onUserInvisible();
        }
    }

    protected void onUserVisible() {
        checkLazyLoad();
    }

    protected void onUserInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity; onViewCreated
        // dereferences this field.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment itself adds the returned view to the
        // container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    /**
     * 重新显示时再次应用沉浸式状态栏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The null check covers a fragment whose bar was never created, for example a lazy
            // page that was never visible.
            if (immersionBar != null) {
                immersionBar.init();
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.v("mActivity", "mActivity: " + activity.getLocalClassName());
        // Sets the flags before checkLazyLoad so that a visible hint that arrived earlier, while
        // isPrepared was still false, is acted on now.
        if (isLazyLoadEnabled()) {
            pendingLoad = true;
            isPrepared = true;
            isUserVisible = getUserVisibleHint();
            checkLazyLoad();
        } else if (isImmersionEnabled()) {
            initImmersionBar();
        }
        // Both setup hooks run after the bar step, in lazy and non-lazy mode alike.
        initView();
        initListeners();
    }

    /**
     * 是否开启懒加载
     */
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    protected boolean isImmersionEnabled() {
        return true;
    }

    protected void initListeners() {

    }


    /**
     * Applies the bar only when isUserVisible and isPrepared both hold. For example, an off-screen
     * ViewPager page has a false hint at view creation and gets no bar; a later
     * setUserVisibleHint(true) arrives here with isPrepared already true and applies it. Each
     * later visible hint applies the bar again.
     */
    private void checkLazyLoad() {
        if (isUserVisible && pendingLoad) {
            pendingLoad = false;
        }
        if (this.isUserVisible && this.isPrepared) {
            if (isImmersionEnabled()) {
                initImmersionBar();
            }
        }
    }

    protected abstract void initView();

    /**
     * Keeps the bar in a field so onHiddenChanged can reinitialise it, and configures it before
     * init applies it.
     */
    protected void initImmersionBar() {
        ImmersionBar i = ImmersionBar.with(this);
        this.immersionBar = i;
        i.navigationBarWithKitkatEnable(false);
        i.init();
    }
}
