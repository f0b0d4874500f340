/*
 * Binds NotificationsActivity's annotated fields and its onClick handler to views found under a
 * source view, and undoes this in unbind. The constructor looks up each required view by id and
 * assigns it to the target. For the sort-by row, the filter button and the back button, it
 * installs a DebouncingOnClickListener that forwards to target.onClick. Those three views are kept
 * in fields so that unbind can clear their listeners. unbind nulls the target first, so a second
 * call throws.
 */
package com.calvilia.megaman.v4.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class NotificationsActivity_ViewBinding implements Unbinder {
    private NotificationsActivity target;

    private View view7f09038b;
    private View view7f0900a7;
    private View view7f09009b;

    @UiThread
    public NotificationsActivity_ViewBinding(NotificationsActivity target) {
        // Uses the activity's window decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
        target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
        View view;
        // One lookup serves both as the vSortBy field and as the view whose clicks are sent to
        // onClick.
        view = Utils.findRequiredView(source, R.id.ll_sort_by, "field 'vSortBy' and method 'onClick'");
        target.vSortBy = view;
        view7f09038b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSortBy = Utils.findRequiredViewAsType(source, R.id.tv_sort_by, "field 'tvSortBy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClick'");
        // castView checks that the found view is an ImageButton before it is assigned.
        target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", ImageButton.class);
        view7f0900a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rv_notification, "field 'rvNotification'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        // The back button has no field of its own; it is kept only so that its listener can be
        // cleared.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f09009b = view;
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
        NotificationsActivity target = this.target;
        // Binding a second time is refused with an IllegalStateException, as the target is set to
        // null below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvDone = null;
        target.vSortBy = null;
        target.tvSortBy = null;
        target.btnFilter = null;
        target.rvNotification = null;
        target.refreshLayout = null;

        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
        view7f09009b.setOnClickListener(null);
        view7f09009b = null;
    }
}
