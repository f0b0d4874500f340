/*
 * Binds each automation task (AppTasks2) into a rounded list row and lets the row's switch send
 * the task's enabled state back through SerialHandler. convert first resets the optional views,
 * then picks the corner shape from the row's position, then branches on the task's type code. Each
 * branch chooses an icon, counts the sensor, device, scene or room targets, and builds any time or
 * weekday text. Condition and induction tasks resolve their targets against the shared
 * Config.AllSceneList and Config.AllDeviceList, so their counts reflect those lists at bind time.
 * Toggling the checkbox re-sends the task with the SerialHandler call for its type, taking the
 * enable argument from the switch and the rest from the task or the shared lists.
 */
package com.calvilia.megaman.v4.automate;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Rows use the single layout item_schedules_v4. Every row shows the same set of views, and each
 * bind decides which of them are visible and what text they hold.
 */
public class ScheduleV4Adapter extends BaseQuickAdapter<AppTasks2, BaseViewHolder> {

    private final static String TAG=ScheduleV4Adapter.class.getSimpleName();
    /**
     * Used for every drawable, color and string lookup in convert, so it must be a live Context
     * with the app's resources.
     */
    private Context context;
    private List<AppTasks2> list;
    /**
     * Only the layout id goes to the base adapter. The task list is kept in a field here, and the
     * rows themselves are bound from the item handed to convert.
     */
    public ScheduleV4Adapter(Context context, List<AppTasks2> list) {
        super(R.layout.item_schedules_v4);
        this.context = context;
        this.list = list;
    }

