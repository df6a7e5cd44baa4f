/*
 * Runs the splash screen: it loads cached translations, refreshes the theme, currency, language
 * and translation data from the server, and then hands off to a subclass through startToMain.
 * onCreate fills AppConstants.appStrMap from the local language table, records in hasLang whether
 * that cache is usable, and starts the logo, currency and language-list requests. The
 * language-list callback settles the selected language and then calls getLanguage, which merges
 * the translation delta into the table and chooses between welcome, a full re-fetch, and a
 * retry/exit dialog. welcome waits two seconds off the main thread, and logHandler then counts the
 * launch, finishes this activity and calls startToMain. State is shared through static fields in
 * LOGutils, ABLEStaticUtils and AppConstants, and through the "sys_value_shared_preferences" file.
 */
package com.ralnoto.ui.start;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralnoto.base.app.ABLEBaseApplication;
import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.model.setting.CurrencyBean;
import com.ralnoto.base.model.setting.Language;
import com.ralnoto.base.model.setting.LanguageBean;
import com.ralnoto.base.model.setting.LogoBean;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLESharedPreferencesUtils;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.greendao.LanguageTabDao;
import com.ralnoto.greendao.bean.LanguageTab;
import com.ralnoto.property.LOGutils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/**
 * Subclasses supply only startToMain, the screen opened once translations are ready.
 */
