/*
 * Models a paged news response: an int code, message and reason, and a NewsResponseData page with
 * page, pageTotal and a list of NewsItemBean articles, each carrying its labels. Every type here
 * implements Serializable. NewsResponseData, NewsItemBean and Label are inner classes, so building
 * one with new needs an enclosing NewsResponseBean instance.
 */
package com.elreto.ui.main.fragment.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsResponseBean implements Serializable {

    public int code;

    public String message;

    public String reason;

    public NewsResponseData data;

    /**
     * The constructor creates data with an empty list, so a bean built with new reads as an empty
     * page and does not throw on data.list.
     */
    public NewsResponseBean() {

        data = new NewsResponseData();

        data.list = new ArrayList<>();
    }

    public class NewsResponseData implements Serializable {
        public int page;

        public int pageTotal;

        public ArrayList<NewsItemBean> list;
    }

    public class NewsItemBean implements Serializable {

        public String id;

        public String categoryId;

        public String categoryName;

        public String image;

        public String summary;

        public String title;

        public String content;

        public String releaseTime;

        public String url;

        public String top;

        public String hot;

        public ArrayList<Label> labelList;
    }

    public class Label implements Serializable{
        /**
         * labelId is an int here, while NewsLabelBean keeps labelId as a String.
         */
        public int labelId;
        public String labelName;
    }
}
