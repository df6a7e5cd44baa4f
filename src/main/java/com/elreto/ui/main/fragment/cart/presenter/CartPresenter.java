/*
 * Drives the shopping cart screen: it requests the cart and the recommended products, parses the
 * JSON replies with Gson, and decides from the parsed data what the screen should show. It also
 * builds the confirm dialogs for clearing invalid goods and for deleting selected goods, plus the
 * favourite (collect) requests for one or several products. Results reach the screen only through
 * the CartView given to the constructor, and each asynchronous callback checks that view for null
 * before using it. Network replies arrive through RequestManager or AllRequestUtils listeners, so
 * view methods run after the calling method has returned. Confirmed dialogs call back into the
 * view, which carries out the actual change.
 */
package com.elreto.ui.main.fragment.cart.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.model.cart.ShopCartV5Bean;
import com.elreto.base.model.search.SearchProductListBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class CartPresenter {

    /**
     * Set once by the constructor and never replaced by any method here, yet every callback still
     * checks it for null before use.
     */
    private CartView view;

    public CartPresenter(CartView view) {
        this.view = view;
    }

    /**
     * 弹出清除失效商品的弹窗
     *
     * @param activity
     */
    public void showClearFailureDialog(final Activity activity) {
        // The dialog text is the two localized strings joined with no separator, so any spacing or
        // punctuation must already be inside the stored texts.
        String message = "";
        String clearTheFailureOfGoods = LanguageDaoUtils.getStrByFlag(activity, "ClearTheFailureOfGoods");
        message += clearTheFailureOfGoods;
        String expiredGoods = LanguageDaoUtils.getStrByFlag(activity, "ExpiredGoods");
        message += expiredGoods;
        AlertDialog.Builder customConfirm = new AlertDialog.Builder(activity);
        customConfirm.setMessage(message);
        customConfirm.setPositiveButton(LanguageDaoUtils.getStrByFlag(activity, "confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The presenter removes nothing itself; confirming only tells the view to clear
                // the invalid goods.
                if (view != null) {
                    view.clearInvalidGoods();
                }
            }

        });
        // A null listener means Cancel just dismisses the dialog.
        customConfirm.setNegativeButton(LanguageDaoUtils.getStrByFlag(activity, "cancel"), null);
        customConfirm.create().show();
    }

    public void loadShopCart(final Activity activity) {
        // Only the common parameters, including the app version, are sent; the cart request adds
        // none of its own.
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        RequestManager.getInstance(activity).get("https://api.store.example/store/api/shopcart/GetPagedListV7", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LogUtil.verbose("m_tag_CartFragmentPresenterV3", "查看购物车:" + response);
                ShopCartV5Bean cartListData = null;
                ShopCartV5Bean allData = null;
                try {
                    // Any exception here is only printed. When fromJson fails, allData stays null
                    // and the flow ends in showEmpty rather than an error message.
                    allData = new GsonUtils().getGson().fromJson(response, ShopCartV5Bean.class);
                    allData.removeSingeAndGiftProduct();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The loading indicator is dismissed whether or not parsing succeeded, before the
                // cart or empty state is chosen.
                if (view != null) {
                    view.dismissLoading();
                }
                if (allData != null) {
                    cartListData = allData.cartListData;
                }
                // Only the first entry of each list is inspected. The cart shows if the first
                // sales entry has a non-empty eshopProductId, otherwise if the first invalid entry
                // does. Example: an empty salesList and invalidList [{eshopProductId "A1"}] give
                // true, so a cart holding only expired goods still renders.
                boolean isShowShopCart = false;//是否要显示购物车
                if (cartListData != null) {
                    if (cartListData.data != null) {
                        if (cartListData.data.salesList != null
                                && cartListData.data.salesList.size() > 0
                                && !TextUtils.isEmpty(cartListData.data.salesList.get(0).eshopProductId)) {
                            isShowShopCart = true;
                        } else {
                            if (cartListData.data.invalidList != null
                                    && cartListData.data.invalidList.size() > 0
                                    && !TextUtils.isEmpty(cartListData.data.invalidList.get(0).eshopProductId)) {
                                isShowShopCart = true;
                            }
                        }
                    }
                }
                if (view != null) {
                    if (isShowShopCart) {
                        view.showCart(cartListData);
                    } else {
                        view.showEmpty();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String failUrl) {
                // A network failure is shown exactly like an empty cart, with no error toast.
                if (view != null) {
                    view.showEmpty();
                }
            }
        });
    }

    public void showDeleteConfirm(final Activity activity, final CommonShopCartData commonShopCartData) {
        // An entry counts as selected only when shopSales exists, isValidSalesType() holds and
        // isSelect equals 1, and the loop stops at the first such entry. Null data or an empty
        // list leave the flag false, so the noProducts toast appears instead of the dialog.
        boolean isSelectProduct = false;
        if (commonShopCartData != null && commonShopCartData.list != null && commonShopCartData.list.size() > 0) {
            //遍历是否有商品选中
            for (int i = 0; i < commonShopCartData.list.size(); i++) {
                if (commonShopCartData.list.get(i).shopSales != null && commonShopCartData.list.get(i).shopSales.isValidSalesType() && commonShopCartData.list.get(i).shopSales.isSelect == 1) {
                    //有商品选中
                    isSelectProduct = true;
                    break;
                }
            }
        }
        if (isSelectProduct) {
            String msg = LanguageDaoUtils.getStrByFlag(activity, "ConfirmThatYouWantToDeleteThisProduct");
            AlertDialog.Builder customConfirm = new AlertDialog.Builder(activity);
            customConfirm.setMessage(msg);
            customConfirm.setPositiveButton(LanguageDaoUtils.getStrByFlag(activity, "confirm"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (view != null) {
                        // No product id is passed here; the selection check above only decides
                        // whether this dialog appears at all.
                        view.deleteProduct(null);
                    }
                }

            });
            customConfirm.setNegativeButton(LanguageDaoUtils.getStrByFlag(activity, "cancel"), null);
            customConfirm.create().show();
        } else {
            ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "noProducts"));
        }
    }

    /**
     * 计算购物车中商品的总金额
     *
     * @param commonShopCartData
     */
    public void calculateTotal(CommonShopCartData commonShopCartData) {
        // Delegates entirely to the model, so a null argument throws NullPointerException here.
        commonShopCartData.computeTotalPrice();
    }

    /**
     * 加载推荐商品
     *
     * @param activity
     * @param pageIndex
     */
    public void loadRecommendProducts(final Activity activity, final int pageIndex) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // pageIndex is sent as a decimal string; the load-more rule below treats values above 1 as
        // later pages.
        params.put("pageIndex", pageIndex + "");
        RequestManager.getInstance(activity).get("https://api.store.example/store/api/EshopProduct/GetCartRecommendProductsV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                SearchProductListBean searchProductListBean = null;
                try {
                    // A parse failure leaves the bean null, which makes isShowProduct false
                    // further down.
                    searchProductListBean = new GsonUtils().getGson().fromJson(response, SearchProductListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean isShowProduct = false;//是否要显示商品
                // Data counts as present only when the list is non-empty and its first item has a
                // non-empty eshopProductId.
                if (searchProductListBean != null
                        && searchProductListBean.data != null
                        && searchProductListBean.data.productListData != null
                        && searchProductListBean.data.productListData.size() > 0
                        && !TextUtils.isEmpty(searchProductListBean.data.productListData.get(0).eshopProductId)) {
                    //有数据才显示
                    isShowProduct = true;
                }
                if (view != null) {
                    // The view gets the bean even when isShowProduct is false, so it must cope
                    // with a null or empty bean.
                    view.showRecommendProducts(isShowProduct, pageIndex, searchProductListBean);
                }
                boolean isShowLoadMore = false;//是否显示加载更多
                if (isShowProduct) {
                    // The flag is set only once the last page is reached (totalPages <= pageIndex)
                    // and the request is either past page 1 or returned more than 6 items.
                    // Examples: totalPages 3 and pageIndex 3 give true; totalPages 1 and pageIndex
                    // 1 with 4 items give false, and with 8 items true; totalPages 5 and pageIndex
                    // 2 give false. showLoadMore is then called with the flag either way.
                    if (searchProductListBean.data.totalPages <= pageIndex) {
                        if (pageIndex > 1 || searchProductListBean.data.productListData.size() > 6) {
                            isShowLoadMore = true;
                        } else {
                            isShowLoadMore = false;
                        }
                    }
                }
                if (isShowLoadMore) {
                    if (view != null) {
                        view.showLoadMore(true);
                    }
                } else {
                    if (view != null) {
                        view.showLoadMore(false);
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String failUrl) {
                // On failure the view receives isShowProduct false with a null bean, and
                // showLoadMore is not called on this path.
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                if(view!=null){
                    view.showRecommendProducts(false, pageIndex, null);
                }
            }
        });
    }

    /**
     * 收藏多选的商品
     *
     * @param activity
     * @param commonShopCartData
     */
    public void collectSelectedProducts(final Activity activity, final CommonShopCartData commonShopCartData, String collectType) {
        // Sends collectType plus the constant "1"; the cart data is read only after a successful
        // reply.
        AllRequestUtils.onMultipleCollection(activity, collectType, "1", new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean isRefresh, Object basicData) {
                // The payload is treated as a raw JSON string with an integer code and a string
                // message; a missing key throws JSONException, which is caught and only printed.
                String response = (String) basicData;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Code 0 means success: a success dialog, then refreshCart. Any other code
                    // shows the server's message in an info dialog.
                    if (0 == code) {
                        DiaLogUtils.showSuccess(activity, message);
                        if (view != null) {
                            view.refreshCart();
                        }
                        // Builds a comma-separated list of itemId values for entries with isSelect
                        // 1; for example, selected items 12 and 34 give "12,34". The string is
                        // used only to show the noProducts toast when nothing was selected.
                        String collectProductsId = "";
                        for (int i = 0; i < commonShopCartData.list.size(); i++) {
                            if (commonShopCartData.list.get(i).shopSales.isSelect == 1) {
                                if (TextUtils.isEmpty(collectProductsId)) {
                                    collectProductsId = collectProductsId + commonShopCartData.list.get(i).shopSales.itemId;
                                } else {
                                    collectProductsId = collectProductsId + "," + commonShopCartData.list.get(i).shopSales.itemId;
                                }
                            }
                        }
                        if (TextUtils.isEmpty(collectProductsId)) {
                            ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "noProducts"));
                        }
                    } else {
                        DiaLogUtils.showInfo(activity, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request gives the user no feedback.
            @Override
            public void failListener() {

            }
        });
    }

    /**
     * 加入收藏
     *
     * @param activity
     * @param productId
     */
    public void collectProduct(final Activity activity, String productId, String collectType) {
        AllRequestUtils.onMultipleCollection(activity, productId, "1", new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean isRefresh, Object basicData) {
                // Same success handling as in collectSelectedProducts, but without the pass over
                // selected items.
                String response = (String) basicData;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (0 == code) {
                        DiaLogUtils.showSuccess(activity, message);
                        if (view != null) {
                            view.refreshCart();
                        }
                    } else {
                        DiaLogUtils.showInfo(activity, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failListener() {

            }
        });
    }
}
