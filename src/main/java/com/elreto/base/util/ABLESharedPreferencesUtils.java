/*
 * Defines SharedPreferences file names and keys used by the app and wraps each stored value in a
 * getter and setter pair. Every accessor opens its file with MODE_PRIVATE and writes with apply(),
 * which updates the in-memory copy at once and saves to disk in the background. Several files hold
 * unrelated values together: the first-open file also holds the start-page picture index, the
 * language file also holds three last-message times, the news count file holds three counts, and
 * the message setting file also holds the beacon flag. Each getter returns a fixed default when
 * its key is missing.
 */
package com.elreto.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

public class ABLESharedPreferencesUtils {
    //优惠券内容
    public static final String COUPON_DATA = "coupon_data";//优惠卷相关的sharedpreferences 文件名
    public static final String COUPON_DATA_NUMBER = "coupon_data_number";//优惠卷相关的sharedpreferences 文件内容
    public static final String ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES = "isFirst_Open_SoftWare_SharedPreferences";//记录第一次打开APP的sharedpreferences文件名
    public static final String ISFIRST_OPEN_SOFTWARE_COUNT = "isFirst_Open_SoftWare_Count";//记录第一次打开APP的sharedpreferences文件字段名
    public static final String LANGUAGE_FILE = "language_file";//语言切换匹配的时间字段SharedPreferences
    public static final String LANGUAGE_LAST_TIME = "language_last_time";//语言切换匹配的上一次匹配的时间sharedpreferences key值
    public static final String FCM_TOKEN = "fcm_token";//FCM token 字段
    /**
     * Stored as an int in the ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES file, not in a file of its
     * own.
     */
    public static final String START_PIC_INDEX = "start_pic_index";//启动页图片索引

    public static final String GET_FCM_TOKEN = "get_fcm_token";//fcm_token 文件名
    public static final String SYS_SELECT_AREA_LANGUAGE_CURRENCY = "sys_select_area_language_currency";//记录当前选择的 国家，语言，货币 SharedPreferences文件名
    public static final String SYS_VALUE_SHARED_PREFERENCES = "sys_value_shared_preferences";

    public static final String WXPAY_TYPE = "wx_pay_tpte";//哪个订单支付 sharedpreferences文件名
    public static final String WXPAY_TYPE_NUMBER = "wx_pay_number";

    /**
     * Used as a key inside NEWS_LIST_COUNT_FILE, next to NEWS_LIST_COUNT and
     * TRANSACTION_NEWS_COUNT.
     */
    public static final String COUPON_NEWS_COUNT = "coupon_news_count";//优惠券消息
    public static final String EQUIPMEN_ID_SHARED_FILE_NAME = "equipmenId_fileName";//保存设备id sharedpreferences 文件名
    public static final String EQUIPMEN_ID = "equipmenId";//设备id
    public static final String EQUIPMEN_ID_HAS_UPLOAD = "equipmenIdHasUpLoad";//该设备id 是否上传到服务器

    public static final String NEWS_LIST_COUNT_FILE = "news_list_count_file";//新闻列表消息数量sharedpreferences文件名
    public static final String NEWS_LIST_COUNT = "news_list_count";//新闻列表消息数量
    public static final String TRANSACTION_NEWS_COUNT = "transaction_news_count";//交易消息数量

    /**
     * This key, TRANSACTION_NEWS_LAST_TIME and NEWS_LIST_LAST_TIME are all stored as longs in
     * LANGUAGE_FILE.
     */
    public static final String NEWS_LIST_COUPON_TIME = "news_list_coupon_time";//优惠券消息时间
    public static final String TRANSACTION_NEWS_LAST_TIME = "transaction_news_last_time";//TRANSACTION_NEW消息时间

    public static final String NEWS_LIST_LAST_TIME = "news_list_last_time";//新闻列表消息时间
    public static final String NEWS_LIST_TYPE_FILE = "news_list_type_file";//新闻列表填充类型sharedpreferences文件名
    public static final String NEWS_LIST_TYPE = "news_list_type";//新闻列表填充类型

    public static final String SAVE_MESSAGE_SETTING_FILE = "save_message_setting_file";//消息设置sharedpreferences文件名
    public static final String MESSAGE_SETTING ="message_setting";//消息设置


    /**
     * Stored as a boolean in SAVE_MESSAGE_SETTING_FILE under its own key, next to MESSAGE_SETTING.
     */
    public static final String BEACON_SETTING = "beacon_setting";//beacon设置



    //保存对应的sharedPreferences值
    public static void setSharedPreferences(Context context, String fileName, String key, String value) {
        // General writer for any file and key; apply() returns before the disk write finishes, but
        // a later read in the same process already sees the new value.
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }

    //获取对应的sharedPreferences值
    public static String getSharedPreferencesString(Context context, String fileName, String key) {
        SharedPreferences shared = context.getSharedPreferences(fileName, MODE_PRIVATE);
        // Returns "" when the key is missing; if the key holds a non-String value,
        // SharedPreferences throws ClassCastException.
        return shared.getString(key, "");
    }


