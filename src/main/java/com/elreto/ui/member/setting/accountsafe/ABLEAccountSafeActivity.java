/*
 * Shows the account security screen: a login-name row plus a rebuilt list of phone, e-mail,
 * password and third-party rows, with clicks passed to abstract hooks that subclasses implement.
 * onCreate binds the views, makes a SafetyPresenter with this activity as its SafetyView, starts a
 * load, then registers on the EventBus. showSafety stores the bean and calls updateItems, which
 * reads that bean to rebuild every row. Five event handlers each start the same reload. Every item
 * row carries a type string that onItemClick maps back to a hook.
 */
package com.elreto.ui.member.setting.accountsafe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.event.BindEmailEvent;
import com.elreto.base.event.AccountRefreshEvent;
import com.elreto.base.event.EmailBoundEvent;
import com.elreto.base.event.BindPhoneEvent;
import com.elreto.base.event.CloseEvent;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.safe.presenter.SafetyLoader;
import com.elreto.ui.member.safe.presenter.SafetyPresenter;
import com.elreto.ui.member.safe.presenter.SafetyView;
import com.elreto.ui.member.bean.AccountSafeBean;
import com.elreto.ui.member.bean.SafeItemBean;
import com.elreto.ui.member.view.safe.SafeItemView;
import com.elreto.ui.member.view.safe.OnSafeItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract: this class owns loading, row building and click dispatch, and subclasses decide what
 * each of the six hooks opens.
 */
public abstract class ABLEAccountSafeActivity extends ABLENavigationActivity implements View.OnClickListener, SafetyView, OnSafeItemClickListener {

    /**
     * Held as the SafetyLoader interface; every reload, both the first one and those driven by
     * events, goes through load(this).
     */
    private SafetyLoader presenter;

    private LinearLayout loginNameLayout;
    private LinearLayout itemGroup;

    private TextView loginNameTitle;
    private TextView loginName;
    private ImageView loginNameLeft;

