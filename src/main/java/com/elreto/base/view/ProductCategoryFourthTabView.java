/*
 * A weighted tab for a row of product categories, with a title, an underline, and divider lines on
 * its left and right. Tapping the title posts an IndexHolder with the tab's position on the
 * default EventBus. setTabData stores the position, sets the title, adjusts the dividers and
 * selects the tab only when its position is 0. setTitleIsSelected switches between two styles.
 * Selected means button-colored bold text with a colored underline; unselected means gray normal
 * text with a transparent underline.
 */
package com.elreto.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.event.IndexHolder;
import com.elreto.base.util.AppInfoUtils;

import org.greenrobot.eventbus.EventBus;

public class ProductCategoryFourthTabView extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private View lineView;
    private int position;

    //左边分割线
    private View spacingLeftLineView;
    //右边分割线
    private View spacingRightLineView;

    public ProductCategoryFourthTabView(Context context) {
        super(context);
        // With weight 1 and wrap-content width, tabs in a LinearLayout parent share the row's
        // spare width equally, while the height fills the parent.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.weight = 1;
        setLayoutParams(titleParams);
        initViews();
    }

    private void initViews(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_product_category_fourth_tab, this);
        titleView = view.findViewById(R.id.title);
        lineView = view.findViewById(R.id.line);

        spacingLeftLineView = view.findViewById(R.id.spacing_left_line);
        spacingRightLineView = view.findViewById(R.id.spacing_right_line);

        titleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.title){
            // The position is the value setTabData last stored, or 0 if setTabData has not been
            // called.
            EventBus.getDefault().post(new IndexHolder(position));
        }
    }

    public void setTitleIsSelected(boolean isSelected){
        if(isSelected){
            titleView.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            lineView.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            titleView.setTextColor(getResources().getColor(R.color.gray_99));
            lineView.setBackgroundColor(0);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setTabData(String title, int position, boolean isShow){
        this.position = position;
        titleView.setText(title);

        // Dividers are only hidden here, never shown again. For example, position 0 hides the left
        // line, and the line stays hidden if the view is later given another position.
        if(position == 0){
            spacingLeftLineView.setVisibility(GONE);
        }

        // When isShow is true the right divider is hidden; when false its visibility is left
        // unchanged.
        if(isShow){
            spacingRightLineView.setVisibility(GONE);
        }

        // Only position 0 starts selected. For example, position 2 gets gray normal text and a
        // transparent underline.
        setTitleIsSelected( position == 0);
    }
}
