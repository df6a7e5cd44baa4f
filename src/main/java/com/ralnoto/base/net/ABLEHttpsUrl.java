/*
 * Central table of fixed strings for the networking layer: almost every constant is a full HTTPS
 * endpoint on one host under the "/shop/api/" prefix. The endpoints are grouped loosely by path
 * segment, such as account, member, shopcart, address, checkout, order and pushinfo. No code runs
 * here; other classes read these fields directly. Each field is a static final String set from a
 * literal, so Java treats it as a compile-time constant and copies the value into every class that
 * uses it. Changing a value here therefore means recompiling those callers too.
 */
package com.ralnoto.base.net;

public class ABLEHttpsUrl {



    /**
     * Unlike the rest of the class, these two values are short lowercase tokens, not URLs.
     */
    public final static String CurrencyFlag = "currencyflag";
    public final static String LangFlag = "langflag";

    /**
     * Kept as a String rather than an int so it can be joined into request text as is.
     */
    public final static String webSiteid = "45";




    /**
     * Account endpoints share the /account/ segment; the third-party variants further down use the
     * same segment.
     */
    public final static String URL_rigister = "https://api.shop.example/shop/api/account/register";
    public final static String URL_LOGIN = "https://api.shop.example/shop/api/account/login";
    public final static String URL_ReSendActiveEmail = "https://api.shop.example/shop/api/account/ReSendActiveEmail";
    public final static String URL_ReSetPwdEmail = "https://api.shop.example/shop/api/account/ReSetPwdEmail";


    /**
     * Member profile endpoints, all under /member/.
     */
    public final static String URL_GetInfo = "https://api.shop.example/shop/api/member/GetInfo";
    public final static String URL_ModifyInfo = "https://api.shop.example/shop/api/member/ModifyInfo";
    public final static String URL_ChangePwd = "https://api.shop.example/shop/api/member/ChangePwd";




    /**
     * The field name says GetDetail, but the value is the cart's GetPagedList path, so callers
     * reach the list endpoint.
     */
    public final static String URL_shopcartGetDetail = "https://api.shop.example/shop/api/shopcart/GetPagedList";


    /**
     * Cart deletion; this differs from URL_DeleteList further down, which targets /address/ rather
     * than /shopcart/.
     */
    public final static String URL_shopCartDeleteList = "https://api.shop.example/shop/api/shopcart/DeleteList";


    /**
     * Uses the mixed-case segment EshopProduct, while most product URLs use eshopproduct; the two
     * spellings are different strings, so keep each exactly as written.
     */
    public final static String URL_getRecommandList = "https://api.shop.example/shop/api/EshopProduct/getRecommandList";


    /**
     * URL_Update is the cart update path, although its generic name gives no hint of /shopcart/.
     */
    public final static String URL_Update = "https://api.shop.example/shop/api/shopcart/Update";

    /**
     * Search endpoints: one for the list of conditions, the next for results matching them.
     */
    public final static String URL_conditionlist = "https://api.shop.example/shop/api/search/conditionlist";

    public final static String URL_ConditionResult = "https://api.shop.example/shop/api/search/ConditionResult";


    /**
     * Address book endpoints: list, area list, add-or-update and delete, all under /address/.
     */
    public final static String URL_GetList = "https://api.shop.example/shop/api/address/GetList";

    public final static String URL_GetAreaList = "https://api.shop.example/shop/api/address/GetAreaList";


    public final static String URL_AddOrUpdate = "https://api.shop.example/shop/api/address/AddOrUpdate";

    public final static String URL_DeleteList = "https://api.shop.example/shop/api/address/DeleteList";

    public final static String URL_appinfo = "https://api.shop.example/shop/api/appinfo/get";

    //语言列表
    public final static String URL_getlanguage = "https://api.shop.example/shop/api/language/getlanguage";

    //币种列表
    public final static String URL_getcurrency = "https://api.shop.example/shop/api/currency/getcurrency";


    //首页广告图
    public final static String URL_banner = "https://api.shop.example/shop/api/banner/getlist";

    //消息推送
    public final static String URL_pushinfo = "https://api.shop.example/shop/api/pushinfo/getlist";

    //广告图
    public final static String URL_GetTwoPic = "https://api.shop.example/shop/api/banner/getTwoPic";

    //传入当前设备的ID（用作信息推送的目标标识）
    public final static String URL_adddevice = "https://api.shop.example/shop/api/pushinfo/adddevice";

    //推送订单消息
    public final static String URL_GetOrderMessages = "https://api.shop.example/shop/api/pushinfo/GetOrderMessages";

    /**
     * Unlike the other device endpoint, this path has no /pushinfo/ segment and sits directly
     * under /shop/api/.
     */
    public final static String URL_DeleteDevice = "https://api.shop.example/shop/api/DeleteDevice";

    /**
     * URL_GetPagedList and URL_getPagedlist differ only in letter case, and Java treats them as
     * two fields. The first is for products and the second for orders, so typing the wrong case
     * silently picks the other endpoint.
     */
    public final static String URL_GetPagedList= "https://api.shop.example/shop/api/eshopproduct/GetPagedList";

