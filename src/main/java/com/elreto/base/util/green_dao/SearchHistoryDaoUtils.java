/*
 * Keeps a search-keyword history in the greenDAO SearchHistory table: adding a keyword that is
 * already stored only refreshes its date, while a new keyword gets a new row. Reads return the
 * DAO's list or a new empty ArrayList, never null, and querySqlAll sorts newest first. The DAO is
 * looked up through the application's DAO session on each call.
 */
package com.elreto.base.util.green_dao;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.greendao.SearchHistoryDao;
import com.elreto.greendao.entity.SearchHistory;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述: 获取到数据信息
 */
public class SearchHistoryDaoUtils {
    private static SQLiteDatabase getDb(Context context) {
        return ((ABLEBaseApplication) context.getApplicationContext()).getDatabase();
    }

    private static SearchHistoryDao getNoteDao(Context context) {
        return ((ABLEBaseApplication) context.getApplicationContext()).getDaoSession().getSearchHistoryDao();
    }

    //添加搜索历史关键字
    public static void addSearchHistoryKeyword(Activity context, String keyword) {
        // Null or empty keywords are ignored, so no blank entry is added here.
        if (TextUtils.isEmpty(keyword)) return;
        List<SearchHistory> list = querySqlByKeyword(context, keyword);
        // If several rows share the keyword, only the first one returned has its date refreshed;
        // the others stay as they are.
        if (list.size() > 0) {
            SearchHistory searchHistory = list.get(0);
            searchHistory.setCreatedDate(new Date());
            getNoteDao(context).update(searchHistory);
        } else {
            SearchHistory searchHistory = new SearchHistory(null, keyword, new Date());
            getNoteDao(context).insert(searchHistory);
        }
    }

    //修改值
    public static void updateSearchHistoryKeyword(Activity context, SearchHistory shopping) {
        SearchHistoryDao shoppingCartDao = getNoteDao(context);
        shoppingCartDao.update(shopping);
    }

    //删除
    public static void delectSearchHistoryKeyword(Activity context, SearchHistory shopping) {
        SearchHistoryDao shoppingCartDao = getNoteDao(context);
        // greenDAO deletes by the entity's key, so the object should be one loaded from this
        // table.
        shoppingCartDao.delete(shopping);
    }

    //根据关键字 查询
    public static List<SearchHistory> querySqlByKeyword(Activity context, String keyword) {
        SearchHistoryDao mNoteDao = getNoteDao(context);
        QueryBuilder<SearchHistory> mQueryBuilder = mNoteDao.queryBuilder();
        mQueryBuilder.where(SearchHistoryDao.Properties.Keyword.eq(keyword));
        List<SearchHistory> mList = mQueryBuilder.build().list();
        if (mList.size() > 0) return mList;
        return new ArrayList<>();
    }

    //查询所有
    public static List<SearchHistory> querySqlAll(Activity context) {
        SearchHistoryDao mNoteDao = getNoteDao(context);
        QueryBuilder<SearchHistory> mQueryBuilder = mNoteDao.queryBuilder();
        // Newest first.
        mQueryBuilder.orderDesc(SearchHistoryDao.Properties.Date);
        List<SearchHistory> mList = mQueryBuilder.build().list();
        if (mList.size() > 0) return mList;
        return new ArrayList<>();
    }

    //删除所有
    public static void delectAll(Activity context) {
        // Clears the whole history table in one call.
        getNoteDao(context).deleteAll();
    }
}
