/*
 * Tracks a product purchase selection: the chosen child product id, the buy count and, for each
 * property group, the option that child uses. The constructor picks the first child and fills
 * selectPropertyArr. Callers may later call setSelectPropertyArr with another child id. The two
 * getters then join the selected option values into display text.
 */
package com.elreto.base.util;

import android.text.TextUtils;

import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.PropertyBean;

/**
 * 属性封装
 */
public class CarCommodityPropertyUtils {
    public int buyNum = 1;
    public ProductChildBean childBean;
    public PropertyBean propertyBean;
    public String pOSChildProductId;
    public PropertyBean.ChildsData[] selectPropertyArr;
    public String ImageUrl;

    public CarCommodityPropertyUtils(String imageUrl,ProductChildBean childBean, PropertyBean propertyBean) {
        ImageUrl = imageUrl;
        this.childBean = childBean;
        this.propertyBean = propertyBean;
        // Requires childBean.data to be non-empty, since the first child is chosen by default.
        pOSChildProductId = childBean.data.get(0).POSChildProductId;
        setSelectPropertyArr();
    }

    public String getPTvValue() {
        String value = "";
        if (null != selectPropertyArr) {
            for (int i = 0; i < selectPropertyArr.length; i++) {
                if (null != selectPropertyArr[i]) {

                    // An empty value is replaced with a space in the shared ChildsData itself, so
                    // later readers see the change too.
                    if (TextUtils.isEmpty(selectPropertyArr[i].Value)) {
                        selectPropertyArr[i].Value = " ";
                    }

                    if ("".equals(value)) {
                        value = " " + selectPropertyArr[i].Value;
                    } else {
                        value = value + ", " + selectPropertyArr[i].Value;
                    }

                }
            }
        }

        // The quantity is appended. Example: values Red and XL with buyNum 2 give " Red, XL,x 2",
        // and with no values the result is "x2".
        if (!TextUtils.equals("641", "461")) {
            if (TextUtils.isEmpty(value)) {
                value = "x" + buyNum;
            } else {
                value += ",x " + buyNum;
            }
        }

        return value;
    }

    public String getPValue() {
        String value = "";
        if (null != selectPropertyArr) {
            for (int i = 0; i < selectPropertyArr.length; i++) {
                if (null != selectPropertyArr[i]) {

                    if (TextUtils.isEmpty(selectPropertyArr[i].Value)) {
                        selectPropertyArr[i].Value = " ";
                    }

                    if ("".equals(value)) {
                        value = selectPropertyArr[i].Value;
                    } else {
                        // Example: Red and XL give "Red,  XL", with two spaces after the comma and
                        // no leading space or quantity.
                        value = value + ",  "+selectPropertyArr[i].Value;
                    }
                }
            }
        }

        return value;
    }

    public void setSelectPropertyArr() {
        setSelectPropertyArr(pOSChildProductId);
    }

    /**
     * 获取当组件SelectPropertyArr
     */
    public void setSelectPropertyArr(String PosChildProductId) {
        if (null != propertyBean && null != propertyBean.data && propertyBean.data.size() > 0) {
            // One slot per property group, in group order; a slot stays null when the child uses
            // no option of that group.
            selectPropertyArr = new PropertyBean.ChildsData[propertyBean.data.size()];
        } else {
            selectPropertyArr = new PropertyBean.ChildsData[0];
        }

        if (null != childBean && null != childBean.data && childBean.data.size() > 0) {
            for (int i = 0; i < childBean.data.size(); i++) {
                if (TextUtils.equals(PosChildProductId, childBean.data.get(i).POSChildProductId)) {
                    if (null != propertyBean && null != propertyBean.data) {
                        for (int j = 0; j < propertyBean.data.size(); j++) {
                            for (int k = 0; k < propertyBean.data.get(j).Childs.size(); k++) {
                                for (int m = 0; m < childBean.data.get(i).SalesPropertys.size(); m++) {
                                    // An option fills slot j when its Id equals any
                                    // PropertyDetailId of the matching child, and a later match in
                                    // the same group overwrites an earlier one. Each group's
                                    // Childs and the child's SalesPropertys must be non-null.
                                    if (TextUtils.equals(propertyBean.data.get(j).Childs.get(k).Id
                                            , childBean.data.get(i).SalesPropertys.get(m).PropertyDetailId)) {
                                        selectPropertyArr[j] = propertyBean.data.get(j).Childs.get(k);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