    /**
     * Called for each bound row. Row views are recycled, so every view whose visibility or text a
     * branch may change is first put back to a known state here. Any new optional view must be
     * reset the same way, or a previous task's label will leak into the next row.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppTasks2 item) {
        // The layout position drives the corner choice below. It is compared with getItemCount, so
        // rows must be rebound after inserts or removals for the first and last corners to stay
        // right.
        int pos = helper.getLayoutPosition();
        TextView tv_name = helper.findView(R.id.tv_task_name);
        TextView tv_task_status = helper.findView(R.id.tv_task_status);
        TextView tv_task_status2 = helper.findView(R.id.tv_task_status2);
        ImageView iv_top = helper.findView(R.id.iv_task);
        ImageView ivAnd = helper.findView(R.id.iv_task_and);
        TextView tvDeviceSensor = helper.findView(R.id.tv_sensor);
        TextView tvRoomController = helper.findView(R.id.tv_room);
        TextView tvDeviceController = helper.findView(R.id.tv_controlled_1);
        TextView tvSceneController = helper.findView(R.id.tv_controlled_2);
        TextView tvNotifyController = helper.findView(R.id.tv_controlled_3);
        TextView tvNotifyController2 = helper.findView(R.id.tv_controlled_4);
        View bg = helper.findView(R.id.v_bg);
        View v_divider = helper.findView(R.id.v_divider);
        //init view
        v_divider.setVisibility(View.VISIBLE);
        // All controller labels and the sensor label start hidden, and each type branch shows only
        // those it fills. Without this, a recycled row would keep labels from a task of another
        // type.
        tvDeviceController.setVisibility(View.GONE);
        tvSceneController.setVisibility(View.GONE);
        tvNotifyController.setVisibility(View.GONE);
        tvNotifyController2.setVisibility(View.GONE);
        tvDeviceSensor.setVisibility(View.GONE);

        // Corner rules by position. With three rows, row 0 gets top corners and a divider, row 1
        // gets a plain white background and a divider, and row 2 gets bottom corners and no
        // divider. A single row fails this first test because the count is not above one, so it
        // falls to the fully rounded, dividerless branch.
        if (pos == 0 && getItemCount() > 1) {
            bg.setBackground(context.getDrawable(R.drawable.shape_v4_white_top_corners));
            v_divider.setVisibility(View.VISIBLE);
        } else if (getItemCount() == 1) {
            bg.setBackground(context.getDrawable(R.drawable.shape_v4_white_corners));
            v_divider.setVisibility(View.GONE);
        } else if (pos == getItemCount() - 1) {
            bg.setBackground(context.getDrawable(R.drawable.shape_v4_white_bottom_corners));
            v_divider.setVisibility(View.GONE);
        } else {
            bg.setBackgroundColor(context.getColor(R.color.white));
            v_divider.setVisibility(View.VISIBLE);
        }

        // tv_name
        if (" ".equals(item.getIftttName()) || "".equals(item.getIftttName())) {
            // An empty name or a single space falls back to the task number. For example, number
            // 12 shows as "unKnow : 12".
            tv_name.setText("unKnow : "+item.getIftttNumber());
        }else{
            tv_name.setText(item.getIftttName());
        }

        // Both status lines are cleared before the switch because several branches append to them.
        // Without clearing, weekday text would pile up across rebinds of a recycled row.
        tv_task_status.setText("");
        tv_task_status2.setText("");
        tvRoomController.setVisibility(View.GONE);
        switch (item.getIftttType()) {

            // condition tasks
            case -4:
            // Types -2, -3 and -4 are condition tasks and share one display path. They differ only
            // in the selector code sent when the switch is toggled.
            case -3:
            case -2: {
                int s = 0;
                ivAnd.setVisibility(View.VISIBLE);
                iv_top.setImageResource(R.drawable.v4_automate_geolocation);
                // The sensor count is the size of the condition trigger device list, shown as, for
                // example, "2 device".
                if (item.getConditionTriDev().size() > 0) {
                    s = s + item.getConditionTriDev().size();
                    tvDeviceSensor.setVisibility(View.VISIBLE);
                    tvDeviceSensor.setText(s + " " + context.getString(R.string.app_device));
                }
                // Controlled scenario
                if (item.getConditionHnd() != null && item.getConditionHnd().length > 0) {
                    // The controlled-device count walks each handle in conditionHnd and looks it
                    // up by id in AllSceneList. For every device of a matching scene, it counts
                    // one if that device number appears in AllDeviceList. Example: handle 5
                    // matches a scene with devices 10, 11 and 12, and the device list holds only
                    // 10 and 12, so the label reads "2 device".
                    s = 0;
                    for (int hn = 0; hn < item.getConditionHnd().length; hn++) {
                        for (int m = 0; m < Config.AllSceneList.size(); m++) {
                            // There is no break after a scene match, so if two scenes in
                            // AllSceneList share an id, both are counted.
                            if (item.getConditionHnd()[hn] == Config.AllSceneList.get(m).getScnId()) {
                                for (int c2 = 0; c2 < Config.AllSceneList.get(m).getSceneDevices().length; c2++) {
                                    for (int y = 0; y < Config.AllDeviceList.size(); y++) {
                                        // The break stops at the first device with this number, so
                                        // a device number listed twice in AllDeviceList still
                                        // counts once.
                                        if (Config.AllSceneList.get(m).getSceneDevices()[c2] == Config.AllDeviceList.get(y).getDvcNum()) {
                                            s = s + 1;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (s > 0) {
                        tvDeviceController.setVisibility(View.VISIBLE);
                        tvDeviceController.setText(s + " " + context.getString(R.string.app_device));
                    }
                }
                s = 0;
                if (item.getConditionScene() != null && item.getConditionScene().length > 0) {
                    s = 0;
                    // Counts only scene ids that exist in AllSceneList; ids for scenes no longer
                    // present are skipped. Example: conditionScene {3, 9} with only scene 3 known
                    // gives "1 scene".
                    for (int x = 0; x < item.getConditionScene().length; x++) {
                        for (int m = 0; m < Config.AllSceneList.size(); m++) {
                            if (item.getConditionScene()[x] == Config.AllSceneList.get(m).getScnId()) {
                                s = s + 1;
                                break;
                            }
                        }
                    }
                    if (s > 0) {
                        tvSceneController.setVisibility(View.VISIBLE);
                        tvSceneController.setText(s + " " + context.getString(R.string.app_scene));
                    }
                }
                // True only when both the device label and the scene label ended up visible. That
                // case changes which notification label is used.
                boolean tempIsShow = tvDeviceController.getVisibility() == View.VISIBLE && tvSceneController.getVisibility() == View.VISIBLE;
                // notification
                if (item.getSw_notification() == 1 && !tempIsShow) {
                    tvNotifyController.setVisibility(View.VISIBLE);
                } else {
                    tvNotifyController.setVisibility(View.GONE);
                }

                // When both controller labels are shown, the notification goes to one of the two
                // notification labels. The choice rests on the length of tvNotifyController2's
                // current text, which this method does not set. In either case the label shows
                // only when sw_notification is 1.
                if (tempIsShow) {
                    if (tvNotifyController2.getText().length() > 5) {
                        tvNotifyController2.setVisibility(item.getSw_notification() == 1 ? View.VISIBLE : View.GONE);
                    } else {
                        tvNotifyController.setVisibility(item.getSw_notification() == 1 ? View.VISIBLE : View.GONE);
                    }

                }
                break;
            }
            // timer, special timer and sunrise/sunset tasks
            case 1:
            case 5:
            // Types 1, 5 and 7 share this path. They differ in where the weekday byte comes from,
            // in how scenes are counted, and in what time text comes first.
            case 7: {
                context.getString(R.string.add_timing_task);
                tvDeviceSensor.setVisibility(View.GONE);
                ivAnd.setVisibility(View.GONE);

                //device controller
                if (item.getSdkSceneDevices() != null && item.getSdkSceneDevices().size() > 0) {
                    // The device label shows the size of sdkSceneDevices using the "device"
                    // string, where other types use "app_device".
                    tvDeviceController.setVisibility(View.VISIBLE);
                    tvDeviceController.setText(item.getSdkSceneDevices().size() + " " + context.getString(R.string.device));
                }
                //scene controller
                if (item.getIftttType() == 7) {
                    if (item.getIftttTriggers() != null && item.getIftttTriggers().length > 0) {
                        // For type 7 the scene label is a fixed "1 scene". It appears when either
                        // of the first two trigger entries is non-zero.
                        if (item.getIftttTriggers()[0] != 0 || item.getIftttTriggers()[1] != 0) {
                            tvSceneController.setVisibility(View.VISIBLE);
                            tvSceneController.setText(1 + " " + context.getString(R.string.app_scene));
                        }
                    }
                } else {
                    // For types 1 and 5, every trigger entry counts as one scene. Trigger ids are
                    // not checked against AllSceneList here.
                    if (item.getIftttTriggers() != null && item.getIftttTriggers().length > 0) {
                        tvSceneController.setVisibility(View.VISIBLE);
                        tvSceneController.setText(item.getIftttTriggers().length + " " + context.getString(R.string.app_scene));
                    }
                }
                iv_top.setImageResource(R.drawable.v4_automate_timer);

                // cycle
                byte week = item.getIftttType() == 7 ? item.getWeek() : item.getIftttTimeWeek();
                // Weekday bitmask: bit 0 is Sunday and bits 1 to 6 are Monday to Saturday.
                // Example: 0x3E sets bits 1 to 5, which gives Monday to Friday. 0x7F sets all
                // seven bits and shows "every day". Type 7 reads getWeek, while types 1 and 5 read
                // getIftttTimeWeek.
                boolean isMon = (week & 0x02) == 0x02;
                boolean isTuesday = (week & 0x04) == 0x04;
                boolean isWednesday = (week & 0x08) == 0x08;
                boolean isThursday = (week & 0x10) == 0x10;
                boolean isFriday = (week & 0x20) == 0x20;
                boolean isSaturday = (week & 0x40) == 0x40;
                boolean isSunday = (week & 0x01) == 0x01;

                // Type 1 writes its time into the first status line as zero-padded "HH:MM ".
                // Example: hour 7 and minute 5 give "07:05 ", and the weekdays are appended to it
                // below.
                if (item.getIftttType() == 1) {
                    int hour = item.getIftttTimeHour();
                    int minu = item.getIftttTimeMinute();

                    tv_task_status2.setVisibility(View.GONE);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append((hour > 9 ? (hour + "") : ("0" + hour)) + ":");
                    stringBuilder.append(minu > 9 ? (minu + "") : ("0" + minu));
                    stringBuilder.append(" ");
                    tv_task_status.setText(stringBuilder.toString());
                } else if (item.getIftttType() == 5) {
                    int startHour = item.getStartHour();
                    int startMin = item.getStartMin();

                    int endHour = item.getEndHour();
                    int endMin = item.getEndMin();

                    // Type 5 puts its start and end times on the second line, as in "start 06:30
                    // off 22:00 ". The two lines are swapped further down.
                    tv_task_status2.setVisibility(View.VISIBLE);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(context.getString(R.string.v4_task_start) + " ");
                    stringBuilder.append(startHour > 9 ? (startHour + "") : ("0" + startHour));
                    stringBuilder.append(":");
                    stringBuilder.append(startMin > 9 ? (startMin + "") : ("0" + startMin));

                    stringBuilder.append(" ");
                    stringBuilder.append(context.getString(R.string.v4_task_off));
                    stringBuilder.append(" ");

                    stringBuilder.append(endHour > 9 ? (endHour + "") : ("0" + endHour));
                    stringBuilder.append(":");
                    stringBuilder.append(endMin > 9 ? (endMin + "") : ("0" + endMin));
                    stringBuilder.append(" ");

                    tv_task_status2.setText(stringBuilder.toString());

                }

                // Type 7 writes no time, so for it this line holds only the weekdays, starting
                // from the empty text set before the switch.
                tv_task_status.setVisibility(View.VISIBLE);
                // Monday is appended without a leading space and the other days with one. The trim
                // afterwards drops the leading space when Monday is absent. For example, Tuesday
                // and Friday alone become "Tue Fri".
                if (isMon && isTuesday && isWednesday && isThursday && isFriday && isSaturday && isSunday) {
                    tv_task_status.append(" " + context.getString(R.string.v4_every_day));
                } else {
                    if (isMon) {
                        tv_task_status.append(context.getString(R.string.task_week_mon));
                    }
                    if (isTuesday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_tue));
                    }
                    if (isWednesday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_wed));
                    }
                    if (isThursday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_thu));
                    }
                    if (isFriday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_fri));
                    }
                    if (isSaturday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_sat));
                    }
                    if (isSunday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_sun));
                    }
                    String str = tv_task_status.getText().toString().trim();
                    tv_task_status.setText(str);
                }
                if (item.getIftttType() == 5) {
                    String str1 = tv_task_status.getText().toString();
                    String str2 = tv_task_status2.getText().toString();
                    // For type 5, the lines are swapped when both hold more than one character, so
                    // the time range ends up on the first line and the weekdays on the second. If
                    // either is nearly empty, they stay as written.
                    if (str1.length() > 1 && str2.length() > 1) {
                        tv_task_status.setText(str2);
                        tv_task_status2.setText(str1);
                    }
                }
                break;
            }
            // Type 2 always shows one sensor device and "all day". Its controller counts come
            // straight from sdkSceneDevices and the trigger array length.
            case 2: {
                context.getString(R.string.add_link_task);
                iv_top.setImageResource(R.drawable.v4_automate_movement);

                ivAnd.setVisibility(View.VISIBLE);
                tvDeviceSensor.setVisibility(View.VISIBLE);
                tvDeviceSensor.setText("1 " + context.getString(R.string.app_device));
                if (item.getSdkSceneDevices() != null && item.getSdkSceneDevices().size() > 0) {
                    tvDeviceController.setVisibility(View.VISIBLE);
                    tvDeviceController.setText(item.getSdkSceneDevices().size() + " " + context.getString(R.string.app_device));
                }
                if (item.getIftttTriggers() != null && item.getIftttTriggers().length > 0) {
                    tvSceneController.setVisibility(View.VISIBLE);
                    tvSceneController.setText(item.getIftttTriggers().length + " " + context.getString(R.string.app_scene));
                }

                // Type 2 has no time window of its own, so the status is a fixed all-day label and
                // the second line is emptied.
                tv_task_status.setText(context.getString(R.string.v4_all_day));
                tv_task_status.setVisibility(View.VISIBLE);
                tv_task_status2.setText("");
                break;
            }
            // Type 3 shows the same sensor and controller labels as type 2, plus a delay read from
            // the operator field.
            case 3: {
                context.getString(R.string.add_link_task);
                iv_top.setImageResource(R.drawable.v4_automate_movement);

                ivAnd.setVisibility(View.VISIBLE);
                tvDeviceSensor.setVisibility(View.VISIBLE);
                tvDeviceSensor.setText("1 " + context.getString(R.string.app_device));
                if (item.getSdkSceneDevices() != null && item.getSdkSceneDevices().size() > 0) {
                    tvDeviceController.setVisibility(View.VISIBLE);
                    tvDeviceController.setText(item.getSdkSceneDevices().size() + " " + context.getString(R.string.app_device));
                }
                if (item.getIftttTriggers() != null && item.getIftttTriggers().length > 0) {
                    tvSceneController.setVisibility(View.VISIBLE);
                    tvSceneController.setText(item.getIftttTriggers().length + " " + context.getString(R.string.app_scene));
                }

                // the operator holds the delay in minutes
                int delay = item.getIftttOperator() & 0xFF;
                // The operator is masked to its low eight bits before this split, so the delay
                // runs from 0 to 255 minutes. Example: 90 gives delayHour 1 and delayMin 30, which
                // shows as "delay:1hour 30min".
                int delayHour = delay / 60;
                int delayMin = delay % 60;
                tv_task_status.setText(context.getString(R.string.delay) + ":" + delayHour + context.getString(R.string.hour) + " "
                        + delayMin + context.getString(R.string.min));
                tv_task_status.setVisibility(View.VISIBLE);
                tv_task_status2.setVisibility(View.GONE);
                break;
            }
            // In type 4, the trigger array is counted as rooms, not scenes, and the label reuses
            // tvSceneController with the room string.
            case 4: {
                context.getString(R.string.add_color_temp_task);
                tvDeviceSensor.setVisibility(View.GONE);
                ivAnd.setVisibility(View.GONE);
                //device controller
                if (item.getSdkSceneDevices() != null && item.getSdkSceneDevices().size() > 0) {
                    tvDeviceController.setVisibility(View.VISIBLE);
                    tvDeviceController.setText(item.getSdkSceneDevices().size() + " " + context.getString(R.string.app_device));
                }
                //room controller
                if (item.getIftttTriggers() != null && item.getIftttTriggers().length > 0) {
                    // One room is counted per trigger entry, with no lookup against any list.
                    tvSceneController.setVisibility(View.VISIBLE);
                    tvSceneController.setText(item.getIftttTriggers().length + " " + context.getString(R.string.room));
                }
                iv_top.setImageResource(R.drawable.v4_automate_circadian);
                int iStartH = item.getStartHour();
                int iStartM = item.getStartMin();
                int iEndH = item.getEndHour();
                int iEndM = item.getEndMin();

                // A window with start and end both at 00:00 is shown as "all day" rather than as a
                // time range.
                if (iStartH == 0 && iStartM == 0 && iEndH == 0 && iEndM == 0) {

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(context.getString(R.string.v4_all_day) + " ");
                    tv_task_status.setText(stringBuilder.toString());
                    tv_task_status.setVisibility(View.VISIBLE);

                } else {
                    tv_task_status.setVisibility(View.VISIBLE);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Produces "HH:MM- HH:MM". Example: 6:30 to 18:05 gives "06:30- 18:05". An end
                    // minute of 10 or more gets a trailing space, while a padded one does not.
                    stringBuilder.append((iStartH < 10 ? ("0" + iStartH) : (iStartH + "")) + ":");
                    stringBuilder.append((iStartM < 10 ? ("0" + iStartM) : (iStartM + "")) + "- ");
                    stringBuilder.append((iEndH < 10 ? ("0" + iEndH) : (iEndH + "")) + ":");
                    stringBuilder.append(iEndM < 10 ? ("0" + iEndM) : (iEndM + " "));

                    tv_task_status.setText(stringBuilder.toString());
                }
                // cycle
                byte week = item.getIftttTimeWeek();
                // Same weekday bit layout as the timer types: bit 0 is Sunday and bits 1 to 6 are
                // Monday to Saturday.
                boolean isMon = (week & 0x02) == 0x02;
                boolean isTuesday = (week & 0x04) == 0x04;
                boolean isWednesday = (week & 0x08) == 0x08;
                boolean isThursday = (week & 0x10) == 0x10;
                boolean isFriday = (week & 0x20) == 0x20;
                boolean isSaturday = (week & 0x40) == 0x40;
                boolean isSunday = (week & 0x01) == 0x01;

                // "Every day" is appended to the time line. Any other set of days goes on the
                // second status line, which starts empty, so that line stays empty and is hidden
                // when no day bit is set.
                if (isMon && isTuesday && isWednesday && isThursday && isFriday && isSaturday && isSunday) {
                    tv_task_status.append(" " + context.getString(R.string.v4_every_day));
                    tv_task_status.setVisibility(View.VISIBLE);
                } else {
                    tv_task_status2.setVisibility(View.VISIBLE);
                    if (isMon) {
                        tv_task_status2.append(context.getString(R.string.task_week_mon));
                    }
                    if (isTuesday) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_tue));
                    }
                    if (isWednesday) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_wed));
                    }
                    if (isThursday) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_thu));
                    }
                    if (isFriday) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_fri));
                    }
                    if (isSaturday) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_sat));
                    }
                    if (isSunday) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_sun));
                    }
                }


                break;
            }
            // Type 6 uses the link-task string as its status text. The sensor label is a fixed "1
            // device" and the controller counts come from the item lists.
            case 6: {
                String modenStr = context.getString(R.string.add_link_task);
                iv_top.setImageResource(R.drawable.v4_automate_movement);
                tvDeviceSensor.setVisibility(View.VISIBLE);
                tvDeviceSensor.setText("1 " + context.getString(R.string.app_device));

                ivAnd.setVisibility(View.VISIBLE);

                tvDeviceSensor.setVisibility(View.VISIBLE);
                tvDeviceSensor.setText("1 " + context.getString(R.string.app_device));
                if (item.getSdkSceneDevices() != null && item.getSdkSceneDevices().size() > 0) {
                    tvDeviceController.setVisibility(View.VISIBLE);
                    tvDeviceController.setText(item.getSdkSceneDevices().size() + " " + context.getString(R.string.app_device));
                }
                if (item.getIftttTriggers() != null && item.getIftttTriggers().length > 0) {
                    tvSceneController.setVisibility(View.VISIBLE);
                    tvSceneController.setText(item.getIftttTriggers().length + " " + context.getString(R.string.app_scene));
                }
                tv_task_status.setText(modenStr);
                tv_task_status.setVisibility(View.VISIBLE);
                break;
            }
            // Type 8 shows a fixed one-device sensor and a fixed one-room label. Its scene count
            // is checked against AllSceneList, and its device count adds the primary and secondary
            // device lists.
            case 8: {
                context.getString(R.string.induction_task);
                iv_top.setImageResource(R.drawable.v4_automate_movement);

                ivAnd.setVisibility(View.VISIBLE);

                tvDeviceSensor.setVisibility(View.VISIBLE);
                tvDeviceSensor.setText("1 " + context.getString(R.string.app_device));

                tvRoomController.setVisibility(View.VISIBLE);
                tvRoomController.setText("1 " + context.getString(R.string.room));
                int count = 0;
                // Only the first two trigger entries are compared, and each is compared against
                // every known scene. Example: triggers {3, 7} with both scenes present gives 2. A
                // trigger whose scene is gone adds nothing, and the scene label stays hidden when
                // the count is 0.
                for (int i = 0; item.getIftttTriggers() != null && i < Config.AllSceneList.size(); i++) {
                    if (item.getIftttTriggers().length >= 1) {
                        if (item.getIftttTriggers()[0] == Config.AllSceneList.get(i).getScnId()) {
                            count++;
                        }
                    }
                    if (item.getIftttTriggers().length >= 2) {
                        if (item.getIftttTriggers()[1] == Config.AllSceneList.get(i).getScnId()) {
                            count++;
                        }
                    }
                }
                if (item.getIftttTriggers() != null && item.getIftttTriggers().length > 0) {
                    if (count > 0) {
                        tvSceneController.setVisibility(View.VISIBLE);
                        tvSceneController.setText(count + " " + context.getString(R.string.app_scene));
                    }

                }

                // The device count is the sum of both device lists, with a null primary list
                // counted as 0. Example: 2 primary plus 1 secondary shows "3 device".
                if ((item.getSdkSceneDevices() != null && item.getSdkSceneDevices().size() > 0) || item.getSdkSceneDevicesSec().size() > 0) {
                    tvDeviceController.setVisibility(View.VISIBLE);
                    tvDeviceController.setText(((item.getSdkSceneDevices() != null ? item.getSdkSceneDevices().size() : 0) + item.getSdkSceneDevicesSec().size()) + " " + context.getString(R.string.app_device));
                }
                int day_start = item.getHourS1();
                int day_min_start = item.getMinS1();
                int day_end = item.getHourE1();
                int day_min_end = item.getMinE1();

                int night_start = item.getHourS2();
                int night_min_start = item.getMinS2();
                int night_end = item.getHourE2();
                int night_min_end = item.getMinE2();
                LogZS.e(TAG, "secondEndMin->" +night_min_end);
                // Builds "day HH:MM-HH:MM,night HH:MM-HH:MM" from the two time windows. Example:
                // 7:00-19:00 and 19:00-7:00 give "day 07:00-19:00,night 19:00-07:00". The second
                // status line is cleared so only this text shows.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(context.getString(R.string.day) + " ");
                stringBuilder.append(day_start < 10 ? ("0" + day_start) : (day_start + ""));
                stringBuilder.append(":");
                stringBuilder.append(day_min_start < 10 ? ("0" + day_min_start) : day_min_start);
                stringBuilder.append("-");
                stringBuilder.append(day_end < 10 ? ("0" + day_end) : (day_end + ""));
                stringBuilder.append(":");
                stringBuilder.append(day_min_end < 10 ? ("0" + day_min_end) : (day_min_end + ""));

                stringBuilder.append("," + context.getString(R.string.night));
                stringBuilder.append(" ");
                stringBuilder.append(night_start < 10 ? ("0" + night_start) : (night_start + ""));
                stringBuilder.append(":");
                stringBuilder.append(night_min_start < 10 ? ("0" + night_min_start) : night_min_start);
                stringBuilder.append("-");
                stringBuilder.append(night_end < 10 ? ("0" + night_end) : (night_end + ""));
                stringBuilder.append(":");
                stringBuilder.append(night_min_end < 10 ? ("0" + night_min_end) : night_min_end);

                tv_task_status.setText(stringBuilder.toString());
                tv_task_status.setVisibility(View.VISIBLE);
                tv_task_status2.setText("");

                break;
            }
            // Type 9 shows a fixed one-device sensor. It shows the "all lights" and "all sirens"
            // labels only when their flags are exactly 1.
            case 9: {

                String modeALertStr = context.getString(R.string.task_alert);
                ivAnd.setVisibility(View.VISIBLE);
                tvDeviceSensor.setVisibility(View.VISIBLE);
                tvDeviceSensor.setText("1 " + context.getString(R.string.app_device));
                if (item.getIftttIsAllLight()==1){
                    tvDeviceController.setVisibility(View.VISIBLE);
                    tvDeviceController.setText(context.getString(R.string.v4_all_light));
                }
                if (item.getIftttIsAllSiren()==1){
                    tvSceneController.setVisibility(View.VISIBLE);
                    tvSceneController.setText(context.getString(R.string.v4_all_siren));
                }
                iv_top.setImageResource(R.drawable.v4_automate_movement);
                tv_task_status.setText(modeALertStr);
                tv_task_status.setVisibility(View.VISIBLE);
                tv_task_status2.setText("");
                break;
            }
            default:
                break;
        }

        // A status line is hidden when its text ends up empty, whatever visibility the branch gave
        // it. This covers types that write no status, such as the condition tasks.
        if (tv_task_status.getText().toString().isEmpty()) {
            tv_task_status.setVisibility(View.GONE);
        }

        if (tv_task_status2.getText().toString().isEmpty()) {
            tv_task_status2.setVisibility(View.GONE);
        }
        // The switch mirrors the stored enable flag. Only the value 1 counts as enabled; any other
        // value leaves it unchecked.
        CheckBox checkBox = helper.findView(R.id.cb_power);
        if (checkBox != null) {
            if (item.getIftttEnable() == 1) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        // A new listener is set on each bind and replaces the one from the row's previous task. It
        // captures this bind's item, so a toggle always sends the task currently shown.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a tap reports the change. setChecked during binding can fire the previous
            // bind's listener while the view is not pressed, and this check keeps that from
            // sending a command.
            if (buttonView.isPressed()) {
                LogZS.e(TAG, "task->" + item.toString());
                // Each type code has its own SerialHandler call and argument order. The enable
                // argument is always 1 when checked and 0 otherwise, and the other arguments are
                // read from the item as stored.
                if (item.getIftttType() == IFTTTEnum.IFT_TYP_EVT.getCode()){
                    SerialHandler.getInstance().alertIFTTT(item.getIftttNumber(), item.getIftttName(), isChecked ? 1:0, item.getIftttType(), item.getIftttDeviceNumber(), item.getIftttDeviceValue(), item.getIftttOperator(), 0, item.getIftttTriggerCount(), item.getIftttTriggers(), item.getSdkSceneDevices());
                }else if(item.getIftttType() == IFTTTEnum.IFT_TYP_TIM.getCode()){
                    SerialHandler.getInstance().alertIFTTT(item.getIftttNumber(), item.getIftttName(), isChecked ? 1:0, item.getIftttType(), item.getIftttTimeWeek(), item.getIftttTimeHour(), item.getIftttTimeMinute(), 0, item.getIftttTriggerCount(), item.getIftttTriggers(), item.getSdkSceneDevices());
                    LogZS.e(TAG, "TASK_CYCLE->" + item.getIftttTimeWeek());
                }else if (item.getIftttType() == IFTTTEnum.IFT_TYP_DLY.getCode()){
                    SerialHandler.getInstance().alertIFTTT(item.getIftttNumber(), item.getIftttName(), isChecked ? 1:0, item.getIftttType(), item.getIftttDeviceNumber(), item.getIftttDeviceValue(), item.getIftttOperator(), 0, item.getIftttTriggerCount(), item.getIftttTriggers(), item.getSdkSceneDevices());
                }else if(item.getIftttType()==IFTTTEnum.IFT_TYP_ACT.getCode()){
                    SerialHandler.getInstance().alertColorTempIFTTT(item.getIftttNumber(), item.getIftttName(), isChecked ? 1:0, item.getIftttTimeWeek()
                            , item.getStartHour(), item.getStartMin(), item.getEndHour(), item.getEndMin(), item.getIftttTriggerCount(), item.getIftttTriggers(),item.getSdkSceneDevices());
                }else if (item.getIftttType() == IFTTTEnum.IFT_TYP_SPE.getCode()){
                    SerialHandler.getInstance().alertSpecialTimerIFTTT(item.getIftttNumber(), item.getIftttName(), isChecked ? 1:0, item.getIftttTimeWeek()
                            , item.getStartHour(), item.getStartMin(), item.getEnable(), item.getEndHour(), item.getEndMin(), item.getIftttTriggerCount(), item.getIftttTriggers(),item.getSdkSceneDevices());
                }else if (item.getIftttType() == IFTTTEnum.IFT_TYP_DEV.getCode()){
                    // The device-link call gets an empty handle array and the fixed values 1 and 0
                    // in place of item fields.
                    int[] conditionHnd2 = new int[0];
                    SerialHandler.getInstance().alertDeviceLinkIFTTT(item.getIftttNumber(), item.getIftttName(), isChecked ? 1:0, item.getSrcDeviceId(), item.getIftttDeviceValue()
                            , item.getOperator(), item.getDestDeviceId(), 1, item.getArg1(), item.getArg2(), item.getArg3(), 0, conditionHnd2,item.getSdkSceneDevices());
                }else if (item.getIftttType() == IFTTTEnum.IFT_TYP_SSUN.getCode()){
                    SerialHandler.getInstance().alertSunriseSunsetIFTTT(item.getIftttNumber(), item.getIftttName(), isChecked ? 1:0, item.getWeek(), item.getRiseEnable(), item.getSetEnable()
                            , 0, item.getIftttTriggers(),item.getSdkSceneDevices(),item.getSdkSceneDevicesSec());
                }else if(item.getIftttType()==IFTTTEnum.IFT_TYP_Int.getCode()){
                    SerialHandler.getInstance().alertInductionIFTTT(item.getIftttNumber(), item.getIftttName(), isChecked ? 1:0, item.getDeviceNum(), item.getGrpNum()
                            , item.getHourS1(), item.getMinS1(), item.getHourE1(), item.getMinE1(), item.getHourS2(), item.getMinS2(), item.getHourE2(), item.getMinE2()
                            , item.getDelayMin(), item.getDelayType(), item.getIftttTriggerCount(), item.getIftttTriggers(),item.getSdkSceneDevices(),item.getSdkSceneDevicesSec());
                }else if(item.getIftttType() == -2 || item.getIftttType() == -3 || item.getIftttType() == -4){
                    // For condition tasks, the controlled scene devices are rebuilt from the
                    // shared lists rather than taken from the item. Each entry pairs a scene
                    // device that is present in AllDeviceList with the stored state for that scene
                    // slot.
                    List<ScenceAppDevices> list=new ArrayList<>();
                    // The null check on conditionHnd is part of the loop condition, so a task with
                    // no handles sends an empty device list.
                    for(int c=0;item.getConditionHnd()!=null&&c<item.getConditionHnd().length;c++){
                        for(int d=0;d<Config.AllSceneList.size();d++){
                            if(item.getConditionHnd()[c]==Config.AllSceneList.get(d).getScnId()){
                                // Scene data is read with the same index m as the scene's device
                                // array. The two must stay aligned, or one device gets another
                                // device's stored state.
                                for(int m=0;m<Config.AllSceneList.get(d).getSceneDevices().length;m++){
                                    for(int n=0;n<Config.AllDeviceList.size();n++){
                                        if(Config.AllSceneList.get(d).getSceneDevices()[m]==Config.AllDeviceList.get(n).getDvcNum()){
                                            ScenceAppDevices obj = new ScenceAppDevices();
                                            // The device kind becomes an op code: lamp 1, socket
                                            // 2, centralite 3, window cover 4, door lock 5, siren
                                            // 6. A device matching none of these keeps whatever op
                                            // value the new object starts with.
                                            if(DeviceTypeUtils.isLamp(Config.AllDeviceList.get(n))){
                                                obj.setOpt(1);
                                            }else if(DeviceTypeUtils.isSocket(Config.AllDeviceList.get(n))){
                                                obj.setOpt(2);
                                            }else if(DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(n))){
                                                obj.setOpt(3);
                                            }else if(DeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(n))){
                                                obj.setOpt(5);
                                            }else if(DeviceTypeUtils.isSirenDevice(Config.AllDeviceList.get(n))){
                                                obj.setOpt(6);
                                            }else if(DeviceTypeUtils.isWindowCover(Config.AllDeviceList.get(n))){
                                                obj.setOpt(4);
                                            }
                                            // A device is added only when its scene data entry is
                                            // non-null. Devices without stored state are left out
                                            // of the list sent.
                                            if(Config.AllSceneList.get(d)!=null&&Config.AllSceneList.get(d).getDataBean()!=null&&Config.AllSceneList.get(d).getDataBean().get(m)!=null){
                                                obj.setNum(Config.AllSceneList.get(d).getDataBean().get(m).getNum());
                                                obj.setStt(Config.AllSceneList.get(d).getDataBean().get(m).getStt());
                                                obj.setLvl(Config.AllSceneList.get(d).getDataBean().get(m).getLvl());
                                                obj.setTem(Config.AllSceneList.get(d).getDataBean().get(m).getTem());
                                                obj.setHue(Config.AllSceneList.get(d).getDataBean().get(m).getHue());
                                                obj.setSat(Config.AllSceneList.get(d).getDataBean().get(m).getSat());
                                                obj.setX(Config.AllSceneList.get(d).getDataBean().get(m).getX());
                                                obj.setY(Config.AllSceneList.get(d).getDataBean().get(m).getY());
                                                obj.setRgb(Config.AllSceneList.get(d).getDataBean().get(m).getRgb());
                                                obj.setTime(Config.AllSceneList.get(d).getDataBean().get(m).getTime());
                                                list.add(obj);
                                            }
                                            break;
                                        }
                                    }
                                }
                                // only the first matching scene is used
                                break;
                            }
                        }
                    }
                    // The selector code follows the type: -3 sends 253, -2 sends 254, and -4, the
                    // only other type reaching this branch, sends 252.
                    int mConditionSel=0;
                    if(item.getIftttType() == -3){
                        mConditionSel=253;

                    }else if(item.getIftttType() == -2){
                        mConditionSel=254;
                    }else{
                        mConditionSel=252;
                    }
                    LogZS.e(TAG, "addConditionIFTTT");
                    // The first argument is a fixed 2. The condition scene ids, notification flag
                    // and trigger devices are passed as stored on the item.
                    SerialHandler.getInstance().addConditionIFTTT(2,item.getIftttNumber(), item.getIftttName(), isChecked ? 1:0, mConditionSel,
                            item.getConditionScene(), item.getSw_notification(), item.getConditionTriDev(),list);
                }else if(item.getIftttType() == IFTTTEnum.IFT_TYP_ALERT.getCode()){
                    // The alert task is re-sent with its duration and the all-lights, all-sirens,
                    // notification, sound and all-detector flags, plus fixed values 1 and 0 in two
                    // slots.
                    SerialHandler.getInstance().modifyAlertIFTTT(item.getIftttNumber(), item.getIftttName(), isChecked ? 1:0, item.getIftttType(), item.getIftttDeviceNumber(), 1
                            , 0, item.getIftttAlertDuration(), item.getIftttIsAllLight(), item.getIftttIsAllSiren(), item.getIftttIsNotification(), item.getIftttIsSound()
                            , item.getIftttIsAllDetector(), item.getIftttTriggerCount(), item.getIftttTriggers(),item.getSdkSceneDevices());
                }
            }
        });
    }

    /**
     * Each row's id is its current position, so an id names a slot, not a task. After an insert or
     * removal above it, the same task gets a different id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
