/*
 * Holds an upload reply whose data carries the resulting Url.
 */
package com.ralnoto.ui.member.bean;

public class UpLoadPicBean {
    public String status;
    public UbLoadData data;
    public String msg;

    public class UbLoadData {
        public String Url;

    }
}
