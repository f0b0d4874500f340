/*
 * Connects EnvironmentSensorControllerActivity's view fields to views found in a layout and
 * forwards clicks on its four clickable views to the activity's onClick. The constructor looks up
 * each view by id and casts it to the field's type. It also keeps the four clickable views in its
 * own fields so unbind can later detach their listeners. unbind nulls the activity's view fields
 * and those listeners, and it may run only once.
 */
package com.calvilia.megaman.home.room.device.environment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ViewPagerSlide;

public class EnvironmentSensorControllerActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private EnvironmentSensorControllerActivity target;

    /**
     * These are kept only so unbind can remove the click listeners set on the views.
     */
    private View viewIbtnLeft;
    private View viewRlCtrl;
    private View viewRlHistory;
    private View viewIbtnRight;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public EnvironmentSensorControllerActivity_ViewBinding(EnvironmentSensorControllerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnvironmentSensorControllerActivity_ViewBinding(final EnvironmentSensorControllerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
        // castView checks that the found view is an ImageButton and fails with the same kind of
        // message when it is not.
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        viewIbtnLeft = view;
        // Each clickable view gets its own debouncing listener, which passes the clicked view to
        // target.onClick; onClick then switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCentraliteCtrl = Utils.findRequiredViewAsType(source, R.id.tv_centralite_ctrl, "field 'tvCentraliteCtrl'", TextView.class);
        // Plain View fields need no cast, so they are looked up without a type.
        target.vLineCtrl = Utils.findRequiredView(source, R.id.v_line_ctrl, "field 'vLineCtrl'");
        view = Utils.findRequiredView(source, R.id.rl_ctrl, "field 'rlCtrl' and method 'onClick'");
        target.rlCtrl = Utils.castView(view, R.id.rl_ctrl, "field 'rlCtrl'", RelativeLayout.class);
        viewRlCtrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCentraliteDvc = Utils.findRequiredViewAsType(source, R.id.tv_centralite_dvc, "field 'tvCentraliteDvc'", TextView.class);
        target.vLineHistory = Utils.findRequiredView(source, R.id.v_line_history, "field 'vLineHistory'");
        view = Utils.findRequiredView(source, R.id.rl_history, "field 'rlHistory' and method 'onClick'");
        target.rlHistory = Utils.castView(view, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
        viewRlHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vpCentraliteDetail = Utils.findRequiredViewAsType(source, R.id.vp_centralite_detail, "field 'vpCentraliteDetail'", ViewPagerSlide.class);
        view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
        target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        viewIbtnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EnvironmentSensorControllerActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding holds no reference to the activity afterwards.
        this.target = null;

        target.ibtnLeft = null;
        target.tvTitle = null;
        target.tvCentraliteCtrl = null;
        target.vLineCtrl = null;
        target.rlCtrl = null;
        target.tvCentraliteDvc = null;
        target.vLineHistory = null;
        target.rlHistory = null;
        target.vpCentraliteDetail = null;
        target.ibtnRight = null;

        // Removing each listener drops the anonymous listener object, which had captured target.
        viewIbtnLeft.setOnClickListener(null);
        viewIbtnLeft = null;
        viewRlCtrl.setOnClickListener(null);
        viewRlCtrl = null;
        viewRlHistory.setOnClickListener(null);
        viewRlHistory = null;
        viewIbtnRight.setOnClickListener(null);
        viewIbtnRight = null;
    }
}
