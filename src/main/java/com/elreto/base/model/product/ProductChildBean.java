/*
 * Plain response model with public fields named as in the reply. Each child pairs its prices,
 * inventory and sell flag with a list of property and detail id pairs.
 */
package com.elreto.base.model.product;

import java.util.List;

/**
 * Response for the child products (SKUs) of a product. Each child lists the property and detail
 * pairs that identify it.
 */
public class ProductChildBean {
    public List<ProductChildData> data;

    public class ProductChildData {
        public String POSChildProductId;
        public String Price;
        public String PriceStr;
        public String SalesPrice;
        public String SalesPriceStr;
        public int Inventory;
        /**
         * Greater than 0 when the child can be sold; callers add it up over the children.
         */
        public int IsSell;
        public List<SalesProperty> SalesPropertys;
    }

    /**
     * Non-static inner class like ProductChildData, with one instance per property and detail
     * pair.
     */
    public class SalesProperty {
        public String PropertyId;
        public String PropertyDetailId;
    }
}
