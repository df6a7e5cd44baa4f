/*
 * Offers two ways to reset a forgotten password and stays open until the reset flow ends. onCreate
 * localizes the title and both choices and registers with EventBus; onClick routes each choice to
 * the subclass's openEmailVerify or openPhoneVerify.
 */
package com.elreto.ui.member.login.findpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elreto.base.event.CloseEvent;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 找回密码: the member picks whether the reset code goes to the e-mail box or by SMS. The reset
 * flow posts CloseEvent once the new password is set, which closes this screen too.
 */
public abstract class ABLEFindPasswordActivity extends ABLENormalActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_find_password);

        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "ForgotPassword"));

        TextView emailReset = (TextView) findViewById(R.id.email_reset_tv);
        TextView smsReset = (TextView) findViewById(R.id.sms_reset_tv);
        emailReset.setText(LanguageDaoUtils.getStrByFlag(this, "RetrieveByEmail"));
        smsReset.setText(LanguageDaoUtils.getStrByFlag(this, "RetrieveByPhone"));
        emailReset.setOnClickListener(this);
        smsReset.setOnClickListener(this);

        // Registered for the whole life of the screen and matched by the unregister in onDestroy,
        // so a CloseEvent posted while later screens are on top still reaches this one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CloseEvent event) {
        // Any CloseEvent finishes the screen; the event carries nothing to check.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Views other than the two choices are ignored.
        if (v.getId() == R.id.email_reset_tv) {
            openEmailVerify();
        } else if (v.getId() == R.id.sms_reset_tv) {
            openPhoneVerify();
        }
    }

    public abstract void openEmailVerify();

    public abstract void openPhoneVerify();
}
