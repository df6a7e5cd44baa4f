/*
 * Registration date field: tapping the date area opens a DatePickerDialog on today's date, and the
 * chosen date is written to the text as year-month-day with zero-padded month and day. collect
 * stores that text under the property's key. setBean sets the title and any saved value, and
 * collect reads whatever text is shown, whether it came from setBean or from the picker.
 */
package com.elreto.ui.member.view.rigisterview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.model.member.MemberInfoBeanV5;
import com.elreto.ui.member.R;

import java.util.Calendar;
import java.util.Map;

public class DateViewV5 extends FrameLayout implements ValueCollector,
        DatePickerDialog.OnDateSetListener {

    private String date;
    private TextView dateText;
    private TextView titleView;
    private MemberInfoBeanV5.MemberInfoPropV5 bean;

    public DateViewV5(Context context) {
        super(context);
        initView();
    }

    public DateViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DateViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so one is added before padding. Month 8 becomes "09"
        // and day 3 becomes "03", while values of 10 or more are used as they are.
        String ms = (month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "";
        String ds = (dayOfMonth) < 10 ? "0" + (dayOfMonth) : (dayOfMonth) + "";
        date = year + "-" + ms + "-" + ds;
        dateText.setText(date);
    }

    public void setBean(MemberInfoBeanV5.MemberInfoPropV5 bean){
        this.bean = bean;
        titleView.setText(bean.name);
        if(!TextUtils.isEmpty(bean.currentValue)){
            dateText.setText(bean.currentValue);
        }
    }

    private void initView(){
        View view = View.inflate(getContext(),R.layout.view_date,this);
        setBackgroundColor(Color.WHITE);
        dateText = (TextView)view.findViewById(R.id.date_et);
        titleView = (TextView)view.findViewById(R.id.data_title);
        view.findViewById(R.id.date_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current date from Calendar, not on the date already
                // shown.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dateDialog = new DatePickerDialog(
                        getContext(),
                        DatePickerDialog.THEME_HOLO_LIGHT, // 设置主题
                        DateViewV5.this, // 覆写onDateSet方法，返回日期变量
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                dateDialog.show();
            }
        });
    }

    @Override
    public boolean collect(Map<String, String> map) {
        // Returns false only when the bound field is required ("1") and no date is shown.
        // Otherwise a shown date is stored under "f_" plus the property id.
        if(bean != null){
            String key = "f_" + bean.posPropertyId;
            if(!TextUtils.isEmpty(dateText.getText().toString())){
                map.put(key,"" + dateText.getText().toString());
                return true;
            }else{
                return !TextUtils.equals(bean.required, "1");
            }
        }
        return true;
    }
}
