/*
 * Runs a settings screen with a push-message switch, the current language and currency, rows of
 * content loaded from the server, a version line and a sign-out entry. onCreate binds the views
 * and labels them from AppConstants.appStrMap. It then restores the saved language and currency
 * from the "sys_value_shared_preferences" store and requests the content rows for the stored
 * member id, or for "0" when none is stored. The language and currency lists are fetched on the
 * first tap and then reused; picking an entry writes the flag to preferences and to
 * ABLEStaticUtils and posts an EventBus event. Picking a language also downloads a translation
 * table, rebuilds the LanguageTab table, refreshes appStrMap and relabels this screen.
 */
package com.ralnoto.ui.member.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.base.app.ABLEBaseApplication;
import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.ChangeCurrencyEvent;
import com.ralnoto.base.eventbus.ChangeLanguageEvent;
import com.ralnoto.base.eventbus.LoginEvent;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.model.setting.CurrencyBean;
import com.ralnoto.base.model.setting.Language;
import com.ralnoto.base.model.setting.LanguageBean;
import com.ralnoto.base.model.setting.SettingBean;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLESharedPreferencesUtils;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.CartUtil;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.greendao.LanguageTabDao;
import com.ralnoto.greendao.bean.LanguageTab;
import com.ralnoto.property.VersionUtil;
import com.ralnoto.ui.member.R;
import com.ralnoto.ui.member.view.SettingItemView;
import com.google.gson.Gson;
import com.rey.material.widget.Switch;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract activity that handles its own clicks: initViews registers it on four views, and onClick
 * sorts them by view id.
 */
public abstract class ABLESettingActivity extends ABLENavigationActivity implements View.OnClickListener {

