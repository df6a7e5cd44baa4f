package com.elreto.ui.member.orderdetail.presenter;

import com.elreto.base.model.member.OrderDetailBeanV7;

/**
 * 订单详情2的View接口
 */
public interface OrderDetailView2 {
    /**
     * 显示订单详情
     * @param orderDetailBean 订单详情数据
     */
    void showOrderDetail(OrderDetailBeanV7 orderDetailBean);
    
    /**
     * 显示加载失败
     */
    void showLoadFailed();
    
    /**
     * 订单取消成功回调
     */
    void onOrderCancelled();
    
    /**
     * 隐藏进度条
     */
    void hideProgress();
    
    /**
     * 上传图片成功
     */
    void onUploadSuccess();
}
