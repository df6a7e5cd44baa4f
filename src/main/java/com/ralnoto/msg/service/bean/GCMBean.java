/*
 * Plain data holder with five public string fields and one integer category, and no behaviour.
 */
package com.ralnoto.msg.service.bean;

public class GCMBean {
    public String newsImage;
    public String url;
    public String content;
    public String type;
    public String time;

    public int category;
}
