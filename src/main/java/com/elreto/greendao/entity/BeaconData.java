/*
 * Plain holder for one beacon record: the full constructor stores each argument as given with no
 * checks, the getters return the stored values, and only the id, notification flag and seen date
 * can be changed afterwards.
 */
package com.elreto.greendao.entity;

import java.util.Date;

/**
 * 描述： 蓝牙的表
 */
public class BeaconData {
    /**
     * Every field is a reference type, so any of them, including the numeric and boolean ones, may
     * be null.
     */
    private Long id;
    private String udid;
    private String major;
    private String minor;
    /**
     * Boxed Integer: unboxing a null accuracy into an int throws NullPointerException.
     */
    private Integer accuracy;
    private String notification;
    private Boolean isNotification;
    private String type;
    private String url;
    private String classId;
    private String eshopProductId;
    private String imgPath;
    private Date seeDate;

    /**
     * Keeps the caller's Date object itself rather than a copy, so later changes to that Date show
     * through getSeeDate.
     */
    public BeaconData(Long id, String udid, String major,
            String minor, Integer accuracy, String notification,
            Boolean isNotification, String type, String url,
            String classId, String eshopProductId,
            String imgPath, Date seeDate) {
        this.id = id;
        this.udid = udid;
        this.major = major;
        this.minor = minor;
        this.accuracy = accuracy;
        this.notification = notification;
        this.isNotification = isNotification;
        this.type = type;
        this.url = url;
        this.classId = classId;
        this.eshopProductId = eshopProductId;
        this.imgPath = imgPath;
        this.seeDate = seeDate;
    }

    /**
     * Leaves every field null; only id, isNotification and seeDate can be set afterwards.
     */
    public BeaconData() {
    }

    public String getClassId() {
        return this.classId;
    }

    public String getEshopProductId() {
        return this.eshopProductId;
    }

    public Long getId() {
        return this.id;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public Boolean getIsNotification() {
        return this.isNotification;
    }

    public String getMajor() {
        return this.major;
    }

    public String getMinor() {
        return this.minor;
    }

    public String getNotification() {
        return this.notification;
    }

    public Date getSeeDate() {
        return this.seeDate;
    }

    public String getType() {
        return this.type;
    }

    public String getUdid() {
        return this.udid;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and string fields are wrapped in single quotes, so a
        // null udid shows as udid='null', the same as the literal string null.
        return "BeaconData{" +
                "id=" + id +
                ", udid='" + udid + '\'' +
                ", major='" + major + '\'' +
                ", minor='" + minor + '\'' +
                ", accuracy=" + accuracy +
                ", notification='" + notification + '\'' +
                ", isNotification=" + isNotification +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", classId='" + classId + '\'' +
                ", eshopProductId='" + eshopProductId + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", seeDate=" + seeDate +
                '}';
    }

    public Integer getAccuracy() {
        return this.accuracy;
    }

    /**
     * Lets an id be assigned to a record built with the no-arg constructor or with a null id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIsNotification(Boolean isNotification) {
        this.isNotification = isNotification;
    }

    public void setSeeDate(Date seeDate) {
        this.seeDate = seeDate;
    }



}
