package com.ralnoto.ui.product.view;

/**
 * The two-argument form reports both boxes' current states; the one-argument form reports a single
 * box.
 */
public interface SSIVcheckedChangerListener {

	/**
	 * SubSmoothCheckBoxView  双选按钮改变事件
	 * @param checkBox1
	 * @param checkBox2
	 */
	public void SSIVcheckedChanger(boolean checkBox1,boolean checkBox2);
	
	/**
	 * SubSMoothCheckBoxView2  单选按钮改变事件
	 * @param checked
	 */
	public void SSIVcheckedChanger(boolean checked);
}
