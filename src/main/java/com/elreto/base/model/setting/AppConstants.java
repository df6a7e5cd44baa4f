/*
 * Holds a flat set of public static final String constants and nothing else: there are no methods,
 * no mutable state and no required order of use, so any class reads a value directly as
 * AppConstants.NAME. Most values are camel-case words close to their field names, and the names
 * group loosely by area such as cart, orders, payment, addresses, login, coupons and refresh. Each
 * value is a compile-time constant, so javac copies the literal into every class that reads it,
 * and an edited value reaches those classes only after they are recompiled. Several names share
 * one value, a few values contain spaces or Unicode escapes, and some names and values differ in
 * wording.
 */
package com.elreto.base.model.setting;

/**
 * System constants.
 */
public class AppConstants {


    /**
     * DB_NAME and DB_NEWS_NAME are the only DB_-prefixed constants, and their values are short
     * lowercase words rather than the camel-case phrases used by most of the class.
     */
    public static final String DB_NAME = "note";
    /**
     * Holds the same text as the news constant declared further down. Equal compile-time constant
     * strings are interned into one object, so these two compare equal with both equals and ==.
     * Editing one value does not change the other.
     */
    public static final String DB_NEWS_NAME = "news";


    /**
     * Joining two literals with + still forms a constant expression. The compiler folds it to the
     * single literal AbleNews, so this field is inlined and interned exactly like a plain literal.
     */
    public static final String AbleNews=""+"AbleNews";

    /**
     * Because every field here is a constant expression, any of them may serve as a case label in
     * a switch on String. Comparisons are case-sensitive and use the value, not the field name, so
     * goto_shoping must be matched against goshoping.
     */
    public static final String cart = "cart";
    /**
     * The value is spelled goshoping, as written, and any text compared with it must match
     * character for character.
     */
    public static final String goto_shoping = "goshoping";
    public static final String cart_none = "EmptyCart";
    public static final String select_product_to_settled = "selectProductToSettled";
    public static final String product = "product";
    public static final String product_detail = "productDetails";
    /**
     * orderAmount and order_money hold the identical text orderAmount.
     * orderAmount.equals(order_money) is true, and so is orderAmount == order_money, because
     * constant strings are interned; code cannot tell which field supplied the value.
     */
    public static final String orderAmount = "orderAmount";
    public static final String order_money = "orderAmount";
    /**
     * Differs from PackagePrice further down only in the case of its first letter.
     * packagePrice.equals(PackagePrice) is false, while equalsIgnoreCase returns true.
     */
    public static final String packagePrice = "packagePrice";
    /**
     * Unlike its ASCII neighbours, this value is written as Unicode escapes instead of a word
     * echoing the field name. javac turns the escapes into characters before compiling, so the
     * stored string contains no backslashes.
     */
    public static final String suit_detail = "\u5957\u88dd\u8a73\u60c5";
    public static final String product_list = "ProductList";
    public static final String piece = "piece";
    public static final String use_coupon = "useACoupon";
    /**
     * product_total1 and product_total2 hold two separate words, There and Products. Nothing in
     * this class joins them, so any combined text has to be assembled by the code that reads them.
     */
    public static final String product_total1 = "There";
    public static final String product_total2 = "Products";
    public static final String total = "total";
    public static final String buy_now = "BuyNow";
    public static final String use_integral = "UsePoints";
    public static final String can_use_integral = "PointsAvailable";
    public static final String order_integral = "OrderPoints";
    public static final String saleTax = "saleTax";
    public static final String additionalShippingCosts = "additionalShippingCosts";
    public static final String backToHome = "backToHome";
    public static final String order_msg = "orderInformation";
    /**
     * The field is named is_delect, and its value is IsDelete; references must use the field name
     * exactly as spelled.
     */
    public static final String is_delect = "IsDelete";
    public static final String myQRcode = "myQRcode";
    /**
     * Five payStyle_ constants are declared here. A sixth, payStyle_BankTransfer, sits far below,
     * so a search for the full set has to cover the whole class.
     */
    public static final String payStyle_CashOnDelivery = "payStyle_CashOnDelivery";
    public static final String payStyle_Alipay = "payStyle_Alipay";
    public static final String payStyle_ApplePay = "payStyle_ApplePay";
    public static final String payStyle_WeChatPay = "payStyle_WeChatPay";
    public static final String payStyle_Paypal = "payStyle_Paypal";
    public static final String selectPackage = "selectPackage";
    public static final String seeMore = "seeMore";
    public static final String selectPickupAddress = "selectPickupAddress";
    public static final String selectValidPayment = "selectValidPayment";
    public static final String coupon = "coupon";
    public static final String noProducts = "noProducts";
    public static final String me = "me";
    public static final String member_discount = "memberDiscount";
    public static final String member_name = "MemberName";
    public static final String member_level = "MembershipLevels";
    public static final String member_integral = "MemberPoints";
    public static final String order_no = "OrderNumber";
    /**
     * The field name order_tiem and its value OrderTime are spelled differently, so a search for
     * the value text will not find the field name.
     */
    public static final String order_tiem = "OrderTime";
    public static final String order_state = "OrderStatus";
    public static final String payment = "payment";

