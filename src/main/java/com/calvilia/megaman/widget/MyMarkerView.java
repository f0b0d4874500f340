/*
 * Chart marker that shows the highlighted entry's value in a TextView and places itself centred
 * just above the touched point.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/**
 * 柱状图选中柱子时显示在柱顶上方的数值
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    /**
     * Always three decimals with at least one integer digit: 2.5 becomes "2.500", 0.04 becomes
     * "0.040".
     */
    private DecimalFormat mFormat = new DecimalFormat("#0.000");

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(mFormat.format(e.getVal()));
    }

    @Override
    public int getXOffset(float xpos) {
        // Shifting left by half its own width centres the marker on the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // Shifting up by its full height puts the marker's bottom at the point.
        return -getHeight();
    }
}
