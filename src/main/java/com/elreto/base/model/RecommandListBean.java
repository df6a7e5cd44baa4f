package com.elreto.base.model;

import java.util.List;

/**
 * Recommendation sections, each with an optional product list.
 */
public class RecommandListBean {


    /**
     * Status : 1
     * Msg : Succeed
     */

    public String status;
    public String msg;
    public List<RecommandListData> data;

    /**
     * Fields are capitalized to match the server keys, except hasMore. Childs may be null.
     */
    public class RecommandListData {
        /**
         * Title : ALL PRODUCTS
         * CmId : 2
         * HasMore : 1
         * Childs : null
         */

        public String Title;
        public String CmId;
        public String IconPath;
        /**
         * An int flag, e.g. 1 means more items can be loaded.
         */
        public int hasMore;
        public List<RecommandListDataChilds> Childs;
    }

    /**
     * One recommended product. Prices arrive as raw strings and as display strings.
     */
    public class RecommandListDataChilds {
        /**
         * EshopProductId : 109
         * POSProductId : 459
         * ProductName : Sunshine Acid Seed Cleanser
         * Price : 40.00
         * PriceStr : $40.00
         * SalesPrice : 36.00
         * SalesPriceStr : $36.00
         */

        public String EshopProductId;
        public String POSProductId;
        public String ProductName;
        public String ImgPath;
        public String Price;
        public String PriceStr;
        public String SalesPrice;
        public String SalesPriceStr;
    }
}
