/*
 * Stand-in for MPAndroidChart v2 (com.github.mikephil.charting), which no registry serves: only the classes and
 * members the plug and socket screens call, written from those callers; BarChart draws the bars.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
