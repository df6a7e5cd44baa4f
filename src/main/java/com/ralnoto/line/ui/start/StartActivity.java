/*
 * Shows a splash screen while remote settings and a table of translated UI strings load, then
 * opens MainActivity. onCreate loads strings cached in the local greenDAO table, starts three GET
 * requests (display settings, currency list, language list) and runs the logo animations. The
 * language-list callback settles the language and then calls getLanguage, which merges downloaded
 * strings into the table and refills AppConstants.appStrMap. The hasToMain flag joins two events:
 * the end of the splash timer in setText and a finished string load. Whichever comes first only
 * sets the flag, and the second calls welcome, which moves on to MainActivity after 1.5 s.
 */
package com.ralnoto.line.ui.start;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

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
import com.ralnoto.line.R;
import com.ralnoto.line.ui.main.MainActivity;
import com.ralnoto.line.view.FlyTxtView;
import com.ralnoto.property.LOGutils;
import com.google.gson.Gson;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class StartActivity extends AppCompatActivity {

    /**
     * Preferences file that the currency and language callbacks write the chosen values into.
     */
    private SharedPreferences shareLanguage;

    /**
     * All language rows, sorted by Flag with localized collation; getLanguage requeries it after
     * each insert so it follows the table.
     */
    public Cursor cursor;
    private final String TAG = "StartActivity";
    /**
     * 紀錄該軟體啟動的次數
     */
    private int firstOpenNum;
    /**
     * True when the local table already held a non-empty string for the first key of
     * AppConstants.appStr at start. It lets a failed request fall back to cached strings instead
     * of showing a dialog.
     */
    private boolean hasLang;
    /**
     * 接口需要的參數
     */
    private String mId;
    /**
     * 是否跳進首頁
     */
    private boolean hasToMain = false;


    //變壓盒子
    RelativeLayout relative;
    //變壓盒子裡圖片
    ImageView logoIcon;
    /**
     * Animated text that setText starts over logoTextDef after the first delay.
     */
    FlyTxtView logoText;
    TextView logoTextDef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // The full-screen flag is set before setContentView so the splash layout fills the screen.
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Registers this activity so ABLEManageApplication.exit, called from the error dialogs,
        // can close it.
        ABLEManageApplication.getInstance().addActivity(this);

        setContentView(com.ralnoto.line.R.layout.activity_start_banbiqi);
        // Runs before StartAnimation, which sizes the logo from ABLEStaticUtils.sysWidth.
        ABLEStaticUtils.getScreen(this);

        hasToMain = false;
        // Read before any request is built, since getLogo and getLanguage put it in their URLs.
        mId = ABLEStaticUtils.getMemberId(this);


        //判斷是否第一次打開APP
        firstOpenNum = ABLESharedPreferencesUtils.getIsFirstOpen(StartActivity.this);

        //展示的語系
        cursor = this.getDb().query(this.getNoteDao().getTablename(),
                this.getNoteDao().getAllColumns(), null, null, null, null, LanguageTabDao.Properties.Flag.columnName + " COLLATE LOCALIZED ASC");
        // Fills appStrMap from strings cached by earlier runs, so hasLang is known before the
        // language-list request can fail.
        hasLang = setAppConstants();
        ABLELogUtils.i(TAG,"讀取數據庫語言="+hasLang);
        ABLESharedPreferencesUtils.getThemeStyle(this);
        getLogo();
        // Assigned before getCurrencyList and getLanguageList because their success callbacks
        // write to it.
        shareLanguage = this.getSharedPreferences("sys_value_shared_preferences",
                MODE_PRIVATE);
        getCurrencyList();
        //獲取語言列表
        getLanguageList();
        // Views are looked up before StartAnimation and setText use them.
        initView();
        StartAnimation();
        setText();
    }

    /**
     * Both DAO helpers cast the application context, so the app must run with an
     * ABLEBaseApplication.
     */
    private LanguageTabDao getNoteDao() {
        return ((ABLEBaseApplication) this.getApplicationContext()).getDaoSession()
                .getLanguageTabDao();
    }

    private SQLiteDatabase getDb() {
        return ((ABLEBaseApplication) this.getApplicationContext()).getDb();
    }

    /**
     * 初始化
     */
    private void initView() {
        logoIcon = (ImageView) findViewById(R.id.logo_icon);
        logoTextDef = (TextView) findViewById(R.id.logo_text_def);
        logoText = (FlyTxtView) findViewById(R.id.logo_text);
        relative = (RelativeLayout) findViewById(R.id.relative);
    }

    /**
     * 設置文字
     */
    private void setText() {
        //自定义字体
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/lithos.ttf");
        logoTextDef.setTypeface(typeFace);
        logoTextDef.setText("BANBIQI");
        //文字显示在logo下方
        LayoutParams logoTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logoTextParams.addRule(RelativeLayout.BELOW, R.id.logo_icon);
        logoTextDef.setLayoutParams(logoTextParams);
        //让view遮蓋了上一个view
        LayoutParams relativeLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.logo_text_def);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.logo_text_def);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.logo_text_def);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.logo_text_def);
        relative.setLayoutParams(relativeLayoutParams);

        // Splash timer: 1.5 s before the animated text starts, then 2 s more (3.5 s in all) before
        // it reaches the hasToMain gate. View changes are posted with runOnUiThread because this
        // runs on a background thread.
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(1500);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoText.setTextSize(41);
                        logoText.setTextColor(Color.RED);
                        logoText.setTexts("BANBIQI");
                        logoText.startAnimation();
                    }
                });
                SystemClock.sleep(2000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gate shared with getLanguage. If the string load already finished, go on
                        // to welcome; otherwise mark the timer as done and let the load call
                        // welcome.
                        if (hasToMain)
                            welcome();
                        else hasToMain = true;
                    }
                });
            }
        }.start();
    }

    /**
     * 開始主頁的動畫
     */
    private void StartAnimation() {
        //图片大小为屏幕宽度的2/5,居中
        LayoutParams layoutParams = new LayoutParams(ABLEStaticUtils.sysWidth / 5 * 2, ABLEStaticUtils.sysWidth / 5 * 2);
        // The size divides before it multiplies: a width of 1080 gives 1080/5*2 = 432 px, and 1082
        // also gives 432.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        logoIcon.setLayoutParams(layoutParams);

        //设置渐变动画效果
        ScaleAnimation scaleAnimation = new ScaleAnimation(2.5f, 1.0f, 2.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The logo shrinks from 2.5x to normal size around its centre over 2 s while it fades in
        // over 3 s; setFillAfter keeps the final size and opacity.
        scaleAnimation.setDuration(2000);
        scaleAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);

        // false lets each animation keep its own interpolator instead of sharing one.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        //设置动画效果
        logoIcon.startAnimation(animationSet);
    }

    /**
     * 獲取logo
     */
    private void getLogo() {
        // Built from the stored language, the stored currency and the member id read in onCreate.
        String url = "https://api.store.example/store/api/" +
                "appinfo/get?" +
                "devicetype=" + "0" +
                "&siteId=" + "45" +
                "&langflag=" + ABLEStaticUtils.getLanguage(this) +
                "&key=" +
                "&currencyflag=" + ABLEStaticUtils.getCurrency(this) +
                "&memberId=" + mId;
        ABLELogUtils.i(TAG, "==获取logo和startpicture的url==" + url);
        RequestDataTool.getInstance(this).requestDataUseGet(url, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String responseInfo) {
                Gson gson = new Gson();
                LogoBean logoBean = null;
                // A parse failure leaves logoBean null, so nothing is stored and the previous
                // values stay.
                try {
                    logoBean = gson.fromJson(responseInfo, LogoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != logoBean && null != logoBean.data) {
                    // An empty text field keeps the earlier LOGutils value; only non-empty fields
                    // replace it.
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
                    // The comparison only skips assigning a value that is already there; any
                    // non-empty StartPicture ends up stored.
                    if (!TextUtils.equals(LOGutils.startPicture, logoBean.data.StartPicture) &&
                            !TextUtils.isEmpty(logoBean.data.StartPicture)) {
                        LOGutils.startPicture = logoBean.data.StartPicture;
                    }
                    // The numeric fields are always copied. A flag is true only when it equals 1,
                    // so 0 and 2 both give false.
                    LOGutils.DecimalLength = logoBean.data.DecimalLength;
                    LOGutils.CanUse =  logoBean.data.CanUse == 1;
                    LOGutils.ShowQuantity =  logoBean.data.ShowQuantity == 1;
                    LOGutils.CanShare =  logoBean.data.CanShare == 1;
                    // All values, old and new, are saved together so later starts can read them
                    // back from preferences.
                    ABLESharedPreferencesUtils.setThemeStyle(StartActivity.this, LOGutils.logo, LOGutils.startPicture, LOGutils.appName,
                            LOGutils.themeColor, LOGutils.themeImage, LOGutils.DecimalLength,LOGutils.CanUse ,
                            LOGutils.ShowQuantity,LOGutils.CanShare);
                }
                ABLELogUtils.i(TAG, "LOGutils" + LOGutils.appName + "--" + LOGutils.themeColor + "--" + LOGutils.getThemeColor());
            }
        }, new RequestDataTool.FailRequestData() {
            // A failed request is ignored, and startup goes on with whatever LOGutils already
            // holds.
            @Override
            public void failUrl(String failUrl) {
            }
        });
    }


    /**
     * 請求貨幣列表
     */
    private void getCurrencyList() {
        String url_currency = "https://api.store.example/store/api/" + "currency/getcurrency?siteId=" + "45"
                + "&key=" +
                "&langflag=" + ABLEStaticUtils.getLanguage(this);
        RequestDataTool.getInstance(this).requestDataUseGet(url_currency, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String responseInfo) {

                Gson gson = new Gson();
                CurrencyBean currencyBean = null;
                try {
                    currencyBean = gson.fromJson(responseInfo, CurrencyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An unparseable or empty list leaves the current currency unchanged.
                if (null != currencyBean && null != currencyBean.data && currencyBean.data.size() > 0) {
                    String sySymbol = ABLEStaticUtils.getCurrencySymbol(StartActivity.this);

                    // First choice is the currency whose symbol matches the one saved before; it
                    // is stored and the method returns.
                    for (int i = 0; i < currencyBean.data.size(); i++) {
                        if (TextUtils.equals(sySymbol, currencyBean.data.get(i).CurrencySymbol)) {
                            ABLEStaticUtils.currency = currencyBean.data.get(i).Flag;
                            ABLEStaticUtils.currencySymbol = currencyBean.data.get(i).CurrencySymbol;
                            shareLanguage.edit().putString("sys_select_currency", ABLEStaticUtils.currency).apply();
                            shareLanguage.edit().putString("sys_select_currency_symbol", ABLEStaticUtils.currencySymbol).apply();
                            ABLELogUtils.i(TAG, "当前货币" + ABLEStaticUtils.currencySymbol + "  : " + ABLEStaticUtils.currency);
                            return;
                        }
                    }
                    boolean is = false;
                    // Otherwise each entry marked IsSiteDefault is stored in turn, so the last
                    // such entry wins. Once one is found, is stays true.
                    for (int i = 0; i < currencyBean.data.size(); i++) {
                        if (is || currencyBean.data.get(i).IsSiteDefault == 1) {
                            is = true;
                        } else {
                            is = false;
                        }
                        if (currencyBean.data.get(i).IsSiteDefault == 1) {
                            ABLEStaticUtils.currency = currencyBean.data.get(i).Flag;
                            ABLEStaticUtils.currencySymbol = currencyBean.data.get(i).CurrencySymbol;
                            shareLanguage.edit().putString("sys_select_currency", ABLEStaticUtils.currency).apply();
                            shareLanguage.edit().putString("sys_select_currency_symbol", ABLEStaticUtils.currencySymbol).apply();
                            ABLELogUtils.i(TAG, "默认货币" + ABLEStaticUtils.currencySymbol + "  : " + ABLEStaticUtils.currency);
                        }
                    }
                    // With no matching symbol and no site default, the first entry is used. For
                    // example, entries [A, B] with neither marked default give A.
                    if (!is) {
                        ABLEStaticUtils.currency = currencyBean.data.get(0).Flag;
                        ABLEStaticUtils.currencySymbol = currencyBean.data.get(0).CurrencySymbol;
                        shareLanguage.edit().putString("sys_select_currency", ABLEStaticUtils.currency).apply();
                        shareLanguage.edit().putString("sys_select_currency_symbol", ABLEStaticUtils.currencySymbol).apply();
                        ABLELogUtils.i(TAG, "使用第一种货币" + ABLEStaticUtils.currencySymbol + "  : " + ABLEStaticUtils.currency);
                    }
                }
            }
        }, new RequestDataTool.FailRequestData() {
            // A failure leaves the previous currency in place.
            @Override
            public void failUrl(String url) {

            }
        });
    }

    /**
     * 獲取語言列表,确认语言
     */

    private void getLanguageList() {
        String url_Language = "https://api.store.example/store/api/" + "language/getlanguage?siteId=" + "45"
                + "&key=" +
                "&langflag=" + ABLEStaticUtils.getLanguage(this);
        RequestDataTool.getInstance(this).requestDataUseGet(url_Language, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String responseInfo) {
                Gson gson = new Gson();
                Language language = null;
                try {
                    language = gson.fromJson(responseInfo, Language.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure or an empty list still goes on to getLanguage with the current
                // language.
                if (null != language && null != language.data && language.data.size() > 0) {
                    String sl = ABLEStaticUtils.getLanguage(StartActivity.this);
                    // A listed language equal to the current one is confirmed and saved together
                    // with its display name.
                    for (int i = 0; i < language.data.size(); i++) {
                        if (TextUtils.equals(sl, language.data.get(i).Flag)) {
                            ABLEStaticUtils.sLanguage = language.data.get(i).Flag;
                            shareLanguage.edit().putString("sys_select_language", ABLEStaticUtils.sLanguage).apply();
                            shareLanguage.edit().putString("sys_select_language_name", language.data.get(i).Name).apply();
                            ABLELogUtils.i(TAG, "当前语言" + ABLEStaticUtils.sLanguage);
                            getLanguage();
                            return;
                        }
                    }
                    // If a language is already set but not listed, nothing is stored and the set
                    // language is kept. getLanguage is called in both cases.
                    if (TextUtils.isEmpty(ABLEStaticUtils.sLanguage)) {
                        ABLEStaticUtils.sLanguage = language.data.get(0).Flag;
                        shareLanguage.edit().putString("sys_select_language", ABLEStaticUtils.sLanguage).apply();
                        shareLanguage.edit().putString("sys_select_language_name", language.data.get(0).Name).apply();
                        ABLELogUtils.i(TAG, "当前语言" + ABLEStaticUtils.sLanguage);
                    }
                    getLanguage();
                } else {
                    getLanguage();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                // Without cached strings no UI text can be shown, so the user must retry the list
                // or exit.
                if (hasLang) {
                    getLanguage();
                } else {
                    setLoadLangListAlertDialog();
                }
            }
        });
    }

    /**
     * 設置語言標簽加載失敗警告對話框
     */
    private void setLoadLangListAlertDialog() {
        // Dialog for a failed language-list request; its retry button runs getLanguageList again,
        // and tapping outside does not close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.msg);
        builder.setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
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
     * 請求語言
     */
    private void getLanguage() {
        // Read once before the request. "0" marks a full download, and the callback checks this
        // copy rather than the stored value, which the callback itself updates.
        final String lastTime = String.valueOf(ABLESharedPreferencesUtils.getLastTiem(StartActivity.this));
        String url_get = "https://api.store.example/store/api/" + "language/GetTransResult?lastgettime=" + ABLESharedPreferencesUtils.getLastTiem(StartActivity.this)
                + "&siteId=" + "45"
                + "&langflag=" + ABLEStaticUtils.getLanguage(this)
                + "&key=" +
                "&currencyflag=" +ABLEStaticUtils.getCurrency(this)
                + "&memberId=" + mId + "&rawValue=0";
        RequestDataTool.getInstance(this).requestDataUseGet(url_get, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String responseInfo) {
                ABLELogUtils.i(TAG, "语言适配" + responseInfo);
                LanguageBean languageBean = null;
                Gson gson = new Gson();
                try {
                    languageBean = gson.fromJson(responseInfo, LanguageBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != languageBean && null != languageBean.data && null != languageBean.data.list &&
                        languageBean.data.list.size() > 0) {
                    // A full response replaces the whole table. An incremental response replaces
                    // only the rows of the returned entries.
                    if ("0".equals(lastTime)) {
                        getNoteDao().deleteAll(); // 删除数据库所有数据
                    }

                    // The new time is saved before rows are written, so the next request asks only
                    // for later changes.
                    ABLESharedPreferencesUtils.setLastTiem(StartActivity.this, languageBean.data.LastGetTime);
                    for (int j = 0; j < languageBean.data.list.size(); j++) {
                        if (TextUtils.isEmpty(languageBean.data.list.get(j).Content)
                                || TextUtils.isEmpty(languageBean.data.list.get(j).Flag)) {
                            ABLELogUtils.i(TAG, "有数据为空");
                            continue;
                        }
                        // Deleting rows with the same Flag first keeps one row per key. With A
                        // cached and A and B returned, A is replaced and B is added.
                        getNoteDao().queryBuilder()
                                .where(LanguageTabDao.Properties.Flag.eq(languageBean.data.list.get(j).Flag))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        LanguageTab lang = new LanguageTab(null, languageBean.data.list.get(j).Flag,
                                languageBean.data.list.get(j).Content, new Date());
                        getNoteDao().insert(lang);
                        // Keeps the open cursor in step with the table after each insert.
                        cursor.requery();
                    }
                    QueryBuilder.LOG_SQL = true;
                    QueryBuilder.LOG_VALUES = true;
                }

                // Rebuilds appStrMap from the table, as setAppConstants does at start; a key with
                // no row keeps its earlier map value.
                int length = AppConstants.appStr.length;
                for (int i = 0; i < length; i++) {
                    Query<LanguageTab> query = getNoteDao().queryBuilder()
                            .where(LanguageTabDao.Properties.Flag.eq(AppConstants.appStr[i])).build();
                    List<LanguageTab> langs = query.list();
                    if (langs.size() > 0) {
                        try {
                            LanguageTab lang = langs.get(0);
                            AppConstants.appStrMap.put(AppConstants.appStr[i], lang.getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The first key is taken as a sign that the strings loaded. If it is missing, the
                // time is reset and a full reload is asked for. If a full reload still lacks it,
                // the user is asked to retry or exit.
                if (!TextUtils.isEmpty(AppConstants.appStrMap.get(AppConstants.appStr[0]))) {
                    if (hasToMain)
                        welcome();
                    else hasToMain = true;
                } else if ("0".equals(lastTime)) {
                    setLoadLangAlertDialog();
                } else {
                    ABLESharedPreferencesUtils.setLastTiem(StartActivity.this, "0");
                    getLanguage();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                // While the stored start count is zero, a failure always asks the user, even when
                // strings are cached.
                if (firstOpenNum == 0) {
                    setLoadLangAlertDialog();
                    return;
                }
                // On later starts, cached strings are enough to go on through the hasToMain gate.
                if (hasLang) {
                    if (hasToMain)
                        welcome();
                    else hasToMain = true;
                } else {
                    setLoadLangAlertDialog();
                }
            }
        });
    }

    /**
     * 設置語言標簽加載失敗警告對話框
     */
    private void setLoadLangAlertDialog() {
        // Works like setLoadLangListAlertDialog, but its retry button repeats getLanguage with the
        // stored last time.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.msg);
        builder.setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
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

    /* welcome: 欢迎界面
    */
    public void welcome() {
        // Waits 1.5 s off the main thread, then posts to logHandler, which runs on the main thread
        // because it is created along with the activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    logHandler.sendMessage(new Message());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 完成啟動任務后,再次啟動到mainActivity的動畫
     */
    Handler logHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //存储是否第一次开启
            firstOpenNum++;
            // The count is raised only here, so it stays zero until a start gets this far; the
            // failure path in getLanguage relies on that.
            ABLESharedPreferencesUtils.setIsFirstOpen(StartActivity.this, firstOpenNum);
            finish();
            startToMain();
            // Must follow startActivity so that the fade replaces the default transition.
            StartActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //Activity关闭后结束进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 设置本地变量的语系
     */

    public boolean setAppConstants() {
        // appStr must hold at least one key, since the result reads appStr[0].
        int length = AppConstants.appStr.length;
        for (int i = 0; i < length; i++) {
            Query<LanguageTab> query = getNoteDao().queryBuilder()
                    .where(LanguageTabDao.Properties.Flag.eq(AppConstants.appStr[i])).build();
            // Only the first row per key is used; getLanguage keeps one row per Flag.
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
        // True only when the first key maps to a non-empty string. Keys loaded by this loop stay
        // in the map even when this returns false.
        return !TextUtils.isEmpty(AppConstants.appStrMap.get(AppConstants.appStr[0]));
    }

    /**
     * 跳主页面
     */
    protected void startToMain() {
        startActivity(new Intent().setClass(this, MainActivity.class));
        Log.i("log", "123");
    }
}
