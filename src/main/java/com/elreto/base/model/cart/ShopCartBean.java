/*
 * Holds a cart response in an older format: a status and message, plus a ShopCartData page
 * carrying paging counts and a list of ShopCartItems, each with its own list of ShopCartSales
 * property entries. The inner classes are non-static, so each instance is tied to an enclosing
 * ShopCartBean. The only logic is getSalesPropertys, which turns an item's property list into one
 * display string.
 */
package com.elreto.base.model.cart;

import java.io.Serializable;
import java.util.List;

/*
 * 弃用，使用v5購物車的數據結構
 * */
@Deprecated
public class ShopCartBean implements Serializable {

    public class ShopCartItems implements Serializable {
        public String PriceStr;
        public String Price;
        public int Quantity;
        public String Information;
        public String PackageName;
        public String DecreaseNumber;
        public String SavingMoney;
        public String EshopProductId;
        public List<ShopCartSales> SalesPropertys;
        public String ProductName;
        public String POSChildProductId;
        public String InventoryQuantity;
        public String ImgPath;
        public int IsChecked;
        public String CanBuy;
        public int IsSell;//附加字段
        public String CannotBuyErrMsg;
        public String LackQuantity;
        public boolean isChangeing;
        public boolean hasCoupon; // 銷售有沒有配卷 true:有
        public boolean isCoupon; //附加字段 已经选中此优惠卷
        public String detail;

        /**
         * Joins each property as "PropertyName:Value", separated by commas. For example, two
         * entries Color/Red and Size/L give "Color:Red,Size:L". A null or empty list gives "", and
         * a null name or value is appended as the text "null".
         */
        public String getSalesPropertys() {

            StringBuilder salesPropertyStr = new StringBuilder();
            if (SalesPropertys != null && SalesPropertys.size() > 0) {
                for (int i = 0; i < SalesPropertys.size(); i++) {
                    if (i == 0) {
                        salesPropertyStr.append(SalesPropertys.get(i).PropertyName).append(":").append(SalesPropertys.get(i).Value);
                    } else {
                        salesPropertyStr.append(",").append(SalesPropertys.get(i).PropertyName).append(":").append(SalesPropertys.get(i).Value);
                    }
                }
            }

            return salesPropertyStr.toString();
        }

    }

    public class ShopCartSales implements Serializable {
        public String ShowType;
        public String PropertyName;
        public String Value;
    }

    public class ShopCartData implements Serializable {
        public String currentPage;
        public String count;
        public int totalPages;
        public int isAllCheck; //是否所有的銷售都是勾選狀態
        public List<ShopCartItems> items;
    }

    public ShopCartData data;

    public String status;
    public String msg;

}
