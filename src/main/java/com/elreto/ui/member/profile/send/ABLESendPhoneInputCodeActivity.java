/*
 * Lets the user type the SMS code for the area and phone passed in by intent, shows a resend
 * countdown and sends the code to one of three presenter requests chosen by VCodeType. onCreate
 * sets the layout, creates the presenter and calls initView, which reads the extras before setLang
 * starts the countdown. A Handler ticks once a second, lowering countDown until it reaches zero
 * and re-enabling Resend; a successful resend restarts it with the server's value. Login results
 * reach subclasses through onLoginTypeMatched, and retrieve-password verification through
 * verifyCode.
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

/**
 * 发送手机验证码,输入验证码
 */
public abstract class ABLESendPhoneInputCodeActivity extends ABLENormalActivity implements View.OnClickListener, MemberVerifyView {

    private TextView resendTv;
    private EditText codeEt;
    private Button confirmButton;

    private String area;
    private String phone;
    /**
     * Set only when OK is pressed with non-empty input; onVerifySuccess forwards this stored
     * value.
     */
    private String code;
    private String vCodeType;
    private int countDown;

    private MemberVerifyPresenter presenter;

    //倒计时
    private boolean countDownStarted = true;
    /**
     * Handles message 17: each tick lowers countDown and posts itself again one second later while
     * the count stays above zero, so from 60 the label runs 59(s) down to 1(s), then shows plain
     * "Resend" and becomes clickable at 0.
     */
    private Handler countDownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 17:
                    countDown--;
                    if (countDown > 0) {
                        resendTv.setText(LanguageDaoUtils.getStrByFlag(ABLESendPhoneInputCodeActivity.this, "Resend") + countDown + "(s)");
                        resendTv.setTextColor(getResources().getColor(R.color.gray));
                        // 0x11 equals 17, which is the case handled above.
                        countDownHandler.sendEmptyMessageDelayed(0x11, 1000);
                    } else {
                        resendTv.setText(LanguageDaoUtils.getStrByFlag(ABLESendPhoneInputCodeActivity.this, "Resend"));
                        resendTv.setClickable(true);
                        resendTv.setTextColor(Color.BLACK);
                    }
                    break;
            }

            return true;
        }
    });

    private void initView() {

        //标题栏
        TitlebarFrameLayout titlebarFrameLayout = findViewById(R.id.public_title_layout);
        setNavigationBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "SMSVerification"));

        //重新发送验证码
        resendTv = findViewById(R.id.reset_tv);
        resendTv.setOnClickListener(this);

        //输入验证码编辑框
        codeEt = findViewById(R.id.code_et);

        //确定按键
        confirmButton = findViewById(R.id.btn_ok);
        confirmButton.setOnClickListener(this);

        Intent intent = getIntent();
        area = intent.getStringExtra("area");
        phone = intent.getStringExtra("phone");
        vCodeType = intent.getStringExtra("VCodeType");
        // Defaults to 60 seconds when the extra is missing; it must be read before setLang, which
        // shows it and starts the countdown.
        countDown = intent.getIntExtra("countDown", 60);

        setIcon();

        setLang();
    }

    /**
     * 皮肤
     */
    private void setIcon() {
        confirmButton.setBackgroundDrawable(BgUtils.getSelectBg(this, ABLEStaticUtils.dp2px(this, 30)));
    }

    //验证码登录,注册;绑定手机
    public abstract void verifyCode(String area, String phone, String code, String vCodeType);

    //登录成功后,弹出提示框提示是否登录成功
    public abstract void onLoginTypeMatched(String loginType);

    /**
     * 语言
     */
    private void setLang() {
        confirmButton.setText(LanguageDaoUtils.getStrByFlag(this, "confirm"));

        codeEt.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
        // Resend starts grey, not clickable, and shows the full count, for example "Resend60(s)".
        resendTv.setText(LanguageDaoUtils.getStrByFlag(this, "Resend") + countDown + "(s)");
        resendTv.setClickable(false);
        resendTv.setTextColor(getResources().getColor(R.color.gray));
        // countDownStarted starts true, so the first tick is posted once here; onPhoneCodeSent
        // posts its own tick and also leaves the flag false.
        if (countDownStarted) {
            countDownHandler.sendEmptyMessageDelayed(0x11, 1000);
            countDownStarted = false;
        }
    }

    //验证码输入
    @Override
    public void onVerifySuccess(String value) {
        VerifyCodeType verifyCodeType = new VerifyCodeType();
        // Only retrieve-password verification leads to the subclass's verifyCode, using the code
        // stored at the last OK press.
        if (TextUtils.equals(vCodeType, verifyCodeType.retrievePasswordType)) {
            verifyCode(area, phone, code, vCodeType);
        }
    }

    /**
     * 点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reset_tv) {
            //重新发送验证码
            Map<String, String> params = CommonParams.buildParamsWithVersion(this);

            //未登录绑定手机时,用注册时的住户ID
            if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this)) && RegisterUtlis.getRegisterData(this) != null) {
                RegisterBean data = RegisterUtlis.getRegisterData(this);
                params.put("memberId", data.data.memberId);
            }

            params.put("area", area + "");
            params.put("phone", phone + "");

            params.put("VCodeType", vCodeType);

            // On success onPhoneCodeSent restarts the countdown.
            presenter.sendPhoneCode(this, params);

        } else if (v.getId() == R.id.btn_ok) {
            // Kept in the field so onVerifySuccess can pass it on after the server confirms it.
            code = codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
                return;
            }

            Map<String, String> params = CommonParams.buildParamsWithVersion(this);

            params.put("area", area + "");
            params.put("phone", phone + "");
            params.put("code", code + "");
            params.put("VCodeType", vCodeType);

            VerifyCodeType verifyCodeType = new VerifyCodeType();
            // For any type but dynamic login, a signed-out user adds the member id saved at
            // registration when that data exists.
            if (!TextUtils.equals(vCodeType, verifyCodeType.dynamicLoginType)) {
                //手机登录时没有会员id
                if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this))) {
                    if (RegisterUtlis.getRegisterData(this) != null) {
                        RegisterBean data = RegisterUtlis.getRegisterData(this);
                        params.put("memberId", data.data.memberId);
                    }
                }
            }

            //绑定手机验证通过后调用绑定手机接口
            VerifyCodeType bindType = new VerifyCodeType();
            // Dispatch by type: changePhoneType binds directly, retrievePasswordType only verifies, dynamicLoginType logs
            // in; any other type sends nothing.
            if (TextUtils.equals(vCodeType, bindType.changePhoneType)) {

                presenter.bindPhone(this, params);
            } else {

                //验证验证码
                VerifyCodeType checkType = new VerifyCodeType();
                if (TextUtils.equals(vCodeType, checkType.retrievePasswordType)) {

                    presenter.verifyPhoneCode(this, params);
                } else {
                    //验证码登录
                    VerifyCodeType loginType = new VerifyCodeType();
                    if (TextUtils.equals(vCodeType, loginType.dynamicLoginType)) {

                        presenter.phoneLogin(this, params);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_bind_phone_input_code);
        presenter = new MemberVerifyPresenterImpl(this);

        initView();
    }

    @Override
    public void onCountryCode(String countryCode) {

    }

    /**
     * 发送验证码成功回调
     */
    @Override
    public void onPhoneCodeSent(SendPhoneBean.SendPhoneData data) {
        // Resets countDown to the server value, shows it, disables Resend again and posts a new
        // first tick one second later.
        countDown = data.countDown;
        resendTv.setText(LanguageDaoUtils.getStrByFlag(this, "Resend") + countDown + "(s)");
        resendTv.setClickable(false);
        countDownHandler.sendEmptyMessageDelayed(0x11, 1000);
        countDownStarted = false;
    }

    /**
     * 登录成功后,弹出提示框提示是否登录成功
     */
    @Override
    public void onLoginSuccess(String loginType, RegisterBean data) {
        // Only "login_phone" reaches the subclass; "login_email" and any other value do nothing.
        switch (loginType) {
            case "login_email":

                break;
            case "login_phone":

                onLoginTypeMatched("login_phone");
                break;
        }
    }
}
