/*
 * Shows one product's detail page: a square collapsing header with an image pager and an optional
 * video, the name and prices, two WebViews for summary and detail HTML, quantity controls,
 * property selection, coupons, promotions, favourites, sharing and recommended products. onCreate
 * builds the views from the intent's ProductDetailBody and asks ProductDetailPresenter for data.
 * The presenter answers through the ProductDetailView callbacks, which fill the shared fields pdb,
 * childBean, propertyBean, productDetailPropertyUtils and productCouponBean that the click
 * handlers read later. Cart, buy-now and promotion actions pick a child product from the property
 * selection, or use the first child and the edit-box quantity when there are no properties. Moving
 * to other screens is left to subclasses through abstract methods, and EventBus events close the
 * screen, trigger image downloads and open the redemption flow.
 */
package com.elreto.ui.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.adapter.couponcombination.OnCouponItemClickListener;
import com.elreto.base.event.ChildProductPitchedEvent;
import com.elreto.base.event.DownImageEvent;
import com.elreto.base.event.PromotionHolder;
import com.elreto.base.event.CloseActivityEvent;
import com.elreto.base.event.CollectionChangedEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.ChangePromotions;
import com.elreto.base.model.ProductCouponBean;
import com.elreto.base.model.Promotions;
import com.elreto.base.model.cart.ShopCartBean;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;
import com.elreto.base.model.product.Product2Bean;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.ui.ZoomInImageActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.GsonUtil;
import com.elreto.base.util.JsUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.ProductDetailPropertyUtils;
import com.elreto.base.util.SysShareUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.base.util.image.ImageUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.product.CouponCombinationView;
import com.elreto.base.view.product.ProductPropertyCallback;
import com.elreto.base.view.product.ProductPropertyPopupWindow;
import com.elreto.base.view.product.PromotionsPopup;
import com.elreto.ui.product.adapter.ProductTopViewpagerAdapter;
import com.elreto.ui.product.mvp.detail.ProductDetailPresenter;
import com.elreto.ui.product.mvp.detail.ProductDetailPresenterImpl;
import com.elreto.ui.product.mvp.detail.ProductDetailView;
import com.elreto.ui.product.view.ProductListHorizontalViewV2;
import com.elreto.ui.product.view.ProductListVerticalView;
import com.elreto.ui.product.view.ShowPromotionsView;
import com.elreto.ui.product.view.interfac.SubLayoutViewOnClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Abstract base for the product detail screen. It acts as its own click, presenter-view,
 * property-popup, coupon, banner, app-bar offset, sub-layout and popup-menu listener, so most UI
 * callbacks land in this one class. Subclasses only supply navigation: web links, login, order
 * confirmation, redemption and recommendation lists.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public abstract class ABLEProductDetailActivityV6 extends ABLENormalActivity implements View.OnClickListener, ProductDetailView, ProductPropertyCallback, OnCouponItemClickListener, ProductTopViewpagerAdapter.ProductBannarOnItemOnclickListener, AppBarLayout.OnOffsetChangedListener, SubLayoutViewOnClickListener, PopupMenu.OnMenuItemClickListener {

    private static final String TAG = "m_tag_" + "商品详情-ABLEProductDetailActivityV3";
    /**
     * Request code that onActivityResult matches before it copies a chosen property back into the
     * coupon product list.
     */
    public static final int TO_SELCET_PROPERT = 0x111;
    RelativeLayout productDetailSelectPropertyLayout;
    TextView productDetailSelectPropertyValue;
    TextView productDetailName;
    WebView productDetailDes;
    WebView productDetailDesc;
    TextView productDetailDisPrice;
    TextView productDetailOldPrice;
    RelativeLayout productDetailPriceLayout;
    TextView productDetailBottomBtnAddCart;
    TextView productDetailBottomBtnBuyNow;
    LinearLayout productDetailBottomLayout;
    FrameLayout popupBg;
    ViewPager viewPager;
    private TextView currentTv, countTv;
    ImageButton buyNumBtnMinus, buyNumBtnPlus;
    EditText buyNumEdit;
    RelativeLayout buyNumRelative;
    View rootUi;
    private FrameLayout couponCombinationParentLayout;
    View product_detail_price_layout_line;
    private ImageView view_bg;
    private LinearLayout more_product_layout, buttom_more_layout;
    private TextView bottom_more_tv;
    private TextView shouchang_tv, shouchang_tv1, share_tv, share_tv1;
    private ImageView shouchang_iv, shouchang_iv1;
    private ShowPromotionsView showPromotionsView;
    private TextView product_detail_inventory;
    private TextView no_product_bottom_tv;
    private ProductTopViewpagerAdapter productTopViewpagerAdapter;
    //轮播图片数量
    private int mCount = 0;
    private TextView buyNumNodes, quantityPurchaseNodes;
    private LinearLayout mContentView;
    private Toolbar myToolbar;
    private ImageButton toobar_menu;
    private RelativeLayout re_img_cont;

    //添加点击事件
    private void addImageClickListner() {
        //注入js函数监听
        productDetailDes.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++){"
                + "if(objs[i].parentNode.tagName.toLowerCase() != 'a'){"
                + "objs[i].onclick=function(){"
                + "window.imagelistner.openImage(this.src);"
                + "}" + "}" + "}" + "})()");
    }

    /**
     * Same injection as addImageClickListner, but for the detail WebView. It calls the
     * JavaScriptInterface2 instance that setWebview2 registers under the same window name, so the
     * two pages keep separate image lists.
     */
    private void addImageClickListner2() {
        //注入js函数监听
        productDetailDesc.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++){"
                + "if(objs[i].parentNode.tagName.toLowerCase() != 'a'){"
                + "objs[i].onclick=function(){"
                + "window.imagelistner.openImage(this.src);" + "}" + "}" + "}" + "})()");
    }

    private JsUtils jsUtils;
    private WebSettings webSettings1, webSettings2;

    /**
     * Runs in the summary WebView's page. It appends a viewport meta tag, sets the body font, size
     * and line height, and caps every image at the page width with automatic height so wide images
     * do not force horizontal scrolling. MyWebviewClient1 calls it on every loaded resource and on
     * first paint, so images that arrive late are capped too.
     */
    private void imgReset() {
        productDetailDes.loadUrl("javascript:(function(){" + "var meta = document.createElement('meta');" + " meta.setAttribute('name', 'viewport');" + " meta.setAttribute('content', 'width=device-width,user-scalable=no');" + " document.getElementsByTagName('head')[0].appendChild(meta);" + "document.getElementsByTagName('body')[0].style.fontFamily='AvenirNext-Medium';" + "document.getElementsByTagName('body')[0].style.fontSize='14px';" + "document.getElementsByTagName('body')[0].style.lineHeight='23px';" + "var imgs = document.getElementsByTagName('img');" + "for (var i in imgs){" + "imgs[i].style.maxWidth='100%';" + "imgs[i].style.height='auto';" + "}\n" + "})()");
    }

    /**
     * Detail-WebView twin of imgReset. It is called from MyWebviewClient2 at the same points.
     */
    private void imgReset2() {
        productDetailDesc.loadUrl("javascript:(function(){" + "var meta = document.createElement('meta');" + " meta.setAttribute('name', 'viewport');" + " meta.setAttribute('content', 'width=device-width,user-scalable=no');" + " document.getElementsByTagName('head')[0].appendChild(meta);" + "document.getElementsByTagName('body')[0].style.fontFamily='AvenirNext-Medium';" + "document.getElementsByTagName('body')[0].style.fontSize='14px';" + "document.getElementsByTagName('body')[0].style.lineHeight='23px';" + "var imgs = document.getElementsByTagName('img');" + "for (var i in imgs){" + "imgs[i].style.maxWidth='100%';" + "imgs[i].style.height='auto';" + "}\n" + "})()");
    }

    /**
     * Bridge object that setWebview2 exposes to the detail page as window.imagelistner. Its image
     * list lives as long as this instance and grows with each new URL the page reports or clicks,
     * in the order seen.
     */
    public static class JavaScriptInterface2 {

        private Context context;
        private ArrayList<String> images;

        public JavaScriptInterface2(Context c) {
            context = c;
        }

        /**
         * Called from page script when an image is tapped. It hands ZoomInImageActivity every URL
         * collected so far plus the index of the tapped one. Example: taps on A, then B, then A
         * again give the list [A, B] and a start index of 0 on the third tap. WebView calls
         * JavascriptInterface methods on a background thread, and the intent is started from there
         * through the stored context.
         */
        @JavascriptInterface
        public void openImage(String img) {
            int position = 0;
            // A clicked URL not yet in the list is appended, so the start index always points at
            // the clicked image.
            if (images == null) {
                images = new ArrayList<>();
            }
            if (!images.contains(img)) {
                images.add(img);
            }
            position = images.indexOf(img);
            String[] urlStrings = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                urlStrings[i] = images.get(i);
            }
            Intent intent = new Intent(context, ZoomInImageActivity.class);
            intent.putExtra("ImgPath", urlStrings); //传递图片列表
            intent.putExtra("currentIndex", position);

            context.startActivity(intent);

        }

        /**
         * Records an image URL without opening anything, so a later openImage can offer it in the
         * zoom gallery. Duplicates are ignored.
         */
        @JavascriptInterface
        public void readImageUrl(String img) {
            if (images == null) {
                images = new ArrayList<>();
            }
            if (!images.contains(img)) {
                images.add(img);
            }
        }
    }


    /**
     * Counterpart of JavaScriptInterface2 for the summary WebView. setWebview1 registers it under
     * the name imagelistner, which the script injected by addImageClickListner calls. Each WebView
     * gets its own instance, so each keeps its own image list.
     */
    public static class JavaScriptInterface {

        private Context context;
        private ArrayList<String> images;

        public JavaScriptInterface(Context c) {
            context = c;
        }

        /**
         * Opens the zoom gallery at the tapped image. The list of known URLs is extended first, so
         * the tapped one is always in it. Example: after readImageUrl(X) and readImageUrl(Y),
         * tapping Y opens the array [X, Y] at index 1.
         */
        @JavascriptInterface
        public void openImage(String img) {
            int position = 0;
            if (images == null) {
                images = new ArrayList<>();
            }
            if (!images.contains(img)) {
                images.add(img);
            }
            position = images.indexOf(img);
            String[] urlStrings = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                urlStrings[i] = images.get(i);
            }
            Intent intent = new Intent(context, ZoomInImageActivity.class);
            intent.putExtra("ImgPath", urlStrings); //传递图片列表
            intent.putExtra("currentIndex", position);
            context.startActivity(intent);
        }

        /**
         * Adds an image URL to the gallery list unless it is already present, keeping first-seen
         * order.
         */
        @JavascriptInterface
        public void readImageUrl(String img) {
            if (images == null) {
                images = new ArrayList<>();
            }
            if (!images.contains(img)) {
                images.add(img);
            }
        }
    }

    //初始化数据
    protected void initView() {
        // The ProductDetailBody extra is required: body is dereferenced further down without a
        // null check, and the presenter receives it straight away. The pitched child id is
        // optional; the try block only protects against missing extras, and then
        // pitchChildProductId stays null so onGetChiLdProductsDataListener falls back to the first
        // child.
        Intent intent = getIntent();
        body = (ProductDetailBody) intent.getSerializableExtra("ProductDetailBody");
        try {
            pitchChildProductId = intent.getExtras().getString("pitch_ChildProductId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.error(TAG, (Object) ("商品详情接收到的内容为:" + GsonUtil.obj2Json(body)));
        presenter.onGetProductData(this, body, null);

        //设置高度为屏幕宽度
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        // Makes the app bar a square as wide as the screen. onOffsetChanged measures its collapse
        // threshold against the same width.
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(ABLEStaticUtils.getSysWidth(this), ABLEStaticUtils.getSysWidth(this)));

        myToolbar = findViewById(R.id.my_toolbar);
        // The two literals compared here differ, so the else branch runs. That branch installs the
        // toolbar as the action bar, applies the immersive status bar, hooks back navigation and
        // the offset listener, and builds the overflow popup menu.
        if (TextUtils.equals("534", "461")) {
            TitlebarFrameLayout public_title_layout = findViewById(R.id.public_title_layout);
            public_title_layout.setVisibility(View.VISIBLE);
            setEventPicBar(public_title_layout, "", R.drawable.bsx_shop_cart, R.drawable.bsx_shop_cart_black, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startToCart();
                }
            });
            myToolbar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(myToolbar);
            myToolbar.setNavigationIcon(R.mipmap.back_arrow_white);
                /*沉浸式状态栏*/
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.titleBar(myToolbar);
            immersionBar.statusBarDarkFont(true);
            immersionBar.init();
            myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //返回
                    finish();
                    // Uses the same slide animation pair as the user would expect from a back
                    // gesture; it has to run right after finish() to replace the default
                    // transition.
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
                }
            });
            // Registering here lets onOffsetChanged swap the white and black icons while the
            // header collapses. toobar_menu is only assigned in this branch, and onOffsetChanged
            // relies on it.
            appBarLayout.addOnOffsetChangedListener(this);
            toobar_menu = findViewById(R.id.toolbar_menu);
            toobar_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(ABLEProductDetailActivityV6.this, view);
                    // This activity implements OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(ABLEProductDetailActivityV6.this);
                    // The inflated menu resource must hold at least two items, because items 0 and
                    // 1 are retitled from the language table and given icons. Their ids are what
                    // onMenuItemClick checks.
                    popup.inflate(R.menu.able_menu_currency);
                    Menu menu = popup.getMenu();
                    menu.getItem(0).setTitle(LanguageDaoUtils.getStrByFlag(ABLEProductDetailActivityV6.this, "home"));
                    menu.getItem(0).setIcon(R.drawable.menu_home);
                    menu.getItem(1).setTitle(LanguageDaoUtils.getStrByFlag(ABLEProductDetailActivityV6.this, "cart"));
                    menu.getItem(1).setIcon(R.drawable.menu_cart);
                    // Popup menus hide item icons by default. setOptionalIconsVisible is not
                    // public on MenuBuilder, so it is called through reflection. If the menu is
                    // another class, or the call fails, the menu still shows, only without icons.
                    if (menu.getClass() == MenuBuilder.class) {
                        try {
                            Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                            m.setAccessible(true);
                            m.invoke(menu, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    popup.show();
                }
            });
        }
        buyNumNodes = findViewById(R.id.buy_num_nodes);
        quantityPurchaseNodes = findViewById(R.id.quantity_purchase_nodes_tv);
        view_bg = findViewById(R.id.view_bg);
        LogUtil.error(TAG, (Object) ("图片ID为:" + body.getProductId()));
        // The header first shows a bitmap cached under the product id, if such a file exists, and
        // a loading spinner otherwise. setDataUI later hides view_bg once the real image list
        // arrives.
        if (ImageCacheUtils.getBitmapFile(this, body.getProductId()).exists()) {
            RequestBuilder<Drawable> builder = Glide.with(this)
                    .load(ImageCacheUtils.getBitmapFile(this, body.getProductId()));
            builder.apply(RequestOptions.placeholderOf(R.color.white).centerCrop());
            builder.thumbnail(0.3f)
                    .into(view_bg);
        } else {
            RequestBuilder<Drawable> builder = Glide.with(this)
                    .load(R.drawable.loading_spinner);
            builder.thumbnail(0.3f)
                    .into(view_bg);
        }
        RelativeLayout vp_layout = findViewById(R.id.vp_layout);
        // The pager container gets the same square size as the app bar, so each page fills the
        // header.
        vp_layout.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(ABLEStaticUtils.getSysWidth(this), ABLEStaticUtils.getSysWidth(this)));

        viewPager = findViewById(R.id.view_pager);
        currentTv = findViewById(R.id.current_tv);//当前在第几页
        re_img_cont = findViewById(R.id.re_img_cont);//包含当前在第几页和当前有多少页的布局
        countTv = findViewById(R.id.count_tv);

        productDetailName = findViewById(R.id.product_detail_name);
        productDetailDisPrice = findViewById(R.id.product_detail_dis_price);
        productDetailOldPrice = findViewById(R.id.product_detail_old_price);
        productDetailPriceLayout = findViewById(R.id.product_detail_price_layout);
        product_detail_price_layout_line = findViewById(R.id.product_detail_price_layout_line);
        productDetailSelectPropertyValue = findViewById(R.id.product_detail_select_property_value);
        productDetailSelectPropertyLayout = findViewById(R.id.product_detail_select_property_layout);
        productDetailSelectPropertyLayout.setOnClickListener(this);
        productDetailDesc = findViewById(R.id.product_detail_desc);
        productDetailBottomBtnAddCart = findViewById(R.id.product_detail_bottom_btn_add_cart);
        productDetailBottomBtnBuyNow = findViewById(R.id.product_detail_bottom_btn_buy_now);
        productDetailBottomLayout = findViewById(R.id.product_detail_bottom_layout);
        buyNumRelative = findViewById(R.id.buy_num_relative);
        buyNumBtnMinus = findViewById(R.id.buy_num_btn_minus);
        buyNumBtnMinus.setOnClickListener(this);
        buyNumBtnPlus = findViewById(R.id.buy_num_btn_plus);
        buyNumBtnPlus.setOnClickListener(this);
        popupBg = findViewById(R.id.popup_bg);
        buyNumEdit = findViewById(R.id.buy_num_edit);
        rootUi = findViewById(R.id.root_ui);

        couponCombinationParentLayout = findViewById(R.id.coupon_combination_parent_layout);
        productDetailDes = findViewById(R.id.product_detail_des);
        more_product_layout = findViewById(R.id.more_product_layout);
        buttom_more_layout = findViewById(R.id.buttom_more_layout);
        bottom_more_tv = findViewById(R.id.bottom_more_tv);
        bottom_more_tv.setOnClickListener(this);

        findViewById(R.id.shouchang_layout).setOnClickListener(this);
        findViewById(R.id.car_layout).setOnClickListener(this);
        shouchang_iv = findViewById(R.id.shouchang_iv);
        shouchang_iv1 = findViewById(R.id.shouchang_iv1);
        shouchang_tv = findViewById(R.id.shouchang_tv);
        shouchang_tv1 = findViewById(R.id.shouchang_tv1);
        share_tv = findViewById(R.id.share_tv);
        share_tv1 = findViewById(R.id.share_tv1);
        showPromotionsView = findViewById(R.id.showPromotionsView);
        showPromotionsView.setOnClickListener(this);
        product_detail_inventory = findViewById(R.id.product_detail_inventory);
        no_product_bottom_tv = findViewById(R.id.no_product_bottom_tv);

        // The first literal pair differs and the second pair is equal, so only the second branch
        // runs: the cart shortcut is shown and the cart and share layouts get the shared click
        // listener. The layouts ending in 1 are wired only in the first branch.
        if (TextUtils.equals("641", "461")) {
            findViewById(R.id.product_share_group).setVisibility(View.VISIBLE);
            findViewById(R.id.product_detail_bottom_layout_group).setVisibility(View.GONE);

            findViewById(R.id.shouchang_layout1).setOnClickListener(this);
            findViewById(R.id.share_layout1).setOnClickListener(this);
        } else if (TextUtils.equals("461", "461")) {
            findViewById(R.id.car_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.car_layout).setOnClickListener(this);
            findViewById(R.id.share_layout).setOnClickListener(this);
        }
        mContentView = findViewById(R.id.contentView);
        // Labels and button colours are applied last because they need every view above to be
        // found already.
        initDisplayOpinion();
        setIcon();
        setLang();
    }

    private void initDisplayOpinion() {

        //使用屏幕管理器的DisplayMetrics
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //屏幕的密度
        float density = dm.density;
        //屏幕的像素密度dpi
        int densityDPI = dm.densityDpi;
        //屏幕的宽度像素点
        int screenWidth = dm.widthPixels;
        //屏幕的高度像素点
        int screenHeight = dm.heightPixels;
        com.rmondjone.locktableview.DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        com.rmondjone.locktableview.DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);

    }


    /**
     * Each label is looked up by key in the language table. The share and favourite texts exist
     * twice, once per layout variant, so both copies stay in step whichever variant is visible.
     */
    private void setLang() {
        share_tv.setText(LanguageDaoUtils.getStrByFlag(this, "share"));
        share_tv1.setText(LanguageDaoUtils.getStrByFlag(this, "share"));
        shouchang_tv.setText(LanguageDaoUtils.getStrByFlag(this, "Collection"));
        shouchang_tv1.setText(LanguageDaoUtils.getStrByFlag(this, "Collection"));
        buyNumNodes.setText(LanguageDaoUtils.getStrByFlag(this, "PurchaseQuantity"));
        productDetailBottomBtnAddCart.setText(LanguageDaoUtils.getStrByFlag(this, "addCart"));
        productDetailBottomBtnBuyNow.setText(LanguageDaoUtils.getStrByFlag(this, "BuyNow"));
        bottom_more_tv.setText(LanguageDaoUtils.getStrByFlag(this, "seeMore"));
    }


    /**
     * Both bottom buttons take the app-wide button text colour. setDataUI sets their background
     * colours separately, depending on whether the product can be sold.
     */
    private void setIcon() {
        productDetailBottomBtnAddCart.setTextColor(AppInfoUtils.getButtonTextColor());
        productDetailBottomBtnBuyNow.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    //设置webview
    private void setWebview1() {
        // JavaScript must be on for the injected resize and click scripts and for the imagelistner
        // bridge. The cache is bypassed, so every open loads the summary page from the network
        // again.
        webSettings1 = productDetailDes.getSettings();
        //设置与Js交互的权限
        webSettings1.setJavaScriptEnabled(true);
        // 开启DOM storage API功能
        webSettings1.setDomStorageEnabled(true);
        //不使用缓存，每次都从网络加载
        webSettings1.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置可以支持缩放
        webSettings1.setSupportZoom(true);
        //扩大比例的缩放
        webSettings1.setUseWideViewPort(true);
        //自适应屏幕
        webSettings1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings1.setLoadWithOverviewMode(true);
        // Below KitKat, image loading starts off and MyWebviewClient1.onPageFinished switches it
        // on. The page text therefore renders before any images are fetched. From KitKat on,
        // images load with the page.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 自动加载图片
            webSettings1.setLoadsImagesAutomatically(true);
        } else {
            webSettings1.setLoadsImagesAutomatically(false);
        }
        productDetailDes.setWebViewClient(new MyWebviewClient1());
        // The name imagelistner must match window.imagelistner in the script that
        // addImageClickListner injects. setWebview1 has to run before loadUrl, as setDataUI does,
        // so the client and bridge are in place when the first page events fire.
        productDetailDes.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");

    }

    /**
     * Same setup as setWebview1, for the detail WebView, with MyWebviewClient2 and a separate
     * JavaScriptInterface2 bridge.
     */
    private void setWebview2() {
        webSettings2 = productDetailDesc.getSettings();
        //设置与Js交互的权限
        webSettings2.setJavaScriptEnabled(true);
        // 开启DOM storage API功能
        webSettings2.setDomStorageEnabled(true);
        //不使用缓存，每次都从网络加载
        webSettings2.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置可以支持缩放
        webSettings2.setSupportZoom(true);
        //扩大比例的缩放
        webSettings2.setUseWideViewPort(true);
        //自适应屏幕
        webSettings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings2.setLoadWithOverviewMode(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 自动加载图片
            webSettings2.setLoadsImagesAutomatically(true);
        } else {
            webSettings2.setLoadsImagesAutomatically(false);
        }
        productDetailDesc.setWebViewClient(new MyWebviewClient2());
        productDetailDesc.addJavascriptInterface(new JavaScriptInterface2(this), "imagelistner");
    }

    /**
     * Page callbacks for the summary WebView. They re-apply the image cap as resources arrive, add
     * tap handlers when the page finishes, and route every navigation to the subclass.
     */
    class MyWebviewClient1 extends WebViewClient {

        /**
         * This fires for each sub-resource, so the resize script runs many times during one load.
         * Images inserted after earlier runs are still capped.
         */
        @Override
        public void onLoadResource(WebView view, String url) {//限制图片大小
            imgReset();
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {//限制图片大小
            imgReset();
            super.onPageCommitVisible(view, url);
        }

        /**
         * Click handlers are attached only here, once the DOM and its images exist. Images inside
         * links are left alone so that a tap follows the link. Image loading is enabled at this
         * point if the pre-KitKat path turned it off.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!webSettings1.getLoadsImagesAutomatically()) {
                webSettings1.setLoadsImagesAutomatically(true);
            }
            addImageClickListner();
        }

        //防止加载网页时调起系统浏览器
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself. Any link tapped in the
            // summary, including a wrapped image, goes to the subclass's toLinkWeb with an empty
            // title.
            toLinkWeb("", url);
            return true;
        }
    }

    /**
     * Page callbacks for the detail WebView, mirroring MyWebviewClient1 but using imgReset2,
     * webSettings2 and addImageClickListner2.
     */
    class MyWebviewClient2 extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {//限制图片大小
            imgReset2();
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {//限制图片大小
            imgReset2();
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Same late switch-on of image loading as in MyWebviewClient1, for the pre-KitKat
            // setting made in setWebview2.
            if (!webSettings2.getLoadsImagesAutomatically()) {
                webSettings2.setLoadsImagesAutomatically(true);
            }
            addImageClickListner2();
        }

        //防止加载网页时调起系统浏览器
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Detail-page links are handed to toLinkWeb as well. Returning true keeps this WebView
            // on the product detail.
            toLinkWeb("", url);
            return true;
        }
    }

    /**
     * Request sent in from the previous screen. Its product id is reused for favourites, the
     * header cache image, the pager adapter and the recommendation lists.
     */
    private ProductDetailBody body;
    private ProductDetailPresenter presenter;
    /**
     * Child product id to preselect, from the intent. When it is empty, the first child product is
     * used.
     */
    private String pitchChildProductId;
    /**
     * Holds the current property selection, the chosen child id and the popup's quantity. It is
     * created in onGetChiLdProductsDataListener, so any action that reads it before that callback
     * has arrived has nothing to read.
     */
    private ProductDetailPropertyUtils productDetailPropertyUtils;

    /**
     * Set only when onSelectPropertyDataListener reports that the product has properties. A null
     * or empty value therefore means the product has no selectable properties.
     */
    private PropertyBean propertyBean;
    private ProductChildBean childBean;
    /**
     * Latest product detail response. Its code, the values 200101 and 200102, decides whether the
     * page shows a notice, grey buttons and hidden promotions.
     */
    private ProductDetailBean pdb;
    private String pOSProductId;
    private String eshopProductId;


    /**
     * The theme is set after super.onCreate but before setContentView, so the layout inflates with
     * it. initView needs the presenter and jsUtils created just above. EventBus registration comes
     * last and is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(com.elreto.base.R.style.Transparent_white);
        setContentView(R.layout.able_activity_product_detail_v6);
        presenter = new ProductDetailPresenterImpl(this);
        jsUtils = new JsUtils();
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any header video when the page leaves the foreground, so playback does not
        // continue in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles back itself, for example to leave full screen, it returns
        // true and the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Every registered detail page finishes when this event is posted, not only the one that
     * posted it.
     */
    @Subscribe
    public void onEvent(CloseActivityEvent e) {
        finish();
    }

    /**
     * Banner callback with an optional URL array. When it is null or empty, the product's own
     * image list is shown instead. When both are empty, nothing happens.
     */
    @Override
    public void onClickPicPopupWindow(ImageView image, String[] imgUrl) {
        if (imgUrl != null && imgUrl.length >= 1) {
            //点击图片预览
            showPicPopupWindow(image, imgUrl);
        } else {
            if (pdb.data.imgPathList != null && pdb.data.imgPathList.length > 0) {
                //点击图片预览
                showPicPopupWindow(image, pdb.data.imgPathList);
            }
        }
    }

    /**
     * Opens the zoom gallery without a currentIndex extra, unlike productBannarOnItemOnclick, so
     * the gallery starts at its own default position.
     */
    private void showPicPopupWindow(ImageView image, String[] imgUrl) {
        Intent intent = new Intent(this, ZoomInImageActivity.class);
        intent.putExtra("ImgPath", imgUrl); //传递图片列表
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Subscribe
    public void onEvent(DownImageEvent e) {
        // Passes the current detail response to the presenter's image download. pdb is whatever
        // the last detail callback stored.
        presenter.downImage(this, pdb);
    }

    /**
     * Empty implementation of the overload with the cart details. The overload taking a child id,
     * quantity and product id does the order start.
     */
    @Override
    public void onStartToBuyNowShippingListener(double totalM, String buyNowPostage, ShopCartBean cartBean, ArrayList<ShopCartBean.ShopCartItems> list, String eshopProductId, String posChildProductId, String textQuantity) {
    }

    /**
     * Receives every link navigation from both WebViews. The subclass decides how to show the URL.
     */
    public abstract void toLinkWeb(String title, String url);

    private ProductCouponBean productCouponBean;
    private ProductPropertyPopupWindow productPropertySelectPopupWindow;

    /**
     * Opens redemption for a promotion chosen on this page. The event is ignored when it belongs
     * to another activity or when no promotions were loaded. A logged-out user is sent to login
     * first. The child product is found by matching the selected properties; when there are no
     * properties, the first child and the edit-box quantity are used.
     */
    @Subscribe
    public void onEvent(PromotionHolder holder) {
        if (holder.activity == this) {
            if (showPromotionsView != null && showPromotionsView.promotions != null && showPromotionsView.promotions.list != null && showPromotionsView.promotions.list.get(0) != null) {
                if (holder.promotion != null) {
                    Log.v("ToRedemptionEvent", "商品詳情頁面點擊進入");
                    if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this))) {
                        onToLogin();
                        return;
                    }
                    boolean hasProperry = false;
                    if (propertyBean != null && propertyBean.data != null && propertyBean.data.size() > 0) {
                        hasProperry = true;
                    }
                    if (childBean == null || childBean.data == null) return;
                    int pitchChildPosition = -1;
                    int buyNum = 1;
                    if (hasProperry) {
                        // A child matches when the number of its sales properties whose
                        // PropertyDetailId equals a selected property id reaches the number of
                        // selection slots. Example: selection [red, L] against a child with
                        // properties red and L counts 2 out of 2, so it is chosen. Any empty slot
                        // stops the search with a prompt to pick properties.
                        for (int k = 0; k < childBean.data.size(); k++) {
                            int poPropertyId_size = 0;
                            for (int j = 0; j < childBean.data.get(k).SalesPropertys.size(); j++) {
                                for (int i = 0; i < productDetailPropertyUtils.selectPropertyArr.length; i++) {
                                    if (productDetailPropertyUtils.selectPropertyArr[i] != null) {
                                        if (TextUtils.equals(productDetailPropertyUtils.selectPropertyArr[i].Id, childBean.data.get(k).SalesPropertys.get(j).PropertyDetailId)) {
                                            poPropertyId_size = poPropertyId_size + 1;
                                        }
                                    } else {
                                        ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "SelectProperties"));
                                        return;
                                    }
                                }
                            }
                            if (poPropertyId_size == productDetailPropertyUtils.selectPropertyArr.length) {
                                pitchChildPosition = k;
                                break;
                            }
                        }
                        buyNum = productDetailPropertyUtils.buyNum;
                    } else {
                        // Without properties the first child product is used and the quantity
                        // comes from the edit box; a non-numeric or empty box counts as the
                        // minimum.
                        pitchChildPosition = 0;
                        buyNum = readBuyNum();
                    }

                    // When no child matched the selection, pitchChildPosition stays at -1 and
                    // nothing opens.
                    if (pitchChildPosition > -1) {
                        Product2Bean bean = new Product2Bean(childBean.data.get(pitchChildPosition).POSChildProductId, pdb.data.eshopProductId, buyNum);
                        bean.name = pdb.data.getProductName();
                        if (pdb.data.imgPathList != null && pdb.data.imgPathList.length > 0) {
                            bean.image = pdb.data.imgPathList[0];
                        }
                        bean.showPrice = pdb.data.showPrice;
                        // The item sent to redemption carries the product name, the first image,
                        // the display price and the selected property text, together with the
                        // promotions loaded on this page and the one tapped.
                        bean.attribute = productDetailPropertyUtils.getPValue();
                        toRedemptionActivity(bean, showPromotionsView.promotions, holder.promotion);
                    }
                }
            }
        }
    }

    @Override
    public void onToLogin() {
        toLogin();
    }

    /**
     * Grabs a frame from a video URL, passing an empty header map from API 16 on. It returns null
     * when the source is rejected with IllegalArgumentException. The retriever is released in
     * every case.
     */
    public static Bitmap getBitmapFormUrl(String videoUrl) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // 根据文件路径获取缩略图
            if (Build.VERSION.SDK_INT >= 16) {
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoUrl);
            }
            // 获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Same frame grab as getBitmapFormUrl, always using the header-map form of setDataSource. The
     * retriever is released in finally. It returns null when setDataSource or getFrameAtTime
     * throws IllegalArgumentException.
     */
    public Bitmap getNetVideoBitmap(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            //根据文件路径获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Main detail callback. For codes 200101 and 200102 the server message is shown in the bottom
     * notice; any other code hides it. The response and its two product ids are stored for the
     * click handlers, setDataUI draws the page, and then the liked-products list is requested.
     * pdb.data must not be null here.
     */
    @Override
    public void onProductDetailBeanListener(ProductDetailBean pdb) {
        switch (pdb.code) {
            case 200101:
            case 200102:
                no_product_bottom_tv.setVisibility(View.VISIBLE);
                no_product_bottom_tv.setText(pdb.message);
                break;
            default:
                no_product_bottom_tv.setVisibility(View.GONE);
                break;
        }
        this.pdb = pdb;
        pOSProductId = pdb.data.posProductId;
        eshopProductId = pdb.data.eshopProductId;
        setDataUI();
        presenter.onGetProductByLike(this, body);
    }

    @Override
    public void onFinishThis85Listener() {

    }

    /**
     * Each coupon response replaces the previous coupon view. The new view is kept in
     * couponCombinationView because cart, buy-now and onActivityResult pass it on or refresh it
     * later.
     */
    @Override
    public void onGetCouponDataSuccessfulListener(ProductCouponBean productCouponBean) {
        this.productCouponBean = productCouponBean;
        couponCombinationParentLayout.removeAllViews();
        couponCombinationView = new CouponCombinationView(this);
        couponCombinationView.setCoupons(productCouponBean, this);
        couponCombinationParentLayout.addView(couponCombinationView);
    }

    /**
     * One promotion callback, created lazily and reused for every later child-product change.
     */
    private JsUtils.IOS ios;

    /**
     * Loads promotions for one child product through jsUtils. Nothing happens without detail data,
     * and products with code 200101 or 200102 just hide the promotions view.
     */
    private void getProductPromotions(final String posChildProductId) {
        if (pdb == null || pdb.data == null) {
            return;
        }
        if (pdb.code == 200101 || pdb.code == 200102) {//新品隐藏和删除
            showPromotionsView.setVisibility(View.GONE);
            return;
        }

        if (ios == null) {
            // The callback arrives on a JavaScript bridge thread, so parsing and view changes are
            // posted to the UI thread.
            ios = jsUtils.new IOS() {
                @JavascriptInterface
                @Override
                public void productPromotionsCallback(final String result) {
                    LogUtil.error(TAG, (Object) ("m_tag_IOS--result ==" + result));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Promotions promotions;
                            try {
                                promotions = new Gson().fromJson(result, Promotions.class);
                            } catch (Exception e2) {
                                promotions = null;
                                e2.printStackTrace();
                            }
                            // The view is shown only when the first entry holds at least one
                            // promotion. Bad JSON yields null and leaves the view hidden from the
                            // earlier call.
                            if (promotions != null && promotions.list != null && promotions.list.size() > 0 && promotions.list.get(0) != null && promotions.list.get(0).promotions != null && promotions.list.get(0).promotions.size() > 0) {
                                showPromotionsView.setVisibility(View.VISIBLE);
                                showPromotionsView.setPromotions(promotions);
                            }
                        }
                    });
                }
            };
        }
        // Hiding before the request means a child product without promotions never shows the
        // previous child's offers.
        showPromotionsView.setVisibility(View.GONE);
        jsUtils.setWebView(this, posChildProductId, ios);
    }

    /**
     * Clears the shared list container and adds the horizontal liked-products strip only when
     * asked to.
     */
    @Override
    public void onGetProductByLikeListener(boolean addFootView, ProductListBeanV5 productListBean) {
        more_product_layout.removeAllViews();
        if (addFootView) {
            ProductListHorizontalViewV2 productListHorizontalViewV2 = new ProductListHorizontalViewV2(this);
            // Passing this activity makes item taps land in onItemClick and the strip's "more" tap
            // in onMoreClick.
            productListHorizontalViewV2.setLayoutModuleType(productListBean, this);
            more_product_layout.addView(productListHorizontalViewV2);
        }
    }

    @Override
    public void onItemClick(String productId) {
        toProductDetail(productId);
    }

    /**
     * Opens the recommendation list for this product with the argument "2". The bottom "see more"
     * text passes "1" instead.
     */
    @Override
    public void onMoreClick() {
        toProductRecommendList(body.getProductId(), "2");
    }

    /**
     * Returns true only for the home and cart items, which are the two retitled in the popup. Any
     * other item is left unhandled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_home) {
            startToMain(0);
            return true;
        }
        if (itemId == R.id.action_cart) {
            startToCart();
            return true;
        }
        return false;
    }

    /**
     * Switches the back and menu icons to black once the header has collapsed by more than
     * two-thirds of the screen width, since verticalOffset is 0 when fully expanded and grows
     * negative as it collapses. Example: on a 1080 px wide screen the threshold is 720, so an
     * offset of -721 gives -1 and dark icons, while -700 keeps them white.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //折叠超过屏幕宽度的三分之二时切换为深色图标
        if (ABLEStaticUtils.getSysWidth(this) * 2 / 3 + verticalOffset < 0) {
            myToolbar.setNavigationIcon(R.mipmap.back_arrow_black);
            toobar_menu.setImageResource(R.drawable.toobar_menu_black);
        } else {
            myToolbar.setNavigationIcon(R.mipmap.back_arrow_white);
            toobar_menu.setImageResource(R.drawable.toobar_menu_white);
        }
    }

    /**
     * Wraps one child product and quantity into a single-item list and hands it to the subclass's
     * order confirmation.
     */
    @Override
    public void onStartToBuyNowShippingListener(String posChildProductId, int buyNum, String eshopProductId) {
        ArrayList<ConfirmOrderProductIdsModel> list_productId = new ArrayList<>();
        list_productId.add(new ConfirmOrderProductIdsModel(posChildProductId, buyNum, eshopProductId));
        startConfirmOrder(list_productId);
    }

    protected abstract void startConfirmOrder(ArrayList<ConfirmOrderProductIdsModel> list_productId);

    /**
     * Appends the vertical recommendation list below whatever is already in the container. The
     * "see more" row appears only when the response reports more than one page.
     * onGetProductByLikeListener clears the same container, so if it runs after this call the
     * recommendation list is removed.
     */
    @Override
    public void onGetProductByRecommendListener(boolean addFootView, ProductListBeanV5 productListBean) {
        if (addFootView) {
            ProductListVerticalView productRecommendListView = new ProductListVerticalView(this);
            productRecommendListView.setLayoutModuleType(productListBean, this);
            more_product_layout.addView(productRecommendListView);

            if (productListBean.data.totalPages > 1) {
                buttom_more_layout.setVisibility(View.VISIBLE);
            } else {
                buttom_more_layout.setVisibility(View.GONE);
            }
        } else {
            buttom_more_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the child products and builds productDetailPropertyUtils from the pdb and
     * propertyBean fields as they stand at this moment. Promotions are then loaded for the
     * preselected or the first child.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onGetChiLdProductsDataListener(ProductChildBean childBean) {
        this.childBean = childBean;
        // With a preselected id, the matching child is used in mode 1 and a
        // ChildProductPitchedEvent is posted. If no child matches, productDetailPropertyUtils
        // stays unset and no promotions load. Without an id, the first child is used in mode 0, so
        // the list must not be empty.
        if (!TextUtils.isEmpty(pitchChildProductId)) {
            for (int i = 0; i < childBean.data.size(); i++) {
                final String posChildProductId = childBean.data.get(i).POSChildProductId;
                if (posChildProductId.contentEquals(pitchChildProductId)) {
                    getProductPromotions(posChildProductId);
                    productDetailPropertyUtils = new ProductDetailPropertyUtils(pdb, childBean, propertyBean, 1, posChildProductId);
                    productDetailSelectPropertyValue.setText(LanguageDaoUtils.getStrByFlag(this, "Selected") + productDetailPropertyUtils.getPTvValue());
                    EventBus.getDefault().post(new ChildProductPitchedEvent());
                    break;
                }
            }
        } else {
            getProductPromotions(childBean.data.get(0).POSChildProductId);
            productDetailPropertyUtils = new ProductDetailPropertyUtils(pdb, childBean, propertyBean, 0, "");
            productDetailSelectPropertyValue.setText(LanguageDaoUtils.getStrByFlag(this, "Selected") + productDetailPropertyUtils.getPTvValue());
        }

        // The stock line is shown only for products without properties and when the app settings
        // turn quantity display on. The first child's inventory is used.
        if ((propertyBean == null || propertyBean.data == null || propertyBean.data.size() <= 0)) {
            if (AppInfoUtils.getAppInfo(this).data.showQuantity == 1) {
                String company2 = LanguageDaoUtils.getStrByFlag(this, "piece");
                // The plural label is used when the inventory is above 1 or below -1. Example: 1,
                // 0 and -1 read "piece", while 5 reads "Pieces".
                if (childBean.data.get(0).Inventory > 1 || childBean.data.get(0).Inventory < -1) {
                    company2 = LanguageDaoUtils.getStrByFlag(this, "Pieces");
                }
                product_detail_inventory.setText("(" + LanguageDaoUtils.getStrByFlag(this, "stock") + "：" + childBean.data.get(0).Inventory + " " + company2 + ")");
            } else {
                product_detail_inventory.setText("");
            }
        } else {
            product_detail_inventory.setText("");
        }

    }

    /**
     * With properties, the selector row shows the prompt plus the text from the presenter, and the
     * plain quantity row is hidden, because the quantity is then chosen in the property popup.
     * Without properties, the quantity row appears only when pdb says the product is on sale.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onSelectPropertyDataListener(boolean hasProperry, PropertyBean propertyBean, String landscapeText) {
        if (hasProperry) {
            this.propertyBean = propertyBean;
            productDetailSelectPropertyValue.setText(LanguageDaoUtils.getStrByFlag(this, "SelectProperties") + landscapeText);
            productDetailSelectPropertyLayout.setVisibility(View.VISIBLE);
            buyNumRelative.setVisibility(View.GONE);
        } else {
            productDetailSelectPropertyLayout.setVisibility(View.GONE);
            if (pdb != null && pdb.data != null && pdb.data.isSell == 1) {
                buyNumRelative.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(pdb.data.quantityPurchase)) {
                    quantityPurchaseNodes.setVisibility(View.VISIBLE);
                    quantityPurchaseNodes.setText("(" + pdb.data.quantityPurchase + ")");
                } else {
                    quantityPurchaseNodes.setVisibility(View.GONE);
                }
                // The box starts at the minimum sale quantity, or at 1 when no positive minimum is
                // set. It matches the fallback that readBuyNum uses for an unreadable box.
                if (pdb.data.quantityMin > 0) {
                    buyNumEdit.setText(pdb.data.quantityMin + "");
                } else {
                    buyNumEdit.setText("1");
                }//1是起售数量(默认是1)
                int num1 = 1;
                if (pdb != null && pdb.data != null && pdb.data.quantityMin > 0) {
                    num1 = pdb.data.quantityMin;
                }
                // A maximum is only read when a positive minimum exists; otherwise num2 stays -1
                // and there is no upper limit. minusNumNone and plusNumNone use the same rule.
                int num2 = -1;
                if (pdb != null && pdb.data != null && pdb.data.quantityMin > 0) {
                    num2 = pdb.data.quantityMax;
                }
                // When the starting quantity already reaches the limit, the plus button starts
                // pressed. isFinishing guards the Glide calls, which are bound to this activity.
                if (!isFinishing()) {
                    if (num2 > 0 && num1 >= num2) {
                        Glide.with(ABLEProductDetailActivityV6.this)
                                .load(R.drawable.detail_sku_sn_plus_press)
                                .thumbnail(0.3f)
                                .into(buyNumBtnPlus);
                    } else {
                        Glide.with(ABLEProductDetailActivityV6.this)
                                .load(R.drawable.detail_sku_sn_plus_normal)
                                .thumbnail(0.3f)
                                .into(buyNumBtnPlus);
                    }
                }
            } else {
                buyNumRelative.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the new state in pdb so the next favourite tap sends the opposite value. The event
     * tells other screens that favourites changed. Only 0 and 1 change the icons and labels, and
     * only 1 shows a success toast.
     */
    @Override
    public void onCollectionListener(int like) {
        EventBus.getDefault().post(new CollectionChangedEvent());
        pdb.data.like = like;
        switch (like) {
            case 0:
                shouchang_iv.setImageResource(R.drawable.collect_nomarl1);
                shouchang_iv1.setImageResource(R.drawable.collect_nomarl1);
                shouchang_tv.setText(LanguageDaoUtils.getStrByFlag(this, "Collection"));
                shouchang_tv1.setText(LanguageDaoUtils.getStrByFlag(this, "Collection"));
                break;
            case 1:
                ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "Collection") + LanguageDaoUtils.getStrByFlag(this, "success"));
                shouchang_iv.setImageDrawable(ImageUtils.getThemeHook(this, R.drawable.collect_select1));
                shouchang_iv1.setImageDrawable(ImageUtils.getThemeHook(this, R.drawable.collect_select1));
                shouchang_tv.setText(LanguageDaoUtils.getStrByFlag(this, "Collected"));
                shouchang_tv1.setText(LanguageDaoUtils.getStrByFlag(this, "Collected"));
                break;
        }
    }

    /**
     * Handles the property chosen for one coupon product. The returned position indexes
     * productCouponBean.data.pList, so coupon data must already be loaded. A position of -1 or a
     * cancelled result leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == TO_SELCET_PROPERT) {
            int position = data.getIntExtra("position", -1);
            String propretyValue = data.getStringExtra("propretyValue");
            String posChildProductId = data.getStringExtra("posChildProductId");
            if (position > -1) {
                productCouponBean.data.pList.get(position).propertyStr = propretyValue;
                productCouponBean.data.pList.get(position).POSChildProductId = posChildProductId;

                couponCombinationView.refreshCoupons(productCouponBean);
            }
        }
    }

    /**
     * 设置商品信息
     */
    @SuppressLint("SetTextI18n")
    private void setDataUI() {
        productDetailName.setText(pdb.data.getProductName());

        // The summary WebView is only set up and shown when a summary URL exists, so a missing
        // summary leaves it hidden.
        if (!TextUtils.isEmpty(pdb.data.summary)) {
            productDetailDes.setVisibility(View.VISIBLE);
            setWebview1();
            productDetailDes.loadUrl(pdb.data.summary);
        }

        product_detail_price_layout_line.setVisibility(View.VISIBLE);
        productDetailPriceLayout.setVisibility(View.VISIBLE);
        // Without a grey price and without a show price, the price row and its divider are hidden.
        // With only a show price, the old price is cleared. With both, the grey price is struck
        // through as the old price.
        if (TextUtils.isEmpty(pdb.data.grayPrice)) {
            if (TextUtils.isEmpty(pdb.data.showPrice)) {
                product_detail_price_layout_line.setVisibility(View.GONE);
                productDetailPriceLayout.setVisibility(View.GONE);
            } else {
                productDetailDisPrice.setText(pdb.data.showPrice);
                productDetailOldPrice.setText("");
            }
        } else {
            productDetailDisPrice.setText(pdb.data.showPrice);
            productDetailOldPrice.setText(pdb.data.grayPrice);
            productDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The detail WebView follows the same rule as the summary: it is set up and loaded only
        // when a URL is present.
        if (!TextUtils.isEmpty(pdb.data.detailUrl)) {
            productDetailDesc.setVisibility(View.VISIBLE);
            setWebview2();
            productDetailDesc.loadUrl(pdb.data.detailUrl);
        }

        // The header pager is built only when images exist; otherwise the cached or spinner
        // background stays visible.
        if (pdb.data.imgPathList != null && pdb.data.imgPathList.length > 0) {
            view_bg.setVisibility(View.INVISIBLE);
            LogUtil.error("m_tag_123", (Object) ("图片数组为:" + pdb.data.imgPathList.length));
            LogUtil.error("m_tag_1234", (Object) ("新增视频地址为:" + pdb.data.getVideoUrl()));
            AppAreaUtils appAreaUtils = new AppAreaUtils();
            // With a video, its URL is put in front of the images, so page 0 is the video.
            // Example: three images plus a video give four pages and the counter "1/4". The page
            // counter starts hidden because page 0 is the video. The adapter also gets the app
            // language only in this case.
            if (!TextUtils.isEmpty(pdb.data.getVideoUrl())) {
                List<String> pic_List = new ArrayList<>(Arrays.asList(pdb.data.imgPathList));
                //在 0 位置添加视频地址
                pic_List.add(0, pdb.data.getVideoUrl());
                String[] imgPathList = new String[pic_List.size()];
                pic_List.toArray(imgPathList);
                mCount = imgPathList.length;
                currentTv.setText("1");
                LogUtil.error("m_tag_1234", (Object) ("视频第一帧地址为:" + getNetVideoBitmap(pdb.data.getVideoUrl())));
                for (int a = 0; a < imgPathList.length; a++) {
                    if (a == 0) {
                        re_img_cont.setVisibility(View.GONE);
                        LogUtil.error("m_tag_1234", (Object) "第一次加载第一条数据:隐藏");
                    }
                }
                productTopViewpagerAdapter = new ProductTopViewpagerAdapter(this,
                        body.getProductId(), imgPathList, appAreaUtils.getLanguage(this), this);
                LogUtil.error("m_tag_1234", (Object) "新版有视频");
            } else {
                // Without a video, the images are passed unchanged and the counter covers only
                // them.
                mCount = pdb.data.imgPathList.length;
                currentTv.setText("1");
                productTopViewpagerAdapter = new ProductTopViewpagerAdapter(this,
                        body.getProductId(), pdb.data.imgPathList, "", this);
                LogUtil.error("m_tag_1234", (Object) "旧版无视频");
            }
            countTv.setText("/" + mCount);
            viewPager.setAdapter(productTopViewpagerAdapter);
            // Each page change updates the counter. When a video exists, the counter is hidden on
            // page 0 and shown on other pages; leaving page 0 also calls goOnPlayOnPause.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo keeps the counter inside 1..mCount. Example: position 2 with
                    // mCount 4 shows "3".
                    currentTv.setText("" + ((position % mCount) + 1));
                    if (!TextUtils.isEmpty(pdb.data.getVideoUrl())) {
                        if (position == 0) {
                            re_img_cont.setVisibility(View.GONE);
                        } else {
                            JZVideoPlayer.goOnPlayOnPause();
                            re_img_cont.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }
        //设置底部按钮状态
        if (pdb.data.isSell == 0
                || (pdb.code == 200101 || pdb.code == 200102)) {
            // A product not for sale, or with code 200101 or 200102, gets grey buttons. Their
            // click listeners are only attached in the else branch.
            productDetailBottomBtnAddCart.setBackgroundColor(Color.parseColor("#aa999999"));
            productDetailBottomBtnBuyNow.setBackgroundColor(Color.parseColor("#999999"));

        } else {
            // Buttons on sale use the app's two button colours and route taps to onClick.
            productDetailBottomBtnBuyNow.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor2()));
            productDetailBottomBtnAddCart.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));

            productDetailBottomBtnAddCart.setOnClickListener(this);
            productDetailBottomBtnBuyNow.setOnClickListener(this);
        }

        //設置收藏狀態
        switch (pdb.data.like) {
            case 0:
                shouchang_iv.setImageResource(R.drawable.collect_nomarl1);
                shouchang_iv1.setImageResource(R.drawable.collect_nomarl1);
                shouchang_tv.setText(LanguageDaoUtils.getStrByFlag(this, "Collection"));
                shouchang_tv1.setText(LanguageDaoUtils.getStrByFlag(this, "Collection"));
                break;
            case 1:
                shouchang_iv.setImageDrawable(ImageUtils.getThemeHook(this, R.drawable.collect_select1));
                shouchang_iv1.setImageDrawable(ImageUtils.getThemeHook(this, R.drawable.collect_select1));
                shouchang_tv.setText(LanguageDaoUtils.getStrByFlag(this, "Collected"));
                shouchang_tv1.setText(LanguageDaoUtils.getStrByFlag(this, "Collected"));
                break;
        }
    }


    /**
     * Called after a property change in the popup. It refreshes the "selected" text and reloads
     * promotions for the newly chosen child id.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onPropertySelected() {
        productDetailSelectPropertyValue.setText(LanguageDaoUtils.getStrByFlag(this, "Selected") + productDetailPropertyUtils.getPTvValue());
        getProductPromotions(productDetailPropertyUtils.pOSChildProductId);
    }

    /**
     * The popup is created once on first use and reused. It is tied to the
     * productDetailPropertyUtils instance that existed at that moment.
     */
    @Override
    public void onShowpropertyPopupWindowListener() {
        if (productPropertySelectPopupWindow == null && !this.isFinishing()) {
            productPropertySelectPopupWindow = new ProductPropertyPopupWindow(this, rootUi,
                    productDetailPropertyUtils, this);
        }
        productPropertySelectPopupWindow.show();
    }

    /**
     * Opens the gallery at the tapped banner position over the product's image array. The video
     * URL is not in this array.
     */
    @Override
    public void productBannarOnItemOnclick(int position) {
        if (pdb.data.imgPathList == null || pdb.data.imgPathList.length <= 0) {
            return;
        }

        Intent intent = new Intent(this, ZoomInImageActivity.class);
        intent.putExtra("ImgPath", pdb.data.imgPathList); //传递图片列表
        intent.putExtra("currentIndex", position);

        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The quantity in the box; an empty or non-numeric box counts as the minimum quantity.
     */
    private int readBuyNum() {
        // Any integer text is returned as it is, including zero or negative values.
        try {
            return Integer.parseInt("" + buyNumEdit.getText().toString());
        } catch (NumberFormatException e) {
            return (pdb != null && pdb.data != null && pdb.data.quantityMin > 0) ? pdb.data.quantityMin : 1;
        }
    }

    /**
     * 减少购买数量，到起售数量为止
     */
    private void minusNumNone() {
        // Lowers the quantity by one while it stays above the minimum. Example with minimum 2 and
        // maximum 5: a box holding 3 becomes 2 and the minus button turns pressed; a box holding 5
        // becomes 4 and the plus button goes back to normal. At the minimum, the tap does nothing.
        int num = readBuyNum();
        int num1 = 1;
        if (pdb != null && pdb.data != null && pdb.data.quantityMin > 0) {
            num1 = pdb.data.quantityMin;
        }
        int num2 = -1;
        if (pdb != null && pdb.data != null && pdb.data.quantityMin > 0) {
            num2 = pdb.data.quantityMax;
        }
        if (num > num1) {
            buyNumEdit.setText("" + (num - 1));
            if (num == num1 + 1) {
                Glide.with(this)
                        .load(R.drawable.detail_sku_sn_minus_press)
                        .thumbnail(0.3f)
                        .into(buyNumBtnMinus);
            }
            if (num2 > 0 && num == num2) {
                Glide.with(this)
                        .load(R.drawable.detail_sku_sn_plus_normal)
                        .thumbnail(0.3f)
                        .into(buyNumBtnPlus);
            }
        }
    }

    /**
     * 增加购买数量，有限购数量时不超过限购数量
     */
    private void plusNumNone() {
        // With a maximum, the quantity rises only below it. Reaching the limit shows the
        // purchase-limit text as a toast instead. Example with minimum 2 and maximum 5: 2 becomes
        // 3 and enables minus, 4 becomes 5 and presses plus, and a tap at 5 only shows the toast.
        int num = readBuyNum();
        int num1 = 1;
        if (pdb != null && pdb.data != null && pdb.data.quantityMin > 0) {
            num1 = pdb.data.quantityMin;
        }
        int num2 = -1;
        if (pdb != null && pdb.data != null && pdb.data.quantityMin > 0) {
            num2 = pdb.data.quantityMax;
        }
        if (num2 > 0) {
            if (num < num2) {
                buyNumEdit.setText("" + (num + 1));
                if (num == num1) {
                    Glide.with(this)
                            .load(R.drawable.detail_sku_sn_minus_normal)
                            .thumbnail(0.3f)
                            .into(buyNumBtnMinus);
                }
            } else {
                ABLEToastUtils.showToast(this, pdb.data.quantityPurchase);
            }
            if (num == num2 - 1) {
                Glide.with(this)
                        .load(R.drawable.detail_sku_sn_plus_press)
                        .thumbnail(0.3f)
                        .into(buyNumBtnPlus);
            }
        } else {
            // Without a maximum the quantity grows by one on every tap. Leaving the minimum
            // re-enables the minus button.
            buyNumEdit.setText("" + (num + 1));
            if (num == num1) {
                Glide.with(this)
                        .load(R.drawable.detail_sku_sn_minus_normal)
                        .thumbnail(0.3f)
                        .into(buyNumBtnMinus);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Add to cart needs detail and child data and a product that can be sold. With properties,
        // it opens the property popup. Without properties, it adds the edit-box quantity using the
        // existing selection array.
        if (id == R.id.product_detail_bottom_btn_add_cart) {
            if (pdb == null || pdb.data == null || childBean == null || childBean.data == null || (pdb.code == 200101 || pdb.code == 200102)) {
                return;
            }
            if (propertyBean != null && propertyBean.data != null && propertyBean.data.size() > 0) {
                //展开属性选择弹窗
                presenter.onShowpropertyPopupWindow(this, pOSProductId, eshopProductId, propertyBean, childBean);
            } else {
                if (productDetailPropertyUtils.selectPropertyArr != null) {
                    presenter.onAddShopCart(false, this, pdb.data.eshopProductId, readBuyNum(),
                            productDetailPropertyUtils.selectPropertyArr, childBean, couponCombinationView, productCouponBean);
                }
            }
        } else if (id == R.id.product_detail_select_property_layout) {
            // Only code 200101 blocks the property selector; code 200102 still opens it.
            if (pdb != null && pdb.data != null && (pdb.code == 200101)) {
                return;
            }
            presenter.onShowpropertyPopupWindow(this, pOSProductId, eshopProductId, propertyBean, childBean);
        } else if (id == R.id.product_detail_bottom_btn_buy_now) {
            // Buy now without properties needs a logged-in member and a non-empty first child id.
            // It then confirms an order for that child with the edit-box quantity. With
            // properties, the popup opens instead.
            if (pdb == null || pdb.data == null || (pdb.code == 200101 || pdb.code == 200102)) {
                return;
            }
            if (propertyBean != null && propertyBean.data != null && propertyBean.data.size() > 0) {
                //展开属性选择弹窗
                presenter.onShowpropertyPopupWindow(this, pOSProductId, eshopProductId, propertyBean, childBean);
            } else {
                if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this))) {
                    toLogin();
                    return;
                }
                if (childBean != null && childBean.data != null && childBean.data.size() > 0 && childBean.data.get(0) != null && !TextUtils.isEmpty(childBean.data.get(0).POSChildProductId)) {
                    ArrayList<ConfirmOrderProductIdsModel> list_productId = new ArrayList<>();
                    list_productId.add(new ConfirmOrderProductIdsModel(childBean.data.get(0).POSChildProductId, readBuyNum(), pdb.data.eshopProductId));
                    startConfirmOrder(list_productId);
                }
            }
        } else if (id == R.id.buy_num_btn_minus) {
            minusNumNone();
        } else if (id == R.id.buy_num_btn_plus) {
            plusNumNone();
        } else if (id == R.id.shouchang_layout || id == R.id.shouchang_layout1) {
            // Favourite needs login. Code 200101 blocks it. The request sends "0" when the product
            // is currently liked and "1" otherwise; onCollectionListener then updates the icons.
            if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this))) {
                toLogin();
            } else {
                if (pdb == null || pdb.data == null) {
                    return;
                }
                if (pdb.code == 200101) {
                    return;
                }
                String like;

                if (pdb.data.like == 1) {
                    like = "" + 0;
                } else {
                    like = "" + 1;
                }
                presenter.onCollection(this, body.getProductId(), like);
            }
        } else if (id == R.id.share_layout || id == R.id.share_layout1) {
            // Shares the product name in brackets followed by the product web URL, using the
            // system share chooser titled from the language table. Code 200101 blocks sharing.
            if (pdb == null || pdb.data == null) {
                return;
            }
            if (pdb.code == 200101) {
                return;
            }
            SysShareUtils.shareText(this, "【" + pdb.data.getProductName() + "】  " + pdb.data.productDetailWebUrl, LanguageDaoUtils.getStrByFlag(this, "pleaseChoose"));
        } else if (id == R.id.bottom_more_tv) {
            toProductRecommendList(body.getProductId(), "1");
        } else if (id == R.id.showPromotionsView) {
            // Opens the promotions popup with the quantity in force. With properties, that is the
            // popup's quantity; without them, it is the edit-box value.
            if (pdb == null || pdb.data == null || productDetailPropertyUtils == null) {
                return;
            }
            int num3 = 1;
            if (propertyBean != null && propertyBean.data != null && propertyBean.data.size() > 0) {
                num3 = productDetailPropertyUtils.buyNum;
            } else {
                // An empty or non-numeric quantity box counts as the minimum.
                num3 = readBuyNum();
            }
            new PromotionsPopup(this, rootUi, ((ShowPromotionsView) v).promotions, num3).show();
        } else if (id == R.id.car_layout) {
            startToCart();
        }
    }

    /**
     * Add to cart from the property popup. It uses the popup's quantity and the current selection
     * array, and passes true where the bottom button passes false.
     */
    @Override
    public void onClickAddCartInPropertySelectPopupWindow(PropertyBean.ChildsData[] childsDataArr, int buyNum) {
        if (pdb == null || pdb.data == null) {
            return;
        }
        presenter.onAddShopCart(true, this, pdb.data.eshopProductId, buyNum, productDetailPropertyUtils.selectPropertyArr, childBean, couponCombinationView, productCouponBean);
    }

    /**
     * Buy now from the property popup. It hands the presenter the popup quantity, the selection
     * and all loaded detail, property, child and coupon data.
     */
    @Override
    public void onClickBuyNowInPropertySelectPopupWindow() {
        if (pdb == null || pdb.data == null) {
            return;
        }
        presenter.onBuyNow(true, this, pdb.data.eshopProductId, productDetailPropertyUtils.buyNum, productDetailPropertyUtils.selectPropertyArr, pdb, propertyBean, childBean, couponCombinationView, productCouponBean);
    }


    /**
     * Set by onGetCouponDataSuccessfulListener. Before coupon data arrives it is passed to the
     * presenter as it stands.
     */
    private CouponCombinationView couponCombinationView;

    /**
     * Opens the redemption screen for one product together with the page's promotions and the
     * promotion that was tapped.
     */
    public abstract void toRedemptionActivity(Product2Bean product2Bean, Promotions promotions, ChangePromotions.CPromotions cPromotions);

    /**
     * Opens a recommendation list for the given product id. The second argument is "1" from the
     * bottom text and "2" from the horizontal strip.
     */
    public abstract void toProductRecommendList(String posProductId, String like);

    /**
     * Called when an action needs a logged-in member: favourites, buy now and promotions.
     */
    public abstract void toLogin();
}
