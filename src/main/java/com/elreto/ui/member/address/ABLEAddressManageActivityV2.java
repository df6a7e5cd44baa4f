/*
 * Runs the screen for adding or editing a shipping address. onCreate inflates the layout, builds
 * an AddressManagerImpl presenter, wires the views and passes the "addressId" intent extra to the
 * presenter's checkMode. The initAddMode and initEditMode callbacks each install a save handler
 * and set up the form. Three kinds of state are shared between methods: the area flags and ids,
 * the chosen salutation and, in edit mode, the loaded address record. Each save handler reads all
 * of them and sends them to presenter.saveAddress, and the delete dialog sends the record's
 * AddressId to presenter.deleteAddress.
 */
package com.elreto.ui.member.address;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.mvp.address.core.AddressManager;
import com.elreto.ui.member.mvp.address.core.AddressManagerImpl;
import com.elreto.ui.member.mvp.address.core.AddressSelectListener;
import com.elreto.ui.member.profile.address.RemoteAddressProvider;
import com.elreto.ui.member.profile.address.LoadingAddressProvider;
import com.fingerth.jdaddressselector.interfac.OnAddressSelectedListener;

/**
 * Shared screen for adding and editing a shipping address. The presenter picks the mode, and this
 * class also receives area picks from the address picker through onAddressSelected(...).
 */
public abstract class ABLEAddressManageActivityV2 extends ABLENormalActivity implements View.OnClickListener, AddressSelectListener, OnAddressSelectedListener {
    /**
     * Created in onCreate before initViews and checkMode, and it receives every save, delete and
     * mode decision from this screen.
     */
    private AddressManager presenter;

    /**
     * Null until the area row is first tapped, and replaced by a new dialog on each tap;
     * onAddressSelected dismisses the most recent one.
     */
    private com.fingerth.jdaddressselector.BottomDialog addressPicker;

    /**
     * Read from the intent extra "addressId", which defaults to 0 when absent. It goes to
     * checkMode and to saveAddress, and a value of 1 makes the edit save send the record's
     * AddressId.
     */
    private int addressId;
    /**
     * Holds 0 until selectSalutation first runs. Add mode sets it to -1, meaning none is picked,
     * and the values 1, 2 and 3 stand for salutation1, salutation2 and salutation3.
     */
    private int salutationType;
    /**
     * Assigned only in initEditMode, from the "addressItem" serializable extra; the delete
     * confirmation and the edit save both read it.
     */
    private AddressListBean.AddressListData addressData;

    // 省ID
    private String provinceId = "";
    // 市ID
    private String cityId = "";
    // 地区ID
    private String districtId = "";
    // 街道ID
    private String townId = "";
    // 省
    private boolean hasProvince = true;
    // 市
    private boolean hasCity = true;
    // 地区
    private boolean hasDistrict = true;
    // 街道
    private boolean hasTown = true;
    // 姓名标题
    TextView nameTitle;
    // 电话标题
    TextView phoneTitle;
    // 设置为默认地址check
    CheckBox defaultCheck;
    // 地区选择标题
    TextView addressTitle;
    // 地址
    TextView addressText;

    // 姓名
    private EditText nameEt;
    // 电话
    private EditText phoneEt;
    // 电话国家码
    private TextView phoneCodeTv;
    // 称呼 Mr
    TextView salutation1;
    // 称呼 Ms
    TextView salutation2;
    // 称呼 Mrs
    TextView salutation3;
    // 详细地址
    private EditText addressDetailEt;
    // 设置为默认地址
    TextView defaultTextView;
    // 删除收货地址
    private TextView deleteTv;
    // 设置为默认地址布局
    private RelativeLayout defaultLayout;

    // 删除地址
    private LinearLayout deleteLayout;

