/*
 * Holds one page of a message-detail listing: status fields, paging counters and a list of
 * messages, each with an id, title, time, image, body and an action pair. The outer class and both
 * inner classes implement Serializable, and isEmpty lets callers test for a usable list without
 * writing their own null checks.
 */
package com.elreto.base.model.message;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息详情
 */
public class MessageDetailBean implements Serializable {

    /**
     * code : 0
     * message : Success
     * reason :
     */

    public int code;
    public String message;
    public String reason;
    public DataBean data;

    /**
     * Returns true when data is null, when its list is null or when the list has no entries, and
     * false only for a non-empty list.
     */
    public boolean isEmpty(){
        if (data != null && data.messageList != null && data.messageList.size() != 0){
            return false;
        }
        return true;
    }

    public class DataBean implements Serializable {
        /**
         * pageTotal : 72
         * pageIndex : 1
         */

        public int pageTotal;
        public int pageIndex;
        public ArrayList<MessageListBean> messageList;
    }

    public class MessageListBean implements Serializable {
        /**
         * messageId : 0b187fdc-0134-41b3-95ee-95354ef9027f
         * title : Return
         * time : 2021-04-30
         * content : TPK15152339579：Received，Received the goods
         * action : 20
         */

        public String messageId;
        public String title;
        public String time;
        public String image;
        public String content;
        /**
         * action and actionvalue stay raw strings, and no code here interprets them.
         */
        public String action;
        public String actionvalue;


    }
}
