/*
 * Draws a selected radio button as three concentric filled circles: an outer disc in the button
 * colour from AppInfoUtils, a white disc 2dp smaller over it, and a centre dot in the button
 * colour at half the white radius. The result is a coloured ring around a coloured dot.
 */
package com.elreto.base.view.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;

public class RadioButtonSelectStyleView extends View{
    public RadioButtonSelectStyleView(Context context) {
        super(context);
    }

    public RadioButtonSelectStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonSelectStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // The colour string is parsed on every draw, and Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, which would fail the draw.
        mPaint.setColor(Color.parseColor(AppInfoUtils.getBtnColor()));
        float radius;
        // Integer division takes the half-side; the smaller half is used so the circle fits both
        // dimensions.
        if(getWidth()/2<getHeight()/2){
            radius = getWidth()/2;
        }else{
            radius = getHeight()/2;
        }
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, mPaint);

        mPaint.setColor(0xFFFFFFFF);
        // With 2dp = 4px and a 40x40 view, the outer radius is 20, the white radius 16, and the
        // centre dot 8. A view under 2dp leaves the white and centre radii at 0.
        if(radius-ABLEStaticUtils.dp2px(getContext(),2)>0){
            radius = radius-ABLEStaticUtils.dp2px(getContext(),2);
        }else{
            radius = 0;
        }
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, mPaint);

        // The colour is fetched and parsed again rather than reused, so a change in the returned
        // value between the two calls would give the dot a different colour from the ring.
        mPaint.setColor(Color.parseColor(AppInfoUtils.getBtnColor()));
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius/2, mPaint);
    }
}
