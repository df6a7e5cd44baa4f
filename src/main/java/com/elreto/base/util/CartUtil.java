/*
 * Sets the label of a cart action button from the check state: edit mode uses the localized delete
 * text, otherwise the settlement text, and a positive count is appended in parentheses.
 * selectCount works out the count from the cart bean, while setSelectCount takes a count the
 * caller already has.
 */
package com.elreto.base.util;

import android.widget.Button;

import com.elreto.base.model.cart.ShopCartBean;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

public class CartUtil {

    /**
     * 选择商品数量
     *
     * @param isEditType true 编辑状态
     */
    public static void selectCount(boolean isEditType, ShopCartBean shopCartBean, Button button) {
        // The count is the sum of Quantity over lines whose IsChecked is 1, not the number of
        // checked lines; checked lines with quantities 2 and 3 give "(5)". data and items must be
        // non-null.
        int selectCount = 0;
        for (int j = 0; j < shopCartBean.data.items.size(); j++) {
            if (shopCartBean.data.items.get(j).IsChecked == 1) {
                selectCount = selectCount + shopCartBean.data.items.get(j).Quantity;
            }
        }

        // With nothing checked the bare label is shown, never "(0)".
        if (selectCount > 0) {
            if (isEditType) {
                button.setText(LanguageDaoUtils.getStrByFlag(button.getContext(),"delete") + "(" + selectCount + ")"); // 删除
            } else {
                button.setText(LanguageDaoUtils.getStrByFlag(button.getContext(),"Settlement") + "(" + selectCount + ")");// 结算
            }

        } else {
            if (isEditType) {
                button.setText(LanguageDaoUtils.getStrByFlag(button.getContext(),"delete"));// 删除
            } else {
                button.setText(LanguageDaoUtils.getStrByFlag(button.getContext(),"Settlement"));// 结算
            }
        }
    }


    //刷新数量
    public static void setSelectCount(boolean isEditType,int selectCount, Button button) {
        // Same labels as selectCount; a zero or negative count leaves the suffix off.
        if (selectCount > 0) {
            if (isEditType) {
                button.setText(LanguageDaoUtils.getStrByFlag(button.getContext(),"delete") + "(" + selectCount + ")"); // 删除
            } else {
                button.setText(LanguageDaoUtils.getStrByFlag(button.getContext(),"Settlement") + "(" + selectCount + ")");// 结算
            }

        } else {
            if (isEditType) {
                button.setText(LanguageDaoUtils.getStrByFlag(button.getContext(),"delete"));// 删除
            } else {
                button.setText(LanguageDaoUtils.getStrByFlag(button.getContext(),"Settlement"));// 结算
            }
        }
    }
}
