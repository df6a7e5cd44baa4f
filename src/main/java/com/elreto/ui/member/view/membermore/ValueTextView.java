/*
 * Inflates a white title-and-value row into this frame and reports taps on its layout view to an
 * OnPropClickListener with the stored prop. It works like FileTextView, except for the layout it
 * inflates and the title and value text views it looks up and discards.
 */
package com.elreto.ui.member.view.membermore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.model.member.MemberInfoBeanV5;
import com.elreto.ui.member.R;

public class ValueTextView extends FrameLayout implements View.OnClickListener{

    private MemberInfoBeanV5.MemberInfoPropV5 prop;
    private OnPropClickListener clickListener;

    public ValueTextView(Context context) {
        super(context);
        initView();
    }

    public ValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setBackgroundColor(Color.WHITE);
        View view = View.inflate(getContext(),R.layout.view_value_text,this);
        view.findViewById(R.id.layout).setOnClickListener(this);
        TextView title = (TextView)view.findViewById(R.id.title);
        TextView value = (TextView)view.findViewById(R.id.value);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout) {
            // A tap is dropped unless both a listener and a prop are present, so an unbound row
            // reports nothing.
            if(clickListener != null && prop != null){
                clickListener.onPropClick(prop);
            }
        }
    }
}
