/*
 * First step of email verification. The user enters an email address and the text of a captcha
 * image drawn on the device. After local checks, the screen asks the server to email a code for
 * the purpose named by the "VCodeType" extra. Subclasses decide what happens next through the
 * startCountDown and onEmailNotRegistered hooks. The screen registers with EventBus in onCreate
 * and unregisters in onDestroy, and each subscribed event simply finishes it.
 */
package com.elreto.ui.member.profile.send;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.event.ActivityFinishEvent;
import com.elreto.base.event.EmailBoundEvent;
import com.elreto.base.event.LoginFinishEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.log.LogUtil;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.profile2.CaptchaHelper;
import com.elreto.ui.member.profile2.VerifyCodeType;
import com.elreto.ui.member.bean.SendPhoneBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.gson.Gson;

/**
 * Abstract: a subclass supplies the navigation for a sent code and for an unregistered email.
 */
public abstract class ABLESendEmailActivity extends ABLENormalActivity implements View.OnClickListener {
    //发送邮箱验证码
    private EditText emailEt;
    private EditText verificationCodeEt;//验证码
    private ImageView verificationCodeIv;//验证码图片
    private Button okBtn;

    private TextView emailTitleTv;

    /**
     * 邮箱
     */
    private String email;
    /**
     * Compared against the fields of VerifyCodeType and sent to the server unchanged.
     */
    private String vCodeType;//验证类型

    /**
     * Reads the Intent extra first, then draws the first captcha. The expected captcha answer is
     * later read back from the same CaptchaHelper instance.
     */
    private void initView() {
        vCodeType = getIntent().getStringExtra("VCodeType");
        TitlebarFrameLayout layout = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);
        setNavigationBar(layout, LanguageDaoUtils.getStrByFlag(this, "pleaseInputYourEmail"));
        emailTitleTv = (TextView) findViewById(R.id.email_title);
        emailEt = (EditText) findViewById(R.id.email_et);
        verificationCodeEt = (EditText) findViewById(R.id.verification_code);
        verificationCodeIv = (ImageView) findViewById(R.id.verification_code_iv);
        verificationCodeIv.setOnClickListener(this);
        verificationCodeIv.setImageBitmap(CaptchaHelper.getInstance(this).createBitmap());

        okBtn = (Button) findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(this);

