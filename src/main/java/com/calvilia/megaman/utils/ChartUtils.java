/*
 * Converts a center point, radius and angle in degrees into the point on the circle at that angle.
 * The five-argument overload adds two angles, wraps the sum with % 360 and passes it to the
 * four-argument overload, which does the trigonometry with one branch per quadrant.
 */
package com.calvilia.megaman.utils;

import android.graphics.PointF;

/**
 * 图表工具类
 *
 */
public class ChartUtils {
    /**
     * 指定圆点坐标、半径和角度换算出圆弧终点X、Y坐标
     *
     * @param x       圆点X坐标
     * @param y       圆点Y坐标
     * @param radius  半径
     * @param angle   角度
     * @param newangle 终点
     * @return 终点的X、Y坐标
     */
    public static PointF calcArcEndPointXY(float x, float y, float radius, float angle, float newangle) {
        // Example: angle 300 and newangle 90 give 390 % 360 = 30 degrees, so the point lands as if
        // only 30 had been passed.
        return calcArcEndPointXY(x, y, radius, (newangle + angle) % 360);
    }

    /**
     * 指定圆点坐标和半径计算圆弧终点X、Y坐标
     *
     * @param x       圆点X坐标
     * @param y       圆点Y坐标
     * @param radius  半径
     * @param cirAngle 角度
     * @return 终点坐标
     */
    public static PointF calcArcEndPointXY(float x, float y, float radius, float cirAngle) {
        float arcAngle = (float) (Math.PI * cirAngle / 180.0);
        // Each quadrant branch reduces the angle to its offset from the horizontal axis and sets
        // the signs itself, and y grows for angles between 0 and 180. Example: center (0,0),
        // radius 10, angle 120 gives offset 60, so x = -10·cos60 = -5 and y = 10·sin60 ≈ 8.66.
        if (cirAngle < 90) {
            x += (float) (Math.cos(arcAngle)) * radius;
            y += (float) (Math.sin(arcAngle)) * radius;
        } else if (cirAngle == 90) {
            // Exact right angles skip the trigonometry, so no rounding error from cos or sin
            // reaches the axis they lie on.
            x = x;
            y = y + radius;
        } else if (cirAngle > 90 && cirAngle < 180) {
            arcAngle = (float) (Math.PI * (180 - cirAngle) / 180.0);
            x -= (float) (Math.cos(arcAngle)) * radius;
            y += (float) (Math.sin(arcAngle)) * radius;
        } else if (cirAngle == 180) {
            x = x - radius;
            y = y;
        } else if (cirAngle > 180 && cirAngle < 270) {
            arcAngle = (float) (Math.PI * (cirAngle - 180) / 180.0);
            x -= (float) (Math.cos(arcAngle)) * radius;
            y -= (float) (Math.sin(arcAngle)) * radius;
        } else if (cirAngle == 270) {
            x = x;
            y = y - radius;
        } else {
            arcAngle = (float) (Math.PI * (360 - cirAngle) / 180.0);
            x += (float) (Math.cos(arcAngle)) * radius;
            y -= (float) (Math.sin(arcAngle)) * radius;
        }

        return new PointF(x, y);
    }



}