    /**
     * The value ShippingMethod shares no wording with the field name send_type.
     */
    public static final String send_type = "ShippingMethod";

    /**
     * Shares part of its name with order_weifukuan below, but the values differ, BuyerDidNotPay
     * against Unpaid, so the two are not interchangeable in comparisons.
     */
    public static final String order_my_weifukuan = "BuyerDidNotPay";

    public static final String order_detail = "orderDetails";

    /**
     * The value is Deliveryof, in that exact casing; the order_ state constants that follow use
     * other casings, such as Tobeshipped and OrderCompleted.
     */
    public static final String order_songhuo_ing = "Deliveryof";
    public static final String order_daifahuo= "Tobeshipped";
    public static final String order_completed = "OrderCompleted";

    public static final String ok_order = "ConfirmOrder";

    public static final String pay_success = "paySuccess";
    public static final String order_weifukuan = "Unpaid";
    public static final String order_yifukuan = "AlreadyPaid";

    public static final String pay_style = "paymentMethod";
    public static final String Invoice = "Invoice";
    public static final String NoReceipt = "NoReceipt";
    public static final String ReceiptType = "ReceiptType";
    public static final String ReceiptInformation = "ReceiptInformation";

    public static final String share = "share";

    /**
     * The field is sao_yi_sao, and its value is the single word scan.
     */
    public static final String sao_yi_sao = "scan";
    public static final String qrcode_notice = "qrcodeNotice";
    public static final String language = "Language";

    public static final String tickets = "tickets";

    public static final String payment_date = "PaymentTime";
    public static final String all_order = "Viewallorders";
    public static final String no_order = "NoOrders";
    public static final String no_yhq = "noCoupon";

    public static final String order_success = "TransactionComplete";
    public static final String help = "help";
    /**
     * The value is mailbox, not email. emailx further down holds email_ with a trailing
     * underscore, so none of the three strings equals another.
     */
    public static final String email = "mailbox";

    public static final String delivery_msg = "deliveryInformation";
    public static final String integral_msg = "CreditInformation";

    public static final String cancelOrder = "cancelOrder";
    public static final String buyAgain = "BuyAgain";
    public static final String completeMaterial = "completeMaterial";
    /**
     * tip holds prompt and sure holds confirm, so here the value, not the field name, is the text
     * any comparison sees.
     */
    public static final String tip = "prompt";
    public static final String please_entercorrect_phone = "Pleaseentercorrectphone";
    public static final String sure = "confirm";
    public static final String cancel = "cancel";
    public static final String net_error = "NetworkError";

    public static final String select_take_delivery = "SelectShippingAddress";
    public static final String take_yourself = "Pickup";
    /**
     * self_address and the later PickupAddress field both hold PickupAddress, so they compare
     * equal, and == is true, even though they are separate fields.
     */
    public static final String self_address = "PickupAddress";
    public static final String name = "FullName";
    public static final String phone = "phone";
    /**
     * address and the later Address field are separate fields, because Java identifiers are
     * case-sensitive, yet both hold the same value Address.
     */
    public static final String address = "Address";
    public static final String delivery = "Delivery";
    /**
     * default_address holds only the word default. The next field holds setAsTheDefaultAddress,
     * the same text as the setAsTheDefaultAddress field declared much lower.
     */
    public static final String default_address = "default";
    public static final String set_default_address = "setAsTheDefaultAddress";
    public static final String edit = "edit";
    public static final String delete = "delete";
    public static final String add_address = "NewShippingAddress";

