package com.elreto.greendao.entity;

import java.util.Date;

/**
 * Only the id can be set after construction; the other fields come from the constructor.
 */
public class News {

    private Long id;
    //分类
    private Long categoryId;
    //标题
    private String title;
    //图片
    private String imageUrl;
    //摘要
    private String summary;
    //链接
    private String linkUrl;
    //发布时间
    private Date publishDate;
    /**
     * categoryId is a Long and may be null; no range is checked here.
     */
    public News(Long id, Long categoryId, String title,
            String imageUrl, String summary,
            String linkUrl, Date publishDate) {
        this.id = id;
        this.categoryId = categoryId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.summary = summary;
        this.linkUrl = linkUrl;
        this.publishDate = publishDate;
    }
    public News() {
    }

    public String getSummary() {
        return this.summary;
    }
    public Date getPublishDate() {
        return this.publishDate;
    }
    public Long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getCategoryId() {
        return this.categoryId;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }
    public void setId(Long id) {
        this.id = id;
    }
}
