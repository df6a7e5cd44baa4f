/*
 * Shows the signed-in member's shopping cart as a pull-to-refresh list and keeps it in step with a
 * remote cart service through GET and POST requests. A page-1 load fills the shared cartBean and
 * then the adapter. The adapter's rows call back into onClick and updateItemBottom. Those send
 * check, quantity and delete requests, and each successful reply re-runs the coupon request, which
 * rewrites the total and the offer marks on the same cartBean. Views must be bound by initView
 * before anything else runs. The EventBus subscription lives from onCreateView to onDestroyView,
 * and during that time login, currency, language and refresh events restart the page-1 load.
 */
package com.ralnoto.ui.main.fragment.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.ChangeCurrencyEvent;
import com.ralnoto.base.eventbus.ChangeLanguageEvent;
import com.ralnoto.base.eventbus.LoginEvent;
import com.ralnoto.base.eventbus.NewsTipEvent;
import com.ralnoto.base.eventbus.ShopCartRefreshEvent;
import com.ralnoto.base.model.cart.CartTipsBean;
import com.ralnoto.base.model.cart.ShopCartBean;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.CartUtil;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.base.view.check.SmoothCheckBox;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.main.fragment.R;
import com.ralnoto.ui.main.fragment.base.ABLEBaseFragment;
import com.ralnoto.ui.main.fragment.bean.ShopCartItemUpdateBean;
import com.ralnoto.ui.main.fragment.bean.ShopCouponSetBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base fragment for the cart screen; subclasses supply navigation to the shop, to checkout with a
 * total string and the loaded cart, and to a product detail page by its EshopProductId. It is its
 * own click listener for the header, bottom and every row button, and its own refresh delegate.
 */
