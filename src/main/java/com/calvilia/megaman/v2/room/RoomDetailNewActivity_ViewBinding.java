/*
 * Connects RoomDetailNewActivity's annotated fields to views in its layout and routes clicks on
 * five of them to the activity's onClick. The constructor looks up each view by id and throws if a
 * view is absent or of the wrong type. It keeps the five clickable views so unbind can detach
 * their listeners. unbind releases every reference and may succeed only once per binding.
 */
package com.calvilia.megaman.v2.room;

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

public class RoomDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private RoomDetailNewActivity target;

    /**
     * The five clickable views are kept only so unbind can remove their click listeners.
     */
    private View rlCtrlClickView;
    private View rlDeviceClickView;
    private View rlSceneClickView;
    private View ibtnLeftClickView;
    private View ibtnRightClickView;

    @UiThread
    public RoomDetailNewActivity_ViewBinding(RoomDetailNewActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomDetailNewActivity_ViewBinding(final RoomDetailNewActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the description string names the field in
        // that error.
        view = Utils.findRequiredView(source, R.id.rl_ctrl, "field 'rlCtrl' and method 'onClick'");
        target.rlCtrl = Utils.castView(view, R.id.rl_ctrl, "field 'rlCtrl'", RelativeLayout.class);
        rlCtrlClickView = view;
        // The debouncing listener ignores rapid repeat taps, so onClick is not run twice for one
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device, "field 'rlDevice' and method 'onClick'");
        target.rlDevice = Utils.castView(view, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
        rlDeviceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_scene, "field 'rlScene' and method 'onClick'");
        target.rlScene = Utils.castView(view, R.id.rl_scene, "field 'rlScene'", RelativeLayout.class);
        rlSceneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These views take no clicks, so only the field is assigned and no view reference is kept.
        target.tvCtrl = Utils.findRequiredViewAsType(source, R.id.tv_room_ctrl, "field 'tvCtrl'", TextView.class);
        target.vCtrl = Utils.findRequiredView(source, R.id.v_line_ctrl, "field 'vCtrl'");
        target.tvDvc = Utils.findRequiredViewAsType(source, R.id.tv_room_dvc, "field 'tvDvc'", TextView.class);
        target.vDvc = Utils.findRequiredView(source, R.id.v_line_dvc, "field 'vDvc'");
        target.tvScn = Utils.findRequiredViewAsType(source, R.id.tv_room_scn, "field 'tvScn'", TextView.class);
        target.vScn = Utils.findRequiredView(source, R.id.v_line_scn, "field 'vScn'");
        target.vpDetail = Utils.findRequiredViewAsType(source, R.id.vp_room_detail, "field 'vpDetail'", ViewPagerSlide.class);
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
        target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        ibtnRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RoomDetailNewActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCtrl = null;
        target.rlDevice = null;
        target.rlScene = null;
        target.tvCtrl = null;
        target.vCtrl = null;
        target.tvDvc = null;
        target.vDvc = null;
        target.tvScn = null;
        target.vScn = null;
        target.vpDetail = null;
        target.ibtnLeft = null;
        target.tvTitle = null;
        target.ibtnRight = null;
        target.rlMainProgress = null;

        // Removing each listener drops the anonymous listener's hold on the activity before the
        // view reference is cleared.
        rlCtrlClickView.setOnClickListener(null);
        rlCtrlClickView = null;
        rlDeviceClickView.setOnClickListener(null);
        rlDeviceClickView = null;
        rlSceneClickView.setOnClickListener(null);
        rlSceneClickView = null;
        ibtnLeftClickView.setOnClickListener(null);
        ibtnLeftClickView = null;
        ibtnRightClickView.setOnClickListener(null);
        ibtnRightClickView = null;
    }
}
