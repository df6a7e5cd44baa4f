/*
 * Displays the order's shipping address on a confirm-order screen and reports taps on it through
 * the global EventBus. Every constructor ends in initViews, which inflates the layout, looks up
 * each child view and fills in the localized labels, so the other methods can rely on those fields
 * being set. setAddress is the main entry point: it switches between the "choose an address"
 * prompts and the filled-in address, then restyles the view for the receive method.
 * updateBackground restyles only the title. Each of these stores the model it is given, and
 * onClick later reads that model.
 */
package com.elreto.base.view.confirmorder.address;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.event.StringValueHolder;
import com.elreto.base.model.ConfirmOrderAddressModel;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderShippingAddressView extends FrameLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView usernameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView selectHintView;
    private TextView selectHintView2;
    private View addressLayout;
    private View addressTopLayout;

    /**
     * The last model passed to setAddress or updateBackground. It is null until one of them runs,
     * and while it is null onClick ignores taps.
     */
    private ConfirmOrderAddressModel addressModel;
    /**
     * The localized "ShippingAddress" label followed by a full-width colon. It is built once in
     * initViews and put in front of the address line, so a language change after construction does
     * not reach it.
     */
    private String addressPrefix;

    public ConfirmOrderShippingAddressView(Context context) {
        this(context, null);
    }

    private void initViews() {
        addressPrefix = LanguageDaoUtils.getStrByFlag(getContext(), "ShippingAddress") + "：";
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_confirm_order_shipping_address, this);
        // The whole address block is the click target, so a tap anywhere inside it reaches
        // onClick.
        mView.findViewById(R.id.receiver_address_layout).setOnClickListener(this);
        titleView = mView.findViewById(R.id.receiver_address_title);
        usernameView = mView.findViewById(R.id.item_address_username);
        phoneView = mView.findViewById(R.id.item_address_phone);
        addressView = mView.findViewById(R.id.item_address_address);
        selectHintView = mView.findViewById(R.id.please_select_address_tv);
        selectHintView2 = mView.findViewById(R.id.please_select_address_tv2);
        addressTopLayout = mView.findViewById(R.id.address_top_layout);
        addressLayout = mView.findViewById(R.id.address_layout);
        selectHintView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "PleaseSelectTheAddress"));
        selectHintView2.setText(LanguageDaoUtils.getStrByFlag(getContext(), "PleaseAddContact"));
        titleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "DeliveryAddress"));
    }

    private void updateReceiveMethod(ConfirmOrderAddressModel addressModel) {
        this.addressModel = addressModel;
        // The view gets grey, inactive styling unless delivery is the chosen method and the model
        // also reports delivery as available. For example, SELECT_DELIVERY with hasDelivery false
        // is still greyed out.
        if (this.addressModel.selectReceiveMethod == ConfirmOrderAddressModel.SELECT_DELIVERY) {
            applyDeliveryStyle(this.addressModel.hasDelivery);
        } else {
            applyDeliveryStyle(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Posts the current address id, which is "0" when none is chosen; a tap before setAddress
        // has run is ignored.
        if (v.getId() == R.id.receiver_address_layout && addressModel != null) {
            EventBus.getDefault().post(new StringValueHolder(addressModel.deliveryAddressId));
        }
    }

    public void setAddress(ConfirmOrderAddressModel addressModel) {
        this.addressModel = addressModel;
        // An id of "0" means no address is chosen, so the address rows and title are hidden and
        // both prompts are shown. The model must be non-null, because its fields are read without
        // a check.
        if (TextUtils.equals("0", this.addressModel.deliveryAddressId)) {
            addressLayout.setVisibility(GONE);
            addressTopLayout.setVisibility(GONE);
            titleView.setVisibility(GONE);
            selectHintView.setVisibility(VISIBLE);
            selectHintView2.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(VISIBLE);
            selectHintView.setVisibility(GONE);
            selectHintView2.setVisibility(GONE);
            addressLayout.setVisibility(VISIBLE);
            addressTopLayout.setVisibility(VISIBLE);
            usernameView.setText(this.addressModel.getReceiverName(getContext()));
            phoneView.setText(this.addressModel.deliveryReceiverPhone);
            addressView.setText(addressPrefix + this.addressModel.deliveryAddressString);
        }
        // This runs after the visibility switch in both branches, so the text colours and title
        // background follow the receive method even while the prompts are showing.
        updateReceiveMethod(addressModel);
    }

    public ConfirmOrderShippingAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmOrderShippingAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Unlike setAddress, this recolours only the title background, based on hasDelivery. It leaves
     * text colours and visibility unchanged, and uses the same two backgrounds as
     * applyDeliveryStyle.
     */
    public void updateBackground(ConfirmOrderAddressModel addressModel) {
        this.addressModel = addressModel;
        if (this.addressModel.hasDelivery) {
            titleView.setBackground(BgUtils.getSelectBg(getContext(), 3));
        } else {
            titleView.setBackground(BgUtils.getBgV5(getContext(), getContext().getResources().getColor(R.color.white_bb)));
        }
    }

    /**
     * true gives the selected title background with black text; false gives the white_bb
     * background with grey text.
     */
    private void applyDeliveryStyle(boolean isDelivery) {
        if (isDelivery) {
            titleView.setBackground(BgUtils.getSelectBg(getContext(), 3));
            usernameView.setTextColor(getResources().getColor(R.color.black));
            phoneView.setTextColor(getResources().getColor(R.color.black));
            addressView.setTextColor(getResources().getColor(R.color.black));
        } else {
            titleView.setBackground(BgUtils.getBgV5(getContext(), getContext().getResources().getColor(R.color.white_bb)));
            usernameView.setTextColor(getResources().getColor(R.color.gray));
            phoneView.setTextColor(getResources().getColor(R.color.gray));
            addressView.setTextColor(getResources().getColor(R.color.gray));
        }
    }
}
