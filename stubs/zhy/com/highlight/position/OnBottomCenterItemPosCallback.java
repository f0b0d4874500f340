/*
 * Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves:
 * the tip goes below the highlighted list item, centred on it.
 */
package zhy.com.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

public class OnBottomCenterItemPosCallback extends OnBaseCallback {

    public OnBottomCenterItemPosCallback(float offset) {
        super(offset);
    }

    @Override
    public PointF getPosition(RectF target, int tipWidth, int tipHeight, int overlayWidth, int overlayHeight) {
        return new PointF(clampLeft(target.centerX() - tipWidth / 2f, tipWidth, overlayWidth), target.bottom + offset);
    }
}
