/*
 * Static helpers used across the app: payment-channel and personal-center constants, storing the
 * chosen area/language/currency model as JSON in shared preferences, date and number formatting,
 * unit conversion, screen metrics, and keyboard, clipboard, vibration, wake and restart control.
 * Screen width and height are measured once from an Activity and cached in static fields shared by
 * getScreen, getSysWidth and getSysHeight. The current order id and number sit in static fields
 * written by setOrderDesc and read by their getters. The money formatters first render the value
 * with US symbols to read its whole part, then choose a grouping pattern by that part's digit
 * count.
 */
package com.elreto.base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.AreaCurrencySettingModel;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ABLEStaticUtils {
    public static final String TAG = "ABLEStaticUtils";

    public static final int SUCCESS_CODE = 0;

    /**
     * Payment method identifiers, kept as literal strings so they can be compared with channel
     * names from elsewhere.
     */
    public static final String BankTransfer = "BankTransfer";
    public static final String Alipay = "Alipay";
    public static final String WeChat = "WeChat";
    public static final String ForeignAliPay = "ForeignAliPay";
    public static final String PayPal = "PayPal";
    public static final String CashOnDelivery = "CashOnDelivery";
    public static final String AlipayGlobalHkUser = "AlipayGlobalHkUser";
    public static final String AlipayGlobalCnUser = "AlipayGlobalCnUser";

    //个人中心
    public static final String MyProfile = "MyProfile";
    /**
     * Personal-center entry keys; note that Shop carries the value "Store", so compare against the
     * value, not the constant name.
     */
    public static final String OrderAll = "OrderAll";
    public static final String Receipt = "Receipt";
    public static final String ShippingAddress = "ShippingAddress";
    public static final String BuyCoupon = "BuyCoupon";
    public static final String CouponCenter = "CouponCenter";
    public static final String News = "News";
    public static final String Coupon = "Coupon";
    public static final String MembershipCard = "MembershipCard";
    public static final String Message = "Message";
    public static final String Shop = "Store";
    public static final String WebPage = "WebPage";
    public static final String BrowseRecords = "BrowseRecords";
    public static final String MyCollect = "MyCollect";

    public static final String COLOR_BLACK = "#000000";
    public static final String COLOR_WHITE = "#FFFFFF";
    public static final String COLOR_WHITE_D3 = "#D3D3D3";
    public static final String COLOR_WHITE_DD = "#DDDDDD";

    /**
     * Screen size cache in pixels; zero until first measured, and filled lazily by getScreen,
     * getSysWidth or getSysHeight.
     */
    private static int sysWidth;
    private static int sysHeight;
    public static boolean isUseGoogle = false;
    /**
     * Last order set through setOrderDesc; both start as empty strings, so the getters return ""
     * until a setter call.
     */
    private static String OrderId = "";
    private static String OrderNo = "";
    /**
     * Kept static so that reenableKeyguard in a later call acts on the same lock instance that
     * disableKeyguard used.
     */
    private static KeyguardManager.KeyguardLock sKeyguardLock;
    /**
     * 重启App Flag
     */
    public static final String REBOOT_APP = "reboot_app";

    /**
     * Maps a raw pay channel code to its display label; any code other than "paypal" or
     * "transfer", including null, yields an empty string.
     */
    public static String translation(String payChannel) {
        if ("paypal".equals(payChannel)) {
            return "PayPal";
        } else if ("transfer".equals(payChannel)) {
            return "銀行轉賬";
        } else {
            return "";
        }
    }

    /**
     * 设定 AreaLanguageCurrency
     *
     * @param areaCurrencySettingModel
     */
    public static void setAreaLanguageCurrency(Context context, AreaCurrencySettingModel areaCurrencySettingModel) {
        // Uses the same file and key as getAreaLanguageCurrency, so the two must change together;
        // apply writes asynchronously, while the in-memory value is visible at once.
        SharedPreferences userValue = context.getSharedPreferences("sys_value_shared_preferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userValue.edit();
        //通过editor对象写入数据
        Gson gson = new Gson();
        String json = gson.toJson(areaCurrencySettingModel);
        editor.putString("sys_select_area_language_currency", json);
        //提交数据存入到xml文件中
        editor.apply();
    }

    /**
     * 获取sys_select_area_language_currency值
     *
     * @return
     */
    public static AreaCurrencySettingModel getAreaLanguageCurrency(Context context) {
        SharedPreferences userValue = context.getSharedPreferences("sys_value_shared_preferences",
                Context.MODE_PRIVATE);
        // An empty default means nothing stored; Gson returns null for empty input, so callers get
        // null both then and when the JSON fails to parse.
        String sys_select_area = userValue.getString("sys_select_area_language_currency", "");
        AreaCurrencySettingModel data = null;
        try {
            data = new GsonUtils().getGson().fromJson(sys_select_area, AreaCurrencySettingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static void getScreen(Activity mContext) {
        // Measures only while either cached value is still unset; once both are positive, later
        // calls keep the first measured size even if the display changes.
        if (sysWidth <= 0 || sysHeight <= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
            sysWidth = dm.widthPixels;
            sysHeight = dm.heightPixels;
        }
    }

    /**
     * 获取屏幕宽
     *
     * @param activity
     * @return
     */
    public static int getSysWidth(Activity activity) {
        // Refills only the width, so it works without a prior getScreen call; the height stays as
        // it was.
        if (sysWidth <= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            sysWidth = dm.widthPixels;
        }
        return sysWidth;
    }

    /**
     * 获取屏幕高
     *
     * @param activity
     * @return
     */
    public static int getSysHeight(Activity activity) {
        if (sysHeight <= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            sysHeight = dm.heightPixels;
        }
        return sysHeight;
    }

    /**
     * 验证是否是 EMAIL
     *
     * @param mobiles
     * @return
     */
    public static boolean matchesEmail(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            String str = "[_a-zA-Z\\d\\-\\./]+@[_a-zA-Z\\d\\-]+(\\.[_a-zA-Z\\d\\-]+)+";
            boolean blean = mobiles.matches(str);
            return blean;
        }
    }

    /**
     * 把yyyy-MM-dd时间转为Date
     *
     * @param timeStr
     * @return
     */
    public static Date formatData(String timeStr) {
        // Only ParseException is caught; on a malformed string the current date is returned
        // instead, unlike formatData2(String), which returns null.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date result = null;
        try {
            result = fmt.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            result = new Date();
        }
        return result;
    }

    /**
     * 把yyyy-MM-dd HH:mm:ss时间转为Date
     *
     * @param timeStr
     * @return
     */
    public static Date formatData2(String timeStr) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date result = null;
        try {
            // On a parse failure result stays null, so callers must handle a null Date.
            result = fmt.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 把Date时间转为yyyy-MM-dd
     *
     * @param timeStr
     * @return
     */
    public static String formatData2(Date timeStr) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        String str = fmt.format(timeStr);
        return str;
    }

    /**
     * 把Date时间转为yyyy-MM-dd HH:mm
     *
     * @param timeStr
     * @return
     */
    public static String formatData(Date timeStr) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String str = fmt.format(timeStr);
        return str;
    }

    /**
     * 获取指定日期之后的日期
     *
     * @param date 日期
     * @param cnt  获取日期的数量，负数则为前面的
     * @return 返回date日期之后的cnt天数
     */
    public static Date getDateAfter(Date date, int cnt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar is lenient, so the day overflows into the next month: day 30 of a 31-day month
        // plus 5 gives day 4 of the following month, and a negative cnt moves backward.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + cnt);
        return cal.getTime();
    }

    /**
     * 把系统时间转为yyyy-MM-dd HH:mm:ss时间
     *
     * @return
     */
    public static String getSystemTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        return date;
    }

    public static String getSystemTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(time));
        return date;
    }


    // 微信同步时间格式
    public static String getSystemTimeForWeiXin() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date());
        return date;
    }

    // 微信 endTime 延长24小时
    public static String getSystemTimeForWeiXin2() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date dNow = new Date(System.currentTimeMillis());
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, which still fits in an int before it is
        // added to the long time.
        Date dBefore = new Date(dNow.getTime() + 24 * 60 * 60 * 1000);
        return sdf.format(dBefore);
    }


    /**
     * 把系统时间转为yyyy-MM-dd时间
     *
     * @return
     */
    public static String getSystemDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        return date;
    }

    /**
     * 把系统时间转为yyyy-MM-dd==HH:mm:ss时间
     *
     * @return
     */
    public static String getSystemTimeForWelcome() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd==HH:mm:ss");
        String date = sdf.format(new Date());
        // The "==" placeholder marks the gap between date and time and becomes "%20", an encoded
        // space, for use in a URL.
        date = date.replace("==", "%20");
        return date;
    }

    /**
     * 把系统时间转为yyyyMMdd时间
     *
     * @return
     */
    public static String getSystemTimeForVersion() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(new Date());
        return date;
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dpVal   dp值
     * @return 返回px值
     */
    public static int dp2px(Context context, int dpVal) {
        // applyDimension multiplies by the display density and the cast truncates: 10 dp at
        // density 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dpVal   dp值
     * @return 返回px值
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     *
     * @param context 上下文
     * @param spVal   sp值
     * @return 返回px值
     */
    public static int sp2px(Context context, float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, context.getResources().getDisplayMetrics());
    }

    //判断当前线程是否为主线程
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * px转dip
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 27 px at density 2.75 is 9.82, plus
        // 0.5 is 10.32, giving 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 两三位的数都保留小数点后面两位,001，002等保留两位
     *
     * @param d
     * @return
     */
    public static String formatDouble(Double d) {
        // US symbols ensure a '.' decimal point so indexOf and substring can split off the whole
        // part; "#0.00" rounds half-even to two places.
        String s = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US)).format(d);
        int decimalEnd = s.indexOf(".");
        int end = Integer.parseInt(s.substring(0, decimalEnd));

        // A plain DecimalFormat uses the device's default locale, so grouping and decimal symbols
        // in the final text follow that locale. Example: 1234.5 gives whole part 1234, pattern
        // "0,000.00", printing "1,234.50" in a US locale.
        DecimalFormat df = new DecimalFormat();

        // Whole parts above 9,999,999 match no branch and keep the default pattern of a new
        // DecimalFormat.
        if (1000000 <= end && end <= 9999999) {
            df.applyPattern("0,000,000.00");
        } else if (100000 <= end && end <= 999999) {
            df.applyPattern("000,000.00");
        } else if (10000 <= end && end <= 99999) {
            df.applyPattern("00,000.00");
        } else if (1000 <= end && end <= 9999) {
            df.applyPattern("0,000.00");
        } else if (100 <= end && end <= 999) {
            df.applyPattern("000.00");
        } else if (10 <= end && end <= 99) {
            df.applyPattern("00.00");
        } else if (end <= 9) {
            df.applyPattern("0.00");
        }
        return df.format(d);
    }

    /**
     * 判断 value 的值是否为空
     */
    public static boolean valueIsEmpty(boolean isPecial, String value) {
        // Null, empty and the literal text "null" count as empty. With isPecial set, a value that
        // parses to zero, such as "0.00", also counts as empty; an unparsable value is logged and
        // treated as not empty.
        if (!TextUtils.isEmpty(value) && !TextUtils.equals("null", value)) {
            if (isPecial) {
                try {
                    double x = Double.parseDouble(value);
                    if (x == 0) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            return true;
        }
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        /**
         * 获取状态栏高度
         * */
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen, so the height then stays 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = context.getResources().getDimensionPixelSize(resourceId);
        }
        LogUtil.verbose(TAG, statusBarHeight1 + "");
        return statusBarHeight1;
    }

    public static String getDistance(String stringDistance) {
        double distance = 0;
        try {
            // An unparsable or null input is logged and leaves distance at 0.
            distance = Double.parseDouble(stringDistance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "#.00" has no minimum integer digit, so 0.5 prints ".50" and the next step prefixes "0",
        // giving "0.50km"; an input of 0 gives "0.00km".
        String str = new DecimalFormat("#.00").format(distance);
        if (str.startsWith(".")) {
            str = "0" + str;
        }
        str = str + "km";
        return str;
    }

    /**
     * 把String转化成2位小数或者不展示小数
     *
     * @param numberStr 传过来的数字
     * @return
     */
    public static String getDoubleToFormatString(String numberStr) {
        double number = 0;
        try {
            number = Double.parseDouble(numberStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US)).format(number);
        int decimalEnd = s.indexOf(".");
        // end is the rounded whole part and after the two rounded decimals; after decides between
        // a two-decimal pattern and a whole-number one.
        int end = Integer.parseInt(s.substring(0, decimalEnd));
        int after = Integer.parseInt(s.substring(decimalEnd + 1));

        DecimalFormat df = new DecimalFormat();
        if (after > 0) {
            // Bounds here are inclusive, like formatDouble, so exact edge values such as 10, 100,
            // 1000, 9 or 99 also get two decimals, e.g. 1000.5 prints "1,000.50".
            if (1000000 <= end && end <= 9999999) {
                df.applyPattern("0,000,000.00");
            } else if (100000 <= end && end <= 999999) {
                df.applyPattern("000,000.00");
            } else if (10000 <= end && end <= 99999) {
                df.applyPattern("00,000.00");
            } else if (1000 <= end && end <= 9999) {
                df.applyPattern("0,000.00");
            } else if (100 <= end && end <= 999) {
                df.applyPattern("000.00");
            } else if (10 <= end && end <= 99) {
                df.applyPattern("00.00");
            } else if (end <= 9) {
                df.applyPattern("0.00");
            }
        } else {
            // A value whose fraction rounds to zero drops the decimals: "1234.00" gives end 1234
            // and pattern "0,000", printing "1,234".
            if (1000000 < end && end < 9999999) {
                df.applyPattern("0,000,000");
            } else if (100000 < end && end < 999999) {
                df.applyPattern("000,000");
            } else if (10000 < end && end < 99999) {
                df.applyPattern("00,000");
            } else if (1000 < end && end < 9999) {
                df.applyPattern("0,000");
            } else if (100 < end && end < 999) {
                df.applyPattern("000");
            } else if (10 < end && end < 99) {
                df.applyPattern("00");
            } else if (end < 9) {
                df.applyPattern("0");
            }
        }
        return df.format(number);
    }

    /**
     * 根据小数点位数展示金额
     * 这个只能精确到小数点后的两位数，有时候四舍五入并不精确
     *
     * @param mContext
     * @param number   原数值
     * @return
     */
    public static String getDoubleToFormatString(Context mContext, Double number) {
        // decimalLength from the app info picks 0, 1 or 2 decimals; any other value keeps the
        // two-decimal defaults set just below.
        int decimal = AppInfoUtils.getAppInfo(mContext).data.decimalLength;
        String fractionDigits = ".00";//小数位数
        String s = "#0.00";
        switch (decimal) {
            case 0:
                fractionDigits = "";
                s = "#0";
                break;
            case 1:
                fractionDigits = ".0";
                s = "#0.0";
                break;
            case 2:
                fractionDigits = ".00";
                s = "#0.00";
                break;
        }
        // Example with decimalLength 1: 1234.56 formats to "1234.6", end is 1234, pattern
        // "0,000.0", giving "1,234.6".
        String s1 = new DecimalFormat(s, new DecimalFormatSymbols(Locale.US)).format(number);
        int decimalEnd = s1.indexOf(".");
        int end;
        try {
            // 无小数位时格式化结果中没有小数点
            if (decimalEnd < 0) {
                end = Integer.parseInt(s1);
            } else {
                end = Integer.parseInt(s1.substring(0, decimalEnd));
                // Parses the fraction digits only as a check; the value is discarded, and any
                // parse failure makes the method return "".
                Integer.parseInt(s1.substring(decimalEnd + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        DecimalFormat df = new DecimalFormat();
        // Inclusive bounds, so edge values such as 1000 or 99 also get the configured digits.
        if (1000000 <= end && end <= 9999999) {
            df.applyPattern("0,000,000" + fractionDigits);
        } else if (100000 <= end && end <= 999999) {
            df.applyPattern("000,000" + fractionDigits);
        } else if (10000 <= end && end <= 99999) {
            df.applyPattern("00,000" + fractionDigits);
        } else if (1000 <= end && end <= 9999) {
            df.applyPattern("0,000" + fractionDigits);
        } else if (100 <= end && end <= 999) {
            df.applyPattern("000" + fractionDigits);
        } else if (10 <= end && end <= 99) {
            df.applyPattern("00" + fractionDigits);
        } else if (end <= 9) {
            df.applyPattern("0" + fractionDigits);
        }
        return df.format(number);
    }

    /**
     * 支付用金额格式，保留两位小数，不带千位分隔符
     *
     * @param number 原数值
     * @return
     */
    public static String formatDoubleForPay(Double number) {
        String fractionDigits = ".00";//小数位数
        String s = "#0.00";
        // Formatting with US symbols first guarantees a '.' that the substring below relies on.
        String s1 = new DecimalFormat(s, new DecimalFormatSymbols(Locale.US)).format(number);
        int decimalEnd = s1.indexOf(".");
        int end;
        end = Integer.parseInt(s1.substring(0, decimalEnd));
        DecimalFormat df = new DecimalFormat();
        // The patterns have no grouping separator, so the result is plain digits, e.g. 12345.6
        // gives "12345.60". Bounds are inclusive, and the first pattern also covers larger values.
        if (1000000 <= end) {
            df.applyPattern("0000000" + fractionDigits);
        } else if (100000 <= end && end <= 999999) {
            df.applyPattern("000000" + fractionDigits);
        } else if (10000 <= end && end <= 99999) {
            df.applyPattern("00000" + fractionDigits);
        } else if (1000 <= end && end <= 9999) {
            df.applyPattern("0000" + fractionDigits);
        } else if (100 <= end && end <= 999) {
            df.applyPattern("000" + fractionDigits);
        } else if (10 <= end && end <= 99) {
            df.applyPattern("00" + fractionDigits);
        } else if (end <= 9) {
            df.applyPattern("0" + fractionDigits);
        }

        return df.format(number);
    }


    /**
     * 复制文本到粘切板
     *
     * @param context
     * @param text
     */
    public static void copyText(Context context, String text) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies plain text and then shows a toast whose localized text is looked up by the
        // "CopySuccessfully" flag.
        cm.setText(text);
        ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "CopySuccessfully"));
    }

    /**
     * 打开软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The view has to be focusable and focused before the always-visible input mode will raise
        // the keyboard for it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void closeSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            try {
                // When no view has focus getCurrentFocus returns null; the resulting exception is
                // swallowed, so the call then does nothing.
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 隐藏键盘
     *
     * @param activity 上下文
     * @param editText 输入框
     */
    public static void softKeyHide(Activity activity, Object editText) {
        try {
            //隐藏键盘
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Reflection calls setShowSoftInputOnFocus(false) on the given object; if the method
            // is missing or the object is not an EditText, the exception is logged and only the
            // window-level hide takes effect.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 震动按钮的方法
     */

    @SuppressLint("MissingPermission")
    public static void virbate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    /**
     * 点亮手机屏幕需要添加权限
     * <uses-permission android:name="android.permission.WAKE\_LOCK"/>
     *
     * @param isOpenMode ture:唤醒手机,false:恢复成原样 KeyguardManager.KeyguardLock.class
     */
    public static void wakeAndUnlock(boolean isOpenMode, Context context) {
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, not only keeping it
        // on once lit.
        int flags = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
        String packageName = "bright";
        String keyGuardPackage = "unLock";
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // 获取键盘锁管理器对象
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (sKeyguardLock == null) {
            sKeyguardLock = km.newKeyguardLock(keyGuardPackage);
        }
        KeyguardManager.KeyguardLock keyguardLock = sKeyguardLock;
        if (isOpenMode) {
            //点亮屏幕
            PowerManager.WakeLock ptWakeLock = pm.newWakeLock(flags, packageName);//点亮屏幕
            // The wake lock is held only long enough to light the screen and disable the keyguard,
            // then released at once.
            ptWakeLock.acquire();
            keyguardLock.disableKeyguard();//解锁
            ptWakeLock.release();
        } else {
            // 恢复锁屏
            keyguardLock.reenableKeyguard();
            PowerManager.WakeLock ptWakeLock = pm.newWakeLock(flags, packageName);
            // 未持有的锁释放会抛出异常
            if (ptWakeLock.isHeld()) {
                ptWakeLock.release();
            }
        }
    }

    /**
     * 重启App
     *
     * @param activity
     */
    public static void rebootApp(Activity activity) {
        LogUtil.verbose("rebootApp", "activity.getLocalClassName():" + activity.getLocalClassName()
                + "  ---  activity.getClass().getSimpleName():" + activity.getClass().getSimpleName());
        // The app's own launcher intent is reused with a REBOOT_APP extra so the relaunched entry
        // activity can tell it was started by a restart.
        Intent intent = activity.getPackageManager()
                .getLaunchIntentForPackage(VersionUtil.getPackageName(activity));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(REBOOT_APP, REBOOT_APP);
        activity.startActivity(intent);
        activity.finish();
        // Killing the process after starting the new activity clears every static field, including
        // the cached screen size and the stored order values.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void setOrderDesc(String orderId, String orderNo) {
        // Overwrites both values together; there is one shared pair for the whole process, not one
        // per caller.
        OrderId = orderId;
        OrderNo = orderNo;
    }

    /**
     * @return the orderId
     */
    public static String getOrderId() {
        return OrderId;
    }

    /**
     * @return the orderNo
     */
    public static String getOrderNo() {
        return OrderNo;
    }

    /**
     * 是否是此色为浅色：白色，淡色等
     *
     * @param color "#FFFFFF"
     * @return 是否是此色为浅色
     */
    public static boolean getColorGrayLevel(String color) {
        String parseColorStr = color;
        // Only the seven-character "#RRGGBB" form is parsed; other lengths such as "#FFF" log and
        // return false, and non-hex digits throw NumberFormatException.
        if (parseColorStr.length() == 7) {
            int ac = Integer.parseInt(parseColorStr.substring(1, 3), 16);
            int bc = Integer.parseInt(parseColorStr.substring(3, 5), 16);
            int cc = Integer.parseInt(parseColorStr.substring(5, 7), 16);

            // Weighted luma whose weights sum to 1, so f runs from 0 to 255: "#FFFFFF" gives 255
            // and "#C0C0C0" gives 192, and both count as light at the threshold of 192.
            float f = ac * 0.299f + bc * 0.587f + cc * 0.114f;

            //值越小壳色越深
            if (f >= 192) {
                return true;
            } else {
                return false;
            }
        } else {
            LogUtil.verbose("parseColorStr", "false");
            return false;
        }
    }


}
