/*
 * Response shape for news messages, with every level Serializable so the whole tree can be passed
 * through Java serialization.
 */
package com.elreto.base.model.setting;

import java.io.Serializable;
import java.util.List;

public class NewsBean implements Serializable {
    public String status;
    public String msg;
    public NewsData data;

    public class NewsData implements Serializable {
        /**
         * Numeric time value from the server, held as a long.
         */
        public long LastGetTime;
        public List<NewsItems> Messages;
    }

    public class NewsItems implements Serializable {
        public long Id;
        public String Title;
        public String Imageurl;
        public String contentUrl;
        public String Createdate;
    }
}
