/*
 * Connects the action-select screen's views to the activity's fields and sends clicks on back,
 * Done and both radio buttons to onViewClicked. ButterKnife.bind looks up this class by the
 * activity's name plus _ViewBinding. unbind clears every field and listener set here and may run
 * only once.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.VerticalSeekBarWindowCover;

public class SecurityActionSelectActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null there signals the bindings were already released.
     */
    private SecurityActionSelectActivity target;
    /**
     * The four clickable views are kept only so unbind can detach their listeners.
     */
    private View tvRightView;
    private View rbCloseView;
    private View rbOpenView;
    private View ibtnLeftView;

    @UiThread
    public SecurityActionSelectActivity_ViewBinding(SecurityActionSelectActivity target) {
        // The decor view is the root searched for every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityActionSelectActivity_ViewBinding(final SecurityActionSelectActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a TextView and throws with the quoted description if not.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        // Both radio buttons go through onViewClicked rather than a checked-change listener, so
        // the activity reacts to taps on them.
        view = Utils.findRequiredView(source, R.id.rb_close, "field 'rbClose' and method 'onViewClicked'");
        target.rbClose = Utils.castView(view, R.id.rb_close, "field 'rbClose'", RadioButton.class);
        rbCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_open, "field 'rbOpen' and method 'onViewClicked'");
        target.rbOpen = Utils.castView(view, R.id.rb_open, "field 'rbOpen'", RadioButton.class);
        rbOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The seek bar, its panel and the percent label are fields only; seek bar events reach the
        // activity through the listener it sets in initView.
        target.windowcoverSeekbar = Utils.findRequiredViewAsType(source, R.id.windowcover_seekbar, "field 'windowcoverSeekbar'",  VerticalSeekBarWindowCover.class);
        target.llWindowcover = Utils.findRequiredViewAsType(source, R.id.ll_windowcover, "field 'llWindowcover'", LinearLayout.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        // The back button is click-only, with no matching field.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        ibtnLeftView = view;
        // Debounced like the others, so quick repeated taps are dropped until the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityActionSelectActivity target = this.target;
        // Calling unbind twice throws instead of touching already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.ibtnRight = null;
        target.tvRight = null;
        target.rlMainProgress = null;
        target.rbClose = null;
        target.rbOpen = null;
        target.windowcoverSeekbar=null;
        target.llWindowcover=null;
        target.tvPercent=null;
        // Listeners are removed before the references are dropped so the views stop pointing back
        // at the activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        rbCloseView.setOnClickListener(null);
        rbCloseView = null;
        rbOpenView.setOnClickListener(null);
        rbOpenView = null;
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
    }
}
