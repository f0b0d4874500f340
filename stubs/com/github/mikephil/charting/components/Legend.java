/*
 * Stand-in for MPAndroidChart v2 (com.github.mikephil.charting), which no registry serves: only the classes and
 * members the plug and socket screens call, written from those callers; BarChart draws the bars.
 */
package com.github.mikephil.charting.components;

/** The legend; the screens switch it off, so the chart draws none. */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }
}
