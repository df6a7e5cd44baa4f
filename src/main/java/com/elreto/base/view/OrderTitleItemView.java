/*
 * Inflates the view_order_title_item layout, with its title text and value container, into this
 * frame.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.R;

public class OrderTitleItemView extends FrameLayout {

    public OrderTitleItemView(@NonNull Context context) {
        this(context, null);
    }

    public OrderTitleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors pass null attributes and style 0 to this one.
     * Inflation therefore happens once per instance, whichever constructor is used.
     */
    public OrderTitleItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_title_item, this);

        TextView titleView = view.findViewById(R.id.item_title);
        LinearLayout valueLayout = view.findViewById(R.id.value_layout);

    }
}
