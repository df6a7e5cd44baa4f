/*
 * Second step of email verification: the user types the code that was emailed. The address,
 * purpose and starting countdown come from the Intent. A Handler ticks once a second to keep the
 * Resend link disabled until the countdown runs out. Resend asks the presenter for a new code.
 * Confirm dispatches, according to the type, to bindEmail, verifyEmailCode or emailLogin. The
 * presenter answers through the MemberVerifyView callbacks, which pass results on to the two
 * abstract hooks.
 */
package com.elreto.ui.member.profile.send;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.base.request.CommonParams;
import com.elreto.base.model.login.RegisterBean;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.verification.MemberVerifyPresenter;
import com.elreto.ui.member.verification.MemberVerifyPresenterImpl;
import com.elreto.ui.member.verification.MemberVerifyView;
import com.elreto.ui.member.profile2.VerifyCodeType;
import com.elreto.ui.member.bean.SendPhoneBean;

import java.util.Map;

public abstract class ABLESendEmailInputCodeActivity extends ABLENormalActivity implements View.OnClickListener, MemberVerifyView {
    private EditText codeEt;

    private TextView resendTv;
    private Button okBtn;

    /**
     * Seconds left before Resend is enabled. It starts from the "countDown" extra (60 if absent)
     * and is replaced by onPhoneCodeSent.
     */
    private int countDown;
    private MemberVerifyPresenter presenter;
    private String email;
    private String vCodeType;//verifyCodeType
    /**
     * Keeps setLang from starting a second tick chain if it runs again.
     */
    private boolean firstRun = true;
    /**
     * Saved in onClick so onVerifySuccess can pass the code on later.
     */
    private String code;

    /**
     * Views are bound before the Intent is read, and setLang uses the countDown read here.
     */
    private void initView() {
        TitlebarFrameLayout layout = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);
        setNavigationBar(layout, LanguageDaoUtils.getStrByFlag(this, "EmailVerification"));
        resendTv = (TextView) findViewById(R.id.reset_tv);
        resendTv.setOnClickListener(this);
        codeEt = (EditText) findViewById(R.id.code_et);
        okBtn = (Button) findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(this);

        Intent intent = getIntent();
        email = intent.getStringExtra("Email");
        vCodeType = intent.getStringExtra("VCodeType");
        countDown = intent.getIntExtra("countDown", 60);
        setIcon();
        setLang();
    }

    private void setIcon() {
        okBtn.setBackgroundDrawable(BgUtils.getSelectBg(this, ABLEStaticUtils.dp2px(this, 30)));
        okBtn.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    private void setLang() {
        okBtn.setText(LanguageDaoUtils.getStrByFlag(this, "confirm"));
        codeEt.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
        // With the default of 60, the label starts as the Resend text followed by "60(s)", grey
        // and not clickable.
        resendTv.setText(LanguageDaoUtils.getStrByFlag(this, "Resend") + countDown + "(s)");
        resendTv.setClickable(false);
        resendTv.setTextColor(getResources().getColor(R.color.gray));
        if (firstRun) {
            // Starts the countdown; the first tick arrives one second later.
            countDownHandler.sendEmptyMessageDelayed(0x11, 1000);
            firstRun = false;
        }
    }

    @Override
    public void onVerifySuccess(String successMsg) {
        // Only password-retrieval success reaches the hook; success for other types does nothing
        // here.
        if(TextUtils.equals(vCodeType,new VerifyCodeType().retrievePasswordType)){
            onCodeVerified(email,code,vCodeType);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reset_tv) {//發送驗證碼
            //發送Email驗證碼
            Map<String, String> params = CommonParams.buildParamsWithVersion(this);
            // Here memberId is added whenever no member id is stored and registration data exists,
            // whatever the type.
            if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this)) && RegisterUtlis.getRegisterData(this) != null) {
                params.put("memberId", RegisterUtlis.getRegisterData(this).data.memberId);
            }
            params.put("email", email + "");
            params.put("VCodeType", vCodeType);

            // The presenter's reply arrives in onPhoneCodeSent, which restarts the countdown.
            presenter.sendEmailCode(this, params);
        } else if (v.getId() == R.id.btn_ok) {//點擊確定按鈕后
            code = codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
            } else {
                Map<String, String> params = CommonParams.buildParamsWithVersion(this);
                params.put("email", email + "");
                params.put("code", code + "");
                params.put("VCodeType", vCodeType);

                if (!TextUtils.equals(vCodeType, new VerifyCodeType().dynamicLoginType)) {//非郵箱登錄
                    if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this)) && RegisterUtlis.getRegisterData(this) != null) {
                        params.put("memberId", RegisterUtlis.getRegisterData(this).data.memberId);
                    }
                }
                // If the type matches none of the three, no request is made.
                if (TextUtils.equals(vCodeType, new VerifyCodeType().changeEmailType)) {
                    presenter.bindEmail(this, params);
                } else if (TextUtils.equals(vCodeType, new VerifyCodeType().retrievePasswordType)) {
                    presenter.verifyEmailCode(this, params);
                } else if (TextUtils.equals(vCodeType, new VerifyCodeType().dynamicLoginType)) { //郵箱登錄接口
                    presenter.emailLogin(this, params);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_bind_phone_input_code);
        // Created in onCreate so it exists before any click can reach onClick.
        presenter = new MemberVerifyPresenterImpl(this);
        initView();
    }

    /**
     * Each tick lowers countDown and schedules the next tick while it is above zero. For example,
     * from 3 the label shows 2 and then 1, and at 0 it shows plain "Resend", turns black and
     * becomes clickable.
     */
    private Handler countDownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0x11) {//倒计时
                countDown--;
                if (countDown > 0) {
                    resendTv.setText(LanguageDaoUtils.getStrByFlag(ABLESendEmailInputCodeActivity.this, "Resend") + countDown + "(s)");
                    resendTv.setTextColor(getResources().getColor(R.color.gray));
                    countDownHandler.sendEmptyMessageDelayed(0x11, 1000);
                } else {
                    resendTv.setText(LanguageDaoUtils.getStrByFlag(ABLESendEmailInputCodeActivity.this, "Resend"));
                    resendTv.setClickable(true);
                    resendTv.setTextColor(Color.BLACK);
                }
            }
            // Returning true marks the message as handled.
            return true;
        }
    });

    @Override
    public void onPhoneCodeSent(SendPhoneBean.SendPhoneData data) {
        // The server's countDown replaces the current value and starts a new tick chain. firstRun
        // is cleared so setLang cannot start another.
        countDown = data.countDown;
        resendTv.setText(LanguageDaoUtils.getStrByFlag(this, "Resend") + countDown + "(s)");
        resendTv.setClickable(false);
        countDownHandler.sendEmptyMessageDelayed(0x11, 1000);
        firstRun = false;
    }

    @Override
    public void onCountryCode(String codeData) {
    }

    @Override
    public void onLoginSuccess(String type, RegisterBean data) {
        // Only "login_email" acts, and it passes the type string itself to goToLoginByEmail, not
        // the address.
        switch (type) {
            case "login_phone":
                break;
            case "login_email":
                goToLoginByEmail("login_email");
                break;
        }
    }

    /**
     * Called with the address, the entered code and the type after the server accepts a
     * password-retrieval code.
     */
    public abstract void onCodeVerified(String email, String code, String vCodeType);
    public abstract void goToLoginByEmail(String email);
}
