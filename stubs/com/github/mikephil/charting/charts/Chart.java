/*
 * Stand-in for MPAndroidChart v2 (com.github.mikephil.charting), which no registry serves: only the classes and
 * members the plug and socket screens call, written from those callers; BarChart draws the bars.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** What every chart has: the no-data text, the description, the legend, the marker, the listener, the animation. */
public abstract class Chart extends View {

    /** setPaint: the paint of the no-data text. */
    public static final int PAINT_INFO = 7;
    /** setPaint: the paint of the description. */
    public static final int PAINT_DESCRIPTION = 11;

    protected Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String noDataText = "No chart data available.";
    protected String noDataTextDescription = "";
    /**
     * The description is empty by default in this stub, so none is drawn unless set.
     * MPAndroidChart v2 starts with the text "Description".
     */
    protected String description = "";
    protected float descX = Float.NaN;
    protected float descY = Float.NaN;
    protected boolean touchEnabled = true;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    /**
     * The legend is only held for its setters and is never drawn in this stub. MPAndroidChart
     * draws a legend by default.
     */
    protected final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected MarkerView markerView;
    protected OnChartValueSelectedListener selectionListener;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(Utils.convertDpToPixel(12f));
        descPaint.setColor(Color.BLACK);
        descPaint.setTextAlign(Paint.Align.RIGHT);
        descPaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    public void setPaint(Paint paint, int which) {
        if (which == PAINT_INFO) {
            infoPaint = paint;
        } else if (which == PAINT_DESCRIPTION) {
            descPaint = paint;
        }
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setDescription(String desc) {
        description = desc == null ? "" : desc;
    }

    public void setDescriptionPosition(float x, float y) {
        descX = x;
        descY = y;
    }

    public void setDescriptionColor(int color) {
        descPaint.setColor(color);
    }

    public void setDescriptionTextSize(float size) {
        descPaint.setTextSize(size);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** Grows the chart in along x over durationX ms and up along y over durationY ms. */
    public void animateXY(int durationX, int durationY) {
        ValueAnimator x = ValueAnimator.ofFloat(0f, 1f).setDuration(durationX);
        x.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        ValueAnimator y = ValueAnimator.ofFloat(0f, 1f).setDuration(durationY);
        y.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        x.start();
        y.start();
    }

    /** Removes the data; the chart shows its no-data text. */
    public abstract void clear();

    protected abstract boolean hasData();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            float y = getHeight() / 2f;
            canvas.drawText(noDataText, getWidth() / 2f, y, infoPaint);
            if (!noDataTextDescription.isEmpty()) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, y + infoPaint.getTextSize() * 1.5f, infoPaint);
            }
            return;
        }
        drawChart(canvas);
        if (!description.isEmpty()) {
            float x = Float.isNaN(descX) ? getWidth() - getPaddingRight() : descX;
            float y = Float.isNaN(descY) ? getHeight() - getPaddingBottom() : descY;
            canvas.drawText(description, x, y, descPaint);
        }
    }

    protected abstract void drawChart(Canvas canvas);
}
