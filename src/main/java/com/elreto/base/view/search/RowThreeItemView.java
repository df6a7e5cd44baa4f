/*
 * Lays out the detail options of one search condition as tiles in three columns and lets each tile
 * be toggled. bind rebuilds the tiles from the condition at the given position, sending detail i
 * to column i % 3 with tile id i; onClick uses that id both to find the tile and to flip the
 * detail's isChecked in the shared SearchConditionBean. After each toggle the OpenListener passed
 * to bind is told, so its owner can refresh anything derived from the checked set.
 */
package com.elreto.base.view.search;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.view.search.callback.OpenListener;

/**
 * @类名：RowThreeItemView.java
 */
public class RowThreeItemView extends FrameLayout implements View.OnClickListener {
    /**
     * Vertical column containers from the inflated layout; tiles are added to them in index order.
     */
    private LinearLayout column1, column2, column3;
    private OpenListener listener;
    /**
     * position and condition are set only in bind, which is also the only place tiles get this
     * view as their click listener.
     */
    private int position = -1;
    private SearchConditionBean condition;

    public RowThreeItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_row_three_item, this);
        column1 = findViewById(R.id.row_1);
        column2 = findViewById(R.id.row_2);
        column3 = findViewById(R.id.row_3);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reverses bind's placement: id 7 lies in column 7 % 3 = 1 (column2) at row 7 / 3 = 2,
        // which is the clicked tile itself.
        int widthIndex = id / 3;
        FrameLayout column;
        switch (id % 3) {
            case 0:
                column = (FrameLayout) column1.getChildAt(widthIndex);
                break;
            case 1:
                column = (FrameLayout) column2.getChildAt(widthIndex);
                break;
            case 2:
                column = (FrameLayout) column3.getChildAt(widthIndex);
                break;
            default:
                column = null;
        }
        //更改选中状态
        condition.data.condtionlist.get(position).DetailList.get(id).isChecked = !condition.data.condtionlist.get(position).DetailList.get(id).isChecked;
        //更改UI
        if (condition.data.condtionlist.get(position).DetailList.get(id).isChecked) {
            //被选中
            if (column != null && column.getChildAt(0) != null) {
                // Selected tiles use the BgUtils background and text in the app's button color;
                // parseColor throws unless that string is a valid color such as #RRGGBB.
                column.setBackground(BgUtils.getMeLoginBgV3(getContext(), Color.parseColor(AppInfoUtils.getButtonColor())));
                TextView textView = (TextView) column.getChildAt(0);
                textView.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
                textView.setText(condition.data.condtionlist.get(position).DetailList.get(id).Value);
            }
        } else {
            //未选中
            if (column != null && column.getChildAt(0) != null) {
                // Unselected tiles get the same drawable background and dark gray text that bind
                // gives unchecked details.
                column.setBackground(getResources().getDrawable(R.drawable.drawable_search_factor_round_normal));
                TextView textView = (TextView) column.getChildAt(0);
                textView.setTextColor(Color.DKGRAY);
                textView.setText(condition.data.condtionlist.get(position).DetailList.get(id).Value);
            }
        }
        if (listener != null) {
            // Fires after both the data and the tile are updated, so the listener already sees the
            // new isChecked.
            listener.onOpen();
        }
    }

    public RowThreeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void bind(int pos, SearchConditionBean condition, OpenListener listener) {
        this.condition = condition;
        this.listener = listener;
        this.position = pos;
        // Clearing all columns first lets bind run again on a reused view without doubling the
        // tiles.
        column1.removeAllViews();
        column2.removeAllViews();
        column3.removeAllViews();
        for (int i = 0; i < condition.data.condtionlist.get(pos).DetailList.size(); i++) {
           //新建child
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ABLEStaticUtils.dp2px(getContext(), 50));
            // Each tile is 50 dp tall with a 4 dp gap below and 2 dp padding; dp2px converts these
            // to pixels for the current screen.
            layoutParams.setMargins(0, 0, 0, ABLEStaticUtils.dp2px(getContext(), 4));
            FrameLayout frameLayout = new FrameLayout(getContext());
            // The id is the detail's index in DetailList, which onClick relies on to find both the
            // tile and the data.
            frameLayout.setId(i);
            frameLayout.setLayoutParams(layoutParams);
            frameLayout.setPadding(ABLEStaticUtils.dp2px(getContext(), 2), ABLEStaticUtils.dp2px(getContext(), 2), ABLEStaticUtils.dp2px(getContext(), 2), ABLEStaticUtils.dp2px(getContext(), 2));
            FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLayoutParams.gravity = Gravity.CENTER;
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(textLayoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12.f);
            // Long option names wrap to at most three centered lines of 12 sp text.
            textView.setMaxLines(3);

            if (condition.data.condtionlist.get(pos).DetailList.get(i).isChecked) {
                //被选中
                frameLayout.setBackground(BgUtils.getMeLoginBgV3(getContext(),  Color.parseColor(AppInfoUtils.getButtonColor())));
                textView.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
                textView.setText(condition.data.condtionlist.get(pos).DetailList.get(i).Value);
            } else {
                //当child未被选中时
                frameLayout.setBackground(getResources().getDrawable(R.drawable.drawable_search_factor_round_normal));
                textView.setTextColor(Color.DKGRAY);
                textView.setText(condition.data.condtionlist.get(pos).DetailList.get(i).Value);
            }
            frameLayout.addView(textView);
            frameLayout.setOnClickListener(this);
            // Tiles fill row by row: with 5 details, items 0 and 3 go to column1, 1 and 4 to
            // column2, and 2 to column3.
            switch (i % 3) {
                case 0://第一列
                    column1.addView(frameLayout);
                    break;
                case 1://第二列
                    column2.addView(frameLayout);
                    break;
                case 2://第三列
                    column3.addView(frameLayout);
                    break;
            }
        }
    }

    public RowThreeItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