    /**
     * 初始化控件
     */
    private void initViews() {
        // 姓名标题
        nameTitle = findViewById(R.id.name_title);
        // 电话标题
        phoneTitle = findViewById(R.id.phone_title);
        // 姓名
        nameEt = findViewById(R.id.name_et);
        // 电话
        phoneEt = findViewById(R.id.phone_et);

        // setFilters replaces any filters declared in the layout, and LengthFilter cuts typed or
        // pasted text to 20 characters rather than rejecting it.
        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // 称呼 Mr
        salutation1 = findViewById(R.id.salutation1);
        // 称呼 Ms
        salutation2 = findViewById(R.id.salutation2);
        // 称呼 Mrs
        salutation3 = findViewById(R.id.salutation3);
        // All three salutation views share onClick, which tells them apart by view id and calls
        // selectSalutation with 1, 2 or 3.
        salutation1.setOnClickListener(this);
        salutation2.setOnClickListener(this);
        salutation3.setOnClickListener(this);

        // 选择收货地址布局
        View addressLayout = findViewById(R.id.address_layout);
        // Tapping anywhere on the area row opens the bottom area picker, whose result comes back
        // through onAddressSelected.
        addressLayout.setOnClickListener(this);
        // 详细地址
        addressDetailEt = findViewById(R.id.address_detail_et);
        // 设置为默认地址布局
        defaultLayout = findViewById(R.id.is_default_layout);
        // 设置为默认地址-复选框
        defaultCheck = findViewById(R.id.address_manage_set_default_check);

        // 顶部工具条
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        // 地址标题
        addressTitle = findViewById(R.id.address_title);
        // 地址
        addressText = findViewById(R.id.address_et);
        // 设置为默认地址
        defaultTextView = findViewById(R.id.defaultTv);

        // 删除收货地址布局
        deleteLayout = findViewById(R.id.delect_layout);

        // 删除收货地址文字
        deleteTv = findViewById(R.id.delect_tv);
        // The text and its surrounding layout both open the same delete confirmation, and add mode
        // hides the whole layout.
        deleteTv.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);

