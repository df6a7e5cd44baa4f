/*
 * Home screen that builds its bottom tabs from the module list in the stored app info and sends
 * the base home activity's navigation requests to concrete screens. initTabs first runs the beacon
 * check. It then appends a TabStack to fragmentSwitcher.tabStacks for each recognised module type,
 * in list order, gives each root fragment an argument bundle and shows the first tab. The beacon
 * flow spans three callbacks: checkBeaconSetting asks to switch Bluetooth on, onActivityResult
 * downloads and stores the beacon list once Bluetooth is on, and the detection service starts only
 * while fine location is granted. onRequestPermissionsResult re-enters the beacon check after the
 * start permission is granted, and the sticky EventBus handler opens product details posted from
 * elsewhere.
 */
package com.elreto.line.ui.main;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.elreto.base.event.MessageEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.model.BeaconBean;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.BaseCacheUtil;
import com.elreto.base.util.PermissionUtils;
import com.elreto.base.util.green_dao.BeaconDataDaoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.line.service.BeaconDetectService;
import com.elreto.line.ui.main.fragment.CartFragment;
import com.elreto.line.ui.main.fragment.CategoryFourthFragment;
import com.elreto.line.ui.main.fragment.CategoryFragment;
import com.elreto.line.ui.main.fragment.CategoryFragmentV2;
import com.elreto.line.ui.main.fragment.CategoryFragmentV3;
import com.elreto.line.ui.main.fragment.CouponFragment;
import com.elreto.line.ui.main.fragment.FifthCategoryFragment;
import com.elreto.line.ui.main.fragment.HomeFragment;
import com.elreto.line.ui.main.fragment.MeFragment_model_1;
import com.elreto.line.ui.main.fragment.MeFragment_model_2;
import com.elreto.line.ui.main.fragment.MembershipCardFragment;
import com.elreto.line.ui.main.fragment.MembershipCardFragment_toyota;
import com.elreto.line.ui.main.fragment.MessageFragment;
import com.elreto.line.ui.main.fragment.NewsFragment;
import com.elreto.line.ui.main.fragment.ShopFragment;
import com.elreto.line.ui.main.fragment.SixthCategoryFragment;
import com.elreto.line.ui.main.fragment.ToyotaServicesFragment;
import com.elreto.line.ui.main.fragment.WebFragment;
import com.elreto.line.ui.member.login.LoginActivity;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.product.ProductListActivity;
import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.ui.main.ABLEDefaultHomeActivity;
import com.elreto.ui.main.stack.TabStack;

