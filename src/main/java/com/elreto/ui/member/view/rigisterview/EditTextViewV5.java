/*
 * Free-text registration field whose EditText is shaped by the property type in setBean and read
 * back by collect into the form map. Until setBean runs, collect adds nothing and passes. setBean
 * fills the box with any saved value after the input settings are applied.
 */
package com.elreto.ui.member.view.rigisterview;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.member.MemberInfoBeanV5;
import com.elreto.ui.member.R;

import java.util.Map;

public class EditTextViewV5 extends FrameLayout implements ValueCollector{

    private TextView titleView;
    private EditText editText;
    private MemberInfoBeanV5.MemberInfoPropV5 bean;

    public EditTextViewV5(Context context) {
        super(context);
        initView();
    }

    public EditTextViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditTextViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setBackgroundColor(Color.WHITE);
        View view = View.inflate(getContext(), R.layout.view_edittext,this);
        titleView = (TextView)view.findViewById(R.id.text_title);
        editText = (EditText)view.findViewById(R.id.text_et);
    }

    @Override
    public boolean collect(Map<String, String> map) {
        if(bean != null){
            String key = "f_" + bean.posPropertyId;
            LogUtil.info("log","文本" + bean.required);

            // Empty input is not stored and fails only when required is "1"; any other input goes
            // in under "f_" plus the property id.
            if(!TextUtils.isEmpty(editText.getText().toString())){
                map.put(key,"" + editText.getText().toString());
                return true;
            }else{
                return !TextUtils.equals(bean.required, "1");
            }
        }
        return true;
    }

    public void setBean(MemberInfoBeanV5.MemberInfoPropV5 bean){
        this.bean = bean;
        titleView.setText(bean.name);

        // Switching on a String throws NullPointerException when it is null, so bean.type must be
        // set. "textarea" gets a three-line minimum and "text" one line. "num" and "phone" get one
        // line with numeric input, and any other type keeps the earlier settings.
        switch (bean.type){
            case "text":
                editText.setMinLines(1);
                invalidate();
                break;
            case "textarea":
                editText.setMinLines(3);
                invalidate();
                break;
            case "num":
            case "phone":
                editText.setMinLines(1);
                setNumberInput();
                break;
        }

        if(!TextUtils.isEmpty(bean.currentValue)){
            editText.setText(bean.currentValue);
        }
    }

    /**
     * TYPE_CLASS_NUMBER alone gives plain digit input with no sign or decimal flags.
     */
    public void setNumberInput(){
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
