/*
 * Defines string constants as public static finals: two database names and a large set of text
 * keys, most of which are also gathered, in a fixed order, into the appStr array. appStrMap,
 * declared after appStr, starts as an empty HashMap in a static field that is not final, so every
 * class reading AppConstants shares one instance that any of them may replace. Keys are
 * case-sensitive strings, and several fields hold equal values, so code should refer to a field
 * rather than retype its value.
 */
package com.ralnoto.base.model.setting;

import java.util.HashMap;
import java.util.Map;

/**
 * 常用variable
 */
public class AppConstants {

    /**
     * The two database names are kept apart from the text keys: neither appears in appStr, so they
     * take no part in the positions counted there.
     */
    public static final String DB_NAME = "note";
    public static final String DB_NEWS_NAME = "news";

    /**
     * The values of button_1 to button_3 have nothing in common with their names; appStr lists
     * them as entries 144 to 146, which are indices 143 to 145 because the trailing counts in
     * appStr start at one.
     */
    public static final String button_1 = "OpenTheBrowser";//使用浏览器打开
    public static final String button_2 = "content";//内容
    public static final String button_3 = "OtherTitle";

    /**
     * These login results and the network error are declared together here but are scattered in
     * appStr: login_fail is entry 135, login_success entry 136 and net_error entry 126.
     */
    public static final String login_success = "LoginSuccessful";//登录成功
    public static final String login_fail = "LoginFailed";//登录失败
    public static final String net_error = "NetworkError";//网络超时或连接失败

    /**
     * The order of declaration in this class does not decide position in appStr; loading is entry
     * 125 there, while please_wait, declared after it, is entry 124.
     */
    public static final String loading = "loading";//加载中
    public static final String please_wait = "PleaseWait";
    public static final String success = "success";//成功
    public static final String cancel = "cancel";//取消
    public static final String sure = "confirm";//确定

    public static final String tip = "prompt";//提示
    public static final String piece = "piece";
    public static final String stock = "stock";
    public static final String cart_none = "EmptyCart";
    public static final String cart = "cart";
    public static final String product = "product";
    public static final String coupon = "coupon";
    public static final String no_yhq = "noCoupon";
    public static final String me = "me";
    public static final String edit = "edit";
    public static final String goto_shoping = "goshoping";

    public static final String my_order = "MyOrder";
    public static final String all_order = "Viewallorders";
    /**
     * all holds "Complete" while complete, further down, holds "carryOut", so the value of one
     * must not be mistaken for the other field.
     */
    public static final String all = "Complete";
    public static final String order_detail = "orderDetails";
    public static final String order_msg = "orderInformation";
    public static final String no_order = "NoOrders";
    /**
     * order_no, order_state and order_tiem are not neighbours in appStr; they are entries 85, 86
     * and 153.
     */
    public static final String order_no = "OrderNumber";
    public static final String order_tiem = "OrderTime";
    public static final String order_state = "OrderStatus";
    public static final String order_money = "orderAmount";
    /**
     * The four keys from order_weifukuan to order_success take consecutive appStr entries 23 to
     * 26, in the same order as declared here.
     */
    public static final String order_weifukuan = "Unpaid";
    public static final String order_daifahuo = "Tobeshipped";
    public static final String order_songhuo_ing = "Deliveryof";
    public static final String order_success = "TransactionComplete";
    public static final String order_integral = "OrderPoints";
    public static final String member_integral = "MemberPoints";
    public static final String member_name = "MemberName";
    public static final String member_discount = "memberDiscount";
    public static final String member_level = "MembershipLevels";


    /**
     * order_my_weifukuan has a value of its own, distinct from order_weifukuan, so the two keys
     * never collide when used as map keys.
     */
    public static final String order_my_weifukuan = "BuyerDidNotPay";
    public static final String payment_date = "PaymentTime";
    public static final String paid_amount = "TheAmountActuallyPaid";
    public static final String order_yifukuan = "AlreadyPaid";

    public static final String integral_msg = "CreditInformation";
    public static final String ok_order = "ConfirmOrder";
    public static final String product_money = "TheAmountOfGoods";
    /**
     * product_total1 and product_total2 are separate keys, and appStr keeps them adjacent as
     * entries 100 and 101 (indices 99 and 100), split across two of its lines.
     */
    public static final String product_total1 = "There";
    public static final String product_total2 = "Products";

    public static final String order_submit = "submitOrder";
    public static final String submit_order_success = "SuccessfulOrderSubmission";
    public static final String submit_order_loading = "OrderSubmission";
    public static final String to_pay_activity = "RedirectingPaymentInterface";


