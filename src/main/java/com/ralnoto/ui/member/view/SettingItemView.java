/*
 * A settings row that inflates view_setting_item and shows one text view. setTitle sets the
 * displayed text and an optional link. Tapping the text opens ABLELinkWebActivity with that link
 * and title as extras, sliding in from the right; with no link stored, a tap does nothing.
 */
package com.ralnoto.ui.member.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnoto.base.ui.ABLELinkWebActivity;
import com.ralnoto.ui.member.R;

public class SettingItemView extends FrameLayout implements View.OnClickListener {

    private TextView tv;
    private String title;
    private String link;

    public SettingItemView(Context context) {
        super(context);
        initView();
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Each constructor runs this, so tv is never null after construction; inflate with this as
        // root attaches the layout to the view.
        View v = inflate(getContext(), R.layout.view_setting_item, this);
        tv = (TextView) v.findViewById(R.id.view_tv);
        tv.setOnClickListener(this);
    }

    public void setTitle(String title, String link) {
        // Null or empty arguments are ignored, so an earlier title or link stays in place rather
        // than being cleared.
        if(!TextUtils.isEmpty(title)) {
            this.title = title;
            tv.setText(title);
        }

        if(!TextUtils.isEmpty(link)) {
            this.link = link;
        }
    }

    @Override
    public void onClick(View view) {

        // The view's context must be an Activity, because the transition is set through a cast
        // after starting the page.
        if(!TextUtils.isEmpty(link)) {
            Intent intent = new Intent(getContext(), ABLELinkWebActivity.class);
            intent.putExtra("link", link);
            intent.putExtra("title", title);
            getContext().startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
        }

    }
}
