/*
 * Shows a category browser: a scrollable tab strip over a view pager, plus a three-column grid
 * overlay that lists every category, all built from one category list held in classBean.
 * loadCategoryData fills that list first from a local cache and then from a network request, and
 * each result goes through refreshTabsAndPages, which rebuilds the tabs, the grid and the pager
 * adapter together so that index i means the same category in all three. Tab and page selection
 * are kept in step by a listener on each side. Grid taps jump to a page, and pager callbacks
 * through onResult open a category via the abstract openCategory that subclasses supply.
 */
package com.elreto.ui.main.fragment.product;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.event.RefreshEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.model.product.LoveClassBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.adapter.ThirdCategoryVpAdapterV2;
import com.elreto.ui.main.fragment.adapter.listener.StringPairListener;
import com.elreto.ui.main.fragment.b.CategoryViewUtils;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLEThirdCategoryFragmentV2 extends ABLEBaseFragment implements View.OnClickListener, StringPairListener {
    public TextView searchText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout allMenuLayout;
    private RecyclerView allRecyclerView;
    private ImageButton menuOpenButton;
    private ImageButton menuCloseButton;
    /**
     * Parsed category response shared by the tabs, the grid and the pager adapter; it is replaced
     * as a whole on each load, never edited in place.
     */
    private LoveClassBean classBean;

    /**
     * Builds the grid overlay from classBean.data.list, so its positions line up with the tab and
     * page indexes created in refreshTabsAndPages.
     */
    private void initCategoryRecycler() {
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        allRecyclerView.setLayoutManager(manager);
        CommonRecyclerAdapter<LoveClassBean.ClassData> adapter = new CommonRecyclerAdapter<LoveClassBean.ClassData>(getContext(),
                classBean.data.list) {
            @Override
            public void onBind(Holder holder, int position, LoveClassBean.ClassData beanData) {
                holder.setText(R.id.name, beanData.name);
                ImageView iconImage = (ImageView) holder.getView(R.id.icon_iv);
                TextView iconText = (TextView) holder.getView(R.id.icon_tv);
                // When iconPath is empty, neither icon view's visibility is changed here.
                if (!TextUtils.isEmpty(beanData.iconPath)) {
                    // A value that does not start with "http" is taken as a hex glyph code and
                    // drawn as text in an icon font, not loaded as an image.
                    if (!beanData.iconPath.startsWith("http")) {
                        iconImage.setVisibility(View.GONE);
                        iconText.setVisibility(View.VISIBLE);
                        Typeface iconFont;
                        // The first character picks the font asset: a leading 'f' selects the Font
                        // Awesome file and anything else the Glyphicons file.
                        if (beanData.iconPath.startsWith("f")) {
                            iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
                        } else {
                            iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/glyphicons-halflings-regular.ttf");
                        }
                        iconText.setTypeface(iconFont);
                        iconText.setTextColor(Color.BLACK);
                        iconText.setTextSize(ABLEStaticUtils.sp2px(context, 7.0F));
                        // Wraps the code in an HTML numeric character reference, so for example
                        // "e001" becomes "&#xe001;" and is rendered as that single glyph in the
                        // chosen font.
                        iconText.setText(Html.fromHtml("&#x" + beanData.iconPath + ";"));

                    } else {
                        iconText.setVisibility(View.GONE);
                        iconImage.setVisibility(View.VISIBLE);
                        // For a URL P the full image is loaded from P + "_110x110.ashx", and P +
                        // "_40x40.ashx" is shown as a thumbnail while it loads.
                        RequestBuilder load = Glide.with(context).load(beanData.iconPath +
                                "_110x110.ashx");
                        load.apply(FingerthGlideUtils.getDefaultOptions().fitCenter());
                        load.thumbnail(Glide.with(context).load(beanData.iconPath + "_40x40.ashx"));
                        load.into(iconImage);

                    }
                }
                LinearLayout itemLayout = (LinearLayout) holder.getView(R.id.category_layout);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The grid position is used directly as the tab and page index; this holds
                        // only because both were built from the same list in the same order.
                        tabLayout.setScrollPosition(position, 0, false);
                        viewPager.setCurrentItem(position, false);
                        // Hides the overlay once the jump is done, the same as pressing the close
                        // button.
                        allMenuLayout.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_category_all_mune_recycler_view;
            }
        };
        allRecyclerView.setAdapter(adapter);
    }

    /**
     * Needs classBean.data.list to be non-null, because its size is read straight away.
     */
    private void refreshTabsAndPages() {
        // Sets the off-screen limit to the number of categories so that every page is kept alive
        // while switching tabs.
        viewPager.setOffscreenPageLimit(classBean.data.list.size());
        // Removes the old tabs first so that a reload replaces the strip instead of adding to it.
        tabLayout.removeAllTabs();
        for (int i = 0; i < classBean.data.list.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(CategoryViewUtils.createCategoryItemView(getContext(),
                    classBean.data.list.get(i)));
            tabLayout.addTab(tab);
        }

        // Scrolls the strip back to the start, because the previous scroll offset may not fit the
        // new set of tabs.
        tabLayout.scrollTo(0, 0);
        initCategoryRecycler();
        setupPagerAdapter();
    }

    private void setupPagerAdapter() {
        // Passes this fragment as the StringPairListener, so selections made inside pages come
        // back through onResult.
        viewPager.setAdapter(new ThirdCategoryVpAdapterV2(getActivity(),classBean,this));
    }


    private void setSearchHint() {
        searchText.setHint(LanguageDaoUtils.getStrByFlag(getContext(), "PleaseEnterKeyWords"));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        styleCategoryTitlebar((TitlebarFrameLayout) rootView.findViewById(R.id.public_title_layout),true);
    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.head_menu).setOnClickListener(this);
        rootView.findViewById(R.id.logo_saolyisao_iv).setOnClickListener(this);
        rootView.findViewById(R.id.logo_search_iv).setOnClickListener(this);
        searchText = rootView.findViewById(R.id.search_et);//搜索
        searchText.setOnClickListener(this);

        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.third_vp);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Colors the selected-tab indicator with the app's button color, which Color.parseColor
        // must be able to read.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(AppInfoUtils.getButtonColor()));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager when the user taps a tab; onPageSelected below does the reverse,
                // so either control can drive the other.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the indicator and selects the matching tab; the tab listener's
                // setCurrentItem then targets the page already shown.
                tabLayout.setScrollPosition(position, 0, false);
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                // The isSelected check stops the tab and page listeners from calling each other
                // again once they already agree.
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        allMenuLayout = rootView.findViewById(R.id.all_mume_layout);
        allMenuLayout.setOnClickListener(this);
        menuOpenButton = rootView.findViewById(R.id.menu_open);
        // Kept invisible until a non-empty category list arrives, so the overlay cannot be opened
        // over an empty grid.
        menuOpenButton.setVisibility(View.INVISIBLE);
        menuOpenButton.setOnClickListener(this);
        menuCloseButton = rootView.findViewById(R.id.menu_close);
        menuCloseButton.setOnClickListener(this);
        allRecyclerView = rootView.findViewById(R.id.all_recycler_view);
        setSearchHint();

        // Runs the first load with the cache allowed; the cache is not used on a RefreshEvent.
        loadCategoryData(false);
    }

    public abstract void onHeadMenuClick();

    protected abstract void onSearchClick();

    protected abstract void openCategory(String categoryID, String levelFlag);

    @Override
    public void onClick(View v) {
        // The head menu and the scan logo share one action, and so do the search field and the
        // search logo.
        if (v.getId() == R.id.head_menu||v.getId()==R.id.logo_saolyisao_iv) {
            onHeadMenuClick();
        } else if (v.getId() == R.id.search_et||v.getId()==R.id.logo_search_iv) {
            onSearchClick();
        } else if (v.getId() == R.id.menu_open) {
            allMenuLayout.setVisibility(View.VISIBLE);
            // Turns the close button 0 to 180 degrees around its center over 500 ms; setFillAfter
            // keeps it at the final angle after the animation ends.
            rotateView(menuCloseButton, 0, 180);
        } else if (v.getId() == R.id.menu_close || v.getId() == R.id.all_mume_layout) {
            // Tapping the overlay's own background closes it just like the close button does.
            allMenuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in getLayoutId, so RefreshEvents stop arriving once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        setSearchHint();
        // Reloads the search hint and the categories with isRefresh true, which skips the cache
        // and empties it.
        loadCategoryData(true);
    }

    @Override
    protected int getLayoutId() {
        // Subscribes to EventBus here, on each call of getLayoutId; onDestroy unsubscribes.
        EventBus.getDefault().register(this);
        LogUtil.error("m_tag_calss", "分类界面3");
        return R.layout.able_fragment_third_category;
    }

    /**
     * When isRefresh is false, a non-empty cached list is shown at once; when it is true, the
     * cache is emptied and an empty bean is shown. In both cases the network request is then sent,
     * and its response replaces whatever is displayed.
     */
    private void loadCategoryData(boolean isRefresh) {
        if (!isRefresh) {
            LoveClassBean cachedBean = CategoryViewUtils.loadCategoryCache(getContext());
            if (cachedBean != null && cachedBean.data != null && cachedBean.data.list
                    != null && cachedBean.data.list.size() > 0) {
                menuOpenButton.setVisibility(View.VISIBLE);
                classBean = cachedBean;
                refreshTabsAndPages();
            }
        } else {
            // Stores an empty string as the cache, so a later non-refresh load finds nothing and
            // waits for the network.
            CategoryViewUtils.saveCategoryCache(getContext(), "");
            classBean = new LoveClassBean();
            refreshTabsAndPages();
        }


        RequestManager.getInstance(getContext()).get("https://api.shop.example/shop/api/Class/GetCategoryListV5",
                CommonParams.buildParamsWithVersion(getContext()), new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        LogUtil.verbose("BaseCategory", "所有类别:" + json);

                        // Cleared before parsing so that if Gson throws, the null check below
                        // treats the response as empty instead of keeping the old data.
                        classBean = null;
                        try {
                            Gson gson = new Gson();
                            classBean = gson.fromJson(json, LoveClassBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stores the raw response text as the new cache, whether or not it parsed
                        // into a non-empty list.
                        CategoryViewUtils.saveCategoryCache(getContext(), json);
                        if (classBean != null && classBean.data != null && classBean.data.list !=
                                null && classBean.data.list.size() > 0) {
                            menuOpenButton.setVisibility(View.VISIBLE);
                        } else {
                            menuOpenButton.setVisibility(View.INVISIBLE);
                            // An empty or unparseable response becomes an empty bean with the menu
                            // button hidden, so the tabs and grid are rebuilt from it instead of
                            // keeping the old list.
                            classBean = new LoveClassBean();
                        }
                        refreshTabsAndPages();
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String url) {
                        // On failure only a toast is shown; classBean and the current tabs stay
                        // unchanged.
                        ABLEToastUtils.showToast(getActivity(), LanguageDaoUtils.getStrByFlag(getContext(), "NetworkError"));
                    }
                });
    }

    @Override
    public void onResult(final String str1, String str2) {
        // The two strings are passed on in swapped order: the listener's second string becomes the
        // category id and the first becomes the level flag.
        openCategory(str2, str1);
    }

    private void rotateView(ImageView view, int startDegree, int endDegree) {
        RotateAnimation rotate = new RotateAnimation(startDegree, endDegree, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(500);
        rotate.setRepeatCount(0);
        rotate.setRepeatMode(Animation.REVERSE);
        rotate.setFillAfter(true);
        view.startAnimation(rotate);

    }
}
