/*
 * Stores news items in the greenDAO News table and exposes a raw SQLite cursor over it sorted by
 * Title. querySqlByMsgId lets a caller see whether a message id is already stored, since addNews
 * itself inserts without checking; each insert then refreshes a cursor.
 */
package com.elreto.base.util.green_dao.news;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.model.setting.NewsBean;
import com.elreto.base.util.ABLEDateUtils;
import com.elreto.greendao.NewsDao;
import com.elreto.greendao.entity.News;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class NewsListUtils {
    private static SQLiteDatabase getDb(Context context) {
        return ((ABLEBaseApplication) context.getApplicationContext()).getDatabase();
    }

    private static NewsDao getNoteDao(Context context) {
        return ((ABLEBaseApplication) context.getApplicationContext()).getDaoSession().getNewsDao();
    }

    /**
     * Title ordering uses SQLite's LOCALIZED collation, ascending; the returned cursor must be
     * closed by the caller.
     */
    public static Cursor getDaoCursor(Context context) {
        String sql = NewsDao.Properties.Title.columnName + " COLLATE LOCALIZED ASC";
        SQLiteDatabase database = getDb(context);
        String tablename = getNoteDao(context).getTablename();
        String[] allColumns = getNoteDao(context).getAllColumns();
        Cursor cursor = database.query(tablename, allColumns, null, null, null, null, sql);
        return cursor;
    }

    //查询本地是否已经存在此条消息
    public static List<News> querySqlByMsgId(Context context, long msgId) {
        NewsDao mNoteDao = getNoteDao(context);
        QueryBuilder<News> mQueryBuilder = mNoteDao.queryBuilder();
        // Matches the NewsId column rather than the row's own key.
        mQueryBuilder.where(NewsDao.Properties.NewsId.eq(msgId));
        List<News> mList = mQueryBuilder.build().list();
        if (mList.size() > 0) return mList;
        return new ArrayList<>();
    }

    public static void addNews(Context context, Cursor cursor, NewsBean.NewsItems items) {
        // Createdate is stored twice: as the raw string and as a Date parsed by
        // ABLEDateUtils.strToDate.
        News news = new News(null, items.Id, items.Imageurl, items.Title,
                items.Createdate, items.contentUrl, ABLEDateUtils.strToDate(items.Createdate));
        getNoteDao(context).insert(news);
        // A null cursor causes a throwaway cursor to be opened, requeried and closed; a given
        // cursor is refreshed in place.
        if (cursor == null) {
            Cursor daoCursor = getDaoCursor(context);
            daoCursor.requery();
            daoCursor.close();
        } else {
            cursor.requery();
        }
    }

    public static void deleteNews(Context context, News news) {
        // greenDAO deletes by the entity's key, so the News object should be one loaded from this
        // table.
        getNoteDao(context).delete(news);
    }
}
