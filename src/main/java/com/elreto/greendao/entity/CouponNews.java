/*
 * Plain holder for one coupon notice with title, summary, image and link addresses, author,
 * source, category and creation date; the full constructor stores its arguments unchecked and only
 * the id can be changed afterwards.
 */
package com.elreto.greendao.entity;

import java.util.Date;

public class CouponNews {

    private Long id;
    //标题
    private String title;
    //摘要
    private String summary;
    //图片地址
    private String imageUrl;
    //链接地址
    private String linkUrl;
    //作者
    private String author;
    //来源
    private String source;
    /**
     * Category has no fixed set of values here; any string, or null, is kept.
     */
    private String category;
    //通知发布时间
    private Date createdDate;

    /**
     * Every field stays null, and since setId is the only setter, only the id can be filled in
     * later.
     */
    public CouponNews() {
    }

    public CouponNews(Long id, String title, String summary,
            String imageUrl, String linkUrl,
            String author, String source,
            String category, Date createdDate) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.author = author;
        this.source = source;
        this.category = category;
        this.createdDate = createdDate;
    }

    public Long getId() {
        return this.id;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }
    public String getTitle() {
        return this.title;
    }
    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getSource() {
        return this.source;
    }
    public String getAuthor() {
        return this.author;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getCategory() {
        return this.category;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }
}
