/*
 * Screen where the user picks one of three other delivery methods, shown as rows layout1, layout2
 * and layout3 with localized names. onCreate sets the layout and calls initView, which reads a
 * ConfirmOrderAddressModel from the intent, hides the methods the model does not offer and marks
 * the preselected one. A click reports the choice by posting a ShopPickupInfo on the default
 * EventBus and then finishes. When the model has no id for that method yet, a default location is
 * requested first. The event then carries the first list entry on success, or the bare method code
 * 1, 2 or 3 on any other outcome.
 */
package com.elreto.ui.buy.choose;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elreto.base.event.ShopPickupInfo;
import com.elreto.base.model.ConfirmOrderAddressModel;
import com.elreto.base.model.ShopPickupBean;
import com.elreto.base.model.ZiQuDetailedAddressBeanV2;
import com.elreto.base.model.buy.SmartCabinetAreaBean;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.address.RequestCallBack;
import com.elreto.base.util.address.SmartCabinetAddressUtils;
import com.elreto.base.util.address.ZiquAdressUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.radio.RadioButtonNormalStyleView;
import com.elreto.base.view.radio.RadioButtonSelectStyleView;
import com.elreto.ui.buy.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Declared abstract, so only a concrete subclass can be launched; the activity itself handles
 * clicks on the three rows as their View.OnClickListener.
 */
public abstract class ABLEChoosePickUpMethodActivity extends ABLENormalActivity implements View.OnClickListener {

    /**
     * Rows for the three methods; they are also the click targets that onClick tells apart by id.
     */
    private ViewGroup layout1, layout2, layout3;

    /**
     * Set in initView from the intent extra; it may be null, and onClick checks for that in each
     * branch.
     */
    private ConfirmOrderAddressModel model;

    /**
     * Each method has a select-style and a normal-style radio view; once a model is present,
     * exactly one of the pair is visible, to show whether that method is chosen.
     */
    private void initView() {
        layout1 = (ViewGroup) findViewById(R.id.layout1);
        layout2 = (ViewGroup) findViewById(R.id.layout2);
        layout3 = (ViewGroup) findViewById(R.id.layout3);

        RadioButtonSelectStyleView radioSelect1 = (RadioButtonSelectStyleView) findViewById(R.id.radio_select1);
        RadioButtonSelectStyleView radioSelect2 = (RadioButtonSelectStyleView) findViewById(R.id.radio_select2);
        RadioButtonSelectStyleView radioSelect3 = (RadioButtonSelectStyleView) findViewById(R.id.radio_select3);

        RadioButtonNormalStyleView radioNormal1 = (RadioButtonNormalStyleView) findViewById(R.id.radio_normal1);
        RadioButtonNormalStyleView radioNormal2 = (RadioButtonNormalStyleView) findViewById(R.id.radio_normal2);
        RadioButtonNormalStyleView radioNormal3 = (RadioButtonNormalStyleView) findViewById(R.id.radio_normal3);

        TextView tvName1 = (TextView) findViewById(R.id.tv_name1);
        TextView tvName2 = (TextView) findViewById(R.id.tv_name2);
        TextView tvName3 = (TextView) findViewById(R.id.tv_name3);

        // Clicks are registered on the rows only; no listener is set here on the radio or name
        // views.
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);

