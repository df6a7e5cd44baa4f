/*
 * BottomSheetLayout uses this contract to report drags, animation progress and settled states. It
 * can also ask the callback for an animator that plays alongside its own height animation.
 */
package com.elreto.base.view.slide;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * BottomSheetLayout的回调；position为面板当前(或动画目标)高度，offset为该高度在最小到最大高度间的比例(0到1)
 */
public interface BottomSheetCallback {

    /**
     * 动画结束，面板停在新状态
     */
    void onStateChanged(BottomSheetLayout.State state);

    /**
     * 面板高度变化
     *
     * @param dragState ViewDragHelper.STATE_DRAGGING(手指拖动)或STATE_SETTLING(动画中)
     */
    void onPositionChanged(int position, int dragState);

    /**
     * 返回与面板动画同时播放的动画，没有时返回null
     */
    Animator createAnimator(int position, float offset, long duration);

    void onAnimationStart(int position, float offset, Animator animator);

    /**
     * valueAnimator is the height animator even when an extra animator plays beside it.
     */
    void onAnimationUpdate(int position, float offset, ValueAnimator valueAnimator);

    /**
     * Never called for a cancelled animation.
     */
    void onAnimationEnd(int position, float offset, Animator animator);
}
