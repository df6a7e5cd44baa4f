/*
 * Shows a paged category banner with a row of indicator dots and a timed auto-advance.
 * setLayoutModuleType gives the banner list to CategoryFourthPageAdapter, jumps without animation
 * to the adapter's start position, builds one dot per banner and registers this view as the page
 * listener, so onPageSelected can move the selected dot. A Handler steps the pager one page
 * forward each time message 0 arrives, 3000 ms after it is posted. The first post happens in
 * setLayoutModuleType; it is cancelled on detach and rearmed on reattach. pageCount, startPosition
 * and adapter are shared by binding, dot selection and the auto-scroll step, so
 * setLayoutModuleType has to run before any page event or timer tick.
 */
package com.elreto.ui.main.fragment.view;

import com.elreto.ui.main.fragment.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elreto.base.model.category.CategoryBSXBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.ui.main.fragment.adapter.category.CategoryFourthPageAdapter;

/**
 * Category banner
 */

public class CategoryFourthBannerView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * view pager
     */
    private ViewPager viewPager;
    /**
     * indicator points
     */
    private LinearLayout pointGroup;

    /**
     * page count
     */
    private int pageCount;
    /**
     * auto scroll not started yet
     */
    private boolean autoPlayPending = true;
    /**
     * init location
     */
    private int startPosition;
    /**
     * banner adapter
     */
    private CategoryFourthPageAdapter adapter;

    public CategoryFourthBannerView(Context context) {
        super(context);
        initView();
    }


    /**
     * Inflates the layout into this view itself and keeps the dot row hidden; the row only becomes
     * visible in initPoints when there is more than one page.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_category_fourth_banner, this);
        viewPager = view.findViewById(R.id.banner_vp);
        pointGroup = view.findViewById(R.id.banner_point_group);
        pointGroup.setVisibility(INVISIBLE);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * point style
     *
     * @param i Position
     */
    @Override
    public void onPageSelected(int i) {
        int count = pointGroup.getChildCount();
        for (int j = 0; j < count; j++) {
            pointGroup.getChildAt(j).setSelected(false);
        }
        // Pages are mapped onto dots by modulo, so adapter positions past the banner count still
        // pick a dot; with 3 banners, position 7 selects dot 1. pageCount is set in
        // setLayoutModuleType before this listener is registered.
        pointGroup.getChildAt(i % pageCount).setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Rebuilds the dot row from scratch, so rebinding does not duplicate dots. Each dot is an 8 dp
     * square, every dot after the first gets an 8 dp left gap, and dot 0 starts selected.
     */
    private void initPoints() {
        int pointSize = ABLEStaticUtils.dp2px(getContext(), 8);
        if (pageCount > 1) {
            pointGroup.setVisibility(VISIBLE);
        }
        pointGroup.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.point_style);
            if (i == 0) {
                view.setSelected(true);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
            if (i > 0) {
                params.leftMargin = pointSize;
            }
            view.setLayoutParams(params);
            pointGroup.addView(view);
        }
    }


    public void setLayoutModuleType(CategoryBSXBean.BannerBean bannerData) {
        adapter = new CategoryFourthPageAdapter(getContext(), bannerData.bannerList);
        viewPager.setAdapter(adapter);
        // pageCount is the banner list size, kept separate from adapter.getCount(), which the
        // handler uses as its wrap limit.
        pageCount = bannerData.bannerList.size();
        startPosition = adapter.getStartPosition();
        viewPager.setCurrentItem(startPosition, false);
        initPoints();
        viewPager.addOnPageChangeListener(this);
        // start auto scroll only once
        if (pageCount > 1 && autoPlayPending) {
            // autoPlayPending lets only the first bind post a step, so rebinding does not stack a
            // second 3-second loop; later restarts happen only in onAttachedToWindow.
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
            autoPlayPending = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop after a detach, removing any pending message first so a single timer
        // runs. Before the first bind with more than one banner, autoPlayPending is still true and
        // nothing is posted.
        if (pageCount > 1 && !autoPlayPending) {
            autoScrollHandler.removeMessages(0);
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step so the pager stops advancing while off screen; since no message
        // is delivered, the finally block cannot repost.
        autoScrollHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * auto scroll
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only what value this class posts or removes.
            if (msg.what == 0) {
                try {
                    // Advances one page from the current item; when the next position is greater
                    // than adapter.getCount() it jumps to startPosition instead, e.g. with a count
                    // of 100 and current item 100, position 101 becomes startPosition.
                    int lastPosition = viewPager.getCurrentItem();
                    int position = lastPosition + 1;
                    if (position > adapter.getCount()) {
                        position = startPosition;
                    }
                    viewPager.setCurrentItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Reposts from finally so the three-second loop keeps running even if a step
                    // throws; the pending message is removed when the view is detached.
                    autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
                }
            }
        }
    };
}
