/*
 * A text field that shows a clear icon in its right compound-drawable slot while it is focused and
 * not empty, and empties the text when that icon is tapped. A touch listener, a text watcher and a
 * focus listener all lead to updateClearIcon. The show and hide methods swap only the right
 * drawable and keep the other three.
 */
package com.elreto.base.view.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.elreto.base.R;

public class ClearEditText extends EditText {
    //定义清除按钮
    final Drawable clearDrawable = getResources().getDrawable(R.drawable.edit_delete);

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public ClearEditText(Context context) {
        super(context);
        initListeners();
    }

    //显示清除按钮
    void showClearIcon() {
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                clearDrawable,
                getCompoundDrawables()[3]);
    }

    //隐藏清除按钮
    void hideClearIcon() {
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                null,
                getCompoundDrawables()[3]);
    }

    //更新清除按钮状态
    void updateClearIcon() {
        if (!getText().toString().equals("") && isFocused())
            showClearIcon();
        else hideClearIcon();
    }

    void initListeners() {
        //设置清除按钮的初始状态
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
        //检测点击清除
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ClearEditText clearEditText = ClearEditText.this;
                // A null right drawable means the icon is hidden, so the touch is left to normal
                // editing.
                if (clearEditText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // This tests whether the release point lies within the icon's width inside the
                    // right padding. For example, with width 600, padding 20 and icon width 48, a
                    // release past x=532 clears the text.
                    if (event.getX() > clearEditText.getWidth() - clearEditText.getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
                        clearEditText.setText("");
                        hideClearIcon();
                    }
                }
                // Returning false lets the EditText still handle the touch, for example to place
                // the cursor or take focus.
                return false;
            }
        });
        //根据焦点或内容变化更新清除按钮状态
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        setOnFocusChangeListener((View v, boolean hasFocus) -> {
            updateClearIcon();
        });
    }
}
