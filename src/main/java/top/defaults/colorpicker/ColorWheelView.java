/*
 * Draws a disc palette inside a square view and keeps flag child views on it. Each flag's spot is
 * stored as fractions of the palette's width and height. A touch grabs the nearest visible flag,
 * and moveFlag clamps the point onto the disc, stores the fractions, recolors and re-places the
 * flag, then notifyColor tells every subscribed ColorObserver. colorAt turns fractions into a
 * color: hue and saturation in color mode, or a warm-to-cool blend in temperature mode. locationOf
 * goes the other way, from a lamp's CIE xy, and every layout re-places flags from their stored
 * fractions.
 */
package top.defaults.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

import top.defaults.colorpicker.flag.BubbleFlag;
import top.defaults.colorpicker.flag.FlagView;

/**
 * 圆形色盘：画出色盘图片，每个旗子（一个或几个灯）放在它的位置上；
 * 拖动旗子时按旗子的位置算出颜色（彩色：角度 = 色相，离圆心距离 = 饱和度；色温：从左到右 500~153 mired）通知观察者
 */
public class ColorWheelView extends FrameLayout {

    /** 色温模式：左边最暖、右边最冷 */
    private static final int WARM_COLOR = 0xFFFFA757;
    private static final int COOL_COLOR = 0xFFDDE6FF;

    private final List<ColorObserver> observers = new ArrayList<>();
    private boolean colorMode = true;
    private Drawable palette;
    private FlagView touchFlag;
    private int inset;                  // 色盘与边缘的距离（旗子半径），旗子在色盘边上时不被裁剪

