package com.elreto.base.util.date;

import android.text.format.DateUtils;

import com.elreto.base.util.ABLEDateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Describe：日期显示
 */
public class DateUtilsV2 {

    /**
     * A "yyyy-MM-dd HH:mm" time as the news lists show it (see ABLEDateUtils.getDataForNews).
     */
    public String getRelativeDate(String time) {
        return ABLEDateUtils.getDataForNews(time);
    }

    /**
     * A "yyyy-MM-dd" day as a day label relative to today (today, yesterday, n days ago, then the
     * date), in the system's language. A text that is not such a day comes back as it is.
     */
    public String getRelativeDate2(String date) {
        try {
            Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return DateUtils.getRelativeTimeSpanString(day.getTime(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public String formatDateToString() {
        return ABLEDateUtils.formatDateToString(new Date());
    }
}
