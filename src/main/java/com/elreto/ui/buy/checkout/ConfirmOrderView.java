/*
 * Callback contract through which ConfirmOrderPresenter reports each checkout request's success or
 * failure, plus choices made in its dialogs. Each load has a matching failure method that switches
 * the screen to an error state. Index arguments refer to positions in the list the view supplied
 * to the matching chooser.
 */
package com.elreto.ui.buy.checkout;

import com.elreto.base.model.ShopPickupBean;
import com.elreto.base.model.ZiQuDetailedAddressBeanV2;
import com.elreto.base.model.buy.DeliverySendTimeBean;
import com.elreto.base.model.buy.ExpressCompanyBean;
import com.elreto.base.model.buy.SmartCabinetAreaBean;
import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.model.member.ComfirmOrderBeanV2;
import com.elreto.base.model.member.SendTypeBeanV6;
import com.elreto.base.model.member.SubmitOrderV5Bean;

public interface ConfirmOrderView {

    // 收货方式加载成功
    void onSendTypeLoaded(SendTypeBeanV6 recevieTypeBean);
    
    // 获取收货方式失败 展示异常状态
    void onSendTypeFailed();

    // 获取收货地址失败 展示异常状态
    void onAddressListFailed();

    // 获取门店自提信息失败 展示异常状态
    void onShopPickupFailed();

    // 获取默认智能柜地址失败 展示异常状态
    void onSmartCabinetAddressFailed();

    // 获取默认自提地址失败 展示异常状态
    void onZiquAddressFailed();

    /**
     * isSuccessful is the helper's own flag, so bean data should only be trusted when it is true.
     */
    void onZiquAddressLoaded(boolean isSuccessful, ZiQuDetailedAddressBeanV2 ziQuDetailedAddressBean);

    void onSmartCabinetAddressLoaded(boolean isSuccessful, SmartCabinetAreaBean smartCabinetAreaBean);

    void onAddressListLoaded(AddressListBean addressListBean);

    void onShopPickupLoaded(boolean isSuccessful, ShopPickupBean shopPickupBean);

    void onOrderPriceCalculated(ComfirmOrderBeanV2 comfirmOrderBeanV2);

    void onSubmitOrderSuccess(SubmitOrderV5Bean submitOrderBean);

    void onSubmitOrderFailed(SubmitOrderV5Bean submitOrderBean);

    // 物流公司列表加载成功
    void onExpressCompanyLoaded(ExpressCompanyBean expressCompanyBean);

    /**
     * Called when shopId is empty, when a response is marked unsuccessful, or when the network
     * request fails.
     */
    void onExpressCompanyUnavailable();

    void onExpressCompanySelected(int index);

    // 选择积分的回调
    void onPointsUsed(int integerUsed);

    // 请求价钱 失败情况
    void onOrderPriceFailed();

    /**
     * isTimeToSet is true for server state 2 and false for state 1. dateNow is the date that was
     * sent with the request.
     */
    void onSendTimeLoaded(boolean isTimeToSet, String dateNow, DeliverySendTimeBean.DeliverySendTimeData deliverySendTimeBeanData);

    /**
     * Receives the fastest-slot value straight from the server's state 3 response.
     */
    void onFastestSendTime(int position);

    void onSendTimeSelected(int index);

    void onSendTimeFailed();

    // 选择日期回调
    void onDateSelected(int selectedYear, int selectedMonth, int selectedDay, String dateNow);
}
