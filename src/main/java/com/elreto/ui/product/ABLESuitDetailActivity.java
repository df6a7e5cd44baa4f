/*
 * Shows the detail screen for a product bundle. initView reads the "SuitId" intent extra and asks
 * SuitDetailPresenter to load the bundle; the presenter answers through onSuitDetailBeanListener,
 * which stores the bean and fills every view in setDataUI. Two WebViews show the summary and the
 * detail pages. Each gets its own WebViewClient, which re-injects layout script as resources load
 * and, once the page finishes, wires image taps to a JavaScript bridge that opens
 * ZoomInImageActivity. The quantity buttons keep buyNumEdit between the bundle's minimum and
 * maximum, and favouriting goes through the presenter and returns via onCollectionListener. Login,
 * order confirmation, links and recommendations are left to subclasses through abstract methods.
 */
package com.elreto.ui.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.adapter.couponcombination.OnCouponItemClickListener;
import com.elreto.base.event.CloseActivityEvent;
import com.elreto.base.event.CollectionChangedEvent;
import com.elreto.base.model.SuitDetailBean;
import com.elreto.base.model.cart.ShopCartBean;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.ui.ZoomInImageActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.SysShareUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.base.util.image.ImageUtils;
import com.elreto.base.view.SuitProductChildView;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.product.adapter.ProductTopViewpagerAdapter;
import com.elreto.ui.product.mvp.suitdetail.SuitDetailPresenter;
import com.elreto.ui.product.mvp.suitdetail.SuitDetailView;
import com.elreto.ui.product.view.interfac.SubLayoutViewOnClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 套裝商品詳情頁面
 */
