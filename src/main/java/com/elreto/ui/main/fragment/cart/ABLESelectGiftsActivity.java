/*
 * Lets the user choose gift products for one cart product's gift offer and reports the choice
 * back. initViews reads promotionId, productId, the Gift object and a fragment code from the
 * launch intent and keeps the starting check states. It then fills the tip and the SelectedGift
 * (n/m) counter and attaches a CheckProductAdapter that calls onItemProductOnclick on each row
 * tap. Row taps write isChecked into gift.giftProductList, capped at getOptionalQuantity().
 * onClick accepts only a complete selection and posts an ExchangeProductHolder on the EventBus
 * when isChangeList reports a change, before closing.
 */
package com.elreto.ui.main.fragment.cart;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.adapter.CheckProductAdapter;
import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.event.ExchangeProductHolder;
import com.elreto.base.model.ShopCartPromotions;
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

public abstract class ABLESelectGiftsActivity extends ABLENormalActivity implements View.OnClickListener, CheckProductAdapter.OnItemProductClickListener {
    private TextView tipTextView;//字段说明
    private ListView listView;
    private TextView selectTextView;
    private Button nextButton;

    /**
     * Read from the "gifts" extra. Its giftProductList is the adapter's data and holds every check
     * change made on this screen.
     */
    private ShopCartPromotions.Gift gift;
    private long fragmentCode;
    private CommonAdapter adapter;
    /**
     * promotionId defaults to -1 when its extra is missing, and productId is null then. Both go
     * unchanged into the posted ExchangeProductHolder.
     */
    private int promotionId;
    private String productId;
    /**
     * onClick compares this with giftProductList through isChangeList, so confirming an unchanged
     * selection posts no event.
     */
    public List<Boolean> oldCheckStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_select_gifts);

        initViews();
    }

    private void initAdapter() {
        adapter = new CheckProductAdapter(this, gift.giftProductList, this);
        listView.setAdapter(adapter);
    }

    private void initViews() {
        tipTextView = findViewById(R.id.tip_tv);
        listView = findViewById(R.id.lv);
        selectTextView = findViewById(R.id.select_tv);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        // Extras are read before setLang and initAdapter, because both dereference gift.
        promotionId = getIntent().getIntExtra("promotionId", -1);
        productId = getIntent().getStringExtra("productId");
        gift = (ShopCartPromotions.Gift) getIntent().getSerializableExtra("gifts");
        fragmentCode = getIntent().getLongExtra("THIS_FRAGMENT_CODE", 0);
        oldCheckStates = new CommonUtils().getOldList(gift.giftProductList);

        TitlebarFrameLayout titlebarFrameLayout = findViewById(R.id.public_title_layout);
        setNavigationBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "ReplacementGift"));

        setLang();

        initAdapter();
    }

    private void setLang() {
        // The "{X}" placeholder in the SelectFollowingItems text is replaced with the optional
        // quantity. For example, a quantity of 2 puts "2" in its place.
        tipTextView.setText(LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "Gift") + "：" + LanguageDaoUtils.getStrByFlag("SelectFollowingItems").replace("{X}", gift.getOptionalQuantity() + ""));

        nextButton.setText(LanguageDaoUtils.getStrByFlag(this, "confirm"));
        nextButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        nextButton.setTextColor(AppInfoUtils.getButtonTextColor());

        setSelectTv();
    }

    /**
     * 已选赠品(已选数量/可选数量)
     */
    private void setSelectTv() {
        selectTextView.setText(LanguageDaoUtils.getStrByFlag(this, "SelectedGift") + "(" + getCheckedSize() + "/" + gift.getOptionalQuantity() + ")");
    }

    private int getCheckedSize() {
        int result = 0;
        for (int i = 0; i < gift.giftProductList.size(); i++) {
            if (gift.giftProductList.get(i).isChecked)
                result++;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            int checkedSize = getCheckedSize();
            // Accepts exactly getOptionalQuantity() picks, or every product when the list is
            // shorter. With a quantity of 3 and two gifts, checking both passes (2 equals the
            // size). With five gifts, only exactly 3 passes.
            if (checkedSize == gift.getOptionalQuantity() || checkedSize == gift.giftProductList.size()) {
                if (new CommonUtils().isChangeList(oldCheckStates, gift.giftProductList)) {
                    EventBus.getDefault().post(new ExchangeProductHolder(fragmentCode, promotionId, productId, gift.giftProductList));
                }
                finish();
            } else {
                // Shows the required count again, and the screen stays open for more picks.
                AlertDialogUtils.showConfirmDialog(this, LanguageDaoUtils.getStrByFlag("SelectFollowingItems").replace("{X}", gift.getOptionalQuantity() + ""), null);
            }
        }
    }

    @Override
    public void onItemProductOnclick(SmoothCheckBox checkBox, boolean isCheck, int pos) {
        if (isCheck) {
            // Checks the row only while the count is under the quantity. At the limit, a tap shows
            // the count dialog and leaves the list unchanged.
            if (getCheckedSize() < gift.getOptionalQuantity()) {
                checkBox.setChecked(true, true);
                gift.giftProductList.get(pos).isChecked = true;
            } else {
                AlertDialogUtils.showConfirmDialog(this,
                        LanguageDaoUtils.getStrByFlag("SelectFollowingItems").replace("{X}", gift.getOptionalQuantity() + ""),
                        new AlertDialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onClickButton(boolean isConfirm, boolean isCancel) {

                            }
                        });
            }
        } else {
            // Unchecking is never limited and always clears the item in the list.
            checkBox.setCheckedNoListener(false);
            gift.giftProductList.get(pos).isChecked = false;
        }

        // Refreshes the counter after each tap, whether the pick was taken or refused.
        setSelectTv();
    }


}
