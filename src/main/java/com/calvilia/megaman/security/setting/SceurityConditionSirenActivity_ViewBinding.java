/*
 * Connects the siren screen's views to the activity's fields and routes clicks on the back button,
 * the save text and the work-time row to onViewClicked. ButterKnife.bind looks up this class by
 * the activity's name plus _ViewBinding, and unbind undoes every reference and listener it set.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SceurityConditionSirenActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which treats null here as a sign of a second call.
     */
    private SceurityConditionSirenActivity target;

    /**
     * Clicked views are kept so their listeners can be removed in unbind.
     */
    private View tvRightView;
    private View ibtnLeftView;
    private View rlWorktimeView;

    @UiThread
    public SceurityConditionSirenActivity_ViewBinding(SceurityConditionSirenActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target,target.getWindow().getDecorView());

    }

    @UiThread
    public SceurityConditionSirenActivity_ViewBinding(final SceurityConditionSirenActivity target, View source){
        this.target=target;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted text names the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        View view= Utils.findRequiredView(source,R.id.tv_right,"field 'tvRight' and method 'onViewClicked'");
        target.tvRight=Utils.castView(view,R.id.tv_right, "field 'tvRight'" ,TextView.class);
        tvRightView=view;
        // DebouncingOnClickListener ignores clicks that arrive right after one has been handled,
        // guarding save against a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        target.tvWorktime= Utils.findRequiredViewAsType(source,R.id.tv_worktime,"field 'tvWorktime'",TextView.class);
        target.cbSirenFlash = Utils.findRequiredViewAsType(source, R.id.cb_siren_flash, "field 'cbSirenFlash'", CheckBox.class);
        target.cbSirenSound = Utils.findRequiredViewAsType(source, R.id.cb_siren_sound, "field 'cbSirenSound'", CheckBox.class);
        // The back button has no field of its own; only its click is wired.
        view=Utils.findRequiredView(source,R.id.ibtn_left,"method 'onViewClicked'");
        ibtnLeftView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.rl_worktime,"method 'onViewClicked'");
        rlWorktimeView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }
    @Override
    @CallSuper
    public void unbind() {
        SceurityConditionSirenActivity target = this.target;
        // A second unbind fails fast with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.ibtnRight = null;
        target.tvRight = null;
        target.rlMainProgress = null;
        target.tvWorktime=null;
        target.cbSirenFlash = null;
        target.cbSirenSound = null;
        // Listeners are detached so the views no longer hold the activity through the anonymous
        // classes.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        rlWorktimeView.setOnClickListener(null);
        rlWorktimeView = null;
    }
}
