/*
 * Stand-in for MPAndroidChart v2 (com.github.mikephil.charting), which no registry serves: only the classes and
 * members the plug and socket screens call, written from those callers; BarChart draws the bars.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private int labelsToSkip;
    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle;

    public void setLabelsToSkip(int count) {
        labelsToSkip = Math.max(0, count);
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }
}