    public static final String myprofile = "MyProfile";

    public static final String settlement = "Settlement";

    /**
     * The value is ThirdPartyAccountQuickLogin. login_with_facebook, login_with_sina and
     * login_with_wechat, declared lower, each hold a different value.
     */
    public static final String other_login = "ThirdPartyAccountQuickLogin";
    public static final String exit = "SignOut";
    public static final String exit_the_current_account = "ExitTheCurrentAccount";

    public static final String PickupAddress = "PickupAddress";

    public static final String CancelSmartcabinet = "CancelSmartcabinet";

    public static final String currency = "currency";

    public static final String YourAccoutApplyForLogin = "YourAccoutApplyForLogin";
    public static final String ConfirmThatYouWantToDeleteThisProduct = "ConfirmThatYouWantToDeleteThisProduct";
    public static final String ClearTheFailureOfGoods = "ClearTheFailureOfGoods";
    public static final String VisitHomeOfferDetail = "VisitHomeOfferDetail";
    public static final String ClearHistorySearch = "ClearHistorySearch";
    public static final String ConfirmClearCache = "ConfirmClearCache";
    public static final String CancelSelfFetch = "CancelSelfFetch";
    public static final String ConfirmCancelOrder = "ConfirmCancelOrder";
    public static final String LimitedAppUse = "LimitedAppUse";
    public static final String SelectFollowingItems = "SelectFollowingItems";
    public static final String TransactionRemind = "TransactionRemind";
    public static final String OrderSource = "OrderSource";
    public static final String ShipmentNumber = "ShipmentNumber";
    public static final String PriceRange = "PriceRange";
    public static final String PricesFromLowTohHigh = "PricesFromLowTohHigh";
    public static final String PricesFromHighToLow = "PricesFromHighToLow";
    public static final String OtherDeliveryMethods = "OtherDeliveryMethods";
    public static final String PickupInformation = "PickupInformation";
    public static final String UseSmartcabinet = "UseSmartcabinet";
    public static final String PleaseShowToBusiness = "PleaseShowToBusiness";
    public static final String ReceiptQRcode = "ReceiptQRcode";
    public static final String UnEnableDeliverypickup = "UnEnableDeliverypickup";
    public static final String BusinessesDidNotSetSelfExtractingAddress = "BusinessesDidNotSetSelfExtractingAddress";
    public static final String DefaultPickingMethod = "DefaultPickingMethod";
    public static final String Finished = "Finished";
    public static final String Filter = "Filter";
    /**
     * The field is named DefaultSort, but its value is Comprehensive; it sits beside
     * PricesFromLowTohHigh and PricesFromHighToLow, whose values match their names.
     */
    public static final String DefaultSort = "Comprehensive";
    public static final String TagSearch = "TagSearch";
    public static final String Alreadyfinished = "Alreadyfinished";
    public static final String MailboxVerificationCodeLogin = "MailboxVerificationCodeLogin";
    public static final String Plural = "Plural";
    public static final String Single = "Single";
    public static final String FreeToLoad = "FreeToLoad";
    public static final String TurnCameraPermissions = "TurnCameraPermissions";
    public static final String camera_problem = "SorryYourCameraProblems";
    public static final String LettersNumbersOrUnderscores = "LettersNumbersOrUnderscores";
    public static final String FoundANewVersion = "FoundANewVersion";
    public static final String ContinueToDragToSeeMore = "ContinueToDragToSeeMore";
    public static final String Viewcoupons = "Viewcoupons";
    public static final String ValidPeriod = "ValidPeriod";
    public static final String DiscountedPrice = "DiscountedPrice";
    public static final String CouponNo = "CouponNo";
    public static final String ExpiredGoods = "ExpiredGoods";
    public static final String Offer = "Offer";
    public static final String Remark = "Remark";
    /**
     * Giveaway and Gift hold different values, as do SelectedGift, ReplacementGift and
     * SufficeGift, so none of them can substitute for another in a comparison.
     */
    public static final String Giveaway="Giveaway";
    public static final String Gift="Gift";
    public static final String ToRedeem="ToRedeem";
    public static final String Receiver="Receiver";
    public static final String Expired="Expired";
    public static final String Redeemed="Redeemed";
    public static final String InTheEnd="InTheEnd";
    public static final String Selected="Selected";
    public static final String Saved="Saved";
    public static final String SufficeReduction="SufficeReduction";
    public static final String SufficeGift="SufficeGift";
    public static final String Used="Used";
    public static final String Unused="Unused";
    public static final String ReplacementGift="ReplacementGift";
    /**
     * Like suit_detail, this value is escaped non-ASCII text rather than a word matching the field
     * name Grabbed.
     */
    public static final String Grabbed="\u5df2\u6436";
    public static final String ItemCanBeRedeemed="ItemCanBeRedeemed";
    public static final String Redemption="Redemption";
    public static final String Reredemption="Reredemption";
    public static final String PromotionalOffers="PromotionalOffers";
    public static final String Notimetochoose="Notimetochoose";
    /**
     * One of the few values containing a space; TicketsMall, viewTicket and useTicket are the
     * others. Splitting such a value on whitespace yields two tokens; for example, My ticket
     * splits into My and ticket.
     */
    public static final String Myticket="My ticket";
    public static final String ItemsCanBeRedeemed="ItemsCanBeRedeemed";
    public static final String TheRedemptionGoods="TheRedemptionGoods";
    public static final String use =  "use";
    /**
     * Lesss and the later Less differ by one trailing letter, so equals between them is false; a
     * typo in either value silently breaks matching.
     */
    public static final String Lesss="Lesss";
    public static final String PleaseCompleteInformation = "PleaseCompleteInformation";
    public static final String HasbeenRemoved="HasbeenRemoved";
    public static final String Reset="Reset";
    public static final String SelectPhotos="SelectPhotos";
    public static final String TheVerificationCodeIsIncorrectPleaseReenter = "TheVerificationCodeIsIncorrectPleaseReenter";
    public static final String PleaseEnterVerificationCode = "PleaseEnterVerificationCode";
    public static final String Getitnow = "Getitnow";
    public static final String Resend = "Resend";
    public static final String Account = "Account";
    public static final String NotAvailable = "NotAvailable";
    public static final String PleaseChooseShop = "PleaseChooseShop";
    public static final String PleaseGetVerificationCode = "PleaseGetVerificationCode";
    public static final String PleaseEnterCouponNumber = "PleaseEnterCouponNumber";
    public static final String InvalidCouponNumber = "InvalidCouponNumber";
    public static final String MoveIntoFavorites = "MoveIntoFavorites";
    public static final String FullOffer = "FullOffer";
    public static final String ConfirmDeleteOrder = "ConfirmDeleteOrder";
    public static final String YouNeedToTurnOnLocationPermissions = "YouNeedToTurnOnLocationPermissions";
    public static final String Redeemnow = "Redeemnow";
    public static final String Gotogether = "Gotogether";
    public static final String PickUpDate = "PickUpDate";
    public static final String CouponCode = "CouponCode";
    public static final String PleaseEnterLoginName = "PleaseEnterLoginName";
    public static final String SMSLogin = "SMSLogin";
    public static final String LoginName = "LoginName";
    public static final String PleaseEnterKeyWords = "PleaseEnterKeyWords";
    /**
     * The value starts with a capital R even though the field name is lowercase.
     */
    public static final String refreshing = "Refreshing";
    public static final String Priced="Priced";
    public static final String StickTop="StickTop";
    public static final String Property="Property";
    /**
     * Detail and the later detail are distinct fields with the identical value Detail, so
     * comparisons cannot distinguish them.
     */
    public static final String Detail="Detail";
    public static final String View="View";
    public static final String Touse = "Touse";
    public static final String FeeInformation= "FeeInformation";
    public static final String Package="Package";
    public static final String SelectedGift="SelectedGift";
    public static final String Collection="Collection";
    public static final String BrowsingHistory="BrowsingHistory";
    public static final String Collected="Collected";
    public static final String ExpandAllProducts="ExpandAllProducts";
    public static final String Popular = "Popular";
    public static final String Search = "Search";
    public static final String UpdateImmediately = "UpdateImmediately";
    public static final String UpdateLater = "UpdateLater";
    public static final String Done = "Done";
    /**
     * TheAmountOfGoods and the later product_money both hold TheAmountOfGoods; the same text is
     * reachable through two names.
     */
    public static final String TheAmountOfGoods = "TheAmountOfGoods";
    public static final String TheHighestPrice = "TheHighestPrice";
    public static final String TheLowestPrice = "TheLowestPrice";
    public static final String RecommendedProducts = "RecommendedProducts";
    public static final String MayLikeTheProduct = "MayLikeTheProduct";
    /**
     * MemberCardCoupon and MemberCardCoupons, and likewise MemberCardPoint and MemberCardPoints,
     * are pairs that differ only by a trailing s, so each member of a pair is a distinct string.
     */
    public static final String MemberCardCoupon = "MemberCardCoupon";
    public static final String MemberCardCoupons = "MemberCardCoupons";
    public static final String MemberCardPoint = "MemberCardPoint";
    public static final String MemberCardPoints = "MemberCardPoints";
    public static final String ScanToLogin = "ScanToLogin";
    /**
     * The modifier order final static means the same as static final used elsewhere. The value
     * contains a space, as does Myticket.
     */
    public final static String TicketsMall = "Tickets Mall";
    public final static String Management = "Management";

