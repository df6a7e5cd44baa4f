/*
 * Shows orders in a tab strip bound to a pager, with one tab per localized status title, and opens
 * on the tab index passed in the "orderState" extra. When an OrderDeletedEvent arrives over
 * EventBus, the tabs and adapter are rebuilt and the pager returns to the last position recorded
 * by the page listener. The screen is registered on EventBus from the end of onCreate until
 * onDestroy.
 */
package com.elreto.ui.member.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.elreto.base.event.ActivityRefHolder;
import com.elreto.base.event.OrderDeletedEvent;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.R;
import com.elreto.ui.member.adapter.OrderListPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLEOrderListActivity
        extends ABLENavigationActivity
        implements ViewPager.OnPageChangeListener {
    private String[] titles;
    private int orderState;
    TabLayout tabLayout;
    ViewPager viewPager;

    // Rebuilds the tabs, staying on the page that was last scrolled to
    @Subscribe
    public void onEvent(OrderDeletedEvent event) {
            orderState = currentPosition;
            setupTabs();
    }

    @Subscribe
    public void onEvent(ActivityRefHolder holder) {
        // More than one activity can be registered for this event; only the one the holder points
        // at reacts.
        if (this == holder.activity) {
            startToCart();
        }
    }

    private void setupTabs() {
        tabLayout.setTabTextColors(Color.GRAY, Color.parseColor(AppInfoUtils.getButtonColor()));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        tabLayout.setTabMode(0);
        // A fresh adapter is built on each call, so all pages are recreated from the current
        // titles.
        OrderListPagerAdapter adapter = new OrderListPagerAdapter(this, titles);
        // ViewPager treats limits below one as its default of one; onPageScrolled raises the limit
        // later.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // The jump is not animated, and orderState must be a valid index into titles, from 0 to 4.
        viewPager.setCurrentItem(orderState, false);
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);
        setLang();
        setNavigationBar(findViewById(R.id.public_title_layout), getIntent().getStringExtra("title"));
        // Without the extra, the screen opens on index 1, the "Unpaid" title.
        orderState = getIntent().getIntExtra("orderState", 1);
        setupTabs();
    }

    private void setLang() {
        titles = new String[]{
                LanguageDaoUtils.getStrByFlag(this, "Complete"),
                LanguageDaoUtils.getStrByFlag(this, "Unpaid"),
                LanguageDaoUtils.getStrByFlag(this, "Tobeshipped"),
                LanguageDaoUtils.getStrByFlag(this, "Deliveryof"),
                LanguageDaoUtils.getStrByFlag(this, "OrderCompleted")
        };
    }

    private int offscreenPageLimit = 0;

    // Keeps every page visited so far alive
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The limit only grows. Scrolling to position 3 sets it to 3, and going back to 1 leaves
        // it at 3, so pages that were already built are kept.
        if (offscreenPageLimit < position) {
            offscreenPageLimit = position;
            viewPager.setOffscreenPageLimit(offscreenPageLimit);
        }
        currentPosition = position;
    }

    private int currentPosition;

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public abstract void openPayment(String orderMoney, String orderId, String orderNo);
    public abstract void openOrderPage(String flag);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_order_list);
        initViews();
        // Registration comes after initViews, so the event handlers never run before the tab views
        // exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
