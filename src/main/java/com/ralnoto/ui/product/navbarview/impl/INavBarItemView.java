package com.ralnoto.ui.product.navbarview.impl;

/**
 * 导航菜单项，接口
 * 
 */
public interface INavBarItemView {
	/**
	 * 设置文字颜色
	 * @param TitleColor
	 */
	void setTitleColor(int TitleColor);
	/**
	 * 设置文字选择时的颜色
	 * @param TitleColor
	 */
	void setTitleColorSelect(int TitleColor);
	/**
	 * 设置文字大小
	 * @param TitleSize
	 */
	void setTitleSize(int TitleSize);
	/**
	 * 设置图标
	 * @param ico
	 */
	void setIcon(int ico);
	/**
	 * 设置图标选择
	 * @param ico
	 */
	void setIconSelect(int ico);
	/**
	 * 设置背景图
	 * @param bg
	 */
	void setBG(int bg);

	/**
	 * 设置背景颜色
	 * @param BGColor
	 */
	void setBGColor(int BGColor);
	/**
	 * 设置选择时的背景颜色
	 * @param BGColor
	 */
	void setBGColorSelect(int BGColor);
	/**
	 * 设置选择时的背景图
	 * @param bg
	 */
	void setBGSelect(int bg);
	/**
	 * 设置是否显示图标
	 * @param isShowIcon
	 */
	void isShowIcon(boolean isShowIcon);

	/**
	 * 设置文字
	 * @param titleText
	 */
	void setTitle(String titleText);
}
