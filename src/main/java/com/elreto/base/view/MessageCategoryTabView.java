/*
 * A message-category tab that inflates a title, a count badge and an underline. Tapping the title
 * posts a FlagIndexHolder on the default EventBus, carrying the activity flag and the tab
 * position. setTabData stores the position, sets the title and styles the tab. A selected tab gets
 * the button color, a colored underline and a hidden badge. An unselected tab gets a gray title, a
 * transparent underline, and a badge only for a positive count. setTitleIsSelected restyles the
 * tab later without new data.
 */
package com.elreto.base.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.event.FlagIndexHolder;
import com.elreto.base.util.AppInfoUtils;

import org.greenrobot.eventbus.EventBus;

public class MessageCategoryTabView extends FrameLayout implements View.OnClickListener{

    private TextView titleView;
    private TextView numView;
    private View lineView;

    private int position;
    /**
     * Sent with the position in every click event; it stays false until setActivity is called.
     */
    private boolean activity;

    public MessageCategoryTabView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_message_category_tab, this);
        titleView = view.findViewById(R.id.title);
        numView = view.findViewById(R.id.num);
        lineView = view.findViewById(R.id.line);

        titleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.title){
            // The position is whatever setTabData last stored, or 0 if setTabData has not yet been
            // called.
            EventBus.getDefault().post(new FlagIndexHolder(activity, position));
        }
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    /**
     * Selecting hides the badge. Deselecting leaves the badge as it was, so a count shown by
     * setTabData stays visible.
     */
    public void setTitleIsSelected(boolean isSelected){
        if(isSelected){
            titleView.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            lineView.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            numView.setVisibility(View.INVISIBLE);
        }else{
            titleView.setTextColor(getResources().getColor(R.color.gray));
            // A color value of 0 is fully transparent, so the underline vanishes but keeps its
            // size.
            lineView.setBackgroundColor(0);
        }
    }

    public void setTabData(String title, int num, int position, boolean isSelected){
        this.position = position;
        titleView.setText(title);

        if(isSelected){
            titleView.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            lineView.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            numView.setVisibility(View.INVISIBLE);
        }else{
            titleView.setTextColor(getResources().getColor(R.color.gray));
            lineView.setBackgroundColor(0);
            // For example, num 3 shows "3", while 0 or a negative value hides the badge. INVISIBLE
            // keeps the badge's space, so the title does not shift.
            if(num > 0){
                numView.setVisibility(View.VISIBLE);
                numView.setText(num + "");
            }else{
                numView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
