/*
 * Converts dp to pixels by multiplying by the display density.
 */
package com.calvilia.megaman.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to pixel conversions with the display's density.
 */
public class DensityUtil {

    /**
     * Rounds half up: 3dp at density 1.5 is 4.5, plus 0.5 gives 5, not the 4 of plain truncation.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns the product unrounded.
     */
    public static float dpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dipToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
