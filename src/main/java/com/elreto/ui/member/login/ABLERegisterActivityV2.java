/*
 * Runs the sign-up screen, which also serves as the SMS-code and email-code login screen. The
 * "RegisterType" intent extra is read once in initViews and decides which phone, email and
 * verification-code rows are shown, the title, and which fields onClick requires before it builds
 * the request map for RegisterPresenter. Code-send requests also go through the presenter. Its
 * callbacks (onPhoneCodeSent, onEmailCodeSent, onCountryCodeLoaded) start per-channel countdowns
 * on a shared Handler or change the country code. Subclasses supply toLinkWeb for the privacy link
 * and showMessage for results.
 */
package com.elreto.ui.member.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.model.login.LoginOrRegistEnterBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.pay.DESUtil;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.register.presenter.RegisterPresenter;
import com.elreto.ui.member.register.presenter.RegisterView;
import com.elreto.ui.member.bean.SendPhoneBean;
import com.elreto.ui.member.view.SwitchPhoneAndEmailView;

import java.util.Map;

/**
 * Abstract base activity that acts as its own click, focus-change, RegisterView and phone/email
 * switch listener. Concrete subclasses must implement toLinkWeb and showMessage.
 */
public abstract class ABLERegisterActivityV2 extends ABLENormalActivity implements View.OnClickListener, RegisterView, View.OnFocusChangeListener, SwitchPhoneAndEmailView.SwitchCallback {

    /**
     * Input fields. Which ones are visible and checked on submit depends on registerType. nameEt
     * and passwordEt are required for every type.
     */
    private EditText nameEt, passwordEt, phoneEt, phoneCodeEt, emailEt, emailCodeEt, referrerEt;
    /**
     * Underline views under each input. onFocusChange recolours them at alpha 0xdd when focused
     * and 0x66 when not.
     */
    private View nameLine, passwordLine, phoneLine, phoneCodeLine, emailLine, emailCodeLine, referrerLine;

    private Button okBtn;
    private TextView phoneCodeTv, phoneResendTv, emailResendTv, agreeTv1, agreeTv2;

    private ViewGroup phoneAndEmailLayout, phoneLayout, emailLayout, agreeLayout;

    //注册类型
    private int registerType;

    private SwitchPhoneAndEmailView switchView;

    private RegisterPresenter presenter;

    private View emailCodeLayout, phoneCodeLayout;

    private ImageView passwordToggleIv;

    //隐私政策
    private LoginOrRegistEnterBean.PrivacyPolicy privacyPolicy;