    public static final String product_list = "ProductList";
    public static final String product_detail = "productDetails";
    public static final String buy_now = "BuyNow";
    public static final String buy_num = "PurchaseQuantity";
    public static final String can_use_integral = "PointsAvailable";
    public static final String use_integral = "UsePoints";

    public static final String myprofile = "MyProfile";
    /**
     * name holds "FullName" and member_name holds "MemberName"; they are distinct keys at appStr
     * entries 75 and 67.
     */
    public static final String name = "FullName";
    public static final String pay_style = "paymentMethod";
    public static final String payment = "payment";
    /**
     * welcome_in and welcome_in_able both hold "welcome", and appStr lists both (entries 19 and
     * 157), so a map keyed by appStr values keeps only one entry for the pair.
     */
    public static final String welcome_in = "welcome";
    public static final String login_and_register = "login_register";

    public static final String exit = "SignOut";
    public static final String send_type = "ShippingMethod";
    public static final String two_times_password_not_consistent = "EnterThePasswordTwiceInconsistent";
    public static final String is_delect = "IsDelete";
    /**
     * These four keys sit with camera_problem and qrcode_notice as appStr entries 147 to 152.
     */
    public static final String framwork_problem = "DimensionalCodeScanningAtemporaryProblem";
    public static final String msg_intent_failed = "SorryBarcodeContentsMayBeInvalid";
    public static final String msg_share_subject_line = "ThisIsWhatIScanTheBarCodeContent";
    public static final String result_uri = "URLPaths";
    /**
     * detail is not in appStr but equals Detail, which appStr lists twice, as entries 8 and 171;
     * any lookup by either field therefore hits the same string.
     */
    public static final String detail = "Detail";

    /**
     * delivery and take_yourself are appStr entries 54 and 55, right after can_use_integral.
     */
    public static final String delivery = "Delivery";//快递送货
    public static final String take_yourself = "Pickup";//上门自取
    public static final String address = "ShippingAddress";
    /**
     * self_address holds "PickupAddress", the same value as the PickupAddress field below; appStr
     * carries both, as entries 58 and 169.
     */
    public static final String self_address = "PickupAddress";//自取地址
    public static final String delivery_msg = "deliveryInformation";
    public static final String payment_msg = "paymentInfo";


    /**
     * push_setting is appStr entry 35, far from PushMessage, ShippingNews and TransactionRemind
     * near the end of the array.
     */
    public static final String push_setting = "PushMessageSettings";
    public static final String save = "save";

    public static final String select_all = "selectAll";
    public static final String edit_all = "EditAll";
    public static final String complete = "carryOut";
    public static final String settlement = "Settlement";
    public static final String delete = "delete";
    public static final String total = "total";
    public static final String use = "use";


    public static final String exit_the_current_account = "ExitTheCurrentAccount";


    public static final String share = "share";

    public static final String setting = "setting";
    public static final String home = "home";
    public static final String language = "Language";
    public static final String currency = "currency";
    public static final String register = "registered";

    /**
     * forgot_password holds "forgetPassword" and find_password holds "ForgotPassword"; since
     * string keys are case-sensitive they never match each other, and appStr has them as entries
     * 112 and 122.
     */
    public static final String forgot_password = "forgetPassword";
    public static final String find_password = "ForgotPassword";


    /**
     * email holds "mailbox" and password holds "password"; they are appStr entries 113 and 114,
     * beside register and forgot_password.
     */
    public static final String email = "mailbox";
    public static final String password = "password";
    public static final String other_login = "ThirdPartyAccountQuickLogin";

    public static final String login_with_wechat = "WeChatLogin";
    public static final String login_with_facebook = "facebookLogin";
    public static final String login_with_sina = "SinaLogin";
    public static final String qrcode_notice = "qrcodeNotice";
    public static final String help = "help";
    public static final String contact = "contact";
    /**
     * Each payment style key holds its own field name as its value, and the six take consecutive
     * appStr entries 93 to 98.
     */
    public static final String payStyle_Paypal = "payStyle_Paypal";
    public static final String payStyle_WeChatPay = "payStyle_WeChatPay";
    public static final String payStyle_Alipay = "payStyle_Alipay";
    public static final String payStyle_ApplePay = "payStyle_ApplePay";
    public static final String payStyle_BankTransfer = "payStyle_BankTransfer";
    public static final String payStyle_CashOnDelivery = "payStyle_CashOnDelivery";

    /**
     * selectValidPayment is not grouped with the payment styles in appStr; it is entry 172.
     */
    public static final String selectValidPayment = "selectValidPayment";

    public static final String default_address = "default";
    public static final String update_password = "changePassword";

