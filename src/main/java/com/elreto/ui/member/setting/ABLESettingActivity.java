/*
 * Builds the settings screen: message and beacon switches, a language-or-region row, a currency
 * row, the version, cache clearing, contact, account security and sign-out. Loading content,
 * showing selectors and logging out go to a SettingController, which reports back through the
 * SettingCallback methods implemented here. Subclasses supply openAccountSecurity, disableBeacon
 * and toLinkWeb. onCreate has to create the controller before initViews, because initViews calls
 * setLang and setLang calls loadContentList. The activity stays registered on the default EventBus
 * from onCreate until onDestroy, so it can receive ActivityTextHolder events.
 */
package com.elreto.ui.member.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.elreto.base.event.ActivityTextHolder;
import com.elreto.base.event.FlagHolder;
import com.elreto.base.model.setting.SettingBean;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.PermissionUtils;
import com.elreto.base.util.VersionUtil;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.setting2.SettingActions;
import com.elreto.ui.member.setting2.SettingController;
import com.elreto.ui.member.setting2.SettingCallback;
import com.elreto.ui.member.view.SettingItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLESettingActivity extends ABLENavigationActivity implements View.OnClickListener, SettingCallback {

    /**
     * Container that onContentLoaded fills with one SettingItemView per loaded entry.
     */
    LinearLayout itemGroup;
    Switch messageSwitch;
    Switch beaconSwitch;
    TextView pushSettingText;

    TextView languageTitleText;
    TextView languageValueText;

    TextView currencyTitleText;
    TextView currencyValueText;

    TextView versionTitleText;

    private TextView clearCacheTitleText;
    private TextView contactTitleText;
    TextView exitText;
    TextView accountSecurityText;

    /**
     * Assigned in onCreate before initViews and used by setLang and the row clicks; it is null
     * until then.
     */
    private SettingActions settingPresenter;
    private View currencyLine;
    private ViewGroup currencyLayout;


    private void initViews() {
        itemGroup = findViewById(R.id.item_group);
        messageSwitch = findViewById(R.id.switches_sw);
        beaconSwitch = findViewById(R.id.beacon_sw);
        pushSettingText = findViewById(R.id.setting_push_set);
        pushSettingText.setOnClickListener(this);
        languageTitleText = findViewById(R.id.setting_select_language_title);
        languageValueText = findViewById(R.id.setting_select_language_value);
        currencyTitleText = findViewById(R.id.setting_select_currency_title);
        currencyValueText = findViewById(R.id.setting_select_currency_value);
        currencyLine = findViewById(R.id.setting_select_currency_line);
        currencyLayout = findViewById(R.id.setting_select_currency_layout);
        LinearLayout exitLayout = findViewById(R.id.setting_exit_layout);
        LinearLayout securityLayout = findViewById(R.id.setting_salf_layout);
        findViewById(R.id.beacon_layout).setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        securityLayout.setOnClickListener(this);
        accountSecurityText = findViewById(R.id.setting_salf);
        exitText = findViewById(R.id.setting_exit);
        findViewById(R.id.setting_select_language_layout).setOnClickListener(this);
        currencyLayout.setOnClickListener(this);
        versionTitleText = findViewById(R.id.version_text_title);
        TextView versionValueText = findViewById(R.id.version_text_value);
        versionValueText.setText(VersionUtil.getVersionName(this));
        findViewById(R.id.clear_cache_layout).setOnClickListener(this);
        findViewById(R.id.contact_layout).setOnClickListener(this);
        clearCacheTitleText = findViewById(R.id.clear_cache_text_title);
        contactTitleText = findViewById(R.id.contact_text_title);

        TitlebarFrameLayout titlebarFrameLayout = findViewById(R.id.public_title_layout);
        setNavigationBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "setting"));
        setLang();
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write the preference back.
        messageSwitch.setChecked(ABLESharedPreferencesUtils.getMessageSetting(this));
        messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ABLESharedPreferencesUtils.setMessageSetting(ABLESettingActivity.this, isChecked);
            }
        });
        beaconSwitch.setChecked(ABLESharedPreferencesUtils.getBeaconSetting(this));
        beaconSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is stored and broadcast as a FlagHolder only when fine location
                // permission is already granted. Without it, the switch is turned back off and
                // permission is requested, and the user must toggle again after granting.
                if (PermissionUtils.checkAccessFineLocation(ABLESettingActivity.this)) {
                    ABLESharedPreferencesUtils.setBeaconSetting(ABLESettingActivity.this, isChecked);
                    EventBus.getDefault().post(new FlagHolder(isChecked));
                } else {
                    beaconSwitch.setChecked(false);
                    PermissionUtils.requestLocation(ABLESettingActivity.this);
                }
            }
        });
        // The sign-out and account-security rows are shown only when a member id is stored, which
        // hides them for guests.
        if (!TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this))) {
            exitLayout.setVisibility(View.VISIBLE);
            securityLayout.setVisibility(View.VISIBLE);
        } else {
            exitLayout.setVisibility(View.GONE);
            securityLayout.setVisibility(View.GONE);
        }
    }

    private void setLang() {
        pushSettingText.setText(LanguageDaoUtils.getStrByFlag(this, "PushMessageSettings"));
        exitText.setText(LanguageDaoUtils.getStrByFlag(this, "SignOut"));
        versionTitleText.setText(LanguageDaoUtils.getStrByFlag(this, "version"));
        accountSecurityText.setText(LanguageDaoUtils.getStrByFlag(this, "AccountSecurity"));
        clearCacheTitleText.setText(LanguageDaoUtils.getStrByFlag(this, "ClearCache"));
        contactTitleText.setText(LanguageDaoUtils.getStrByFlag(this, "contactUs"));
        // Reloading content here means every call to setLang, including the one from
        // onAreaChanged, refreshes the item list through onContentLoaded.
        settingPresenter.loadContentList(this);
        AppAreaUtils areaUtils = new AppAreaUtils();
        // HAS_AREA_LANGUAGE_CURRENCY hides the currency row and turns the language row into a
        // region row. HAS_LANGUAGE_CURRENCY labels separate language and currency rows. Any other
        // code leaves the row texts from the layout.
        switch (areaUtils.getInitAreaCode(this)) {
            case AppAreaUtils.HAS_AREA_LANGUAGE_CURRENCY:
                currencyLine.setVisibility(View.GONE);
                currencyLayout.setVisibility(View.GONE);
                languageTitleText.setText(LanguageDaoUtils.getStrByFlag(this, "Region"));
                languageValueText.setText(new AppAreaUtils().getAreaTitle(ABLESettingActivity.this));
                break;
            case AppAreaUtils.HAS_LANGUAGE_CURRENCY:
                languageTitleText.setText(LanguageDaoUtils.getStrByFlag(this, "Language"));
                currencyTitleText.setText(LanguageDaoUtils.getStrByFlag(this, "currency"));
                languageValueText.setText(areaUtils.getLanguageValue(this));
                currencyValueText.setText(areaUtils.getCurrency(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onContentLoaded(SettingBean contentBean) {
        // Clearing first keeps the rows from piling up when the content is loaded again. For
        // example, three entries loaded twice still show three rows.
        itemGroup.removeAllViews();
        for (int i = 0; i < contentBean.data.size(); i++) {
            SettingItemView itemView = new SettingItemView(this);
            itemView.setItem(contentBean.data.get(i).Title, contentBean.data.get(i).Content);
            itemGroup.addView(itemView);
        }
    }

    @Override
    public void onLanguageChanged(String lang) {
        languageValueText.setText(lang);
    }

    @Override
    public void onCurrencyChanged(String currency) {
        currencyValueText.setText(currency);
    }

    @Override
    public void onAreaChanged(String s) {
        // An empty result relabels the whole screen through setLang and reloads the content. A
        // non-empty one only replaces the region text.
        if (TextUtils.isEmpty(s)) {
            setLang();
        } else {
            languageValueText.setText(s);
        }
    }

    @Override
    public void onExitComplete() {
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_push_set) {
            // the push setting entry has no action here
        } else if (id == R.id.setting_select_language_layout) {
            AppAreaUtils areaUtils = new AppAreaUtils();
            // The action depends on the same area code that setLang uses. The region variant loads
            // language and currency from the controller, the language variant opens the language
            // picker, and other codes do nothing.
            switch (areaUtils.getInitAreaCode(this)) {
                case AppAreaUtils.HAS_AREA_LANGUAGE_CURRENCY:
                    settingPresenter.loadLanguageCurrency(this);
                    break;
                case AppAreaUtils.HAS_LANGUAGE_CURRENCY:
                    settingPresenter.showLanguageSelector(this);
                    break;
                default:
                    break;
            }
        } else if (id == R.id.setting_select_currency_layout) {
            settingPresenter.showCurrencySelector(this);
        } else if (id == R.id.setting_exit_layout) {
            settingPresenter.showLogoutDialog(this);
        } else if (id == R.id.setting_salf_layout) {
            openAccountSecurity();
        } else if (id == R.id.beacon_layout) {
            // Tapping the beacon row calls disableBeacon only while the stored beacon setting is
            // on; otherwise the tap has no effect.
            if (ABLESharedPreferencesUtils.getBeaconSetting(this)) {
                disableBeacon();
            }
        } else if (id == R.id.clear_cache_layout) {
            FingerthGlideUtils.cleanAll(this);
            // The toast joins the two localized strings with no separator between them.
            ABLEToastUtils.showToast(ABLESettingActivity.this,
                    LanguageDaoUtils.getStrByFlag(this, "ClearCache") + LanguageDaoUtils.getStrByFlag(this, "success"));
        } else if (id == R.id.contact_layout) {
            String lang = new AppAreaUtils().getLanguage(this);
            // Only the exact lowercase value "tw" opens the first contact page; every other
            // language opens the second.
            if (lang.contentEquals("tw"))
                toLinkWeb(LanguageDaoUtils.getStrByFlag(this, "contactUs"), "https://shopfront.example/zh-hant/7400");
            else
                toLinkWeb(LanguageDaoUtils.getStrByFlag(this, "contactUs"), "https://shopfront.example/zh-hans/7400");
        }
    }

    /**
     * Implemented by subclasses to open the account-security screen from its row.
     */
    public abstract void openAccountSecurity();

    /**
     * Implemented by subclasses; called from the beacon row only while the beacon setting is on.
     */
    public abstract void disableBeacon();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_setting);
        settingPresenter = new SettingController(this);
        initViews();
        // Registered after the views exist, so an incoming event can use them; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ActivityTextHolder event) {
        // Events addressed to a different activity instance are ignored, so only the screen named
        // in the event opens the web page.
        if (this == event.activity) {
            toLinkWeb(event.text, event.title);
        }
    }

    /**
     * Implemented by subclasses to open a web page. It is used by the contact row and by
     * ActivityTextHolder events.
     */
    public abstract void toLinkWeb(String title, String content);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location request code is handled. An empty result array, which comes from an
        // interrupted request, is ignored, and only the first grant result is checked.
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            if (grantResults.length < 1) return;
            boolean isAllowLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!isAllowLocation) {
                // After a denial this dialog points the user to the system settings; the beacon
                // switch stays off either way.
                PermissionUtils.showOpenPermissionsDialog(this,
                        LanguageDaoUtils.getStrByFlag(this, "help"),
                        LanguageDaoUtils.getStrByFlag(this, "YouNeedToTurnOnLocationPermissions"),
                        LanguageDaoUtils.getStrByFlag(this, "setting"),
                        LanguageDaoUtils.getStrByFlag(this, "cancel"));
            }
        }
    }
}
