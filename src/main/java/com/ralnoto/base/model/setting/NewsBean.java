/*
 * Models a news reply in which every class is Serializable; because NewsItems and NewsData are
 * inner classes, serializing one of them also writes its enclosing NewsBean.
 */
package com.ralnoto.base.model.setting;

import java.io.Serializable;
import java.util.List;

/**
 * News
 */
public class NewsBean implements Serializable {

    public String status;
    public String msg;
    public NewsData data;

    public class NewsItems implements Serializable {
        public String Title;
        public String Createdate;
        public long Id;
        public String contentUrl;
        public String Imageurl;
    }

    public class NewsData implements Serializable {
        public long LastGetTime;
        public List<NewsItems> Messages;
    }
}
