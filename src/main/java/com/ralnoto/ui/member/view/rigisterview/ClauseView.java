/*
 * Agreement field made of a check box beside a clickable text. The text shows the prop's Name, and
 * tapping it opens the prop's CurrentValue as a URI with ACTION_VIEW. getStringForUrl never writes
 * to urlFlags; for a required prop it only reports whether the box is checked.
 */
package com.ralnoto.ui.member.view.rigisterview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnoto.base.model.member.MemberInfo;
import com.ralnoto.ui.member.R;
import com.rey.material.widget.CheckBox;

import java.util.Map;

public class ClauseView extends FrameLayout implements BaseRigisterView {


    private CheckBox checkBox;
    private TextView text;
    private MemberInfo.MemberInfoProp bean;

    public ClauseView(Context context) {
        super(context);
        initView();
    }

    public ClauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public boolean getStringForUrl(Map<String, String> urlFlags) {
        if (bean != null) {
            // 如果value为空，是非必填项
            if (TextUtils.equals(bean.Required, "1")){
                return checkBox.isChecked();
            } else {
                return true;
            }
        }
        return true;
    }

    private void initView(){

        setBackgroundColor(Color.WHITE);
        View view = View.inflate(getContext(), R.layout.view_clause, this);
        this.checkBox = (CheckBox) view.findViewById(R.id.clause_check_box);
        text = (TextView) view.findViewById(R.id.clause_text);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty CurrentValue makes the tap do nothing. bean is read at click time, so
                // the link used is the one from the latest setBean.
                if (!TextUtils.isEmpty(bean.CurrentValue)) {
                    Intent intent_url = new Intent(Intent.ACTION_VIEW);
                    intent_url.setData(Uri.parse(bean.CurrentValue));
                    getContext().startActivity(intent_url);
                }
            }
        });
    }

    public void setBean(MemberInfo.MemberInfoProp bean) {
        this.bean = bean;
        // Uses the same asterisk marking for required fields as the other fields. No checked state
        // is restored from the prop.
        if (TextUtils.equals(bean.Required, "1")) {
            text.setText("*" + bean.Name);
        } else {
            text.setText(bean.Name);
        }
    }

}
