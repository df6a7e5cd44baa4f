/*
 * Renders the home-page banner module: a ViewPager filled by HomeBannerAdapter, a row of indicator
 * dots, and a Handler that advances the pager one page each time message 0 arrives, 3000 ms after
 * it is posted. bindBannerData first sizes the root to the screen width times the banner type's
 * scale, plus the bottom margin. Then, only when banner data is present, it binds the adapter,
 * jumps to its start position, builds the dots and registers this view as the page listener. The
 * timer starts once from bindBannerData, stops on detach and resumes on attach. It shares
 * pageCount, startPosition and adapter with the page callbacks.
 */
package com.elreto.ui.main.fragment.view;

import com.elreto.ui.main.fragment.R;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elreto.base.model.setting.HomeLayoutDataBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.ui.main.fragment.adapter.HomeBannerAdapter;
import com.elreto.ui.main.fragment.view.click.ItemActionListener;

/**
 * Home Banner
 */
public class HomeBannerView extends FrameLayout implements ViewPager.OnPageChangeListener {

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
    private HomeBannerAdapter adapter;
    /**
     * inflate with this as parent attaches the layout and returns this view itself, so rootView is
     * the banner view that bindBannerData resizes and pads.
     */
    private View rootView;

    public HomeBannerView(@NonNull Context context) {
        super(context);
        initView();
    }


    private void initView() {
        rootView = View.inflate(getContext(), R.layout.view_home_banner, this);
        viewPager = rootView.findViewById(R.id.banner_vp);
        pointGroup = rootView.findViewById(R.id.banner_point_group);
        // The dots stay hidden until initPoints finds more than one page.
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
        // Modulo maps any adapter position onto a dot; with 4 banners, position 9 selects dot 1.
        // pageCount is set before this listener is registered.
        pointGroup.getChildAt(i % pageCount).setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Clears and rebuilds the dots so rebinding does not add extra ones. Each dot is an 8 dp
     * square with an 8 dp left gap after the first, and dot 0 starts selected.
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


    /**
     * bind adapter
     *
     * @param data Home Banner Data
     * @param listener Click listener
     */
    public void bindBannerData(HomeLayoutDataBean.LayoutModuleType data, ItemActionListener listener) {
        // Height is the screen width times the banner type's scale plus the bottom margin in
        // pixels; e.g. a 1080 px screen, scale 0.5 and a 10 dp margin at density 3 give 540 + 30 =
        // 570 px. The cast requires the context to be an Activity.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ABLEStaticUtils.getSysWidth((Activity) getContext()) * data.bannerType.getScale()) + ABLEStaticUtils.dp2px(getContext(), data.getMarginBottom())));
        // The same margin becomes bottom padding, so the pager ends above the gap already counted
        // in the height.
        rootView.setPadding(0, 0, 0, ABLEStaticUtils.dp2px(getContext(), data.getMarginBottom()));
        // With null or empty banner data, the view is still sized but gets no adapter, dots or
        // timer.
        if (null != data.bannerData && data.bannerData.size() > 0) {
            adapter = new HomeBannerAdapter(getContext(), data.bannerData, listener);
            viewPager.setAdapter(adapter);
            // pageCount is the real banner count, used by the dot modulo; the handler wraps on
            // adapter.getCount() instead.
            pageCount = data.bannerData.size();
            startPosition = adapter.getStartPosition();
            viewPager.setCurrentItem(startPosition, false);
            initPoints();
            viewPager.addOnPageChangeListener(this);
            // start auto scroll only once
            if (data.bannerData.size() > 1 && autoPlayPending) {
                // Only the first bind with more than one banner posts a step; clearing
                // autoPlayPending stops later binds from stacking a second loop.
                autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
                autoPlayPending = false;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check keeps a reattach from adding a second pending step. The loop
        // resumes only after a bind has started it, which needs more than one banner.
        if (!autoPlayPending && !autoScrollHandler.hasMessages(0)) {
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending step stops the loop while detached, because the repost in finally
        // only runs when a message is handled.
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
            // Message 0 is the only what value posted or removed by this class.
            if (msg.what == 0) {
                try {
                    // Steps one page forward; when the next position is greater than
                    // adapter.getCount() it goes back to startPosition, e.g. count 50, current 50,
                    // next 51 becomes startPosition.
                    int lastPosition = viewPager.getCurrentItem();
                    int position = lastPosition + 1;
                    if (position > adapter.getCount()) {
                        position = startPosition;
                    }
                    viewPager.setCurrentItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Reposting from finally keeps the loop alive after a failed step; the message
                    // is removed when the view is detached.
                    autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
                }
            }
        }
    };
}