    /**
     * Called from initViews only after privacyPolicy is known to be non-null with enable == 1.
     * Only the first occurrence of title inside content becomes clickable; an empty title, or one
     * not found in content, leaves content as plain text.
     */
    private void setupPrivacyText() {

        // Both checks must pass before indexOf is used. Otherwise start would be -1 and setSpan
        // would be given an invalid range.
        if (!TextUtils.isEmpty(privacyPolicy.title) && privacyPolicy.content.contains(privacyPolicy.title)) {
            SpannableString spannableString = new SpannableString(privacyPolicy.content);
            // Worked example: content "Read the Privacy Policy" with title "Privacy Policy" gives
            // start 9 and end 23, an exclusive end, so exactly the title's 14 characters are
            // spanned.
            int start = privacyPolicy.content.indexOf(privacyPolicy.title);
            int end = start + privacyPolicy.title.length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    // A tap on the span does nothing when the policy has no URL. Otherwise the
                    // subclass decides how to show the page.
                    if (!TextUtils.isEmpty(privacyPolicy.url)) {
                        toLinkWeb(privacyPolicy.title, privacyPolicy.url);
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Overrides the link colour the paint picked up from the TextView, so the
                    // title shows as black underlined text.
                    ds.setColor(Color.parseColor("#000000"));
                    ds.setUnderlineText(true);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Transparent highlight removes the coloured box TextView draws behind a ClickableSpan
            // while it is pressed.
            agreeTv2.setHighlightColor(Color.TRANSPARENT);
            agreeTv2.setText(spannableString);
            // LinkMovementMethod is what routes touch events to the ClickableSpan. Without it the
            // span renders but onClick never fires.
            agreeTv2.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            // Fallback when the title cannot be located: the content is shown as unstyled,
            // unclickable text.
            agreeTv2.setText(privacyPolicy.content);
        }

    }

    /**
     * Binds every view and listener, reads the intent extras (PrivacyPolicy, RegisterType,
     * isShowReferrer and the prefilled phone/email), and lays out the form for the register type.
     * It must run after setContentView in onCreate because every lookup uses findViewById.
     */
    private void initViews() {

        nameEt = findViewById(R.id.register_name);
        passwordEt = findViewById(R.id.register_password);
        phoneEt = findViewById(R.id.register_phone);
        phoneCodeEt = findViewById(R.id.register_phone_verification);
        emailEt = findViewById(R.id.register_email);
        emailCodeEt = findViewById(R.id.register_email_verification);

        nameLine = findViewById(R.id.register_name_line);
        passwordLine = findViewById(R.id.register_password_line);
        phoneLine = findViewById(R.id.register_phone_line);
        phoneCodeLine = findViewById(R.id.register_phone_verification_line);
        emailLine = findViewById(R.id.register_email_line);
        emailCodeLine = findViewById(R.id.register_email_verification_line);

        phoneCodeLayout = findViewById(R.id.register_phone_verification_layout);
        phoneResendTv = findViewById(R.id.register_phone_verification_reset);
        // The same activity handles the clicks of both resend links. onClick tells them apart by
        // view id.
        phoneResendTv.setOnClickListener(this);

        emailCodeLayout = findViewById(R.id.register_email_verification_layout);
        emailResendTv = findViewById(R.id.register_email_verification_reset);
        emailResendTv.setOnClickListener(this);

        referrerEt = findViewById(R.id.referrer_name);
        referrerLine = findViewById(R.id.referrer_name_line);

        phoneCodeTv = findViewById(R.id.register_phone_code_tv);
        // Tapping the country-code area asks the presenter for a code. The result comes back
        // through onCountryCodeLoaded.
        findViewById(R.id.register_phone_code_layout).setOnClickListener(this);

        phoneAndEmailLayout = findViewById(R.id.phone_and_email_layout);
        phoneLayout = findViewById(R.id.phone_layout);
        emailLayout = findViewById(R.id.email_layout);
        switchView = findViewById(R.id.switch_phone_and_email_view);
        // switchView reports tab changes to onSwitched, which swaps the phone and email blocks.
        // Only register type 6 makes the switch visible.
        switchView.setSwitchCallback(this);

        agreeLayout = findViewById(R.id.agree_accept_layout);
        agreeTv1 = findViewById(R.id.agree_accept_tv1);
        agreeTv2 = findViewById(R.id.agree_accept_tv2);

        LinearLayout referrerLayout = findViewById(R.id.referrer_layout);

        if (TextUtils.equals("534", "461")) {
            agreeTv1.setVisibility(View.VISIBLE);
            agreeTv1.setText(LanguageDaoUtils.getStrByFlag(this, "VisitHomeOfferDetail"));
        }

        // The agreement row is shown only when the caller passed a policy object whose enable flag
        // is exactly 1. Any other value, or no extra, leaves the row in its layout state.
        privacyPolicy = (LoginOrRegistEnterBean.PrivacyPolicy) getIntent().getSerializableExtra("PrivacyPolicy");
        if (privacyPolicy != null && privacyPolicy.enable == 1) {

            agreeLayout.setVisibility(View.VISIBLE);
            setupPrivacyText();
        }

        okBtn = findViewById(R.id.register_btn_ok);
        okBtn.setOnClickListener(this);

        passwordToggleIv = findViewById(R.id.register_password_et_type);
        passwordToggleIv.setOnClickListener(this);

        //titlebar
        TitlebarFrameLayout frameLayout = findViewById(R.id.public_title_layout);

        // hide password
        passwordToggleIv.setSelected(false);
        // Starts with the password masked, matching the unselected toggle state that onClick reads
        // to decide the next mode.
        passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        //icon
        setIcon();

        //设置状态
        nameEt.setTag(nameLine);
        // Each input is tagged with its own underline view (the name field just above as well).
        // onFocusChange reads the tag back instead of mapping ids to lines.
        passwordEt.setTag(passwordLine);
        phoneEt.setTag(phoneLine);
        phoneCodeEt.setTag(phoneCodeLine);
        emailEt.setTag(emailLine);
        emailCodeEt.setTag(emailCodeLine);
        referrerEt.setTag(referrerLine);

        // All seven inputs share one focus listener. The tags set above let it find the right
        // underline for whichever field changed focus.
        nameEt.setOnFocusChangeListener(this);
        passwordEt.setOnFocusChangeListener(this);
        phoneEt.setOnFocusChangeListener(this);
        phoneCodeEt.setOnFocusChangeListener(this);
        emailEt.setOnFocusChangeListener(this);
        emailCodeEt.setOnFocusChangeListener(this);
        referrerEt.setOnFocusChangeListener(this);

        // A missing extra yields 0, which falls into the default branch below and hides the whole
        // phone/email block, leaving only name, password and optional referrer.
        registerType = getIntent().getIntExtra("RegisterType", 0);
        int isShowReferrer = getIntent().getIntExtra("isShowReferrer", 0);

        // Sets the contact rows per type. 2 and 10 show phone with code. 3 shows phone without
        // code. 4 and 11 show email with code. 5 shows email without code. 6 shows phone with code
        // plus the switch. 7 shows phone and email without codes. 8 shows phone with code plus
        // email. 9 shows phone plus email with code. 12 only sets the referrer row.
        switch (registerType) {
            case 2:
            case 10:
                phoneAndEmailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                phoneCodeLayout.setVisibility(View.VISIBLE);
                // In type 6 only the phone block starts visible. emailCodeLayout is still made
                // visible inside the hidden email block, so switching tabs in onSwitched reveals
                // it without more work.
                emailLayout.setVisibility(View.GONE);
                switchView.setVisibility(View.GONE);
                break;
            //登录名+密码+手机号
            case 3:
                phoneAndEmailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                phoneCodeLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                switchView.setVisibility(View.GONE);
                break;
            //登录名+密码+邮箱
            case 11:
            case 4:
                phoneAndEmailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);
                emailCodeLayout.setVisibility(View.VISIBLE);
                switchView.setVisibility(View.GONE);
                break;
            case 5:
                phoneAndEmailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);
                emailCodeLayout.setVisibility(View.GONE);
                switchView.setVisibility(View.GONE);
                break;
            case 6:
                phoneAndEmailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                phoneCodeLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.GONE);
                emailCodeLayout.setVisibility(View.VISIBLE);
                switchView.setVisibility(View.VISIBLE);
                break;
            case 7:
                phoneAndEmailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                phoneCodeLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);
                emailCodeLayout.setVisibility(View.GONE);
                switchView.setVisibility(View.GONE);
                break;
            case 8:
                phoneAndEmailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                phoneCodeLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.VISIBLE);
                emailCodeLayout.setVisibility(View.GONE);
                switchView.setVisibility(View.GONE);
                break;
            case 9:
                phoneAndEmailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                phoneCodeLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);
                emailCodeLayout.setVisibility(View.VISIBLE);
                switchView.setVisibility(View.GONE);
                break;
            case 12:
                if (isShowReferrer == 1) {
                    referrerLayout.setVisibility(View.VISIBLE);
                } else {
                    referrerLayout.setVisibility(View.GONE);
                }
                break;
            default://registerType:0的情况
                phoneAndEmailLayout.setVisibility(View.GONE);
                break;
        }
        // Applied after the switch so the referrer row appears for any type when isShowReferrer is
        // 1, not only type 12. A value other than 1 hides it only in case 12.
        if (isShowReferrer == 1) {
            referrerLayout.setVisibility(View.VISIBLE);
        }

        //titlebar
        switch (registerType) {
            //手机验证码登录
            case 10:
                // SMS-code login arrives with country code and phone already chosen. Both are
                // locked, including the country picker, so the code is sent for that exact number.
                phoneCodeTv.setText("+" + getIntent().getStringExtra("sCountryCode"));
                phoneEt.setText(getIntent().getStringExtra("sPhone"));
                phoneEt.setEnabled(false);
                findViewById(R.id.register_phone_code_layout).setClickable(false);
                setNavigationBar(frameLayout, LanguageDaoUtils.getStrByFlag(this, "SMSLogin"), false);
                break;
            //邮箱验证码登录
            case 11:
                // Email-code login locks the address passed in as "loginEmail", so the code and
                // the login use the same email.
                emailEt.setText(getIntent().getStringExtra("loginEmail"));
                emailEt.setEnabled(false);
                setNavigationBar(frameLayout, LanguageDaoUtils.getStrByFlag(this, "MailboxVerificationCodeLogin"), false);
                break;
            default:
                setNavigationBar(frameLayout, LanguageDaoUtils.getStrByFlag(this, "registered"), false);
                break;
        }

        // Must run before the length check below. setLang fills in +86 or +852 when phoneCodeTv is
        // still empty, which is the case for every type except 10.
        setLang();

        // Caps the phone field at 11 digits for +86 and 8 for +852, the lengths the isValidCnPhone
        // and isValidHkPhone patterns accept. Any other code gets no filter here.
        if (phoneCodeTv.getText().toString().trim().contentEquals("+86")) {
            phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (phoneCodeTv.getText().toString().trim().contentEquals("+852")) {
            phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }

    }

    /**
     * Implemented by the subclass to open the privacy-policy page. It is called from the span's
     * onClick with a non-empty url.
     */
    public abstract void toLinkWeb(String title, String url);


    /**
     * Returns true only for an 11-digit string whose first three digits are 13x, 15x except 154,
     * 18x, 170 to 178, 145 or 147, followed by exactly eight digits. Null or empty input returns
     * false without running the regex.
     */
    public static boolean isValidCnPhone(String phone) {
        boolean isValid = false;
        // 验证手机号正则表达式
        String regex = "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[57]))\\d{8}$";
        if (!TextUtils.isEmpty(phone)) {
            if (phone.matches(regex)) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Returns true only for an 8-digit string starting with 5, 6, 8 or 9. For example, a number
     * starting with 7 or having 9 digits fails. Null or empty input returns false.
     */
    public static boolean isValidHkPhone(String phone) {
        boolean isValid = false;
        // 验证手机号正则表达式
        String regex = "^[5689]\\d{7}$";
        if (!TextUtils.isEmpty(phone)) {
            if (phone.matches(regex)) {
                isValid = true;
            }
        }
        return isValid;
    }


    /**
     * Applies the app's theme colours to the OK button, the underlines and the two resend links.
     */
    private void setIcon() {

        okBtn.setBackgroundDrawable(BgUtils.getSelectBg(this, ABLEStaticUtils.dp2px(this, 30)));
        okBtn.setTextColor(AppInfoUtils.getButtonTextColor());

        // Turns the button colour into a translucent one by inserting alpha 66 after the hash:
        // "#1A2B3C" becomes "#661A2B3C". This relies on getButtonColor returning the six-digit
        // #RRGGBB form, because an eight-digit value would become ten digits and parseColor would
        // throw.
        nameLine.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#", "#66")));
        passwordLine.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#", "#66")));

        phoneLine.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#", "#66")));
        phoneCodeLine.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#", "#66")));

        emailLine.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#", "#66")));
        emailCodeLine.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#", "#66")));

        referrerLine.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#", "#66")));

        phoneResendTv.setTextColor(Color.parseColor(AppInfoUtils.getBtnColor()));
        emailResendTv.setTextColor(Color.parseColor(AppInfoUtils.getBtnColor()));

    }

    /**
     * Fills hints and button labels from the language store. It also picks a default country code
     * when none has been set yet.
     */
    private void setLang() {
        nameEt.setHint(LanguageDaoUtils.getStrByFlag(this, "LoginName"));
        passwordEt.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterYourPassword"));
        phoneEt.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterThePhone"));
        phoneCodeEt.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
        phoneResendTv.setText(LanguageDaoUtils.getStrByFlag(this, "getVerificationCode"));
        emailEt.setHint(LanguageDaoUtils.getStrByFlag(this, "pleaseInputYourEmail"));
        emailCodeEt.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
        emailResendTv.setText(LanguageDaoUtils.getStrByFlag(this, "getVerificationCode"));

        referrerEt.setHint(LanguageDaoUtils.getStrByFlag(this, "Referrer"));

        // Only empty for types other than 10, which has already written the caller's code. A
        // language of "cn", compared case-insensitively, defaults to +86, and every other language
        // defaults to +852.
        if (TextUtils.isEmpty(phoneCodeTv.getText())) {
            if (TextUtils.equals(new AppAreaUtils().getLanguage(this).toLowerCase(), "cn")) {//+86
                phoneCodeTv.setText("+86");
            } else {//+852
                phoneCodeTv.setText("+852");
            }
        }

        // Both code-login types (10 and 11) label the button as log in. Every other type labels it
        // as register.
        switch (registerType) {
            //手机验证码登录
            case 10:
                //邮箱验证码登录
            case 11:
                okBtn.setText(LanguageDaoUtils.getStrByFlag(this, "logIn"));
                break;
            default:
                okBtn.setText(LanguageDaoUtils.getStrByFlag(this, "registered"));
                break;
        }
    }


    /**
     * Positions other than 0 and 1 change nothing. Each tab only toggles the outer phone and email
     * blocks, leaving the code rows as initViews set them.
     */
    @Override
    public void onSwitched(int position) {
        switch (position) {
            case 0://手机号
                phoneLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.GONE);
                break;
            case 1://邮箱地址
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids not matched below are ignored.
        int id = v.getId();

        //显示/隐藏密码
        if (id == R.id.register_password_et_type) {

            // Selected means the password is currently visible, so a tap flips to the opposite
            // mode and then flips the selected state to match.
            boolean flag = passwordToggleIv.isSelected();

            if (flag) {
                // hide password
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                // show password
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }

            // Changing the input type can move the cursor, so it is put back at the end of the
            // current text.
            passwordEt.setSelection(passwordEt.getText().length());
            passwordToggleIv.setSelected(!flag);

        } else if (id == R.id.register_phone_code_layout) {

            presenter.getCountryCode(this);

        } else if (id == R.id.register_phone_verification_reset) {//获取验证手机号

            // The empty check uses the raw text; the format checks use the trimmed text. Only +86
            // and +852 numbers are validated, and any other country code goes straight to the
            // send. phoneCodeSent is set when the request is made, not when it succeeds, and
            // nothing in this class sets it back to false. The area code is sent without its plus
            // sign, so "+852" becomes "852".
            if (TextUtils.isEmpty(phoneEt.getText())) {
                ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterThePhone"));
            } else {
                // 兼容香港跟中国区的手机号校验
                if (!TextUtils.isEmpty(phoneEt.getText().toString().trim()) && phoneCodeTv.getText().toString().trim().contentEquals("+86") && !isValidCnPhone(phoneEt.getText().toString().trim())) {
                    ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "Pleaseentercorrectphone"));

                } else if (!TextUtils.isEmpty(phoneEt.getText().toString().trim()) && phoneCodeTv.getText().toString().trim().contentEquals("+852") && !isValidHkPhone(phoneEt.getText().toString().trim())) {
                    ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "Pleaseentercorrectphone"));

                } else {
                    // 发验证码了
                    phoneCodeSent = true;
                    // 发送手机验证码
                    presenter.sendPhoneCode(this, phoneCodeTv.getText().toString().replace("+", ""), phoneEt.getText().toString().trim());

                }
            }
        } else if (id == R.id.register_email_verification_reset) {//获取验证邮箱

            // Email only has to be non-empty, with no format check, before the code request.
            // emailCodeSent becomes true at request time and stays true for the rest of the
            // activity.
            if (TextUtils.isEmpty(emailEt.getText())) {
                ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "pleaseInputYourEmail"));
            } else {
                // 发验证码了
                emailCodeSent = true;

                // 发送邮箱验证码
                presenter.sendEmailCode(this, emailEt.getText().toString().trim());

            }

        } else if (id == R.id.register_btn_ok) {

            // Reads every field regardless of type. Each switch branch below then picks only the
            // values its type needs.
            String name = nameEt.getText().toString().trim();
            String pwd = passwordEt.getText().toString().trim();
            String phoneAreaCode = phoneCodeTv.getText().toString().replace("+", "");
            String phone = phoneEt.getText().toString().trim();
            String phoneVCode = phoneCodeEt.getText().toString().trim();
            String email = emailEt.getText().toString().trim();
            String emailVCode = emailCodeEt.getText().toString().trim();
            String recommender = referrerEt.getText().toString().trim();

            // Name and password are required for all types, including the code-login types 10 and
            // 11.
            if (TextUtils.isEmpty(name)) {
                DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterLoginName"));
                return;
            }

            if (TextUtils.isEmpty(pwd)) {
                DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterYourPassword"));
                return;
            }

            // The map starts from the shared common parameters and is then extended. Each early
            // return below discards it without contacting the presenter.
            Map<String, String> map = CommonParams.buildParamsWithVersion(this);

            map.put("loginName", name);
            if (!TextUtils.isEmpty(recommender)) {
                map.put("recommender", recommender);
            }
            try {
                DESUtil desUtil = new DESUtil();
                // The password is sent as the output of DESUtil.EncryptAsDoNet. The unencrypted
                // pwd is still passed separately to presenter.register.
                map.put("password", desUtil.EncryptAsDoNet(pwd));
            } catch (Exception e) {
                e.printStackTrace();
                map.put("password", pwd);
            }

            // Adds type-specific fields after checking them in a fixed order: value present, code
            // requested, then code entered. The first failure shows a dialog and stops. Types 0
            // and 12, and any unlisted type, add nothing and go straight to register.
            switch (registerType) {
                case 2:
                case 10:
                    if (TextUtils.isEmpty(phone)) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterThePhone"));
                        return;
                    }

                    // Requires that the user tapped the send-code link at least once. It does not
                    // check that the send succeeded or that the countdown is running.
                    if (!phoneCodeSent) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseGetVerificationCode"));
                        return;
                    }

                    if (TextUtils.isEmpty(phoneVCode)) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
                        return;
                    }

                    map.put("phoneAreaCode", phoneAreaCode);
                    map.put("phone", phone);
                    map.put("phoneVCode", phoneVCode);
                    break;
                case 3:
                    if (TextUtils.isEmpty(phone)) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterThePhone"));
                        return;
                    }
                    map.put("phoneAreaCode", phoneAreaCode);
                    map.put("phone", phone);
                    break;
                case 11://请输入邮箱验证码，并请求后台注册
                case 4:
                    if (TextUtils.isEmpty(email)) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "pleaseInputYourEmail"));
                        return;
                    }

                    if (!emailCodeSent) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseGetVerificationCode"));
                        return;
                    }

                    if (TextUtils.isEmpty(emailVCode)) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
                        return;
                    }

                    map.put("email", email);
                    map.put("emailVCode", emailVCode);
                    break;
                case 5:
                    if (TextUtils.isEmpty(email)) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "pleaseInputYourEmail"));
                        return;
                    }
                    map.put("email", email);
                    break;
                case 6:

                    // Type 6 submits only the channel on the visible tab. Position 0 means phone
                    // and any other value means email, matching onSwitched.
                    if (switchView.getCurrentPos() == 0) {

                        if (TextUtils.isEmpty(phone)) {
                            DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterThePhone"));
                            return;
                        }

                        if (!phoneCodeSent) {
                            DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseGetVerificationCode"));
                            return;
                        }

                        if (TextUtils.isEmpty(phoneVCode)) {
                            DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
                            return;
                        }

                        map.put("phoneAreaCode", phoneAreaCode);
                        map.put("phone", phone);
                        map.put("phoneVCode", phoneVCode);

                    } else {

                        if (TextUtils.isEmpty(email)) {
                            DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "pleaseInputYourEmail"));
                            return;
                        }

                        if (!emailCodeSent) {
                            DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseGetVerificationCode"));
                            return;
                        }

                        if (TextUtils.isEmpty(emailVCode)) {
                            DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
                            return;
                        }

                        map.put("email", email);
                        map.put("emailVCode", emailVCode);
                    }
                    break;
                case 7:
                    // Type 7 accepts phone, email or both, with no verification code. The dialog
                    // shown when both are empty uses the phone prompt.
                    if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterThePhone"));
                        return;
                    }

                    if (!TextUtils.isEmpty(phone)) {
                        map.put("phoneAreaCode", phoneAreaCode);
                        map.put("phone", phone);
                    }

                    if (!TextUtils.isEmpty(email)) {
                        map.put("email", email);
                    }
                    break;
                case 8:
                    if (TextUtils.isEmpty(phone)) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterThePhone"));
                        return;
                    }

                    if (!phoneCodeSent) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseGetVerificationCode"));
                        return;
                    }

                    if (TextUtils.isEmpty(phoneVCode)) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
                        return;
                    }

                    map.put("phoneAreaCode", phoneAreaCode);
                    map.put("phone", phone);
                    map.put("phoneVCode", phoneVCode);

                    // In type 8 the phone with its code is required and the email is optional.
                    // Type 9 below reverses this, requiring the email and code and making the
                    // phone optional.
                    if (!TextUtils.isEmpty(email)) {
                        map.put("email", email);
                    }
                    break;
                case 9:
                    if (TextUtils.isEmpty(email)) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "pleaseInputYourEmail"));
                        return;
                    }

                    if (!emailCodeSent) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseGetVerificationCode"));
                        return;
                    }

                    if (TextUtils.isEmpty(emailVCode)) {
                        DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this, "PleaseEnterVerificationCode"));
                        return;
                    }

                    if (!TextUtils.isEmpty(phone)) {
                        map.put("phoneAreaCode", phoneAreaCode);
                        map.put("phone", phone);
                    }

                    map.put("email", email);
                    map.put("emailVCode", emailVCode);
                    break;
            }
            // Reached only when every check for the type passed. The success message comes back
            // through showRegisterSuccess.
            presenter.register(this, map, name, pwd, registerType);
        }
    }

    /**
     * The layout must be set before initViews runs its findViewById calls. The presenter is
     * created first so it exists before any click can reach onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_register_v2);
        presenter = new RegisterPresenter(this);
        initViews();

    }

    /**
     * Recolours the underline stored as the field's tag: alpha dd when the field gains focus, 66
     * when it loses it. A view with no tag, or with a tag that is not a View, is skipped.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        View view = null;

        try {
            view = (View) v.getTag();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == view) {
            return;
        }

        if (hasFocus) {
            view.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#", "#dd")));
        } else {
            view.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor().replace("#", "#66")));
        }

    }

    /**
     * Implemented by the subclass to present a message. showRegisterSuccess forwards the server
     * message here.
     */
    public abstract void showMessage(String msg);

    /**
     * Drives both resend countdowns one tick per message. what 17 is phone and 34 is email. A
     * message counts only if its obj still equals the latest send time for that channel, so a
     * chain left over from an earlier send stops once a new one replaces the time.
     */
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 17://手机验证码倒计时
                    // Worked example: countDown 60 arrives, and the first tick is sent without
                    // delay and decrements to 59, showing "59s Resend". Each later tick comes 1000
                    // ms after the previous one. When the count reaches 0 the link reads "Resend",
                    // becomes clickable and gets back its theme colour.
                    if (null != msg.obj && (long) msg.obj == phoneSendTime) {
                        phoneCountDown--;
                        if (phoneCountDown > 0) {
                            phoneResendTv.setText(phoneCountDown + "s " + LanguageDaoUtils.getStrByFlag(ABLERegisterActivityV2.this, "Resend"));
                            phoneResendTv.setClickable(false);
                            phoneResendTv.setTextColor(getResources().getColor(R.color.gray_63));
                            // Rescheduling stamps a new phoneSendTime, and the next tick is
                            // matched against that new value.
                            startPhoneCountdown(true);
                        } else {
                            phoneResendTv.setText(LanguageDaoUtils.getStrByFlag(ABLERegisterActivityV2.this, "Resend"));
                            phoneResendTv.setClickable(true);
                            phoneResendTv.setTextColor(Color.parseColor(AppInfoUtils.getBtnColor()));
                        }
                    }
                    break;
                case 34://邮箱验证码倒计时
                    // Same flow as the phone case, using emailCountDown and emailSendTime, so the
                    // two countdowns run independently.
                    if (null != msg.obj && (long) msg.obj == emailSendTime) {
                        emailCountDown--;
                        if (emailCountDown > 0) {
                            emailResendTv.setText(emailCountDown + "s " + LanguageDaoUtils.getStrByFlag(ABLERegisterActivityV2.this, "Resend"));
                            emailResendTv.setClickable(false);
                            emailResendTv.setTextColor(getResources().getColor(R.color.gray_63));
                            startEmailCountdown(true);
                        } else {
                            emailResendTv.setText(LanguageDaoUtils.getStrByFlag(ABLERegisterActivityV2.this, "Resend"));
                            emailResendTv.setClickable(true);
                            emailResendTv.setTextColor(Color.parseColor(AppInfoUtils.getBtnColor()));
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Seconds left on each countdown. They start from the server's countDown value and are
     * decremented once per tick.
     */
    private int phoneCountDown;
    private int emailCountDown;

    /**
     * Token of the most recent scheduled tick per channel. The Handler drops any message whose obj
     * differs from it.
     */
    private long phoneSendTime = 0;
    private long emailSendTime = 0;

    /**
     * Set once a code request has been made. onClick requires them for types that need a
     * verification code.
     */
    private boolean phoneCodeSent = false;
    private boolean emailCodeSent = false;


    /**
     * Created on the first countdown and then shared by both channels for the life of the
     * activity.
     */
    private Handler handler = null;

    private void startPhoneCountdown(boolean sendDelay) {
        scheduleCountdown(true, sendDelay);
    }

    private void startEmailCountdown(boolean sendDelay) {

        scheduleCountdown(false, sendDelay);
    }

    /**
     * Stores the current time as the channel's token and attaches it to the message, so only the
     * newest chain is honoured. The first tick from a server callback is sent at once; each tick
     * scheduled by the handler waits 1000 ms.
     */
    private void scheduleCountdown(boolean isPhone, boolean sendDelay) {
        if (handler == null) {
            handler = new CountdownHandler();
        }
        Message msg = handler.obtainMessage();
        if (isPhone) {
            msg.what = 17;
            msg.obj = phoneSendTime = SystemClock.currentThreadTimeMillis();
        } else {
            msg.what = 34;
            msg.obj = emailSendTime = SystemClock.currentThreadTimeMillis();
        }

        if (sendDelay) {
            handler.sendMessageDelayed(msg, 1000);
        } else {
            handler.sendMessage(msg);
        }
    }

    /**
     * Presenter callback after a successful register call. It hands the message to the subclass.
     */
    @Override
    public void showRegisterSuccess(String message) {
        showMessage(message);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCountryCodeLoaded(String code) {
        phoneEt.setText("");
        phoneCodeTv.setText("+" + code);
        if (phoneCodeTv.getText().toString().trim().contentEquals("+86")) {
            phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (phoneCodeTv.getText().toString().trim().contentEquals("+852")) {
            phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else {
            phoneEt.setFilters(new InputFilter[]{});
        }
    }

    @Override
    public void onEmailCodeSent(SendPhoneBean.SendPhoneData data) {
        // The server decides the countdown length. The first tick runs immediately, so the first
        // number shown is countDown minus one.
        emailCountDown = data.countDown;
        startEmailCountdown(false);
    }

    @Override
    public void onPhoneCodeSent(SendPhoneBean.SendPhoneData data) {
        // Starts the phone countdown the same way, replacing any phone countdown still running
        // through the send-time token.
        phoneCountDown = data.countDown;
        startPhoneCountdown(false);
    }

}
