/*
 * Collects an area code and phone number, checks them against a locally drawn captcha, and asks
 * the presenter to send an SMS code. Subclasses decide the next screen through sendCode or
 * sendCodeWithCountDown. onCreate sets the layout, builds the presenter with this activity as its
 * view, registers with EventBus and then runs initView, which reads the VCodeType extra that later
 * decides the request fields and the next step. The presenter reports back through onCountryCode
 * to change the shown prefix and through onPhoneCodeSent once the code is sent, and any of the
 * subscribed EventBus events closes the screen.
 */
package com.elreto.ui.member.profile.send;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.event.ActivityFinishEvent;
import com.elreto.base.event.CloseEvent;
import com.elreto.base.event.LoginFinishEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.request.CommonParams;
import com.elreto.base.model.login.RegisterBean;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.profile2.CaptchaHelper;
import com.elreto.ui.member.verification.MemberVerifyPresenter;
import com.elreto.ui.member.verification.MemberVerifyPresenterImpl;
import com.elreto.ui.member.verification.MemberVerifyView;
import com.elreto.ui.member.profile2.VerifyCodeType;
import com.elreto.ui.member.bean.SendPhoneBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送手机验证码
 */
public abstract class ABLESendPhoneActivity extends ABLENormalActivity implements View.OnClickListener, MemberVerifyView {

    private TextView codeTv;
    private EditText phoneEt;
    private EditText verificationCodeEt;
    private ImageView verificationCodeIv;
    private Button confirmButton;

    /**
     * Read from the VCodeType intent extra in initView and null if that extra is absent; compared
     * with VerifyCodeType fields to decide whether a memberId is sent and which abstract method
     * runs after sending.
     */
    private String vCodeType;//验证码类型

    private MemberVerifyPresenter presenter;//验证码

    private void initView() {

        //获取intent传过来的值
        Intent intent = getIntent();
        vCodeType = intent.getStringExtra("VCodeType");

        //设置标题栏
        TitlebarFrameLayout titlebarFrameLayout = findViewById(R.id.public_title_layout);
        setNavigationBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterThePhone"));

        //选择地区区号
        findViewById(R.id.code_layout).setOnClickListener(this);
        codeTv = findViewById(R.id.code_tv);

        //手机号码
        phoneEt = findViewById(R.id.phone_et);

        //验证码
        verificationCodeEt = findViewById(R.id.verification_code);
        verificationCodeIv = findViewById(R.id.verification_code_iv);
        verificationCodeIv.setOnClickListener(this);
        // The captcha is drawn once at start; the OK click compares the input with getCode() of
        // the same CaptchaHelper instance, so the image and the expected text change together.
        verificationCodeIv.setImageBitmap(CaptchaHelper.getInstance(this).createBitmap());

        //确定按键
        confirmButton = findViewById(R.id.btn_ok);
        confirmButton.setOnClickListener(this);

        // setIcon and setLang use confirmButton, codeTv and the edit texts, so they must run after
        // the findViewById calls above.
        setIcon();

        setLang();
    }

    /**
     * 皮肤
     */
    private void setIcon() {
        confirmButton.setBackgroundDrawable(BgUtils.getSelectBg(this, ABLEStaticUtils.dp2px(this, 30)));
    }

    /**
     * 语言
     */
    private void setLang() {
        confirmButton.setText(LanguageDaoUtils.getStrByFlag(this, "Next"));

        // The default prefix depends only on the app language: "cn" in any letter case gives +86,
        // anything else +852; onCountryCode overwrites it once the user picks a code.
        if (TextUtils.equals(new AppAreaUtils().getLanguage(this).toLowerCase(), "cn")) {
            codeTv.setText("+86");
        } else {
            codeTv.setText("+852");
        }

        phoneEt.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterThePhone"));
        verificationCodeEt.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
    }

    //发送验证码
    public abstract void sendCode(String area, String phone);

    //去验证码页面,带倒计时
    public abstract void sendCodeWithCountDown(String area, String phone, String vCodeType, int countDown);

