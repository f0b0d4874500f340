/*
 * Full-screen overlay built from a caller-supplied layout that must contain a next button
 * (tv_next) and a background image (iv_bg). The layout-id constructor inflates that layout and
 * wires the button. Tapping the button calls the registered listener if there is one; otherwise
 * the view removes itself from its parent.
 */
package com.calvilia.megaman.v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvilia.megaman.R;

public class GuideView extends RelativeLayout {
    Context appContext;
    TextView nextButton;
    ImageView backgroundImage;
    OnNextClickListener nextClickListener;
    /**
     * Stays 0 until setImageResource is called, so initView passes 0 to the image view during
     * construction.
     */
    int imageResource;


    public GuideView(Context context) {
        this(context,null);
    }
    public GuideView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext=context.getApplicationContext();
    }
    /**
     * Only this constructor inflates the layout and finds the views. setImageResource needs an
     * instance built here, because the other constructors leave backgroundImage null.
     */
    public GuideView(Context context, int layoutId) {
        this(context);
        initView(layoutId);
    }

    public void setImageResource(int imageResource){
        this.imageResource=imageResource;
        backgroundImage.setImageResource(imageResource);
    }

    public void setOnNextClickListener(OnNextClickListener nextClickListener) {
        this.nextClickListener = nextClickListener;
    }

    private void initView(int layoutId) {
        try {
            inflate(appContext, layoutId, this);
            nextButton = findViewById(R.id.tv_next);
            backgroundImage = findViewById(R.id.iv_bg);
            nextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the guide removes itself, which requires its parent to be
                    // a ViewGroup.
                    if (nextClickListener !=null){
                        nextClickListener.onClick();
                    }else{
                        ((ViewGroup)getParent()).removeView(GuideView.this);
                    }
                }
            });
            backgroundImage.setImageResource(imageResource);
            // Asks to fill its parent in both directions.
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        } catch (NullPointerException e) {
            // A missing tv_next or iv_bg view surfaces here as the null pointer from the first
            // call made on it.
            throw new NullPointerException("could not find the resource id");
        } catch (RuntimeException e) {
            // Any other runtime failure during inflation or image setup is rethrown with this
            // message, without the original exception attached as cause.
            throw new RuntimeException("could not find image!");
        }
    }


    public interface OnNextClickListener {
        void onClick();
    }
}
