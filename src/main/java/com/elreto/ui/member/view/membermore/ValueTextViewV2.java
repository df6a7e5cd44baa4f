/*
 * Row view that shows a ValueTextModel's name and value and uses the model id to decide whether
 * its divider line shows and whether the row can be tapped. Callers construct it and then call
 * bind, which stores the model and listener, fills the texts and applies both id switches. A later
 * tap on the clickable layout hands the stored model back to the listener. The views are looked up
 * once in initView and kept in fields, so bind can be called again on the same view.
 */
package com.elreto.ui.member.view.membermore;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.util.AppInfoUtils;
import com.elreto.ui.member.R;
import com.elreto.ui.member.bean.ValueTextModel;

public class ValueTextViewV2 extends FrameLayout implements View.OnClickListener{

    private ValueTextModel model;
    private OnModelClickListener listener;
    private TextView titleView;
    private TextView valueView;
    private View clickableView;
    private View iconLeftView;
    private View lineView;

    public ValueTextViewV2(Context context) {
        super(context);
        initView();
    }

    public ValueTextViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValueTextViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setBackgroundColor(Color.WHITE);
        View view = View.inflate(getContext(), R.layout.view_value_text_v2,this);
        clickableView = view.findViewById(R.id.layout);
        clickableView.setOnClickListener(this);
        titleView = (TextView)view.findViewById(R.id.title);
        valueView = (TextView)view.findViewById(R.id.value);
        iconLeftView = view.findViewById(R.id.icon_left);
        lineView = view.findViewById(R.id.line);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout) {
            if(listener != null && model != null){
                listener.onModelClick(model);
            }
        }
    }

    /**
     * Requires a non-null model, since its name is read first. An empty or null value leaves the
     * value text as it was, so a reused view keeps its earlier value.
     */
    public void bind(ValueTextModel model,OnModelClickListener listener){
        this.listener = listener;
        this.model = model;
        titleView.setText(model.name);
        if(!TextUtils.isEmpty(model.value)){
            // For id 14, each "%##%" in the value is replaced by a space before display, so
            // "a%##%b" shows as "a b". The pattern has no regex metacharacters, so replaceAll
            // matches it literally.
            if (model.id != 14){
                valueView.setText(model.value);
            } else {
                valueView.setText(model.value.replaceAll("%##%", " "));
            }
        }

        // Ids 9, 17 and 23 hide the divider with INVISIBLE, which keeps its space in the layout.
        // Id 21 hides it only when AppInfoUtils.showIntergal is false and otherwise leaves
        // whatever visibility it had. Every other id shows it.
        switch (model.id){
            case 9:
                lineView.setVisibility(INVISIBLE);
                break;
            case 17:
                lineView.setVisibility(INVISIBLE);
                break;
            case 21:
                if (!AppInfoUtils.showIntergal(getContext())) {
                    lineView.setVisibility(INVISIBLE);
                }
                break;
            case 23:
                lineView.setVisibility(INVISIBLE);
                break;
            default:
                lineView.setVisibility(VISIBLE);
                break;
        }

        // Clickability and the left icon change together. Ids 1, 2, 3, 4, 11, 12, 23, 28 and 201
        // make the row not clickable and remove the icon with GONE, and any unlisted id makes it
        // clickable with the icon shown.
        switch (model.id){
            case 1:
                clickableView.setClickable(false);
                iconLeftView.setVisibility(GONE);
                break;
            case 2:
                clickableView.setClickable(false);
                iconLeftView.setVisibility(GONE);
                break;
            // Id 9 is tappable only while it has no value. With an empty value it behaves like the
            // default case, and once a value is present it is locked like the listed ids.
            case 9:
                if(TextUtils.isEmpty(model.value)){
                    clickableView.setClickable(true);
                    iconLeftView.setVisibility(VISIBLE);
                }else{
                    clickableView.setClickable(false);
                    iconLeftView.setVisibility(GONE);
                }
                break;
            case 3:
                clickableView.setClickable(false);
                iconLeftView.setVisibility(GONE);
                break;
            case 4:
                clickableView.setClickable(false);
                iconLeftView.setVisibility(GONE);
                break;
            case 23:
                clickableView.setClickable(false);
                iconLeftView.setVisibility(GONE);
                break;
            case 28:
                clickableView.setClickable(false);
                iconLeftView.setVisibility(GONE);
                break;
            case 201:
                clickableView.setClickable(false);
                iconLeftView.setVisibility(GONE);
                break;
            case 11:
            case 12:
                clickableView.setClickable(false);
                iconLeftView.setVisibility(GONE);
                break;
            default:
                clickableView.setClickable(true);
                iconLeftView.setVisibility(VISIBLE);
                break;
        }
    }
}