public abstract class ABLEStartActivity extends AppCompatActivity {
    private final String TAG = "StartActivity";
    ImageView imgLogo;
    /**
     * Cursor over the whole language table, ordered by flag; getLanguage requeries it after each
     * inserted row.
     */
    public Cursor cursor;
    /**
     * True when the cached table already held a non-empty translation for AppConstants.appStr[0]
     * at startup. The failure callbacks use it to decide whether the app may go on with cached
     * text, and it is not updated after a later merge.
     */
    private boolean hasLang;
    /**
     * Member id sent with the logo and translation requests.
     */
    private String mId;
    /**
     * Preferences file where the selected currency and language are written. It is assigned before
     * the currency and language requests start, and their callbacks write to it.
     */
    private SharedPreferences shareLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove status bar
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
       // Registers this activity with the same manager whose exit() the dialogs call.
       ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_start);
        imgLogo = (ImageView) findViewById(R.id.img_logo);
        ABLEStaticUtils.getScreen(this);

        mId = ABLEStaticUtils.getMemberId(this);
        // Number of launches that reached logHandler, so zero means the main screen has never been
        // opened; getLanguage's failure path reads it.
        firstOpenNum = ABLESharedPreferencesUtils.getIsFirstOpen(this);
        /* 当前语言是否加载成功 */
        String orderBy = LanguageTabDao.Properties.Flag.columnName + " COLLATE LOCALIZED ASC";
        // The cursor is opened before setAppConstants reads the same table, and it stays open for
        // getLanguage to requery.
        cursor = getDb().query(getNoteDao().getTablename(), getNoteDao().getAllColumns(), null, null, null, null, orderBy);
        // Fills appStrMap from the local cache before any network result arrives, so cached text
        // is usable straight away.
        hasLang = setAppConstants();
        ABLELogUtils.i(TAG, "讀取數據庫語言=" + hasLang);
        /*设置主题*/
        ABLESharedPreferencesUtils.getThemeStyle(this);
        // Shows the start picture already held in LOGutils, if there is one; getLogo replaces it
        // only when the server sends a different non-empty URL.
        if (!TextUtils.isEmpty(LOGutils.startPicture)) {
            Glide.with(this)
                    .load(LOGutils.startPicture)
                    .thumbnail(0.1f)
                    .fitCenter()
                    .into(imgLogo);
        }
        getLogo();

        // Must be assigned before getCurrencyList and getLanguageList, whose success callbacks
        // write through it.
        shareLanguage = getSharedPreferences("sys_value_shared_preferences", Context.MODE_PRIVATE);
        getCurrencyList();
        getLanguageList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clears the Glide request bound to the logo view; any exception from the clear is
            // printed and ignored.
            Glide.with(imgLogo).clear(imgLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DAO for the language table, taken from the application's session; both queries and writes in
     * this class go through it.
     */
    private LanguageTabDao getNoteDao() {
        return ((ABLEBaseApplication) getApplicationContext()).getDaoSession().getLanguageTabDao();
    }

    private SQLiteDatabase getDb() {
        return ((ABLEBaseApplication) getApplicationContext()).getDb();
    }

    private void getLogo() {
        // Query values come from the current language, the current currency and mId.
        String url = "https://api.shop.example/shop/api/appinfo/get" + "?devicetype=0&siteId=45" +
                "&langflag=" + ABLEStaticUtils.getLanguage(this) + "&key=&currencyflag=" + ABLEStaticUtils.getCurrency(this) +
                "&memberId=" + mId;
        ABLELogUtils.i(TAG, "==获取logo和startpicture的url==" + url);
        RequestDataTool.getInstance(this).requestDataUseGet(url, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                // A parse failure leaves logoBean null, so the block below is skipped and every
                // LOGutils value stays as it was.
                LogoBean logoBean = null;
                Gson gson = new Gson();
                try {
                    logoBean = gson.fromJson(response, LogoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (logoBean != null && logoBean.data != null) {
                    // Each text field overwrites its LOGutils value only when the server sends
                    // non-empty text, so a blank field keeps the previous value.
                    if (!TextUtils.isEmpty(logoBean.data.Logo)) {
                        LOGutils.logo = logoBean.data.Logo;
                    }
                    if (!TextUtils.isEmpty(logoBean.data.AppName)) {
                        LOGutils.appName = logoBean.data.AppName;
                    }
                    if (!TextUtils.isEmpty(logoBean.data.ThemeColor)) {
                        LOGutils.themeColor = logoBean.data.ThemeColor;
                    }
                    if (!TextUtils.isEmpty(logoBean.data.ThemeImage)) {
                        LOGutils.themeImage = logoBean.data.ThemeImage;
                    }
                    // Reloads the picture only when the URL is non-empty and differs from the one
                    // shown in onCreate, which avoids loading the same image twice.
                    if (!TextUtils.equals(LOGutils.startPicture, logoBean.data.StartPicture) && !TextUtils.isEmpty(logoBean.data.StartPicture)) {
                        Glide.with(ABLEStartActivity.this)
                                .load(logoBean.data.StartPicture)
                                .thumbnail(0.1f)
                                .fitCenter()
                                .into(imgLogo);
                        LOGutils.startPicture = logoBean.data.StartPicture;
                    }
                    // These four are always overwritten, and each flag is true only for the value
                    // 1; for example CanUse 1 gives true, while 0 or 2 gives false.
                    LOGutils.DecimalLength = logoBean.data.DecimalLength;
                    LOGutils.CanUse = logoBean.data.CanUse == 1;
                    LOGutils.ShowQuantity = logoBean.data.ShowQuantity == 1;
                    LOGutils.CanShare = logoBean.data.CanShare == 1;

                    // Persists the merged LOGutils values, including any kept from before, so the
                    // next launch starts with them.
                    ABLESharedPreferencesUtils.setThemeStyle(ABLEStartActivity.this, LOGutils.logo,
                            LOGutils.startPicture, LOGutils.appName, LOGutils.themeColor, LOGutils.themeImage,
                            LOGutils.DecimalLength, LOGutils.CanUse, LOGutils.ShowQuantity, LOGutils.CanShare);
                }
                ABLELogUtils.i(TAG, "LOGutils" + LOGutils.appName + "--" + LOGutils.themeColor + "--" + LOGutils.getThemeColor());

            }
        }, new RequestDataTool.FailRequestData() {

            // A failed logo request changes nothing; the startup flow does not wait on it.
            @Override
            public void failUrl(String orderUrl) {
            }
        });
    }

    /**
     * Read in onCreate, incremented and saved in logHandler.
     */
    private int firstOpenNum;

    private void getCurrencyList() {
        // Currency selection runs in three steps: an entry matching the saved symbol, then a site
        // default, then the first entry.
        String url_currency = "https://api.shop.example/shop/api/currency/getcurrency" + "?siteId=45" + "&key=" + "&langflag=" + ABLEStaticUtils.getLanguage(this);
        RequestDataTool.getInstance(this).requestDataUseGet(url_currency, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                CurrencyBean currencyBean = null;
                Gson gson = new Gson();
                try {
                    currencyBean = gson.fromJson(response, CurrencyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty list or a failed parse leaves the current currency untouched.
                if (currencyBean != null && currencyBean.data != null && currencyBean.data.size() > 0) {
                    String currentSymbol = ABLEStaticUtils.getCurrencySymbol(ABLEStartActivity.this);
                    for (int i = 0; i < currencyBean.data.size(); i++) {
                        // Entries are matched by symbol, not by flag; the first match is saved and
                        // the method returns.
                        if (TextUtils.equals(currentSymbol, currencyBean.data.get(i).CurrencySymbol)) {
                            ABLEStaticUtils.currency = currencyBean.data.get(i).Flag;
                            ABLEStaticUtils.currencySymbol = currencyBean.data.get(i).CurrencySymbol;
                            shareLanguage.edit().putString("sys_select_currency", ABLEStaticUtils.currency).apply();
                            shareLanguage.edit().putString("sys_select_currency_symbol", ABLEStaticUtils.currencySymbol).apply();
                            ABLELogUtils.i(TAG, "当前货币" + ABLEStaticUtils.currencySymbol + "  : " + ABLEStaticUtils.currency);
                            return;
                        }
                    }
                    // Reached only when no entry matches the saved symbol.
                    boolean hasDefault = false;
                    for (int i = 0; i < currencyBean.data.size(); i++) {
                        // Once set, hasDefault stays true for the rest of the loop.
                        hasDefault = hasDefault == true || currencyBean.data.get(i).IsSiteDefault == 1;
                        // Each entry marked as default is written in turn, so when several are
                        // marked the last one wins; with defaults 0, 1, 1 the third entry ends up
                        // selected.
                        if (currencyBean.data.get(i).IsSiteDefault == 1) {
                            ABLEStaticUtils.currency = currencyBean.data.get(i).Flag;
                            ABLEStaticUtils.currencySymbol = currencyBean.data.get(i).CurrencySymbol;
                            shareLanguage.edit().putString("sys_select_currency", ABLEStaticUtils.currency).apply();
                            shareLanguage.edit().putString("sys_select_currency_symbol", ABLEStaticUtils.currencySymbol).apply();
                            ABLELogUtils.i(TAG, "默认货币" + ABLEStaticUtils.currencySymbol + "  : " + ABLEStaticUtils.currency);
                        }
                    }
                    // With no default marked, the first entry is used.
                    if (!hasDefault) {
                        ABLEStaticUtils.currency = currencyBean.data.get(0).Flag;
                        ABLEStaticUtils.currencySymbol = currencyBean.data.get(0).CurrencySymbol;
                        shareLanguage.edit().putString("sys_select_currency", ABLEStaticUtils.currency).apply();
                        shareLanguage.edit().putString("sys_select_currency_symbol", ABLEStaticUtils.currencySymbol).apply();
                        ABLELogUtils.i(TAG, "使用第一种货币" + ABLEStaticUtils.currencySymbol + "  : " + ABLEStaticUtils.currency);
                    }
                }
            }
        }, new RequestDataTool.FailRequestData() {
            // A failed currency request keeps the current currency.
            @Override
            public void failUrl(String orderUrl) {

            }
        });
    }


    /**
     * 获取语言列表
     */
    private void getLanguageList() {
        // Fetches the list of site languages, which decides the selected language before
        // translations are requested.
        String url_Language = "https://api.shop.example/shop/api/language/getlanguage" + "?siteId=45" + "&key=" + "&langflag=" + ABLEStaticUtils.getLanguage(this);

        RequestDataTool.getInstance(this).requestDataUseGet(url_Language, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                Language language = null;
                Gson gson = new Gson();
                try {
                    language = gson.fromJson(response, Language.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every success path ends in getLanguage, even when the list is empty or could not
                // be parsed.
                if (language != null && language.data != null && language.data.size() > 0) {
                    String currentLanguage = ABLEStaticUtils.getLanguage(ABLEStartActivity.this);
                    for (int i = 0; i < language.data.size(); i++) {
                        // Matches the saved language by flag; on a match, the flag and its display
                        // name are saved and translations are requested at once.
                        if (TextUtils.equals(currentLanguage, language.data.get(i).Flag)) {
                            ABLEStaticUtils.sLanguage = language.data.get(i).Flag;
                            shareLanguage.edit().putString("sys_select_language", ABLEStaticUtils.sLanguage).apply();
                            shareLanguage.edit().putString("sys_select_language_name", language.data.get(i).Name).apply();
                            ABLELogUtils.i(TAG, "当前語言" + ABLEStaticUtils.sLanguage);
                            getLanguage();
                            return;
                        }
                    }
                    // If the saved language is not in the server list, the first entry is used,
                    // but only when no language is set in memory yet. Either way getLanguage() is
                    // then called.
                    if (TextUtils.isEmpty(ABLEStaticUtils.sLanguage)) {
                        ABLEStaticUtils.sLanguage = language.data.get(0).Flag;
                        shareLanguage.edit().putString("sys_select_language", ABLEStaticUtils.sLanguage).apply();
                        shareLanguage.edit().putString("sys_select_language_name", language.data.get(0).Name).apply();
                        ABLELogUtils.i(TAG, "当前語言" + ABLEStaticUtils.sLanguage);
                    }
                    getLanguage();

                } else {
                    getLanguage();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String orderUrl) {
                // Without a list, the flow goes on only if the startup cache had usable text;
                // otherwise the user chooses between retrying and exiting.
                if (hasLang) {
                    getLanguage();
                } else {
                    setLoadLangListAlertDialog();
                }
            }
        });
    }

    /**
     * Retry/exit dialog for the language-list step; retry calls getLanguageList again, and touches
     * outside the dialog do not close it.
     */
    private void setLoadLangListAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.msg);
        builder.setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ABLEStartActivity.this.finish();
                ABLEManageApplication.getInstance().exit();
            }
        });
        builder.setPositiveButton(R.string.load_next, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getLanguageList();
            }
        });
        AlertDialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * 获取当前语言列表
     */
    private void getLanguage() {
        // Captured before the request so the callback compares against the time that was sent, not
        // the new LastGetTime stored below.
        final String requestTime = String.valueOf(ABLESharedPreferencesUtils.getLastTiem(this));
        String url_get = "https://api.shop.example/shop/api/language/GetTransResult" + "?lastgettime=" + ABLESharedPreferencesUtils.getLastTiem(this)
                + "&siteId=45" + "&langflag=" + ABLEStaticUtils.getLanguage(this) +
                "&key=&currencyflag=" + ABLEStaticUtils.getCurrency(this) + "&memberId=" + mId + "&rawValue=0";
        RequestDataTool.getInstance(this).requestDataUseGet(url_get, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                ABLELogUtils.i(TAG, "语言适配" + response);
                LanguageBean languageBean = null;
                Gson gson = new Gson();
                try {
                    languageBean = gson.fromJson(response, LanguageBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (languageBean != null && languageBean.data != null && languageBean.data.list != null && languageBean.data.list.size() > 0) {
                    // The table is cleared only for a full request; otherwise only the rows whose
                    // flags the response carries are replaced. A failed parse or an empty list
                    // keeps the old rows, which the loop below reads back.
                    if ("0".equals(requestTime)) getNoteDao().deleteAll();
                    // The new LastGetTime is saved before the rows are written, so the next
                    // request asks only for entries after it.
                    ABLESharedPreferencesUtils.setLastTiem(ABLEStartActivity.this, languageBean.data.LastGetTime);
                    for (int i = 0; i < languageBean.data.list.size(); i++) {
                        // Entries with an empty flag or empty content are skipped and logged.
                        if (!TextUtils.isEmpty(languageBean.data.list.get(i).Content)
                                && !TextUtils.isEmpty(languageBean.data.list.get(i).Flag)) {
                            LanguageTab user;
                            // A null id lets the DAO assign the key.
                            user = new LanguageTab(null, languageBean.data.list.get(i).Flag, languageBean.data.list.get(i).Content, new Date());
                            // Deleting by flag before the insert keeps one row per flag, so an
                            // incremental response replaces old text instead of adding duplicates.
                            getNoteDao().queryBuilder().where(LanguageTabDao.Properties.Flag.eq(languageBean.data.list.get(i).Flag)).buildDelete().executeDeleteWithoutDetachingEntities();
                            getNoteDao().insert(user);
                            // Keeps the open cursor in step with the table after each change.
                            cursor.requery();
                        } else {
                            ABLELogUtils.i(TAG, "有数据为空");
                        }
                    }
                    // Turns on greenDAO's static SQL and value logging for every later query
                    // builder.
                    QueryBuilder.LOG_SQL = true;
                    QueryBuilder.LOG_VALUES = true;
                }

                // Same lookup as setAppConstants, rerun on the merged table. A key with no row
                // keeps whatever appStrMap already held for it.
                for (int i = 0; i < AppConstants.appStr.length; i++) {
                    Query query = getNoteDao().queryBuilder().where(LanguageTabDao.Properties.Flag.eq(AppConstants.appStr[i])).build();
                    List<LanguageTab> notes = query.list();
                    if (notes.size() > 0) {
                        try {
                            LanguageTab note = notes.get(0);
                            AppConstants.appStrMap.put(AppConstants.appStr[i], note.getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // appStr[0] is the gate for the whole flow. If it has no translation after the
                // merge, the saved last-get time is reset to "0" and the full list is requested
                // again. If a full request still lacks that key, the retry/exit dialog is shown.
                if (!TextUtils.isEmpty(AppConstants.appStrMap.get(AppConstants.appStr[0]))) {
                    // Translations are ready, so the timed hand-off to the main screen starts.
                    welcome();
                } else if ("0".equals(requestTime)) {
                    setLoadLangAlertDialog();
                } else {
                    ABLESharedPreferencesUtils.setLastTiem(ABLEStartActivity.this, "0");
                    getLanguage();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String orderUrl) {
                // On a first launch a failed translation request always shows the dialog, even if
                // a cache exists. Later launches go on with the cache when hasLang is true.
                if (firstOpenNum == 0) {
                    setLoadLangAlertDialog();
                } else {
                    if (hasLang) {
                        welcome();
                    } else {
                        setLoadLangAlertDialog();
                    }
                }
            }
        });
    }

    /**
     * Same dialog as the language-list one, but retry calls getLanguage directly and skips the
     * list step.
     */
    private void setLoadLangAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.msg);
        builder.setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ABLEStartActivity.this.finish();
                ABLEManageApplication.getInstance().exit();
            }
        });
        builder.setPositiveButton(R.string.load_next, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getLanguage();
            }
        });
        AlertDialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Sleeps two seconds on a worker thread, then posts to logHandler so that finishing and
     * navigation run on the handler's thread.
     */
    public void welcome() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, no message is sent and the splash screen stays
                    // open.
                    Thread.sleep(2000);
                    logHandler.sendMessage(new Message());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper.
     */
    Handler logHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Counting here, once the hand-off actually happens, is what makes firstOpenNum
            // non-zero on the next launch.
            ++firstOpenNum;
            ABLESharedPreferencesUtils.setIsFirstOpen(ABLEStartActivity.this, firstOpenNum);

            // This activity finishes before the subclass opens the main screen, so back navigation
            // does not return to the splash.
            ABLEStartActivity.this.finish();
            startToMain();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    };

    /**
     * Called once from logHandler; it should start the app's main screen.
     */
    protected abstract void startToMain();


    @Override
    public void onBackPressed() {
        // After the default back handling, the whole process is killed rather than left running in
        // the background.
        super.onBackPressed();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * For each key in AppConstants.appStr, copies the content of the first row with that flag into
     * appStrMap. Keys with no row are left as they were, not removed.
     */
    public boolean setAppConstants() {
        for (int i = 0; i < AppConstants.appStr.length; i++) {
            Query query = getNoteDao().queryBuilder().where(LanguageTabDao.Properties.Flag.eq(AppConstants.appStr[i])).build();
            List<LanguageTab> notes = query.list();
            if (notes.size() > 0) {
                try {

                    LanguageTab note = notes.get(0);
                    AppConstants.appStrMap.put(AppConstants.appStr[i], note.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The result depends only on appStr[0]; for example, a cache holding every key except the
        // first returns false.
        return !TextUtils.isEmpty(AppConstants.appStrMap.get(AppConstants.appStr[0]));
    }

}
