/*
 * Flattens a product from the order-confirmation or order-detail responses into one display row,
 * combining per-product fields with the promotion group's category, mode, discount, title and
 * package quantity. Each constructor copies from one source or source pair and sets productType, a
 * view-type code drawn from the int constants. getProductType turns an unset or non-positive code
 * into PRODUCT_SALES, and the category getters delegate text lookup to CommonUtils.
 */
package com.elreto.base.model.member;

import android.text.TextUtils;

import com.elreto.base.util.CommonUtils;

/**
 * 用于成功页面显示此次购买的所有产品
 */

public class ProductForOrder {


    /**
     * Empty marker annotation; it tags int parameters but constrains no values.
     */
    private @interface ProductType {
    }

    public String category;

    public String mode;

    public String discount;// 活动折扣

    /**
     * Read through getProductType, so a value left at 0 is reported as PRODUCT_SALES.
     */
    private int productType;

    public String parentId;// 母 id

    public String productId;

    public String productName;

    public String quantity;

    public String showPrice;

    public String grayPrice;

    public String imgPath;

    public String propertyString;

    public String title;// 活动名

    public String reason;//错误详情

    public int gift;//是否是赠品 1是 0 不是

    public int promotionId;//活动id

    /**
     * Set only by the four-argument setProductType, together with fixedPrice and isFixedPrice.
     */
    public boolean isStartSingle;//是否是起购数量

    public int isFixedPrice;//是否是单品一口价

    public String fixedPrice;//单品一口价的价格

    public String packQuantity;//套装的数量

    public String getCategoryStr() {
        // category must be non-null here, yet ProductForOrder(int) and the constructors given a
        // null promotion leave it null. It is lower-cased before the lookup.
        return new CommonUtils().getCategoryStr(category.toLowerCase());
    }

    public String getCategoryStrForSelectProduct() {
        // Lower-cases category and also passes mode, which stays null when no promotion source was
        // given.
        return new CommonUtils().getCategoryStrForConfirmOrder(category.toLowerCase(), mode);
    }

    public String getGiftStr() {
        // Two spaces come before the multiplier, so "Cap" with quantity "2" gives "Cap  x2".
        return productName + "  x" + quantity;
    }

    public void setProductType(@ProductType int productType) {
        this.productType = productType;
    }
    /**
     * Takes effect only for PROMOTIONS_PRODUCT_SALES_SELECTED; for any other code nothing changes,
     * neither the type nor the three pricing fields.
     */
    public void setProductType(@ProductType int productType, boolean isStartSingle, String fixedPrice, int isFixedPrice) {
        if (PROMOTIONS_PRODUCT_SALES_SELECTED == productType) {
            this.productType = productType;
            this.isStartSingle = isStartSingle;
            this.fixedPrice = fixedPrice;
            this.isFixedPrice = isFixedPrice;
        }
    }

    public int getProductType() {
        // For example, a row built by the order-detail constructor, which never sets a type, keeps
        // 0 and reports 85.
        return productType <= 0 ? PRODUCT_SALES : productType;
    }

    /**
     * View-type codes; the code compares them only by equality, so each must stay distinct from
     * the others.
     */
    public static final int PROMOTIONS_PRODUCT_SALES = 19;// 活动产品Gif
    public static final int PRODUCT_SALES = 85;// 这里默认是普通 首推 产品
    public static final int PRODUCT_SALES_FIRST = 17;// 这里默认是首推产品
    public static final int PRODUCT_SALES_BOTTOM = 34;// 这里默认是首推下面单个产品
    public static final int PRODUCT_SALES_BOTTOM_END = 51;// 这里默认是首推下面单个最后一个产品
    public static final int PROMOTIONS_PRODUCT_SALES_FIRST = 18;// 这里默认是活动产品的第一个
    public static final int PROMOTIONS_PRODUCT_SALES_END = 21;// 这里默认是活动产品的最后一个
    public static final int PROMOTIONS_PRODUCT_SALES_SELECTED = 20;// 单个选择的产品
    public static final int PRODUCT_INVALID = 102;// 无效产品
    public static final int PRODUCT_MID_IN_SALES_AND_INVALID = 119;// 有效 和 无效产品 中间的 v 一样的东西
    public static final int PROMOTIONS_PRODUCT_SALES_SELECTED_GIF = 321;// 单个选择的产品 Gif
    public static final int PRODUCT_IN_INVALID_END = 136;// 无效  中间的 v 一样的东西

    /**
     * Both arguments must be non-null. Sets productType to PROMOTIONS_PRODUCT_SALES, and sets
     * packQuantity only when category equals "package" ignoring case.
     */
    public ProductForOrder(ComfirmOrderBeanV2.PromotionsSales mPromotionsSales, ComfirmOrderBeanV2.ProductItem mProductItem) {
        this.parentId = mProductItem.eshopProductId;
        this.productId = mProductItem.posChildProductId;
        this.productName = mProductItem.productName;
        this.quantity = mProductItem.quantity;
        this.showPrice = mProductItem.showPrice;
        this.grayPrice = mProductItem.grayPrice;
        this.imgPath = mProductItem.imgPath;
        this.propertyString = mProductItem.salesPropertys;
        this.category = mPromotionsSales.category;
        this.mode = mPromotionsSales.mode;
        title = mPromotionsSales.title;
        discount = mPromotionsSales.discount;

        if (!TextUtils.isEmpty(category) && TextUtils.equals("package", category.toLowerCase())) {
            packQuantity = mPromotionsSales.packQuantity;
        }

        this.productType = PROMOTIONS_PRODUCT_SALES;
    }

