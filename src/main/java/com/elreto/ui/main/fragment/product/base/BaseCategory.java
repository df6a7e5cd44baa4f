/*
 * Provides a base for category screens: it finds the shared title-bar, search and list views, sets
 * up a pull-to-refresh layout with localized texts, and sends clicks to abstract hooks that
 * subclasses implement. initView does its steps in a fixed order: the search hint,
 * loadCategory(false), refresh layout setup, and then the subclass's initData. A RefreshEvent from
 * EventBus calls loadCategory(true), which clears two stored category caches and starts a new
 * pull-to-refresh. Whether fragment arguments exist decides the back label and the title-bar
 * styling.
 */
package com.elreto.ui.main.fragment.product.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.event.RefreshEvent;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.CateGoryFirstParentIdBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseCategory extends ABLEBaseFragment implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    public  RecyclerView recyclerView;
    public CateGoryFirstParentIdBean parentIdBean;
    public TextView backText;
    public TextView searchText;
    public BGARefreshLayout refreshLayout;
    /**
     * Stays null until initRefreshLayout creates it, and configureRefreshHolder uses this to tell
     * whether the refresh layout is ready.
     */
    public BGANormalRefreshViewHolder refreshViewHolder;


    /**
     * Sets the localized texts again and starts a refresh; it does nothing if initRefreshLayout
     * has not run yet.
     */
    private void configureRefreshHolder() {
        if (refreshViewHolder != null) {
            refreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(getContext(), "PullDownToRefresh"));
            refreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(getContext(), "RefreshRelease"));
            refreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(getContext(),"Refreshing"));
            refreshLayout.beginRefreshing();
        }
    }





    private void onBackClick(){
        goBack();
    }





    private void initSearchHint() {
        searchText.setHint(LanguageDaoUtils.getStrByFlag(getContext(), "PleaseEnterKeyWords"));
    }

    /**
     * Makes this fragment the delegate, so refresh and load-more callbacks come to it and its
     * subclass; beginRefreshing starts the first load as soon as the layout is set up.
     */
    public void initRefreshLayout(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
        refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(getContext(), "PullDownToRefresh"));
        refreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(getContext(), "RefreshRelease"));
        refreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(getContext(),"Refreshing"));
        refreshLayout.beginRefreshing();
    }

    /**
     * With no arguments the back label shows the localized "product" text; otherwise it shows the
     * "serviceTypeName" argument. A refresh clears both cache entries before it starts, so the
     * reload cannot be served from stale stored data.
     */
    public void loadCategory(boolean isRefresh) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            backText.setText(LanguageDaoUtils.getStrByFlag(getContext(), "product"));
            if (isRefresh) {
                ABLESharedPreferencesUtils.setSharedPreferences(getContext(),
                        "able_category_fragment_cache", "data_cache", "");
                ABLESharedPreferencesUtils.setSharedPreferences(getContext(),
                        "able_Second_category_fragment_cache", "Second_data_cache", "");

                configureRefreshHolder();
            }
        } else {
            String parentName = bundle.getString("serviceTypeName");
            backText.setText(parentName);
            if (isRefresh) {
                //清除缓存
                ABLESharedPreferencesUtils.setSharedPreferences(getContext(),
                        "able_category_fragment_cache", "data_cache", "");
                ABLESharedPreferencesUtils.setSharedPreferences(getContext(),
                        "able_Second_category_fragment_cache", "Second_data_cache", "");

                configureRefreshHolder();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passes true only when no arguments were supplied, the same case in which loadCategory
        // shows the "product" label.
        styleCategoryTitlebar((TitlebarFrameLayout) rootView.findViewById(R.id.public_title_layout),getArguments()==null);
    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.head_menu).setOnClickListener(this);
        rootView.findViewById(R.id.logo_saolyisao_iv).setOnClickListener(this);
        rootView.findViewById(R.id.logo_search_iv).setOnClickListener(this);
        searchText = rootView.findViewById(R.id.search_et);//搜索
        searchText.setOnClickListener(this);
        refreshLayout = rootView.findViewById(R.id.bga);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayout ableTitlebar = rootView.findViewById(R.id.category_fragment_root_view);
        rootView.findViewById(R.id.backIv).setOnClickListener(this);
        backText = rootView.findViewById(R.id.backTv);
        backText.setOnClickListener(this);

        initSearchHint();
        // Called before initRefreshLayout, but with false it skips configureRefreshHolder, so the
        // still-null holder is never used here.
        loadCategory(false);
        initRefreshLayout(refreshLayout);

        // Runs last so that subclasses can rely on every view and the refresh layout being ready.
        initData();
    }

    protected abstract void initData();
    protected abstract void onArgumentsReceived(Bundle bundle);

    protected abstract void onSearchClick();

    protected abstract void goBack();

    public abstract void onHeadMenuClick();

    protected abstract void onItemSelected(int position,String childID,String categoryName);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_menu||v.getId()==R.id.logo_saolyisao_iv) {
            onHeadMenuClick();
        } else if (v.getId() == R.id.search_et||v.getId()==R.id.logo_search_iv) {
            onSearchClick();
        } else if (v.getId() == R.id.backIv) {
            onBackClick();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        loadCategory(true);
    }

    @Override
    protected int getLayoutId() {
        // Registers on each call of getLayoutId; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
        return R.layout.able_fragment_category_v2;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load, so this screen
        // only refreshes when pulled down.
        return false;
    }
}
