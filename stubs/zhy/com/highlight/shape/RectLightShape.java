/*
 * Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves:
 * the highlighted view shows through a rectangular hole in the dimmed overlay.
 */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectLightShape {

    /** Clears the target's rectangle out of the dimmed overlay. */
    public void draw(Canvas canvas, RectF target, Paint clearPaint) {
        canvas.drawRect(target, clearPaint);
    }
}
