/*
 * Shows an order's summary rows from OrderDetailBeanV7.data: number, source, creation time, points
 * used, points earned, coupon and shipping method. setOrderDesc always fills the first three rows
 * with localized titles and makes the copy button visible. Each optional row is hidden when its
 * string is empty or holds a filtered value. The copy button's listener is set in the same call
 * and copies the order number of the bean passed in. A null bean or null data leaves every view
 * untouched.
 */
package com.elreto.base.view;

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
import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

public class OrderDetailView extends FrameLayout {

    /**
     * Becomes visible and gets its copy action only in setOrderDesc, once order data is present.
     */
    private TextView copyView;
    private TextView orderNoTitleView;
    private TextView orderNoView;
    private TextView orderFromTitleView;
    private TextView orderFromView;
    private TextView orderCreateDateTitleView;
    private TextView orderCreateDateView;

    //使用积分
    private View useIntegralLayout;
    private TextView useIntegralTitleView;
    private TextView useIntegralView;

    //订单积分
    private View orderIntegralLayout;
    private TextView orderIntegralTitleView;
    private TextView orderIntegralView;

    private View couponNumberLayout;
    private TextView couponNumberTitleView;
    private TextView couponNumberView;

    private View shippingNameLayout;
    private TextView shippingNameTitleView;
    private TextView shippingNameView;

    public OrderDetailView(@NonNull Context context) {
        this(context, null);
    }

    public OrderDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates view_order_des into this frame. The constructors run this method, so every field is
     * set before setOrderDesc can be called.
     */
    private void initViews(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_des, this);

        copyView = view.findViewById(R.id.copy_tv);

        orderNoTitleView = view.findViewById(R.id.orderNoTitle);
        orderNoView = view.findViewById(R.id.orderNo);

        orderFromTitleView = view.findViewById(R.id.orderFromTitle);
        orderFromView = view.findViewById(R.id.orderFrom);

        orderCreateDateTitleView = view.findViewById(R.id.orderCreateDateTitle);
        orderCreateDateView = view.findViewById(R.id.orderCreateDate);

        useIntegralLayout = view.findViewById(R.id.useIntegralLayout);
        useIntegralTitleView = view.findViewById(R.id.useIntegralTitle);
        useIntegralView = view.findViewById(R.id.useIntegral);

        orderIntegralLayout = view.findViewById(R.id.orderIntegralLayout);
        orderIntegralTitleView = view.findViewById(R.id.orderIntegralTitle);
        orderIntegralView = view.findViewById(R.id.orderIntegral);

        couponNumberLayout = view.findViewById(R.id.couponNumberLauyout);
        couponNumberTitleView = view.findViewById(R.id.couponNumberTitle);
        couponNumberView = view.findViewById(R.id.couponNumber);

        shippingNameLayout = view.findViewById(R.id.shippingNameLayout);
        shippingNameTitleView = view.findViewById(R.id.shippingNameTitle);
        shippingNameView = view.findViewById(R.id.shippingName);
    }

    public void setOrderDesc(OrderDetailBeanV7 orderDetailBean){
        if(null != orderDetailBean && null != orderDetailBean.data){
            //订单信息
            orderNoTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "OrderNumber") + ": ");
            orderNoView.setText(orderDetailBean.data.orderNo);
            copyView.setVisibility(View.VISIBLE);
            copyView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Copy"));
            orderFromTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "OrderSource") + ": ");
            orderFromView.setText(orderDetailBean.data.orderFrom);
            orderCreateDateTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "CreateTime") + ": ");
            orderCreateDateView.setText(orderDetailBean.data.createDate);

            //使用积分
            if(TextUtils.isEmpty(orderDetailBean.data.useCredits) || TextUtils.equals(orderDetailBean.data.useCredits, "0")){
                // Points are compared as strings: only an empty value or exactly "0" hides the
                // row. For example, "0.0" would still be shown.
                useIntegralLayout.setVisibility(View.GONE);
            }else{
                useIntegralLayout.setVisibility(View.VISIBLE);
                useIntegralTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "UsePoints") + ": ");
                useIntegralView.setText(orderDetailBean.data.useCredits);
            }
            //订单积分
            if(TextUtils.isEmpty(orderDetailBean.data.orderIntegral) || TextUtils.equals(orderDetailBean.data.orderIntegral, "0")){
                // Uses the same string rule as the points-used row: empty or exactly "0" hides the
                // earned-points row.
                orderIntegralLayout.setVisibility(View.GONE);
            }else{
                orderIntegralLayout.setVisibility(View.VISIBLE);
                orderIntegralTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "OrderPoints") + ": ");
                orderIntegralView.setText(orderDetailBean.data.orderIntegral);
            }

            // The coupon row hides on an empty value or the literal text "null". Unlike the points
            // rows, "0" would be displayed.
            if(TextUtils.isEmpty(orderDetailBean.data.coupon) || TextUtils.equals(orderDetailBean.data.coupon, "null")){
                couponNumberLayout.setVisibility(View.GONE);
            }else{
                couponNumberLayout.setVisibility(View.VISIBLE);
                couponNumberTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "coupon") + ": ");
                couponNumberView.setText(orderDetailBean.data.coupon);
            }
            // Uses the same rule as the coupon row. Its title comes from the
            // "Pleasechooseshippingmethod" flag plus ": ".
            if(TextUtils.isEmpty(orderDetailBean.data.shippingName) || TextUtils.equals(orderDetailBean.data.shippingName, "null")){
                shippingNameLayout.setVisibility(View.GONE);
            }else{
                shippingNameLayout.setVisibility(View.VISIBLE);
                shippingNameTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Pleasechooseshippingmethod") + ": ");
                shippingNameView.setText(orderDetailBean.data.shippingName);
            }

            // Set after the rows so that it captures this call's bean. Each call with data
            // replaces the old listener, so a tap copies the order number from the latest such
            // call.
            copyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ABLEStaticUtils.copyText(getContext(), orderDetailBean.data.orderNo);
                }
            });
        }
    }
}
