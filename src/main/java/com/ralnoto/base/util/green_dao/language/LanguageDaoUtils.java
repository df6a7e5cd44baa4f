/*
 * Static helpers over the LanguageTab table, which reach the DAO session and database through the
 * application object, so the Activity passed in must belong to an ABLEBaseApplication. Rows can be
 * read back as a cursor sorted by flag or inserted one at a time. setAppConstants copies stored
 * texts into the shared AppConstants map, keyed by each entry of AppConstants.appStr, then posts a
 * ChangeLanguageEvent on the default EventBus.
 */
package com.ralnoto.base.util.green_dao.language;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralnoto.base.app.ABLEBaseApplication;
import com.ralnoto.base.eventbus.ChangeLanguageEvent;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.greendao.LanguageTabDao;
import com.ralnoto.greendao.bean.LanguageTab;

import de.greenrobot.dao.query.Query;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LanguageDaoUtils {

	public static Cursor getDaoCursor1(Activity activity) {
		// COLLATE LOCALIZED sorts flags by the device locale's rules rather than by raw byte
		// order.
		String orderBy = LanguageTabDao.Properties.Flag.columnName+ " COLLATE LOCALIZED ASC";
		return getDb(activity).query(getNoteDao(activity).getTablename(), getNoteDao(activity).getAllColumns(), null, null,
				null, null, orderBy);
	}

	private static LanguageTabDao getNoteDao(Activity activity) {
		return ((ABLEBaseApplication) activity.getApplicationContext())
				.getDaoSession().getLanguageTabDao();
	}

	private static SQLiteDatabase getDb(Activity activity) {
		return ((ABLEBaseApplication) activity.getApplicationContext()).getDb();
	}

	public static void addNote(Activity activity, String flag, String content,
			Cursor cursor, Date date) {
		LanguageTab note = new LanguageTab(null, flag, content, date);
		getNoteDao(activity).insert(note);
		// The cursor must not be null, because the row is already inserted by the time it is
		// requeried; requery reloads it so the new row shows.
		cursor.requery();
	}

	public static boolean setAppConstants(Activity activity) {
		// For each key only the first matching row's content is stored. A key with no row leaves
		// any earlier value in the map as it was.
		for (int i = 0; i < AppConstants.appStr.length; i++) {
			Query<LanguageTab> query = getNoteDao(activity).queryBuilder()
					.where(LanguageTabDao.Properties.Flag.eq(AppConstants.appStr[i])).build();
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
		EventBus.getDefault().post(new ChangeLanguageEvent());
		// The result depends only on the first key in appStr. It is true when that key's text is
		// non-empty, even if the text was left from an earlier call.
		return !TextUtils.isEmpty(AppConstants.appStrMap
				.get(AppConstants.appStr[0]));
	}
}
