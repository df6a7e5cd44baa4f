/*
 * Free-text field bound to a MemberInfoProp. setBean sets the title, the hint, the minimum line
 * count and any stored value. getStringForUrl sends the typed text under "f_" plus the property
 * id, and a required field with no text fails and adds nothing.
 */
package com.ralnoto.ui.member.view.rigisterview;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.model.member.MemberInfo;
import com.ralnoto.ui.member.R;

import java.util.Map;

public class EditTextView extends FrameLayout implements BaseRigisterView{

    private TextView textTitle;
    private EditText textEt;
    private MemberInfo.MemberInfoProp bean;


    public EditTextView(Context context) {
        super(context);
        initView();
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public boolean getStringForUrl(Map<String, String> urlFlags) {
        if (bean != null) {
            String key = "f_" + bean.POSPropertyId;
            ABLELogUtils.i("log", "文本" + bean.Required);
            // isEmpty only checks length, so text made only of spaces counts as filled and is sent
            // untrimmed.
            if (!TextUtils.isEmpty(textEt.getText().toString())) {
                urlFlags.put(key, "" + textEt.getText().toString());
            } else if (TextUtils.equals(bean.Required, "1")) {
                return false;
            }
        }
        return true;
    }

    private void initView(){
        setBackgroundColor(Color.WHITE);
        View view = View.inflate(getContext(), R.layout.view_edittext, this);
        this.textTitle = (TextView) view.findViewById(R.id.text_title);
        this.textEt = (EditText) view.findViewById(R.id.text_et);
    }

    public void setBean(MemberInfo.MemberInfoProp bean) {
        this.bean = bean;
        if (TextUtils.equals(bean.Required, "1")) {
            textTitle.setText("*" + bean.Name);
        } else {
            textTitle.setText(bean.Name);
        }
        textEt.setHint(bean.Name);
        // Type "textarea" asks for at least three lines and "text" for at least one. Any other
        // type keeps the layout's setting.
        switch (bean.Type) {
            case "text"://文本
                textEt.setMinLines(1);
                invalidate();
                break;
            case "textarea"://文本域
                textEt.setMinLines(3);
                invalidate();
                break;
        }
        // An empty stored value leaves any existing text in place.
        if (!TextUtils.isEmpty(bean.CurrentValue)) {
            textEt.setText(bean.CurrentValue);
        }
    }

    /**
     * Replaces the input type with plain number input, which drops any input type set by the
     * layout.
     */
    public void setInputType_number(){
        textEt.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
