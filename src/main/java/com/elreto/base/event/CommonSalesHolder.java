/*
 * Carries an activity, an integer index and one common-sales entry of the cart model, all as
 * public fields set by its single constructor.
 */
package com.elreto.base.event;

import android.app.Activity;

import com.elreto.base.model.cart.ShopCartV5Bean;

public class CommonSalesHolder {

    public Activity activity;

    public int index;

    public ShopCartV5Bean.ShopCartCommonSales commonSales;

    public CommonSalesHolder(Activity activity, int index, ShopCartV5Bean.ShopCartCommonSales commonSales) {
        this.activity = activity;
        this.index = index;
        this.commonSales = commonSales;
    }
}
