/*
 * Lets the user pick which products of one exchange promotion to redeem, then reports the choice
 * over EventBus. The promotion arrives as a Serializable intent extra. The isChecked flags on its
 * exchangeProductList are the only selection state: adapter callbacks change them, getCheckedSize
 * counts them and setSelectTv shows the count. In optional mode at most getOptionalQuantity items
 * may be checked; in all mode products go all or none. On confirm, an ExchangeProductHolder is
 * posted only when the flags differ from the starting snapshot, and the screen then closes.
 */
package com.elreto.ui.main.fragment.cart;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.adapter.ExchangeProductAdapter;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class ABLERedemptionActivity extends ABLENormalActivity implements
        SmoothCheckBox.OnCheckedChangeListener, View.OnClickListener, ExchangeProductAdapter.OnItemProductClickListener {

    private ListView lv;
    private ExchangeProductAdapter adapter;
    /**
     * Read from the intent in initViews. Every method here reads mode, pricing or the product list
     * from it, so it and its exchange must be non-null.
     */
    private ShopCartPromotionsItem promotionsItem;
    private Button nextBTN;
    private TextView tipTv;
    private TextView selectTv;
    /**
     * Taken from the THIS_FRAGMENT_CODE extra (0 when absent) and copied unchanged into each
     * posted ExchangeProductHolder.
     */
    private long fragmentCode;
    //当前list数据,确认的时候判断是否有改变,若有改变就回传数据,若无,就不回传
    public List<Boolean> oldCheckList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_redemption);
        initViews();
    }

    /**
     * Rescans the whole list on each call, so the count always reflects the latest flag changes.
     */
    private int getCheckedSize() {
        int index = 0;
        for (int i = 0; i < promotionsItem.exchange.exchangeProductList.size(); i++) {
            if (promotionsItem.exchange.exchangeProductList.get(i).isChecked) {
                index++;
            }
        }
        return index;
    }

    private void initAdapter() {
        adapter = new ExchangeProductAdapter(this, promotionsItem.exchange.exchangeProductList, this);
        lv.setAdapter(adapter);
    }

    private void initViews() {
        tipTv = findViewById(R.id.tip_tv);
        lv = findViewById(R.id.lv);
        selectTv = findViewById(R.id.select_tv);
        nextBTN = findViewById(R.id.btn_next);
        nextBTN.setOnClickListener(this);
        promotionsItem =
                (ShopCartPromotionsItem) getIntent().getSerializableExtra("ShopCartPromotionsItem");
        fragmentCode = getIntent().getLongExtra("THIS_FRAGMENT_CODE", 0);
        //首次进入，保存一份数据
        oldCheckList = new CommonUtils().getOldList(promotionsItem.exchange.exchangeProductList);

        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout),
                LanguageDaoUtils.getStrByFlag(this, "Single"));
        // setLang reads promotionsItem and the views found above, so it must run after both are
        // assigned.
        setLang();
        initAdapter();
    }


    private void setLang() {
        // Mode and pricing are compared in lower case, so "Optional" also matches. Any other value
        // leaves tipTv untouched.
        switch (promotionsItem.exchange.mode.toLowerCase()) {
            case "optional":

                switch (promotionsItem.exchange.pricing.toLowerCase()) {
                    case "each":
                        tipTv.setText(new CommonUtils().getItemCanBeRedeemedString(promotionsItem.exchange.getOptionalQuantity()));
                        break;
                    case "fixed":
                        // For fixed pricing the text is the total price label, then the amount,
                        // then a full-width colon, then the redeemable-count string.
                        tipTv.setText(LanguageDaoUtils.getStrByFlag("TotalPrice") + promotionsItem.exchange.getExchangeAmountsStr()+"："+
                                new CommonUtils().getItemCanBeRedeemedString(promotionsItem.exchange.getOptionalQuantity()));
                        break;
                }
                break;

            case "all":
                switch (promotionsItem.exchange.pricing.toLowerCase()) {
                    case "each":
                        tipTv.setText(LanguageDaoUtils.getStrByFlag("RedeemAllProducts"));
                        break;
                    case "fixed":
                        tipTv.setText(LanguageDaoUtils.getStrByFlag("TotalPrice") + promotionsItem.exchange.getExchangeAmountsStr()+"："+
                                LanguageDaoUtils.getStrByFlag("RedeemAllProducts"));
                        break;
                }
                break;
        }

        nextBTN.setText(LanguageDaoUtils.getStrByFlag(this, "confirm"));
        nextBTN.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        nextBTN.setTextColor(AppInfoUtils.getButtonTextColor());
        setSelectTv();
    }

    private void setSelectTv() {

        // Shows checked/limit. The limit is getOptionalQuantity in optional mode and the list size
        // in all mode, so 2 of 5 checked in all mode reads as Redeemed(2/5) with the localised
        // label.
        switch (promotionsItem.exchange.mode.toLowerCase()) {
            case "optional":
                selectTv.setText(LanguageDaoUtils.getStrByFlag(this, "Redeemed") + "(" + getCheckedSize() + "/" +
                        promotionsItem.exchange.getOptionalQuantity() + ")");
                break;

            case "all":
                selectTv.setText(LanguageDaoUtils.getStrByFlag(this, "Redeemed") + "(" + getCheckedSize() + "/" +
                        promotionsItem.exchange.exchangeProductList.size() + ")");
                break;
        }
    }

    /**
     * The checkbox tag must hold the row position as an Integer, or the cast throws.
     */
    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        if (isChecked) {
            if (TextUtils.equals(promotionsItem.exchange.mode.toLowerCase(), "optional")) {
                // A check is accepted only below the limit. With a limit of 2 and 2 already
                // checked, the flag stays false, a dialog shows the limit, and its callback
                // refreshes the list.
                if (getCheckedSize() < promotionsItem.exchange.getOptionalQuantity()) {
                    int position = (int) checkBox.getTag();
                    promotionsItem.exchange.exchangeProductList.get(position).isChecked = true;
                } else {
                    AlertDialogUtils.showConfirmDialog(this, new CommonUtils().getItemCanBeRedeemedString(promotionsItem.exchange.getOptionalQuantity()),
                            new AlertDialogUtils.ConfirmDialogListener() {
                                @Override
                                public void onClickButton(boolean isLeft, boolean isRight) {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                }
            } else if (TextUtils.equals(promotionsItem.exchange.mode.toLowerCase(), "all")) {

                // Here all mode sets only this row; the all-or-none rule is enforced on confirm.
                int position = (int) checkBox.getTag();
                promotionsItem.exchange.exchangeProductList.get(position).isChecked = true;
            }

        } else {

            // Unchecking is always allowed, in either mode.
            int position = (int) checkBox.getTag();
            promotionsItem.exchange.exchangeProductList.get(position).isChecked = false;
        }
        setSelectTv();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            if (TextUtils.equals(promotionsItem.exchange.mode.toLowerCase(), "optional")) {
                //回传事件
                //是否有数据改变
                if(new CommonUtils().isChangeList(oldCheckList,promotionsItem.exchange.exchangeProductList)) {
                        // The posted list is the same object edited on this screen, sent with
                        // fragmentCode and the promotion id. If the flags match the snapshot,
                        // nothing is posted, but the screen still closes.
                        EventBus.getDefault().post(new ExchangeProductHolder(fragmentCode, promotionsItem.promotionId, promotionsItem.exchange.exchangeProductList));
                }
                finish();
            } else if (TextUtils.equals(promotionsItem.exchange.mode.toLowerCase(), "all")) {

                // All mode accepts only none or every product checked. With 5 products, 0 or 5
                // checked passes; 3 checked shows the RedeemAllProducts dialog and keeps the
                // screen open.
                if (getCheckedSize() == 0 || getCheckedSize() == promotionsItem.exchange.exchangeProductList.size()) {
                    //是否有数据改变
                    if(new CommonUtils().isChangeList(oldCheckList,promotionsItem.exchange.exchangeProductList)) {
                        EventBus.getDefault().post(new ExchangeProductHolder(fragmentCode, promotionsItem.promotionId, promotionsItem.exchange.exchangeProductList));
                    }
                    finish();
                } else {
                    AlertDialogUtils.showConfirmDialog(this, LanguageDaoUtils.getStrByFlag("RedeemAllProducts"),
                            new AlertDialogUtils.ConfirmDialogListener() {
                                @Override
                                public void onClickButton(boolean isLeft, boolean isRight) {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                }
            }
        }
    }

    /**
     * Handles a tap on a row's checkbox. Unlike onCheckedChanged, it also updates the checkbox
     * itself.
     */
    @Override
    public void onItemProductOnclick(SmoothCheckBox smoothCheckBox, boolean isChecked, int position) {
        //对item中的check进行点击
        switch (promotionsItem.exchange.mode.toLowerCase()) {
            case "optional":
                if (isChecked) {
                    // Below the limit, the box is checked with animation and the flag set. At the
                    // limit only a dialog appears, and its empty callback leaves the box and flag
                    // as they were.
                    if (getCheckedSize() < promotionsItem.exchange.getOptionalQuantity()) {
                        smoothCheckBox.setChecked(true, true);
                        promotionsItem.exchange.exchangeProductList.get(position).isChecked = true;
                    } else {
                        AlertDialogUtils.showConfirmDialog(this, new CommonUtils().getItemCanBeRedeemedString(promotionsItem.exchange.getOptionalQuantity()),
                                new AlertDialogUtils.ConfirmDialogListener() {
                                    @Override
                                    public void onClickButton(boolean isLeft, boolean isRight) {

                                    }
                                });
                    }
                } else {
                    // setCheckedNoListener unchecks without firing onCheckedChanged, so the flag
                    // is cleared only once, here.
                    smoothCheckBox.setCheckedNoListener(false);
                    promotionsItem.exchange.exchangeProductList.get(position).isChecked = false;
                }
                break;

            case "all":
                //改变所有数据选中状态
                for (int i = 0;i<promotionsItem.exchange.exchangeProductList.size();i++) {
                    // One tap sets every product to the same state, which keeps all mode all or
                    // none; notifyDataSetChanged then redraws every row.
                    promotionsItem.exchange.exchangeProductList.get(i).isChecked = isChecked;
                }
                adapter.notifyDataSetChanged();
                break;
        }
        // The counter is refreshed after both modes.
        setSelectTv();
    }
}
