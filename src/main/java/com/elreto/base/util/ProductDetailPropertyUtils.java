/*
 * Works out which sales-property options belong to the chosen child product and renders them as
 * display text. The constructor picks the child id, either the first child's or the given childId,
 * and then fills selectPropertyArr. The two getters join the selected option values, and
 * getPTvValue also appends the purchase quantity.
 */
package com.elreto.base.util;

import android.text.TextUtils;

import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.PropertyBean;

public class ProductDetailPropertyUtils {

    public ProductDetailBean productDetailBean;
    public PropertyBean propertyBean;
    public ProductChildBean childBean;
    /**
     * Quantity used in the getPTvValue suffix; it starts at 1 and is read when the text is built.
     */
    public int buyNum = 1;

    /**
     * One slot per property group, in propertyBean.data order; a slot stays null when no option of
     * that group matches the child, and the getters skip null slots.
     */
    public PropertyBean.ChildsData[] selectPropertyArr;
    public String pOSChildProductId;
    public int is_Selected = 0;
    public  String childId;

    public ProductDetailPropertyUtils(ProductDetailBean productDetailBean, ProductChildBean childBean, PropertyBean propertyBean, int is_Selected, String childId) {
        this.productDetailBean = productDetailBean;
        this.childBean = childBean;
        this.propertyBean = propertyBean;
        this.is_Selected = is_Selected;
        this.childId=childId;

        // Zero means no child was chosen, so the first child's id is used; with no children the id
        // is null and no slot gets filled.
        if(is_Selected == 0) {
            pOSChildProductId = (childBean != null && childBean.data != null && childBean.data.size() > 0) ? childBean.data.get(0).POSChildProductId : null;
        } else {
            pOSChildProductId = childId;
        }
        setSelectPropertyArr();
    }

    public String getPTvValue() {
        String pValue = "";
        if(selectPropertyArr != null) {
            for (int i = 0; i < selectPropertyArr.length; i++) {
                if(selectPropertyArr[i] != null) {
                    // A blank value is replaced with a space in the shared option object itself,
                    // so the text still shows a gap and later reads see the space.
                    if(TextUtils.isEmpty(selectPropertyArr[i].Value)) {
                        selectPropertyArr[i].Value = " ";
                    }
                    // Example: values Red and L with buyNum 2 build " Red, L" here and " Red, L,x
                    // 2" once the suffix below is added; with no selection the suffix alone gives
                    // "x2".
                    if("".equals(pValue)) {
                        pValue = " " + selectPropertyArr[i].Value;
                    } else {
                        pValue += ", " + selectPropertyArr[i].Value;
                    }
                }
            }
        }

        // the quantity suffix is left out only for one particular app id
        if(!TextUtils.equals("641", "461")){
            if(TextUtils.isEmpty(pValue)) {
                pValue="x"+buyNum;
            } else {
                pValue += ",x "+buyNum;
            }
        }

        return pValue;
    }

    /**
     * Same join as getPTvValue, but with no leading space, no quantity and a separator of a comma
     * plus two spaces: Red and L give "Red,  L".
     */
    public String getPValue() {
        String pValue = "";
        if(selectPropertyArr != null) {
            for (int i = 0; i < selectPropertyArr.length; i++) {
                if(selectPropertyArr[i] != null) {
                    if(TextUtils.isEmpty(selectPropertyArr[i].Value)) {
                        selectPropertyArr[i].Value = " ";
                    }
                    if("".equals(pValue)) {
                        pValue = selectPropertyArr[i].Value;
                    } else {
                        pValue += ",  " + selectPropertyArr[i].Value;
                    }
                }
            }
        }
        return pValue;
    }


    public void setSelectPropertyArr() {
        setSelectPropertyArr(pOSChildProductId);
    }

    public void setSelectPropertyArr(String pOSChildProductId) {

        // The array is rebuilt on every call, so earlier selections are dropped before matching.
        if(propertyBean!=null&&propertyBean.data!=null&&propertyBean.data.size()>0)
            selectPropertyArr = new PropertyBean.ChildsData[propertyBean.data.size()];
        else
            selectPropertyArr = new PropertyBean.ChildsData[0];

        if(childBean==null || childBean.data==null ||childBean.data.size()<=0){
            return;
        }

        // For the child with a matching id, each option whose Id equals one of that child's
        // PropertyDetailId values goes into its group's slot; if several options in one group
        // match, the last one found wins.
        for (int z = 0; z < childBean.data.size(); z++) {
            if(TextUtils.equals(pOSChildProductId, childBean.data.get(z).POSChildProductId)) {
                if(propertyBean== null || propertyBean.data==null){
                    continue;
                }
                for (int i = 0; i < propertyBean.data.size(); i++) {
                    for (int j = 0; j < propertyBean.data.get(i).Childs.size(); j++) {
                        for (int y = 0; y < childBean.data.get(z).SalesPropertys.size(); y++) {
                            if (TextUtils.equals(propertyBean.data.get(i).Childs.get(j).Id, childBean.data.get(z).SalesPropertys.get(y).PropertyDetailId)) {
                                selectPropertyArr[i] = propertyBean.data.get(i).Childs.get(j);
                            }
                        }
                    }
                }
            }
        }
    }

}