    //获取fcm token
    public static String getGetFcmToken(Context context){
        SharedPreferences userInfo = context.getSharedPreferences(GET_FCM_TOKEN, MODE_PRIVATE);
        // Defaults to "0" rather than "", so callers that check for a missing token must compare
        // against "0".
        return  userInfo.getString(FCM_TOKEN,"0");
    }
    //保存fcm token
    public static void setFcmToken(Context context,String fcm_token){
        SharedPreferences userInfo = context.getSharedPreferences(GET_FCM_TOKEN, MODE_PRIVATE);
        // Replaces any earlier token in the same file and key.
        userInfo.edit().putString(FCM_TOKEN,fcm_token).apply();
    }

    //获取第一次使用APP的标识
    public static int getIsFirstOpen(Context context){
        SharedPreferences first = context.getSharedPreferences(ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES, MODE_PRIVATE);
        // Returns 0 until setIsFirstOpen has stored a count.
        return  first.getInt(ISFIRST_OPEN_SOFTWARE_COUNT,0);
    }

    //保存第一次使用APP的标识
    public static void setIsFirstOpen(Context context,int count){
        SharedPreferences first = context.getSharedPreferences(ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES, MODE_PRIVATE);
        first.edit().putInt(ISFIRST_OPEN_SOFTWARE_COUNT,count).apply();
    }

    //获取语言切换时的最后匹配时间
    public static String getLastTiem(Context context){
        SharedPreferences date = context.getSharedPreferences(LANGUAGE_FILE, MODE_PRIVATE);
        // Defaults to the string "0" when no time has been saved, even though the value is a time.
        return  date.getString(LANGUAGE_LAST_TIME,"0");
    }
    //语言切换时保存最后匹配时间
    public static void setLastTiem(Context context,String count){
        SharedPreferences date = context.getSharedPreferences(LANGUAGE_FILE, MODE_PRIVATE);
        date.edit().putString(LANGUAGE_LAST_TIME,count).apply();
    }

    //获取启动页图片的索引值
    public static int getStartPicIndex(Context context){
        SharedPreferences first = context.getSharedPreferences(ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES, MODE_PRIVATE);
        // Shares the first-open file with ISFIRST_OPEN_SOFTWARE_COUNT but uses its own key, so the
        // two values do not overwrite each other; defaults to 0.
        return  first.getInt(START_PIC_INDEX,0);
    }
    //保存启动页图片的索引值
    public static void setStartPicIndex(Context context,int count){
        SharedPreferences first = context.getSharedPreferences(ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES, MODE_PRIVATE);
        first.edit().putInt(START_PIC_INDEX,count).apply();
    }

    //获取优惠券
    public static String getcoupondata(Context context){
        SharedPreferences coupon = context.getSharedPreferences(COUPON_DATA, MODE_PRIVATE);
        // Returns "" when no coupon data has been saved.
        return  coupon.getString(COUPON_DATA_NUMBER,"");
    }
    //保存优惠券
    public static void setcoupondata(Context context,String count){
        SharedPreferences coupon = context.getSharedPreferences(COUPON_DATA, MODE_PRIVATE);
        coupon.edit().putString(COUPON_DATA_NUMBER,count).apply();
    }

    //哪个类型的订单支付获取
    public static String getwxpayCountTip(Context context){
        SharedPreferences wxpay = context.getSharedPreferences(WXPAY_TYPE, MODE_PRIVATE);
        // Defaults to "0" when no payment type has been saved.
        return wxpay.getString(WXPAY_TYPE_NUMBER, "0");
    }
    //哪个类型的订单支付保存
    public static void setwxpayCountTip(Context context,String count){
        SharedPreferences wxpay = context.getSharedPreferences(WXPAY_TYPE, MODE_PRIVATE);
        wxpay.edit().putString(WXPAY_TYPE_NUMBER, count).apply();
    }

