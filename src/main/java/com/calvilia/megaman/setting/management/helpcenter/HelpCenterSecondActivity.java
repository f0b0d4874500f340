/*
 * Shows a second-level help list picked by the integer "tag" extra, and turns a tapped row into a
 * saved guide flag before closing the activity stack. initView reads the tag, fills strList with
 * two to four localized topic titles, and hands them to HelpCenterAdapter. It then resets every
 * guide flag through resetGuideStates and only after that attaches the row listener. A tap writes
 * exactly one flag to 0, calls AduroSmart.removeALLActivity and finishes this activity. Edit and
 * delete topics first require the matching Config list to be non-empty and otherwise show a toast
 * and stay open. The row order built in initView must match the position cases in setupItemClicks,
 * because the position alone decides which flag a row sets.
 */
package com.calvilia.megaman.setting.management.helpcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterSecondActivity extends BaseActivity {


    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.list_helpcenter)
    ListView listHelpcenter;
    private HelpCenterAdapter adapter;
    /**
     * Titles in display order; a row's index here is the position the click handler switches on,
     * so reordering these adds without reordering the click cases sends taps to the wrong flag.
     */
    private List<String> strList = new ArrayList<String>();
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    /**
     * Topic selector from the launching intent; per the case comments 0 is devices, 1 rooms, 2
     * scenes, 3 automations and 4 sensors. The click handler reads it again, so it must stay set
     * after initView.
     */
    private int tag = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        tvTitle.setText(R.string.help_center);
        ibtnRight.setVisibility(View.GONE);
        // Requires the launching intent to carry extras, because getExtras() returns null when
        // there are none and this line would then throw. A bundle without "tag" yields getInt's
        // default of 0, which shows the device topics.
        tag = getIntent().getExtras().getInt("tag");
        // A tag outside 0 to 4 matches no case, so strList stays empty, the list shows no rows and
        // no click can ever reach setupItemClicks.
        switch (tag) {
            case 0://devices
                strList.add(getString(R.string.helpcenter_add_devices));
                strList.add(getString(R.string.helpcenter_edit_devices));
                break;
            case 1://room
                strList.add(getString(R.string.helpcenter_add_rooms));
                strList.add(getString(R.string.helpcenter_device_inrooms));
                strList.add(getString(R.string.helpcenter_edit_rooms));
                strList.add(getString(R.string.helpcenter_delete_rooms));
                break;
            case 2://scene
                strList.add(getString(R.string.helpcenter_create_scenes));
                strList.add(getString(R.string.helpcenter_edit_scene));
                strList.add(getString(R.string.helpcenter_delete_scene));
                break;
            case 3://auto
                strList.add(getString(R.string.helpcenter_create_auto));
                strList.add(getString(R.string.helpcenter_edit_auto));
                strList.add(getString(R.string.helpcenter_delete_auto));
                break;
            case 4://sense
                strList.add(getString(R.string.helpcenter_set_sensors));
                strList.add(getString(R.string.helpcenter_enable_noti));
                break;
        }
        // Built only after strList is filled, so the adapter sees the final titles for this tag.
        adapter = new HelpCenterAdapter(HelpCenterSecondActivity.this, strList, 1);
        listHelpcenter.setAdapter(adapter);
        // Runs on every entry, before any click is possible, so every topic flag is back at -1 and
        // "guide_page_main" is 100 when a tap writes its single 0. As a result, at most one topic
        // flag is 0 after a choice.
        resetGuideStates();
        setupItemClicks();
    }


    /**
     * Writes -1 to every topic key and 100 to "guide_page_main" in the app-wide preferences. The
     * key strings are used exactly as spelled here, and the same spellings are written in
     * setupItemClicks. Renaming one in only one place leaves that flag unreset or never set.
     */
    void resetGuideStates() {
        SharedPreUtils.put(getApplicationContext(), "guide_page_main", 100);
        SharedPreUtils.put(getApplicationContext(), "add_device", -1);
        SharedPreUtils.put(getApplicationContext(), "edit_device", -1);
        SharedPreUtils.put(getApplicationContext(), "add_room", -1);
        SharedPreUtils.put(getApplicationContext(), "add_device_inroom", -1);
        SharedPreUtils.put(getApplicationContext(), "edit_room", -1);
        SharedPreUtils.put(getApplicationContext(), "delete_room", -1);
        SharedPreUtils.put(getApplicationContext(), "add_scene", -1);
        SharedPreUtils.put(getApplicationContext(), "edit_scene", -1);
        SharedPreUtils.put(getApplicationContext(), "delete_scene", -1);
        SharedPreUtils.put(getApplicationContext(), "add_auto", -1);
        SharedPreUtils.put(getApplicationContext(), "edit_auto", -1);
        SharedPreUtils.put(getApplicationContext(), "delete_auto", -1);
        SharedPreUtils.put(getApplicationContext(), "enable_notifition", -1);
        SharedPreUtils.put(getApplicationContext(), "tirgger", -1);


    }

    /**
     * Dispatches on the row position first and the tag second. For example, with tag 1 and
     * position 2, the code checks Config.AllGroupList and, if it has entries, writes "edit_room" =
     * 0. Every successful branch calls AduroSmart.removeALLActivity, writes its flag and then
     * calls finish().
     */
    void setupItemClicks() {
        listHelpcenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    // The first row of every topic is an "add" or setup action with no
                    // precondition, so each tag here sets its flag without checking any Config
                    // list.
                    case 0:
                        switch (tag) {
                            case 0://devices
                                AduroSmart.removeALLActivity();
                                SharedPreUtils.put(getApplicationContext(), "add_device", 0);
                                finish();
                                break;
                            case 1://room
                                AduroSmart.removeALLActivity();
                                SharedPreUtils.put(getApplicationContext(), "add_room", 0);
                                finish();
                                break;
                            case 2://scene
                                AduroSmart.removeALLActivity();
                                SharedPreUtils.put(getApplicationContext(), "add_scene", 0);
                                finish();
                                break;
                            case 3://auto
                                AduroSmart.removeALLActivity();
                                SharedPreUtils.put(getApplicationContext(), "add_auto", 0);
                                finish();
                                break;
                            // For tag 4 the first row writes "tirgger" and the second row
                            // writes "enable_notifition". These keys are spelled exactly as in
                            // resetGuideStates.
                            case 4://sense
                                AduroSmart.removeALLActivity();
                                SharedPreUtils.put(getApplicationContext(), "tirgger", 0);
                                finish();
                                break;
                        }
                        break;
                    case 1:
                        switch (tag) {
                            case 0://devices
                                // Editing devices requires at least one entry in
                                // Config.AllDeviceList. With an empty list the toast is shown, no
                                // flag changes and the activity stays open, so the user can pick
                                // another row.
                                if (Config.AllDeviceList.size() > 0) {
                                    AduroSmart.removeALLActivity();
                                    SharedPreUtils.put(getApplicationContext(), "edit_device", 0);
                                    finish();
                                } else {
                                    ToastUtils.show(HelpCenterSecondActivity.this, getString(R.string.add_room_first));
                                }
                                break;
                            // Placing devices in a room has no list check, unlike the edit and
                            // delete rows.
                            case 1://room
                                AduroSmart.removeALLActivity();
                                SharedPreUtils.put(getApplicationContext(), "add_device_inroom", 0);
                                finish();
                                break;
                            case 2://scene
                                // Position 1 for scenes and automations is the edit row. It is
                                // guarded by the scene list and the task list respectively, and
                                // each failure shows its own toast text.
                                if (Config.AllSceneList.size() > 0) {
                                    AduroSmart.removeALLActivity();
                                    SharedPreUtils.put(getApplicationContext(), "edit_scene", 0);
                                    finish();
                                } else {
                                    ToastUtils.show(HelpCenterSecondActivity.this, getString(R.string.add_scene_first));
                                }
                                break;
                            case 3://auto
                                if (Config.AllTaskList.size() > 0) {
                                    AduroSmart.removeALLActivity();
                                    SharedPreUtils.put(getApplicationContext(), "edit_auto", 0);
                                    finish();
                                } else {
                                    ToastUtils.show(HelpCenterSecondActivity.this, getString(R.string.add_auto_first));
                                }
                                break;
                            case 4://sense
                                AduroSmart.removeALLActivity();
                                SharedPreUtils.put(getApplicationContext(), "enable_notifition", 0);
                                finish();
                                break;
                        }
                        break;
                    // Only tags 1, 2 and 3 have a third row. Tags 0 and 4 list two titles, so
                    // position 2 cannot occur for them and they need no case.
                    case 2:
                        switch (tag) {
                            case 1://room
                                // Editing a room is allowed only when Config.AllGroupList has
                                // entries. The same check guards the delete-room row at position
                                // 3.
                                if (Config.AllGroupList.size() > 0) {
                                    AduroSmart.removeALLActivity();
                                    SharedPreUtils.put(getApplicationContext(), "edit_room", 0);
                                    finish();
                                } else {
                                    ToastUtils.show(HelpCenterSecondActivity.this, getString(R.string.add_room_first));
                                }
                                break;
                            case 2://scene
                                if (Config.AllSceneList.size() > 0) {
                                    AduroSmart.removeALLActivity();
                                    SharedPreUtils.put(getApplicationContext(), "delete_scene", 0);
                                    finish();
                                } else {
                                    ToastUtils.show(HelpCenterSecondActivity.this, getString(R.string.add_scene_first));
                                }
                                break;
                            case 3://auto
                                if (Config.AllTaskList.size() > 0) {
                                    AduroSmart.removeALLActivity();
                                    SharedPreUtils.put(getApplicationContext(), "delete_auto", 0);
                                    finish();
                                } else {
                                    ToastUtils.show(HelpCenterSecondActivity.this, getString(R.string.add_auto_first));
                                }
                                break;
                        }
                        break;
                    // Only the room topic has four rows, so tag 1 is the single case at position
                    // 3. That row is the delete-room action, which writes "delete_room".
                    case 3:
                        switch (tag) {
                            case 1:
                                if (Config.AllGroupList.size() > 0) {
                                    AduroSmart.removeALLActivity();
                                    SharedPreUtils.put(getApplicationContext(), "delete_room", 0);
                                    finish();
                                } else {
                                    ToastUtils.show(HelpCenterSecondActivity.this, getString(R.string.add_room_first));
                                }
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * The back button only closes this screen. It skips removeALLActivity and writes no flag, so
     * every flag keeps the -1 set in initView.
     */
    @OnClick(R.id.ibtn_left)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ibtn_left) {
            finish();
        }
    }
}