        // 标题
        TitlebarFrameLayout titlebarFrameLayout = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);
        setEventTextBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "OtherDeliveryMethods"), "", null);

        // Names come from LanguageDaoUtils by flag, so the shown text follows the language data.
        tvName1.setText(LanguageDaoUtils.getStrByFlag(this, "Pickup"));
        tvName2.setText(LanguageDaoUtils.getStrByFlag(this, "ShopPickUP"));
        tvName3.setText(LanguageDaoUtils.getStrByFlag(this, "Smartcabinet"));

        // With no model extra, all three rows and radio views keep the visibility set in the
        // layout.
        model = (ConfirmOrderAddressModel) getIntent().getSerializableExtra("ConfirmOrderAddressModel");
        if (model != null) {
            // 判断是否显示改模块
            if (model.hasPick) {
                layout1.setVisibility(View.VISIBLE);
            } else {
                layout1.setVisibility(View.GONE);
            }
            if (model.hasStore) {
                layout2.setVisibility(View.VISIBLE);
            } else {
                layout2.setVisibility(View.GONE);
            }
            if (model.hasSmart) {
                layout3.setVisibility(View.VISIBLE);
            } else {
                layout3.setVisibility(View.GONE);
            }

            // 判断默认选中的值
            if (model.showPickOrStore == ConfirmOrderAddressModel.SELECT_STORE) {//店铺自取
                radioSelect1.setVisibility(View.INVISIBLE);
                radioNormal1.setVisibility(View.VISIBLE);

                radioSelect2.setVisibility(View.VISIBLE);
                radioNormal2.setVisibility(View.INVISIBLE);

                radioSelect3.setVisibility(View.INVISIBLE);
                radioNormal3.setVisibility(View.VISIBLE);
            } else if (model.showPickOrStore == ConfirmOrderAddressModel.SELECT_PICK) {//自取
                radioSelect1.setVisibility(View.VISIBLE);
                radioNormal1.setVisibility(View.INVISIBLE);

                radioSelect2.setVisibility(View.INVISIBLE);
                radioNormal2.setVisibility(View.VISIBLE);

                radioSelect3.setVisibility(View.INVISIBLE);
                radioNormal3.setVisibility(View.VISIBLE);
            } else if (model.showPickOrStore == ConfirmOrderAddressModel.SELECT_SMART) {//智能柜自取
                radioSelect1.setVisibility(View.INVISIBLE);
                radioNormal1.setVisibility(View.VISIBLE);

                radioSelect2.setVisibility(View.INVISIBLE);
                radioNormal2.setVisibility(View.VISIBLE);

                radioSelect3.setVisibility(View.VISIBLE);
                radioNormal3.setVisibility(View.INVISIBLE);
            } else {
                radioSelect1.setVisibility(View.INVISIBLE);
                radioNormal1.setVisibility(View.VISIBLE);

                radioSelect2.setVisibility(View.INVISIBLE);
                radioNormal2.setVisibility(View.VISIBLE);

                radioSelect3.setVisibility(View.INVISIBLE);
                radioNormal3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // On every completed path, each branch posts exactly one ShopPickupInfo and finishes,
        // whether the request succeeds, returns unsuccessful or fails.
        if (v.getId() == R.id.layout1) {//自提
            // A non-empty ziQuId skips the request and posts only method code 1; unlike in the
            // shop branch, a null model goes on to the request.
            if (model != null && !TextUtils.isEmpty(model.ziQuId)) {
                EventBus.getDefault().post(new ShopPickupInfo(1));
                finish();
            } else {
                // The dialog is shown before the request so that both callbacks can dismiss it
                // before finishing.
                DiaLogUtils.showProgress(ABLEChoosePickUpMethodActivity.this, true);
                new ZiquAdressUtils().getDefaultZiquAddress(this,
                        new RequestCallBack<ZiQuDetailedAddressBeanV2>() {
                            @Override
                            public void successListener(boolean success, ZiQuDetailedAddressBeanV2 response) {
                                DiaLogUtils.dismissProgress();
                                if (success) {
                                    // On success the event carries the first entry of
                                    // response.data.list.
                                    EventBus.getDefault().post(new ShopPickupInfo(response.data.list.get(0)));
                                } else {
                                    EventBus.getDefault().post(new ShopPickupInfo(1));
                                }
                                ABLEChoosePickUpMethodActivity.this.finish();
                            }

                            @Override
                            public void failListener() {
                                DiaLogUtils.dismissProgress();
                                EventBus.getDefault().post(new ShopPickupInfo(1));
                                // On failure the bare code 1 is still posted, then the
                                // NetworkError text is toasted and the screen closes.
                                ABLEToastUtils.showToast(ABLEChoosePickUpMethodActivity.this, LanguageDaoUtils.getStrByFlag(ABLEChoosePickUpMethodActivity.this, "NetworkError"));
                                ABLEChoosePickUpMethodActivity.this.finish();
                            }
                        });
            }
        } else if (v.getId() == R.id.layout2) {//店铺自取
            // If a shop is already chosen, or no model was passed, only method code 2 is posted.
            if (model == null || !TextUtils.isEmpty(model.pickUpShopId)) {
                EventBus.getDefault().post(new ShopPickupInfo(2));
                finish();
            } else {
                // The posChildProduct extra may be absent; null or empty becomes an empty product
                // id.
                String s = getIntent().getStringExtra("posChildProduct");
                String posChildProductId = TextUtils.isEmpty(s) ? "" : s;
                DiaLogUtils.showProgress(ABLEChoosePickUpMethodActivity.this, true);
                // model is non-null here, as a missing model takes the branch above.
                new AllRequestUtils2().getShopPickup(this, posChildProductId, model.deliveryAddressId,
                        new AllRequestUtils2.RequestCallBack<ShopPickupBean>() {
                            @Override
                            public void successListener(boolean success, ShopPickupBean response) {
                                DiaLogUtils.dismissProgress();
                                if (success) {
                                    // The first shop in response.data.list is sent; an
                                    // unsuccessful response sends only code 2.
                                    EventBus.getDefault().post(new ShopPickupInfo(response.data.list.get(0)));
                                } else {
                                    EventBus.getDefault().post(new ShopPickupInfo(2));
                                }
                                ABLEChoosePickUpMethodActivity.this.finish();
                            }

                            @Override
                            public void failListener() {
                                DiaLogUtils.dismissProgress();
                                EventBus.getDefault().post(new ShopPickupInfo(2));
                                // A failed request still posts code 2 and shows the NetworkError
                                // text before the screen closes.
                                ABLEToastUtils.showToast(ABLEChoosePickUpMethodActivity.this, LanguageDaoUtils.getStrByFlag(ABLEChoosePickUpMethodActivity.this, "NetworkError"));
                                ABLEChoosePickUpMethodActivity.this.finish();
                            }
                        });
            }
        } else if (v.getId() == R.id.layout3) {//智能柜自取
            // A non-empty smartCabinetAreaId skips the request and posts only method code 3; as in
            // the first branch, a null model goes on to the request.
            if (model != null && !TextUtils.isEmpty(model.smartCabinetAreaId)) {
                EventBus.getDefault().post(new ShopPickupInfo(3));
                finish();
            } else {
                DiaLogUtils.showProgress(ABLEChoosePickUpMethodActivity.this, true);
                new SmartCabinetAddressUtils().getDefaultSmartCabinetAddress(this,
                        new RequestCallBack<SmartCabinetAreaBean>() {
                            @Override
                            public void successListener(boolean success, SmartCabinetAreaBean response) {
                                DiaLogUtils.dismissProgress();
                                if (success) {
                                    // Success sends the first smart cabinet area of the returned
                                    // list; otherwise code 3 alone is sent.
                                    EventBus.getDefault().post(new ShopPickupInfo(response.data.list.get(0)));
                                } else {
                                    EventBus.getDefault().post(new ShopPickupInfo(3));
                                }
                                ABLEChoosePickUpMethodActivity.this.finish();
                            }

                            @Override
                            public void failListener() {
                                DiaLogUtils.dismissProgress();
                                // A failed request still posts code 3, then shows the NetworkError
                                // text before the screen closes.
                                EventBus.getDefault().post(new ShopPickupInfo(3));
                                ABLEToastUtils.showToast(ABLEChoosePickUpMethodActivity.this, LanguageDaoUtils.getStrByFlag(ABLEChoosePickUpMethodActivity.this, "NetworkError"));
                                ABLEChoosePickUpMethodActivity.this.finish();
                            }
                        });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run after setContentView, since it looks up every view by id in that
        // layout and would get null before it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pick_up_method);
        initView();
    }
}
