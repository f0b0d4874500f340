/*
 * Stand-in for the happy-bubble library's BubbleDialog (com.xujiaji.happybubble), which no registry serves.
 * A dialog that shows its content view next to the view that was clicked (below it for Position.BOTTOM), with the
 * given width, height and side margin. Only the members the app calls; written from the app's callers.
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View clickedView;
    private Position position = Position.BOTTOM;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int margin;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setBubbleContentView(View view) {
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.WHITE);
        bubble.setCornerRadius(8 * getContext().getResources().getDisplayMetrics().density);
        if (view.getBackground() == null) {
            view.setBackground(bubble);
        }
        setContentView(view);
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    /**
     * @param width  window width (px, or a ViewGroup.LayoutParams constant)
     * @param height window height (px, or a ViewGroup.LayoutParams constant)
     * @param margin gap between the bubble and the screen edges / the clicked view, px
     */
    public BubbleDialog setLayout(int width, int height, int margin) {
        this.width = width;
        this.height = height;
        this.margin = margin;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = margin;
            lp.y = margin;
            if (clickedView != null) {
                int[] location = new int[2];
                clickedView.getLocationOnScreen(location);
                switch (position) {
                    case BOTTOM:
                        lp.y = location[1] + clickedView.getHeight();
                        break;
                    case TOP:
                        lp.gravity = Gravity.BOTTOM | Gravity.START;
                        lp.y = getContext().getResources().getDisplayMetrics().heightPixels - location[1];
                        break;
                    case LEFT:
                        lp.gravity = Gravity.TOP | Gravity.END;
                        lp.x = getContext().getResources().getDisplayMetrics().widthPixels - location[0];
                        lp.y = location[1];
                        break;
                    case RIGHT:
                        lp.x = location[0] + clickedView.getWidth();
                        lp.y = location[1];
                        break;
                    default:
                        break;
                }
            }
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.x = 0;
                window.getDecorView().setPadding(margin, 0, margin, 0);
            }
            window.setAttributes(lp);
        }
        super.show();
    }
}
