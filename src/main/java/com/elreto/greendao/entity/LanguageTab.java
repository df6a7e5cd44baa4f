/*
 * Holds one translated text entry keyed by a flag, with its value and update time; the flag is set
 * only by the constructor, while value, id and update time have setters.
 */
package com.elreto.greendao.entity;

import java.util.Date;

public class LanguageTab {

    private Long id;

    /**
     * 代码
     */
    private String flag;
    private String value;
    /**
     * 更新时间
     */
    private Date updateDate;
    public LanguageTab(Long id, String flag, String value,
            Date updateDate) {
        this.id = id;
        this.flag = flag;
        this.value = value;
        this.updateDate = updateDate;
    }
    public LanguageTab() {
    }
    public Date getUpdateDate() {
        return this.updateDate;
    }
    public String getFlag() {
        return this.flag;
    }
    public Long getId() {
        return this.id;
    }
    public String getValue() {
        return this.value;
    }
    /**
     * Value and updateDate are set separately, so a caller changing the text must also call
     * setUpdateDate for the time to match.
     */
    public void setValue(String value) {
        this.value = value;
    }
    public void setId(Long id) {
        this.id = id;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
