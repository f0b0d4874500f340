/*
 * Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves: where a tip goes
 * relative to the highlighted view. Subclasses place it above or below the view, offset by the given pixels.
 */
package zhy.com.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

public abstract class OnBaseCallback {

    protected final float offset;

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    /**
     * @return the top-left corner of the tip inside the overlay
     */
    public abstract PointF getPosition(RectF target, int tipWidth, int tipHeight, int overlayWidth, int overlayHeight);

    protected static float clampLeft(float left, int tipWidth, int overlayWidth) {
        return Math.max(0, Math.min(left, overlayWidth - tipWidth));
    }
}
