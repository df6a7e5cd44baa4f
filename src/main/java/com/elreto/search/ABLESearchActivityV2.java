/*
 * Abstract search screen: typing asks the keyword presenter for suggestions, and every way of
 * submitting a search ends in performSearch. These are the editor action, a hot keyword, a history
 * entry and a suggestion. performSearch saves the text to the history database, then either
 * returns it to the caller as an EventBus TextHolder or passes it to the subclass's search.
 * onCreate builds the views, loads the history, registers on EventBus and then asks the presenter
 * for search conditions. The hot keyword panel is built from searchCondition, which the hot list,
 * its click handler and performSearch all share.
 */
package com.elreto.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.elreto.base.adapter.search.HotKeywordAdapter;
import com.elreto.base.event.FocusSearchEvent;
import com.elreto.base.event.KeywordsLoadedEvent;
import com.elreto.base.event.TextHolder;
import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.ui.ABLESearchActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.base.util.green_dao.SearchHistoryDaoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.greendao.entity.SearchHistory;
import com.elreto.search.adapter.HistoryAdapter;
import com.elreto.search.adapter.KeywordAutoAdapter;
import com.elreto.search.keyword.KeywordPresenter;
import com.elreto.search.keyword.KeywordPresenterImpl;
import com.elreto.search.keyword.KeywordView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索頁面
 */
