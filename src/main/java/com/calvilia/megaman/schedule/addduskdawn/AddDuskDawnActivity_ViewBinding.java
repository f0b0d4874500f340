/*
 * Connects an AddDuskDawnActivity to its layout. The constructor finds each required view by id,
 * casts it to the declared type and stores it in a field of the activity. Clicks on twenty of
 * those views go to the activity's one onViewClicked method through debounced listeners. Each view
 * that gets a listener is also kept in a field of this object, so that unbind can later detach the
 * listener and drop the view. Build the binding on the UI thread once the layout is in place, and
 * call unbind at most once, because a second call throws.
 */
package com.calvilia.megaman.schedule.addduskdawn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.widget.MyListView;
import com.calvilia.megaman.widget.SwitchButton;

/**
 * Callers keep this object as an Unbinder handle and call unbind when the activity's views should
 * no longer be held.
 */
public class AddDuskDawnActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled in. Unbind sets it to null, and that null is also the
     * marker it checks to tell that bindings were already cleared.
     */
    private AddDuskDawnActivity target;

    /**
     * There are twenty of these fields, one for each view that gets a click listener. They exist
     * only so unbind can reach those views again to remove the listeners. Six of the views (left
     * button, two scene rows, info row, two add-device buttons) have no field in the activity, so
     * these fields are the only reference to them.
     */
    private View view7f090710;
    private View view7f09078c;
    private View view7f090786;
    private View view7f090787;
    private View view7f090788;
    private View view7f090789;
    private View view7f09078a;
    private View view7f09078b;
    private View view7f090722;
    private View view7f090673;
    private View view7f090723;
    private View view7f090674;
    private View view7f090245;
    private View view7f090246;
    private View view7f090202;
    private View view7f090505;
    private View view7f090507;
    private View view7f09035c;
    private View view7f090099;
    private View view7f09009a;

    /**
     * Searches the window's decor view, so every id is looked up across the whole window
     * hierarchy. The lookups succeed only after the activity's content layout has been attached to
     * that window.
     */
    @UiThread
    public AddDuskDawnActivity_ViewBinding(AddDuskDawnActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source may be any root view that contains all the required ids. If one id is missing,
     * the constructor stops at that lookup with an exception and the binding is never returned.
     */
    @UiThread
    public AddDuskDawnActivity_ViewBinding(final AddDuskDawnActivity target, View source) {
        this.target = target;

        // Reused scratch holder for the untyped view between lookup and cast. The same instance
        // can then be stored in the activity field and in the matching view7f field used by
        // unbind.
        View view;
        // If the id is absent, or the view is not a TextView, the ButterKnife helper throws
        // IllegalStateException. The quoted description appears in that message so the failing
        // binding can be identified.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
        // Views that take a click are looked up untyped first and cast in a separate step, because
        // the raw view is also needed for the listener and the unbind field. The description names
        // both the field and the method, so a failure message shows which part required the view.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view7f090710 = view;
        // A DebouncingOnClickListener ignores a click that arrives before its posted re-enable has
        // run. A fast double tap therefore reaches onViewClicked only once, even across different
        // debounced views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls this same method with the clicked view, so the activity
                // tells the sources apart by the view's id. The callback uses the final
                // constructor parameter, not the field, so clearing the field does not affect it.
                target.onViewClicked(v);
            }
        });
        target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
        target.mainProgressText = Utils.findRequiredViewAsType(source, R.id.main_progress_text, "field 'mainProgressText'", TextView.class);
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", EditText.class);
        target.sbSunriseRun = Utils.findRequiredViewAsType(source, R.id.sb_sunrise_run, "field 'sbSunriseRun'", SwitchButton.class);
        target.tvSunriseSceneName = Utils.findRequiredViewAsType(source, R.id.tv_sunrise_scene_name, "field 'tvSunriseSceneName'", TextView.class);
        target.tvSunriseSceneType = Utils.findRequiredViewAsType(source, R.id.tv_sunrise_scene_type, "field 'tvSunriseSceneType'", TextView.class);
        target.sbSunsetRun = Utils.findRequiredViewAsType(source, R.id.sb_sunset_run, "field 'sbSunsetRun'", SwitchButton.class);
        target.tvSunsetSceneName = Utils.findRequiredViewAsType(source, R.id.tv_sunset_scene_name, "field 'tvSunsetSceneName'", TextView.class);
        target.tvSunsetSceneType = Utils.findRequiredViewAsType(source, R.id.tv_sunset_scene_type, "field 'tvSunsetSceneType'", TextView.class);
        // The seven week views are looked up in the order 7, 1 through 6. Order does not matter
        // here, since each lookup and listener is independent of the others.
        view = Utils.findRequiredView(source, R.id.tv_week7, "field 'tvWeek7' and method 'onViewClicked'");
        target.tvWeek7 = Utils.castView(view, R.id.tv_week7, "field 'tvWeek7'", TextView.class);
        view7f09078c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week1, "field 'tvWeek1' and method 'onViewClicked'");
        target.tvWeek1 = Utils.castView(view, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
        view7f090786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week2, "field 'tvWeek2' and method 'onViewClicked'");
        target.tvWeek2 = Utils.castView(view, R.id.tv_week2, "field 'tvWeek2'", TextView.class);
        view7f090787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week3, "field 'tvWeek3' and method 'onViewClicked'");
        target.tvWeek3 = Utils.castView(view, R.id.tv_week3, "field 'tvWeek3'", TextView.class);
        view7f090788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week4, "field 'tvWeek4' and method 'onViewClicked'");
        target.tvWeek4 = Utils.castView(view, R.id.tv_week4, "field 'tvWeek4'", TextView.class);
        view7f090789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week5, "field 'tvWeek5' and method 'onViewClicked'");
        target.tvWeek5 = Utils.castView(view, R.id.tv_week5, "field 'tvWeek5'", TextView.class);
        view7f09078a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week6, "field 'tvWeek6' and method 'onViewClicked'");
        target.tvWeek6 = Utils.castView(view, R.id.tv_week6, "field 'tvWeek6'", TextView.class);
        view7f09078b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to the next listener, the views are plain lookups. They only fill activity
        // fields and have no click handling.
        target.imgScene = Utils.findRequiredViewAsType(source, R.id.img_scene, "field 'imgScene'", ImageView.class);
        target.imgSunsetScene = Utils.findRequiredViewAsType(source, R.id.img_sunset_scene, "field 'imgSunsetScene'", ImageView.class);
        // All three guide layouts are required. A layout missing any one of them fails the whole
        // binding, not just that field.
        target.llGuideDds1 = Utils.findRequiredViewAsType(source, R.id.ll_guide_dds1, "field 'llGuideDds1'", LinearLayout.class);
        target.llGuideDds2 = Utils.findRequiredViewAsType(source, R.id.ll_guide_dds2, "field 'llGuideDds2'", LinearLayout.class);
        target.llGuideDds3 = Utils.findRequiredViewAsType(source, R.id.ll_guide_dds3, "field 'llGuideDds3'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_scene_sunrise, "field 'tvSceneSunrise' and method 'onViewClicked'");
        target.tvSceneSunrise = Utils.castView(view, R.id.tv_scene_sunrise, "field 'tvSceneSunrise'", TextView.class);
        view7f090722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_device_sunrise, "field 'tvDeviceSunrise' and method 'onViewClicked'");
        target.tvDeviceSunrise = Utils.castView(view, R.id.tv_device_sunrise, "field 'tvDeviceSunrise'", TextView.class);
        view7f090673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSunriseTri = Utils.findRequiredViewAsType(source, R.id.tv_sunrise_tri, "field 'tvSunriseTri'", TextView.class);
        target.llDeviceListSunrise = Utils.findRequiredViewAsType(source, R.id.ll_device_list_sunrise, "field 'llDeviceListSunrise'", LinearLayout.class);
        target.llSunriseScene = Utils.findRequiredViewAsType(source, R.id.ll_sunrise_scene, "field 'llSunriseScene'", LinearLayout.class);
        target.llSunsetScene = Utils.findRequiredViewAsType(source, R.id.ll_sunset_scene, "field 'llSunsetScene'", LinearLayout.class);
        // The cast needs a MyListView at this id. An ordinary list view declared there would fail
        // the cast and throw.
        target.lvDeviceSunrise = Utils.findRequiredViewAsType(source, R.id.lv_device_sunrise, "field 'lvDeviceSunrise'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.tv_scene_sunset, "field 'tvSceneSunset' and method 'onViewClicked'");
        target.tvSceneSunset = Utils.castView(view, R.id.tv_scene_sunset, "field 'tvSceneSunset'", TextView.class);
        view7f090723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_device_sunset, "field 'tvDeviceSunset' and method 'onViewClicked'");
        target.tvDeviceSunset = Utils.castView(view, R.id.tv_device_sunset, "field 'tvDeviceSunset'", TextView.class);
        view7f090674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSunsetTri = Utils.findRequiredViewAsType(source, R.id.tv_sunset_tri, "field 'tvSunsetTri'", TextView.class);
        target.llDeviceListSunset = Utils.findRequiredViewAsType(source, R.id.ll_device_list_sunset, "field 'llDeviceListSunset'", LinearLayout.class);
        target.lvDeviceSunset = Utils.findRequiredViewAsType(source, R.id.lv_device_sunset, "field 'lvDeviceSunset'", MyListView.class);
        // Both enter images take clicks as well as filling activity fields, so each one is kept in
        // its own view7f field.
        view = Utils.findRequiredView(source, R.id.img_enter, "field 'imgEnter' and method 'onViewClicked'");
        target.imgEnter = Utils.castView(view, R.id.img_enter, "field 'imgEnter'", ImageView.class);
        view7f090245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_enter2, "field 'imgEnter2' and method 'onViewClicked'");
        target.imgEnter2 = Utils.castView(view, R.id.img_enter2, "field 'imgEnter2'", ImageView.class);
        view7f090246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, views are bound only for their click. No activity field receives them, so
        // the stored view7f field is the only handle left for unbind.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        view7f090202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sunrise_scene, "method 'onViewClicked'");
        view7f090505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sunset_scene, "method 'onViewClicked'");
        view7f090507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
        view7f09035c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two add-device buttons come last. Like the views just before them, they exist here
        // only through their listener fields.
        view = Utils.findRequiredView(source, R.id.btn_add_device_sunrise, "method 'onViewClicked'");
        view7f090099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_device_sunset, "method 'onViewClicked'");
        view7f09009a = view;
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
        // The field is read into a local first, so the check and the clearing below act on the
        // same instance.
        AddDuskDawnActivity target = this.target;
        // A second unbind finds the field already null and throws here, before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released. Any later call then hits the guard
        // above, even if a step below throws.
        this.target = null;

        // Sets to null every activity field the constructor filled, so the activity stops holding
        // the views. Activity code that runs after unbind will find these fields null.
        target.tvTitle = null;
        target.ibtnRight = null;
        target.imgInfo = null;
        target.tvRight = null;
        target.mainProgress = null;
        target.mainProgressText = null;
        target.rlMainProgress = null;
        target.etRoom = null;
        target.sbSunriseRun = null;
        target.tvSunriseSceneName = null;
        target.tvSunriseSceneType = null;
        target.sbSunsetRun = null;
        target.tvSunsetSceneName = null;
        target.tvSunsetSceneType = null;
        target.tvWeek7 = null;
        target.tvWeek1 = null;
        target.tvWeek2 = null;
        target.tvWeek3 = null;
        target.tvWeek4 = null;
        target.tvWeek5 = null;
        target.tvWeek6 = null;
        target.imgScene = null;
        target.imgSunsetScene = null;
        target.llGuideDds1 = null;
        target.llGuideDds2 = null;
        target.llGuideDds3 = null;
        target.tvSceneSunrise = null;
        target.tvDeviceSunrise = null;
        target.tvSunriseTri = null;
        target.llDeviceListSunrise = null;
        target.llSunriseScene = null;
        target.llSunsetScene = null;
        target.lvDeviceSunrise = null;
        target.tvSceneSunset = null;
        target.tvDeviceSunset = null;
        target.tvSunsetTri = null;
        target.llDeviceListSunset = null;
        target.lvDeviceSunset = null;
        target.imgEnter = null;
        target.imgEnter2 = null;

        // Each listener holds the activity through its captured parameter, so removing it lets the
        // view drop that reference. The field is nulled next. These fields cannot be null here
        // after a completed constructor, because a failed lookup throws instead of returning null.
        view7f090710.setOnClickListener(null);
        view7f090710 = null;
        view7f09078c.setOnClickListener(null);
        view7f09078c = null;
        view7f090786.setOnClickListener(null);
        view7f090786 = null;
        view7f090787.setOnClickListener(null);
        view7f090787 = null;
        view7f090788.setOnClickListener(null);
        view7f090788 = null;
        view7f090789.setOnClickListener(null);
        view7f090789 = null;
        view7f09078a.setOnClickListener(null);
        view7f09078a = null;
        view7f09078b.setOnClickListener(null);
        view7f09078b = null;
        view7f090722.setOnClickListener(null);
        view7f090722 = null;
        view7f090673.setOnClickListener(null);
        view7f090673 = null;
        view7f090723.setOnClickListener(null);
        view7f090723 = null;
        view7f090674.setOnClickListener(null);
        view7f090674 = null;
        view7f090245.setOnClickListener(null);
        view7f090245 = null;
        view7f090246.setOnClickListener(null);
        view7f090246 = null;
        // These six views have no activity field. Nulling their listener fields here drops this
        // object's last reference to each one.
        view7f090202.setOnClickListener(null);
        view7f090202 = null;
        view7f090505.setOnClickListener(null);
        view7f090505 = null;
        view7f090507.setOnClickListener(null);
        view7f090507 = null;
        view7f09035c.setOnClickListener(null);
        view7f09035c = null;
        view7f090099.setOnClickListener(null);
        view7f090099 = null;
        view7f09009a.setOnClickListener(null);
        view7f09009a = null;
    }
}
