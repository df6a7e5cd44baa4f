/*
 * Lets the user pick one coupon for an order, or type a coupon number to check it. The list comes
 * from the launching intent as the serializable extra "couponList", together with "price" and the
 * already chosen "barcode", and the row with the matching barcode starts selected. IntHolder
 * events posted on EventBus carry a row index and toggle the adapter's selection and the button
 * label. A typed number goes to CouponPresenter with the price; a status of 100 reloads the order
 * with that code, and onConfirmOrderLoaded rebuilds the list and saves the typed code. The use
 * button posts a CouponSelectEvent for the selected coupon, or with empty strings, then closes the
 * screen.
 */
package com.elreto.ui.member.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.base.adapter.listview.UseCouponListAdapterV2;
import com.elreto.base.event.CouponSelectEvent;
import com.elreto.base.event.IntHolder;
import com.elreto.base.model.CheckPreferentialBean;
import com.elreto.base.model.member.ComfirmOrderBeanV2;
import com.elreto.base.model.member.ComfirmOrderBeanV2.ConfirmOrderCoupon;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.mvp.coupon.CouponPresenter;
import com.elreto.ui.member.mvp.coupon.CouponView;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLECouponActivity extends ABLENavigationActivity implements View.OnClickListener, CouponView {

    RecyclerView recyclerView;

    private Button useButton;
    private UseCouponListAdapterV2 adapter;

    private CouponPresenter presenter;
    /**
     * Never null after onCreate, but a reload replaces it with whatever list the order returns,
     * which can be null.
     */
    private ArrayList<ConfirmOrderCoupon> couponList;

    private EditText couponInput;

    /**
     * Barcode of the coupon already applied to the order; each list build uses it only to choose
     * the row that starts selected.
     */
    private String barcode;//优惠券号码
    /**
     * Order price from the intent, passed unchanged to the coupon check.
     */
    private String price;

    /**
     * 通过list初始化adapter
     */

    private void initAdapter() {
        // Takes the first coupon whose barcode equals the chosen one, or -1 if none does. For
        // example, barcodes [A, B] with barcode "B" give 1, and with "C" give -1. TextUtils.equals
        // treats two nulls as equal.
        int index = -1;
        for (int i = 0; i < couponList.size(); i++) {
            if (TextUtils.equals(couponList.get(i).barcode, barcode)) {
                index = i;
                break;
            }
        }
        if (adapter == null) {
            adapter = new UseCouponListAdapterV2(this, couponList, index);
            recyclerView.setAdapter(adapter);

        } else {
            adapter.addDatas(couponList);

        }

        // With no row preselected, the label offers not using a coupon and the saved coupon text
        // is cleared.
        if (index >= 0) {
            useButton.setText(LanguageDaoUtils.getStrByFlag(this, "use"));
        } else {
            useButton.setText(LanguageDaoUtils.getStrByFlag(this, "DoNotUseCoupons"));
            ABLESharedPreferencesUtils.setcoupondata(this, "");
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.coupon_rv);
        useButton = (Button) findViewById(R.id.now_use);
        useButton.setOnClickListener(this);

        couponInput = (EditText) findViewById(R.id.item_coupon_et);
        couponInput.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterCouponNumber"));
        TextView sure = (TextView) this.findViewById(R.id.input_coupon_sure);
        sure.setBackground( BgUtils.getSelectBg(this));
        sure.setTextColor(AppInfoUtils.getButtonTextColor());
        sure.setText(LanguageDaoUtils.getStrByFlag(this, "Search"));
        sure.setOnClickListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        useButton.setBackground( BgUtils.getSelectBg(this));
        useButton.setTextColor(AppInfoUtils.getButtonTextColor());


        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "coupon"));
        // Runs before the saved coupon text is read, so when no row matches, the text it has just
        // cleared leaves the input empty.
        initAdapter();

        String couponData = ABLESharedPreferencesUtils.getcoupondata(this);
        if (!TextUtils.isEmpty(couponData)){
            couponInput.setText(couponData);
        }
    }


    @Override
    public void onPreferentialChecked(boolean result, CheckPreferentialBean t) {

        // Only a successful check with status 100 reloads the order, using the trimmed input; any
        // other status does nothing here.
        if (result) {
            if (t.status == 100) {//输入的优惠券正常
                presenter.loadConfirmOrder(ABLECouponActivity.this, couponInput.getText().toString().trim());
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.now_use) {
            if (adapter == null) {
                return;
            }
            // A negative position means no coupon is chosen, and three empty strings tell the
            // listener to drop the coupon.
            int selectedPosition = adapter.getSelectedPosition();
            if (selectedPosition < 0) {
                EventBus.getDefault().post(new CouponSelectEvent("", "", ""));
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
            } else {
                // If the list is now shorter than the selection, nothing is posted and the screen
                // stays open.
                if (couponList != null && couponList.size() > selectedPosition) {
                    EventBus.getDefault().post(
                            new CouponSelectEvent(couponList.get(selectedPosition).barcode,
                                    couponList.get(selectedPosition).version,
                                    couponList.get(selectedPosition).id));
                    finish();
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
                }

            }


        } else if (v.getId() == R.id.input_coupon_sure) {

            ABLEStaticUtils.closeSoftInput(this);

            String couponText = couponInput.getText().toString();
            // An empty input reloads the order with no coupon code instead of checking. Otherwise
            // the untrimmed text is checked against the price.
            if (!TextUtils.isEmpty(couponText)) {

                presenter.checkCoupon(this, couponText, price);
            } else {

                presenter.loadConfirmOrder(this, "");

            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.able_activity_coupon);


        couponList = (ArrayList<ConfirmOrderCoupon>) getIntent().getSerializableExtra("couponList");
        // A missing extra becomes an empty list so that initAdapter can iterate over it.
        if (couponList == null)
            couponList = new ArrayList<>();
        price = getIntent().getStringExtra("price");
        barcode = getIntent().getStringExtra("barcode");

        initViews();

        presenter = new CouponPresenter(this);

        // Paired with the unregister in onDestroy, so that IntHolder events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(IntHolder event) {
        // Tapping the selected row again clears the selection and the saved text, and any other
        // in-range index becomes the selection. For example, with selection 2, an event of 2 gives
        // -1 and the label DoNotUseCoupons, while an event of 0 gives 0 and the label use.
        if (couponList != null && couponList.size() > event.value) {
            if (adapter != null) {
                int selectedPosition = adapter.getSelectedPosition();
                if (selectedPosition != event.value) {
                    adapter.setSelectedPosition(event.value);
                    useButton.setText(LanguageDaoUtils.getStrByFlag(this, "use"));
                } else {

                    adapter.setSelectedPosition(-1);
                    useButton.setText(LanguageDaoUtils.getStrByFlag(this, "DoNotUseCoupons"));
                    ABLESharedPreferencesUtils.setcoupondata(this, "");
                }
            }
        }
    }

    @Override
    public void clearCouponCache() {
        // Empties the saved text that initViews would otherwise put back into the input.
        ABLESharedPreferencesUtils.setcoupondata(this, "");
    }

    @Override
    public void onConfirmOrderLoaded(ComfirmOrderBeanV2 t) {
        if (t != null && t.data != null) {
            couponList = t.data.couponList;
            // A null or empty list leaves the current adapter and its rows on screen.
            if (couponList != null && couponList.size() > 0) {

                // The adapter is rebuilt rather than updated, with the row matching the chosen
                // barcode preselected.
                adapter = null;
                int index = -1;
                for (int i = 0; i < t.data.couponList.size(); i++) {
                        if (TextUtils.equals(t.data.couponList.get(i).barcode, barcode)) {
                            index = i;
                            break;
                    }

                }
                if (adapter == null) {
                    adapter = new UseCouponListAdapterV2(this, t.data.couponList, index);
                    recyclerView.setAdapter(adapter);

                    // Saves the trimmed input so that initViews can restore it the next time this
                    // screen opens, unless initAdapter finds no match and clears it first.
                    ABLESharedPreferencesUtils.setcoupondata(this, couponInput.getText().toString().trim());
                } else {
                    adapter.addDatas(couponList);

                }
            }
        }
    }
}
