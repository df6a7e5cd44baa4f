/*
 * Nested public fields mirror a response: status and msg strings plus a data object that holds a
 * long LastGetTime and a list of message records, each with five string fields.
 */
package com.ralnoto.msg.service.bean;

import java.util.List;

public class TransactionNewsBean {

    public String status;
    public String msg;
    public TransactionNewsData data;


    public class TransactionNewsData{

        public long LastGetTime;
        public List<TransactionNewsMessages> Messages;

    }
    public class TransactionNewsMessages{

        public String Id;
        public String MemberId;
        public String Message;
        public String CreateDate;
        public String SiteId;
    }
}
