/*
 * Connects AboutActivity's annotated fields and its onClick handler to the views in its layout.
 * The one-argument constructor searches under the window's decor view. The two-argument
 * constructor finds each required view by id and casts it into the matching field. For the four
 * clickable views, it stores the view and attaches a debounced listener that forwards to
 * AboutActivity.onClick. unbind undoes this exactly once: it nulls the target's fields, detaches
 * the four listeners, and throws if called a second time.
 */
package com.calvilia.megaman.setting.management.about;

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

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where null also marks bindings as already released.
     */
    private AboutActivity target;

    /**
     * Each of these four fields holds one clickable view, kept so that unbind can detach its
     * listener.
     */
    private View view7f0b026a;
    private View view7f0b0305;
    private View view7f0b02f0;
    private View view7f0b0255;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searching the decor view covers the whole window, so setContentView must already have
        // run, as it does in onCreate; otherwise the required-view lookups fail.
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description text if the id is absent from the layout;
        // the text names both the field and the method the view serves.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view7f0b026a = view;
        // The debounced wrapper passes the clicked view through, so the switch on getId in onClick
        // picks the matching case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvSoftversion = Utils.findRequiredViewAsType(source, R.id.tv_softversion, "field 'tvSoftversion'", TextView.class);
        target.tvCoorVersion = Utils.findRequiredViewAsType(source, R.id.tv_coor_version, "field 'tvCoorVersion'", TextView.class);
        target.listAbout = Utils.findRequiredViewAsType(source, R.id.list_about, "field 'listAbout'", ListView.class);
        view = Utils.findRequiredView(source, R.id.rl_log, "field 'rlLog' and method 'onClick'");
        target.rlLog = Utils.castView(view, R.id.rl_log, "field 'rlLog'", RelativeLayout.class);
        view7f0b0305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_terms and tv_privacy have no field, only a listener, so they are looked up and never
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onClick'");
        view7f0b0255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
        view7f0b02f0 = view;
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
        AboutActivity target = this.target;
        // This guard makes unbind single-use: a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ibtnLeft = null;
        target.tvTitle = null;
        target.ibtnRight = null;
        target.tvVersion = null;
        target.tvId = null;
        target.tvSoftversion = null;
        target.tvCoorVersion = null;
        target.listAbout = null;
        target.rlLog = null;

        // Removing the listeners after the fields are nulled means the views no longer hold a path
        // back to the activity.
        view7f0b026a.setOnClickListener(null);
        view7f0b026a = null;
        view7f0b0305.setOnClickListener(null);
        view7f0b0305 = null;
        view7f0b0255.setOnClickListener(null);
        view7f0b0255 = null;
        view7f0b02f0.setOnClickListener(null);
        view7f0b02f0 = null;
    }
}
