package com.elreto.line.ui.member;

import static com.ralnoto.banbiqi.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.line.ui.main.fragment.MembershipCardFragment;
import com.elreto.line.ui.member.information.send.SendEmailActivity;
import com.elreto.line.ui.member.login.LoginActivity;
import com.elreto.line.ui.member.login.findpassword.FindPasswordActivity;
import com.elreto.line.ui.member.login.findpassword.InputNewPasswordActivity;
import com.elreto.line.ui.member.order.DeliveNoteActivity;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.line.ui.membershipcard.MembershipCardActivity;
import com.elreto.line.ui.message.MessagePromotionsDetailActivity;
import com.elreto.ui.member.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * The member screens whose bases were missing, opened through their line classes against the
 * shop server stand-in: each finds the views its code looks up and does its job.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The app info as the start stores it, and nobody logged in.
     */
    @Before
    public void storeAppInfo() throws Exception {
        final String[] json = new String[1];
        RequestManager.getInstance(app).get("https://api.shop.example/shop/api/appinfo/getThemeV5",
                CommonParams.buildParamsWithVersion(app), new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String s) {
                        json[0] = s;
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String s) {
                    }
                });
        waitFor(() -> json[0] != null);
        AppInfoUtils.setAppInfo(app, new Gson().fromJson(json[0], LogoBeanV5.class));
        MemberInfoUtilsV5.share = null;
        MemberInfoUtilsV5.exit(app);
    }

    /**
     * The member's login lives in static fields that outlast the test: nobody stays logged in.
     */
    @After
    public void logOut() {
        MemberInfoUtilsV5.exit(app);
        MemberInfoUtilsV5.share = null;
    }

    private void logInAmy() {
        MemberInfoUtilsV5.saveLoginMemberMsg(app, "5001", "amy", "secret1");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(com.elreto.base.R.id.hud_message)).getText().toString();
    }

    private JsonObject amy() {
        return shop.data().array("members").get(0).getAsJsonObject();
    }

    @Test
    public void loginWithTheStandInsMemberStoresTheMemberAndCloses() throws Exception {
        final LoginActivity login = open(LoginActivity.class, new Intent());
        // The entry settings arrive: the register button shows.
        waitFor(() -> login.findViewById(R.id.login_button_register).getVisibility() == View.VISIBLE);
        assertNotNull(login.findViewById(R.id.third_login_view_layout));

        ((EditText) login.findViewById(R.id.login_edit_email)).setText("amy");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("secret1");
        login.findViewById(R.id.login_button_login).performClick();

        waitFor(login::isFinishing);
        assertEquals("5001", MemberInfoUtilsV5.getMemberId(app));
    }

    @Test
    public void aWrongPasswordShowsTheShopsErrorAndLogsNobodyIn() throws Exception {
        final LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_edit_email)).setText("amy");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("wrong");
        login.findViewById(R.id.login_button_login).performClick();

        waitFor(() -> "密碼錯誤".equals(latestDialogText()));
        assertFalse(login.isFinishing());
        assertEquals("", MemberInfoUtilsV5.getMemberId(app));
    }

    @Test
    public void orderDetailShowsTheOrderAndOpensItsDeliveryNotes() throws Exception {
        logInAmy();
        final OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "5901"));
        final TextView orderNo = detail.findViewById(R.id.orderNo);
        waitFor(() -> "SO5901".equals(orderNo.getText().toString()));

        assertEquals("68.00", ((TextView) detail.findViewById(R.id.moneyOrder)).getText().toString());
        assertNotNull(detail.findViewById(R.id.order_detail_address_view));
        // A completed order: no payment or cancelling, but buying again and its delivery note.
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_btn_ok).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_buy_again).getVisibility());
        View notes = detail.findViewById(R.id.delivery_note_layout);
        assertEquals(View.VISIBLE, notes.getVisibility());

        notes.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(DeliveNoteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5901", opened.getStringExtra("orderId"));
    }

    @Test
    public void deliveryNotesShowOnePagePerNote() throws Exception {
        logInAmy();
        DeliveNoteActivity notes = open(DeliveNoteActivity.class, new Intent().putExtra("orderId", "5901"));
        final ViewPager pager = notes.findViewById(R.id.delive_note_vp);
        waitFor(() -> pager.getAdapter() != null);

        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, notes.findViewById(R.id.empty_page_layout).getVisibility());
    }

    @Test
    public void promotionDetailShowsTheMessage() throws Exception {
        MessagePromotionsDetailActivity message = open(MessagePromotionsDetailActivity.class,
                new Intent().putExtra("title", "Offers").putExtra("messageId", "P7001"));
        final TextView title = message.findViewById(com.elreto.ui.main.fragment.R.id.title_tv);
        waitFor(() -> title.getText().length() > 0);

        assertEquals("Spring sale: 20% off bags", title.getText().toString());
        assertEquals("All bags are 20% off until the end of March.",
                ((TextView) message.findViewById(com.elreto.ui.main.fragment.R.id.content_tv)).getText().toString());
    }

    @Test
    public void membershipCardPageHostsTheCard() {
        logInAmy();
        MembershipCardActivity card = open(MembershipCardActivity.class, new Intent().putExtra("title", "Card"));

        assertTrue(card.getSupportFragmentManager().findFragmentById(com.elreto.line.R.id.membershipcard_frame_layout) instanceof MembershipCardFragment);
    }

    @Test
    public void findPasswordSendsTheResetCodeByEmail() {
        FindPasswordActivity find = open(FindPasswordActivity.class, new Intent());
        assertNotNull(find.findViewById(R.id.sms_reset_tv));

        find.findViewById(R.id.email_reset_tv).performClick();
        Intent opened = shadowOf(find).getNextStartedActivity();
        assertEquals(SendEmailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("RetrievePasswordVCode", opened.getStringExtra("VCodeType"));
    }

    @Test
    public void twoDifferentNewPasswordsAreNotSent() {
        InputNewPasswordActivity input = open(InputNewPasswordActivity.class, new Intent()
                .putExtra("email", "amy@mail.example").putExtra("VCodeType", "RetrievePasswordVCode").putExtra("code", "246810"));
        ((EditText) input.findViewById(R.id.password_et)).setText("secret2");
        ((EditText) input.findViewById(R.id.new_password_again)).setText("secret3");
        input.findViewById(R.id.btn_ok).performClick();

        assertEquals("EnterThePasswordTwiceInconsistent", latestDialogText());
        assertFalse(input.isFinishing());
        assertEquals("secret1", amy().get("password").getAsString());
    }
}
