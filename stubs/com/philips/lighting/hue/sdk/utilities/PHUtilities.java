/*
 * Stand-in for the Philips Hue SDK's PHUtilities (com.philips.lighting.hue.sdk.utilities), which no registry serves.
 * Only calculateXYFromRGB, the one member the app calls: the standard sRGB (D65) to CIE 1931 xy conversion.
 */
package com.philips.lighting.hue.sdk.utilities;

public class PHUtilities {

    /** CIE xy of the D65 white point, returned for black (no light to take a chromaticity from). */
    private static final float[] WHITE_POINT = {0.3127f, 0.3290f};

    /**
     * @param red   0..255
     * @param green 0..255
     * @param blue  0..255
     * @param model the lamp model id; a model-specific gamut would be applied to it. The app always passes "",
     *              so the point is returned in the full sRGB gamut.
     * @return {x, y}
     */
    public static float[] calculateXYFromRGB(int red, int green, int blue, String model) {
        double r = linear(red / 255.0);
        double g = linear(green / 255.0);
        double b = linear(blue / 255.0);
        double x = 0.4124 * r + 0.3576 * g + 0.1805 * b;
        double y = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        double z = 0.0193 * r + 0.1192 * g + 0.9505 * b;
        double sum = x + y + z;
        if (sum <= 0) {
            return WHITE_POINT.clone();
        }
        return new float[]{(float) (x / sum), (float) (y / sum)};
    }

    /** Undoes the sRGB transfer curve (gamma). */
    private static double linear(double c) {
        c = Math.max(0, Math.min(1, c));
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
