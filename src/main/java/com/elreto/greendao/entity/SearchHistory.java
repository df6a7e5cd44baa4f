/*
 * Holds one past search keyword with its id and creation time; the keyword is fixed once
 * constructed, while id and creation time have setters.
 */
package com.elreto.greendao.entity;

import java.util.Date;

public class SearchHistory {

    private Long id;
    //关键字
    private String keyword;
    private Date createdDate;
    public SearchHistory(Long id, String keyword,
            Date createdDate) {
        this.id = id;
        this.keyword = keyword;
        this.createdDate = createdDate;
    }
    public SearchHistory() {
    }

    public Long getId() {
        return this.id;
    }
    public String getKeyword() {
        return this.keyword;
    }
    public Date getCreatedDate() {
        return this.createdDate;
    }
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * Lets the time be refreshed without changing the keyword.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }
}
