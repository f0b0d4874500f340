/*
 * Connects the activity's annotated fields to the views in its layout and routes every clickable
 * view's click to onViewClicked, which tells them apart by id. Each clickable view is kept in a
 * field so that unbind can remove its listener. unbind later clears both the activity's fields and
 * those listeners, and it can run only once.
 */
package com.calvilia.megaman.security.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class SecurityConditionMapRangeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private SecurityConditionMapRangeDetailActivity target;

    /**
     * Each of these holds one clickable view so unbind can detach its listener. ibtn_left and
     * rl_custom have no field in the activity and are reachable only through these.
     */
    private View view2131296770;
    private View view2131298064;
    private View view2131298011;
    private View view2131297947;
    private View view2131297340;
    private View view2131297337;
    private View view2131297338;
    private View view2131297436;

    @UiThread
    public SecurityConditionMapRangeDetailActivity_ViewBinding(SecurityConditionMapRangeDetailActivity target) {
        // The window's decor view is used as the search root, so this constructor works only after
        // the activity has called setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityConditionMapRangeDetailActivity_ViewBinding(final SecurityConditionMapRangeDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        // findRequiredView throws if the id is missing from the layout. The message text names the
        // field and method so a layout mismatch points straight at this binding.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131298064 = view;
        // DebouncingOnClickListener drops clicks that follow another click too quickly. This keeps
        // a double tap from running onViewClicked twice, for example opening two custom dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_50, "field 'rb50' and method 'onViewClicked'");
        target.rb50 = Utils.castView(view, R.id.rb_50, "field 'rb50'", RadioButton.class);
        view2131297340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_100, "field 'rb100' and method 'onViewClicked'");
        target.rb100 = Utils.castView(view, R.id.rb_100, "field 'rb100'", RadioButton.class);
        view2131297337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_200, "field 'rb200' and method 'onViewClicked'");
        target.rb200 = Utils.castView(view, R.id.rb_200, "field 'rb200'", RadioButton.class);
        view2131297338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tvCustom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_meter, "field 'tvMeter' and method 'onViewClicked'");
        target.tvMeter = Utils.castView(view, R.id.tv_meter, "field 'tvMeter'", TextView.class);
        view2131298011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_foot, "field 'tvFoot' and method 'onViewClicked'");
        target.tvFoot = Utils.castView(view, R.id.tv_foot, "field 'tvFoot'", TextView.class);
        view2131297947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a listener is attached here, since the activity has no field for the back button or
        // the custom row.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        view2131296770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_custom, "method 'onViewClicked'");
        view2131297436 = view;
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
        SecurityConditionMapRangeDetailActivity target = this.target;
        // A second unbind call throws because target is already null, so each binding must be
        // unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields prevents later use of detached views. Any code that
        // touches them after unbind will meet null.
        target.tvTitle = null;
        target.ibtnRight = null;
        target.tvRight = null;
        target.rlMainProgress = null;
        target.rb50 = null;
        target.rb100 = null;
        target.rb200 = null;
        target.tvCustom = null;
        target.tvMeter = null;
        target.tvFoot = null;

        // Removing the listeners breaks the path from the views back to the activity, so no click
        // can reach onViewClicked after unbind.
        view2131298064.setOnClickListener(null);
        view2131298064 = null;
        view2131297340.setOnClickListener(null);
        view2131297340 = null;
        view2131297337.setOnClickListener(null);
        view2131297337 = null;
        view2131297338.setOnClickListener(null);
        view2131297338 = null;
        view2131298011.setOnClickListener(null);
        view2131298011 = null;
        view2131297947.setOnClickListener(null);
        view2131297947 = null;
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
        view2131297436.setOnClickListener(null);
        view2131297436 = null;
    }
}
