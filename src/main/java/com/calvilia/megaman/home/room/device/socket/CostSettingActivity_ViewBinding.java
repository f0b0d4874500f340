/*
 * Binds the cost setting activity's views and click handlers from a root view and removes them
 * again on unbind. Seven views are stored in the activity's fields, and four clickable views route
 * their clicks to onViewClicked. Those four are also kept here so unbind can remove their
 * listeners after nulling the activity's fields. Every lookup is required, so a missing id fails
 * the constructor.
 */
package com.calvilia.megaman.home.room.device.socket;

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

public class CostSettingActivity_ViewBinding implements Unbinder {
    private CostSettingActivity target;

    private View tvRightView;
    private View tvKwhView;
    private View ibtnLeftView;
    private View imgArrowView;

    @UiThread
    public CostSettingActivity_ViewBinding(CostSettingActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CostSettingActivity_ViewBinding(final CostSettingActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'",
                ImageButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another,
        // which keeps a quick double tap on Done from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'",
                RelativeLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.etCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'etCost'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_kwh, "field 'tvKwh' and method 'onViewClicked'");
        target.tvKwh = Utils.castView(view, R.id.tv_kwh, "field 'tvKwh'", TextView.class);
        tvKwhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // ibtn_left and img_arrow are looked up only for their clicks; the activity has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        ibtnLeftView = view;
        ibtnLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_arrow, "method 'onViewClicked'");
        imgArrowView = view;
        imgArrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CostSettingActivity target = this.target;
        // A second unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ibtnRight = null;
        target.tvRight = null;
        target.rlMainProgress = null;
        target.tvCity = null;
        target.etCost = null;
        target.tvKwh = null;

        // Listeners are removed through the saved views, since the activity fields above were just
        // nulled and ibtn_left and img_arrow never had one.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvKwhView.setOnClickListener(null);
        tvKwhView = null;
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        imgArrowView.setOnClickListener(null);
        imgArrowView = null;
    }
}