public abstract class ABLESearchActivityV2 extends ABLESearchActivity
        implements View.OnClickListener, KeywordView, OnItemClickListener, OnItemLongClickListener, TextView.OnEditorActionListener, TextWatcher, AbsListView.OnScrollListener {
    /**
     * Null until onConditionLoaded sets it, so performSearch checks for null and the
     * KeywordsLoadedEvent handler ignores events until then; subclasses receive it through search.
     */
    public SearchConditionBean searchCondition;
    private LinearLayout hotLayout;
    private TextView hotSearchTitle;
    private LinearLayout hotSearchLayout;
    private LinearLayout historyLayout;
    private TextView historyTitle;
    private TextView historyDeleteTv;
    private ListView historyListView;
    private FrameLayout keywordListLayout;
    private ListView keywordListView;
    private TextView cancelTv;
    private EditText searchEditText;
    /**
     * A snapshot from the database that each refreshHistory call replaces; the history click
     * handlers index into it by row position, so it must match what historyAdapter shows.
     */
    private List<SearchHistory> historyList;
    private HistoryAdapter historyAdapter;
    /**
     * The latest suggestions from the presenter, used by keywordItemClickListener; these are
     * separate from the hot keywords in searchCondition.
     */
    private String[] keywords;
    private KeywordAutoAdapter keywordAdapter;
    private KeywordPresenter presenter;
    /**
     * Read from the "search_type" extra in initView; the value "classify_search" makes
     * performSearch return the text to the caller instead of searching here.
     */
    private String searchType;

    /**
     * 启动搜索
     *
     * @param keyword         关键字
     * @param searchCondition 搜索条件
     */
    public abstract void search(String keyword, SearchConditionBean searchCondition);

    @Override
    public void onEdgeTouch() {
        ABLEStaticUtils.closeSoftInput(this);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any editor action triggers a search, not only the search key, and returning false leaves
        // the event to the default handling as well.
        performSearch();
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the suggestion panel with INVISIBLE, which keeps its space in the
        // layout; any other text shows the panel and requests suggestions for the whole current
        // text.
        if (TextUtils.isEmpty(s)) {
            keywordListLayout.setVisibility(View.INVISIBLE);
        } else {
            keywordListLayout.setVisibility(View.VISIBLE);
            presenter.loadKeywords(this, s.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after super.onBackPressed so that it applies to the finishing
        // transition.
        super.onBackPressed();
        overridePendingTransition(com.elreto.base.R.anim.left_to_right, com.elreto.base.R.anim.right_to_right);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            // The keyboard is closed, then the activity finishes with the same slide-out animation
            // as the back key.
            ABLEStaticUtils.closeSoftInput(ABLESearchActivityV2.this);
            finish();
            overridePendingTransition(com.elreto.base.R.anim.left_to_right, com.elreto.base.R.anim.right_to_right);
        } else if (id == R.id.search_history_search_delect) {
            // The whole history is removed only after the user confirms; refreshHistory then
            // reloads an empty list, which hides the history section.
            AlertDialogUtils.showConfirmDialog(this, LanguageDaoUtils.getStrByFlag(this, "ClearHistorySearch"), new AlertDialogUtils.ConfirmDialogListener() {
                @Override
                public void onClickButton(boolean isPositive, boolean isConfirm) {
                    if (isConfirm) {
                        SearchHistoryDaoUtils.delectAll(ABLESearchActivityV2.this);
                        refreshHistory();
                    }
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_search2);
        // initView must come first, because refreshHistory and the presenter callbacks write to
        // the views it looks up.
        initView();
        refreshHistory();
        EventBus.getDefault().register(this);
        presenter = new KeywordPresenterImpl(this);
        presenter.loadConditions(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(KeywordsLoadedEvent event) {
        // Ignored if this event arrives before onConditionLoaded has set searchCondition.
        if (searchCondition == null) {
            return;
        }
        // Reads the hot keywords from searchCondition, not from the event, and uses the same
        // non-empty-first-entry test as onConditionLoaded.
        String[] keywords = searchCondition.data.keywords;
        if (keywords != null && keywords.length > 0 && !(TextUtils.isEmpty(keywords[0]))) {
            showHotKeywords();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Only a touch scroll of the suggestion list closes the keyboard; the idle and fling
        // states do nothing.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // The view is not scrolling. Note
                // navigating the list using the trackball counts
                // as being in the idle state since these
                // transitions are not animated.
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // The user is scrolling
                // using touch, and their
                // finger is still on the
                // screen

                // 隐藏软键盘（收缩软键盘）
                ABLEStaticUtils.closeSoftInput(this);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // The user had previously been
                // scrolling using touch and had
                // performed a fling. The
                // animation is now coasting to a
                // stop
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {

    }

    @Override
    public void onConditionLoaded(SearchConditionBean condition) {
        // A null condition, or one without data, is replaced by a new SearchConditionBean, so
        // searchCondition is never null after this call.
        if (condition != null && condition.data != null) {
            this.searchCondition = condition;
        } else {
            this.searchCondition = new SearchConditionBean();
        }

        //显示热门关键词
        String[] keywords = searchCondition.data.keywords;
        // Hot keywords are shown only when the array has an element and its first element is not
        // empty; for example, {"", "shoes"} shows nothing.
        if (keywords != null && keywords.length > 0 && !(TextUtils.isEmpty(keywords[0]))) {
            showHotKeywords();
        }
    }

    @Subscribe
    public void onEvent(FocusSearchEvent event) {
        searchEditText.requestFocus();
        // Moves the caret to the end of the text; for the text "bag" the selection goes to 3.
        searchEditText.setSelection(searchEditText.getText().toString().length());
    }

    @Override
    public void onKeywordsLoaded(String[] keywords) {
        this.keywords = keywords;
        // The adapter is created with the first suggestions and later given new arrays, so the
        // list keeps one adapter.
        if (keywordAdapter == null) {
            keywordAdapter = new KeywordAutoAdapter(this, keywords);
            keywordListView.setAdapter(keywordAdapter);
        } else {
            keywordAdapter.setKeywords(keywords);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This listener serves the hot keyword list built in showHotKeywords, so position indexes
        // the same searchCondition.data.keywords array that its adapter shows.
        searchEditText.setText(searchCondition.data.keywords[position]);
        searchEditText.setSelection(searchCondition.data.keywords[position].length());
        performSearch();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


        // Returning false leaves a long press on a hot keyword unhandled.
        return false;
    }

    /**
     * 执行搜索
     */
    private void performSearch() {
        if (searchCondition != null) {
            // Calls setRestData on the loaded condition before every search, and skips the call
            // while no condition has arrived.
            searchCondition.setRestData();
        }
        String keywords = searchEditText.getText().toString() + "";
        //存入数据库
        SearchHistoryDaoUtils.addSearchHistoryKeyword(this, keywords);
        // History is saved and reloaded before either branch, so searches handed back to the
        // caller are recorded as well.
        refreshHistory();
        // In classify mode the activity finishes, posts the text as a TextHolder and hides the
        // keyboard; otherwise the subclass gets the text and the current condition, which may
        // still be null.
        if (!TextUtils.isEmpty(searchType) && searchType.contentEquals("classify_search")) {
            finish();
            EventBus.getDefault().post(new TextHolder(keywords));
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        } else {
            search(keywords, searchCondition);
        }

    }

    private void initView() {
        applySearchBarTheme((TitlebarFrameLayout) findViewById(R.id.public_title_layout));
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        searchEditText = (EditText) findViewById(R.id.search_et);
        cancelTv.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(this);
        searchEditText.addTextChangedListener(this);
        // The keyboard is requested as soon as the search box has its listeners.
        ABLEStaticUtils.showSoftInputFromWindow(this, searchEditText);

        hotLayout = (LinearLayout) findViewById(R.id.search_hot_layout);
        historyDeleteTv = (TextView) findViewById(R.id.search_history_search_delect);
        historyDeleteTv.setOnClickListener(this);
        hotSearchTitle = (TextView) findViewById(R.id.search_hot_search_title);
        hotSearchLayout = (LinearLayout) findViewById(R.id.search_hot_search_layout);
        historyTitle = (TextView) findViewById(R.id.search_history_search_title);
        historyLayout = (LinearLayout) findViewById(R.id.search_history_search_layout);
        historyListView = (ListView) findViewById(R.id.search_history_list_view);
        // The history and suggestion lists use the inner listeners below, while the hot keyword
        // list uses this activity's own onItemClick and onItemLongClick.
        historyListView.setOnItemClickListener(historyItemClickListener);
        historyListView.setOnItemLongClickListener(historyItemLongClickListener);

        keywordListLayout = (FrameLayout) findViewById(R.id.keyword_list_layout);
        keywordListView = (ListView) findViewById(R.id.keyword_list_view);
        keywordListView.setOnItemClickListener(keywordItemClickListener);
        keywordListView.setOnScrollListener(this);
        // setLang needs all of the labelled views found above.
        setLang();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            Bundle bundle = getIntent().getExtras();
            // getExtras returns null when the intent has no extras, so getString throws, the
            // exception is caught, and searchType stays null, which keeps the normal search path.
            searchType = bundle.getString("search_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only by performSearch in classify mode, to hide the keyboard.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Holds the hot keyword list now in hotSearchLayout, so that showHotKeywords can remove it
     * before adding a new one.
     */
    private View hotKeywordView;

    private void setLang() {
        // Every label comes from LanguageDaoUtils by flag key rather than from Android string
        // resources.
        searchEditText.setHint(LanguageDaoUtils.getStrByFlag(this, "PleaseEnterKeyWords"));
        hotSearchTitle.setText(LanguageDaoUtils.getStrByFlag(this, "popularSearches"));
        historyTitle.setText(LanguageDaoUtils.getStrByFlag(this, "HistoricalSearch"));
        historyDeleteTv.setText(LanguageDaoUtils.getStrByFlag(this, "EmptyHistorySearch"));
        cancelTv.setText(LanguageDaoUtils.getStrByFlag(this, "cancel"));
    }

    AdapterView.OnItemClickListener historyItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position maps into historyList, which refreshHistory also passed to the history
            // adapter.
            searchEditText.setText(historyList.get(position).getKeyword());
            searchEditText.setSelection(historyList.get(position).getKeyword().length());
            ABLESearchActivityV2.this.performSearch();
        }
    };
    AdapterView.OnItemClickListener keywordItemClickListener = new AdapterView
            .OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Skips clicks whose position lies outside the current suggestion array.
            if (keywords != null && keywords.length > position) {
                searchEditText.setText(keywords[position]);
                searchEditText.setSelection(keywords[position].length());
                ABLESearchActivityV2.this.performSearch();
            }
        }
    };
    AdapterView.OnItemLongClickListener historyItemLongClickListener = new AdapterView
            .OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            // The entry is deleted only on confirmation, and position is final so the dialog
            // callback can still read it after this method returns.
            AlertDialogUtils.showConfirmDialog(ABLESearchActivityV2.this, LanguageDaoUtils.getStrByFlag(ABLESearchActivityV2.this, "DeleteOneSearchHistory"), new AlertDialogUtils.ConfirmDialogListener() {
                @Override
                public void onClickButton(boolean isPositive, boolean isConfirm) {
                    if (isConfirm) {
                        SearchHistoryDaoUtils.delectSearchHistoryKeyword(ABLESearchActivityV2.this
                                , historyList.get(position));
                        refreshHistory();
                    }

                }
            });
            // Returning true consumes the long press so that no click follows it.
            return true;
        }
    };

    /**
     * 从数据库读取搜索历史，刷新界面
     */
    protected void refreshHistory() {
        // Re-queries the whole history each time; GONE removes the section's space when there are
        // no entries.
        historyList = SearchHistoryDaoUtils.querySqlAll(this);
        if (historyList.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        // The adapter is created on the first call, and later calls only give it the new list.
        if (historyAdapter == null) {
            historyAdapter = new HistoryAdapter(this, historyList);
            historyListView.setAdapter(historyAdapter);
        } else {
            historyAdapter.setItems(historyList);
        }
    }

    /**
     * Each call replaces the view it added to hotSearchLayout earlier, so the keywords show once.
     */
    protected void showHotKeywords() {
        hotLayout.setVisibility(View.VISIBLE);
        // Removing the previous list first keeps repeated calls from piling up copies in
        // hotSearchLayout.
        if (hotKeywordView != null) {
            hotSearchLayout.removeView(hotKeywordView);
        }
        // 布局参数

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        CustomListView hotKeywordlistView = new CustomListView(this, null);
        hotKeywordlistView.setLayoutParams(rowParams);
        // ListView间隔
        hotKeywordlistView.setDividerHeight(ABLEStaticUtils.px2dip(this, 60));
        hotKeywordlistView.setDividerWidth(ABLEStaticUtils.px2dip(this, 40));
        // ListView每行adapter
        hotKeywordlistView.setAdapter(new HotKeywordAdapter(this, searchCondition.data.keywords));

        hotKeywordlistView.setOnItemClickListener(this);

        hotKeywordlistView.setOnItemLongClickListener(this);

        hotSearchLayout.addView(hotKeywordlistView);
        // Stored here so the next call can remove it.
        hotKeywordView = hotKeywordlistView;
    }


}
