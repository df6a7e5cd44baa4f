/*
 * Agreement checkbox field whose label is the property name rendered as HTML. When the property
 * carries a value, tapping the label opens that value as a URI in a viewing activity. collect
 * never writes to the map; it only reports whether a required clause has been checked.
 */
package com.elreto.ui.member.view.rigisterview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.model.member.MemberInfoBeanV5;
import com.elreto.ui.member.R;

import java.util.Map;

public class ClauseViewV5 extends FrameLayout implements ValueCollector{

    private CheckBox checkBox;
    private TextView textView;
    private MemberInfoBeanV5.MemberInfoPropV5 bean;

    public ClauseViewV5(Context context) {
        super(context);
        initView();
    }

    public ClauseViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClauseViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setBean(MemberInfoBeanV5.MemberInfoPropV5 bean){
        this.bean = bean;
        textView.setText(Html.fromHtml(bean.name));
    }

    private void initView(){
        setBackgroundColor(Color.WHITE);
        View view = View.inflate(getContext(),R.layout.view_clause,this);
        checkBox = (CheckBox)view.findViewById(R.id.clause_check_box);
        textView = (TextView)view.findViewById(R.id.clause_text);

        // The handler reads bean on every tap, so setBean must have run before the text can be
        // tapped. An empty currentValue makes the tap do nothing.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.currentValue)){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bean.currentValue));
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean collect(Map<String, String> map) {
        // Returns false only when the bound clause is required ("1") and the box is unchecked; an
        // unbound view or an optional clause passes.
        if (bean == null) {
            return true;
        } else if (TextUtils.equals(bean.required, "1")) {
            return checkBox.isChecked();
        } else {
            return true;
        }
    }
}
