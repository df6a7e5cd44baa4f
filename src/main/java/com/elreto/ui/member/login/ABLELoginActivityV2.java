/*
 * Login screen that signs members in with a name and password. It also offers verification-code
 * login, registration, password recovery and third-party sign-in according to a configuration that
 * LoginPresenter loads when the screen opens. The presenter answers through LoginView callbacks:
 * onEnterResult keeps the LoginOrRegistEnterBean, and bindEnterData shows or hides each option
 * from its flags, where a flag counts as on only when it equals 1. Subclasses supply the pages
 * opened from here and the toast, error and progress UI. EventBus events close the screen or reset
 * its inputs, and leaving posts LoginCancelEvent, plus OpenAccountFrameEvent when the screen was
 * launched with isMain.
 */
package com.elreto.ui.member.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.event.ActivityFinishEvent;
import com.elreto.base.event.IntValueHolder;
import com.elreto.base.event.LoginFinishEvent;
import com.elreto.base.event.LoginCloseEvent;
import com.elreto.base.event.TextValueHolder;
import com.elreto.base.event.LoginCancelEvent;
import com.elreto.base.event.OpenAccountFrameEvent;
import com.elreto.base.request.RequestManager;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.login.LoginOrRegistEnterBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.GsonUtil;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.ThirdLogin.ThirdLoginLayoutView;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.login.view.LoginPresenter;
import com.elreto.ui.member.login.view.LoginView;
import com.elreto.ui.member.login.base.ThirdLoginBaseActivity;
import com.facebook.login.LoginResult;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLELoginActivityV2 extends ThirdLoginBaseActivity implements View.OnClickListener, LoginView, View.OnFocusChangeListener {

    private Button registerButton;
    private Button loginButton;

    private EditText emailInput,passwordInput;

    private TextView forgetPasswordText,thirdPartyTip,smsVerifyText,emailVerifyText;

    private LinearLayout thirdLoginLayout;
    private FrameLayout thirdLoginContainer;

    private LoginPresenter presenter;

    private boolean fromMain;
    /**
     * Read from the "position" extra only when isMain is true, otherwise it stays 0; it is passed
     * to the presenter on every login.
     */
    private int position;

    private View emailLine, passwordLine;

    /**
     * Null until onEnterResult succeeds, so taps on register do nothing before then.
     */
    private LoginOrRegistEnterBean enterBean;
    private ViewGroup smsVerifyLayout, emailVerifyLayout;

    private LinearLayout verifyLayout;

    /**
     * The end of progress is handed to the subclass's showLoginPage.
     */
    @Override
    public void hideProgress() {
        showLoginPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_login_v2);

        presenter = new LoginPresenter(this);
        presenter.loadEnterConfig(this);

        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RequestManager.getInstance(this).cancelAll();
    }

    /**
     * Any LoginCloseEvent closes this screen.
     */
    @Subscribe
    public void onEvent(LoginCloseEvent event){
        finish();
    }

    /**
     * A member who has just registered leaves the success screen for a home tab: the login
     * screen beneath it closes too.
     */
    @Subscribe
    public void onEvent(IntValueHolder event) {
        finish();
    }

    private void initViews() {
        Intent intent = getIntent();

        fromMain = intent.getBooleanExtra("isMain", false);
        if (fromMain) {
            position = intent.getIntExtra("position", 0);
        }


        verifyLayout = (LinearLayout) findViewById(R.id.verify_layout);

        emailInput = (EditText) findViewById(R.id.login_edit_email);
        passwordInput = (EditText) findViewById(R.id.login_edit_password);

        forgetPasswordText = (TextView) findViewById(R.id.login_btn_find_password);
        forgetPasswordText.setOnClickListener(this);

        loginButton = (Button) findViewById(R.id.login_button_login);

        registerButton = (Button) findViewById(R.id.login_button_register);

        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        thirdPartyTip = (TextView) findViewById(R.id.register_three);
        emailLine = findViewById(R.id.login_edit_email_line);
        passwordLine = findViewById(R.id.login_edit_password_line);

        smsVerifyLayout = (ViewGroup) findViewById(R.id.sms_verify_layout);
        smsVerifyText = (TextView) findViewById(R.id.sms_verify);
        smsVerifyLayout.setOnClickListener(this);

        emailVerifyLayout = (ViewGroup) findViewById(R.id.email_verify_layout);
        emailVerifyText = (TextView) findViewById(R.id.email_verify);
        emailVerifyLayout.setOnClickListener(this);

        thirdLoginLayout = (LinearLayout) findViewById(R.id.third_login_layout);
        thirdLoginContainer = (FrameLayout) findViewById(R.id.third_login_view_layout);

        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "logIn"), false);

        findViewById(R.id.backIv).setOnClickListener(this);

        setIcon();
        setLang();
        // Each input carries its underline as its tag, which onFocusChange reads to recolour the
        // line.
        emailInput.setTag(emailLine);
        passwordInput.setTag(passwordLine);

        emailInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);

        // Prefills the inputs with the saved login name and password.
        emailInput.setText(MemberInfoUtilsV5.getMemberLoginName(this));
        passwordInput.setText(MemberInfoUtilsV5.getMemebrPassword(this));
    }

    private void setIcon(){
        loginButton.setBackground(BgUtils.getSelectBg(this, ABLEStaticUtils.dp2px(this, 30)));
        registerButton.setBackground(BgUtils.getMeLoginBgV3(this, Color.parseColor(AppInfoUtils.getButtonColor()), ABLEStaticUtils.dp2px(this, 30)));
        loginButton.setTextColor(AppInfoUtils.getButtonTextColor());
        registerButton.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));

        // Replacing "#" with "#66" turns #RRGGBB into #66RRGGBB, the same colour at alpha 0x66
        // (about 40% opacity), used for unfocused lines. For example, #FF0000 becomes #66FF0000.
        // This relies on a six-digit colour string.
        emailLine.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#","#66")));
        passwordLine.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#","#66")));
    }

    private void setLang(){
        passwordInput.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterYourPassword"));
        registerButton.setText(LanguageDaoUtils.getStrByFlag(this, "registered"));
        forgetPasswordText.setText(LanguageDaoUtils.getStrByFlag(this, "forgetPassword"));
        loginButton.setText(LanguageDaoUtils.getStrByFlag(this, "logIn"));
        smsVerifyText.setText(LanguageDaoUtils.getStrByFlag(this, "SMSLogin"));
        emailVerifyText.setText(LanguageDaoUtils.getStrByFlag(this, "MailboxVerificationCodeLogin"));

        thirdPartyTip.setText(LanguageDaoUtils.getStrByFlag(this, "ThirdPartyAccountQuickLogin"));
    }

    @Override
    public void onEnterResult(boolean result, LoginOrRegistEnterBean t) {
        // On failure, the only change is that the register button is hidden.
        if (result) {
            enterBean = t;

            bindEnterData();
        } else {
            registerButton.setVisibility(View.GONE);
        }
    }

    private void bindEnterData() {

        emailInput.setHint(enterBean.data.normalLogin.hintName);

        registerButton.setVisibility(View.VISIBLE);

        // Email or SMS verification shows only when both its isShow flag and its verify-login flag
        // are 1. If neither qualifies, the whole verify row is hidden; otherwise the row shows and
        // each layout follows its own pair. For example, isShowEmail 1, emailVerifyLogin 0,
        // isShowSms 1 and smsVerifyLogin 1 show the row with only the SMS layout.
        if (enterBean.data.isShowEmail != 1 || enterBean.data.emailVerifyLogin != 1) {//不显示邮箱登录
            if (enterBean.data.isShowSms != 1 || enterBean.data.smsVerifyLogin != 1) {//不显示短信登录
                verifyLayout.setVisibility(View.GONE);
            } else {
                verifyLayout.setVisibility(View.VISIBLE);
                if (enterBean.data.isShowEmail == 1 && enterBean.data.emailVerifyLogin == 1) {
                    emailVerifyLayout.setVisibility(View.VISIBLE);
                } else {
                    emailVerifyLayout.setVisibility(View.GONE);
                }
                if (enterBean.data.isShowSms == 1 && enterBean.data.smsVerifyLogin == 1) {
                    smsVerifyLayout.setVisibility(View.VISIBLE);
                } else {
                    smsVerifyLayout.setVisibility(View.GONE);
                }
            }
        } else {
            verifyLayout.setVisibility(View.VISIBLE);
            if (enterBean.data.isShowEmail == 1 && enterBean.data.emailVerifyLogin == 1) {
                emailVerifyLayout.setVisibility(View.VISIBLE);
            } else {
                emailVerifyLayout.setVisibility(View.GONE);
            }
            if (enterBean.data.isShowSms == 1 && enterBean.data.smsVerifyLogin == 1) {
                smsVerifyLayout.setVisibility(View.VISIBLE);
            } else {
                smsVerifyLayout.setVisibility(View.GONE);
            }
        }

        if (enterBean.data.forgetPassword == 1) {
            forgetPasswordText.setVisibility(View.VISIBLE);
        } else {
            forgetPasswordText.setVisibility(View.GONE);
        }

        // Third-party login appears only when the first entry of the list names a platform. A view
        // built from the whole list fills the container, and initThirdLogin receives the full
        // bean.
        if (enterBean.data.third != null && enterBean.data.third.size() > 0 && !TextUtils.isEmpty(enterBean.data.third.get(0).platForm)) {
            thirdLoginLayout.setVisibility(View.VISIBLE);

            ThirdLoginLayoutView view = new ThirdLoginLayoutView(this);
            view.setThirdLoginList(enterBean.data.third, this);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            thirdLoginContainer.addView(view);

            LogUtil.error("", (Object) ("" + GsonUtil.obj2Json(enterBean.data.third)));
            LogUtil.error("", (Object) ("" + GsonUtil.obj2Json(enterBean)));
            initThirdLogin(enterBean);
        } else {
            thirdLoginLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public void showMessage(String s) {

        showToast(s);
    }

    @Override
    public void showError(String error) {
        // Clears the password before the subclass shows the error.
        passwordInput.setText("");
        showErrorDialog(error);
    }

    public abstract void showErrorDialog(String message);

    @Override
    public void onBackPressed() {
        // Super runs first. When the screen came from the main screen, the account frame is then
        // asked to open, and LoginCancelEvent is posted in every case.
        super.onBackPressed();

        if (fromMain) {

            EventBus.getDefault().post(new OpenAccountFrameEvent());
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
        }

        EventBus.getDefault().post(new LoginCancelEvent());
    }

    @Override
    public void onScrollToClose() {
        if (fromMain) {

            EventBus.getDefault().post(new OpenAccountFrameEvent());
        }

        EventBus.getDefault().post(new LoginCancelEvent());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backIv) {

            if (fromMain) {

                EventBus.getDefault().post(new OpenAccountFrameEvent());
            }

            EventBus.getDefault().post(new LoginCancelEvent());
            finish();
            overridePendingTransition(R.anim.left_to_right,R.anim.right_to_right);
        }else if (v.getId() == R.id.login_button_register) {
            // Picks a registration type from the flags. It is 1 when neither email nor SMS shows.
            // With both shown, it is 6 if both verify flags are 1, 8 or 9 if only SMS or only
            // email verify is on, and 7 if neither is. With one shown, it is 2 or 3 for SMS with
            // or without verify, and 4 or 5 for email with or without verify. For example,
            // isShowEmail 0, isShowSms 1 and smsVerifyLogin 0 give 3.
            if (enterBean != null) {
                if (enterBean.data != null) {

                    if (enterBean.data.isShowEmail == 1 || enterBean.data.isShowSms == 1) {

                        if (enterBean.data.isShowEmail == 1 && enterBean.data.isShowSms == 1) {
                            //邮箱注册+短信注册

                            if (enterBean.data.smsVerifyLogin == 1 || enterBean.data.emailVerifyLogin == 1) {
                                if (enterBean.data.smsVerifyLogin == 1 && enterBean.data.emailVerifyLogin == 1) {//邮箱 手机 融合注册
                                    openRegisterPage(6, enterBean.data.privacyPolicy, enterBean.data.isShowReferrer);
                                } else {
                                    if (enterBean.data.smsVerifyLogin == 1) {
                                        openRegisterPage(8, enterBean.data.privacyPolicy, enterBean.data.isShowReferrer);
                                    }
                                    if (enterBean.data.emailVerifyLogin == 1) {
                                        openRegisterPage(9, enterBean.data.privacyPolicy, enterBean.data.isShowReferrer);
                                    }
                                }
                            } else {
                                //展示账号密码

                                openRegisterPage(7,enterBean.data.privacyPolicy, enterBean.data.isShowReferrer);
                            }
                        } else {
                            if (enterBean.data.isShowSms == 1) {
                                if (enterBean.data.smsVerifyLogin == 1) {
                                    openRegisterPage(2, enterBean.data.privacyPolicy, enterBean.data.isShowReferrer);
                                } else {
                                    openRegisterPage(3, enterBean.data.privacyPolicy, enterBean.data.isShowReferrer);
                                }
                            }
                            if (enterBean.data.isShowEmail == 1) {
                                if (enterBean.data.emailVerifyLogin == 1) {
                                    openRegisterPage(4, enterBean.data.privacyPolicy, enterBean.data.isShowReferrer);
                                } else {
                                    openRegisterPage(5, enterBean.data.privacyPolicy, enterBean.data.isShowReferrer);
                                }
                            }
                        }
                    } else {

                        openRegisterPage(1, enterBean.data.privacyPolicy,enterBean.data.isShowReferrer);
                    }
                }
            }
        } else if (v.getId() == R.id.login_btn_find_password) {
            // Passes the untrimmed name text, so the recovery page can start with it.
            openFindPassword(emailInput.getText().toString());

        } else if (v.getId() == R.id.login_button_login) {
            // Name and password are trimmed, and fromMain and position go along so the presenter
            // can act on where the screen was opened from.
            presenter.login(this, emailInput.getText().toString().trim(), passwordInput.getText().toString().trim(), fromMain, position);

        } else if (v.getId() == R.id.sms_verify_layout) {
            openSmsVerify();

        } else if (v.getId() == R.id.email_verify_layout) {
            openEmailVerify();
        }
    }

    /**
     * Subclass hooks for the two verify layouts, the forgotten-password link and registration,
     * where type is the variant chosen in onClick, from 1 to 9.
     */
    public abstract void openEmailVerify();

    public abstract void openSmsVerify();

    public abstract void openFindPassword(String name);

    public abstract void openRegisterPage(int type, LoginOrRegistEnterBean.PrivacyPolicy privacyPolicy,int isShowReferrer);

    public abstract void showLoginPage();

    /**
     * Puts the event's text in the name field and clears the password.
     */
    @Subscribe
    public void onEvent(TextValueHolder event) {
        emailInput.setText(event.getValue());
        passwordInput.setText("");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        View line = null;
        try {
            // The try only guards the cast, and a view with no line tag is ignored.
            line = (View) v.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (line == null) return;

        // A focused line takes the full button colour; an unfocused one takes the 0x66-alpha
        // version.
        if (hasFocus) {
            line.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        } else {
            line.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#","#66")));
        }
    }

    public abstract void showToast(String message);

    /**
     * The LoginResult itself is not passed on; the presenter is only told to log in with Facebook.
     */
    @Override
    public void onFacebookResult(LoginResult loginResult) {
        presenter.loginWithFacebook(this);
    }

    @Subscribe
    public void onEvent(LoginFinishEvent event) {
        emailInput.setText("");
        passwordInput.setText("");
    }

    @Override
    public void onThirdLoginResult(String thirdId,String thirdPlatform, String nickName, String thirdHeadImg) {

        presenter.thirdLogin(this, thirdId,thirdPlatform,nickName,thirdHeadImg);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ActivityFinishEvent event) {
        finish();
    }



}
