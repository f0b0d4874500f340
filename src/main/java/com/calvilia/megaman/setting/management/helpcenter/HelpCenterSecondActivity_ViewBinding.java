/*
 * Connects the activity's annotated view fields to views found by id in its layout, attaches the
 * back button's click handler, and reverses both in unbind. The one-argument constructor searches
 * the window's decor view, so it must run after setContentView has inflated the layout. Each
 * required lookup fails immediately if its id is absent or the view has the wrong type, and the
 * quoted field name is used in that failure message. unbind nulls every field, detaches the
 * listener, and can run only once per binding.
 */
package com.calvilia.megaman.setting.management.helpcenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class HelpCenterSecondActivity_ViewBinding implements Unbinder {

    private HelpCenterSecondActivity target;
    /**
     * Kept only so that unbind can remove the click listener from the same view it was set on.
     */
    private View ibtnLeftView;

    @UiThread
    public HelpCenterSecondActivity_ViewBinding(HelpCenterSecondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpCenterSecondActivity_ViewBinding(final HelpCenterSecondActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftView = view;
        // The debouncing listener suppresses rapid repeated taps, so a quick double tap reaches
        // onViewClicked once rather than finishing the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        target.listHelpcenter = Utils.findRequiredViewAsType(source, R.id.list_helpcenter, "field 'listHelpcenter'", ListView.class);
        target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
        target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpCenterSecondActivity target = this.target;
        // target is cleared first, so a second unbind on the same binding throws instead of
        // silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.tvTitle = null;
        target.ibtnRight = null;
        target.listHelpcenter = null;
        target.mainProgress = null;
        target.mainProgressText = null;
        target.rlMainProgress = null;

        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
    }
}
