/*
 * Finds the products that the order confirmation marks invalid and strips them from a cart submit
 * request. Matching compares each invalid posChildProductId with an entry's productId as text.
 * Removal runs in one of two modes. If any selectedList entries match, only those are removed.
 * Otherwise the matching options and productIds entries are removed, and then any promotion left
 * without options has its selectedList entries dropped.
 */
package com.elreto.ui.buy.c;

import android.text.TextUtils;

import com.elreto.base.model.ShopCartSubmitRequestBean;
import com.elreto.base.model.member.ComfirmOrderBeanV2;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;

import java.util.ArrayList;

public class InvalidProductHandler {

    public boolean hasInvalidProducts(ComfirmOrderBeanV2.OrderProductList productList) {
        // Only the first entry is checked for null, so a list whose first item is null counts as
        // having no invalid products.
        return productList.invalidList != null && productList.invalidList.size() > 0 && productList.invalidList.get(0) != null;
    }

    public void removeInvalidProducts(ComfirmOrderBeanV2.OrderProductList productList,
                                       ShopCartSubmitRequestBean submitRequest,
                                       ArrayList<ConfirmOrderProductIdsModel> productIds) {
        // Returns with nothing changed when there is no request, no options or no invalid list;
        // selectedList and productIds must be non-null, as they are used unchecked.
        if (submitRequest == null || submitRequest.options == null || productList.invalidList == null) {
            return;
        }
        ArrayList deleteOptionList = new ArrayList<>();
        for (int i = 0; i < productList.invalidList.size(); i++) {
            for (int n = 0; n < submitRequest.selectedList.size(); n++) {
                // productId is turned into a string by appending an empty string, so a numeric id
                // 123 matches a posChildProductId of "123".
                if (TextUtils.equals(productList.invalidList.get(i).posChildProductId,
                        submitRequest.selectedList.get(n).productId + "")) {
                    deleteOptionList.add(submitRequest.selectedList.get(n));
                }
            }
        }
        if (deleteOptionList.size() > 0) {
            submitRequest.selectedList.removeAll(deleteOptionList);
        } else {
            ArrayList<ShopCartSubmitRequestBean.Option> deleteOption = new ArrayList<>();
            for (int i = 0; i < productList.invalidList.size(); i++) {
                for (int n = 0; n < submitRequest.options.size(); n++) {
                    if (TextUtils.equals(productList.invalidList.get(i).posChildProductId,
                            submitRequest.options.get(n).productId + "")) {
                        deleteOption.add(submitRequest.options.get(n));
                    }
                }
                for (int n = 0; n < productIds.size(); n++) {
                    if (TextUtils.equals(productList.invalidList.get(i).posChildProductId,
                            productIds.get(n).pOSChildProductId)) {
                        productIds.remove(n);
                    }
                }
            }
            // Options are removed before the promotion check below, so that check sees only the
            // options that remain.
            submitRequest.options.removeAll(deleteOption);
            for (int i = 0; i < deleteOption.size(); i++) {
                boolean isRemove = false;
                for (int n = 0; n < submitRequest.options.size(); n++) {
                    // isRemove ends up true when any remaining option still shares the deleted
                    // option's promotionId.
                    if (deleteOption.get(i).promotionId.equals(submitRequest.options.get(n).promotionId)) {
                        isRemove = true;
                    }
                }
                if (!isRemove) {
                    ArrayList deleteOption2 = new ArrayList<>();
                    for (int n = 0; n < submitRequest.selectedList.size(); n++) {
                        if (deleteOption.get(i).promotionId.equals(submitRequest.selectedList.get(n).promotionId)) {
                            deleteOption2.add(submitRequest.selectedList.get(n));
                        }
                    }
                    // When a promotion has no options left, entries of selectedList in that
                    // promotion are removed and those in other promotions are kept.
                    submitRequest.selectedList.removeAll(deleteOption2);
                }
            }
        }
    }
}
