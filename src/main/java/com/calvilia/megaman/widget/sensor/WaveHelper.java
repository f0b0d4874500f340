/*
 * Drives WaveView's phase with a repeating ValueAnimator. start creates the animator and feeds
 * each frame's value to setWaveShift, and cancel stops it and drops it.
 */
package com.calvilia.megaman.widget.sensor;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 让 WaveView 的水波不停流动
 */
public class WaveHelper {

    private final WaveView waveView;
    private ValueAnimator animator;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        // Cancelling first means only one animator feeds the view when start is called again.
        cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Going from 0 to 1 every 1000 ms at a linear rate moves the wave one wavelength per
        // second at a steady speed. The jump from 1 back to 0 is not visible because the sine
        // repeats every wavelength.
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> waveView.setWaveShift((float) animation.getAnimatedValue()));
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
