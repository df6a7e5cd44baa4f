package com.elreto.ui.main.fragment.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elreto.base.model.ReceiptBean;
import com.elreto.ui.main.fragment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The receipt list as the receipt screen shows it: each row bound to its receipt, the foot view
 * after the rows (and a header before them, as the Me page adds one), and "detail" reporting
 * the receipt of its own row.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptListAdapterTest {

    private static ReceiptBean receipt(String id, String time) {
        ReceiptBean receipt = new ReceiptBean();
        receipt.receiptId = id;
        receipt.receiptNo = "No-" + id;
        receipt.createT = time;
        receipt.productList = new ArrayList<>();
        return receipt;
    }

    @Test
    public void rowsShowTheirReceiptsBetweenHeaderAndFootView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        ReceiptListAdapter adapter = new ReceiptListAdapter(activity,
                new ArrayList<>(Arrays.asList(receipt("r1", "2020-01-01"), receipt("r2", "2020-02-02"))));
        final List<String> opened = new ArrayList<>();
        adapter.setClickListener(new ReceiptListAdapter.ReceiptClickListener() {
            @Override
            public void onReceiptClick(String orderId) {
                opened.add(orderId);
            }
        });
        View header = new TextView(activity);
        View foot = new TextView(activity);
        adapter.setHeaderView(header);
        adapter.setFootView(foot);
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        ShadowLooper.idleMainLooper();

        assertEquals(4, list.getChildCount());
        assertSame(header, list.getChildAt(0));
        assertEquals("2020-01-01", ((TextView) list.getChildAt(1).findViewById(R.id.order_time)).getText().toString());
        assertEquals("2020-02-02", ((TextView) list.getChildAt(2).findViewById(R.id.order_time)).getText().toString());
        assertSame(foot, list.getChildAt(3));

        list.getChildAt(2).findViewById(R.id.order_detail).performClick();
        assertEquals(Arrays.asList("r2"), opened);

        // the receipt screen drops the foot view when more pages follow
        adapter.setFootView(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals(3, adapter.getItemCount());
    }
}
