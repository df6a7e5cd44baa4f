/*
 * Robolectric tests that start the app as a new user, open the me tab and go through the login and
 * register screens. ShopServerRule's data supplies the accounts and the login screen's options.
 * mePage finds the ME2 tab by scanning the app info's module list, taps that tab's button, and
 * returns the root fragment's view. openLogin then opens LoginActivity from that view and checks
 * that the name field starts empty. Several tests wait for the name field's hint, which the shop's
 * login entries set, before tapping register.
 */
package com.elreto.line.ui.member.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.line.ui.main.HomeActivity;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logging in and registering from the me page, walked from the launcher as a new user does.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    @After
    public void logOut() {
        MemberInfoUtilsV5.exit(app);
        MemberInfoUtilsV5.share = null;
    }

    /** The home shell on its me tab (ME2), and that tab's page. */
    private View mePage() throws Exception {
        // startAsNewUser has to run first: the module list read next comes from app info the app
        // stores while starting.
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(app);
        int me = 0;
        // Linear search for the ME2 module's index; if no module has that type, get throws
        // IndexOutOfBoundsException and the test fails.
        while (!"ME2".equals(appInfo.data.modules.get(me).type)) {
            me++;
        }
        ((android.view.ViewGroup) home.findViewById(R.id.main_layoutGroup)).getChildAt(me).findViewById(R.id.view_layout).performClick();
        // A fixed half second lets the tab switch and the fragment create its view before that
        // view is read.
        driver.run(500, null);
        // Fragment 0 of the tab's stack is the tab's root page, which is the me page while nothing
        // has been pushed on top.
        return home.fragmentSwitcher.tabStacks.get(me).fragments.get(0).getView();
    }

    private Activity openLogin(View mePage) throws Exception {
        mePage.findViewById(R.id.myself_head_btn_login).performClick();
        // driver.run returns whether the condition became true within the time, so a login screen
        // that never opens fails with this message.
        assertTrue("login screen opens", driver.run(10000, () -> driver.current() instanceof LoginActivity));
        // A new user's name field is empty, whoever logged in before in this JVM.
        assertEquals("", ((EditText) driver.current().findViewById(R.id.login_edit_email)).getText().toString());
        // The current activity is returned rather than a captured one, so callers hold the exact
        // instance that opened.
        return driver.current();
    }

    @Test
    public void theUserTypesTheLoginNameLogsInAndTheMePageShowsTheMemberAtOnce() throws Exception {
        View mePage = mePage();
        final Activity login = openLogin(mePage);

        EditText name = login.findViewById(R.id.login_edit_email);
        name.requestFocus();
        assertTrue(name.hasFocus());
        // While the name field has focus, its underline takes the shop's button colour; the
        // background must be a ColorDrawable or the cast fails.
        assertEquals(Color.parseColor(AppInfoUtils.getButtonColor()),
                ((ColorDrawable) login.findViewById(R.id.login_edit_email_line).getBackground()).getColor());
        name.setText("amy");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("secret1");
        login.findViewById(R.id.login_button_login).performClick();

        // The login screen closes itself only on success, so isFinishing is the success signal.
        assertTrue("logged in", driver.run(20000, login::isFinishing));
        // mePage was captured before logging in and is read again. The same view must switch to
        // the logged-in layout and show the name without the tab being reopened.
        assertEquals(View.VISIBLE, mePage.findViewById(R.id.has_login_layout).getVisibility());
        assertEquals("Amy", ((TextView) mePage.findViewById(R.id.myself_member_name)).getText().toString());
    }

    @Test
    public void backAtOnceOnTheLoginScreenReturnsToTheMePage() throws Exception {
        final Activity login = openLogin(mePage());
        // Back before the shop's ways in have come: the system destroys the closed screen.
        login.onBackPressed();

        // Their answer still comes to it (the name field's hint is theirs).
        assertTrue(driver.run(10000, () -> ((EditText) login.findViewById(R.id.login_edit_email)).getHint() != null));
        // Even after the late answer reaches the closed login screen, the home shell stays in
        // front.
        assertTrue(driver.current() instanceof HomeActivity);
    }

    @Test
    public void registerWithTheReferrerAskedForOpensOneFormThatAsksForIt() throws Exception {
        // isShowReferrer is set before the app starts, so the login entries the app fetches
        // already ask for a referrer.
        shop.data().object("loginEnter").addProperty("isShowReferrer", 1);
        final Activity login = openLogin(mePage());
        assertTrue(driver.run(10000, () -> ((EditText) login.findViewById(R.id.login_edit_email)).getHint() != null));
        login.findViewById(R.id.login_button_register).performClick();
        driver.reach(RegisterActivity.class);
        // A further second lets the register screen finish setting up its fields; current() is
        // then taken rather than reach's result.
        driver.run(1000, null);
        final Activity register = driver.current();

        assertEquals(View.VISIBLE, register.findViewById(R.id.referrer_layout).getVisibility());
        register.onBackPressed();
        // Back from register must show the same login instance, so the comparison is by identity.
        assertTrue("back on the login screen", driver.run(5000, () -> driver.current() == login));
    }

    @Test
    public void aRejectedCodeShowsItsErrorInPlaceOfTheSpinner() throws Exception {
        final Activity login = openLogin(mePage());
        // the shop's login and register entries have come (the name field's hint is theirs)
        assertTrue(driver.run(10000, () -> ((EditText) login.findViewById(R.id.login_edit_email)).getHint() != null));
        login.findViewById(R.id.login_button_register).performClick();
        assertTrue("register screen opens", driver.run(10000, () -> driver.current() instanceof RegisterActivity));
        final Activity register = driver.current();

        ((EditText) register.findViewById(R.id.register_name)).setText("carol");
        ((EditText) register.findViewById(R.id.register_password)).setText("secret3");
        ((EditText) register.findViewById(R.id.register_phone)).setText("61239876");
        // The reset button requests a phone code; the three-second run lets that request answer
        // before a code is typed.
        register.findViewById(R.id.register_phone_verification_reset).performClick();
        driver.run(3000, null);
        ((EditText) register.findViewById(R.id.register_phone_verification)).setText("000000");
        register.findViewById(R.id.register_btn_ok).performClick();

        assertTrue("the error shows", driver.run(20000, () -> driver.dialog() != null
                && AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("驗證碼錯誤，請重新輸入")));
        // DiaLogUtils.isShowing reports the loading spinner, which must be gone once the error
        // dialog shows.
        assertFalse("no spinner beside it", DiaLogUtils.isShowing());
        // The error dialog closes by itself within five seconds, and the register screen stays
        // open for another try.
        assertTrue("the error goes after its time", driver.run(5000, () -> driver.dialog() == null));
        assertFalse(register.isFinishing());
    }
}
