/*
 * Builds the home screen from a server-defined list of modules: the presenter loads the layout,
 * and its results arrive at showHomeLayoutResult or showUnlimitedResult, which read the stored
 * layout from HomeFragmentLayoutDataUtils and hand it to renderLayout to rebuild the content
 * views. Load-more asks the presenter for further products of the last module, starting at page 2,
 * and showModuleResult feeds them to the unlimited vertical product list. Language and currency
 * changes overwrite the stored layout and reload it. Subclasses supply onScanClick and
 * checkLazyLoad, which runs when the search field or a search icon is tapped.
 */
package com.elreto.ui.main.fragment.home;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.event.HomeRefreshEvent;
import com.elreto.base.event.CurrencyChangeEvent;
import com.elreto.base.event.LanguageChangeEvent;
import com.elreto.base.event.RefreshEvent;
import com.elreto.base.model.setting.HomeLayoutDataBean;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.HomeFragmentLayoutDataUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.home2.HomePresenter;
import com.elreto.ui.main.fragment.home2.HomePresenterImpl;
import com.elreto.ui.main.fragment.home2.HomeView;
import com.elreto.ui.main.fragment.view.HomeBannerView;
import com.elreto.ui.main.fragment.view.HomeHorizontalButtonView;
import com.elreto.ui.main.fragment.view.HomeImagesView;
import com.elreto.ui.main.fragment.view.HomeProductListHorizontalView;
import com.elreto.ui.main.fragment.view.HomeProductListVerticalView;
import com.elreto.ui.main.fragment.view.click.ItemActionListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLEHomeFragmentV4 extends ABLEBaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener, ItemActionListener, HomeView {
    private TextView searchView;
    private ImageView thumbImage;
    private RefreshLayout refreshLayout;
    private LinearLayout contentLayout;
    private HomePresenter presenter;
    /**
     * Next page number for load-more; it starts at 2 and each reload resets it to 2.
     */
    private int pageIndex = 2;

    private HomeProductListVerticalView verticalProductView;

    private HomeLayoutDataBean layoutData;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Paging is reset so load-more after this reload starts again at page 2.
        presenter.loadHomeLayout(getActivity());
        pageIndex = 2;
    }

    @Override
    protected int getLayoutId() {
        // The presenter is created here, so this must run before initView, which calls the
        // presenter.
        EventBus.getDefault().register(this);
        presenter = new HomePresenterImpl(this);
        return R.layout.able_fragment_home_v4;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (layoutData == null) {
            // With no layout yet there is no module to page, so the footer is just closed after
            // 2000 ms.
            refreshLayout.finishLoadMore(2000);
            return;
        }
        // Pages the last module of the layout; pageIndex is used and then raised, e.g. the first
        // load-more after a refresh asks for page 2 and leaves pageIndex at 3.
        presenter.loadModuleProducts(getActivity(), layoutData.data.content.get(layoutData.data.content.size() - 1).id, pageIndex++);
    }

    protected abstract void checkLazyLoad();

    /**
     * Rebuilds every module view from layoutData; load-more stays enabled only when refresh is
     * true. Content is cleared before the null check, so missing data leaves an empty screen.
     */
    protected void renderLayout(boolean refresh) {

        refreshLayout.setEnableLoadMore(refresh);
        contentLayout.removeAllViews();

        if (layoutData == null || layoutData.data == null || layoutData.data.content == null)
            return;

        for (int i = 0; i < layoutData.data.content.size(); i++) {
            String moduleType = layoutData.data.content.get(i).moduleType;
            int type = -1;
            // Module names map to 0 to 3; any other name keeps -1 and the module is skipped.
            switch (moduleType) {
                case "BANNER":
                    type = 0;
                    break;
                case "BUTTONS":
                    type = 1;
                    break;
                case "IMAGE":
                    type = 2;
                    break;
                case "PRODUCT":
                    type = 3;
                    break;
            }
            switch (type) {
                case -1:
                    break;
                case 0:
                    // Modules whose data list is null or empty add no view; the same rule holds
                    // for buttons and images.
                    if (layoutData.data.content.get(i).bannerData != null && layoutData.data.content.get(i).bannerData.size() > 0) {
                        HomeBannerView homeBannerView = new HomeBannerView(getContext());
                        homeBannerView.bindBannerData(layoutData.data.content.get(i), this);
                        contentLayout.addView(homeBannerView);
                    }
                    break;
                case 1:
                    if (layoutData.data.content.get(i).buttonsData != null && layoutData.data.content.get(i).buttonsData.size() > 0) {
                        HomeHorizontalButtonView homeHorizontalButtonView = new HomeHorizontalButtonView(getContext());
                        homeHorizontalButtonView.bindButtons(layoutData.data.content.get(i), this);
                        contentLayout.addView(homeHorizontalButtonView);
                    }
                    break;
                case 2:
                    if (layoutData.data.content.get(i).imagesData != null && layoutData.data.content.get(i).imagesData.size() > 0) {
                        HomeImagesView homeImagesView = new HomeImagesView(getContext());
                        homeImagesView.bindImages(layoutData.data.content.get(i), this);
                        contentLayout.addView(homeImagesView);
                    }
                    break;
                case 3:
                    //如果是产品
                    int productType = -1;
                    // Horizontal_BIG and Horizontal_SMALL both get the horizontal list;
                    // Vertical_UNLIMITED gets the vertical list that showModuleResult later
                    // extends; Vertical_MORE and any unknown name fall to the default vertical
                    // list.
                    switch (layoutData.data.content.get(i).productListType.productType) {
                        case "Horizontal_BIG":
                            productType = 0;
                            break;
                        case "Horizontal_SMALL":
                            productType = 1;
                            break;
                        case "Vertical_UNLIMITED":
                            productType = 2;
                            break;
                        case "Vertical_MORE":
                            productType = 3;
                            break;
                    }
                    switch (productType) {
                        case 0:
                        case 1:
                            HomeProductListHorizontalView homeProductListHorizontalView = new HomeProductListHorizontalView(getContext());
                            homeProductListHorizontalView.bindProductList(layoutData.data.content.get(i), this);
                            contentLayout.addView(homeProductListHorizontalView);
                            break;
                        case 2:
                            // Kept in a field so showModuleResult can pass load-more results into
                            // this list; with several unlimited modules the last one built is
                            // kept.
                            verticalProductView = new HomeProductListVerticalView(getContext());
                            verticalProductView.bindProductList(layoutData.data.content.get(i), this);
                            contentLayout.addView(verticalProductView);
                            break;
                        default:
                            HomeProductListVerticalView homeProductListVerticalView = new HomeProductListVerticalView(getContext());
                            homeProductListVerticalView.bindProductList(layoutData.data.content.get(i), this);
                            contentLayout.addView(homeProductListVerticalView);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        TitlebarFrameLayout publicTitleLayout = (TitlebarFrameLayout) rootView.findViewById(R.id.public_title_layout);
        styleSearchTitlebar(publicTitleLayout);
    }

    private void initSearchHint() {
        searchView.setHint(LanguageDaoUtils.getStrByFlag("PleaseEnterKeyWords"));
    }


    @Override
    protected void initView() {
        rootView.findViewById(R.id.head_menu).setOnClickListener(this);
        rootView.findViewById(R.id.logo_saolyisao_iv).setOnClickListener(this);
        rootView.findViewById(R.id.logo_search_iv).setOnClickListener(this);
        rootView.findViewById(R.id.bsx_logo_search_iv).setOnClickListener(this);
        searchView = (TextView) rootView.findViewById(R.id.search_et);
        searchView.setOnClickListener(this);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        thumbImage = (ImageView) rootView.findViewById(R.id.img_thh);
        if (TextUtils.equals("630", "461")) {
            thumbImage.setVisibility(View.VISIBLE);
        } else {
            thumbImage.setVisibility(View.GONE);
        }

        // Its answer reaches showUnlimitedResult, which renders the stored layout only when the
        // layout is unlimited.
        presenter.checkUnlimitedLayout(getActivity());
        // The content stays in place while the refresh header is pulled down.
        refreshLayout.setEnableHeaderTranslationContent(false);
        MaterialHeader header = new MaterialHeader(getContext());
        header.setShowBezierWave(false);
        // Header and footer both take the button color from AppInfoUtils; Color.parseColor throws
        // IllegalArgumentException if that string is not a valid color.
        header.setPrimaryColors(Color.parseColor(AppInfoUtils.getBtnColor()));
        refreshLayout.setRefreshHeader(header);
        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);
        footer.setPrimaryColors(Color.parseColor(AppInfoUtils.getBtnColor()));
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        // Starts the first refresh automatically, which calls onRefresh and loads the layout.
        refreshLayout.autoRefresh();

        initSearchHint();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The menu button and the scan icon both call onScanClick; the search field and both
        // search icons go to checkLazyLoad.
        if (id == R.id.head_menu || id == R.id.logo_saolyisao_iv) {
            //扫一扫
            onScanClick();
        } else if (id == R.id.search_et || id == R.id.logo_search_iv || id == R.id.bsx_logo_search_iv) {
            checkLazyLoad();
        }
    }

    public abstract void onScanClick();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getActivity().getWindow();
        // From Lollipop on, the window lays out under a transparent status bar;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect, and
        // the translucent flag is cleared so it does not tint the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏背景色透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showHomeLayoutResult(boolean success, boolean refresh) {
        // Ends the refresh header after 500 ms, then renders whatever layout is stored in
        // HomeFragmentLayoutDataUtils, whether the load succeeded or not.
        refreshLayout.finishRefresh(500);
        layoutData = HomeFragmentLayoutDataUtils.getLayoutData(getContext());
        renderLayout(refresh);
    }

    @Override
    public void showUnlimitedResult(boolean isUnlimited, boolean refresh) {
        // When the layout is not unlimited nothing is drawn here, and rendering is left to
        // showHomeLayoutResult.
        if (!isUnlimited) {
            return;
        }
        layoutData = HomeFragmentLayoutDataUtils.getLayoutData(getContext());
        renderLayout(refresh);
    }


    @Override
    public void showModuleResult(boolean success, boolean refresh, HomeLayoutDataBean layoutDataBean) {
        // A failed page turns load-more off; on success it stays on for the next page.
        refreshLayout.finishLoadMore(500);
        refreshLayout.setEnableLoadMore(success);
        // The module result replaces layoutData, so the next onLoadMore takes its module id from
        // this result's last module.
        layoutData = layoutDataBean;
        if (refresh && verticalProductView != null) {
            // Only on refresh is the last module of the result passed to the kept unlimited list;
            // without such a list the result is only stored.
            verticalProductView.setRefresh(layoutDataBean.data.content.get(layoutDataBean.data.content.size() - 1));
        }
    }


    @Subscribe
    public void onEvent(RefreshEvent event) {

    }

    @Subscribe
    public void onEvent(LanguageChangeEvent event) {
        // Overwrites the stored layout so the reload cannot render text in the old language, then
        // refreshes the search hint and resets paging to 2 as onRefresh does.
        HomeFragmentLayoutDataUtils.setLayoutData(getContext(), "", null);
        initSearchHint();
        presenter.loadHomeLayout(getActivity());
        pageIndex = 2;
    }

    @Subscribe
    public void onEvent(CurrencyChangeEvent event) {
        // The cached layout holds the prices of the old currency.
        HomeFragmentLayoutDataUtils.setLayoutData(getContext(), "", null);
        presenter.loadHomeLayout(getActivity());
        pageIndex = 2;
    }

    @Subscribe
    public void onEvent(HomeRefreshEvent event) {
    }

}