    public final static String URL_getbanners= "https://api.shop.example/shop/api/class/getbanners";

    public final static String URL_getPagedlist= "https://api.shop.example/shop/api/order/getPagedlist";

    public final static String URL_orderDetail= "https://api.shop.example/shop/api/order/Detail";


    public final static String URL_Get23List= "https://api.shop.example/shop/api/class/Get23List";

    public final static String URL_GetListByParentId= "https://api.shop.example/shop/api/class/GetListByParentId";


    public final static String URL_GetDetail= "https://api.shop.example/shop/api/eshopproduct/GetDetail";

    public final static String URL_addShopcart= "https://api.shop.example/shop/api/shopcart/Add";

    public final static String URL_checkproduct= "https://api.shop.example/shop/api/shopcart/checkproduct";


    /**
     * Buy-now pair, price then save; it mirrors the checkout pair below, which uses the same
     * getpricev2 name under /checkout/.
     */
    public final static String URL_buynowgetprice= "https://api.shop.example/shop/api/buynow/getpricev2";

    public final static String URL_buynowsave= "https://api.shop.example/shop/api/buynow/save";


    public final static String URL_getprice= "https://api.shop.example/shop/api/checkout/getpricev2";

    public final static String URL_save= "https://api.shop.example/shop/api/checkout/save";

    public final static String URL_checkorder= "https://api.shop.example/shop/api/order/checkorder";

    /**
     * Cart selection endpoints: check-all and single check.
     */
    public final static String URL_checkall= "https://api.shop.example/shop/api/shopcart/checkall";

    public final static String URL_check= "https://api.shop.example/shop/api/shopcart/check";



    /**
     * Third-party account endpoints keep the Thired spelling in both field name and path.
     */
    public final static String URL_registerThired= "https://api.shop.example/shop/api/account/RegisterThired";

    public final static String URL_SetEmailThired= "https://api.shop.example/shop/api/account/SetEmailThired";



    /**
     * Payment string endpoint, the only entry under /pay/.
     */
    public final static String URL_getstring= "https://api.shop.example/shop/api/pay/GetAliPayStringV2";

    public final static String URL_UploadBankTrans= "https://api.shop.example/shop/api/order/UploadBankTrans";

    public final static String URL_SetPhoneThired = "https://api.shop.example/shop/api/account/SetPhoneThired";

    public final static String URL_UnBindingPhoneThired= "https://api.shop.example/shop/api/account/UnBindingPhoneThired";

    public final static String URL_GetChiLdProducts= "https://api.shop.example/shop/api/eshopproduct/GetChiLdProducts";

    public final static String URL_GetProperty= "https://api.shop.example/shop/api/eshopproduct/GetProperty";

    /**
     * Checkout options cover payment type, cash on delivery, pre-payment, pickup points and send
     * type, all under /checkout/.
     */
    public final static String URL_getPayType= "https://api.shop.example/shop/api/checkout/getPayType";

    public final static String URL_SetCashOnDelivery= "https://api.shop.example/shop/api/checkout/SetCashOnDelivery";

    public final static String URL_PrePay= "https://api.shop.example/shop/api/checkout/PrePay";

    public final static String URL_GetSelfPickup= "https://api.shop.example/shop/api/checkout/GetSelfPickup";

    public final static String URL_GetSelfPickupFirstLevel= "https://api.shop.example/shop/api/checkout/GetSelfPickupFirstLevel";

    public final static String URL_GetForeignString= "https://api.shop.example/shop/api/checkout/GetForeignString";


    public final static String URL_GetPackRelatedProducts= "https://api.shop.example/shop/api/EshopProduct/GetPackRelatedProducts";


    public final static String URL_GetPackPrice= "https://api.shop.example/shop/api/shopcart/GetPackPrice";


    /**
     * Preferential endpoints; the segment is capitalised in both entries.
     */
    public final static String URL_Preferential= "https://api.shop.example/shop/api/Preferential/getlist";


    public final static String URL_AddScan= "https://api.shop.example/shop/api/Preferential/AddScan";



    public final static String URL_GetSendType= "https://api.shop.example/shop/api/checkout/GetSendType";

    /**
     * URL_Get is the Tips endpoint; the bare name says nothing of /Tips/.
     */
    public final static String URL_Get= "https://api.shop.example/shop/api/Tips/Get";


    public final static String URL_GetPreferentialMessages= "https://api.shop.example/shop/api/pushinfo/GetPreferentialMessages";


    public final static String URL_ContentGetList= "https://api.shop.example/shop/api/Content/GetList";


    /**
     * File upload endpoint, the last /shop/api/ entry before the push hub.
     */
    public final static String URL_upload= "https://api.shop.example/shop/api/file/upload";


    /**
     * The push hub is the only address here outside the "/shop/api/" prefix.
     */
    public static final String HUB_URL = "https://api.shop.example/SignalRPush/push";



}
