/*
 * Builds the home screen's bottom menu from the cached app info modules and keeps its selection in
 * step with the tab controller from ABLEHomeActivity. loadMenuItems serves both initial setup and
 * refresh: each module of a recognised type becomes a HomeBtViewDetailBean plus one equal-width
 * HomeBottomItemView. setMenuSelected clears every item's isSelect flag, marks the chosen one,
 * rebinds the views and can also switch the fragment tab. initView finds the menu container, which
 * loadMenuItems needs. It also paints the bottom background from an image URL or a colour string,
 * and starts a device service when privacy data is cached.
 */
package com.elreto.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.elreto.base.event.MessageTabEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.server.AddDeviceService;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.BaseCacheUtil;
import com.elreto.base.util.GsonUtil;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.ui.main.bean.HomeBtViewDetailBean;
import com.elreto.ui.main.update.VersionView;
import com.elreto.ui.main.view.HomeBottomItemView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认首页界面
 */

public abstract class ABLEDefaultHomeActivity extends ABLEHomeActivity implements VersionView, HomeBottomItemView.OnItemClickListener {

    /**
     * Holds one HomeBottomItemView per menu item, and child i is always bound to menuItems.get(i).
     */
    public LinearLayout bottomMenuGroup; // 底部菜单组的容器

    /**
     * Null until loadMenuItems first runs, so onItemClick2 ignores clicks made before then.
     */
    private ArrayList<HomeBtViewDetailBean> menuItems;


    /**
     * A width of 0 with weight 1 gives every item an equal share of the row; with four items each
     * gets a quarter of the width.
     */
    private LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,  ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        return layoutParams;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.able_activity_custom_home;
    }

    @Override
    public void onItemClick2(HomeBtViewDetailBean element) {
        if (menuItems == null)
            return;

        // The tab shown before the click is remembered so other code can return to it, for example
        // after a login.
        lastSelectedPosition = fragmentSwitcher.currentIndex;

        // A membership card tapped with no stored member id opens login for that position, and the
        // selection below still runs.
        if (TextUtils.equals("MEMBERSHIPCARD", element.type) && TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this)))
            toLogin(element.position);

        setMenuSelected(element.position, true);
    }

    /**
     * 初始化底部菜单项
     */
    @Override
    public void initMenuItems() {
        loadMenuItems();
    }

    @Override
    public void refreshMenuItems() {
        loadMenuItems();
    }

    /**
     * 从logoV5填充menuItems
     */
    private void loadMenuItems() {
        // A new list is built on every call, so a refresh drops all earlier selection flags.
        menuItems = new ArrayList<>();

        LogoBeanV5 logoBean = AppInfoUtils.getAppInfo(this);

        if (logoBean != null && logoBean.data != null && logoBean.data.modules != null) {
            for (int i = 0; i < logoBean.data.modules.size(); i++) {
                LogoBeanV5.MenuModule module = logoBean.data.modules.get(i);

                // Only the listed types add an item, and unknown types are skipped. Because each
                // position is menuItems.size() at the time it is added, positions stay contiguous:
                // modules HOME, an unknown type and CART give positions 0 and 1. The last argument
                // is true only for the first item added.
                switch (module.type) {
                    case "HOME": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "PRODUCT": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "PRODUCTLEVEL2": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "PRODUCTLEVEL3": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "PRODUCTLEVEL4": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "CART": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "COUPON": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "ME": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "ME2": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "MEMBERSHIPCARD": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "NEWS": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "WEB": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "TOYSOUL_TICKETS": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "MESSAGE": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "SHOP": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;

                    case "TOYOTA_SERVICES": {
                        menuItems.add(new HomeBtViewDetailBean(module, menuItems.size(), 0, menuItems.size() == 0));
                    }
                    break;
                }
            }
        }

        // Old views are removed before the new ones are added, so a refresh doesn't duplicate the
        // bar.
        bottomMenuGroup.removeAllViews();

        for (int i = 0; i < menuItems.size(); i++) {
            HomeBottomItemView itemView = new HomeBottomItemView(this);
            itemView.setLayoutParams(createItemLayoutParams());
            itemView.bind(menuItems.get(i), this);

            bottomMenuGroup.addView(itemView);
        }
    }
    
    /**
     * 设置选中指定的menu
     *
     * @param toSelect 要选中的menu位置
     */
    @Override
    public void setMenuSelected(int toSelect, boolean selectFragment) {
        // Logs the whole menu list as JSON on each selection.
        LogUtil.error("m_tag_", "home___" + GsonUtil.obj2Json(menuItems));
        // Returns early when the item is already selected, so re-tapping the current tab neither
        // rebinds nor switches the fragment.
        if (menuItems.get(toSelect).isSelect)
            return;

        // Clears every flag and rebinds each view; the child-count check skips items whose view
        // doesn't exist yet.
        for (int i = 0; i < menuItems.size(); i++) {
            menuItems.get(i).isSelect = false;
            if (bottomMenuGroup.getChildCount() > i)
                ((HomeBottomItemView) bottomMenuGroup.getChildAt(i)).bind(menuItems.get(i), this);
        }

        menuItems.get(toSelect).isSelect = true;
        // With selectFragment false the caller switches the tab itself, as the EventBus handlers
        // in ABLEHomeActivity do.
        if (selectFragment)
            fragmentSwitcher.switchTab(toSelect);
        if (bottomMenuGroup.getChildCount() > toSelect)
            ((HomeBottomItemView) bottomMenuGroup.getChildAt(toSelect)).bind(menuItems.get(toSelect), this);

        // 如果选中的是有消息的tab
        if (TextUtils.equals(menuItems.get(toSelect).type, "MESSAGE"))
            EventBus.getDefault().post(new MessageTabEvent());
    }

    @Override
    protected void initView() {
        super.initView();

        bottomMenuGroup = (LinearLayout) findViewById(R.id.main_layoutGroup);

        // 底部背景
        ImageView bottomImageView = (ImageView) findViewById(R.id.bottom_iv);
        LogoBeanV5 logoBean = AppInfoUtils.getAppInfo(this);
        // A background value containing "http" is loaded as an image with a size suffix appended.
        // Anything else is parsed as a colour. If parsing throws, the bar falls back to
        // transparent; this also covers a null logoBean or data reached in this branch.
        if (logoBean != null && logoBean.data != null && logoBean.data.bottomBgResource.contains("http")) {
            Glide.with(this).load(logoBean.data.bottomBgResource + "_800x800.ashx").into(bottomImageView);
        } else {
            try {
                bottomImageView.setBackgroundColor(Color.parseColor(logoBean.data.bottomBgResource));
            } catch (Exception e) {
                bottomImageView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // The device service starts only when the cached "privacy_data" string is non-empty.
        if (!TextUtils.isEmpty(BaseCacheUtil.getString(this, "privacy_data")))
            startService(new Intent(this, AddDeviceService.class));
    }
}
