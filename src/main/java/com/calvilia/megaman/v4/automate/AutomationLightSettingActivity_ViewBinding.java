/*
 * Looks up the views of AutomationLightSettingActivity by id, stores them in its fields, and sends
 * clicks on ten of them to its onViewClicked, which has to tell them apart by view id. Each
 * clickable view is kept in its own field so that unbind can remove its listener again. unbind
 * clears the target, every field it set and every listener, and throws if it is called a second
 * time. The constructors must run after the activity has its content view, because a missing id or
 * a wrong view type throws.
 */
package com.calvilia.megaman.v4.automate;

import android.view.View;
import android.widget.CheckBox;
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
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.ScrollableSeekBar;

public class AutomationLightSettingActivity_ViewBinding implements Unbinder {
    private AutomationLightSettingActivity target;

    /**
     * Click-bound views, held only for unbind. btn_back and rl_after_min have no field in the
     * activity, so these fields are their only references here.
     */
    private View viewTvDone;
    private View viewRbOn;
    private View viewRbOff;
    private View viewCbFlash;
    private View viewRlDuration;
    private View viewTvColor;
    private View viewTvColorTemp;
    private View viewRlAfterMin;
    private View viewBtnBack;
    private View viewSbTurnOn;

    @UiThread
    public AutomationLightSettingActivity_ViewBinding(AutomationLightSettingActivity target) {
        // Searches the window's decor view, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutomationLightSettingActivity_ViewBinding(final AutomationLightSettingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field or method when
        // the id is missing from the layout; the typed forms also throw when the view has a
        // different class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
        // Ids and field names differ here and further down (tv_done to tvRight, tv_device to
        // tvName, rl_flash and cb_flash to rlSplash and cbSplash). Renaming a field means changing
        // both the assignment and its quoted text in this class.
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_done, "field 'tvRight'", TextView.class);
        viewTvDone = view;
        // The debouncing listener drops a click that arrives right after another one, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLightBright = Utils.findRequiredViewAsType(source, R.id.tv_light_bright, "field 'tvLightBright'", TextView.class);
        target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", ScrollableSeekBar.class);
        target.llBright = Utils.findRequiredViewAsType(source, R.id.ll_bright, "field 'llBright'", LinearLayout.class);
        target.cbLightControl = Utils.findRequiredViewAsType(source, R.id.cb_light_control, "field 'cbLightControl'", CheckBox.class);
        target.rlColor = Utils.findRequiredViewAsType(source, R.id.rl_color, "field 'rlColor'", RelativeLayout.class);
        // rb_on and rb_off report to the same method as tv_done, so onViewClicked gets the
        // RadioButton view and must check its id.
        view = Utils.findRequiredView(source, R.id.rb_on, "field 'rbOn' and method 'onViewClicked'");
        target.rbOn = Utils.castView(view, R.id.rb_on, "field 'rbOn'", RadioButton.class);
        viewRbOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_off, "field 'rbOff' and method 'onViewClicked'");
        target.rbOff = Utils.castView(view, R.id.rb_off, "field 'rbOff'", RadioButton.class);
        viewRbOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvName'", TextView.class);
        target.textColor = Utils.findRequiredViewAsType(source, R.id.tv_current_color, "field 'textColor'", TextView.class);
        target.tvAfterMin = Utils.findRequiredViewAsType(source, R.id.tv_after_min, "field 'tvAfterMin'", TextView.class);
        // sb_turn_on is bound as a CheckBox, so the view in the layout must be a CheckBox or a
        // subclass of it, or castView throws.
        view = Utils.findRequiredView(source, R.id.sb_turn_on, "field 'sbTurnOn' and method 'onViewClicked'");
        target.sbTurnOn = Utils.castView(view, R.id.sb_turn_on, "field 'sbTurnOn'", CheckBox.class);
        viewSbTurnOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llAfter = Utils.findRequiredViewAsType(source, R.id.ll_after, "field 'llAfter'", LinearLayout.class);
        target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rl_flash, "field 'rlSplash'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cb_flash, "field 'cbSplash' and method 'onViewClicked'");
        target.cbSplash = Utils.castView(view, R.id.cb_flash, "field 'cbSplash'", CheckBox.class);
        viewCbFlash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_duration, "field 'rlDuration' and method 'onViewClicked'");
        target.rlDuration = Utils.castView(view, R.id.rl_duration, "field 'rlDuration'", RelativeLayout.class);
        viewRlDuration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
        target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
        viewTvColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_color_temp, "field 'tvColorTemp' and method 'onViewClicked'");
        target.tvColorTemp = Utils.castView(view, R.id.tv_color_temp, "field 'tvColorTemp'", TextView.class);
        viewTvColorTemp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Color and temperature use two separate ColorPickerView fields; vColor and vTemp are
        // plain views with no listener.
        target.cpColor = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'cpColor'", ColorPickerView.class);
        target.cpTemp = Utils.findRequiredViewAsType(source, R.id.temp_picker, "field 'cpTemp'", ColorPickerView.class);
        target.vColor = Utils.findRequiredView(source, R.id.v_color, "field 'vColor'");
        target.vTemp = Utils.findRequiredView(source, R.id.v_temp, "field 'vTemp'");
        // Back and rl_after_min only get listeners; no activity field refers to them.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_after_min, "method 'onViewClicked'");
        viewRlAfterMin = view;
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
        // Copying target into a local and nulling the field first makes a repeated call throw
        // instead of touching an activity that has already been cleared.
        AutomationLightSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields drops the activity's references to its views, so the activity must
        // not use them after unbind.
        target.tvTitle = null;
        target.tvRight = null;
        target.tvLightBright = null;
        target.sbLight = null;
        target.llBright = null;
        target.cbLightControl = null;
        target.rlColor = null;
        target.rbOn = null;
        target.rbOff = null;
        target.tvName = null;
        target.textColor = null;
        target.tvAfterMin = null;
        target.sbTurnOn = null;
        target.llAfter = null;
        target.rlSplash = null;
        target.cbSplash = null;
        target.rlDuration = null;
        target.tvDuration = null;
        target.tvColor = null;
        target.tvColorTemp = null;
        target.cpColor = null;
        target.cpTemp = null;
        target.vColor = null;
        target.vTemp = null;

        // Each listener removed here was set in the constructor; leaving one in place would keep
        // that view calling into the activity.
        viewTvDone.setOnClickListener(null);
        viewTvDone = null;
        viewRbOn.setOnClickListener(null);
        viewRbOn = null;
        viewRbOff.setOnClickListener(null);
        viewRbOff = null;
        viewSbTurnOn.setOnClickListener(null);
        viewSbTurnOn = null;
        viewCbFlash.setOnClickListener(null);
        viewCbFlash = null;
        viewRlDuration.setOnClickListener(null);
        viewRlDuration = null;
        viewTvColor.setOnClickListener(null);
        viewTvColor = null;
        viewTvColorTemp.setOnClickListener(null);
        viewTvColorTemp = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewRlAfterMin.setOnClickListener(null);
        viewRlAfterMin = null;
    }
}
