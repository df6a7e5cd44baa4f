/*
 * Abstract product-detail screen that loads the product named by the "ProductId" extra and lets
 * the user pick a variant, add it to the cart or buy it at once. getData fetches the detail into
 * pdb, then starts the pack-offer, image-download and property requests. getProperty then chains
 * to getChiLdProducts, which preselects the first child's values into selectPropertyArr. The
 * picker popup, addShopCart and buyNow all read pdb, propertyBean, childBean and
 * selectPropertyArr, so showPp fetches whichever is missing before opening. Subclasses supply
 * navigation to login, other products, pack-item property selection and the shipping step.
 */
package com.ralnoto.ui.product;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.CloseThisEvent;
import com.ralnoto.base.eventbus.LoginEvent;
import com.ralnoto.base.eventbus.NewsTipEvent;
import com.ralnoto.base.eventbus.ShopCartRefreshEvent;
import com.ralnoto.base.model.ProductCouponBean;
import com.ralnoto.base.model.cart.ShopCartBean;
import com.ralnoto.base.model.product.ProductDetailBean;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.ui.ZoomInImageAcitivty;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.ABLEViewTouchDelegateUtils;
import com.ralnoto.base.util.CartUtil;
import com.ralnoto.base.util.PermissionUtils;
import com.ralnoto.base.util.StatusBarUtil;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.base.view.check.SmoothCheckBox;
import com.ralnoto.property.LOGutils;
import com.ralnoto.property.VersionUtil;
import com.ralnoto.ui.product.adapter.PropertyAdapter;
import com.ralnoto.ui.product.bean.ProductChildBean;
import com.ralnoto.ui.product.bean.PropertyBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick dispatches by view id for the main screen, the share popup and the property popup,
 * because all of them register this activity as their listener. onOffsetChanged reacts to the
 * collapsing header. Concrete subclasses must implement the four abstract navigation hooks.
 */
public abstract class ABLEProductDetailActivity extends ABLENavigationActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {
    private static final String TAG = "ABLEProductDetailActivity";

    ViewPager viewPager;
    private TextView title;
    LinearLayout pointGroup;
    View lightView;
    Toolbar myToolbar;
    CollapsingToolbarLayout myCollapsingtoolbarlayout;
    AppBarLayout myAppbarlayout;
    TextView productDetailName;
    TextView share;
    TextView productDetailDisPrice;
    TextView productDetailOldPrice;
    RelativeLayout productDetailPriceLayout;
    TextView productDetailSelectPropertyValue;
    RelativeLayout productDetailSelectPropertyLayout;
    WebView productDetailDesc;
    NestedScrollView v4ScrollView;
    TextView productDetailBottomBtnAddCart;
    TextView productDetailBottomBtnBuyNow;
    LinearLayout productDetailBottomLayout;
    CoordinatorLayout rootLayout;
    RelativeLayout buyNumRelative;//数量的层
    ImageButton buyNumBtnMinus;//数量减号
    ImageButton buyNumBtnPlus;//数量加号
    EditText buyNumEdit;
    private ImageButton ppBtnMinus;
    private EditText ppBuyNumEdit;
    private TextView ppPropertyTv;
    FrameLayout popupBg;//阴影层
    RelativeLayout rootUi;//main的层
    TextView buyNumNodes;
    SmoothCheckBox couponCheck;
    RecyclerView couponRecyclerView;
    FrameLayout couponLayoutBoxBg;
    TextView couponCombinationTitle;//標題
    TextView couponCombinationCheckboxTv;//名稱
    TextView couponCombinationValue;//優惠
    FrameLayout couponCombinationCheckboxBoxBg;
    TextView productDetailDes;

    /**
     * Logged-in member id, read from shared preferences in onCreate and refreshed by the
     * LoginEvent handler. An empty string is treated as logged out, so addShopCart and buyNow call
     * toLogin instead of sending a request.
     */
    private String mId;
    private String productId;//商品Id
    /**
     * Pixel distance between the left edges of two neighbouring indicator dots, measured once
     * after layout in setIndexView. It stays 0 with fewer than two images, which keeps the
     * highlight dot at the left edge.
     */
    private int point_with;
    /**
     * Number of indicator dots built by setIndexView, equal to the image count. The pager adapter
     * has its own field of the same name.
     */
    private int mCount;
    /**
     * Parsed product detail. It is null until the GetDetail request succeeds, and the click paths
     * that start requests check pdb and pdb.data first.
     */
    private ProductDetailBean pdb;
    /**
     * Pack (combination) offer for this product. onActivityResult edits its pList entries in
     * place, and addShopCart and buyNow read their ids when the pack checkbox is on.
     */
    private ProductCouponBean productCouponBean;

