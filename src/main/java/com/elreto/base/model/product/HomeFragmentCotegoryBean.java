/*
 * Holds a drawable resource id, a count, a name, and old and current price strings.
 */
package com.elreto.base.model.product;

public class HomeFragmentCotegoryBean {

    public int drawableRes;
    public int mCount;

    public String name;
    public String oldPrice;
    public String price;
}
