/*
 * Base home activity that owns the tab controller, the version check and a static handle to the
 * live instance. Menu building, tab setup, navigation, back handling and beacon control are left
 * to subclasses. initView registers the activity on EventBus and records the instance. initData
 * handles a launch action from the intent, starts the version check, builds the menu, then creates
 * HomeTabController and calls initTabs. The EventBus handlers move the menu selection and the
 * shown tab together, and onDestroy clears the instance and unregisters.
 */
package com.elreto.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.elreto.base.event.BackToHomeEvent;
import com.elreto.base.event.FlagHolder;
import com.elreto.base.event.HomeFirstTabEvent;
import com.elreto.base.event.HomeResetEvent;
import com.elreto.base.event.IntValueHolder;
import com.elreto.base.event.LanguageChangeEvent;
import com.elreto.base.event.OpenAccountFrameEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.ui.BaseActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.BaseCacheUtil;
import com.elreto.base.util.PermissionUtils;
import com.elreto.ui.main.tabs.HomeTabController;
import com.elreto.ui.main.update.VersionPresenter;
import com.elreto.ui.main.update.VersionPresenterImpl;
import com.elreto.ui.main.update.VersionView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 定义了Home页面的大基本框架
 * 具体细节交给子activity
 */

public abstract class ABLEHomeActivity extends BaseActivity implements VersionView {

    /**
     * Set in registerAndInit and cleared in onDestroy, so it is null before the first home screen
     * is set up and after it is destroyed.
     */
    private static ABLEHomeActivity currentInstance;

    public HomeTabController fragmentSwitcher;


    /**
     * Created in initData and used in every onResume.
     */
    public VersionPresenter statusHelper;

    /**
     * Tab position to return to, set by the EventBus handlers below and by subclass menu clicks.
     */
    public int lastSelectedPosition = 0;

    /**
     * 获取当前的首页实例
     *
     * @return 当前实例，没有时为null
     */
    public static ABLEHomeActivity getCurrent() {
        if (currentInstance != null) {
            return currentInstance;
        } else {
            return null;
        }
    }

    /**
     * 关于初始化的插件、定义功能、配置参数等的方法集合
     */
    private void registerAndInit() {
        ABLEStaticUtils.getScreen(this);

        // Registration here is matched by unregister in onDestroy, and it lets the @Subscribe
        // handlers below receive events.
        EventBus.getDefault().register(this);

        currentInstance = this;

        checkBeaconSetting();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String action = intent.getStringExtra("action");
        if (!TextUtils.isEmpty(action)) {
            // URL opens a web page, PDETAIL opens a product and PLIST opens a product list. A
            // missing id defaults to -1, so it and any id of 0 or less are ignored.
            switch (action) {
                case "URL":
                    String url = intent.getStringExtra("url");
                    if (!TextUtils.isEmpty(url))
                        toLinkWeb("", url);
                    break;

                case "PDETAIL":
                    int productId = intent.getIntExtra("eshopProductId", -1);
                    if (productId > 0)
                        onItemClick("" + productId);
                    break;

                case "PLIST":
                    int classId = intent.getIntExtra("classId", -1);
                    if (classId > 0)
                        toProductList("", classId + "");
                    break;

                default:
                    break;
            }
        }

        statusHelper = new VersionPresenterImpl(this);
        statusHelper.checkNewVersion(this);

        if (!TextUtils.isEmpty(BaseCacheUtil.getString(this, "privacy_data")))
            PermissionUtils.getPersimmions(this);

        // The menu is built before fragmentSwitcher is created, so initMenuItems must not use the
        // tab controller.
        initMenuItems();

        fragmentSwitcher = new HomeTabController(this, R.id.main_frame_layout);

        // Tabs are set up only after the controller exists.
        initTabs();
    }

    protected abstract void initTabs();

    public abstract void initMenuItems();

    public abstract void refreshMenuItems();

    public abstract void setMenuSelected(int pos, boolean selectFragment);

    public void pushFragment(Fragment fragment, int tabIndex, Class<? extends Fragment> rootFragment, Bundle userBundle) {
        fragmentSwitcher.pushFragment(fragment, tabIndex, rootFragment, userBundle);
    }

    @CallSuper
    @Override
    protected void initView() {
        registerAndInit();
    }

    public void selectTabById(int id) {
        int position = -1;

        // Finds the first tab stack whose tabId matches; an unknown id does nothing, and a match
        // pops that tab's stack.
        for (int i = 0; i < fragmentSwitcher.tabStacks.size(); i++) {
            if (fragmentSwitcher.tabStacks.get(i).tabId == id) {
                position = i;

                break;
            }
        }

        if (position < 0) {
            return;
        }

        fragmentSwitcher.popFragment(position);
    }

    @Override
    public void onBackPressed() {
        // Back handling is left entirely to the subclass.
        popCurrentTab();
    }

    /**
     * 点击退出时候的回调方法
     */
    protected abstract void popCurrentTab();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentInstance = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(IntValueHolder event) {
        LogUtil.verbose("ABLEHomeActivity", "登錄成功" + event.getValue());
        lastSelectedPosition = event.getValue();
        // The tab is switched here rather than through setMenuSelected, so the switch happens even
        // when setMenuSelected returns early because the item is already selected.
        setMenuSelected(lastSelectedPosition, false);
        fragmentSwitcher.switchTab(lastSelectedPosition);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Detaches and then asks for an update on every resume.
        statusHelper.detach(this);
        statusHelper.requestUpdate(this);

    }

    @Subscribe
    public void onEvent(BackToHomeEvent event) {
        LogUtil.verbose("ABLEHomeActivity", "回到主界面、HOME or 购物车: lastSelectedPosition=" + lastSelectedPosition + " ; event.getPos()=" + event.getValue());
        lastSelectedPosition = event.getValue();
        setMenuSelected(lastSelectedPosition, false);
        fragmentSwitcher.switchTab(lastSelectedPosition);
    }

    @Subscribe
    public void onEvent(OpenAccountFrameEvent event) {
        setMenuSelected(lastSelectedPosition, false);
        fragmentSwitcher.switchTab(lastSelectedPosition);
    }

    @Subscribe
    public void onEvent(FlagHolder event) {
        // A true flag re-runs the beacon check, and false stops the beacon service.
        if (event.getFlag()) {
            checkBeaconSetting();
        } else {
            stopBeaconService();
        }
    }

    @Subscribe
    public void onEvent(HomeFirstTabEvent event) {
        // Here setMenuSelected switches the fragment itself, because selectFragment is true.
        setMenuSelected(0, true);
        lastSelectedPosition = 0;
    }

    @Subscribe
    public void onEvent(HomeResetEvent event) {
        // The menu is rebuilt from the current app info first, so position 0 refers to the new
        // first item.
        refreshMenuItems();

        lastSelectedPosition = 0;
        setMenuSelected(lastSelectedPosition, false);
        fragmentSwitcher.switchTab(lastSelectedPosition);
    }

    /**
     * A language or region switch reloaded the app info in the new language: the menu follows it
     * as on a reset.
     */
    @Subscribe
    public void onEvent(LanguageChangeEvent event) {
        onEvent(new HomeResetEvent());
    }

    protected abstract void checkBeaconSetting();

    protected abstract void stopBeaconService();

    protected abstract void toProductList(String title, String classId);

    protected abstract void toLogin(int position);

    protected abstract void onItemClick(String eshopProductId);

    public abstract void toLinkWeb(String title, String url);
}
