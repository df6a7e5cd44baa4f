package com.elreto.ui.product.mvp.suitlist;

import com.elreto.base.model.SuitPageListBean;

/**
 * Page 1 results go to the refresh callbacks; later pages go to the load-more callbacks.
 */
public interface SuitListView {
    /**
     * 加载更多成功
     * @param isSuccess
     * @param bean
     */
    void onLoadingMoreSuccessfulListener(boolean isSuccess, SuitPageListBean bean);

    /**
     * 加载更多失败
     */
    void onLoadingMoreErrorListener();

    /**
     * 下拉刷新成功
     * @param isSuccess
     * @param bean
     */
    void onRefreshDataSuccessfulListener(boolean isSuccess, SuitPageListBean bean);

    /**
     * 下拉刷新失败
     */
    void onRefreshDataErrorListener();

   /**
    * True when the end of a multi-page list has been reached.
    */
   void onShowFootViewListener(boolean isShowFootView);

}
