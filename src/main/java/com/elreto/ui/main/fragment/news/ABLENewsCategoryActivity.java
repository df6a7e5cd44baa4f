/*
 * Lists news categories and keeps the reader's row style. onCreate localizes the labels, restores
 * the switch from shared preferences and asks NewsCategoryPresenterImpl for the categories. The
 * presenter answers through showCategories, which keeps the bean and feeds its names to a plain
 * ArrayAdapter. Taps are resolved against that same bean by position, and each switch change is
 * written straight back to preferences.
 */
package com.elreto.ui.main.fragment.news;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.NewsCategoryBean;
import com.elreto.ui.main.fragment.news.category.NewsCategoryPresenterImpl;
import com.elreto.ui.main.fragment.news.category.NewsCategoryView;

import java.util.ArrayList;

/**
 * News categories: a tapped category goes to the subclass to be listed. Below them the switch
 * between the two news row styles (list type 1 is the compact row with a thumbnail).
 */
public abstract class ABLENewsCategoryActivity extends ABLENavigationActivity implements NewsCategoryView, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    private ListView listView;
    /**
     * Kept from showCategories so that a tapped position can be mapped back to its category id;
     * its data list stays in the same order as the adapter's names.
     */
    private NewsCategoryBean categoryBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_news_category);
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "AbleNews"));
        ((TextView) findViewById(R.id.news_category_title)).setText(LanguageDaoUtils.getStrByFlag(this, "Category"));
        ((TextView) findViewById(R.id.news_category_setting)).setText(LanguageDaoUtils.getStrByFlag(this, "setting"));
        ((TextView) findViewById(R.id.news_category_list_type)).setText(LanguageDaoUtils.getStrByFlag(this, "NewsListType"));
        listView = findViewById(R.id.news_category_list_view);
        listView.setOnItemClickListener(this);
        CompoundButton listTypeSwitch = findViewById(R.id.news_category_list_type_switch);
        // Any stored type other than 1 leaves the switch off; for example, 0 shows it unchecked.
        listTypeSwitch.setChecked(ABLESharedPreferencesUtils.getNewsListType(this) == 1);
        // The listener is attached after setChecked, so restoring the stored value does not write
        // it back again.
        listTypeSwitch.setOnCheckedChangeListener(this);

        // The presenter gets this activity as both context and view, and its answer lands in
        // showCategories.
        new NewsCategoryPresenterImpl(this).getCategories(this);
    }

    @Override
    public void showCategories(NewsCategoryBean categoryBean) {
        this.categoryBean = categoryBean;
        // Names are copied in data order, so adapter position n is data.get(n); onItemClick relies
        // on this.
        ArrayList<String> names = new ArrayList<>();
        for (NewsCategoryBean.NewsCategoryData category : categoryBean.data) {
            names.add(category.categoryName);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // categoryBean is set in showCategories together with the adapter, so any row that can be
        // tapped has a matching entry here.
        NewsCategoryBean.NewsCategoryData category = categoryBean.data.get(position);
        onCategorySelected(category.categoryName, category.categoryId);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked stores 1 and unchecked stores 0; no other value is written from here.
        ABLESharedPreferencesUtils.setNewsListType(this, isChecked ? 1 : 0);
    }

    public abstract void onCategorySelected(String categoryName, String categoryId);
}
