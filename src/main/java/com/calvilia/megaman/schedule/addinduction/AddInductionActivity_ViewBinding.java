/*
 * Wires an AddInductionActivity's layout to the activity. The constructor looks up each required
 * view by resource id in a source view tree, casts it to the declared widget type and stores it in
 * a field of the activity. For twenty of those views it also installs a click listener that
 * forwards to the activity's single onViewClicked(View) method. Every click-bound view is also
 * kept in a private field here, so unbind() can later detach its listener. The expected order is
 * to construct once after the activity's content view exists, then call unbind() exactly once;
 * afterwards every bound activity field is null and no listener installed here remains.
 */
package com.calvilia.megaman.schedule.addinduction;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
 * Holds the activity between binding and unbinding, and implements Unbinder so the caller has one
 * object that releases every binding made in the constructor.
 */
public class AddInductionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs; unbind() treats a null value here as proof
     * that it was already called.
     */
    private AddInductionActivity target;

    /**
     * Each field below keeps a view that received a click listener, including four views that are
     * never stored on the activity, because unbind() must reach every one of them to remove its
     * listener.
     */
    private View viewIbtnLeft;
    private View viewRlChooseDevice;
    private View viewRlChooseRoom;
    private View viewTvDayStartime;
    private View viewTvDayEndtime;
    private View viewRlFirstScene;
    private View viewTvNightStartime;
    private View viewTvNightEndtime;
    private View viewRlSecondScene;
    private View viewTvRight;
    private View viewTvSceneday;
    private View viewTvDeviceday;
    private View viewTvScenenight;
    private View viewTvDevicenight;
    private View viewImgEnter;
    private View viewImgEnter2;
    private View viewRlAfterMin;
    private View viewLlInfo;
    private View viewBtnAddDeviceDay;
    private View viewBtnAddDeviceNight;

    /**
     * Binds against the activity's whole window by using the decor view as the lookup root, so it
     * must run after the activity's content view is set; otherwise the first required lookup finds
     * nothing and throws. Like the other constructor, it must be called on the main thread.
     */
    @UiThread
    public AddInductionActivity_ViewBinding(AddInductionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does all the binding; source is the root searched for every id, so the activity can be bound
     * against a view other than its decor view. Lookups run in source order, and the first id that
     * is missing, or whose view has the wrong class, throws.
     */
    @UiThread
    public AddInductionActivity_ViewBinding(final AddInductionActivity target, View source) {
        this.target = target;

        // Reused for each click-bound view, so the raw View can be both cast into the activity
        // field and kept here for unbind().
        View view;
        // The description string is used only in the exception message when the id is absent; it
        // names both the field and the click method because this one view serves both.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        viewIbtnLeft = view;
        // DebouncingOnClickListener calls doClick only for a click that does not arrive right
        // behind another one; in the library its enabled flag is static, so a click on any of
        // these views briefly blocks clicks on all the others, not just on itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The listener captures the final constructor parameter, not this.target, so it
                // keeps the activity reachable until unbind() removes the listener from the view;
                // clearing this.target alone would not release it.
                target.onViewClicked(clicked);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call; views bound this way
        // get no listener and so need no private View field here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        target.rlMainProgress = Utils.findRequiredViewAsType(source, R.id.rl_main_progress, "field 'rlMainProgress'", RelativeLayout.class);
        target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", EditText.class);
        target.llSenosr = Utils.findRequiredViewAsType(source, R.id.ll_senosr, "field 'llSenosr'", LinearLayout.class);
        target.imgSensor = Utils.findRequiredViewAsType(source, R.id.img_sensor, "field 'imgSensor'", ImageView.class);
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
        // Same pattern as ibtn_left: find, cast to RelativeLayout, remember the view, then forward
        // clicks to onViewClicked with the row itself as the argument.
        view = Utils.findRequiredView(source, R.id.rl_choose_device, "field 'rlChooseDevice' and method 'onViewClicked'");
        target.rlChooseDevice = Utils.castView(view, R.id.rl_choose_device, "field 'rlChooseDevice'", RelativeLayout.class);
        viewRlChooseDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // SwitchButton is the app's own widget class; the cast fails at bind time if the layout
        // declares some unrelated class for this id.
        target.sbEnableRun = Utils.findRequiredViewAsType(source, R.id.sb_enable_run, "field 'sbEnableRun'", SwitchButton.class);
        target.imgRoom = Utils.findRequiredViewAsType(source, R.id.img_room, "field 'imgRoom'", ImageView.class);
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_choose_room, "field 'rlChooseRoom' and method 'onViewClicked'");
        target.rlChooseRoom = Utils.castView(view, R.id.rl_choose_room, "field 'rlChooseRoom'", RelativeLayout.class);
        viewRlChooseRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The day start and end time labels are TextViews that also take clicks; both go to the
        // same onViewClicked, so the activity can tell them apart only by the View it receives.
        view = Utils.findRequiredView(source, R.id.tv_day_startime, "field 'tvDayStartime' and method 'onViewClicked'");
        target.tvDayStartime = Utils.castView(view, R.id.tv_day_startime, "field 'tvDayStartime'", TextView.class);
        viewTvDayStartime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_day_endtime, "field 'tvDayEndtime' and method 'onViewClicked'");
        target.tvDayEndtime = Utils.castView(view, R.id.tv_day_endtime, "field 'tvDayEndtime'", TextView.class);
        viewTvDayEndtime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imgScene = Utils.findRequiredViewAsType(source, R.id.img_scene, "field 'imgScene'", ImageView.class);
        target.tvFirstSceneName = Utils.findRequiredViewAsType(source, R.id.tv_first_scene_name, "field 'tvFirstSceneName'", TextView.class);
        target.tvFirstSceneType = Utils.findRequiredViewAsType(source, R.id.tv_first_scene_type, "field 'tvFirstSceneType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_first_scene, "field 'rlFirstScene' and method 'onViewClicked'");
        target.rlFirstScene = Utils.castView(view, R.id.rl_first_scene, "field 'rlFirstScene'", RelativeLayout.class);
        viewRlFirstScene = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The night start and end labels mirror the day pair above, each with its own listener and
        // its own private field for unbind().
        view = Utils.findRequiredView(source, R.id.tv_night_startime, "field 'tvNightStartime' and method 'onViewClicked'");
        target.tvNightStartime = Utils.castView(view, R.id.tv_night_startime, "field 'tvNightStartime'", TextView.class);
        viewTvNightStartime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_night_endtime, "field 'tvNightEndtime' and method 'onViewClicked'");
        target.tvNightEndtime = Utils.castView(view, R.id.tv_night_endtime, "field 'tvNightEndtime'", TextView.class);
        viewTvNightEndtime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imgSecondScene = Utils.findRequiredViewAsType(source, R.id.img_second_scene, "field 'imgSecondScene'", ImageView.class);
        target.tvSecondSceneName = Utils.findRequiredViewAsType(source, R.id.tv_second_scene_name, "field 'tvSecondSceneName'", TextView.class);
        target.tvSecondSceneType = Utils.findRequiredViewAsType(source, R.id.tv_second_scene_type, "field 'tvSecondSceneType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_second_scene, "field 'rlSecondScene' and method 'onViewClicked'");
        target.rlSecondScene = Utils.castView(view, R.id.rl_second_scene, "field 'rlSecondScene'", RelativeLayout.class);
        viewRlSecondScene = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // No click is bound on tv_after_min itself; rl_after_min gets the listener further down
        // and has no activity field.
        target.tvAfterMin = Utils.findRequiredViewAsType(source, R.id.tv_after_min, "field 'tvAfterMin'", TextView.class);
        target.sbTurnOn = Utils.findRequiredViewAsType(source, R.id.sb_turn_on, "field 'sbTurnOn'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The five llGuideMs layouts are bound as plain LinearLayouts with no listeners; all five
        // ids must exist in the layout or binding throws here.
        target.llGuideMs1 = Utils.findRequiredViewAsType(source, R.id.ll_guide_ms1, "field 'llGuideMs1'", LinearLayout.class);
        target.llGuideMs2 = Utils.findRequiredViewAsType(source, R.id.ll_guide_ms2, "field 'llGuideMs2'", LinearLayout.class);
        target.llGuideMs3 = Utils.findRequiredViewAsType(source, R.id.ll_guide_ms3, "field 'llGuideMs3'", LinearLayout.class);
        target.llGuideMs4 = Utils.findRequiredViewAsType(source, R.id.ll_guide_ms4, "field 'llGuideMs4'", LinearLayout.class);
        target.llGuideMs5 = Utils.findRequiredViewAsType(source, R.id.ll_guide_ms5, "field 'llGuideMs5'", LinearLayout.class);
        // bsv is cast to ScrollView, so the layout may declare ScrollView or any subclass of it
        // for this id.
        target.bsv = Utils.findRequiredViewAsType(source, R.id.bsv, "field 'bsv'", ScrollView.class);
        // From here the day scene and device labels and then the night ones are bound; each label
        // is clickable, while the list containers between them are not.
        view = Utils.findRequiredView(source, R.id.tv_scene_day, "field 'tvSceneday' and method 'onViewClicked'");
        target.tvSceneday = Utils.castView(view, R.id.tv_scene_day, "field 'tvSceneday'", TextView.class);
        viewTvSceneday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_device_day, "field 'tvDeviceday' and method 'onViewClicked'");
        target.tvDeviceday = Utils.castView(view, R.id.tv_device_day, "field 'tvDeviceday'", TextView.class);
        viewTvDeviceday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llDeviceListday = Utils.findRequiredViewAsType(source, R.id.ll_device_list_day, "field 'llDeviceListday'", LinearLayout.class);
        target.lldayScene = Utils.findRequiredViewAsType(source, R.id.ll_day_scene, "field 'lldayScene'", LinearLayout.class);
        target.llnightScene = Utils.findRequiredViewAsType(source, R.id.ll_night_scene, "field 'llnightScene'", LinearLayout.class);
        // lvDeviceday is typed as MyListView, so the layout must declare that class or a subclass
        // for this id, or the cast throws.
        target.lvDeviceday = Utils.findRequiredViewAsType(source, R.id.lv_device_day, "field 'lvDeviceday'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.tv_scene_night, "field 'tvScenenight' and method 'onViewClicked'");
        target.tvScenenight = Utils.castView(view, R.id.tv_scene_night, "field 'tvScenenight'", TextView.class);
        viewTvScenenight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_device_night, "field 'tvDevicenight' and method 'onViewClicked'");
        target.tvDevicenight = Utils.castView(view, R.id.tv_device_night, "field 'tvDevicenight'", TextView.class);
        viewTvDevicenight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llDeviceListnight = Utils.findRequiredViewAsType(source, R.id.ll_device_list_night, "field 'llDeviceListnight'", LinearLayout.class);
        target.lvDevicenight = Utils.findRequiredViewAsType(source, R.id.lv_device_night, "field 'lvDevicenight'", MyListView.class);
        // imgEnter and imgEnter2 are stored on the activity and also click-bound, so each appears
        // both in the field-clearing block and in the listener-removal block of unbind().
        view = Utils.findRequiredView(source, R.id.img_enter, "field 'imgEnter' and method 'onViewClicked'");
        target.imgEnter = Utils.castView(view, R.id.img_enter, "field 'imgEnter'", ImageView.class);
        viewImgEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_enter2, "field 'imgEnter2' and method 'onViewClicked'");
        target.imgEnter2 = Utils.castView(view, R.id.img_enter2, "field 'imgEnter2'", ImageView.class);
        viewImgEnter2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Method-only binding: the view is looked up and given a listener but never cast or
        // assigned to the activity, so the description mentions only the method and the private
        // field here is the binding's sole reference to it.
        view = Utils.findRequiredView(source, R.id.rl_after_min, "method 'onViewClicked'");
        viewRlAfterMin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
        viewLlInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The day and night add-device buttons are bound the same method-only way; their clicks
        // reach onViewClicked like every other listener set here.
        view = Utils.findRequiredView(source, R.id.btn_add_device_day, "method 'onViewClicked'");
        viewBtnAddDeviceDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_device_night, "method 'onViewClicked'");
        viewBtnAddDeviceNight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the field to a local so the null check and all later clearing work on the same
        // activity reference.
        AddInductionActivity target = this.target;
        // A second call finds null here and throws, so callers must track whether they have
        // already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest runs, so from this point this instance counts as unbound and any
        // later call fails at the check above.
        this.target = null;

        // Nulls every activity field assigned in the constructor, including those set through
        // castView; the four method-only views were never stored on the activity, so they do not
        // appear in this block.
        target.ibtnLeft = null;
        target.tvTitle = null;
        target.imgInfo = null;
        target.ibtnRight = null;
        target.rlMainProgress = null;
        target.etRoom = null;
        target.llSenosr = null;
        target.imgSensor = null;
        target.tvDeviceType = null;
        target.tvDevice = null;
        target.rlChooseDevice = null;
        target.sbEnableRun = null;
        target.imgRoom = null;
        target.tvRoomName = null;
        target.rlChooseRoom = null;
        target.tvDayStartime = null;
        target.tvDayEndtime = null;
        target.imgScene = null;
        target.tvFirstSceneName = null;
        target.tvFirstSceneType = null;
        target.rlFirstScene = null;
        target.tvNightStartime = null;
        target.tvNightEndtime = null;
        target.imgSecondScene = null;
        target.tvSecondSceneName = null;
        target.tvSecondSceneType = null;
        target.rlSecondScene = null;
        target.tvAfterMin = null;
        target.sbTurnOn = null;
        target.tvRight = null;
        target.llGuideMs1 = null;
        target.llGuideMs2 = null;
        target.llGuideMs3 = null;
        target.llGuideMs4 = null;
        target.llGuideMs5 = null;
        target.bsv = null;
        target.tvSceneday = null;
        target.tvDeviceday = null;
        target.llDeviceListday = null;
        target.lldayScene = null;
        target.llnightScene = null;
        target.lvDeviceday = null;
        target.tvScenenight = null;
        target.tvDevicenight = null;
        target.llDeviceListnight = null;
        target.lvDevicenight = null;
        target.imgEnter = null;
        target.imgEnter2 = null;

        // Removing each listener drops the view's reference to its anonymous listener and, through
        // it, to the activity; the private field is then nulled so this object holds no views
        // either. These fields are used without null checks, which relies on the target check
        // above stopping any second pass.
        viewIbtnLeft.setOnClickListener(null);
        viewIbtnLeft = null;
        viewRlChooseDevice.setOnClickListener(null);
        viewRlChooseDevice = null;
        viewRlChooseRoom.setOnClickListener(null);
        viewRlChooseRoom = null;
        viewTvDayStartime.setOnClickListener(null);
        viewTvDayStartime = null;
        viewTvDayEndtime.setOnClickListener(null);
        viewTvDayEndtime = null;
        viewRlFirstScene.setOnClickListener(null);
        viewRlFirstScene = null;
        viewTvNightStartime.setOnClickListener(null);
        viewTvNightStartime = null;
        viewTvNightEndtime.setOnClickListener(null);
        viewTvNightEndtime = null;
        viewRlSecondScene.setOnClickListener(null);
        viewRlSecondScene = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvSceneday.setOnClickListener(null);
        viewTvSceneday = null;
        viewTvDeviceday.setOnClickListener(null);
        viewTvDeviceday = null;
        viewTvScenenight.setOnClickListener(null);
        viewTvScenenight = null;
        viewTvDevicenight.setOnClickListener(null);
        viewTvDevicenight = null;
        viewImgEnter.setOnClickListener(null);
        viewImgEnter = null;
        viewImgEnter2.setOnClickListener(null);
        viewImgEnter2 = null;
        // The four method-only views are released last; this block is the only place their
        // listeners are ever removed.
        viewRlAfterMin.setOnClickListener(null);
        viewRlAfterMin = null;
        viewLlInfo.setOnClickListener(null);
        viewLlInfo = null;
        viewBtnAddDeviceDay.setOnClickListener(null);
        viewBtnAddDeviceDay = null;
        viewBtnAddDeviceNight.setOnClickListener(null);
        viewBtnAddDeviceNight = null;
    }
}
