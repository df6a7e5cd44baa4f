/*
 * Cart helpers. getmId reads the member id stored in the login preferences file. The other methods
 * recompute figures over a ShopCartBean's item list and write them into a button or text view,
 * counting only items whose IsChecked equals 1. Labels come from AppConstants.appStrMap, so a
 * missing entry prints as "null" inside the counted labels.
 */
package com.ralnoto.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.ralnoto.base.model.cart.ShopCartBean;
import com.ralnoto.base.model.setting.AppConstants;

/**
 * 购物车工具
 */
public class CartUtil {

    public static  String getmId(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(ABLESharedPreferencesUtils.SAVE_LOGIN_MEMBER_MSG_SHAREDPREFERENCES, Context.MODE_PRIVATE);
        // Returns an empty string when no member id has been saved.
        return sp.getString(ABLESharedPreferencesUtils.SAVE_LOGIN_MEMBER_ID, "");
    }

    /**
     * 【公用方法】
     *
     * @description 动态设置已选择的数量
     */
    public static void selectCount(boolean isItemChange, ShopCartBean cartBean, Button totalBtnNext) {
        int mCount = 0;
        // Sums quantities, not lines: two checked lines with quantities 3 and 1 give 4.
        for (int i = 0; i < cartBean.data.items.size(); i++) {
            if (cartBean.data.items.get(i).IsChecked == 1) {
                mCount += cartBean.data.items.get(i).Quantity;
            }
        }
        if (mCount > 0) {
            // When isItemChange is true the button deletes; otherwise it is the checkout button.
            // Example: 4 checked units in checkout mode show the Settlement label followed by
            // "(4)".
            if (isItemChange)//非结算
                totalBtnNext.setText(AppConstants.appStrMap.get("delete") + "(" + mCount + ")");
            else
                totalBtnNext.setText(AppConstants.appStrMap.get("Settlement") + "(" + mCount + ")");
        } else {
            // With nothing checked, the count suffix is dropped and only the label shows.
            if (isItemChange)//非结算
                totalBtnNext.setText(AppConstants.appStrMap.get("delete"));
            else
                totalBtnNext.setText(AppConstants.appStrMap.get("Settlement"));
        }
    }

    /**
     * 按给定数量设置按钮上已选择的数量
     */
    public static void setSelectCount(boolean isItemChange, int checkNum, Button totalBtnNext) {
        // Same labelling as selectCount, but the caller supplies the count instead of it being
        // summed from the cart.
        int mCount = checkNum;
        if (mCount > 0) {//当选中的商品数大于0时
            if (isItemChange) {//非结算
                totalBtnNext.setText(AppConstants.appStrMap.get("delete") + "(" + mCount + ")");
            } else {
                totalBtnNext.setText(AppConstants.appStrMap.get("Settlement") + "(" + mCount + ")");
            }
        } else {//当选中的商品数等于0时
            if (isItemChange) {//非结算
                totalBtnNext.setText(AppConstants.appStrMap.get("delete"));
            } else {
                totalBtnNext.setText(AppConstants.appStrMap.get("Settlement"));
            }
        }
    }

    /**
     * 【公用方法】
     *
     * @description 动态设置总价
     */
    public static double setTotalPrice(Context mContext, ShopCartBean cartBean, TextView totalPrice) {
        double totalMoney = 0;

        for (int i = 0; i < cartBean.data.items.size(); i++) {
            if (cartBean.data.items.get(i).IsChecked == 1) {
                // The quantity is turned into a string and parsed back as a double.
                double t = Double.parseDouble(""+cartBean.data.items.get(i).Quantity);
                double mPrice = 0;
                try {
                    // A Price that fails to parse, whether non-numeric or null, is logged and
                    // counted as 0, so that line adds nothing to the total.
                    mPrice = Double.parseDouble(cartBean.data.items.get(i).Price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: price "12.5" with quantity 2 adds 25.0.
                totalMoney += mPrice * t;
            }
        }
        // totalPrice may be null; then the total is only computed and returned.
        if (totalPrice != null) {
            // A zero total clears the text instead of showing 0, but the total is still returned.
            if (totalMoney == 0) {
                totalPrice.setText("");
            } else {
                // Html.fromHtml renders the currency symbol and formatted amount in red (#EE0000)
                // after the total label and a full-width colon.
                totalPrice.setText(Html.fromHtml(AppConstants.appStrMap.get("total") + "：" + "<font color='#EE0000'>" + ABLEStaticUtils.getCurrencySymbol(mContext) + " " + ABLEStaticUtils.getDoubleToFormatString(totalMoney) + "</font>"));
            }
        }
        return totalMoney;
    }
}
