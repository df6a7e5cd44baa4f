/*
 * Drives the barcode scanner end to end under Robolectric. Each test opens the scanner from the
 * category tab through AppDriver and draws a code into a PNG in the app's cache. It then hands
 * that file back as the result of the gallery request the scanner makes, and lets the app run
 * until a screen or dialog follows. openScanner stores the home activity in a field, which the
 * coupon test later reads to find the coupon tab, so it must run before any such read.
 */
package com.elreto.line.ui.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.lib_zxing.R;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The scanner from the category tab's scan button against the shop server stand-in. The camera
 * reads nothing here, so the codes come as pictures picked from the gallery, which the scanner
 * reads as it reads the camera's.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    /**
     * A fresh server rule per test; shop.data() exposes the server's data, which the coupon test
     * reads to see what the member was given.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * A new driver per test instance, and its constructor clears the app's static state, so each
     * test starts as a new process.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * Null until openScanner runs; set there to the home shell that the scanner was opened from.
     */
    private HomeActivity home;

    /** The scanner, opened from the category tab; on the product codes' menu when asked. */
    private CaptureActivity openScanner(boolean products) throws Exception {
        home = (HomeActivity) driver.startAsNewUser();
        // openTab waits up to 5 s for the category page's view, so findViewById below has a view
        // to search.
        Fragment category = driver.openTab(home, ModuleNavigator.indexOfProductModule(home));
        category.getView().findViewById(R.id.head_menu).performClick();
        // The scanner is only started by driver.run, which starts the activities the app asked
        // for; nothing appears without it.
        assertTrue("scanner opened", driver.run(5000, () -> driver.current() instanceof CaptureActivity));
        CaptureActivity scanner = (CaptureActivity) driver.current();
        if (products) {
            GridView menu = scanner.findViewById(R.id.grid_view);
            // Taps the last grid position, which this test takes to be the product codes' menu;
            // with products false the scanner stays on its first menu.
            menu.performItemClick(null, menu.getCount() - 1, 0);
        }
        return scanner;
    }

    /** Picks a picture of the code (or a blank one when code is null) from the gallery. */
    private static void pick(Activity scanner, String code, BarcodeFormat format) throws Exception {
        // Every pixel is set below: black where the matrix bit is set, white elsewhere.
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // A null code gives an empty 300-wide matrix, so the picture is plain white and holds no
        // code; the loops read 300 by 300 cells of whichever matrix is used.
        BitMatrix matrix = code == null ? new BitMatrix(300) : new MultiFormatWriter().encode(code, format, 300, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        // Each call writes the same file name, so a second pick in one test replaces the first
        // picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        ImageIO.write(image, "png", file);
        scanner.findViewById(R.id.imge_open).performClick();
        // The tap asks for the gallery with startActivityForResult; the shadow records that
        // request instead of starting anything, and it is answered just below.
        Intent gallery = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // Answering with RESULT_OK and the file's URI as data is what the scanner then decodes.
        shadowOf(scanner).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The message of the dialog that the scanner shows, once it shows one. */
    private String message() throws Exception {
        // Allows 20 s, as decoding and the server's reply both happen before any dialog.
        assertTrue("a dialog tells", driver.run(20000, () -> driver.dialog() instanceof AlertDialog));
        return ((TextView) driver.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pictureOfAProductsCodeOpensThatProduct() throws Exception {
        // The code is a product link whose path holds the id 103.
        pick(openScanner(true), "https://shop.example/product/103.html", BarcodeFormat.QR_CODE);

        assertTrue("product opened", driver.run(20000, () -> driver.current() instanceof ProductDetailActivity));
        // The detail screen is reached with the product's body in its intent, and its id must be
        // the one from the link.
        assertEquals("103", ((ProductDetailBody) driver.current().getIntent().getSerializableExtra("ProductDetailBody")).eshopProductId);
    }

    @Test
    public void pictureOfACouponCodeGivesTheMemberThatCoupon() throws Exception {
        // A logged-in member is stored before the scanner opens, so the coupon is given to member
        // 5001.
        MemberInfoUtilsV5.saveLoginMemberMsg(RuntimeEnvironment.getApplication(), "5001", "amy", "secret1");
        // The code of the coupon centre's coupon 801 (data.json's "couponCodes"), on the
        // scanner's first menu, coupons.
        CaptureActivity scanner = openScanner(false);
        pick(scanner, "SPRING20", BarcodeFormat.QR_CODE);

        // The dialog shows the coupon's title.
        assertEquals("HK$20 off orders over HK$200", message());
        // The server's first member record must now hold coupon 801; this reads the first member
        // only.
        assertTrue(shop.data().array("members").get(0).getAsJsonObject().getAsJsonArray("coupons").contains(new JsonPrimitive(801)));

        // The dialog offers to view it: the coupon tab, where it is among amy's coupons.
        Button viewNow = ((AlertDialog) driver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button's label comes from the language table, the same lookup the app uses.
        assertEquals(LanguageDaoUtils.getStrByFlag(scanner, "ViewNow"), viewNow.getText().toString());
        viewNow.performClick();
        int couponTab = ModuleNavigator.indexOfModule(home, "COUPON");
        // Waits up to 20 s until the scanner has finished, the home shell shows the coupon tab,
        // and that tab's first page lists the coupon's title.
        driver.until(() -> scanner.isFinishing() && home.fragmentSwitcher.currentIndex == couponTab
                && AppDriver.texts(home.fragmentSwitcher.tabStacks.get(couponTab).fragments.get(0).getView()).toString().contains("HK$20 off orders over HK$200"));
    }

    @Test
    public void aCodeTheShopDoesNotKnowOrAPictureWithoutACodeIsTold() throws Exception {
        CaptureActivity scanner = openScanner(true);
        // A product's POS code is known; this one isn't.
        pick(scanner, "9999", BarcodeFormat.CODE_128);
        // A CODE_128 code the server has no product for gets this message.
        assertEquals("本店沒有此條碼的商品", message());
        // Dismissed so that message() waits for the next dialog instead of returning this one, as
        // dialog() only returns a showing dialog.
        driver.dialog().dismiss();

        pick(scanner, null, null);
        assertEquals(LanguageDaoUtils.getStrByFlag(scanner, "SorryBarcodeContentsMayBeInvalid"), message());
        // Neither failure leaves the scanner: it is still the screen on top.
        assertTrue(scanner == driver.current());
    }
}
