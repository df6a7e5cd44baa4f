/*
 * Lets a logged-in member create a new shipping address, or edit or delete an existing one. The
 * mode depends on whether the launching intent carries a nonzero "addressId". Four cascading
 * region spinners are filled from the area-list endpoint. Each successful response fills one level
 * and, through setSpinner, requests the next, so the levels load strictly in order from first to
 * fourth. The chosen region IDs, the per-level "has data" flags and the passed-in address item are
 * shared fields that the save and delete requests read. Either request, on status 100, posts
 * ShippingAddressRefreshEvent and closes the screen.
 */
package com.ralnoto.ui.member.address;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.eventbus.ShippingAddressRefreshEvent;
import com.ralnoto.base.model.member.AddressListBean;
import com.ralnoto.base.model.member.AreaListBean;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.member.R;
import com.google.gson.Gson;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.EditText;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 添加/编辑收货地址
 */
public abstract class ABLEAddressManageActivity extends ABLENavigationActivity implements View.OnClickListener{

    /**
     * Parsed area responses, one per level. setSpinner and the item-click listeners index into
     * each by spinner position, so a level's bean is always replaced before that level's adapter
     * is rebuilt from it.
     */
    private AreaListBean ABLEAreaListBean1, ABLEAreaListBean2, ABLEAreaListBean3, ABLEAreaListBean4;
    Spinner addressManageAddressFirst;
    Spinner addressManageAddressSecond;
    Spinner addressManageAddressThree;
    Spinner addressManageAddressFour;
    EditText addressManageAddressDetailEd;
    CheckBox addressManageSetDefaultCheck;
    TextView addressManageBtnDelete;
    TextView addressManageBtnSave;
    LinearLayout addressManageBtnSaveLayout;
    RelativeLayout leftBottomReLayout;

    //登录会员的id
    private String mId;
    //非0 编辑收货地址, 0 新增收货地址
    private int addressId;
    //各级地址是否有数据
    private boolean isFour, isThree, isTwo, isOne;
    //地区
    SpinnerAdapter firstSpinnerAdapter;
    SpinnerAdapter secondSpinnerAdapter;
    SpinnerAdapter threeSpinnerAdapter;
    SpinnerAdapter fourSpinnerAdapter;

    /**
     * Region ID currently chosen at each level. An empty string means nothing is chosen at that
     * level. adAddress sends all four as they stand, empty or not.
     */
    private String firstAreaID = "";
    private String secondAreaID = "";
    private String threeAreaID = "";
    private String fourAreaID = "";

    //页面传来的详情
    private AddressListBean.AddressListData dataAdress;
    EditText addressManageName;
    EditText addressManageMobilePhone;
    /**
     * Single-entry "select" placeholder shared by all four spinners. getAreaList puts it back on
     * every level below the one being reloaded, so names left over from an earlier parent are not
     * shown.
     */
    private ArrayAdapter<String> normalAdapter;
    Toolbar myToolbar;
    TextView contactTv, addressTv, defaultTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ABLEManageApplication.getInstance().addActivity(this);

        // initViews must run right after the layout is set, because the theme colouring and
        // setLang below both use the fields it assigns.
        setContentView(R.layout.able_activity_address_manage);

        initViews();

        // Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
        // parsed, which would abort onCreate here.
        addressManageBtnDelete.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
        addressManageBtnSave.setTextColor(Color.parseColor(LOGutils.getThemeColor()));

        setLang();

        // The member id defaults to an empty string when nothing is stored, and that value is sent
        // unchanged as memberId in every request on this screen.
        mId = getSharedPreferences("save_login_member_msg_sharedpreferences", Context.MODE_PRIVATE).getString("save_login_member_id", "");


        Intent intent = getIntent();
        // 0 is both the default for a missing extra and the marker for a new address, so a launch
        // without the extra always opens in create mode.
        addressId = intent.getIntExtra("addressId", 0);

