/*
 * Lists smart-cabinet locations with a name, code, address, opening time and coordinates, all as
 * strings.
 */
package com.elreto.base.model.buy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public  class SmartCabinetAreaBean {

    public int code;
    public String reason;
    public String message;
    public DataBean data;

    public class ListBean {

        public String name;
        public String edCode;
        public String address;
        public String time;
        /**
         * private is a Java keyword, so this annotation maps the JSON key "private" onto privateX.
         */
        @SerializedName("private")
        public String privateX;
        public String longtitude;
        public String latitude;

    }

    public class DataBean {

        public List<ListBean> list;

    }

}
