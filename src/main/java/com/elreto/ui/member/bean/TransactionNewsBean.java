/*
 * Holds a status and msg with data giving a LastGetTime as a long and a list of messages, each
 * with ids, creation date and text as strings.
 */
package com.elreto.ui.member.bean;

import java.util.List;

public class TransactionNewsBean {

    public String status;
    public String msg;
    public TransactionNewsData data;

    public class TransactionNewsData {

        public long LastGetTime;
        public List<TransactionNewsMessages> Messages;


    }

    public class TransactionNewsMessages {

        public String Id;
        public String SiteId;
        public String MemberId;
        public String CreateDate;
        public String Message;

    }
}