public abstract class ABLECartFragment extends ABLEBaseFragment
        implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Log tag used for every debug line written by this fragment.
     */
    private static final String TAG = "ABLECartFragment";
    /**
     * View fields below are bound once per view by initView and are read by callbacks that may
     * arrive later on the same view.
     */
    RelativeLayout cartFragmentRootView;
    RelativeLayout cartHeadLayout;
    TextView cartFragmentHeadTitle;
    Button cartFragmentHeadBtnRight;
    ListView shopcartListview;
    BGARefreshLayout bga;
    TextView totalPrice;
    Button totalBtnNext;
    RelativeLayout totalLayout;
    TextView cartNoneTv;
    Button gotoShop;
    LinearLayout cartNone;
    ProgressBar progressBar;
    LinearLayout couponLayout;

    //是否是点击编辑，true:点击过编辑，展示√-
    private boolean isItemChange = false;
    /**
     * Member id read from CartUtil; an empty value is treated as signed out and shows the
     * empty-cart state instead of loading.
     */
    private String mId;
    /**
     * Cart from the last page-1 response, with later pages appended to its item list; the adapter
     * holds this same object, so field changes made here show after notifyDataSetChanged.
     */
    private ShopCartBean cartBean;
    /**
     * Prefix for the per-row Volley tag; the row position is appended, e.g. "UpdateShopCart3" for
     * row 3.
     */
    public static final String REQUEST_TAG_FOR_UPDATE_SHOPCART = "UpdateShopCart";
    /**
     * Last reply to a select-all or single-item check request, read again by the delayed rollback
     * runnables.
     */
    private ShopCartItemUpdateBean itemBean;
    /**
     * Page counters: reset to 1 and 10 on pull-down, pageIndex advanced by one on each pull-up.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * True once the refresh layout has its delegate and texts for the current view; cleared in
     * onDestroyView so a recreated view is set up again.
     */
    private boolean bgaIsInit = false;
    /**
     * Latest coupon response; its productTotalPrice is the total shown at the bottom and the value
     * passed to checkout.
     */
    private ShopCouponSetBean scsBean;
    /**
     * Time the last load-more request began, used with spaceTime to keep the loading footer
     * visible for at least 2000 ms.
     */
    private long lastClickTime;
    private long spaceTime;
    TextView loadMoreTv;
    LinearLayout loadingMoreLayout;//加载更多

    /**
     * Created on the first non-empty cart response for each view and reused afterwards, so most code that
     * touches it assumes a cart was loaded first.
     */
    private MyListViewAdapter adapter;
    /**
     * Select-all box in the bottom bar; its listener sends checkall requests, so code that only
     * mirrors server state uses setCheckedNoListener.
     */
    TextView totalSelectTv;
    SmoothCheckBox totalSelectAllCheckbox;

    //去去逛逛
    protected abstract void startToShop();

    //去结算界面
    protected abstract void startToShipping(String productTotalPrice, ShopCartBean cartBean);

    //去商品详情
    protected abstract void startToProductDetail(String esProductId);

    /**
     * Inflates the layout, themes the header and buttons, sets localized texts, then either shows
     * the empty state (no member id) or starts a refresh. The refresh goes to
     * onBGARefreshLayoutBeginRefreshing and from there to getShopCartData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before any other step here, because the theme, language and visibility
        // calls below all use the bound fields.
        View cartView = inflater.inflate(R.layout.able_fragment_cart, container, false);
        initView(cartView);
        // The same theme color string from LOGutils is parsed for each colored view;
        // Color.parseColor throws on a string it cannot parse.
        cartFragmentRootView.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        cartHeadLayout.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        gotoShop.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        totalBtnNext.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        cartFragmentHeadBtnRight.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        setLang();
        // Read before the branch below, which decides between the empty state and a network load.
        mId = CartUtil.getmId(getContext());
        cartFragmentHeadTitle.setText(AppConstants.appStrMap.get("cart"));
        //初始化显示listview的布局,判断是否登录
        if (TextUtils.isEmpty(mId)) {
            // Signed out: no request is made and only the empty-cart panel is shown.
            cartNone.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.GONE);
        } else {
            // The bottom bar stays hidden until a load reply shows it through isNoneCart.
            totalLayout.setVisibility(View.GONE);
            // Begins a refresh right away, which issues the page-1 request.
            initBGARefreshLayout(bga);
        }

        // User taps on the select-all box go to updateBottom, which sends the checkall request and
        // marks every loaded row.
        totalSelectAllCheckbox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                updateBottom(checkBox, isChecked);
            }
        });

        // 在要注册的界面 添加如下注册代码
        EventBus.getDefault().register(this);
        // The EventBus registration above is paired with the unregister in onDestroyView; the
        // handlers at the end of the class depend on it.
        return cartView;
    }

    /**
     * Binds every view field from the cart layout and sets this fragment as the click listener for
     * the header button, the next/delete button and the go-shopping button.
     */
    private void initView(View cartView) {
        couponLayout = cartView.findViewById(R.id.coupon_layout);
        cartFragmentHeadTitle = cartView.findViewById(R.id.cart_fragment_head_title);
        cartFragmentHeadBtnRight = cartView.findViewById(R.id.cart_fragment_head_btn_right);
        cartFragmentHeadBtnRight.setOnClickListener(ABLECartFragment.this);
        cartHeadLayout = cartView.findViewById(R.id.cart_head_layout);
        shopcartListview = cartView.findViewById(R.id.shopcart_listview);
        bga = cartView.findViewById(R.id.bga);
        totalPrice = cartView.findViewById(R.id.total_price);
        totalBtnNext = cartView.findViewById(R.id.total_btn_next);
        totalBtnNext.setOnClickListener(ABLECartFragment.this);
        totalLayout = cartView.findViewById(R.id.total_layout);
        cartNoneTv = cartView.findViewById(R.id.cart_none_tv);
        gotoShop = cartView.findViewById(R.id.goto_shop);
        gotoShop.setOnClickListener(ABLECartFragment.this);
        cartNone = cartView.findViewById(R.id.cart_none);
        progressBar = cartView.findViewById(R.id.progressBar);
        loadMoreTv = cartView.findViewById(R.id.load_more_tv);
        loadingMoreLayout = cartView.findViewById(R.id.loading_more_layout);
        cartFragmentRootView = cartView.findViewById(R.id.cart_fragment_root_view);
        totalSelectAllCheckbox = cartView.findViewById(R.id.total_select_all_checkbox);
        totalSelectTv = cartView.findViewById(R.id.total_select_tv);
    }

    /*获取优惠套餐*/
    private void getCouponSet() {
        // Same common parameters as the other cart requests: site, key, language, currency and
        // member id.
        Map<String, String> map = new HashMap<>();
        map.put("SiteId", "YOUR_SITE_ID");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(getActivity()));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(getActivity()));
        map.put("memberId", ABLEStaticUtils.getMemberId(getActivity()));
        // The success callback rewrites the bottom total and the offer marks on each cart row; a
        // failed request leaves both unchanged.
        RequestDataTool.getInstance(getContext()).requestDataUseGet
                ("https://api.store.example/store/api/shopcart/GetPackPrice",
                        map, new RequestDataTool.SuccessfulRequestData() {
                    @Override
                    public void xxJson(String jsonstr) {
                        // A reply that arrives after the view was destroyed finds no adapter.
                        if (adapter == null) {
                            return;
                        }
                        // scsBean is cleared first, so a reply that cannot be parsed leaves it
                        // null and skips the update below instead of reusing the last response.
                        Gson gson = new Gson();
                        scsBean = null;
                        try {
                            JSONObject jO = new JSONObject(jsonstr);
                            ABLELogUtils.i(TAG, "优惠组合" + jO.toString());
                            scsBean = gson.fromJson(jsonstr, ShopCouponSetBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (scsBean != null && scsBean.data != null) {
                            // Starts at 1 so a total that does not parse as a number still takes
                            // the display branch; only a parsed value of zero or less empties the
                            // text.
                            double push = 1;
                            try {
                                push = Double.parseDouble(scsBean.data.productTotalPrice);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Example: productTotalPrice "0" clears the total; "25.50" shows the
                            // localized "total" label followed by 25.50 in red.
                            if (push <= 0) {
                                totalPrice.setText("");
                            } else {
                                totalPrice.setText(Html.fromHtml(AppConstants.appStrMap.get("total") + "：<font color='#EE0000'> "
                                        + scsBean.data.productTotalPrice + "</font>"));
                            }
                            // Offer marks are cleared so rows no longer in an offer stop showing one.
                            if (cartBean != null && cartBean.data != null && cartBean.data.items != null) {
                                for (int k = 0; k < cartBean.data.items.size(); k++) {
                                    cartBean.data.items.get(k).isCoupon = false;
                                }
                            }
                            // Offer entries go to showCouponUI; with none, the banner area is
                            // hidden and the rows are redrawn so the marks cleared above
                            // disappear.
                            if (scsBean.data.Lst_packinfo != null && scsBean.data.Lst_packinfo.size() > 0) {
                                showCouponUI();
                            } else {
                                couponLayout.setVisibility(View.GONE);
                                adapter.setCartBean(cartBean);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                }, new RequestDataTool.FailRequestData() {
                    @Override
                    public void failUrl(String jsonstr) {
                    }
                });
    }

    /**
     * 展示优惠的内容（请求优惠数据不为空的时预览）
     */
    private void showCouponUI() {

        // The banner area is cleared and hidden on each call; it is shown again only if an entry
        // with a TypeId other than "1" is met.
        couponLayout.removeAllViews();
        couponLayout.setVisibility(View.GONE);
        // Each entry either marks matching cart rows (TypeId "1") or adds one banner above the
        // list (any other TypeId). Both branches dereference TypeId and InfoType, and the row
        // branch also needs cartBean with items.
        for (int i = 0; i < scsBean.data.Lst_packinfo.size(); i++) {
            //TypeId =1,购物车列表展示（该商品是否享受优惠）
            if (scsBean.data.Lst_packinfo.get(i).TypeId.equals("1")) {
                //InfoType=1 没有享受优惠，展示提示信息
                if (scsBean.data.Lst_packinfo.get(i).InfoType.equals("1")) {
                    // Rows are matched by comparing the entry's PosProductId with each row's
                    // POSChildProductId; every row that matches gets a hint-only mark (hasCoupon
                    // false) with the text and the numbers used later by getView.
                    for (int k = 0; k < cartBean.data.items.size(); k++) {
                        if (TextUtils.equals(scsBean.data.Lst_packinfo.get(i).PosProductId, cartBean.data.items.get(k).POSChildProductId)) {
                            cartBean.data.items.get(k).isCoupon = true;
                            cartBean.data.items.get(k).hasCoupon = false;
                            cartBean.data.items.get(k).Information = scsBean.data.Lst_packinfo.get(i).Information;
                            cartBean.data.items.get(k).LackQuantity = scsBean.data.Lst_packinfo.get(i).LackQuantity;
                            cartBean.data.items.get(k).DecreaseNumber = scsBean.data.Lst_packinfo.get(i).DecreaseNumber;
                        }
                    }
                } else {
                    // Any InfoType other than "1" marks matching rows as receiving the offer and
                    // copies the offer's name and saving for the row to show.
                    for (int k = 0; k < cartBean.data.items.size(); k++) {
                        if (TextUtils.equals(scsBean.data.Lst_packinfo.get(i).PosProductId, cartBean.data.items.get(k).POSChildProductId)) {
                            cartBean.data.items.get(k).isCoupon = true;
                            cartBean.data.items.get(k).hasCoupon = true;
                            //hasCoupon=true 的时候优惠名称
                            cartBean.data.items.get(k).PackageName = scsBean.data.Lst_packinfo.get(i).PackageName;
                            //hasCoupon=true 的时候优惠金额
                            cartBean.data.items.get(k).SavingMoney = scsBean.data.Lst_packinfo.get(i).SavingMoney;
                        }
                    }
                }
                // Redraws the list after each TypeId "1" entry, so rows marked by earlier entries
                // are shown as the loop goes on.
                adapter.setCartBean(cartBean);
                adapter.notifyDataSetChanged();
            } else {//TypeId 不为1，在购物车顶部展示优惠信息
                // Banners are stacked in the order the entries arrive, one inflated view per
                // entry.
                couponLayout.setVisibility(View.VISIBLE);
                LinearLayout coupon_root = (LinearLayout) View.inflate(getContext(), R.layout.view_cart_coupon_show_item, null);
                final TextView coupon_tv = coupon_root.findViewById(R.id.coupon_tv);
                final TextView coupon_save_money = coupon_root.findViewById(R.id.coupon_save_money);
                couponLayout.addView(coupon_root);

                //InfoType=1 展示提示信息，不展示优惠金额
                if (scsBean.data.Lst_packinfo.get(i).InfoType.equals("1")) {
                    // Hint banners hide the saving text. The placeholders differ from the row
                    // hint: {X} becomes LackPrice and {Y} becomes DecreaseNumber, each wrapped in
                    // red font tags.
                    coupon_root.setBackgroundColor(getResources().getColor(R.color.sandybrown));
                    coupon_save_money.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(scsBean.data.Lst_packinfo.get(i).Information)) {
                        String info = scsBean.data.Lst_packinfo.get(i).Information;
                        // Example: Information "Spend {X} more to save {Y}" with LackPrice 10 and
                        // DecreaseNumber 5 becomes "Spend 10 more to save 5" with both numbers in
                        // red.
                        String thenParseInt = info.replace("{X}", "<font color='#EE0000'>" + (scsBean.data.Lst_packinfo.get(i).LackPrice) + "</font>")
                                .replace("{Y}", "<font color='#EE0000'>" + scsBean.data.Lst_packinfo.get(i).DecreaseNumber + "</font>");
                        coupon_tv.setText(Html.fromHtml(thenParseInt));
                    }
                } else { //其他情况展示优惠名称和优惠金额
                    // Offer banners show the package name with its saving amount beside it.
                    coupon_root.setBackgroundColor(getResources().getColor(R.color.salmon));
                    coupon_save_money.setVisibility(View.VISIBLE);
                    coupon_tv.setText(scsBean.data.Lst_packinfo.get(i).PackageName);
                    coupon_save_money.setText(scsBean.data.Lst_packinfo.get(i).SavingMoney);
                }
            }
        }
    }


    /**
     * Drops the adapter and the refresh set-up flag so a recreated view builds both again, and
     * stops EventBus delivery to this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bgaIsInit = false;
        adapter = null;
        // 在注销的界面 销毁注册代码
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化刷新视图
     */
    private void initBGARefreshLayout(BGARefreshLayout bga) {
        // The delegate and the pull texts are set only once per view; later calls only restart the refresh.
        if (!bgaIsInit) {
            // The fragment handles both pull-down (page 1) and pull-up (next page) callbacks.
            bga.setDelegate(ABLECartFragment.this);
            BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
            refreshViewHolder.setPullDownRefreshText(AppConstants.appStrMap.get("PullDownToRefresh"));
            refreshViewHolder.setReleaseRefreshText(AppConstants.appStrMap.get("RefreshRelease"));
            refreshViewHolder.setRefreshingText(AppConstants.appStrMap.get("Refreshing"));
            bga.setRefreshViewHolder(refreshViewHolder);
            bgaIsInit = true;
        }
        // Runs on each call, so login, refresh, currency and language events all reload the cart
        // through onBGARefreshLayoutBeginRefreshing.
        bga.beginRefreshing();
    }

    /**
     * Pull-down handler: reloads page 1 and hides the offer banners until the coupon reply
     * rebuilds them.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        couponLayout.setVisibility(View.GONE);
        pageIndex = 1;
        pageSize = 10;
        getShopCartData(pageIndex, pageSize);
    }

    /**
     * Pull-up handler: returns true when a next page exists and was requested, false to end
     * loading at once.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page number is advanced before the check. Example: with totalPages 3 after page 2,
        // pageIndex becomes 3 and page 3 is requested; after page 3 it becomes 4 and loading ends.
        pageIndex += 1;
        pageSize = 10;
        if (cartBean != null && cartBean.data != null && cartBean.data.totalPages >= pageIndex) {
            //点击加载时间
            lastClickTime = System.currentTimeMillis();
            loadingMoreLayout.setVisibility(View.VISIBLE);
            getShopCartDataMore(pageIndex, pageSize);
            return true;
        } else {
            // No next page, or no cart loaded: the footer loading state is closed right away.
            try {
                bga.endLoadingMore();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 获取购物车分页加载数据
     */
    private void getShopCartDataMore(int pageIndex, int pageSize) {
        // Same query as the page-1 load, with the requested page number and size.
        Map<String, String> map = new HashMap<>();
        map.put("SiteId", "YOUR_SITE_ID");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(getActivity()));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(getActivity()));
        map.put("memberId", ABLEStaticUtils.getMemberId(getActivity()));
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        RequestDataTool.getInstance(getActivity()).requestDataUseGet
                ("https://api.store.example/store/api/shopcart/GetPagedList", map, new RequestDataTool.SuccessfulRequestData() {
                    @Override
                    public void xxJson(String jsonstr) {
                        // The footer is hidden through loadingMoreLayoutGone, so it stays visible
                        // for at least 2000 ms from the pull-up.
                        loadingMoreLayoutGone();
                        try {
                            bga.endLoadingMore();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        // A local bean is used here so that a bad page reply cannot replace the
                        // cart that is already loaded.
                        ShopCartBean cb = null;
                        try {
                            cb = gson.fromJson(jsonstr, ShopCartBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Same acceptance test as the page-1 load: a non-empty item list whose
                        // first item has an EshopProductId; other replies add nothing.
                        if (cb != null && cb.data != null && cb.data.items != null
                                && cb.data.items.size() > 0 && !TextUtils.isEmpty(cb.data.items.get(0).EshopProductId)
                                ) {
                            // New rows are appended to the existing cartBean; this assumes a
                            // page-1 cart was loaded, since cartBean is dereferenced without a
                            // check.
                            cartBean.data.items.addAll(cb.data.items);
                            if (adapter == null) {
                                adapter = new MyListViewAdapter(getContext(), cartBean);
                                shopcartListview.setAdapter(adapter);
                            } else {
                                adapter.setCartBean(cartBean);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                }, new RequestDataTool.FailRequestData() {
                    @Override
                    public void failUrl(String jsonstr) {
                        // The parameter pageIndex shadows the field; the field is stepped back
                        // only when no later pull-up has changed it. Example: page 3 fails while
                        // the field is 3, so it becomes 2 and the next pull-up asks for page 3
                        // again.
                        loadingMoreLayout.setVisibility(View.GONE);
                        // The failed page is requested again on the next pull-up.
                        if (ABLECartFragment.this.pageIndex == pageIndex) {
                            ABLECartFragment.this.pageIndex--;
                        }
                        try {
                            bga.endLoadingMore();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("NetworkError"));
                    }
                });
    }


    /**
     * Hides the load-more footer at once if 2000 ms have passed since lastClickTime, otherwise
     * after the rest of that time.
     */
    private void loadingMoreLayoutGone() {
        // Example: a reply 500 ms after the pull-up gives spaceTime 500, so a worker thread sleeps
        // 1500 ms before hiding.
        long l = System.currentTimeMillis();
        spaceTime = l - lastClickTime;
        //加载提示至少显示2秒
        if (spaceTime > 2000) {
            // Already shown for more than 2000 ms, so hidden on the calling thread.
            loadingMoreLayout.setVisibility(View.GONE);
        } else {
            // The sleep runs on a new thread so the UI thread is not blocked; the hide is posted
            // back to the view's thread.
            new Thread() {
                public void run() {
                    //休眠到满2秒再隐藏
                    SystemClock.sleep(2000 - spaceTime);
                    // View changes must happen on the UI thread, so the hide is posted through the
                    // footer view.
                    loadingMoreLayout.post(new Runnable() {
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
     * 获取购物车列表数据
     */
    private void getShopCartData(int pageIndex, int pageSize) {
        // Page-1 request; its reply replaces the whole cart.
        Map<String, String> map = new HashMap<>();
        map.put("SiteId", "YOUR_SITE_ID");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(getActivity()));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(getActivity()));
        map.put("memberId", ABLEStaticUtils.getMemberId(getActivity()));
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        // Both callbacks end the pull-down refresh state before doing anything else, so the
        // spinner stops even when parsing fails.
        RequestDataTool.getInstance(getContext()).requestDataUseGet
                ("https://api.store.example/store/api/shopcart/GetPagedList", map, new RequestDataTool.SuccessfulRequestData() {
                    @Override
                    public void xxJson(String jsonstr) {
                        // endRefreshing is wrapped because the reply may arrive when the layout
                        // can no longer take the call.
                        try {
                            bga.endRefreshing();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONObject json_body = new JSONObject(jsonstr);
                            ABLELogUtils.setTag(TAG, "查看购物车" + json_body.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        // Cleared first, so a reply that does not parse leaves no cart instead of
                        // the previous one, and the empty state is shown below.
                        cartBean = null;
                        try {
                            cartBean = gson.fromJson(jsonstr, ShopCartBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A reply counts as a cart only when it has at least one item and the
                        // first item has an EshopProductId; anything else shows the empty state.
                        if (cartBean != null && cartBean.data != null && cartBean.data.items != null
                                && cartBean.data.items.size() > 0 && !TextUtils.isEmpty(cartBean.data.items.get(0).EshopProductId)
                                ) {
                            // CartUtil sets the bottom button's selected-count text for the
                            // current mode before the list is bound.
                            CartUtil.selectCount(isItemChange, cartBean, totalBtnNext);
                            setDataUI();
                        } else {
                            // Reached for an empty cart or an unparseable reply; cartBean is null
                            // or empty here, so the empty panel is shown.
                            isNoneCart(cartBean);
                        }
                    }

                }, new RequestDataTool.FailRequestData() {
                    @Override
                    public void failUrl(String jsonstr) {
                        // On a network failure the current cartBean is kept; isNoneCart then shows
                        // the old list if one was loaded, otherwise the empty panel.
                        try {
                            bga.endRefreshing();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("NetworkError"));
                        isNoneCart(cartBean);
                    }
                });
    }


    /**
     * Binds a freshly loaded page-1 cart: leaves edit mode, fills or reuses the adapter, mirrors
     * the server's select-all flag, then requests coupon totals.
     */
    private void setDataUI() {
        // A reload always comes back in normal mode, so the header is reset to the edit label to
        // match.
        isItemChange = false;
        cartFragmentHeadBtnRight.setText(AppConstants.appStrMap.get("EditAll"));
        // The adapter is created once per view and only pointed at the new bean afterwards, which
        // keeps the list scroll state across reloads.
        if (adapter == null) {
            adapter = new MyListViewAdapter(getContext(), cartBean);
            shopcartListview.setAdapter(adapter);
        } else {
            adapter.setCartBean(cartBean);
            adapter.notifyDataSetChanged();
        }

        //全选
        if (cartBean.data.isAllCheck == 1) {
            totalSelectAllCheckbox.setCheckedNoListener(true);
            ABLELogUtils.i(TAG, "全选是的");
        } else {
            totalSelectAllCheckbox.setCheckedNoListener(false);
            ABLELogUtils.i(TAG, "全选nono");
        }

        // The coupon request sent next fills this total text when its reply arrives.
        totalPrice.setVisibility(View.VISIBLE);
        shopcartListview.setVisibility(View.VISIBLE);

        //获取优惠购物
        getCouponSet();
        // Shows the bottom bar and list now that cartBean holds items.
        isNoneCart(cartBean);

    }

    /**
     * Single click handler for the header, bottom and every row button. Row buttons find their row
     * through tags set in getView: the position on the normal layout, product description and
     * delete views, and the ViewHolder on the edit and quantity buttons.
     */
    @Override
    public void onClick(View v) {
        // Row views share this handler, so the view id alone chooses the action.
        int id = v.getId();
        // Header button switches every loaded row between normal mode and edit mode.
        if (id == R.id.cart_fragment_head_btn_right) {
            // With no cart loaded, the tap does nothing.
            if (cartBean != null && cartBean.data != null && cartBean.data.items != null) {
                //修改数据
                isItemChange = !isItemChange;
                // Each row's isChangeing follows the header mode, so getView shows the quantity
                // editor on all rows or on none.
                for (int i = 0; i < cartBean.data.items.size(); i++) {
                    cartBean.data.items.get(i).isChangeing = isItemChange;
                }
                // Edit mode hides the total and turns the bottom button into delete; leaving it
                // restores settlement.
                if (adapter != null) {
                    adapter.setCartBean(cartBean);
                    adapter.notifyDataSetChanged();
                }
                //修改UI
                if (isItemChange) {
                    cartFragmentHeadBtnRight.setText(AppConstants.appStrMap.get("carryOut"));
                    totalPrice.setVisibility(View.GONE);
                    totalBtnNext.setText(AppConstants.appStrMap.get("delete"));
                } else {
                    totalPrice.setVisibility(View.VISIBLE);
                    totalBtnNext.setText(AppConstants.appStrMap.get("Settlement"));
                    cartFragmentHeadBtnRight.setText(AppConstants.appStrMap.get("EditAll"));

                }
            }

        } else if (id == R.id.goto_shop) {
            startToShop();

        } else if (id == R.id.product_desc_layout) {
            // The product layout's tag holds the row position set in getView.
            if (cartBean != null) {
                // Position comes from the tag set in getView; the row's EshopProductId is passed
                // on to the subclass.
                int positionEsProductId = (int) v.getTag();
                startToProductDetail(cartBean.data.items.get(positionEsProductId).EshopProductId);
            }

        } else if (id == R.id.total_btn_next) {//底部，删除和结算
            // The label may carry a count suffix such as "(3)" added by CartUtil or the update
            // replies, so the text is tested with contains rather than equals.
            if (totalBtnNext.getText().toString().contains(AppConstants.appStrMap.get("Settlement"))) {
                shopCheck();
            } else {
                // In delete mode, one delete request is sent per checked row. Each successful
                // reply reloads the cart, so with three rows checked three requests go out and up
                // to three reloads follow.
                for (int i = 0; i < cartBean.data.items.size(); i++) {
                    //单选
                    if (cartBean.data.items.get(i).IsChecked == 1) {
                        isItemChange = false;
                        cartFragmentHeadBtnRight.setText(AppConstants.appStrMap.get("EditAll"));
                        shopCartDelete(i);
                    }
                }
            }

        } else if (id == R.id.item_cart_listview_change) {//单个，编辑和完成
            // Per-row edit toggle. It switches the two layouts directly on the row's views; the
            // adapter is redrawn only when the row leaves edit mode.
            final TextView tv_change = (TextView) v;
            final ViewHolder vh_change = (ViewHolder) v.getTag();
            //获取对应的position
            int position = (Integer) vh_change.itemCartListviewNormalLayout.getTag();
            // Normal layout visible means the row is entering edit mode; isChangeing is stored so
            // the state survives when the row view is recycled.
            if (vh_change.itemCartListviewNormalLayout.getVisibility() == View.VISIBLE) {
                vh_change.itemCartListviewNormalLayout.setVisibility(View.GONE);
                vh_change.itemCartListviewDisLayout.setVisibility(View.VISIBLE);
                tv_change.setText(AppConstants.appStrMap.get("carryOut"));
                // Entering edit mode changes only this row's views and data, with no redraw of the
                // list.
                cartBean.data.items.get(position).isChangeing = true;
            } else {
                vh_change.itemCartListviewNormalLayout.setVisibility(View.VISIBLE);
                vh_change.itemCartListviewDisLayout.setVisibility(View.GONE);
                tv_change.setText(AppConstants.appStrMap.get("edit"));
                cartBean.data.items.get(position).isChangeing = false;
                // Leaving edit mode redraws the list so the row shows the quantity kept in
                // cartBean.
                adapter.setCartBean(cartBean);
                adapter.notifyDataSetChanged();
            }

        } else if (id == R.id.item_cart_dis_num_btn_minus) {
            // Quantity is read from the editor's text rather than from cartBean, so several taps
            // before a reply keep counting from the shown value.
            ViewHolder vh_minus = (ViewHolder) v.getTag();
            String eNumstr = vh_minus.itemCartDisNumTv.getText().toString();
            // Integer.parseInt throws if the text is not a plain integer; getView always writes
            // Quantity here.
            int eNum = Integer.parseInt("" + eNumstr);
            // The minus button stops at 1; at quantity 1 a tap does nothing.
            if (eNum > 1) {
                vh_minus.itemCartDisNumTv.setText((eNum - 1) + "");
                ABLELogUtils.i(TAG, "当前的eNum" + eNum);
                ABLELogUtils.i(TAG, "要填的eNum" + (eNum - 1));
                // Going from 2 to 1 switches the minus button to its other image and background;
                // any higher value keeps the normal ones.
                if (eNum == 2) {
                    vh_minus.itemCartDisNumBtnMinus.setImageResource(R.drawable.detail_sku_sn_minus_press);
                    vh_minus.itemCartDisNumBtnMinus.setBackgroundResource(R.drawable.detail_sku_sn_btn_normal);
                } else {
                    vh_minus.itemCartDisNumBtnMinus.setImageResource(R.drawable.detail_sku_sn_minus_normal);
                    vh_minus.itemCartDisNumBtnMinus.setBackgroundResource(R.drawable.btn_style_sku_sn);
                }
                // Row position comes from the normal layout's tag. The shown number changes now,
                // while cartBean.Quantity changes only after the server accepts.
                UpdateShopCart((Integer) vh_minus.itemCartListviewNormalLayout.getTag(), eNum - 1);
            }

        } else if (id == R.id.item_cart_dis_num_btn_plus) {
            // Plus has no upper bound here; the new number is shown at once and then sent.
            ViewHolder vh_plus = (ViewHolder) v.getTag();
            String eNumstr_plus = vh_plus.itemCartDisNumTv.getText().toString();
            int num_plus = Integer.parseInt("" + eNumstr_plus);
            // The editor text is updated before the request, so fast taps build on each other,
            // e.g. 1 then 2 then 3.
            vh_plus.itemCartDisNumTv.setText((num_plus + 1) + "");
            // Leaving quantity 1 puts back the minus button's normal image and background.
            if (num_plus == 1) {
                vh_plus.itemCartDisNumBtnMinus.setImageResource(R.drawable.detail_sku_sn_minus_normal);
                vh_plus.itemCartDisNumBtnMinus.setBackgroundResource(R.drawable.btn_style_sku_sn);
            }
            // Each tap cancels any still-pending update for the same row in UpdateShopCart, so
            // only the latest count for that row stays in flight.
            UpdateShopCart((Integer) vh_plus.itemCartListviewNormalLayout.getTag(), num_plus + 1);

        } else if (id == R.id.item_cart_listview_delete) {
            // The delete tag holds the row position from getView.
            int positionDelete = (int) v.getTag();
            shopCartDelete(positionDelete);
        }
    }

    /**
     * 结算
     */
    private void shopCheck() {
        // Collects the checked rows into a JSON array of ProductName, posChildProductId and
        // quantity, then asks the server to check them before moving to checkout.
        JSONArray jsonArray = new JSONArray();
        // isNone turns true at the first checked row and stays true, so after the loop it means at
        // least one row is checked.
        boolean isNone = false;
        // Expects a loaded cartBean with items; the loop dereferences it without checks.
        for (int i = 0; i < cartBean.data.items.size(); i++) {
            if (isNone || cartBean.data.items.get(i).IsChecked == 1) {
                isNone = true;
            } else {
                isNone = false;
            }
            //选中的数量
            if (cartBean.data.items.get(i).IsChecked == 1) {
                // A row whose fields fail to go into JSON is left out of the array, and the loop
                // goes on.
                try {
                    JSONObject json_item = new JSONObject();
                    json_item.put("ProductName", cartBean.data.items.get(i).ProductName);
                    json_item.put("posChildProductId", cartBean.data.items.get(i).POSChildProductId);
                    json_item.put("quantity", cartBean.data.items.get(i).Quantity);
                    jsonArray.put(json_item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With nothing checked, no request is sent and the select-products toast is shown.
        if (isNone) {
            // The progress dialog is dismissed in both the success and the failure callback.
            DiaLogUtils.showProgress(getActivity(), true);
            //有选中，跳转结算
            Map<String, String> map = new HashMap<>();
            map.put("siteId", "YOUR_SITE_ID");
            map.put("key", "");
            map.put("langflag", ABLEStaticUtils.getLanguage(getContext()));
            map.put("currencyflag", ABLEStaticUtils.getCurrency(getContext()));
            map.put("memberId", mId);
            map.put("cartListStr", jsonArray.toString());
            // cartListStr carries the JSON array as one string form field in the POST body.
            RequestDataTool.getInstance(getContext()).requestDataUsePOST
                    ("https://api.store.example/store/api/shopcart/check", map, new RequestDataTool.SuccessfulRequestData() {
                        @Override
                        public void xxJson(String jsonstr) {
                            DiaLogUtils.dismissProgress();
                            ABLELogUtils.setTag(TAG, "結算返回：" + jsonstr);
                            try {
                                JSONObject json_body = new JSONObject(jsonstr);
                                // Status "100" proceeds to checkout; any other status shows the
                                // first entry's Msg from the data array in a dialog.
                                String status = json_body.optString("status");
                                JSONArray json_array = json_body.optJSONArray("data");
                                // Checkout also needs a loaded coupon reply, because the total it
                                // passes comes from scsBean; without one a network-error toast is
                                // shown.
                                if (status.equals("100")) {
                                    //100，跳转下单界面
                                    if (scsBean != null && scsBean.data != null) {
                                        startToShipping(scsBean.data.productTotalPrice, cartBean);
                                    } else {
                                        ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("NetworkError"));
                                    }
                                } else {
                                    // Needs a non-empty data array; otherwise the exception is
                                    // caught below and no dialog appears.
                                    String Msg = json_array.getJSONObject(0).getString("Msg");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog_Styles);
                                    builder.setTitle(AppConstants.appStrMap.get("prompt"));
                                    builder.setMessage(Msg);
                                    builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    // The confirm button only closes the dialog; nothing else
                                    // happens on it.
                                    AlertDialog dialog = builder.create();
                                    //设置点击用户与否是否可以让用点击旁边区域取消来取消AlertDialog
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, new RequestDataTool.FailRequestData() {
                        @Override
                        public void failUrl(String jsonstr) {
                            // Network failure: the progress dialog is closed and a toast shown;
                            // the cart is left as it was.
                            DiaLogUtils.dismissProgress();
                            ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("NetworkError"));
                        }
                    });

        } else {
            //未选中，请选择商品结算
            ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("selectProductToSettled"));
        }
    }

    //修改已选中的项
    private void updateBottom(final SmoothCheckBox checkBox, boolean isChecked) {
        // Sends the select-all state as "1" or "0", then marks every loaded row to match before
        // any reply arrives.
        String ischeck = "";
        if (isChecked) {
            ischeck = "1";
        } else {
            ischeck = "0";
        }
        // The member id comes from the mId field rather than ABLEStaticUtils, unlike the list and
        // coupon requests.
        Map<String, String> map = new HashMap<>();
        map.put("siteId", "YOUR_SITE_ID");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(getContext()));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(getContext()));
        map.put("memberId", mId);
        map.put("isCheck", ischeck);
        // The request goes out before the local rows are changed, so it is sent even when no cart
        // is loaded.
        RequestDataTool.getInstance(getActivity()).requestDataUsePOST
                ("https://api.store.example/store/api/shopcart/checkall",
                        map, new RequestDataTool.SuccessfulRequestData() {
                    @Override
                    public void xxJson(String jsonstr) {
                        Gson gson = new Gson();
                        itemBean = null;
                        try {
                            JSONObject jO = new JSONObject(jsonstr);
                            ABLELogUtils.i(TAG, "全选返回" + jO.toString());
                            itemBean = gson.fromJson(jsonstr, ShopCartItemUpdateBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A reply that cannot be parsed leaves itemBean null and nothing happens.
                        if (itemBean != null) {
                            // A refusal puts the select-all box back after 1000 ms without firing
                            // its listener and shows the server's msg; the rows' IsChecked values
                            // set below are left as sent.
                            if (!TextUtils.equals("100", itemBean.status)) {
                                // A worker thread waits out the delay, and the change is posted
                                // back through the checkbox to run on the UI thread.
                                new Thread() {
                                    public void run() {
                                        //1秒之后恢复
                                        SystemClock.sleep(1000);
                                        totalSelectAllCheckbox.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                totalSelectAllCheckbox.setCheckedNoListener(!totalSelectAllCheckbox.isChecked());
                                                ABLEToastUtils.showToast(getActivity(), itemBean.msg);
                                            }
                                        });
                                    }
                                }.start();
                            } else {

                                // Accepted: the coupon request refreshes the total, and checkNum
                                // from the reply sets the bottom button count.
                                getCouponSet();
                                if (itemBean.data != null) {
                                    CartUtil.setSelectCount(isItemChange, itemBean.data.checkNum, totalBtnNext);
                                }
                            }
                        }
                    }

                }, new RequestDataTool.FailRequestData() {
                    @Override
                    public void failUrl(String jsonstr) {
                        // Network failure shows a toast at once and flips the box back after 1000
                        // ms.
                        ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("NetworkError"));
                        //1秒之后恢复
                        new Thread() {
                            public void run() {
                                SystemClock.sleep(1000);
                                totalSelectAllCheckbox.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        totalSelectAllCheckbox.setCheckedNoListener(!totalSelectAllCheckbox.isChecked());
                                    }
                                });
                            }
                        }.start();
                    }
                });
        // With no cart loaded, only the request is sent; there are no rows to mark.
        if (cartBean == null || cartBean.data == null || cartBean.data.items == null) {
            return;
        }
        // Sets every row to the new state at once, so the list shows it before the server answers.
        for (int i = 0; i < cartBean.data.items.size(); i++) {
            if (isChecked) {
                cartBean.data.items.get(i).IsChecked = 1;
            } else {
                cartBean.data.items.get(i).IsChecked = 0;
            }
        }
        // The adapter is assumed to exist whenever cartBean has items, since both are set by the
        // same page-1 load.
        adapter.setCartBean(cartBean);
        adapter.notifyDataSetChanged();
    }


    //修改已选中的项
    private void updateItemBottom(final SmoothCheckBox checkBox, final int pos, String pos_id, boolean isChecked) {
        // Toggles one row's check: the row's IsChecked is set at once, the request is sent, then
        // the select-all box is recomputed from all loaded rows.
        String ischeck = "";
        if (isChecked) {
            cartBean.data.items.get(pos).IsChecked = 1;
            ischeck = "1";
        } else {
            cartBean.data.items.get(pos).IsChecked = 0;
            ischeck = "0";
        }
        // The row is named by its POSChildProductId, captured in getView with the position.
        Map<String, String> map = new HashMap<>();
        map.put("siteId", "YOUR_SITE_ID");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(getContext()));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(getContext()));
        map.put("memberId", mId);
        map.put("posChildProductId", pos_id);
        map.put("ischeck", ischeck);
        // Both rollback paths flip the row's box after 1000 ms and copy the result back into that
        // row's IsChecked, so box and data agree again.
        RequestDataTool.getInstance(getActivity()).requestDataUsePOST
                ("https://api.store.example/store/api/shopcart/checkproduct",
                        map, new RequestDataTool.SuccessfulRequestData() {
                    @Override
                    public void xxJson(String jsonstr) {
                        Gson gson = new Gson();
                        // Cleared first so that a reply that does not parse is not taken for the
                        // previous one.
                        itemBean = null;
                        try {
                            JSONObject jO = new JSONObject(jsonstr);
                            ABLELogUtils.i(TAG, "选中单个返回" + jO.toString());
                            itemBean = gson.fromJson(jsonstr, ShopCartItemUpdateBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("NetworkError"));
                        }

                        if (itemBean != null) {
                            // A status other than "100" rolls the box back after 1000 ms and shows
                            // the server's msg.
                            if (!TextUtils.equals("100", itemBean.status)) {
                                new Thread() {
                                    public void run() {
                                        //1秒之后恢复
                                        SystemClock.sleep(1000);
                                        checkBox.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                checkBox.setCheckedNoListener(!checkBox.isChecked());
                                                // IsChecked is taken from the box after the flip, so
                                                // it matches what the row now shows.
                                                cartBean.data.items.get(pos).IsChecked = checkBox.isChecked() ? 1 : 0;
                                                ABLEToastUtils.showToast(getActivity(), itemBean.msg);
                                            }
                                        });
                                    }
                                }.start();
                            } else {
                                // Accepted: totals are refreshed through the coupon request, and
                                // the button count comes from checkNum.
                                getCouponSet();
                                if (itemBean.data != null) {
                                    CartUtil.setSelectCount(isItemChange, itemBean.data.checkNum, totalBtnNext);
                                }
                            }
                        }
                    }

                }, new RequestDataTool.FailRequestData() {
                    @Override
                    public void failUrl(String jsonstr) {
                        //1秒之后恢复
                        new Thread() {
                            public void run() {
                                SystemClock.sleep(1000);
                                // The network-error toast and the rollback both run on the UI
                                // thread after the 1000 ms delay.
                                checkBox.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("NetworkError"));
                                        checkBox.setCheckedNoListener(!checkBox.isChecked());
                                        cartBean.data.items.get(pos).IsChecked = checkBox.isChecked() ? 1 : 0;
                                    }
                                });
                            }
                        }.start();

                    }
                });

        //立即设置选中还是未选中
        boolean childIsChecked = true;
        // childIsChecked stays true only while every row seen so far is checked. Example: checked,
        // checked, unchecked gives false; an empty list gives true.
        for (int i = 0; i < cartBean.data.items.size(); i++) {
            if (childIsChecked && cartBean.data.items.get(i).IsChecked == 1) {
                childIsChecked = true;
            } else {
                childIsChecked = false;
            }
        }
        // Mirrors the result without firing the select-all listener, so no checkall request goes
        // out.
        totalSelectAllCheckbox.setCheckedNoListener(childIsChecked);

    }


    /**
     * 删除购物车产品列表
     */
    private void shopCartDelete(int posDelete) {
        // Deletes one row by its POSChildProductId and reloads the cart once the server accepts.
        Map<String, String> map = new HashMap<>();
        map.put("siteId", "YOUR_SITE_ID");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(getContext()));
        map.put("memberId", mId);
        // The id is read from cartBean when the request is built, before any reply can change the
        // list.
        map.put("POSChildProductIds", "" + cartBean.data.items.get(posDelete).POSChildProductId);
        // Language and member id are sent, but no currency.
        RequestDataTool.getInstance(getContext()).requestDataUsePOST
                ("https://api.store.example/store/api/shopcart/DeleteList", map, new RequestDataTool.SuccessfulRequestData() {
                    @Override
                    public void xxJson(String jsonstr) {
                        try {
                            JSONObject json_body = new JSONObject(jsonstr);
                            ABLELogUtils.i(TAG, "购物车删除" + json_body.toString());
                            // A reply without a data object throws in getJSONObject, and the rest
                            // of the handler, including the tip event, is skipped.
                            String status = json_body.optString("status");
                            JSONObject json_data = json_body.getJSONObject("data");
                            int checkNum = json_data.optInt("checkNum");
                            int isAllCheck = json_data.optInt("isAllCheck");
                            // Only status "100" updates the bar and reloads; other statuses change
                            // nothing on screen.
                            if (TextUtils.equals(status, "100")) {
                                // Button label: with checkNum 2 it reads delete(2) in edit mode
                                // and Settlement(2) otherwise; with 0 the count is left off.
                                if (checkNum > 0) {
                                    if (isItemChange) {
                                        totalBtnNext.setText(AppConstants.appStrMap.get("delete") + "(" + checkNum + ")");
                                    } else {
                                        totalBtnNext.setText(AppConstants.appStrMap.get("Settlement") + "(" + checkNum + ")");
                                    }
                                } else {
                                    if (isItemChange) {
                                        totalBtnNext.setText(AppConstants.appStrMap.get("delete"));
                                    } else {
                                        totalBtnNext.setText(AppConstants.appStrMap.get("Settlement"));
                                    }
                                }
                                //全选
                                totalSelectAllCheckbox.setCheckedNoListener(isAllCheck == 1);
                                // A page-1 refresh rebuilds the list, so the deleted row goes away
                                // and positions are numbered again.
                                bga.beginRefreshing();
                            }
                            //删除提醒
                            EventBus.getDefault().post(new NewsTipEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new RequestDataTool.FailRequestData() {
                    @Override
                    public void failUrl(String jsonstr) {
                        ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("NetworkError"));

                    }
                });
    }

    /**
     * 更新购物车
     *
     * @param pos 第几项
     */
    private void UpdateShopCart(final int pos, final int num) {
        // Cancels any update still pending for this line, so fast taps on one line leave only its
        // latest quantity in flight; other lines' updates go on.
        RequestDataTool.getInstance(getContext()).exitVolleyQueueBuyTag(REQUEST_TAG_FOR_UPDATE_SHOPCART + pos);
        // Sends the new quantity for one row; the tag built from the row position lets the next
        // tap on the same row cancel this request.
        Map<String, String> map = new HashMap<>();
        map.put("siteId", "YOUR_SITE_ID");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(getContext()));
        map.put("memberId", mId);
        // Product ids are read from the row at position pos when the request is built.
        map.put("POSChildProductId", cartBean.data.items.get(pos).POSChildProductId);
        map.put("eshopProductID", cartBean.data.items.get(pos).EshopProductId);
        map.put("quantity", num + "");
        // Tagged request, so the cancel call above can find it by REQUEST_TAG_FOR_UPDATE_SHOPCART
        // plus the position.
        RequestDataTool.getInstance(getContext()).requestDataUsePOSTByTay(REQUEST_TAG_FOR_UPDATE_SHOPCART + pos,
                "https://api.store.example/store/api/shopcart/Update", map, new RequestDataTool.SuccessfulRequestData() {
                    @Override
                    public void xxJson(String jsonstr) {
                        try {
                            JSONObject json_body = new JSONObject(jsonstr);
                            ABLELogUtils.i(TAG, "购物车更新" + json_body.toString());
                            String status = json_body.optString("status");
                            JSONObject json_data = json_body.getJSONObject("data");
                            int checkNum = json_data.optInt("checkNum");
                            int isAllCheck = json_data.optInt("isAllCheck");
                            // Only on status "100" is the new quantity stored in cartBean;
                            // otherwise the editor text may differ from the stored quantity until
                            // the next redraw.
                            if (TextUtils.equals(status, "100")) {
                                // Stored so a redraw shows the accepted quantity.
                                cartBean.data.items.get(pos).Quantity = num;
                                if (checkNum > 0) {
                                    if (isItemChange) {
                                        totalBtnNext.setText(AppConstants.appStrMap.get("delete") + "(" + checkNum + ")");
                                    } else {
                                        totalBtnNext.setText(AppConstants.appStrMap.get("Settlement") + "(" + checkNum + ")");
                                    }
                                } else {
                                    if (isItemChange) {
                                        totalBtnNext.setText(AppConstants.appStrMap.get("delete"));
                                    } else {
                                        totalBtnNext.setText(AppConstants.appStrMap.get("Settlement"));

                                    }
                                }
                                //全选
                                totalSelectAllCheckbox.setCheckedNoListener(isAllCheck == 1);
                                // A changed quantity changes totals and offers, so the coupon
                                // request is sent again, and the tip count is fetched.
                                getCouponSet();
                                // getTips broadcasts the new cart count to other subscribers.
                                getTips();
                                isNoneCart(cartBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new RequestDataTool.FailRequestData() {
                    @Override
                    public void failUrl(String jsonstr) {
                        // On failure only a toast is shown; the editor text keeps the unsent
                        // number.
                        ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("NetworkError"));

                    }
                });

    }

    /**
     * 获取提醒
     */
    private void getTips() {
        // Query parameters are put straight into the URL here, with no encoding step, unlike the
        // map-based requests.
        String Url_tip = "https://api.store.example/store/api/Tips/Get?siteId=YOUR_SITE_ID&langflag="
                + ABLEStaticUtils.getLanguage(getContext())
                + "&key=&currencyflag=" + ABLEStaticUtils.getCurrency(getContext())
                + "&memberId=" + this.mId + "&type=1";
        // Map-free overload of requestDataUseGet taking the full URL.
        RequestDataTool.getInstance(getContext()).requestDataUseGet(Url_tip,
                new RequestDataTool.SuccessfulRequestData() {
                    @Override
                    public void xxJson(String jsonstr) {
                        Gson gson = new Gson();
                        CartTipsBean gtBean = null;
                        try {
                            gtBean = gson.fromJson(jsonstr, CartTipsBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The cart count from the reply is sent out in a NewsTipEvent for other
                        // subscribers; a reply that does not parse sends nothing.
                        if (gtBean != null && gtBean.data != null) {
                            // Posted through the default EventBus instance.
                            EventBus.getDefault().post(new NewsTipEvent(819, gtBean.data.cartNum));
                        }

                    }
                }, new RequestDataTool.FailRequestData() {
                    @Override
                    public void failUrl(String jsonstr) {
                    }
                });
    }


    //判断有无购物车产品，修改布局
    private void isNoneCart(ShopCartBean cartBean) {
        // Three outcomes: a bean with items shows the list and bottom bar; a bean with no items,
        // or no bean or data at all, shows the empty panel.
        if (cartBean != null && cartBean.data != null) {
            // An empty item list counts as an empty cart, the same as a null list.
            if (cartBean.data.items != null && cartBean.data.items.size() > 0) {
                totalLayout.setVisibility(View.VISIBLE);
                shopcartListview.setVisibility(View.VISIBLE);
                cartNone.setVisibility(View.GONE);
            } else {
                cartNone.setVisibility(View.VISIBLE);
                totalLayout.setVisibility(View.GONE);
                shopcartListview.setVisibility(View.GONE);
            }
        } else {
            // No bean or no data, e.g. after a failed or unparseable first load.
            cartNone.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.GONE);
            shopcartListview.setVisibility(View.GONE);
        }
    }




    /**
     * List adapter over the fragment's cart. It reads rows from the same ShopCartBean the fragment
     * changes and sends row actions back to the fragment's handlers.
     */
    public class MyListViewAdapter extends BaseAdapter {
        private Context context;
        /**
         * Points at the fragment's bean, so changes the fragment makes to it show on the next
         * notifyDataSetChanged.
         */
        private ShopCartBean cartBean;

        /**
         * Built only after a load reply with at least one item, so getCount can rely on data and
         * items being present.
         */
        public MyListViewAdapter(Context context, ShopCartBean cartBean) {
            this.context = context;
            this.cartBean = cartBean;
        }

        //修改数据
        public void setCartBean(ShopCartBean cartBean) {
            // Only the reference changes; callers call notifyDataSetChanged after it.
            this.cartBean = null;
            this.cartBean = cartBean;
        }

        /**
         * Row count is the size of the loaded item list, including rows appended by load-more.
         */
        @Override
        public int getCount() {
            // Throws if the bean has no data or items.
            return cartBean.data.items.size();
        }

        @Override
        public ShopCartBean.ShopCartItems getItem(int position) {
            return cartBean.data.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id; rows have no stable ids.
            return position;
        }

        /**
         * Binds one cart row. It joins the sales properties, sets the check state and listener,
         * loads the image, sets tags for the fragment's click handler, and picks the layout and
         * offer text from the row's flags.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // Recycled rows keep their ViewHolder in the root view's tag; new rows inflate the
            // layout and make one.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_shopcart_listview, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            //组合拼接产品详情
            String detail = "";
            // Joins properties as name:value with ";" between. Example: Color/Red and Size/M give
            // "Color:Red;Size:M"; no properties leave it empty.
            if (cartBean.data.items.get(position).SalesPropertys != null
                    && cartBean.data.items.get(position).SalesPropertys.size() > 0) {
                for (int i = 0; i < cartBean.data.items.get(position).SalesPropertys.size(); i++) {
                    if (i == 0) {
                        detail = cartBean.data.items.get(position).SalesPropertys.get(i).PropertyName + ":" + cartBean.data.items.get(position).SalesPropertys.get(i).Value;
                    } else {
                        detail = detail + ";" + cartBean.data.items.get(position).SalesPropertys.get(i).PropertyName + ":" + cartBean.data.items.get(position).SalesPropertys.get(i).Value;
                    }
                }
            }

            // Delete button takes the same theme color as the header.
            vh.itemCartListviewDelete.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));

            //扩大checkbox点击区域
            ABLECartFragment.expandViewTouchDelegate(vh.itemCartListviewCheck, ABLEStaticUtils.dp2px(context, 20), ABLEStaticUtils.dp2px(context, 20), ABLEStaticUtils.dp2px(context, 20), ABLEStaticUtils.dp2px(context, 80));

            //1为选中，0为未选中
            if (cartBean.data.items.get(position).IsChecked == 1) {
                // The saved state is applied with setCheckedNoListener, so binding sends no check
                // request.
                vh.itemCartListviewCheck.setCheckedNoListener(true);
            } else {
                vh.itemCartListviewCheck.setCheckedNoListener(false);
            }
            // Final copies of the position and product id are captured by the listener, so a tap
            // acts on the row this view shows now.
            final int pos = position;
            final String pos_id = cartBean.data.items.get(position).POSChildProductId;
            // A new listener replaces the one from the view's previous row each time the view is
            // bound.
            vh.itemCartListviewCheck.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    ABLELogUtils.i(TAG, "第" + pos + ":这个是监听SmoothCheckBox=" + isChecked);
                    //修改选中状态
                    updateItemBottom(checkBox, pos, pos_id, isChecked);
                }
            });
            // The image URL is the item path with "_400x400.ashx" appended; Glide first shows a
            // 0.1-scale thumbnail and then the full image.
            Glide.with(context).load(cartBean.data.items.get(position).ImgPath + "_400x400.ashx").thumbnail(0.1f).into(vh.itemCartListviewImage);
            vh.itemCartListviewName.setText(cartBean.data.items.get(position).ProductName);
            vh.itemCartListviewProperty.setText(detail);
            vh.itemCartListviewPrice.setText(cartBean.data.items.get(position).PriceStr);
            vh.itemCartListviewNum.setText("x" + cartBean.data.items.get(position).Quantity);

            //初始化布局，给tag和添加监听事件、
            vh.itemCartListviewChange.setText(AppConstants.appStrMap.get("edit"));
            // The edit, minus and plus buttons carry the ViewHolder so onClick can reach the row's
            // other views.
            vh.itemCartListviewChange.setTag(vh);
            vh.itemCartListviewChange.setOnClickListener(ABLECartFragment.this);
            //跳转
            vh.productDescLayout.setTag(position);
            // The normal layout's tag set below holds the position that onClick reads for edit,
            // minus and plus.
            vh.productDescLayout.setOnClickListener(ABLECartFragment.this);
            //完成界面
            vh.itemCartListviewNormalLayout.setTag(position);
            // The editor starts from the stored Quantity on each bind, which drops any number not
            // yet accepted.
            vh.itemCartDisNumTv.setText("" + cartBean.data.items.get(position).Quantity);
            //保存当前数量
            vh.itemCartDisNumTv.setTag(cartBean.data.items.get(position).Quantity);
            // Minus and plus both carry the ViewHolder; onClick reads the number and the position
            // through it.
            vh.itemCartDisNumBtnMinus.setTag(vh);
            vh.itemCartDisNumBtnPlus.setTag(vh);
            vh.itemCartDisNumBtnMinus.setOnClickListener(ABLECartFragment.this);
            vh.itemCartDisNumBtnPlus.setOnClickListener(ABLECartFragment.this);
            // The delete button carries the position alone, read by onClick for a single delete.
            vh.itemCartListviewDelete.setTag(position);
            vh.itemCartListviewDelete.setText(AppConstants.appStrMap.get("delete"));
            vh.itemCartListviewDelete.setOnClickListener(ABLECartFragment.this);

            //页面切换
            if (cartBean.data.items.get(position).isChangeing) {
                // isChangeing picks the editor layout and the "carryOut" label; otherwise the
                // normal layout with the "edit" label.
                vh.itemCartListviewNormalLayout.setVisibility(View.GONE);
                vh.itemCartListviewDisLayout.setVisibility(View.VISIBLE);
                vh.itemCartListviewChange.setText(AppConstants.appStrMap.get("carryOut"));
            } else {
                vh.itemCartListviewNormalLayout.setVisibility(View.VISIBLE);
                vh.itemCartListviewDisLayout.setVisibility(View.GONE);
                vh.itemCartListviewChange.setText(AppConstants.appStrMap.get("edit"));
            }

            //是否有促销
            if (cartBean.data.items.get(position).isCoupon) {
                // isCoupon and hasCoupon come from showCouponUI; a marked row shows either the
                // offer name with its saving or a hint text.
                vh.itemCouponLayout.setVisibility(View.VISIBLE);
                // hasCoupon true shows the package name with the saving amount.
                if (cartBean.data.items.get(position).hasCoupon) {
                    vh.itemCouponSaveMoney.setVisibility(View.VISIBLE);
                    vh.itemCouponTv.setText(cartBean.data.items.get(position).PackageName);
                    vh.itemCouponSaveMoney.setText(cartBean.data.items.get(position).SavingMoney);
                } else {
                    vh.itemCouponSaveMoney.setVisibility(View.GONE);
                    // Hint placeholders: {X} becomes LackQuantity, {Y} the product name and {Z}
                    // DecreaseNumber, each in red. With an empty Information the text view keeps
                    // what it showed before.
                    if (!TextUtils.isEmpty(cartBean.data.items.get(position).Information)) {
                        String info = cartBean.data.items.get(position).Information;
                        // Example: "Add {X} more {Y} to save {Z}" with LackQuantity 1 and
                        // DecreaseNumber 5 becomes "Add 1 more <name> to save 5" with the values
                        // in red.
                        String thenParseInt = info.replace("{X}", "<font color='#EE0000'>" + cartBean.data.items.get(position).LackQuantity + "</font>")
                                .replace("{Y}", "<font color='#EE0000'>" + cartBean.data.items.get(position).ProductName + "</font>")
                                .replace("{Z}", "<font color='#EE0000'>" + cartBean.data.items.get(position).DecreaseNumber + "</font>");
                        vh.itemCouponTv.setText(Html.fromHtml(thenParseInt));
                    }
                }
            } else {
                // Rows with no mark hide the offer area, including rows cleared by getCouponSet.
                vh.itemCouponLayout.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Holds the views of one inflated cart row so getView looks each up only once per row view.
     */
    static class ViewHolder {
        RelativeLayout productDescLayout;
        SmoothCheckBox itemCartListviewCheck;
        TextView itemCartListviewChange;
        ImageView itemCartListviewImage;
        TextView itemCartListviewName;
        TextView itemCartListviewProperty;
        TextView itemCartListviewPrice;
        TextView itemCartListviewNum;
        RelativeLayout itemCartListviewNormalLayout;
        TextView itemCartListviewDelete;
        ImageButton itemCartDisNumBtnMinus;
        TextView itemCartDisNumTv;
        ImageButton itemCartDisNumBtnPlus;
        RelativeLayout itemCartListviewDisLayout;
        LinearLayout itemCouponLayout;
        TextView itemCouponTv;
        TextView itemCouponSaveMoney;


        /**
         * Binds all views from the item_shopcart_listview layout.
         */
        ViewHolder(View itemView) {
            this.productDescLayout = itemView.findViewById(R.id.product_desc_layout);
            this.itemCartListviewCheck = itemView.findViewById(R.id.item_cart_listview_check);
            this.itemCartListviewChange = itemView.findViewById(R.id.item_cart_listview_change);
            this.itemCartListviewImage = itemView.findViewById(R.id.item_cart_listview_image);
            this.itemCartListviewName = itemView.findViewById(R.id.item_cart_listview_name);
            this.itemCartListviewProperty = itemView.findViewById(R.id.item_cart_listview_property);
            this.itemCartListviewPrice = itemView.findViewById(R.id.item_cart_listview_price);
            this.itemCartListviewNum = itemView.findViewById(R.id.item_cart_listview_num);
            this.itemCartListviewNormalLayout = itemView.findViewById(R.id.item_cart_listview_normal_layout);
            this.itemCartListviewDelete = itemView.findViewById(R.id.item_cart_listview_delete);
            this.itemCartDisNumBtnMinus = itemView.findViewById(R.id.item_cart_dis_num_btn_minus);
            this.itemCartDisNumTv = itemView.findViewById(R.id.item_cart_dis_num_tv);
            this.itemCartDisNumBtnPlus = itemView.findViewById(R.id.item_cart_dis_num_btn_plus);
            this.itemCartListviewDisLayout = itemView.findViewById(R.id.item_cart_listview_dis_layout);
            this.itemCouponLayout = itemView.findViewById(R.id.item_coupon_layout);
            this.itemCouponTv = itemView.findViewById(R.id.item_coupon_tv);
            this.itemCouponSaveMoney = itemView.findViewById(R.id.item_coupon_save_money);
        }
    }

    /**
     * <p>把一个view的点击区域变大</p>
     *
     * @param view   要扩大点击区域的view
     * @param top    上方扩大的像素
     * @param bottom 下方扩大的像素
     * @param left   左侧扩大的像素
     * @param right  右侧扩大的像素
     */
    public static void expandViewTouchDelegate(final View view, final int top,
                                               final int bottom, final int left, final int right) {
        ((View) view.getParent()).post(new Runnable() {

            // Posted to the parent so it runs after layout, when the view's hit rect has its real
            // bounds.
            @Override
            public void run() {
                // Widens the view's hit rect by the given pixel amounts and hands it to a
                // TouchDelegate on the parent; getView passes dp2px values of 20 for top, bottom
                // and left and 80 for right.
                Rect bounds = new Rect();
                // The view is enabled before the touch area is set.
                view.setEnabled(true);
                // Example: hit rect (10,10,50,50) with top 20, bottom 20, left 20 and right 80
                // becomes left -10, top -10, right 130, bottom 70.
                view.getHitRect(bounds);
                // Top and left move out by subtracting, bottom and right by adding.
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                // A parent holds one TouchDelegate, so each call replaces any delegate set before
                // on the same parent.
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // The delegate is set only when the parent is a View.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    ///////////////EventBus//////////////////

    //使用EventBus刷新数据
    @Subscribe
    public void onEvent(LoginEvent event) {
        //获取mId
        mId = CartUtil.getmId(getContext());
        // Login state is read again from CartUtil: empty clears to the empty-cart panel, otherwise
        // a refresh loads the member's cart.
        if (TextUtils.isEmpty(mId)) {
            cartNone.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.GONE);
            shopcartListview.setVisibility(View.GONE);
            cartFragmentHeadTitle.setText(AppConstants.appStrMap.get("cart"));
        } else {//登录之后开启刷新购物车
            // Signed in: the bottom bar stays hidden until the load reply shows it.
            totalLayout.setVisibility(View.GONE);
            shopcartListview.setVisibility(View.VISIBLE);
            initBGARefreshLayout(bga);
        }

    }

    //使用EventBus刷新数据
    @Subscribe
    public void onEvent(ShopCartRefreshEvent event) {
        //刷新数据
        totalLayout.setVisibility(View.GONE);
        // Refresh event: shows the list and reloads page 1; the bottom bar returns through
        // isNoneCart.
        shopcartListview.setVisibility(View.VISIBLE);
        initBGARefreshLayout(bga);
    }

    /**
     * Currency change: the cart is reloaded, since prices and totals come from the server in the
     * chosen currency.
     */
    @Subscribe
    public void onEvent(ChangeCurrencyEvent event) {
        //更换货币，刷新数据
        totalLayout.setVisibility(View.GONE);
        shopcartListview.setVisibility(View.VISIBLE);
        initBGARefreshLayout(bga);
    }

    /**
     * Language change: texts are applied again from appStrMap, then the cart is reloaded with the
     * new language flag.
     */
    @Subscribe
    public void onEvent(ChangeLanguageEvent event) {
        //更换语言
        setLang();
        //刷新数据
        totalLayout.setVisibility(View.GONE);
        // The list is reloaded the same way as for a refresh or currency event.
        shopcartListview.setVisibility(View.VISIBLE);
        initBGARefreshLayout(bga);

    }

    /**
     * Applies localized strings from AppConstants.appStrMap. The header and bottom labels follow
     * the current edit mode, so switching language mid-edit keeps the carryOut and delete labels.
     */
    private void setLang() {
        cartFragmentHeadTitle.setText(AppConstants.appStrMap.get("cart"));
        if (isItemChange) {
            cartFragmentHeadBtnRight.setText(AppConstants.appStrMap.get("carryOut"));
            totalBtnNext.setText(AppConstants.appStrMap.get("delete"));
        } else {
            totalBtnNext.setText(AppConstants.appStrMap.get("Settlement"));
            cartFragmentHeadBtnRight.setText(AppConstants.appStrMap.get("EditAll"));

        }
        cartNoneTv.setText(AppConstants.appStrMap.get("EmptyCart"));
        gotoShop.setText(AppConstants.appStrMap.get("goshoping"));
        totalSelectTv.setText(AppConstants.appStrMap.get("selectAll"));
        loadMoreTv.setText(AppConstants.appStrMap.get("loading"));
    }

}
