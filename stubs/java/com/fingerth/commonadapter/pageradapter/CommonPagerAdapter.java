/*
 * Stand-in for fingerth CommonAdapter (a JitPack library that no registry serves):
 * pageradapter.CommonPagerAdapter, a ViewPager adapter that inflates one layout per page and
 * hands the page's holder and item to convert.
 */
package com.fingerth.commonadapter.pageradapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonPagerAdapter<T> extends PagerAdapter {

    public Context context;
    public List<T> mDatas;
    private final int layoutId;

    public CommonPagerAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(PagerHolder holder, int position, T item);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Page positions past the list (see UnlimitedSlidePagerAdapter) wrap round to its start. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(layoutId, container, false);
        int index = position % mDatas.size();
        convert(new PagerHolder(view), index, mDatas.get(index));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
