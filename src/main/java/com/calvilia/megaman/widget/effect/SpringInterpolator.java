/*
 * Eases animation progress as a damped sine plus one: t=0 gives sin(-π/2)+1 = 0, and t=1 gives
 * about 1.001 after overshooting.
 */
package com.calvilia.megaman.widget.effect;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        // damped sine: overshoots and settles at 1
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - 0.1f) * (2 * Math.PI) / 0.4f) + 1);
    }

    /**
     * Returns 8t², so t=0.5 gives 2; getInterpolation does not call it.
     */
    float bounce(float t) {
        return t * t * 8.0f;
    }
}
