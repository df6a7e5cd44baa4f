/*
 * One receipt summary kept as strings, with its product lines; each ProductListBean marks gifts
 * with isGifts set to 0 or 1.
 */
package com.elreto.base.model;

import java.util.List;

public class ReceiptBean {
    public String receiptId;
    public String receiptNo;
    public String createT;
    public String receiptMoney;
    public String typeofpayment;
    public String currencyStr;
    public String paymentStatusStr;
    public String receiptStatusStr;
    public String quantity;
    public List<ProductListBean> productList;

    /**
     * Truncates the string quantity toward zero: "2.0" and "2.9" both give "2", and a null or
     * unparsable value gives "0".
     */
    public String getQuantityStr() {
        int i = 0;
        try {
            i = (int) Double.parseDouble(quantity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "" + i;
    }

    public class ProductListBean {
        /**
         * productName : 海马：Seahorse：B1伯爵
         * barcode : 01010
         * quantity : 2
         */

        public String productName;
        public String barcode;
        public String productImg;
        public String quantity;
        public int isGifts; // 0~1 (赠品)
    }
}
