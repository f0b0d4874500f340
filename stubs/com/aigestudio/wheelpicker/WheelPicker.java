/*
 * Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), which no registry serves.
 * A vertical wheel of text items: dragging scrolls it, releasing snaps to the nearest item and reports it to the
 * OnItemSelectedListener. Only the members the app calls; written from the app's callers.
 */
package com.aigestudio.wheelpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<?> data = new ArrayList<>();
    private int selected;
    private float offset;               // drag offset of the wheel in px, within half an item
    private float lastY;
    private boolean cyclic;
    private boolean atmospheric;
    private boolean curved;
    private int visibleItemCount = 7;
    private int itemSpace;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private final float textSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        itemSpace = (int) (12 * getResources().getDisplayMetrics().density);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        selected = cyclic ? Math.floorMod(position, data.size()) : Math.max(0, Math.min(position, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    private float itemHeight() {
        return textSize + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + itemSpace;
        int height = (int) (itemHeight() * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = selected + i;
            if (cyclic) {
                position = Math.floorMod(position, data.size());
            } else if (position < 0 || position >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight() + offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight() * (half + 0.5f)));
            boolean isSelected = Math.abs(y - centerY) < itemHeight() / 2;
            paint.setColor(isSelected ? selectedItemTextColor : itemTextColor);
            if (atmospheric) {
                paint.setAlpha((int) (255 * (1f - 0.8f * distance)));
            }
            // Curved mode here only shrinks the text by the cosine of its distance from the
            // centre, whereas the library tilts items with a 3D camera transform.
            paint.setTextSize(curved ? textSize * (float) Math.cos(distance * Math.PI / 3) : textSize);
            canvas.drawText(String.valueOf(data.get(position)), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setTextSize(textSize);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                invalidate();
                return true;
            // Releasing snaps to the nearest item at once and reports it, with no fling; the
            // library's wheel keeps scrolling after a fast release and reports once it settles.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollBy(event.getY() - lastY);
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(this, data.get(selected), selected);
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the wheel by dy px: dragging down brings earlier items to the centre. */
    private void scrollBy(float dy) {
        offset += dy;
        float h = itemHeight();
        while (offset > h / 2) {
            if (!cyclic && selected == 0) {
                offset = 0;
                break;
            }
            selected = Math.floorMod(selected - 1, data.size());
            offset -= h;
        }
        while (offset < -h / 2) {
            if (!cyclic && selected == data.size() - 1) {
                offset = 0;
                break;
            }
            selected = Math.floorMod(selected + 1, data.size());
            offset += h;
        }
    }
}
