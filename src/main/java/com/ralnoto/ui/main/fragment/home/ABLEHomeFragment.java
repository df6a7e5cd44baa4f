/*
 * Abstract home screen fragment that loads three content blocks from a shop web API: a banner
 * carousel, a two-image strip and groups of recommended products. It also loads a news count
 * badge. Each block's request stores the successful JSON in SharedPreferences, clears that cache
 * when the server returns no items, and rebuilds the block from the cache when the request fails.
 * Pull-to-refresh, currency changes and language changes all re-run the three block requests
 * through doRefresh, and pull-to-refresh works only while the app bar is fully expanded. A Handler
 * moves the banner pager forward every 3 seconds and wraps using mCount, which setIndexView sets
 * together with the indicator dots. All navigation is left to subclasses through the abstract
 * methods, and taps on banner or strip images with Type "2" first confirm the product with a
 * detail request.
 */
package com.ralnoto.ui.main.fragment.home;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.ChangeCurrencyEvent;
import com.ralnoto.base.eventbus.ChangeLanguageEvent;
import com.ralnoto.base.eventbus.NewsTipEvent;
import com.ralnoto.base.model.product.ProductDetailBean;
import com.ralnoto.base.model.setting.NewsBean;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLESharedPreferencesUtils;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.base.util.green_dao.news.NewsListUtils;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.main.fragment.R;
import com.ralnoto.ui.main.fragment.base.ABLEBaseFragment;
import com.ralnoto.ui.main.fragment.bean.BannerBean;
import com.ralnoto.ui.main.fragment.bean.HomeTwoPicBean;
import com.ralnoto.ui.main.fragment.bean.RecommandListBean;
import com.ralnoto.ui.main.fragment.view.HomeCotegoryView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is itself the refresh, app bar offset and click listener, so the same instance is
 * registered on the swipe layout, the app bar and every header view, and onClick tells them apart
 * by view id.
 */
