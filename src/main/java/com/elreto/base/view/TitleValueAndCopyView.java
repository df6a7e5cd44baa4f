/*
 * Row with a title, a value and a copy label. The layout is inflated straight into this
 * FrameLayout, and the two text views are kept for setTitleAndValue. Tapping the label puts the
 * shown value on the clipboard.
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
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

/**
 * 标题加内容的一行，右侧的"复制"把内容复制到剪贴板
 */
public class TitleValueAndCopyView extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView valueView;

    public TitleValueAndCopyView(@NonNull Context context) {
        // All constructors end in the three-argument one, so every path, XML inflation included,
        // runs initViews.
        this(context, null);
    }

    public TitleValueAndCopyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleValueAndCopyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as root attaches the layout and returns this view, so the lookups search
        // the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_title_value_and_copy, this);
        titleView = view.findViewById(R.id.title);
        valueView = view.findViewById(R.id.value);
        TextView copyView = view.findViewById(R.id.copy_tv);
        // The label text is looked up through LanguageDaoUtils by the Copy flag.
        copyView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Copy"));
        copyView.setOnClickListener(this);
    }

    public void setTitleAndValue(String title, String value) {
        titleView.setText(title);
        valueView.setText(value);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.copy_tv) {
            // Copies whatever the value view shows at tap time, so a later setTitleAndValue
            // changes what gets copied.
            ABLEStaticUtils.copyText(getContext(), valueView.getText().toString());
        }
    }
}
