/*
 * Lists stores in tabbed pages: a loader fetches the store data, and onStoresLoaded builds the tab
 * titles and a pager whose pages the inner adapter creates on demand. The first tab shows every
 * store; each other tab shows the stores whose category name equals its title. Tapping a store
 * card hands that store to the subclass's openStore. An "action" argument equal to "activity"
 * hides the header and skips title-bar styling, and an empty store list shows the empty-page view
 * instead of the tabs.
 */
package com.elreto.ui.main.fragment.shop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.StoresLocationBean;
import com.elreto.ui.main.fragment.store.mvp.StoresLocationCallback;
import com.elreto.ui.main.fragment.store.mvp.StoresLocationLoader;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.ArrayList;
import java.util.List;

public abstract class ABLEShopFragmentV2 extends ABLEBaseFragment implements StoresLocationCallback {
    private ViewGroup shopLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private StoresLocationBean storesLocation;
    /**
     * Highest page index reached while scrolling; it only grows and sets the offscreen page limit.
     */
    private int maxPageIndex = 0;//记录最大页码
    private StoresLocationLoader presenter;
    private View emptyPageLayout;
    private ImageView emptyPageImage;
    /**
     * Read from the fragment arguments; the value "activity" hides the header and skips title-bar
     * styling.
     */
    public String action;
    private TextView emptyText;

    @Override
    protected int getLayoutId() {
        // The loader is created here; initView calls loadStores on it, so this must run before
        // initView.
        this.presenter = new StoresLocationLoader(this);
        return R.layout.able_fragment_shop_v2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments getArguments returns null and the exception is caught, leaving action
        // null, which behaves like any value other than "activity".
        try {
            this.action = getArguments().getString("action");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        if (TextUtils.equals("activity", this.action)) {
            this.rootView.findViewById(R.id.head_layout).setVisibility(View.GONE);
        }
        this.shopLayout = (ViewGroup) this.rootView.findViewById(R.id.shop_layout);
        this.tabLayout = (TabLayout) this.rootView.findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.vp);
        this.emptyPageLayout = this.rootView.findViewById(R.id.empty_page_layout);
        this.emptyPageImage = (ImageView) this.rootView.findViewById(R.id.empty_page);
        this.emptyText = (TextView) this.rootView.findViewById(R.id.empty_tv);
        // Only fills the empty-page text; the loader call below starts loading, and its result
        // arrives in onStoresLoaded.
        checkLazyLoad();
        this.presenter.loadStores(getActivity());
    }

    @Override
    protected void initImmersionBar() {
        // When action is "activity", neither the base immersion setup nor title-bar styling runs,
        // matching the header hidden in initView.
        if (!TextUtils.equals("activity", this.action)) {
            super.initImmersionBar();
            styleTitleBar((TitlebarFrameLayout) this.rootView.findViewById(R.id.public_title_layout));
        }
    }

    /**
     * Opens the detail of a store that was tapped in the list.
     */
    public abstract void openStore(StoresLocationBean.Stores store);

    private void checkLazyLoad() {
        this.emptyText.setText(LanguageDaoUtils.getStrByFlag("NoStoreInformation"));
    }

