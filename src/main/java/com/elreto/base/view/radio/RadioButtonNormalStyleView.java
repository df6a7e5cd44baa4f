/*
 * Draws an unselected radio button as a grey ring. onDraw paints a grey disc filling the shorter
 * side, then paints a white disc 2dp smaller over it. Only the 2dp band of grey stays visible.
 */
package com.elreto.base.view.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elreto.base.util.ABLEStaticUtils;

public class RadioButtonNormalStyleView extends View {
    public RadioButtonNormalStyleView(Context context) {
        super(context);
    }

    public RadioButtonNormalStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonNormalStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        // A new Paint is created on every draw, and this one Paint is recoloured between the two
        // circles.
        mPaint.setColor(0xFF888888);
        float radius;
        // The shorter half-side is taken with integer division, so an odd dimension rounds down
        // before the float assignment.
        if(getWidth()/2<getHeight()/2){
            radius = getWidth()/2;
        }else{
            radius = getHeight()/2;
        }
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, mPaint);

        // The white disc must be drawn after the grey one; reversing the order would hide the
        // white behind a solid grey disc.
        mPaint.setColor(0xFFFFFFFF);
        // If the view is 2dp or less in radius, the inner disc collapses to 0 and the whole button
        // renders solid grey.
        if(radius-ABLEStaticUtils.dp2px(getContext(),2)>0){
            radius = radius-ABLEStaticUtils.dp2px(getContext(),2);
        }else{
            radius = 0;
        }
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, mPaint);
    }
}
