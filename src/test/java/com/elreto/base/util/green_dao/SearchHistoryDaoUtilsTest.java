/*
 * Adds search keywords through SearchHistoryDaoUtils into the application's greenDAO-backed SQLite
 * database and reads them back. It checks that a repeated keyword updates its existing row instead
 * of adding another and that listing puts the newest first.
 */
package com.elreto.base.util.green_dao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elreto.greendao.entity.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The search history goes through the application's greenDAO session (the generated DAOs on the
 * real org.greenrobot.greendao library) into its SQLite database and back.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDaoUtilsTest {

    @Test
    public void keywordsAreStoredOnceAndListedNewestFirst() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SearchHistoryDaoUtils.addSearchHistoryKeyword(activity, "shoes");
        // The 5 ms sleeps give each add a different time, so the newest-first order is decided.
        Thread.sleep(5);
        SearchHistoryDaoUtils.addSearchHistoryKeyword(activity, "bags");
        Thread.sleep(5);
        // searching an old keyword again moves it to the top instead of adding a row
        SearchHistoryDaoUtils.addSearchHistoryKeyword(activity, "shoes");

        List<SearchHistory> history = SearchHistoryDaoUtils.querySqlAll(activity);
        // Two rows, not three: the second "shoes" reused its row.
        assertEquals(2, history.size());
        assertEquals("shoes", history.get(0).getKeyword());
        assertEquals("bags", history.get(1).getKeyword());
        // A lookup by keyword finds exactly one "bags" row.
        assertEquals(1, SearchHistoryDaoUtils.querySqlByKeyword(activity, "bags").size());
    }
}