        if (addressId != 0) {
            setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("modify"));
        } else {
            setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("NewShippingAddress"));
        }

        // The placeholder is installed on all four spinners first, so something is shown until the
        // first area response arrives.
        normalAdapter = new ArrayAdapter<String>(this, R.layout.spinner_row_spn, new String[]{"select"});
        normalAdapter.setDropDownViewResource(R.layout.spinner_row_spn_dropdown);

        addressManageAddressFirst.setAdapter(normalAdapter);
        addressManageAddressSecond.setAdapter(normalAdapter);
        addressManageAddressThree.setAdapter(normalAdapter);
        addressManageAddressFour.setAdapter(normalAdapter);

        // Edit mode shows the delete bar and pre-fills the form from the serialized item. It then
        // starts the cascade with what = 1, so each level preselects the saved region instead of
        // its first entry.
        if (addressId != 0) {
            leftBottomReLayout.setVisibility(View.VISIBLE);
            dataAdress = (AddressListBean.AddressListData) intent.getSerializableExtra("addressItem");
            addressManageName.setText(dataAdress.ReceiverName);
            addressManageMobilePhone.setText(dataAdress.ReceiverPhone);
            addressManageAddressDetailEd.setText(dataAdress.AddressDetail);

            // Only IsDefault == 1 checks the box; any other value leaves it unchecked.
            addressManageSetDefaultCheck.setChecked(dataAdress.IsDefault == 1);

            //加载第一级地址并回显数据
            getAreaList("0", 0, 1);
        } else {
            leftBottomReLayout.setVisibility(View.GONE);
            // Create mode starts the cascade from parent "0" with what = 0, so every level
            // defaults to its first entry.
            getAreaList("0", 0, 0);
        }
    }

    private void initViews() {
        addressManageName = (EditText) findViewById(R.id.address_manage_name);
        addressManageMobilePhone = (EditText) findViewById(R.id.address_manage_mobile_phone);
        // Caps the phone field at 11 characters; the filter cuts longer typed or pasted input.
        addressManageMobilePhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        addressManageAddressFirst = (Spinner) findViewById(R.id.address_manage_address_first);
        addressManageAddressSecond = (Spinner) findViewById(R.id.address_manage_address_second);
        addressManageAddressThree = (Spinner) findViewById(R.id.address_manage_address_three);
        addressManageAddressFour = (Spinner) findViewById(R.id.address_manage_address_four);
        addressManageAddressDetailEd = (EditText) findViewById(R.id.address_manage_address_detail_ed);
        addressManageSetDefaultCheck = (CheckBox) findViewById(R.id.address_manage_set_default_check);
        addressManageBtnDelete = (TextView) findViewById(R.id.address_manage_btn_delete);
        addressManageBtnSave = (TextView) findViewById(R.id.address_manage_btn_save);
        addressManageBtnSaveLayout = (LinearLayout) findViewById(R.id.address_manage_btn_save_layout);
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        contactTv = (TextView) findViewById(R.id.contactTv);
        addressTv = (TextView) findViewById(R.id.addressTv);
        defaultTv = (TextView) findViewById(R.id.defaultTv);
        leftBottomReLayout = (RelativeLayout) findViewById(R.id.left_bottom_reLayout);

        // Only the two bottom bars are wired to this listener, and onClick tells them apart by
        // view ID.
        leftBottomReLayout.setOnClickListener(this);
        findViewById(R.id.right_bottom_reLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // click event
        int id = v.getId();
        if (id == R.id.left_bottom_reLayout) {
            deleteAddress();
        } else if (id == R.id.right_bottom_reLayout) {
            // addressId is passed through so adAddress can decide whether to add the address ID
            // parameter for an update.
            adAddress(addressId);
        }
    }

    /**
     * Only reachable in edit mode, because the delete bar is hidden otherwise. Edit mode is also
     * the only case where dataAdress is set. The progress dialog is shown before the request and
     * dismissed first thing in both callbacks.
     */
    private void deleteAddress() {
        DiaLogUtils.showProgress(this, true);

        Map<String, String> map = new HashMap<>();
        map.put("siteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("memberId", mId);
        // The saved address's ID is sent as the single value of "addressIds".
        map.put("addressIds", dataAdress.AddressId);

        RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shop-service.example/shop/api/address/DeleteList", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String s) {
                DiaLogUtils.dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("msg");

                    // Status 100 counts as success: the refresh event is posted before finishing
                    // so listeners can reload the address list. Any other status keeps the screen
                    // open and shows the server's message.
                    if (status == 100) {
                        EventBus.getDefault().post(new ShippingAddressRefreshEvent());
                        finish();
                        overridePendingTransition(com.ralnoto.base.R.anim.left_to_right, com.ralnoto.base.R.anim.right_to_right);
                    } else {
                        DiaLogUtils.showInfo(ABLEAddressManageActivity.this, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String s) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEAddressManageActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });

    }

    /**
     * 通过目前级获取下一级
     * <p>
     * which,当前级
     * what,  0 新增，不回显数据；1 编辑，需要数据回显
     */
    private void getAreaList(String areaId, final int which, final int what) {
        // Before requesting, every spinner below the level being loaded is reset to the
        // placeholder. For example, which = 1 (loading level two under a new first choice) resets
        // spinners two to four, while which = 0 resets nothing.
        switch (which) {
            case 3: //设置四级地址空
                addressManageAddressFour.setAdapter(normalAdapter);
                break;
            case 2: //设置四,三级地址空
                addressManageAddressThree.setAdapter(normalAdapter);
                addressManageAddressFour.setAdapter(normalAdapter);
                break;
            case 1: //设置四,三,二级地址空
                addressManageAddressSecond.setAdapter(normalAdapter);
                addressManageAddressThree.setAdapter(normalAdapter);
                addressManageAddressFour.setAdapter(normalAdapter);
                break;
            default:
                break;
        }
        // parentId selects whose children are returned. "0" is the root used in onCreate, and
        // deeper calls pass the FreightAreaID chosen one level up.
        String url = "https://api.shop-service.example/shop/api/address/GetAreaList" + "?" +
                "siteId=45" + "&" +
                "key=" + "&" +
                "langflag=" + ABLEStaticUtils.getLanguage(this) + "&" +
                "memberId=" + mId + "&" +
                "parentId=" + areaId;
        RequestDataTool.getInstance(this).requestDataUseGet(url, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String string) {
                Gson gson = new Gson();
                // The response is stored in the bean for level which + 1. setSpinner runs only
                // when that list is non-empty, so an empty level ends the cascade there and its
                // spinner keeps the placeholder. The isOne to isFour flags record which levels
                // exist, for adAddress's region check.
                switch (which) {
                    case 0:  //返回所有第一级地址
                        ABLEAreaListBean1 = gson.fromJson(string, AreaListBean.class);
                        if (ABLEAreaListBean1.data != null && ABLEAreaListBean1.data.size() > 0) {
                            setSpinner(which, what);
                            isOne = true;
                        } else {
                            isOne = false;
                        }
                        break;
                    case 1:  //返回所有第二级地址,
                        ABLEAreaListBean2 = gson.fromJson(string, AreaListBean.class);
                        if (ABLEAreaListBean2.data != null && ABLEAreaListBean2.data.size() > 0) {
                            setSpinner(which, what);
                            isTwo = true;
                        } else {
                            // An empty second level means nothing deeper can exist under this
                            // parent, so the third and fourth flags are cleared as well. Otherwise
                            // flags left from a previous parent would still demand choices that
                            // cannot be made.
                            isTwo = false;
                            isThree = false;
                            isFour = false;
                        }
                        break;
                    case 2:  //返回所有第三级地址
                        ABLEAreaListBean3 = gson.fromJson(string, AreaListBean.class);
                        if (ABLEAreaListBean3.data != null && ABLEAreaListBean3.data.size() > 0) {
                            setSpinner(which, what);
                            isThree = true;
                        } else {
                            // Same reasoning one level down: no third level clears the fourth flag
                            // too.
                            isThree = false;
                            isFour = false;
                        }
                        break;
                    case 3:  //返回所有第四级地址
                        ABLEAreaListBean4 = gson.fromJson(string, AreaListBean.class);
                        if (ABLEAreaListBean4.data != null && ABLEAreaListBean4.data.size() > 0) {
                            setSpinner(which, what);
                            isFour = true;
                        } else {
                            isFour = false;
                        }
                        break;
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String string) {
                // On failure only a toast is shown. Beans, flags and chosen IDs keep their earlier
                // values, and the cascade stops at this level.
                ABLEToastUtils.showToast(ABLEAddressManageActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });

    }

    /**
     * Builds the name list for level which from its bean, installs a fresh adapter and click
     * listener, and picks an entry. It then records that entry's ID and, for levels one to three,
     * calls getAreaList for the next level, which continues the cascade.
     */
    private void setSpinner(int which, int what) {
        switch (which) {
            case 0:
                List<String> firstList = new ArrayList<String>();
                for (int i = 0; i < ABLEAreaListBean1.data.size(); i++) {
                    firstList.add(ABLEAreaListBean1.data.get(i).Name);
                }
                firstSpinnerAdapter = new SpinnerAdapter(this, firstList);
                addressManageAddressFirst.setAdapter(firstSpinnerAdapter);
                // The listener is attached after the adapter, so it indexes the bean that was just
                // stored for this level.
                addressManageAddressFirst.setOnItemClickListener(new FirstOnItemClickListener());
                addressManageAddressFirst.setSelection(0);
                if (ABLEAreaListBean1.data.size() > 0) {
                    // Edit mode does a linear search for the saved Address1 among the
                    // FreightAreaIDs. If none matches, p stays 0 and the first entry is chosen.
                    // For example, IDs ["11","12","13"] with Address1 "13" give p = 2.
                    if (what == 1) {
                        int p = 0;
                        for (int i = 0; i < ABLEAreaListBean1.data.size(); i++) {
                            if (ABLEAreaListBean1.data.get(i).FreightAreaID.equals(dataAdress.Address1)) {
                                p = i;
                                break;
                            }
                        }
                        addressManageAddressFirst.setSelection(p);
                        firstAreaID = ABLEAreaListBean1.data.get(p).FreightAreaID;
                    } else {
                        addressManageAddressFirst.setSelection(0);
                        firstAreaID = ABLEAreaListBean1.data.get(0).FreightAreaID;
                    }

                    // what is passed on unchanged, so edit-mode preselection carries down to every
                    // level.
                    getAreaList(firstAreaID, 1, what);
                }

                break;

            case 1:

                // Levels two to four become visible only here, once their data has arrived.
                // Because the click listeners hide them, a level whose reload comes back empty
                // stays hidden.
                addressManageAddressSecond.setVisibility(View.VISIBLE);

                List<String> secondList = new ArrayList<String>();
                for (int i = 0; i < ABLEAreaListBean2.data.size(); i++) {
                    secondList.add(ABLEAreaListBean2.data.get(i).Name);
                }
                secondSpinnerAdapter = new SpinnerAdapter(this, secondList);
                addressManageAddressSecond.setAdapter(secondSpinnerAdapter);
                addressManageAddressSecond.setOnItemClickListener(new SecondOnItemClickListener());

                if (ABLEAreaListBean2.data.size() > 0) {
                    if (what == 1) {
                        int p = 0;
                        for (int i = 0; i < ABLEAreaListBean2.data.size(); i++) {
                            // Same saved-ID lookup as level one, against Address2; an unmatched ID
                            // falls back to position 0.
                            if (ABLEAreaListBean2.data.get(i).FreightAreaID.equals(dataAdress.Address2)) {
                                p = i;
                                break;
                            }
                        }
                        addressManageAddressSecond.setSelection(p);
                        secondAreaID = ABLEAreaListBean2.data.get(p).FreightAreaID;
                    } else {
                        addressManageAddressSecond.setSelection(0);
                        secondAreaID = ABLEAreaListBean2.data.get(0).FreightAreaID;
                    }

                    getAreaList(secondAreaID, 2, what);
                }
                break;

            case 2:

                addressManageAddressThree.setVisibility(View.VISIBLE);

                List<String> threeList = new ArrayList<String>();
                for (int i = 0; i < ABLEAreaListBean3.data.size(); i++) {
                    threeList.add(ABLEAreaListBean3.data.get(i).Name);
                }
                threeSpinnerAdapter = new SpinnerAdapter(this, threeList);
                addressManageAddressThree.setAdapter(threeSpinnerAdapter);
                addressManageAddressThree.setOnItemClickListener(new ThreeOnItemClickListener());


                if (ABLEAreaListBean3.data.size() > 0) {
                    if (what == 1) {
                        int p = 0;
                        for (int i = 0; i < ABLEAreaListBean3.data.size(); i++) {
                            // Same lookup against Address3.
                            if (ABLEAreaListBean3.data.get(i).FreightAreaID.equals(dataAdress.Address3)) {
                                p = i;
                                break;
                            }
                        }
                        addressManageAddressThree.setSelection(p);
                        threeAreaID = ABLEAreaListBean3.data.get(p).FreightAreaID;
                    } else {
                        addressManageAddressThree.setSelection(0);
                        threeAreaID = ABLEAreaListBean3.data.get(0).FreightAreaID;
                    }

                    getAreaList(threeAreaID, 3, what);
                }
                break;

            // The fourth level is the last one, so it only records its choice and requests nothing
            // further.
            case 3:
                addressManageAddressFour.setVisibility(View.VISIBLE);

                List<String> fourList = new ArrayList<String>();
                for (int i = 0; i < ABLEAreaListBean4.data.size(); i++) {
                    fourList.add(ABLEAreaListBean4.data.get(i).Name);
                }
                fourSpinnerAdapter = new SpinnerAdapter(this, fourList);
                addressManageAddressFour.setAdapter(fourSpinnerAdapter);
                addressManageAddressFour.setOnItemClickListener(new FourOnItemClickListener());


                if (ABLEAreaListBean4.data.size() > 0) {
                    if (what == 1) {
                        int p = 0;
                        for (int i = 0; i < ABLEAreaListBean4.data.size(); i++) {
                            // Same lookup against Address4.
                            if (ABLEAreaListBean4.data.get(i).FreightAreaID.equals(dataAdress.Address4)) {
                                p = i;
                                break;
                            }
                        }
                        addressManageAddressFour.setSelection(p);
                        fourAreaID = ABLEAreaListBean4.data.get(p).FreightAreaID;
                    } else {
                        addressManageAddressFour.setSelection(0);
                        fourAreaID = ABLEAreaListBean4.data.get(0).FreightAreaID;
                    }

                }
                break;
        }
    }

    //选择第一级后清空下级并重新加载第二级
    private class FirstOnItemClickListener implements Spinner.OnItemClickListener {

        /**
         * A user choice at level one clears all deeper IDs and hides the deeper spinners. It then
         * reloads level two with what = 0, so the deeper levels default to their first entries
         * instead of the saved address. It returns true to the spinner.
         */
        @Override
        public boolean onItemClick(Spinner parent, View view, int position, long id) {
            firstAreaID = ABLEAreaListBean1.data.get(position).FreightAreaID;
            secondAreaID = "";
            threeAreaID = "";
            fourAreaID = "";
            addressManageAddressSecond.setVisibility(View.GONE);
            addressManageAddressThree.setVisibility(View.GONE);
            addressManageAddressFour.setVisibility(View.GONE);
            getAreaList(firstAreaID, 1, 0);
            return true;
        }

    }

    //选择第二级后清空下级并重新加载第三级
    private class SecondOnItemClickListener implements Spinner.OnItemClickListener {

        @Override
        public boolean onItemClick(Spinner parent, View view, int position, long id) {
            // Level-two choice: clears the third and fourth IDs, hides those spinners and reloads
            // level three without preselection.
            secondAreaID = ABLEAreaListBean2.data.get(position).FreightAreaID;
            threeAreaID = "";
            fourAreaID = "";
            addressManageAddressThree.setVisibility(View.GONE);
            addressManageAddressFour.setVisibility(View.GONE);
            getAreaList(secondAreaID, 2, 0);
            return true;
        }

    }

    //选择第三级后清空第四级并重新加载
    private class ThreeOnItemClickListener implements Spinner.OnItemClickListener {

        @Override
        public boolean onItemClick(Spinner parent, View view, int position, long id) {
            // Level-three choice: clears only the fourth ID and reloads level four without
            // preselection.
            threeAreaID = ABLEAreaListBean3.data.get(position).FreightAreaID;
            fourAreaID = "";
            addressManageAddressFour.setVisibility(View.GONE);
            getAreaList(threeAreaID, 3, 0);
            return true;
        }

    }

    private class FourOnItemClickListener implements Spinner.OnItemClickListener {

        @Override
        public boolean onItemClick(Spinner parent, View view, int position, long id) {
            // Level four has nothing below it, so choosing an entry just records its ID.
            fourAreaID = ABLEAreaListBean4.data.get(position).FreightAreaID;
            return true;
        }

    }

    /**
     * Minimal adapter over a list of area names. setSpinner builds that list in the same order as
     * the bean's data, so a spinner position is also an index into the bean, which the click
     * listeners rely on.
     */
    public class SpinnerAdapter extends BaseAdapter {
        private List<String> areaList = null;
        private Context context = null;

        public SpinnerAdapter(Context context, List<String> areaList) {
            this.areaList = areaList;
            this.context = context;
        }

        /**
         * Empties the list object currently held, which also empties the caller's original list,
         * and then switches to the new one.
         */
        public void setList(List<String> areaList) {
            this.areaList.clear();
            this.areaList = areaList;
        }

        @Override
        public int getCount() {
            return (areaList == null) ? 0 : areaList.size();
        }

        @Override
        public Object getItem(int position) {
            return (areaList == null) ? null : areaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item ID.
            return (areaList == null) ? 0 : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call; convertView is not reused.
            View view = View.inflate(context, R.layout.spinner_row_spn, null);
            if (view != null) {
                TextView itemSpinnerName = (TextView) view.findViewById(R.id.row_spn_tv);
                itemSpinnerName.setText(areaList.get(position));
            }
            return view;
        }

    }

    /**
     * Checks name, phone, region and detail in that order and shows only the first failing
     * message. The region check requires a chosen ID only for levels whose flag says data exists.
     * For example, an area with two levels has isThree and isFour false, so its empty third and
     * fourth IDs pass.
     */
    private void adAddress(int addressId) {
        String name = addressManageName.getText().toString();
        String phone = addressManageMobilePhone.getText().toString();
        String addDetail = addressManageAddressDetailEd.getText().toString();
        boolean isDefault = addressManageSetDefaultCheck.isChecked();
        String isDef = "";
        if (isDefault) isDef = "true";
        else isDef = "false";
        if (TextUtils.isEmpty(name)) {
            ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("PleaseTypeInYourName"));
        } else if (TextUtils.isEmpty(phone)) {
            ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("PleaseEnterThePhone"));
        } else if ((isOne && TextUtils.isEmpty(firstAreaID)) ||
                (isTwo && TextUtils.isEmpty(secondAreaID)) ||
                (isThree && TextUtils.isEmpty(threeAreaID)) ||
                (isFour && TextUtils.isEmpty(fourAreaID))) {
            ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("PleaseSelectTheAddress"));
        } else if (TextUtils.isEmpty(addDetail)) {
            ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("PleaseEnterTheFullAddressDetails"));
        } else {
            DiaLogUtils.showProgress(this, true);
            Map<String, String> map = new HashMap<String, String>();
            map.put("siteId", "45");
            map.put("key", "");
            map.put("langflag", ABLEStaticUtils.getLanguage(this));
            map.put("memberId", mId);
            // The address ID parameter is added only in edit mode; when creating, the request
            // omits it.
            if (addressId != 0) {
                map.put("addressid", dataAdress.AddressId);
            }
            map.put("address1", firstAreaID);
            map.put("address2", secondAreaID);
            map.put("address3", threeAreaID);
            map.put("address4", fourAreaID);
            map.put("addressdetail", addDetail);
            map.put("receivename", name);
            map.put("receivephone", phone);
            // The default flag is sent as the string "true" or "false", not as the 1/0 form read
            // from IsDefault.
            map.put("isdefault", isDef);


            RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shop-service.example/shop/api/address/AddOrUpdate", map, new RequestDataTool.SuccessfulRequestData() {
                @Override
                public void xxJson(String s) {
                    DiaLogUtils.dismissProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        jsonObject.optString("msg");
                        // Only status 100 acts: it refreshes listeners and closes. Any other
                        // status, or a parse failure, leaves the screen open with the progress
                        // dialog dismissed and no message.
                        if (status == 100) {
                            EventBus.getDefault().post(new ShippingAddressRefreshEvent());
                            finish();
                            overridePendingTransition(com.ralnoto.base.R.anim.left_to_right, com.ralnoto.base.R.anim.right_to_right);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new RequestDataTool.FailRequestData() {
                @Override
                public void failUrl(String s) {
                    DiaLogUtils.dismissProgress();
                    ABLEToastUtils.showToast(ABLEAddressManageActivity.this, AppConstants.appStrMap.get("NetworkError"));
                }
            });
        }

    }

    /**
     * Labels, hints and button texts are looked up by key in AppConstants.appStrMap instead of
     * Android string resources. announceForAccessibility sends the "select address" prompt to
     * accessibility services; it does not set any visible text on the spinners.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setLang() {

        addressManageName.setHint(AppConstants.appStrMap.get("FullName"));
        addressManageMobilePhone.setHint(AppConstants.appStrMap.get("phone"));
        addressManageAddressDetailEd.setHint(AppConstants.appStrMap.get("PleaseEnterTheFullAddressDetails"));
        addressManageAddressFirst.announceForAccessibility(AppConstants.appStrMap.get("PleaseSelectTheAddress"));
        addressManageAddressSecond.announceForAccessibility(AppConstants.appStrMap.get("PleaseSelectTheAddress"));
        addressManageAddressThree.announceForAccessibility(AppConstants.appStrMap.get("PleaseSelectTheAddress"));
        addressManageAddressFour.announceForAccessibility(AppConstants.appStrMap.get("PleaseSelectTheAddress"));

        contactTv.setText(AppConstants.appStrMap.get("contact"));
        addressTv.setText(AppConstants.appStrMap.get("ShippingAddress"));
        defaultTv.setText(AppConstants.appStrMap.get("setAsTheDefaultAddress"));

        addressManageBtnDelete.setText(AppConstants.appStrMap.get("delete"));
        addressManageBtnSave.setText(AppConstants.appStrMap.get("save"));
    }

}
