/*
 * Plain data holder for one coupon-type message: brand, member and business identifiers, the
 * message text, its creation date kept as raw text, and the local time it arrived as a Date. It
 * has no logic; each constructor and setter stores its arguments as given, with no checks or
 * conversion.
 */
package com.ralnoto.greendao.bean;

import java.util.Date;

public class CouponNews {
    /**
     * Boxed Long, so null is allowed; the no-argument and id-only constructors leave this and
     * every other field unset (null) until the setters fill them.
     */
    private Long id;
    private String SiteId; //品牌ID
    private String MemberId; //会员ID
    /**
     * Kept as a String rather than a boolean; nothing in this class reads or interprets its value.
     */
    private String IsAll; //所有会员都能看见
    private String Type; //类型
    private String PreferentialNo; //业务ID
    private String Message; //消息
    /**
     * Stored as text and never parsed here, unlike date below, which is a real Date object.
     */
    private String CreateDate; //消息日期
    private Date date; //收到消息的时间

    public CouponNews() {
    }

    public CouponNews(Long id) {
        this.id = id;
    }

    /**
     * Assigns all nine fields in declaration order with no validation, so any argument may be
     * null.
     */
    public CouponNews(Long id, String SiteId, String MemberId, String IsAll, String Type, String PreferentialNo, String Message, String CreateDate, Date date) {
        this.id = id;
        this.SiteId = SiteId;
        this.MemberId = MemberId;
        this.IsAll = IsAll;
        this.Type = Type;
        this.PreferentialNo = PreferentialNo;
        this.Message = Message;
        this.CreateDate = CreateDate;
        // The Date reference itself is stored, so later changes the caller makes to that same Date
        // object show up through getDate().
        this.date = date;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSiteId() {
        return SiteId;
    }

    public void setSiteId(String SiteId) {
        this.SiteId = SiteId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getIsAll() {
        return IsAll;
    }

    public void setIsAll(String IsAll) {
        this.IsAll = IsAll;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getPreferentialNo() {
        return PreferentialNo;
    }

    public void setPreferentialNo(String PreferentialNo) {
        this.PreferentialNo = PreferentialNo;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Stores the caller's Date reference as is, the same way the full constructor does.
     */
    public void setDate(Date date) {
        this.date = date;
    }
}