    public static final String ZipCode = "ZipCode";

    public static final String add_cart_success = "AddToCartSuccessful";
    /**
     * viewTicket and useTicket hold lowercase phrases with spaces, unlike the camel-case
     * add_to_cart and update_password around them.
     */
    public static final String viewTicket = "view ticket";
    public static final String add_to_cart = "addCart";
    public static final String useTicket = "use ticket";
    public static final String update_password = "changePassword";
    public static final String firstRegister = "firstRegister";
    public static final String ClearCache = "ClearCache";
    public static final String login = "logIn";
    public static final String PushMessage = "PushMessage";

    public static final String Price="Price";


    public static final String uploadData="uploadData" ;
    public static final String uploading= "uploading";
    public static final String uploadFailed="uploadFailed";

    public static final String Downloading="Downloading";


    public static final String AreaSelection="AreaSelection";

    public static final String ProductInformation = "ProductInformation";

    public static final String UpToDate = "UpToDate";

    public static final String MerchantProcessing = "MerchantProcessing";

    public static final String MyCollection = "MyCollection";

    public static final String news="news";
    public static final String news_detail = "MessageDetails";
    public static final String old_password = "oldPassword";
    public static final String new_password = "newPassword";

    public static final String no_bind_email = "UnboundMailbox";

    public static final String rigerst_email = "ActivateMailbox";
    public static final String bind_email = "BindingMailbox";
    public static final String bind_success = "BindingIsSuccessful";
    /**
     * The three button_ fields hold unrelated words, OpenTheBrowser, content and OtherTitle, so
     * the numeric suffix gives no hint of the value.
     */
    public static final String button_1 = "OpenTheBrowser";

