/*
 * Square ViewGroup that, on its first layout, creates one draggable BubbleFlag per device number
 * in the shared static flagView and spaces them around a translucent inner disc. Dragging a flag
 * inside the disc moves it locally and snaps it back on release. Once the finger passes
 * innerRadius, isOut flips, the other flags are hidden, and movement goes to the ColorWheelView
 * two levels up. Drawing, interception and dispatch all branch on isOut, and getDistanceZ gives
 * the finger-to-centre distance that each decision compares with innerRadius.
 */
package top.defaults.colorpicker.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import java.util.List;

import top.defaults.colorpicker.ColorWheelView;
import top.defaults.colorpicker.R;
import com.calvilia.sdk30.utils.LogZS;
import top.defaults.colorpicker.flag.BubbleFlag;
import top.defaults.colorpicker.flag.FlagView;

public class MyCircleLayout extends ViewGroup {

    private int innerRadius;
    private int radius;
    private Paint paint;
    private Paint circlePaint;
    private int circleX;
    private int circleY;

    private Context context;

    public static String TAG= "MyCircleLayout";
     private int startLeftDrag;
     private int startRightDrag;
     private int startTopDrag;
     private int startBottomDrag;

     private View dragView;
     private boolean isOnTouch = false;


    /**
     * Static, so all instances share them; they must be set before the first layout, because
     * onLayout reads flagViewCount device numbers from flagView and getDistanceZ reads flagView's
     * height.
     */
    public static FlagView flagView;
    public static int flagViewCount;
    public static int flagViewColor;
    ColorWheelView colorWheelView;
    private PointF currentPoint = new PointF();
     /**
      * Set when a flag first leaves innerRadius and cleared only through setisOut; drawing,
      * interception, dispatch and the flags' move and up handling all depend on it.
      */
     private boolean isOut = false;
     private boolean isFirst = true;



    public static  List<FlagView> flagViewList;

    /**
     * Distance the disc centre sits below the layout's middle, given in dp and scaled to pixels in
     * init, e.g. density 2 gives 40.
     */
    private int palettePadding = 20;


    /**
     * Raw pixels, not scaled by density; added to the vertical ring offset before onLayout picks
     * its sign from the quadrant.
     */
    private int pngDY = 10;   //外部跟随拖动的圆圈相对向上偏移的值


    private MoveOutInterface moveOutInterface;

    public void setOnMoveOutInterface(MoveOutInterface moveOutInterface) {
        this.moveOutInterface = moveOutInterface;
    }

    public boolean getisOut() {
        return isOut;
    }

    public void setisOut(boolean out) {
        isOut = out;
    }



    public MyCircleLayout(Context context) {
        this(context,null);
    }

    public MyCircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyCircleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {

        paint = new Paint();
        paint.setColor(Color.parseColor("#CCffffff"));//其中 AB 代表透明度,RGB 颜色码
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);


        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#ff0000"));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        palettePadding = (int) (palettePadding * getResources().getDisplayMetrics().density);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Both dimensions become the smaller size, making the layout square, which the centre
        // maths in onLayout and getDistanceZ rely on.
        int size = Math.min(widthSize, heightSize);

