/*
 * Shows a paged list of a promotion's products and lets each row add items to the cart. A
 * pull-to-refresh resets to page 1 and replaces sufficeBean, while load-more raises pageIndex and
 * appends the next page to the same list. initAdapter moves the product named by posChildProductId
 * to the top, then either builds the adapter or feeds it the whole list and sets the end footer.
 * Rows report cart additions through addToShopCart, and ProductDetailHolder events aimed at this
 * activity are passed to the subclass. The EventBus registration is made in onCreate and released
 * in onDestroy.
 */
package com.elreto.ui.product.promotions;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;

import com.elreto.base.adapter.product.SufficeProductListRecyclerViewAdapter;
import com.elreto.base.event.CartUpdateEvent;
import com.elreto.base.event.ProductDetailHolder;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.model.AddShopCartBody;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.product.SufficeProductBean;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.BgaUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.product.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLEProductDetailSufficeActivity extends ABLENormalActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, SufficeProductListRecyclerViewAdapter.ShopCartListener, View.OnClickListener {
    /**
     * Log tag for the verbose response logs.
     */
    private static final String TAG = "ProductDetailSuffice";
    private TextView tip_tv;
    private BGARefreshLayout bga;
    private RecyclerView recyclerView;
    /**
     * One-based page counter. Refresh sets it to 1, load-more raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int pageIndex;
    private int promotionId;
    /**
     * Holds every loaded page's products in one list, and a refresh replaces it.
     */
    private SufficeProductBean sufficeBean;
    private SufficeProductListRecyclerViewAdapter adapter;
    private View empty_page_layout;
    private ImageView empty_page;
    private TextView empty_tv;
    private Button btn_next;
    /**
     * Compared with each product's productId turned into a string, both to move that product to
     * the top and by the adapter.
     */
    private String currentPosChildProductId;
    /**
     * The "in the end" footer, set on the adapter once the last page has been reached.
     */
    private View footView;
    private TextView bottom_drag_tv;

    /**
     * 促销商品列表
     */
    private void getSufficeProductlist() {

        // Same parameters as load-more. When app info has no commUserId, a fixed fallback value is
        // sent instead.
        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        params.put("language", new AppAreaUtils().getLanguage(this));
        LogoBeanV5 cacheLogoInfo = AppInfoUtils.getAppInfo(this);
        if (cacheLogoInfo != null && cacheLogoInfo.data != null && !TextUtils.isEmpty(cacheLogoInfo.data.commUserId)) {
            params.put("commUserId", cacheLogoInfo.data.commUserId);
        } else {
            params.put("commUserId", "210");
        }
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        params.put("promotionId", promotionId + "");


        RequestManager.getInstance(this).get("https://api.shop.example/promotion/promotion/products", params, new RequestManager.JsonListener() {

            @Override
            public void xxJson(String jsonStr) {
                LogUtil.verbose(TAG, "获取商品列表:" + jsonStr);
                // Stops the refresh spinner before parsing, so it also stops when parsing fails.
                bga.endRefreshing();

                // Cleared first so a failed parse does not leave the previous list in place.
                sufficeBean = null;
                try {
                    GsonUtils gsonUtils = new GsonUtils();
                    Gson gson = gsonUtils.getGson();
                    sufficeBean = gson.fromJson(jsonStr, SufficeProductBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A response with at least one product hides the empty page.
                if (sufficeBean != null && sufficeBean.result != null && sufficeBean.result.data != null && sufficeBean.result.data.size() > 0) {
                    empty_page_layout.setVisibility(View.GONE);
                    initAdapter();
                } else {
                    // An empty or unparsable response shows the empty page and rebinds with a
                    // fresh bean.
                    empty_page_layout.setVisibility(View.VISIBLE);
                    empty_page.setImageResource(R.drawable.empty_page_collection);
                    sufficeBean = new SufficeProductBean();
                    initAdapter();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                // A failed refresh keeps the current list and only stops the spinner and shows a
                // network-error toast.
                bga.endRefreshing();
                ABLEToastUtils.showToast(ABLEProductDetailSufficeActivity.this, LanguageDaoUtils.getStrByFlag(ABLEProductDetailSufficeActivity.this, "NetworkError"));
            }
        });
    }

    /**
     * 促销商品列表 加载更多
     */
    private void getSufficeMore() {

        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        params.put("language", new AppAreaUtils().getLanguage(this));
        LogoBeanV5 cacheLogoInfo = AppInfoUtils.getAppInfo(this);
        if (cacheLogoInfo != null && cacheLogoInfo.data != null && !TextUtils.isEmpty(cacheLogoInfo.data.commUserId)) {
            params.put("commUserId", cacheLogoInfo.data.commUserId);
        } else {
            params.put("commUserId", "210");
        }
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        params.put("promotionId", promotionId + "");
        RequestManager.getInstance(this).get("https://api.shop.example/promotion/promotion/products", params, new RequestManager.JsonListener() {

            @Override
            public void xxJson(String jsonStr) {
                LogUtil.verbose(TAG, "获取More商品列表:" + jsonStr);
                bga.endLoadingMore();
                // Parsed with a plain Gson instance rather than the GsonUtils instance used for
                // the first page.
                SufficeProductBean moreSufficeBean = null;
                try {
                    Gson gson = new Gson();
                    moreSufficeBean = gson.fromJson(jsonStr, SufficeProductBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (moreSufficeBean != null && moreSufficeBean.result != null && moreSufficeBean.result.data != null && moreSufficeBean.result.data.size() > 0) {
                    // The new page is appended to the first page's list. Nothing is added if no
                    // first page has been loaded.
                    if (sufficeBean != null) {
                        sufficeBean.result.data.addAll(moreSufficeBean.result.data);
                        initAdapter();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                bga.endLoadingMore();
                // Undoes the increment made in onBGARefreshLayoutBeginLoadingMore, so the next
                // load-more asks for the same page again.
                pageIndex--;
                ABLEToastUtils.showToast(ABLEProductDetailSufficeActivity.this, LanguageDaoUtils.getStrByFlag(ABLEProductDetailSufficeActivity.this, "NetworkError"));
            }
        });
    }

    /**
     * The loop keeps the last index whose productId matches. If nothing matches, position stays 0
     * and the order is unchanged.
     */
    private void initAdapter() {
        //当前产品所在位置
        int position = 0;
        for (int i = 0; i < sufficeBean.result.data.size(); i++) {
            if (TextUtils.equals(currentPosChildProductId, sufficeBean.result.data.get(i).productId + "")) {
                position = i;
            }
        }
        //把当前产品移到第一位
        if (position > 0) {
            // remove returns the item, which is then put back at index 0. For example, [a,b,c,d]
            // with a match at 3 becomes [d,a,b,c].
            sufficeBean.result.data.add(0, sufficeBean.result.data.remove(position));
        }

        // The first call sets the layout manager and creates the adapter over the list. Later
        // calls pass the full list to addDatas.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            adapter = new SufficeProductListRecyclerViewAdapter(this, sufficeBean.result.data, currentPosChildProductId);
            adapter.setShopCartListener(ABLEProductDetailSufficeActivity.this);
            recyclerView.setAdapter(adapter);
        } else {
            // The footer appears only on the last page of a list with several pages. With
            // totalPages 3 and pageIndex 3 it is shown; with totalPages 1 it never is.
            if (pageIndex >= sufficeBean.result.totalPages && sufficeBean.result.totalPages > 1) {
                adapter.setFootView(footView);
            } else {
                adapter.setFootView(null);
            }
            adapter.addDatas(sufficeBean.result.data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_product_detail_suffice);

        // initViews ends by starting a refresh, which triggers the first page load.
        initViews();

        //EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 设置语言
     */
    private void setLang() {
        // The hint text is the intent's "title" extra, shown as it is.
        tip_tv.setText(getIntent().getStringExtra("title"));
        btn_next.setText(LanguageDaoUtils.getStrByFlag(this, "cart"));
        bottom_drag_tv.setText(LanguageDaoUtils.getStrByFlag(this, "InTheEnd"));
        empty_tv.setText(LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "product"));
        btn_next.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        btn_next.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    /**
     * 初始化控件
     */
    private void initViews() {


        tip_tv = (TextView) findViewById(R.id.tip_tv);
        bga = (BGARefreshLayout) findViewById(R.id.bga);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        empty_page_layout = findViewById(R.id.empty_page_layout);
        empty_page = (ImageView) findViewById(R.id.empty_page);
        empty_tv = (TextView) findViewById(R.id.empty_tv);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        // Defaults to 0 when the intent has no promotionId.
        promotionId = getIntent().getIntExtra("promotionId", 0);
        currentPosChildProductId = getIntent().getStringExtra("posChildProductId");


        TitlebarFrameLayout public_title_layout = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);
        setNavigationBar(public_title_layout, getIntent().getStringExtra("categoryStr"));


        // Inflated once and reused whenever the adapter needs the end footer.
        footView = View.inflate(this, R.layout.foot_view_product_list, null);
        bottom_drag_tv = (TextView) footView.findViewById(R.id.bottom_drag_tv);


        // Runs after the footer is inflated because it sets bottom_drag_tv.
        setLang();

        // Comes last because the refresh it starts needs every view already looked up.
        initBGARefreshLayout(bga);
    }

    /**
     * 初始化刷新控件
     */
    private void initBGARefreshLayout(BGARefreshLayout bga) {
        bga.setDelegate(this);
        bga.setRefreshViewHolder(BgaUtils.getViewHolder(this));
        bga.beginRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // The page is raised before the check. Returning false when pageNo passes totalPages, or
        // when nothing is loaded yet, means no request starts.
        int pageNo = ++pageIndex;
        if (sufficeBean != null && sufficeBean.result != null) {
            int totalPages = sufficeBean.result.totalPages;
            if (totalPages < pageNo) {
                return false;
            }
        } else {
            return false;
        }
        getSufficeMore();
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts from the first page.
        pageIndex = 1;
        getSufficeProductlist();
    }

    @Override
    public void addToShopCart(String data, String productIds) {
        addShopCart(data, productIds);
    }

    /**
     * 选中的产品加入购物车
     */
    private void addShopCart(String data, String productIds) {
        // The category comes from the intent's "category" extra and the promotion id from the
        // intent. Note the ids come before the data here, the opposite of the package screen.
        new AllRequestUtils2().addShopCart(this, new AddShopCartBody(getIntent().getStringExtra("category"), promotionId, productIds, data, "1"), new AllRequestUtils2.RequestCallBack<String>() {
            @Override
            public void successListener(boolean check, String jsonStr) {
                if (check) {
                    ABLEToastUtils.showToast(ABLEProductDetailSufficeActivity.this, LanguageDaoUtils.getStrByFlag(ABLEProductDetailSufficeActivity.this, "AddToCartSuccessful"));
                    EventBus.getDefault().post(new CartUpdateEvent());
                    EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(ABLEProductDetailSufficeActivity.this)));
                } else {
                    // When the server rejects the add, the raw response string is shown as the
                    // message.
                    ABLEToastUtils.showToast(ABLEProductDetailSufficeActivity.this, jsonStr);
                }
            }

            @Override
            public void failListener() {
                ABLEToastUtils.showToast(ABLEProductDetailSufficeActivity.this, LanguageDaoUtils.getStrByFlag(ABLEProductDetailSufficeActivity.this, "NetworkError"));
            }
        });
    }

    @Subscribe
    public void onEvent(ProductDetailHolder event) {
        // Events carry the activity they belong to, so only this instance reacts to its own
        // events.
        if (event.activity == this) {
            startToProductDetail(event.productDetail);
        }
    }

    /**
     * Each subclass opens the product detail screen for the chosen product.
     */
    protected abstract void startToProductDetail(ProductDetailBody productDetail);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
                // When opened from the cart (the isShopCart flag), the button closes this screen
                // instead of opening the cart again.
                if (getIntent().getBooleanExtra("isShopCart", false)) {
                    this.finish();
                } else {
                    startToCart();
                }
        }
    }

    /**
     * Each subclass decides how to open the cart screen.
     */
    @Override
    protected abstract void startToCart();
}