    public static final String button_2 = "content";

    public static final String button_3 = "OtherTitle";

    /**
     * The field name is framwork_problem, and the value is
     * DimensionalCodeScanningAtemporaryProblem, both spelled exactly as shown.
     */
    public static final String framwork_problem = "DimensionalCodeScanningAtemporaryProblem";
    public static final String msg_intent_failed = "SorryBarcodeContentsMayBeInvalid";

    /**
     * The field is named result_uri, but its value is URLPaths.
     */
    public static final String result_uri = "URLPaths";
    public static final String msg_share_subject_line = "ThisIsWhatIScanTheBarCodeContent";
    public static final String change = "modify";

    public static final String HistoricalSearch = "HistoricalSearch";
    public static final String DeleteOneSearchHistory = "DeleteOneSearchHistory";
    public static final String EmptyHistorySearch = "EmptyHistorySearch";
    public static final String SMSVerification = "SMSVerification";
    public static final String please_input_name = "PleaseTypeInYourName";
    public static final String Female = "Female";
    public static final String Male = "Male";
    public static final String please_select_address = "PleaseSelectTheAddress";
    public static final String please_input_detail_address = "PleaseEnterTheFullAddressDetails";
    public static final String please_input_phone = "PleaseEnterThePhone";

    public static final String MembershipCard = "MembershipCard";
    public static final String DeliveryAddress = "DeliveryAddress";
    public static final String Gender = "Gender";
    public static final String Country = "Country";
    public static final String FirstLoginSettingPassword = "FirstLoginSettingPassword";
    public static final String SetPassword = "SetPassword";
    public static final String City = "City";
    public static final String ShippingAddress = "ShippingAddress";
    public static final String AddressOne = "AddressOne";
    public static final String AddressTwo = "AddressTwo";
    public static final String AddressThree = "AddressThree";
    public static final String AddressOnePrompt = "AddressOnePrompt";
    public static final String AddressTwoPrompt = "AddressTwoPrompt";
    public static final String AddressThreePrompt = "AddressThreePrompt";

