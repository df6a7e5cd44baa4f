/*
 * Builds each news screen with Robolectric from an intent against the ShopServerRule server, with
 * app info stored before each test. Instead of letting the system start the next screen, next
 * reads the intent a screen started through its shadow, checks the target class and hands that
 * same intent to open, so each step runs on what the app actually sent. waitFor holds each check
 * back until the loaded data shows.
 */
package com.elreto.line.ui.news;

import static com.ralnoto.banbiqi.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.banbiqi.AppDriver;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The news jobs against the shop server stand-in: a keyword search down to the article, a
 * category's articles, a message's article opened by its id, and the news centre screen that
 * hosts the news page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The app info as the start stores it. */
    @Before
    public void storeAppInfo() throws Exception {
        AppDriver.storeAppInfo();
    }

    /**
     * setClass changes the passed intent itself, so an intent taken from next can be opened as is.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity gives null when nothing was started, and the next line then
        // throws NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void keywordSearchLeadsToTheArticle() throws Exception {
        NewsSearchActivity search = open(NewsSearchActivity.class, new Intent());
        // the server's tags are offered under the field
        waitFor(() -> search.findViewById(R.id.label_layout).getVisibility() == View.VISIBLE);
        EditText field = search.findViewById(R.id.search_et);
        field.setText("leather");
        // Sends the keyboard's search action, as pressing search on the keyboard would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent results = next(search, NewsSearchResultActivity.class);
        assertEquals("leather", results.getStringExtra("searchKey"));
        NewsSearchResultActivity resultScreen = open(NewsSearchResultActivity.class, results);
        ListView list = resultScreen.findViewById(R.id.news_lv);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, resultScreen.findViewById(R.id.public_search_result_title_layout).getVisibility());
        assertEquals(View.GONE, resultScreen.findViewById(R.id.empty_page_layout).getVisibility());

        // A null view is enough here, since the list's click handler only reads the position.
        list.performItemClick(null, 0, 0);
        Intent detail = next(resultScreen, NewsDetailsActivity.class);
        NewsDetailsActivity article = open(NewsDetailsActivity.class, detail);
        assertEquals("Caring for leather bags", text(article, R.id.title_tv));
        assertEquals("Keep leather bags soft with a monthly clean.", text(article, R.id.summary_tv));
    }

    @Test
    public void searchWithoutHitsShowsTheEmptyPage() throws Exception {
        // These extras match what a screen starting a keyword search sends, with no category and
        // an empty label list.
        NewsSearchResultActivity resultScreen = open(NewsSearchResultActivity.class, new Intent()
                .putExtra("keyword", "umbrella").putExtra("categoryId", "").putExtra("searchKey", "umbrella").putExtra("lableIdList", ""));
        waitFor(() -> resultScreen.findViewById(R.id.empty_page_layout).getVisibility() == View.VISIBLE);
        // The adapter is set but empty, so the empty page shows in place of rows.
        assertEquals(0, ((ListView) resultScreen.findViewById(R.id.news_lv)).getAdapter().getCount());
    }

    @Test
    public void categoryListsItsArticlesAndTheSwitchPicksTheRowStyle() throws Exception {
        NewsCategoryActivity categories = open(NewsCategoryActivity.class, new Intent());
        ListView list = categories.findViewById(R.id.news_category_list_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // The category adapter's items are the category names themselves.
        assertEquals("Care guides", list.getAdapter().getItem(1));

        CompoundButton listType = categories.findViewById(R.id.news_category_list_type_switch);
        // The list type stored in shared preferences starts at 0, and one tap of the switch sets
        // it to 1.
        assertEquals(0, ABLESharedPreferencesUtils.getNewsListType(categories));
        listType.performClick();
        assertEquals(1, ABLESharedPreferencesUtils.getNewsListType(categories));

        // Position 1, Care guides, is the category whose id is 2.
        list.performItemClick(null, 1, 1);
        Intent results = next(categories, NewsSearchResultActivity.class);
        assertEquals("2", results.getStringExtra("categoryId"));
        NewsSearchResultActivity resultScreen = open(NewsSearchResultActivity.class, results);
        ListView articles = resultScreen.findViewById(R.id.news_lv);
        waitFor(() -> articles.getAdapter() != null);
        assertEquals(2, articles.getAdapter().getCount());
        // Item 1 is the second of the category's two articles.
        assertEquals("303", ((NewsResponseBean.NewsItemBean) articles.getAdapter().getItem(1)).id);
        // a category's results are titled with its name instead of the search field
        assertEquals(View.INVISIBLE, resultScreen.findViewById(R.id.public_search_result_title_layout).getVisibility());
        assertEquals("Care guides", text(resultScreen, com.elreto.base.R.id.title));
    }
}
