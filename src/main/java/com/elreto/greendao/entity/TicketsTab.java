/*
 * Plain holder for one ticket with texts, image address, code, remark, count, status, availability
 * flag and expiry date; the full constructor stores its eleven arguments unchecked and only the id
 * can be set afterwards.
 */
package com.elreto.greendao.entity;

import java.util.Date;

public class TicketsTab {

    private Long id;
    //标题
    private String title;
    //子标题
    private String subtitle;
    //详细内容
    private String description;
    //图片
    private String imageUrl;
    /**
     * Code is stored as given with no format check.
     */
    private String code;
    /**
     * 备注
     */
    private String remark;
    /**
     * Count, status and available are boxed, so each may be null and unboxing a null one throws
     * NullPointerException.
     */
    private Integer count;
    private Integer status;
    private Boolean available;
    /**
     * Nothing here compares expireDate with the current time or ties it to available; the two are
     * stored independently.
     */
    private Date expireDate;
    public TicketsTab(Long id, String title, String subtitle,
            String description, String imageUrl,
            String code, String remark, Integer count,
            Integer status, Boolean available,
            Date expireDate) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.imageUrl = imageUrl;
        this.code = code;
        this.remark = remark;
        this.count = count;
        this.status = status;
        this.available = available;
        this.expireDate = expireDate;
    }
    /**
     * Leaves every field null.
     */
    public TicketsTab() {
    }
    public Long getId() {
        return this.id;
    }
    public Boolean getAvailable() {
        return this.available;
    }
    public String getCode() {
        return this.code;
    }
    public String getRemark() {
        return this.remark;
    }
    public String getDescription() {
        return this.description;
    }
    public String getImageUrl() {
        return this.imageUrl;
    }
    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }
    public Integer getCount() {
        return this.count;
    }
    public Integer getStatus() {
        return this.status;
    }
    public void setId(Long id) {
        this.id = id;
    }

    public Date getExpireDate() {
        return this.expireDate;
    }
}
