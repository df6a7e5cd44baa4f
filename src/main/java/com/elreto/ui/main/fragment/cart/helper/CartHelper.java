/*
 * Reads and edits a CommonShopCartData's item list in place for the shopping-cart screen. It can
 * remove one product's rows, remove the selected rows, or keep only valid-sales rows. It can also
 * turn the selected rows into order-confirmation id models or into a Gson JSON array of collection
 * models. Every method treats a null cart as empty. A row counts as selected when its
 * shopSales.isSelect equals 1, and rows whose shopSales is null are skipped by every query.
 * removeItemsByItemId and removeSelectedItems end with initSelectNumAndAllSelect so the cart's
 * selection state is recomputed from the rows that remain.
 */
package com.elreto.ui.main.fragment.cart.helper;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;
import com.elreto.base.model.member.MultipleCollectionSalesModel;

import java.util.ArrayList;
import java.util.List;

public class CartHelper {

    /**
     * Removes every row whose shopSales.itemId, converted to a string, equals itemId. Rows with
     * null shopSales are kept. A null itemId matches nothing, because the concatenation always
     * yields a non-null string.
     */
    public void removeItemsByItemId(CommonShopCartData commonShopCartData, String itemId) {
        if (commonShopCartData == null) {
            return;
        }

        if (commonShopCartData.list != null && commonShopCartData.list.size() > 0) {
            for (int i = 0; i < commonShopCartData.list.size(); i++) {
                if (commonShopCartData.list.get(i).shopSales != null && TextUtils.equals(commonShopCartData.list.get(i).shopSales.itemId + "", itemId)) {
                    // The post-decrement moves i back after the removal, so the element that
                    // shifted into slot i is checked next. For example, with matches at indices 2
                    // and 3, removing index 2 moves the old index 3 into slot 2, and the loop
                    // tests slot 2 again.
                    commonShopCartData.list.remove(i--);
                }
            }
        }

        // Runs even when nothing was removed or the list is null, so the selection summary matches
        // the current list.
        commonShopCartData.initSelectNumAndAllSelect();
    }

    /**
     * Builds one ConfirmOrderProductIdsModel per selected row, in list order. Selected rows whose
     * sales type is neither 102 nor 119 are skipped. Returns an empty list, never null.
     */
    public ArrayList<ConfirmOrderProductIdsModel> getSelectedProductIds(CommonShopCartData commonShopCartData) {
        ArrayList<ConfirmOrderProductIdsModel> productIds = new ArrayList<>();
        if (commonShopCartData == null) {
            return productIds;
        }

        if (commonShopCartData.list != null && commonShopCartData.list.size() > 0) {
            for (int i = 0; i < commonShopCartData.list.size(); i++) {
                CommonShopCartData.CartItem item = commonShopCartData.list.get(i);
                if (item.shopSales != null && item.shopSales.isSelect == 1) {
                    if (item.shopSales.getsalesType() == 102) {
                        // Type 102 uses the constructor taking posChildProductId, quantity and
                        // eshopProductId.
                        productIds.add(new ConfirmOrderProductIdsModel(commonShopCartData.list.get(i).shopSales.posChildProductId,
                                item.shopSales.getQuantity(),
                                commonShopCartData.list.get(i).shopSales.eshopProductId));
                    } else if (item.shopSales.getsalesType() == 119) {
                        // Type 119 uses the other constructor: quantity first, then assembleKey
                        // and promotionId.
                        productIds.add(new ConfirmOrderProductIdsModel(
                                item.shopSales.getQuantity(),
                                commonShopCartData.list.get(i).shopSales.assembleKey,
                                commonShopCartData.list.get(i).shopSales.promotionId));
                    }
                }
            }
        }

        return productIds;
    }

