/*
 * Fills the address part of an order detail screen from OrderDetailBeanV7.data. setOrderDetail
 * chooses between a self-pickup block and a delivery-address block by shippingType. It also shows
 * or hides the delivery-date, contact and remark sections depending on whether their strings are
 * empty. Section titles come from LanguageDaoUtils flags. The activity passed in is stored so that
 * the pickup-description click can post an ActivityTextHolder with it on the EventBus.
 */
package com.elreto.base.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.event.ActivityTextHolder;
import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailAddressView extends FrameLayout {

    /**
     * Used only by the pickup-description click, which reads this field when the click happens. It
     * is null until setOrderDetail runs.
     */
    private Activity activity;

    //收货地址的布局
    private View receiverAddressLayout;
    private TextView receiverTitleView;
    private TextView receiverNameView;
    private TextView receiverPhoneView;
    private TextView receiverAddressView;

    //配送日期的布局
    private View deliveryDateLayout;
    private TextView deliveryDateTitleView;
    private TextView deliveryDateView;

    //自提点地址
    private View selfTakeLayout;
    private TextView selfAddressNameView;
    private View selfAddressPhoneLayout;
    private TextView selfAddressPhoneView;
    private View selfAddressDesLayout;
    private TextView selfAddressDesView;
    private View selfAddressTimeLayout;
    private TextView selfAddressTimeView;
    private TextView selfTakeDescView;

    /**
     * Contact row inside the pickup block, shown only when the order has a receiver name.
     */
    private View selfUserLayout;
    private TextView selfUsernameTitleView;
    private TextView selfUsernameView;
    private TextView selfUsernamePhoneView;

    //备注的布局
    private View remarkLayout;
    private TextView remarkTitleView;
    private TextView remarkView;

    public OrderDetailAddressView(@NonNull Context context) {
        this(context, null);
    }

    public OrderDetailAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailAddressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor reaches this method. The layout is attached to this view, so each lookup
     * finds a child of this frame.
     */
    private void initViews(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_detail_address, this);

        receiverAddressLayout = view.findViewById(R.id.receiver_address_layout);

        receiverTitleView = view.findViewById(R.id.item_address_username_title);
        receiverNameView = view.findViewById(R.id.item_address_username);
        receiverPhoneView = view.findViewById(R.id.item_address_phone);
        receiverAddressView = view.findViewById(R.id.item_address_address);

        deliveryDateLayout = view.findViewById(R.id.item_address_receive_date_layout);
        deliveryDateTitleView = view.findViewById(R.id.item_address_receive_date_title);
        deliveryDateView = view.findViewById(R.id.item_address_receive_date);

        selfTakeLayout = view.findViewById(R.id.selftake_address_layout);
        selfAddressNameView = view.findViewById(R.id.self_address_name);

        selfAddressPhoneLayout = view.findViewById(R.id.self_address_phone_layout);
        selfAddressPhoneView = view.findViewById(R.id.self_address_phone);

        selfAddressDesLayout = view.findViewById(R.id.self_address_des_layout);
        selfAddressDesView = view.findViewById(R.id.self_address_des);

        selfAddressTimeLayout = view.findViewById(R.id.self_address_time_layout);
        selfAddressTimeView = view.findViewById(R.id.self_address_time);

        selfTakeDescView = view.findViewById(R.id.selftake_des);

        selfUserLayout = view.findViewById(R.id.self_user_layout);
        selfUsernameTitleView = view.findViewById(R.id.self_username_title);
        selfUsernameView = view.findViewById(R.id.self_username);
        selfUsernamePhoneView = view.findViewById(R.id.self_username_phone);

        remarkLayout = view.findViewById(R.id.remark_layout);
        remarkTitleView = view.findViewById(R.id.remark_title);
        remarkView = view.findViewById(R.id.remark);
    }

    public void setOrderDetail(Activity activity, OrderDetailBeanV7 orderDetailBean){
        this.activity = activity;
        // A null bean or null data changes nothing, so the views keep their inflated state or the
        // state from an earlier call.
        if(null != orderDetailBean && null != orderDetailBean.data){
            if(TextUtils.isEmpty(orderDetailBean.data.deliveryTime)){
                deliveryDateLayout.setVisibility(GONE);
            }else{
                deliveryDateLayout.setVisibility(View.VISIBLE);
                deliveryDateTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "DeliveryDate") + ": ");
                deliveryDateView.setText(orderDetailBean.data.deliveryTime);
            }
            //判断是否自提
            switch (orderDetailBean.data.shippingType){
                // Shipping types 0, 2 and 3 all show the pickup block and 1 shows the delivery
                // address. Any other value changes neither block, so both keep their previous
                // visibility.
                case 0:
                case 2:
                case 3:
                    //自提
                    receiverAddressLayout.setVisibility(View.GONE);
                    selfTakeLayout.setVisibility(View.VISIBLE);
                    // Only receiverName decides whether the contact row shows, but the displayed
                    // name comes from getContactName.
                    if(ABLEStaticUtils.valueIsEmpty(true, orderDetailBean.data.receiverName)){
                        selfUserLayout.setVisibility(GONE);
                    }else{
                        selfUserLayout.setVisibility(View.VISIBLE);
                        selfUsernameTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "contact") + ": ");
                        selfUsernameView.setText(orderDetailBean.data.getContactName(getContext()));
                        selfUsernamePhoneView.setText(orderDetailBean.data.receiverPhone);
                    }
                    // An empty warehouse name does not clear the text, so text from the layout or
                    // an earlier call remains.
                    if(!ABLEStaticUtils.valueIsEmpty(true, orderDetailBean.data.warehouseName))selfAddressNameView.setText(orderDetailBean.data.warehouseName);
                    if(ABLEStaticUtils.valueIsEmpty(true, orderDetailBean.data.businessPhone)){
                        selfAddressPhoneLayout.setVisibility(View.GONE);
                    }else{
                        selfAddressPhoneLayout.setVisibility(View.VISIBLE);
                        selfAddressPhoneView.setText(orderDetailBean.data.businessPhone);
                    }
                    if(ABLEStaticUtils.valueIsEmpty(true, orderDetailBean.data.businessAddress)){
                        selfAddressDesLayout.setVisibility(View.GONE);
                    }else{
                        selfAddressDesLayout.setVisibility(View.VISIBLE);
                        selfAddressDesView.setText(orderDetailBean.data.businessAddress);
                    }
                    if(ABLEStaticUtils.valueIsEmpty(true, orderDetailBean.data.businessHours)){
                        selfAddressTimeLayout.setVisibility(View.GONE);
                    }else{
                        selfAddressTimeLayout.setVisibility(View.VISIBLE);
                        selfAddressTimeView.setText(orderDetailBean.data.businessHours);
                    }
                    // Type 3 never shows the description link. For example, type 2 with a
                    // non-empty selfTakeDesc shows the link, while type 3 with the same text hides
                    // it.
                    if(orderDetailBean.data.shippingType == 3 || TextUtils.isEmpty(orderDetailBean.data.selfTakeDesc)){
                        selfTakeDescView.setVisibility(GONE);
                    }else{
                        selfTakeDescView.setVisibility(VISIBLE);
                        selfTakeDescView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "SelfDescription"));
                        // Each call replaces the earlier listener. The click sends selfTakeDesc
                        // from the bean captured in this call.
                        selfTakeDescView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posts the localized "SelfDescription" title and the description
                                // text with the activity from the latest setOrderDetail call.
                                EventBus.getDefault().post(new ActivityTextHolder(OrderDetailAddressView.this.activity, LanguageDaoUtils.getStrByFlag(getContext(), "SelfDescription"), orderDetailBean.data.selfTakeDesc));
                            }
                        });
                    }
                    break;
                // The receiver name, phone and detail address are set with no empty checks, unlike
                // the pickup fields above.
                case 1:
                    //收货地址
                    receiverAddressLayout.setVisibility(View.VISIBLE);
                    selfTakeLayout.setVisibility(View.GONE);

                    receiverTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Receiver") + ": ");
                    receiverNameView.setText(orderDetailBean.data.getContactName(getContext()));
                    receiverPhoneView.setText(orderDetailBean.data.receiverPhone);
                    receiverAddressView.setText(orderDetailBean.data.detailAddress);
                    break;
            }

            // The remark check passes false to valueIsEmpty, where the pickup checks pass true.
            // Its title has no ": " suffix, unlike the other titles here.
            if(ABLEStaticUtils.valueIsEmpty(false, orderDetailBean.data.remark)){
                remarkLayout.setVisibility(View.GONE);
            }else{
                remarkLayout.setVisibility(View.VISIBLE);
                remarkTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Remark"));
                remarkView.setText(orderDetailBean.data.remark);
            }
        }
    }
}