    /**
     * Latest data from showSafety. updateItems reads it and its data field without null checks, so
     * both must be set before it runs.
     */
    private AccountSafeBean accountSafeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_account_safe);

        initView();

        presenter = new SafetyPresenter(this);
        presenter.load(this);

        // Paired with the unregister in onDestroy; without it the bus would keep a reference to
        // the destroyed activity and go on delivering events to it.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "AccountSecurity"));

        loginNameLayout = findViewById(R.id.login_name_layout);
        itemGroup = findViewById(R.id.item_group);
        loginNameTitle = findViewById(R.id.login_name_title);
        loginName = findViewById(R.id.login_name);
        loginNameLeft = findViewById(R.id.login_name_left);

        setLang();
    }

    private void setLang() {
        loginNameTitle.setText(LanguageDaoUtils.getStrByFlag(ABLEAccountSafeActivity.this, "LoginName"));
    }

    /**
     * Rebuilds the login name row and the list of security items from the loaded data.
     */
    private void updateItems() {
        // the login name can only be set while it is still empty
        if (TextUtils.isEmpty(accountSafeBean.data.loginName)) {
            loginNameLeft.setVisibility(View.VISIBLE);
            // Only this branch wires the click, so onClick's edit path is reachable only while no
            // login name is set.
            loginNameLayout.setOnClickListener(this);
        } else {
            loginNameLeft.setVisibility(View.GONE);
            loginName.setText(accountSafeBean.data.loginName);
            // With a name present the row is marked not clickable and its arrow is hidden.
            loginNameLayout.setClickable(false);
        }

        // Each load rebuilds the rows from scratch; without this a second load would append a
        // duplicate set below the old one.
        itemGroup.removeAllViews();

        // phone
        if (accountSafeBean.data.phoneSet != null) {
            String phone = accountSafeBean.data.phoneSet.phone;
            phone = TextUtils.isEmpty(phone) ? LanguageDaoUtils.getStrByFlag(ABLEAccountSafeActivity.this, "Unbounded") : phone;
            // Example: phone "" and smsVerify 0 give the label "Unbounded" and type
            // "phone_no_verify", so a tap calls bindPhone. A set phone with smsVerify 1 gives
            // "phone_verify", so a tap calls verifyPhone.
            String type = accountSafeBean.data.phoneSet.smsVerify == 1 ? "phone_verify" : "phone_no_verify";

            SafeItemView phoneItem = new SafeItemView(ABLEAccountSafeActivity.this);
            phoneItem.bind(new SafeItemBean(type, LanguageDaoUtils.getStrByFlag(ABLEAccountSafeActivity.this, "phone"), phone), this);
            itemGroup.addView(phoneItem);
        }

        // e-mail
        if (accountSafeBean.data.emailSet != null) {
            String email = accountSafeBean.data.emailSet.email;
            email = TextUtils.isEmpty(email) ? LanguageDaoUtils.getStrByFlag(ABLEAccountSafeActivity.this, "Unbounded") : email;
            // Same rule as the phone row: emailVerify 1 leads to verifyEmail, and any other value
            // leads to bindEmail.
            String type = accountSafeBean.data.emailSet.emailVerify == 1 ? "email_verify" : "email_no_verify";

            SafeItemView emailItem = new SafeItemView(ABLEAccountSafeActivity.this);
            emailItem.bind(new SafeItemBean(type, LanguageDaoUtils.getStrByFlag(ABLEAccountSafeActivity.this, "mailbox"), email), this);
            itemGroup.addView(emailItem);
        }

        // password
        if (accountSafeBean.data.hasPassword == 1) {
            SafeItemView passwordItem = new SafeItemView(ABLEAccountSafeActivity.this);
            passwordItem.bind(new SafeItemBean("change_password", LanguageDaoUtils.getStrByFlag(ABLEAccountSafeActivity.this, "changePassword"), ""), this);
            itemGroup.addView(passwordItem);
        }

        // third-party accounts
        List<AccountSafeBean.ThirdSet> thirdSet = accountSafeBean.data.third;
        // Only the first entry's platName is checked. If it is empty, no third-party rows are
        // shown at all, even if later entries have names.
        if (thirdSet != null && thirdSet.size() > 0 && !TextUtils.isEmpty(accountSafeBean.data.third.get(0).platName)) {
            for (int i = 0; i < accountSafeBean.data.third.size(); i++) {
                // bind 1 shows the "Binded" text and any other value shows "Unbounded".
                String status = accountSafeBean.data.third.get(i).bind == 1 ? LanguageDaoUtils.getStrByFlag(ABLEAccountSafeActivity.this, "Binded") : LanguageDaoUtils.getStrByFlag(ABLEAccountSafeActivity.this, "Unbounded");
                SafeItemView thirdItem = new SafeItemView(ABLEAccountSafeActivity.this);
                // The whole ThirdSet entry rides along on the bean, although onItemClick currently
                // does nothing for "third".
                thirdItem.bind(new SafeItemBean("third", accountSafeBean.data.third.get(i).platName, status, accountSafeBean.data.third.get(i)), this);
                itemGroup.addView(thirdItem);
            }
        }

    }

    /**
     * All five handlers start the same full reload; they differ only in the event type that
     * triggers it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EmailBoundEvent event) {
        presenter.load(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(BindPhoneEvent event) {
        presenter.load(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CloseEvent event) {
        presenter.load(this);
    }

    @Subscribe
    public void onEvent(BindEmailEvent event) {
        presenter.load(this);
    }

    @Subscribe
    public void onEvent(AccountRefreshEvent event) {
        presenter.load(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSafety(AccountSafeBean data) {
        // Called as the SafetyView callback; the rows are rebuilt from this bean straight away.
        this.accountSafeBean = data;

        updateItems();
    }

    @Override
    public void onItemClick(final SafeItemBean item) {
        // The cases match the type strings assigned in updateItems. "third" and any unknown type
        // fall through with no action.
        switch (item.type) {
            case "phone_verify":
                verifyPhone();
                break;
            case "phone_no_verify":
                bindPhone();
                break;
            case "email_verify":
                verifyEmail();
                break;
            case "email_no_verify":
                bindEmail();
                break;
            case "change_password":
                changePassword();
                break;
            case "third":
                break;
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_name_layout) {
            // Opens the login-name edit with the "text" marker, the localized title, an empty
            // third value and the "loginName" key.
            editField("text", LanguageDaoUtils.getStrByFlag(ABLEAccountSafeActivity.this, "LoginName"), "", "loginName");
        }

    }

    /**
     * Its only caller here is onClick on the login name row.
     */
    public abstract void editField(String text, String loginName, String loginName1, String loginName2);

    /**
     * This hook and the four below are reached only through onItemClick, one per row type.
     */
    public abstract void changePassword();

    public abstract void verifyEmail();

    public abstract void bindEmail();

    public abstract void bindPhone();

    public abstract void verifyPhone();
}
