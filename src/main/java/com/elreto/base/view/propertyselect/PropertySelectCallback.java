/*
 * Receives the display updates the property picker pushes out: selected-property label, product
 * picture, price text, stock text and on-sale state.
 */
package com.elreto.base.view.propertyselect;

public interface PropertySelectCallback {
    // 显示多个属性时，显示选中的属性名如"Select Properties"
    void onShowSelectProperty(String selectProperty);
    // 显示产品图片
    void onShowProductPic(String pic);
    // 显示产品价格
    void onShowPriceRange(String priceRange);
    // 显示产品库存
    void onShowInventory(String inventory);
    // 显示产品是否在售
    void onShowIsSell(boolean isSell, int inventory);
}
