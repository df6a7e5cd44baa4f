/*
 * Tests the e-receipt screens under Robolectric against the server of ShopServerRule. One test
 * starts the app as a logged-in member, opens the me tab's receipt module, checks the list and
 * opens a receipt's detail from the intent the list records. The other test switches the server to
 * errors, opens ReceiptActivity directly and expects the empty page. The list test follows the app
 * through AppDriver's current activity, while detail screens are opened with open().
 */
package com.elreto.line.ui.receipt;

import static com.ralnoto.banbiqi.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.elreto.base.model.MeModuleV5;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.HomeActivity;
import com.ralnoto.banbiqi.AppDriver;
import com.elreto.ui.main.fragment.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The e-receipt job against the shop server stand-in: the member's receipt list, and the detail
 * of the receipt tapped there.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptJobsTest {
    /**
     * There is a new rule per test instance, so the error switch set in one test never carries
     * into another.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The app info as the start stores it. */
    @Before
    public void storeAppInfo() throws Exception {
        AppDriver.storeAppInfo();
    }

    /**
     * Points the intent at the class and runs setup(), so a recorded intent can be opened together
     * with its extras.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The value of a title/value row. */
    private static String value(ViewGroup rows, int index) {
        // Each row under the detail layout holds a value view; index counts rows from 0, so index
        // 1 is the second row.
        return ((TextView) rows.getChildAt(index).findViewById(com.elreto.base.R.id.value)).getText().toString();
    }

    /** From the launcher, the me tab's e-receipts list the member's own; one opens its detail. */
    @Test
    public void tappedReceiptShowsItsDetail() throws Exception {
        AppDriver driver = new AppDriver();
        // The member must be saved before the start so that the me tab lists this member's
        // receipts.
        MemberInfoUtilsV5.saveLoginMemberMsg(RuntimeEnvironment.getApplication(), "5001", "amy", "secret1");
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        // indexOfModule turns the ME2 module type into the tab position that openTab needs.
        Fragment me = driver.openTab(home, ModuleNavigator.indexOfModule(home, "ME2"));
        GridView modules = me.getView().findViewById(R.id.myself_grid_view);
        // Clicks every module whose typeEnum is Receipt. A null view is passed, because only the
        // position is used.
        for (int i = 0; i < modules.getAdapter().getCount(); i++) {
            if ("Receipt".equals(((MeModuleV5.ModuleListBean) modules.getAdapter().getItem(i)).typeEnum)) {
                modules.performItemClick(null, i, i);
            }
        }
        // The receipt screen opens after the click, so driver.run waits up to 5000 ms for it to
        // become the current activity.
        assertTrue("receipts opened", driver.run(5000, () -> driver.current() instanceof ReceiptActivity));
        ReceiptActivity list = (ReceiptActivity) driver.current();
        RecyclerView receipts = list.findViewById(R.id.recyclerView);
        waitFor(() -> receipts.getAdapter() != null);
        // Under Robolectric the RecyclerView has no size until it is measured and laid out. A 480
        // by 4000 box is tall enough for both rows to be bound as children.
        receipts.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        receipts.layout(0, 0, 480, 4000);
        // The server lists two receipts; the second row's time is checked, and then that row's
        // detail is opened.
        assertEquals(2, receipts.getChildCount());
        assertEquals("2024-02-15 11:20", ((TextView) receipts.getChildAt(1).findViewById(R.id.order_time)).getText().toString());

        receipts.getChildAt(1).findViewById(R.id.order_detail).performClick();
        // The detail is not started for real, so its intent is taken from the list's recorded
        // starts.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ReceiptDetailActivity.class.getName(), next.getComponent().getClassName());

        ReceiptDetailActivity detail = open(ReceiptDetailActivity.class, next);
        ViewGroup rows = detail.findViewById(R.id.receipt_detail_layout);
        // The rows are added once the detail has loaded, so the checks wait for the first one.
        waitFor(() -> rows.getChildCount() > 0);
        // Six rows, with the receipt number in row 1 and the pay way in row 3. The amount carries
        // its currency, and the products section shows one product.
        assertEquals(6, rows.getChildCount());
        assertEquals("S20240215002", value(rows, 1));
        assertEquals("Card", value(rows, 3));
        assertEquals("HKD 120.00", ((TextView) detail.findViewById(R.id.amount)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.product_detail_layout).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.product_rv)).getAdapter().getItemCount());
    }

    @Test
    public void failedListShowsTheEmptyPage() throws Exception {
        // With errors on, the list request fails, which is the case this test checks.
        shop.answerErrors(true);
        ReceiptActivity list = open(ReceiptActivity.class, new Intent().putExtra("title", "E-receipts"));
        waitFor(() -> list.findViewById(R.id.empty_page_layout).getVisibility() == View.VISIBLE);
        // A failed load leaves the list with no adapter at all.
        assertEquals(null, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter());
    }
}
