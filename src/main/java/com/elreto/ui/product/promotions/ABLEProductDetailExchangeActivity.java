/*
 * Abstract screen for choosing products to redeem under a promotion's exchange rule, which it
 * reads from the CPCPromotions intent extra. onCreate builds the views, the tip text and the list.
 * Each list item carries an isChecked flag that serves as the selection state; the flags are
 * counted for the Redeemed label and the whole list is sent in the cart request. In mode "all",
 * every item is checked or cleared together, while "optional" allows checking up to the rule's
 * optional quantity. Confirming adds the cart entry, posts cart-update events and then calls
 * startToCart, which each subclass supplies.
 */
package com.elreto.ui.product.promotions;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.adapter.ExchangeProductAdapter;
import com.elreto.base.event.CartUpdateEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.model.AddShopCartBody;
import com.elreto.base.model.Promotions;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.CommonUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.check.SmoothCheckBox;
import com.elreto.ui.product.R;
import com.fingerth.commonadapter.baseadapter.CommonAdapter;

import org.greenrobot.eventbus.EventBus;

public abstract class ABLEProductDetailExchangeActivity extends ABLENormalActivity implements View.OnClickListener, ExchangeProductAdapter.OnItemProductClickListener {

    private TextView tip_tv, select_tv;
    private ListView lv;
    private Button btn_next;
    /**
     * Deserialized from the intent; every later method dereferences rule.exchange, so it must be
     * present when the screen starts.
     */
    private Promotions.PromotionsBean promotionsBean;
    /**
     * Kept so that item clicks and dialogs can call notifyDataSetChanged after the flags change.
     */
    private CommonAdapter commonAdapter;
    /**
     * Set only just before the cart request, from the intent.
     */
    private String posChildProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_product_detail_exchange);

        initViews();
    }

    private void initViews() {
        tip_tv = findViewById(R.id.tip_tv);
        lv = findViewById(R.id.lv);
        select_tv = findViewById(R.id.select_tv);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        // Must be read before setLang and initAdapter, because both of them use it.
        promotionsBean = (Promotions.PromotionsBean) getIntent().getSerializableExtra("CPCPromotions");

        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "Single"));

        setLang();

        initAdapter();
    }

    private void initAdapter() {
        ExchangeProductAdapter commonAdapter2 = new ExchangeProductAdapter(this, promotionsBean.rule.exchange.exchangeProductList, this);
        commonAdapter = commonAdapter2;
        lv.setAdapter(commonAdapter2);
    }

    private void setLang() {
        // Mode and pricing are compared in lower case, so "ALL" and "Fixed" also match; a mode or
        // pricing not listed here leaves the tip text unset.
        switch (promotionsBean.rule.exchange.mode.toLowerCase()) {
            case "all":
                switch (promotionsBean.rule.exchange.pricing.toLowerCase()) {
                    case "each":
                        tip_tv.setText(LanguageDaoUtils.getStrByFlag("RedeemAllProducts"));
                        break;
                    case "fixed":
                        // With fixed pricing, the tip starts with the total price label and the
                        // exchange amount.
                        tip_tv.setText(LanguageDaoUtils.getStrByFlag("TotalPrice") + promotionsBean.rule.exchange.getExchangeAmountsStr() + "：" + LanguageDaoUtils.getStrByFlag("RedeemAllProducts"));
                        break;
                }
                break;
            case "optional":
                switch (promotionsBean.rule.exchange.pricing.toLowerCase()) {
                    case "each":
                        tip_tv.setText(new CommonUtils().getItemCanBeRedeemedString(promotionsBean.rule.exchange.getOptionalQuantity()));
                        break;
                    case "fixed":
                        tip_tv.setText(LanguageDaoUtils.getStrByFlag("TotalPrice") + promotionsBean.rule.exchange.getExchangeAmountsStr() + "：" + new CommonUtils().getItemCanBeRedeemedString(promotionsBean.rule.exchange.getOptionalQuantity()));
                        break;
                }
                break;
        }
        btn_next.setText(LanguageDaoUtils.getStrByFlag(this, "confirm"));
        btn_next.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        btn_next.setTextColor(AppInfoUtils.getButtonTextColor());
        // setSelectTv runs last here and again after every item click, so the counter follows the
        // flags.
        setSelectTv();
    }

    @Override
    protected abstract void startToCart();

    private void setSelectTv() {
        // The denominator is the optional quantity when the mode is optional and that quantity is
        // positive, otherwise the list size; e.g. optional mode with quantity 2 and one checked
        // item shows (1/2).
        if (TextUtils.equals(promotionsBean.rule.exchange.mode.toLowerCase(), "optional") && promotionsBean.rule.exchange.getOptionalQuantity() > 0) {
            select_tv.setText(LanguageDaoUtils.getStrByFlag(this, "Redeemed") + "(" + getCheckedSize() + "/" + promotionsBean.rule.exchange.getOptionalQuantity() + ")");
        } else {
            select_tv.setText(LanguageDaoUtils.getStrByFlag(this, "Redeemed") + "(" + getCheckedSize() + "/" + promotionsBean.rule.exchange.exchangeProductList.size() + ")");
        }
    }

    @Override
    public void onItemProductOnclick(SmoothCheckBox check, boolean isChecked, int position) {
        switch (promotionsBean.rule.exchange.mode.toLowerCase()) {
            case "all":
                // In all mode, a click on any item sets every flag to the clicked state, and then
                // the whole list redraws.
                for (int i = 0; i < promotionsBean.rule.exchange.exchangeProductList.size(); i++) {
                    promotionsBean.rule.exchange.exchangeProductList.get(i).isChecked = isChecked;
                }
                commonAdapter.notifyDataSetChanged();
                break;
            case "optional":
                if (isChecked) {
                    // Checking is allowed only while fewer than the optional quantity are checked;
                    // with quantity 2 and two already checked, a third click shows the limit
                    // dialog and leaves that item's flag false.
                    if (getCheckedSize() < promotionsBean.rule.exchange.getOptionalQuantity()) {
                        check.setChecked(true, true);
                        promotionsBean.rule.exchange.exchangeProductList.get(position).isChecked = true;
                    } else {
                        AlertDialogUtils.showConfirmDialog(ABLEProductDetailExchangeActivity.this, new CommonUtils().getItemCanBeRedeemedString(promotionsBean.rule.exchange.getOptionalQuantity()), new AlertDialogUtils.ConfirmDialogListener() {

                            @Override
                            public void onClickButton(boolean isShow, boolean isClickLift) {

                            }
                        });

                    }
                } else {
                    // Unchecking has no limit: it clears the box and the item's flag.
                    check.setCheckedNoListener(false);
                    promotionsBean.rule.exchange.exchangeProductList.get(position).isChecked = false;
                }
                break;

        }
        setSelectTv();

    }

    /**
     * Counts the flags across the whole list on each call, so the result matches the current item
     * state.
     */
    private int getCheckedSize() {
        int count = 0;
        for (int i = 0; i < promotionsBean.rule.exchange.exchangeProductList.size(); i++) {
            if (promotionsBean.rule.exchange.exchangeProductList.get(i).isChecked) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            switch (promotionsBean.rule.exchange.mode.toLowerCase()) {
                case "all":
                    // All mode goes ahead only when no item or every item is checked; a partial
                    // selection shows the redeem-all dialog, whose callback redraws the list
                    // without changing any flag.
                    if (getCheckedSize() == 0 || getCheckedSize() == promotionsBean.rule.exchange.exchangeProductList.size()) {
                        addShopCart();
                    } else {
                        AlertDialogUtils.showConfirmDialog(ABLEProductDetailExchangeActivity.this, LanguageDaoUtils.getStrByFlag("RedeemAllProducts"), new AlertDialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onClickButton(boolean isAll, boolean isCancel) {
                                commonAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    break;
                case "optional":
                    // Optional mode sends the request whatever the count, even with zero checked
                    // items.
                    addShopCart();
                    break;
            }
        }
    }

    private void addShopCart() {
        // posChildProductId, eshopProductID and quantity are all read from the launching intent,
        // and quantity stays a string.
        posChildProductId = getIntent().getStringExtra("posChildProductId");

        new AllRequestUtils2().addShopCart(this, new AddShopCartBody(promotionsBean.category,
                promotionsBean.promotionId,
                getIntent().getStringExtra("eshopProductID"),
                posChildProductId,
                getIntent().getStringExtra("quantity"),
                promotionsBean.rule.exchange.exchangeProductList
        ), new AllRequestUtils2.RequestCallBack<String>() {
            @Override
            public void successListener(boolean isSuccess, String function) {
                if (isSuccess) {
                    // These are the same two events the other add-to-cart paths post: a cart
                    // refresh and the current member id.
                    EventBus.getDefault().post(new CartUpdateEvent());
                    EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(ABLEProductDetailExchangeActivity.this)));

                    addShopCartSuccessfully();
                }
            }

            @Override
            public void failListener() {

            }
        });
    }

    /**
     * Called only after a successful response, so the subclass's navigation never follows a failed
     * add.
     */
    private void addShopCartSuccessfully() {
        startToCart();
    }
}