    @Override
    public void onStoresLoaded(StoresLocationBean locationBean) {
        this.storesLocation = locationBean;
        // The result is stored either way, but a null bean or null data leaves the views as they
        // were.
        if (locationBean != null && locationBean.data != null) {
            String[] tabTitles;
            // Tab 0 is always the localized "Complete" string and regions follow in order, for
            // example regions [North, South] give [Complete, North, South].
            if (this.storesLocation.data.regionList != null && this.storesLocation.data.regionList.size() > 0) {
                tabTitles = new String[this.storesLocation.data.regionList.size() + 1];
                tabTitles[0] = LanguageDaoUtils.getStrByFlag("Complete");
                // The update clause copies region i into slot i + 1 before incrementing, so the
                // loop needs no body.
                for (int i = 0; i < this.storesLocation.data.regionList.size(); tabTitles[i + 1] = this.storesLocation.data.regionList.get(i), i++)
                    ;
            } else {
                tabTitles = new String[1];
                tabTitles[0] = LanguageDaoUtils.getStrByFlag("Complete");
            }
            // Tabs are built only when there is at least one store; a null or empty list shows the
            // empty-page image and text instead.
            if (this.storesLocation.data.storeList != null && this.storesLocation.data.storeList.size() > 0) {
                this.shopLayout.setVisibility(View.VISIBLE);
                this.emptyPageLayout.setVisibility(View.GONE);
                this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//设置为可滚动
                RegionPagerAdapter pagerAdapter = new RegionPagerAdapter(getActivity(), tabTitles);
                // ViewPager raises a limit below 1 to 1, so the neighbours of the current page are
                // kept; the listener below widens the limit as the user moves further.
                this.viewPager.setOffscreenPageLimit(0);
                this.viewPager.setAdapter(pagerAdapter);
                this.tabLayout.setupWithViewPager(this.viewPager);
                this.viewPager.addOnPageChangeListener(new MyOnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                        // While scrolling, i is the left-hand page; reaching page 3 sets the limit
                        // to 3, so pages up to three away from the current one stay alive instead
                        // of being rebuilt.
                        if (maxPageIndex < i) {
                            maxPageIndex = i;
                            viewPager.setOffscreenPageLimit(maxPageIndex);
                        }
                    }
                });
            } else {
                this.shopLayout.setVisibility(View.GONE);
                this.emptyPageLayout.setVisibility(View.VISIBLE);
                this.emptyPageImage.setImageResource(R.drawable.empty_page_shop);
            }
        }
    }

    /**
     * Builds each tab's page on demand as a RecyclerView of store cards; nothing is cached here,
     * so a page that ViewPager destroys is rebuilt and filtered again when it returns.
     */
    private class RegionPagerAdapter extends PagerAdapter {
        private Activity activity;
        private String[] tabTitles;

        public RegionPagerAdapter(Activity activity, @NonNull String[] tabTitles) {
            this.activity = activity;
            this.tabTitles = tabTitles;
        }

        @Override
        public int getCount() {
            return this.tabTitles.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            List<StoresLocationBean.Stores> mData;
            // Inflated without a parent and then added to the container below; destroyItem removes
            // that same view.
            View contentView = LayoutInflater.from(this.activity).inflate(R.layout.vp_stores_list_fragment_view_v2, null, false);
            if (position == 0) {
                // The full list goes straight to the adapter, while other tabs get a new filtered
                // list each time they are built.
                mData = ABLEShopFragmentV2.this.storesLocation.data.storeList;
            } else {
                mData = new ArrayList<>();
                for (int i = 0; i < ABLEShopFragmentV2.this.storesLocation.data.storeList.size(); i++) {
                    //根据tab的名字，分页筛选出对应的店铺(tab的名字实际是类别的名字)
                    if (TextUtils.equals(this.tabTitles[position], ABLEShopFragmentV2.this.storesLocation.data.storeList.get(i).categoryName)) {
                        mData.add(ABLEShopFragmentV2.this.storesLocation.data.storeList.get(i));
                    }
                }
            }
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
            CommonRecyclerAdapter<StoresLocationBean.Stores> adapter = new CommonRecyclerAdapter<StoresLocationBean.Stores>(this.activity, mData) {
                @Override
                public int setLayoutId(int viewType) {
                    return R.layout.item_stores_list_view_v2;
                }

                @Override
                public void onBind(Holder holder, final int position, final StoresLocationBean.Stores stores) {
                    ImageView shopPic = (ImageView) holder.getView(R.id.shop_pic);
                    TextView name = (TextView) holder.getView(R.id.name);
                    TextView address = (TextView) holder.getView(R.id.address);
                    TextView time = (TextView) holder.getView(R.id.time);
                    TextView phone = (TextView) holder.getView(R.id.phone);
                    TextView distance = (TextView) holder.getView(R.id.distance);
                    View top = holder.getView(R.id.top);
                    // position is the row within this tab's list, so only the first card of each
                    // tab shows the top view.
                    if (position == 0) {
                        top.setVisibility(View.VISIBLE);
                    } else {
                        top.setVisibility(View.GONE);
                    }
                    // Only the first image appears on the card, with a 30% thumbnail shown first;
                    // with no images nothing is loaded into the picture.
                    if (stores.storeImage != null && stores.storeImage.size() > 0) {
                        RequestBuilder<Drawable> request = Glide.with(context).load(stores.storeImage.get(0));
                        request.thumbnail(0.3F);
                        request.into(shopPic);
                    }
                    name.setText(stores.storeName);
                    address.setText(stores.storeAddress);
                    time.setText(stores.businessHours);
                    phone.setText(stores.storePhone);
                    distance.setText(ABLEStaticUtils.getDistance(stores.distance));
                    // 点击事件
                    holder.getView(R.id.card_view_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is set again on every bind, so a reused card opens the
                            // store it currently shows.
                            openStore(stores);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
            container.addView(contentView);
            return contentView;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.tabTitles[position];
        }
    }
}
