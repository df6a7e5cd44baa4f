/*
 * Check box drawn entirely in onDraw. Every state change goes through applyChecked, which stores
 * the flag, cancels any running tick animation and sets tickProgress either at once or through an
 * animator that redraws each frame. setChecked notifies the listener only on a real change, while
 * setCheckedNoListener skips both the equality test and the notice.
 */
package com.elreto.base.view.check;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;

/**
 * 圆形勾选框：选中时以主题按钮色填充并画勾，未选中时为灰色圆环；
 * 点击切换选中状态(setClickable(false)后只能由外部设置)
 */
public class SmoothCheckBox extends View implements Checkable {

    /**
     * In milliseconds, as ValueAnimator.setDuration takes it.
     */
    private static final long ANIM_DURATION = 200;

    private boolean checked;
    private OnCheckedChangeListener listener;
    /**
     * 勾的绘制进度，0到1
     */
    private float tickProgress;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means an attached OnClickListener already sees the
        // new state; the change is not animated.
        toggle();
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * 设置选中状态，状态有变化时通知监听
     *
     * @param animate 是否以动画画出勾
     */
    public void setChecked(boolean checked, boolean animate) {
        // Setting the current state again neither redraws nor notifies.
        if (this.checked == checked) {
            return;
        }
        applyChecked(checked, animate);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    /**
     * 设置选中状态，不通知监听(用于列表复用时恢复状态)
     */
    public void setCheckedNoListener(boolean checked) {
        // With no equality test, applying the same state again still cancels a running animation
        // and snaps the tick to full or none.
        applyChecked(checked, false);
    }

    private void applyChecked(boolean checked, boolean animate) {
        this.checked = checked;
        // The previous animation must stop first, or its updates would keep overwriting
        // tickProgress after the state changed.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Only checking animates; unchecking always clears the tick at once.
        if (checked && animate) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    tickProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            tickProgress = checked ? 1f : 0f;
        }
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gets a 20dp box.
        int size = ABLEStaticUtils.dp2px(getContext(), 20);
        // resolveSize keeps an exact size from the layout, caps the 20dp at an at-most limit, and
        // uses the 20dp itself when unconstrained.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 1dp inset keeps the circle inside the view; a 40px square at density 2 gives cx 20
        // and radius 18.
        float radius = Math.min(cx, cy) - ABLEStaticUtils.dp2px(getContext(), 1);
        // The view is too small to draw anything.
        if (radius <= 0) {
            return;
        }
        float stroke = ABLEStaticUtils.dp2px(getContext(), 1.5f);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            // The fill colour is parsed from the app's button colour string on every draw, so a
            // change shows at the next redraw.
            paint.setColor(Color.parseColor(AppInfoUtils.getBtnColor()));
            canvas.drawCircle(cx, cy, radius, paint);

            // The tick: from the left arm down to the bottom point, then up to the right arm,
            // drawn up to tickProgress of its length.
            float x1 = cx - radius * 0.5f, y1 = cy;
            float x2 = cx - radius * 0.1f, y2 = cy + radius * 0.4f;
            float x3 = cx + radius * 0.5f, y3 = cy - radius * 0.35f;
            // With radius 18 the arms measure about 10.2 and 17.3, 27.5 in all. At tickProgress
            // 0.5, 13.7 is drawn, which is past the first arm, so the second arm is drawn to (13.7
            // - 10.2) / 17.3, about 0.21 of its length.
            float first = (float) Math.hypot(x2 - x1, y2 - y1);
            float second = (float) Math.hypot(x3 - x2, y3 - y2);
            float drawn = (first + second) * tickProgress;
            tickPath.reset();
            tickPath.moveTo(x1, y1);
            // Before the corner the line stops part-way along the first arm; past it, the whole
            // first arm and part of the second are drawn.
            if (drawn <= first) {
                tickPath.lineTo(x1 + (x2 - x1) * drawn / first, y1 + (y2 - y1) * drawn / first);
            } else {
                float rest = (drawn - first) / second;
                tickPath.lineTo(x2, y2);
                tickPath.lineTo(x2 + (x3 - x2) * rest, y2 + (y3 - y2) * rest);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke * 1.3f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(AppInfoUtils.getButtonTextColor());
            canvas.drawPath(tickPath, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(0xFFAAAAAA);
            // Inset by half the stroke so the ring's outer edge sits on radius instead of spilling
            // past it.
            canvas.drawCircle(cx, cy, radius - stroke / 2, paint);
        }
    }

    /**
     * 选中状态变化的监听
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
