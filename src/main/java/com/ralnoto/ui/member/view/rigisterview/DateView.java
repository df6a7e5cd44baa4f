/*
 * Date field whose whole row opens a date picker seeded with today; the chosen date is written
 * into the text view as year-MM-dd. setBean fills in the title, the hint and any stored value.
 * getStringForUrl sends whatever the text view currently shows, under "f_" plus the property id.
 * Time picks are also handled here and append a time to the last formatted date.
 */
package com.ralnoto.ui.member.view.rigisterview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnoto.base.model.member.MemberInfo;
import com.ralnoto.ui.member.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Map;

public class DateView extends FrameLayout implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener ,BaseRigisterView{
    private TextView dataEt;
    private MemberInfo.MemberInfoProp bean;
    private TextView dataTitle;
    private int startMonth;//记录开始的年月日时分
    private int startYear;
    private int startDay;
    private int startHour;
    private int startMinute;
    /**
     * Holds the last formatted date. onTimeSet reuses it, so a time pick made after a date pick
     * shows both.
     */
    private String startDate;
    private String startTime;

    public DateView(Context context) {
        super(context);
        initView();
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public boolean getStringForUrl(Map<String, String> urlFlags) {
        if (bean != null) {
            String key;
            key = "f_" + bean.POSPropertyId;
            // An empty text view fails only when the field is required. Any shown text, including
            // a value restored by setBean, is sent as it is.
            if (!TextUtils.isEmpty(dataEt.getText().toString())) {
                urlFlags.put(key, "" + dataEt.getText().toString());
            } else if (TextUtils.equals(bean.Required, "1")) {
                return false;
            }
        }
        return true;
    }
    private void initView(){
        View view = View.inflate(getContext(), R.layout.view_date, this);
        setBackgroundColor(Color.WHITE);
        dataEt = (TextView) view.findViewById(R.id.date_et);
        dataTitle = (TextView) view.findViewById(R.id.data_title);
        View viewLayout = view.findViewById(R.id.date_view);
        // The whole row opens the picker, not just the text.
        viewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    setDate();
            }
        });
    }

    public void setBean(MemberInfo.MemberInfoProp bean) {
        this.bean = bean;
        if (TextUtils.equals(bean.Required, "1")) {
            dataTitle.setText("*" + bean.Name);
        } else {
            dataTitle.setText(bean.Name);
        }
        dataEt.setHint(bean.Name);
        // Only a non-empty stored value replaces the text, so an empty one keeps what is already
        // shown.
        if (!TextUtils.isEmpty(bean.CurrentValue)) {
            dataEt.setText(bean.CurrentValue);
        }
    }
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker reports a zero-based month, the same as the Calendar.MONTH value used to seed
        // it in setDate, so 0 becomes 1.
        monthOfYear = monthOfYear + 1;
        startDay = dayOfMonth;
        startMonth = monthOfYear;
        startYear= year;
        // Month and day are padded to two digits, so month 3 gives "03" and day 7 gives "07". The
        // year is used without padding.
        String month = monthOfYear < 10 ? "0" + monthOfYear : "" + monthOfYear;
        String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
        startDate = year + "-" + month + "-" + day;
        dataEt.setText(startDate);
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        startHour = hourOfDay;
        startMinute = minute;
        // Only the minute is padded: 9 and 5 give "9:05", and 14 and 30 give "14:30".
        if (minute < 10) {
            startTime = hourOfDay + ":0" + minute;
        } else {
            startTime = hourOfDay + ":" + minute;
        }
        // The text becomes four spaces, the date, a space and the time. getStringForUrl sends it
        // with the leading spaces included.
        dataEt.setText("    " + startDate + " " + startTime);
    }

    public void setDate() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        try {
            // Needs the view's context to be an Activity. Any failure, including the cast, is
            // printed and no dialog appears.
            dpd.show(((Activity) getContext()).getFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTime() {
        Calendar now = Calendar.getInstance();
        // The false argument selects 12-hour mode in this picker. As in setDate, a context that is
        // not an Activity only prints the exception.
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false);
        tpd.setThemeDark(false);
        try {
            tpd.show(((Activity) getContext()).getFragmentManager(), "Timepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