    /**
     * 点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.code_layout) {
            // The picked code comes back through onCountryCode.
            presenter.getCountryCode(this);

        } else if (v.getId() == R.id.verification_code_iv) {
            // Tapping the image draws a new captcha, which also replaces the text the OK click
            // checks against.
            verificationCodeIv.setImageBitmap(CaptchaHelper.getInstance(this).createBitmap());

        } else if (v.getId() == R.id.btn_ok) {
            // Removes the plus sign, so "+852" is sent as the area "852".
            String area = codeTv.getText().toString().trim().replace("+", "");
            String inputPhone = phoneEt.getText().toString().trim();
            String inputCode = verificationCodeEt.getText().toString().trim();

            if (TextUtils.isEmpty(inputPhone)) {
                DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterThePhone"));
                return;
            }

            // The match ignores case, so an input of "ab3d" passes for a captcha of "AB3D"; on a
            // mismatch nothing is sent and the same captcha stays on screen.
            if (!TextUtils.equals(CaptchaHelper.getInstance(this).getCode().toLowerCase(), inputCode.toLowerCase())) {
                DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "TheVerificationCodeIsIncorrectPleaseReenter"));
                return;
            }


            //发送验证码
            Map<String, String> params = CommonParams.buildParamsWithVersion(this);
            params.put("area", area + "");
            params.put("phone", inputPhone + "");
            // vCodeType is put exactly as read from the intent, including when the extra was
            // missing.
            params.put("VCodeType", vCodeType);

            //修改手机时用住户ID
            VerifyCodeType verifyCodeType = new VerifyCodeType();

            // For every type other than dynamic login, a signed-out user (no stored member id)
            // sends the member id saved at registration, if registration data exists.
            if (!TextUtils.equals(vCodeType, verifyCodeType.dynamicLoginType)) {
                //手机登录时没有会员id
                if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this))) {
                    if (RegisterUtlis.getRegisterData(this) != null) {
                        RegisterBean data = RegisterUtlis.getRegisterData(this);
                        params.put("memberId", data.data.memberId);
                    }
                }
            }

            //未登录绑定手机时,用注册时的住户ID
            if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this)) && TextUtils.equals(vCodeType, verifyCodeType.changePhoneType)) {
                // For change-phone this repeats the lookup above under the same key, so the map
                // just receives the same member id again.
                if (RegisterUtlis.getRegisterData(this) != null) {
                    RegisterBean data = RegisterUtlis.getRegisterData(this);
                    params.put("memberId", data.data.memberId);
                }

            } else if (TextUtils.equals(vCodeType, verifyCodeType.retrievePasswordType)) {

            } else if (TextUtils.equals(vCodeType, verifyCodeType.dynamicLoginType)) {
                //手机登录时没有会员id

            }

            // The success case is handled in onPhoneCodeSent.
            presenter.sendPhoneCode(this, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_bind_phone);
        presenter = new MemberVerifyPresenterImpl(this);

        // Registered before initView and unregistered in onDestroy, so close events are received
        // for the activity's whole life.
        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Each of the four subscribers (CloseEvent, LoginFinishEvent, ActivityFinishEvent,
     * StringValueHolder2) only finishes the activity; POSTING runs the handler on the thread that
     * posted the event.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onCountryCode(String countryCode) {
        // Replaces the language-based default prefix; onClick and onPhoneCodeSent strip the plus
        // again to get the digits.
        codeTv.setText("+" + countryCode);
    }

    /**
     * 发送验证码成功回调
     */
    @Override
    public void onPhoneCodeSent(SendPhoneBean.SendPhoneData data) {
        // Area and phone are read again from the widgets rather than saved from the OK click, so
        // the current field contents are what is passed on.
        String area = codeTv.getText().toString().trim().replace("+", "");
        String phone = phoneEt.getText().toString().trim();

        //刷新图形验证码验证码
        verificationCodeIv.setImageBitmap(CaptchaHelper.getInstance(this).createBitmap());

        //类型是验证码登录时,且未注册;直接进入注册页面
        VerifyCodeType verifyCodeType = new VerifyCodeType();
        // Dynamic login for a number whose isMember is 0 goes to sendCode without a countdown;
        // every other case passes the server's countDown, for example 60, to
        // sendCodeWithCountDown.
        if (TextUtils.equals(vCodeType, verifyCodeType.dynamicLoginType) && data.isMember == 0) {
            sendCode(area, phone);
        } else {
            //去验证码页面
            sendCodeWithCountDown(area, phone, vCodeType, data.countDown);
        }
    }

    //验证码输入
    @Override
    public void onVerifySuccess(String value) {

    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LoginFinishEvent event) {
        finish();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ActivityFinishEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(StringValueHolder2 holder) {
        finish();
    }

    /**
     * 登录成功回调
     */
    @Override
    public void onLoginSuccess(String loginType, RegisterBean data) {
        // Neither case does anything, and any other value also falls through.
        switch (loginType) {
            case "login_email":
                break;
            case "login_phone":
                break;
        }
    }
}
