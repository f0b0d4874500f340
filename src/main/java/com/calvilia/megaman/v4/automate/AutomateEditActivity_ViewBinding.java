/*
 * Connects AutomateEditActivity's title and task list fields to views found by id and sends clicks
 * on the back and done views to its onClick through debouncing click listeners. unbind undoes this
 * by clearing those fields and listeners, and a second call throws.
 */
package com.calvilia.megaman.v4.automate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class AutomateEditActivity_ViewBinding implements Unbinder {
    private AutomateEditActivity target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View viewBtnBack;
    private View viewTvDone;

    @UiThread
    public AutomateEditActivity_ViewBinding(AutomateEditActivity target) {
        // When only the activity is given, views are looked up from its window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutomateEditActivity_ViewBinding(final AutomateEditActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
        target.rvAutomate = Utils.findRequiredViewAsType(source, R.id.rv_automate, "field 'rvAutomate'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
        viewTvDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is cleared first, so any later call reaches the exception below.
        AutomateEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.rvAutomate = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewTvDone.setOnClickListener(null);
        viewTvDone = null;
    }
}
