/*
 * Connects LampControlSceneActivity's annotated fields to views in its layout and sends clicks on
 * the three tabs and the back button to its onClick. The constructor looks up every view by id,
 * stores it in the activity's fields, and keeps the four clickable views. unbind must be called at
 * most once: it clears the fields and removes the click listeners from those views.
 */
package com.calvilia.megaman.home.room.scene;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.DiscoProgressControlView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.ViewPagerSlideEmpty;

public class LampControlSceneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private LampControlSceneActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View tvColorView;
    private View tvColorTempView;
    private View tvDiscoView;
    private View btnBackView;

    @UiThread
    public LampControlSceneActivity_ViewBinding(LampControlSceneActivity target) {
        // Binds against the window's decor view, so the content view must already be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LampControlSceneActivity_ViewBinding(final LampControlSceneActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent from the layout or the view is not of the
        // expected class; the description string names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_lamp, "field 'tvName'", TextView.class);
        target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
        target.sbLevel = Utils.findRequiredViewAsType(source, R.id.sb_lamp, "field 'sbLevel'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
        target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
        tvColorView = view;
        // The debouncing listener ignores further clicks that arrive before the current one has
        // been handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llCtrl = Utils.findRequiredViewAsType(source, R.id.ll_ctrl, "field 'llCtrl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_color_temp, "field 'tvColorTemp' and method 'onClick'");
        target.tvColorTemp = Utils.castView(view, R.id.tv_color_temp, "field 'tvColorTemp'", TextView.class);
        tvColorTempView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disco, "field 'tvDisco' and method 'onClick'");
        target.tvDisco = Utils.castView(view, R.id.tv_disco, "field 'tvDisco'", TextView.class);
        tvDiscoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.cpColor = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'cpColor'", ColorPickerView.class);
        target.cpTemp = Utils.findRequiredViewAsType(source, R.id.temp_picker, "field 'cpTemp'", ColorPickerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_v4, "field 'tvTitle'", TextView.class);
        // Bound as a plain View with no cast, so the tv_done view can be of any class.
        target.iBtnRight = Utils.findRequiredView(source, R.id.tv_done, "field 'iBtnRight'");
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'iBtnLeft' and method 'onClick'");
        target.iBtnLeft = Utils.castView(view, R.id.btn_back, "field 'iBtnLeft'", ImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvBright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'tvBright'", TextView.class);
        target.discoPicker = Utils.findRequiredViewAsType(source, R.id.disco_picker, "field 'discoPicker'", DiscoProgressControlView.class);
        target.cbDisco = Utils.findRequiredViewAsType(source, R.id.cb_disco, "field 'cbDisco'", SwitchButton.class);
        target.vDisco = Utils.findRequiredView(source, R.id.v_disco, "field 'vDisco'");
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPagerSlideEmpty.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LampControlSceneActivity target = this.target;
        // A second call throws IllegalStateException instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.cbPower = null;
        target.sbLevel = null;
        target.tvColor = null;
        target.llCtrl = null;
        target.tvColorTemp = null;
        target.tvDisco = null;
        target.cpColor = null;
        target.cpTemp = null;
        target.tvTitle = null;
        target.iBtnRight = null;
        target.iBtnLeft = null;
        target.tvBright = null;
        target.discoPicker = null;
        target.cbDisco = null;
        target.vDisco = null;
        target.pager = null;

        // Removing the listeners releases the views' references to this binding and, through it,
        // to the activity.
        tvColorView.setOnClickListener(null);
        tvColorView = null;
        tvColorTempView.setOnClickListener(null);
        tvColorTempView = null;
        tvDiscoView.setOnClickListener(null);
        tvDiscoView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
