/*
 * Produces a decaying fling. Each update turns the current velocity and the elapsed milliseconds
 * into an offset, then shrinks both velocities by factor. The offset goes to the listener's
 * onMove, followed by onComplete on the last frame. update returns true while the fling should
 * continue.
 */
package com.ralnoto.ui.member.uploadpic.polites;

public class FlingAnimation implements Animation {

    private float velocityX;
    private float velocityY;
    private FlingAnimationListener listener;
    private float factor = 0.95f;
    private float threshold = 10.0f;

    @Override
    public boolean update(GestureImageView view, long durationMsec) {
        // The offset uses the velocity from before decay. For example, 1000 px/s over 16 ms moves
        // 16 px, and the next frame starts at 950 px/s.
        float delta = durationMsec / 1000f;
        float dx = velocityX * delta;
        float dy = velocityY * delta;

        velocityX *= factor;
        velocityY *= factor;

        // The fling ends as soon as either axis speed falls to threshold or below, even if the
        // other axis is still fast.
        boolean isComplete = !(Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold);

        if (listener != null) {
            listener.onMove(dx, dy);
            if (isComplete) {
                listener.onComplete();
            }
        }

        return !isComplete;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
