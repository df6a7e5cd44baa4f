package com.elreto.base.model;

import java.util.List;

/**
 * Description 小票列表页
 */
public class ReceiptListBean {
    /**
     * code : 200
     * reason : null
     * message : OK
     */

    public int code;
    public String reason;
    public String message;
    public ReceiptListData data;

    /**
     * Paging data. totoalRecord keeps the server's spelling, so renaming it would break the
     * mapping.
     */
    public class ReceiptListData {
        /**
         * totoalRecord : 6884
         * totalPage : 6884
         */

        public int totoalRecord; // 记录总数
        public int totalPage; // 页数
        public List<ReceiptBean> receiptList;

    }
}
