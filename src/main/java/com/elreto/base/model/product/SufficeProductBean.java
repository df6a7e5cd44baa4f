/*
 * Holds a paged product result with success, error and authorization flags and a result block of
 * page index, size, totals and a product list. Each product keeps its prices as raw strings and
 * returns them formatted through NumberUtils.showPriceStr, using zero when a string does not
 * parse. result and its list start non-null.
 */
package com.elreto.base.model.product;

import com.elreto.base.util.number.NumberUtils;

import java.util.ArrayList;

public class SufficeProductBean {

    // "result": {
//        "data": [
//            {
//                "name": "GCT Perfume Natural Rose",
//                "image": "...",
//                "productNo": "RBS200550078",
//                "attribute": null,
//                "price": "0E-8",
//                "salesPrice": "0E-8",
//                "parentId": 377593,
//                "productId": 11236,
//                "eshopProductId": 11237,
//                "barcode": "983757456767"
//            }
//        ],
//        "pageIndex": 1,
//        "pageSize": 1,
//        "totalPages": 403717,
//        "totalItems": 403717
//    },
//    "targetUrl": null,
//    "success": true,
//    "error": null,
//    "unAuthorizedRequest": false,
//    "__abp": true
    public ResultBean result = new ResultBean();
    public boolean success;
    public String error;
    public boolean unAuthorizedRequest;

    public class ResultBean {

        public int pageIndex;
        public int pageSize;
        public int totalPages;
        public int totalItems;

        public ArrayList<DataBean> data = new ArrayList<>();
    }

    public class DataBean {
        public String name;
        public String image;
        public String productNo;
        public String attribute;
        public String price;
        public String salesPrice;
        public int parentId;
        public int productId;
        public int eshopProductId;
        public String barcode;

        /**
         * Formats the raw price field, not salesPrice; a null or unparsable price becomes 0 before
         * formatting. Example: the sample's "0E-8" parses to 0.0.
         */
        public String getGrayPrice() {
            double p = 0;
            try {
                p = Double.parseDouble(price);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new NumberUtils().showPriceStr(p);
        }

        /**
         * Follows the same steps as getGrayPrice but on salesPrice. The getter returns formatted
         * text, while the field keeps the raw string.
         */
        public String getSalesPrice() {
            double p = 0;
            try {
                p = Double.parseDouble(salesPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new NumberUtils().showPriceStr(p);
        }
    }
}