import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends ABLEDefaultHomeActivity {

    @Override
    protected void initTabs() {
        checkBeaconSetting();
        LogoBeanV5 logoBeanV5 = AppInfoUtils.getAppInfo(this);
        // With no app info or an empty module list, showFirstFragment is never called and the activity has
        // no tabs.
        if (logoBeanV5 == null || logoBeanV5.data == null || logoBeanV5.data.modules == null || logoBeanV5.data.modules.size() <= 0) {
            return;
        }
        // Tabs appear in the order of data.modules, so a type listed twice adds two tabs. For
        // example, modules [HOME, CART, ME] give three stacks with ids 0, 2 and 4.
        for (int i = 0; i < logoBeanV5.data.modules.size(); i++) {
            if (TextUtils.isEmpty(logoBeanV5.data.modules.get(i).type)) {
                continue;
            }
            // The first TabStack argument is a numeric tab id, not the position: SHOP and
            // TOYOTA_SERVICES reuse 0 like HOME, and ME and ME2 both use 4. The switch has no
            // default, so an unrecognised type adds nothing.
            switch (logoBeanV5.data.modules.get(i).type) {
                case "HOME":
                    fragmentSwitcher.tabStacks.add(new TabStack(0, new HomeFragment()));
                    break;
                case "PRODUCT":
                    if (TextUtils.equals("534", "461")) {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new CategoryFourthFragment()));
                    } else if (TextUtils.equals("641", "461")) {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new FifthCategoryFragment()));
                    } else {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new CategoryFragment()));
                    }
                    break;
                case "CART":
                    fragmentSwitcher.tabStacks.add(new TabStack(2, new CartFragment()));
                    break;
                case "COUPON":
                    CouponFragment couponFragment = new CouponFragment();
                    fragmentSwitcher.tabStacks.add(new TabStack(3, couponFragment));
                    break;
                case "ME":
                    fragmentSwitcher.tabStacks.add(new TabStack(4, new MeFragment_model_1()));
                    break;
                case "ME2":
                    fragmentSwitcher.tabStacks.add(new TabStack(4, new MeFragment_model_2()));
                    break;
                case "MEMBERSHIPCARD":
                    if (TextUtils.equals("641", "461")) {
                        fragmentSwitcher.tabStacks.add(new TabStack(6, new MembershipCardFragment_toyota()));
                    } else {
                        fragmentSwitcher.tabStacks.add(new TabStack(6, new MembershipCardFragment()));
                    }
                    break;
                case "NEWS":
                    fragmentSwitcher.tabStacks.add(new TabStack(7, new NewsFragment()));
                    break;
                case "WEB":
                    // WEB is the only type that passes module data on: the module's url goes to
                    // the fragment through newInstance.
                    fragmentSwitcher.tabStacks.add(new TabStack(8, WebFragment.newInstance(logoBeanV5.data.modules.get(i).url)));
                    break;
                case "MESSAGE":
                    fragmentSwitcher.tabStacks.add(new TabStack(9, new MessageFragment()));
                    break;
                case "SHOP":
                    fragmentSwitcher.tabStacks.add(new TabStack(0, new ShopFragment()));
                    break;
                case "TOYOTA_SERVICES":
                    fragmentSwitcher.tabStacks.add(new TabStack(0, new ToyotaServicesFragment()));
                    break;
                case "PRODUCTLEVEL2":
                    if (TextUtils.equals("534", "461")) {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new CategoryFourthFragment()));
                    } else if (TextUtils.equals("641", "461")) {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new FifthCategoryFragment()));
                    } else {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new CategoryFragmentV2()));
                    }
                    break;
                case "PRODUCTLEVEL3":
                    if (TextUtils.equals("534", "461")) {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new CategoryFourthFragment()));
                    } else if (TextUtils.equals("641", "461")) {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new FifthCategoryFragment()));
                    } else {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new CategoryFragmentV3()));
                    }
                    break;
                case "PRODUCTLEVEL4":
                    if (TextUtils.equals("534", "461")) {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new CategoryFourthFragment()));
                    } else if (TextUtils.equals("641", "461")) {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new FifthCategoryFragment()));
                    } else {
                        fragmentSwitcher.tabStacks.add(new TabStack(1, new SixthCategoryFragment()));
                    }
                    break;
            }
        }
        // Each tab fragment reads its arguments in onCreate: as a tab it gets none of the keys
        // that the activities hosting it hand over.
        for (TabStack tab : fragmentSwitcher.tabStacks) {
            // Only a null bundle is replaced, so any bundle a fragment already carries is kept.
            if (tab.fragments.get(0).getArguments() == null) {
                tab.fragments.get(0).setArguments(new Bundle());
            }
        }
        fragmentSwitcher.showFirstFragment();
    }

    /**
     * Runs at the start of initTabs and again after the start permission is granted. Without fine
     * location it does nothing; with it, only the stored beacon setting decides whether Bluetooth
     * is requested.
     */
    @Override
    protected void checkBeaconSetting() {
        if (!PermissionUtils.checkAccessFineLocation(this)) {
            return;
        }
        boolean btSettingBle = ABLESharedPreferencesUtils.getBeaconSetting(this);
        if (btSettingBle) {
            enableBluetooth();
        }
    }

    /**
     * Stops the detection service that onActivityResult starts; stopping a service that is not
     * running has no effect.
     */
    @Override
    protected void stopBeaconService() {
        stopService(new Intent(HomeActivity.this, BeaconDetectService.class));
    }

    /**
     * Asks the user, through the system dialog, to switch Bluetooth on. If it is already on, no
     * request is sent, so this call produces no 4661 result for onActivityResult.
     */
    private void enableBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // devices without Bluetooth have no default adapter
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 4661 is the request code that onActivityResult matches to start the beacon download.
            startActivityForResult(intent, 4661);
        }
    }

    /**
     * Opens login with isMain set to true and passes on, as the position extra, the tab position
     * the base activity gave.
     */
    @Override
    protected void toLogin(int position) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isMain", true);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    protected void toProductList(String typeName, String classId) {
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("isProductListUI", true);
        intent.putExtra("classId", classId);
        intent.putExtra("typeName", typeName);
        startActivity(intent);
    }


    /**
     * Only a successful Bluetooth-enable result triggers the download; every result still goes on
     * to super afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Bluetooth was switched on: load the beacon list and start detecting
        if ((resultCode == RESULT_OK) && (requestCode == 4661)) {
            RequestManager.getInstance(this).get("https://api.store.example/store/api/Beacon/GetBeaconV5", CommonParams.buildParamsWithVersion(this),
                    new RequestManager.JsonListener() {
                        @Override
                        public void xxJson(String json) {
                            Log.v("BeaconDetectService", "Beacon,獲取數據:" + json);
                            BeaconBean beaconBean = null;
                            // A parse failure leaves beaconBean null, so the check below drops the
                            // response and the stored beacons stay unchanged.
                            try {
                                Gson gson = new Gson();
                                beaconBean = gson.fromJson(json, BeaconBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The list is accepted only when the response code is 0 and the first
                            // beacon has a non-empty udid. The stored beacons are then replaced as
                            // a whole, old rows deleted before the new ones are added, so no stale
                            // entries mix with the new list.
                            if (beaconBean != null && beaconBean.code == 0 && beaconBean.data != null && beaconBean.data.beaconList != null && beaconBean.data.beaconList.size() > 0 && !TextUtils.isEmpty(beaconBean.data.beaconList.get(0).udid)) {
                                BeaconDataDaoUtils.delectAll(HomeActivity.this);
                                BeaconDataDaoUtils.addBeaconData(HomeActivity.this, beaconBean);
                                // Location is checked again here because the response arrives
                                // later than the first check; the service starts only while fine
                                // location is granted.
                                if (PermissionUtils.checkAccessFineLocation(HomeActivity.this)) {
                                    startService(new Intent(HomeActivity.this, BeaconDetectService.class));
                                }
                            }
                        }
                    }, new RequestManager.FailureListener() {
                        @Override
                        public void failUrl(String failMessage) {
                        }
                    }
            );
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sticky, so a PRODUCT event posted before this activity registered is still delivered when it
     * registers. The event's productId opens the detail screen with a ProductDetailBody whose
     * second argument is 0. Any other type passes through the switch without action.
     */
    @Subscribe(sticky = true)
    public void onEvent(MessageEvent messageEvent) {
        LogUtil.verbose("ABLEStartActivity", "messageEvent:" + messageEvent.toString());
        switch (messageEvent.type) {
            case "PRODUCT":
                LogUtil.verbose("ABLEStartActivity", "xxxxx :PRODUCT");
                Intent intent0 = new Intent(this, ProductDetailActivity.class);
                intent0.putExtra("ProductDetailBody", new ProductDetailBody(messageEvent.productId, 0));
                startActivity(intent0);
                break;
            case "PRODUCT_LIST":
                break;
        }
    }

    @Override
    protected void onItemClick(String proId) {
        // Same detail launch as the PRODUCT event, keyed by the clicked product id.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("ProductDetailBody", new ProductDetailBody(proId, 0));
        startActivity(intent);
    }

    @Override
    protected void popCurrentTab() {
        // Passes the index of the tab currently shown, so only that tab's stack is asked to pop.
        fragmentSwitcher.popFragment(fragmentSwitcher.currentIndex);
    }

    @Override
    public void toLinkWeb(String title, String url) {
        // The page title and address travel under the keys title and link.
        Intent intent = new Intent(this, LinkWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Android can deliver empty result arrays when a permission request is interrupted;
        // nothing is done then.
        if (grantResults == null || grantResults.length < 1) {
            return;
        }
        // Permission results are ignored, with an error log, until privacy_data holds a non-empty
        // value.
        String hasAgreeStatement = BaseCacheUtil.getString(this, "privacy_data");
        if (TextUtils.isEmpty(hasAgreeStatement)) {
            LogUtil.error("m_tag_权限:", "未同意权限");
            return;
        }
        // Each case checks only the first grant result, so for a request that asked for several
        // permissions the rest are not looked at.
        switch (requestCode) {
            case PermissionUtils.REQUEST_CODE_START: {
                boolean result = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!result) {
                    return;
                }
                // With the start permission granted and fine location held, the beacon check runs
                // again, which may ask to switch Bluetooth on.
                if (PermissionUtils.checkAccessFineLocation(this)) {
                    checkBeaconSetting();
                }
                break;
            }
            case 200: {
                boolean result = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!result) {
                    // A denial for request code 200 opens a dialog whose title, message and button
                    // labels are looked up by flag in the language store; the message is the one
                    // about opening storage space.
                    PermissionUtils.showOpenPermissionsDialog(this, LanguageDaoUtils.getStrByFlag(this, "help"),
                            LanguageDaoUtils.getStrByFlag(this, "youNeedToOpenTheStorageSpace"),
                            LanguageDaoUtils.getStrByFlag(this, "setting"),
                            LanguageDaoUtils.getStrByFlag(this, "cancel"));
                }
                break;
            }
        }
    }
}
