/*
 * Shows the screen that follows a login or registration, with rows to complete the profile, secure
 * the account and set a password, plus a button that continues to the main screen. The intent's
 * "type" extra chooses the title and button text. The registration data stored through
 * RegisterUtlis decides whether the security row is shown. Clicks are passed to abstract hooks, so
 * subclasses supply all navigation. The activity is registered on the default EventBus from
 * onCreate to onDestroy, and events posted by the follow-up screens replace a row's icon with
 * gou_icon and disable that row once its step is done.
 */
package com.elreto.ui.member.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.event.BindEmailEvent;
import com.elreto.base.event.CloseEvent;
import com.elreto.base.event.EmailBoundEvent;
import com.elreto.base.event.PasswordSetEvent;
import com.elreto.base.event.BindPhoneEvent;
import com.elreto.base.event.ProfileUpdatedEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.login.RegisterBean;
import com.elreto.base.ui.ABLENoBackActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Concrete subclasses supply the four navigation hooks declared below; this class only decides
 * which rows show and when they count as done.
 */
public abstract class ABLERegisterAfterCompleteProfileActivity extends ABLENoBackActivity implements View.OnClickListener{

    /**
     * Each of the three rows has a clickable layout, a localized label and an icon that event
     * handlers replace when the step finishes.
     */
    private LinearLayout completeLayout;
    private TextView completeTv;
    private ImageView completeIv;

    private LinearLayout safeLayout;
    private TextView safeTv;
    private ImageView safeIv;

    private LinearLayout passwordLayout;
    private TextView passwordTv;
    private ImageView passwordIv;

    private Button okButton;
    /**
     * Loaded once in initView, and read by every row click and every event handler; the handlers
     * read registerBean.data directly, so they depend on initView having loaded it.
     */
    private RegisterBean registerBean;
    private String type;

