/*
 * Describes an exchange offer from the server, keeping its numbers as strings and parsing them
 * when read. The getters turn the amount, points and optional quantity into numbers, returning 0
 * for bad input. getNumPrice totals the price of the checked products according to pricing.
 */
package com.elreto.base.model;

import android.text.TextUtils;

import com.elreto.base.util.number.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Exchange implements Serializable {
    public String mode, optionalQuantity, pricing, exchangeAmounts;
    private String exchangePoints;
    public ArrayList<ExchangeProductListBean> exchangeProductList;

    /**
     * A null or non-numeric value logs the exception and returns 0; getExchangeAmounts below works
     * the same way.
     */
    public int getExchangePoints() {
        int exchangePoints = 0;
        try {
            exchangePoints = Integer.parseInt(this.exchangePoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exchangePoints;
    }

    public double getExchangeAmounts() {
        double exchangeAmounts = 0;
        try {
            exchangeAmounts = Double.parseDouble(this.exchangeAmounts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exchangeAmounts;
    }

    public String getExchangeAmountsStr(){
        return new NumberUtils().showPriceStr(getExchangeAmounts());
    }

    /**
     * With "each" pricing, it sums getTotalPrice of the checked products only. With "fixed", it
     * uses the exchange amount no matter what is checked. Any other pricing gives 0. For example,
     * fixed with an amount of "30" gives 30.0.
     */
    public double getNumPrice() {
        double price = 0;
        if (TextUtils.isEmpty(mode) || TextUtils.isEmpty(pricing) || exchangeProductList == null)
            return 0;
        switch (pricing.toLowerCase()) {
            default:
                break;
            case "each":
                for (int i = 0; i < exchangeProductList.size(); i++) {
                    if (exchangeProductList.get(i).isChecked) {
                        price += exchangeProductList.get(i).getTotalPrice();
                    }
                }
                break;
            case "fixed":
                price = getExchangeAmounts();
                break;
        }
        return price;
    }

    /**
     * @return 可选数量，不超过商品数
     */
    public int getOptionalQuantity() {
        int optionalQuantity = 0;
        try {
            optionalQuantity = Integer.parseInt(this.optionalQuantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (exchangeProductList != null) {
            int size = exchangeProductList.size();
            return optionalQuantity > size ? size : optionalQuantity;
        } else
            return 0;
    }


    /**
     * @return 当前赠品是否已经有勾选／赠品
     */
    public boolean hasChecked() {
        // Unlike the other methods, this one needs exchangeProductList to be non-null.
        boolean isCheck = false;
        for (int i = 0; i < exchangeProductList.size(); i++) {
            if (exchangeProductList.get(i).isChecked) {
                isCheck = true;
                break;
            }
        }
        return isCheck;
    }

}
