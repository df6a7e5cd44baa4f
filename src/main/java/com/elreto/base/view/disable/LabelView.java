/*
 * A text label with a fixed look: centred, white, bold 12sp text on a blue background, filling its
 * parent's width when no layout params are set. It also holds an animation that translates and
 * then rotates the label, using whatever values are in its offset and pivot fields.
 */
package com.elreto.base.view.disable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public class LabelView extends TextView {
    /**
     * Each frame first translates by translateX and translateY, then rotates by rotation degrees
     * around pivotX and pivotY. Both are post-concatenated, so the rotation is applied on top of
     * the shift.
     */
    private Animation transformAnimation = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            matrix.postTranslate(translateX, translateY);
            matrix.postRotate(rotation, pivotX, pivotY);
        }
    };

    private float pivotX, pivotY, rotation, translateX, translateY;
    private static final AtomicInteger sId = new AtomicInteger(1);


    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    private void initStyle() {
        ViewGroup.LayoutParams layoutParams;
        layoutParams = getLayoutParams();
        // Any non-null value passes this instanceof test, so the defaults (MATCH_PARENT width,
        // WRAP_CONTENT height) are set only when getLayoutParams() returns null.
        if (!(layoutParams instanceof ViewGroup.LayoutParams))
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setBackgroundColor(Color.BLUE);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
        // Filling before and after keeps the transformation applied outside the animation's
        // running time, so the label stays in its transformed position.
        transformAnimation.setFillBefore(true);
        transformAnimation.setFillAfter(true);
        transformAnimation.setFillEnabled(true);
    }
}