    //优惠券消息
    public static int getCouponNewsCountTip(Context context){
        SharedPreferences newscount = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, MODE_PRIVATE);
        // Reads from NEWS_LIST_COUNT_FILE, which holds all three message counts; defaults to 0.
        return newscount.getInt(COUPON_NEWS_COUNT, 0);
    }
    //优惠券消息
    public static void setCouponNewsCountTip(Context context,int count){
        SharedPreferences newscount = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, MODE_PRIVATE);
        newscount.edit().putInt(COUPON_NEWS_COUNT, count).apply();
    }

    //新闻列表消息数量
    public static int getNewsListCountTip(Context context){
        SharedPreferences newscount = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, MODE_PRIVATE);
        // Same file as the coupon and transaction counts, under NEWS_LIST_COUNT.
        return newscount.getInt(NEWS_LIST_COUNT, 0);
    }
    //新闻列表消息数量
    public static void setNewsListCountTip(Context context,int count){
        SharedPreferences newscount = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, MODE_PRIVATE);
        newscount.edit().putInt(NEWS_LIST_COUNT, count).apply();
    }
    //交易消息数量
    public static int getTransactionNewsCountTip(Context context){
        SharedPreferences newscount = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, MODE_PRIVATE);
        // Same file as the other two counts, under TRANSACTION_NEWS_COUNT; defaults to 0.
        return newscount.getInt(TRANSACTION_NEWS_COUNT, 0);
    }
    //交易消息数量
    public static void setTransactionNewsCountTip(Context context,int count){
        SharedPreferences newscount = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, MODE_PRIVATE);
        newscount.edit().putInt(TRANSACTION_NEWS_COUNT, count).apply();
    }


    //新闻列表消息时间
    public static long getNewsListLastTiem(Context context){
        SharedPreferences date = context.getSharedPreferences(LANGUAGE_FILE, MODE_PRIVATE);
        // Stored as a long in LANGUAGE_FILE; returns 0L when never saved, which callers can treat
        // as no earlier time.
        return  date.getLong(NEWS_LIST_LAST_TIME,0L);
    }
    //新闻列表消息时间
    public static void setNewsListLastTiem(Context context,long time){
        SharedPreferences date = context.getSharedPreferences(LANGUAGE_FILE, MODE_PRIVATE);
        // Writes to LANGUAGE_FILE, the same file that holds the language match time.
        date.edit().putLong(NEWS_LIST_LAST_TIME,time).apply();
    }

    //优惠券消息时间
    public static long getNewsCouponLastTiem(Context context){
        SharedPreferences date = context.getSharedPreferences(LANGUAGE_FILE, MODE_PRIVATE);
        // Same file as the other message times; defaults to 0L.
        return  date.getLong(NEWS_LIST_COUPON_TIME,0L);
    }
    //优惠券消息时间
    public static void setNewsCouponLastTiem(Context context,long time){
        SharedPreferences date = context.getSharedPreferences(LANGUAGE_FILE, MODE_PRIVATE);
        date.edit().putLong(NEWS_LIST_COUPON_TIME,time).apply();
    }

    //交易消息时间
    public static long getTransactionNewsLastTiem(Context context){
        SharedPreferences date = context.getSharedPreferences(LANGUAGE_FILE, MODE_PRIVATE);
        // Same file as the other message times; defaults to 0L.
        return  date.getLong(TRANSACTION_NEWS_LAST_TIME,0L);
    }
    //交易消息时间
    public static void setTransactionNewsLastTiem(Context context,long time){
        SharedPreferences date = context.getSharedPreferences(LANGUAGE_FILE, MODE_PRIVATE);
        date.edit().putLong(TRANSACTION_NEWS_LAST_TIME,time).apply();
    }
    //保存消息是否打开
    public static void setMessageSetting(Context context,boolean open) {
        SharedPreferences msgsetting = context.getSharedPreferences(SAVE_MESSAGE_SETTING_FILE, MODE_PRIVATE);
        // Shares SAVE_MESSAGE_SETTING_FILE with the beacon flag.
        msgsetting.edit().putBoolean(MESSAGE_SETTING, open).apply();
    }
    //获取消息是否打开
    public static boolean getMessageSetting(Context context){
        SharedPreferences msgsetting =context.getSharedPreferences(SAVE_MESSAGE_SETTING_FILE,MODE_PRIVATE);
        // Defaults to true, so messages count as on until set to false.
        return  msgsetting.getBoolean(MESSAGE_SETTING, true);
    }

    //保存消息列表填充类型
    public static void setNewsListType(Context context,int type) {
        SharedPreferences listType = context.getSharedPreferences(NEWS_LIST_TYPE_FILE, MODE_PRIVATE);
        listType.edit().putInt(NEWS_LIST_TYPE, type).apply();
    }
    //获取消息列表填充类型
    public static int getNewsListType(Context context){
        SharedPreferences listType =context.getSharedPreferences(NEWS_LIST_TYPE_FILE,MODE_PRIVATE);
        // Returns 0 when no list type has been saved.
        return  listType.getInt(NEWS_LIST_TYPE, 0);
    }

    //保存是否打开beacon功能
    public static void setBeaconSetting(Context context,boolean open) {
        SharedPreferences msgsetting = context.getSharedPreferences(SAVE_MESSAGE_SETTING_FILE, MODE_PRIVATE);
        // Uses the message setting file with the BEACON_SETTING key, so it does not change
        // MESSAGE_SETTING.
        msgsetting.edit().putBoolean(BEACON_SETTING, open).apply();
    }
    //获取是否打开beacon功能
    public static boolean getBeaconSetting(Context context){
        SharedPreferences msgsetting =context.getSharedPreferences(SAVE_MESSAGE_SETTING_FILE,MODE_PRIVATE);
        // Defaults to false, so the beacon feature counts as off until it is turned on.
        return  msgsetting.getBoolean(BEACON_SETTING, false);
    }
}
