/*
 * Stand-in for MPAndroidChart v2 (com.github.mikephil.charting), which no registry serves: only the classes and
 * members the plug and socket screens call, written from those callers; BarChart draws the bars.
 */
package com.github.mikephil.charting.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * A bar chart: one bar per entry from the bottom up to its value, x labels under the bars, y labels on the left.
 * At most the visible x range of bars shows at once; dragging scrolls through the rest. A tap selects the bar under
 * the finger (highlight colour, marker view above it, listener told), a tap beside the bars clears the selection.
 */
public class BarChart extends Chart {

    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is kept only for its setters and is never drawn here. MPAndroidChart enables
     * and draws a right y axis by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final RectF bar = new RectF();
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    /**
     * These three flags are stored but never read in this stub, so pinch and double-tap zoom never
     * happen. In MPAndroidChart they drive zooming by gesture.
     */
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean dragEnabled = true;
    private boolean doubleTapToZoom = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum = 1f;
    private float scroll;                       // px scrolled to the right through the bars
    private float downX;
    private float lastX;
    private boolean dragging;
    private Highlight highlight;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        highlight = null;
        scroll = 0;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    @Override
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    @Override
    protected boolean hasData() {
        return data != null && data.getDataSet() != null && data.getDataSet().getEntryCount() > 0;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = Math.max(1f, maxXRange);
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = Math.max(1f, minXRange);
        invalidate();
    }

    /** Zooms in by scaleX around x: fewer bars show at once (within the visible x range). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        if (scaleX > 0) {
            // scaleY goes into the matrix, but visibleCount reads only MSCALE_X, so the stub never
            // zooms vertically. MPAndroidChart zooms both axes.
            viewPortHandler.getMatrixTouch().postScale(scaleX, scaleY > 0 ? scaleY : 1f, x, y);
        }
        invalidate();
    }

    /** How many bar slots the content width holds: the entries over the zoom, within the visible x range. */
    private float visibleCount() {
        float[] values = new float[9];
        viewPortHandler.getMatrixTouch().getValues(values);
        float count = data.getDataSet().getEntryCount() / Math.max(values[Matrix.MSCALE_X], 1e-3f);
        return Math.max(visibleXRangeMinimum, Math.min(visibleXRangeMaximum, count));
    }

    private float slotWidth() {
        return content.width() / visibleCount();
    }

    private float maxScroll() {
        return Math.max(0, data.getDataSet().getEntryCount() * slotWidth() - content.width());
    }