public abstract class ABLESuitDetailActivity extends ABLENormalActivity implements View.OnClickListener, SuitDetailView, OnCouponItemClickListener, ProductTopViewpagerAdapter.ProductBannarOnItemOnclickListener, AppBarLayout.OnOffsetChangedListener, SubLayoutViewOnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Banner pager. It gets its adapter and page listener only in setDataUI, and only when the
     * bundle has at least one image.
     */
    ViewPager viewPager;
    LinearLayout productDetailBottomLayout;
    TextView productDetailBottomBtnAddCart;
    TextView productDetailBottomBtnBuyNow;
    TextView productDetailName;
    /**
     * WebView for the bundle's detail page. It is set up by setWebview2, driven by
     * MyWebviewClient2, and uses a JavaScriptInterface2 bridge.
     */
    WebView productDetailDesc;
    RelativeLayout productDetailPriceLayout;
    TextView productDetailDisPrice;
    TextView productDetailOldPrice;
    /**
     * Settings of productDetailDesc. Assigned in setWebview2, which also installs
     * MyWebviewClient2, so the field is set before that client's onPageFinished reads it.
     */
    private WebSettings webSettings2;
    View product_detail_price_layout_line;
    /**
     * WebView for the bundle's summary page. It is set up by setWebview1, driven by
     * MyWebviewClient1, and uses a JavaScriptInterface bridge.
     */
    WebView productDetailDes;
    private LinearLayout more_product_layout;
    private ImageView view_bg;
    private Toolbar myToolbar;
    private TextView currentTv;
    private TextView countTv;
    /**
     * Number of banner images, used as the modulus for the "current / total" indicator. It is set
     * before the page listener is added, so the modulus is never zero there.
     */
    private int mCount;
    RelativeLayout buyNumRelative;
    private ImageButton toobar_menu;
    ImageButton buyNumBtnMinus;
    ImageButton buyNumBtnPlus;
    // 数量背景透明度
    FrameLayout popupBg;
    // 数量输入框
    EditText buyNumEdit;
    /**
     * Settings of productDetailDes. Assigned in setWebview1 together with the MyWebviewClient1
     * that reads it in onPageFinished.
     */
    private WebSettings webSettings1;
    private ProductTopViewpagerAdapter productTopViewpagerAdapter;
    private TextView no_product_bottom_tv;
    /**
     * Shows the favourite state. Both setDataUI and onCollectionListener switch it between the
     * normal and selected drawables according to isFavorite.
     */
    private ImageView shouchang_iv;
    private TextView shouchang_tv, share_tv;
    /**
     * Bundle id from the "SuitId" intent extra. It is sent to the presenter for loading and
     * favouriting, and is also used for the banner adapter, the cached placeholder image and the
     * recommendation list.
     */
    private String suitId;
    private TextView product_detail_inventory;
    private TextView suit_detail_tv;
    private ViewGroup suit_detail_group;
    private ViewGroup product_list_group_view;
    private TextView buyNumNodes;
    private TextView quantityPurchaseNodes;

    /**
     * JavaScript bridge registered as "imagelistner" on the summary WebView. The injected tap
     * script calls openImage with the tapped image's src, and readImageUrl adds a URL to the list
     * used as the zoom gallery.
     */
    public static class JavaScriptInterface {

        private Context context;
        /**
         * Created lazily by either method. readImageUrl never stores the same URL twice.
         */
        private ArrayList<String> images;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 定义JS需要调用的方法
         * 被JS调用的方法必须加入@JavascriptInterface注解
         */
        @JavascriptInterface
        public void openImage(String imagePath) {

            // Example: with no list yet, tapping "x" builds the list [x] and opens at index 0.
            // With [a, b], tapping "c" appends it and opens at index 2.
            int position = 0;
            if (images != null && images.size() > 0) {
                // If the tapped URL was never reported through readImageUrl, it is appended to the
                // list and the viewer starts at that new position.
                position = images.indexOf(imagePath);
                if (position < 0) {
                    images.add(imagePath);
                    position = images.size() - 1;
                }
            } else {
                images = new ArrayList<>();
                images.add(imagePath);
            }

            // The list is copied into a String[] and sent under the extra keys "ImgPath" and
            // "currentIndex", the same keys productBannarOnItemOnclick uses for the banner
            // gallery.
            String[] imgPaths = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                imgPaths[i] = images.get(i);
            }

            Intent intent = new Intent(context, ZoomInImageActivity.class);
            intent.putExtra("ImgPath", imgPaths);
            intent.putExtra("currentIndex", position);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void readImageUrl(String imagePath) {

            // Because duplicates are skipped, indexOf in openImage finds the single stored copy of
            // a URL.
            if (images == null) images = new ArrayList<>();

            if (!images.contains(imagePath)) images.add(imagePath);
        }
    }

    /**
     * Bridge for the detail WebView, also registered as "imagelistner". It is a separate instance
     * with its own list, so images from the summary page and the detail page stay in separate
     * galleries.
     */
    public static class JavaScriptInterface2 {
        private Context context;
        private ArrayList<String> images;

        public JavaScriptInterface2(Context context) {
            this.context = context;
        }

        /**
         * 定义JS需要调用的方法
         * 被JS调用的方法必须加入@JavascriptInterface注解
         */
        @JavascriptInterface
        public void openImage(String imagePath) {

            int position = 0;
            // The same rule applies as in JavaScriptInterface. An unknown URL is appended, and
            // an empty list falls back to a single-image array.
            if (images != null && images.size() > 0) {
                position = images.indexOf(imagePath);
                if (position < 0) {
                    images.add(imagePath);
                    position = images.size() - 1;
                }
            } else {
                images = new ArrayList<>();
                images.add(imagePath);
            }

            String[] imgPaths = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                imgPaths[i] = images.get(i);
            }

            Intent intent = new Intent(context, ZoomInImageActivity.class);
            intent.putExtra("ImgPath", imgPaths);
            intent.putExtra("currentIndex", position);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void readImageUrl(String imagePath) {

            if (images == null) images = new ArrayList<>();

            if (!images.contains(imagePath)) images.add(imagePath);
        }
    }

    /**
     * Client for productDetailDesc, the detail page.
     */
    class MyWebviewClient2 extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            // Runs for every resource the page loads, so the viewport, font and image-width script
            // is applied again as new content arrives.
            imgReset2();
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            imgReset2();
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Before KitKat, setWebview2 turns off automatic image loading. It is turned back on
            // only here, once the page has finished, so images load after the text.
            if (!webSettings2.getLoadsImagesAutomatically()) {
                webSettings2.setLoadsImagesAutomatically(true);
            }
            // Tap handlers are attached after the page finishes, when its img elements exist.
            addImageClickListner2();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            toLinkWeb("", url);
            return true;
        }
    }

    /**
     * Client for productDetailDes, the summary page. It works the same way as MyWebviewClient2 but
     * calls imgReset and addImageClickListner.
     */
    class MyWebviewClient1 extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            imgReset();
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            imgReset();
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!webSettings1.getLoadsImagesAutomatically()) {
                webSettings1.setLoadsImagesAutomatically(true);
            }
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            toLinkWeb("", url);
            return true;
        }
    }


    /**
     * Created in onCreate before initView runs, because initView calls onGetProductData on it at
     * once.
     */
    private SuitDetailPresenter presenter;
    /**
     * Null until the presenter's first callback. The click handlers check for null before using
     * it.
     */
    private SuitDetailBean suitDetail;

    //接口实现方法（CouponCombinationView系统接口）
    @Override
    public void onItemClick(String id) {
        toProductDetail(id);
    }

    @Override
    public void onSuitDetailBeanListener(SuitDetailBean bean) {
        this.suitDetail = bean;
        setDataUI();
    }

    @Override
    public void onFinishThis85Listener() {

    }

    @Override
    public void onSuitDetailBeanErrorListener() {
        //数据请求出错
    }

    @Override
    public void onStartToBuyNowShippingListener(double shipping, String shippingId, ShopCartBean selectBean, ArrayList<ShopCartBean.ShopCartItems> selectedItems, String couponId, String cache, String taxPayment) {

    }

    //数据填充界面ui
    private void setDataUI() {

        // The starting quantity is the bundle minimum when that is positive, otherwise "1". For
        // example, buyMinQuantity 3 puts "3" in the field.
        if (suitDetail.data.buyMinQuantity > 0) {
            buyNumEdit.setText(suitDetail.data.buyMinQuantity + "");
        } else {
            buyNumEdit.setText("1");
        }

        buyNumRelative.setVisibility(View.VISIBLE);

        productDetailName.setText(suitDetail.data.suitName);

        //有网页地址
        if (!TextUtils.isEmpty(suitDetail.data.summary)) {
            productDetailDes.setVisibility(View.VISIBLE);
            setWebview1();
            productDetailDes.loadUrl(suitDetail.data.summary);
        }

        product_detail_price_layout_line.setVisibility(View.VISIBLE);
        productDetailPriceLayout.setVisibility(View.VISIBLE);
        //售价设置
        if (TextUtils.isEmpty(suitDetail.data.grayPrice)) {
            //显示价格
            if (TextUtils.isEmpty(suitDetail.data.showPrice)) {
                product_detail_price_layout_line.setVisibility(View.GONE);
                productDetailPriceLayout.setVisibility(View.GONE);
            } else {
                productDetailDisPrice.setText(suitDetail.data.showPrice);
                productDetailOldPrice.setText("");
            }
        } else {
            productDetailDisPrice.setText(suitDetail.data.showPrice);
            productDetailOldPrice.setText(suitDetail.data.grayPrice);
            productDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //有商品详情网页
        if (!TextUtils.isEmpty(suitDetail.data.detail)) {
            productDetailDesc.setVisibility(View.VISIBLE);
            setWebview2();
            productDetailDesc.loadUrl(suitDetail.data.detail);
        }

        //轮播大图
        if (suitDetail.data.imageList != null && suitDetail.data.imageList.length > 0) {

            // INVISIBLE hides the loading placeholder without releasing its space in the layout.
            view_bg.setVisibility(View.INVISIBLE);
            mCount = suitDetail.data.imageList.length;
            currentTv.setText("1");
            countTv.setText("/" + mCount);

            productTopViewpagerAdapter = new ProductTopViewpagerAdapter(this, suitId, suitDetail.data.imageList, "", this);
            viewPager.setAdapter(productTopViewpagerAdapter);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo keeps the label in the range 1 to mCount even if the pager
                    // reports a position past the image count. For example, with 4 images,
                    // position 5 shows 2.
                    currentTv.setText((position % mCount + 1) + "");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        if (suitDetail.data.productList != null && suitDetail.data.productList.size() > 0) {
            suit_detail_group.setVisibility(View.VISIBLE);
            // The container is emptied first, so a later call does not stack a second copy of the
            // product rows.
            product_list_group_view.removeAllViews();
            for (int i = 0; i < suitDetail.data.productList.size(); i++) {
                SuitProductChildView suitProductChildView = new SuitProductChildView(this, suitDetail.data.productList.get(i));
                product_list_group_view.addView(suitProductChildView);
            }
        } else {
            suit_detail_group.setVisibility(View.GONE);
        }

        // Buying is enabled only when isSell is non-zero and the response code is neither 200101
        // nor 200102. Only in that case do the two buttons get theme colours and click listeners.
        // Otherwise they are greyed out and no listener is attached here.
        if (suitDetail.data.isSell != 0 && suitDetail.code != 200101 && suitDetail.code != 200102) {
            //可购买
            productDetailBottomBtnBuyNow.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor2()));
            productDetailBottomBtnAddCart.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            productDetailBottomBtnAddCart.setOnClickListener(this);
            productDetailBottomBtnBuyNow.setOnClickListener(this);
        } else {
            //不可购买
            productDetailBottomBtnAddCart.setBackgroundColor(Color.parseColor("#aa999999"));
            productDetailBottomBtnBuyNow.setBackgroundColor(Color.parseColor("#999999"));
        }

        //收藏
        switch (suitDetail.data.isFavorite) {
            case 0:
                //没有收藏
                shouchang_iv.setImageResource(R.drawable.collect_nomarl1);
                shouchang_tv.setText(LanguageDaoUtils.getStrByFlag(ABLESuitDetailActivity.this, "Collection"));
                break;
            case 1:
                //收藏了
                shouchang_iv.setImageDrawable(ImageUtils.getThemeHook(this, R.drawable.collect_select1));
                shouchang_tv.setText(LanguageDaoUtils.getStrByFlag(this, "Collected"));
                break;
        }
    }

    /**
     * 购买数量减少
     */
    private int readBuyNum() {
        // Any text that does not parse, including an empty field, falls back to the bundle
        // minimum, or to 1 when no positive minimum is known. For example, "abc" with a minimum of
        // 2 reads as 2.
        try {
            return Integer.parseInt(buyNumEdit.getText().toString() + "");
        } catch (NumberFormatException e) {
            return (suitDetail != null && suitDetail.data != null && suitDetail.data.buyMinQuantity > 0) ? suitDetail.data.buyMinQuantity : 1;
        }
    }

    /**
     * Lowers the quantity by one only while it is above the minimum. At the minimum nothing
     * changes.
     */
    private void minusNumNone() {
        // The text field is parsed directly. An empty or non-numeric value is read as the
        // minimum quantity.
        int buyNum = readBuyNum();

        int miniQuantity = 1;
        if (suitDetail != null && suitDetail.data != null) {
            if (suitDetail.data.buyMinQuantity > 0) {
                miniQuantity = suitDetail.data.buyMinQuantity;
            }
        }

        // A value of -1 means no upper limit. Only a positive buyMaxQuantity sets one.
        int maxQuantity = -1;
        if (suitDetail != null && suitDetail.data != null) {
            if (suitDetail.data.buyMaxQuantity > 0) {
                maxQuantity = suitDetail.data.buyMaxQuantity;
            }
        }

        // Example with minimum 2 and maximum 5: the value 3 becomes 2, and because it was minimum
        // + 1 the minus button switches to its pressed icon. The value 5 becomes 4, and the plus
        // button goes back to its normal icon.
        if (buyNum > miniQuantity) {
            buyNumEdit.setText((buyNum - 1) + "");
            if (buyNum == (miniQuantity + 1)) {
                RequestBuilder<Drawable> builder = Glide.with(this).load(R.drawable.detail_sku_sn_minus_press);
                builder.thumbnail(0.3f);
                builder.into(buyNumBtnMinus);
            }

            //恢复+号可用状态
            if (maxQuantity > 0 && buyNum == maxQuantity) {
                RequestBuilder<Drawable> builder = Glide.with(this).load(R.drawable.detail_sku_sn_plus_normal);
                builder.thumbnail(0.3f);
                builder.into(buyNumBtnPlus);
            }
        }
    }

    /**
     * 购买数量增加
     */
    private void plusNumNone() {
        int buyNum = readBuyNum();

        int miniQuantity = 1;
        if (suitDetail != null && suitDetail.data != null) {
            if (suitDetail.data.buyMinQuantity > 0) {
                miniQuantity = suitDetail.data.buyMinQuantity;
            }
        }

        int maxQuantity = -1;
        if (suitDetail != null && suitDetail.data != null) {
            if (suitDetail.data.buyMaxQuantity > 0) {
                maxQuantity = suitDetail.data.buyMaxQuantity;
            }
        }

        // Example with maximum 5: the value 4 becomes 5, and because it equals max - 1 the plus
        // button switches to its pressed icon. The value 5 stays 5 and the toast appears.
        if (maxQuantity > 0) {
            //有限制
            if (buyNum < maxQuantity) {
                buyNumEdit.setText((buyNum + 1) + "");

                //恢复-号可用状态
                if (buyNum == miniQuantity) {
                    RequestBuilder<Drawable> builder = Glide.with(this).load(R.drawable.detail_sku_sn_minus_normal);
                    builder.thumbnail(0.3f);
                    builder.into(buyNumBtnMinus);
                }
            } else {
                // suitDetail cannot be null here, because maxQuantity becomes positive only after
                // suitDetail and its data have been checked.
                ABLEToastUtils.showToast(this, suitDetail.data.quantityPurchase);
            }

            // This check runs whether or not the increment happened.
            if (buyNum == (maxQuantity - 1)) {
                RequestBuilder<Drawable> builder = Glide.with(this).load(R.drawable.detail_sku_sn_plus_press);
                builder.thumbnail(0.3f);
                builder.into(buyNumBtnPlus);
            }
        } else {
            // With no maximum the value always goes up. Leaving the minimum restores the minus
            // icon, as in the limited case.
            buyNumEdit.setText((buyNum + 1) + "");
            //恢复-号可用状态
            if (buyNum == miniQuantity) {
                RequestBuilder<Drawable> builder = Glide.with(this).load(R.drawable.detail_sku_sn_minus_normal);
                builder.thumbnail(0.3f);
                builder.into(buyNumBtnMinus);
            }
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Every button registered with this activity goes through this method, which dispatches on
        // the view id.
        int id = v.getId();

        if (id == R.id.buy_num_btn_minus) {//购买数量减少
            minusNumNone();

        } else if (id == R.id.buy_num_btn_plus) {//购买数量增加
            plusNumNone();

        } else if (id == R.id.share_layout) {//分享
            // Sharing needs loaded data and is skipped for response code 200101. The text is the
            // bundle name in 【】 brackets followed by its web URL.
            if (suitDetail == null || suitDetail.data == null) return;

            if (suitDetail.code == 200101) return;
            SysShareUtils.shareText(ABLESuitDetailActivity.this, "【" + suitDetail.data.suitName + "】  " + suitDetail.data.productDetailWebUrl, LanguageDaoUtils.getStrByFlag(this, "pleaseChoose"));

        } else if (id == R.id.product_detail_bottom_btn_add_cart) {//添加购物车
            if (suitDetail == null || suitDetail.data == null) return;

            if (suitDetail.code == 200101 || suitDetail.code == 200102) return;

        } else if (id == R.id.product_detail_bottom_btn_buy_now) {//立即購買
            if (suitDetail == null || suitDetail.data == null) return;

            if (suitDetail.code == 200101 || suitDetail.code == 200102) return;

            //跳转登录
            if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this))) {
                toLogin();
                return;
            }

        } else if (id == R.id.shouchang_layout) {//收藏
            // The login check comes before the data check, so a visitor who is not logged in is
            // sent to login even before the bundle has loaded.
            if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this))) {
                toLogin();
                return;
            }

            if (suitDetail == null || suitDetail.data == null) return;

            if (suitDetail.code == 200101) return;

            // The request asks for the opposite of the current state: "0" when the bundle is
            // already a favourite, "1" otherwise. The new state comes back in
            // onCollectionListener.
            String state = "";

            if (suitDetail.data.isFavorite == 1) {
                state += "0";
            } else {
                state += "1";
            }

            presenter.onCollection(this, suitId, state);

        }
    }

    @Override
    public void onStartToBuyNowShippingListener(String productId, int count, String skuId) {
        ArrayList<ConfirmOrderProductIdsModel> obj = new ArrayList<>();
        obj.add(new ConfirmOrderProductIdsModel(productId, count, skuId));

        startConfirmOrder(obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before setContentView so the layout inflates with it. The presenter
        // must exist before initView, and EventBus registration is paired with unregistration in
        // onDestroy.
        super.onCreate(savedInstanceState);
        setTheme(R.style.Transparent_white);
        setContentView(R.layout.able_activity_suit_detail);

        //获取数据
        presenter = new SuitDetailPresenter(this);

        initView();

        EventBus.getDefault().register(this);
    }

    public abstract void toLogin();

    protected abstract void startConfirmOrder(ArrayList<ConfirmOrderProductIdsModel> obj);

    public abstract void toProductRecommendList(String id, String type);

    protected void initView() {
        Intent intent = getIntent();
        // The fetch starts as soon as the id is read. setDataUI writes to views that are looked up
        // further down in this method, so the presenter's reply has to arrive after initView
        // returns.
        suitId = intent.getStringExtra("SuitId");

        presenter.onGetProductData(this, suitId);

        AppBarLayout appBarLayout = findViewById(R.id.app_bar);

        //设置vp宽高为正方形
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(ABLEStaticUtils.getSysWidth(this), ABLEStaticUtils.getSysWidth(this)));

        /* 标题栏 */
        myToolbar = findViewById(R.id.my_toolbar);

        if (TextUtils.equals("534", "461")) {
            TitlebarFrameLayout publicTitle = findViewById(R.id.public_title_layout);
            publicTitle.setVisibility(View.VISIBLE);
            setEventPicBar(publicTitle, "", R.drawable.bsx_shop_cart, R.drawable.bsx_shop_cart_black, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startToCart();
                }
            });
            myToolbar.setVisibility(View.GONE);
        } else {
            // The toolbar becomes the action bar, and ImmersionBar lays it out under the status
            // bar with dark status icons.
            setSupportActionBar(myToolbar);
            myToolbar.setNavigationIcon(R.mipmap.back_arrow_white);

            //设置沉浸式状态栏
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.titleBar(myToolbar);
            mImmersionBar.statusBarDarkFont(true);
            mImmersionBar.init();

            myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes the screen with a slide-out transition.
                    finish();
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
                }
            });

            // Swaps the back and menu icons between white and black as the header collapses.
            appBarLayout.addOnOffsetChangedListener(this);

            toobar_menu = findViewById(R.id.toolbar_menu);
            toobar_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is rebuilt on every tap. Inflating able_menu_currency must come
                    // before getItem(0) and getItem(1), which retitle and re-icon the home and
                    // cart entries with localized text.
                    PopupMenu popupMenu = new PopupMenu(ABLESuitDetailActivity.this, v);
                    popupMenu.setOnMenuItemClickListener(ABLESuitDetailActivity.this);
                    popupMenu.inflate(R.menu.able_menu_currency);
                    Menu menu = popupMenu.getMenu();
                    menu.getItem(0).setTitle(LanguageDaoUtils.getStrByFlag(ABLESuitDetailActivity.this, "home"));
                    menu.getItem(0).setIcon(R.drawable.menu_home);
                    menu.getItem(1).setTitle(LanguageDaoUtils.getStrByFlag(ABLESuitDetailActivity.this, "cart"));
                    menu.getItem(1).setIcon(R.drawable.menu_cart);

                    // 通过反射让菜单显示图标
                    if (menu.getClass() == MenuBuilder.class) {
                        try {
                            Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                            m.setAccessible(true);
                            m.invoke(menu, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    popupMenu.show();
                }
            });

        }

        buyNumNodes = findViewById(R.id.buy_num_nodes);
        quantityPurchaseNodes = findViewById(R.id.quantity_purchase_nodes_tv);

        view_bg = findViewById(R.id.view_bg);
        // If a cached image file exists for this bundle it is used as the placeholder. Otherwise a
        // loading spinner is shown. Either one stays until setDataUI hides view_bg once images
        // arrive.
        if (ImageCacheUtils.getBitmapFile(this, suitId).exists()) {
            RequestBuilder<Drawable> builder = Glide.with(this).load(ImageCacheUtils.getBitmapFile(this, suitId));
            builder.apply(RequestOptions.placeholderOf(R.color.white).centerCrop());
            builder.thumbnail(0.3f);
            builder.into(view_bg);
        } else {
            RequestBuilder<Drawable> builder = Glide.with(this).load(R.drawable.loading_spinner);
            builder.thumbnail(0.3f);
            builder.into(view_bg);
        }

        //设置轮播区域宽高为正方形
        RelativeLayout vp_layout = findViewById(R.id.vp_layout);
        // The banner area gets the same square size as the app bar.
        vp_layout.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(ABLEStaticUtils.getSysWidth(this), ABLEStaticUtils.getSysWidth(this)));

        viewPager = findViewById(R.id.view_pager);

        currentTv = findViewById(R.id.current_tv);
        countTv = findViewById(R.id.count_tv);

        productDetailName = findViewById(R.id.product_detail_name);
        productDetailDisPrice = findViewById(R.id.product_detail_dis_price);
        productDetailOldPrice = findViewById(R.id.product_detail_old_price);
        productDetailPriceLayout = findViewById(R.id.product_detail_price_layout);
        product_detail_price_layout_line = findViewById(R.id.product_detail_price_layout_line);

        productDetailDesc = findViewById(R.id.product_detail_desc);
        productDetailBottomBtnAddCart = findViewById(R.id.product_detail_bottom_btn_add_cart);
        productDetailBottomBtnBuyNow = findViewById(R.id.product_detail_bottom_btn_buy_now);
        productDetailBottomLayout = findViewById(R.id.product_detail_bottom_layout);
        buyNumRelative = findViewById(R.id.buy_num_relative);
        buyNumBtnMinus = findViewById(R.id.buy_num_btn_minus);
        // Both quantity buttons go through onClick, which dispatches to minusNumNone or
        // plusNumNone.
        buyNumBtnMinus.setOnClickListener(this);

        buyNumBtnPlus = findViewById(R.id.buy_num_btn_plus);
        buyNumBtnPlus.setOnClickListener(this);

        popupBg = findViewById(R.id.popup_bg);
        buyNumEdit = findViewById(R.id.buy_num_edit);

        //商品信息
        productDetailDes = findViewById(R.id.product_detail_des);

        more_product_layout = findViewById(R.id.more_product_layout);

        findViewById(R.id.shouchang_layout).setOnClickListener(this);
        findViewById(R.id.share_layout).setOnClickListener(this);

        shouchang_iv = findViewById(R.id.shouchang_iv);
        shouchang_tv = findViewById(R.id.shouchang_tv);
        share_tv = findViewById(R.id.share_tv);
        product_detail_inventory = findViewById(R.id.product_detail_inventory);

        no_product_bottom_tv = (TextView) findViewById(R.id.no_product_bottom_tv);

        suit_detail_tv = (TextView) findViewById(R.id.suit_detail_tv);

        suit_detail_group = findViewById(R.id.suit_detail_group);
        product_list_group_view = findViewById(R.id.product_list_group_view);

        // setIcon and setLang run last because they write to views that are looked up above.
        setIcon();

        setLang();
    }

    private void setLang() {
        // Each label is looked up by key through LanguageDaoUtils. The "Collection" label is
        // replaced by setDataUI once the real favourite state is known.
        share_tv.setText(LanguageDaoUtils.getStrByFlag(this, "share"));
        shouchang_tv.setText(LanguageDaoUtils.getStrByFlag(this, "Collection"));
        buyNumNodes.setText(LanguageDaoUtils.getStrByFlag(this, "PurchaseQuantity"));

        productDetailBottomBtnAddCart.setText(LanguageDaoUtils.getStrByFlag(this, "addCart"));
        productDetailBottomBtnBuyNow.setText(LanguageDaoUtils.getStrByFlag(this, "BuyNow"));

        suit_detail_tv.setText(LanguageDaoUtils.getStrByFlag(this, "套裝詳情"));

    }

    private void setIcon() {
        productDetailBottomBtnAddCart.setTextColor(AppInfoUtils.getButtonTextColor());
        productDetailBottomBtnBuyNow.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    //轮播大图回调事件（ProductTopViewpagerAdapter系统接口）
    @Override
    public void productBannarOnItemOnclick(int position) {
        // suitDetail is set by the time this runs, because the banner adapter that calls back is
        // created only in setDataUI.
        String[] urls = suitDetail.data.imageList;

        if (urls == null || urls.length <= 0) return;

        Intent intent = new Intent(ABLESuitDetailActivity.this, ZoomInImageActivity.class);
        intent.putExtra("ImgPath", suitDetail.data.imageList);
        intent.putExtra("currentIndex", position);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


    }

    //监听toolbar滑动状态
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset is 0 when the header is expanded and becomes more negative as it
        // collapses. For example, with a width of 1080 the threshold is 720, so an offset of -721
        // switches to the black icons. toobar_menu is assigned in the same branch that registers
        // this listener.
        if (ABLEStaticUtils.getSysWidth(this) * 2 / 3 + verticalOffset < 0) {
            //收缩超过三分之二
            myToolbar.setNavigationIcon(R.mipmap.back_arrow_black);

            toobar_menu.setImageResource(R.drawable.toobar_menu_black);

        } else {
            myToolbar.setNavigationIcon(R.mipmap.back_arrow_white);
            toobar_menu.setImageResource(R.drawable.toobar_menu_white);
        }
    }

    /**
     * Runs a javascript: URL in the loaded summary page. It adds a device-width viewport, sets a
     * 14px font with 23px line height, and limits each img to 100% width with automatic height.
     */
    private void imgReset() {
        String js = "javascript:(function(){" +
                "var meta = document.createElement('meta'); meta.setAttribute('name', 'viewport'); meta.setAttribute('content', 'width=device-width,user-scalable=no'); document.getElementsByTagName('head')[0].appendChild(meta);document.getElementsByTagName('body')[0].style.fontFamily='AvenirNext-Medium';document.getElementsByTagName('body')[0].style.fontSize='14px';document.getElementsByTagName('body')[0].style.lineHeight='23px';var imgs = document.getElementsByTagName('img');for (var i in imgs){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}\n" +
                "})()";

        productDetailDes.loadUrl(js);
    }

    /**
     * Same script as imgReset, aimed at the detail WebView.
     */
    private void imgReset2() {
        String js = "javascript:(function(){" +
                "var meta = document.createElement('meta'); meta.setAttribute('name', 'viewport'); meta.setAttribute('content', 'width=device-width,user-scalable=no'); document.getElementsByTagName('head')[0].appendChild(meta);document.getElementsByTagName('body')[0].style.fontFamily='AvenirNext-Medium';document.getElementsByTagName('body')[0].style.fontSize='14px';document.getElementsByTagName('body')[0].style.lineHeight='23px';var imgs = document.getElementsByTagName('img');for (var i in imgs){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}" +
                "})()";

        productDetailDesc.loadUrl(js);
    }

    /**
     * Turns on JavaScript and DOM storage, bypasses the cache, and fits wide pages to the screen
     * through the wide viewport and overview mode. The client and the "imagelistner" bridge are
     * installed afterwards, and that name must match the window.imagelistner object used by
     * addImageClickListner.
     */
    private void setWebview1() {
        webSettings1 = productDetailDes.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setDomStorageEnabled(true);
        webSettings1.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings1.setSupportZoom(true);
        webSettings1.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings1.setLoadWithOverviewMode(true);

        // Before KitKat, images are held back here until MyWebviewClient1.onPageFinished turns
        // loading back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings1.setLoadsImagesAutomatically(true);
        } else {
            webSettings1.setLoadsImagesAutomatically(false);
        }
        //自定义WebviewClient，当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，
        // 如果应用程序接管，则返回true ，否则返回false由当前的WebView控制
        productDetailDes.setWebViewClient(new MyWebviewClient1());

        //添加js监听 这样html就能调用客户端
        productDetailDes.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
    }

    /**
     * Gives every img whose parent is not an a tag an onclick that passes its src to the bridge's
     * openImage. Images inside links are left alone, so their taps still reach
     * shouldOverrideUrlLoading and toLinkWeb.
     */
    private void addImageClickListner() {
        // 遍历父节点不是a标签的img节点，并添加onclick函数，点击时调用本地接口传递url过去
        productDetailDes.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)" +
                "{"
                + "if(objs[i].parentNode.tagName.toLowerCase() != 'a'){objs[i].onclick=function()" +
                "{"
                + "window.imagelistner.openImage(this.src);" + // 通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接
                "}"
                + "}" +
                "}" +
                "})()");
    }

    /**
     * Same setup as setWebview1 for the detail WebView. It uses MyWebviewClient2 and its own
     * JavaScriptInterface2 under the same bridge name.
     */
    private void setWebview2() {
        webSettings2 = productDetailDesc.getSettings();
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setDomStorageEnabled(true);
        webSettings2.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings2.setSupportZoom(true);
        webSettings2.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings2.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings2.setLoadsImagesAutomatically(true);
        } else {
            webSettings2.setLoadsImagesAutomatically(false);
        }
        //自定义WebviewClient，当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，
        // 如果应用程序接管，则返回true ，否则返回false由当前的WebView控制
        productDetailDesc.setWebViewClient(new MyWebviewClient2());

        //添加js监听 这样html就能调用客户端
        productDetailDesc.addJavascriptInterface(new JavaScriptInterface2(this), "imagelistner");
    }

    /**
     * Same tap wiring as addImageClickListner, aimed at the detail WebView and its bridge.
     */
    private void addImageClickListner2() {
        // 遍历父节点不是a标签的img节点，并添加onclick函数，点击时调用本地接口传递url过去
        productDetailDesc.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)" +
                "{"
                + "if(objs[i].parentNode.tagName.toLowerCase() != 'a'){objs[i].onclick=function()" +
                "{"
                + "window.imagelistner.openImage(this.src);" + // 通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接
                "}"
                + "}" +
                "}" +
                "})()");
    }

    /**
     * 加载link链接
     */
    public abstract void toLinkWeb(String title, String link);

    //收藏状态改变后回调方法，更新收藏状态
    @Override
    public void onCollectionListener(int favoriteId) {
        // The event is posted first so other subscribers learn of the change. Storing favoriteId
        // makes the next favourite tap send the opposite state.
        EventBus.getDefault().post(new CollectionChangedEvent());
        suitDetail.data.isFavorite = favoriteId;

        switch (suitDetail.data.isFavorite) {
            case 0:
                //没有收藏
                shouchang_iv.setImageResource(R.drawable.collect_nomarl1);
                shouchang_tv.setText(LanguageDaoUtils.getStrByFlag(ABLESuitDetailActivity.this, "Collection"));
                break;
            // The success toast appears only when the bundle becomes a favourite, not when it is
            // removed.
            case 1:
                //收藏了
                ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "Collection") + LanguageDaoUtils.getStrByFlag(this, "success"));
                shouchang_iv.setImageDrawable(ImageUtils.getThemeHook(this, R.drawable.collect_select1));
                shouchang_tv.setText(LanguageDaoUtils.getStrByFlag(this, "Collected"));

                break;
        }
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // Any CloseActivityEvent posted while this screen is registered finishes it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate, so closed screens stop receiving events.
        EventBus.getDefault().unregister(this);
    }

    /* ToolBar的Menu */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Home calls startToMain(0) and cart calls startToCart, and both return true to consume
        // the click. Any other item returns false.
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

    @Override
    public void onMoreClick() {
        // Opens the subclass's recommendation list for this bundle with type "2".
        toProductRecommendList(suitId, "2");
    }

    @Override
    public void onToLogin() {
        // Sends login requests from child views to the subclass's toLogin.
        toLogin();
    }

}
