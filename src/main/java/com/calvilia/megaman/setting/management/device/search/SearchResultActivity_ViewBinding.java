/*
 * Binds a SearchResultActivity's views to its fields and sends clicks on the left image button,
 * the right text view and the research button to the activity's single onClick(View), which must
 * tell them apart by view ID. The constructor looks up every view under a root view and fails at
 * once if one is missing or of the wrong type. unbind clears those fields and detaches the three
 * listeners, and it may run only once per binding.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private SearchResultActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are already cleared.
     */
    private View viewIbtnLeft;
    private View viewTvRight;
    private View viewBtnResearch;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // The window's decor view is the search root, so every ID below must exist somewhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the ID is absent or the view is not the given class,
        // and the quoted text names the field in that error.
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        // Each clickable view is fetched once, cast into its field, kept for unbind and given a
        // DebouncingOnClickListener, which drops a click that comes too soon after an earlier one.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        viewIbtnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tvTimeout'", TextView.class);
        // The lv_device ID is cast to RecyclerView, so the layout's view with that ID must be a
        // RecyclerView or binding throws.
        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'rvDevice'", RecyclerView.class);
        target.rlLoadding = Utils.findRequiredViewAsType(source, R.id.rl_loadding, "field 'rlLoadding'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_research, "field 'btnResearch' and method 'onClick'");
        target.btnResearch = Utils.castView(view, R.id.btn_research, "field 'btnResearch'", Button.class);
        viewBtnResearch = view;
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
        // The target is copied and the field nulled before clearing, so a repeat call reaches the
        // exception and not the views.
        SearchResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ibtnRight = null;
        target.rlMainProgress = null;
        target.rlSearch = null;
        target.ibtnLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvTimeout = null;
        target.rvDevice = null;
        target.rlLoadding = null;
        target.btnResearch = null;

        // Each anonymous listener holds the activity, so removing it stops the views from keeping
        // the activity reachable.
        viewIbtnLeft.setOnClickListener(null);
        viewIbtnLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewBtnResearch.setOnClickListener(null);
        viewBtnResearch = null;
    }
}