public abstract class ABLEHomeFragment extends ABLEBaseFragment implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    private static final String TAG = "ABLEHomeFragment";
    private static final String SAVE_ABLE_HOME_FRAGMENT_CACHE = "save_able_home_fragment__cache";//缓存接口的SharedPreferences的名称
    /**
     * Each of the three cache keys holds either the last non-empty raw JSON response or an empty
     * string after the server returned no items. The failUrl handlers treat the empty string as
     * "no cache".
     */
    private static final String HOME_BANNER_DATA = "home_banner_data";//首页轮播数据
    private static final String HOME_TWO_PIC_DATA = "home_two_pic_data";//首页两张轮播图片
    private static final String HOME_G_V_DATA = "home_g_v_data";//首页GridView控件数据

    private SwipeRefreshLayout swipe;//谷歌的刷新控件，只能有一个直接子view作为刷新的操作区域
    private LinearLayout scrollViewChild;//NestedScrollView 的直接子view
    private ViewPager vp;
    private NestedScrollView nesteview;
    private LinearLayout pointGroup;

    private ImageView twoPic1, twoPic2;
    private LinearLayout twoPicLayout;
    /**
     * Replaced on every two-pic response or cache read. onClick reads it, so taps before the first
     * load, or after a response that failed to parse, do nothing.
     */
    private HomeTwoPicBean tpb;//首页两张轮播图片
    private TextView tipNews;

    /**
     * Only the first setBannerRes call starts the auto-scroll loop. Later banner reloads rely on
     * the loop that is already running, because handleMessage reschedules itself.
     */
    private boolean mHandlerWhat = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.able_fragment_home, container, false);
        initViews(v);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return v;
    }

    /**
     * Binds the views, applies the theme colour, shows the refresh spinner and starts the first
     * content and news loads. Listeners are set here, so every later callback assumes these fields
     * are non-null.
     */
    private void initViews(View v) {
        nesteview = (NestedScrollView) v.findViewById(R.id.nesteview);
        pointGroup = (LinearLayout) v.findViewById(R.id.pointGroup);
        ImageView headSearch = (ImageView) v.findViewById(R.id.head_search);

        Toolbar myToolbar = (Toolbar) v.findViewById(R.id.my_toolbar);
        CollapsingToolbarLayout myCollapsingtoolbarlayout = (CollapsingToolbarLayout) v.findViewById(R.id.my_collapsingtoolbarlayout);
        AppBarLayout myAppbarlayout = (AppBarLayout) v.findViewById(R.id.my_appbarlayout);

        scrollViewChild = (LinearLayout) v.findViewById(R.id.scrollView_child);
        CoordinatorLayout layout1 = (CoordinatorLayout) v.findViewById(R.id.home_frag_root);
        swipe = (SwipeRefreshLayout) v.findViewById(R.id.google_swipe);

        vp = (ViewPager) v.findViewById(R.id.vp);//轮播
        twoPic1 = (ImageView) v.findViewById(R.id.two_pic1);
        twoPic2 = (ImageView) v.findViewById(R.id.two_pic2);
        twoPic1.setOnClickListener(this);
        twoPic2.setOnClickListener(this);

        tipNews = (TextView) v.findViewById(R.id.tip_news);
        ImageView logoIv = (ImageView) v.findViewById(R.id.logo_iv);
        twoPicLayout = (LinearLayout) v.findViewById(R.id.two_pic_layout);

        v.findViewById(R.id.head_menu).setOnClickListener(this);
        v.findViewById(R.id.head_news).setOnClickListener(this);
        v.findViewById(R.id.head_search).setOnClickListener(this);

        logoIv.setOnClickListener(this);

        Glide.with(this).load(LOGutils.logo).thumbnail(0.1f).fitCenter().into(logoIv);
        // LOGutils.getThemeColor() must return a string that Color.parseColor accepts, such as
        // #RRGGBB, or view creation throws.
        myCollapsingtoolbarlayout.setContentScrimColor(Color.parseColor(LOGutils.getThemeColor()));
        myCollapsingtoolbarlayout.setStatusBarScrimColor(Color.parseColor(LOGutils.getThemeColor()));
        vp.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        swipe.setOnRefreshListener(this);
        // Stays disabled until onOffsetChanged sees offset 0, so a freshly created screen cannot
        // be pulled before the app bar reports its position.
        swipe.setEnabled(false);
        swipe.setColorSchemeColors(0xff7a4299, 0xffff0000, 0xffffff00);//设置指示器的颜色，可以设置多个颜色，每次下拉刷新时，会变颜色
        myAppbarlayout.addOnOffsetChangedListener(this);

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // The host activity must be an AppCompatActivity, otherwise this cast fails.
        appCompatActivity.setSupportActionBar(myToolbar);

        // Posted so it runs on the UI thread once the swipe layout is attached and laid out.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
            }
        });

        // The background thread only sleeps. After 3 s it posts back to the UI thread to hide the
        // first-load spinner, whether or not the first requests have finished.
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(3000);
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }
        }.start();

        // Passing false means the success callbacks do not stop the spinner on first load; the
        // timed thread above does that. getGVData's failure path still stops it.
        doRefresh(false);
        // News is loaded only here, once per view creation; pull-to-refresh and the event handlers
        // do not reload it.
        getNewsData();

        ABLELogUtils.setTag(TAG, "initViews(View v)");
        nesteview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ABLELogUtils.setTag(TAG, "scrollX=" + scrollX + ";---scrollY=" + scrollY + ";---oldScrollX=" + oldScrollX + ";---oldScrollY=" + oldScrollY);
                //从顶部附近突然跳到下方时，滚回原来的位置
                if (oldScrollY <= 100 && scrollY >= 334) {
                    // Example: a jump from scrollY 40 to 400 is undone by scrolling back to 40. A
                    // jump from 150 to 400 is kept, because the old position was not near the top.
                    nesteview.scrollTo(0, oldScrollY);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending auto-scroll message. Without this, the self-rescheduling loop would
        // keep running and keep calling vp after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fires the three block requests independently, with no ordering between them. When
     * isDoRefresh is true, each success callback stops the spinner, so it disappears as soon as
     * the first of them returns.
     */
    private void doRefresh(boolean isDoRefresh) {
        ABLELogUtils.setTag(TAG, "doRefresh(boolean isDoRefresh)");
        getBanner(isDoRefresh);
        getTwoPic(isDoRefresh);
        getGVData(isDoRefresh);
    }

    @Override
    public void onRefresh() {
        doRefresh(true);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 only when the app bar is fully expanded. Any negative offset (partly
        // or fully collapsed) disables pull-to-refresh so the gesture scrolls the app bar instead.
        if (verticalOffset == 0) {
            swipe.setEnabled(true);
        } else {
            swipe.setEnabled(false);
        }
    }

    /**
     * Header buttons hand off to the subclass. The two strip images read tpb entries 0 and 1 and
     * act on Type: "2" opens a product after a detail check, "1" opens a web link, and any other
     * value does nothing.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.head_menu) {
            toCapture();
        } else if (i == R.id.logo_iv) {
            startToLog();
        } else if (i == R.id.head_news) {
            startToNewsCenter();
        } else if (i == R.id.head_search) {
            startToSearch();
        } else if (i == R.id.two_pic1) {
            // tpb is null or empty until a two-pic response or cache has been parsed successfully,
            // so the first image needs at least one entry.
            if (tpb != null && tpb.data != null && tpb.data.size() > 0) {
                if (TextUtils.equals(tpb.data.get(0).Type, "2")) {//ProductDetail
                    final String productId = tpb.data.get(0).EshopProductId;
                    double productDoubleId = 0;
                    try {
                        // The id is parsed only to check that it is a positive number; the
                        // original string is what gets passed on. A null or non-numeric id throws,
                        // is caught, leaves 0, and the tap is ignored.
                        productDoubleId = Double.parseDouble(productId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (productDoubleId > 0) {
                        // Both the success and failure callbacks dismiss this dialog, so every
                        // outcome of the request closes it.
                        DiaLogUtils.showProgress(getActivity(), true);
                        String Url_getDetail = "https://api.shop-platform.example/shop/api/eshopproduct/GetDetail?siteId=45"
                                + "&key=&langflag=" + ABLEStaticUtils.getLanguage(getActivity()) + "&currencyflag=" + ABLEStaticUtils.getCurrency(getContext()) + "&eshopProductId=" + productId;
                        // The detail response only confirms the product. Navigation happens when
                        // it parses and has a non-empty POSProductId; otherwise the tap ends with
                        // the dialog closed and nothing opened.
                        RequestDataTool.getInstance(getActivity()).requestDataUseGet(Url_getDetail, new RequestDataTool.SuccessfulRequestData() {
                            @Override
                            public void xxJson(String response) {
                                DiaLogUtils.dismissProgress();
                                Gson gson = new Gson();
                                ProductDetailBean pdb = null;
                                try {
                                    pdb = gson.fromJson(response, ProductDetailBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (pdb != null && pdb.data != null && !TextUtils.isEmpty(pdb.data.POSProductId)) {
                                    startToProductDetail(productId);
                                }
                            }
                        }, new RequestDataTool.FailRequestData() {
                            @Override
                            public void failUrl(String url) {
                                DiaLogUtils.dismissProgress();
                            }
                        });
                    }
                } else if (TextUtils.equals(tpb.data.get(0).Type, "1")) {
                    String link = tpb.data.get(0).Link;
                    if (!TextUtils.isEmpty(link)) {
                        startToLinkWeb(link);
                    }
                }
            }
        } else if (i == R.id.two_pic2) {
            // size() > 1 because the second image uses entry 1. With a single entry the second
            // image has no target, and setTwoPic does not load it either.
            if (tpb != null && tpb.data != null && tpb.data.size() > 1) {
                if (TextUtils.equals(tpb.data.get(1).Type, "2")) {//ProductDetail
                    final String productId = tpb.data.get(1).EshopProductId;
                    double productDoubleId = 0;
                    try {
                        productDoubleId = Double.parseDouble(productId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (productDoubleId > 0) {
                        DiaLogUtils.showProgress(getActivity(), true);
                        String Url_getDetail = "https://api.shop-platform.example/shop/api/eshopproduct/GetDetail?siteId=45"
                                + "&key=&langflag=" + ABLEStaticUtils.getLanguage(getActivity()) + "&currencyflag=" + ABLEStaticUtils.getCurrency(getContext()) + "&eshopProductId=" + productId;
                        RequestDataTool.getInstance(getActivity()).requestDataUseGet(Url_getDetail, new RequestDataTool.SuccessfulRequestData() {
                            @Override
                            public void xxJson(String response) {
                                DiaLogUtils.dismissProgress();
                                Gson gson = new Gson();
                                ProductDetailBean pdb = null;
                                try {
                                    pdb = gson.fromJson(response, ProductDetailBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (pdb != null && pdb.data != null && !TextUtils.isEmpty(pdb.data.POSProductId)) {
                                    startToProductDetail(productId);
                                }
                            }
                        }, new RequestDataTool.FailRequestData() {
                            @Override
                            public void failUrl(String url) {
                                DiaLogUtils.dismissProgress();
                            }
                        });
                    }
                } else if (TextUtils.equals(tpb.data.get(1).Type, "1")) {
                    String link = tpb.data.get(1).Link;
                    if (!TextUtils.isEmpty(link)) {
                        startToLinkWeb(link);
                    }
                }
            }
        }
    }

    /**
     * On success, stores the raw JSON and shows the strip when it has at least one entry;
     * otherwise clears the cache and hides the strip. On failure, rebuilds tpb from the cache. An
     * empty cache leaves both the strip and tpb as they were, and the spinner is not touched on
     * that path.
     */
    private void getTwoPic(final boolean isDoRefresh) {
        String URL_GetTwoPic = "https://api.shop-platform.example/shop/api/banner/getTwoPic?siteid=45"
                + "&key=&langflag=" + ABLEStaticUtils.getLanguage(getContext());
        RequestDataTool.getInstance(getContext()).requestDataUseGet(URL_GetTwoPic, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                if (isDoRefresh) {
                    try {
                        swipe.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Gson gson = new Gson();
                // Reset before parsing so that a parse exception leaves tpb null instead of
                // keeping older data. The empty branch then hides the strip and taps are ignored.
                tpb = null;
                try {
                    tpb = gson.fromJson(response, HomeTwoPicBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (tpb != null && tpb.data != null && tpb.data.size() > 0) {
                    ABLESharedPreferencesUtils.setSharedPreferences(getContext(), SAVE_ABLE_HOME_FRAGMENT_CACHE, HOME_TWO_PIC_DATA, response);
                    twoPicLayout.setVisibility(View.VISIBLE);
                    setTwoPic();
                } else {
                    // Stores an empty string rather than leaving the old JSON, so a later failed
                    // request shows nothing instead of images the server no longer returns.
                    ABLESharedPreferencesUtils.setSharedPreferences(getContext(), SAVE_ABLE_HOME_FRAGMENT_CACHE, HOME_TWO_PIC_DATA, "");
                    twoPicLayout.setVisibility(View.GONE);
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                final String twoPicCache = ABLESharedPreferencesUtils.getSharedPreferencesString(getContext(), SAVE_ABLE_HOME_FRAGMENT_CACHE, HOME_TWO_PIC_DATA);
                if (!TextUtils.isEmpty(twoPicCache)) {
                    Gson gson = new Gson();
                    tpb = null;
                    try {
                        tpb = gson.fromJson(twoPicCache, HomeTwoPicBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (tpb != null && tpb.data != null && tpb.data.size() > 0) {
                        twoPicLayout.setVisibility(View.VISIBLE);
                        setTwoPic();
                    } else {
                        twoPicLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Callers must already have checked that tpb.data is non-empty. A fixed suffix is appended to
     * each Image URL. With only one entry, twoPic2 keeps whatever it showed before.
     */
    private void setTwoPic() {
        Glide.with(getContext()).load(tpb.data.get(0).Image + "_400x240.ashx").centerCrop().into(twoPic1);
        if (tpb.data.size() > 1) {
            Glide.with(getContext()).load(tpb.data.get(1).Image + "_400x240.ashx").centerCrop().into(twoPic2);
        }
    }

    /**
     * Shared by getBanner, setBannerRes and setIndexView. Each MyPagerAdapter keeps the reference
     * it was given, so replacing this field later does not change an existing adapter.
     */
    private BannerBean ABLEBannerBean;

    /**
     * Same cache pattern as getTwoPic, with two differences. An empty success response still
     * builds an empty pager through setBannerRes(true). A failure with no usable cache leaves the
     * current pager untouched.
     */
    private void getBanner(final boolean isDoRefresh) {
        String URL_baner = "https://api.shop-platform.example/shop/api/banner/getlist?siteid=45"
                + "&key=&langflag=" + ABLEStaticUtils.getLanguage(getContext());
        RequestDataTool.getInstance(getContext()).requestDataUseGet(URL_baner, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                if (isDoRefresh) {
                    try {
                        swipe.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Gson gson = new Gson();
                ABLEBannerBean = null;
                try {
                    ABLEBannerBean = gson.fromJson(response, BannerBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ABLEBannerBean != null && ABLEBannerBean.data != null && ABLEBannerBean.data.size() > 0) {
                    ABLESharedPreferencesUtils.setSharedPreferences(getContext(), SAVE_ABLE_HOME_FRAGMENT_CACHE, HOME_BANNER_DATA, response);
                    setBannerRes(false);
                } else {
                    ABLESharedPreferencesUtils.setSharedPreferences(getContext(), SAVE_ABLE_HOME_FRAGMENT_CACHE, HOME_BANNER_DATA, "");
                    setBannerRes(true);
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                final String bannerCache = ABLESharedPreferencesUtils.getSharedPreferencesString(getContext(), SAVE_ABLE_HOME_FRAGMENT_CACHE, HOME_BANNER_DATA);
                if (!TextUtils.isEmpty(bannerCache)) {
                    Gson gson = new Gson();
                    ABLEBannerBean = null;
                    try {
                        ABLEBannerBean = gson.fromJson(bannerCache, BannerBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ABLEBannerBean != null && ABLEBannerBean.data != null && ABLEBannerBean.data.size() > 0) {
                        setBannerRes(false);
                    }
                }
            }
        });
    }

    /**
     * isNoData true swaps in an empty BannerBean so the adapter, the dots and mCount see zero
     * items instead of a null list. Each call sets a new adapter and adds another PagerListener;
     * earlier listeners stay attached and also run onPageSelected.
     */
    private void setBannerRes(boolean isNoData) {
        if (isNoData) {
            ABLEBannerBean = new BannerBean();
            ABLEBannerBean.data = new ArrayList<>();
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getContext(), ABLEBannerBean);
        vp.setAdapter(adapter);
        setIndexView();
        vp.addOnPageChangeListener(new PagerListener());
        if (mHandlerWhat) {
            // The first banner load starts the loop. mHandlerWhat is never set back to true, so
            // the loop is started once per fragment instance.
            mHandler.sendEmptyMessageDelayed(0, 3000);
            mHandlerWhat = false;
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment. Message 0 moves the
     * pager one page forward and wraps to page 0 after the last page. Example: mCount 3 and
     * current page 2 give pos 3 > 2, so pos becomes 0. The message reschedules itself in finally,
     * so the loop continues even if setCurrentItem throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        int pos = (vp.getCurrentItem() + 1);
                        if (pos > mCount - 1) {
                            pos = 0;
                        }
                        vp.setCurrentItem(pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    break;
            }
        }
    };

    private void setIndexView() {
        // Rebuilds one dot per banner item and sets mCount, which the auto-scroll handler uses to
        // wrap. ABLEBannerBean and its data list must be non-null before this runs, which
        // setBannerRes ensures.
        int withPoint = ABLEStaticUtils.dp2px(getContext(), 8);
        pointGroup.removeAllViews();
        mCount = ABLEBannerBean.data.size();
        for (int i = 0; i < mCount; i++) {
            View pointView = new View(getContext());
            pointView.setBackgroundResource(R.drawable.point_style);
            // The first dot starts selected to match page 0 of the adapter that was just set.
            if (i == 0) {
                pointView.setSelected(true);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(withPoint, withPoint);
            // Every dot except the first gets an 8dp left gap, so n dots take 8·(2n−1) dp; for
            // example, 3 dots take 40dp.
            if (i > 0) {
                params.leftMargin = withPoint;
            }
            pointView.setLayoutParams(params);
            pointGroup.addView(pointView);
        }
    }

    /**
     * Recommendation data. Each entry in data becomes one HomeCotegoryView section under the
     * scroll view.
     */
    private RecommandListBean rlb;

    /**
     * Follows the same cache pattern as the other two loaders. Unlike them, its failure path
     * always stops the spinner before falling back to the cache. Success with no items clears both
     * the cache and the list.
     */
    private void getGVData(final boolean isDoRefresh) {
        String Url_getRecommandList = "https://api.shop-platform.example/shop/api/EshopProduct/getRecommandList?siteId=45"
                + "&langflag=" + ABLEStaticUtils.getLanguage(getContext()) + "&key=&currencyflag=" + ABLEStaticUtils.getCurrency(getContext()) + "&count=10";
        RequestDataTool.getInstance(getContext()).requestDataUseGet(Url_getRecommandList, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                if (isDoRefresh) {
                    try {
                        swipe.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Gson gson = new Gson();
                rlb = null;
                try {
                    rlb = gson.fromJson(response, RecommandListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rlb != null && rlb.data != null && rlb.data.size() > 0) {
                    ABLESharedPreferencesUtils.setSharedPreferences(getContext(), SAVE_ABLE_HOME_FRAGMENT_CACHE, HOME_G_V_DATA, response);
                    withDataToGridView(false);
                } else {
                    ABLESharedPreferencesUtils.setSharedPreferences(getContext(), SAVE_ABLE_HOME_FRAGMENT_CACHE, HOME_G_V_DATA, "");
                    withDataToGridView(true);
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                try {
                    swipe.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String gvCache = ABLESharedPreferencesUtils.getSharedPreferencesString(getContext(), SAVE_ABLE_HOME_FRAGMENT_CACHE, HOME_G_V_DATA);
                if (!TextUtils.isEmpty(gvCache)) {
                    Gson gson = new Gson();
                    try {
                        // Unlike the banner and two-pic fallbacks, rlb is not reset first. If the
                        // cached JSON fails to parse, the previous rlb passes the check and is
                        // drawn again.
                        rlb = gson.fromJson(gvCache, RecommandListBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (rlb != null && rlb.data != null && rlb.data.size() > 0) {
                        withDataToGridView(false);
                    }
                }
            }
        });
    }

    /**
     * @param isNoData : 为true时制造空数据：rlb.data.size() = 0
     */
    private void withDataToGridView(boolean isNoData) {
        if (isNoData) {
            rlb = new RecommandListBean();
            rlb.data = new ArrayList<>();
        }
        // Clears all previous sections first, so a reload replaces the list instead of adding to
        // it.
        scrollViewChild.removeAllViews();
        for (int i = 0; i < rlb.data.size(); i++) {
            HomeCotegoryView hcv = new HomeCotegoryView(getContext());
            // Each section sends taps by product id straight to startToProductDetail, without the
            // GetDetail check used for banner and strip taps.
            hcv.setABLEHomeCotegoryViewItemOnClickListener(new HomeCotegoryView.ABLEHomeCotegoryViewItemOnClickListener() {
                @Override
                public void onItemClick(String productId) {
                    startToProductDetail(productId);
                }
            });
            hcv.setTitle(rlb.data.get(i).Title);
            hcv.setGvData(rlb.data.get(i));
            scrollViewChild.addView(hcv);
        }
    }

    /**
     * Builds one full-size ImageView per banner item when the pager asks for it. getCount reads
     * banner.data directly, so the bean passed in must have a non-null data list, which
     * setBannerRes guarantees.
     */
    class MyPagerAdapter extends PagerAdapter {
        private Context context;
        private BannerBean banner;

        public MyPagerAdapter(Context context, BannerBean banner) {
            this.context = context;
            this.banner = banner;
        }

        @Override
        public int getCount() {
            return banner.data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(context);
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The ImageView's scale type is CENTER_CROP, but Glide applies fitCenter to the loaded
            // image. A 0.1 thumbnail is shown while the full image loads.
            Glide.with(ABLEHomeFragment.this).load(banner.data.get(position).Image + "_960x640.ashx").fitCenter().thumbnail(0.1f).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same Type dispatch as the strip images. position is captured as final, so
                    // each page's listener reads its own entry from this adapter's bean.
                    if (TextUtils.equals(banner.data.get(position).Type, "2")) {//ProductDetail
                        final String productId = banner.data.get(position).EshopProductId;
                        double productDoubleId = 0;
                        try {
                            productDoubleId = Double.parseDouble(productId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (productDoubleId > 0) {
                            DiaLogUtils.showProgress(getActivity(), true);
                            String Url_getDetail = "https://api.shop-platform.example/shop/api/eshopproduct/GetDetail?siteId=45"
                                    + "&key=&langflag=" + ABLEStaticUtils.getLanguage(getActivity()) + "&currencyflag=" + ABLEStaticUtils.getCurrency(getContext()) + "&eshopProductId=" + productId;
                            RequestDataTool.getInstance(getActivity()).requestDataUseGet(Url_getDetail, new RequestDataTool.SuccessfulRequestData() {
                                @Override
                                public void xxJson(String response) {
                                    DiaLogUtils.dismissProgress();
                                    Gson gson = new Gson();
                                    ProductDetailBean pdb = null;
                                    try {
                                        pdb = gson.fromJson(response, ProductDetailBean.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (pdb != null && pdb.data != null && !TextUtils.isEmpty(pdb.data.POSProductId)) {
                                        startToProductDetail(productId);
                                    }
                                }
                            }, new RequestDataTool.FailRequestData() {
                                @Override
                                public void failUrl(String url) {
                                    DiaLogUtils.dismissProgress();
                                }
                            });
                        }
                    } else if (TextUtils.equals(banner.data.get(position).Type, "1")) {
                        String link = banner.data.get(position).Link;
                        if (!TextUtils.isEmpty(link)) {
                            startToLinkWeb(link);
                        }
                    }
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager drops are removed and not reused; instantiateItem creates a new
            // ImageView and starts a new Glide load each time.
            container.removeView((View) object);
        }
    }

    /**
     * Banner page count set by setIndexView. It stays 0 until the first banner load.
     */
    private int mCount;

    /**
     * Only onPageSelected does work: it clears the selected state of every dot and then selects
     * the one at position. It relies on pointGroup holding one dot per page, and both are rebuilt
     * together in setBannerRes.
     */
    class PagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            int count = pointGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                pointGroup.getChildAt(i).setSelected(false);
            }
            pointGroup.getChildAt(position).setSelected(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Asks the server for news newer than the stored lastGetTime and updates the badge from the
     * result. Messages are saved to the local news database only when the server's LastGetTime is
     * ahead of the stored one, and that time is then advanced. A failed request is ignored.
     */
    private void getNewsData() {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(getActivity()));
        map.put("lastGetTime", "" + ABLESharedPreferencesUtils.getNewsListLastTiem(getActivity()));
        RequestDataTool.getInstance(getActivity()).requestDataUseGet("https://api.shop-platform.example/shop/api/pushinfo/getlist", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                NewsBean NewsBean1 = null;
                Gson gson = new Gson();
                try {
                    NewsBean1 = gson.fromJson(response, NewsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The response is used only when its first message has a non-empty Createdate;
                // otherwise nothing is stored and the badge is left alone.
                if (NewsBean1 != null && NewsBean1.data != null && NewsBean1.data.Messages != null && NewsBean1.data.Messages.size() > 0
                        && !TextUtils.isEmpty(NewsBean1.data.Messages.get(0).Createdate)) {
                    int tip1 = ABLESharedPreferencesUtils.getNewsListCountTip(getActivity());
                    int tip2 = ABLESharedPreferencesUtils.getTransactionNewsCountTip(getActivity());
                    // This local mCount is separate from the banner field. The badge here adds the
                    // stored news and transaction tips to the new message count. Example: tip1 2,
                    // tip2 1 and 3 new messages give a badge of 6, and 5 is stored as the news tip
                    // count.
                    int mCount = tip1 + tip2 + NewsBean1.data.Messages.size();
                    ABLESharedPreferencesUtils.setNewsListCountTip(getActivity(), NewsBean1.data.Messages.size() + tip1);
                    if (mCount > 0) {
                        tipNews.setVisibility(View.VISIBLE);
                        tipNews.setText("" + mCount);
                    } else {
                        tipNews.setVisibility(View.GONE);
                    }
                    Cursor cursor = NewsListUtils.getDaoCursor(getActivity());
                    // If the server time is equal to or older than the stored one, the badge count
                    // still grows but no messages are inserted and the stored time stays the same.
                    if (NewsBean1.data.LastGetTime > ABLESharedPreferencesUtils.getNewsListLastTiem(getActivity())) {
                        for (int i = 0; i < NewsBean1.data.Messages.size(); i++) {
                            NewsListUtils.addNews(getActivity(), cursor, NewsBean1.data.Messages.get(i));
                        }
                        ABLESharedPreferencesUtils.setNewsListLastTiem(getActivity(), NewsBean1.data.LastGetTime);
                    }
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {

            }
        });
    }

    /**
     * Reloads the three blocks with isDoRefresh false, so no spinner is stopped. The request URLs
     * read the current language and currency from ABLEStaticUtils each time they are built.
     */
    @Subscribe
    public void onEvent(ChangeCurrencyEvent event) {
        doRefresh(false);
    }

    @Subscribe
    public void onEvent(ChangeLanguageEvent event) {
        doRefresh(false);
    }

    /**
     * Recomputes the badge from three stored counts, including the coupon count that getNewsData's
     * own badge update leaves out. Example: 2 + 0 + 1 shows 3; all zeros hide the badge.
     */
    @Subscribe
    public void onEvent(NewsTipEvent event) {
        int count1 = ABLESharedPreferencesUtils.getNewsListCountTip(getActivity());
        int count2 = ABLESharedPreferencesUtils.getTransactionNewsCountTip(getActivity());
        int count3 = ABLESharedPreferencesUtils.getCouponNewsCountTip(getActivity());
        int count = count1 + count2 + count3;
        if (count > 0) {
            tipNews.setVisibility(View.VISIBLE);
            tipNews.setText("" + count);
        } else {
            tipNews.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses supply every navigation target. This class only decides when to call them, from
     * onClick, the pager pages and the recommendation sections.
     */
    public abstract void startToLog();

    public abstract void toCapture();

    protected abstract void startToNewsCenter();

    protected abstract void startToSearch();

    protected abstract void startToLinkWeb(String link);

    /**
     * Receives the raw string id. Banner and strip taps call it only after GetDetail returns a
     * non-empty POSProductId, while recommendation taps call it directly.
     */
    protected abstract void startToProductDetail(String productId);
}
