/*
 * Saves coupon messages into the greenDAO CouponNews table and keeps a raw SQLite cursor over that
 * table in step with the inserts. getDaoCursor opens a cursor over all columns, and
 * addCouponNewsBean inserts a row and then requeries a cursor.
 */
package com.elreto.base.util.green_dao.news;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.model.setting.CouponNewsBean;
import com.elreto.greendao.CouponNewsDao;
import com.elreto.greendao.entity.CouponNews;

import java.util.Date;

public class CouponNewsUtil {

    private static SQLiteDatabase getDb(Context context) {
        return ((ABLEBaseApplication) context.getApplicationContext()).getDatabase();
    }

    private static CouponNewsDao getNoteDao(Context context) {
        return ((ABLEBaseApplication) context.getApplicationContext()).getDaoSession().getCouponNewsDao();
    }

    /**
     * Orders rows by MemberId with SQLite's LOCALIZED collation, ascending; the caller owns the
     * returned cursor and must close it.
     */
    public static Cursor getDaoCursor(Context context) {
        String sql = CouponNewsDao.Properties.MemberId.columnName + " COLLATE LOCALIZED ASC";
        SQLiteDatabase database = getDb(context);
        String tablename = getNoteDao(context).getTablename();
        String[] allColumns = getNoteDao(context).getAllColumns();
        Cursor cursor = database.query(tablename, allColumns, null, null, null, null, sql);
        return cursor;
    }

    public static void addCouponNewsBean(Context context, Cursor cursor,
                                         CouponNewsBean.CouponNewsMessages couponNewsMessages) {
        // Fields are copied from the server message as they are, with the current time as the last
        // argument.
        CouponNews newsBeanData = new CouponNews(null,
                couponNewsMessages.SiteId, couponNewsMessages.MemberId,
                couponNewsMessages.IsAll, couponNewsMessages.Type,
                couponNewsMessages.PreferentialNo, couponNewsMessages.Message,
                couponNewsMessages.CreateDate, new Date());
        // The insert runs before any requery, so the refreshed cursor already includes the new
        // row.
        getNoteDao(context).insert(newsBeanData);
        // With no cursor, a new one is opened only to requery and is then closed; otherwise the
        // caller's cursor is refreshed to show the inserted row.
        if (cursor == null) {
            Cursor daoCursor = getDaoCursor(context);
            daoCursor.requery();
            daoCursor.close();
        } else {
            cursor.requery();
        }
    }

}