    public ProductForOrder(ProductInConfirmOrderBean mProductInConfirmOrderBean) {
        // Delegates with no promotion, so category, mode and discount stay null and the type is
        // PRODUCT_SALES.
        this(null, mProductInConfirmOrderBean, PRODUCT_SALES);
    }

    /**
     * Builds a row with no product fields; a null promotion leaves only productType set.
     */
    public ProductForOrder(ComfirmOrderBeanV2.PromotionsSales mPromotionsSales, int productType) {

        if (null != mPromotionsSales) {
            this.category = mPromotionsSales.category;
            this.mode = mPromotionsSales.mode;
            discount = mPromotionsSales.discount;
            title = mPromotionsSales.title;

            if (!TextUtils.isEmpty(category) && TextUtils.equals("package", category.toLowerCase())) {
                packQuantity = mPromotionsSales.packQuantity;
            }
        }

        this.productType = productType;
    }

    /**
     * Order-detail counterpart: the group's int quantity becomes packQuantity text (3 gives "3"),
     * again only for a "package" category.
     */
    public ProductForOrder(OrderDetailBeanV7.PromotionDetailsBean mPromotionsSales, int productType) {
        if (null != mPromotionsSales) {
            this.category = mPromotionsSales.category;
            this.mode = mPromotionsSales.mode;
            discount = mPromotionsSales.discount;
            title = mPromotionsSales.title;

            if (!TextUtils.isEmpty(category) && TextUtils.equals("package", category.toLowerCase())) {
                packQuantity = mPromotionsSales.quantity + "";
            }
        }

        this.productType = productType;
    }

    public ProductForOrder(int productType) {
        this.productType = productType;
    }

    /**
     * 接口返回，活动或者赠送，和 null
     *
     * @param mPromotionsSales
     */
    public ProductForOrder(ComfirmOrderBeanV2.PromotionsSales mPromotionsSales, ProductInConfirmOrderBean mProductInConfirmOrderBean) {
        this(mPromotionsSales, mProductInConfirmOrderBean, PROMOTIONS_PRODUCT_SALES_SELECTED);
    }

    /**
     * mProductInConfirmOrderBean must be non-null, while mPromotionsSales may be null. title comes
     * from the product bean, not the promotion, and is kept even when a promotion is given.
     */
    public ProductForOrder(ComfirmOrderBeanV2.PromotionsSales mPromotionsSales, ProductInConfirmOrderBean mProductInConfirmOrderBean, @ProductType int productType) {
        this.parentId = mProductInConfirmOrderBean.eshopProductId;
        this.productId = mProductInConfirmOrderBean.posChildProductId;
        this.productName = mProductInConfirmOrderBean.productName;
        this.quantity = mProductInConfirmOrderBean.quantity;
        this.showPrice = mProductInConfirmOrderBean.showPrice;
        this.grayPrice = mProductInConfirmOrderBean.grayPrice;
        this.imgPath = mProductInConfirmOrderBean.imgPath;
        this.propertyString = mProductInConfirmOrderBean.salesPropertys;
        this.title = mProductInConfirmOrderBean.title;

        if (null != mPromotionsSales) {
            this.category = mPromotionsSales.category;
            this.mode = mPromotionsSales.mode;
            discount = mPromotionsSales.discount;

            if (!TextUtils.isEmpty(category) && TextUtils.equals("package", category.toLowerCase())) {
                packQuantity = mPromotionsSales.packQuantity;
            }
        }

        this.productType = productType;
    }

    /**
     * 订单详情（无活动产品）
     *
     * @param mProductDetailsBean
     */
    public ProductForOrder(OrderDetailBeanV7.ProductDetailsBean mProductDetailsBean) {
        this(null, mProductDetailsBean);
    }

    /**
     * 订单详情（包含无活动和活动产品）
     *
     * @param mPromotionDetailsBean
     * @param mProductDetailsBean
     */
    public ProductForOrder(OrderDetailBeanV7.PromotionDetailsBean mPromotionDetailsBean, OrderDetailBeanV7.ProductDetailsBean mProductDetailsBean) {
        // parentId is blanked because ProductDetailsBean has no parent id field, and productId is
        // the int turned into text, so 57 gives "57". productType is not set here, so it stays 0
        // and getProductType reports PRODUCT_SALES.
        this.parentId = "";
        this.productId = mProductDetailsBean.productId + "";
        this.productName = mProductDetailsBean.productName;
        this.quantity = mProductDetailsBean.quantity;
        this.showPrice = mProductDetailsBean.showPrice;
        this.grayPrice = mProductDetailsBean.grayPrice;
        this.imgPath = mProductDetailsBean.imgPath;
        this.propertyString = mProductDetailsBean.propertyString;

        if (null != mPromotionDetailsBean) {
            this.category = mPromotionDetailsBean.category;
            this.mode = mPromotionDetailsBean.mode;
            discount = mPromotionDetailsBean.discount;
            title = mPromotionDetailsBean.title;

            if (!TextUtils.isEmpty(category) && TextUtils.equals("package", category.toLowerCase())) {
                packQuantity = mPromotionDetailsBean.quantity + "";
            }
        }
    }
}
