/*
 * Inflates a white row from the file-text layout into this frame and turns taps on its layout view
 * into an OnPropClickListener call carrying the stored prop. The title, button and picture views
 * are looked up in initView but not kept.
 */
package com.elreto.ui.member.view.membermore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.model.member.MemberInfoBeanV5;
import com.elreto.ui.member.R;

public class FileTextView extends FrameLayout implements View.OnClickListener {

    private MemberInfoBeanV5.MemberInfoPropV5 prop;
    private OnPropClickListener clickListener;

    public FileTextView(Context context) {
        super(context);
        initView();
    }

    public FileTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FileTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setBackgroundColor(Color.WHITE);
        View view = View.inflate(getContext(), R.layout.view_file_text,this);
        view.findViewById(R.id.layout).setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.title);
        Button button = (Button)view.findViewById(R.id.button);
        ImageView pic = (ImageView)view.findViewById(R.id.pic);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout) {
            // Both checks must pass: without a prop there is nothing to report, and without a
            // listener there is no one to report to, so in either case the tap is dropped.
            if(clickListener != null && prop != null){
                clickListener.onPropClick(prop);
            }
        }
    }
}
