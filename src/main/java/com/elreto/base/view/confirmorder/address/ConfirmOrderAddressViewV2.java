/*
 * Keeps one ConfirmOrderAddressModel, created here, behind the home-delivery and pick-up panels of
 * order confirmation. Setters and the receive-method handler write the chosen address, delivery
 * type or pick-up location into that model. refreshViews then pushes the model into both child
 * views, and the pick-up child keeps the reference for its own clicks. The apply methods take a
 * manual flag that decides whether the selected receive method switches too.
 * handleReceiveMethodEvent always switches it and posts a ReceiveMethodEvent on the EventBus only
 * when the method really changed.
 */
package com.elreto.base.view.confirmorder.address;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.elreto.base.R;
import com.elreto.base.event.ReceiveMethodEvent;
import com.elreto.base.event.ShopPickupInfo;
import com.elreto.base.model.ConfirmOrderAddressModel;
import com.elreto.base.model.ShopPickupBean;
import com.elreto.base.model.ZiQuDetailedAddressBeanV2;
import com.elreto.base.model.buy.SmartCabinetAreaBean;
import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.model.member.SendTypeBeanV6;
import com.elreto.base.util.ABLEStaticUtils;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderAddressViewV2 extends FrameLayout {

    private ConfirmOrderShippingAddressView shippingAddressView;
    private ConfirmOrderPickUpAddressView pickUpAddressView;
    /**
     * Created once in initView; getAddressModel returns this same instance, so callers see every
     * later change made through this view.
     */
    private ConfirmOrderAddressModel addressModel;

    public ConfirmOrderAddressViewV2(@NonNull Context context) {
        this(context, null);
    }

    public ConfirmOrderAddressViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmOrderAddressViewV2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout directly, so both child lookups below
        // rely on those ids existing in it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_confirm_order_address_v2, this);
        shippingAddressView = view.findViewById(R.id.confirmOrderShippingAddressView);
        pickUpAddressView = view.findViewById(R.id.confirmOrderPickUpAddressView);

        addressModel = new ConfirmOrderAddressModel();
    }

    /**
     * The flag goes straight to the model; both children are redrawn afterwards either way.
     */
    public void setDefaultAddress(AddressListBean bean, boolean needRefreshAshipOrPickUp) {
        addressModel.setDefaultAddressValue(bean, needRefreshAshipOrPickUp);
        refreshViews();
    }

    public ConfirmOrderAddressModel getAddressModel() {
        return addressModel;
    }

    public void setAddressValue(AddressListBean bean) {
        setDefaultAddress(bean, false);
    }

    /**
     * Unlike the other setters this skips refreshViews: only the shipping background and the
     * pick-up delivery options are updated, so pick-up texts wait for the next refreshViews.
     */
    public void setDeliveryType(SendTypeBeanV6 value) {
        addressModel.setDeliveryType(value);

        shippingAddressView.updateBackground(addressModel);

        pickUpAddressView.refreshDeliveryOptions(addressModel);
    }


    /**
     * The set* wrappers pass manual false, so picking a location this way also makes that
     * location's kind the selected receive method.
     */
    public void setShopPickupValue(ShopPickupBean.ShopBean value) {
        applyShopPickup(value, false);
    }

    public void setSmartCabinetValue(SmartCabinetAreaBean.ListBean value) {
        applySmartCabinet(value, false);
    }

    public void setZiquValue(ZiQuDetailedAddressBeanV2.ZiQuDetailedAddressData value) {
        applyZiqu(value, false);
    }

    /**
     * With manual true the current selectReceiveMethod is kept and only the shop details are
     * stored; value must be non-null since its fields are read directly.
     */
    public void applyShopPickup(ShopPickupBean.ShopBean value, boolean manual) {
        if (!manual) {
            addressModel.setSelectReceiveMethod(ConfirmOrderAddressModel.SELECT_STORE);// selectAddress自提
        }

        // Concatenation stores the id as the String that the pick-up view tests with
        // TextUtils.isEmpty to decide whether a shop was chosen.
        addressModel.pickUpShopId = value.id + "";
        addressModel.pickUpShopName = value.warehouseName;
        addressModel.pickUpShopAddress = value.warehouseAddress;
        addressModel.pickUpShopTel = value.mobile;
        addressModel.pickUpShopBusinessHours = value.businessHours;
        refreshViews();
    }

    public void applyZiqu(ZiQuDetailedAddressBeanV2.ZiQuDetailedAddressData value, boolean manual) {
        if (!manual) {
            addressModel.setSelectReceiveMethod(ConfirmOrderAddressModel.SELECT_PICK);// selectAddress自提
        }

        addressModel.ziQuId = value.id;
        addressModel.ziQuName = value.shopName;
        // The pick-up point's description is what the pick-up view shows as its address.
        addressModel.ziQuAddress = value.description;
        addressModel.ziQuTel = value.tel;
        addressModel.ziQuBusinessHours = value.businessHours;
        refreshViews();
    }

    public void applySmartCabinet(SmartCabinetAreaBean.ListBean value, boolean manual) {
        if (!manual) {
            addressModel.setSelectReceiveMethod(ConfirmOrderAddressModel.SELECT_SMART);// selectAddress自提
        }

        // edCode is kept as the cabinet id, and the cabinet's time value fills the business-hours
        // slot.
        addressModel.smartCabinetAreaId = value.edCode;
        addressModel.smartCabinetAreaName = value.name;
        addressModel.smartCabinetAreaAddress = value.address;
        addressModel.smartCabinetAreaBusinessHours = value.time;
        refreshViews();
    }


    /**
     * Both children get the same model object; the pick-up view stores it for its click handling.
     */
    public void refreshViews() {
        shippingAddressView.setAddress(addressModel);
        pickUpAddressView.setPickAddress(addressModel);
    }


    // 确认订单里选择自提和店铺

    public void handleReceiveMethodEvent(ShopPickupInfo bean) {
        // Recorded before selectReceiveMethod is overwritten, so the comparison below sees the
        // previous method.
        boolean changed = false;// 收货方式是否有变化

        // bean.type 1 maps to SELECT_PICK, 2 to SELECT_STORE and 3 to SELECT_SMART; any other type
        // changes nothing, redraws nothing and posts nothing.
        switch (bean.type) {
            case 1: {
                // With an empty id the earlier pick-up point details stay, but the receive method
                // still switches below.
                if (!ABLEStaticUtils.valueIsEmpty(true, bean.id)) {// 有选中的自提点
                    addressModel.ziQuId = bean.id;
                    addressModel.ziQuName = bean.name;

                    addressModel.ziQuAddress = bean.address;
                    addressModel.ziQuTel = bean.phone;
                    addressModel.ziQuBusinessHours = bean.businessHours;
                }

                // 原来不是自提，现在变成自提了
                if (addressModel.selectReceiveMethod != ConfirmOrderAddressModel.SELECT_PICK) {
                    changed = true;
                }
                addressModel.selectReceiveMethod = ConfirmOrderAddressModel.SELECT_PICK;
                // showPickOrStore is set as well, so the pick-up view's switches on it show this
                // kind's details.
                addressModel.showPickOrStore = ConfirmOrderAddressModel.SELECT_PICK;
                refreshViews();
                // Posting only on a real change means that choosing another point while already on
                // SELECT_PICK updates and redraws but sends no ReceiveMethodEvent.
                if (changed) {
                    EventBus.getDefault().post(new ReceiveMethodEvent(addressModel.selectReceiveMethod));
                }
                break;
            }
            case 2: {
                // Same flow as case 1, for a shop; an empty id keeps the previous shop.
                if (!ABLEStaticUtils.valueIsEmpty(true, bean.id)) {// 有选中的门店
                    addressModel.pickUpShopId = bean.id;
                    addressModel.pickUpShopName = bean.name;

                    addressModel.pickUpShopAddress = bean.address;
                    addressModel.pickUpShopTel = bean.phone;
                    addressModel.pickUpShopBusinessHours = bean.businessHours;
                }

                // 原来不是自提，现在变成自提了
                if (addressModel.selectReceiveMethod != ConfirmOrderAddressModel.SELECT_STORE) {
                    changed = true;
                }
                addressModel.selectReceiveMethod = ConfirmOrderAddressModel.SELECT_STORE;
                addressModel.showPickOrStore = ConfirmOrderAddressModel.SELECT_STORE;
                refreshViews();
                if (changed) {
                    EventBus.getDefault().post(new ReceiveMethodEvent(addressModel.selectReceiveMethod));
                }
                break;
            }
            case 3: {
                // The cabinet event copies no phone, because the model holds no cabinet phone
                // field.
                if (!ABLEStaticUtils.valueIsEmpty(true, bean.id)) {// 有选中的智能柜
                    addressModel.smartCabinetAreaId = bean.id;
                    addressModel.smartCabinetAreaName = bean.name;

                    addressModel.smartCabinetAreaAddress = bean.address;
                    addressModel.smartCabinetAreaBusinessHours = bean.businessHours;
                }

                // 原来不是自提，现在变成自提了
                if (addressModel.selectReceiveMethod != ConfirmOrderAddressModel.SELECT_SMART) {
                    changed = true;
                }
                addressModel.selectReceiveMethod = ConfirmOrderAddressModel.SELECT_SMART;
                addressModel.showPickOrStore = ConfirmOrderAddressModel.SELECT_SMART;
                refreshViews();
                if (changed) {
                    EventBus.getDefault().post(new ReceiveMethodEvent(addressModel.selectReceiveMethod));
                }
                break;
            }
            default:
                break;
        }
    }

}
