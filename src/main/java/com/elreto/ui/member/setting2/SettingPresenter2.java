/*
 * Drives the settings-screen dialogs: currency, area and language pickers, a content list and a
 * logout confirmation. Each entry point fetches data through AllRequestUtils2 or RequestManager,
 * shows a single-choice AlertDialog, persists the pick through AppAreaUtils and reports it back
 * through the SettingView. Currency and language lists are cached in fields after the first
 * successful fetch. An area or language pick then runs refreshTranslations, which chains three
 * requests, stores their results, posts EventBus events and finishes the activity. Logout clears
 * member and beacon data, signs out of Facebook and finishes the activity.
 */
package com.elreto.ui.member.setting2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.elreto.base.event.AppInfoReadyEvent;
import com.elreto.base.event.CurrencyChangeEvent;
import com.elreto.base.event.LanguageChangeEvent;
import com.elreto.base.event.StartPicReadyEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.MeModuleV5;
import com.elreto.base.model.setting.CurrencyBean;
import com.elreto.base.model.setting.Language;
import com.elreto.base.model.setting.LanguageBean;
import com.elreto.base.model.setting.LanguageCurrencyBean;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.model.setting.SettingBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.server.AddDeviceService;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MeFragmentModuleUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.ThreadRipper;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.base.util.green_dao.BeaconDataDaoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.StartPicSaveUtils;
import com.elreto.ui.member.R;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 设置页面的业务处理
 */
public class SettingPresenter2 implements SettingPresenter {

    /**
     * Filled after the first successful currency fetch and never cleared, so later calls skip the
     * request; a cached bean whose data list is empty still counts as present and yields an empty
     * picker.
     */
    private CurrencyBean currency;

    /**
     * Language list cache, filled and reused by loadCountryOptions under the same rule as the
     * currency cache.
     */
    private Language language;

