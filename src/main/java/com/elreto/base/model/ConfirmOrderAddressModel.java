/*
 * Keeps the order-confirmation state for how goods are received: home delivery, store pickup,
 * pickup point or smart cabinet. setDeliveryType reads which methods are enabled and picks a
 * starting choice, and setDefaultAddressValue fills the delivery address. The selection methods
 * change selectReceiveMethod and post a ReceiveMethodEvent on EventBus so that listeners follow
 * the change. showPickOrStore remembers which non-delivery method to switch to from delivery, so
 * setDeliveryType should run before the toggle and selection methods that read it.
 */
package com.elreto.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.event.ReceiveMethodEvent;
import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.model.member.SendTypeBeanV6;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderAddressModel implements Serializable {
    public String ziQuId;
    public String ziQuName;
    public String ziQuAddress;
    public String ziQuTel;
    public String ziQuBusinessHours;
    private boolean ziQuNeedExpress;
    public boolean hasPick;

    public String deliveryAddressId;
    public String deliveryReceiverName;
    public String deliveryReceiverSalutation;
    public String deliveryReceiverPhone;
    public String deliveryAddressString;
    private boolean deliveryNeedExpress;
    public boolean hasDelivery;

    public String pickUpShopId;
    public String pickUpShopName;
    public String pickUpShopAddress;
    public String pickUpShopTel;
    public String pickUpShopBusinessHours;
    private boolean pickUpShopNeedExpress;
    public boolean hasStore;

    public String smartCabinetAreaId;
    public String smartCabinetAreaName;
    public String smartCabinetAreaAddress;
    public String smartCabinetAreaBusinessHours;
    private boolean smartCabinetAreaNeedExpress;
    public boolean hasSmart;

    /**
     * Holds one of the SELECT_ constants, or 0 when no method is available.
     */
    public int selectReceiveMethod;
    public int showPickOrStore;
    //0：未设置 1：快递配送 2：上门自取门店 3：上门自取自取点 4：智能柜
    public static final int SELECT_DELIVERY = 1;
    public static final int SELECT_STORE = 2;
    public static final int SELECT_PICK = 3;
    public static final int SELECT_SMART = 4;

    /**
     * True when at least two of the three non-delivery methods are available; delivery is not
     * counted. For example, store plus pickup point gives 2, so the result is true.
     */
    public boolean hasChooseAnotherType() {
        int typeCount = (hasStore ? 1 : 0) + (hasPick ? 1 : 0) + (hasSmart ? 1 : 0);
        return typeCount > 1;
    }

    /**
     * Returns the needExpress flag of the chosen method. For 0 or any unknown value it returns
     * false.
     */
    public boolean hasExpress(){
        boolean b = false;
        switch (selectReceiveMethod) {
            case SELECT_DELIVERY:    //选择了快递配送
                b = deliveryNeedExpress;
                break;
            case SELECT_STORE:    //上门自取门店
                b = pickUpShopNeedExpress;
                break;
            case SELECT_PICK:    //上门自取
                b = ziQuNeedExpress;
                break;
            case SELECT_SMART:
                b = smartCabinetAreaNeedExpress;
                break;
        }
        return b;
    }

    public boolean hasOtherDeliveryType(){
        return hasStore || hasPick || hasSmart;
    }

    /**
     * Toggles between delivery and the remembered non-delivery method: from delivery it moves to
     * showPickOrStore, and from any other method back to delivery. The event is posted even when
     * the value does not change, for example when selectReceiveMethod is 0.
     */
    public void onClickShopPickUpButton() {
        switch (selectReceiveMethod) {
            case SELECT_DELIVERY:    //选择了快递配送
                selectReceiveMethod = showPickOrStore;
                break;
            case SELECT_STORE:    //上门自取门店
                selectReceiveMethod = SELECT_DELIVERY;
                break;
            case SELECT_PICK:    //上门自取
                selectReceiveMethod = SELECT_DELIVERY;
                break;
            case SELECT_SMART:
                selectReceiveMethod = SELECT_DELIVERY;
                break;
        }
        EventBus.getDefault().post(new ReceiveMethodEvent(selectReceiveMethod));
    }

    /**
     * Uses the first address with IsDefault 1, or the first address if none is marked. With no
     * addresses, the id becomes "0" and the other fields become empty strings.
     */
    public void setDefaultAddressValue(AddressListBean bean, boolean notPickUp) {

        if (bean != null && bean.data != null && bean.data.size() > 0 && bean.data.get(0) != null) {
            int index = 0;
            for (int i = 0; i < bean.data.size(); i++) {
                if (bean.data.get(i).IsDefault == 1) {
                    index = i;
                    break;
                }
            }
            deliveryAddressId = bean.data.get(index).AddressId;
            deliveryReceiverName = bean.data.get(index).ReceiverName;
            deliveryReceiverSalutation = bean.data.get(index).Salutation;
            deliveryReceiverPhone = bean.data.get(index).getPhone();
            deliveryAddressString = bean.data.get(index).getAdressString();
        } else {
            deliveryAddressId = "0";
            deliveryReceiverName = "";
            deliveryReceiverPhone = "";
            deliveryReceiverSalutation = "";
            deliveryAddressString = "";
        }

        // Delivery is selected and announced only when it is available and the caller has not
        // asked to keep pickup.
        if(!notPickUp && hasDelivery){
            selectReceiveMethod = SELECT_DELIVERY;
            EventBus.getDefault().post(new ReceiveMethodEvent(selectReceiveMethod));
        }

    }

    public void setDeliveryType(SendTypeBeanV6 bean) {
        // All four flags are reset first, so methods missing from the new response become
        // unavailable.
        hasDelivery = hasPick = hasStore = hasSmart = false;
        // flag  1:自取点   2：送货上门   3：门店   4：智能柜  是否启用 " enable	     Int	1表示启用/0表示不启用"
        if (bean != null && bean.data != null && bean.data.size() > 0) {

            for (int i = 0; i < bean.data.size(); i++) {
                if (bean.data.get(i).flag == 1) {
                    hasPick = true;
                    ziQuNeedExpress = bean.data.get(i).needExpress == 1;
                }
                // Only delivery checks enable; the other methods count as available whenever they
                // are listed.
                if (bean.data.get(i).flag == 2 && bean.data.get(i).enable == 1) {
                    hasDelivery = true;
                    deliveryNeedExpress = bean.data.get(i).needExpress == 1;
                }
                if (bean.data.get(i).flag == 3) {
                    hasStore = true;
                    pickUpShopNeedExpress = bean.data.get(i).needExpress == 1;
                }
                if (bean.data.get(i).flag == 4) {
                    hasSmart = true;
                    smartCabinetAreaNeedExpress = bean.data.get(i).needExpress == 1;
                }
            }
        }

        // When delivery is available it becomes the choice, and the response's first type is
        // remembered for the toggle. Otherwise the first type is both chosen and remembered. With
        // nothing available, both values are 0.
        if(hasDelivery){
            selectReceiveMethod = SELECT_DELIVERY;
            showPickOrStore = bean.getFirstType();
        }else{
            if(!hasStore && !hasPick && !hasSmart){
                selectReceiveMethod = 0;
                showPickOrStore = 0;
            }else{
                selectReceiveMethod = bean.getFirstType();
                showPickOrStore = selectReceiveMethod;
            }
        }
    }

    /**
     * A repeated value is ignored, so no duplicate event is posted. showPickOrStore follows only
     * non-delivery choices, so the toggle returns to the last one picked.
     */
    public void setSelectReceiveMethod(int selectReceiveMethod){
        if(this.selectReceiveMethod != selectReceiveMethod){
            this.selectReceiveMethod = selectReceiveMethod;
            if(selectReceiveMethod!=SELECT_DELIVERY){
                showPickOrStore = selectReceiveMethod;
            }
            EventBus.getDefault().post(new ReceiveMethodEvent(this.selectReceiveMethod));
        }
    }

    /**
     * When a title exists, English puts it before the name with a space, and other languages
     * append it in parentheses, as in "Name(Mr)".
     */
    public String getReceiverName(Context context) {
        String preStr = "";
        // A null salutation gives no title; codes 1 to 3 map to localized titles, others give
        // none.
        switch (deliveryReceiverSalutation == null ? "" : deliveryReceiverSalutation) {
            case "1":
                preStr = LanguageDaoUtils.getStrByFlag(context, "Mr");
                break;
            case "2":
                preStr = LanguageDaoUtils.getStrByFlag(context, "Ms");
                break;
            case "3":
                preStr = LanguageDaoUtils.getStrByFlag(context, "Mrs");
                break;
        }
        if (TextUtils.isEmpty(preStr))
            return deliveryReceiverName;

        switch (new AppAreaUtils().getLanguage(context)) {
            case "en":
                return preStr + " " + deliveryReceiverName;
            default:
                return deliveryReceiverName + "(" + preStr + ")";
        }

    }

}
