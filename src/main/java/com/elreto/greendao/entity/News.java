/*
 * Plain holder for one news item with its id, message id, image, title, a time text, a content
 * link and a date.
 */
package com.elreto.greendao.entity;

import java.util.Date;

public class News {

    private Long id;
    //消息ID
    private Long newsId;
    //图片
    private String image;
    //标题
    private String title;
    //发布时间
    private String time;
    //内容链接
    private String content;
    //发布时间
    private Date date;
    /**
     * newsId is a Long and may be null; no range is checked here.
     */
    public News(Long id, Long newsId, String image,
            String title, String time,
            String content, Date date) {
        this.id = id;
        this.newsId = newsId;
        this.image = image;
        this.title = title;
        this.time = time;
        this.content = content;
        this.date = date;
    }
    /**
     * Leaves every field null; setId is the only setter, so the other fields can only be filled
     * through the full constructor.
     */
    public News() {
    }

    /**
     * Returns the publish time as the text it was given; it is kept apart from the Date returned
     * by getDate and never derived from it.
     */
    public String getTime() {
        return this.time;
    }
    public Date getDate() {
        return this.date;
    }
    public Long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getNewsId() {
        return this.newsId;
    }

    public String getImage() {
        return this.image;
    }

    public String getContent() {
        return this.content;
    }
    public void setId(Long id) {
        this.id = id;
    }
}
