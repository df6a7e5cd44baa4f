/*
 * Reads and writes app settings in Android SharedPreferences, each value under a fixed file name
 * and key declared here. Every file is opened with MODE_PRIVATE, and every write goes through
 * apply(), so it is queued rather than committed before return. Getters return a fixed default
 * when a key is absent. Several unrelated values share one file: LANGUAGE_FILE holds the language
 * update time plus three news timestamps, and NEWS_LIST_COUNT_FILE holds three unread counters.
 * getThemeStyle copies the stored theme into static fields of LOGutils, and setThemeStyle is its
 * writer.
 */
package com.ralnoto.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralnoto.property.LOGutils;

/**
 * SharedPreferencesUtils
 */
public class ABLESharedPreferencesUtils {
    //别名存取文件信息名称
    public static final String SAVE_LOGIN_MEMBER_MSG_SHAREDPREFERENCES = "save_login_member_msg_sharedpreferences";
    //储存别名
    public static final String SAVE_LOGIN_MEMBER_ID = "save_login_member_id";
    ////储存邮箱
    public static final String SAVE_LOGIN_MEMBER_EMAIL = "save_login_member_email";
    //////储存手机号码
    public static final String SAVE_LOGIN_MEMBER_PHONE = "save_login_member_phone";
    ////储存密码
    public static final String SAVE_LOGIN_MEMBER_PASSWORD = "save_login_member_password";

    //是否第一次打开软件 文件名
    public static final String ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES = "isFirst_Open_SoftWare_SharedPreferences";
    //是否第一次打开软件 储存值名称
    public static final String ISFIRST_OPEN_SOFTWARE_COUNT = "isFirst_Open_SoftWare_Count";

    //储存设备Id文件
    public static final String EQUIPMEN_ID_SHARED_FILE_NAME = "equipmenId_fileName";
    //当前设备的ID
    public static final String EQUIPMEN_ID = "equipmenId";
    //当前设备的ID是否已经上传
    public static final String EQUIPMEN_ID_HAS_UPLOAD = "equipmenIdHasUpLoad";
    //App主题文件名
    public static final String SAVE_APP_THEME_SHAREDPREFERENCES = "save_app_theme_sharedpreferences";
    //logo路径
    public static final String SAVE_APP_THEME_LOGO = "save_app_theme_logo";
    //启动页面图片路径
    public static final String SAVE_APP_THEME_STARTPICTURE = "save_app_theme_startPicture";
    //App名字
    public static final String SAVE_APP_THEME_APPNAME = "save_app_theme_appName";
    ////Appi主题颜色
    public static final String SAVE_APP_THEME_THEMECOLOR = "save_app_theme_themeColor";
    ////Appi主题颜色图片背景
    public static final String SAVE_APP_THEME_THEMEIMAGE = "save_app_theme_themeImage";
    ////小数位
    public static final String SAVE_APP_THEME_DECIMAL_LENGTH = "save_app_theme_decimal_length";
    ////是否可以下单
    public static final String SAVE_APP_THEME_CAN_USE = "save_app_theme_can_use";
    ////是否显示商品库存
    public static final String SAVE_APP_THEME_SHOW_QUANTITY = "save_app_theme_Show_Quantity";
    ////是否可以分享
    public static final String SAVE_APP_THEME_CAN_SHARE = "save_app_theme_can_Share";
    //App全局通知设置
    public static final String SAVE_MESSAGE_SETTING_FILE = "save_message_setting_file";
    //App全局通知设置
    public static final String MESSAGE_SETTING = "message_setting";

    //言语相关信息
    //储存更新时间
    public static final String LANGUAGE_FILE = "language_file";
    //储存更新时间
    public static final String LANGUAGE_LAST_TIME = "language_last_time";
    //交易资讯更新最后更新时间
    public static final String TRANSACTION_NEWS_LAST_TIME = "transaction_news_last_time";
    //交易资讯未读记录
    public static final String NEWS_LIST_COUNT_FILE = "news_list_count_file";
    /**
     * Key for the trade-news unread counter, kept in NEWS_LIST_COUNT_FILE by setNewsListCountTip.
     */
    public static final String NEWS_LIST_COUNT = "news_list_count";
    //设置交易资讯最后时间
    public static final String NEWS_LIST_LAST_TIME = "news_list_last_time";
    //储存优惠券最后时间
    public static final String NEWS_LIST_COUPON_TIME = "news_list_coupon_time";
    //交易资讯未读记录
    public static final String TRANSACTION_NEWS_COUNT = "transaction_news_count";
    //优惠券条数
    public static final String COUPON_NEWS_COUNT = "coupon_news_count";

