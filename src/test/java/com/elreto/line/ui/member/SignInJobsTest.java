/*
 * Walks sign-in through Facebook and WeChat, scan login, registration, the profile's avatar, name
 * and industry, and the account's phone, e-mail and password reset, each from the launcher as a
 * new user. The LoginManager and WXAPIFactory hooks are primed before a platform button is tapped,
 * so the next sign-in returns that identity. tab() starts HomeActivity on first use and reuses it;
 * openLogin, logInAmy and accountSafe build on it in that order. member() and amy() read the
 * server's JSON to check what the app sent, and change with tapRow and sendCode drives the account
 * rows. The @After step clears the static login state between tests.
 */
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
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.member.information.MemberActivity;
import com.elreto.line.ui.member.information.MemberModifyActivity;
import com.elreto.line.ui.member.information.send.noverify.InputEmailActivity;
import com.elreto.line.ui.member.information.send.noverify.InputPhoneActivity;
import com.elreto.line.ui.member.login.LoginActivity;
import com.elreto.line.ui.member.login.RegisterActivity;
import com.elreto.line.ui.member.login.RegisterAfterCompleteProfileActivity;
import com.elreto.line.ui.member.login.RegisterSuccessfullyActivity;
import com.elreto.line.ui.member.login.ScanSignActivity;
import com.elreto.line.ui.member.login.findpassword.FindPasswordActivity;
import com.elreto.line.ui.member.login.findpassword.InputNewPasswordActivity;
import com.elreto.line.ui.setting.SettingActivity;
import com.elreto.line.ui.setting.accountsafe.AccountSafeActivity;
import com.elreto.line.ui.zxing.CaptureActivity;
import com.facebook.login.LoginManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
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
 * avatar and profile (and the me page's header after them), and the account's phone and e-mail: each walked from the launcher as a new
 * user does, against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    /**
     * JUnit applies the rule around each test; data() holds the members, codes, scanLogins and
     * industries arrays that the tests read and edit.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    /**
     * Null until the first tab() call; JUnit builds a new instance for each test, so every test
     * gets its own home screen.
     */
    private HomeActivity home;

    @After
    public void logOut() {
        MemberInfoUtilsV5.exit(app);
        MemberInfoUtilsV5.share = null;
    }

    /** Taps the home shell's tab of that module type (from the launcher, the first time); its page. */
    private View tab(String type) throws Exception {
        // Starting the app here rather than in a setup method lets a test change the server data
        // first, as the bind tests do before logging in.
        if (home == null) {
            home = (HomeActivity) driver.startAsNewUser();
        }
        int index = 0;
        // Finds the module's position by its type in the app info; a type that is not present runs
        // past the list's end and fails on the list's index check.
        while (!type.equals(AppInfoUtils.getAppInfo(app).data.modules.get(index).type)) {
            index++;
        }
        ((ViewGroup) home.findViewById(R.id.main_layoutGroup)).getChildAt(index).findViewById(R.id.view_layout).performClick();
        // 500 ms of looper time lets the fragment switch and attach before its view is read.
        driver.run(500, null);
        // The tab's stack can grow; element 0 is its root page.
        return home.fragmentSwitcher.tabStacks.get(index).fragments.get(0).getView();
    }

    /** The me tab's login button: the login screen, once the shop's entry settings have come. */
    private LoginActivity openLogin() throws Exception {
        tab("ME2").findViewById(R.id.myself_head_btn_login).performClick();
        final LoginActivity login = driver.reach(LoginActivity.class);
        // Later taps find the platform buttons by label, so this wait guarantees those labels
        // exist first.
        driver.until(() -> AppDriver.texts(login.getWindow().getDecorView()).contains("Facebook"));
        return login;
    }

    /** Logs amy in on the login screen; the me tab's page, where the user is back. */
    private View logInAmy() throws Exception {
        tab("ME2");
        // logIn is given home and drives the login itself from the me tab opened just before.
        driver.logIn(home, "amy", "secret1");
        // The tab is tapped again after logging in so the returned view is the me page as it now
        // shows the member.
        return tab("ME2");
    }

    /** Logged in as amy: the me tab's settings, then its account security, with her rows shown. */
    private AccountSafeActivity accountSafe() throws Exception {
        logInAmy().findViewById(R.id.myself_head_btn_setting).performClick();
        driver.reach(SettingActivity.class).findViewById(R.id.setting_salf_layout).performClick();
        final AccountSafeActivity safe = driver.reach(AccountSafeActivity.class);
        // The phone number in the rows marks the member's account data as loaded; the bind-phone
        // test cannot use this helper because that phone is blank there.
        driver.until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("61234567"));
        return safe;
    }

    private JsonObject member(String id) {
        // A linear search by memberId over the server's members; the object returned is the live
        // one, so addProperty on it changes what the server will answer.
        for (JsonElement element : shop.data().array("members")) {
            if (id.equals(element.getAsJsonObject().get("memberId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no member " + id);
    }

    private JsonObject amy() {
        // 5001 is the fixture member's id; the logIn credentials used elsewhere belong to this
        // member.
        return member("5001");
    }

    private String shownMessage() {
        // Joins every text of the newest dialog with "|" so a contains check can find a message
        // wherever it sits; an empty string when no dialog is shown.
        return driver.dialog() == null ? "" : String.join("|", AppDriver.texts(driver.dialog().getWindow().getDecorView()));
    }

    @Test
    public void aNewFacebookUserBecomesAMemberAndGoesOnToCompleteTheProfile() throws Exception {
        LoginActivity login = openLogin();

        // Primes the Facebook hook so the next sign-in answers with this id and name.
        LoginManager.signInNextAs("fb-2001", "Carol");
        AppDriver.tap(login.getWindow().getDecorView(), "Facebook");

        driver.reach(RegisterAfterCompleteProfileActivity.class);
        // The login screen finishes once the new member goes on to complete the profile.
        assertTrue(login.isFinishing());
        // The newly logged-in member id is looked up on the server, which checks that the app is
        // logged in as the member the server created.
        JsonObject carol = member(MemberInfoUtilsV5.getMemberId(app));
        assertEquals("Carol", carol.get("memberName").getAsString());
        // The server records the platform binding as the platform's name, a colon and the platform
        // id.
        assertEquals("FACEBOOK:fb-2001", carol.getAsJsonArray("thirds").get(0).getAsString());
    }

    @Test
    public void aWeChatUserBoundToAMemberLogsThatMemberIn() throws Exception {
        LoginActivity login = openLogin();

        // Primes the WeChat hook with an id that the server data binds to member 5001.
        WXAPIFactory.signInNextWith("wx-amy");
        AppDriver.tap(login.getWindow().getDecorView(), "WeChat");

        driver.until(login::isFinishing);
        assertEquals("5001", MemberInfoUtilsV5.getMemberId(app));
        // Still a single member proves the sign-in reused the bound member rather than registering
        // a new one.
        assertEquals(1, shop.data().array("members").size());
        assertEquals("Amy", ((TextView) tab("ME2").findViewById(R.id.myself_member_name)).getText().toString());
    }

    @Test
    public void aCancelledSignInLeavesTheLoginFormAndNobodyLoggedIn() throws Exception {
        LoginActivity login = openLogin();

        // WeChat answers at its entry screen, which closes again; Facebook answers at once.
        AppDriver.tap(login.getWindow().getDecorView(), "WeChat");
        driver.run(1000, null);
        AppDriver.tap(login.getWindow().getDecorView(), "Facebook");
        driver.run(1000, null);

        // The login form stays, no member id is stored, and the server gained no member.
        assertFalse(login.isFinishing());
        assertEquals("", MemberInfoUtilsV5.getMemberId(app));
        assertEquals(1, shop.data().array("members").size());
    }

    @Test
    public void theSignInScanIsConfirmedForTheLoggedInMember() throws Exception {
        logInAmy();
        // The HOME tab's head_menu opens the scanner, which needs a logged-in member for the
        // confirmation below.
        tab("HOME").findViewById(R.id.head_menu).performClick();
        CaptureActivity scanner = driver.reach(CaptureActivity.class);
        // The scanner's sign-in mode (built for other sites) decodes the session id and hands it on.
        scanner.handleOtherResult("session-77");
        final Activity confirm = driver.reach(ScanSignActivity.class);

        // Confirming sends the session id with the member's id to the server, after which the
        // screen finishes.
        confirm.findViewById(R.id.sign).performClick();

        driver.until(confirm::isFinishing);
        // The server stores each confirmed scan in scanLogins; with a fresh rule only this one is
        // expected at index 0.
        JsonObject session = shop.data().array("scanLogins").get(0).getAsJsonObject();
        assertEquals("session-77", session.get("guid").getAsString());
        assertEquals("5001", session.get("memberId").getAsString());
    }

    @Test
    public void goShoppingAfterRegisteringClosesTheLoginAndShowsTheShop() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_button_register).performClick();
        final RegisterActivity form = driver.reach(RegisterActivity.class);
        ((EditText) form.findViewById(R.id.register_name)).setText("dan");
        ((EditText) form.findViewById(R.id.register_password)).setText("secret4");
        ((EditText) form.findViewById(R.id.register_phone)).setText("62345678");
        // Asks the server for a code for the typed phone; the wait below sees it recorded as the
        // first entry of codes.
        form.findViewById(R.id.register_phone_verification_reset).performClick();
        driver.until(() -> shop.data().array("codes").size() == 1);
        ((EditText) form.findViewById(R.id.register_phone_verification)).setText("246810");
        form.findViewById(R.id.register_btn_ok).performClick();
        Activity done = driver.reach(RegisterSuccessfullyActivity.class);

        done.findViewById(R.id.goto_shopping_layout).performClick();

        // Waits until the top activity is the home shell again, since registration may leave other
        // screens in between.
        driver.until(() -> driver.current() instanceof HomeActivity);
        assertTrue(login.isFinishing());
        // Index 0 is the home shell's first tab, the shop page.
        assertEquals(0, ((HomeActivity) driver.current()).fragmentSwitcher.currentIndex);
    }

    @Test
    public void aPickedAvatarAndANewNameShowOnTheProfileAndTheMePage() throws Exception {
        // The local pick path needs storage permissions; without this grant the app would ask for
        // them instead of starting the picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        View me = logInAmy();
        me.findViewById(R.id.myself_icon_card_view).performClick();
        final MemberActivity profile = driver.reach(MemberActivity.class);
        // The salutation and gender in words of the app's language, as the shop gives them.
        final String female = LanguageDaoUtils.getStrByFlag(app, "Female");
        // Waits for the profile's localised gender, then checks the salutation, both looked up by
        // flag so any app language works.
        driver.until(() -> AppDriver.texts(profile.findViewById(R.id.base_profile_layout)).contains(female));
        assertTrue(AppDriver.texts(profile.findViewById(R.id.base_profile_layout)).contains(LanguageDaoUtils.getStrByFlag(app, "Ms")));

        profile.findViewById(R.id.icon_layout).performClick();
        // The avatar dialog's choose_by_local option starts the system picker for a result, which
        // Robolectric records rather than runs.
        driver.dialog().findViewById(R.id.choose_by_local).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40x30 bitmap filled with 0xff3366cc is written as PNG into the cache, so the served
        // image can be checked for that colour later.
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the recorded request a successful result whose data is the file's URI, as the
        // picker would return.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The upload is done once the server stores a headerUrl pointing at its file API.
        driver.until(() -> amy().get("headerUrl").getAsString().contains("/api/file/get"));
        String url = amy().get("headerUrl").getAsString();
        // The app's stored member info must carry the same URL before the views below are expected
        // to show it.
        driver.until(() -> url.equals(MemberInfoUtilsV5.getAppInfo(app).data.headerUrl));
        // The avatars are loaded with the "_200x200.ashx" suffix appended, so the same URL is
        // fetched and its pixel at (1, 1) checked; on failure the message gives its colour in hex.
        try (InputStream in = new URL(url + "_200x200.ashx").openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertTrue(Integer.toHexString(served.getPixel(1, 1)), isPicked(served.getPixel(1, 1)));
        }
        final ImageView avatar = profile.findViewById(R.id.icon_iv);
        // Both the profile's avatar and the me page's header are polled until Glide has completed
        // a load of that URL.
        driver.until(() -> (url + "_200x200.ashx").equals(shownUrl(avatar)));
        final ImageView header = me.findViewById(R.id.myself_icon_iv);
        driver.until(() -> (url + "_200x200.ashx").equals(shownUrl(header)));

        // The name row is found by its localised label, then right_tv saves the edit and the me
        // page's name must update.
        AppDriver.tap(profile.findViewById(R.id.base_profile_layout), LanguageDaoUtils.getStrByFlag(app, "MemberName"));
        Activity modify = driver.reach(MemberModifyActivity.class);
        ((EditText) modify.findViewById(R.id.modify_et)).setText("Amelia");
        modify.findViewById(R.id.right_tv).performClick();
        final TextView name = me.findViewById(R.id.myself_member_name);
        driver.until(() -> "Amelia".equals(name.getText().toString()));
    }

    /** The URL of the picture that Glide has put into the view, or null while it loads or failed. */
    private static Object shownUrl(ImageView view) throws Exception {
        // Glide keeps its request in the view's tag; until it is complete there is no URL to
        // report.
        Request request = (Request) view.getTag();
        if (request == null || !request.isComplete()) {
            return null;
        }
        // Reads the tag's full field, a SingleRequest, through reflection, then that request's
        // private model, which is the URL that was loaded; a missing field throws
        // NoSuchFieldException out to the wait.
        Field full = request.getClass().getDeclaredField("full");
        full.setAccessible(true);
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(full.get(request));
    }

    /** The picked colour, as near as the JPEG that the app sends keeps it. */
    private static boolean isPicked(int pixel) {
        // Compares red, green and blue separately with a tolerance below 8. For 0xff3567c9 the
        // channels differ by 2, 1 and 3 from 0x33, 0x66 and 0xcc, so it passes; 0xff3b66cc fails
        // on red by 8.
        return Math.abs(((pixel >> 16) & 0xff) - 0x33) < 8 && Math.abs(((pixel >> 8) & 0xff) - 0x66) < 8
                && Math.abs((pixel & 0xff) - 0xcc) < 8;
    }

    @Test
    public void theProfilesIndustryIsPickedFromTheShopsList() throws Exception {
        logInAmy().findViewById(R.id.myself_icon_card_view).performClick();
        final MemberActivity profile = driver.reach(MemberActivity.class);
        final View other = profile.findViewById(R.id.other_layout);
        final String industry = LanguageDaoUtils.getStrByFlag(app, "Industry");
        driver.until(() -> AppDriver.texts(other).contains(industry));

        AppDriver.tap(other, industry);
        // Waits for an AlertDialog listing exactly three industries, the length of the server's
        // industries array.
        driver.until(() -> driver.dialog() instanceof AlertDialog && ((AlertDialog) driver.dialog()).getListView().getCount() == 3);
        ListView industries = ((AlertDialog) driver.dialog()).getListView();
        // Picks the second entry with a freshly built row view for position 1; the server should
        // then store that entry's value, "2".
        industries.performItemClick(industries.getAdapter().getView(1, null, industries), 1, 1);

        driver.until(() -> "2".equals(amy().get("industry").getAsString()));
        // The second industry's name in the app's current language, read from the server data,
        // must then show on the profile.
        final String education = shop.data().array("industries").get(1).getAsJsonObject().getAsJsonObject("name")
                .get(new AppAreaUtils().getLanguage(app)).getAsString();
        driver.until(() -> AppDriver.texts(other).contains(education));
    }

    @Test
    public void thePhoneAndTheEmailAreChangedWithTheCodesSentToThem() throws Exception {
        final AccountSafeActivity safe = accountSafe();

        // The code typed is the one the server accepts for the new phone; the row then shows the
        // new number and the server stores it.
        change(safe, "61234567", "63456789", "246810");
        driver.until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("63456789"));
        assertEquals("63456789", amy().get("phone").getAsString());

        change(safe, "amy@mail.example", "amy@new.example", "246810");
        driver.until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("amy@new.example"));
        assertEquals("amy@new.example", amy().get("email").getAsString());
    }

    @Test
    public void aMemberWithoutAnEmailBindsOne() throws Exception {
        // Blanks the live server record before logging in, so the account screen offers to bind an
        // e-mail instead of changing one.
        amy().addProperty("email", "");
        final AccountSafeActivity safe = accountSafe();

        // Row 1 is the e-mail row; tapping a row by text would not work while it shows no address.
        tapRow(safe, 1);
        Activity input = driver.reach(InputEmailActivity.class);
        ((EditText) input.findViewById(R.id.email_et)).setText("amy@mine.example");
        input.findViewById(R.id.right_tv).performClick();

        driver.until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("amy@mine.example"));
        assertEquals("amy@mine.example", amy().get("email").getAsString());
    }

    @Test
    public void aMemberWithoutAPhoneBindsOne() throws Exception {
        amy().addProperty("phone", "");
        logInAmy().findViewById(R.id.myself_head_btn_setting).performClick();
        driver.reach(SettingActivity.class).findViewById(R.id.setting_salf_layout).performClick();
        final AccountSafeActivity safe = driver.reach(AccountSafeActivity.class);
        // The phone is blank here, so the e-mail address marks the rows as loaded.
        driver.until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("amy@mail.example"));

        // Row 0 is the phone row.
        tapRow(safe, 0);
        Activity input = driver.reach(InputPhoneActivity.class);
        ((EditText) input.findViewById(R.id.phone_et)).setText("63456789");
        input.findViewById(R.id.right_tv).performClick();

        driver.until(() -> AppDriver.texts(safe.findViewById(R.id.item_group)).contains("63456789"));
        assertEquals("63456789", amy().get("phone").getAsString());
    }

    @Test
    public void aWrongCodeBindsNeitherThePhoneNorTheEmail() throws Exception {
        AccountSafeActivity safe = accountSafe();

        Activity phoneCode = change(safe, "61234567", "63456789", "111111");
        // Waits for the expected message text in the dialog; the code screen stays open and the
        // phone is unchanged on the server.
        driver.until(() -> shownMessage().contains("驗證碼錯誤，請重新輸入"));
        assertFalse(phoneCode.isFinishing());
        assertEquals("61234567", amy().get("phone").getAsString());
        // Kept so the e-mail step can tell its own message dialog apart from this earlier one.
        final Dialog phoneMessage = driver.dialog();
        // Finishes every screen opened above the account screen so the next change starts from the
        // rows again.
        while (driver.current() != safe) {
            driver.current().finish();
        }

        Activity emailCode = change(safe, "amy@mail.example", "amy@new.example", "111111");
        driver.until(() -> driver.dialog() != phoneMessage && shownMessage().contains("驗證碼錯誤，請重新輸入"));
        assertFalse(emailCode.isFinishing());
        assertEquals("amy@mail.example", amy().get("email").getAsString());
    }

    @Test
    public void aForgottenPasswordIsResetOnlyWithTheCodeSentToTheAddress() throws Exception {
        openLogin().findViewById(R.id.login_btn_find_password).performClick();
        driver.reach(FindPasswordActivity.class).findViewById(R.id.email_reset_tv).performClick();

        // The stand-in forgets the code that it sent, as if none had been: the reset is refused.
        Activity input = newPassword();
        // Removes the only code the server has, so the typed code matches nothing on the server.
        shop.data().array("codes").remove(0);
        input.findViewById(R.id.btn_ok).performClick();
        driver.until(() -> shownMessage().contains("驗證碼錯誤，請重新輸入"));
        assertEquals("secret1", amy().get("password").getAsString());

        // Back to ask for a code again: with the code that was sent, the password is set, and the
        // login screen is back on top with the address in its name field.
        input.onBackPressed();
        Activity again = newPassword();
        again.findViewById(R.id.btn_ok).performClick();
        driver.until(again::isFinishing);
        assertEquals("secret2", amy().get("password").getAsString());
        // The finished reset leaves LoginActivity on top, with the reset address filled in as the
        // login name.
        assertEquals(LoginActivity.class, driver.current().getClass());
        assertEquals("amy@mail.example", ((EditText) driver.current().findViewById(R.id.login_edit_email)).getText().toString());
    }

    /**
     * On the e-mail form of the forgotten password: amy's address and the picture's code, then the
     * code sent to it; the new password screen, with "secret2" typed twice.
     */
    private Activity newPassword() throws Exception {
        // Always answers with code 246810; the first test step removes it on the server, the
        // second keeps it.
        driver.sendCode("amy@mail.example", "246810");
        Activity input = driver.reach(InputNewPasswordActivity.class);
        ((EditText) input.findViewById(R.id.password_et)).setText("secret2");
        ((EditText) input.findViewById(R.id.new_password_again)).setText("secret2");
        return input;
    }

    /**
     * Taps the row that shows {@code shown}, types the new phone or e-mail and the picture's code,
     * then the code sent to it; returns the screen where that code went.
     */
    private Activity change(AccountSafeActivity safe, String shown, String value, String code) throws Exception {
        tapRow(safe, shown);
        // sendCode types the new value, the picture's code and then the sent code, and returns the
        // screen where that last code was typed.
        return driver.sendCode(value, code);
    }

    private static void tapRow(AccountSafeActivity safe, String shown) {
        ViewGroup items = safe.findViewById(R.id.item_group);
        // Taps the first row whose texts include the shown value, and fails with that value when
        // no row shows it.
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
        // The click goes to the row's item_layout, where the row's listener sits.
        row.findViewById(R.id.item_layout).performClick();
    }
}
