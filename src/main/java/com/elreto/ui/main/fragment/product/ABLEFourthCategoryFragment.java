/*
 * Shows a product category screen with a row of tabs, one per top-level category returned by the
 * presenter, and under it a list of the selected category's children with an optional banner
 * header. getLayoutId creates the presenter and registers for EventBus events, and both must exist
 * before initView starts the first load; onDestroy removes the registration. Loaded data is kept
 * in categoryData and shown through showCategory: tab 0 first, then whichever index arrives in an
 * IndexHolder event. Child and banner taps also arrive as events and go to the abstract open
 * methods that subclasses implement.
 */
package com.elreto.ui.main.fragment.product;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.event.BannerHolder;
import com.elreto.base.event.CategoryChildHolder;
import com.elreto.base.event.IndexHolder;
import com.elreto.base.event.RefreshEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.category.CategoryBSXBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.ProductCategoryFourthTabView;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.category.presenter.bsx.BsxCategoryPresenter;
import com.elreto.ui.main.fragment.category.presenter.bsx.BsxCategoryView;
import com.elreto.ui.main.fragment.adapter.category.CategoryFourthRecyclerViewAdapter;
import com.elreto.ui.main.fragment.view.CategoryFourthBannerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ABLEFourthCategoryFragment extends ABLEBaseFragment implements BsxCategoryView, View.OnClickListener {
    /**
     * Created in getLayoutId; fetchCategories uses it without a null check.
     */
    private BsxCategoryPresenter presenter;

    private LinearLayout tabLayout;

    private RecyclerView recyclerView;
    private CategoryFourthRecyclerViewAdapter adapter;

    private LinearLayout bannerLayout;
    private View headerView;

    /**
     * Latest presenter response, read by showCategory whenever a tab is chosen; each reload
     * replaces it, even with null.
     */
    private CategoryBSXBean categoryData;

    private void fetchCategories() {
        presenter.loadBsxCategories(getActivity());
    }

    private void selectFirstTab() {
        showCategory(0);
    }

    /**
     * Rebuilds the tabs only when the response has a non-empty list; otherwise the old tabs stay
     * but categoryData still takes the new value. The third argument to setTabData is true only
     * for the last entry, e.g. index 2 of three.
     */
    @Override
    public void showBsxCategories(CategoryBSXBean bean) {
        categoryData = bean;
        if (categoryData != null && categoryData.data != null && categoryData.data.list != null) {
            int size = categoryData.data.list.size();
            if (size > 0) {
                // Cleared first so that a reload does not append a second set of tabs.
                tabLayout.removeAllViews();
                for (int i = 0; i < size; i++) {
                    ProductCategoryFourthTabView tabView = new ProductCategoryFourthTabView(getContext());
                    tabView.setTabData(categoryData.data.list.get(i).name, i, i == (size - 1));
                    tabLayout.addView(tabView);
                }
                selectFirstTab();
            }
        }
    }

    @Override
    public void onLoadFailed() {
        ABLEToastUtils.showToast(getContext(), LanguageDaoUtils.getStrByFlag(getContext(), "NetworkError"));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        TitlebarFrameLayout titlebar = rootView.findViewById(R.id.public_title_layout);
        styleCategoryTitlebar(titlebar, true);
    }

    @Override
    protected void initView() {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        rootView.findViewById(R.id.bsx_logo_search_iv).setOnClickListener(this);

        fetchCategories();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bsx_logo_search_iv) {
            checkLazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in getLayoutId, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. The cast holds because showBsxCategories
     * adds only ProductCategoryFourthTabView children. Each tab is updated, so only the tab at
     * event.value shows as selected, or none when the value is out of range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexHolder event) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ProductCategoryFourthTabView tabView = (ProductCategoryFourthTabView) tabLayout.getChildAt(i);
            tabView.setTitleIsSelected(i == event.value);
        }
        showCategory(event.value);
    }

    @Override
    protected int getLayoutId() {
        presenter = new BsxCategoryPresenter(this);
        EventBus.getDefault().register(this);
        LogUtil.error("m_tag_calss", "分类界面2");
        return R.layout.able_fragment_fourth_category;
    }

    /**
     * Uses EventBus's default posting thread, so the reload starts on whichever thread posted the
     * event.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        fetchCategories();
    }

    /**
     * Passes a tapped child category to the subclass, with its numeric class ID turned into text.
     */
    @Subscribe
    public void onEvent(CategoryChildHolder holder) {
        openCategory("" + holder.child.classID, holder.child.name);
    }

    @Subscribe
    public void onEvent(BannerHolder event) {
        // Banner actions other than PDETAIL and URL are ignored.
        switch (event.banner.action.name) {
            case "PDETAIL":
                openProductDetail("" + event.banner.action.eshopProductId);
                break;
            case "URL":
                openUrl(event.banner.action.url);
                break;
        }
    }

    private void showCategory(int index) {
        // The size check skips indexes past the end of the list, e.g. index 3 when there are three
        // entries.
        if (categoryData != null
                && categoryData.data != null
                && categoryData.data.list != null
                && categoryData.data.list.size() > index) {
            boolean isBanner = false;
            if (categoryData.data.list.get(index).banner != null
                    && categoryData.data.list.get(index).banner.bannerList != null) {
                // The header and its banner container are inflated once and reused for every tab.
                if (headerView == null) {
                    headerView = View.inflate(getContext(), R.layout.header_view_category_fourth, null);
                    bannerLayout = headerView.findViewById(R.id.vp_layout);
                }
                if (categoryData.data.list.get(index).banner.bannerList.size() > 0) {
                    isBanner = true;
                    // Once the first banner view exists, later tabs only rebind it, so the
                    // container height from the else branch comes from the first banner's scale.
                    if (bannerLayout.getChildCount() > 0) {
                        CategoryFourthBannerView bannerView = (CategoryFourthBannerView) bannerLayout.getChildAt(0);
                        bannerView.setLayoutModuleType(categoryData.data.list.get(index).banner);
                    } else {
                        // Height is the screen width times the banner scale, e.g. 1080 px wide at
                        // scale 0.5 gives 540 px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ABLEStaticUtils.getSysWidth(getActivity()) * categoryData.data.list.get(index).banner.getScale()));
                        bannerLayout.setLayoutParams(params);

                        CategoryFourthBannerView bannerView = new CategoryFourthBannerView(getContext());
                        bannerView.setLayoutModuleType(categoryData.data.list.get(index).banner);
                        bannerLayout.addView(bannerView);
                    }
                }
            }

            // A missing or empty child list becomes a new empty list, so the adapter never gets
            // null.
            if (categoryData.data.list.get(index).child == null || categoryData.data.list.get(index).child.size() < 1) {
                categoryData.data.list.get(index).child = new ArrayList<>();
            }

            // The first call creates the layout manager and adapter; later calls reuse the
            // adapter, add or drop the header, and pass it the chosen tab's children.
            if (adapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new CategoryFourthRecyclerViewAdapter(getContext(), categoryData.data.list.get(index).child);
                if (isBanner) {
                    adapter.setHeaderView(headerView);
                }
                recyclerView.setAdapter(adapter);
            } else {
                // The header is added when the tab has banners and removed when it has none.
                if (isBanner) {
                    if (adapter.getHeaderView() == null) {
                        adapter.setHeaderView(headerView);
                    }
                } else if (adapter.getHeaderView() != null) {
                    adapter.setHeaderView(null);
                }
                adapter.addDatas(categoryData.data.list.get(index).child);
            }
        }
    }

    protected abstract void checkLazyLoad();

    protected abstract void openCategory(String classID, String name);

    public abstract void openUrl(String url);

    protected abstract void openProductDetail(String id);
}
