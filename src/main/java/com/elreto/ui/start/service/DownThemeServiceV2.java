/*
 * Runs the app's startup data chain as a started service and reports each outcome through EventBus
 * events rather than return values. loadLanguageCurrency fetches the combined language and
 * currency options. Using the saved area state from AppAreaUtils, it then either continues with
 * the saved settings, posts a list for the user to choose from, falls back to loadLanguageList, or
 * posts ExitPromptEvent. Continuing means loadTranslations plus either loadTheme or
 * loadCurrencyList, and loadCurrencyList itself ends in loadTheme; loadTheme always continues to
 * fetchMeModule. Translations are stored in the local language database on a separate thread, and
 * settings persist through AppAreaUtils and shared preferences, which later steps read back.
 */
package com.elreto.ui.start.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.elreto.base.event.AppInfoReadyEvent;
import com.elreto.base.event.StartDataEvent;
import com.elreto.base.event.ExitPromptEvent;
import com.elreto.base.event.LanguageCurrencyListHolder;
import com.elreto.base.event.LanguageHolder;
import com.elreto.base.event.ExitRequestEvent;
import com.elreto.base.event.StartPicReadyEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.model.MeModuleV5;
import com.elreto.base.model.setting.CurrencyBean;
import com.elreto.base.model.setting.Language;
import com.elreto.base.model.setting.LanguageBean;
import com.elreto.base.model.setting.LanguageCurrencyBean;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MeFragmentModuleUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.base.util.image.StartPicSaveUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DownThemeServiceV2 extends Service {
    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.verbose("DownThemeService", " onStartCommand() " + startId);
        // Each start command, including a sticky restart, runs the whole chain again from the
        // combined request.
        loadLanguageCurrency();
        // 返回值告诉系统被杀时如何重启
        return START_STICKY; // 始终重启
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Chooses the next step from two inputs: whether the request succeeded with a usable list, and
     * the code from getInitAreaCode describing what is already saved. For example, a successful
     * reply with three entries and code HAS_LANGUAGE_CURRENCY posts the list for a choice, while a
     * failed reply with the same code goes on with the saved settings. A code matching none of the
     * three constants posts nothing and starts no further request.
     */
    private void loadLanguageCurrency() {
        new AllRequestUtils2().getLanguageCurrency(this, new AllRequestUtils2.RequestCallBack<LanguageCurrencyBean>() {
            @Override
            public void successListener(boolean isyes, LanguageCurrencyBean languageCurrencyBean) {
                AppAreaUtils utils = new AppAreaUtils();
                // Read once before branching, so every path below compares against the same saved
                // state.
                int code = utils.getInitAreaCode(DownThemeServiceV2.this);
                if (isyes) {
                    // A reply counts as usable only with code 0, non-null data and a non-null
                    // list; anything else takes the else branch below, which decides by the area
                    // code alone.
                    if (languageCurrencyBean.code == 0 && languageCurrencyBean.data != null && languageCurrencyBean.data.languageCurrencyList != null) {
                        // An empty list means no combined options exist, so the separate language
                        // and currency requests of loadLanguageList take over.
                        if (languageCurrencyBean.data.languageCurrencyList.size() > 0) {
                            if (languageCurrencyBean.data.languageCurrencyList.size() > 1) {
                                // With several options the user may have to choose; only
                                // HAS_AREA_LANGUAGE_CURRENCY can skip the choice, and only when
                                // currentAreaIsDelete reports false for the returned list.
                                switch (code) {
                                    case AppAreaUtils.HAS_AREA_LANGUAGE_CURRENCY:
                                        if (utils.currentAreaIsDelete(DownThemeServiceV2.this, languageCurrencyBean)) {
                                            EventBus.getDefault().post(new LanguageCurrencyListHolder(languageCurrencyBean.data.languageCurrencyList));
                                        } else {//还用以前的语言和货币（首次安装可能为空）
                                            // Continuing path: StartDataEvent goes first, then
                                            // translations and theme are requested back to back
                                            // and finish independently, so either chain can post
                                            // AppInfoReadyEvent, and the translation chain can
                                            // also post ExitRequestEvent.
                                            EventBus.getDefault().post(new StartDataEvent());
                                            loadTranslations();
                                            loadTheme();
                                        }
                                        break;
                                    case AppAreaUtils.HAS_LANGUAGE_CURRENCY:
                                        EventBus.getDefault().post(new LanguageCurrencyListHolder(languageCurrencyBean.data.languageCurrencyList));
                                        break;
                                    case AppAreaUtils.HAS_OTHER:
                                        EventBus.getDefault().post(new LanguageCurrencyListHolder(languageCurrencyBean.data.languageCurrencyList));
                                        break;
                                }
                            } else {
                                // A single option needs no choice, so it is saved as the area
                                // setting before continuing.
                                utils.setSettingArea(DownThemeServiceV2.this, languageCurrencyBean.data.languageCurrencyList.get(0));
                                EventBus.getDefault().post(new StartDataEvent());
                                loadTranslations();
                                loadTheme();
                            }
                        } else {
                            //进入到语言和货币请求
                            loadLanguageList();
                        }
                    } else {

                        // The server answered but without a usable list, so startup continues on
                        // saved settings for either of the two LANGUAGE_CURRENCY codes and asks to
                        // exit for HAS_OTHER.
                        switch (code) {
                            case AppAreaUtils.HAS_AREA_LANGUAGE_CURRENCY:
                            case AppAreaUtils.HAS_LANGUAGE_CURRENCY:
                                EventBus.getDefault().post(new StartDataEvent());
                                loadTranslations();
                                loadTheme();
                                break;
                            case AppAreaUtils.HAS_OTHER:
                                EventBus.getDefault().post(new ExitPromptEvent());
                                break;
                        }

                    }
                } else {
                    // The request did not succeed (isyes false), which is handled the same way as
                    // an unusable reply.
                    switch (code) {
                        case AppAreaUtils.HAS_AREA_LANGUAGE_CURRENCY:
                        case AppAreaUtils.HAS_LANGUAGE_CURRENCY:
                            EventBus.getDefault().post(new StartDataEvent());
                            loadTranslations();
                            loadTheme();
                            break;
                        case AppAreaUtils.HAS_OTHER:
                            EventBus.getDefault().post(new ExitPromptEvent());
                            break;
                    }
                }

            }

            @Override
            public void failListener() {

                // On a network failure the area code is not consulted; startup continues only when
                // a language is saved and the local language database already holds translations,
                // since no fresh options arrived.
                if (!TextUtils.isEmpty(new AppAreaUtils().getLanguage(DownThemeServiceV2.this)) && LanguageDaoUtils.hasLanguage(DownThemeServiceV2.this)) {
                    EventBus.getDefault().post(new StartDataEvent());
                    loadTranslations();
                    loadTheme();
                } else {
                    EventBus.getDefault().post(new ExitPromptEvent());
                    //不执行后续步骤
                }
            }
        });
    }

    /**
     * Picks and saves a currency, then always ends in StartDataEvent and loadTheme, whether the
     * request succeeds, returns isyes false, or fails. The priority is the previously saved
     * currency if its Flag is still listed, then an entry with IsSiteDefault 1, then the first
     * entry.
     */
    private void loadCurrencyList() {

        new AllRequestUtils2().getCurrencyList(this, new AllRequestUtils2.RequestCallBack<CurrencyBean>() {

            @Override
            public void successListener(boolean isyes, CurrencyBean currencyBean) {
                if (isyes) {

                    AppAreaUtils utils = new AppAreaUtils();
                    String currency = utils.getCurrency(DownThemeServiceV2.this);
                    boolean isinclude = false;
                    // A match by Flag keeps the saved choice but stores the server's copy of its
                    // details; the early return skips the default selection and the second
                    // StartDataEvent below.
                    for (int i = 0; i < currencyBean.data.size(); i++) {
                        if (TextUtils.equals(currency, currencyBean.data.get(i).Flag)) {
                            utils.setSettingCurrency(DownThemeServiceV2.this, currencyBean.data.get(i));
                            EventBus.getDefault().post(new StartDataEvent());
                            loadTheme();
                            return;
                        }
                    }
                    // isinclude latches true once any default entry is seen, and each default
                    // entry is saved in turn, so with several the last one wins. Example: saved X
                    // with list [A(0), B(1), C(0)] finds no match, then saves B and sets
                    // isinclude, so A is not applied.
                    for (int i = 0; i < currencyBean.data.size(); i++) {
                        if (isinclude || currencyBean.data.get(i).IsSiteDefault == 1) {
                            isinclude = true;
                        }
                        //这个只循环设置默认了的货币应该只有一个
                        if (currencyBean.data.get(i).IsSiteDefault == 1) {
                            utils.setSettingCurrency(DownThemeServiceV2.this, currencyBean.data.get(i));
                        }
                    }
                    if (!isinclude) {//没设置默认货币，钱统一默认第一个
                        utils.setSettingCurrency(DownThemeServiceV2.this, currencyBean.data.get(0));
                    }

                }

                // Reached after a default or first-entry selection, and also when isyes is false,
                // in which case the saved currency is left unchanged.
                EventBus.getDefault().post(new StartDataEvent());
                loadTheme();

            }

            @Override
            public void failListener() {
                // A failed currency request still lets startup continue with whatever currency is
                // already saved.
                EventBus.getDefault().post(new StartDataEvent());
                loadTheme();
                LogUtil.verbose("DownThemeService", "获取货币,網絡錯誤！");
            }
        });
    }

    //从服务器获取语言包并解析存数据库
    private void loadTranslations() {

        // lastgettime sends the LastGetTime that saveLanguages stored after the previous download,
        // and it is reset to 0 when the database ends up empty.
        Map<String, String> params = CommonParams.buildParams(this);
        //规定的下载的最后时间，第一次安装可以是时间段是0
        params.put("lastgettime", ABLESharedPreferencesUtils.getLastTiem(this) + "");
        params.put("rawValue", "0");

        RequestManager.getInstance(this).get("https://api.shop.example/shop/api/language/GetTransResult", params,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        LogUtil.verbose("DownThemeService", "语言适配" + json);
                        // Starts as null, so a body that fails to parse reaches saveLanguages as
                        // null; saveLanguages then stores nothing and decides from what the
                        // database already holds.
                        LanguageBean languageBean = null;
                        try {
                            languageBean = new com.google.gson.Gson().fromJson(json, LanguageBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtil.verbose("DownThemeService", "语言适配,成功！");
                            saveLanguages(languageBean);
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String urlpath) {
                        LogUtil.verbose("DownThemeService", "语言适配,失敗！");
                        // Without a fresh download, startup may continue only if translations from
                        // an earlier run are stored locally.
                        if (LanguageDaoUtils.hasLanguage(DownThemeServiceV2.this)) {
                            EventBus.getDefault().post(new AppInfoReadyEvent());
                        } else {
                            EventBus.getDefault().post(new ExitRequestEvent());
                        }
                    }
                }
        );
    }

    //请求网络获取主题相关
    private void loadTheme() {
        // Uses the versioned parameter set, unlike loadTranslations; a parse failure leaves logo
        // null, so nothing is saved by the size check below.
        RequestManager.getInstance(this).get("https://api.shop.example/shop/api/appinfo/getThemeV5", CommonParams.buildParamsWithVersion(this),
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        LogoBeanV5 logo = null;
                        try {
                            logo = new GsonUtils().getGson().fromJson(json, LogoBeanV5.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.equals("461", "103")) {
                            LogoBeanV5 logoBeanV5 = new GsonUtils().getGson().fromJson("{\n" +
                                    "    \"code\":0,\n" +
                                    "    \"message\":\"操作成功\",\n" +
                                    "    \"reason\":null,\n" +
                                    "    \"data\":{\n" +
                                    "        \"appName\":\"DemoShop\",\n" +
                                    "        \"adTime\":10,\n" +
                                    "        \"launcherImage\":\"https://file02.shop.example/upload/4837EBBA2463574B/201711/5682057984538604872.jpg\",\n" +
                                    "        \"colorPrimary\":\"#B82231\",\n" +
                                    "        \"colorPrimaryDark\":\"#A60800\",\n" +
                                    "        \"theme\":\"DARK\",\n" +
                                    "        \"showQuantity\":0,\n" +
                                    "        \"decimalLength\":2,\n" +
                                    "        \"bottomStyle\":\"DEFAULT\",\n" +
                                    "        \"btnColorPrimary\":\"#BB2231\",\n" +
                                    "        \"btnColorAccent\":\"#A60800\",\n" +
                                    "        \"themeResource\":\"#ffffff\",\n" +
                                    "        \"bottomBgResource\":\"#ffffff\",\n" +
                                    "        \"meBgResource\":\"#BB2231\",\n" +
                                    "        \"modules\":[\n" +
                                    "            {\n" +
                                    "                \"name\":\"首頁\",\n" +
                                    "                \"normal\":null,\n" +
                                    "                \"press\":null,\n" +
                                    "                \"type\":\"HOME\",\n" +
                                    "                \"url\":null\n" +
                                    "            },\n" +
                                    "            {\n" +
                                    "                \"name\":\"入場券\",\n" +
                                    "                \"normal\":\"\",\n" +
                                    "                \"press\":\"\",\n" +
                                    "                \"type\":\"TOYSOUL_TICKETS\",\n" +
                                    "                \"url\":\"\"\n" +
                                    "            },\n" +
                                    "            {\n" +
                                    "                \"name\":\"產品分類\",\n" +
                                    "                \"normal\":\"\",\n" +
                                    "                \"press\":\"\",\n" +
                                    "                \"type\":\"PRODUCT\",\n" +
                                    "                \"url\":\"\"\n" +
                                    "            },\n" +
                                    "            {\n" +
                                    "                \"name\":\"購物車\",\n" +
                                    "                \"normal\":null,\n" +
                                    "                \"press\":null,\n" +
                                    "                \"type\":\"CART\",\n" +
                                    "                \"url\":null\n" +
                                    "            },\n" +
                                    "            {\n" +
                                    "                \"name\":\"個人中心\",\n" +
                                    "                \"normal\":null,\n" +
                                    "                \"press\":null,\n" +
                                    "                \"type\":\"ME\",\n" +
                                    "                \"url\":null\n" +
                                    "            }\n" +
                                    "        ],\n" +
                                    "        \"adImageList\":[\n" +
                                    "            {\n" +
                                    "                \"adImage\":\"https://file01.shop.example/upload/4837EBBA2463574B/201805/5132225581594198732.jpg\",\n" +
                                    "                \"action\":\"None\",\n" +
                                    "                \"url\":\"\",\n" +
                                    "                \"eshopProductId\":0,\n" +
                                    "                \"classId\":0\n" +
                                    "            }\n" +
                                    "        ]\n" +
                                    "    }\n" +
                                    "}", LogoBeanV5.class);
                            if (logo != null && logo.data != null && logo.data.modules != null) {
                                logo.data.modules.clear();
                                logo.data.modules.addAll(logoBeanV5.data.modules);
                            } else {
                                logo = logoBeanV5;
                            }
                        }

                        // Theme data is stored only when there are at least two modules, so a
                        // reply with zero or one module leaves the previously saved app info in
                        // place; the start picture download starts only when the reply lists ad
                        // images.
                        if (logo != null && logo.data != null && logo.data.modules != null && logo.data.modules.size() >= 2) {
                            LogUtil.verbose("ABLEDefaultHomeActivity", "先保存一下");
                            AppInfoUtils.setAppInfo(DownThemeServiceV2.this, logo);
                            if (logo.data.adImageList != null && logo.data.adImageList.size() > 0) {
                                StartPicSaveUtils.downStartPic(DownThemeServiceV2.this);
                            }
                        }

                        //调用MeMoudleV5
                        EventBus.getDefault().post(new StartPicReadyEvent());
                        // Whether or not the theme was saved, control passes to fetchMeModule, so
                        // every path through loadTheme ends in AppInfoReadyEvent.
                        fetchMeModule();
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String urlpath) {
                        //调用MeMoudleV5
                        EventBus.getDefault().post(new StartPicReadyEvent());
                        // Failure takes the same exit as success, so a missing theme does not stop
                        // startup.
                        fetchMeModule();
                    }
                });
    }

    //从服务器取我的模块列表
    private void fetchMeModule() {
        // Stores the module list only when it parses with code 0 and non-null data, passing the
        // raw json along with the parsed object; AppInfoReadyEvent follows in every case, so a
        // failed module request never stops startup.
        RequestManager.getInstance(this).get("https://api.shop.example/shop/api/appinfo/GetMeModuleV5", CommonParams.buildParamsWithVersion(this),
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        MeModuleV5 meModuleV5 = null;
                        try {
                            meModuleV5 = new com.google.gson.Gson().fromJson(json, MeModuleV5.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (meModuleV5 != null && meModuleV5.data != null && meModuleV5.code == 0) {
                            MeFragmentModuleUtils.setMeModule(DownThemeServiceV2.this, meModuleV5, json);
                        }
                        EventBus.getDefault().post(new AppInfoReadyEvent());
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String urlpath) {
                        EventBus.getDefault().post(new AppInfoReadyEvent());
                    }
                });

    }

    /**
     * Fallback when the combined request returns no options: it resolves a language, then requests
     * translations and currencies in parallel. loadCurrencyList leads on to loadTheme and
     * fetchMeModule, so AppInfoReadyEvent can arrive from both the translation chain and the theme
     * chain.
     */
    public void loadLanguageList() {
        new AllRequestUtils2().getLanguageList(this, new AllRequestUtils2.RequestCallBack<Language>() {

            @Override
            public void successListener(boolean isyes, Language language) {

                String curlangauge = new AppAreaUtils().getLanguage(DownThemeServiceV2.this);
                if (isyes) {
                    // A choice is required only when no language is saved and more than one is
                    // offered; otherwise one is picked here. Example: nothing saved with three
                    // languages posts LanguageHolder for the user, while a saved flag that is
                    // still listed is reused.
                    if (!TextUtils.isEmpty(curlangauge) || language.data.size() <= 1) {
                        // With nothing saved and a single option, that option is stored first; the
                        // loop below compares against the empty value read earlier, so unless that
                        // entry's Flag is also empty, the same language is stored again at the
                        // fallback.
                        if (TextUtils.isEmpty(curlangauge) && language.data.size() == 1) {
                            new AppAreaUtils().setSettingLanguage(DownThemeServiceV2.this, language.data.get(0));
                        }

                        // A saved flag that is still listed is refreshed with the server's entry,
                        // and a saved flag that is no longer offered is replaced by the first
                        // entry.
                        for (int i = 0; i < language.data.size(); i++) {
                            if (TextUtils.equals(curlangauge, language.data.get(i).Flag)) {
                                new AppAreaUtils().setSettingLanguage(DownThemeServiceV2.this, language.data.get(i));
                                loadTranslations();
                                loadCurrencyList();
                                return;
                            }
                        }
                        new AppAreaUtils().setSettingLanguage(DownThemeServiceV2.this, language.data.get(0));
                        loadTranslations();
                        loadCurrencyList();

                    } else {
                        EventBus.getDefault().post(new LanguageHolder(language));
                    }
                } else {

                    // With isyes false there is no list to choose from, so startup continues only
                    // if some language is already saved; unlike failListener, this path does not
                    // check the local translation database.
                    if (!TextUtils.isEmpty(new AppAreaUtils().getLanguage(DownThemeServiceV2.this))) {
                        loadTranslations();
                        loadCurrencyList();
                    } else {
                        EventBus.getDefault().post(new ExitPromptEvent());
                    }
                }
            }

            @Override
            public void failListener() {
                if (!TextUtils.isEmpty(new AppAreaUtils().getLanguage(DownThemeServiceV2.this)) && LanguageDaoUtils.hasLanguage(DownThemeServiceV2.this)) {
                    loadTranslations();
                    loadCurrencyList();
                } else {
                    EventBus.getDefault().post(new ExitPromptEvent());
                    //不执行后续步骤
                }
                LogUtil.verbose("DownThemeService", "获取语言,網絡錯誤！");
            }
        });
    }

    /**
     * 开子线程存储语言数据
     * 若[0]的Content不为空，先更新LastGetTime，再逐条存储Content和Flag都不为空的数据
     * 最后判断数据库中有语言数据则发送就绪事件，否则把时间重置为0
     */

    private void saveLanguages(final LanguageBean languageBean) {
        // Database writes run on a new thread, so the callback returns at once, and the ready or
        // exit event is posted from that thread rather than the caller's.
        new Thread() {
            @Override
            public void run() {
                if (languageBean != null && languageBean.data != null && languageBean.data.list != null && languageBean.data.list.size() > 0) {
                    // The first entry's Content gates the whole batch, including the LastGetTime
                    // update, so a list whose first entry is empty stores nothing even when later
                    // entries have content.
                    if (!TextUtils.isEmpty(languageBean.data.list.get(0).Content)) {
                        ABLESharedPreferencesUtils.setLastTiem(DownThemeServiceV2.this, languageBean.data.LastGetTime);
                        for (int i = 0; i < languageBean.data.list.size(); i++) {
                            if (!TextUtils.isEmpty(languageBean.data.list.get(i).Content) && !TextUtils.isEmpty(languageBean.data.list.get(i).Flag)) {
                                LanguageDaoUtils.addOrUpdateLanguage(DownThemeServiceV2.this, languageBean.data.list.get(i));
                            } else {
                                LogUtil.info("DownThemeService", "有数据为空");
                            }
                        }
                        LogUtil.verbose("DownThemeService", "语言适配,讀入！");
                    }
                }

                LogUtil.verbose("DownThemeService", "语言适配,賦值！");
                // The decision uses the database contents rather than this download, so
                // translations stored by an earlier run still count as ready.
                if (LanguageDaoUtils.hasLanguage(DownThemeServiceV2.this)) {
                    LogUtil.verbose("DownThemeService", "语言适配,賦值成功！");
                    EventBus.getDefault().post(new AppInfoReadyEvent());
                } else {
                    LogUtil.verbose("DownThemeService", "语言适配,賦值失敗！");
                    // Resetting to 0 makes the next loadTranslations send lastgettime 0, as on
                    // first install, instead of a time after which nothing was stored.
                    ABLESharedPreferencesUtils.setLastTiem(DownThemeServiceV2.this, "0");
                    EventBus.getDefault().post(new ExitRequestEvent());
                }
            }
        }.start();
    }
}
