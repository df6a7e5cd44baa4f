/*
 * Caches translated UI strings in the greenDAO LanguageTab table, keyed by a flag.
 * addOrUpdateLanguage writes server entries as an upsert on the flag, getStrByFlag looks a flag up
 * and falls back to the flag itself when nothing is stored, and hasLanguage checks two known flags
 * to tell whether a language pack has been saved. Each call fetches the DAO through the
 * application's DAO session.
 */
package com.elreto.base.util.green_dao.language;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.model.setting.LanguageBean;
import com.elreto.greendao.LanguageTabDao;
import com.elreto.greendao.entity.LanguageTab;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class LanguageDaoUtils {
    private static LanguageTabDao getNoteDao(Context context) {
        return ((ABLEBaseApplication) context.getApplicationContext()).getDaoSession().getLanguageTabDao();
    }

    /**
     * Inserts without looking for an existing flag, so it can leave several rows with the same
     * flag; lookups then use whichever row the query returns first.
     */
    public static void addNote(Activity context, String flag, String value, Date date) {
        LanguageTab note = new LanguageTab(null, flag, value, date);
        getNoteDao(context).insert(note);
    }

    public static void addOrUpdateLanguage(Context context, LanguageBean.LangList langList) {
        List listGoods = queryStrByFlag(context, langList.Flag);
        // An existing flag keeps its row: only the first match gets the new Content and the
        // current update date.
        if (listGoods != null && listGoods.size() > 0) {
            LanguageTab languageTab = (LanguageTab) listGoods.get(0);
            languageTab.setUpdateDate(new Date());
            languageTab.setValue(langList.Content);
            getNoteDao(context).update(languageTab);
        } else {
            LanguageTab languageTab = new LanguageTab(null, langList.Flag, langList.Content, new Date());
            getNoteDao(context).insert(languageTab);
        }
    }

    //查询语言配置
    private static List queryStrByFlag(Context context, String flag) {
        LanguageTabDao shoppingCartDao = getNoteDao(context);
        QueryBuilder<LanguageTab> shoppingCartQueryBuilder = shoppingCartDao.queryBuilder();
        shoppingCartQueryBuilder.where(LanguageTabDao.Properties.Flag.eq(flag));
        return shoppingCartQueryBuilder.build().list();
    }

    //根据语言标签  查询 语言
    public static String getStrByFlag(Context context, String flag) {
        LanguageTabDao languageTabDao = getNoteDao(context);
        QueryBuilder<LanguageTab> languageTabQueryBuilder = languageTabDao.queryBuilder();
        languageTabQueryBuilder.where(LanguageTabDao.Properties.Flag.eq(flag));
        List<LanguageTab> languageTabList = languageTabQueryBuilder.build().list();
        // Outcomes: no row returns the flag, so a missing "home" shows as "home"; a row with an
        // empty value returns ""; an exception while reading returns the flag.
        if (languageTabList.size() > 0) {
            try {
                LanguageTab languageTab = languageTabList.get(0);
                if (TextUtils.isEmpty(languageTab.getValue()))
                    return "";
                else
                    return languageTab.getValue();
            } catch (Exception e) {
                e.printStackTrace();
                return flag;
            }
        } else return flag;
    }

    public static String getStrByFlag(String flag) {
        // Uses the static ABLEBaseApplication.instance in place of a Context.
        return getStrByFlag(ABLEBaseApplication.instance, flag);
    }

    /**
     * Same lookup as getStrByFlag, but every miss yields "", so a missing flag can't be mistaken
     * for a stored value.
     */
    private static String getStrByFlagForHasLanguage(Context context, String flag) {
        LanguageTabDao languageTabDao = getNoteDao(context);
        QueryBuilder<LanguageTab> languageTabQueryBuilder = languageTabDao.queryBuilder();
        languageTabQueryBuilder.where(LanguageTabDao.Properties.Flag.eq(flag));
        List<LanguageTab> languageTabList = languageTabQueryBuilder.build().list();
        if (languageTabList.size() > 0) {
            try {
                LanguageTab languageTab = languageTabList.get(0);
                if (TextUtils.isEmpty(languageTab.getValue()))
                    return "";
                else
                    return languageTab.getValue();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else return "";
    }

    /**
     * True only when both "home" and "PleaseEnterKeyWords" have non-empty stored values; the
     * second lookup runs only if the first passes.
     */
    public static boolean hasLanguage(Context context) {
        String key = getStrByFlagForHasLanguage(context, "home");
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String key1 = getStrByFlagForHasLanguage(context, "PleaseEnterKeyWords");
        if (TextUtils.isEmpty(key1)) {
            return false;
        } else {
            return true;
        }
    }
}