    private static final String TAG = "ABLESettingActivity";
    /**
     * Cached currency list, null until a response parses. It is set back to null before each
     * parse, so a failed parse leaves it null and the next tap fetches again.
     */
    private CurrencyBean currencyBean;
    /**
     * Cursor over the LanguageTab table, opened at the end of onCreate and requeried after each
     * row getLanguage inserts.
     */
    private Cursor cursor;
    /**
     * Currency flag shown on screen and used to preselect the dialog entry; setValue loads it,
     * with "HKD" when nothing is stored.
     */
    String currencyStr;
    Toolbar myToolbar;
    LinearLayout itemGroup;
    Switch switchesSw;
    TextView settingPushSet;
    TextView settingSelectLanguageTitle;
    TextView settingSelectLanguageValue;
    TextView settingSelectCurrencyTitle;
    TextView settingSelectCurrencyValue;
    TextView settingExit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the application-wide activity manager.
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_setting);
        initViews();
        ABLELogUtils.i(TAG,"setting"+ AppConstants.appStrMap.get("setting"));
        // A key missing from appStrMap gives null here, the same as every other appStrMap lookup
        // on this screen.
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("setting"));
        setLang();
        // The switch starts from the stored setting, and each toggle is written back at once with
        // no confirmation.
        switchesSw.setChecked(ABLESharedPreferencesUtils.getMessageSetting(this));
        switchesSw.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                ABLESharedPreferencesUtils.setMessageSetting(ABLESettingActivity.this,checked);
            }
        });
        // setValue must run before either dialog can open, because it sets shareLanguage,
        // languageStr and currencyStr, which the dialog code reads.
        setValue();
        String mId = CartUtil.getmId(this);
        // A non-empty member id counts as logged in: sign-out is shown and the content request
        // carries that id. Otherwise sign-out is hidden and "0" is sent.
        if(!TextUtils.isEmpty(mId)){
            settingExit.setVisibility(View.VISIBLE);
            getContextList(mId);
        }else{
            settingExit.setVisibility(View.GONE);
            getContextList("0");
        }
        //获取数据
        String textColumn = LanguageTabDao.Properties.Flag.columnName;
        // COLLATE LOCALIZED makes SQLite on Android sort the Flag column with the device locale's
        // collator.
        String orderBy = textColumn + " COLLATE LOCALIZED ASC";
        cursor =   getDb().query(getNoteDao().getTablename(), getNoteDao().getAllColumns(), null, null, null, null, orderBy);

    }

    /**
     * Binds every view field. It must run before setLang and setValue, because both write into
     * these views.
     */
    private void initViews(){
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        itemGroup = (LinearLayout) findViewById(R.id.item_group);
        switchesSw = (Switch) findViewById(R.id.switches_sw);
        settingPushSet = (TextView) findViewById(R.id.setting_push_set);
        settingPushSet.setOnClickListener(this);
        settingSelectLanguageTitle = (TextView) findViewById(R.id.setting_select_language_title);
        settingSelectLanguageValue = (TextView) findViewById(R.id.setting_select_language_value);
        settingSelectCurrencyTitle = (TextView) findViewById(R.id.setting_select_currency_title);
        settingSelectCurrencyValue = (TextView) findViewById(R.id.setting_select_currency_value);
        settingExit = (TextView) findViewById(R.id.setting_exit);
        settingExit.setOnClickListener(this);
        findViewById(R.id.setting_select_language_layout).setOnClickListener(this);
        findViewById(R.id.setting_select_currency_layout).setOnClickListener(this);
        //版本号
        TextView version_text = (TextView) findViewById(R.id.version_text);
        // The version label uses a fixed prefix, not appStrMap, so changeAllLanguage leaves it
        // unchanged.
        version_text.setText("版本："+ VersionUtil.getVersionName(this));
    }


    /**
     * Last parsed content response, reset to null on each success callback before parsing.
     */
    private SettingBean sb;

    /**
     * Looks the DAO up from the application's DaoSession on every call, so the caller never holds
     * a copy.
     */
    private LanguageTabDao getNoteDao() {
        return ((ABLEBaseApplication) getApplicationContext()).getDaoSession().getLanguageTabDao();
    }

    private SQLiteDatabase getDb() {
        return ((ABLEBaseApplication) getApplicationContext()).getDb();
    }
    /**
     * Shows a progress dialog, then sends a GET with the current language flag, this member id and
     * the currency flag appended. The dialog is dismissed in both the success and the failure
     * callback. A failure shows the NetworkError toast.
     */
    private void getContextList( String  mId){
        DiaLogUtils.showProgress(ABLESettingActivity.this,true);
        String Url_getList = "https://api.shop.example/shop/api/Content/GetList?siteId=45&key=&langflag="+ ABLEStaticUtils.getLanguage(this)+"&memberId="+mId+"&currencyflag="+ABLEStaticUtils.getCurrency(this);
        RequestDataTool.getInstance(this).requestDataUseGet(Url_getList, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String  response) {
                DiaLogUtils.dismissProgress();
                Gson gson= new Gson();
                sb=null;
                try{
                    // Any exception from Gson is caught and printed, so malformed JSON leaves sb
                    // null and adds no rows.
                    sb  = gson.fromJson( response,SettingBean.class);
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Rows are built only when the data list exists and holds at least one entry.
                if(sb!=null&&sb.data!=null&&sb.data.size()>0){
                    setSettingTitle();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLESettingActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * Adds one SettingItemView per entry, using its Title and Content. itemGroup is never cleared
     * here, so each call adds to the rows already there.
     */
    private void setSettingTitle(){
        for(int i=0;i<sb.data.size();i++){
            SettingItemView siv = new SettingItemView(this);
            siv.setTitle(sb.data.get(i).Title,sb.data.get(i).Content);
            itemGroup.addView(siv);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.setting_push_set) {        //推送消息设置

        } else if (id == R.id.setting_select_language_layout) {   //选择语言
            getLanguageList();
        } else if (id == R.id.setting_select_currency_layout) {  //选择货币
            getCurrencyList();
        } else if (id == R.id.setting_exit) {   //需要登录：退出当前Member
            showExitDialog();
        }
    }

    /**
     * Cancel only closes the dialog. Confirm logs the member out and closes this screen.
     */
    private void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(AppConstants.appStrMap.get("prompt"));
        builder.setMessage(AppConstants.appStrMap.get("ExitTheCurrentAccount"));
        builder.setNegativeButton(AppConstants.appStrMap.get("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The member id is cleared in memory and in the login preferences before
                // LoginEvent is posted, so a subscriber that reads these values sees them already
                // empty.
                ABLEStaticUtils.memberId="";
                SharedPreferences share = getSharedPreferences("save_login_member_msg_sharedpreferences",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                editor.putString("save_login_member_id","").apply();
                editor.apply();
                // A LoginEvent with an empty id is the logout signal sent to EventBus subscribers.
                EventBus.getDefault().post(new LoginEvent(""));//发送退出登录的事件
                finish();
                startToLogin();
            }
        });
        builder.create().show();
    }

    private void startToLogin(){

    }

    /**
     * The first successful fetch is cached in currencyBean, and later taps open the dialog from it
     * with no network call.
     */
    private void getCurrencyList(){
        if(currencyBean==null){
            String url_currency = "https://api.shop.example/shop/api/currency/getcurrency?siteId=45&key=&langflag="+ ABLEStaticUtils.getLanguage(this);
            DiaLogUtils.showProgress(ABLESettingActivity.this,true);
            RequestDataTool.getInstance(this).requestDataUseGet(url_currency, new RequestDataTool.SuccessfulRequestData() {
                @Override
                public void xxJson(String  response) {
                    DiaLogUtils.dismissProgress();
                    Gson gson= new Gson();
                    currencyBean=null;
                    try{
                         currencyBean  = gson.fromJson( response,CurrencyBean.class);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    if (currencyBean !=null&&currencyBean.data!=null&&currencyBean.data.size()>0){
                        changeCurrencyDialog(currencyBean);
                    }
                }
            },new RequestDataTool.FailRequestData(){
                @Override
                public void failUrl(String url) {
                    DiaLogUtils.dismissProgress();
                    ABLEToastUtils.showToast(ABLESettingActivity.this,AppConstants.appStrMap.get("NetworkError"));
                }
            });
        }else{
            changeCurrencyDialog(currencyBean);
        }

    }

    /**
     * Index preselected in the currency dialog. It keeps its last value between calls, so if
     * currencyStr matches no flag the previous index (0 at first) is reused.
     */
    int dialogCurrencySelectP;
    ArrayList<String> currencyList =  new ArrayList<>();
    private void changeCurrencyDialog(final CurrencyBean bean){
        // Builds the dialog entries from each Flag and finds the current one. For example, flags
        // [HKD, USD] with currencyStr "USD" preselect index 1.
        String[] lStrs = new String[bean.data.size()];
        for(int i=0;i<bean.data.size();i++){
            lStrs[i] = bean.data.get(i).Flag;
            if(currencyStr.equals(bean.data.get(i).Flag)){
                dialogCurrencySelectP = i;
            }
        }
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setSingleChoiceItems(lStrs, dialogCurrencySelectP, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking an entry updates the field, the static currency and symbol, both
                // preference keys and the label, then posts ChangeCurrencyEvent. The first tap
                // closes the dialog; there is no confirm step.
                currencyStr = bean.data.get(which).Flag;
                ABLEStaticUtils.currency = currencyStr;
                ABLEStaticUtils.currencySymbol = bean.data.get(which).CurrencySymbol;
                shareLanguage.edit().putString("sys_select_currency",currencyStr).apply();
                shareLanguage.edit().putString("sys_select_currency_symbol",bean.data.get(which).CurrencySymbol).apply();
                settingSelectCurrencyValue.setText(currencyStr);
                //通知货币已更改
                EventBus.getDefault().post(new ChangeCurrencyEvent());
                dialog.dismiss();

            }
        });
        builder.create().show();
    }

    //设置默认语言
    private Language languageBean;//语言
    /**
     * Preference store for the chosen language and currency; setValue opens it, and both dialogs
     * write to it.
     */
    SharedPreferences shareLanguage;//语言设置
    /**
     * Flag of the current language, compared against each entry's Flag to preselect it in the
     * language dialog.
     */
    String languageStr;
    /**
     * Reads the language flag ("tw" when unset), its stored display name and the currency flag
     * ("HKD" when unset). Flags cn, en and tw get fixed short labels, and any other flag shows the
     * stored name.
     */
    private void setValue(){
        shareLanguage = getSharedPreferences("sys_value_shared_preferences", Context.MODE_PRIVATE);
        languageStr = shareLanguage.getString("sys_select_language","tw");
        String languageName = shareLanguage.getString("sys_select_language_name","");
        currencyStr = shareLanguage.getString("sys_select_currency","HKD");
        if("cn".equals(languageStr)){
            settingSelectLanguageValue.setText("简");
        }else if("en".equals(languageStr)){
            settingSelectLanguageValue.setText("Eng");
        }else if("tw".equals(languageStr)){
            settingSelectLanguageValue.setText("繁");
        }else{
            settingSelectLanguageValue.setText(languageName);
        }
        settingSelectCurrencyValue.setText(currencyStr);

    }

    /**
     * Same pattern as getCurrencyList: it reuses the cached list if present, and otherwise fetches
     * the list, parses it and opens the dialog only for a non-empty list.
     */
    private  void  getLanguageList(){
        if(languageBean!=null){
            changeLanguageDialog();
        }else{
            DiaLogUtils.showProgress(ABLESettingActivity.this,true);
            String url_language = "https://api.shop.example/shop/api/language/getlanguage?siteId=45&key=&langflag="+ABLEStaticUtils.getLanguage(this);
            ABLELogUtils.i(TAG,"获取语言"+url_language);
            RequestDataTool.getInstance(this).requestDataUseGet(url_language, new RequestDataTool.SuccessfulRequestData() {
                @Override
                public void xxJson(String  response) {
                    DiaLogUtils.dismissProgress();
                        Gson gson= new Gson();
                        languageBean=null;
                    try{
                        languageBean  = gson.fromJson( response,Language.class);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    if (languageBean !=null&&languageBean.data!=null&&languageBean.data.size()>0){
                        changeLanguageDialog();
                    }

                }
            }, new RequestDataTool.FailRequestData() {
                @Override
                public void failUrl(String url) {
                    DiaLogUtils.dismissProgress();
                    ABLEToastUtils.showToast(ABLESettingActivity.this, AppConstants.appStrMap.get("NetworkError"));
                }
            });
        }
    }
        /**
         * Index preselected in the language dialog; like dialogCurrencySelectP, it keeps its last
         * value when no Flag matches.
         */
        int dialogLanguageSelectP;
        private void changeLanguageDialog(){
            // The dialog shows each Name but matches by Flag. For example, if entry 2 has Flag
            // "en" and languageStr is "en", index 2 is preselected.
            String[] lStrs = new String[languageBean.data.size()];
            for(int i=0;i<languageBean.data.size();i++){
                lStrs[i] = languageBean.data.get(i).Name;
                if(languageStr.equals(languageBean.data.get(i).Flag)){
                    dialogLanguageSelectP = i;
                }
            }
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setSingleChoiceItems(lStrs, dialogLanguageSelectP, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Picking a language stores its flag and name and updates the label. For flags
                    // other than cn, en and tw, this branch shows the flag, while setValue shows
                    // the stored name.
                    languageStr = languageBean.data.get(which).Flag;
                    ABLEStaticUtils.sLanguage = languageStr;
                    shareLanguage.edit().putString("sys_select_language",languageStr).apply();
                    shareLanguage.edit().putString("sys_select_language_name",languageBean.data.get(which).Name).apply();
                    if("cn".equals(languageStr)){
                        settingSelectLanguageValue.setText("简");
                    }else if("en".equals(languageStr)){
                        settingSelectLanguageValue.setText("Eng");
                    }else if("tw".equals(languageStr)){
                        settingSelectLanguageValue.setText("繁");
                    }else{
                        settingSelectLanguageValue.setText(languageStr);
                    }
                    //设置语言包
                    dialog.dismiss();
                    // The flag is written to ABLEStaticUtils.sLanguage and to preferences before
                    // this call. getLanguage then builds its URL from ABLEStaticUtils.getLanguage.
                    getLanguage();
                }
            });
            builder.create().show();
        }

    //获取语言包
    private void  getLanguage(){
        // Downloads the full translation table: the query passes lastgettime=0 and memberId=0, and
        // the dialog is dismissed on both success and failure.
        DiaLogUtils.showProgress(this,true);
        String url_get = "https://api.shop.example/shop/api/language/GetTransResult?lastgettime=0&siteId=45&langflag="+ABLEStaticUtils.getLanguage(this)+"&key=&currencyflag="+ABLEStaticUtils.getCurrency(this)+"&memberId=0&rawValue=0";
        RequestDataTool.getInstance(this).requestDataUseGet(url_get, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                ABLELogUtils.i(TAG,"语言适配"+response);
                LanguageBean languageBean=null;
                Gson gson= new Gson();
                try{
                    languageBean = gson.fromJson( response,LanguageBean.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                String sourStr="";
                // Only a parsed response with a non-empty list replaces the table and refreshes
                // appStrMap. Otherwise the map keeps its old strings, but changeAllLanguage still
                // runs.
                if (languageBean!=null&&languageBean.data!=null){
                    if (languageBean.data.list!=null&&languageBean.data.list.size()>0){
                        ABLELogUtils.i(TAG,"语言长度"+languageBean.data.list.size());
                        //清空数据库
                        getNoteDao().deleteAll();
                        //保存当前的时间
                        ABLESharedPreferencesUtils.setLastTiem(ABLESettingActivity.this,languageBean.data.LastGetTime);
                        //将获取的数据插入到数据库中
                        for(int i=0;i<languageBean.data.list.size();i++){
                            // Entries with an empty Content or Flag are logged and skipped, so
                            // every stored row has both values.
                            if(!TextUtils.isEmpty(languageBean.data.list.get(i).Content)&&!TextUtils.isEmpty(languageBean.data.list.get(i).Flag)){
                                // A null id lets greenDAO assign the row key, and the Date records
                                // when the row was inserted.
                                LanguageTab lang = new LanguageTab(null,languageBean.data.list.get(i).Flag, languageBean.data.list.get(i).Content,new Date());
                                getNoteDao().insert(lang);
                                cursor.requery();
                                ABLELogUtils.i(TAG,i+"、插入"+languageBean.data.list.get(i).Flag+"："+"："+languageBean.data.list.get(i).Content);
                            }else{
                                ABLELogUtils.i(TAG,"有数据为空");
                            }
                        }

                        //通过数据库中的key来获取value
                        for (int i=0;i<AppConstants.appStr.length;i++){
                            // For each key in AppConstants.appStr, the first row whose Flag
                            // matches replaces that key's value in appStrMap. A key with no row
                            // keeps its previous string, and for duplicate flags only the first
                            // row is used.
                            Query query = getNoteDao().queryBuilder()
                                    .where(LanguageTabDao.Properties.Flag.eq(AppConstants.appStr[i]))
                                    .build();
                            List<LanguageTab> langs = query.list();
                            if(langs.size()>0){
                                try{
                                    LanguageTab languageTab = langs.get(0);
                                    ABLELogUtils.i(TAG,i+" 赋值AppConstants.appStr[i]"+languageTab.getContent());
                                    AppConstants.appStrMap.put(AppConstants.appStr[i],languageTab.getContent());
                                }catch(Exception e){
                                    e.printStackTrace();
                                }

                            }

                        }
                        // Posted only after appStrMap is refreshed, so subscribers that relabel on
                        // this event read the new strings.
                        EventBus.getDefault().post(new ChangeLanguageEvent());
                        //输出 appStr 全部数值
                        QueryBuilder.LOG_SQL=true;
                        QueryBuilder.LOG_VALUES=true;
                        ABLELogUtils.i(TAG,"數組長度"+AppConstants.appStr.length);

                        // Logs keys in blocks of 50 to keep each log line short. With 160 keys,
                        // for example, it logs 0–49, 50–99 and 100–149, and the final block logs
                        // 150–159.
                        if(AppConstants.appStr.length>50){
                            for(int i=0;i<50;i++){
                                sourStr  += i+"、"+AppConstants.appStr[i]+"=="+AppConstants.appStrMap.get(AppConstants.appStr[i])+"; ";
                            }
                            ABLELogUtils.i(TAG,"AppConstants.appStrMap.ToString()"+sourStr);
                        }
                        sourStr="";
                        if(AppConstants.appStr.length>100){
                            for(int i=50;i<100;i++){
                                sourStr  += i+"、"+AppConstants.appStr[i]+"=="+AppConstants.appStrMap.get(AppConstants.appStr[i])+"; ";
                            }
                            ABLELogUtils.i(TAG,"AppConstants.appStrMap.ToString()"+sourStr);
                        }
                        sourStr="";
                        if(AppConstants.appStr.length>150){
                            for(int i=100;i<150;i++){
                                sourStr  += i+"、"+AppConstants.appStr[i]+"=="+AppConstants.appStrMap.get(AppConstants.appStr[i])+"; ";
                            }
                            ABLELogUtils.i(TAG,"AppConstants.appStrMap.ToString()"+sourStr);
                        }
                        sourStr="";
                        if(AppConstants.appStr.length>150){
                            for(int i=150;i<AppConstants.appStr.length;i++){
                                sourStr  += i+"、"+AppConstants.appStr[i]+"=="+AppConstants.appStrMap.get(AppConstants.appStr[i])+"; ";
                            }
                            ABLELogUtils.i(TAG,"AppConstants.appStrMap.ToString()"+sourStr);
                            sourStr="";
                        }

                    }
                }
                // Relabels this screen from whatever appStrMap now holds, whether or not the
                // download updated it.
                changeAllLanguage();
                DiaLogUtils.dismissProgress();
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                // A failed download only dismisses the dialog. The preference, label and sLanguage
                // already hold the new choice.
                DiaLogUtils.dismissProgress();
            }
        });

    }

    /**
     * Sets the four fixed labels from appStrMap; onCreate calls it, and changeAllLanguage calls it
     * again after a language change.
     */
    private void setLang(){
        settingPushSet.setText(AppConstants.appStrMap.get("PushMessageSettings"));
        settingSelectLanguageTitle.setText(AppConstants.appStrMap.get("Language"));
        settingSelectCurrencyTitle.setText(AppConstants.appStrMap.get("currency"));
        settingExit.setText(AppConstants.appStrMap.get("SignOut"));

    }
    //用户切换语言后，调用的界面
    private void changeAllLanguage(){
        // Refreshes only the toolbar title and the setLang labels. The content rows and the
        // version text keep their current text.
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("setting"));
        setLang();

    }




}
