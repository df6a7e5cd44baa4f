package com.ralnoto.ui.product.view;

/**
 * SubSmoothCheckBoxView 与 SubSMoothCheckBoxView2 共用接口
 * 
 */

public interface BaseSubSmoothCheckBoxView {
	
	/**
	 * 设置所有选择
	 * 
	 * @param isListener  是否设置监听器本获改变事件
	 */
	public void setCheckedAll(boolean isListener);
	
	/**
	 * 设置所有都未选择
	 * 
	 * @param isListener  是否设置监听器本获改变事件
	 */
	public void setNoCheckedAll(boolean isListener);
}