    /**
     * Serializes the eshopProductId of each selected type-102 row as a JSON array of
     * MultipleCollectionSalesModel. Returns an empty string for a null cart or when no row
     * qualifies, so callers test for emptiness rather than for an empty array.
     */
    public String buildCollectionSalesJson(CommonShopCartData commonShopCartData) {
        ArrayList<MultipleCollectionSalesModel> collectionSalesModels = new ArrayList<>();
        if (commonShopCartData == null) {
            return "";
        }

        if (commonShopCartData.list != null && commonShopCartData.list.size() > 0) {
            for (int i = 0; i < commonShopCartData.list.size(); i++) {
                if (commonShopCartData.list.get(i).shopSales != null) {
                    if (commonShopCartData.list.get(i).shopSales.isSelect == 1) {
                        if (commonShopCartData.list.get(i).shopSales.getsalesType() == 102) {
                            collectionSalesModels.add(new MultipleCollectionSalesModel(commonShopCartData.list.get(i).shopSales.eshopProductId));
                        }
                    }
                }
            }
        }

        if (collectionSalesModels.size() > 0) {
            return new Gson().toJson(collectionSalesModels);
        }
        return "";
    }

    /**
     * True unless at least one row has a non-null shopSales whose isValidSalesType() holds. A null
     * or empty cart counts as having no valid sales.
     */
    public boolean isNoValidSales(CommonShopCartData commonShopCartData) {
        if (commonShopCartData == null) {
            return true;
        }

        if (commonShopCartData.list != null && commonShopCartData.list.size() > 0) {
            for (int i = 0; i < commonShopCartData.list.size(); i++) {
                if (commonShopCartData.list.get(i).shopSales != null && commonShopCartData.list.get(i).shopSales.isValidSalesType()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A size below 1 means zero rows. A list holding only rows with null shopSales still counts as
     * non-empty.
     */
    public boolean isCartEmpty(CommonShopCartData commonShopCartData) {
        return commonShopCartData == null || commonShopCartData.list == null || commonShopCartData.list.size() < 1;
    }

    public void removeSelectedItems(CommonShopCartData commonShopCartData) {
        if (commonShopCartData == null) {
            return;
        }

        if (commonShopCartData.list != null && commonShopCartData.list.size() > 0) {
            // Copies the rows before clearing the cart's own list. The loop reads the copy while
            // kept rows are added back to the same list object, in their original order.
            List<CommonShopCartData.CartItem> resultSalesBeans = new ArrayList<>(commonShopCartData.list);
            commonShopCartData.list.clear();
            // keep items whose sales type is invalid or that are not selected
            for (int i = 0; i < resultSalesBeans.size(); i++) {
                // Rows with null shopSales are neither tested nor re-added, so they disappear from
                // the cart.
                if (resultSalesBeans.get(i).shopSales != null) {
                    if (!resultSalesBeans.get(i).shopSales.isValidSalesType()) {
                        commonShopCartData.list.add(resultSalesBeans.get(i));
                        continue;
                    }
                    if (resultSalesBeans.get(i).shopSales.isSelect != 1) {
                        commonShopCartData.list.add(resultSalesBeans.get(i));
                    }
                }
            }

            resultSalesBeans.clear();
        }

        commonShopCartData.initSelectNumAndAllSelect();
    }

    /**
     * Filters the list in place to rows with a non-null, valid shopSales, keeping their order. The
     * cart keeps the same list object rather than receiving a new one.
     */
    public void keepValidSalesOnly(CommonShopCartData commonShopCartData) {
        if (commonShopCartData == null) {
            return;
        }

        List<CommonShopCartData.CartItem> validList = new ArrayList<>();

        if (commonShopCartData.list != null && commonShopCartData.list.size() > 0) {
            for (int i = 0; i < commonShopCartData.list.size(); i++) {
                if (commonShopCartData.list.get(i).shopSales != null && commonShopCartData.list.get(i).shopSales.isValidSalesType()) {
                    validList.add(commonShopCartData.list.get(i));
                }
            }

            commonShopCartData.list.clear();
            commonShopCartData.list.addAll(validList);
        }
    }

}
