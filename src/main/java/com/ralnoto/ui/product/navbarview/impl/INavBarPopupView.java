/*
 * Contract for a nav bar popup with a settable height and a selection listener.
 */
package com.ralnoto.ui.product.navbarview.impl;

public interface INavBarPopupView {

	public abstract int getNavBarPopupViewHeight();
	public abstract void setNavBarPopupViewHeight(int height);
	public abstract void setOnNavBarPopupSelectListener(NavBarPopupSelectListener listener);
}
