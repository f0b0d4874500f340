/*
 * Connects the @BindView fields and the onViewClicked handler of DeviceTypeInNetControllerActivity
 * to views in its inflated layout, and can undo both. The constructor looks up each required view
 * by id and casts it. It then attaches a debouncing click listener to ibtn_left, rl_device_type
 * and rl_brands, each forwarding to the same onViewClicked. unbind clears the target's fields and
 * detaches those listeners; the three view references are kept so that unbind can reach them.
 */
package com.calvilia.megaman.setting.management.device.search;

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

public class DeviceTypeInNetControllerActivity_ViewBinding implements Unbinder {
    private DeviceTypeInNetControllerActivity target;

    private View ibtnLeftView;
    private View rlDeviceTypeView;
    private View rlBrandsView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found.
     */
    @UiThread
    public DeviceTypeInNetControllerActivity_ViewBinding(DeviceTypeInNetControllerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceTypeInNetControllerActivity_ViewBinding(final DeviceTypeInNetControllerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view
        // has another type; the quoted text names the field in that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
        target.vLineDevice = Utils.findRequiredView(source, R.id.v_line_device, "field 'vLineDevice'");
        target.tvBrands = Utils.findRequiredViewAsType(source, R.id.tv_brands, "field 'tvBrands'", TextView.class);
        target.vLineBrands = Utils.findRequiredView(source, R.id.v_line_brands, "field 'vLineBrands'");
        target.vpDeviceDetail = Utils.findRequiredViewAsType(source, R.id.vp_device_detail, "field 'vpDeviceDetail'", ViewPagerSlide.class);
        View view;
        // DebouncingOnClickListener ignores further taps until the main thread runs its posted
        // re-enable, so a rapid double tap reaches onViewClicked once.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        ibtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_type, "method 'onViewClicked'");
        rlDeviceTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_brands, "method 'onViewClicked'");
        rlBrandsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceTypeInNetControllerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ibtnRight = null;
        target.rlMainProgress = null;
        target.tvDeviceType = null;
        target.vLineDevice = null;
        target.tvBrands = null;
        target.vLineBrands = null;
        target.vpDeviceDetail = null;

        // Detaching the listeners stops them from holding the activity through the captured
        // target.
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        rlDeviceTypeView.setOnClickListener(null);
        rlDeviceTypeView = null;
        rlBrandsView.setOnClickListener(null);
        rlBrandsView = null;
    }
}
