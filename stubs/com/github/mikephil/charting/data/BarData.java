/*
 * Stand-in for MPAndroidChart v2 (com.github.mikephil.charting), which no registry serves: only the classes and
 * members the plug and socket screens call, written from those callers; BarChart draws the bars.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** The x labels and the bars of one data set. */
public class BarData {

    private final List<String> xVals;
    private final IBarDataSet dataSet;

    public BarData(List<String> xVals, IBarDataSet dataSet) {
        this.xVals = xVals == null ? new ArrayList<>() : xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public IBarDataSet getDataSet() {
        return dataSet;
    }

    public int getXValCount() {
        return xVals.size();
    }
}
