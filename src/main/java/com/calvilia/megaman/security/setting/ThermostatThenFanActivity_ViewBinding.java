/*
 * Binds ThermostatThenFanActivity's title, right-hand button and text, progress layout and both
 * radio buttons from its layout. Clicks on the two radio buttons and the back button go to
 * onViewClicked. The one-argument constructor looks up views in the activity's decor view. The
 * clickable views are kept in fields so unbind can remove their listeners after clearing the
 * activity's fields, and unbind throws if called a second time.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class ThermostatThenFanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there to reject a repeat call.
     */
    private ThermostatThenFanActivity target;

    /**
     * Kept only so unbind can remove these views' listeners.
     */
    private View rbAutoView;
    private View rbOnView;
    private View ibtnLeftView;

    @UiThread
    public ThermostatThenFanActivity_ViewBinding(ThermostatThenFanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThermostatThenFanActivity_ViewBinding(final ThermostatThenFanActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        // rb_auto and rb_on are both fields and click targets, so each is looked up once, cast to
        // RadioButton, and given a listener.
        view = Utils.findRequiredView(source, R.id.rb_auto, "field 'rbAuto' and method 'onViewClicked'");
        target.rbAuto = Utils.castView(view, R.id.rb_auto, "field 'rbAuto'", RadioButton.class);
        rbAutoView = view;
        // The debouncing listener ignores a click that follows right after another, so one choice
        // sets the result and finishes only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_on, "field 'rbOn' and method 'onViewClicked'");
        target.rbOn = Utils.castView(view, R.id.rb_on, "field 'rbOn'", RadioButton.class);
        rbOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button has no field in the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        ibtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThermostatThenFanActivity target = this.target;
        // Makes a repeat unbind fail instead of reaching the cleared view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ibtnRight = null;
        target.tvRight = null;
        target.rlMainProgress = null;
        target.rbAuto = null;
        target.rbOn = null;

        // Each anonymous listener holds the activity, so removing them lets the views drop it.
        rbAutoView.setOnClickListener(null);
        rbAutoView = null;
        rbOnView.setOnClickListener(null);
        rbOnView = null;
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
    }
}
