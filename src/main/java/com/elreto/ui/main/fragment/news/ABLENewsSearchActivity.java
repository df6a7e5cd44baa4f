/*
 * Search screen for news with a keyword field and, when the label request returns usable data, a
 * list of tappable labels. onCreate binds the views, then creates the presenter and asks it for
 * labels, and the presenter answers through showLabels. Both ways of searching end in the abstract
 * search method that subclasses implement. The editor action sends the typed text, and a label tap
 * sends that label's name plus its id serialized as JSON.
 */
package com.elreto.ui.main.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.elreto.base.ui.ABLESearchActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.adapter.LabelListAdapter;
import com.elreto.ui.main.fragment.bean.LableIdBean;
import com.elreto.ui.main.fragment.bean.NewsLabelBean;
import com.elreto.ui.main.fragment.news.label.NewsLabelPresenter;
import com.elreto.ui.main.fragment.news.label.NewsLabelPresenterImpl;
import com.elreto.ui.main.fragment.news.label.NewsLabelView;

import java.util.ArrayList;

public abstract class ABLENewsSearchActivity extends ABLESearchActivity implements View.OnClickListener, NewsLabelView, OnItemClickListener, OnItemLongClickListener, TextView.OnEditorActionListener {
    private EditText searchEdit;
    private TextView cancelView;
    private NewsLabelPresenter presenter;

    private LinearLayout labelLayout;
    /**
     * Kept from the last accepted showLabels call so onItemClick can map a tapped position back to
     * its label; it stays null until then, which makes label taps do nothing.
     */
    private NewsLabelBean labelBean;
    private TextView labelTitleView;
    private LinearLayout labelContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_news_search);
        initView();
        // The presenter is created only after initView, so the views that showLabels touches are
        // already bound when the label response arrives.
        presenter = new NewsLabelPresenterImpl(this);
        presenter.getLabels(this);
    }

    private void initView() {
        TitlebarFrameLayout titlebarFrameLayout = findViewById(R.id.public_title_layout);
        applySearchBarTheme(titlebarFrameLayout);
        cancelView = findViewById(R.id.cancel_tv);
        searchEdit = findViewById(R.id.search_et);
        cancelView.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        // Opens the keyboard on the search field as the screen appears.
        ABLEStaticUtils.showSoftInputFromWindow(this, searchEdit);
        labelLayout = findViewById(R.id.label_layout);
        labelTitleView = findViewById(R.id.search_label_title);
        labelContainer = findViewById(R.id.search_label_layout);
        // Hidden until showLabels receives at least one label whose first entry has a non-empty
        // id.
        labelLayout.setVisibility(View.GONE);

        setLang();
    }

    /**
     * Texts are looked up by key in the language table, so the hint, the cancel text and the label
     * title follow the app's selected language.
     */
    private void setLang() {
        searchEdit.setHint(LanguageDaoUtils.getStrByFlag(this, "Search"));
        cancelView.setText(LanguageDaoUtils.getStrByFlag(this, "cancel"));
        labelTitleView.setText(LanguageDaoUtils.getStrByFlag(this, "TagSearch"));
    }

    @Override
    public void showLabels(NewsLabelBean labelBean) {
        // Only the first entry's labelId is checked: a list whose first item has an empty id is
        // treated like no labels at all, and the label section stays hidden.
        if (labelBean != null && labelBean.data != null &&
                labelBean.data.size() > 0
                && !TextUtils.isEmpty(labelBean.data.get(0).labelId)) {
            labelLayout.setVisibility(View.VISIBLE);
            this.labelBean = labelBean;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The label list is built in code and appended to labelContainer, with its divider
            // sizes converted through px2dip.
            CustomListView listView = new CustomListView(this, null);
            listView.setLayoutParams(params);
            listView.setDividerHeight(ABLEStaticUtils.px2dip(this, 40));
            listView.setDividerWidth(ABLEStaticUtils.px2dip(this, 60));
            listView.setAdapter(new LabelListAdapter(this, labelBean.data));
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(this);
            labelContainer.addView(listView);
        }
    }

    @Override
    public void onEdgeTouch() {
        // Closes the keyboard when the base search activity reports an edge touch.
        ABLEStaticUtils.closeSoftInput(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation after the default back handling has run.
        overridePendingTransition(com.elreto.base.R.anim.smooth_left_to_right, com.elreto.base.R.anim.smooth_right_to_right);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_tv) {
            ABLEStaticUtils.closeSoftInput(this);
            finish();
            overridePendingTransition(com.elreto.base.R.anim.smooth_left_to_right, com.elreto.base.R.anim.smooth_right_to_right);
        }

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Empty text is ignored; otherwise the same text is passed as both keyword and key with an
        // empty label id list. Returning false leaves the editor's own handling of the action in
        // place.
        if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
            search(searchEdit.getText().toString(), searchEdit.getText().toString(), "");
        }
        return false;
    }

    /**
     * The two callers fill the arguments differently: typed searches send keyword and key with no
     * labels, while label taps send the label name, an empty key and a JSON array of label ids.
     */
    public abstract void search(String keyword, String key, String labelIdList);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The size check ignores a position beyond the stored labels.
        if (labelBean != null && labelBean.data.size() > position) {
            ArrayList<LableIdBean> lableIdBeans = new ArrayList<>();
            lableIdBeans.add(new LableIdBean(labelBean.data.get(position).labelId));
            // A tag search sends the label name as keyword, an empty key, and a one-element list
            // of label ids serialized by Gson.
            search(labelBean.data.get(position).labelName, "", new Gson().toJson(lableIdBeans));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long presses are not consumed.
        return false;
    }
}
