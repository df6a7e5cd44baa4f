/*
 * Holds simpler receive-method state for the confirm-order view, using two flags: delivery and
 * store pickup. getAddressId returns the id that matches the active flag, and setDelivery posts a
 * ReceiveMethodEvent whenever either flag changes. getReceiverName prefixes or appends a localized
 * title the same way the address model does.
 */
package com.elreto.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.event.ReceiveMethodEvent;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderAddressViewBean{
    public String pickUpShopId;
    public String pickUpShopName;
    public String pickUpShopAddress;
    public String pickUpShopTel;
    public String pickUpShopBusinessHours;
    private boolean pickUpAtStore= false;
    public boolean hasPickUpAtStore;



    public String deliveryAddressId;
    public String deliveryReceiverName;
    public String deliveryReceiverSalutation;
    public String deliveryReceiverPhone;
    public String deliveryAddressString;
    private boolean delivery = false;
    public boolean hasDelivery;


    /**
     * Delivery wins when both flags are set. With no flag set, or an empty id, it returns "0".
     */
    public String getAddressId() {

        if (delivery && !TextUtils.isEmpty(deliveryAddressId)) {
            return deliveryAddressId;
        } else if (pickUpAtStore && !TextUtils.isEmpty(pickUpShopId)) {
            return pickUpShopId;
        } else
            return "0";
    }

    public boolean isDelivery() {
        return delivery;
    }



    public boolean isPickUpAtStore() {
        return pickUpAtStore;
    }


    /**
     * Sets both flags at once and posts only if at least one of them changed, so setting the same
     * values twice posts nothing. The event carries 0 when delivery is now on and 1 otherwise.
     */
    public void setDelivery(boolean delivery, boolean pickUpAtStore) {

        boolean oldDelivery = this.delivery;
        boolean oldPickUpAtStore = this.pickUpAtStore;

        this.delivery = delivery;
        this.pickUpAtStore = pickUpAtStore;


        if (oldDelivery != this.delivery || oldPickUpAtStore != this.pickUpAtStore) {

            if(this.delivery)
                EventBus.getDefault().post(new ReceiveMethodEvent(0));
            else
                EventBus.getDefault().post(new ReceiveMethodEvent(1));

        }

    }


    /**
     * A null salutation gives no title; English gives "Mr Name", other languages "Name(Mr)".
     */
    public String getReceiverName(Context context) {
        // Codes "1", "2" and "3" pick the Mr, Ms and Mrs strings. Any other code leaves no title,
        // and the bare name is returned.
        String preStr = "";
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