    private void initView(){
        type = getIntent().getStringExtra("type");
        // A missing extra becomes "" because a Java switch on a null String throws
        // NullPointerException.
        if(TextUtils.isEmpty(type))type="";
        completeLayout = findViewById(R.id.complete_layout);
        completeLayout.setOnClickListener(this);
        safeLayout = findViewById(R.id.safe_layout);
        safeLayout.setOnClickListener(this);
        passwordLayout = findViewById(R.id.password_layout);
        passwordLayout.setOnClickListener(this);
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        completeTv = findViewById(R.id.complete_tv);
        safeTv = findViewById(R.id.safe_tv);
        passwordTv = findViewById(R.id.password_tv);
        completeIv = findViewById(R.id.complete_iv);
        safeIv = findViewById(R.id.safe_iv);
        passwordIv = findViewById(R.id.password_iv);

        // Only "login_phone", "login_email" and "login_third" get the LoginSuccessful title; any
        // other value, including the "" default, gets registrationSuccess.
        switch (type){
            case "login_phone":
            case "login_email":
            case "login_third":
                setTitleBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout) , LanguageDaoUtils.getStrByFlag(this, "LoginSuccessful"));    //登录成功
                break;
            default:
                setTitleBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout) , LanguageDaoUtils.getStrByFlag(this, "registrationSuccess"));    //注册成功
                break;
        }

        // Both helpers use okButton and the text views, so they must run after the findViewById
        // lookups above.
        setIcon();
        setLang();

        registerBean = RegisterUtlis.getRegisterData(this);
        completeLayout.setVisibility(View.VISIBLE);
        // The password row is always hidden here, though PasswordSetEvent can still mark it as
        // done.
        passwordLayout.setVisibility(View.GONE);
        RegisterBean.AccountSecurity accountSecurity = registerBean.data.accountSecurity;
        if(accountSecurity != null ){
            // The security row appears when either setting is non-empty; for example, emailVerify
            // "" with a non-empty smsVerify still shows it, and both empty hides it.
            if(!TextUtils.isEmpty(accountSecurity.emailVerify) || !TextUtils.isEmpty(registerBean.data.accountSecurity.smsVerify)){
                safeLayout.setVisibility(View.VISIBLE);
            }else {
                safeLayout.setVisibility(View.GONE);
            }
        }else {
            safeLayout.setVisibility(View.GONE);
        }
    }

    private void setIcon() {
        // The selector background gets 30dp converted to pixels for the current screen density.
        okButton.setBackgroundDrawable(BgUtils.getSelectBg(this , ABLEStaticUtils.dp2px(this , 30)));
        okButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    private void setLang() {
        // Uses the same type grouping as the title, so login types read goshoping and everything
        // else reads SignInNow.
        switch (type){
            case "login_phone":
            case "login_email":
            case "login_third":
                okButton.setText( LanguageDaoUtils.getStrByFlag(this, "goshoping"));
                break;
            default:
                okButton.setText( LanguageDaoUtils.getStrByFlag(this, "SignInNow"));
                break;
        }
        completeTv.setText( LanguageDaoUtils.getStrByFlag(this, "PleaseCompleteInformation") );
        safeTv.setText( LanguageDaoUtils.getStrByFlag(this, "AccountSecurity") );
        passwordTv.setText( LanguageDaoUtils.getStrByFlag(this, "SetPassword") );
    }

    @Override
    public void onClick(View view) {
        if(view.getId() ==R.id.complete_layout){
            // The row clicks act only after registration data has loaded, so a tap does nothing
            // while registerBean or its data is null.
            if(registerBean != null && registerBean.data != null){
                completeProfile();
            }
        }else if(view.getId() ==R.id.password_layout){
            if(registerBean != null && registerBean.data != null){
                // Opens the verify screen with flag "password", the localized password title,
                // empty content and type "password".
                openVerify("password" ,LanguageDaoUtils.getStrByFlag(this , "password")  , "" , "password");
            }
        }else if(view.getId() ==R.id.safe_layout){
            if(registerBean != null && registerBean.data != null){
                openSafetySettings();
            }
        }else if(view.getId() ==R.id.btn_ok){
            // The screen is finished after the main screen starts, so it drops off the back stack;
            // overridePendingTransition placed right after finish replaces the default exit
            // animation with the fade pair.
            startToMain(0);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_register_after_complete_profile);
        // Registration comes before initView, so events posted after creation reach the handlers
        // below.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding and calling into the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 跳转主页面
     */
    public abstract void startToMain(int type);

    /**
     * 完善资料
     */
    public abstract void completeProfile();

    /**
     * 账号安全
     */
    public abstract void openSafetySettings();

    /**
     * 设置密码
     */
    public abstract void openVerify(String flag , String title , String content , String type);


    /**
     * POSTING runs on the poster's thread, and this handler touches views, so the event must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ProfileUpdatedEvent event) {
        completeIv.setImageResource(R.drawable.gou_icon);
        // Removing the listener and clickability stops a finished step from being opened again.
        completeLayout.setOnClickListener(null);
        completeLayout.setClickable(false);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CloseEvent event) {

        LogUtil.verbose("BindSuccessEvent", "BindPhone SuccessEvent");

        RegisterBean.AccountSecurity accountSecurity = registerBean.data.accountSecurity;
        if(accountSecurity != null ){
            // When both email and SMS verification are configured, the row is ticked only after
            // both the phone and the email are recorded as bound; otherwise the SMS setting and a
            // recorded phone binding decide.
            if(!TextUtils.isEmpty(accountSecurity.emailVerify) && !TextUtils.isEmpty(registerBean.data.accountSecurity.smsVerify)){
                if( RegisterUtlis.getHasBindPhone(this) && RegisterUtlis.getHasBindEmail(this)){
                    // The listener stays attached, but a view that is not clickable does not
                    // dispatch clicks, so the row stops responding.
                    safeLayout.setClickable(false);
                    safeIv.setImageResource(R.drawable.gou_icon);
                }
            }else {
                // In the single-setting case only SMS with a recorded phone binding counts; for
                // example, with only emailVerify set, a CloseEvent leaves the row unchanged.
                if(!TextUtils.isEmpty(registerBean.data.accountSecurity.smsVerify) && RegisterUtlis.getHasBindPhone(this)){
                    safeLayout.setClickable(false);
                    safeIv.setImageResource(R.drawable.gou_icon);
                }
            }
        }
    }

    /**
     * Uses the same rule as CloseEvent when both settings exist; otherwise a non-empty emailVerify
     * alone marks the row as done, without checking the stored email binding.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(BindEmailEvent event) {

        LogUtil.verbose("BindSuccessEvent", "BindEmail SuccessEvent");

        RegisterBean.AccountSecurity accountSecurity = registerBean.data.accountSecurity;
        if(accountSecurity != null ){
            if(!TextUtils.isEmpty(accountSecurity.emailVerify) && !TextUtils.isEmpty(registerBean.data.accountSecurity.smsVerify)){
                if( RegisterUtlis.getHasBindPhone(this) && RegisterUtlis.getHasBindEmail(this)){
                    safeLayout.setClickable(false);
                    safeIv.setImageResource(R.drawable.gou_icon);
                }
            }else {
                if(!TextUtils.isEmpty(registerBean.data.accountSecurity.emailVerify)){
                    safeLayout.setClickable(false);
                    safeIv.setImageResource(R.drawable.gou_icon);
                }
            }
        }
    }
    /**
     * With no threadMode set, EventBus uses its default, POSTING; outside the both-settings case,
     * a non-empty smsVerify alone marks the row as done.
     */
    @Subscribe
    public void onEvent(BindPhoneEvent event) {
        RegisterBean.AccountSecurity accountSecurity = registerBean.data.accountSecurity;
        if(accountSecurity != null ){
            if(!TextUtils.isEmpty(accountSecurity.emailVerify) && !TextUtils.isEmpty(registerBean.data.accountSecurity.smsVerify)){
                if( RegisterUtlis.getHasBindPhone(this) && RegisterUtlis.getHasBindEmail(this)){
                    safeLayout.setClickable(false);
                    safeIv.setImageResource(R.drawable.gou_icon);
                }
            }else {
                if(!TextUtils.isEmpty(registerBean.data.accountSecurity.smsVerify)){
                    safeLayout.setClickable(false);
                    safeIv.setImageResource(R.drawable.gou_icon);
                }
            }
        }
    }


    /**
     * Follows the same rule as BindEmailEvent: both settings require both recorded bindings, and
     * otherwise emailVerify alone decides.
     */
    @Subscribe
    public void onEvent(EmailBoundEvent event) {
        RegisterBean.AccountSecurity accountSecurity = registerBean.data.accountSecurity;
        if(accountSecurity != null ){
            if(!TextUtils.isEmpty(accountSecurity.emailVerify) && !TextUtils.isEmpty(registerBean.data.accountSecurity.smsVerify)){
                if( RegisterUtlis.getHasBindPhone(this) && RegisterUtlis.getHasBindEmail(this)){
                    safeLayout.setClickable(false);
                    safeIv.setImageResource(R.drawable.gou_icon);
                }
            }else {
                if(!TextUtils.isEmpty(registerBean.data.accountSecurity.emailVerify)){
                    safeLayout.setClickable(false);
                    safeIv.setImageResource(R.drawable.gou_icon);
                }
            }
        }
    }

    /**
     * Marks the password row as done and removes its listener, though initView keeps that row
     * hidden.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PasswordSetEvent event) {
        passwordIv.setImageResource(R.drawable.gou_icon);
        passwordLayout.setOnClickListener(null);
        passwordLayout.setClickable(false);
    }
}
