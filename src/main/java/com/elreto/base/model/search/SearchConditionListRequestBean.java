/*
 * Request entry for one filter group: an attribute id plus the values the user chose for it.
 */
package com.elreto.base.model.search;

import java.util.ArrayList;

/*
 * 产品搜索栏 条件内容
 * */
public class SearchConditionListRequestBean {
    public String attributeId;
    public ArrayList<AttributeValues> attributeValues;

    public SearchConditionListRequestBean() {
    }

    /**
     * Used for groups that have no selectable values; the value list starts empty.
     */
    public SearchConditionListRequestBean(String id) {
        attributeId = id;
        attributeValues = new ArrayList<>();
    }

    public SearchConditionListRequestBean(String id, ArrayList<AttributeValues> attributeValue) {
        attributeId = id;
        attributeValues = attributeValue;
    }

    /**
     * Being a non-static inner class, an instance needs an enclosing
     * SearchConditionListRequestBean.
     */
    public class AttributeValues {
        public AttributeValues(String s) {
            value = s;
        }

        public String value;
    }

}
