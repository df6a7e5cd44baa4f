package com.elreto.line.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.member.information.MemberActivity;
import com.elreto.line.ui.member.information.send.SendEmailActivity;
import com.elreto.line.ui.member.information.send.SendEmailInputCodeActivity;
import com.elreto.line.ui.member.information.send.SendPhoneActivity;
import com.elreto.line.ui.member.information.send.SendPhoneInputCodeActivity;
import com.elreto.line.ui.member.information.send.noverify.InputEmailActivity;
import com.elreto.line.ui.member.login.LoginActivity;
import com.elreto.line.ui.member.login.RegisterActivity;
import com.elreto.line.ui.member.login.RegisterAfterCompleteProfileActivity;
import com.elreto.line.ui.member.login.RegisterSuccessfullyActivity;
import com.elreto.line.ui.member.login.ScanSignActivity;
import com.elreto.line.ui.setting.accountsafe.AccountSafeActivity;
import com.elreto.line.ui.zxing.CaptureActivity;
import com.elreto.ui.member.R;
import com.elreto.ui.member.profile2.CaptchaHelper;
import com.facebook.login.LoginManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

/**
 * Sign-in through a platform and by scanning, register's way back to the shop, the member's
 * avatar and profile, and the account's phone and e-mail: each through the program's own
 * screens, against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    @Before
    public void storeAppInfo() throws Exception {
        AppDriver.storeAppInfo();
        MemberInfoUtilsV5.exit(app);
    }

    @After
    public void logOut() {
        MemberInfoUtilsV5.exit(app);
    }

    /** Starts the screen as another screen of the app would, and lets it load. */
    private <T extends Activity> T show(Class<T> type, Intent intent) throws Exception {
        app.startActivity(intent.setClass(app, type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return type.cast(reach(type));
    }

    /** Lets the app run until the screen of that type is on top. */
    private Activity reach(final Class<? extends Activity> type) throws Exception {
        assertTrue(type.getSimpleName() + " reached", driver.run(20000, () -> type.isInstance(driver.current())));
        return driver.current();
    }

    private void until(AppDriver.Condition condition) throws Exception {
        assertTrue("timed out", driver.run(20000, condition));
    }

    private JsonObject member(String id) {
        for (JsonElement element : shop.data().array("members")) {
            if (id.equals(element.getAsJsonObject().get("memberId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no member " + id);
    }

    private JsonObject amy() {
        return member("5001");
    }

    private void logInAmy() {
        MemberInfoUtilsV5.saveLoginMemberMsg(app, "5001", "amy", "secret1");
    }

    /** The login screen's platform buttons, once the entry settings have come. */
    private ViewGroup thirdButtons(final LoginActivity login) throws Exception {
        final ViewGroup container = login.findViewById(R.id.third_login_view_layout);
        until(() -> container.getChildCount() > 0 && ((ViewGroup) container.getChildAt(0)).getChildCount() == 2);
        return (ViewGroup) container.getChildAt(0);
    }

    private String shownMessage() {
        return driver.dialog() == null ? "" : String.join("|", AppDriver.texts(driver.dialog().getWindow().getDecorView()));
    }

    @Test
    public void aNewFacebookUserBecomesAMemberAndGoesOnToCompleteTheProfile() throws Exception {
        LoginActivity login = show(LoginActivity.class, new Intent());
        ViewGroup buttons = thirdButtons(login);

        LoginManager.signInNextAs("fb-2001", "Carol");
        buttons.getChildAt(1).performClick();

        reach(RegisterAfterCompleteProfileActivity.class);
        assertTrue(login.isFinishing());
        JsonObject carol = member(MemberInfoUtilsV5.getMemberId(app));
        assertEquals("Carol", carol.get("memberName").getAsString());
        assertEquals("FACEBOOK:fb-2001", carol.getAsJsonArray("thirds").get(0).getAsString());
    }

    @Test
    public void aWeChatUserBoundToAMemberLogsThatMemberIn() throws Exception {
        LoginActivity login = show(LoginActivity.class, new Intent());
        ViewGroup buttons = thirdButtons(login);

        WXAPIFactory.signInNextWith("wx-amy");
        buttons.getChildAt(0).performClick();

        until(login::isFinishing);
        assertEquals("5001", MemberInfoUtilsV5.getMemberId(app));
        assertEquals(1, shop.data().array("members").size());
    }

    @Test
    public void aCancelledSignInLeavesTheLoginFormAndNobodyLoggedIn() throws Exception {
        LoginActivity login = show(LoginActivity.class, new Intent());
        ViewGroup buttons = thirdButtons(login);

        // WeChat answers at its entry screen, which closes again; Facebook answers at once.
        buttons.getChildAt(0).performClick();
        driver.run(1000, null);
        buttons.getChildAt(1).performClick();
        driver.run(1000, null);

        assertFalse(login.isFinishing());
        assertEquals("", MemberInfoUtilsV5.getMemberId(app));
        assertEquals(1, shop.data().array("members").size());
    }

    @Test
    public void theSignInScanIsConfirmedForTheLoggedInMember() throws Exception {
        logInAmy();
        CaptureActivity scanner = show(CaptureActivity.class, new Intent());
        // The scanner's sign-in mode decodes the other site's session id and hands it on.
        scanner.handleOtherResult("session-77");
        final Activity confirm = reach(ScanSignActivity.class);

        confirm.findViewById(R.id.sign).performClick();

        until(confirm::isFinishing);
        JsonObject session = shop.data().array("scanLogins").get(0).getAsJsonObject();
        assertEquals("session-77", session.get("guid").getAsString());
        assertEquals("5001", session.get("memberId").getAsString());
    }

    @Test
    public void goShoppingAfterRegisteringClosesTheLoginAndShowsTheShop() throws Exception {
        HomeActivity home = show(HomeActivity.class, new Intent());
        int card = 0;
        while (!"MEMBERSHIPCARD".equals(AppInfoUtils.getAppInfo(app).data.modules.get(card).type)) {
            card++;
        }
        ViewGroup bar = home.findViewById(com.elreto.ui.main.R.id.main_layoutGroup);
        bar.getChildAt(card).findViewById(com.elreto.ui.main.R.id.view_layout).performClick();
        final LoginActivity login = (LoginActivity) reach(LoginActivity.class);
        final View register = login.findViewById(R.id.login_button_register);
        until(() -> register.getVisibility() == View.VISIBLE);

        register.performClick();
        final RegisterActivity form = (RegisterActivity) reach(RegisterActivity.class);
        ((EditText) form.findViewById(R.id.register_name)).setText("dan");
        ((EditText) form.findViewById(R.id.register_password)).setText("secret4");
        ((EditText) form.findViewById(R.id.register_phone)).setText("62345678");
        form.findViewById(R.id.register_phone_verification_reset).performClick();
        until(() -> shop.data().array("codes").size() == 1);
        ((EditText) form.findViewById(R.id.register_phone_verification)).setText("246810");
        form.findViewById(R.id.register_btn_ok).performClick();
        Activity done = reach(RegisterSuccessfullyActivity.class);

        done.findViewById(R.id.goto_shopping_layout).performClick();

        assertTrue(login.isFinishing());
        assertEquals(0, home.fragmentSwitcher.currentIndex);
        assertFalse(home.isFinishing());
    }

    @Test
    public void aPickedAvatarIsUploadedAndShownWithTheProfilesTexts() throws Exception {
        logInAmy();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final MemberActivity profile = show(MemberActivity.class, new Intent().putExtra("title", "Profile"));
        until(() -> AppDriver.texts(profile.findViewById(R.id.base_profile_layout)).contains("Female"));
        assertTrue(AppDriver.texts(profile.findViewById(R.id.base_profile_layout)).contains("Ms"));

        profile.findViewById(R.id.icon_layout).performClick();
        driver.dialog().findViewById(com.elreto.base.R.id.choose_by_local).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        until(() -> amy().get("headerUrl").getAsString().contains("/api/file/get"));
        String url = amy().get("headerUrl").getAsString();
        until(() -> url.equals(MemberInfoUtilsV5.getAppInfo(app).data.headerUrl));
        try (InputStream in = new URL(url + "_200x200.ashx").openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertTrue(Integer.toHexString(served.getPixel(1, 1)), isPicked(served.getPixel(1, 1)));
        }
        driver.run(5000, null);
        final ImageView avatar = profile.findViewById(R.id.icon_iv);
        until(() -> (url + "_200x200.ashx").equals(shownUrl(avatar)));
    }

    /** The URL of the picture that Glide has put into the view, or null while it loads or failed. */
    private static Object shownUrl(ImageView view) throws Exception {
        Request request = (Request) view.getTag();
        if (request == null || !request.isComplete()) {
            return null;
        }
        Field full = request.getClass().getDeclaredField("full");
        full.setAccessible(true);
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(full.get(request));
    }

    /** The picked colour, as near as the JPEG that the app sends keeps it. */
    private static boolean isPicked(int pixel) {
        return Math.abs(((pixel >> 16) & 0xff) - 0x33) < 8 && Math.abs(((pixel >> 8) & 0xff) - 0x66) < 8
                && Math.abs((pixel & 0xff) - 0xcc) < 8;
    }

    @Test
    public void thePhoneAndTheEmailAreChangedWithTheCodesSentToThem() throws Exception {
        logInAmy();
        final AccountSafeActivity safe = show(AccountSafeActivity.class, new Intent());
        until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("61234567"));

        tapRow(safe, "61234567");
        Activity phone = reach(SendPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.phone_et)).setText("63456789");
        ((EditText) phone.findViewById(R.id.verification_code)).setText(CaptchaHelper.getInstance(phone).getCode());
        phone.findViewById(R.id.btn_ok).performClick();
        Activity phoneCode = reach(SendPhoneInputCodeActivity.class);
        ((EditText) phoneCode.findViewById(R.id.code_et)).setText("246810");
        phoneCode.findViewById(R.id.btn_ok).performClick();
        until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("63456789"));
        assertEquals("63456789", amy().get("phone").getAsString());

        tapRow(safe, "amy@mail.example");
        Activity email = reach(SendEmailActivity.class);
        ((EditText) email.findViewById(R.id.email_et)).setText("amy@new.example");
        ((EditText) email.findViewById(R.id.verification_code)).setText(CaptchaHelper.getInstance(email).getCode());
        email.findViewById(R.id.btn_ok).performClick();
        Activity emailCode = reach(SendEmailInputCodeActivity.class);
        ((EditText) emailCode.findViewById(R.id.code_et)).setText("246810");
        emailCode.findViewById(R.id.btn_ok).performClick();
        until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("amy@new.example"));
        assertEquals("amy@new.example", amy().get("email").getAsString());
    }

    @Test
    public void aMemberWithoutAnEmailBindsOne() throws Exception {
        logInAmy();
        amy().addProperty("email", "");
        final AccountSafeActivity safe = show(AccountSafeActivity.class, new Intent());
        until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("61234567"));

        tapRow(safe, 1);
        Activity input = reach(InputEmailActivity.class);
        ((EditText) input.findViewById(R.id.email_et)).setText("amy@mine.example");
        input.findViewById(R.id.right_tv).performClick();

        until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("amy@mine.example"));
        assertEquals("amy@mine.example", amy().get("email").getAsString());
    }

    @Test
    public void aWrongCodeBindsNeitherThePhoneNorTheEmail() throws Exception {
        logInAmy();
        final AccountSafeActivity safe = show(AccountSafeActivity.class, new Intent());
        until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("61234567"));

        tapRow(safe, "61234567");
        Activity phone = reach(SendPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.phone_et)).setText("63456789");
        ((EditText) phone.findViewById(R.id.verification_code)).setText(CaptchaHelper.getInstance(phone).getCode());
        phone.findViewById(R.id.btn_ok).performClick();
        final Activity phoneCode = reach(SendPhoneInputCodeActivity.class);
        ((EditText) phoneCode.findViewById(R.id.code_et)).setText("111111");
        phoneCode.findViewById(R.id.btn_ok).performClick();
        until(() -> shownMessage().contains("The verification code is wrong"));
        assertFalse(phoneCode.isFinishing());
        assertEquals("61234567", amy().get("phone").getAsString());
        final Dialog phoneMessage = driver.dialog();
        phoneCode.finish();
        phone.finish();

        tapRow(safe, "amy@mail.example");
        Activity email = reach(SendEmailActivity.class);
        ((EditText) email.findViewById(R.id.email_et)).setText("amy@new.example");
        ((EditText) email.findViewById(R.id.verification_code)).setText(CaptchaHelper.getInstance(email).getCode());
        email.findViewById(R.id.btn_ok).performClick();
        final Activity emailCode = reach(SendEmailInputCodeActivity.class);
        ((EditText) emailCode.findViewById(R.id.code_et)).setText("111111");
        emailCode.findViewById(R.id.btn_ok).performClick();
        until(() -> driver.dialog() != phoneMessage && shownMessage().contains("The verification code is wrong"));
        assertFalse(emailCode.isFinishing());
        assertEquals("amy@mail.example", amy().get("email").getAsString());
    }

    private static void tapRow(AccountSafeActivity safe, String shown) {
        ViewGroup items = safe.findViewById(R.id.item_group);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (AppDriver.texts(items.getChildAt(i)).contains(shown)) {
                tapRow(safe, i);
                return;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    private static void tapRow(AccountSafeActivity safe, int index) {
        View row = ((ViewGroup) safe.findViewById(R.id.item_group)).getChildAt(index);
        row.findViewById(R.id.item_layout).performClick();
    }
}
