/*
 * Color helpers that grey out an ImageView or restore it, turn a 0–255 brightness into a percent
 * label, linearize one sRGB channel, and pass a packed color's red, green and blue values to the
 * Hue SDK for conversion.
 */
package com.calvilia.megaman.utils;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.calvilia.sdk30.utils.LogZS;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

public class ColorUtils {

    public static void applyAlpha(ImageView imageView, int alpha) {
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 draws the image in greyscale, and alpha uses the 0–255 scale that
        // removeAlpha resets to 255.
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(filter);
        imageView.setAlpha(alpha);
    }

    public static void removeAlpha(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(null);
        imageView.setAlpha(255);
    }

    public static String formatBrigntness(Double num) {
        LogZS.e("formatBrigntness", "num->"+ num);
        double b = 255;
        double r = num;
        // Rounds up, so 128 gives 128/255·100 ≈ 50.2 and shows "51%". A null num fails when it is
        // unboxed.
        return (int) Math.ceil(r / b * 100) + "%";
    }

    public static double gammaCorrection(float value)
    {
        // Standard sRGB-to-linear step for a channel in the range 0–1. For example, 0.5 gives
        // ((0.5+0.055)/1.055)^2.4 ≈ 0.214.
        return (value > 0.04045) ? Math.pow((value + 0.055) / 1.055, 2.4) : (value / 12.92);
    }

    public static float[] PHXY2RGB(int colorValue) {
        LogZS.e("PHXY2RGB", "原始Color->"+ colorValue);
        int red = Color.red(colorValue);
        int green = Color.green(colorValue);
        int blue = Color.blue(colorValue);
        // Alpha is dropped, and only the red, green and blue channels of the packed color reach
        // the SDK conversion.
        return PHUtilities.calculateXYFromRGB(red, green, blue, "");
    }

}
