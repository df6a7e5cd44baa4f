/*
 * Static helpers that convert dates between epoch values, fixed-pattern strings and short relative
 * labels for display. Each call builds its own SimpleDateFormat in the default locale and zone, so
 * no formatter state is shared between calls. getTime formats a seconds timestamp, cuts month, day
 * and clock time out of that string, and passes month and day to getDate for a today, yesterday or
 * day-before label. getDataForNews and getDataForNews2 take a "yyyy-MM-dd HH:mm" string and pick
 * one of several outputs: elapsed-time text from formatTime, a yesterday label, Android
 * relative-span text, or the input unchanged.
 */
package com.elreto.base.util;

import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ABLEDateUtils {

    /**
     * Gregorian rule: divisible by 4 but not by 100, or divisible by 400; so 1900 gives false,
     * 2000 true and 2024 true.
     */
    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 获得某月的最后一天
     */
    public static int getEndDateOfMonth(int year, int monthOfYear) {
        int endDate;
        // Any month outside 1–12, including 0, falls through to the default and gets the February
        // length; e.g. (2024, 2) gives 29 and (2023, 2) gives 28.
        switch (monthOfYear) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                endDate = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                endDate = 30;
                break;
            default: {
                if (isLeapYear(year))
                    endDate = 29;
                else
                    endDate = 28;
            }
        }
        return endDate;
    }

    /**
     * 今天、昨天、前天，否则返回月日
     *
     * @param mm 月
     * @param dd 日
     * @return string
     */
    public static String getDate(String mm, String dd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String charDate = sdf.format(new Date());
        String charMMdd = charDate.substring(8, 10);
        int c = -1;
        Calendar cal = Calendar.getInstance();
        // Steps back from now one day per pass for at most three days (i = 0, 1, 2), comparing
        // month (Calendar months start at 0, hence +1) and day of month; the year is not compared.
        for (int i = 0; i <= 2; i++) {
            if (cal.get(Calendar.MONTH) + 1 == Integer.parseInt(mm)
                    && cal.get(Calendar.DAY_OF_MONTH) == Integer.parseInt(dd)) {
                c = i;
                break;
            }
            // Calendar.add rolls over month and year, so stepping back from the 1st of a month
            // reaches the last day of the previous month.
            cal.add(Calendar.DATE, -1);
        }
        String str = "";
        // c is still -1 when none of the three days matched, which selects the default. Example:
        // today is day 5 of a month and dd is "4" of the same month, so the loop stops at i = 1.
        switch (c) {
            case 0:
                str = "今天";
                break;
            case 1:
                str = "昨天";
                break;
            case 2:
                str = "前天";
                break;
            default:
                // parseInt drops leading zeros, so "03" becomes "3"; month and day are each
                // followed by the same separator character. Non-numeric input throws
                // NumberFormatException.
                String month = Integer.parseInt(mm) + "\ufe63";
                String day = Integer.parseInt(dd) + "\ufe63";
                str = month + day;
                break;
        }

        return str;
    }

    /**
     * miu is in seconds since the epoch; IntToLong turns it into milliseconds before formatting.
     */
    public static String getTime(long miu) {
        String time = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // The timestamp is formatted in the device's zone, matching the local clock used by
            // getDate.
            sdf.setTimeZone(TimeZone.getDefault());

            Date dataf = new Date();

            // Minutes between now and miu; the value is only printed.
            long temp_date = (dataf.getTime() / 1000 - miu) / 60;
            System.out.println(dataf.getTime());
            System.out.println(temp_date);
            Timestamp  now = new   Timestamp(System.currentTimeMillis());
            System.out.println("now-->" + now);

            String test_date = sdf.format(new Timestamp(IntToLong(miu)));
            // The substring offsets depend on the fixed "yyyy-MM-dd HH:mm:ss" layout: 11–16 is
            // "HH:mm", 5–7 is the month and 8–10 is the day.
            String test_time = test_date.substring(11, 16);
            String getMonth = test_date.substring(5, 7);
            String getDay = test_date.substring(8, 10);


            System.out.println(test_date);
            System.out.println(test_time);

            System.out.println(getDate(getMonth, getDay));


            // The label and "HH:mm" are joined with no space between them; any exception above
            // leaves time null.
            time = getDate(getMonth, getDay) + test_time;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Multiplies seconds by 1000 to get milliseconds; e.g. 90 becomes 90000.
     */
    public static long IntToLong(long i) {
        long result = i;
        result *= 1000;
        return result;
    }

    public static Date strToDate(String strDate) {
        // Input must include hours and minutes; a date-only string fails to parse, the stack trace
        // is printed and null is returned.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date strtodate = null;
        try {
            strtodate =  formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strtodate;
    }

    public static String getNextDay(String data, int num) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // data goes through strToDate, so it needs the "yyyy-MM-dd HH:mm" form; a parse
            // failure gives null, and the resulting exception is caught and returned as "".
            Date date = strToDate(data);
            // Adds num × 86,400 seconds (num 2 adds 172,800 s; a negative num moves back); the
            // time of day is dropped by the yyyy-MM-dd output.
            long time = (date.getTime() / 1000) + 60 * 60 * 24 * num;
            date.setTime(time * 1000);
            String mDate = sdf.format(date);
            return mDate;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTime1() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        java.util.Date date = new java.util.Date();// 获取一个Date对象
        String c_time = sdf.format(date);
        return c_time;
    }


    /**
     * Returns createTime unchanged when it cannot be parsed, lies in the future, or is more than
     * two days old.
     */
    public static String getDataForNews(String createTime) {
        String dataStr = createTime;

        Calendar calendarSystem = Calendar.getInstance();
        calendarSystem.setTime(new Date());

        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTime(new Date());
        // calendarCurrent is set one day before now and is used for the yesterday test.
        calendarCurrent.add(Calendar.DATE, -1);

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar calendarCreate = Calendar.getInstance();
            calendarCreate.setTime(formatter.parse(createTime));

            long value = calendarSystem.getTimeInMillis() - calendarCreate.getTimeInMillis();

            // 2 * 24 * 60 * 60 * 1000 is 172,800,000 ms, which still fits in an int.
            if (value > 2 * 24 * 60 * 60 * 1000 || value < 0) {
                dataStr = createTime;
            } else {//两天内
                // Only day of month is compared; inside the 48-hour window that is enough to tell
                // today from yesterday. Example: created three hours earlier on the same day gives
                // formatTime output "3小時前".
                if (calendarSystem.get(Calendar.DAY_OF_MONTH) == calendarCreate.get(Calendar.DAY_OF_MONTH)) {
                    dataStr = formatTime(value);
                } else if (calendarCurrent.get(Calendar.DAY_OF_MONTH) == calendarCreate.get(Calendar.DAY_OF_MONTH)) {
                    String substringStr = "";
                    if (!TextUtils.isEmpty(createTime)) {
                        // The last five characters of a "yyyy-MM-dd HH:mm" string are the "HH:mm"
                        // part.
                        if (createTime.length() > 5)
                            substringStr = createTime.substring(createTime.length() - 5, createTime.length());
                    }
                    dataStr = "\u6628\u5929 " + substringStr;
                }
            }
        } catch (Exception e) {
            System.err.println("時間格式不正確");
            dataStr = createTime;
        }
        return dataStr;
    }

    public static String getDataForNews2(String createTime) {
        String dataStr = "";

        SimpleDateFormat formatSystem = new SimpleDateFormat("yyyy-MM-dd");
        String dataSystem = formatSystem.format(new Date());//手机的系统时间

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendarConstruction = Calendar.getInstance();
        // On a parse failure calendarConstruction keeps the current time, so the span below is
        // measured from now.
        try {
            calendarConstruction.setTime(formatter.parse(createTime));
        } catch (Exception e) {
            System.err.println("時間格式不正確");
        }

        // Today is detected by checking whether the input contains the system "yyyy-MM-dd"; minute
        // resolution gives text such as "5 minutes ago" in the device language.
        if (!TextUtils.isEmpty(createTime) && createTime.contains(dataSystem)) {
            dataStr = android.text.format.DateUtils.getRelativeTimeSpanString(calendarConstruction.getTimeInMillis(), new Date().getTime(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
        }else{
            // Other days use day resolution, and then " HH:mm" from the input is appended.
            String time = android.text.format.DateUtils.getRelativeTimeSpanString(calendarConstruction.getTimeInMillis(), new Date().getTime(), android.text.format.DateUtils.DAY_IN_MILLIS).toString();
                    String substringStr = "";
                    if (!TextUtils.isEmpty(createTime)) {
                        if (createTime.length() > 5)
                            substringStr = createTime.substring(createTime.length() - 5, createTime.length());
                    }
                    dataStr = time + " " + substringStr;
        }

        return dataStr;
    }

    /**
     * time is a millisecond difference, split into days, hours, minutes and seconds by
     * subtraction, and only the largest non-zero unit is shown. Example: 3,723,000 ms gives 0 d, 1
     * h, 2 min, 3 s, so the result is "1小時前". Anything under 60,000 ms, including negative values,
     * gives "剛剛".
     */
    public static String formatTime(long time) {
        long day = time / (24 * 60 * 60 * 1000); //天
        long hour = (time - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000); //小时
        long minute = (time - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000); //分
        long second = (time - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000; //秒

        String resultStr = "";
        if (day > 0) {
            resultStr = day + "天前";
        } else if (hour > 0) {
            resultStr = hour + "小時前";
        } else if (minute > 0) {
            resultStr = minute + "分鐘前";
        } else {
            resultStr = "剛剛";
        }


        return resultStr;

    }

    public static String formatDateToString(Date date) {
        String strTime;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        strTime = formatter.format(date);

        return strTime;
    }

    /**
     * 把时间戳转换成 yyyy-MM-dd 格式的字符串
     */
    public static String formatLongTime(long longTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the boxed long is
        // read as milliseconds.
        return formatter.format(longTime);
    }

    public static String formatLongTime1(long longTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(longTime);
    }

    //把String 转换成long
    public static long stringToLong(String time) {
        // A parse failure returns the current time in milliseconds instead of throwing; a
        // successful parse gives local midnight of that date.
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date(System.currentTimeMillis());
        }
        return date.getTime();
    }
    /**
     * Same as stringToLong but the input must include seconds, and the result keeps the parsed
     * time of day.
     */
    public static long stringToLong2(String time) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date(System.currentTimeMillis());
        }
        return date.getTime();
    }
}
