/*
 * Describes one child product inside a package, with every price kept as a string. getUnitPrice is
 * the only place one of those prices is read as a number.
 */
package com.elreto.base.model.cart;

import android.text.TextUtils;

public class PackageChildProductBean {
    public String showPrice;
    public int buyMaxQuantity;
    public int quantity;
    public String salesPrice;
    public String systemSalesPrice;
    public String systemPrice;
    public String price;
    public int productId;
    public int eshopId;
    public String productName;
    public String productNo;
    public int parentId;
    public int buyMinQuantity;
    public String salesPropertys;
    public int langId;
    public String imgPath;

    /**
     * Returns 0 when price is null, empty or not a number. For example, "12.50" gives 12.5, while
     * "abc" gives 0 after the stack trace is printed.
     */
    public double getUnitPrice() {
        if(!TextUtils.isEmpty(price)){
            try {
                return Double.parseDouble(price);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }
}
