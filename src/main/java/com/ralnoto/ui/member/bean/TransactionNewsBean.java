/*
 * Holds a reply with a batch of transaction messages, each with its id, site, member, text and
 * creation date.
 */
package com.ralnoto.ui.member.bean;

import java.util.List;

public class TransactionNewsBean {
    public String status;
    public TransactionNewsData data;
    public String msg;

    public class TransactionNewsData {
        /**
         * Time stored as a long next to the batch of messages.
         */
        public long LastGetTime;
        public List<TransactionNewsMessages> Messages;

    }

    public class TransactionNewsMessages {
        public String CreateDate;
        public String SiteId;
        public String MemberId;
        public String Message;
        public String Id;

    }
}