        setRadius(size);

        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    private void setRadius(int widthSize) {
        // innerRadius, a third of the side, is the limit used for drawing and for every drag
        // decision; radius is half the side minus 30dp.
        this.radius = widthSize/2;
        this.radius -= dip2px(getContext(),30);
        this.innerRadius = widthSize/3;
    }
    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 30dp at density 2.625 gives 78.75 + 0.5 and
        // then 79.
        return (int) (dpValue * scale + 0.5f);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Flags are created only once, so later layout passes leave the children wherever dragging
        // put them.
        if(isFirst) {
            isFirst = false;
            circleX = Math.min(getMeasuredWidth(),getMeasuredHeight())/2;
            circleY = circleX+palettePadding;


        // Child index equals i, and dragImage stores i as the tag; the hide loop in the touch
        // handler relies on this order.
        for (int i = 0; i < flagViewCount; i++) {
            BubbleFlag child = new BubbleFlag(context,R.layout.layout_flag);
            child.setImageTintList(flagViewColor);
            child.setColor(flagViewColor);
            // flagView.getContainDvcNum() must hold at least flagViewCount entries.
            child.setDvcNum(flagView.getContainDvcNum()[i]);
            child.setContainDvcNum(new int[]{flagView.getContainDvcNum()[i]});

            addView(child);
            measureChild(child, MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
            dragImage(child,i);

            // Get rectangle size
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            //计算每个小方块中心点 在大圆环上的 弧度，然后用弧度计算 中心点xy值
            //此处0.785 为弧度45° 的 等值，即大圆划分8等分，每次移动一格
            double angle = ((Math.PI / 4)) * i;

            double dx =0;
            double dy =0;
            if ((angle) < 0.0) {//小于0时变为对应的正圆角
                angle += 2.0 * Math.PI * 10.0;
            }
            // Slot i lies i × 45° clockwise from the top, at innerRadius minus half the flag width
            // from the centre; e.g. innerRadius 200, width 40, i = 0 gives dx = 0 and dy = 180 +
            // 10 = 190, putting the flag centre 190px above circleY.
            dx = Math.sin(angle) * (innerRadius-width/2);

            dy = Math.cos(angle)* (innerRadius-width/2)+pngDY;

            int x = 0;
            int y = 0;

            // 把正圆角对应到左上右下区域做图
            double jiaodufanwei  = angle % (2 * Math.PI);
            // The signs of sin and cos are dropped by Math.abs, and each quadrant branch picks the
            // direction from circleX and circleY again.
            if (jiaodufanwei < (Math.PI / 2) && jiaodufanwei >= 0) {
                x =  (int) (circleX + Math.abs(dx));  //t角度 : 0 -- 90
                y =  (int) (circleY - Math.abs(dy));
            } else if (jiaodufanwei >= (Math.PI / 2) && jiaodufanwei < Math.PI) {
                x =  (int) (circleX + Math.abs(dx)); //右下
                y =  (int) (circleY + Math.abs(dy));
            } else if (jiaodufanwei >= Math.PI && jiaodufanwei < (3 * Math.PI / 2)) {
                x =  (int) (circleX - Math.abs(dx)); //角度区间: 180 -- 270
                y =  (int) (circleY + Math.abs(dy));
            } else if (jiaodufanwei >= (3 * Math.PI / 2) && jiaodufanwei < (2 * Math.PI)) {
                x =  (int) (circleX - Math.abs(dx)); //角度区间: 270 -- 360
                y =  (int) (circleY - Math.abs(dy));
            }

               int left = x - width / 2;
               int top = y - height / 2;
                 child.layout(left, top, left + width,top + height);
                 // colorWheelView is set only here, so touch handling needs the grandparent to be
                 // a ColorWheelView and at least one flag to have been laid out.
                 colorWheelView = (ColorWheelView) getParent().getParent();
             }

        }

    }
    @SuppressLint("ClickableViewAccessibility")
    private void dragImage(BubbleFlag childPicView, int i) {
        // The tag holds the flag's slot index, which the hide loop checks so that only the dragged
        // flag stays visible.
        childPicView.setTag(i);
        childPicView.setOnTouchListener(new OnTouchListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                LogZS.e(TAG,"子View onTouch->"+event.getAction());
                isOnTouch = true;
                int realIndex = childPicView.getDvcNum();
                int   dx,dy;
                int action = event.getAction();
                  // Event coordinates are relative to the flag, so dx and dy are the finger's
                  // offset from its centre, and adding them to the bounds puts the flag's centre
                  // under the finger.
                  dx = (int) event.getX() - childPicView.getWidth() / 2;  //返回事件的位置x
                  dy = (int) event.getY() - childPicView.getHeight() / 2; //返回事件的位置y

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Starting bounds are kept so ACTION_UP can snap the flag back if it never
                        // left the inner disc.
                        startLeftDrag = childPicView.getLeft();  //小圆圈按下去的左边距离边框距离
                        startRightDrag = childPicView.getRight();  //小圆圈按下去的右边距离边框距离
                        startTopDrag = childPicView.getTop();  //小圆圈按下去的上面距离边框距离
                        startBottomDrag = childPicView.getBottom(); //小圆圈按下去的下面距离边框距离
                        getDistanceZ(event);
                        colorWheelView.onDown(new int[]{childPicView.getDvcNum()});

                        break;
                    case MotionEvent.ACTION_MOVE:
                        int z =  getDistanceZ(event);
                        // Inside the disc the flag moves within this layout, or goes to the colour
                        // wheel if it has already been out.
                        if (z < (innerRadius)) {

                            if(!isOut){
                                childPicView.layout(childPicView.getLeft() + dx, childPicView.getTop() + dy, childPicView.getRight() + dx, childPicView.getBottom() + dy);

                            }else {
                                colorWheelView.onMove(childPicView,event);
                            }
                        }
                        else {
                            // Runs once per drag, because isOut then stays true; getChildAt(num)
                            // lines up with the tags only because children were added in index
                            // order.
                            if(!isOut){
                                //当超过内部圆时，需要把其它flag 设置隐藏，以免产生多个flag
                                isOut = true;
                                for(int num = 0; num< flagViewCount; num++){
                                    if(num != (int)childPicView.getTag()) {
                                        MyCircleLayout.this.getChildAt(num).setVisibility(View.GONE);
                                    }
                                }
                            }
                            colorWheelView.onMove(childPicView,event);



                        }
                        // Returning false lets the flag's own onTouchEvent also receive each move,
                        // while other actions are consumed.
                        return false;
                    case MotionEvent.ACTION_UP:
                        colorWheelView.onUp();
                      // Released inside the disc, the flag gets its ACTION_DOWN bounds back;
                      // released after leaving, it is handed to colorWheelView.onActionUp.
                      if(!isOut) {
                          LogZS.e(TAG,"ACTION_UP");
                          childPicView.layout(startLeftDrag, startTopDrag, startRightDrag, startBottomDrag);
                      }else{
                          colorWheelView.onActionUp(childPicView);
                      }

                        break;

                    default:
                        break;
                }
                return true;
            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
       // The inner disc is no longer drawn once a flag has been dragged out.
       if(!isOut) canvas.drawCircle(circleX, circleY, innerRadius, paint);
    }
      @Override
    public boolean onTouchEvent(MotionEvent event) {
          LogZS.e(TAG,"MyCircleLayout->onTouchEvent()->"+event.getAction());

          // Touches not taken by a flag end up here; a press beyond innerRadius, on the ring,
          // hides this layout and calls colorWheelView.showFragView(true).
          if(event.getAction() ==MotionEvent.ACTION_DOWN){
            float eventX = event.getX(); //返回事件的位置x
            float eventY = event.getY();
            int z =  getDistanceZ(event);
            if(z > innerRadius){  //说明点击的在色环上
                setVisibility(GONE);
                //最简单的让上面色环显示处理方式，隐藏自己

                colorWheelView.showFragView(true);


            }
        }
          // Always consumes the event, so the rest of the gesture keeps arriving here.
          return  true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if(ev.getAction() == MotionEvent.ACTION_DOWN){

        }

        // While a flag is out, ancestors are asked not to intercept, so the drag's moves keep
        // reaching the flag.
        if(this.getisOut()){
            getParent().requestDisallowInterceptTouchEvent(true);
        }else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
         // super still dispatches to the children, but its result is ignored, and the layout
         // reports the event as handled only while no flag is out.
         super.dispatchTouchEvent(event);
        return !this.getisOut();
    }
    public interface MoveOutInterface{
        public void moveOut(int startLeftDrag, int startTopDrag, int startRightDrag, int startBottomDrag, int realIndex);
    }



    /**
     * Works in screen coordinates because the flag listeners get events relative to the flag. E.g.
     * with the layout at screen (0,100), side 600 and palettePadding 40, the centre is (300,440);
     * a raw touch at (300,200) with a 60px flagView becomes y 220, giving 220, beyond an
     * innerRadius of 200.
     */
    private int getDistanceZ(MotionEvent event) {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int sx = location[0];
        int sy = location[1];

       int gap = (getRight()-getLeft())/3;
        int centerX = sx + getMeasuredWidth()/2;
        // palettePadding is added so this centre matches circleY used for drawing and placement.
        int centerY = sy + getMeasuredHeight()/2+palettePadding;
        int newX = (int) event.getRawX();
        int newY = (int) event.getRawY() + flagView.getHeight()/3 ;  //附加偏移量使得圆心比手指高一些
        int disW = Math.abs(centerX - newX);
        int disH = Math.abs(centerY - newY);
        return (int) Math.sqrt(Math.pow(disW, 2) + Math.pow(disH, 2));  //勾股定理返回圆点距离
    }
}
