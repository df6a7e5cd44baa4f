/*
 * Plain request holder for a search: site, keyword, client and system versions, ip, currency and
 * language flags, member, price bounds, page index and attribute conditions.
 */
package com.elreto.search.bean;

import com.elreto.base.model.search.SearchConditionListRequestBean;

import java.util.ArrayList;

public class SearchRequestBean {

    public String siteId;
    public String keyWord;
    public String platform;
    public String key;
    public String appVersion;
    public String sysVersion;
    public String ip;
    public String currencyflag;
    public String langflag;
    public String memberId;
    public String minPrice;
    public String maxPrice;
    public String pageIndex;
    public ArrayList<SearchConditionListRequestBean> attribute;

}
