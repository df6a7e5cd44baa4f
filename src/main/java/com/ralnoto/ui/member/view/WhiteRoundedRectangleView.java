/*
 * Fills its whole measured area with a rounded rectangle whose corner radius is half its height,
 * which gives pill-shaped ends. It paints white until setBgColor sets another color.
 */
package com.ralnoto.ui.member.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WhiteRoundedRectangleView extends View {
    private Paint mPaint;
    public WhiteRoundedRectangleView(Context context) {
        this(context, null);
    }

    public WhiteRoundedRectangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteRoundedRectangleView(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xffffffff);
    }

    public void setBgColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot read. invalidate then schedules a redraw in
        // the new color.
        mPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = 0;
        int y = 0;
        // For example, a 200 by 60 view uses a radius of 30 on both axes, so each short end
        // becomes a full semicircle.
        int rx = getMeasuredHeight() / 2;
        int ry = getMeasuredHeight() / 2;
        RectF rectF = new RectF(x, y, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rectF, rx, ry, mPaint);
    }
}
