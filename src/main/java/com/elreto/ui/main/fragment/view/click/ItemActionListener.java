package com.elreto.ui.main.fragment.view.click;

/**
 * 物品操作监听
 */

public interface ItemActionListener {
    /**
     * 商品单击
     *
     * @param productNumber 商品货号
     */
    void onItemClick(String productNumber);

    /**
     * 选项点击
     *
     * @param type          类型
     * @param productNumber 商品货号
     */
    void onSelectOption(String type, String productNumber);

    /**
     * 进行编辑
     *
     * @param type          类型
     * @param productNumber 商品货号
     */
    void onEditItem(String type, String productNumber);

    /**
     * 删除商品
     *
     * @param productNumber 商品货号
     */
    void onDeleteItem(String productNumber);

    /**
     * 修改选框
     *
     * @param selectAll   是否全选
     * @param productNums 商品货号集
     */
    void onFilterChanged(String selectAll, String productNums);
}
