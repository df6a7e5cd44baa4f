/*
 * Shows one search condition as a header with a title, a summary of its checked options and a
 * toggle, above a collapsible area holding a RowThreeItemView of the options. bind fills the view
 * from the condition at the given position; the toggle and the header expand or collapse that
 * area, store the state in the condition's isChecked and report it to the SettleListener. This
 * view is also the grid's OpenListener, so every option toggle comes back to onOpen, which
 * rewrites the summary.
 */
package com.elreto.base.view.search;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.search.callback.OpenListener;
import com.elreto.base.view.search.callback.SettleListener;

/**
 * @类名：SearchFactorItemView.java
 */
public class SearchFactorItemView extends FrameLayout implements View.OnClickListener, OpenListener {
    private TextView titleView, summaryView;
    private ImageButton toggleButton;
    private LinearLayout bottomLayout;
    private SettleListener listener;
    private int position = -1;
    private SearchConditionBean condition;

    public SearchFactorItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_item_search_factor, this);
        titleView = findViewById(R.id.top_item_title);
        summaryView = findViewById(R.id.top_item_text);
        // The summary uses the app's button color, the same color RowThreeItemView gives selected
        // options.
        summaryView.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        toggleButton = findViewById(R.id.top_item_bt);
        toggleButton.setOnClickListener(this);
        // The toggle button and the whole header row share one click handler, so tapping either
        // one toggles.
        findViewById(R.id.top_item_layout).setOnClickListener(this);
        bottomLayout = findViewById(R.id.bottom_item_layout);
        if (position > -1) {
            //当选中时，显示底部，否则不显示
            if (condition.data.condtionlist.get(position).isChecked) {//被选中
                toggleButton.setSelected(true);
                bottomLayout.setVisibility(VISIBLE);
            } else {//未被选中
                toggleButton.setSelected(false);
                bottomLayout.setVisibility(GONE);
            }
        }
    }

    public void bind(int pos, SearchConditionBean conditionBean, SettleListener listener) {
        this.condition = conditionBean;
        this.listener = listener;
        this.position = pos;
        //bound title
        titleView.setText(conditionBean.data.condtionlist.get(pos).PropName);
        //bound summary
        onOpen();
        //设置收缩状态
        if (conditionBean.data.condtionlist.get(pos).isChecked) {//被选中
            toggleButton.setSelected(true);
            bottomLayout.setVisibility(VISIBLE);
        } else {//未被选中
            toggleButton.setSelected(false);
            bottomLayout.setVisibility(GONE);
        }
        //设置底部内容
        RowThreeItemView threeItemView = new RowThreeItemView(getContext());
        // The grid is filled only when there is at least one detail and the first has a non-empty
        // Id; otherwise an empty grid is still added below.
        if (conditionBean.data.condtionlist.get(pos).DetailList!=null && conditionBean.data.condtionlist.get(pos).DetailList.size() > 0) {
            if (!TextUtils.isEmpty(conditionBean.data.condtionlist.get(pos).DetailList.get(0).Id)) {
                threeItemView.bind(pos, conditionBean, this);
            }
        }
        bottomLayout.addView(threeItemView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_item_bt || v.getId() == R.id.top_item_layout) {
            // With no SettleListener, or before bind sets position, clicks change nothing.
            if (listener != null && position > -1) {
                // The button's selected state decides the direction, and the condition's isChecked
                // is then written to match it.
                if (toggleButton.isSelected()) {
                    toggleButton.setSelected(false);
                    bottomLayout.setVisibility(GONE);
                    condition.data.condtionlist.get(position).isChecked = false;
                    listener.onSettle(false);
                } else {
                    toggleButton.setSelected(true);
                    bottomLayout.setVisibility(VISIBLE);
                    condition.data.condtionlist.get(position).isChecked = true;
                    listener.onSettle(true);
                }
            }
        }
    }

    public SearchFactorItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchFactorItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Needs condition and position from bind; bind calls it once and RowThreeItemView calls it
     * after every option toggle.
     */
    @Override
    public void onOpen() {
        //遍历 根据状态
        String value = "";
        // A null DetailList counts as no options, which gives an empty summary.
        for (int i = 0; condition.data.condtionlist.get(position).DetailList != null && i < condition.data.condtionlist.get(position).DetailList.size(); i++) {
            if (condition.data.condtionlist.get(position).DetailList.get(i).isChecked) {
                value += condition.data.condtionlist.get(position).DetailList.get(i).Value + ",";
            }
        }
        if (!TextUtils.isEmpty(value)) {
            // Each checked value gets a trailing comma and substring drops the last one: A and C
            // checked give "A,C," and then "A,C".
            summaryView.setText(value.substring(0, value.length() - 1));
        } else {
            summaryView.setText("");
            // With nothing checked the text is cleared and a localized hint looked up by the flag
            // Complete is shown instead.
            summaryView.setHint(LanguageDaoUtils.getStrByFlag(getContext(),"Complete"));
        }
    }
}
