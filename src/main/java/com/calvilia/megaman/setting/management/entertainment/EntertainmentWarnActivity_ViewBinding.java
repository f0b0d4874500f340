/*
 * Binds the stop TextView of EntertainmentWarnActivity into its tvStop field and routes its clicks
 * to the activity's onClick, undoing both on unbind.
 */
package com.calvilia.megaman.setting.management.entertainment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class EntertainmentWarnActivity_ViewBinding implements Unbinder {
    private EntertainmentWarnActivity target;

    private View tvStopView;

    @UiThread
    public EntertainmentWarnActivity_ViewBinding(EntertainmentWarnActivity target) {
        // With only the activity given, views are searched from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EntertainmentWarnActivity_ViewBinding(final EntertainmentWarnActivity target,
                                                 View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onClick'");
        target.tvStop = Utils.castView(view, R.id.tv_stop, "field 'tvStop'", TextView.class);
        // The raw view is kept so unbind can detach the listener after tvStop has been nulled.
        tvStopView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EntertainmentWarnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStop = null;

        // Removing the listener stops clicks from reaching an activity whose bindings are gone.
        tvStopView.setOnClickListener(null);
        tvStopView = null;
    }
}