    /**
     * Shows the currency picker, requesting the list first only when nothing usable is cached.
     */
    @Override
    public void attachView(final Activity activity, final SettingView view) {
        //如果存在币种列表，直接调用弹框
        if (currency != null && currency.data != null) {
            showCurrencyDialog(activity, view);
            return;
        }

        // The progress dialog is dismissed first in both callbacks, so it never outlives the
        // request.
        DiaLogUtils.showProgress(activity, false);

        new AllRequestUtils2().getCurrencyList(activity, new AllRequestUtils2.RequestCallBack<CurrencyBean>() {
            @Override
            public void successListener(boolean isSuccess, CurrencyBean bean) {
                DiaLogUtils.dismissProgress();
                // When the request reports isSuccess false, the progress closes but no dialog or
                // toast appears and the cache stays empty, so the next call retries the request.
                if (isSuccess) {
                    currency = bean;

                    showCurrencyDialog(activity, view);
                }
            }

            @Override
            public void failListener() {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * 显示币种选择框
     */
    private void showCurrencyDialog(final Activity activity, final SettingView view) {
        // Requires currency and currency.data to be non-null; both callers check this before
        // calling.
        String strCurrency = new AppAreaUtils().getCurrency(activity);

        // Stays 0 when the stored currency matches no Flag, so the first entry is preselected; if
        // several match, the last one wins. Example: Flags A, B, C with stored B gives index 1.
        int defaultCurrencyIndex = 0;

        String[] items = new String[currency.data.size()];
        for (int i = 0; i < currency.data.size(); i++) {
            items[i] = currency.data.get(i).Flag;

            if (strCurrency.equals(currency.data.get(i).Flag)) {
                defaultCurrencyIndex = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogAppTheme);

        builder.setSingleChoiceItems(items, defaultCurrencyIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes currency.data directly because items was built from it in the same
                // order.
                String code = currency.data.get(which).Flag;

                // The choice is stored before the view is told and before CurrencyChangeEvent is
                // posted, so the new setting is already saved when either runs.
                new AppAreaUtils().setSettingCurrency(activity, currency.data.get(which));

                if (view != null) {
                    // showFailure is the view method the controller forwards to onCurrencyChanged,
                    // so this passes the chosen Flag on as the new currency.
                    view.showFailure(code);
                }

                //发送币种切换的通知
                EventBus.getDefault().post(new CurrencyChangeEvent());
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Fetches the language-currency list only to check that it is non-empty; the picker itself
     * reads the area list back from AppAreaUtils.
     */
    @Override
    public void loadIndustryOptions(final Activity activity, final SettingView view) {
        DiaLogUtils.showProgress(activity, false);

        new AllRequestUtils2().getLanguageCurrency(activity, new AllRequestUtils2.RequestCallBack<LanguageCurrencyBean>() {
            @Override
            public void successListener(boolean isSuccess, LanguageCurrencyBean bean) {
                DiaLogUtils.dismissProgress();

                // Any unsuccessful, non-zero-code or empty response reports null to the view,
                // which the controller passes on as onAreaChanged(null).
                if (isSuccess && bean.code == 0 && bean.data != null && bean.data.languageCurrencyList != null && bean.data.languageCurrencyList.size() > 0) {
                    showAreaDialog(activity, view);
                } else {
                    if (view != null) {
                        view.showSuccess(null);
                    }
                }
            }

            @Override
            public void failListener() {
                // A network failure only closes the progress; unlike the currency and language
                // loaders it shows no toast and does not notify the view.
                DiaLogUtils.dismissProgress();
            }
        });
    }

    private void showAreaDialog(final Activity activity, final SettingView view) {
        // The stored area list is validated again here; if it is missing, has a non-zero code or
        // is empty, the method returns without showing anything or calling the view.
        final LanguageCurrencyBean bean = new AppAreaUtils().getArea(activity);
        if (bean != null && bean.code == 0 && bean.data != null && bean.data.languageCurrencyList != null && bean.data.languageCurrencyList.size() > 0) {
            String strArea = new AppAreaUtils().getAreaTitle(activity);

            // Preselection matches on title with the same rule as currency: 0 when nothing
            // matches, last match otherwise.
            int defaultAreaIndex = 0;

            String[] items = new String[bean.data.languageCurrencyList.size()];
            for (int i = 0; i < bean.data.languageCurrencyList.size(); i++) {
                items[i] = bean.data.languageCurrencyList.get(i).title;
                if (strArea.equals(bean.data.languageCurrencyList.get(i).title)) {
                    defaultAreaIndex = i;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogAppTheme);

            builder.setSingleChoiceItems(items, defaultAreaIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Persists the chosen entry, reports its title to the view, closes the picker
                    // and then refreshes translations, which ends by finishing the activity.
                    new AppAreaUtils().setSettingArea(activity, bean.data.languageCurrencyList.get(which));

                    if (view != null) {
                        view.showSuccess(bean.data.languageCurrencyList.get(which).title);
                    }

                    dialog.dismiss();
                    // Runs after dismiss so the picker is gone before the refresh shows its own
                    // progress dialog.
                    refreshTranslations(activity, view);
                }
            });

            builder.create().show();
        }
    }

    /**
     * Same cache-or-fetch pattern as attachView, applied to the language list, including the
     * silent return on isSuccess false and the toast on failure.
     */
    @Override
    public void loadCountryOptions(final Activity activity, final SettingView view) {
        if (language != null && language.data != null) {
            showLanguageDialog(activity, view);
            return;
        }

        DiaLogUtils.showProgress(activity, false);

        new AllRequestUtils2().getLanguageList(activity, new AllRequestUtils2.RequestCallBack<Language>() {
            @Override
            public void successListener(boolean isSuccess, Language bean) {
                DiaLogUtils.dismissProgress();

                if (isSuccess) {
                    language = bean;

                    showLanguageDialog(activity, view);
                }
            }

            @Override
            public void failListener() {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * Items display Name, but preselection compares the stored language with Flag. Example:
     * entries (Name A, Flag a) and (Name B, Flag b) with stored b show A and B and preselect index
     * 1.
     */
    private void showLanguageDialog(final Activity activity, final SettingView view) {
        String strLanguage = new AppAreaUtils().getLanguage(activity);

        int defaultLanguageIndex = 0;

        String[] items = new String[language.data.size()];
        for (int i = 0; i < language.data.size(); i++) {
            items[i] = language.data.get(i).Name;

            if (strLanguage.equals(language.data.get(i).Flag)) {
                defaultLanguageIndex = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogAppTheme);

        builder.setSingleChoiceItems(items, defaultLanguageIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new AppAreaUtils().setSettingLanguage(activity, language.data.get(which));

                if (view != null) {
                    // The view receives the displayed Name, not the Flag, and the controller
                    // forwards it as onLanguageChanged.
                    view.showWarning(language.data.get(which).Name);
                }

                dialog.dismiss();

                // A language change, like an area change, reloads translations, layout and theme
                // before the activity closes.
                refreshTranslations(activity, view);
            }
        });

        builder.create().show();
    }

    /**
     * Runs three requests in a chain: translations, then the MeModule layout, then the theme. The
     * progress dialog shown here is dismissed on the final step or when a request fails. If the
     * MeModule request fails, the dialog is dismissed and the activity is finished.
     */
    private void refreshTranslations(final Activity activity, final SettingView view) {
        // This progress dialog is closed by whichever step ends the chain, on success or failure.
        DiaLogUtils.showProgress(activity, false);

        String url = "https://api.app-service.example/app/api/language/GetTransResult";

        Map<String, String> paramsMap = CommonParams.buildParams(activity);
        // lastgettime is always sent as 0 here; the last-get time saved below is not read by this
        // method.
        paramsMap.put("lastgettime", "0");
        paramsMap.put("rawValue", "0");

        RequestManager.getInstance(activity).get(url, paramsMap, new RequestManager.JsonListener() {
            @Override
            public void xxJson(final String result) {
                // Parsing, storage and the next request are handed to ThreadRipper's pool; every
                // later UI step is posted with runOnUiThread so it runs on the main thread
                // whichever thread the callback arrives on.
                new ThreadRipper().getThreadPool(new ThreadRipper.NewThreadRunnable() {
                    @Override
                    public void run() {
                        LanguageBean bean = null;
                        // A parse failure leaves bean null, which skips storage but still
                        // continues to the MeModule request.
                        try {
                            bean = new Gson().fromJson(result, LanguageBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bean != null && bean.data != null && bean.data.list != null && bean.data.list.size() > 0) {
                            // The last-get time is saved only when the response carries at least
                            // one entry.
                            ABLESharedPreferencesUtils.setLastTiem(activity, bean.data.LastGetTime);//保存语言最后获取时间

                            for (int i = 0; i < bean.data.list.size(); i++) {
                                LanguageBean.LangList lang = bean.data.list.get(i);

                                // Entries with an empty Content or Flag are skipped one by one;
                                // the rest are added or updated in the language store.
                                if (!TextUtils.isEmpty(lang.Content) && !TextUtils.isEmpty(lang.Flag)) {//筛选掉Content和Flag为空的值
                                    LanguageDaoUtils.addOrUpdateLanguage(activity, bean.data.list.get(i));
                                }
                            }
                        }

                        final String url_getMeModuleListV5 = "https://api.app-service.example/app/api/appinfo/GetMeModuleV5";//获取个人中心界面数据;

                        RequestManager.getInstance(activity).get(url_getMeModuleListV5, CommonParams.buildParamsWithVersion(activity), new RequestManager.JsonListener() {
                            @Override
                            public void xxJson(String result) {
                                LogUtil.verbose("tag", "==获取个人中心界面数据==" + result);
                                MeModuleV5 meModuleV5 = null;
                                try {

                                    Gson gson = new Gson();
                                    meModuleV5 = gson.fromJson(result, MeModuleV5.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The layout is saved only for code 0 with non-null data;
                                // otherwise the chain continues without saving anything.
                                if (meModuleV5 != null && meModuleV5.data != null && meModuleV5.code == 0) {
                                    MeFragmentModuleUtils.setMeModule(activity, meModuleV5, result);//保存个人中心界面状态
                                }
                                if (!TextUtils.equals("461", "103")) {
                                    String url = "https://api.app-service.example/app/api/appinfo/getThemeV5";
                                    RequestManager.getInstance(activity).get(url, CommonParams.buildParamsWithVersion(activity), new RequestManager.JsonListener() {
                                        @Override
                                        public void xxJson(String result) {
                                            Log.v("URL_getTheme", "URL_getTheme: " + result);
                                            LogoBeanV5 beanV5 = null;
                                            try {
                                                Gson gson = new GsonUtils().getGson();
                                                beanV5 = gson.fromJson(result, LogoBeanV5.class);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // Theme info is stored only when there are at least
                                            // two modules; the start picture is downloaded only
                                            // when, in addition, the ad image list is non-empty.
                                            if (beanV5 != null && beanV5.data != null && beanV5.data.modules != null && beanV5.data.modules.size() >= 2) {
                                                AppInfoUtils.setAppInfo(activity, beanV5);

                                                if (beanV5.data.adImageList != null && beanV5.data.adImageList.size() > 0) {
                                                    StartPicSaveUtils.downStartPic(activity);
                                                }
                                            }

                                            // Both ready events are posted whether or not the
                                            // theme was stored, and the failure path posts them
                                            // too, so subscribers receive them on either outcome.
                                            EventBus.getDefault().post(new StartPicReadyEvent());
                                            EventBus.getDefault().post(new AppInfoReadyEvent());

                                            // Common ending for every path after a translations
                                            // response: close progress, call hideProgress
                                            // (forwarded as onExitComplete), post
                                            // LanguageChangeEvent, then finish the activity.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DiaLogUtils.dismissProgress();
                                                    if (view != null) {
                                                        view.hideProgress();
                                                    }
                                                    EventBus.getDefault().post(new LanguageChangeEvent());
                                                    activity.finish();
                                                }
                                            });
                                        }
                                    }, new RequestManager.FailureListener() {
                                        @Override
                                        public void failUrl(String error) {
                                            // Same ending as the success path, only without
                                            // storing any theme data.
                                            EventBus.getDefault().post(new StartPicReadyEvent());
                                            EventBus.getDefault().post(new AppInfoReadyEvent());
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DiaLogUtils.dismissProgress();

                                                    if (view != null) {
                                                        view.hideProgress();
                                                    }
                                                    EventBus.getDefault().post(new LanguageChangeEvent());
                                                    activity.finish();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            DiaLogUtils.dismissProgress();
                                            if (view != null) {
                                                view.hideProgress();
                                            }
                                            EventBus.getDefault().post(new LanguageChangeEvent());
                                            activity.finish();
                                        }
                                    });
                                }


                                // Runs right after the theme request is queued, without waiting
                                // for its response, and only when a MeModule response arrived, not
                                // when that request failed.
                                activity.startService(new Intent(activity, AddDeviceService.class));
                            }
                        }, new RequestManager.FailureListener() {
                            @Override
                            public void failUrl(String error) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DiaLogUtils.dismissProgress();
                                        if (view != null) {
                                            view.hideProgress();
                                        }
                                        EventBus.getDefault().post(new LanguageChangeEvent());
                                        activity.finish();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                // A failed translations request only closes the progress: the view is not told, no
                // LanguageChangeEvent is posted and the activity stays open, although the picked
                // area or language was already saved.
                DiaLogUtils.dismissProgress();
            }
        });
    }

    /**
     * Loads the content list with no progress dialog and no caching; each call makes a fresh
     * request.
     */
    @Override
    public void loadPickupOptions(final Activity activity, final SettingView view) {
        String url = "https://api.app-service.example/app/api/Content/GetList";

        Map<String, String> paramsMap = CommonParams.buildParams(activity);

        RequestManager.getInstance(activity).get(url, paramsMap, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                com.google.gson.Gson gson = new com.google.gson.Gson();

                SettingBean bean = null;
                try {
                    bean = gson.fromJson(result, SettingBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unparseable or empty responses are dropped silently; the view is called only
                // when at least one entry is present.
                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    if (view != null) {
                        view.showSetting(bean);
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                // A network failure shows a toast and does not notify the view.
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * Shows the logout confirmation; the negative button only closes the dialog and leaves all
     * state untouched.
     */
    @Override
    public void loadSettings(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(LanguageDaoUtils.getStrByFlag(activity, "prompt"));
        builder.setMessage(LanguageDaoUtils.getStrByFlag(activity, "ExitTheCurrentAccount"));
        builder.setNegativeButton(LanguageDaoUtils.getStrByFlag(activity, "cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(LanguageDaoUtils.getStrByFlag(activity, "confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Member data and beacon records are cleared first, so the empty
                // StringValueHolder2 event is posted after that state is gone.
                MemberInfoUtilsV5.exit(activity);
                BeaconDataDaoUtils.delectAll(activity);

                EventBus.getDefault().post(new StringValueHolder2(""));

                // AddDeviceService is started after logout, as refreshTranslations also does after
                // a MeModule response.
                activity.startService(new Intent(activity, AddDeviceService.class));

                // Facebook sign-out is wrapped in a catch so an exception there still lets the
                // activity finish below.
                try {
                    //清除facebook的登陆状态
                    LoginManager.getInstance().logOut();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.finish();
            }
        });
        builder.create().show();
    }
}