    public static final String please_select_property = "SelectProperties";
    public static final String add_to_cart = "addCart";
    public static final String please_select_address = "PleaseSelectTheAddress";
    public static final String please_input_name = "PleaseTypeInYourName";
    public static final String please_input_phone = "PleaseEnterThePhone";
    public static final String please_input_detail_address = "PleaseEnterTheFullAddressDetails";
    public static final String add_address = "NewShippingAddress";
    public static final String set_default_address = "setAsTheDefaultAddress";


    public static final String update_password_success = "PasswordResetComplete";

    public static final String password_surex = "confirmPassword";
    public static final String rigerst_email = "ActivateMailbox";

    public static final String please_enter_password = "PleaseEnterYourPassword";
    public static final String find_password_success = "ForgotPasswordSuccess";

    public static final String old_password = "oldPassword";
    public static final String new_password = "newPassword";
    public static final String use_coupon = "useACoupon";
    public static final String sao_yi_sao = "scan";
    public static final String add_cart_success = "AddToCartSuccessful";

    public static final String register_success = "registrationSuccess";
    public static final String myQRcode = "myQRcode";

    /**
     * The three pull-to-refresh keys take consecutive appStr entries 141 to 143, just before
     * button_1.
     */
    public static final String drop_down_for_refresh = "PullDownToRefresh";
    public static final String refresh_release = "RefreshRelease";
    public static final String refreshing = "Refreshing";
    public static final String select_take_delivery = "SelectShippingAddress";
    public static final String change = "modify";
    public static final String new_password_sure = "ConfirmTheNewPassword";
    public static final String update_profile = "ModifyPersonal";
    public static final String update_profile_success = "MemberProfileChangedSuccessfully";

    public static final String news_detail = "MessageDetails";

    public static final String camera_problem = "SorryYourCameraProblems";

    /**
     * These six keys each hold their own field name as their value, and they fill the tail of
     * appStr: popularSearches is entry 194, selectPackage 195 and workingHours 201, just before
     * the final entry, additionalShippingCosts.
     */
    public static final String selectPackage = "selectPackage";
    public static final String packagePrice = "packagePrice";
    public static final String selectPickupAddress = "selectPickupAddress";
    public static final String popularSearches = "popularSearches";
    public static final String noProducts = "noProducts";
    public static final String workingHours = "workingHours";

    public static final String youNeedToOpenTheStorageSpace = "youNeedToOpenTheStorageSpace";
    public static final String news = "news";
    public static final String uploadData = "uploadData";
    /**
     * emailx holds "email_", a value unrelated to email's "mailbox", and passwordx holds
     * "password_"; they are appStr entries 119 and 120, after the third-party login keys.
     */
    public static final String emailx = "email_";
    public static final String passwordx = "password_";
    public static final String bind_email = "BindingMailbox";
    public static final String no_bind_email = "UnboundMailbox";
    public static final String bind_success = "BindingIsSuccessful";
    public static final String backToHome = "backToHome";
    public static final String completeMaterial = "completeMaterial";
    public static final String ModifyShippingAddress = "ModifyShippingAddress";
    public static final String saleTax = "saleTax";
    public static final String press_an_exit = "againToQuit";
    public static final String PickupInformation = "PickupInformation";
    public static final String PickupAddress = "PickupAddress";
    public static final String ExpandAllProducts = "ExpandAllProducts";

    public static final String MerchantProcessing = "MerchantProcessing";
    public static final String additionalShippingCosts = "additionalShippingCosts";
    public static final String Photo = "Photo";
    public static final String SelectPhotos = "SelectPhotos";

    /**
     * appStr orders these three as TransactionRemind, PushMessage, ShippingNews, at entries 183 to
     * 185, not in the order declared here.
     */
    public static final String PushMessage = "PushMessage";
    public static final String ShippingNews = "ShippingNews";
    public static final String TransactionRemind = "TransactionRemind";


    /**
     * These are declared as Expired, Used, Unused, but appStr orders them Used, Unused, Expired at
     * entries 165 to 167.
     */
    public static final String Expired = "Expired";
    public static final String Used = "Used";
    public static final String Unused = "Unused";
    public static final String BusinessPhone = "BusinessPhone";
    public static final String Detail = "Detail";
    public static final String waitForTheReceipt = "waitForTheReceipt";

    public static final String select_product_to_settled = "selectProductToSettled";

    public static final String pay_success = "paySuccess";

    public static final String welcome_in_able = "welcome";


    /**
     * The five keys from Remark to DiscountAmount take consecutive appStr entries 173 to 177, in
     * declaration order.
     */
    public static final String Remark = "Remark";
    public static final String CouponInformation = "CouponInformation";
    public static final String CouponCode = "CouponCode";
    public static final String DiscountedPrice = "DiscountedPrice";
    public static final String DiscountAmount = "DiscountAmount";


