/*
 * Carries a long id, an integer count, an optional text and a list of exchange products. The list
 * reference is stored as given, not copied, so later changes to the caller's list show through.
 */
package com.elreto.base.event;

import com.elreto.base.model.ExchangeProductListBean;

import java.util.ArrayList;

public class ExchangeProductHolder {

    public long id;
    public int count;
    public String text;
    public ArrayList<ExchangeProductListBean> products;

    /**
     * This constructor leaves text null; the four-argument form sets it.
     */
    public ExchangeProductHolder(long id, int count, ArrayList<ExchangeProductListBean> products) {
        this.id = id;
        this.count = count;
        this.products = products;
    }

    public ExchangeProductHolder(long id, int count, String text, ArrayList<ExchangeProductListBean> products) {
        this.id = id;
        this.count = count;
        this.text = text;
        this.products = products;
    }
}