    public static final String SubOrderNumber= "SubOrderNumber";
    public static final String SelfDescription = "SelfDescription";
    public static final String ModifyNow = "ModifyNow";
    public static final String EmailVerification = "EmailVerification";
    public static final String PhoneNumberFormatIsIncorrect = "PhoneNumberFormatIsIncorrect";

    public static final String InstructionsForUse = "InstructionsForUse";
    public static final String ModifyThePhone = "ModifyThePhone";
    public static final String MemberShipCardNumber = "MemberShipCardNumber";
    public static final String MembershipDuedate = "MembershipDuedate";
    public static final String Unbounded = "Unbounded";

    public static final String CouponInformation = "CouponInformation";
    public static final String CreateTime = "CreateTime";
    public static final String PreferentialPackage = "PreferentialPackage";
    public static final String TotalPrice = "TotalPrice";
    public static final String PackagePrice = "PackagePrice";
    /**
     * The field name is singular and the value plural, AllProducts; CurrentProduct next to it
     * keeps the singular form.
     */
    public static final String AllProduct = "AllProducts";
    public static final String CurrentProduct = "CurrentProduct";
    public static final String PromotionTips = "PromotionTips";

    public static final String DescriptionThisTransaction="DescriptionThisTransaction";
    public static final String InventoryShortage="InventoryShortage";
    public static final String Promotion="Promotion";
    public static final String CopySuccessfully = "CopySuccessfully";
    public static final String Address="Address";
    public static final String Properties="Properties";

    public static final String More = "More";
    public static final String  my_order = "MyOrder";
    /**
     * all holds Complete, while the field named complete, declared lower, holds carryOut, so the
     * two names map to unrelated values.
     */
    public static final String all = "Complete";
    public static final String PrivacyPolicy = "PrivacyPolicy";
    public static final String PleaseAgreePrivacy = "PleaseAgreePrivacy";

    public static final String waitForTheReceipt = "waitForTheReceipt";


    public static final String pleaseChoose = "pleaseChoose";
    public static final String pleaseEnterYourAccount = "pleaseEnterYourAccount";
    public static final String select_all = "selectAll";
    public static final String payment_msg = "paymentInfo";

    public static final String edit_all = "EditAll";

    public static final String DeliveryMethod = "DeliveryMethod";
    public static final String DeliveryDate = "DeliveryDate";
    public static final String DeliveryTime = "DeliveryTime";

    //shopping cart
    public static final  String ButtonSubmitOrder="ButtonSubmitOrder";
    /**
     * The doubled space between final and String has no effect; this field is an ordinary constant
     * like the rest.
     */
    public static final  String CartHeadTitle="CartHeadTitle";

    public static final String Birthday = "Birthday";

    /**
     * The value PullDownToRefresh is worded differently from the field name drop_down_for_refresh.
     */
    public static final String drop_down_for_refresh="PullDownToRefresh" ;
    public static final String refresh_release="RefreshRelease";
    /**
     * The value Binded is spelled as written, and bind_success further up holds the different text
     * BindingIsSuccessful.
     */
    public static final String Binded="Binded";
    public static final String RefreshSucceeded = "RefreshSucceeded";
    public static final String RefreshFailed = "RefreshFailed";

    public static final String ShopPickUP="ShopPickUP";
    public static final String ShippingInstructions="ShippingInstructions";
    public static final String Pleasechooseshippingmethod="Pleasechooseshippingmethod";
    public static final String ChooseTheShippingMethod="ChooseTheShippingMethod";
    public static final String ReUploadTheReceipt="ReUploadTheReceipt";
    public static final String ReceiptDate="ReceiptDate";
    public static final String ShippingNews="ShippingNews";
    public static final String ReceiptNo="ReceiptNo";

    public static final String AccountSecurity = "AccountSecurity";
    public static final String Category="Category";