        setIcon();
        setLang();
    }

    private void setIcon() {
        // The 30 is converted from dp to pixels for the current screen density before it is passed
        // to the background builder.
        okBtn.setBackgroundDrawable(BgUtils.getSelectBg(this, ABLEStaticUtils.dp2px(this, 30)));
        okBtn.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    private void setLang() {
        emailTitleTv.setText(LanguageDaoUtils.getStrByFlag(this, "mailbox"));
        okBtn.setText(LanguageDaoUtils.getStrByFlag(this, "Next"));
        emailEt.setHint(LanguageDaoUtils.getStrByFlag(this, "pleaseInputYourEmail"));
        verificationCodeEt.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
    }

    @Override
    public void onClick(View v) {
        // Tapping the captcha image draws a new one.
        if (v.getId() == R.id.verification_code_iv) {
            //刷新验证码
            verificationCodeIv.setImageBitmap(CaptchaHelper.getInstance(this).createBitmap());
        } else if (v.getId() == R.id.btn_ok) {
            // Kept in a field because the response callback needs the address later, after onClick
            // has returned.
            email = emailEt.getText().toString().trim();
            String verificationCode = verificationCodeEt.getText().toString().trim();
            // Checks run in order: empty, then email format, then captcha. The captcha comparison
            // is case-insensitive, so an entry of "ab3X" matches a code of "aB3x".
            if (TextUtils.isEmpty(email)) {
                //邮箱为空
                DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "pleaseInputYourEmail"));
            } else if (!ABLEStaticUtils.matchesEmail(email)) {
                //邮箱格式验证通不过
                DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "pleaseEnterYourVaildEmail"));
            } else if (!TextUtils.equals(CaptchaHelper.getInstance(this).getCode().toLowerCase(), verificationCode.toLowerCase())) {
                //验证码不匹配
                DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "TheVerificationCodeIsIncorrectPleaseReenter"));
            } else {
                //发送邮箱验证码
                Map<String, String> params = CommonParams.buildParamsWithVersion(this);
                params.put("email", email + "");
                params.put("VCodeType", vCodeType);
                // memberId is added only for non-login types, and only when no member id is stored
                // and registration data exists.
                if (!TextUtils.equals(vCodeType, new VerifyCodeType().dynamicLoginType)) {
                    if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this)) && RegisterUtlis.getRegisterData(this) != null) {
                        params.put("memberId", RegisterUtlis.getRegisterData(this).data.memberId);
                    }
                }
                if(TextUtils.equals(vCodeType, new VerifyCodeType().changeEmailType)){
                    //Email Change

                }else if(TextUtils.equals(vCodeType, new VerifyCodeType().retrievePasswordType)){
                    //Login Password Reset

                }
                else if(TextUtils.equals(vCodeType, new VerifyCodeType().dynamicLoginType)){
                    //Email Login

                }
                // The same request is sent for every type; only the parameters differ.
                sendVerificationCode(params);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_bind_email);
        // Registered before initView and paired with the unregister in onDestroy, so the bus drops
        // its reference once the screen is destroyed.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Like the other subscribers below, this one just closes the screen. POSTING runs it on the
     * thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EmailBoundEvent finishEvent) {
        finish();
    }

    /**
     * Shows a progress dialog, posts params, and parses the reply into SendPhoneBean.
     */
    private void sendVerificationCode(Map<String, String> params) {
        //发送邮箱验证码
        DiaLogUtils.showProgress(this, false);
        RequestManager.getInstance(this).post("https://api.shop.example/shop/api/Account/SendEmailVCodeV5",
                params, new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        // Dismissed first, so the dialog clears on every reply, even one that
                        // fails to parse.
                        DiaLogUtils.dismissProgress();
                        LogUtil.verbose("ABLESendEmailActivity","發送Email驗證碼,返回 :" + json);
                        SendPhoneBean model = null;
                        try {
                            // A Gson failure leaves model null, and then nothing is shown to the
                            // user.
                            model = new Gson().fromJson(json, SendPhoneBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (model != null) {
                            // Success needs both a non-null data block and the string code "0".
                            if (model.data != null && TextUtils.equals(model.code, "0")) {
                                //发送成功
                                verificationCodeIv.setImageBitmap(CaptchaHelper.getInstance(ABLESendEmailActivity.this).createBitmap());
                                // For email login, isMember 0 sends the user to
                                // onEmailNotRegistered. Every other success passes the server's
                                // countDown on to startCountDown.
                                if (TextUtils.equals(vCodeType, new VerifyCodeType().dynamicLoginType) && model.data.isMember == 0) {
                                    onEmailNotRegistered(email);
                                } else {
                                    startCountDown(email, vCodeType, model.data.countDown);
                                }
                            } else {
                                // Any non-success reply shows the server's message in a dialog.
                                DiaLogUtils.showInfo(ABLESendEmailActivity.this, model.message);
                            }
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String message) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(ABLESendEmailActivity.this, LanguageDaoUtils.getStrByFlag(ABLESendEmailActivity.this, "NetworkError"));
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LoginFinishEvent loginFinishEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ActivityFinishEvent activityFinishEvent) {
        finish();
    }

    /**
     * This subscriber has no thread mode, so EventBus's default, POSTING, applies here too.
     */
    @Subscribe
    public void onEvent(StringValueHolder2 s) {
        finish();
    }

    /**
     * Called after a successful send, with the seconds the server asks the user to wait before
     * resending.
     */
    public abstract void startCountDown(String email, String vCodeType, int countDown);

    public abstract void onEmailNotRegistered(String email);
}
