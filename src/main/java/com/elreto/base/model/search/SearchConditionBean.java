/*
 * Holds the search filters sent back by the server, which are parsed from JSON into the nested
 * classes below, and turns the user's choices into request objects. The screen sets the isChecked
 * flags on groups, values and price ranges. getCondtionListForJson then collects the checked items
 * into SearchConditionListRequestBean entries, getPrice encodes the chosen price range, and
 * setRestData clears every flag. All three methods read the same shared flags, so the order of
 * calls decides what gets sent.
 */
package com.elreto.base.model.search;

import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchConditionBean implements Serializable {
    public String Status = "";
    public String msg = "";
    public SearchConditionData data = new SearchConditionData();

    /**
     * Builds one request entry per filter group that has a selection, and returns an empty list
     * when nothing is checked. For example, if group "A" has values x (checked) and y (not
     * checked), the result holds ("A", [x]). A group whose values are all unchecked adds nothing.
     */
    public ArrayList<SearchConditionListRequestBean> getCondtionListForJson() {
        ArrayList<SearchConditionListRequestBean> dataList = new ArrayList<>();
        LogUtil.error("m_tag_condtionlist", (Object) ("返回数据为:" + GsonUtil.obj2Json(data.condtionlist)));
        if (data.condtionlist != null && data.condtionlist.size() > 0) {
            for (int i = 0; i < data.condtionlist.size(); i++) {
                // A group counts as multi-value only when its first detail has a non-empty Id.
                // Otherwise the group's own isChecked flag decides whether it is sent.
                if ((data.condtionlist.get(i).DetailList != null && data.condtionlist.get(i).DetailList.size() > 0) && !TextUtils.isEmpty(data.condtionlist.get(i).DetailList.get(0).Id)) {
                    ArrayList<SearchConditionListRequestBean.AttributeValues> lists = new ArrayList<>();
                    for (int j = 0; j < data.condtionlist.get(i).DetailList.size(); j++) {
                        if (data.condtionlist.get(i).DetailList.get(j).isChecked) {
                            // AttributeValues is a non-static inner class, so a spare outer
                            // instance is created just to construct it.
                            lists.add(new SearchConditionListRequestBean().new AttributeValues(data.condtionlist.get(i).DetailList.get(j).Id));
                        }
                    }
                    if (lists.size() > 0) {
                        dataList.add(new SearchConditionListRequestBean(data.condtionlist.get(i).Id, lists));
                    }
                } else {
                    if (data.condtionlist.get(i).isChecked) {
                        // The one-argument constructor gives the entry an empty value list, not
                        // null.
                        dataList.add(new SearchConditionListRequestBean(data.condtionlist.get(i).Id));
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * Returns the last checked price range as "M" + min + "L" + max, for example min 10 and max 50
     * give "M10L50". If no range is checked it returns an empty string.
     */
    public String getPrice() {
        String price = "";
        for (int x = 0; x < data.priceRanges.size(); x++) {
            if (data.priceRanges.get(x).isChecked) {
                price = "M" + data.priceRanges.get(x).PriceMin + "L" + data.priceRanges.get(x).PriceMax;
            }
        }
        return price;
    }


    /**
     * Clears the flags that the two methods above read. Detail flags are cleared under the same
     * first-detail-Id rule used when building the request.
     */
    public void setRestData() {
        if (data.condtionlist != null) {
            for (int i = 0; i < data.condtionlist.size(); i++) {
                data.condtionlist.get(i).isChecked = false;
                if ((data.condtionlist.get(i).DetailList != null && data.condtionlist.get(i).DetailList.size() > 0) && !TextUtils.isEmpty(data.condtionlist.get(i).DetailList.get(0).Id)) {
                    for (int j = 0; j < data.condtionlist.get(i).DetailList.size(); j++) {
                        data.condtionlist.get(i).DetailList.get(j).isChecked = false;
                    }
                }
            }
        }
        for (int x = 0; x < data.priceRanges.size(); x++) {
            data.priceRanges.get(x).isChecked = false;
        }
    }


    public class SearchConditionData implements Serializable {
        public ArrayList<SearchConditionList> condtionlist = new ArrayList<>();
        public String[] keywords = new String[0];
        public ArrayList<SearchConditionPriceRanges> priceRanges = new ArrayList<>();
    }

    public class SearchConditionList implements Serializable {
        public String Id;
        public String PropName;
        public String ShowType;
        public ArrayList<SearchConditionListDetailList> DetailList;//需要判断数据的长度，是否要显示多个选择
        public String PropertyData;
        public boolean isChecked;
    }

    public class SearchConditionKeywords implements Serializable {
    }

    public class SearchConditionPriceRanges implements Serializable {
        public String PriceMin;
        public String PriceMax;
        public String getPriceString() {
            return PriceMin + "-" + PriceMax;
        }
        public boolean isChecked;
    }

    public class SearchConditionListDetailList implements Serializable {
        public String Id;
        public String Title;
        public String ColorRgb;
        public String Value;
        /**
         * The server sends IsChecked as a string, while the boolean below is the only flag the
         * methods here read or write.
         */
        public String IsChecked;
        public boolean isChecked;//自己用来判断是否勾选
    }
}
