/*
 * Inserts CouponNews rows built from server message objects and exposes the table as a cursor
 * ordered by member id. The DAO session and database come from the ABLEBaseApplication behind the
 * given context. Each insert is followed by a requery of the caller's cursor, or of a temporary
 * one when none is given.
 */
package com.ralnoto.base.util.green_dao.news;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnoto.base.app.ABLEBaseApplication;
import com.ralnoto.base.model.setting.CouponNewsBean;
import com.ralnoto.greendao.CouponNewsDao;
import com.ralnoto.greendao.bean.CouponNews;

import java.util.Date;

public class CouponNewsUtil {

	private static CouponNewsDao getNoteDao(Context context) {
		return ((ABLEBaseApplication) context.getApplicationContext())
				.getDaoSession().getCouponNewsDao();
	}

	private static SQLiteDatabase getDb(Context context) {
		return ((ABLEBaseApplication) context.getApplicationContext()).getDb();
	}

	public static Cursor getDaoCursor(Context context) {
		String orderBy = CouponNewsDao.Properties.MemberId.columnName
				+ " COLLATE LOCALIZED ASC";
		return getDb(context).query(getNoteDao(context).getTablename(),
				getNoteDao(context).getAllColumns(), null, null, null, null,
				orderBy);
	}

	public static void addCouponNewsBean(Context context, Cursor cursor,
			CouponNewsBean.CouponNewsMessages messages) {
		// The null id lets greenDAO assign the row key. The last field records the local time of
		// insertion, which is separate from the server's CreateDate.
		CouponNews news = new CouponNews(null, messages.SiteId,
				messages.MemberId, messages.IsAll, messages.Type,
				messages.PreferentialNo, messages.Message,
				messages.CreateDate, new Date());
		getNoteDao(context).insert(news);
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
