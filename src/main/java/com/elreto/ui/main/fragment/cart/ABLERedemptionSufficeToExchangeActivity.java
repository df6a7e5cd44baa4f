/*
 * Shows the products of one cart promotion as a checkable list, lets the user pick which to
 * redeem, and reports the picks back. onCreate inflates the layout, and initViews reads the
 * promotion and a fragment code from the launch intent, keeps the starting check states, fills the
 * tip and counter texts, and attaches a CheckProductAdapter that calls back into
 * onItemProductOnclick. Each row tap writes isChecked straight into
 * promotionItem.exchangeProductList, which every other method reads, and then refreshes the
 * Redeemed (n/m) counter. On confirm, an ExchangeProductHolder is posted on the default EventBus
 * only when isChangeList reports a change, and then the screen closes. Behaviour splits on
 * givingType: "optional" caps picks at getOptionalQuantity(), and "all" toggles every product
 * together.
 */
package com.elreto.ui.main.fragment.cart;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.adapter.CheckProductAdapter;
import com.elreto.base.event.ExchangeProductHolder;
import com.elreto.base.model.ShopCartPromotionsItem;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.CommonUtils;
import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.check.SmoothCheckBox;
import com.elreto.ui.main.fragment.R;
import com.fingerth.commonadapter.baseadapter.CommonAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class ABLERedemptionSufficeToExchangeActivity extends ABLENormalActivity implements View.OnClickListener, CheckProductAdapter.OnItemProductClickListener {
    private TextView tipTextView;//字段说明
    private ListView listView;
    private TextView selectTextView;
    private Button nextButton;

    /**
     * Read from the "ShopCartPromotionsItem" extra. Its exchangeProductList is both the adapter's
     * data and the place where every check change is stored, so the adapter and the counters read
     * the same state.
     */
    private ShopCartPromotionsItem promotionItem;
    /**
     * Taken from the "THIS_FRAGMENT_CODE" extra, or 0 when absent, and passed unchanged into each
     * posted ExchangeProductHolder.
     */
    private long fragmentCode;
    private CommonAdapter adapter;

    /**
     * Built from the product list before any tap. onClick compares it with the list through
     * isChangeList, so confirming an unchanged selection posts no event.
     */
    public List<Boolean> oldCheckStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_redemption_suffice_to_exchange);

        initViews();
    }

    private void initAdapter() {
        adapter = new CheckProductAdapter(this, promotionItem.exchangeProductList, this);
        listView.setAdapter(adapter);
    }

    private void initViews() {
        tipTextView = findViewById(R.id.tip_tv);
        listView = findViewById(R.id.lv);
        selectTextView = findViewById(R.id.select_tv);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        // The extras must be read before setLang and initAdapter, because both dereference
        // promotionItem.
        promotionItem = (ShopCartPromotionsItem) getIntent().getSerializableExtra("ShopCartPromotionsItem");
        fragmentCode = getIntent().getLongExtra("THIS_FRAGMENT_CODE", 0);
        oldCheckStates = new CommonUtils().getOldList(promotionItem.exchangeProductList);

        TitlebarFrameLayout titlebarFrameLayout = findViewById(R.id.public_title_layout);
        setNavigationBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "Single"));

        setLang();

        initAdapter();
    }

    private void setLang() {
        // givingType and pricing are lowercased, so "ALL" and "all" match alike. A value outside
        // the listed cases leaves the tip text as the layout set it.
        switch (promotionItem.givingType.toLowerCase()) {
            case "optional":
                switch (promotionItem.pricing.toLowerCase()) {
                    case "fixed":
                        // For fixed pricing the tip joins the TotalPrice text, the amount string,
                        // a full-width colon and then the redeemable-count text.
                        tipTextView.setText(LanguageDaoUtils.getStrByFlag("TotalPrice") + promotionItem.getSufficeToExchangeAmountsStr() + "：" + new CommonUtils().getItemCanBeRedeemedString(promotionItem.getOptionalQuantity()));
                        break;
                    case "each":
                        tipTextView.setText(new CommonUtils().getItemCanBeRedeemedString(promotionItem.getOptionalQuantity()));
                        break;
                }

                break;
            case "all":
                switch (promotionItem.pricing.toLowerCase()) {
                    case "fixed":
                        tipTextView.setText(LanguageDaoUtils.getStrByFlag("TotalPrice") + promotionItem.getSufficeToExchangeAmountsStr() + "：" + LanguageDaoUtils.getStrByFlag("RedeemAllProducts"));
                        break;
                    case "each":
                        tipTextView.setText(LanguageDaoUtils.getStrByFlag("RedeemAllProducts"));
                        break;
                }

                break;
        }

        nextButton.setText(LanguageDaoUtils.getStrByFlag(this, "confirm"));
        nextButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        nextButton.setTextColor(AppInfoUtils.getButtonTextColor());

        setSelectTv();
    }

    /**
     * 已兑换(已选数量/可兑换数量)
     */
    private void setSelectTv() {
        switch (promotionItem.givingType.toLowerCase()) {
            case "optional":
                // With an optional quantity of 2 and one product checked, this shows the Redeemed
                // text followed by "(1/2)". In "all" mode the second number is the list size
                // instead.
                selectTextView.setText(LanguageDaoUtils.getStrByFlag(this, "Redeemed") + "(" + getCheckedSize() + "/" + promotionItem.getOptionalQuantity() + ")");
                break;
            case "all":
                selectTextView.setText(LanguageDaoUtils.getStrByFlag(this, "Redeemed") + "(" + getCheckedSize() + "/" + promotionItem.exchangeProductList.size() + ")");
                break;
        }
    }

    /**
     * Scans the whole list on every call and counts rows whose isChecked is true, so the result
     * follows the latest tap.
     */
    private int getCheckedSize() {
        int result = 0;
        for (int i = 0; i < promotionItem.exchangeProductList.size(); i++) {
            if (promotionItem.exchangeProductList.get(i).isChecked)
                result++;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // A givingType other than "optional" or "all" matches no case, so the confirm button
            // then neither posts nor closes.
            switch (promotionItem.givingType.toLowerCase()) {
                case "optional":
                    if (new CommonUtils().isChangeList(oldCheckStates, promotionItem.exchangeProductList)) {
                        EventBus.getDefault().post(new ExchangeProductHolder(fragmentCode, promotionItem.promotionId, promotionItem.exchangeProductList));
                    }
                    finish();
                    break;
                case "all"://全部选中或全部未选时才可确认，否则弹框提示
                    // Accepts only none or every product checked. With 3 products, 0 or 3 checked
                    // closes the screen, while 1 or 2 shows the RedeemAllProducts dialog and keeps
                    // the screen open.
                    if (getCheckedSize() == 0 || getCheckedSize() == promotionItem.exchangeProductList.size()) {
                        if (new CommonUtils().isChangeList(oldCheckStates, promotionItem.exchangeProductList)) {
                            EventBus.getDefault().post(new ExchangeProductHolder(fragmentCode, promotionItem.promotionId, promotionItem.exchangeProductList));
                        }
                        finish();
                    } else {
                        AlertDialogUtils.showConfirmDialog(this, LanguageDaoUtils.getStrByFlag("RedeemAllProducts"), new AlertDialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onClickButton(boolean isConfirm, boolean isCancel) {
                                // Redraws the rows from the stored isChecked values once the
                                // dialog is answered.
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemProductOnclick(SmoothCheckBox checkBox, boolean isCheck, int pos) {
        switch (promotionItem.givingType.toLowerCase()) {
            case "optional":
                if (isCheck) {
                    // Checks the row only while fewer than getOptionalQuantity() are checked. With
                    // a limit of 2 and two already checked, a third tap shows the limit dialog and
                    // leaves the list unchanged.
                    if (getCheckedSize() < promotionItem.getOptionalQuantity()) {
                        checkBox.setChecked(true, true);
                        promotionItem.exchangeProductList.get(pos).isChecked = true;
                    } else {
                        AlertDialogUtils.showConfirmDialog(this,
                                new CommonUtils().getItemCanBeRedeemedString(promotionItem.getOptionalQuantity()),
                                new AlertDialogUtils.ConfirmDialogListener() {
                                    @Override
                                    public void onClickButton(boolean isConfirm, boolean isCancel) {

                                    }
                                });
                    }
                } else {
                    // Unchecking has no limit test and is always applied to the list.
                    checkBox.setCheckedNoListener(false);
                    promotionItem.exchangeProductList.get(pos).isChecked = false;
                }
                break;
            case "all"://全部商品一起选中或一起取消
                // In "all" mode the tapped box is not set directly. Every item gets the same
                // state, and notifyDataSetChanged redraws all rows from the list.
                for (int i = 0; i < promotionItem.exchangeProductList.size(); i++) {
                    promotionItem.exchangeProductList.get(i).isChecked = isCheck;
                }
                adapter.notifyDataSetChanged();
                break;
        }

        // Runs after every branch, so the counter matches the list even when a pick was refused.
        setSelectTv();
    }


}
