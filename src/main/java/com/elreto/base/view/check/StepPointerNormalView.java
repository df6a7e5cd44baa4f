/*
 * Draws a single filled grey dot centred in the view, sized from the view's shorter side. Each
 * onDraw builds a new Paint, takes half the shorter side, subtracts a 2dp margin (clamped at
 * zero), and then draws the dot at half of what remains.
 */
package com.elreto.base.view.check;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elreto.base.util.ABLEStaticUtils;

public class StepPointerNormalView extends View{
    public StepPointerNormalView(Context context) {
        super(context);
    }

    public StepPointerNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepPointerNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        float radius;

        // Both halves use integer division before widening to float, so an odd size loses its half
        // pixel: a width of 41 gives 20.
        if(getWidth()/2<getHeight()/2){
            radius = getWidth()/2;
        }else{
            radius = getHeight()/2;
        }

        // The 2dp margin is clamped so a tiny view yields radius 0 rather than a negative radius.
        if(radius-ABLEStaticUtils.dp2px(getContext(),2)>0){
            radius = radius-ABLEStaticUtils.dp2px(getContext(),2);
        }else{
            radius = 0;
        }

        mPaint.setColor(0xFF888888);
        // Worked example with 2dp = 4px: a 40x60 view gives radius 20, then 16, and a dot of
        // radius 8.
        canvas.drawCircle(getWidth()/2,getHeight()/2,radius/2,mPaint);
    }
}
