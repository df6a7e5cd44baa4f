/*
 * Plain data holder for one news item: a local id, a separate news number, image and content
 * links, a title, a creation date kept as text, and the local time it arrived. It holds no logic;
 * constructors and setters store values unchecked.
 */
package com.ralnoto.greendao.bean;

import java.util.Date;

public class News {

    /**
     * Boxed Long, so null is allowed and is what the no-argument constructor leaves here.
     */
    private Long id;
    /**
     * A second Long beside id; nothing in this class ties the two values together.
     */
    private Long NewsId;
    private String ImageUrl;
    private String Title;
    private String CreateDate;
    private String ContentUrl;
    private Date date; //收到消息的时间

    public News() {
    }

    public News(Long id) {
        this.id = id;
    }

    /**
     * Assigns all seven fields directly; the Date is kept by reference, not copied.
     */
    public News(Long id, Long NewsId, String ImageUrl, String Title, String CreateDate, String ContentUrl, Date date) {
        this.id = id;
        this.NewsId = NewsId;
        this.ImageUrl = ImageUrl;
        this.Title = Title;
        this.CreateDate = CreateDate;
        this.ContentUrl = ContentUrl;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getNewsId() {
        return NewsId;
    }

    public void setNewsId(Long NewsId) {
        this.NewsId = NewsId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public void setContentUrl(String ContentUrl) {
        this.ContentUrl = ContentUrl;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
