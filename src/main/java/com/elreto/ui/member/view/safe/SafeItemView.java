/*
 * Renders one settings row with a title, a value and a separator line, and reports taps on the row
 * together with the item it was bound to. bind stores the item and the listener and fills in the
 * texts. It also gives the change_password row extra vertical spacing and no separator.
 */
package com.elreto.ui.member.view.safe;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.ui.member.R;
import com.elreto.ui.member.bean.SafeItemBean;

public class SafeItemView extends FrameLayout implements View.OnClickListener {
    private RelativeLayout itemLayout;

    private TextView titleView;
    private TextView valueView;

    private View lineView;

    /**
     * Both are set together by bind; until then, taps do nothing.
     */
    private OnSafeItemClickListener listener;
    private SafeItemBean item;

    public SafeItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View v = FrameLayout.inflate(getContext(), R.layout.view_safe_item, this);
        itemLayout = (RelativeLayout) v.findViewById(R.id.item_layout);
        itemLayout.setOnClickListener(this);
        titleView = (TextView) v.findViewById(R.id.title);
        valueView = (TextView) v.findViewById(R.id.name);
        lineView = v.findViewById(R.id.line);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_layout) {
            // Needs both a listener and a bound item, so taps made before bind are dropped.
            if (listener != null && item != null) {
                listener.onItemClick(item);
            }
        }
    }

    public SafeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SafeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void bind(SafeItemBean item, OnSafeItemClickListener listener) {
        // A null item returns here and keeps any previous item, listener and texts.
        if (item == null) {
            return;
        }
        this.listener = listener;
        this.item = item;

        if (TextUtils.equals(item.type, "change_password")) {
            // Replaces the row's layout params with full width, wrap height and 15dp top and
            // bottom margins converted to pixels; other types leave the params and the line as
            // they are.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ABLEStaticUtils.dp2px(getContext(), 15), 0, ABLEStaticUtils.dp2px(getContext(), 15));
            itemLayout.setLayoutParams(params);
            lineView.setVisibility(GONE);
        }

        titleView.setText(item.title);
        valueView.setText(item.value);
    }
}