    public static final String PaymentStatus="PaymentStatus";
    public static final String VerificationCode= "VerificationCode";
    public static final String Copy= "Copy";
    public static final String success= "success";

    /**
     * login_success and login_fail hold LoginSuccessful and LoginFailed, which differ in more than
     * a suffix; neither equals the plain login value logIn.
     */
    public static final String login_success = "LoginSuccessful";
    public static final String login_fail = "LoginFailed";
    public static final String CollarcouponsCenter = "CollarcouponsCenter";
    public static final String register_success = "registrationSuccess";

    public static final String Abouttostart = "Abouttostart";
    public static final String AddToFavorites = "AddToFavorites";
    public static final String Aftersubmission = "Aftersubmission";
    public static final String Avatar = "Avatar";
    public static final String BusinessPhone = "BusinessPhone";
    public static final String ChooseExpressDelivery = "ChooseExpressDelivery";
    public static final String ChooseShopPickUp = "ChooseShopPickUp";
    public static final String ConditionsOfUse = "ConditionsOfUse";
    public static final String Confidentiality = "Confidentiality";
    public static final String CouponNotAvailable = "CouponNotAvailable";
    public static final String DeleteShippingAddress = "DeleteShippingAddress";
    public static final String DiscountAmount = "DiscountAmount";
    public static final String DoNotUseCoupons = "DoNotUseCoupons";
    public static final String ExpressNumber = "ExpressNumber";
    public static final String Fax = "Fax";
    public static final String IWantSelfFetch = "IWantSelfFetch";
    public static final String Industry = "Industry";
    public static final String Integral = "Integral";
    public static final String LastName = "LastName";
    public static final String Less = "Less";
    public static final String LikeCategory = "LikeCategory";
    public static final String ListMode = "ListMode";
    public static final String LoadedFailed = "LoadedFailed";
    public static final String LoadedSuccessfully = "LoadedSuccessfully";
    public static final String MemberNumber = "MemberNumber";
    public static final String ModifyShippingAddress = "ModifyShippingAddress";
    public static final String Mr = "Mr";
    public static final String Mrs = "Mrs";
    public static final String Ms = "Ms";
    public static final String Next = "Next";
    public static final String NextRevision = "NextRevision";
    public static final String No = "No";
    public static final String NoStoreInformation = "NoStoreInformation";
    public static final String OrderConfirmation = "OrderConfirmation";
    public static final String Orderwaiting = "Orderwaiting";
    public static final String Photo = "Photo";
    public static final String Pieces = "Pieces";
    public static final String PleaseAddContact = "PleaseAddContact";
    public static final String PleaseSelectAreaCode = "PleaseSelectAreaCode";
    public static final String PleaseSelectReason = "PleaseSelectReason";
    /**
     * This value is escaped non-ASCII text, unlike neighbouring amount fields such as
     * DiscountAmount, so its content does not mirror its name.
     */
    public static final String PromotionAmount = "\u512a\u60e0\u7d44\u5408\u512a\u60e0\u91d1\u984d";
    public static final String PullUpToLoadMore = "PullUpToLoadMore";
    public static final String ReceiptDetail = "ReceiptDetail";
    public static final String RedeemAllProducts = "RedeemAllProducts";
    public static final String Referrer = "Referrer";
    public static final String Region = "Region";
    public static final String RegisterAgreeAccept = "RegisterAgreeAccept";
    public static final String Salutation = "Salutation";
    /**
     * ShopAddress is escaped text, while ShopDetail just below holds the ASCII word ShopDetail.
     */
    public static final String ShopAddress = "\u5e97\u92ea\u5730\u5740";
    public static final String ShopDetail = "ShopDetail";
    public static final String SignInNow = "SignInNow";
    public static final String Skip = "Skip";
    /**
     * The value Smartcabinet has a lowercase c, although the field name SmartCabinet uses a
     * capital; the lowercase form matches UseSmartcabinet and CancelSmartcabinet.
     */
    public static final String SmartCabinet = "Smartcabinet";
    public static final String Submit = "Submit";
    public static final String TheNumberOfShipments = "TheNumberOfShipments";
    public static final String Title = "Title";
    public static final String TotalAdditionalFee = "TotalAdditionalFee";
    public static final String TotalShippingFee = "TotalShippingFee";
    public static final String ViewNow = "ViewNow";
    public static final String buy_num = "PurchaseQuantity";
    public static final String complete = "carryOut";
    public static final String contact = "contact";
    public static final String contactUs = "contactUs";
    public static final String detail = "Detail";
    public static final String email_phone_loginName = "email_phone_loginName";
    /**
     * emailx and passwordx each hold a word followed by an underscore, email_ and password_, so
     * neither equals email, which holds mailbox, or password, which holds password.
     */
    public static final String emailx = "email_";
    public static final String find_password = "ForgotPassword";
    public static final String find_password_success = "ForgotPasswordSuccess";
    /**
     * Like suit_detail and Grabbed, this value is written mostly with Unicode escapes and has no
     * relation in form to the field name fkcgtcjm.
     */
    public static final String fkcgtcjm = "\u4ed8\u6b3e\u6210\u529f\uff0c\u8a02\u55ae\u72c0\u614b\u53ef\u80fd\u6703\u67091~3\u5206\u9418\u5ef6\u9072\uff0c\u662f\u5426\u9000\u51fa\u8a72\u754c\u9762\uff1f";
    public static final String forgot_password = "forgetPassword";
    public static final String getVerificationCode = "getVerificationCode";
    public static final String home = "home";
    /**
     * listType holds escaped text, while ListMode further up holds the ASCII word ListMode; the
     * two values are unrelated.
     */
    public static final String listType = "\u5217\u8868";
    public static final String loading = "loading";
    /**
     * The value login_register joins two words with an underscore, unlike the camel-case style
     * used by most values.
     */
    public static final String login_and_register = "login_register";
    public static final String login_with_facebook = "facebookLogin";
    public static final String login_with_sina = "SinaLogin";
    public static final String login_with_wechat = "WeChatLogin";
    /**
     * new_password_sure holds ConfirmTheNewPassword, whereas password_surex below holds
     * confirmPassword; they are distinct strings with different casing.
     */
    public static final String new_password_sure = "ConfirmTheNewPassword";
    public static final String order_submit = "submitOrder";
    public static final String paid_amount = "TheAmountActuallyPaid";
    public static final String password = "password";
    public static final String password_surex = "confirmPassword";
    public static final String passwordx = "password_";
    public static final String payStyle_BankTransfer = "payStyle_BankTransfer";
    public static final String please_enter_email = "pleaseInputYourEmail";
    public static final String please_enter_password = "PleaseEnterYourPassword";
    /**
     * The value is spelled pleaseEnterYourVaildEmail, exactly as written, and matching it requires
     * that spelling.
     */
    public static final String please_enter_true_email = "pleaseEnterYourVaildEmail";
    public static final String please_select_property = "SelectProperties";
    public static final String please_wait = "PleaseWait";
    public static final String popularSearches = "popularSearches";
    /**
     * The field press_an_exit holds againToQuit, wording unrelated to its name.
     */
    public static final String press_an_exit = "againToQuit";
    public static final String product_money = "TheAmountOfGoods";
    public static final String push_setting = "PushMessageSettings";
    public static final String register = "registered";
    public static final String save = "save";
    public static final String setAsTheDefaultAddress = "setAsTheDefaultAddress";
    public static final String setting = "setting";
    public static final String shipment = "Shipment";
    public static final String stock = "stock";
    public static final String submit_order_loading = "OrderSubmission";
    public static final String submit_order_success = "SuccessfulOrderSubmission";
    public static final String to_pay_activity = "RedirectingPaymentInterface";
    public static final String two_times_password_not_consistent = "EnterThePasswordTwiceInconsistent";
    public static final String update_password_success = "PasswordResetComplete";
    public static final String update_profile = "ModifyPersonal";
    public static final String update_profile_success = "MemberProfileChangedSuccessfully";
    public static final String version = "version";
    /**
     * welcome_in and welcome_in_able both hold welcome, so they compare equal with equals and ==
     * and cannot be told apart by value.
     */
    public static final String welcome_in = "welcome";
    public static final String welcome_in_able = "welcome";
    public static final String workingHours = "workingHours";
    /**
     * The last constant in the class. Each initialiser is a standalone literal that refers to no
     * other field, so declaration order does not affect any value, and new constants may be added
     * anywhere in the class.
     */
    public static final String youNeedToOpenTheStorageSpace = "youNeedToOpenTheStorageSpace";


}
