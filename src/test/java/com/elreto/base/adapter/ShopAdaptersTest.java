/*
 * Runs the shop adapters under Robolectric with their real row layouts, and checks what each row
 * binds and what a selection yields. The area code test drives AllRequestUtils until it shows its
 * picker dialog, reads one CountryCodeAdapter row, clicks it and captures what the callback
 * receives. The pay style test builds a PayStyleBean from JSON and renders its rows. It then flips
 * the check flags and rebinds through setData to see whether the radio marks follow.
 */
package com.elreto.base.adapter;

import static com.ralnoto.banbiqi.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.banbiqi.AppDriver;
import com.elreto.base.R;
import com.elreto.base.adapter.pay.PayStyleAdapter;
import com.elreto.base.model.pay.PayStyleBean;
import com.elreto.base.util.AllRequestUtils;
import com.google.gson.Gson;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rows that the shop's adapters bind from its beans, and what a tap on a row hands on:
 * the area code picker and the pay ways.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAdaptersTest {
    /**
     * JUnit applies this rule around each test, so the area code request below is answered while
     * it is in effect.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * A wrong id gives null here, so the following getText fails the test with a
     * NullPointerException.
     */
    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * The app info as the start stores it, which prices and colours are read from.
     */
    @Before
    public void storeAppInfo() throws Exception {
        // Runs before every test, so each test starts from freshly stored app info.
        AppDriver.storeAppInfo();
    }

    @Test
    public void areaCodePickerListsTheServersCodesAndHandsBackTheChosenOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but still needs to write the result out.
        final String[] chosen = new String[1];
        new AllRequestUtils().onGetCountryCode(activity, new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean isSuccessReturn, Object data) {
                chosen[0] = (String) data;
            }

            @Override
            public void failListener() {
            }
        });
        // The test waits until the latest dialog is an AlertDialog before it reads the list.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertTrue(list.getAdapter() instanceof CountryCodeAdapter);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("+853", text(row, R.id.tv_att).getText().toString());

        // Position 1 shows "+853", but the callback receives "853": the row adds the plus sign
        // while the handed-back value is the bare code.
        list.performItemClick(row, 1, 1);
        assertEquals("853", chosen[0]);
    }

    @Test
    public void payStyleRowsShowTheChosenMethodAndFollowANewChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second entry has no check key and an empty Content, so it renders as unchecked and
        // without a description.
        PayStyleBean pay = new Gson().fromJson("{\"status\":\"100\",\"data\":["
                + "{\"Name\":\"Bank transfer\",\"Content\":\"Within three days\",\"Flag\":\"Bank\",\"check\":true},"
                + "{\"Name\":\"Cash on delivery\",\"Content\":\"\",\"Flag\":\"COD\"}]}", PayStyleBean.class);
        PayStyleAdapter adapter = new PayStyleAdapter(activity, pay);
        FrameLayout parent = new FrameLayout(activity);

        View bank = adapter.getView(0, null, parent);
        View cash = adapter.getView(1, null, parent);
        assertEquals("Bank transfer", text(bank, R.id.item_payment_value).getText().toString());
        assertEquals("Within three days", text(bank, R.id.item_payment_des).getText().toString());
        assertEquals(View.GONE, cash.findViewById(R.id.pay_style_des_layout).getVisibility());
        assertEquals(View.VISIBLE, bank.findViewById(R.id.radio_select).getVisibility());
        assertEquals(View.GONE, cash.findViewById(R.id.radio_select).getVisibility());

        // what PaymentModelImpl.loadPayStyle does with the tapped row before handing the bean back
        pay.data.get(0).check = false;
        pay.data.get(1).check = true;
        adapter.setData(pay);
        // Passing the earlier rows back as convertView checks that recycled rows are rebound, not
        // left with their old visibility.
        assertEquals(View.GONE, adapter.getView(0, bank, parent).findViewById(R.id.radio_select).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, cash, parent).findViewById(R.id.radio_select).getVisibility());
    }
}
