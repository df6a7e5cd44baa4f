/*
 * Draws the selected step marker as a ring plus centre dot in the theme colour from LOGutils.
 * onDraw paints a theme-coloured disc filling the shorter side, covers it with a white disc 2dp
 * smaller, then paints a theme-coloured dot at half the white radius. The draw order is what
 * leaves a visible 2dp coloured band.
 */
package com.ralnoto.base.view.check;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.property.LOGutils;

public class StepPointerSelectView extends View{
    public StepPointerSelectView(Context context) {
        super(context);
    }

    public StepPointerSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepPointerSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // The theme colour string is parsed on each draw; an unparseable string makes
        // Color.parseColor throw IllegalArgumentException during drawing.
        mPaint.setColor(Color.parseColor(LOGutils.getThemeColor()));
        float radius;
        // Integer division on the half-sides means an odd width or height is rounded down.
        if(getWidth()/2<getHeight()/2){
            radius = getWidth()/2;
        }else{
            radius = getHeight()/2;
        }
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, mPaint);

        mPaint.setColor(0xFFFFFFFF);
        // The subtraction is clamped to 0 so very small views do not get a negative radius.
        if(radius-ABLEStaticUtils.dp2px(getContext(),2)>0){
            radius = radius-ABLEStaticUtils.dp2px(getContext(),2);
        }else{
            radius = 0;
        }
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, mPaint);

        mPaint.setColor(Color.parseColor(LOGutils.getThemeColor()));
        // Example with 2dp = 4px in a 30x50 view: the outer radius is 15, the white radius 11, and
        // the dot 5.5.
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius/2, mPaint);
    }
}
