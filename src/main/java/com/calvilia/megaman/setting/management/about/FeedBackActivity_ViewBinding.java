/*
 * Wires FeedBackActivity's six bound fields and its onViewClicked handler to the layout. The
 * constructors work like the about screen's binding: they search under the decor view, cast the
 * required views into fields, and attach debounced listeners to the back and send buttons that
 * forward to onViewClicked. unbind is single-use: it nulls the fields, detaches both listeners,
 * and throws IllegalStateException if called again.
 */
package com.calvilia.megaman.setting.management.about;

import android.view.View;
import android.widget.Button;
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

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept so that unbind can detach the two listeners.
     */
    private View view7f0b026a;
    private View view7f0b0207;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view7f0b026a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        // rlMainProgress is bound so that initView can hide it; if the id were missing, binding
        // would fail here rather than later.
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
        // btn_feedback is both a field and a click source, so it is found with findRequiredView
        // and then cast.
        view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'onViewClicked'");
        target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", Button.class);
        view7f0b0207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ibtnLeft = null;
        target.tvTitle = null;
        target.ibtnRight = null;
        target.rlMainProgress = null;
        target.etFeedback = null;
        target.btnFeedback = null;

        // Both listeners are detached after the fields are nulled; running unbind a second time is
        // blocked by the guard above.
        view7f0b026a.setOnClickListener(null);
        view7f0b026a = null;
        view7f0b0207.setOnClickListener(null);
        view7f0b0207 = null;
    }
}
