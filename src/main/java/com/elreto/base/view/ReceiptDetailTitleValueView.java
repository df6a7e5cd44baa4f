/*
 * Shows a title and a value in two text views inflated from one layout. The one- and two-argument
 * constructors chain into the three-argument one, so inflation happens exactly once whether the
 * view is built in code or from XML. Each setter overwrites both texts.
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
import com.elreto.base.model.NameValueModel;

public class ReceiptDetailTitleValueView extends FrameLayout {
    private TextView titleView;
    private TextView valueView;

    public ReceiptDetailTitleValueView(@NonNull Context context) {
        this(context, null);
    }

    public ReceiptDetailTitleValueView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiptDetailTitleValueView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_receipt_detail_title_value, this);
        titleView = view.findViewById(R.id.title);
        valueView = view.findViewById(R.id.value);
    }

    /**
     * model must not be null; its name goes to the title and its value goes to the value text.
     */
    public void setTitleValue(NameValueModel model) {
        titleView.setText(model.name);
        valueView.setText(model.value);
    }

    public void setTitleAndValue(String title, String value) {
        titleView.setText(title);
        valueView.setText(value);
    }

    /**
     * The color stays on the value view after later setTitleAndValue or setTitleValue calls,
     * because neither of them resets it.
     */
    public void setTitleAndValueColor(String title, String value, int color){
        titleView.setText(title);
        valueView.setText(value);
        valueView.setTextColor(color);
    }
}