    public static final String View = "View";
    public static final String PleaseCompleteInformation = "PleaseCompleteInformation";
    public static final String Property = "Property";


    public static final String Popular = "Popular";
    public static final String TurnCameraPermissions = "TurnCameraPermissions";
    public static final String PreferentialPackage = "PreferentialPackage";
    public static final String Price = "Price";
    public static final String shipment = "Shipment";
    /**
     * login holds "logIn", distinct from login_and_register's "login_register"; it is appStr entry
     * 110.
     */
    public static final String login = "logIn";

    public static final String phone = "phone";
    public static final String please_enter_email = "pleaseInputYourEmail";
    public static final String please_enter_true_email = "pleaseEnterYourVaildEmail";


    /**
     * Each element is one of the constants above, so the array holds their values in this order.
     * The trailing number on a line counts entries up to and including that line's last item:
     * press_an_exit, last on the line marked 10, is at index 9, and additionalShippingCosts, entry
     * 202, is at index 201. Final fixes only the array reference, so any code can still reassign
     * elements. Equal values appear more than once, so a map keyed by these entries has fewer than
     * 202 keys.
     */
    public static final String[] appStr = {
            home, product, cart, coupon, me,//5
            edit, goto_shoping, Detail, use, press_an_exit,//10
            total, select_all, complete, delete, settlement,//15
            edit_all, cart_none, no_yhq, welcome_in, login_and_register,//20
            my_order, all_order, order_weifukuan, order_daifahuo, order_songhuo_ing,//25
            order_success, myprofile, news, news_detail, address,//30
            bind_email, no_bind_email, bind_success, setting, push_setting,//35
            language, currency, exit, tip, exit_the_current_account,//40
            product_detail, product_list, share, please_select_property, add_to_cart,//45
            buy_now, buy_num, add_cart_success, ok_order, product_money,//50
            use_coupon, use_integral, can_use_integral, delivery, take_yourself,//55
            shipment, send_type, self_address, contact, order_money,//60
            submit_order_loading, submit_order_success, to_pay_activity, pay_style, payment,//65
            paid_amount, member_name, phone, sao_yi_sao, update_profile,//70
            update_password, member_level, member_discount, member_integral, name,//75
            update_profile_success, old_password, new_password, new_password_sure, update_password_success,//80
            all, no_order, order_detail, order_msg, order_no,//85
            order_state, delivery_msg, integral_msg, order_integral, payment_msg,//90
            payment_date, order_my_weifukuan, payStyle_Paypal, payStyle_WeChatPay, payStyle_Alipay,//95
            payStyle_ApplePay, payStyle_BankTransfer, payStyle_CashOnDelivery, order_yifukuan, product_total1,//100
            product_total2, add_address, please_select_address, select_take_delivery, please_input_detail_address,//105
            set_default_address, default_address, save, change, login,//110
            register, forgot_password, email, password, other_login,//115
            login_with_wechat, login_with_facebook, login_with_sina, emailx, passwordx,//120
            password_surex, find_password, rigerst_email, please_wait, loading,//125
            net_error, success, cancel, sure, please_enter_email,//130
            please_input_phone, please_enter_true_email, please_input_name, please_enter_password, login_fail,//135
            login_success, register_success, find_password_success, two_times_password_not_consistent, is_delect,//140
            drop_down_for_refresh, refresh_release, refreshing, button_1, button_2,//145
            button_3, camera_problem, framwork_problem, msg_share_subject_line, qrcode_notice,//150
            msg_intent_failed, result_uri, order_tiem, select_product_to_settled, pay_success,//155
            order_submit, welcome_in_able, waitForTheReceipt, backToHome, completeMaterial,//160
            ModifyShippingAddress, stock, piece, myQRcode, Used,//165
            Unused, Expired, PickupInformation, PickupAddress, BusinessPhone,//170
            Detail, selectValidPayment, Remark, CouponInformation, CouponCode,//175
            DiscountedPrice, DiscountAmount, uploadData, saleTax, MerchantProcessing,//180
            Photo, SelectPhotos, TransactionRemind, PushMessage, ShippingNews,//185
            ExpandAllProducts, TurnCameraPermissions, PleaseCompleteInformation, Property, Popular,//190
            Price, View, noProducts, popularSearches, selectPackage,//195
            PreferentialPackage, selectPickupAddress, packagePrice, help, youNeedToOpenTheStorageSpace,//200
            workingHours, additionalShippingCosts};//202

    // appStr的对应的存储数据
    public static Map<String, String> appStrMap = new HashMap<String, String>();


}
