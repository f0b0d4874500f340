/*
 * Connects ThermostatThenActivity's annotated fields to the views in its layout and sends clicks
 * on the back button, the mode row, the fan row and the save text to onViewClicked. The
 * one-argument constructor binds against the activity's decor view, and the two-argument one does
 * the lookups, throwing if a required view is missing or has the wrong type. The four clickable
 * views are kept so unbind can remove their listeners. unbind clears those references and the
 * activity's fields and can run only once.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class ThermostatThenActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind be detected.
     */
    private ThermostatThenActivity target;

    /**
     * These four references are kept only so unbind can remove their click listeners.
     */
    private View tvRightView;
    private View ibtnLeftView;
    private View rlModeView;
    private View rlFanView;

    @UiThread
    public ThermostatThenActivity_ViewBinding(ThermostatThenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThermostatThenActivity_ViewBinding(final ThermostatThenActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        // tv_right is both a field and a click target, so it is looked up once, cast to TextView,
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The debouncing listener ignores a second click that comes right after the first, so a
        // double tap on save runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
        target.tvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tvFan'", TextView.class);
        target.letTemp = Utils.findRequiredViewAsType(source, R.id.let_temp, "field 'letTemp'", EditText.class);
        target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'tvTempUnit'", TextView.class);
        // ibtn_left has no field in the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        ibtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mode, "method 'onViewClicked'");
        rlModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fan, "method 'onViewClicked'");
        rlFanView = view;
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
        ThermostatThenActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ibtnRight = null;
        target.tvRight = null;
        target.rlMainProgress = null;
        target.tvMode = null;
        target.tvFan = null;
        target.letTemp = null;
        target.tvTempUnit = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        rlModeView.setOnClickListener(null);
        rlModeView = null;
        rlFanView.setOnClickListener(null);
        rlFanView = null;
    }
}
