/*
 * Shows the account-security rows for phone and email. Each row is made visible only when the
 * stored registration data's accountSecurity has a non-empty smsVerify or emailVerify. A row
 * becomes unclickable and shows a check icon once its binding is recorded, either at start-up from
 * RegisterUtlis or later when a bind event arrives on the EventBus. Tapping a row sends the user
 * to bind when its verify flag is "0" and to change otherwise, through abstract methods that
 * subclasses implement.
 */
package com.elreto.ui.member.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.event.BindEmailEvent;
import com.elreto.base.event.EmailBoundEvent;
import com.elreto.base.event.BindPhoneEvent;
import com.elreto.base.event.CloseEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.login.RegisterBean;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：账户安全
 */
public abstract class ABLEMemberSecuritySettingActivity extends ABLENormalActivity implements View.OnClickListener {

    private TextView phoneText, emailText;
    private ImageView phoneIcon, emailIcon;
    private LinearLayout phoneLayout, emailLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        setContentView(R.layout.able_activity_member_security);
        LogUtil.verbose("BindSuccessEvent", "ABLEMemberSecuritySettingActivity  進來了");
        initView();

    }

    private void initView() {
        TitlebarFrameLayout mTitlebar = findViewById(R.id.public_title_layout);
        setNavigationBar(mTitlebar, LanguageDaoUtils.getStrByFlag(this, "AccountSecurity"));
        phoneLayout = findViewById(R.id.phone_layout);
        phoneLayout.setOnClickListener(this);
        emailLayout = findViewById(R.id.email_layout);
        emailLayout.setOnClickListener(this);

        phoneText = findViewById(R.id.phone_tv);
        emailText = findViewById(R.id.email_tv);

        phoneIcon = findViewById(R.id.phone_iv);
        emailIcon = findViewById(R.id.email_iv);

        //根據 smsVerify、emailVerify 判斷是否顯示手機號和郵件
        RegisterBean registerData = RegisterUtlis.getRegisterData(this);
        // Rows keep the visibility set in the layout unless a flag is non-empty, because this code
        // only ever makes rows visible.
        if (registerData != null && registerData.data != null) {
            if (registerData.data.accountSecurity!=null){
                if (!TextUtils.isEmpty(registerData.data.accountSecurity.smsVerify)) {
                    phoneLayout.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(registerData.data.accountSecurity.emailVerify)) {
                    emailLayout.setVisibility(View.VISIBLE);
                }
            }

        }

        // Binding state is read separately from visibility, so a row that is not made visible can
        // still be marked as bound.
        if (RegisterUtlis.getHasBindPhone(this)) {
            phoneLayout.setClickable(false);
            phoneIcon.setImageResource(R.drawable.gou_icon);
        }
        if (RegisterUtlis.getHasBindEmail(this)) {
            emailLayout.setClickable(false);
            emailIcon.setImageResource(R.drawable.gou_icon);
        }
        setLang();
    }

    private void setLang() {
        phoneText.setText(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterThePhone"));
        emailText.setText(LanguageDaoUtils.getStrByFlag(this, "pleaseInputYourEmail"));
    }

    @Override
    public void onClick(View view) {
        // Registration data is re-read on every tap so the choice follows the latest stored flags.
        // With no data or no accountSecurity, a tap does nothing.
        RegisterBean registerData = RegisterUtlis.getRegisterData(this);
        if (view.getId() == R.id.phone_layout) {
            if (registerData != null && registerData.data != null) {
                if (registerData.data.accountSecurity!=null){
                    // Only the exact string "0" opens the bind screen. Null, empty or any other
                    // value opens the change screen.
                    if (TextUtils.equals(registerData.data.accountSecurity.smsVerify, "0")) {
                        openBindPhone();
                    } else {
                        openChangePhone();
                    }
                }

            }
        } else if (view.getId() == R.id.email_layout) {
            if (registerData != null && registerData.data != null) {
                if (registerData.data.accountSecurity!=null){
                    if (TextUtils.equals(registerData.data.accountSecurity.emailVerify, "0")) {
                        openBindEmail();
                    } else {
                        openChangeEmail();
                    }
                }

            }

        }
    }

    public abstract void openChangeEmail();

    public abstract void openBindEmail();

    public abstract void openChangePhone();

    public abstract void openBindPhone();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解綁eventBus
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CloseEvent event) {
        LogUtil.verbose("BindSuccessEvent", "ABLEMemberSecuritySettingActivity  BindPhone SuccessEvent");
        //bindPhone
        if (!RegisterUtlis.getHasBindPhone(this)) {
            return;
        }
        phoneLayout.setClickable(false);
        phoneIcon.setImageResource(R.drawable.gou_icon);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EmailBoundEvent event) {
        LogUtil.verbose("BindSuccessEvent", "ABLEMemberSecuritySettingActivity BindEmail SuccessEvent");
        //BindEmail
        emailLayout.setClickable(false);
        emailIcon.setImageResource(R.drawable.gou_icon);
    }

    /**
     * BindPhoneEvent and BindEmailEvent use the default thread mode and mark their rows without
     * checking stored state.
     */
    @Subscribe
    public void onEvent(BindPhoneEvent event) {
        phoneLayout.setClickable(false);
        phoneIcon.setImageResource(R.drawable.gou_icon);
    }

    @Subscribe
    public void onEvent(BindEmailEvent event) {
        emailLayout.setClickable(false);
        emailIcon.setImageResource(R.drawable.gou_icon);
    }


}
