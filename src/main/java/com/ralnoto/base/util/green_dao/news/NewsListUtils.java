/*
 * Stores, lists, looks up and deletes News rows through the DAO session of the ABLEBaseApplication
 * behind the context. The full table is exposed as a cursor ordered by title. addNews converts a
 * server item into a row, and querySqlByMsgId finds rows by the server id that addNews stored.
 */
package com.ralnoto.base.util.green_dao.news;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnoto.base.app.ABLEBaseApplication;
import com.ralnoto.base.model.setting.NewsBean;
import com.ralnoto.base.util.DateUtils;
import com.ralnoto.greendao.NewsDao;
import com.ralnoto.greendao.bean.News;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

public class NewsListUtils {

	public static Cursor getDaoCursor(Context activity) {
		String orderBy = NewsDao.Properties.Title.columnName
				+ " COLLATE LOCALIZED ASC";
		return getDb(activity).query(getNoteDao(activity).getTablename(),
				getNoteDao(activity).getAllColumns(), null, null, null, null,
				orderBy);
	}

	private static NewsDao getNoteDao(Context activity) {
		return ((ABLEBaseApplication) activity.getApplicationContext())
				.getDaoSession().getNewsDao();
	}

	private static SQLiteDatabase getDb(Context activity) {
		return ((ABLEBaseApplication) activity.getApplicationContext()).getDb();
	}

	public static void addNews(Context activity, Cursor cursor, NewsBean.NewsItems news) {
		// news.Id is parsed as a long, so a non-numeric id throws NumberFormatException before
		// anything is inserted. Createdate is kept both as text and as a Date produced by
		// DateUtils.strToDate.
		News note = new News(null, Long.valueOf(news.Id), news.Imageurl, news.Title,
				news.Createdate, news.contentUrl,
				DateUtils.strToDate(news.Createdate));
		getNoteDao(activity).insert(note);
		// With no cursor supplied a fresh one is opened, requeried and closed, which refreshes
		// no existing view.
		if (cursor == null) {
			Cursor fresh = getDaoCursor(activity);
			fresh.requery();
			fresh.close();
		} else {
			cursor.requery();
		}
	}


	public static void deleteNews(Context activity, News note) {
		// greenDAO deletes by the entity's primary key, so note should be a row loaded from this
		// table.
		getNoteDao(activity).delete(note);
	}

	public static List<News> querySqlByMsgId(Context activity, long messageID) {
		// NewsId holds the server id set in addNews, not the greenDAO row key.
		Query<News> query = getNoteDao(activity).queryBuilder()
				.where(NewsDao.Properties.NewsId.eq(messageID)).build();
		List<News> list = query.list();
		// When nothing matches, the caller gets a fresh empty list.
		if(list.size() > 0){
			return list;
		}else{
			return new ArrayList<News>();
		}
	}

}
