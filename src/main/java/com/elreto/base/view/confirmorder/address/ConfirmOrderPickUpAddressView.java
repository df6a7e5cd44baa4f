/*
 * Shows the pick-up half of the order-confirm address block: the chosen shop, pick-up point or
 * smart cabinet, the receiver, a use/cancel self-pickup button and an entry to other delivery
 * methods. All state lives in the ConfirmOrderAddressModel passed in by the parent through
 * setPickAddress or refreshDeliveryOptions, and each call stores the reference that onClick later
 * reads. setPickAddress fills texts through setValue and the per-kind setters, then updateAddress
 * runs updateSelectionStyle to set colours, button text and which sub-layout is visible. Clicks do
 * not redraw this view; they post EventBus events, and the confirm button first calls
 * onClickShopPickUpButton on the model.
 */
package com.elreto.base.view.confirmorder.address;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.event.ConfirmOrderAddressHolder;
import com.elreto.base.event.ConfirmPickUpEvent;
import com.elreto.base.event.SelectPickUpAddressEvent;
import com.elreto.base.model.ConfirmOrderAddressModel;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderPickUpAddressView extends FrameLayout implements View.OnClickListener{

    private View pickMethodLayout;// 配送方式
    private TextView pickMethodTitle, pickMethodText;// 选择其他配送方式
    private TextView selfTakeTitle, receiverName, receiverPhone;// 收货人
    private View selfTakeAddressLayout, selfTakeSelectLayout;// 自提地址
    private TextView selfTakeSureButton;// 确认自提按钮
    private TextView selfAddressName, selfAddressPhone, selfAddressDes, selfAddressTime;// 店铺信息
    private View selfAddressPhoneLayout, selfAddressDesLayout, selfAddressTimeLayout;// 店铺信息
    private View firstStorePickUpLayout;// 店铺自提
    private TextView firstStorePickUpTv1, firstStorePickUpTv2;// 店铺自提

    /**
     * The same object the parent owns, not a copy; it stays null until setPickAddress,
     * refreshDeliveryOptions or updateAddress runs, and onClick reads it.
     */
    private ConfirmOrderAddressModel addressModel;

    public ConfirmOrderPickUpAddressView(Context context) {
        this(context, null);
    }

    public ConfirmOrderPickUpAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmOrderPickUpAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_confirm_order_pick_up_address, this);
        pickMethodLayout = view.findViewById(R.id.select_pickup_method_layout);
        pickMethodTitle = view.findViewById(R.id.select_pickup_method_title);
        pickMethodText = view.findViewById(R.id.select_pickup_method);
        // This view handles clicks for the method entry, the address area and the confirm button,
        // and onClick tells them apart by view id.
        pickMethodLayout.setOnClickListener(this);

        selfTakeTitle = view.findViewById(R.id.selftake_address_title);// 自提
        receiverName = view.findViewById(R.id.item_address_username2);// 收货人名字
        receiverPhone = view.findViewById(R.id.item_address_phone2);// 收货人
        selfTakeAddressLayout = view.findViewById(R.id.selftake_address_layout);
        selfTakeAddressLayout.setOnClickListener(this);

        selfTakeSelectLayout = view.findViewById(R.id.selftake_address_select_layout);// 选择自提点地址

        selfTakeSureButton = view.findViewById(R.id.selftake_sure_tv);// 确认自提按钮
        selfTakeSureButton.setOnClickListener(this);

        selfAddressName = view.findViewById(R.id.self_address_name);// 店铺信息
        selfAddressPhoneLayout = view.findViewById(R.id.self_address_phone_layout);// 店铺信息
        selfAddressPhone = view.findViewById(R.id.self_address_phone);// 店铺信息
        selfAddressDesLayout = view.findViewById(R.id.self_address_des_layout);// 店铺信息
        selfAddressDes = view.findViewById(R.id.self_address_des);// 店铺信息
        selfAddressTimeLayout = view.findViewById(R.id.self_address_time_layout);// 店铺信息
        selfAddressTime = view.findViewById(R.id.self_address_time);// 店铺信息

        firstStorePickUpLayout = view.findViewById(R.id.first_store_pick_up_layout);
        firstStorePickUpTv1 = view.findViewById(R.id.first_store_pick_up_tv1);
        firstStorePickUpTv2 = view.findViewById(R.id.first_store_pick_up_tv2);

        // Set only once here, from the language store by key; other texts are reset on every
        // refresh.
        pickMethodTitle.setText(LanguageDaoUtils.getStrByFlag(getContext(), "OtherDeliveryMethods"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_pickup_method_layout) {// 发布通用事件
            // The whole model is wrapped in the event, so the receiver sees the current selection
            // and flags.
            EventBus.getDefault().post(new ConfirmOrderAddressHolder(addressModel));
        } else if (v.getId() == R.id.selftake_address_layout) {// 选择自提点
            EventBus.getDefault().post(new SelectPickUpAddressEvent());// 发布通用事件
        } else if (v.getId() == R.id.selftake_sure_tv) {// 确认使用当前自提和店铺

            // Confirm acts only when the kind currently shown (showPickOrStore 2 shop, 3 pick-up
            // point, 4 cabinet) already has an id; e.g. showPickOrStore 3 with an empty ziQuId
            // leaves has false and the click does nothing, as does any other showPickOrStore
            // value.
            boolean has = false;
            switch (addressModel.showPickOrStore) {
                case 2: {// 点击了门店自提
                    has = !TextUtils.isEmpty(addressModel.pickUpShopId);
                    break;
                }
                case 3: {// 点击了自提点自提
                    has = !TextUtils.isEmpty(addressModel.ziQuId);
                    break;
                }
                case 4: {// 点击了智能柜自提
                    has = !TextUtils.isEmpty(addressModel.smartCabinetAreaId);
                    break;
                }
            }

            if (has) {
                // The model is updated before the event is posted, so ConfirmPickUpEvent listeners
                // read the new state.
                addressModel.onClickShopPickUpButton();
                EventBus.getDefault().post(new ConfirmPickUpEvent());// 发布通用事件
            }
        }
    }


    private void updateAddress(ConfirmOrderAddressModel addressModel) {
        this.addressModel = addressModel;

        // For a self-pickup method the pick-up area is highlighted only when other delivery types
        // exist; for any other method false is passed, which applies the grey style.
        if (addressModel.selectReceiveMethod == ConfirmOrderAddressModel.SELECT_STORE
                || addressModel.selectReceiveMethod == ConfirmOrderAddressModel.SELECT_PICK
                || addressModel.selectReceiveMethod == ConfirmOrderAddressModel.SELECT_SMART) {// 当前是自提状态
            updateSelectionStyle(addressModel, addressModel.hasOtherDeliveryType());//有其他配送类型


        } else {// 当前不是自提状态
            updateSelectionStyle(addressModel, false);//没有其他配送类型
        }
    }

    /**
     * Called by the parent's setDeliveryType. When other delivery types exist it resets to the
     * first-time prompt: the confirm button and chosen details are hidden, the prompt shows texts
     * matching showPickOrStore, and the title is selected only without home delivery. An unmatched
     * showPickOrStore leaves the prompt texts as before. A later setPickAddress can show the
     * chosen details again.
     */
    public void refreshDeliveryOptions(ConfirmOrderAddressModel addressModel) {
        this.addressModel = addressModel;

        if (addressModel.hasOtherDeliveryType()) {
            selfTakeSureButton.setVisibility(View.GONE);// 先要选择地址

            selfTakeAddressLayout.setVisibility(View.VISIBLE);// 第一次选择自提
            firstStorePickUpLayout.setVisibility(View.VISIBLE);
            selfTakeSelectLayout.setVisibility(View.GONE);// 先要选择地址
            selfTakeTitle.setSelected(!addressModel.hasDelivery);

            if (addressModel.showPickOrStore == ConfirmOrderAddressModel.SELECT_STORE) {
                firstStorePickUpTv1.setText(LanguageDaoUtils.getStrByFlag(getContext(), "ChooseShopPickUp"));
                firstStorePickUpTv2.setText(LanguageDaoUtils.getStrByFlag(getContext(), "PleaseChooseShop"));
            } else if (addressModel.showPickOrStore == ConfirmOrderAddressModel.SELECT_PICK) {// 自提
                firstStorePickUpTv1.setText(LanguageDaoUtils.getStrByFlag(getContext(), "PickupAddress"));
                firstStorePickUpTv2.setText(LanguageDaoUtils.getStrByFlag(getContext(), "selectPickupAddress"));
            } else if (addressModel.showPickOrStore == ConfirmOrderAddressModel.SELECT_SMART) {// 智能柜自提
                firstStorePickUpTv1.setText(LanguageDaoUtils.getStrByFlag(getContext(), "UseSmartcabinet"));
                firstStorePickUpTv2.setText(LanguageDaoUtils.getStrByFlag(getContext(), "pleaseChoose") + " " + LanguageDaoUtils.getStrByFlag(getContext(), "UseSmartcabinet"));
            }
        } else {
            selfTakeAddressLayout.setVisibility(View.GONE);
        }


        // The other-methods entry depends only on hasChooseAnotherType, whatever happened above.
        if (addressModel.hasChooseAnotherType()) {
            pickMethodLayout.setVisibility(View.VISIBLE);
        } else {
            pickMethodLayout.setVisibility(View.GONE);
        }
    }


    public void setPickAddress(ConfirmOrderAddressModel addressModel) {
        this.addressModel = addressModel;

        // 获取传过来的收货地址有没有id，当没有进行选择时，隐藏选择自提点，显示选择地址
        if (!TextUtils.equals("0", addressModel.deliveryAddressId)) {


            // The address area appears only when at least one pick-up kind (shop, point or
            // cabinet) is offered.
            if (addressModel.hasStore || addressModel.hasPick || addressModel.hasSmart) {// 如果有自提或者门店自提
                selfTakeAddressLayout.setVisibility(View.VISIBLE);
            } else {
                selfTakeAddressLayout.setVisibility(View.GONE);// 隐藏自提点
            }

            // Texts are filled only for a real delivery address id; updateAddress below runs
            // either way.
            setValue(addressModel);

        } else {
            selfTakeAddressLayout.setVisibility(View.GONE);// 隐藏自提点
        }

        // Runs last so its visibility changes win; e.g. a chosen id hides the first-time prompt
        // even if setValue just showed it.
        updateAddress(addressModel);// 刷新当前选中的选项
    }

    private void setValue(ConfirmOrderAddressModel addressModel) {
        // selectReceiveMethod 1 falls back to showPickOrStore to show the last clicked kind, and
        // 2, 3 and 4 show that kind directly; e.g. method 1 with showPickOrStore 4 calls
        // setSmartValue. Any other combination leaves the texts unchanged.
        switch (addressModel.selectReceiveMethod) {
            case 1: {// 默认收货方式

                switch (addressModel.showPickOrStore) {
                    case 2: {// 之前点击了门店自提
                        setShopPickUPValue(addressModel);
                        break;
                    }
                    case 3: {// 之前点击了自提
                        setZiquValue(addressModel);
                        break;
                    }
                    case 4: {// 之前点击了智能柜自提
                        setSmartValue(addressModel);
                        break;
                    }
                }
                break;
            }
            case 2: {// 选择了门店自提
                setShopPickUPValue(addressModel);
                break;
            }
            case 3: {// 选择了自提点自提
                setZiquValue(addressModel);
                break;
            }
            case 4: {// 选择了智能柜自提
                setSmartValue(addressModel);
                break;
            }
        }
    }

    private void setShopPickUPValue(ConfirmOrderAddressModel addressModel) {// 选择了门店自提
        Log.v("confirmOrderModel", "setShopPickUPValue pickUpShopName = " + addressModel.pickUpShopName);

        pickMethodText.setText(LanguageDaoUtils.getStrByFlag(getContext(), "ShopPickUP"));
        selfTakeTitle.setText(LanguageDaoUtils.getStrByFlag(getContext(), "ShopPickUP"));

        // A non-empty shop id shows the receiver and shop details; an empty one shows the
        // choose-a-shop prompt.
        if (!TextUtils.isEmpty(addressModel.pickUpShopId)) {// 用户之前选择了门店自提  1
            firstStorePickUpLayout.setVisibility(View.GONE);
            selfTakeSelectLayout.setVisibility(View.VISIBLE);

            // The name comes from the model's getReceiverName; the phone is shown as stored.
            receiverName.setText(addressModel.getReceiverName(getContext()));
            receiverPhone.setText(addressModel.deliveryReceiverPhone);

            // 店铺信息
            showStoreDetails(addressModel.pickUpShopName,
                    addressModel.pickUpShopAddress,
                    addressModel.pickUpShopTel,
                    addressModel.pickUpShopBusinessHours);
        } else {// 用户从来没有选择过门店自提  2
            firstStorePickUpLayout.setVisibility(View.VISIBLE);
            selfTakeSelectLayout.setVisibility(View.GONE);

            firstStorePickUpTv1.setText(LanguageDaoUtils.getStrByFlag(getContext(), "ChooseShopPickUp"));
            firstStorePickUpTv2.setText(LanguageDaoUtils.getStrByFlag(getContext(), "PleaseChooseShop"));
        }
    }


    private void setZiquValue(ConfirmOrderAddressModel addressModel) {// 选择了自提点自提
        Log.v("confirmOrderModel", "setZiquValue ziQuName = " + addressModel.ziQuName);

        pickMethodText.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Pickup"));
        selfTakeTitle.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Pickup"));
        // Same split as the shop setter, keyed on ziQuId.
        if (!TextUtils.isEmpty(addressModel.ziQuId)) {// 用户之前选择了自提点自提  1
            firstStorePickUpLayout.setVisibility(View.GONE);
            selfTakeSelectLayout.setVisibility(View.VISIBLE);

            receiverName.setText(addressModel.getReceiverName(getContext()));
            receiverPhone.setText(addressModel.deliveryReceiverPhone);

            // 店铺信息
            showStoreDetails(addressModel.ziQuName,
                    addressModel.ziQuAddress,
                    addressModel.ziQuTel,
                    addressModel.ziQuBusinessHours);
        } else {// 用户从来没有选择过自提点自提  2
            firstStorePickUpLayout.setVisibility(View.VISIBLE);
            selfTakeSelectLayout.setVisibility(View.GONE);

            firstStorePickUpTv1.setText(LanguageDaoUtils.getStrByFlag(getContext(), "PickupAddress"));
            firstStorePickUpTv2.setText(LanguageDaoUtils.getStrByFlag(getContext(), "selectPickupAddress"));
        }
    }

    private void setSmartValue(ConfirmOrderAddressModel addressModel) {// 选择了智能柜自提
        Log.v("confirmOrderModel", "setSmartValue smartCabinetAreaId = " + addressModel.smartCabinetAreaId);

        pickMethodText.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Smartcabinet"));
        selfTakeTitle.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Smartcabinet"));
        // Keyed on the cabinet id; an empty string goes in as the phone because the model holds no
        // cabinet phone.
        if (!TextUtils.isEmpty(addressModel.smartCabinetAreaId)) {// 用户之前选择了智能柜自提  1
            firstStorePickUpLayout.setVisibility(View.GONE);
            selfTakeSelectLayout.setVisibility(View.VISIBLE);

            receiverName.setText(addressModel.getReceiverName(getContext()));
            receiverPhone.setText(addressModel.deliveryReceiverPhone);

            // 店铺信息
            showStoreDetails(addressModel.smartCabinetAreaName,
                    addressModel.smartCabinetAreaAddress,
                    "",
                    addressModel.smartCabinetAreaBusinessHours);
        } else {// 用户从来没有选择过智能柜自提  2
            firstStorePickUpLayout.setVisibility(View.VISIBLE);
            selfTakeSelectLayout.setVisibility(View.GONE);

            firstStorePickUpTv1.setText(LanguageDaoUtils.getStrByFlag(getContext(), "UseSmartcabinet"));
            firstStorePickUpTv2.setText(LanguageDaoUtils.getStrByFlag(getContext(), "pleaseChoose") + " " + LanguageDaoUtils.getStrByFlag(getContext(), "UseSmartcabinet"));
        }
    }

    /**
     * 刷新当前选中的选项（让某个按钮背景高亮），刷新确认自提按钮
     */
    private void updateSelectionStyle(ConfirmOrderAddressModel addressModel, boolean hasDelivery) {

        // Same test as in onClick: the shown kind must already have an id for its details to
        // replace the prompt.
        boolean hasStore = false;// 是否选择了自提、门店自提
        switch (addressModel.showPickOrStore) {
            case 2: {// 点击了门店自提
                hasStore = !TextUtils.isEmpty(addressModel.pickUpShopId);
                break;
            }
            case 3: {// 点击了自提点自提
                hasStore = !TextUtils.isEmpty(addressModel.ziQuId);
                break;
            }
            case 4: {// 点击了智能柜自提
                hasStore = !TextUtils.isEmpty(addressModel.smartCabinetAreaId);
                break;
            }
        }

        // hasDelivery true highlights the pick-up area with black texts. The cancel text is set
        // only when the model has home delivery; otherwise the button keeps its earlier text.
        if (hasDelivery) {//高亮自提部分的背景
            selfTakeTitle.setBackground(BgUtils.getSelectBg(getContext(), 3));

            selfAddressName.setTextColor(getResources().getColor(R.color.black));
            selfAddressPhone.setTextColor(getResources().getColor(R.color.black));
            selfAddressDes.setTextColor(getResources().getColor(R.color.black));
            selfAddressTime.setTextColor(getResources().getColor(R.color.black));
            receiverName.setTextColor(getResources().getColor(R.color.black));
            receiverPhone.setTextColor(getResources().getColor(R.color.black));

            if (addressModel.hasDelivery) {// 如果有送货上门
                if (addressModel.showPickOrStore == ConfirmOrderAddressModel.SELECT_SMART) {
                    selfTakeSureButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "CancelSmartcabinet"));
                } else {
                    selfTakeSureButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "CancelSelfFetch"));
                }
            }

            // Without a chosen id nothing here changes the layouts, so the prompt set by setValue
            // stays; the button is only ever made visible, never hidden, in this branch.
            if (hasStore) {
                if (addressModel.hasDelivery) {// 如果有送货上门
                    selfTakeSureButton.setVisibility(View.VISIBLE);
                }
                selfTakeSelectLayout.setVisibility(View.VISIBLE);
                firstStorePickUpLayout.setVisibility(View.GONE);
            }
        } else {//高亮送货上门部分的背景
            // Greys the pick-up area and offers to switch to it, with a cabinet-specific text when
            // showPickOrStore is SELECT_SMART.
            selfTakeTitle.setBackground(BgUtils.getBgV5(getContext(), getContext().getResources().getColor(R.color.white_bb)));

            selfAddressName.setTextColor(getResources().getColor(R.color.gray));
            selfAddressPhone.setTextColor(getResources().getColor(R.color.gray));
            selfAddressDes.setTextColor(getResources().getColor(R.color.gray));
            selfAddressTime.setTextColor(getResources().getColor(R.color.gray));
            receiverName.setTextColor(getResources().getColor(R.color.gray));
            receiverPhone.setTextColor(getResources().getColor(R.color.gray));

            if (addressModel.showPickOrStore == ConfirmOrderAddressModel.SELECT_SMART) {
                selfTakeSureButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "UseSmartcabinet"));
            } else {
                selfTakeSureButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "IWantSelfFetch"));
            }

            // E.g. showPickOrStore 2, pickUpShopId "12" and home delivery available: grey details
            // are shown with a visible button; without home delivery the button is INVISIBLE,
            // which still keeps its space.
            if (hasStore) {
                if (addressModel.hasDelivery) {// 如果有送货上门
                    selfTakeSureButton.setVisibility(View.VISIBLE);
                } else {
                    selfTakeSureButton.setVisibility(View.INVISIBLE);
                }
                selfTakeSelectLayout.setVisibility(View.VISIBLE);
                firstStorePickUpLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示店铺详情
     */
    private void showStoreDetails(String storeName, String storeAddress, String storePhone, String storeBusinessHours) {
        // The name is always set; the phone, address and hours rows are each hidden when
        // valueIsEmpty reports the value empty, and otherwise shown with it.
        selfAddressName.setText(storeName);

        if (ABLEStaticUtils.valueIsEmpty(false, storePhone)) {
            selfAddressPhoneLayout.setVisibility(View.GONE);
        } else {
            selfAddressPhoneLayout.setVisibility(View.VISIBLE);
            selfAddressPhone.setText(storePhone);
        }

        if (ABLEStaticUtils.valueIsEmpty(false, storeAddress)) {
            selfAddressDesLayout.setVisibility(View.GONE);
        } else {
            selfAddressDesLayout.setVisibility(View.VISIBLE);
            selfAddressDes.setText(storeAddress);
        }

        if (ABLEStaticUtils.valueIsEmpty(false, storeBusinessHours)) {
            selfAddressTimeLayout.setVisibility(View.GONE);
        } else {
            selfAddressTimeLayout.setVisibility(View.VISIBLE);
            selfAddressTime.setText(storeBusinessHours);
        }
    }
}
