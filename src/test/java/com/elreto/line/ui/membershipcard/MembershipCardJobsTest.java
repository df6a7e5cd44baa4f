/*
 * Saves member 5001 as logged in, starts the app, opens the MEMBERSHIPCARD tab and waits until the
 * card's member number is filled from the ShopServerRule server. It then checks the number and
 * points text, and reads the card's QR image back with ZXing to prove it encodes that same number.
 */
package com.elreto.line.ui.membershipcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.ui.main.fragment.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The membership card tab from the launcher, for a member who logged in before, against the shop
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipCardJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final AppDriver driver = new AppDriver();

    @Test
    public void cardShowsTheMembersNumberPointsAndCode() throws Exception {
        MemberInfoUtilsV5.saveLoginMemberMsg(RuntimeEnvironment.getApplication(), "5001", "amy", "secret1");
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        // indexOfModule gives the tab position of the module with this type.
        Fragment card = driver.openTab(home, ModuleNavigator.indexOfModule(home, "MEMBERSHIPCARD"));
        // The view is null until the fragment is created, and the number stays empty until the
        // server's data arrives.
        assertTrue("card filled", driver.run(20000, () -> card.getView() != null
                && ((TextView) card.getView().findViewById(R.id.member_no)).length() > 0));

        assertEquals("M0005001", ((TextView) card.getView().findViewById(R.id.member_no)).getText().toString());
        assertEquals("120", ((TextView) card.getView().findViewById(R.id.integral)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) card.getView().findViewById(R.id.qr_iv)).getDrawable()).getBitmap();
        // One int per pixel in row order, so the stride passed to getPixels is the width.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // decode throws NotFoundException when no code is found, which fails the test before the
        // assert.
        assertEquals("M0005001", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
    }
}
