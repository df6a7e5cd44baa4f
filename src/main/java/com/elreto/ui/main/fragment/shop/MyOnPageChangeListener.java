/*
 * Gives page-change listeners empty selection and scroll-state callbacks, so subclasses only
 * implement onPageScrolled.
 */
package com.elreto.ui.main.fragment.shop;

import android.support.v4.view.ViewPager;

public abstract class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