    /**
     * Window in milliseconds used by isDoubleClick. lastClickTime is static, so one timestamp is
     * shared by every instance of this activity and its subclasses.
     */
    private static final int SPACE_TIME = 500;
    private static long lastClickTime = 0;
    /**
     * Share popup. It is set to null whenever it is closed here, and each place that closes it
     * also makes popupBg unclickable and transparent again, so the dim layer goes away with it.
     */
    private PopupWindow popup;
    /**
     * Mirrors the pack checkbox. While true, add-to-cart and buy-now attach the pack id and the
     * comma-joined pack product ids.
     */
    private boolean isCheckedCoupon = false;
    private CouponRecyclerViewAdapter couponRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_product_detail);
        // Every view field is bound here, so the styling, setLang and listener calls below depend
        // on running after it.
        initView();

        setToobarAndTitle(myToolbar, ".");
        if (!LOGutils.CanShare) {//判断是否要显示分享
            share.setVisibility(View.GONE);
        }
        myToolbar.setBackgroundResource(R.color.transparent);
        // Color.parseColor throws IllegalArgumentException on a malformed string, so the theme
        // colour from LOGutils must parse or onCreate fails.
        myCollapsingtoolbarlayout.setContentScrimColor(Color.parseColor(LOGutils.getThemeColor()));
        myCollapsingtoolbarlayout.setStatusBarScrimColor(Color.parseColor(LOGutils.getThemeColor()));
        // Replacing "#" with "#aa" turns a #RRGGBB theme colour into #AARRGGBB with a fixed alpha,
        // giving add-to-cart a translucent version of the buy-now colour. A theme colour that
        // already carries alpha would become too long for parseColor.
        productDetailBottomBtnAddCart.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor().replace("#", "#aa")));
        productDetailBottomBtnBuyNow.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        couponLayoutBoxBg.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        couponCombinationTitle.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        couponCombinationCheckboxBoxBg.setBackgroundColor(getResources().getColor(R.color.white_dd));
        setLang();

        // The member id comes from the login preferences file. The empty default means nobody is
        // logged in.
        SharedPreferences sp11 = getSharedPreferences("save_login_member_msg_sharedpreferences", Context.MODE_PRIVATE);
        mId = sp11.getString("save_login_member_id", "");

        // A missing extra or the id "0" skips loading and leaves the screen without data. Handlers
        // that need pdb then do nothing.
        productId = getIntent().getStringExtra("ProductId");
        // WebView settings are applied before getData, so they are in place when setDataUI calls
        // loadUrl.
        setWebview();
        if (productId != null && !productId.equals("0")) {
            getData(productId);
        }

        // EventBus registration lets LoginEvent refresh mId and CloseThisEvent finish this screen.
        // It is undone in onDestroy.
        myAppbarlayout.addOnOffsetChangedListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Binds the layout's views to fields and wires the share, property-row, bottom-button and main
     * quantity-button clicks. The popups wire their own buttons when they are inflated.
     */
    protected void initView() {
        title = (TextView) findViewById(R.id.title);
        buyNumNodes = (TextView) findViewById(R.id.buy_num_nodes);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pointGroup = (LinearLayout) findViewById(R.id.pointGroup);
        lightView = findViewById(R.id.lightView);
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myCollapsingtoolbarlayout = (CollapsingToolbarLayout) findViewById(R.id.my_collapsingtoolbarlayout);
        myAppbarlayout = (AppBarLayout) findViewById(R.id.my_appbarlayout);
        productDetailName = (TextView) findViewById(R.id.product_detail_name);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);
        productDetailDisPrice = (TextView) findViewById(R.id.product_detail_dis_price);
        productDetailOldPrice = (TextView) findViewById(R.id.product_detail_old_price);
        productDetailPriceLayout = (RelativeLayout) findViewById(R.id.product_detail_price_layout);
        productDetailSelectPropertyValue = (TextView) findViewById(R.id.product_detail_select_property_value);
        productDetailSelectPropertyLayout = (RelativeLayout) findViewById(R.id.product_detail_select_property_layout);
        productDetailSelectPropertyLayout.setOnClickListener(this);
        productDetailDesc = (WebView) findViewById(R.id.product_detail_desc);
        v4ScrollView = (NestedScrollView) findViewById(R.id.nesteview);
        productDetailBottomBtnAddCart = (TextView) findViewById(R.id.product_detail_bottom_btn_add_cart);
        productDetailBottomBtnAddCart.setOnClickListener(this);
        productDetailBottomBtnBuyNow = (TextView) findViewById(R.id.product_detail_bottom_btn_buy_now);
        productDetailBottomBtnBuyNow.setOnClickListener(this);
        productDetailBottomLayout = (LinearLayout) findViewById(R.id.product_detail_bottom_layout);
        rootLayout = (CoordinatorLayout) findViewById(R.id.root_layout);
        buyNumRelative = (RelativeLayout) findViewById(R.id.buy_num_relative);
        buyNumBtnMinus = (ImageButton) findViewById(R.id.buy_num_btn_minus);
        buyNumBtnMinus.setOnClickListener(this);
        buyNumBtnPlus = (ImageButton) findViewById(R.id.buy_num_btn_plus);
        buyNumBtnPlus.setOnClickListener(this);
        popupBg = (FrameLayout) findViewById(R.id.popup_bg);
        buyNumEdit = (EditText) findViewById(R.id.buy_num_edit);
        rootUi = (RelativeLayout) findViewById(R.id.root_ui);

        couponCheck = (SmoothCheckBox) findViewById(R.id.coupon_check);
        couponRecyclerView = (RecyclerView) findViewById(R.id.coupon_recycler_view);
        couponLayoutBoxBg = (FrameLayout) findViewById(R.id.coupon_layout_box_bg);
        couponCombinationTitle = (TextView) findViewById(R.id.coupon_combination_title);
        couponCombinationCheckboxTv = (TextView) findViewById(R.id.coupon_combination_checkbox_tv);
        couponCombinationValue = (TextView) findViewById(R.id.coupon_combination_value);
        couponCombinationCheckboxBoxBg = (FrameLayout) findViewById(R.id.coupon_combination_checkbox_box_bg);
        productDetailDes = (TextView) findViewById(R.id.product_detail_des);
    }

    /**
     * 請求數據
     */
    private void getCouponData() {
        // Needs pdb already loaded, because the pack lookup is keyed on pdb.data.POSProductId.
        // getData calls this only after checking pdb.data.
        Map<String, String> map = new HashMap<>();
        map.put("SiteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(this));

        map.put("memberId", mId);

        // POSProductId, not the shop product id, identifies the product for the pack lookup.
        // getProperty and getChiLdProducts use the same key.
        map.put("ParentId", pdb.data.POSProductId);


        RequestDataTool.getInstance(this).requestDataUseGet("https://api.storefront.example/storefront/api/EshopProduct/GetPackRelatedProducts", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                Gson gson = new Gson();
                // Cleared first so that a failed parse hides the pack section instead of leaving
                // an older offer visible.
                productCouponBean = null;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    ABLELogUtils.setTag(TAG, "獲取優惠組合" + jsonObject.toString());
                    productCouponBean = gson.fromJson(json, ProductCouponBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The section and its adapter appear only with at least one pack item.
                // CouponRecyclerViewAdapter reports 2n-1 rows, which would be -1 for an empty
                // list.
                if (productCouponBean != null && productCouponBean.data != null && productCouponBean.data.pList != null && productCouponBean.data.pList.size() > 0) {
                    couponLayoutBoxBg.setVisibility(View.VISIBLE);
                    couponCombinationTitle.setVisibility(View.VISIBLE);
                    setCouponData();
                } else {
                    couponLayoutBoxBg.setVisibility(View.GONE);
                    couponCombinationTitle.setVisibility(View.GONE);
                }


            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
            }
        });
    }

    /**
     * Wires the pack checkbox and builds the horizontal pack list. It is called only after
     * getCouponData has confirmed that productCouponBean.data.pList is non-empty.
     */
    private void setCouponData() {
        // Enlarges the checkbox's touch area by the given dp2px margins, one of them dp2px(80), so
        // taps near the box also toggle it.
        ABLEViewTouchDelegateUtils.expandViewTouchDelegate(couponCheck, ABLEStaticUtils.dp2px(this, 10), ABLEStaticUtils.dp2px(this, 10), ABLEStaticUtils.dp2px(this, 80), ABLEStaticUtils.dp2px(this, 10));
        couponCheck.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    couponCombinationCheckboxBoxBg.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
                } else {
                    couponCombinationCheckboxBoxBg.setBackgroundColor(getResources().getColor(R.color.white_dd));
                    // Unchecking empties buyNowProductList, so pack items from an earlier buy-now
                    // are not carried into a later one.
                    buyNowProductList.clear();
                }
                // addShopCart and buyNow read only isCheckedCoupon and never query the checkbox
                // itself.
                isCheckedCoupon = isChecked;

            }
        });
        // The localized packagePrice label is followed by the pack's discount price, wrapped in an
        // HTML font tag and rendered red through Html.fromHtml.
        couponCombinationValue.setText(Html.fromHtml(AppConstants.appStrMap.get("packagePrice") + "：<font color='#ff0000'> " + productCouponBean.data.discountPrice + " </font>"));
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        couponRecyclerView.setLayoutManager(manager);
        couponRecyclerViewAdapter = new CouponRecyclerViewAdapter();
        couponRecyclerView.setAdapter(couponRecyclerViewAdapter);
    }

    /**
     * 優惠組合item跳轉界面
     *
     * @param id 商品Id
     */
    public abstract void toProductDetail(String id);

    /**
     * 優惠組合item的屬性選擇
     *
     * @param position 第幾個Item
     */
    public abstract void toSelcetPropert(int position, String eshopProductId, String posChildProductId);

    /**
     * Receives the property choice for one pack item. The screen opened by toSelcetPropert must
     * use request code 273 and return the extras position, propretyValue and posChildProductId.
     * Only RESULT_OK results are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 273:
                    // -1 marks a missing position extra, and nothing changes in that case.
                    int pos = data.getIntExtra("position", -1);
                    String propretyValue = data.getStringExtra("propretyValue");
                    String posChildProductId = data.getStringExtra("posChildProductId");
                    if (pos > -1) {
                        // Writing into pList updates both the text that the pack row shows and the
                        // child id later joined into packChildProductIds.
                        productCouponBean.data.pList.get(pos).propertyStr = propretyValue;
                        productCouponBean.data.pList.get(pos).POSChildProductId = posChildProductId;
                        couponRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    break;

            }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 with the header fully expanded and grows more negative as it
        // collapses. Past -dp2px(150), the back_trans icon is swapped for btn_head_left and the
        // title is shown once the offset is also past -dp2px(50). Example with dp2px(150)=300 and
        // dp2px(50)=100: an offset of -320 gives -20 and -220, both below 0, so the icon and the
        // title both switch.
        if (ABLEStaticUtils.dp2px(this, 150) + verticalOffset < 0) {
            myToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_head_left));
            if (ABLEStaticUtils.dp2px(this, 50) + verticalOffset < 0) {
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.INVISIBLE);
            }
        } else {
            myToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_trans));
            title.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Every content view change re-applies the status bar colour through setStatusBar.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    @Override
    protected void setStatusBar() {
        // Overrides the base activity's status bar colour with opaque black.
        StatusBarUtil.setColor(this, 0xff000000);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open share popup together with its dim layer. Only when no share
        // popup is showing does it leave the screen.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
            popupBg.setClickable(false);
            popupBg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Kept as a field because MyWebviewClient turns image loading back on after the page finishes.
     */
    private WebSettings webSettings;

    /**
     * 設置Webview
     */
    private void setWebview() {
        webSettings = productDetailDesc.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许使用js代码
        // LOAD_NO_CACHE makes the description page come from the network on each load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        // A wide viewport plus overview mode scales the page to the view's width, and
        // SINGLE_COLUMN lays the text out in one column.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // From KitKat on, images load with the page. On older versions they start off and
        // MyWebviewClient enables them in onPageFinished, so text renders before images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        productDetailDesc.setWebViewClient(new MyWebviewClient());
    }

    /**
     * Re-enables image loading once a page finishes, which serves the pre-KitKat path in
     * setWebview.
     */
    class MyWebviewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!webSettings.getLoadsImagesAutomatically()) {
                webSettings.setLoadsImagesAutomatically(true);
            }
        }
    }

    /**
     * 組合這些屬性
     */
    public String getValue() {
        // Joins the property group names, not the chosen values, with "/". For example, groups
        // Color and Size give "Color/Size". With no property data the result is empty, which is
        // the case when setLang runs before any request has returned.
        String value = "";
        if (propertyBean != null && propertyBean.data != null && propertyBean.data.size() > 0) {
            for (int i = 0; i < propertyBean.data.size(); i++) {
                if (i == propertyBean.data.size() - 1) {
                    value += propertyBean.data.get(i).PropertyName;
                } else {
                    value += propertyBean.data.get(i).PropertyName + "/";
                }
            }
        }
        return value;
    }

    @Override
    protected void onResume() {
        // Registered on each resume. The receiver only logs the ids of completed DownloadManager
        // downloads.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // EventBus unregistration pairs with the register call in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (downloadCompleteReceiver != null) {
            unregisterReceiver(downloadCompleteReceiver);
        }
    }


    /**
     * Logs the id of each DownloadManager download reported complete. Nothing else in this screen
     * reacts to the completion.
     */
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //这个监听downloadmanager下载完成的广播
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // -1 is the fallback when the broadcast carries no download id.
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                ABLELogUtils.setTag(TAG, "下载完成了哦,返回的DownId:" + downId);
            }
        }
    };

    private void getData(String productId) {
        // The progress dialog opened here stays up after a successful detail response. getProperty
        // closes it, either in its callback or at once when pdb is missing.
        DiaLogUtils.showProgress(this, true);
        // Language and currency codes from ABLEStaticUtils are added to the query, so the detail
        // and price strings come back for the app's current settings.
        String Url_getDetail = "https://api.storefront.example/storefront/api/eshopproduct/GetDetail?siteId=45&key=&langflag=" + ABLEStaticUtils.getLanguage(this) + "&currencyflag=" + ABLEStaticUtils.getCurrency(this) + "&eshopProductId=" + productId;
        RequestDataTool.getInstance(this).requestDataUseGet(Url_getDetail, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    ABLELogUtils.setTag(TAG, "数据详情:" + jsonObject.toString());
                    // A parse error leaves pdb null, and the check below then only closes the
                    // dialog.
                    pdb = gson.fromJson(json, ProductDetailBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (pdb != null && pdb.data != null) {
                    setDataUI();
                    title.setText(pdb.data.ProductName);
                    myCollapsingtoolbarlayout.setTitle(pdb.data.ProductName);
                    // The expanded title is fully transparent and the collapsed one white, so the
                    // product name appears in the toolbar only when the header has collapsed.
                    myCollapsingtoolbarlayout.setExpandedTitleColor(0x00000000);
                    myCollapsingtoolbarlayout.setCollapsedTitleTextColor(0xffffffff);
                    // The pack, image-download and property requests start one after another
                    // without waiting for each other. getProperty(false) chains to
                    // getChiLdProducts without opening the picker.
                    getCouponData();
                    downImage();
                    getProperty(false);
                } else {
                    DiaLogUtils.dismissProgress();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEProductDetailActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    private void setDataUI() {
        // The dots are built first so their count matches the image list before the pager listener
        // starts moving the highlight.
        setIndexView();
        productDetailName.setText(pdb.data.ProductName);
        if (!TextUtils.isEmpty(pdb.data.Summary)) {
            productDetailDes.setText(Html.fromHtml(pdb.data.Summary));
        }
        // An unparsable SalesPrice leaves priceDouble at 0, which selects the regular-price branch
        // below.
        double priceDouble = 0;
        try {
            priceDouble = Double.parseDouble(pdb.data.SalesPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(pdb.data.SalesPrice) || priceDouble <= 0) {//促銷没有價格的時候価格就使用Price
            productDetailDisPrice.setText(pdb.data.PriceStr);
            productDetailOldPrice.setText("");
            productDetailDisPrice.setTextColor(0xff000000);
        } else {
            // Example: a SalesPrice of "80" shows SalesPriceStr in red with PriceStr struck
            // through. A SalesPrice of "0" or "abc" takes the branch above and shows PriceStr
            // alone in black.
            productDetailDisPrice.setText(pdb.data.SalesPriceStr);
            productDetailOldPrice.setText(pdb.data.PriceStr);
            productDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            productDetailDisPrice.setTextColor(0xffff0000);
        }
        // The description is a separate page, loaded by URL into the WebView configured in
        // setWebview.
        productDetailDesc.loadUrl(pdb.data.DetailUrl);
        if (pdb.data.ImgPathList != null && pdb.data.ImgPathList.length > 0) {
            // The adapter reports a very large page count and maps each page to an image by
            // modulo, which makes the carousel loop. With 3 images, 500000 % 3 = 2, so the start
            // page is 499998, a multiple of 3 that maps to image 0.
            MyVpAdapter adapter = new MyVpAdapter(ABLEProductDetailActivity.this, pdb.data.ImgPathList);
            viewPager.setAdapter(adapter);
            // 从中间附近、且对应第一张图片的位置开始，以便左右都能循环滑动
            viewPager.setCurrentItem(500000 - 500000 % pdb.data.ImgPathList.length);
            //	监听当前ViewPager滚动为哪个页面
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    /**
                     * position 表示当前页面位置
                     * positionOffset 表示页面滚动的百分比
                     * positionOffsetPixels 表示当前滚动的像素值
                     */
                    int with = (int) (point_with * positionOffset + position % pdb.data.ImgPathList.length * point_with);
                    RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) lightView.getLayoutParams();
                    // Scrolling from the last image toward the wrap-around would move past the
                    // last dot, so the margin is capped at (length-1)*point_with. With 3 images
                    // and a spacing of 24, the cap is 48.
                    if (with > (pdb.data.ImgPathList.length - 1) * point_with) {
                        with = (pdb.data.ImgPathList.length - 1) * point_with;
                    }
                    llParams.leftMargin = with;
                    lightView.setLayoutParams(llParams);
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    private void setIndexView() {
        // Each dot is dp2px(6) square, and every dot after the first gets the same value as its
        // left margin. Neighbouring left edges therefore end up two dot widths apart, which is the
        // value measured into point_with.
        int withPoint = ABLEStaticUtils.dp2px(this, 6);
        // Cleared first so that a rebuild does not add new dots next to old ones.
        pointGroup.removeAllViews();
        // A missing image list counts as no images.
        mCount = pdb.data.ImgPathList == null ? 0 : pdb.data.ImgPathList.length;
        lightView.setBackgroundResource(R.drawable.slecet_point_light);
        for (int i = 0; i < mCount; i++) {
            View pointView = new View(this);
            pointView.setBackgroundResource(R.drawable.slecet_point_gray);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(withPoint, withPoint);
            if (i > 0) {
                params.leftMargin = withPoint;
            }
            pointView.setLayoutParams(params);
            pointGroup.addView(pointView);
        }
        // 布局完成后计算两个点之间的距离
        pointGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除原来监听视图执行的监听
                pointGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Two dots are needed to measure the spacing. With zero or one image, point_with
                // keeps its previous value, which is 0 on the first load.
                if (mCount > 1) {
                    point_with = pointGroup.getChildAt(1).getLeft() - pointGroup.getChildAt(0).getLeft();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Views from the main layout, the share popup and the property popup all register this
        // activity, so dispatch is by view id.
        int vId = view.getId();
        // pp_ ids live in the property popup. Passing true makes the purchase read the popup's
        // quantity field instead of the main one.
        if (vId == R.id.pp_property_bottom_btn_add_cart) {
            addShopCart(true);
        } else if (vId == R.id.pp_property_bottom_btn_buy_now) {
            buyNow(true);
        } else if (vId == R.id.pp_property_buy_num_btn_minus) {
            minusNum();

        } else if (vId == R.id.pp_property_buy_num_btn_plus) {
            plusNum();

        } else if (vId == R.id.share_weixin_frend) {//分享到朋友圈
            // Image share: it closes the share popup first, then needs storage permission and
            // mounted external storage, because it shares the image files that downImage saved.
            popup.dismiss();
            popup = null;
            popupBg.setClickable(false);
            popupBg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            if (PermissionUtils.checkWriteExternalStorage(this)) {
                String state = Environment.getExternalStorageState();// 判断 内存卡是否可用
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    ArrayList<Uri> imageUris = new ArrayList<Uri>();
                    // Looks for files named by product name plus index plus ".jpg", the same names
                    // downImage gives. A product named "Bag" with two images checks Bag0.jpg and
                    // Bag1.jpg.
                    for (int i = 0; i < pdb.data.ImgPathList.length; i++) {
                        String fileName = pdb.data.ProductName.trim();
                        File imageFile = new File(VersionUtil.getImgFiles(), fileName + i + ".jpg");
                        if (imageFile.exists()) {
                            imageUris.add(Uri.fromFile(imageFile));
                        }
                    }
                    // If none of the files exist yet, downloads are queued instead and nothing is
                    // shared on this tap; a later tap shares once files are present. When at least
                    // one file exists, images without a file are left out.
                    if (imageUris.size() < 1 && pdb.data.ImgPathList.length > 0) {
                        downImage();
                    } else {
                        try {
                            Intent localIntent = new Intent();
                            // Targets one external app's share activity by explicit component. If
                            // that app is not installed, startActivity throws
                            // ActivityNotFoundException, which the catch absorbs.
                            localIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                            localIntent.setAction(Intent.ACTION_SEND_MULTIPLE);//"android.intent.action.SEND_MULTIPLE"
                            localIntent.setType("image/*");
                            // The product name and detail URL go in a "Kdescription" extra and are
                            // also copied to the clipboard below, so the user can paste them.
                            localIntent.putExtra("Kdescription",
                                    pdb.data.ProductName + "   " + pdb.data.DetailUrl);
                            localIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                            startActivity(localIntent);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(pdb.data.ProductName + pdb.data.DetailUrl);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("youNeedToOpenTheStorageSpace"));
            }


        } else if (vId == R.id.share_other) {
            popup.dismiss();
            popup = null;
            popupBg.setClickable(false);
            popupBg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            // Generic share: a plain-text chooser with the product name and detail URL. It sends
            // no images and needs no storage permission.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.appStrMap.get("share"));
            sendIntent.putExtra(Intent.EXTRA_TEXT, pdb.data.ProductName + "  " + pdb.data.DetailUrl);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, AppConstants.appStrMap.get("share")));
        } else if (vId == R.id.buy_num_btn_minus) {
            // Main-screen quantity buttons, whose row is visible when the product has no
            // properties. The popup has its own pair, handled above.
            minusNumNone();

        } else if (vId == R.id.buy_num_btn_plus) {
            plusNumNone();
        } else if (vId == R.id.share) {//分享
            // Share is ignored until the product detail has loaded, because the popup's actions
            // read pdb.
            if (pdb == null || pdb.data == null) {
            } else {
                showSharePopupwindow(view);
            }


        } else if (vId == R.id.product_detail_select_property_layout) {
            showPp();
        } else if (vId == R.id.product_detail_bottom_btn_add_cart) {//添加購物車
            // With the share popup open, the first tap only closes it. Otherwise a product without
            // properties is added straight away with the main quantity field, and one with
            // properties opens the picker so that a variant can be chosen.
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
                popup = null;
                popupBg.setClickable(false);
                popupBg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            } else if (pdb == null || pdb.data == null) {

            } else {
                if (propertyBean == null || propertyBean.data == null || propertyBean.data.size() <= 0) {//沒有屬性
                    addShopCart(false);
                } else {//有屬性
                    showPp();
                }
            }

        } else if (vId == R.id.product_detail_bottom_btn_buy_now) {//立即購買
            // Same routing as add-to-cart, ending in buyNow instead.
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
                popup = null;
                popupBg.setClickable(false);
                popupBg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            } else if (pdb == null || pdb.data == null) {

            } else {
                if (propertyBean == null || propertyBean.data == null || propertyBean.data.size() <= 0) {//沒有屬性
                    buyNow(false);
                } else {//有屬性
                    showPp();
                }
            }

        }

    }

    /**
     * 下載圖片
     */
    private void downImage() {
        // Queues a download of each product image that is not already on disk. It needs storage
        // permission and mounted storage, and without either it does nothing.
        if (PermissionUtils.checkWriteExternalStorage(this)) {
            String state = Environment.getExternalStorageState();// 判断 内存卡是否可用
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                DownloadManager downManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                for (int i = 0; pdb.data.ImgPathList != null && i < pdb.data.ImgPathList.length; i++) {
                    // Files are named by the trimmed product name plus the image index, the same
                    // pattern the image share looks for.
                    String fileName = pdb.data.ProductName.trim();
                    File imageFile = new File(VersionUtil.getImgFiles(), fileName + i + ".jpg");
                    // Existence is checked under VersionUtil.getImgFiles(), while the download
                    // target is a fixed public subfolder. Files already present are only logged.
                    if (!imageFile.exists()) {
                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(pdb.data.ImgPathList[i]));
                        // Mobile and Wi-Fi networks are allowed and roaming is not. The system
                        // notification is hidden, so the download shows no progress to the user.
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                                | DownloadManager.Request.NETWORK_WIFI);
                        //不在通知栏中显示
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                        request.setTitle("");
                        request.setDescription("");
                        request.setAllowedOverRoaming(false);
                        //设置文件保存路径
                        request.setDestinationInExternalPublicDir("banbiqi/image", fileName + i + ".jpg");
                        downManager.enqueue(request);
                        ABLELogUtils.setTag(TAG, "图片位置" + imageFile.getAbsolutePath());
                    } else {
                        ABLELogUtils.setTag(TAG, "已經下載了，图片位置:" + imageFile.getAbsolutePath());
                    }
                }

            }
        }
    }

    /**
     * 分享
     */
    private void showSharePopupwindow(View v) {
        // The share layout is inflated and wired on every call, even when the call only closes an
        // open popup.
        View popupWindowView = View.inflate(this, R.layout.popup_window_share, null);
        LinearLayout share_weixin = (LinearLayout) popupWindowView.findViewById(R.id.share_weixin_frend);
        LinearLayout share_other = (LinearLayout) popupWindowView.findViewById(R.id.share_other);
        share_weixin.setOnClickListener(this);
        share_other.setOnClickListener(this);
        // Works as a toggle: an open popup is closed together with its dim layer, and otherwise
        // the dim layer is enabled and the popup shown.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
            popupBg.setClickable(false);
            popupBg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            // popupBg becomes a clickable black_33 layer over the screen. Tapping it closes the
            // popup the same way Back does.
            popupBg.setClickable(true);
            popupBg.setBackgroundColor(getResources().getColor(R.color.black_33));
            popupBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                        popup = null;
                        popupBg.setClickable(false);
                        popupBg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    }
                }
            });

            popup = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent ColorDrawable is set as background, and the full-width popup is
            // anchored to rootUi at bottom-left.
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.showAtLocation(rootUi, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
            // Slides the content up from one own height below its final position into place over
            // 300 ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    1f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(300);
            popupWindowView.startAnimation(animation);
        }
    }


    /**
     * 添加到购物车
     */
    private void addShopCart(boolean isDes) {
        // Finds the child product that contains every selected value. For each child it counts the
        // property ids that equal some selected id, and the first child whose count equals
        // selectPropertyArr.length is chosen. Example: with the selection [Red, M], child {Red, L}
        // counts 1 and child {Red, M} counts 2, so {Red, M} is chosen.
        int posChild = -1;
        // While childBean is not loaded, the whole method does nothing, not even the login check.
        if (childBean != null && childBean.data != null) {
            for (int i = 0; i < childBean.data.size(); i++) {
                int theSameNumber = 0;
                for (int j = 0; childBean.data.get(i).SalesPropertys != null && j < childBean.data.get(i).SalesPropertys.size(); j++) {
                    for (int k = 0; k < selectPropertyArr.length; k++) {
                        // A property group with no chosen value ends the method without any
                        // message.
                        if (selectPropertyArr[k] == null) {//没有选择属性的目前没写好
                            return;
                        } else if (TextUtils.equals(selectPropertyArr[k].Id, childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                            theSameNumber++;
                        }
                    }
                }
                // With no properties, selectPropertyArr has length 0, so the first child counts 0
                // == 0 and is chosen.
                if (theSameNumber == selectPropertyArr.length) {
                    posChild = i;
                    break;
                }
            }
            // Matching runs before the login check, but no request is sent without a member id.
            // toLogin is the subclass's hook.
            if (TextUtils.isEmpty(mId)) {
                toLogin();
            } else {
                // -1 means no child has the selected combination, and the user sees the EmptyCart
                // message.
                if (posChild > -1) {
                    posChildProductId = childBean.data.get(posChild).POSChildProductId;
                    int i1 = childBean.data.get(posChild).Inventory;
                    String s1 = childBean.data.get(posChild).Price;
                    String s2 = childBean.data.get(posChild).SalesPrice;

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("SiteId", "45");
                    map.put("key", "");
                    map.put("langflag", ABLEStaticUtils.getLanguage(this));
                    map.put("memberId", mId);
                    map.put("POSChildProductId", posChildProductId);
                    map.put("eshopProductID", productId);
                    // When the pack box is ticked, the pack id and the pack items' shop and child
                    // ids are sent as comma-joined lists in pList order. For example, items 11 and
                    // 12 give "11,12".
                    if (isCheckedCoupon && productCouponBean != null && productCouponBean.data != null && productCouponBean.data.pList != null && productCouponBean.data.pList.size() > 0) {
                        String packEshopProductIds = productCouponBean.data.pList.get(0).EshopProductId;
                        String packPosProductIds = productCouponBean.data.pList.get(0).POSChildProductId;
                        for (int i = 1; i < productCouponBean.data.pList.size(); i++) {
                            packEshopProductIds += "," + productCouponBean.data.pList.get(i).EshopProductId;
                            packPosProductIds += "," + productCouponBean.data.pList.get(i).POSChildProductId;
                        }
                        map.put("packId", productCouponBean.data.PackId);
                        map.put("packEshopProductIds", packEshopProductIds);
                        map.put("packChildProductIds", packPosProductIds);
                    }
                    // isDes picks the quantity field: the property popup's when the tap came from
                    // the popup, the main screen's otherwise. The text is sent as typed, without
                    // parsing.
                    if (isDes) {
                        map.put("quantity", ppBuyNumEdit.getText().toString());
                    } else {
                        map.put("quantity", buyNumEdit.getText().toString());
                    }

                    RequestDataTool.getInstance(this).requestDataUsePOST("https://api.storefront.example/storefront/api/shopcart/Add", map, new RequestDataTool.SuccessfulRequestData() {
                        @Override
                        public void xxJson(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                ABLELogUtils.setTag(TAG, "加入購物車返回" + jsonObject.toString());
                                int status = jsonObject.optInt("status");
                                String msg = jsonObject.getString("msg");
                                // Status 100 counts as success. Any other status shows the
                                // server's msg, or the localized prompt text when msg is empty.
                                if (status == 100) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(ABLEProductDetailActivity.this, R.style.AlertDialog_Styles);
                                    builder.setMessage(AppConstants.appStrMap.get("AddToCartSuccessful"));
                                    builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    });
                                    AlertDialog dialog = builder.create();
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                    // After success the property picker is closed. The posted
                                    // events reach every EventBus subscriber, including this
                                    // activity's LoginEvent handler, which rereads mId.
                                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    EventBus.getDefault().post(new NewsTipEvent());
                                    EventBus.getDefault().post(new LoginEvent(ABLEStaticUtils.getMemberId(ABLEProductDetailActivity.this)));

                                } else {
                                    if (TextUtils.isEmpty(msg)) {
                                        msg = AppConstants.appStrMap.get("prompt");
                                    }
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ABLEProductDetailActivity.this, R.style.AlertDialog_Styles);
                                    builder.setTitle(AppConstants.appStrMap.get("prompt"));
                                    builder.setMessage(msg);
                                    builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    });
                                    AlertDialog dialog = builder.create();
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new RequestDataTool.FailRequestData() {
                        @Override
                        public void failUrl(String url) {
                            // A network failure shows a toast. No progress dialog was opened for
                            // this request, so none needs closing.
                            ABLEToastUtils.showToast(ABLEProductDetailActivity.this, AppConstants.appStrMap.get("NetworkError"));
                        }
                    });
                } else {
                    ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("EmptyCart"));
                }
            }
        }

    }

    /**
     * 立即購買
     */
    private void buyNow(boolean isDes) {
        // selectPropertyArr stays null until getProperty returns, so buy-now does nothing before
        // that.
        if (selectPropertyArr != null) {
            int posChild = -1;
            // Same first-match search as addShopCart, except that children without sales
            // properties count 0, and a group with no chosen value shows the noProducts message
            // before returning.
            if (childBean != null && childBean.data != null && childBean.data.size() > 0) {

                for (int i = 0; i < childBean.data.size(); i++) {
                    int theSameNumber = 0;
                    if (childBean.data.get(i).SalesPropertys != null && childBean.data.get(i).SalesPropertys.size() > 0) {
                        for (int j = 0; j < childBean.data.get(i).SalesPropertys.size(); j++) {
                            for (int k = 0; k < selectPropertyArr.length; k++) {
                                if (selectPropertyArr[k] == null) {//没有选择属性的目前没写好
                                    ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("noProducts"));
                                    return;
                                } else if (TextUtils.equals(selectPropertyArr[k].Id, childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                                    theSameNumber++;
                                }
                            }
                        }
                    }
                    if (theSameNumber == selectPropertyArr.length) {

                        posChild = i;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(mId)) {
                toLogin();
            } else {
                if (posChild > -1) {
                    posChildProductId = childBean.data.get(posChild).POSChildProductId;

                    // A one-item ShopCartBean is built locally for checkout. The item is marked
                    // checked so that the JSON loop below includes it.
                    buyNowCartBean = new ShopCartBean();
                    ShopCartBean.ShopCartData shopCartData = buyNowCartBean.new ShopCartData();
                    shopCartData.items = new ArrayList<>();
                    ShopCartBean.ShopCartItems shopCartItems = buyNowCartBean.new ShopCartItems();
                    shopCartItems.IsChecked = 1;
                    shopCartItems.EshopProductId = productId;
                    shopCartItems.POSChildProductId = posChildProductId;
                    // The first product image, or an empty string, becomes the item picture.
                    shopCartItems.ProductName = pdb.data.ProductName;
                    if (pdb.data.ImgPathList != null && pdb.data.ImgPathList.length > 0) {
                        shopCartItems.ImgPath = pdb.data.ImgPathList[0];
                    } else {
                        shopCartItems.ImgPath = "";
                    }
                    try {
                        if (isDes) {
                            // An empty or non-numeric quantity field ends the call here.
                            shopCartItems.Quantity = Integer.parseInt(ppBuyNumEdit.getText().toString());
                        } else {
                            shopCartItems.Quantity = Integer.parseInt(buyNumEdit.getText().toString());
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }

                    shopCartItems.Price = "";
                    shopCartItems.PriceStr = "";
                    // An unparsable SalesPrice leaves 0 here, so the regular Price is used.
                    double priceDouble = 0;
                    try {
                        priceDouble = Double.parseDouble(pdb.data.SalesPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Here the unit price comes from the product detail, not the chosen child.
                    if (!TextUtils.isEmpty(pdb.data.SalesPrice) && priceDouble > 0) {
                        shopCartItems.Price = pdb.data.SalesPrice;
                        shopCartItems.PriceStr = pdb.data.SalesPriceStr;
                    } else {
                        shopCartItems.Price = pdb.data.Price;
                        shopCartItems.PriceStr = pdb.data.PriceStr;
                    }
                    // Each selected value is labelled with the name of the property group that
                    // holds its id, and flag stops the outer search after the first hit. Example:
                    // a selected value M whose id sits in the Size group becomes {Value: M,
                    // PropertyName: Size}. With no properties the list stays empty.
                    shopCartItems.SalesPropertys = new ArrayList<>();
                    for (int i = 0; i < selectPropertyArr.length; i++) {
                        ShopCartBean.ShopCartSales shopCartSales = buyNowCartBean.new ShopCartSales();
                        shopCartSales.Value = selectPropertyArr[i].Value;
                        boolean flag = true;
                        for (int k = 0; k < propertyBean.data.size(); k++) {
                            if (!flag) {
                                break;
                            }
                            for (int m = 0; m < propertyBean.data.get(k).Childs.size(); m++) {
                                if (TextUtils.equals(selectPropertyArr[i].Id, propertyBean.data.get(k).Childs.get(m).Id)) {
                                    shopCartSales.PropertyName = propertyBean.data.get(k).PropertyName;
                                    flag = false;
                                    break;
                                }
                            }
                        }
                        shopCartItems.SalesPropertys.add(shopCartSales);
                    }
                    shopCartData.items.add(shopCartItems);
                    buyNowCartBean.data = shopCartData;
                    // priceCount, returned by CartUtil.setTotalPrice for this one-item cart, is
                    // the product part of the total handed on.
                    double priceCount = CartUtil.setTotalPrice(this, buyNowCartBean, null);
                    // Only checked items enter cartListStr, each with ProductName,
                    // posChildProductId and quantity. Here that is the single item built above.
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < buyNowCartBean.data.items.size(); i++) {
                        if (buyNowCartBean.data.items.get(i).IsChecked == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("ProductName", buyNowCartBean.data.items.get(i).ProductName);
                                jsonObject.put("posChildProductId", buyNowCartBean.data.items.get(i).POSChildProductId);
                                jsonObject.put("quantity", buyNowCartBean.data.items.get(i).Quantity);
                                jsonArray.put(jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("siteId", "45");
                    map.put("key", "");
                    map.put("langflag", ABLEStaticUtils.getLanguage(this));
                    map.put("currencyflag", ABLEStaticUtils.getCurrency(this));
                    map.put("memberId", mId);
                    map.put("isbuynow", "true");
                    map.put("cartListStr", jsonArray.toString());//这里是JSONArray转String

                    String packId = "";
                    String packEshopProductIds = "";
                    String packPosProductIds = "";
                    double productCouponPriceCount = 0;
                    // With the pack box ticked and pack items present, the pack ids are added as
                    // in addShopCart. buyNowProductList is then rebuilt with one entry per pack
                    // item at quantity 1.
                    if (isCheckedCoupon) {
                        if (productCouponBean != null && productCouponBean.data != null && productCouponBean.data.pList != null && productCouponBean.data.pList.size() > 0) {
                            packEshopProductIds = productCouponBean.data.pList.get(0).EshopProductId;
                            packPosProductIds = productCouponBean.data.pList.get(0).POSChildProductId;
                            for (int i = 1; i < productCouponBean.data.pList.size(); i++) {
                                packEshopProductIds += "," + productCouponBean.data.pList.get(i).EshopProductId;
                                packPosProductIds += "," + productCouponBean.data.pList.get(i).POSChildProductId;
                            }
                            map.put("packId", productCouponBean.data.PackId);
                            map.put("packEshopProductIds", packEshopProductIds);
                            map.put("packChildProductIds", packPosProductIds);

                            //提交没问题后要这个数据到下一个界面 如果 buyNowProductList 有对象要清空而重新赋值
                            //产品明细的item
                            buyNowProductList.clear();
                            for (int i = 0; i < productCouponBean.data.pList.size(); i++) {
                                ShopCartBean.ShopCartItems sci = new ShopCartBean().new ShopCartItems();
                                sci.PriceStr = productCouponBean.data.pList.get(i).PriceStr;
                                sci.Quantity = 1;
                                sci.ProductName = productCouponBean.data.pList.get(i).ProductName;
                                sci.ImgPath = productCouponBean.data.pList.get(i).ImgPath;
                                sci.detail = productCouponBean.data.pList.get(i).propertyStr;
                                try {
                                    // Pack item prices are summed, and an unparsable price adds
                                    // nothing. Example: prices "30" and "20" add 50, so a product
                                    // total of 100 becomes buyNowPriceCount 150.
                                    productCouponPriceCount += Double.parseDouble(productCouponBean.data.pList.get(i).Price);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                buyNowProductList.add(sci);
                            }
                        }
                        // packId is taken whenever pack data exists, even with an empty item list,
                        // so eshopPackId can be set while the id lists stay empty.
                        if (productCouponBean != null && productCouponBean.data != null) {
                            packId = productCouponBean.data.PackId;
                        }
                    }
                    // Final copies let the request callback pass these values on. With the box
                    // unticked they are empty strings and the pack price is 0.
                    final String eshopPackId = packId;
                    final String eshopIds = packEshopProductIds;
                    final String posIds = packPosProductIds;
                    final double buyNowPriceCount = priceCount + productCouponPriceCount;

                    DiaLogUtils.showProgress(this, true);
                    RequestDataTool.getInstance(this).requestDataUsePOST("https://api.storefront.example/storefront/api/shopcart/check", map, new RequestDataTool.SuccessfulRequestData() {
                        @Override
                        public void xxJson(String json) {
                            DiaLogUtils.dismissProgress();
                            ABLELogUtils.setTag(TAG, "選擇購買：" + json);
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String status = jsonObject.optString("status");
                                JSONArray data = jsonObject.optJSONArray("data");
                                // Status is compared as the string "100". On success, a cart
                                // refresh event is posted, the picker is closed and the subclass
                                // continues with the locally built cart.
                                if (status.equals("100")) {
                                    EventBus.getDefault().post(new ShopCartRefreshEvent());
                                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    startToBuyNowShipping(buyNowPriceCount, productId, buyNowCartBean, buyNowProductList, eshopPackId, eshopIds, posIds);
                                } else {
                                    // The error text comes from data[0].Msg. If it is absent, the
                                    // exception is caught and no dialog appears.
                                    String msg = data.getJSONObject(0).getString("Msg");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ABLEProductDetailActivity.this, R.style.AlertDialog_Styles);
                                    builder.setMessage(msg);
                                    builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    });
                                    AlertDialog dialog = builder.create();
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new RequestDataTool.FailRequestData() {
                        @Override
                        public void failUrl(String url) {
                            DiaLogUtils.dismissProgress();
                            ABLEToastUtils.showToast(ABLEProductDetailActivity.this, AppConstants.appStrMap.get("NetworkError"));
                        }
                    });


                } else {
                    ABLEToastUtils.showToast(this, AppConstants.appStrMap.get("EmptyCart"));
                }
            }
        }
    }

    private void showPp() {
        // Rapid repeat taps are dropped. Otherwise the missing data is fetched in order,
        // properties first and then children, and the picker opens when both are present. A picker
        // that is already showing is left alone.
        if (!isDoubleClick()) {
            if (mPopupWindow == null) {
                if (propertyBean == null) {//不存在
                    getProperty(true);
                } else if (childBean == null) {
                    getChiLdProducts(true);
                } else {
                    showPPWindow();
                }
            } else if (!mPopupWindow.isShowing()) {
                if (propertyBean == null) {//不存在
                    getProperty(true);
                } else if (childBean == null) {
                    getChiLdProducts(true);
                } else {
                    showPPWindow();
                }
            }
        }
    }

    /**
     * 两次快速点
     *
     * @return
     */
    public static synchronized boolean isDoubleClick() {
        // Each call records its own time, rejected calls included, and the method is synchronized
        // on the class. Taps at 0, 400 and 800 ms reject the second and third, and a tap at 1400
        // ms passes.
        boolean isDb = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime <= SPACE_TIME) {
            isDb = true;
        }
        lastClickTime = currentTime;
        return isDb;
    }

    private void minusNumNone() {
        // Main-screen quantity: this button never takes the value below 1, and stepping from 2 to
        // 1 swaps the minus button to the detail_sku_sn_minus_press images. A non-numeric field is
        // left unchanged.
        int eNum;
        try {
            eNum = Integer.parseInt("" + buyNumEdit.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        if (eNum > 1) {
            buyNumEdit.setText("" + (eNum - 1));

            if (eNum == 2) {
                buyNumBtnMinus.setImageResource(R.drawable.detail_sku_sn_minus_press);
                buyNumBtnMinus.setBackgroundResource(R.drawable.detail_sku_sn_btn_normal);
            }
        }
    }

    private void plusNumNone() {
        // There is no upper limit. Stepping from 1 to 2 puts the minus button back to its normal
        // images, undoing the change made by minusNumNone.
        int eNum;
        try {
            eNum = Integer.parseInt("" + buyNumEdit.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        buyNumEdit.setText("" + (eNum + 1));
        if (eNum == 1) {
            buyNumBtnMinus.setImageResource(R.drawable.detail_sku_sn_minus_normal);
            buyNumBtnMinus.setBackgroundResource(R.drawable.btn_style_sku_sn);
        }
    }

    private void minusNum() {
        // Same stepping as minusNumNone, but on the property popup's quantity field and minus
        // button. Those are fields reassigned each time the popup opens.
        int eNum;
        try {
            eNum = Integer.parseInt("" + ppBuyNumEdit.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        if (eNum > 1) {
            ppBuyNumEdit.setText("" + (eNum - 1));

            if (eNum == 2) {
                ppBtnMinus.setImageResource(R.drawable.detail_sku_sn_minus_press);
                ppBtnMinus.setBackgroundResource(R.drawable.detail_sku_sn_btn_normal);
            }
        }
    }

    private void plusNum() {
        // Popup counterpart of plusNumNone. It reads ppBuyNumEdit, so it only works after
        // showPPWindow has bound it.
        int eNum;
        try {
            eNum = Integer.parseInt("" + ppBuyNumEdit.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        ppBuyNumEdit.setText("" + (eNum + 1));
        if (eNum == 1) {
            ppBtnMinus.setImageResource(R.drawable.detail_sku_sn_minus_normal);
            ppBtnMinus.setBackgroundResource(R.drawable.btn_style_sku_sn);
        }
    }

    /**
     * Property groups and their values. It is null until GetProperty returns, and its data is
     * empty when the product has no properties.
     */
    private PropertyBean propertyBean;
    /**
     * One slot per property group, indexed like propertyBean.data, where a null slot is a group
     * with no chosen value. getProperty sizes it, with length 0 when there are no properties.
     */
    private PropertyBean.ChildsData[] selectPropertyArr;
    /**
     * Rebuilt on each buy-now and passed to startToBuyNowShipping.
     */
    private ShopCartBean buyNowCartBean;
    /**
     * The same list object is passed to startToBuyNowShipping each time, then cleared and refilled
     * by a later buy-now with a pack or cleared by unticking the pack box.
     */
    private ArrayList<ShopCartBean.ShopCartItems> buyNowProductList = new ArrayList<>();
    /**
     * Child products, each a concrete combination of property values with its own price, stock and
     * POS child id.
     */
    private ProductChildBean childBean;

    /**
     * 獲取產品的屬性
     *
     * @param flag 是否要在请求数据后显示界面
     */
    private void getProperty(final boolean flag) {
        // Without product detail there is nothing to query, but the progress dialog from getData
        // is still closed.
        if (pdb == null || pdb.data == null) {
            DiaLogUtils.dismissProgress();
        } else {
            String Url_GetProperty = "https://api.storefront.example/storefront/api/eshopproduct/GetProperty?siteId=45&key=&langflag=" + ABLEStaticUtils.getLanguage(this) + "&currencyflag=" + ABLEStaticUtils.getCurrency(this) + "&posProductId=" + pdb.data.POSProductId;
            RequestDataTool.getInstance(this).requestDataUseGet(Url_GetProperty, new RequestDataTool.SuccessfulRequestData() {
                @Override
                public void xxJson(String json) {
                    // Closes the dialog from getData. When the request came from showPp, no dialog
                    // was opened, and the call simply has nothing to close.
                    DiaLogUtils.dismissProgress();
                    Gson gson = new Gson();
                    // Reset before parsing so that a bad response counts as a product without
                    // properties.
                    propertyBean = null;
                    try {
                        propertyBean = gson.fromJson(json, PropertyBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // No properties means an empty selection array, a hidden property row and a
                    // visible main quantity row. With properties, the array gets one null slot per
                    // group and the quantity is chosen in the picker instead.
                    if (propertyBean == null || propertyBean.data == null || propertyBean.data.size() <= 0) {
                        selectPropertyArr = new PropertyBean.ChildsData[0];
                        productDetailSelectPropertyLayout.setVisibility(View.GONE);
                        buyNumRelative.setVisibility(View.VISIBLE);
                    } else {
                        selectPropertyArr = new PropertyBean.ChildsData[propertyBean.data.size()];
                        productDetailSelectPropertyLayout.setVisibility(View.VISIBLE);
                        buyNumRelative.setVisibility(View.GONE);
                    }

                    // Children are fetched only while childBean is null. flag is passed through so
                    // the picker opens after both requests when the user asked for it.
                    if (childBean == null) {
                        getChiLdProducts(flag);
                    } else {
                        if (flag) {
                            showPPWindow();
                        }
                    }

                }
            }, new RequestDataTool.FailRequestData() {
                @Override
                public void failUrl(String url) {
                    DiaLogUtils.dismissProgress();
                    ABLEToastUtils.showToast(ABLEProductDetailActivity.this, AppConstants.appStrMap.get("NetworkError"));
                }
            });
        }
    }

    /**
     * 獲取產品組合
     */
    private void getChiLdProducts(final boolean flag) {
        // Reads pdb.data without a null check, so it relies on pdb having loaded. getProperty
        // checks pdb before it can chain here.
        String Url_childProducts = "https://api.storefront.example/storefront/api/eshopproduct/GetChiLdProducts?siteId=45&key=&langflag=" + ABLEStaticUtils.getLanguage(this) + "&currencyflag=" + ABLEStaticUtils.getCurrency(this) + "&posProductId=" + pdb.data.POSProductId;
        RequestDataTool.getInstance(this).requestDataUseGet(Url_childProducts, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String json) {
                Gson gson = new Gson();
                try {
                    childBean = gson.fromJson(json, ProductChildBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // No children means no picker and no preselection, and the user gets no message.
                if (childBean == null || childBean.data == null || childBean.data.size() <= 0) {

                } else {
                    // Preselects the first child's values: for each group, the value whose id
                    // appears among child 0's sales properties fills that group's slot. Example:
                    // if child 0 is {Red, M}, the Color slot gets Red and the Size slot gets M.
                    if (propertyBean != null && propertyBean.data != null) {
                        for (int i = 0; i < propertyBean.data.size(); i++) {
                            for (int k = 0; k < propertyBean.data.get(i).Childs.size(); k++) {

                                for (int s = 0; s < childBean.data.get(0).SalesPropertys.size(); s++) {
                                    if (TextUtils.equals(propertyBean.data.get(i).Childs.get(k).Id, childBean.data.get(0).SalesPropertys.get(s).PropertyDetailId)) {
                                        selectPropertyArr[i] = propertyBean.data.get(i).Childs.get(k);
                                    }
                                }

                            }
                        }
                    }

                    String stP = getValue();
                    // The property row shows the label followed by the group names from getValue,
                    // not the chosen values.
                    productDetailSelectPropertyValue.setText(AppConstants.appStrMap.get("SelectProperties") + stP);
                    if (flag) {
                        showPPWindow();
                    }
                }

            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                ABLEToastUtils.showToast(ABLEProductDetailActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    /**
     * Child id of the last matched combination, set by addShopCart and buyNow.
     */
    private String posChildProductId;

    /**
     * One PropertyAdapter per property group. It is rebuilt each time the picker opens and
     * refreshed by itemOnClikEvent.
     */
    private List<PropertyAdapter> adapterList;

    /**
     * 加載產品屬性的PopupWindow
     */
    private void showPPWindow() {

        // Shrinks the page behind the picker, and poponDismissListener plays the reverse animation
        // when the picker closes. It needs pdb, propertyBean and childBean, which showPp makes
        // sure of.
        Animation mScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.root_view_scan_small);
        mScaleAnimation.setDuration(800);
        mScaleAnimation.setFillAfter(true);
        rootLayout.startAnimation(mScaleAnimation);
        View pp_layout = View.inflate(this, R.layout.pp_window_product_detail_property, null);
        ImageView pp_propertyImage = (ImageView) pp_layout.findViewById(R.id.pp_property_image);
        if (pdb.data.ImgPathList != null && pdb.data.ImgPathList.length > 0) {
            // The thumbnail uses the first product image, and tapping it opens the zoom screen
            // with all product images.
            Glide.with(this).load(pdb.data.ImgPathList[0] + "_200x200.ashx").thumbnail(0.1f).into(pp_propertyImage);
            pp_propertyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ABLEProductDetailActivity.this, ZoomInImageAcitivty.class);
                    intent.putExtra("ImgPath", pdb.data.ImgPathList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
                }
            });
        } else {
            pp_propertyImage.setImageResource(R.drawable.gray_bg);
        }

        /**
         * 所有產品的價格區間，最小～最大
         */
        final TextView priceTv = (TextView) pp_layout.findViewById(R.id.pp_property_price);
        //价格的數組
        Double[] arrDouble = new Double[childBean.data.size()];
        //保存数字
        for (int i = 0; i < childBean.data.size(); i++) {
            // Each child's effective price is SalesPrice when positive, otherwise Price. An
            // unparsable value counts as 0.
            double priceDouble = 0;
            double priceOldDouble = 0;
            try {
                priceDouble = Double.parseDouble(childBean.data.get(i).SalesPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                priceOldDouble = Double.parseDouble(childBean.data.get(i).Price);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(childBean.data.get(i).SalesPrice) || priceDouble <= 0) {
                arrDouble[i] = priceOldDouble;
            } else {
                arrDouble[i] = priceDouble;
            }
        }
        //从小到大排序
        for (int i = 0; i < arrDouble.length; i++) {
            // Exchange sort into ascending order, so the first and last entries are the lowest and
            // highest prices.
            for (int j = i + 1; j < arrDouble.length; j++) {
                if (arrDouble[i] > arrDouble[j]) {
                    double temp = arrDouble[i];
                    arrDouble[i] = arrDouble[j];
                    arrDouble[j] = temp;
                }
            }
        }
        // Equal ends show one price, otherwise a range. Example: prices 50, 30 and 50 sort to 30,
        // 50, 50, and the text shows 30 and 50 as a range after formatDouble.
        if (arrDouble.length > 0) {
            if (TextUtils.equals("" + arrDouble[0], "" + arrDouble[arrDouble.length - 1])) {
                priceTv.setText(" " + ABLEStaticUtils.formatDouble(arrDouble[0]));
            } else {
                priceTv.setText(" " + ABLEStaticUtils.formatDouble(arrDouble[0]) + " - " + ABLEStaticUtils.formatDouble(arrDouble[arrDouble.length - 1]));
            }
        }
        final TextView inventoryTv = (TextView) pp_layout.findViewById(R.id.pp_property_inventory);

        // Initial stock is the sum over all children, shown only when LOGutils.ShowQuantity is
        // set. Selections narrow it in itemOnClikEvent.
        int inventoryNum = 0;
        for (int i = 0; i < childBean.data.size(); i++) {
            inventoryNum += childBean.data.get(i).Inventory;
        }
        if (LOGutils.ShowQuantity) {
            inventoryTv.setText(AppConstants.appStrMap.get("stock") + "：" + inventoryNum + AppConstants.appStrMap.get("piece"));
        }
        ppPropertyTv = (TextView) pp_layout.findViewById(R.id.pp_property_select_property);
        // Shows the preselected values, or the plain label when none are chosen.
        String sP = getPTvValue();
        if ("".equals(sP)) {
            ppPropertyTv.setText(AppConstants.appStrMap.get("SelectProperties"));
        } else {
            ppPropertyTv.setText(sP);
        }
        TextView buyNum = (TextView) pp_layout.findViewById(R.id.buy_num);
        buyNum.setText(AppConstants.appStrMap.get("PurchaseQuantity"));
        // Kept in fields so that minusNum, plusNum and the popup's purchase buttons read this
        // popup's controls. Opening a new popup replaces them.
        ppBtnMinus = (ImageButton) pp_layout.findViewById(R.id.pp_property_buy_num_btn_minus);
        ImageButton ppBtnPlus = (ImageButton) pp_layout.findViewById(R.id.pp_property_buy_num_btn_plus);
        ppBuyNumEdit = (EditText) pp_layout.findViewById(R.id.pp_property_buy_num_edit);
        ppBtnMinus.setOnClickListener(this);
        ppBtnPlus.setOnClickListener(this);

        TextView addCart = (TextView) pp_layout.findViewById(R.id.pp_property_bottom_btn_add_cart);
        addCart.setText(AppConstants.appStrMap.get("addCart"));
        TextView buyNow = (TextView) pp_layout.findViewById(R.id.pp_property_bottom_btn_buy_now);
        buyNow.setText(AppConstants.appStrMap.get("BuyNow"));
        buyNow.setOnClickListener(this);
        addCart.setOnClickListener(this);

        addCart.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor().replace("#", "#aa")));
        buyNow.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        View bg_view = pp_layout.findViewById(R.id.pp_bg_view);
        // Tapping the pp_bg_view area closes the picker through mPopupWindow, which showPop has
        // assigned by the time it can be tapped.
        bg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });

        LinearLayout autoLayout = (LinearLayout) pp_layout.findViewById(R.id.pp_property_auto_layout);
        adapterList = new ArrayList<>();
        adapterList.clear();
        /**
         * 赋值Property
         */
        for (int i = 0; i < propertyBean.data.size(); i++) {
            // For each property group this adds a title, a value list backed by PropertyAdapter
            // with the current selection, and a grey divider. The click listener captures the
            // group index i.
            PropertyBean.PropertyData pItem = propertyBean.data.get(i);
            TextView title = new TextView(this);
            title.setText(pItem.PropertyName);
            title.setTextColor(getResources().getColor(R.color.black));
            title.setTextSize(16);
            title.setPadding(ABLEStaticUtils.px2dip(this, 10), ABLEStaticUtils.px2dip(this, 10), 0, ABLEStaticUtils.px2dip(this, 10));
            autoLayout.addView(title);

            CustomListView autoListLayout = new CustomListView(this, null);
            PropertyAdapter adapter = new PropertyAdapter(this, pItem);
            adapterList.add(adapter);
            autoListLayout.setDividerHeight(ABLEStaticUtils.px2dip(this, 60));//包含间隔水平
            autoListLayout.setDividerWidth(ABLEStaticUtils.px2dip(this, 40));
            adapter.setSelectP(selectPropertyArr);
            autoListLayout.setAdapter(adapter);

            autoListLayout.setOnItemClickListener(new PItemClickListener(i, pp_propertyImage, priceTv, inventoryTv));
            autoListLayout.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    return false;
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            autoListLayout.setLayoutParams(lp);
            autoLayout.addView(autoListLayout);


            View v = new View(this);
            v.setBackgroundColor(Color.parseColor("#E5E5E5"));
            LinearLayout.LayoutParams lpLine = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT), ABLEStaticUtils.px2dip(this, 10));
            lp.setMargins(0, ABLEStaticUtils.px2dip(this, 40), 0, ABLEStaticUtils.px2dip(this, 40));

            v.setLayoutParams(lpLine);
            autoLayout.addView(v);
        }
        // Initial refresh with -1, -1. It skips the image change but computes the price range,
        // stock and selectable value ids for the preselected combination.
        itemOnClikEvent(-1, -1, pp_propertyImage, priceTv, inventoryTv);
        // Stored in mPopupWindow so that showPp, the dismiss listener and the success handlers can
        // reach it.
        mPopupWindow = showPop(ViewGroup.LayoutParams.MATCH_PARENT, 0, false, Gravity.BOTTOM, pp_layout, pp_layout);


    }

    /**
     * Property picker. It is null until the first showPPWindow call.
     */
    private PopupWindow mPopupWindow;

    /**
     * Summed stock of the children matched by the last getListId call.
     */
    private int listInventory;

    /**
     * Joins the chosen values in quotes with commas and skips groups with no choice. For example,
     * [Red, null, M] gives “Red”,“M”, and nothing chosen gives an empty string.
     */
    private String getPTvValue() {
        String sPValue = "";
        if (selectPropertyArr != null) {
            for (int i = 0; i < selectPropertyArr.length; i++) {
                if (selectPropertyArr[i] != null) {
                    if ("".equals(sPValue)) {
                        sPValue = "“" + selectPropertyArr[i].Value + "”";
                    } else {
                        sPValue = sPValue + "," + "“" + selectPropertyArr[i].Value + "”";
                    }
                }
            }
        }
        return sPValue;
    }

    /**
     * Undoes showPop's dimming and showPPWindow's shrink animation whenever the picker closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            mPopupWindow.dismiss();
            backgroundAlpha(1f);
            Animation mScaleAnimation = AnimationUtils.loadAnimation(ABLEProductDetailActivity.this, R.anim.root_view_scan_big);
            mScaleAnimation.setDuration(400);
            mScaleAnimation.setFillAfter(true);

            rootLayout.startAnimation(mScaleAnimation);
        }

    }


    /**
     * mpopupwindow简单封装后的方法
     *
     * @param witch        弹窗的宽度
     * @param hight_bottom 弹窗显示的Y偏移
     * @param isDown       未使用
     * @param gravity      弹窗相对父布局的位置
     * @param view         弹窗的布局 数组放两个 一个是显示布局
     *                     一个是要绑定的布局
     * @return mPopupWindow
     */
    public PopupWindow showPop(int witch, int hight_bottom, boolean isDown, int gravity, View... view) {
        // Height is MATCH_PARENT whatever the width. view[0] is the content and view[1] the
        // anchor, and both are the same layout in this screen.
        PopupWindow mPopupWindow = new PopupWindow(view[0], witch, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable with a background drawable set, so outside taps and Back
        // close it through the dismiss listener.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dims the whole activity window to half opacity until the dismiss listener restores 1.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new poponDismissListener());

        int[] location = new int[2];
        try {
            view[1].getLocationOnScreen(location);
            mPopupWindow.setAnimationStyle(R.style.property_PopupAnimation);
            // Shown at x offset 10 and y offset hight_bottom relative to the gravity. A failure is
            // printed, and the popup is still returned.
            mPopupWindow.showAtLocation(view[1], gravity, 10,
                    hight_bottom);
            mPopupWindow.update();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mPopupWindow;
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's whole window, so everything under the popup fades. A
        // value of 1 restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }


    /**
     * Click handler for one property group's value list. propertyIndex selects both the slot in
     * selectPropertyArr and the group in propertyBean.data.
     */
    private class PItemClickListener implements OnItemClickListener {
        int propertyIndex;
        private ImageView iv;
        private TextView priceTv;
        private TextView inventoryTv;

        public PItemClickListener(int propertyIndex, ImageView iv, TextView priceTv, TextView inventoryTv) {
            this.propertyIndex = propertyIndex;
            this.iv = iv;
            this.priceTv = priceTv;
            this.inventoryTv = inventoryTv;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int childIndex, long id) {
            // The adapter stores a Boolean tag on each value view that marks whether it can be
            // chosen. Values tagged false ignore taps.
            boolean isCanClick = (boolean) view.getTag();
            if (isCanClick) {
                PropertyBean.ChildsData p = propertyBean.data.get(propertyIndex).Childs.get(childIndex);
                // Tapping the chosen value again clears the group, and tapping another value
                // replaces it.
                if (selectPropertyArr[propertyIndex] != null && selectPropertyArr[propertyIndex].Id.equals(p.Id)) {
                    selectPropertyArr[propertyIndex] = null;
                } else {
                    selectPropertyArr[propertyIndex] = p;
                }
                itemOnClikEvent(propertyIndex, childIndex, iv, priceTv, inventoryTv);
            }

        }
    }

    private void itemOnClikEvent(int propertyIndex, int childIndex, ImageView iv, TextView priceTv, TextView inventoryTv) {
        // Real clicks pass both indices, while the initial call passes -1, -1 and skips this image
        // step. For a group with ShowType "2", the tapped value's own image replaces the thumbnail
        // and opens the zoom screen on tap.
        if (propertyIndex >= 0 || childIndex >= 0) {
            final PropertyBean.ChildsData p = propertyBean.data.get(propertyIndex).Childs.get(childIndex);
            for (int i = 0; i < selectPropertyArr.length; i++) {
                if (selectPropertyArr[i] != null && propertyBean.data.get(propertyIndex).ShowType.equals("2")) {
                    Glide.with(ABLEProductDetailActivity.this).load(p.Image + "_200x200.ashx").placeholder(R.drawable.loading_spinner).error(R.drawable.loading_spinner_error).thumbnail(0.1f).into(iv);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] ImagePathArr = new String[1];
                            ImagePathArr[0] = p.Image;
                            Intent intent = new Intent(ABLEProductDetailActivity.this, ZoomInImageAcitivty.class);
                            intent.putExtra("ImgPath", ImagePathArr);
                            startActivity(intent);
                            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
                        }
                    });
                    break;
                }
            }
        }


        List<Double> listDouble = new ArrayList<>();
        // Java passes ints by value, so the summed stock is read back from listInventory,
        // which getListId sets.
        int inventory = 0;
        // getListId collects the effective prices of children that fit the current selection,
        // together with the value ids still worth offering.
        List<String> listId = getListId(listDouble, inventory);
        inventory = listInventory;


        Double[] arrDouble = new Double[listDouble.size()];
        for (int i = 0; i < listDouble.size(); i++) {
            arrDouble[i] = listDouble.get(i);
        }
        // Sorted ascending as in showPPWindow, then copied back into listDouble.
        for (int i = 0; i < arrDouble.length; i++) {
            for (int j = i + 1; j < arrDouble.length; j++) {
                if (arrDouble[i] > arrDouble[j]) {
                    double temp = arrDouble[i];
                    arrDouble[i] = arrDouble[j];
                    arrDouble[j] = temp;
                }
            }
        }
        listDouble.clear();
        for (Double anArrDouble : arrDouble) {
            if (anArrDouble != null) {
                listDouble.add(anArrDouble);
            }
        }
        // When no child fits, the price text is cleared. Otherwise a single price or the min-max
        // range is shown.
        if (listDouble == null || listDouble.size() <= 0) {
            priceTv.setText("");
        } else {

            if (TextUtils.equals("" + String.valueOf(listDouble.get(0)), "" + String.valueOf(listDouble.get(listDouble.size() - 1)))) {
                priceTv.setText(" " + ABLEStaticUtils.formatDouble(arrDouble[0]));
            } else {
                priceTv.setText(" " + ABLEStaticUtils.formatDouble(arrDouble[0]) + " - " + ABLEStaticUtils.formatDouble(arrDouble[arrDouble.length - 1]));
            }
        }
        // The stock shown is the sum over the fitting children only.
        if (LOGutils.ShowQuantity) {
            inventoryTv.setText(AppConstants.appStrMap.get("stock") + "：" + inventory + AppConstants.appStrMap.get("piece"));
        }

        String selectId = "";
        for (int i = 0; i < selectPropertyArr.length; i++) {
            if (selectPropertyArr[i] != null) {
                selectId += i + ". " + selectPropertyArr[i].Id + ",";
            } else {
                selectId += i + ". " + null + ",";
            }
        }
        String stP = getPTvValue();
        if (TextUtils.isEmpty(stP)) {
            ppPropertyTv.setText(AppConstants.appStrMap.get("SelectProperties"));
        } else {
            ppPropertyTv.setText(stP);
        }
        // Every group's adapter gets the new selection and the available ids, then redraws.
        for (int i = 0; i < adapterList.size(); i++) {
            adapterList.get(i).setSelectP(selectPropertyArr, listId);
            adapterList.get(i).notifyDataSetChanged();
        }

    }

    /**
     * 选择产品的时候赋值
     */
    private List<String> getListId(List<Double> listDouble, int inventory) {
        // Child i fits when it contains every selected value (selectTotal == hasTotal). Each
        // fitting child adds its effective price to listDouble and its stock to the total, and its
        // value ids that are not selected go into listId. Example: with children A{Red,M},
        // B{Red,L}, C{Blue,M} and only Red chosen, A and B fit and add M and L.
        List<String> listId = new ArrayList<>();
        for (int i = 0; i < childBean.data.size(); i++) {
            int selectTotal = 0;
            int hasTotal = 0;
            for (PropertyBean.ChildsData aSelectPropertyArr : selectPropertyArr) {
                if (aSelectPropertyArr != null) {
                    selectTotal++;
                    for (int j = 0; j < childBean.data.get(i).SalesPropertys.size(); j++) {
                        if (TextUtils.equals(aSelectPropertyArr.Id, childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                            hasTotal++;
                        }
                    }
                }
            }
            if (selectTotal == hasTotal) {
                inventory += childBean.data.get(i).Inventory;
                double priceDouble = 0;
                double priceOldDouble = 0;
                try {
                    priceDouble = Double.parseDouble(childBean.data.get(i).SalesPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    priceOldDouble = Double.parseDouble(childBean.data.get(i).Price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(childBean.data.get(i).SalesPrice) || priceDouble <= 0) {
                    listDouble.add(priceOldDouble);
                } else {
                    listDouble.add(priceDouble);
                }
                for (int k = 0; k < childBean.data.get(i).SalesPropertys.size(); k++) {
                    boolean isHas = false;
                    for (PropertyBean.ChildsData aSelectPropertyArr : selectPropertyArr) {
                        if (aSelectPropertyArr != null) {
                            if (isHas || TextUtils.equals(childBean.data.get(i).SalesPropertys.get(k).PropertyDetailId, aSelectPropertyArr.Id)) {
                                isHas = true;
                            } else {
                                isHas = false;
                            }
                        }
                    }
                    if (!isHas) {
                        listId.add(childBean.data.get(i).SalesPropertys.get(k).PropertyDetailId);
                    }
                }
            }
        }
        // For each chosen group, getOldListId adds the values of that group that would fit if the
        // group were cleared, so the user can still switch from Red to Blue. In the example it
        // returns Red, Red, Blue, and entries already in listId are skipped, giving M, L, Red,
        // Blue.
        List<String> oldListId = new ArrayList<>();
        for (int i = 0; i < selectPropertyArr.length; i++) {
            if (selectPropertyArr[i] != null) {
                oldListId.addAll(getOldListId(i));
            }
        }
        for (int i = 0; i < oldListId.size(); i++) {
            // isHas ends true if the entry equals any listId entry, because once it is true the ||
            // keeps it true.
            boolean isHas = false;
            for (int j = 0; j < listId.size(); j++) {
                if (isHas || TextUtils.equals(oldListId.get(i), listId.get(j))) {
                    isHas = true;
                } else {
                    isHas = false;
                }
            }
            if (!isHas) {
                listId.add(oldListId.get(i));
            }
        }
        listInventory = inventory;
        return listId;
    }

    private List<String> getOldListId(int pos) {
        List<String> oldListId = new ArrayList<>();
        String selectId = "";
        // selectId becomes the PropertyId (the group id) recorded on the child sales property that
        // matches the value chosen at pos. The last match wins.
        if (selectPropertyArr[pos] != null) {
            for (int i = 0; i < childBean.data.size(); i++) {
                for (int j = 0; j < childBean.data.get(i).SalesPropertys.size(); j++) {
                    if (TextUtils.equals(selectPropertyArr[pos].Id, childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                        selectId = childBean.data.get(i).SalesPropertys.get(j).PropertyId;
                    }
                }
            }
        }

        // A copy with slot pos cleared, so that the real selection is not modified.
        PropertyBean.ChildsData[] oldSelectPropertyArr = new PropertyBean.ChildsData[selectPropertyArr.length];
        for (int i = 0; i < selectPropertyArr.length; i++) {
            oldSelectPropertyArr[i] = selectPropertyArr[i];
        }
        oldSelectPropertyArr[pos] = null;

        // Same fit test as getListId, but against the reduced selection. From each fitting child,
        // only values of group selectId that are not chosen elsewhere are kept.
        for (int i = 0; i < childBean.data.size(); i++) {
            int selectTotal = 0;
            int hasTotal = 0;
            for (PropertyBean.ChildsData aSelectPropertyArr : oldSelectPropertyArr) {
                if (aSelectPropertyArr != null) {
                    selectTotal++;
                    for (int j = 0; j < childBean.data.get(i).SalesPropertys.size(); j++) {
                        if (TextUtils.equals(aSelectPropertyArr.Id, childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                            hasTotal++;
                        }
                    }
                }
            }
            if (selectTotal == hasTotal) {
                for (int k = 0; k < childBean.data.get(i).SalesPropertys.size(); k++) {
                    boolean isHas = false;
                    for (PropertyBean.ChildsData aSelectPropertyArr : oldSelectPropertyArr) {
                        if (aSelectPropertyArr != null) {
                            if (isHas || TextUtils.equals(childBean.data.get(i).SalesPropertys.get(k).PropertyDetailId, aSelectPropertyArr.Id)) {
                                isHas = true;
                            } else {
                                isHas = false;
                            }
                        }
                    }
                    if (!isHas) {
                        if (TextUtils.equals(childBean.data.get(i).SalesPropertys.get(k).PropertyId, selectId)) {
                            oldListId.add(childBean.data.get(i).SalesPropertys.get(k).PropertyDetailId);
                        }
                    }
                }
            }
        }
        return oldListId;
    }

    /**
     * 获取语言包
     */
    private void setLang() {
        // All texts come from AppConstants.appStrMap by key. getValue is still empty here, because
        // no property data has loaded yet.
        share.setText(AppConstants.appStrMap.get("share"));
        String stP = getValue();
        productDetailSelectPropertyValue.setText(AppConstants.appStrMap.get("SelectProperties") + stP);
        buyNumNodes.setText(AppConstants.appStrMap.get("PurchaseQuantity"));
        productDetailBottomBtnAddCart.setText(AppConstants.appStrMap.get("addCart"));
        productDetailBottomBtnBuyNow.setText(AppConstants.appStrMap.get("BuyNow"));

        couponCombinationTitle.setText(AppConstants.appStrMap.get("PreferentialPackage"));//優惠組合
        couponCombinationCheckboxTv.setText(AppConstants.appStrMap.get("selectPackage"));//選擇優惠組合
    }

    @Subscribe
    public void onEvent(LoginEvent loginEvent) {
        // After a login, the member id is reread so that the next add or buy is sent instead of
        // going to toLogin.
        mId = CartUtil.getmId(ABLEProductDetailActivity.this);
    }

    @Subscribe
    public void onEvent(CloseThisEvent closeThisEvent) {
        // Any CloseThisEvent posted on the default bus finishes this screen.
        finish();
    }

    class MyVpAdapter extends PagerAdapter {
        /**
         * A count of 1,000,000 lets the pager scroll far in both directions from a start page near
         * 500,000, and positions map to images by modulo. This field shadows the activity's
         * mCount.
         */
        private int mCount = 1000000;
        private Context context;
        private String[] imagePath;

        public MyVpAdapter(Context context, String[] imagePath) {
            this.context = context;
            this.imagePath = imagePath;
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
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(context);
            // Example with 3 images: position 500000 shows image 500000 % 3 = 2. Every page uses
            // full disk caching, and thumbnail(0.1f) shows a smaller preview while the full image
            // loads.
            Glide.with(context).load(imagePath[position % imagePath.length] + "_800x800.ashx").fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loading_spinner).error(R.drawable.loading_spinner_error).thumbnail(0.1f).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(iv);
            container.addView(iv);
            // Tapping any page opens the zoom screen with the full image list.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ABLEProductDetailActivity.this, ZoomInImageAcitivty.class);
                    intent.putExtra("ImgPath", pdb.data.ImgPathList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);

                }
            });
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are created fresh for each position and removed when the pager discards them.
            container.removeView((View) object);
        }

    }


    /**
     * Lists pack items with a plus cell between each pair. Even positions are products at index
     * position/2, and odd positions are the plus sign.
     */
    class CouponRecyclerViewAdapter extends RecyclerView.Adapter<CouponRecyclerViewAdapter.CouponViewHolder> {
        static final int TYPE_PRODUCT = 17;//产品明细
        static final int TYPE_ADD = 34;//加号

        @Override
        public int getItemCount() {
            // n items need n product cells and n-1 plus cells, so 3 items give 5 rows (P + P + P).
            // pList must be non-empty, which getCouponData checks before creating the adapter.
            return productCouponBean.data.pList.size() * 2 - 1;
        }

        /**
         * 此方法返回值，返回的是索引值type。用来标识RecyclerView视图的样式
         */
        @Override
        public int getItemViewType(int position) {
            int type;
            // Even positions get TYPE_PRODUCT and odd positions get TYPE_ADD.
            switch (position % 2) {//除以2的余数
                case 0://偶数----取产品明细的
                    type = TYPE_PRODUCT;
                    break;
                case 1://奇数----取加号的
                    type = TYPE_ADD;
                    break;
                default:
                    type = super.getItemViewType(position);
                    break;
            }
            return type;
        }

        /**
         * 根据getItemViewType(int position)返回的type，创建不同样式的ViewHolder
         */
        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates either the product card or the plus cell. The holder looks up child views
            // only for the product type.
            View view = null;
            CouponViewHolder vh = null;
            switch (viewType) {
                case TYPE_PRODUCT:
                    view = View.inflate(ABLEProductDetailActivity.this, R.layout.item_coupon_combination_recycler, null);
                    vh = new CouponViewHolder(view, viewType);
                    break;
                case TYPE_ADD:
                    View view_add = View.inflate(ABLEProductDetailActivity.this, R.layout.item_coupon_combination_recycler_add, null);
                    vh = new CouponViewHolder(view_add, viewType);
                    break;
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case TYPE_PRODUCT:
                    // Position 4 maps to pList index 2. The index is stored as a tag on the
                    // clickable views, so recycled holders report the item they currently show.
                    int pos = position / 2;
                    holder.layout.setTag(pos);
                    holder.select_proprety.setTag(pos);
                    //产品明细
                    Glide.with(ABLEProductDetailActivity.this).load(productCouponBean.data.pList.get(pos).ImgPath).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loading_spinner).error(R.drawable.loading_spinner_error).thumbnail(0.1f).centerCrop().into(holder.pic);
                    holder.name.setText(productCouponBean.data.pList.get(pos).ProductName);
                    holder.pri.setText(productCouponBean.data.pList.get(pos).PriceStr);
                    holder.des.setText(productCouponBean.data.pList.get(pos).propertyStr);
                    //选择属性
                    holder.select_proprety.setText(AppConstants.appStrMap.get("SelectProperties"));//选择属性
                    holder.select_proprety.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
                    // The property button is hidden when the item has no property text.
                    if (TextUtils.isEmpty(productCouponBean.data.pList.get(pos).propertyStr)) {
                        holder.select_proprety.setVisibility(View.GONE);
                        holder.select_proprety.setClickable(false);
                    } else {
                        holder.select_proprety.setVisibility(View.VISIBLE);
                        ABLEViewTouchDelegateUtils.expandViewTouchDelegate(holder.select_proprety, ABLEStaticUtils.dp2px(ABLEProductDetailActivity.this, 10), ABLEStaticUtils.dp2px(ABLEProductDetailActivity.this, 10), ABLEStaticUtils.dp2px(ABLEProductDetailActivity.this, 10), ABLEStaticUtils.dp2px(ABLEProductDetailActivity.this, 10));
                        holder.select_proprety.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passes the item's current shop and child ids. The choice comes
                                // back through onActivityResult and updates the same pList entry.
                                int p = (int) view.getTag();
                                toSelcetPropert(p, productCouponBean.data.pList.get(p).EshopProductId, productCouponBean.data.pList.get(p).POSChildProductId);
                            }
                        });
                    }
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int p = (int) v.getTag();
                            // Tapping a card hands the item's shop product id to the subclass.
                            toProductDetail(productCouponBean.data.pList.get(p).EshopProductId);
                        }
                    });
                    break;
                // Plus cells come entirely from their layout and need no binding.
                case TYPE_ADD:


                    break;
            }
        }

        class CouponViewHolder extends RecyclerView.ViewHolder {
            /**
             * These fields stay null for plus cells, which onBindViewHolder never touches for that
             * type.
             */
            private LinearLayout layout;//跳轉詳情的按鈕
            private ImageView pic;//商品圖片
            private TextView name;//商品名稱
            private TextView pri;//商品價錢
            private TextView des;//所選屬性
            private Button select_proprety;//選擇屬性

            public CouponViewHolder(View itemView, int viewType) {
                super(itemView);
                switch (viewType) {
                    case TYPE_PRODUCT:

                        layout = (LinearLayout) itemView.findViewById(R.id.coupon_product_layout);
                        pic = (ImageView) itemView.findViewById(R.id.coupon_product_pic);
                        name = (TextView) itemView.findViewById(R.id.coupon_product_name);
                        pri = (TextView) itemView.findViewById(R.id.coupon_product_pri);
                        des = (TextView) itemView.findViewById(R.id.coupon_product_des);
                        select_proprety = (Button) itemView.findViewById(R.id.coupon_product_select_proprety);
                        break;
                    case TYPE_ADD:

                        break;
                }
            }
        }

    }

    /**
     * Called after the buy-now check reports success. It receives the product total plus any pack
     * prices, the one-item cart, the pack item list, and the pack id and comma-joined ids, which
     * are empty strings when the pack box is unticked.
     */
    public abstract void startToBuyNowShipping(double priceCount, String productId, ShopCartBean buyNowCartBean, ArrayList<ShopCartBean.ShopCartItems> buyNowProductList, String eshopPackId, String eshopIds, String posIds);


    /**
     * Called by addShopCart and buyNow when no member id is stored. onEvent(LoginEvent) updates
     * mId if that event arrives afterwards.
     */
    public abstract void toLogin();
}
