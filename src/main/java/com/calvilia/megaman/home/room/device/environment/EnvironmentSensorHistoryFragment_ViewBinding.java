/*
 * Binds EnvironmentSensorHistoryFragment's view fields to views in its inflated layout and routes
 * clicks on the two date arrows and the clear button to the fragment's onClick. The three
 * clickable views are also kept here, so unbind can remove their listeners after nulling the
 * fragment's fields. A second unbind call throws.
 */
package com.calvilia.megaman.home.room.device.environment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class EnvironmentSensorHistoryFragment_ViewBinding implements Unbinder {
    private EnvironmentSensorHistoryFragment target;

    private View viewImgDateDown;
    private View viewImgDateAdd;
    private View viewTvSmokeClear;

    /**
     * The source is the view the fragment inflates in onCreateView, so the fragment's fields are
     * valid only between that call and unbind.
     */
    @UiThread
    public EnvironmentSensorHistoryFragment_ViewBinding(final EnvironmentSensorHistoryFragment target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the given field description if the id is missing or the view has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.img_date_down, "field 'imgDateDown' and method 'onClick'");
        target.imgDateDown = Utils.castView(view, R.id.img_date_down, "field 'imgDateDown'", ImageView.class);
        viewImgDateDown = view;
        // Each debounced listener forwards the clicked view, and onClick switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_date_add, "field 'imgDateAdd' and method 'onClick'");
        target.imgDateAdd = Utils.castView(view, R.id.img_date_add, "field 'imgDateAdd'", ImageView.class);
        viewImgDateAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smoke_clear, "field 'tvSmokeClear' and method 'onClick'");
        target.tvSmokeClear = Utils.castView(view, R.id.tv_smoke_clear, "field 'tvSmokeClear'", TextView.class);
        viewTvSmokeClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvSmokeHistory = Utils.findRequiredViewAsType(source, R.id.lv_smoke_history, "field 'lvSmokeHistory'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnvironmentSensorHistoryFragment target = this.target;
        // A null target marks the binding as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgDateDown = null;
        target.tvDate = null;
        target.imgDateAdd = null;
        target.tvSmokeClear = null;
        target.lvSmokeHistory = null;

        // Detaching each listener drops its captured reference to the fragment.
        viewImgDateDown.setOnClickListener(null);
        viewImgDateDown = null;
        viewImgDateAdd.setOnClickListener(null);
        viewImgDateAdd = null;
        viewTvSmokeClear.setOnClickListener(null);
        viewTvSmokeClear = null;
    }
}
