/*
 * An abstract base for the member page that wires the shared behaviour and leaves layout, header
 * and screen navigation to subclasses through abstract hooks. initView finds the views, takes the
 * header from checkLazyLoad, creates the order-tips presenter, builds and fills the modules, then
 * subscribes to EventBus. Each onResume redraws the header and either asks the presenter for a
 * member check and fresh tips or clears the tips when nobody is logged in. The presenter's answers
 * return through onMemberChecked and onTipsLoaded. Every tap, whether a button, a grid cell or a
 * list row, ends in one open hook, with a login gate in front of member-only targets.
 */
package com.elreto.ui.main.fragment.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.event.LanguageChangeEvent;
import com.elreto.base.event.MemberInfoUpdatedEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.model.MeModuleV5;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.OrderTipsBean;
import com.elreto.ui.main.fragment.ordertips.OrderTipsPresenter;
import com.elreto.ui.main.fragment.ordertips.OrderTipsPresenterImpl;
import com.elreto.ui.main.fragment.ordertips.OrderTipsView;
import com.elreto.ui.main.fragment.view.me.base.LoginHeardListener;
import com.elreto.ui.main.fragment.view.me.base.LoginHeardView;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The "me" page: a login header, the order block and the modules of GetMeModuleV5. The variants
 * give the layout, the header and the module list; this class turns each tap into the hook of the
 * module's typeEnum and keeps the order-count badges (orderTips) of a logged-in member.
 */
