/*
 * Wraps one child entry of the category model in a public field.
 */
package com.elreto.base.event;

import com.elreto.base.model.category.CategoryBSXBean;

public class CategoryChildHolder {
    public CategoryBSXBean.ChildBean child;

    public CategoryChildHolder(CategoryBSXBean.ChildBean child) {
        this.child = child;
    }

}
