/*
 * Contract for a two-checkbox item: ask whether both or either box is checked, and set both
 * together.
 */
package com.ralnoto.ui.product.view;

public interface BaseSubSettingItemView {

	/** 二个是否都选择 */
	public boolean IsCheckAll();
	
	/** 是否至少有一个选择 */
	public boolean IsNoCheckAll();
	
	/** 设置二个都选择*/
	public void setCheckedAll();
	/** 设置二个都未选择*/
	public void setNoCheckedAll();
	
}
