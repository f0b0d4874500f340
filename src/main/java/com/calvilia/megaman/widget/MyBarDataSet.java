/*
 * Bar data set whose colour lookup picks by position instead of cycling through the colour list.
 */
package com.calvilia.megaman.widget;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * 用电量柱状图的数据：最后一根柱子（当前时段）用第二种颜色，其余用第一种颜色
 */
public class MyBarDataSet extends BarDataSet {

    public MyBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public int getColor(int index) {
        // With two or more colours, only index getEntryCount() - 1 gets colour 1, e.g. index 4 of
        // 5 bars; with one colour every bar uses colour 0.
        if (mColors.size() > 1 && index == getEntryCount() - 1) {
            return mColors.get(1);
        }
        return mColors.get(0);
    }
}
