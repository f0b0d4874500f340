/*
 * Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves:
 * the tip goes below the highlighted view, left-aligned with it.
 */
package zhy.com.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

public class OnBottomPosCallback extends OnBaseCallback {

    public OnBottomPosCallback(float offset) {
        super(offset);
    }

    @Override
    public PointF getPosition(RectF target, int tipWidth, int tipHeight, int overlayWidth, int overlayHeight) {
        return new PointF(clampLeft(target.left, tipWidth, overlayWidth), target.bottom + offset);
    }
}
