/*
 * Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves.
 * A guide overlay over the activity: the screen is dimmed except the highlighted views, each with its tip view
 * placed beside it; a tap on the overlay calls the click callback (and removes the overlay when autoRemove is on).
 * Only the members the app calls (including its 5-argument addHighLight); written from the app's callers.
 */
package zhy.com.highlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.RectLightShape;

public class HighLight {

    private static class Item {
        View target;
        View tip;
        OnBaseCallback position;
        RectLightShape shape;
    }

    private final Context context;
    private final Activity activity;
    private final List<Item> items = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean next;
    private HighLightInterface.OnClickCallback clickCallback;
    private Overlay overlay;

    public HighLight(Context context) {
        this.context = context;
        this.activity = findActivity(context);
    }

    /** Whether a tap on the overlay removes it. */
    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** Next mode: a tap on the overlay goes to the click callback (which moves the guide on). */
    public HighLight enableNext() {
        next = true;
        return this;
    }

    /** Calls the callback once the activity's content is laid out. */
    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        if (activity == null || callback == null) {
            return this;
        }
        final View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return this;
        }
        if (content.isLaidOut()) {
            content.post(callback::onLayouted);
        } else {
            content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    callback.onLayouted();
                }
            });
        }
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback callback) {
        clickCallback = callback;
        return this;
    }

    /**
     * @param target   the view to highlight
     * @param tip      the tip shown beside it; when null, tipLayout is inflated
     * @param tipLayout layout of the tip
     * @param position where the tip goes
     * @param shape    the shape of the highlight
     */
    public HighLight addHighLight(View target, View tip, int tipLayout, OnBaseCallback position, RectLightShape shape) {
        if (target == null) {
            return this;
        }
        Item item = new Item();
        item.target = target;
        item.tip = tip != null ? tip : LayoutInflater.from(context).inflate(tipLayout, null);
        item.position = position;
        item.shape = shape;
        items.add(item);
        return this;
    }

    public HighLight show() {
        if (activity == null) {
            return this;
        }
        remove();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new Overlay(activity);
        for (Item item : items) {
            if (item.tip.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.tip.getParent()).removeView(item.tip);
            }
            overlay.addView(item.tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public HighLight remove() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
        return this;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The dimmed layer with holes over the targets and the tips beside them. */
    private class Overlay extends FrameLayout {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        private RectF targetRect(View target) {
            int[] own = new int[2];
            int[] other = new int[2];
            getLocationInWindow(own);
            target.getLocationInWindow(other);
            float left = other[0] - own[0];
            float top = other[1] - own[1];
            return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (Item item : items) {
                PointF p = item.position.getPosition(targetRect(item.target), item.tip.getMeasuredWidth(),
                        item.tip.getMeasuredHeight(), getWidth(), getHeight());
                item.tip.layout((int) p.x, (int) p.y, (int) p.x + item.tip.getMeasuredWidth(),
                        (int) p.y + item.tip.getMeasuredHeight());
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xAA, 0, 0, 0));
            for (Item item : items) {
                if (item.shape != null) {
                    item.shape.draw(canvas, targetRect(item.target), clearPaint);
                }
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return true;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (next && clickCallback != null) {
                    clickCallback.onClick();
                }
                if (autoRemove) {
                    remove();
                }
            }
            return true;
        }
    }
}
