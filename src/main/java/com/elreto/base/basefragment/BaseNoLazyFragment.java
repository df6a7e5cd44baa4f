/*
 * Turns lazy mode off, so the immersion bar is applied as soon as the view is created.
 */
package com.elreto.base.basefragment;

public abstract class BaseNoLazyFragment extends BaseLazyFragment {

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }
}
