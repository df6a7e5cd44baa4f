/*
 * Holds the response of a message-category request: a status code, message and reason, plus a data
 * block. That block has an overall unread total and one entry per category with its id, display
 * name, type key and unread count. The fields are public and match the keys of the sample
 * response, so callers read them directly.
 */
package com.elreto.base.model.message;

import java.util.ArrayList;

public class MessageCategoryBean {


    /**
     * code :
     * message : Success
     * reason : null
     * data : {"newsList":[{"typeId":"8","name":"Orders","typeEnum":"OrderUpdate","unreadQuantity":"2"},{"typeId":"9","name":"Returns","typeEnum":"Return","unreadQuantity":"0"},{"typeId":"14","name":"System Messages","typeEnum":"SystemMessages","unreadQuantity":"1"},{"typeId":"15","name":"Promotions","typeEnum":"Promotions","unreadQuantity":"0"},{"typeId":"16","name":"Credits","typeEnum":"Credits","unreadQuantity":"10"},{"typeId":"17","name":"General","typeEnum":"General","unreadQuantity":"6"},{"typeId":"21","name":"Forum","typeEnum":"Forum","unreadQuantity":"0"}],"totalUnreadQuantity":19}
     */

    public int code;
    public String message;
    public String reason;
    public DataBean data;

    public class DataBean {
        /**
         * In the sample, this total equals the sum of the per-category counts (2+0+1+0+10+6+0 =
         * 19), but nothing here computes or checks that.
         */
        public int totalUnreadQuantity;
        public ArrayList<NewsListBean> newsList;
    }

    public class NewsListBean {
        /**
         * typeId : 8
         * name : Orders
         * typeEnum : OrderUpdate
         * unreadQuantity : 2
         */

        public String typeId;
        public String name;
        public String typeEnum;
        public int unreadQuantity;


    }
}
