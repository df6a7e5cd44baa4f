/*
 * Wraps one banner entry from the category model in a public field.
 */
package com.elreto.base.event;

import com.elreto.base.model.category.CategoryBSXBean;

public class BannerHolder {
    public CategoryBSXBean.BannerListBean banner;

    public BannerHolder(CategoryBSXBean.BannerListBean banner) {
        this.banner = banner;
    }

}