    private float yMax() {
        float max = axisLeft.getAxisMaxValue();
        if (!Float.isNaN(max) && max > 0) {
            return max;
        }
        max = 0;
        IBarDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            max = Math.max(max, set.getEntryForIndex(i).getVal());
        }
        // The largest value exactly fills the content height here. MPAndroidChart's y axis leaves
        // space above the top by default, 10 percent of the range.
        return max > 0 ? max : 1f;
    }

    private void computeContent() {
        float textSize = Utils.convertDpToPixel(10f);
        paint.setTextSize(textSize);
        float left = getPaddingLeft();
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            left += paint.measureText(axisLeft.getFormattedLabel(yMax())) + textSize / 2;
        }
        float top = getPaddingTop() + textSize;
        float bottom = getHeight() - getPaddingBottom();
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            float longest = 0;
            for (String label : data.getXVals()) {
                longest = Math.max(longest, paint.measureText(label));
            }
            double angle = Math.toRadians(xAxis.getLabelRotationAngle());
            float labels = (float) (Math.abs(Math.sin(angle)) * longest + Math.abs(Math.cos(angle)) * textSize) + textSize / 2;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labels;
            } else {
                top += labels;
            }
        }
        content.set(left, top, getWidth() - getPaddingRight(), bottom);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeContent();
        scroll = Math.max(0, Math.min(scroll, maxScroll()));
        IBarDataSet set = data.getDataSet();
        float slot = slotWidth();
        float yMax = yMax();

        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, yMax);

        canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        float space = slot * set.getBarSpace() / 2;
        // No vertical grid lines are drawn for the x axis. MPAndroidChart draws them by default.
        for (int i = 0; i < set.getEntryCount(); i++) {
            float left = content.left + i * slot - scroll;
            if (left + slot < content.left || left > content.right) {
                continue;
            }
            BarEntry entry = set.getEntryForIndex(i);
            if (drawBarShadow) {
                paint.setColor(set.getBarShadowColor());
                canvas.drawRect(left + space, content.top, left + slot - space, content.bottom, paint);
            }
            if (set.isVisible()) {
                // A negative value draws no bar in this stub, while MPAndroidChart draws it
                // downward from zero. Only phaseY is read, so the x part of animateXY changes
                // nothing here, whereas MPAndroidChart uses phaseX to bring the bars in from left
                // to right.
                float height = content.height() * Math.max(0, entry.getVal()) / yMax * phaseY;
                bar.set(left + space, content.bottom - height, left + slot - space, content.bottom);
                boolean selected = highlight != null && highlight.getXIndex() == i;
                if (selected) {
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(set.getHighLightAlpha());
                } else {
                    paint.setColor(set.getColor(i));
                }
                canvas.drawRect(bar, paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(xAxis.getTextColor());
                    paint.setTextAlign(Paint.Align.CENTER);
                    float y = drawValueAboveBar ? bar.top - paint.getTextSize() / 3 : bar.top + paint.getTextSize();
                    canvas.drawText(axisLeft.getFormattedLabel(entry.getVal()), bar.centerX(), y, paint);
                }
            }
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && i < data.getXValCount()
                    && i % (xAxis.getLabelsToSkip() + 1) == 0) {
                drawXLabel(canvas, data.getXVals().get(i), left + slot / 2);
            }
        }
        canvas.restore();

        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getTextColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        drawMarker(canvas, slot, yMax);
    }

    private void drawYAxis(Canvas canvas, float yMax) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        paint.setColor(axisLeft.getTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        int count = axisLeft.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = yMax * i / (count - 1);
            float y = content.bottom - content.height() * i / (count - 1);
            if (axisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(axisLeft.getFormattedLabel(value), content.left - paint.getTextSize() / 4,
                        y + paint.getTextSize() / 3, paint);
            }
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
    }

    private void drawXLabel(Canvas canvas, String label, float x) {
        paint.setColor(xAxis.getTextColor());
        float angle = xAxis.getLabelRotationAngle();
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? content.bottom + paint.getTextSize() / 2 : content.top - paint.getTextSize() / 2;
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(angle);
        if (angle != 0) {
            // turned labels run away from the bars
            paint.setTextAlign((angle < 0) == bottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(label, 0, paint.getTextSize() / 3, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, 0, bottom ? paint.getTextSize() : 0, paint);
        }
        canvas.restore();
    }

    private void drawMarker(Canvas canvas, float slot, float yMax) {
        if (markerView == null || highlight == null || highlight.getXIndex() >= data.getDataSet().getEntryCount()) {
            return;
        }
        BarEntry entry = data.getDataSet().getEntryForIndex(highlight.getXIndex());
        float x = content.left + highlight.getXIndex() * slot - scroll + slot / 2;
        float y = content.bottom - content.height() * Math.max(0, entry.getVal()) / yMax * phaseY;
        markerView.refreshContent(entry, highlight);
        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
        canvas.save();
        canvas.translate(x + markerView.getXOffset(x), y + markerView.getYOffset(y));
        markerView.draw(canvas);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && dragEnabled) {
                    scroll = Math.max(0, Math.min(scroll + lastX - event.getX(), maxScroll()));
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    select(event.getX(), event.getY());
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    /** Selects the bar at (x, y), or clears the selection when there is none. */
    private void select(float x, float y) {
        computeContent();
        int index = (int) Math.floor((x - content.left + scroll) / slotWidth());
        if (content.contains(x, y) && index >= 0 && index < data.getDataSet().getEntryCount()) {
            highlight = new Highlight(index, 0);
            if (selectionListener != null) {
                selectionListener.onValueSelected(data.getDataSet().getEntryForIndex(index), 0, highlight);
            }
        } else {
            highlight = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        }
        invalidate();
    }
}