    public ColorWheelView(Context context) {
        this(context, null);
    }

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this the palette drawable would never be
        // painted.
        setWillNotDraw(false);
        // 18 dp in pixels, for example 36 px at density 2; paletteSize subtracts it on both sides
        // so a flag on the rim stays inside the view.
        inset = (int) (18 * getResources().getDisplayMetrics().density);
    }

    void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    boolean isColorMode() {
        return colorMode;
    }

    /**
     * Does nothing when the mode is unchanged, so observers get onMode only on a real switch,
     * after the flags have been recolored.
     */
    void setColorMode(boolean colorMode) {
        if (this.colorMode != colorMode) {
            this.colorMode = colorMode;
            paletteReDraw();
            for (ColorObserver observer : observers) {
                observer.onMode(colorMode);
            }
        }
    }

    void setPalette(Drawable drawable) {
        palette = drawable;
        invalidate();
    }

    /**
     * Adopts each flag as a child, first detaching it from any former parent, since a view can
     * have only one. A flag whose stored spot lies off the disc (more than 0.5 from the center in
     * fraction units) is moved to its first lamp's current color. The default center spot stays
     * where it is.
     */
    void setFlagView(List<FlagView> flags) {
        for (FlagView flag : flags) {
            if (flag.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) flag.getParent()).removeView(flag);
            }
            addView(flag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            AppDevices lamp = lampOf(flag);
            if (lamp != null && Math.hypot(locationX(flag) - 0.5f, locationY(flag) - 0.5f) > 0.5f) {
                flag.setLocation(locationOf(lamp));     // 位置不在色盘上：放在灯当前颜色处
            }
        }
        paletteReDraw();
    }

    void reset() {
        touchFlag = null;
        removeAllViews();
    }

    /** 按各旗子的位置重新放置、着色 */
    void paletteReDraw() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FlagView) {
                FlagView flag = (FlagView) child;
                flag.setColor(colorAt(locationX(flag), locationY(flag)));
            }
        }
        requestLayout();
        invalidate();
    }

    /**
     * Forces a square. With both sides unconstrained it is 300 dp, with one unconstrained it takes
     * the other side, otherwise the smaller one, e.g. 720 by 400 gives 400 by 400.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? (int) (300 * getResources().getDisplayMetrics().density) : height;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else {
            size = Math.min(width, height);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The FrameLayout pass positions children by gravity first; the loop then overrides each
        // flag so it is centered on its stored fraction point.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FlagView) {
                FlagView flag = (FlagView) child;
                placeFlag(flag, locationX(flag), locationY(flag));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (palette != null) {
            palette.setBounds(paletteLeft(), paletteTop(), paletteLeft() + paletteSize(), paletteTop() + paletteSize());
            palette.draw(canvas);
        }
    }

    /**
     * Returns false on ACTION_DOWN when no flag is visible, so other views get the gesture.
     * Otherwise the whole gesture is consumed: the nearest flag is grabbed however far away it is,
     * and the release point is applied again before onUp.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchFlag = nearestFlag(x, y);
                if (touchFlag == null) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                onDown(touchFlag.getContainDvcNum());
                moveFlag(touchFlag, x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchFlag != null) {
                    moveFlag(touchFlag, x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchFlag != null) {
                    moveFlag(touchFlag, x, y);
                    onUp();
                    touchFlag = null;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /** 按下旗子 */
    public void onDown(int[] dvcNums) {
        for (ColorObserver observer : observers) {
            observer.onDown(dvcNums);
        }
    }

    /** 旗子跟随手指（屏幕坐标）移动 */
    public void onMove(BubbleFlag flag, MotionEvent event) {
        // Raw coordinates are screen-based; subtracting this view's screen origin makes them
        // view-local like onTouchEvent's, e.g. raw x 500 with the view at screen x 100 gives 400.
        int[] location = new int[2];
        getLocationOnScreen(location);
        moveFlag(flag, event.getRawX() - location[0], event.getRawY() - location[1]);
    }

    /** 松开旗子 */
    public void onUp() {
        for (ColorObserver observer : observers) {
            observer.onUp();
        }
    }

    /** 旗子被放下：把它的颜色再通知一次 */
    public void onActionUp(BubbleFlag flag) {
        notifyColor(flag, true);
    }

    /** 显示或隐藏旗子 */
    public void showFragView(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FlagView) {
                getChildAt(i).setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    /** 把旗子移到 (x, y)（超出色盘时移到色盘边上），记下位置并通知颜色 */
    private void moveFlag(FlagView flag, float x, float y) {
        float cx = paletteLeft() + paletteSize() / 2f;
        float cy = paletteTop() + paletteSize() / 2f;
        float radius = paletteSize() / 2f;
        double distance = Math.hypot(x - cx, y - cy);
        // A point off the disc is pulled along its ray to the rim. E.g. center (150, 150), radius
        // 132, touch (350, 150): distance 200 gives x = 150 + 200 * 132 / 200 = 282.
        if (distance > radius) {
            x = (float) (cx + (x - cx) * radius / distance);
            y = (float) (cy + (y - cy) * radius / distance);
        }
        // Pixels to fractions: with paletteLeft 18 and size 264, the x of 282 becomes (282 - 18) /
        // 264 = 1.0.
        float fx = (x - paletteLeft()) / paletteSize();
        float fy = (y - paletteTop()) / paletteSize();
        flag.setLocation(new String[]{String.valueOf(fx), String.valueOf(fy)});
        flag.setColor(colorAt(fx, fy));
        placeFlag(flag, fx, fy);
        notifyColor(flag, true);
    }

    private void notifyColor(FlagView flag, boolean fromUser) {
        float fx = locationX(flag);
        float fy = locationY(flag);
        int color = colorAt(fx, fy);
        int value = colorMode ? 0 : temperatureAt(fx);
        for (ColorObserver observer : observers) {
            observer.onColor(color, value, flag.getContainDvcNum(), flag.getLocation(), fromUser, colorMode);
        }
    }

    /**
     * Centers the flag's measured box on the point. Before the flag has been measured its width
     * and height are 0, so the box is empty.
     */
    private void placeFlag(FlagView flag, float fx, float fy) {
        int x = (int) (paletteLeft() + fx * paletteSize());
        int y = (int) (paletteTop() + fy * paletteSize());
        int w = flag.getMeasuredWidth();
        int h = flag.getMeasuredHeight();
        flag.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
    }

    /**
     * Distance is measured in pixels to each visible flag's center point; ties keep the earlier
     * child, and null comes back only when no flag is visible.
     */
    private FlagView nearestFlag(float x, float y) {
        FlagView nearest = null;
        double min = Double.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FlagView && child.getVisibility() == VISIBLE) {
                FlagView flag = (FlagView) child;
                double d = Math.hypot(paletteLeft() + locationX(flag) * paletteSize() - x,
                        paletteTop() + locationY(flag) * paletteSize() - y);
                if (d < min) {
                    min = d;
                    nearest = flag;
                }
            }
        }
        return nearest;
    }

    /**
     * 色盘上 (fx, fy)（占色盘宽高的比例）处的颜色。
     * 彩色：从圆心向右为0°，逆时针为色相，到圆心的距离 / 半径为饱和度；色温：从左（暖）到右（冷）渐变
     */
    int colorAt(float fx, float fy) {
        if (!colorMode) {
            // Temperature mode ignores fy and blends each channel linearly, e.g. fx 0.5 lands
            // halfway between the two colors.
            float f = Math.max(0f, Math.min(1f, fx));
            return Color.rgb(
                    (int) (Color.red(WARM_COLOR) + (Color.red(COOL_COLOR) - Color.red(WARM_COLOR)) * f),
                    (int) (Color.green(WARM_COLOR) + (Color.green(COOL_COLOR) - Color.green(WARM_COLOR)) * f),
                    (int) (Color.blue(WARM_COLOR) + (Color.blue(COOL_COLOR) - Color.blue(WARM_COLOR)) * f));
        }
        float dx = fx - 0.5f;
        // Screen y grows downward, so it is flipped to make angles counterclockwise: fx 0.5, fy 0
        // gives atan2(0.5, 0) = 90 degrees.
        float dy = 0.5f - fy;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) {
            hue += 360;
        }
        // Distance over the 0.5 radius, capped at 1: the center is white (saturation 0) and the
        // rim is fully saturated, while brightness stays 1.
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / 0.5f);
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    /** 色温（mired）：左边 500（暖），右边 153（冷） */
    static int temperatureAt(float fx) {
        // Linear in fx, then clamped to 153..500: fx 0 gives 510, clamped to 500; fx 0.5 gives
        // 326; fx 1 gives 143, clamped to 153.
        int temper = (int) (510 - fx * 367);
        return Math.max(153, Math.min(500, temper));
    }

    /** 旗子所代表的（第一个）灯 */
    private static AppDevices lampOf(FlagView flag) {
        int[] dvcNums = flag.getContainDvcNum();
        // Only the first device number is looked up; an empty or null list gives null, and
        // setFlagView then leaves the flag where it is.
        return dvcNums != null && dvcNums.length > 0 ? DataUtils.getDvcById(dvcNums[0]) : null;
    }

    /** 灯当前颜色（CIE xy，0~65535）在色盘上的位置：xy → sRGB → 色相（角度）、饱和度（离圆心距离） */
    private static String[] locationOf(AppDevices lamp) {
        // Scales the 16-bit stored values to 0..1; y is kept above zero because the next two lines
        // divide by it.
        double x = lamp.getColorX() / 65535.0;
        double y = Math.max(lamp.getColorY() / 65535.0, 0.0001);
        double bigX = x / y;
        double bigZ = (1 - x - y) / y;
        double r = 3.2406 * bigX - 1.5372 - 0.4986 * bigZ;
        double g = -0.9689 * bigX + 1.8758 + 0.0415 * bigZ;
        double b = 0.0557 * bigX - 0.2040 + 1.0570 * bigZ;
        // Dividing by the largest channel brings the brightest channel to 1 before gamma, so the
        // hue is kept instead of being clipped at the top.
        double max = Math.max(r, Math.max(g, b));
        float[] hsv = new float[3];
        Color.colorToHSV(Color.rgb(gamma(r / max), gamma(g / max), gamma(b / max)), hsv);
        double angle = Math.toRadians(hsv[0]);
        // Inverse of colorAt: hue becomes an angle and saturation a distance of up to 0.5 from the
        // center, with y negated because screen y points down.
        return new String[]{String.valueOf((float) (0.5 + hsv[1] * 0.5 * Math.cos(angle))),
                String.valueOf((float) (0.5 - hsv[1] * 0.5 * Math.sin(angle)))};
    }

    private static int gamma(double c) {
        c = Math.max(0, Math.min(1, c));
        // sRGB encoding: linear below 0.0031308 and a 1/2.4 power curve above. The input is
        // clamped to 0..1, so 1 maps to 255 and 0 maps to 0.
        return (int) Math.round(255 * (c <= 0.0031308 ? 12.92 * c : 1.055 * Math.pow(c, 1 / 2.4) - 0.055));
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0.5f;
        }
    }

    private float locationX(FlagView flag) {
        String[] location = flag.getLocation();
        return location != null && location.length > 0 ? parse(location[0]) : 0.5f;
    }

    private float locationY(FlagView flag) {
        String[] location = flag.getLocation();
        return location != null && location.length > 1 ? parse(location[1]) : 0.5f;
    }

    private int paletteSize() {
        // Largest square inside the padding, minus the inset on each side, with a floor of 1 so
        // moveFlag's division is never by zero. For example, 300 by 300 with no padding and an 18
        // px inset gives 264.
        return Math.max(1, Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * inset);
    }

    private int paletteLeft() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - paletteSize()) / 2;
    }

    private int paletteTop() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - paletteSize()) / 2;
    }
}
