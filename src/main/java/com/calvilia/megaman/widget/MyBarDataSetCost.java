/*
 * Same data and colouring as MyBarDataSet under a separate type; it only forwards the constructor.
 */
package com.calvilia.megaman.widget;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * 电费柱状图的数据，着色同 MyBarDataSet
 */
public class MyBarDataSetCost extends MyBarDataSet {

    public MyBarDataSetCost(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
