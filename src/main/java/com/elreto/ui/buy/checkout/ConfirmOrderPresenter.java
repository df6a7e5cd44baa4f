/*
 * Drives the checkout screen by fetching delivery methods, addresses, pickup points, courier
 * lists, delivery slots and order prices, then submitting the order and reporting each outcome to
 * a ConfirmOrderView. Each load method fires an asynchronous request through RequestManager or a
 * helper utility, parses the JSON with Gson, and calls exactly one success or failure callback on
 * the view. loadSendTypeList chains an address-list request only after the delivery methods parse
 * successfully. The dialog helpers build pickers for couriers, time slots, dates and points, and
 * hand the chosen index or value back to the view. The only mutable state is the date triple
 * shared between showDatePicker and its listener.
 */
package com.elreto.ui.buy.checkout;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.ShopPickupBean;
import com.elreto.base.model.ZiQuDetailedAddressBeanV2;
import com.elreto.base.model.buy.DeliverySendTimeBean;
import com.elreto.base.model.buy.ExpressCompanyBean;
import com.elreto.base.model.buy.SmartCabinetAreaBean;
import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.model.member.ComfirmOrderBeanV2;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;
import com.elreto.base.model.member.SendTypeBeanV6;
import com.elreto.base.model.member.SubmitOrderV5Bean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.address.RequestCallBack;
import com.elreto.base.util.address.SmartCabinetAddressUtils;
import com.elreto.base.util.address.ZiquAdressUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.ui.buy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class ConfirmOrderPresenter {

    /**
     * May be null; every callback checks it before use, so results that arrive after it is cleared
     * are dropped without error.
     */
    private ConfirmOrderView view;


    public ConfirmOrderPresenter(ConfirmOrderView view) {
        this.view = view;
    }


    /**********
     * 获取收货方式列表
     **********/
    public void loadSendTypeList(Activity activity) {
        // Opens a non-cancelable progress dialog. Only the failure branches below close it; the
        // success path leaves it open while the address list loads.
        Map<String, String> map = CommonParams.buildParams(activity);
        DiaLogUtils.showProgress(activity, false);
        RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/checkout/GetSendTypeV6", map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String data) {
                LogUtil.verbose("tag_ConfirmOrderPresenterV2", "获取收货地址列表：" + data);
                SendTypeBeanV6 recevieTypeBean = null;
                try {
                    recevieTypeBean = new GsonUtils().getGson().fromJson(data, SendTypeBeanV6.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A result counts as valid only if the list is non-empty and its first entry has a
                // positive flag. Anything else, including a parse failure that leaves the bean
                // null, goes to onSendTypeFailed.
                if (recevieTypeBean != null && recevieTypeBean.data != null && recevieTypeBean.data.size() > 0 && recevieTypeBean.data.get(0) != null && recevieTypeBean.data.get(0).flag > 0) {
                    if (view != null) {
                        view.onSendTypeLoaded(recevieTypeBean);
                    }

                    // 获取收货地址列表
                    AllRequestUtils allRequestUtils = new AllRequestUtils();
                    // The address list is requested only after the delivery methods are accepted,
                    // so the view always gets onSendTypeLoaded before any address callback.
                    allRequestUtils.onGetAddressList(activity, new AllRequestUtils.RequestCallBack() {
                        @Override
                        public void failListener() {
                            // 关闭加载进度条
                            DiaLogUtils.dismissProgress();

                            if (view != null) {
                                // 获取收货地址失败 展示异常状态
                                view.onAddressListFailed();
                            }
                        }

                        @Override
                        public void successListener(boolean isSuccessful, Object bean) {
                            // A response that arrives but is marked unsuccessful is treated the
                            // same as a request failure.
                            if (isSuccessful) {
                                AddressListBean addressListBean = (AddressListBean) bean;
                                if (view != null) {
                                    // 设置收货地址列表
                                    view.onAddressListLoaded(addressListBean);
                                }

                            } else {
                                if (view != null) {
                                    // 获取收货地址失败 展示异常状态
                                    view.onAddressListFailed();
                                }
                            }
                        }
                    });

                } else {
                    // 关闭加载进度条
                    DiaLogUtils.dismissProgress();

                    if (view != null) {
                        // 获取收货方式失败 展示异常状态
                        view.onSendTypeFailed();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String data) {
                // 关闭加载进度条
                DiaLogUtils.dismissProgress();

                // Network failures show a toast as well as the error state, while a response that
                // fails to parse shows only the error state.
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));

                if (view != null) {
                    // 获取收货方式失败 展示异常状态
                    view.onSendTypeFailed();
                }
            }
        });
    }


    /**********
     * 获取默认智能柜地址
     **********/
    public void loadDefaultSmartCabinetAddress(Activity activity) {
        SmartCabinetAddressUtils smartCabinetAddressUtils = new SmartCabinetAddressUtils();
        smartCabinetAddressUtils.getDefaultSmartCabinetAddress(activity, new RequestCallBack<SmartCabinetAreaBean>() {
            @Override
            public void successListener(boolean isSuccessful, SmartCabinetAreaBean bean) {
                if (view != null) {
                    // The success flag is passed through unchanged, so the view must handle a
                    // completed response that reports failure.
                    view.onSmartCabinetAddressLoaded(isSuccessful, bean);
                }
            }

            @Override
            public void failListener() {
                if (view != null) {
                    // 获取默认智能柜地址失败，则展示异常状态
                    view.onSmartCabinetAddressFailed();
                }
            }
        });
    }


    /**********
     * 获取默认自提地址
     **********/
    public void loadDefaultZiquAddress(Activity activity) {
        ZiquAdressUtils ziquAdressUtils = new ZiquAdressUtils();
        ziquAdressUtils.getDefaultZiquAddress(activity, new RequestCallBack<ZiQuDetailedAddressBeanV2>() {
            @Override
            public void successListener(boolean isSuccessful, ZiQuDetailedAddressBeanV2 bean) {
                if (view != null) {
                    // Like the smart-cabinet load, this forwards the helper's flag and bean
                    // directly and does no checks of its own.
                    view.onZiquAddressLoaded(isSuccessful, bean);
                }
            }

            @Override
            public void failListener() {
                if (view != null) {
                    // 获取自提地址失败，则展示异常状态
                    view.onZiquAddressFailed();
                }
            }
        });
    }


    /**********
     * 显示对话框后退出当前页面
     **********/
    public void showMessageAndExit(Activity activity,String showMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(showMessage);
        builder.setPositiveButton(LanguageDaoUtils.getStrByFlag(activity, "confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 直接退出当前页面
                activity.finish();
            }
        });

        Dialog dialog = builder.create();
        // Because the dialog cannot be cancelled, the only way to close it is the confirm button,
        // which also finishes the activity.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**********
     * 门店自提 请求自提点信息列表
     **********/
    public void loadShopPickup(Activity activity, String keyword, String dropAddressId) {
        // Turns a null keyword into an empty string so the helper never receives null.
        // dropAddressId is passed through unchanged.
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }

        AllRequestUtils2 allRequestUtils2 = new AllRequestUtils2();
        allRequestUtils2.getShopPickup(activity, keyword, dropAddressId, new AllRequestUtils2.RequestCallBack<ShopPickupBean>() {
            @Override
            public void successListener(boolean isSuccessful, ShopPickupBean bean) {
                if (view != null) {
                    // 是否获取成功
                    view.onShopPickupLoaded(isSuccessful, bean);
                }
            }

            @Override
            public void failListener() {
                if (view != null) {
                    // 获取失败，则展示异常状态
                    view.onShopPickupFailed();
                }
            }
        });
    }


    /**********
     * 计算订单金额并获取最新优惠信息 v7
     **********/
    public void calculateOrderPrice(Activity activity, Map<String, String> map) {

        // Shows a progress dialog only if none is already open, so a dialog still open from an
        // earlier step is reused instead of stacked.
        if (!DiaLogUtils.isShowing()) {
            // 展示loading
            DiaLogUtils.showProgress(activity,false);
        }

        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/ConfirmOrder/ShopingConfimOrderV7", map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String data) {
                // 关闭loading
                DiaLogUtils.dismissProgress();

                LogUtil.verbose("tag_ConfirmOrderPresenterV2", "V7 計算價錢（提交訂單前）返回參數：" + data);

                ComfirmOrderBeanV2 comfirmOrderBeanV2 = null;
                try {
                    comfirmOrderBeanV2 = new GsonUtils().getGson().fromJson(data, ComfirmOrderBeanV2.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing data block or a null productList means the price calculation failed,
                // even if the response parsed.
                if (comfirmOrderBeanV2 != null && comfirmOrderBeanV2.data != null && comfirmOrderBeanV2.data.productList != null) {
                    // 价钱计算成功
                    if (view != null) {
                        view.onOrderPriceCalculated(comfirmOrderBeanV2);
                    }

                } else {
                    // 价钱计算失败，则提示失败
                    if (view != null) {
                        view.onOrderPriceFailed();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String data) {
                DiaLogUtils.dismissProgress();

                if (view != null) {
                    // 价钱计算失败，则提示失败
                    view.onOrderPriceFailed();
                }
            }
        });
    }


    /**********
     * 获取物流公司列表
     **********/
    public void loadExpressCompany(Activity activity, String dropAddressId, String memberCode, String shopId,
                                   ArrayList<ConfirmOrderProductIdsModel> products, boolean isOpenProgress) {

        // Without a shop id there is no courier list to fetch: the view hides it and no request is
        // sent.
        if (TextUtils.isEmpty(shopId)) {
            if (view != null) {
                // 隐藏物流公司列表
                view.onExpressCompanyUnavailable();
            }
            return;
        }

        // Callers pass false for background refreshes, so those show no progress dialog.
        if (isOpenProgress) {
            DiaLogUtils.showProgress(activity, false);
        }

        AllRequestUtils.onGetExpressCompany(activity, dropAddressId, memberCode, shopId, products, new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean isSuccessful, Object response) {
                // The view is checked inside each callback because the request may complete after
                // the view is gone.
                if (view == null) {
                    return;
                }

                if (isSuccessful) {
                    ExpressCompanyBean expressCompanyBean = (ExpressCompanyBean) response;
                    // 加载数据
                    view.onExpressCompanyLoaded(expressCompanyBean);

                } else {
                    // 隐藏物流公司列表
                    view.onExpressCompanyUnavailable();
                }
            }

            @Override
            public void failListener() {
                // The toast is shown even when the view is null, because it only needs the
                // activity.
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));

                if (view == null) {
                    return;
                }

                // 隐藏物流公司列表
                view.onExpressCompanyUnavailable();
            }
        });
    }


    /**********
     * 弹出物流公司选择对话框
     **********/
    public void showExpressChooser(Activity activity, ExpressCompanyBean companyListBean, String expressCompanyId) {

        // Quietly skips showing the dialog if the list is empty or its first entry has no name.
        if (companyListBean == null || companyListBean.data == null || companyListBean.data.size() <= 0
                || companyListBean.data.get(0) == null || TextUtils.isEmpty(companyListBean.data.get(0).ExpressName)) {
            return;
        }

        String[] companyArr = new String[companyListBean.data.size()];
        // -1 leaves no row pre-checked. When several names match, the last match is the one
        // checked.
        int checked = -1;

        for (int i = 0; i < companyListBean.data.size(); i++) {
            companyArr[i] = companyListBean.data.get(i).ExpressName;

            // Compares the courier's ExpressName against the expressCompanyId argument.
            if (TextUtils.equals(companyListBean.data.get(i).ExpressName, expressCompanyId)) {
                checked = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(LanguageDaoUtils.getStrByFlag(activity, "ChooseExpressDelivery"));
        builder.setSingleChoiceItems(companyArr, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (view != null) {
                    // Only the row index goes back to the view, so it must look up the entry in
                    // the same list it passed in.
                    view.onExpressCompanySelected(which);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**********
     * 获取指定送货时间
     **********/
    public void loadSendTime(Activity activity, String isBuyNow, String chooseDate, int sendType, String shopId, String MiaoShaJson) {
        boolean needToSet;
        // needToSet records whether today's date was filled in for the caller. Later it decides
        // whether an "no time available" notice is shown.
        if (TextUtils.isEmpty(chooseDate)) {
            // 首次直接使用当前时间
            chooseDate = ABLEStaticUtils.getSystemDate();
            needToSet = true;
        } else {
            // 使用已经选择的时间
            needToSet = false;
        }

        Map<String, String> map = CommonParams.buildParamsWithVersion(activity);

        // 封装参数
        map.put("IsBuyNow", isBuyNow);
        // The posChildProduct payload is sent only for buy-now orders, that is when isBuyNow is
        // exactly "1".
        if (TextUtils.equals(isBuyNow, "1")) {
            map.put("posChildProduct", MiaoShaJson);
        }
        map.put("date", chooseDate);

        // 收货方式对应的送货时间参数
        String isDelivery;
        // Converts the screen's delivery-method code into the server's isDelivery code. For
        // example, sendType 3 sends "0", sendType 4 sends "3", and sendType 2 sends "2" along with
        // shopId. Any other value sends an empty string.
        switch (sendType) {
            case 1:
                isDelivery = "1";
                break;

            case 2:
                // 需额外传入 shopId
                isDelivery = "2";
                map.put("shopId", shopId);
                break;

            case 3:
                isDelivery = "0";
                break;

            case 4:
                isDelivery = "3";
                break;

            default:
                isDelivery = "";
                break;
        }
        map.put("isDelivery", isDelivery);

        // chooseDate is reassigned above, so it is not effectively final and cannot be captured by
        // the anonymous listener. This copy can be.
        String dateNow = chooseDate;
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/Delivery/GetSendTimeV7", map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String data) {
                LogUtil.verbose("tag_ConfirmOrderPresenterV2", "指定送貨日期返回：" + data);

                DeliverySendTimeBean deliverySentTimeBean = null;
                try {
                    deliverySentTimeBean = new GsonUtils().getGson().fromJson(data, DeliverySendTimeBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (deliverySentTimeBean != null && deliverySentTimeBean.data != null) {

                    // Chooses the callback by the server's state: 1 means no slot can be set, 2
                    // means slots are available, and 3 returns the index of the fastest slot. Any
                    // other state is treated as a failure.
                    switch (deliverySentTimeBean.data.state) {
                        case 1:
                            if (view != null) {
                                view.onSendTimeLoaded(false, dateNow, deliverySentTimeBean.data);
                            }

                            // The notice appears only when the user picked the date themselves. On
                            // the first automatic load with today's date, state 1 shows nothing.
                            if (!needToSet) {
                                DiaLogUtils.showInfo(activity, LanguageDaoUtils.getStrByFlag(activity, "Notimetochoose"));
                            }
                            break;

                        case 2:
                            if (view != null) {
                                view.onSendTimeLoaded(true, dateNow, deliverySentTimeBean.data);
                            }

                            break;

                        case 3:
                            if (view != null) {
                                view.onFastestSendTime(deliverySentTimeBean.data.fastest);
                            }

                            break;

                        default:
                            if (view != null) {
                                view.onSendTimeFailed();
                            }

                            break;
                    }

                } else {
                    if (view != null) {
                        view.onSendTimeFailed();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String data) {

                if (view != null) {
                    view.onSendTimeFailed();
                }

                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }


    /**********
     * 弹出日历选择对话框
     **********/
    private int selectedYear, selectedMonth, selectedDay;

    public void showDatePicker(Activity activity, int startDateDays, String[] historyArr) {
        // 因为 < 0是非法状态
        if (startDateDays < 0) {
            // A negative offset is rejected before any dialog is built.
            return;
        }

        selectedYear = 0;
        selectedMonth = 0;
        selectedDay = 0;
        // historyArr must hold exactly three numeric strings: year, month counted from 1, and day.
        // Any other length is ignored.
        if (historyArr != null && historyArr.length == 3) {
            selectedYear = Integer.parseInt(historyArr[0]);
            selectedMonth = Integer.parseInt(historyArr[1]);
            selectedDay = Integer.parseInt(historyArr[2]);
        }

        // 设置初始日期（几天后）
        Date date = new Date();
        date = ABLEStaticUtils.getDateAfter(date, startDateDays);
        // If any part of the saved date is zero, the whole date falls back to today plus
        // startDateDays. Calendar.MONTH counts from zero, hence the +1.
        if (selectedYear == 0 || selectedMonth == 0 || selectedDay == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            selectedYear = calendar.get(Calendar.YEAR);
            selectedMonth = calendar.get(Calendar.MONTH) + 1;
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // 设置最小时间限制（几天后）
        long minTime = date.getTime();
        // The minimum date is never earlier than six seconds before now, so past days cannot be
        // selected even if the offset date is in the past.
        if (minTime <= Calendar.getInstance().getTimeInMillis() - 6000) {
            minTime = Calendar.getInstance().getTimeInMillis() - 6000;
        }

        // 主题 3：THEME_HOLO_LIGHT
        DatePickerDialog dialog = new DatePickerDialog(activity, 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                selectedYear = year;
                // DatePicker reports months from zero, so this converts back to months counted
                // from 1 before storing and formatting.
                selectedMonth = month + 1;
                selectedDay = dayOfMonth;

                String selectedMonthStr = selectedMonth < 10 ? "0" : "";
                String selectedDayStr = dayOfMonth < 10 ? "0" : "";

                if (view != null) {
                    // Zero-pads month and day to two digits. For example, month 3 and day 5
                    // produce "-03-05".
                    final String dateNow = selectedYear + "-" + selectedMonthStr + selectedMonth + "-" + selectedDayStr + selectedDay;
                    view.onDateSelected(selectedYear, selectedMonth, selectedDay, dateNow);
                }
            }
        }, selectedYear, selectedMonth - 1, selectedDay);

        // 设置最小时间限制
        dialog.getDatePicker().setMinDate(minTime);

        dialog.show();
    }


    /**********
     * 指定送货时间选择弹窗
     **********/
    public void showSendTimeChooser(Activity activity, DeliverySendTimeBean.DeliverySendTimeData deliverySendTimeBeanData, String sendTimeStr) {
        // Does nothing if there are no time slots to offer.
        if (deliverySendTimeBeanData == null || deliverySendTimeBeanData.timeData == null || deliverySendTimeBeanData.timeData.size() <= 0) {
            return;
        }

        String[] sendGoodsTimeArr = new String[deliverySendTimeBeanData.timeData.size()];
        // Defaults to the first slot when sendTimeStr matches nothing. When several slots match,
        // the last one is pre-checked.
        int selectedIndex = 0;

        for (int i = 0; i < deliverySendTimeBeanData.timeData.size(); i++) {
            sendGoodsTimeArr[i] = deliverySendTimeBeanData.timeData.get(i).time;

            if (TextUtils.equals(deliverySendTimeBeanData.timeData.get(i).time, sendTimeStr)) {
                selectedIndex = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setSingleChoiceItems(sendGoodsTimeArr, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (view != null) {
                    view.onSendTimeSelected(which);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**********
     * 展示积分输入框
     **********/
    public void showPointsInputDialog(Activity activity, int points) {
        // 创建 使用积分 输入框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // 设置视图
        View testView = activity.getLayoutInflater().inflate(R.layout.dialog_use_intger, null);
        // The layout must contain a view with the id editText. Its hint shows the available points
        // as "label:points".
        final EditText editText = testView.findViewById(R.id.editText);
        editText.setHint(LanguageDaoUtils.getStrByFlag(activity, "PointsAvailable") + ":" + points);
        builder.setView(testView);

        // 添加确认和取消按钮
        builder.setPositiveButton(LanguageDaoUtils.getStrByFlag(activity, "confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // 隐藏虚拟键盘
                ABLEStaticUtils.softKeyHide(activity, editText);

                // 先判空
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    // 使用积分
                    if (view != null) {
                        int points = Integer.parseInt(editText.getText().toString());
                        view.onPointsUsed(points);
                    }
                }
            }
        });
        builder.setNegativeButton(LanguageDaoUtils.getStrByFlag(activity, "cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // 创建 并 展示对话框
        Dialog dialog = builder.create();
        // 点击对话框外部不关闭
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**********
     * 提交订单
     **********/
    public void submitOrder(Activity activity, Map<String, String> map, String formKey) {
        // Writes into the caller's map, so the map the caller passed in will contain
        // PromotionVersion after this call.
        map.put("PromotionVersion", "1");

        DiaLogUtils.showProgress(activity, false);
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/ConfirmOrder/SubmitOrderv6", map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String data) {
                DiaLogUtils.dismissProgress();

                LogUtil.verbose("tag_ConfirmOrderPresenterV2", "提交訂單返回結果 ：" + data);

                SubmitOrderV5Bean submitOrderBean = null;
                try {
                    submitOrderBean = new GsonUtils().getGson().fromJson(data, SubmitOrderV5Bean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (submitOrderBean != null && submitOrderBean.data != null) {
                    // 订单提交成功
                    if (!TextUtils.isEmpty(submitOrderBean.data.orderId)) {
                        if (view != null) {
                            view.onSubmitOrderSuccess(submitOrderBean);
                        }
                        return;
                    }

                    // 根据状态码处理订单提交失败的情况
                    String submitOrderState = submitOrderBean.code;
                    // With no orderId, the response code decides how the failure is shown. Codes
                    // it does not recognise fall to the default branch, which shows nothing.
                    switch (submitOrderState) {
                        case "2201xx":
                        case "220101":
                        case "220102":
                        case "220103":
                        case "220104":
                            // 直接提示错误信息
                            DiaLogUtils.showInfo(activity, submitOrderBean.message);
                            break;

                        case "220105":
                        case "220106":
                        case "220107":
                            // 弹出错误信息，点击确认后交由页面处理
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(LanguageDaoUtils.getStrByFlag(activity, "prompt"));
                            builder.setMessage(submitOrderBean.message);
                            // A final copy is needed because submitOrderBean is reassigned after
                            // its declaration and the click listener captures it.
                            final SubmitOrderV5Bean finalSubmitOrderBean = submitOrderBean;
                            builder.setPositiveButton(LanguageDaoUtils.getStrByFlag(activity, "confirm"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (view != null) {
                                        // The view is told about these failures only after the
                                        // user confirms the prompt.
                                        view.onSubmitOrderFailed(finalSubmitOrderBean);
                                    }
                                }
                            });
                            Dialog dialog1 = builder.create();
                            dialog1.setCanceledOnTouchOutside(false);
                            dialog1.show();
                            break;

                        default:
                            break;
                    }

                } else {
                    // 订单创建失败，则提示 submitOrderBean.message
                    String failedTip = "";
                    // If the response could not be parsed, or has no message, nothing is shown to
                    // the user.
                    if (submitOrderBean != null) {
                        failedTip = submitOrderBean.message;
                    }

                    if (!TextUtils.isEmpty(failedTip)) {
                        DiaLogUtils.showInfo(activity, failedTip);
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String data) {
                // 关闭加载进度条
                DiaLogUtils.dismissProgress();

                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
}