    //获取是否第一次进入应用
    public static int getIsFirstOpen(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES, Context.MODE_PRIVATE);
        // Returns 0 when nothing was stored, so a fresh install reads 0.
        return sp.getInt(ISFIRST_OPEN_SOFTWARE_COUNT, 0);
    }

    //设置是否第一次进入应用
    public static void setIsFirstOpen(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES, Context.MODE_PRIVATE);
        // apply() updates the in-memory copy at once, so a following getIsFirstOpen sees the new
        // value even before it reaches disk.
        sp.edit().putInt(ISFIRST_OPEN_SOFTWARE_COUNT, value).apply();
    }

    //获取全局通知设置
    public static boolean getMessageSetting(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_MESSAGE_SETTING_FILE, Context.MODE_PRIVATE);
        // Defaults to true, so notifications count as enabled until false is stored.
        return sp.getBoolean(MESSAGE_SETTING, true);
    }

    //设置全局通知设置
    public static void setMessageSetting(Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_MESSAGE_SETTING_FILE, Context.MODE_PRIVATE);
        sp.edit().putBoolean(MESSAGE_SETTING, value).apply();
    }

    //获取更新时间
    public static String getLastTiem(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LANGUAGE_FILE, Context.MODE_PRIVATE);
        // Absent values come back as the string "0" rather than null.
        return sp.getString(LANGUAGE_LAST_TIME, "0");
    }

    //设置设置更新时间
    public static void setLastTiem(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(LANGUAGE_FILE, Context.MODE_PRIVATE);
        sp.edit().putString(LANGUAGE_LAST_TIME, value).apply();
    }

    //获取交易资讯最后更新时间
    public static long getTransactionNewsLastTiem(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LANGUAGE_FILE, Context.MODE_PRIVATE);
        // Stored as a long in LANGUAGE_FILE next to the language time; 0 means never set.
        return sp.getLong(TRANSACTION_NEWS_LAST_TIME, 0L);
    }

    //设置交易资讯最后更新时间
    public static void setTransactionNewsLastTiem(Context context, long value) {
        SharedPreferences sp = context.getSharedPreferences(LANGUAGE_FILE, Context.MODE_PRIVATE);
        sp.edit().putLong(TRANSACTION_NEWS_LAST_TIME, value).apply();
    }

    //设置交易资讯最后时间
    public static void setNewsListLastTiem(Context context, long value) {
        SharedPreferences sp = context.getSharedPreferences(LANGUAGE_FILE, Context.MODE_PRIVATE);
        // Shares LANGUAGE_FILE with the language and transaction-news times but uses its own key.
        sp.edit().putLong(NEWS_LIST_LAST_TIME, value).apply();
    }

    //获取交易资讯最后时间
    public static long getNewsListLastTiem(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LANGUAGE_FILE, Context.MODE_PRIVATE);
        // Returns 0 when absent, like the other news timestamps.
        return sp.getLong(NEWS_LIST_LAST_TIME, 0);
    }

    //设置优惠券最后时间
    public static void setNewsCouponLastTiem(Context context, long value) {
        SharedPreferences sp = context.getSharedPreferences(LANGUAGE_FILE, Context.MODE_PRIVATE);
        sp.edit().putLong(NEWS_LIST_COUPON_TIME, value).apply();
    }

    //获取优惠券最后时间
    public static long getNewsCouponLastTiem(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LANGUAGE_FILE, Context.MODE_PRIVATE);
        // Returns 0 when no coupon time has been stored.
        return sp.getLong(NEWS_LIST_COUPON_TIME, 0);
    }

    //获取App主题
    public static void getThemeStyle(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_APP_THEME_SHAREDPREFERENCES, Context.MODE_PRIVATE);
        // Fills static fields of LOGutils instead of returning values, so code reading those
        // fields sees the stored theme only after this runs. Defaults are empty strings, colour
        // #B82231, 2 decimals, and all three switches true.
        LOGutils.logo = sp.getString(SAVE_APP_THEME_LOGO, "");
        LOGutils.startPicture = sp.getString(SAVE_APP_THEME_STARTPICTURE, "");
        LOGutils.appName = sp.getString(SAVE_APP_THEME_APPNAME, "");
        LOGutils.themeColor = sp.getString(SAVE_APP_THEME_THEMECOLOR, "#B82231");
        LOGutils.themeImage = sp.getString(SAVE_APP_THEME_THEMEIMAGE, "");
        LOGutils.DecimalLength = sp.getInt(SAVE_APP_THEME_DECIMAL_LENGTH, 2);
        LOGutils.CanUse = sp.getBoolean(SAVE_APP_THEME_CAN_USE, true);
        LOGutils.ShowQuantity = sp.getBoolean(SAVE_APP_THEME_SHOW_QUANTITY, true);
        LOGutils.CanShare = sp.getBoolean(SAVE_APP_THEME_CAN_SHARE, true);
    }

    //设置App主题
    public static void setThemeStyle(Context context, String logo, String startPicturePath, String appName, String themeColor, String themeImage,
                                     int DecimalLength, boolean CanUse, boolean ShowQuantity, boolean CanShare) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_APP_THEME_SHAREDPREFERENCES, Context.MODE_PRIVATE);
        // Empty or null strings are skipped, so the previously stored value is kept, or the getter
        // default if none was stored; for example, passing an empty logo leaves the old logo in
        // place.
        if (!TextUtils.isEmpty(logo))
            sp.edit().putString(SAVE_APP_THEME_LOGO, logo).apply();
        if (!TextUtils.isEmpty(startPicturePath))
            sp.edit().putString(SAVE_APP_THEME_STARTPICTURE, startPicturePath).apply();
        if (!TextUtils.isEmpty(appName))
            sp.edit().putString(SAVE_APP_THEME_APPNAME, appName).apply();
        if (!TextUtils.isEmpty(themeColor))
            sp.edit().putString(SAVE_APP_THEME_THEMECOLOR, themeColor).apply();
        if (!TextUtils.isEmpty(themeImage))
            sp.edit().putString(SAVE_APP_THEME_THEMEIMAGE, themeImage).apply();
        // A negative decimal count is stored as 2, the same as the getter default; for example, -1
        // stores 2 and 0 stores 0.
        if (DecimalLength < 0)
            sp.edit().putInt(SAVE_APP_THEME_DECIMAL_LENGTH, 2).apply();
        else
            sp.edit().putInt(SAVE_APP_THEME_DECIMAL_LENGTH, DecimalLength).apply();
        // The three switches are always overwritten. Each put uses its own edit() and apply(), so
        // the keys are queued as separate writes.
        sp.edit().putBoolean(SAVE_APP_THEME_CAN_USE, CanUse).apply();
        sp.edit().putBoolean(SAVE_APP_THEME_SHOW_QUANTITY, ShowQuantity).apply();
        sp.edit().putBoolean(SAVE_APP_THEME_CAN_SHARE, CanShare).apply();
    }

    //设置交易未读通知条数
    public static void setNewsListCountTip(Context context, int mCount) {
        SharedPreferences sp = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, Context.MODE_PRIVATE);
        // Replaces the stored count rather than adding to it.
        sp.edit().putInt(NEWS_LIST_COUNT, mCount).apply();
    }

    //获取交易未读通知条数
    public static int getNewsListCountTip(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, Context.MODE_PRIVATE);
        // Returns 0 when no count has been stored.
        return sp.getInt(NEWS_LIST_COUNT, 0);
    }

    //设置交易资讯未读通知条数
    public static void setTransactionNewsCountTip(Context context, int mCount) {
        SharedPreferences sp = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, Context.MODE_PRIVATE);
        sp.edit().putInt(TRANSACTION_NEWS_COUNT, mCount).apply();
    }

    //获取交易资讯未读通知条数
    public static int getTransactionNewsCountTip(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, Context.MODE_PRIVATE);
        // Returns 0 when absent; shares NEWS_LIST_COUNT_FILE with the other two counters.
        return sp.getInt(TRANSACTION_NEWS_COUNT, 0);
    }

    //设置优惠券未读通知条数
    public static void setCouponNewsCountTip(Context context, int mCount) {
        SharedPreferences sp = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, Context.MODE_PRIVATE);
        sp.edit().putInt(COUPON_NEWS_COUNT, mCount).apply();
    }

    //获取优惠券未读通知条数
    public static int getCouponNewsCountTip(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NEWS_LIST_COUNT_FILE, Context.MODE_PRIVATE);
        // Returns 0 when absent.
        return sp.getInt(COUPON_NEWS_COUNT, 0);
    }

    //设置首选项
    public static void setSharedPreferences(Context context, String SharedPreferencesName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
        // Stores a string under any file and key the caller names.
        sp.edit().putString(key, value).apply();
    }

    //获取指定首选项的值
    public static String getSharedPreferencesString(Context context, String SharedPreferencesName, String key) {
        SharedPreferences sp = context.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
        // Returns an empty string, not null, when the key is absent.
        return sp.getString(key, "");
    }

    //储存用户选择货币
    public static final String SYS_VALUE_SHARED_PREFERENCES = "sys_value_shared_preferences";
    /**
     * These keys have no dedicated accessor here; the generic setSharedPreferences and
     * getSharedPreferencesString accept any file and key.
     */
    public static final String SYS_SELECT_CURRENCY = "sys_select_currency";
    public static final String SYS_SELECT_CURRENCY_SYMBOL = "sys_select_currency_symbol";
    public static final String SYS_SELECT_LANGUAGE = "sys_select_language";
    public static final String SYS_SELECT_LANGUAGE_NAME = "sys_select_language_name";
}
