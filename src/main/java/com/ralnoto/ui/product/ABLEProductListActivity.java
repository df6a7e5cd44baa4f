/*
 * Shows the products of one category as a pull-to-refresh list or grid, with an optional swipeable
 * banner header above them. onCreate reads the category id and title from the intent, then
 * requests the banners; only when that request succeeds or fails is the refresh layout for the
 * current column mode set up, and its first refresh loads page one. Pull-down refresh replaces the
 * product data, while pull-up load-more appends the next page to the same bean; both then call
 * setAdapter, which builds or rebinds the list or grid adapter. LOGutils.getNumColumns() picks the
 * list views (1) or the grid views (2) in each of these steps. Taps on products and banners go to
 * the two abstract navigation methods that a subclass supplies.
 */
package com.ralnoto.ui.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.params.ParamsUtils;
import com.ralnoto.base.view.roundedimageview.RoundedImageView;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.product.bean.ProductListBannerBean;
import com.ralnoto.ui.product.bean.ProductListBean;
import com.ralnoto.ui.product.view.HeaderGridView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

/**
 * Abstract base for a product list screen. Subclasses only decide where a tapped product or banner
 * link leads; loading, paging and rendering all happen here.
 */
@SuppressWarnings("deprecation")
public abstract class ABLEProductListActivity extends ABLENavigationActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "ABLEProductListActivity";
    /**
     * Virtual page count of the banner pager. It is far larger than any banner list, so the pager
     * can start in the middle and be swiped a long way in either direction before reaching an end.
     * Each page maps back to a real banner by modulo.
     */
    private static final int mCount = 1000000;

    Toolbar myToolbar;
    HeaderGridView gridView;
    ListView listView;
    private GridAdapter adapterGrid;
    private ListAdapter adapterList;
    BGARefreshLayout bgaGrid;
    BGARefreshLayout bgaList;
    TextView loadMoreTv;
    LinearLayout loadingMoreLayout;
    private View headerView;

    //分類
    private String classId;
    /**
     * Holds the current product page data. A refresh replaces it, and load-more appends to its
     * item list. The adapters hold this same object.
     */
    private ProductListBean productListBean;
    /**
     * Banner response, read by setBanner, setIndexView and PagerListener. Those are only reached
     * after a non-empty banner list has been parsed.
     */
    private ProductListBannerBean bannerBean;

    //數據分頁
    private int pageIndex;
    /**
     * Always set to 10 before each request; it is sent as the page size.
     */
    private int pageSize;
    /**
     * Time at which the last load-more started. loadingMoreLayoutGone uses it to keep the
     * indicator visible for a minimum time.
     */
    private long lastClickTime;
    private long spaceTime;
    /**
     * Row of banner indicator dots inside the header. It has one child per banner.
     */
    private LinearLayout pointGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity with the application-wide instance.
        ABLEManageApplication.getInstance().addActivity(this);

        setContentView(R.layout.able_activity_product_list);

        // Must run before setLang and before any callback, because both use the views it looks up.
        initViews();

        Intent intent = getIntent();
        // If the extra is missing, classId stays null, and string concatenation puts the text
        // "null" into the request URLs.
        classId = intent.getStringExtra("classId");
        String typeName = intent.getStringExtra("typeName");

        setLang();

        // Inflated with no parent so the list or grid can later add it as a header. It must exist
        // before getBannerData, because the banner callback either adds it or hides it.
        headerView = View.inflate(this, R.layout.header_view_product_list, null);

        getBannerData();

        // Falls back to the localized "product" title when no type name was passed.
        if(TextUtils.isEmpty(typeName)){
            setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("product"));
        }else{
            setToobarAndTitle(myToolbar, typeName);
        }
    }

    private void initViews() {
        gridView = (HeaderGridView) findViewById(R.id.grid_view);
        listView = (ListView) findViewById(R.id.list_view);

        bgaGrid = (BGARefreshLayout) findViewById(R.id.bga_grid);
        bgaList = (BGARefreshLayout) findViewById(R.id.bga_list);

        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        loadMoreTv = (TextView) findViewById(R.id.load_more_tv);
        loadingMoreLayout = (LinearLayout) findViewById(R.id.loading_more_layout);
    }

    /**
     * Loads the banners, then starts the product list. The refresh layout is initialized only
     * inside the success and failure callbacks, so the banner header is decided before the first
     * product page arrives.
     */
    private void getBannerData() {
        String url = "https://api.storefront.example/store/api/class/getbanners?siteId=45&key=&langflag=" + ABLEStaticUtils.getLanguage(this) +
                "&currencyflag=" + ABLEStaticUtils.getCurrency(this) + "&classId=" + classId + "&memberId=" + ABLEStaticUtils.getMemberId(this);

        RequestDataTool.getInstance(this).requestDataUseGet(url, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                ABLELogUtils.i("log", "產品list的banner" + response);
                Gson gson = new Gson();
                // Cleared first, so a response that fails to parse leaves no banner from an
                // earlier call.
                bannerBean = null;
                try {
                    bannerBean = gson.fromJson(response, ProductListBannerBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the first entry's image is checked. A list whose first banner has no image
                // is treated as no banner at all.
                if (bannerBean != null && bannerBean.data != null && bannerBean.data.size() > 0 && !TextUtils.isEmpty(bannerBean.data.get(0).Image)) {
                    switch (LOGutils.getNumColumns()) {
                        case 1:
                            // The header is added only while no adapter exists yet, so it goes in
                            // before the first setAdapter call.
                            if (adapterList == null) {
                                listView.addHeaderView(headerView);
                            }
                            break;
                        case 2:
                            if (adapterGrid == null) {
                                gridView.addHeaderView(headerView);
                            }
                            break;
                    }
                    setBanner();

                } else {
                    // Without banners the header is hidden. In that path it was never added to the
                    // list or grid.
                    headerView.setVisibility(View.GONE);
                }

                // Shows the refresh layout for the current column mode and hides the other one. A
                // mode other than 1 or 2 initializes neither, so no products are ever requested.
                switch (LOGutils.getNumColumns()) {
                    case 1:
                        bgaGrid.setVisibility(View.GONE);
                        bgaList.setVisibility(View.VISIBLE);
                        initBGARefreshLayout(bgaList);

                        break;
                    case 2:
                        bgaList.setVisibility(View.GONE);
                        bgaGrid.setVisibility(View.VISIBLE);
                        initBGARefreshLayout(bgaGrid);
                        break;
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                // On banner failure the same setup still runs, so the products load without a
                // header.
                switch (LOGutils.getNumColumns()) {
                    case 1:
                        bgaGrid.setVisibility(View.GONE);
                        bgaList.setVisibility(View.VISIBLE);
                        initBGARefreshLayout(bgaList);

                        break;
                    case 2:
                        bgaList.setVisibility(View.GONE);
                        bgaGrid.setVisibility(View.VISIBLE);
                        initBGARefreshLayout(bgaGrid);
                        break;
                }
            }
        });
    }

    /**
     * Binds the banner pager inside the header. Callers must ensure bannerBean.data is non-empty,
     * because the start position divides by its size.
     */
    private void setBanner(){
        ViewPager productListVp = (ViewPager) headerView.findViewById(R.id.product_list_vp);

        pointGroup = (LinearLayout) headerView.findViewById(R.id.pointGroup);
        setIndexView();

        VpAdapter vpAdapter = new VpAdapter(ABLEProductListActivity.this, bannerBean);
        productListVp.setAdapter(vpAdapter);
        // Keeps the indicator dots in step with the visible banner.
        productListVp.addOnPageChangeListener(new PagerListener());
        // start in the middle of the virtual page range, aligned to the first banner, so it can loop both ways
        int pos = mCount / 2 - mCount / 2 % bannerBean.data.size();
        // Jumps there without animation. Example with 3 banners: 500000 % 3 is 2, so pos is
        // 499998, and 499998 % 3 is 0, which is the first banner.
        productListVp.setCurrentItem(pos, false);
    }

    /**
     * Rebuilds one dot per banner. The local count here is the banner count and shadows the static
     * page count. With 3 banners this gives three 10dp dots; the second and third get a 10dp left
     * margin, and only the first starts selected.
     */
    private void setIndexView() {
        int withPoint = ABLEStaticUtils.dp2px(ABLEProductListActivity.this, 10);
        // Removing old dots first keeps the dot count equal to the banner count if the banner is
        // bound again.
        pointGroup.removeAllViews();
        int mCount = bannerBean.data.size();
        for (int i = 0; i < mCount; i++) {
            View pointView = new View(ABLEProductListActivity.this);
            pointView.setBackgroundResource(R.drawable.point_style);
            if (i == 0) {
                pointView.setSelected(true);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(withPoint, withPoint);
            if (i > 0) {
                params.leftMargin = withPoint;
            }
            pointView.setLayoutParams(params);
            pointGroup.addView(pointView);
        }
    }

    /**
     * Wires a refresh layout to this activity and starts the first load. The delegate is set
     * before beginRefreshing, so the refresh started at the end reaches
     * onBGARefreshLayoutBeginRefreshing, which fetches page one.
     */
    private void initBGARefreshLayout(BGARefreshLayout mLayout) {
        // 为BGARefreshLayout 设置代理
        mLayout.setDelegate(this);

        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);

        // Pull and refresh texts come from the localized string map.
        refreshViewHolder.setPullDownRefreshText(AppConstants.appStrMap.get("PullDownToRefresh"));
        refreshViewHolder.setReleaseRefreshText(AppConstants.appStrMap.get("RefreshRelease"));
        refreshViewHolder.setRefreshingText(AppConstants.appStrMap.get("Refreshing"));

        mLayout.setRefreshViewHolder(refreshViewHolder);

        mLayout.beginRefreshing();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts paging at page 1, so later load-more calls count up from
        // there.
        pageIndex = 1;
        pageSize = 10;
        getData(classId, pageIndex, pageSize);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean result = false;
        pageIndex++;
        pageSize = 10;
        if (productListBean != null && productListBean.data != null && productListBean.data.totalPages >= pageIndex) {
            // Start time for the minimum display time of the loading indicator.
            this.lastClickTime = System.currentTimeMillis();
            loadingMoreLayout.setVisibility(View.VISIBLE);
            getDataMore(classId, pageIndex, pageSize);
            result = true;
        } else {
            // Ending load-more on the layout that matches the column mode, so the footer stops
            // spinning.
            try {
                switch (LOGutils.getNumColumns()) {
                    case 1:
                        bgaList.endLoadingMore();
                        break;
                    case 2:
                        bgaGrid.endLoadingMore();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Fetches one more page and appends it to the current data. Unlike getData it does not replace
     * productListBean.
     */
    private void getDataMore(String classId, int index, int size) {
        String Url_getPageList = "https://api.storefront.example/store/api/eshopproduct/GetPagedList?siteId=45&key=&langflag=" + ABLEStaticUtils.getLanguage(this) +
                "&currencyflag=" + ABLEStaticUtils.getCurrency(this) + "&classId=" + classId + "&productName=&pageIndex=" + index + "&pageSize=" + size;

        RequestDataTool.getInstance(this).requestDataUseGet(Url_getPageList, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                // Hidden before parsing. If the response came quickly, hiding is delayed by
                // loadingMoreLayoutGone.
                loadingMoreLayoutGone();

                try {
                    switch (LOGutils.getNumColumns()) {
                        case 1:
                            bgaList.endLoadingMore();
                            break;
                        case 2:
                            bgaGrid.endLoadingMore();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Gson gson = new Gson();
                ProductListBean bean = null;
                try {
                    bean = gson.fromJson(response, ProductListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty or unparsable page adds nothing, and the list stays as it was.
                if (bean != null && bean.data != null && bean.data.items != null && bean.data.items.size() > 0) {
                    // Appends to the same item list the adapter already holds; setAdapter then
                    // rebinds it and notifies the view.
                    productListBean.data.items.addAll(bean.data.items);
                    setAdapter();
                }

            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                loadingMoreLayout.setVisibility(View.GONE);
                // The failed page is requested again on the next pull-up.
                pageIndex--;

                try {
                    switch (LOGutils.getNumColumns()) {
                        case 1:
                            bgaList.endLoadingMore();
                            break;
                        case 2:
                            bgaGrid.endLoadingMore();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ABLEToastUtils.showToast(ABLEProductListActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    // keeps the "loading more" indicator visible for at least two seconds
    private void loadingMoreLayoutGone() {
        // Example: a response 500 ms after the load-more began gives spaceTime 500, so a
        // background thread sleeps 1500 ms and then hides the indicator.
        long currentTime = System.currentTimeMillis();
        this.spaceTime = currentTime - lastClickTime;

        if (spaceTime > 2000) {
            loadingMoreLayout.setVisibility(View.GONE);
        } else {
            // Sleeping on a separate thread keeps the UI thread free. The view is still only
            // changed through runOnUiThread, because views must be touched on the UI thread.
            new Thread() {
                @Override
                public void run() {
                    SystemClock.sleep(2000 - spaceTime);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingMoreLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }.start();
        }
    }


    /**
     * Loads a page and replaces productListBean with it. The refresh callback calls it with page
     * 1.
     */
    private void getData(String classId, int index, int size) {
        String Url_getPageList = "https://api.storefront.example/store/api/eshopproduct/GetPagedList?siteId=45&key=&langflag=" + ABLEStaticUtils.getLanguage(this) +
                "&currencyflag=" + ABLEStaticUtils.getCurrency(this) + "&classId=" + classId + "&productName=&pageIndex=" + index + "&pageSize=" + size;

        RequestDataTool.getInstance(this).requestDataUseGet(Url_getPageList, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                // Refreshing is ended before parsing, so the header stops spinning even if the
                // response is unusable.
                try {
                    switch (LOGutils.getNumColumns()) {
                        case 1:
                            bgaList.endRefreshing();
                            break;
                        case 2:
                            bgaGrid.endRefreshing();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ABLELogUtils.setTag(TAG, "產品list的數據：" + response);
                Gson gson = new Gson();
                // Cleared first so a failed parse leaves null. In that case setAdapter is skipped,
                // and any existing adapter keeps showing the bean it already holds.
                productListBean = null;
                try {
                    productListBean = gson.fromJson(response, ProductListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (productListBean != null && productListBean.data != null && productListBean.data.items != null && productListBean.data.items.size() > 0) {
                    setAdapter();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                try {
                    switch (LOGutils.getNumColumns()) {
                        case 1:
                            bgaList.endRefreshing();
                            break;
                        case 2:
                            bgaGrid.endRefreshing();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On network failure only a toast is shown, and the existing data stays on screen.
                ABLEToastUtils.showToast(ABLEProductListActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * Creates the adapter for the current column mode on first use and sets it on the view. Later
     * calls pass it the current bean and notify it. Callers only come here with a bean whose item
     * list is non-empty, which the adapters' getCount relies on.
     */
    private void setAdapter() {
        switch (LOGutils.getNumColumns()) {
            case 1:
                if (adapterList == null) {
                    adapterList = new ListAdapter(this, productListBean);
                    listView.setAdapter(adapterList);
                } else {
                    adapterList.setBean(productListBean);
                    adapterList.notifyDataSetChanged();
                }
                break;
            case 2:
                if (adapterGrid == null) {
                    adapterGrid = new GridAdapter(this, productListBean);
                    gridView.setAdapter(adapterGrid);
                } else {
                    adapterGrid.setBean(productListBean);
                    adapterGrid.notifyDataSetChanged();
                }
                break;
        }
    }

    private void setLang() {
        // Localized text for the load-more indicator.
        loadMoreTv.setText(AppConstants.appStrMap.get("loading"));
    }

    /**
     * Caches the child views of one list or grid row so recycled rows skip the lookups. Every row
     * layout used with it must contain all seven ids.
     */
    static class MyViewHolder {
        RoundedImageView itemIcon;
        TextView itemZhekou;
        TextView itemName;
        TextView itemOldPrice;
        TextView itemPrice;
        LinearLayout viewGroup;
        RelativeLayout image_layout;

        MyViewHolder(View view) {
            itemIcon = (RoundedImageView) view.findViewById(R.id.item_image);
            itemZhekou = (TextView) view.findViewById(R.id.item_zhekou);
            itemName = (TextView) view.findViewById(R.id.item_name);
            itemOldPrice = (TextView) view.findViewById(R.id.item_old_price);
            itemPrice = (TextView) view.findViewById(R.id.item_price);

            viewGroup = (LinearLayout) view.findViewById(R.id.view_group);
            image_layout = (RelativeLayout)view.findViewById(R.id.image_layout) ;
        }
    }

    /**
     * Single-column adapter over bean.data.items. A recycled row is reset on each bind, because an
     * earlier product may have changed its state.
     */
    class ListAdapter extends BaseAdapter {
        private Context context;
        private ProductListBean bean;

        public ListAdapter(Context context, ProductListBean bean) {
            this.context = context;
            this.bean = bean;
        }

        public void setBean(ProductListBean bean) {
            this.bean = bean;
        }

        @Override
        public int getCount() {
            // Assumes bean, data and items are non-null; setAdapter only runs after that has been
            // checked.
            return bean.data.items.size();
        }

        @Override
        public Object getItem(int position) {
            return bean.data.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id; items have no numeric id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            if (convertView == null) {
                // The layout is chosen only when a row is first inflated. The same style value is
                // read again below to set the corner radii on every bind.
                switch (LOGutils.getListViewViewImageStype()){
                    case 256://圓角
                        convertView = View.inflate(context, R.layout.item_product_list2, null);
                        break;
                    case 257://直角
                        convertView = View.inflate(context, R.layout.item_product_list3, null);
                        break;
                    default:
                        convertView = View.inflate(context, R.layout.item_product_list2, null);
                        break;
                }


                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            // Reset on each bind, since the row may be recycled.
            holder.image_layout.setBackgroundColor(0);
            holder.itemIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            switch (LOGutils.getListViewViewImageStype()) {
                case 256://圓角
                    holder.itemIcon.setCornerRadius(10f, 10f, 10f, 10f);
                    break;
                case 257://直角
                    holder.itemIcon.setCornerRadius(10f, 10f, 0f, 0f);
                    break;
                default:
                    holder.itemIcon.setCornerRadius(10f, 10f, 10f, 10f);
                    break;
            }

            // All image attributes are set again on every bind, so a recycled row cannot keep
            // settings from an earlier use.
            holder.itemIcon.setBorderWidth(0f);
            holder.itemIcon.setBorderColor(Color.DKGRAY);
            holder.itemIcon.mutateBackground(true);
            holder.itemIcon.setOval(false);
            holder.itemIcon.setTileModeX(Shader.TileMode.CLAMP);
            holder.itemIcon.setTileModeY(Shader.TileMode.CLAMP);

            // Final copy so the click listener below can capture it.
            final int pos = position;

            String title = bean.data.items.get(position).ProductName;
            String imageUrl = bean.data.items.get(position).ImgPath;
            String price = bean.data.items.get(position).SalesPrice;
            String priceOld = bean.data.items.get(position).Price;

            holder.itemName.setText(title);

            // Defaults apply when parsing fails. If the sale price cannot be read, it stays 0, the
            // old price is hidden and the discount works out to 100, which is hidden too. If only
            // the original price fails, it stays 1; a sale price of 80 then gives 100 - 8000 =
            // -7900, which also hides the badge.
            double priceDouble = 0;
            double priceOldDouble = 1;
            try {
                priceDouble = Double.parseDouble(price);
                priceOldDouble = Double.parseDouble(priceOld);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The plain price is shown when there is no sale price, a non-positive one, or one
            // equal to the original. Otherwise the sale price is shown with the original price
            // struck through.
            if (TextUtils.isEmpty(price) || priceDouble <= 0 || priceDouble == priceOldDouble) {
                holder.itemOldPrice.setVisibility(View.GONE);
                holder.itemPrice.setText(bean.data.items.get(position).PriceStr);
            } else {
                holder.itemOldPrice.setVisibility(View.VISIBLE);
                holder.itemPrice.setText(bean.data.items.get(position).SalesPriceStr);
                holder.itemOldPrice.setText(bean.data.items.get(position).PriceStr);
                holder.itemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // The fixed suffix is appended to ImgPath. Glide first shows a thumbnail at one tenth
            // of the target size, and shows gray_bg if loading fails.
            Glide.with(ABLEProductListActivity.this).load(imageUrl + "_400x400.ashx")
                    .error(R.drawable.gray_bg)
                    .thumbnail((float) 0.1)
                    .into(holder.itemIcon);

            // discount in percent of the original price
            int zhekou = (int) (100 - priceDouble / priceOldDouble * 100);
            holder.itemZhekou.setText(zhekou + "%\nOFF");

            // For a theme color in #RRGGBB form, this makes #aaRRGGBB, which Color.parseColor
            // reads as the same color with alpha 0xaa (about two-thirds opaque).
            holder.itemZhekou.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor().replace("#", "#aa")));
            // The badge shows only for a discount from 1 to 99 percent, so an equal price, a
            // higher sale price or a parse fallback shows no badge.
            if (zhekou > 0 && zhekou < 100) {
                holder.itemZhekou.setVisibility(View.VISIBLE);
            } else {
                holder.itemZhekou.setVisibility(View.GONE);
            }

            // Set again on every bind so a recycled row opens the product at its current position,
            // not the old one.
            holder.viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toProductDetail(bean.data.items.get(pos).EshopProductId);
                }
            });

            return convertView;
        }
    }

    /**
     * Grid counterpart of ListAdapter. It uses a single cell layout, sizes the image area through
     * ParamsUtils, and always rounds only the radii given by the first two arguments.
     */
    class GridAdapter extends BaseAdapter {
        private Context context;
        private ProductListBean bean;

        public GridAdapter(Context context, ProductListBean bean) {
            this.context = context;
            this.bean = bean;
        }

        public void setBean(ProductListBean bean) {
            this.bean = bean;
        }

        @Override
        public int getCount() {
            return bean.data.items.size();
        }

        @Override
        public Object getItem(int position) {
            return bean.data.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_product_gv2, null);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }

            // Cell and image sizes are applied again on every bind, so a recycled cell keeps the
            // grid's sizing.
            holder.image_layout.setLayoutParams(ParamsUtils.getGridViewItemLinearLayoutLayoutParams(context));
            holder.itemIcon.setLayoutParams(ParamsUtils.getGridViewItemRelativeLayoutLayoutParams(context));
            holder.image_layout.setBackgroundColor(0);
            holder.itemIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.itemIcon.setCornerRadius(10f, 10f, 0f, 0f);
            holder.itemIcon.setBorderWidth(0f);
            holder.itemIcon.setBorderColor(Color.DKGRAY);
            holder.itemIcon.mutateBackground(true);
            holder.itemIcon.setOval(false);
            holder.itemIcon.setTileModeX(Shader.TileMode.CLAMP);
            holder.itemIcon.setTileModeY(Shader.TileMode.CLAMP);

            final int pos = position;

            String title = bean.data.items.get(position).ProductName;
            String imageUrl = bean.data.items.get(position).ImgPath;
            String price = bean.data.items.get(position).SalesPrice;
            String priceOld = bean.data.items.get(position).Price;

            holder.itemName.setText(title);

            double priceDouble = 0;
            double priceOldDouble = 1;
            try {
                priceDouble = Double.parseDouble(price);
                priceOldDouble = Double.parseDouble(priceOld);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(price) || priceDouble <= 0 || priceDouble == priceOldDouble) {
                // INVISIBLE keeps the line's space, unlike the list's GONE, so a cell has the same
                // layout with or without a discount.
                holder.itemOldPrice.setVisibility(View.INVISIBLE);
                holder.itemPrice.setText(bean.data.items.get(position).PriceStr);
            } else {
                holder.itemOldPrice.setVisibility(View.VISIBLE);
                holder.itemPrice.setText(bean.data.items.get(position).SalesPriceStr);
                holder.itemOldPrice.setText(bean.data.items.get(position).PriceStr);
                holder.itemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            Glide.with(ABLEProductListActivity.this).load(imageUrl + "_400x400.ashx")
                    .error(R.drawable.gray_bg)
                    .thumbnail((float) 0.1)
                    .into(holder.itemIcon);
            // discount in percent of the original price
            int zhekou = (int) (100 - priceDouble / priceOldDouble * 100);
            holder.itemZhekou.setText(zhekou + "%\nOFF");

            holder.itemZhekou.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor().replace("#", "#aa")));
            if (zhekou > 0 && zhekou < 100) {
                holder.itemZhekou.setVisibility(View.VISIBLE);
            } else {
                holder.itemZhekou.setVisibility(View.GONE);
            }

            // Replaces any listener left from an earlier position of this recycled cell.
            holder.viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toProductDetail(bean.data.items.get(pos).EshopProductId);
                }
            });

            return convertView;
        }
    }

    /**
     * Pager over the banners that appears endless. It reports mCount pages and maps each page to a
     * banner by modulo, creating a fresh ImageView for each page it is asked for.
     */
    class VpAdapter extends PagerAdapter {

        private Context context;
        private final ViewGroup.LayoutParams params;
        private ProductListBannerBean bean;

        public VpAdapter(Context context, ProductListBannerBean bean) {
            this.context = context;
            this.bean = bean;
            // One full-size layout params object, shared by every page view.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Example with 3 banners: page 499999 maps to 499999 % 3 = 1, the second banner.
            final int pos = position % bean.data.size();
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(params);

            Glide.with(context).load(bean.data.get(pos).Image).centerCrop().thumbnail((float) 0.1).into(iv);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 opens the banner's link when it is non-empty. Type 2 opens a product.
                    // Any other type does nothing on tap.
                    switch (bean.data.get(pos).Type) {
                        case 1: {
                            String link = bean.data.get(pos).Link;
                            if (!TextUtils.isEmpty(link)) {
                                toProductDetailWebView(link);
                            }
                            break;
                        }
                        case 2:
                            if (!TextUtils.isEmpty(bean.data.get(pos).EshopProductId)) {
                                String productId = bean.data.get(pos).EshopProductId;
                                double productDoubleId = 0;
                                try {
                                    // A product id that does not parse stays 0 and is ignored by
                                    // the check below.
                                    productDoubleId = Double.parseDouble(productId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (productDoubleId > 0) {
                                    toProductDetail(productId);
                                }
                            }
                            break;
                    }
                }
            });
            // The pager expects the created view to be added to the container and returned as the
            // page's key.
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added once the pager drops that page.
            container.removeView((View) object);
        }

    }

    /**
     * Moves the selected indicator dot to the banner now shown. It relies on pointGroup having one
     * dot per banner, as built by setIndexView from the same bannerBean.
     */
    class PagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int currentPage) {
            // All dots are cleared first so that exactly one stays selected.
            int count = pointGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                pointGroup.getChildAt(i).setSelected(false);
            }
            // Example with 3 banners: page 500000 gives 500000 % 3 = 2, which selects the third
            // dot.
            int pos = currentPage % (bannerBean.data.size());
            pointGroup.getChildAt(pos).setSelected(true);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * Called when a type-1 banner with a non-empty link is tapped; the subclass decides how the
     * link is shown.
     */
    protected abstract void toProductDetailWebView(String link);

    /**
     * Called for taps on a product row or cell, and for type-2 banners whose product id parses to
     * a positive number.
     */
    protected abstract void toProductDetail(String EshopProductId);
}