public abstract class BaseMeFragmentV4 extends ABLEBaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, CommonRecyclerAdapter.OnItemClickListener<MeModuleV5.ModuleListBean>,
        LoginHeardListener, OrderTipsView {

    /**
     * Grid taps index data.moduleList by position, so this list must hold the same modules, in the
     * same order, as the grid's cells.
     */
    protected MeModuleV5 meModule;

    /**
     * Null while logged out, otherwise the last bean from onTipsLoaded; updateMeModules draws the
     * badges from it.
     */
    protected OrderTipsBean orderTips;

    protected LoginHeardView loginHeaderView;

    /**
     * Shown by a variant once the list scrolls past the header.
     */
    protected ImageView topBgImageView;

    /**
     * Built in initView with this fragment as its view, so its results come back through
     * onTipsLoaded and onMemberChecked.
     */
    private OrderTipsPresenter tipsPresenter;

    public abstract int getLayoutId2();

    /**
     * @return the login header of this variant
     */
    public abstract LoginHeardView checkLazyLoad();

    /**
     * Reloads meModule and rebuilds the module views.
     */
    public abstract void refreshModules();

    /**
     * Shows orderTips.
     */
    public abstract void updateMeModules();

    /**
     * Finds the module views; runs once, before the first refreshModules.
     */
    public abstract void initModuleList();

    protected abstract void openOrderList(int orderState, String title);

    protected abstract void openCoupons(String title);

    protected abstract void openBrowseHistory(String title);

    public abstract void openWebPage(String title, String url);

    protected abstract void openReceipts(String title);

    protected abstract void openStore(String title);

    protected abstract void openShippingAddress(String title);

    protected abstract void openProfile(String title);

    protected abstract void openMembershipCard(String title);

    protected abstract void openNews(String title);

    protected abstract void openMyCollect(String title);

    public abstract void openCouponCenter(String title);

    protected abstract void requireLogin();

    protected abstract void openSettings();

    protected abstract void openMessages(String title);

    @Override
    protected int getLayoutId() {
        return getLayoutId2();
    }

    @Override
    protected void initView() {
        topBgImageView = rootView.findViewById(R.id.top_bg_iv2);
        rootView.findViewById(R.id.myself_head_btn_setting).setOnClickListener(this);
        // The header must exist before setCallBack here and before onResume and the event handlers
        // use it.
        loginHeaderView = checkLazyLoad();
        loginHeaderView.setCallBack(this);
        tipsPresenter = new OrderTipsPresenterImpl(this);
        initModuleList();
        refreshModules();
        // EventBus refuses a second register of the same subscriber, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A login or logout (the member id it carries) shows at once.
     */
    @Subscribe
    public void onEvent(StringValueHolder2 event) {
        loginHeaderView.refreshLoginState();
        loginHeaderView.refreshMemberInfo();
    }

    /**
     * The profile's new name or picture shows at once.
     */
    @Subscribe
    public void onEvent(MemberInfoUpdatedEvent event) {
        loginHeaderView.refreshMemberInfo();
    }

    /**
     * The modules were reloaded in the new language.
     */
    @Subscribe
    public void onEvent(LanguageChangeEvent event) {
        loginHeaderView.refreshTexts();
        refreshModules();
    }

    /**
     * Also run by the home tabs each time this tab is shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        loginHeaderView.refreshTexts();
        loginHeaderView.refreshLoginState();
        loginHeaderView.refreshMemberInfo();
        // Logged in means a non-empty stored member id.
        if (isLoggedIn()) {
            // Neither call changes the screen directly; the header and badges update when the
            // presenter calls back.
            tipsPresenter.checkMember(getActivity());
            tipsPresenter.loadTips(getActivity());
        } else {
            // Clearing the tips before the redraw stops a previous member's badge counts from
            // staying on screen after logout.
            orderTips = null;
            updateMeModules();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so a destroyed fragment gets no further events.
        EventBus.getDefault().unregister(this);
        // Guards the case where the fragment is destroyed before initView has set the header.
        if (loginHeaderView != null) {
            loginHeaderView.reset();
        }
    }

    private boolean isLoggedIn() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing id and a blank id both
        // count as logged out.
        return !TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(getActivity()));
    }

    @Override
    public void onTipsLoaded(boolean hasNewOrder, OrderTipsBean tipsBean) {
        // The new bean replaces the old one; only the bean is kept, and the redraw reads it from
        // orderTips.
        orderTips = tipsBean;
        updateMeModules();
    }

    @Override
    public void onMemberChecked(boolean isMember) {
        // A member check can change what the header shows, so both the login state and the member
        // info are redrawn.
        loginHeaderView.refreshLoginState();
        loginHeaderView.refreshMemberInfo();
    }

    @Override
    public void onLoginClick() {
        requireLogin();
    }

    @Override
    public void onMemberIconClick() {
        // An empty title is passed, as for the order buttons, so the subclass picks the page
        // title.
        openProfile("");
    }

    /**
     * The settings button and the order block; all but settings need a member.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Settings is tested first, so it opens even when logged out; every other id goes through
        // the login check.
        if (id == R.id.myself_head_btn_setting) {
            openSettings();
        } else if (!isLoggedIn()) {
            requireLogin();
        } else if (id == R.id.my_order_layout) {
            // The whole order block opens state 0; the four status layouts below map to states 1
            // to 4 in turn, and an unmatched id does nothing.
            openOrderList(0, "");
        } else if (id == R.id.myself_head_btn_order_weifukuan_layout) {
            openOrderList(1, "");
        } else if (id == R.id.myself_head_btn_order_daifahuo_layout) {
            openOrderList(2, "");
        } else if (id == R.id.myself_head_btn_order_songhuo_ing_layout) {
            openOrderList(3, "");
        } else if (id == R.id.myself_head_btn_order_ok_layout) {
            openOrderList(4, "");
        }
    }

    /**
     * A cell of the module grid.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the list index, so the third cell (position 2) opens
        // moduleList.get(2).
        openModule(meModule.data.moduleList.get(position));
    }

    /**
     * A row of the module list.
     */
    @Override
    public void onItemClick(int position, MeModuleV5.ModuleListBean data) {
        // A null row is ignored rather than routed.
        if (data != null) {
            openModule(data);
        }
    }

    /**
     * News, web pages, stores and the coupon centre are open to everyone; the other modules ask
     * for login first. An unknown typeEnum does nothing.
     */
    private void openModule(MeModuleV5.ModuleListBean module) {
        // A switch on a null String throws NullPointerException, so a missing typeEnum is turned
        // into "", which matches no case.
        String type = module.typeEnum == null ? "" : module.typeEnum;
        // Types handled here return before the login check; BuyCoupon falls through to
        // CouponCenter, so both open the same coupon centre.
        switch (type) {
            case ABLEStaticUtils.News:
                openNews(module.name);
                return;
            case ABLEStaticUtils.WebPage:
                openWebPage(module.name, module.webUrl);
                return;
            case ABLEStaticUtils.Shop:
                openStore(module.name);
                return;
            case ABLEStaticUtils.CouponCenter:
            case ABLEStaticUtils.BuyCoupon:
                openCouponCenter(module.name);
                return;
        }
        // Every type not matched above, including an unknown or empty one, reaches this check, so
        // a logged-out tap on it calls requireLogin.
        if (!isLoggedIn()) {
            requireLogin();
            return;
        }
        // With a member present, a type that none of these cases match ends here without opening
        // anything.
        switch (type) {
            case ABLEStaticUtils.OrderAll:
                // Opens the same list as the all-orders button (state 0), but titled with the
                // module's name.
                openOrderList(0, module.name);
                break;
            case ABLEStaticUtils.MyProfile:
                openProfile(module.name);
                break;
            case ABLEStaticUtils.Receipt:
                openReceipts(module.name);
                break;
            case ABLEStaticUtils.ShippingAddress:
                openShippingAddress(module.name);
                break;
            case ABLEStaticUtils.Coupon:
                openCoupons(module.name);
                break;
            case ABLEStaticUtils.MembershipCard:
                openMembershipCard(module.name);
                break;
            case ABLEStaticUtils.Message:
                openMessages(module.name);
                break;
            case ABLEStaticUtils.BrowseRecords:
                openBrowseHistory(module.name);
                break;
            case ABLEStaticUtils.MyCollect:
                openMyCollect(module.name);
                break;
        }
    }
}
