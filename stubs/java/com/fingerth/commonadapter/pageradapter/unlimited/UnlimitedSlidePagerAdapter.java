/*
 * Stand-in for fingerth CommonAdapter (a JitPack library that no registry serves):
 * pageradapter.unlimited.UnlimitedSlidePagerAdapter, a CommonPagerAdapter whose pages go round
 * without end: with more than one item it has many times as many pages as items, page p showing
 * item p modulo the item count, and getStartPosition is a page in the middle that shows item 0.
 */
package com.fingerth.commonadapter.pageradapter.unlimited;

import android.content.Context;

import com.fingerth.commonadapter.pageradapter.CommonPagerAdapter;

import java.util.List;

public abstract class UnlimitedSlidePagerAdapter<T> extends CommonPagerAdapter<T> {

    private static final int ROUNDS = 1000;

    public UnlimitedSlidePagerAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    private int itemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getCount() {
        return itemCount() > 1 ? itemCount() * ROUNDS : itemCount();
    }

    public int getStartPosition() {
        return itemCount() > 1 ? itemCount() * (ROUNDS / 2) : 0;
    }
}
