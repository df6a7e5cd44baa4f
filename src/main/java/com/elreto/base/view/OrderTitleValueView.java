/*
 * A title-and-value row. It inflates view_order_title_value into itself, and setTitleAndValue
 * writes the two strings into its two text views.
 */
package com.elreto.base.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.R;

public class OrderTitleValueView extends FrameLayout {

    private TextView titleView;
    private TextView valueView;

    public OrderTitleValueView(@NonNull Context context) {
        this(context, null);
    }

    public OrderTitleValueView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderTitleValueView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from the constructor chain, so both fields exist before setTitleAndValue is used.
     */
    private void initViews(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_title_value, this);

        titleView = view.findViewById(R.id.title);
        valueView = view.findViewById(R.id.value);

    }

    /**
     * Replaces both texts on every call. It adds no separator or colon between title and value.
     */
    public void setTitleAndValue(String title, String value){
        titleView.setText(title);
        valueView.setText(value);
    }
}
