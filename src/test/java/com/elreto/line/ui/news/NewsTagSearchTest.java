/*
 * Launches the app fresh, opens the news tab, then its search screen, taps the second tag in the
 * first row of tags and checks the listed articles against the shop server rule's data. Each step
 * waits through the shared AppDriver before looking up the next screen's views. The steps must
 * therefore run in this order, because a view is only found once the driver reports its screen as
 * current.
 */
package com.elreto.line.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The news tab's tag search, walked from the launcher: the app sends the tag unencoded in its
 * query, as the shop's server reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTagSearchTest {
    /**
     * The server rule is set up for each test; the article ids asserted at the end come from its
     * data.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final AppDriver driver = new AppDriver();

    @Test
    public void aTappedTagListsItsArticles() throws Exception {
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(RuntimeEnvironment.getApplication());
        // The news tab's position is the index of the first module of type NEWS in the app info.
        // Both the tab bar's children and the fragment switcher's tab stacks are indexed by it.
        // With no NEWS module, the loop runs past the list and get throws.
        int news = 0;
        while (!"NEWS".equals(appInfo.data.modules.get(news).type)) {
            news++;
        }
        ((ViewGroup) home.findViewById(R.id.main_layoutGroup)).getChildAt(news).findViewById(R.id.view_layout).performClick();
        // Lets the app run for 500 ms with no condition, so the tab switch completes before its
        // fragment is read.
        driver.run(500, null);
        // The first fragment in the news tab's stack is its root page, which holds the search
        // button.
        home.fragmentSwitcher.tabStacks.get(news).fragments.get(0).getView().findViewById(R.id.top_news_search).performClick();
        assertTrue("search opens", driver.run(10000, () -> driver.current() instanceof NewsSearchActivity));
        final Activity search = driver.current();
        final ViewGroup tags = search.findViewById(R.id.search_label_layout);
        // The first row must hold exactly two tag views before the second one can be tapped.
        assertTrue("the tags show", driver.run(10000, () -> tags.getChildCount() > 0
                && ((ViewGroup) tags.getChildAt(0)).getChildCount() == 2));

        // the second tag, "Travel"
        ((ViewGroup) tags.getChildAt(0)).getChildAt(1).performClick();
        assertTrue("results open", driver.run(10000, () -> driver.current() instanceof NewsSearchResultActivity));
        final ListView articles = driver.current().findViewById(R.id.news_lv);
        assertTrue("the tag's articles are listed", driver.run(20000, () -> articles.getAdapter() != null
                && articles.getAdapter().getCount() > 0));
        // The wait above only proves the list is not empty; these checks pin down the exact count
        // and the server's order, 301 then 303.
        assertEquals(2, articles.getAdapter().getCount());
        assertEquals("301", ((NewsResponseBean.NewsItemBean) articles.getAdapter().getItem(0)).id);
        assertEquals("303", ((NewsResponseBean.NewsItemBean) articles.getAdapter().getItem(1)).id);
    }
}
