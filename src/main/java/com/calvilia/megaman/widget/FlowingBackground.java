/*
 * A plain view whose background color cycles without end through three app colors, blended with
 * ArgbEvaluator and playing forward and then in reverse, 1.8 s each way. The animator starts in
 * the constructor, is cancelled when the view leaves the window, and starts again when it is
 * attached.
 */
package com.calvilia.megaman.widget;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calvilia.megaman.R;

public class FlowingBackground extends View {

    private ValueAnimator animator;

    public FlowingBackground(Context context) {
        super(context);
        animator = ObjectAnimator
                .ofInt(this, "backgroundColor",ContextCompat.getColor(context,R.color.colorNotify),ContextCompat.getColor(context,R.color.colorAccent),ContextCompat.getColor(context,R.color.deepOrange));
        animator.setDuration(1800);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach the animator is already running from the constructor, so this skips
        // it; after a detach has cancelled it, this starts it over.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
