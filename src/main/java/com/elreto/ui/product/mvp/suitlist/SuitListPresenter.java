/*
 * Loads one page of the suit list through AllRequestUtils2 and sends the result to SuitListView.
 * Page 1 takes the refresh callbacks and any other page takes the load-more callbacks, on both
 * success and failure.
 */
package com.elreto.ui.product.mvp.suitlist;

import android.app.Activity;

import com.elreto.base.model.SuitPageListBean;
import com.elreto.base.util.AllRequestUtils2;

public class SuitListPresenter {
    private SuitListView sView;
    public SuitListPresenter(SuitListView v){
        this.sView = v;
    }

    /**
     * 获取套装列表数据
     * @param context
     */
    public void onGetSuitListData(Activity context){
        // Without an index, the first page is loaded, so this takes the refresh path.
        onGetSuitListData(context, 1);
    }

    /**
     * 获取套装列表数据
     * @param context
     * @param index
     */
    public void onGetSuitListData(Activity context, int index){
        new AllRequestUtils2().onSuitPageList(context, index, new AllRequestUtils2.RequestCallBack<SuitPageListBean>() {
            @Override
            public void successListener(boolean isSuccess, SuitPageListBean bean) {
                if(sView != null){
                    if(index == 1){
                        sView.onRefreshDataSuccessfulListener(isSuccess, bean);
                    }else{
                        sView.onLoadingMoreSuccessfulListener(isSuccess, bean);
                    }
                    if (isSuccess && sView != null) {
                        // The footer shows only on the last page of a list with at least two
                        // pages: totalPages 3 with index 3 gives true, index 2 gives false, and
                        // totalPages 1 always gives false.
                        sView.onShowFootViewListener(index < bean.data.totalPages || bean.data.totalPages < 2 ? false : true);
                    }
                }
            }

            @Override
            public void failListener() {
               if(sView != null){
                   if(index == 1){
                       sView.onRefreshDataErrorListener();
                   }else{
                       sView.onLoadingMoreErrorListener();
                   }
               }
            }
        });
    }
}