        // 电话国家码
        phoneCodeTv = findViewById(R.id.phone_code_tv);
        // 电话国家码布局
        View phoneCodeLayout = findViewById(R.id.phone_code_layout);
        // Tapping the phone-code row requests the available country codes and writes the chosen
        // one into phoneCodeTv.
        phoneCodeLayout.setOnClickListener(this);
        // Must run after every findViewById above, since it writes labels and hints into those
        // views.
        setLang();
    }


    /**
     * 设置多语言显示
     */
    private void setLang() {
        // 姓名标题
        nameTitle.setText(LanguageDaoUtils.getStrByFlag(this, "FullName"));
        // 电话标题
        phoneTitle.setText(LanguageDaoUtils.getStrByFlag(this, "phone"));
        // 详细地址
        addressDetailEt.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterTheFullAddressDetails"));
        // 地址标题
        addressTitle.setText(LanguageDaoUtils.getStrByFlag(this, "AreaSelection"));
        // 设置为默认地址
        defaultTextView.setText(LanguageDaoUtils.getStrByFlag(this, "setAsTheDefaultAddress"));
        // 删除收货地址文字
        deleteTv.setText(LanguageDaoUtils.getStrByFlag(this, "DeleteShippingAddress"));
        // 称呼 Mr
        salutation1.setText(LanguageDaoUtils.getStrByFlag(this, "Mr"));
        // 称呼 Ms
        salutation2.setText(LanguageDaoUtils.getStrByFlag(this, "Ms"));
        // 称呼 Mrs
        salutation3.setText(LanguageDaoUtils.getStrByFlag(this, "Mrs"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The delete text and the delete layout are handled as one case.
        if (id == R.id.delect_tv || id == R.id.delect_layout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.alert_light_frame);
            builder.setMessage(LanguageDaoUtils.getStrByFlag(this, "IsDelete"));
            builder.setPositiveButton(LanguageDaoUtils.getStrByFlag(this, "confirm"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Uses addressData, which only initEditMode assigns; the delete row is visible
                    // only in edit mode. The negative button does nothing beyond the dialog
                    // closing itself.
                    presenter.deleteAddress(ABLEAddressManageActivityV2.this, addressData.AddressId);
                }
            });
            builder.setNegativeButton(LanguageDaoUtils.getStrByFlag(this, "cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (id == R.id.address_layout) {
            // 选择收货地址布局
            addressPicker = com.fingerth.jdaddressselector.BottomDialog.show(this,
                    new RemoteAddressProvider(this),
                    this,
                    new LoadingAddressProvider(this), LanguageDaoUtils.getStrByFlag(this, "pleaseChoose"));
        } else if (v.getId() == R.id.phone_code_layout) {
            // 获取可用的国家码
            new AllRequestUtils().onGetCountryCode(this, new AllRequestUtils.RequestCallBack() {
                // The code is shown with a leading "+", which each save handler strips again; for
                // example 852 is displayed as "+852" and sent as "852".
                @Override
                public void successListener(boolean isLanguage, Object countryCode) {
                    phoneCodeTv.setText("+" + countryCode);
                }

                // On failure the previously shown code stays in place.
                @Override
                public void failListener() {

                }
            });
        } else if (v.getId() == R.id.salutation1) {
            // 称呼 Mr
            selectSalutation(1);
        } else if (v.getId() == R.id.salutation2) {
            // 称呼 Ms
            selectSalutation(2);
        } else if (v.getId() == R.id.salutation3) {
            // 称呼 Mrs
            selectSalutation(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, or every findViewById would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_address_manage_v3);

        presenter = new AddressManagerImpl(this);

        initViews();
        addressId = getIntent().getIntExtra("addressId", 0);
        // The views are already bound by now, so whichever mode setup follows can fill them.
        presenter.checkMode(addressId);
    }

    /**
     * 新增地址
     */
    @Override
    public void initAddMode() {
        // 设置头部标题和保存按钮
        setEventTextBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout),
                LanguageDaoUtils.getStrByFlag(this, "NewShippingAddress")
                , LanguageDaoUtils.getStrByFlag(this, "save"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 姓名
                        String name = nameEt.getText().toString();
                        // 电话
                        String phone = phoneEt.getText().toString();
                        // 电话国家码
                        String phoneCode = phoneCodeTv.getText().toString().replace("+", "").trim();
                        // If the label still shows the localized "pleaseChoose" placeholder, no
                        // code was picked, and an empty string is sent instead of the placeholder
                        // text.
                        if (TextUtils.equals(LanguageDaoUtils.getStrByFlag(
                                ABLEAddressManageActivityV2.this, "pleaseChoose"), phoneCode)) {
                            phoneCode = "";
                        }
                        // 详细地址
                        String address = addressDetailEt.getText().toString();
                        // 是否设置为默认
                        boolean isDefault = defaultCheck.isChecked();
                        // The area flags and ids passed below are whatever onAddressSelected last
                        // stored. If the picker was never used, all four flags are still true and
                        // all four ids are empty strings.
                        String addressDetailId = addressId == 1 ? addressData.AddressId : "";
                        presenter.saveAddress(ABLEAddressManageActivityV2.this, addressId, addressDetailId, name,
                                salutationType, phoneCode, phone, address, isDefault, hasProvince,
                                hasCity, hasDistrict, hasTown, provinceId, cityId, districtId, townId);
                    }
                });
        // 删除地址不可见
        deleteLayout.setVisibility(View.GONE);
        // The language is lowercased before comparing, so "CN" and "cn" both give +86; any other
        // language, including an empty one, gives +852.
        if (TextUtils.equals(new AppAreaUtils().getLanguage(this).toLowerCase(), "cn")) {
            phoneCodeTv.setText("+86");
        } else {
            phoneCodeTv.setText("+852");
        }
        // -1 falls into the default branch, which greys all three salutations; salutationType
        // stays -1 unless the user taps one.
        selectSalutation(-1);
    }

    /**
     * 选择称呼
     */
    private void selectSalutation(int type) {
        // Stored before restyling, because the save handlers read this field rather than the
        // views' look.
        this.salutationType = type;
        switch (type) {
            // The chosen salutation gets the app button colour for both background and text, and
            // the other two get white_bb. For example, type 2 colours only salutation2.
            case 1: {
                salutation1.setBackground(BgUtils.getMeLoginBgV3(this, Color.parseColor(AppInfoUtils.getButtonColor())));
                this.salutation2.setBackground(BgUtils.getMeLoginBgV3(this, getResources().getColor(R.color.white_bb)));
                this.salutation3.setBackground(BgUtils.getMeLoginBgV3(this, getResources().getColor(R.color.white_bb)));
                this.salutation1.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
                this.salutation2.setTextColor(getResources().getColor(R.color.white_bb));
                this.salutation3.setTextColor(getResources().getColor(R.color.white_bb));
            }
            break;
            case 2: {
                salutation1.setBackground(BgUtils.getMeLoginBgV3(this, getResources().getColor(R.color.white_bb)));
                this.salutation2.setBackground(BgUtils.getMeLoginBgV3(this, Color.parseColor(AppInfoUtils.getButtonColor())));
                this.salutation3.setBackground(BgUtils.getMeLoginBgV3(this, getResources().getColor(R.color.white_bb)));
                this.salutation1.setTextColor(getResources().getColor(R.color.white_bb));
                this.salutation2.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
                this.salutation3.setTextColor(getResources().getColor(R.color.white_bb));
            }
            break;
            case 3: {
                salutation1.setBackground(BgUtils.getMeLoginBgV3(this, getResources().getColor(R.color.white_bb)));
                this.salutation2.setBackground(BgUtils.getMeLoginBgV3(this, getResources().getColor(R.color.white_bb)));
                this.salutation3.setBackground(BgUtils.getMeLoginBgV3(this, Color.parseColor(AppInfoUtils.getButtonColor())));
                this.salutation1.setTextColor(getResources().getColor(R.color.white_bb));
                this.salutation2.setTextColor(getResources().getColor(R.color.white_bb));
                this.salutation3.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            }
            break;
            // Any value other than 1 to 3, such as -1 or an unexpected salutation from a loaded
            // record, greys all three but is still kept as salutationType.
            default:{
                salutation1.setBackground(BgUtils.getMeLoginBgV3(this, getResources().getColor(R.color.white_bb)));
                this.salutation2.setBackground(BgUtils.getMeLoginBgV3(this, getResources().getColor(R.color.white_bb)));
                this.salutation3.setBackground(BgUtils.getMeLoginBgV3(this, getResources().getColor(R.color.white_bb)));
                this.salutation1.setTextColor(getResources().getColor(R.color.white_bb));
                this.salutation2.setTextColor(getResources().getColor(R.color.white_bb));
                this.salutation3.setTextColor(getResources().getColor(R.color.white_bb));
            }
            break;
        }
    }

    /**
     * 选择地址
     */
    @Override
    public void onAddressSelected(com.fingerth.jdaddressselector.model.Province province, com.fingerth.jdaddressselector.model.City city, com.fingerth.jdaddressselector.model.County district, com.fingerth.jdaddressselector.model.Street street) {
        // Names are joined with no separator, and a null level adds nothing; a province and a city
        // alone give just those two names run together.
        String adds = (province == null ? "" : province.name)
                + (city == null ? "" : city.name)
                + (district == null ? "" : district.name)
                + (street == null ? "" : street.name);

        // 展示选择地址的布局 并且赋值
        addressText.setText(adds);
        // Guarded because the field is only set once the picker has been opened.
        if (addressPicker != null) {
            addressPicker.dismiss();
        }

        // 判断那些地址为空
        hasProvince = (province != null);
        // Each flag records whether that level was returned, so a picker that stops at the
        // district leaves hasTown false.
        hasCity = (city != null);
        hasDistrict = (district != null);
        hasTown = (street != null);
        // An id is only overwritten for a level that is present. For a missing level, the earlier
        // id stays in its field while its flag is false.
        if (hasProvince) {
            this.provinceId = province.id + "";
        }
        if (hasCity) {
            this.cityId = city.id + "";
        }

        if (hasDistrict) {
            this.districtId = district.id + "";
        }

        if (hasTown) {
            this.townId = street.id + "";
        }
    }

    /**
     * 修改地址
     */
    @Override
    public void initEditMode() {
        // 设置头部标题和保存按钮
        setEventTextBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout),
                LanguageDaoUtils.getStrByFlag(this, "ModifyShippingAddress")
                , LanguageDaoUtils.getStrByFlag(this, "save"), new View.OnClickListener() {
                    // Same collection as the add-mode save handler, with the same
                    // placeholder-to-empty rule for the phone code.
                    @Override
                    public void onClick(View v) {
                        // 姓名
                        String name = nameEt.getText().toString();
                        // 电话
                        String phone = phoneEt.getText().toString();
                        // 电话国家码
                        String phoneCode = phoneCodeTv.getText().toString().replace("+", "").trim();
                        if (TextUtils.equals(LanguageDaoUtils.getStrByFlag(
                                ABLEAddressManageActivityV2.this, "pleaseChoose"), phoneCode)) {
                            phoneCode = "";
                        }
                        // 详细地址
                        String address = addressDetailEt.getText().toString();
                        // 是否设置为默认
                        boolean isDefault = defaultCheck.isChecked();
                        // An addressId of 1 sends the loaded record's AddressId, and any other
                        // value sends an empty string.
                        String addressDetailId = addressId == 1 ? addressData.AddressId : "";
                        presenter.saveAddress(ABLEAddressManageActivityV2.this, addressId, addressDetailId, name, salutationType, phoneCode, phone, address, isDefault, hasProvince, hasCity, hasDistrict, hasTown, provinceId, cityId, districtId, townId);
                    }
                });
        // 删除地址可见
        deleteLayout.setVisibility(View.VISIBLE);
        // 获取收货时可传的地址，给其赋值
        addressData = (AddressListBean.AddressListData) getIntent().getSerializableExtra("addressItem");
        // 姓名
        nameEt.setText(addressData.ReceiverName);
        // 称呼
        selectSalutation(addressData.getSalutation());
        // 电话
        phoneEt.setText(addressData.ReceiverPhone);
        // An empty PhoneArea shows the "pleaseChoose" placeholder without a "+", so a save that
        // keeps it sends an empty code.
        if (TextUtils.isEmpty(addressData.PhoneArea)) {
            phoneCodeTv.setText(LanguageDaoUtils.getStrByFlag(this, "pleaseChoose"));
        } else {
            phoneCodeTv.setText("+" + addressData.PhoneArea);
        }
        // 详细地址
        addressDetailEt.setText(addressData.AddressDetail);
        // 是否设为默认
        if (addressData.IsDefault == 1) {
            // A record that is already the default hides the toggle and keeps it checked, so
            // saving always resends isDefault as true; otherwise the toggle is shown unchecked.
            defaultLayout.setVisibility(View.GONE);
            defaultCheck.setChecked(true);
        } else {
            defaultLayout.setVisibility(View.VISIBLE);
            defaultCheck.setChecked(false);
        }
        // 地址
        addressText.setText(addressData.getAdress());

        // Seeds the flags from the stored Address1 to Address4 values, so saving without reopening
        // the picker resends the stored area, and a later pick through onAddressSelected
        // overwrites them.
        hasProvince = !TextUtils.isEmpty(addressData.Address1);
        hasCity = !TextUtils.isEmpty(addressData.Address2);
        hasDistrict = !TextUtils.isEmpty(addressData.Address3);
        hasTown = !TextUtils.isEmpty(addressData.Address4);
        // Only non-empty stored values replace an id, and a missing level keeps its field's
        // initial empty string.
        if (hasProvince) {
            this.provinceId = addressData.Address1;
        }
        if (hasCity) {
            this.cityId = addressData.Address2;
        }

        if (hasDistrict) {
            this.districtId = addressData.Address3;
        }
        if (hasTown) {
            this.townId = addressData.Address4;
        }
    }
}
