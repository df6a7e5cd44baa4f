/*
 * Records transaction notices (user id, order id, total, code and date) in the greenDAO
 * TransactionNews table and keeps a raw SQLite cursor over that table up to date after each
 * insert.
 */
package com.elreto.base.util.green_dao.news;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.greendao.TransactionNewsDao;
import com.elreto.greendao.entity.TransactionNews;

import java.util.Date;

/**
 * 描述: 交易的消息中心
 */
public class TransactionNewsDaoUtils {

    private static SQLiteDatabase getDb(Context context) {
        return ((ABLEBaseApplication) context.getApplicationContext()).getDatabase();
    }

    private static TransactionNewsDao getNoteDao(Context context) {
        return ((ABLEBaseApplication) context.getApplicationContext()).getDaoSession().getTransactionNewsDao();
    }

    /**
     * Reads every column, ordered by MemberId with SQLite's LOCALIZED collation ascending; the
     * caller must close the cursor.
     */
    public static Cursor getDaoCursor(Context context) {
        String sql = TransactionNewsDao.Properties.MemberId.columnName + " COLLATE LOCALIZED ASC";
        SQLiteDatabase database = getDb(context);
        String tablename = getNoteDao(context).getTablename();
        String[] allColumns = getNoteDao(context).getAllColumns();
        Cursor cursor = database.query(tablename, allColumns, null, null, null, null, sql);
        return cursor;
    }

    public static void addNewsBean(Context context, long userId, String orderId,
                                   String orderTotal, String code, Cursor cursor, Date date) {
        // The date is passed in by the caller rather than taken from the clock, unlike the coupon
        // helper.
        final TransactionNews newsBeanData = new TransactionNews(null, userId, orderId,
                orderTotal, code, date);
        // Inserting before the requery means the refreshed cursor already shows this row.
        getNoteDao(context).insert(newsBeanData);
        // A null cursor leads to a new cursor being opened, requeried and then closed;
        // otherwise the caller's cursor is refreshed to include the new row.
        if (cursor == null) {
            Cursor newCursor = getDaoCursor(context);
            newCursor.requery();
            newCursor.close();
        } else {
            cursor.requery();
        }
    }

}
