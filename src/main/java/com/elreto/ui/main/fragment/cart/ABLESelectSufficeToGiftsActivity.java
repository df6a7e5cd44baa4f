/*
 * Lets the user pick gift products for a spend-threshold gift offer and reports the choice back.
 * initViews reads promotionId, a SufficeToGiftModel and a fragment code from the launch intent and
 * keeps the starting check states. It then sets the tip and the SelectedGift (n/m) counter and
 * attaches a CheckProductAdapter that routes row taps to onItemProductOnclick. Taps store
 * isChecked in giftModel.giftProductList, capped at optionalQuantity. onClick accepts only a
 * complete selection and posts an ExchangeProductHolder through the EventBus when isChangeList
 * reports a change, then closes.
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
import com.elreto.base.model.SufficeToGiftModel;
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

public abstract class ABLESelectSufficeToGiftsActivity extends ABLENormalActivity implements View.OnClickListener, CheckProductAdapter.OnItemProductClickListener {
    private TextView tipTextView;//字段说明
    private ListView listView;
    private TextView selectTextView;
    private Button nextButton;

    /**
     * Read from the "gifts" extra. Its giftProductList backs the adapter and receives every check
     * change, so the counter and the confirm test read the same data.
     */
    private SufficeToGiftModel giftModel;
    private long fragmentCode;
    private CommonAdapter adapter;
    /**
     * Defaults to -1 when the extra is missing, and is passed unchanged into the posted
     * ExchangeProductHolder along with fragmentCode.
     */
    private int promotionId;

    /**
     * onClick compares this with giftProductList through isChangeList, so an unchanged selection
     * closes the screen without posting.
     */
    public List<Boolean> oldCheckStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_select_suffice_to_gifts);

        initViews();
    }

    private void initAdapter() {
        adapter = new CheckProductAdapter(this, giftModel.giftProductList, this);
        listView.setAdapter(adapter);
    }

    private void initViews() {
        tipTextView = findViewById(R.id.tip_tv);
        listView = findViewById(R.id.lv);
        selectTextView = findViewById(R.id.select_tv);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        // Extras are read before setLang and initAdapter, because both dereference giftModel.
        promotionId = getIntent().getIntExtra("promotionId", -1);
        giftModel = (SufficeToGiftModel) getIntent().getSerializableExtra("gifts");
        fragmentCode = getIntent().getLongExtra("THIS_FRAGMENT_CODE", 0);
        oldCheckStates = new CommonUtils().getOldList(giftModel.giftProductList);

        TitlebarFrameLayout titlebarFrameLayout = findViewById(R.id.public_title_layout);
        setNavigationBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "ReplacementGift"));

        setLang();

        initAdapter();
    }

    private void setLang() {
        // The "{X}" placeholder is replaced by optionalQuantity. A quantity of 1 gives the
        // instruction with "1" in its place.
        tipTextView.setText(LanguageDaoUtils.getStrByFlag(this, "Gift") + "：" + LanguageDaoUtils.getStrByFlag("SelectFollowingItems").replace("{X}", giftModel.optionalQuantity + ""));

        nextButton.setText(LanguageDaoUtils.getStrByFlag(this, "confirm"));
        nextButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        nextButton.setTextColor(AppInfoUtils.getButtonTextColor());

        setSelectTv();
    }

    private void setSelectTv() {
        // With optionalQuantity 2 and one gift checked, the counter shows the SelectedGift text
        // followed by "(1/2)".
        selectTextView.setText(LanguageDaoUtils.getStrByFlag(this, "SelectedGift") + "(" + getCheckedSize() + "/" + giftModel.optionalQuantity + ")");
    }

    private int getCheckedSize() {
        int result = 0;
        for (int i = 0; i < giftModel.giftProductList.size(); i++) {
            if (giftModel.giftProductList.get(i).isChecked)
                result++;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            int checkedSize = getCheckedSize();
            // A selection passes when it equals optionalQuantity, or covers the whole list when
            // that is shorter. With a quantity of 2 and one gift offered, checking it passes (1
            // equals the size). With four gifts, only exactly 2 passes.
            if (checkedSize == giftModel.optionalQuantity || checkedSize == giftModel.giftProductList.size()) {
                if (new CommonUtils().isChangeList(oldCheckStates, giftModel.giftProductList)) {
                    EventBus.getDefault().post(new ExchangeProductHolder(fragmentCode, promotionId, giftModel.giftProductList));
                }
                finish();
            } else {
                // Repeats the required count, and the screen stays open.
                AlertDialogUtils.showConfirmDialog(this, LanguageDaoUtils.getStrByFlag("SelectFollowingItems").replace("{X}", giftModel.optionalQuantity + ""), null);
            }
        }
    }

    @Override
    public void onItemProductOnclick(SmoothCheckBox checkBox, boolean isCheck, int pos) {
        if (isCheck) {
            // Checks the row only while the count is below optionalQuantity. At the limit, the tap
            // shows the count dialog and leaves the list unchanged.
            if (getCheckedSize() < giftModel.optionalQuantity) {
                checkBox.setChecked(true, true);
                giftModel.giftProductList.get(pos).isChecked = true;
            } else {
                AlertDialogUtils.showConfirmDialog(this,
                        LanguageDaoUtils.getStrByFlag("SelectFollowingItems").replace("{X}", giftModel.optionalQuantity + ""),
                        new AlertDialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onClickButton(boolean isConfirm, boolean isCancel) {

                            }
                        });
            }
        } else {
            // Unchecking has no limit test and always clears the item in the list.
            checkBox.setCheckedNoListener(false);
            giftModel.giftProductList.get(pos).isChecked = false;
        }

        // Refreshes the counter after each tap, whether the pick was taken or refused.
        setSelectTv();
    }


}
