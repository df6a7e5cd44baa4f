/*
 * Holds the filter options of a search and turns the user's checked choices into request strings:
 * getCondtionList joins checked properties or their checked details, and getPrice encodes the
 * checked price range. Both read the boolean isChecked flags, so those must be set on the parsed
 * objects before calling, and both need data and its lists to be non-null.
 */
package com.ralnoto.ui.product.bean;

import android.text.TextUtils;

import java.util.List;

public class SearchConditionBean {
    public String Status;
    public String msg;
    public SearchConditionData data;

    /**
     * 根据customproperty 是否含有数据分类 ， 组合 detaillist.id & 生成客户列表 custompropertyList
     */
    public String getCondtionList() {
        // A condition uses its details only when DetailList is non-empty and its first detail has
        // a non-empty Id; otherwise the condition's own isChecked decides. Example: condition "5"
        // with details "7" checked and "9" not, then condition "3" with no details and checked,
        // gives "5_7@3@", trailing @ included; nothing checked gives "".
        String listStr = "";
        for (int i = 0; i < data.condtionlist.size(); i++) {
            if (data.condtionlist.get(i).DetailList != null && data.condtionlist.get(i).DetailList.size() > 0
                    && !TextUtils.isEmpty(data.condtionlist.get(i).DetailList.get(0).Id)) {
                for (int j = 0; j < data.condtionlist.get(i).DetailList.size(); j++) {
                    if (data.condtionlist.get(i).DetailList.get(j).isChecked) {
                        listStr = listStr + data.condtionlist.get(i).Id + "_" + data.condtionlist.get(i).DetailList.get(j).Id + "@";
                    }
                }
            } else {
                if (data.condtionlist.get(i).isChecked) {
                    listStr = listStr + (data.condtionlist.get(i).Id) + "@";
                }
            }
        }
        return listStr;
    }

    /**
     * Only one range is encoded: the loop overwrites price, so the last checked range wins.
     * PriceMin "100" and PriceMax "200" give "M100L200"; with no checked range the result is "".
     */
    public String getPrice() {
        String price = "";
        for (int i = 0; i < data.priceRanges.size(); i++) {
            if (data.priceRanges.get(i).isChecked) {
                price = "M" + data.priceRanges.get(i).PriceMin + "L" + data.priceRanges.get(i).PriceMax;
            }
        }
        return price;
    }

    public class SearchConditionData {
        public String[] keywords;
        public List<SearchConditionList> condtionlist;
        public List<SearchConditionPriceRanges> priceRanges;
    }

    public class SearchConditionKeywords {

    }

    public class SearchConditionList {
        public String Id;
        public String PropName;
        public String ShowType;
        public List<SearchConditionListDetailList> DetailList;
        public String PropertyData;
        public boolean isChecked;
    }

    public class SearchConditionListDetailList {
        public String Id;
        public String Title;
        public String Value;
        public String ColorRgb;
        /**
         * getCondtionList reads only the boolean isChecked below, not this string.
         */
        public String IsChecked;
        public boolean isChecked;
    }

    public class SearchConditionPriceRanges {
        public String PriceMin;
        public String PriceMax;
        public boolean isChecked;

        /**
         * Plain label form, e.g. "100-200", as opposed to the M/L form built by getPrice.
         */
        public String getPriceString() {
            return PriceMin + "-" + PriceMax;
        }
    }

}
