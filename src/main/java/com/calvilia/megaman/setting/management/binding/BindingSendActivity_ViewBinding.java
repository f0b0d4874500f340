/*
 * Binds the views of a BindingSendActivity layout into the activity's fields and sends clicks from
 * four of them to the activity's single onClick method. The constructor does every lookup at once
 * against a root view, so the layout must already exist when it runs. unbind reverses that work by
 * nulling each field and detaching the four click listeners. The target reference also records
 * whether the bindings are still live, so unbind may run only once per instance.
 */
package com.calvilia.megaman.setting.management.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.ViewPagerSlide;

public class BindingSendActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings have already
     * been released.
     */
    private BindingSendActivity target;

    /**
     * Views that received click listeners are kept here so unbind can remove those listeners after
     * the activity fields are nulled.
     */
    private View tvColorView;
    private View tvColorTempView;
    private View iBtnLeftView;
    private View tvRightView;

    @UiThread
    public BindingSendActivity_ViewBinding(BindingSendActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this constructor runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindingSendActivity_ViewBinding(final BindingSendActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is not in the tree or the view has a different
        // type; the quoted text only names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvName'", TextView.class);
        target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", SwitchButton.class);
        target.sbLevel = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbLevel'", SeekBar.class);
        // A view that is both a field and a click source is found once and then cast, so the same
        // instance gets the listener and is remembered for unbind.
        view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
        target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
        tvColorView = view;
        // The debouncing listener drops a repeat click that arrives before the earlier click's
        // handling has finished; all four listeners call the same onClick, which must tell the
        // views apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_color_temp, "field 'tvColorTemp' and method 'onClick'");
        target.tvColorTemp = Utils.castView(view, R.id.tv_color_temp, "field 'tvColorTemp'", TextView.class);
        tvColorTempView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cpColor = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'cpColor'", ColorPickerView.class);
        target.cpTemp = Utils.findRequiredViewAsType(source, R.id.temp_picker, "field 'cpTemp'", ColorPickerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iBtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'iBtnRight'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'iBtnLeft' and method 'onClick'");
        target.iBtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'iBtnLeft'", ImageButton.class);
        iBtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
        target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPagerSlide.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingSendActivity target = this.target;
        // The target is read and then cleared first, so a second unbind fails with an exception
        // instead of touching views that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field lets the activity drop its references to the view hierarchy.
        target.tvName = null;
        target.cbPower = null;
        target.sbLevel = null;
        target.tvColor = null;
        target.tvColorTemp = null;
        target.cpColor = null;
        target.cpTemp = null;
        target.tvTitle = null;
        target.iBtnRight = null;
        target.iBtnLeft = null;
        target.mainProgress = null;
        target.mainProgressText = null;
        target.rlMainProgress = null;
        target.tvRoomName = null;
        target.tvRight = null;
        target.pager = null;

        // Listeners are removed because each anonymous listener holds the activity as its target;
        // the stored views are then released as well.
        tvColorView.setOnClickListener(null);
        tvColorView = null;
        tvColorTempView.setOnClickListener(null);
        tvColorTempView = null;
        iBtnLeftView.setOnClickListener(null);
        iBtnLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
