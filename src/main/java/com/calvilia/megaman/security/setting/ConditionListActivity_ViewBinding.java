/*
 * Connects the views in `ConditionListActivity`'s layout to its annotated fields and routes clicks
 * on the left button, the right button and the three status tabs to `onViewClicked`. The
 * constructor finds each view by id, casts it to the field's type and keeps references to the
 * clickable views. `unbind` later nulls the activity's fields and removes those click listeners,
 * so it must be called at most once and only after construction.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.PtrClassicRefreshLayout;

public class ConditionListActivity_ViewBinding implements Unbinder {
    /**
     * Held only so `unbind` can clear the activity's fields; set to null there to mark the
     * bindings as cleared.
     */
    private ConditionListActivity target;

    /**
     * Clickable views kept so `unbind` can detach their listeners, even though the activity may
     * already have nulled or replaced its own fields.
     */
    private View ibtnRightView;
    private View tvAwayStatusView;
    private View tvHomeStatusView;
    private View tvAwayHomeStatusView;
    /**
     * The left button has no field in the activity, only a click route, so this reference is the
     * only handle to it.
     */
    private View ibtnLeftView;

    @UiThread
    public ConditionListActivity_ViewBinding(ConditionListActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConditionListActivity_ViewBinding(final ConditionListActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` throws if the id is missing from `source` or the view is of
        // another type. The quoted text names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onViewClicked'");
        target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        ibtnRightView = view;
        // `DebouncingOnClickListener` drops rapid repeat clicks, so a double tap on add does not
        // open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_away_status, "field 'tvAwayStatus' and method 'onViewClicked'");
        target.tvAwayStatus = Utils.castView(view, R.id.tv_away_status, "field 'tvAwayStatus'", TextView.class);
        tvAwayStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_status, "field 'tvHomeStatus' and method 'onViewClicked'");
        target.tvHomeStatus = Utils.castView(view, R.id.tv_home_status, "field 'tvHomeStatus'", TextView.class);
        tvHomeStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_awayandhome_status, "field 'tvAwayHomeStatus' and method 'onViewClicked'");
        target.tvAwayHomeStatus = Utils.castView(view, R.id.tv_awayandhome_status, "field 'tvAwayHomeStatus'", TextView.class);
        tvAwayHomeStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listSecurityCondition = Utils.findRequiredViewAsType(source, R.id.list_security_condition, "field 'listSecurityCondition'", ListView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", PtrClassicRefreshLayout.class);
        // Looked up only to attach the click handler that sends `ibtn_left` to `onViewClicked`.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        ibtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ConditionListActivity target = this.target;
        // Nulling `target` first makes a second `unbind` call fail here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ibtnRight = null;
        target.rlMainProgress = null;
        target.tvAwayStatus = null;
        target.tvHomeStatus = null;
        target.tvAwayHomeStatus = null;
        target.listSecurityCondition = null;
        target.srf = null;

        // Removing listeners stops a late click from calling `onViewClicked` on an activity whose
        // fields are now null.
        ibtnRightView.setOnClickListener(null);
        ibtnRightView = null;
        tvAwayStatusView.setOnClickListener(null);
        tvAwayStatusView = null;
        tvHomeStatusView.setOnClickListener(null);
        tvHomeStatusView = null;
        tvAwayHomeStatusView.setOnClickListener(null);
        tvAwayHomeStatusView = null;
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
    }
}
