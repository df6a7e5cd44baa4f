/*
 * Shows the shopping cart as a pull-to-refresh list of items with a select-all and settle bar and
 * a management mode for collecting or deleting items. When no member id is stored, or the cart
 * turns out empty, it shows a paged two-column grid of recommended products instead. A top refresh
 * asks CartPresenter for the cart, and showCart wraps the answer in cartData. loadCartPromotions
 * then sends cartData through ShopCartJsUtils, PromotionsJsCallback and PromotionsParseTask, which
 * fill promotions and call displayCart to render and report. EventBus handlers edit cartData in
 * place and re-run promotions, or set needsReload so onResume refetches; initView relies on the
 * presenters and jsUtils created in getLayoutId.
 */
package com.elreto.ui.main.fragment.cart;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.elreto.base.listener.FootViewListener;
import com.elreto.base.adapter.product.SearchProductListRecyclerViewAdapter;
import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.event.ActivityHolder;
import com.elreto.base.event.CartPromotionHolder;
import com.elreto.base.event.CartReportEvent;
import com.elreto.base.event.ShopCartRefreshEvent;
import com.elreto.base.event.LanguageChangeEvent;
import com.elreto.base.event.CurrencyChangeEvent;
import com.elreto.base.event.GiftHolder;
import com.elreto.base.event.SufficeToGiftHolder;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.event.ActivityFlagHolder;
import com.elreto.base.event.ProductDetailActivityHolder;
import com.elreto.base.event.ActivityIndexHolder;
import com.elreto.base.event.ProductPropertyHolder;
import com.elreto.base.event.CommonSalesHolder;
import com.elreto.base.event.CartUpdateEvent;
import com.elreto.base.event.ChildProductPitchedEvent;
import com.elreto.base.event.BackEvent;
import com.elreto.base.event.ExchangeProductHolder;
import com.elreto.base.event.TextPairHolder;
import com.elreto.base.event.CartItemPromotionEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.ProductPromotionsBean;
import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.model.ShopCartPromotionsItem;
import com.elreto.base.model.ShopCartSubmitRequestBean;
import com.elreto.base.model.SufficeToGiftModel;
import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.model.cart.ShopCartV5Bean;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;
import com.elreto.base.model.member.MultipleCollectionSalesModel;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.model.search.SearchProductListBean;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.CarCommodityPropertyUtils;
import com.elreto.base.util.CarCommoditySelectPopupWindow;
import com.elreto.base.util.GsonUtil;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.ShopCartJsUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.ShopCartTotalPriceView;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.check.SmoothCheckBox;
import com.elreto.base.view.product.ProductPropertyCallback;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.carcommodity.CarCommodityPresenter;
import com.elreto.ui.main.fragment.carcommodity.CarCommodityPresenterImpl;
import com.elreto.ui.main.fragment.carcommodity.CarCommodityView;
import com.elreto.ui.main.fragment.cart.helper.CartHelper;
import com.elreto.ui.main.fragment.cart.presenter.CartPresenter;
import com.elreto.ui.main.fragment.cart.presenter.CartView;
import com.elreto.ui.main.fragment.adapter.shopcart.ShopCartAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener, top refresh delegate, select-all listener, recommended-product
 * listener, property popup callback and CarCommodityView, so every presenter and view calls back
 * into this one instance and shares its fields.
 */
public abstract class ABLECartFragmentV3 extends ABLEBaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, CartView, FootViewListener, SmoothCheckBox.OnCheckedChangeListener, ProductPropertyCallback, CarCommodityView {
    /**
     * Thread CPU time at construction, used as this instance's id: ExchangeProductHolder events
     * are applied only when event.id equals it, and any other id only sets needsReload.
     */
    public long createdThreadTime;
    /**
     * Cleared before each promotions request and filled by PromotionsParseTask; it stays null when
     * the cart list is not valid or the JSON fails to parse, and is then passed as null to the
     * report.
     */
    ShopCartPromotions promotions;
    /**
     * Package-private so PromotionsParseTask can attach promotions to it. It is rebuilt in
     * showCart only while cartRefreshFlag is 0; every other path edits the same object in place.
     */
    CommonShopCartData cartData;
    /**
     * Passed to ShopCartAdapter when the adapter is created in displayCart.
     */
    private ViewGroup rootView2;
    /**
     * Inflated on recommendation page 1 and attached or detached by showLoadMore, so it is null
     * before the first page arrives.
     */
    private View recommendFootView;
    private View managementLayout;
    private LinearLayout couponLayout;
    private BGARefreshLayout topRefreshLayout;
    private BGANormalRefreshViewHolder topRefreshViewHolder;
    private BGARefreshLayout bottomRefreshLayout;
    private BGANormalRefreshViewHolder bottomRefreshViewHolder;
    private CartPresenter cartPresenter;
    private TextView headTitle;
    private View shopCartLayout;
    private View totalLayout;
    private TextView managementButton;/*管理*/
    private TextView collectionButton;/*收藏*/
    private TextView deleteButton;/*刪除*/
    private TextView selectAllText;/*全选*/
    private RecyclerView recommendRecyclerView;
    private SearchProductListRecyclerViewAdapter recommendAdapter;
    private TextView recommendTitle;
    private RecyclerView cartRecyclerView;
    private ShopCartAdapter cartAdapter;
    private TextView emptyCartText;
    private SmoothCheckBox selectAllCheckBox;
    private Button settleButton;/*結算*/
    private ShopCartTotalPriceView totalPriceView;
    private SearchProductListBean recommendBean;
    private View emptyCartView;
    /**
     * Drives the property and child-product chain started by ProductPropertyHolder; its answers
     * come back through the CarCommodityView callbacks below.
     */
    private CarCommodityPresenter productDetailPresenter;
    private PropertyBean selectedProperty;
    private ProductChildBean childProductBean;
    /**
     * 商品屬性彈窗選擇工具類
     */
    private CarCommodityPropertyUtils propertyUtils;
    /**
     * 商品屬性、子商品選擇彈窗
     */
    private CarCommoditySelectPopupWindow selectPopupWindow;
    private String productId;
    private String productTitle;
    private String productImageUrl;

