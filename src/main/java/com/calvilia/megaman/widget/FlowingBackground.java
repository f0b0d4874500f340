package com.calvilia.megaman.widget;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calvilia.megaman.R;

public class FlowingBackground extends View {

    public FlowingBackground(Context context) {
        super(context);
        ValueAnimator animator = ObjectAnimator
                .ofInt(this, "backgroundColor",ContextCompat.getColor(context,R.color.colorNotify),ContextCompat.getColor(context,R.color.colorAccent),ContextCompat.getColor(context,R.color.deepOrange));
        animator.setDuration(1800);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
    }
}
