/*
 * Inserts TransactionNews rows from separate field values and exposes the table as a cursor
 * ordered by member id. The DAO session and database come from the ABLEBaseApplication behind the
 * context. After each insert, the caller's cursor is requeried, or a temporary one when the caller
 * passes none.
 */
package com.ralnoto.base.util.green_dao.news;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnoto.base.app.ABLEBaseApplication;
import com.ralnoto.greendao.TransactionNewsDao;
import com.ralnoto.greendao.bean.TransactionNews;

import java.util.Date;

public class TransactionNewsDaoUtils {

	private static TransactionNewsDao getNoteDao(Context context) {
		return ((ABLEBaseApplication) context.getApplicationContext())
				.getDaoSession().getTransactionNewsDao();
	}

	private static SQLiteDatabase getDb(Context context) {
		return ((ABLEBaseApplication) context.getApplicationContext()).getDb();
	}

	public static Cursor getDaoCursor(Context context) {
		String orderBy = TransactionNewsDao.Properties.MemberId.columnName
				+ " COLLATE LOCALIZED ASC";
		return getDb(context).query(getNoteDao(context).getTablename(),
				getNoteDao(context).getAllColumns(), null, null, null, null,
				orderBy);
	}

	public static void addNewsBean(Context context, long LastGetTime,
								   String MemberId, String Message, String CreateDate, Cursor cursor,
								   Date date) {
		// The null id lets greenDAO assign the key. LastGetTime, CreateDate and date are stored
		// exactly as given, with no parsing or checks.
		TransactionNews note = new TransactionNews(null, LastGetTime, MemberId,
				Message, CreateDate, date);
		getNoteDao(context).insert(note);
		// With no cursor supplied a fresh one is opened, requeried and closed, which
		// refreshes no existing view.
		if (cursor == null) {
			Cursor fresh = getDaoCursor(context);
			fresh.requery();
			fresh.close();
		} else {
			cursor.requery();
		}
	}

}