    //cartData中item的索引
    private int cartItemIndex;

    /**
     * True while the management layout is open; the settle button is then greyed and its clicks
     * are ignored.
     */
    private boolean managing = false;
    private boolean topRefreshInitialized = false;
    private boolean bottomRefreshInitialized = false;
    /**
     * Recommendation page counter used only by load-more. showEmpty asks for page 1 directly
     * without touching it, so once it has passed totalPages every later load-more returns false.
     */
    private int pageNumber = 1;
    private ShopCartJsUtils jsUtils;
    /**
     * Created once, on the first loadCartPromotions, and reused for every later promotions
     * request.
     */
    private ShopCartJsUtils.IOS jsCallback;
    /**
     * Set by onPause and not cleared here, so onResume only starts checking needsReload after the
     * first pause.
     */
    public boolean paused;
    /**
     * Set when a change concerns another activity's cart or global state (language, currency, cart
     * updates); onResume consumes it and reloads.
     */
    public boolean needsReload;
    /**
     * Chosen by each loadCartPromotions call: showCart passes true, reloadCart passes false.
     * displayCart clears cartData's product picks unless it is true.
     */
    private boolean keepSelection;
    /**
     * The "action" argument; "activity" means the fragment is hosted in its own activity, which
     * shows the back button and makes the view callbacks return early while the fragment is not
     * visible.
     */
    private String action;
    /**
     * 0 means the next showCart builds a fresh cartData. onChildPropertySelected sets it to 1 for
     * a non-empty child id, which makes showCart keep the current cartData and patch the item at
     * cartItemIndex. CartReportEvent resets it to 0.
     */
    private int cartRefreshFlag = 0;
    /**
     * Child product id picked in the property popup; it is written into the cart item and passed
     * to the product detail page, and ChildProductPitchedEvent clears it to "".
     */
    private String posChildProductId;

    public ABLECartFragmentV3() {
        createdThreadTime = SystemClock.currentThreadTimeMillis();
    }


    /**
     * Called for a SufficeToGiftHolder event from this fragment's activity, with the event's count
     * as the position.
     */
    protected abstract void showSufficeToGift(int position, SufficeToGiftModel model);

    /**
     * Called for a GiftHolder event from this fragment's activity, with the event's count, text
     * and gift.
     */
    protected abstract void showGiftDialog(int position, String giftRule, ShopCartPromotions.Gift gift);

    /**
     * Called for a CartPromotionHolder event from this fragment's activity.
     */
    protected abstract void showPromotionItem(ShopCartPromotionsItem item);

    /**
     * Receives the selected child product id, or "" when none is set or the product comes from the
     * recommended grid.
     */
    protected abstract void openProductDetail(ProductDetailBody productDetailBody, String posChildProductId);

    /**
     * Called from the settle button only outside management mode and only when at least one
     * selected product id was found.
     */
    protected abstract void submitOrder(ArrayList<ConfirmOrderProductIdsModel> dataArray, ShopCartSubmitRequestBean bean);

    /**
     * Re-runs promotions with keepSelection false, so the next displayCart clears cartData's
     * product picks after rendering.
     */
    private void reloadCart() {
        loadCartPromotions(false);
    }

