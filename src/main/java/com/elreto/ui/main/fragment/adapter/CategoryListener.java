/*
 * Callback pair that reports a category change and a category click by id.
 */
package com.elreto.ui.main.fragment.adapter;

public interface CategoryListener {

    void onCategoryChange(String categoryId);

    void onCategoryClick(String categoryId);

}
