/*
 * Shows coupons in a three-tab pager whose tab titles (unused, used, expired) and heading come
 * from the language store. Each bus event that signals changed data or language rebuilds the pager
 * adapter through checkLazyLoad, which reselects the tab the user last viewed. When the "action"
 * argument is "activity", the coupon header is hidden and the immersion bar setup is skipped.
 * Coupon item taps go to the abstract onCouponItemClick, and using a coupon whose hasPos is 1
 * opens a QR code dialog.
 */
package com.elreto.ui.main.fragment.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.event.CouponListRefreshEvent;
import com.elreto.base.event.CouponUpdateEvent;
import com.elreto.base.event.LanguageChangeEvent;
import com.elreto.base.event.RefreshEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.model.member.CouponV5Bean;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.dialog.UseCouponQrCodeUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.adapter.coupon.CouponAdapter;
import com.elreto.ui.main.fragment.adapter.coupon.CouponItemAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLECouponFragment extends ABLEBaseFragment implements CouponItemAdapter.CouponActionListener {

    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Launch mode read from the arguments; the value "activity" hides the header and skips the
     * title bar styling.
     */
    public String action;
    /**
     * Index of the last selected page (0 to 2), kept across adapter rebuilds so a refresh returns
     * the user to the same tab.
     */
    private int currentTab = 0;

    private String[] tabTitles;

    TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // With no arguments bundle this throws, the exception is caught, and action stays
            // null, so the fragment runs in its normal mode.
            action = getArguments().getString("action");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        // Paired with the unregister in onDestroyView, so the subscribers are registered only
        // while the view exists.
        EventBus.getDefault().register(this);
        return R.layout.able_fragment_coupon;
    }


    @Subscribe
    public void onEvent(StringValueHolder2 event) {
        checkLazyLoad();
    }


    @Override
    protected void initImmersionBar() {
        if (TextUtils.equals("activity", action))
            return;
        super.initImmersionBar();
        styleCartTitlebar((TitlebarFrameLayout) rootView.findViewById(R.id.public_title_layout));
    }


    @Override
    protected void initView() {

        if (TextUtils.equals("activity", action)) {
            rootView.findViewById(R.id.coupon_head_layout).setVisibility(View.GONE);
        }


        titleView = (TextView) rootView.findViewById(R.id.cart_fragment_head_title);


        tabLayout = (TabLayout) rootView.findViewById(R.id.coupon_tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(2);
        RelativeLayout couponRoot = (RelativeLayout) rootView.findViewById(R.id.coupon_view_root);
        // Titles must be built before checkLazyLoad, because the adapter it creates takes the
        // tabTitles array; titleView is looked up earlier for the same reason, since initTabTitles
        // sets its text.
        initTabStyle();
        initTabTitles();
        checkLazyLoad();
    }

    /**
     * Replaces the pager adapter with a new one built from the current titles, relinks the tab
     * strip to it and jumps without animation to currentTab; e.g. if the user was on "Used" (1)
     * when a refresh event arrives, the new adapter opens on "Used" again.
     */
    private void checkLazyLoad() {


        CouponAdapter adapter = new CouponAdapter(getContext(), tabTitles, this);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(currentTab, false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentTab up to date so the next rebuild restores this page.
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabStyle() {
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        tabLayout.setTabTextColors(Color.GRAY, Color.parseColor(AppInfoUtils.getButtonColor()));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initTabTitles() {
        titleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "coupon"));
        tabTitles = new String[]{
                LanguageDaoUtils.getStrByFlag(getContext(), "Unused"),
                LanguageDaoUtils.getStrByFlag(getContext(), "Used"),
                LanguageDaoUtils.getStrByFlag(getContext(), "Expired")};
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }


    @Subscribe
    public void onEvent(RefreshEvent event) {
        checkLazyLoad();

    }

    @Subscribe
    public void onEvent(CouponListRefreshEvent event) {
        checkLazyLoad();
    }


    @Subscribe
    public void onEvent(LanguageChangeEvent event) {
        // Titles are rebuilt first so the new adapter shows the translated tab text.
        initTabTitles();
        checkLazyLoad();
    }

    @Subscribe
    public void onEvent(CouponUpdateEvent event) {
        checkLazyLoad();
    }


    @Override
    public void onUseCoupon(final CouponV5Bean.CouponItems item) {
        // 显示二维码
        if (item.hasPos == 1) {
            UseCouponQrCodeUtils.getInstance().showConfirmDialog(getActivity(), item.barcode);
        } else {
            TextUtils.isEmpty(item.giftGiveUrl);
        }
    }

    @Override
    public void onCouponAction(CouponV5Bean.CouponItems item, int pageType) {
        // Passes the item and the page type through unchanged to the subclass.
        onCouponItemClick(item, pageType);
    }


    public abstract void onCouponItemClick(CouponV5Bean.CouponItems item, int type);
}
