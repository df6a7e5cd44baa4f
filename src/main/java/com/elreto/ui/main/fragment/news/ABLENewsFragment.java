/*
 * Hosts the news tabs either on the home screen or inside a standalone activity, as chosen by the
 * "action" argument read in getLayoutId. initImmersionBar styles the title bar for that mode.
 * initView registers with EventBus, sets the click listeners and builds a three-page ViewPager
 * tied to the TabLayout. Article taps from the pages arrive as StartToNewsDetailsEvent and reach
 * openNewsDetail only when they come from this fragment's activity; onDestroy drops the
 * registration.
 */
package com.elreto.ui.main.fragment.news;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.adapter.NewsPagerAdapter;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;
import com.elreto.ui.main.fragment.bean.StartToNewsDetailsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * News: the newest, hot and top articles, one page each. As a home tab the title bar's left
 * button opens the categories; hosted by an activity (argument action = "activity") it is a back
 * button and the categories move to the right.
 */
public abstract class ABLENewsFragment extends ABLEBaseFragment implements View.OnClickListener {

    /**
     * Stays null when no arguments were given, and inActivity treats that as the home-tab mode.
     */
    protected String action;

    public abstract void openNewsDetail(NewsResponseBean.NewsItemBean newsItemBean);

    /**
     * Opens the news categories.
     */
    public abstract void checkLazyLoad();

    public abstract void onSearchAction();

    @Override
    protected int getLayoutId() {
        // inActivity depends on this assignment; the arguments are optional, so action may stay
        // null.
        if (getArguments() != null) {
            action = getArguments().getString("action");
        }
        return R.layout.able_fragment_news;
    }

    private boolean inActivity() {
        return TextUtils.equals("activity", action);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        styleNewsTitlebar((TitlebarFrameLayout) rootView.findViewById(R.id.public_title_layout), inActivity());
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; without it no article taps would reach
        // onEvent.
        EventBus.getDefault().register(this);
        ((TextView) rootView.findViewById(R.id.top_news_title)).setText(LanguageDaoUtils.getStrByFlag(getContext(), "AbleNews"));
        rootView.findViewById(R.id.top_news_more_mune_left).setOnClickListener(this);
        rootView.findViewById(R.id.top_news_more_mune_right).setOnClickListener(this);
        rootView.findViewById(R.id.top_news_search).setOnClickListener(this);

        ViewPager viewPager = rootView.findViewById(R.id.news_view_pager);
        // Three page titles in a fixed order (newest, hot, top); NewsPagerAdapter receives only
        // these labels and the activity.
        viewPager.setAdapter(new NewsPagerAdapter(getActivity(), new String[]{
                LanguageDaoUtils.getStrByFlag(getContext(), "Newest"),
                LanguageDaoUtils.getStrByFlag(getContext(), "Hot"),
                LanguageDaoUtils.getStrByFlag(getContext(), "Top")}));
        ((TabLayout) rootView.findViewById(R.id.news_tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Left button: in activity mode it closes the host activity; on the home tab it calls
        // checkLazyLoad.
        if (id == R.id.top_news_more_mune_left) {
            if (inActivity()) {
                getActivity().finish();
            } else {
                checkLazyLoad();
            }
        } else if (id == R.id.top_news_more_mune_right) {
            // The right button calls onSearchAction in both modes.
            onSearchAction();
        } else if (id == R.id.top_news_search) {
            // The search view swaps roles with the left button: in activity mode it calls
            // checkLazyLoad, otherwise onSearchAction.
            if (inActivity()) {
                checkLazyLoad();
            } else {
                onSearchAction();
            }
        }
    }

    /**
     * A tapped article of this fragment's pages.
     */
    @Subscribe
    public void onEvent(StartToNewsDetailsEvent event) {
        // Events are matched by activity identity, so news fragments in different activities each
        // open only their own taps.
        if (event.activity == getActivity()) {
            openNewsDetail(event.itemBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
