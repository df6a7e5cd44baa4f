package com.elreto.base.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralnoto.banbiqi.AppDriver;
import com.elreto.ui.member.profile.ABLEMemberSecuritySettingActivity;

import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A binding made on another screen reaches the account security screen under the event that its
 * poster posts.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingEventsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * The app info as the start stores it; the screen's title bar is coloured from it.
     */
    @Before
    public void storeAppInfo() throws Exception {
        AppDriver.storeAppInfo();
    }

    public static class SecurityScreen extends ABLEMemberSecuritySettingActivity {
        @Override
        public void openChangeEmail() {
        }

        @Override
        public void openBindEmail() {
        }

        @Override
        public void openChangePhone() {
        }

        @Override
        public void openBindPhone() {
        }

        @Override
        public void setBottomView() {
        }

        @Override
        protected void startToMain(int tab) {
        }

        @Override
        protected void startToCart() {
        }

        @Override
        protected void startToNews() {
        }
    }

    @Test
    public void boundEmailAndPhoneAreTickedOnTheSecurityScreen() {
        SecurityScreen screen = Robolectric.buildActivity(SecurityScreen.class).setup().get();
        View email = screen.findViewById(com.elreto.ui.member.R.id.email_layout);
        View phone = screen.findViewById(com.elreto.ui.member.R.id.phone_layout);
        assertTrue(email.isClickable());
        assertTrue(phone.isClickable());

        // as MemberVerifyModelImpl posts once a verified email is bound
        EventBus.getDefault().post(new EmailBoundEvent());
        assertFalse(email.isClickable());
        assertTrue(phone.isClickable());

        // as ABLEInputPhoneActivity posts once a phone is bound without a code
        EventBus.getDefault().post(new BindPhoneEvent());
        assertFalse(phone.isClickable());
    }
}
