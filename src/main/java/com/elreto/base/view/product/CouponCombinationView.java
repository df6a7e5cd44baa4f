/*
 * A product-page block that offers a coupon package: a title, a price line, a horizontal list of
 * coupons and a checkbox to take the package. Construction inflates the layout and fills in the
 * localized texts and button-coloured backgrounds. setCoupons then wires up the checkbox, price
 * and adapter, and refreshCoupons only swaps the data in an existing adapter. Checking the box
 * colours its background with the app button colour and records the state that
 * getCouponCombinationIsCheckedCoupon returns; unchecking restores the grey background and also
 * empties selectedItems.
 */
package com.elreto.base.view.product;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.adapter.couponcombination.CouponRecyclerViewAdapter;
import com.elreto.base.adapter.couponcombination.OnCouponItemClickListener;
import com.elreto.base.model.ProductCouponBean;
import com.elreto.base.model.cart.ShopCartBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEViewTouchDelegateUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.check.SmoothCheckBox;

import java.util.ArrayList;

public class CouponCombinationView extends FrameLayout {

    TextView titleView, checkboxLabel, valueView;
    FrameLayout checkBoxLayout, checkboxBoxBg;
    SmoothCheckBox checkBox;
    RecyclerView recyclerView;

    private CouponRecyclerViewAdapter adapter;
    /**
     * This mirrors the checkbox only after setCoupons has attached the listener; before that it
     * stays false.
     */
    private boolean checked = false;
    private ArrayList<ShopCartBean.ShopCartItems> selectedItems = new ArrayList<>();

    public CouponCombinationView(Context context) {
        super(context);
        initViews();
    }

    private void setupTexts() {
        titleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "PreferentialPackage"));
        checkboxLabel.setText(LanguageDaoUtils.getStrByFlag(getContext(), "selectPackage"));
        // Color.parseColor throws IllegalArgumentException if AppInfoUtils.getBtnColor() returns a
        // string it cannot parse, and then construction fails.
        checkBoxLayout.setBackgroundColor(Color.parseColor(AppInfoUtils.getBtnColor()));
        titleView.setBackgroundColor(Color.parseColor(AppInfoUtils.getBtnColor()));
        checkboxBoxBg.setBackgroundColor(getResources().getColor(R.color.white_dd));
    }

    public boolean getCouponCombinationIsCheckedCoupon() {
        return this.checked;
    }

    private void initViews() {
        View mView = View.inflate(getContext(), R.layout.view_coupon_combination_layout, this);
        checkBox = mView.findViewById(R.id.coupon_check);
        recyclerView = mView.findViewById(R.id.coupon_recycler_view);
        checkBoxLayout = mView.findViewById(R.id.coupon_layout_box_bg);
        titleView = mView.findViewById(R.id.coupon_combination_title);
        checkboxLabel = mView.findViewById(R.id.coupon_combination_checkbox_tv);
        valueView = mView.findViewById(R.id.coupon_combination_value);
        checkboxBoxBg = mView.findViewById(R.id.coupon_combination_checkbox_box_bg);
        setupTexts();
    }

    public CouponCombinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CouponCombinationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setCoupons(ProductCouponBean couponBean, OnCouponItemClickListener listener) {
        // Widens the checkbox's hit area through ABLEViewTouchDelegateUtils by 10, 10, 80 and 10
        // dp, each converted to pixels for the current screen.
        ABLEViewTouchDelegateUtils.expandViewTouchDelegate(checkBox,
                ABLEStaticUtils.dp2px(getContext(), 10),
                ABLEStaticUtils.dp2px(getContext(), 10),
                ABLEStaticUtils.dp2px(getContext(), 80),
                ABLEStaticUtils.dp2px(getContext(), 10));
        // Calling setCoupons again replaces this listener and also creates a new adapter.
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    checkboxBoxBg.setBackgroundColor(Color.parseColor(AppInfoUtils.getBtnColor()));
                } else {
                    checkboxBoxBg.setBackgroundColor(getResources().getColor(R.color.white_dd));
                    selectedItems.clear();
                }
                checked = isChecked;
            }
        });

        // Html.fromHtml renders the discount price in red after the localized label and a
        // full-width colon. For example, a price of 19.90 shows as the label, the colon, then
        // 19.90 in red.
        valueView.setText(Html.fromHtml(LanguageDaoUtils.getStrByFlag(getContext(), "packagePrice") + "：" + "<font color='#ff0000'> " + couponBean.data.discountPrice + " </font>"));

        // 创建LinearLayoutManager 对象
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // 设置RecyclerView 布局
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the caller's click listener, so coupon taps go to the caller rather
        // than to this view.
        adapter = new CouponRecyclerViewAdapter(getContext(), couponBean, listener);
        recyclerView.setAdapter(adapter);

    }

    public void refreshCoupons(ProductCouponBean bean) {
        // Before setCoupons has run there is no adapter, so the new data is dropped.
        if (adapter != null) {
            adapter.setCouponBean(bean);
        }

    }
}
