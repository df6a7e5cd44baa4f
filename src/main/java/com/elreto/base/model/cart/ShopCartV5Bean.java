/*
 * Holds a cart response that splits into valid sales and invalid sales, and reshapes it for
 * display. removeSingeAndGiftProduct reads data and builds cartListData, a second ShopCartV5Bean.
 * Its salesList and invalidList keep only ordinary items (gift 0), while items bought alone, gifts
 * and threshold offers are wrapped and routed by gift and category into four side lists. Each
 * ShopCartCommonSales row carries a salesType drawn from the constants, where an unset value reads
 * as a regular item. Quantity and selected count arrive as strings, and their getters parse them
 * with fallback values.
 */
package com.elreto.base.model.cart;

import android.text.TextUtils;

import com.elreto.base.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCartV5Bean {
    public String code;
    public String message;
    public String reason;

    public ShopCartData data;

    /**
     * removeSingeAndGiftProduct fills these four lists only on the cartListData bean it builds; it
     * does not assign them on this instance.
     */
    public List<GiftOrSingleProductBean> singleList;
    public List<GiftOrSingleProductBean> giftList;
    public List<GiftOrSingleProductBean> sufficeToGiftList; //滿贈
    public List<GiftOrSingleProductBean> sufficeToExchangeList; //滿加价购

    //失效商品数量标题
    public static final int INVALID_SALES_TITLE = 153;
    //常规商品
    public static final int SALES_TYPE = 102;
    //套餐商品
    public static final int SALES_PACKAGE_TYPE = 119;
    //失效常规商品
    public static final int INVALID_SALES_TYPE = 136;
    //失效套餐商品
    public static final int INVALID_SALES_PACKAGE_TYPE = 85;

    /**
     * One cart row: a regular item, a package item, an invalid item, or the title row that heads
     * the invalid section, as told apart by salesType.
     */
    public class ShopCartCommonSales {
        public String productName;
        public String eshopProductId;
        public String imgPath;

        /**
         * Kept as a string; read it through getQuantity, which parses it and falls back to a
         * default.
         */
        private String quantity; //購買數量
        public int inventory;
        public int gift; // 0:正常商品 1：单独购买/满加价购 2：赠品/满赠
        public String category; //single单独购买 gift赠品 sufficegift满赠/满加价购
        public int promotionId; //促銷id

        public String posProductId;
        public String posChildProductId;
        public String salesPropertys; //商品属性值
        public int itemId; //	最底层的唯一编号
        public ArrayList<PackageChildProductBean> packageProductDto; // 子商品列表（套餐子列表）

        public int isSuit; //是否套餐(0:否,1:是)
        /**
         * Zero means unset, and getsalesType then reports SALES_TYPE.
         */
        private int salesType; // ShopCartCommonSales contains user selectNum product and invalid sales
        public int isSelect; // 是否被选中 (0:未选中,1:选中)

        // invalidSales
        public String grayPrice; //灰色价格
        public String showPrice; //灰色划线价格
        public double numPrice; //数字价格
        public String invalidReason; // not suit show sales
        public String quantityPurchaseStr; //有起购限制时使用
        public String assembleKey; //拼单字段
        public String invalidTotalNumStr; //失效商品数量的string

        public String giftKey; //赠品的唯一key



        public int quantityMax;
        public int quantityMin;

        @Override
        public String toString() {
            return "ShopCartCommonSales{" +
                    "productName='" + productName + '\'' +
                    ", quantity='" + quantity + '\'' +
                    ", isSelect=" + isSelect +
                    '}';
        }

        /**
         * 是否是一個對象，
         * 只要itemId相同，那就是一個對象
         * */
        public boolean isOneSales(ShopCartCommonSales one) {
            // Identity depends on itemId alone, so two rows with the same itemId match even when
            // their quantity or selection differ; a null argument gives false.
            return one != null && this.itemId == one.itemId;
        }

        /**
         * Uses getsalesType, so a row whose type was never set (0) counts as a valid regular item.
         */
        public boolean isValidSalesType() {
            return getsalesType() == SALES_TYPE
                    || getsalesType() == SALES_PACKAGE_TYPE;
        }
        public boolean isFailedSalesType() {
            return getsalesType() == INVALID_SALES_TYPE
                    || getsalesType() == INVALID_SALES_PACKAGE_TYPE;
        }
        /**
         * A row turned into the invalid-section title returns false here, which separates item
         * rows from that header.
         */
        public boolean isSalesType() {
            return isValidSalesType() || isFailedSalesType()  ;
        }

        /**
         * Turns this row into the invalid-items title row, storing the count text to display.
         * After this call, isSalesType returns false.
         */
        public void setTypeForInvalidSalesTitle(String result) {
            salesType = INVALID_SALES_TITLE;
            invalidTotalNumStr = result;
        }


        /**
         * category 转换后的显示文字
         */
        public String getCategory() {
            // category must be non-null, because toLowerCase is called on it directly. Lowercasing
            // means "GIFT" and "gift" give the same text.
            String str = new CommonUtils().getCategoryStr(category.toLowerCase());
            return str;
        }

        public int getsalesType() {
            return salesType == 0? SALES_TYPE: salesType;
        }
        /**
         * SalesType declares no members, so the annotation marks intent only and any int is
         * accepted.
         */
        public void setsalesType(@SalesType int salesType) {
            this.salesType = salesType;
        }

        /**
         * Parses as a double and then truncates, so "2.0" gives 2 and "2.9" gives 2. A null or
         * non-numeric string gives 1. Values beyond the int range are clamped by the cast.
         */
        public int getQuantity() {
            double itemQuantity;
            try {
                itemQuantity = Double.parseDouble(quantity);
            } catch (Exception e) {
                itemQuantity = 1;
                e.printStackTrace();
            }
            return (int) itemQuantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPosChildProductId() {
            return posChildProductId;
        }

        public void setPosChildProductId(String posChildProductId) {
            this.posChildProductId = posChildProductId;
        }

        public String getPosProductId() {
            return posProductId;
        }

        public void setPosProductId(String posProductId) {
            this.posProductId = posProductId;
        }


        public String getSalesPropertys() {
            return salesPropertys;
        }

        public void setSalesPropertys(String salesPropertys) {
            this.salesPropertys = salesPropertys;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

    }

    /**
     * The valid and invalid row lists, plus counters copied from the response as strings or ints.
     */
    public class ShopCartData {
        public List<ShopCartCommonSales> salesList;
        public List<ShopCartCommonSales> invalidList;
        public String invalidTotalNum; //失效的商品数量
        public String selectNum; // 选择的数量
        public int isAllSelect; //是否所有的銷售都是勾選狀態

        /**
         * "3" gives 3 and "3.7" gives 3, while null or unparsable text gives -1. This differs from
         * getQuantity, whose fallback is 1.
         */
        public int getSelectNum() {
            int num;
            try{
                num = (int) Double.parseDouble(selectNum);
            }catch (Exception e){
                e.printStackTrace();
                num = -1;
            }
            return num;
        }


        @Override
        public String toString() {
            return "ShopCartData{" +
                    "salesList=" + salesList +
                    ", invalidList=" + invalidList +
                    '}';
        }
    }

    public @interface SalesType {}

    /**
     * Set only by removeSingeAndGiftProduct; null until that method runs.
     */
    public ShopCartV5Bean cartListData;

    /**
     * 拆分出单独购买、赠品、满赠和满加价购商品，组合成购物车数据 cartListData
     */
    public void removeSingeAndGiftProduct() {
        // A new bean is built on each call, so repeated calls replace the earlier result rather
        // than adding to its lists.
        cartListData = new ShopCartV5Bean();
        cartListData.singleList = new ArrayList<>();

        cartListData.giftList = new ArrayList<>();
        cartListData.sufficeToGiftList = new ArrayList<>();
        cartListData.sufficeToExchangeList = new ArrayList<>();

        cartListData.code = code;
        cartListData.message = message;
        cartListData.reason = reason;

        // cartListData.data is created before the null check, so when data is null the caller
        // still gets a non-null data object, though its lists and counters stay unset.
        cartListData.data = cartListData.new ShopCartData();
        if (data == null) {
            return;
        }
        cartListData.data.invalidTotalNum = data.invalidTotalNum;
        cartListData.data.isAllSelect = data.isAllSelect;
        cartListData.data.selectNum = data.selectNum;

        cartListData.data.salesList = new ArrayList<>();
        cartListData.data.invalidList = new ArrayList<>();
        // Routing: gift 0 goes to salesList; gift 1 goes to singleList for "single" or
        // sufficeToExchangeList for "sufficegift"; gift 2 goes to giftList for "gift" or
        // sufficeToGiftList for "sufficegift". For example, gift 1 with category "SufficeGift"
        // lowercases and lands in sufficeToExchangeList. Any other combination is dropped.
        if (data.salesList != null && data.salesList.size() > 0) {
            for (int i = 0; i < data.salesList.size(); i++) {
                ShopCartCommonSales shopCartCommonSales = data.salesList.get(i);

                switch (shopCartCommonSales.gift) {
                    case 0: //正常商品
                        // The same row object is added, not a copy, so changes made through
                        // cartListData also show in data.salesList.
                        cartListData.data.salesList.add(shopCartCommonSales);
                        break;
                    case 1: //单独购买/满加价购
                        // A row with a null or empty category is dropped, even when its gift value
                        // is 1 or 2.
                        if (!TextUtils.isEmpty(shopCartCommonSales.category)) {
                            switch (shopCartCommonSales.category.toLowerCase()) {
                                case "single":
                                    cartListData.singleList.add(new GiftOrSingleProductBean(shopCartCommonSales));
                                    break;
                                case "sufficegift":
                                    cartListData.sufficeToExchangeList.add(new GiftOrSingleProductBean(shopCartCommonSales));
                                    break;
                            }
                        }
                        break;
                    case 2: //赠品/满赠
                        if (!TextUtils.isEmpty(shopCartCommonSales.category)) {
                            switch (shopCartCommonSales.category.toLowerCase()) {
                                case "gift":
                                    cartListData.giftList.add(new GiftOrSingleProductBean(shopCartCommonSales));
                                    break;
                                case "sufficegift":
                                    cartListData.sufficeToGiftList.add(new GiftOrSingleProductBean(shopCartCommonSales));
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Invalid rows follow the same routing, except that ordinary ones go to invalidList.
        // Invalid gift rows and rows bought alone land in the same side lists as valid ones.
        if (data.invalidList != null && data.invalidList.size() > 0) {
            for (int i = 0; i < data.invalidList.size(); i++) {
                ShopCartCommonSales shopCartCommonSales = data.invalidList.get(i);

                // With no default branch, a gift value other than 0, 1 or 2 is skipped, as in the
                // valid loop.
                switch (shopCartCommonSales.gift) {
                    case 0: //正常商品
                        cartListData.data.invalidList.add(shopCartCommonSales);
                        break;
                    case 1: //单独购买/满加价购
                        if (!TextUtils.isEmpty(shopCartCommonSales.category)) {
                            switch (shopCartCommonSales.category.toLowerCase()) {
                                case "single":
                                    cartListData.singleList.add(new GiftOrSingleProductBean(shopCartCommonSales));
                                    break;
                                case "sufficegift":
                                    cartListData.sufficeToExchangeList.add(new GiftOrSingleProductBean(shopCartCommonSales));
                                    break;
                            }
                        }
                        break;
                    case 2: //赠品/满赠
                        if (!TextUtils.isEmpty(shopCartCommonSales.category)) {
                            switch (shopCartCommonSales.category.toLowerCase()) {
                                case "gift":
                                    cartListData.giftList.add(new GiftOrSingleProductBean(shopCartCommonSales));
                                    break;
                                case "sufficegift":
                                    cartListData.sufficeToGiftList.add(new GiftOrSingleProductBean(shopCartCommonSales));
                                    break;
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public String toString() {
        return "ShopCartV5Bean{" +
                "data=" + data +
                '}';
    }
}