    /**
     * Package-private and final because PromotionsParseTask calls it once the promotions answer is
     * parsed. It returns without drawing when cartData or its list is null, for example when the
     * delete path runs before any cart was loaded.
     */
    final void displayCart() {
        final CommonShopCartData cart = cartData;
        if (cart == null) {
            return;
        }
        final List<CommonShopCartData.CartItem> list = cart.list;
        if (list == null) {
            return;
        }
        // The first display builds the adapter on cartData.list as it is then; later calls hand
        // the current list to addDatas instead of replacing the adapter.
        if (cartAdapter == null) {
            cartAdapter = new ShopCartAdapter(getActivity(), cartData.list, rootView2);
            cartRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            String strVersion = "630";
            if (TextUtils.equals(strVersion, "461")) {
                View view = RecyclerViewHeader.fromXml(getActivity(), R.layout.car_head_view);
                TextView tvCarHeadTitle = view.findViewById(R.id.tv_cartheadtitle);
                tvCarHeadTitle.setText(LanguageDaoUtils.getStrByFlag(getContext(), "CartHeadTitle"));
                ((RecyclerViewHeader) view).attachTo(cartRecyclerView);
            }
            cartRecyclerView.setAdapter(cartAdapter);
        } else {
            cartAdapter.addDatas(list);
        }
        // Passes isAllSelect == 1 and the selected count to updateSettleButton, which also asks
        // the presenter for a new total.
        updateSettleButton(cartData.isAllSelect == 1, cartData.getSelectNum());
        // The clear runs after rendering and before the report, so picks restored from a
        // keepSelection pass (showCart) survive one display and are dropped on a reloadCart pass.
        if (!keepSelection) {
            cartData.clearProducts();
        }
        LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) ("cartData:--999-" + GsonUtil.obj2Json(cartData)));
        LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) ("promotions:--000-" + GsonUtil.obj2Json(promotions)));
        // Each render sends the current cart and promotions to the report request; promotions is
        // null when no promotions answer was parsed.
        new AllRequestUtils2().shopCartPromotionReport(getActivity(), cartData, promotions);
    }

    /**
     * Sets up the recommendation grid's refresh layout. The delegate and view holder are made only
     * once, but the labels are reset on every call so a language change shows on the next first
     * page.
     */
    private void setupBottomRefresh() {
        if (!bottomRefreshInitialized || bottomRefreshViewHolder == null) {
            bottomRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
                @Override
                public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                    // Pull-down is disabled on this layout in initView, so any refresh start is
                    // ended at once.
                    bottomRefreshLayout.endRefreshing();
                }

                @Override
                public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                    // Load-more needs a first recommended product with a non-empty eshop id;
                    // otherwise this returns true without sending a request.
                    boolean jumpHomePage = (recommendBean != null)
                            && (recommendBean.data != null)
                            && (recommendBean.data.productListData != null)
                            && (recommendBean.data.productListData.size() > 0)
                            && (!TextUtils.isEmpty(recommendBean.data.productListData.get(0).eshopProductId));
                    if (!jumpHomePage) {
                        return true;
                    }
                    // The counter advances before the check: with totalPages 3 and pageNumber 3 it
                    // becomes 4, 4 > 3, and false is returned with no request.
                    pageNumber++;
                    if (pageNumber > recommendBean.data.totalPages) {
                        return false;
                    }
                    // The page arrives in showRecommendProducts with a pageNumber above 1 and is
                    // appended there.
                    cartPresenter.loadRecommendProducts(getActivity(), pageNumber);
                    return true;
                }
            });
            // The second argument turns load-more on for this holder, unlike the top holder, which
            // passes false.
            bottomRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
            bottomRefreshLayout.setRefreshViewHolder(bottomRefreshViewHolder);
            bottomRefreshInitialized = true;
        }
        bottomRefreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(getContext(), "PullDownToRefresh"));
        bottomRefreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(getContext(), "RefreshRelease"));
        bottomRefreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(getContext(), "Refreshing"));
        bottomRefreshViewHolder.setLoadingMoreText(LanguageDaoUtils.getStrByFlag(getContext(), "loading"));
    }

    /**
     * Settle and collect use the app's button color string, and delete uses fixed red with radius
     * 15. Color.parseColor throws IllegalArgumentException if that string cannot be parsed.
     */
    private void updateButtonColors() {
        settleButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        collectionButton.setBackground(BgUtils.getMeLoginBgV3(getContext(), Color.parseColor(AppInfoUtils.getButtonColor()),15));
        deleteButton.setBackground(BgUtils.getMeLoginBgV3(getContext(),Color.parseColor("#FFFF0000"),15));
        collectionButton.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        deleteButton.setTextColor(Color.parseColor("#FFFF0000"));
    }

    /**
     * Called from initView and on LanguageChangeEvent. Besides relabelling, it hides the
     * management layout and resets the management button text.
     */
    private void refreshLabels() {
        headTitle.setText(LanguageDaoUtils.getStrByFlag(getContext(), "cart"));
        managementLayout.setVisibility(View.GONE);/*默认不显示编辑界面*/
        managementButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Management"));
        collectionButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "AddToFavorites"));
        deleteButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "delete"));
        selectAllText.setText(LanguageDaoUtils.getStrByFlag(getContext(), "selectAll"));
        totalPriceView.refreshLabels();
        emptyCartText.setText(LanguageDaoUtils.getStrByFlag(getContext(), "EmptyCart"));
        // recommendTitle is null until the first recommendation page is shown, hence the check.
        if (recommendTitle != null) recommendTitle.setText(LanguageDaoUtils.getStrByFlag(getContext(), "RecommendedProducts"));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        View view = rootView.findViewById(R.id.public_title_layout);
        // The title bar view is styled through the base fragment's styleCartTitlebarWithBack.
        styleCartTitlebarWithBack((TitlebarFrameLayout) view);
    }

    @Override
    protected void initView() {
        rootView2 = rootView.findViewById(R.id.cart_fragment_root_view);
        couponLayout = rootView.findViewById(R.id.coupon_layout);
        headTitle = rootView.findViewById(R.id.cart_fragment_head_title);
        shopCartLayout = rootView.findViewById(R.id.shopcart_layout);
        totalLayout = rootView.findViewById(R.id.total_layout);
        emptyCartText = rootView.findViewById(R.id.cart_none_tv);
        emptyCartView = rootView.findViewById(R.id.cart_none);

        ImageButton backIv = rootView.findViewById(R.id.backIv);
        backIv.setOnClickListener(this);
        // Only when hosted with action "activity" is the back button visible; a tap posts
        // BackEvent.
        if (TextUtils.equals("activity", action)) {
            backIv.setVisibility(View.VISIBLE);
        } else {
            backIv.setVisibility(View.GONE);
        }

        managementButton = rootView.findViewById(R.id.cart_fragment_head_btn_right);
        managementButton.setOnClickListener(this);

        topRefreshLayout = rootView.findViewById(R.id.bga);
        bottomRefreshLayout = rootView.findViewById(R.id.rec_bga);
        // The recommendation layout only loads more; refresh comes from the top layout.
        bottomRefreshLayout.setPullDownRefreshEnable(false);
        recommendRecyclerView = rootView.findViewById(R.id.rec_recycler_view);
        managementLayout = rootView.findViewById(R.id.management_layout);
        collectionButton = rootView.findViewById(R.id.management_collection_tv);
        collectionButton.setOnClickListener(this);
        deleteButton = rootView.findViewById(R.id.management_delete_tv);
        deleteButton.setOnClickListener(this);

        cartRecyclerView = rootView.findViewById(R.id.shopcart_rv);
        selectAllCheckBox = rootView.findViewById(R.id.total_select_all_checkbox);
        selectAllText = rootView.findViewById(R.id.total_select_tv);
        settleButton = rootView.findViewById(R.id.total_btn_next);
        settleButton.setOnClickListener(this);
        totalPriceView = rootView.findViewById(R.id.total_price_layout);

        updateButtonColors();
        refreshLabels();
        checkLazyLoad();
        selectAllCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Without a member id, shows the empty state and recommendations. Otherwise it shows the cart
     * layout and starts a top refresh, which calls onBGARefreshLayoutBeginRefreshing and so
     * loadShopCart. It runs from initView, from onResume after a pending reload, and from
     * CartReportEvent.
     */
    protected void checkLazyLoad() {
        final String memberId = MemberInfoUtilsV5.getMemberId(getActivity());
        if (TextUtils.isEmpty(memberId)) {
            showEmpty();
        } else {
            shopCartLayout.setVisibility(View.VISIBLE);
            setupTopRefresh(topRefreshLayout);
        }
    }

    /**
     * Makes this fragment the delegate once, with load-more off (false), and relabels on each
     * call. beginRefreshing then runs on every call, so each call triggers a cart fetch.
     */
    private void setupTopRefresh(BGARefreshLayout layout) {
        if (!topRefreshInitialized || topRefreshViewHolder == null) {
            layout.setDelegate(this);
            topRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), false);
            layout.setRefreshViewHolder(topRefreshViewHolder);
            topRefreshInitialized = true;
        }
        topRefreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(getContext(), "PullDownToRefresh"));
        topRefreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(getContext(), "RefreshRelease"));
        topRefreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(getContext(), "Refreshing"));
        topRefreshViewHolder.setLoadingMoreText(LanguageDaoUtils.getStrByFlag(getContext(), "loading"));
        layout.beginRefreshing();
    }

    @Override
    public void refreshCart() {

    }

    @Override
    public void showEmpty() {
        // In "activity" mode a hidden fragment ignores this call; otherwise all cart views are
        // hidden, management mode is left and page 1 of recommendations is requested.
        if (TextUtils.equals("activity", action) && !isVisible()) return;
        managementButton.setVisibility(View.GONE);
        shopCartLayout.setVisibility(View.GONE);
        emptyCartView.setVisibility(View.VISIBLE);
        totalLayout.setVisibility(View.GONE);
        managementLayout.setVisibility(View.GONE);
        managementButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Management"));
        managing = false;
        cartPresenter.loadRecommendProducts(getActivity(), 1);
    }

    /**
     * Expects cartData to be set and jsUtils created in getLayoutId, since requireNonNull throws
     * otherwise.
     */
    private void loadCartPromotions(boolean keepSelection) {
        this.keepSelection = keepSelection;
        if (jsCallback == null) {
            jsCallback = new PromotionsJsCallback(this, Objects.requireNonNull(jsUtils));
        }
        // Cleared so a stale answer is never shown with the new cart; with no valid list the cart
        // is drawn at once with promotions null.
        promotions = null;
        if (cartData.hasValidList()) {
            // With a valid list, the promotions are computed by the web view and come back
            // asynchronously through jsCallback, which ends in displayCart.
            jsUtils.setWebView(getContext(), new ProductPromotionsBean(getContext(), cartData), jsCallback);
        } else {
            displayCart();
        }
    }

    @Override
    public void showRecommendProducts(final boolean isSuccess, final int pageNumber, final SearchProductListBean productListBean) {
        if (!isSuccess) return;
        if (TextUtils.equals("activity", action) && !isVisible()) return;
        // Only page 1 sets recommendBean, which later pages append to, so a later page before page
        // 1 has no list to extend.
        if (pageNumber == 1) {
            recommendBean = productListBean;
            setupBottomRefresh();

            final View headViewNoneCart = View.inflate(getContext(), R.layout.header_view_none_cart_recommend, null);
            recommendTitle = headViewNoneCart.findViewById(R.id.head_tv);
            recommendTitle.setText(LanguageDaoUtils.getStrByFlag(getContext(), "RecommendedProducts"));
            recommendFootView = View.inflate(getContext(), R.layout.foot_view_product_list, null);
            recommendFootView.setBackgroundColor(Color.WHITE);
            final TextView bottomDragTv = recommendFootView.findViewById(R.id.bottom_drag_tv);
            bottomDragTv.setText(LanguageDaoUtils.getStrByFlag(getContext(), "InTheEnd"));
            final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            recommendRecyclerView.setLayoutManager(manager);
            recommendAdapter = new SearchProductListRecyclerViewAdapter(getContext(), productListBean.data.productListData);
            recommendAdapter.setHeaderView(headViewNoneCart);
            recommendAdapter.setProductDetailListener(this);
            recommendRecyclerView.setAdapter(recommendAdapter);
        } else {
            // endLoadingMore is guarded so a failure there does not stop the new products being
            // appended.
            try {
                bottomRefreshLayout.endLoadingMore();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The whole accumulated list is passed to addDatas, not just the new page.
            recommendBean.data.productListData.addAll(productListBean.data.productListData);
            if (recommendAdapter != null) {
                recommendAdapter.addDatas(recommendBean.data.productListData);
            }
        }
    }

    @Override
    public void showCart(ShopCartV5Bean cart) {
        LogUtil.error("m_tag_shopcar", (Object) ("返回数据为:" + GsonUtil.obj2Json(cart)));
        if (TextUtils.equals("activity", action) && !isVisible()) return;
        shopCartLayout.setVisibility(View.VISIBLE);
        emptyCartView.setVisibility(View.GONE);
        totalLayout.setVisibility(View.VISIBLE);
        if (cartRefreshFlag == 0) {
            // Flag 0: the server answer replaces cartData entirely.
            cartData = new CommonShopCartData(cart);
        } else {
            if (cartData != null) {
                List<CommonShopCartData.CartItem> carList = cartData.list;
                if (carList != null && carList.size() > 0) {
                    // Flag 1: the child product chosen in the popup is written to the item at
                    // cartItemIndex and its itemId is reset to 0, as onChildPropertySelected does.
                    cartData.list.get(cartItemIndex).shopSales.setPosChildProductId(posChildProductId);
                    cartData.list.get(cartItemIndex).shopSales.setItemId(0);
                }
                // Selected count and all-select state are recomputed after the edit so the settle
                // button shows the right number.
                cartData.initSelectNumAndAllSelect();
            }
        }
        // The management button is hidden when the cart has no valid sales left to manage.
        final boolean allRemoved = new CartHelper().isNoValidSales(cartData);
        if (allRemoved) {
            managementButton.setVisibility(View.GONE);
        } else {
            managementButton.setVisibility(View.VISIBLE);
        }
        loadCartPromotions(true);
    }

    @Override
    public void dismissLoading() {
        // Called through CartView to stop the top pull-to-refresh spinner.
        topRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means the top cart list never loads more.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        couponLayout.setVisibility(View.GONE);
        cartPresenter.loadShopCart(getActivity());
    }

    @SuppressLint("SetTextI18n")
    private void updateSettleButton(boolean isAllSelected, int selectedNum) {
        if (selectedNum > 0) {
            if (managing) {
                settleButton.setTextColor(Color.GRAY);
            } else {
                settleButton.setTextColor(AppInfoUtils.getButtonTextColor());
            }
        } else {
            selectedNum = 0;
            settleButton.setTextColor(Color.GRAY);
        }
        // onClick depends on this "(n)" format: leaving management mode checks the label for
        // "(0)".
        settleButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Settlement") + "(" + selectedNum + ")");
        selectAllCheckBox.setCheckedNoListener(isAllSelected);
        cartPresenter.calculateTotal(cartData);
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, final boolean isChecked) {
        if (cartData == null) {
            return;
        }
        if (cartData.list != null) {
            for (int i = 0; i < cartData.list.size(); i++) {
                final CommonShopCartData.CartItem cartItem = cartData.list.get(i);

                if (cartItem.shopSales.isValidSalesType()) {
                    cartItem.shopSales.isSelect = isChecked ? 1 : 0;
                }
            }
        }
        cartData.initSelectNumAndAllSelect();
        reloadCart();
    }

    @Override
    public void deleteProduct(final String productId) {
        final CartHelper helper = new CartHelper();
        if (productId == null) {
            helper.removeSelectedItems(cartData);
        } else {
            helper.removeItemsByItemId(cartData, productId);
        }
        applyCartAction(helper);
        reloadCart();
    }

    /**
     * An empty cart switches to the empty view with recommendations. A cart with items but no
     * valid sales only leaves management mode and hides its button.
     */
    private void applyCartAction(final CartHelper helper) {
        if (helper.isCartEmpty(cartData)) {
            showEmpty();
        } else if (helper.isNoValidSales(cartData)) {
            managementButton.setVisibility(View.GONE);
            managementLayout.setVisibility(View.GONE);
            managementButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Management"));
            managing = false;
        }
    }

    @Override
    public void showLoadMore(boolean isShow) {
        if (recommendAdapter != null) {
            if (isShow) {
                recommendAdapter.setFootView(recommendFootView);
            } else {
                recommendAdapter.setNoFootView();
            }
        }
    }

    @Override
    public void clearInvalidGoods() {
        final CartHelper helper = new CartHelper();
        helper.keepValidSalesOnly(cartData);
        displayCart();
        applyCartAction(helper);
        needsReload = true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backIv) {
            // The host decides what back means; the fragment only posts BackEvent.
            EventBus.getDefault().post(new BackEvent());
        } else if (view.getId() == R.id.cart_fragment_head_btn_right) {/*右上角管理事件*/
            // Toggles management mode; the settle text turns grey on entry and is recolored from
            // its label on exit.
            if (managementLayout.getVisibility() == View.GONE) {
                managementLayout.setVisibility(View.VISIBLE);/*编辑所在layout显示*/
                managementButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "carryOut"));/*编辑按钮替换为完成字样*/

                managing = true;

                /*更改购物车结算按钮显示状态*/
                settleButton.setTextColor(Color.GRAY);
            } else {
                managementButton.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Management"));/*点击之后再次变为编辑按钮*/
                managementLayout.setVisibility(View.GONE);/*管理操作layout隐藏*/

                managing = false;
                /*更改购物车结算按钮显示状态*/

                if (settleButton.getText().toString().contains("(0)")) {
                    settleButton.setTextColor(Color.GRAY);
                } else {
                    settleButton.setTextColor(AppInfoUtils.getButtonTextColor());
                }
            }
        } else if (view.getId() == R.id.management_collection_tv) {/*收藏商品*/
            CartHelper helper = new CartHelper();
            // An empty JSON string means nothing is selected to collect, and a toast is shown
            // instead of a request.
            final String productIds = helper.buildCollectionSalesJson(cartData);
            if (TextUtils.isEmpty(productIds)) {
                ABLEToastUtils.showToast(getContext(), LanguageDaoUtils.getStrByFlag(getContext(), "noProducts"));
            } else {
                cartPresenter.collectSelectedProducts(getActivity(), cartData, productIds);
            }
        } else if (view.getId() == R.id.management_delete_tv) {/*删除所选商品*/
            // Deletion goes through the presenter's confirm dialog, not straight to deleteProduct.
            cartPresenter.showDeleteConfirm(getActivity(), cartData);
        } else if (view.getId() == R.id.total_btn_next) {
            // Settlement is ignored while management mode is open, matching the grey settle text.
            if (managing) {
                return;
            }
            final CartHelper helper = new CartHelper();
            final ArrayList<ConfirmOrderProductIdsModel> dataArray = helper.getSelectedProductIds(cartData);
            // With no selected product ids, a toast is shown and no order is submitted.
            if (dataArray.size() <= 0) {
                ABLEToastUtils.showToast(getContext(), LanguageDaoUtils.getStrByFlag(getContext(), "noProducts"));
                return;
            }
            final ShopCartSubmitRequestBean bean = new ShopCartSubmitRequestBean(getContext(), cartData);
            new Gson().toJson(bean);
            submitOrder(dataArray, bean);
        }
    }

    @Subscribe
    public void onEvent(final ActivityHolder event) {
        if (event.activity != getActivity()) {
            return;
        }
        cartPresenter.showClearFailureDialog(getActivity());
    }

    @Subscribe
    public void onEvent(final ProductDetailActivityHolder event) {
        if (event.activity != getActivity()) {
            return;
        }
        LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) "購物車點擊item進入詳情");
        // A child product picked in the popup is passed to the detail page; otherwise "" is
        // passed.
        if (!TextUtils.isEmpty(posChildProductId)) {//如果是有选中子产品
            LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) ("购物车界面传-选择子产品Id为:" + posChildProductId));
            openProductDetail(event.productDetail, posChildProductId);
        } else {//否则不选中（选择空，重新继承新的一个子产品）
            LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) "购物车界面传-无子产品:");
            openProductDetail(event.productDetail, "");
        }
    }


    @Override
    public void toProductDetailUI(String productId) {
        LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) ("商品ID 为123456:" + productId));
        final CartHelper helper = new CartHelper();
        // recommended products are only shown while the cart is empty
        final boolean isCartEmpty = helper.isCartEmpty(cartData);
        if (!isCartEmpty) {
            return;
        }
        LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) ("商品ID 为:" + productId));
        openProductDetail(new ProductDetailBody(productId, 0), "");
    }

    @Subscribe
    public void onEvent(final ActivityIndexHolder event) {
        if (event.activity == getActivity()) {
            if (cartData != null) {
                List<CommonShopCartData.CartItem> list = cartData.list;
                if (list != null && list.size() > event.index) {
                    cartData.list.get(event.index).shopSales.setQuantity("" + event.count);
                }
                cartData.initSelectNumAndAllSelect();
            }
            reloadCart();
        } else {
            needsReload = true;
        }
    }

    @Subscribe
    public void onEvent(final ActivityFlagHolder event) {
        if (event.activity == getActivity()) {
            if (cartData != null) {
                List<CommonShopCartData.CartItem> list = cartData.list;
                if (list != null && list.size() > event.index) {
                    cartData.list.get(event.index).shopSales.isSelect = event.flag ? 1 : 0;
                }
                cartData.initSelectNumAndAllSelect();
            }
            reloadCart();
        } else {
            needsReload = true;
        }
    }

    @Subscribe
    public void onEvent(final CartItemPromotionEvent event) {
        if (event.activity == getActivity()) {
            if (event.promotionId != 0 && event.itemId != 0 && cartData.list != null) {
                for (int i = 0; i < cartData.list.size(); i++) {
                    if (cartData.list.get(i).shopSales.itemId == event.itemId) {
                        cartData.list.get(i).shopSales.promotionId = event.promotionId;
                        cartData.list.get(i).shopSales.category = event.category;
                    }
                }
            }
            reloadCart();
        } else {
            needsReload = true;
        }
    }

    @Subscribe
    public void onEvent(final CartUpdateEvent event) {
        needsReload = true;
    }

    @Subscribe
    public void onEvent(final ShopCartRefreshEvent event) {
        needsReload = true;
    }

    @Subscribe
    public void onEvent(final StringValueHolder2 event) {
        needsReload = true;
    }

    @Subscribe
    public void onEvent(final LanguageChangeEvent event) {
        refreshLabels();
        needsReload = true;
    }

    @Subscribe
    public void onEvent(final CurrencyChangeEvent event) {
        needsReload = true;
    }

    @Subscribe
    public void onEvent(final CommonSalesHolder event) {
        if (event.activity != getActivity()) {
            needsReload = true;
            return;
        }

        final int index = event.index;
        if (index == 0) {
            final List<MultipleCollectionSalesModel> array = new ArrayList<>();
            array.add(new MultipleCollectionSalesModel(event.commonSales.eshopProductId));
            final Gson gson = new Gson();
            cartPresenter.collectProduct(getActivity(), gson.toJson(array), "" + event.commonSales.itemId);
        } else if (index == 1) {
            deleteProduct("" + event.commonSales.itemId);
        }
    }

    @Subscribe
    public void onEvent(final CartPromotionHolder event) {
        if (event.activity != getActivity()) {
            return;
        }
        showPromotionItem(event.item);
    }

    @Subscribe
    public void onEvent(final GiftHolder event) {
        if (event.activity != getActivity()) {
            return;
        }
        showGiftDialog(event.count, event.text, event.gift);
    }

    @Subscribe
    public void onEvent(final SufficeToGiftHolder event) {
        if (event.activity != getActivity()) {
            return;
        }
        showSufficeToGift(event.count, event.model);
    }

    @Subscribe
    public void onEvent(final TextPairHolder event) {
        totalPriceView.setTotalPrice(event.first, event.second);
    }

    @Subscribe
    public void onEvent(final ExchangeProductHolder event) {
        if (event.id == createdThreadTime) {
            cartData.setSelectedProduct(event.count, event.text, event.products);
            // The picks become the choices that the next promotions answer restores.
            cartData.clearProducts();
            displayCart();
        } else {
            needsReload = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused && needsReload) {
            needsReload = false;
            checkLazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        EventBus.getDefault().register(this);
        cartPresenter = new CartPresenter(this);
        productDetailPresenter = new CarCommodityPresenterImpl(this);
        jsUtils = new ShopCartJsUtils();
        return R.layout.able_fragment_cart_v2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            action = getArguments().getString("action");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPropertySelected() {

    }

    @Override
    public void onGetChiLdProductsDataListener(ProductChildBean productChildBean) {
        childProductBean = productChildBean;
        LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) ("产品子类信息接收结果-ProductChildBean等于:" + GsonUtil.obj2Json(childProductBean)));
        propertyUtils = new CarCommodityPropertyUtils(productImageUrl, productChildBean, selectedProperty);
        productDetailPresenter.checkSelection(getActivity(), productId, productTitle, selectedProperty, productChildBean);
    }

    @Override
    public void onSelectPropertyDataListener(boolean isAllSelected, PropertyBean propertyBean, String propertyName) {
        if (isAllSelected) {
            selectedProperty = propertyBean;
            LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) ("属性接收结果-propertyBean等于:" + GsonUtil.obj2Json(selectedProperty)));
            if (!TextUtils.isEmpty(productId)) {
                productDetailPresenter.loadChildProducts(true, getActivity(), productId);
            }
        }
    }

    @Override
    public void onClickAddCartInPropertySelectPopupWindow(PropertyBean.ChildsData[] childsDataArray, int index) {
    }


    /**
     * The popup is created once, anchored to emptyCartView, and each call hands it the newest
     * propertyUtils before showing it.
     */
    @Override
    public void onShowpropertyPopupWindowListener() {
        // If the activity is finishing on the first call, selectPopupWindow stays null and
        // nothing is shown.
        if (selectPopupWindow == null && !getActivity().isFinishing()) {
            selectPopupWindow = new CarCommoditySelectPopupWindow(getActivity(), emptyCartView, propertyUtils, this);
        }
        if (selectPopupWindow == null) {
            return;
        }
        selectPopupWindow.setProductDetailPropertyUtils(propertyUtils);
        selectPopupWindow.showPopupWindow();/*彈出彈窗*/
    }

    @Override
    public void onClickPicPopupWindow(ImageView iv, String[] imgs) {

    }

    @Override
    public void onChildPropertySelected(String posProductId, String posChildProductId) {
        this.posChildProductId = posChildProductId;
        if (!TextUtils.isEmpty(posChildProductId)) {
            cartRefreshFlag = 1;
        }
        LogUtil.error("m_tag_", (Object) ("接收到的商品属性为456:" + posProductId));
        LogUtil.error("m_tag_", (Object) ("接收到的商品posChildProductId为456:" + posChildProductId));
        if (cartData != null) {
            List<CommonShopCartData.CartItem> carItemList = cartData.list;
            if (carItemList != null && carItemList.size() > 0) {
                cartData.list.get(cartItemIndex).shopSales.setPosChildProductId(posChildProductId);
                cartData.list.get(cartItemIndex).shopSales.setItemId(0);
                LogUtil.error("m_tag_", (Object) ("設置新的PosProductId:" + posChildProductId));
                LogUtil.error("m_tag_", (Object) "設置新的ItemId:");
            }
            cartData.initSelectNumAndAllSelect();
        }
        new AllRequestUtils2().shopCartPromotionReport(getActivity(), cartData, promotions);
    }

    @Override
    public void onClickBuyNowInPropertySelectPopupWindow() {
    }

    @Subscribe
    public void onEvent(final ProductPropertyHolder event) {
        if (event != null) {
            productId = event.productId;
            productTitle = event.productTitle;
            productImageUrl = event.productImageUrl;
            cartItemIndex = event.cartItemIndex;
            if (!TextUtils.isEmpty(productId)) {
                productDetailPresenter.loadProperties(true, getActivity(), productId);
            }
            LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) ("654321-onEvent-接收到商品ID為:" + productId));
            LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) ("654321-onEvent-接收到商品图片地址為:" + productImageUrl));
        }
    }

    //清空选中ID
    @Subscribe
    public void onEvent(final ChildProductPitchedEvent event) {
        // An empty id makes the detail page open without a child product.
        posChildProductId = "";
        LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) "置空选中ID");
    }

    //cartData中选择子产品接受回调，刷新购物车
    @Subscribe
    public void onEvent(final CartReportEvent event) {
        LogUtil.error("m_tag_", (Object) "更改属性后--刷新购物车");
        // A cart reload starts only after a child product was picked; the flag is reset right
        // after the reload is started.
        if (cartRefreshFlag == 1) checkLazyLoad();//刷新购物车
        cartRefreshFlag = 0;
    }
}
