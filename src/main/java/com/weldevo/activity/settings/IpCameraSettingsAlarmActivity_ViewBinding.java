/*
 * Connects IpCameraSettingsAlarmActivity's annotated fields and click handler to views found under
 * a source view, and later undoes that connection. The constructor looks up each required view,
 * casts the ones stored in the activity's fields, and gives the five clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. Unbind nulls those fields, detaches
 * the listeners, and can run only once.
 */
package com.weldevo.activity.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.us.R;

public class IpCameraSettingsAlarmActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private IpCameraSettingsAlarmActivity target;

    /**
     * These hold the five clickable views so unbind can detach their listeners. ibtn_left and the
     * two setting rows have no field on the activity and are kept only here.
     */
    private View view7f090203;
    private View view7f0900ef;
    private View view7f090202;
    private View view7f090482;
    private View view7f090483;

    @UiThread
    public IpCameraSettingsAlarmActivity_ViewBinding(IpCameraSettingsAlarmActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole screen. It must
        // run after setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IpCameraSettingsAlarmActivity_ViewBinding(final IpCameraSettingsAlarmActivity target, View source) {
        this.target = target;

        View view;
        // A missing view makes the lookup throw, with a message quoting the description string.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onViewClicked'");
        target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        view7f090203 = view;
        // After one click, further clicks are ignored until the main thread runs the re-enable the
        // listener posts, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cb_ipcamera_alarm_montion, "field 'cbIpcameraAlarmMontion' and method 'onViewClicked'");
        target.cbIpcameraAlarmMontion = Utils.castView(view, R.id.cb_ipcamera_alarm_montion, "field 'cbIpcameraAlarmMontion'", CheckBox.class);
        view7f0900ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llIpcameraAlarmBottom = Utils.findRequiredViewAsType(source, R.id.ll_ipcamera_alarm_bottom, "field 'llIpcameraAlarmBottom'", LinearLayout.class);
        target.llIpcameraAlarmOnoff = Utils.findRequiredViewAsType(source, R.id.ll_ipcamera_alarm_onoff, "field 'llIpcameraAlarmOnoff'", LinearLayout.class);
        target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        // Bound for clicks only; onViewClicked handles it by finishing the activity.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        view7f090202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_camera_sensitvity, "method 'onViewClicked'");
        view7f090482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_camera_trigger, "method 'onViewClicked'");
        view7f090483 = view;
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
        IpCameraSettingsAlarmActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ibtnRight = null;
        target.rlMainProgress = null;
        target.cbIpcameraAlarmMontion = null;
        target.llIpcameraAlarmBottom = null;
        target.llIpcameraAlarmOnoff = null;
        target.tvLow = null;
        target.tvSend = null;

        // Removing each listener drops the view's reference to the activity through the anonymous
        // class.
        view7f090203.setOnClickListener(null);
        view7f090203 = null;
        view7f0900ef.setOnClickListener(null);
        view7f0900ef = null;
        view7f090202.setOnClickListener(null);
        view7f090202 = null;
        view7f090482.setOnClickListener(null);
        view7f090482 = null;
        view7f090483.setOnClickListener(null);
        view7f090483 = null;
    }
}
