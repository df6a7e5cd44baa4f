/*
 * Events the property popup reports to its host: picture taps, add-to-cart with the chosen
 * properties and quantity, buy-now, and the popup closing after a selection.
 */
package com.elreto.base.view.product;

import android.widget.ImageView;

import com.elreto.base.model.product.PropertyBean;

public interface ProductPropertyCallback {

    void onClickPicPopupWindow(ImageView image, final String[] imgList);

    void onClickAddCartInPropertySelectPopupWindow(PropertyBean.ChildsData[] selectPropertyArr, int num);

    void onClickBuyNowInPropertySelectPopupWindow();

    void onPropertySelected();

    void onChildPropertySelected(String father, String childId);
}
