/*
 * Draws a pill shape: a filled rounded rectangle covering the whole view, with its corner radius
 * set to half the height. The fill starts as the app's button color from AppInfoUtils. setBgColor
 * can replace it later and trigger a redraw.
 */
package com.elreto.ui.member.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elreto.base.util.AppInfoUtils;

public class RoundedRectangleView extends View {

    private Paint paint;

    public RoundedRectangleView(Context context) {
        this(context, null);
    }

    public RoundedRectangleView(Context context, AttributeSet attrs) {
        // attrs is passed on here, so XML attributes given to this view are applied.
        this(context, attrs, 0);
    }

    public RoundedRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Color.parseColor throws IllegalArgumentException if the configured string is not a color
        // it recognizes.
        paint.setColor(Color.parseColor(AppInfoUtils.getBtnColor()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division: a 200×60 view gets radius 30, so both ends are full semicircles, and a
        // height of 61 also gives 30.
        int radius = getMeasuredHeight() / 2;

        RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());

        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    /**
     * Accepts any string Color.parseColor understands; invalidate makes the next onDraw use the
     * new color.
     */
    public void setBgColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }
}
