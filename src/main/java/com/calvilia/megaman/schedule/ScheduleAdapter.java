/*
 * Binds each AppTasks2 automation record to one row of item_schedules_v4 and turns the row's power
 * checkbox into a command that resends the task. For each row, convert picks the background shape
 * from the row's position, then switches on the task's type code to choose an icon, count labels
 * and time or weekday text. Task types -2 to -4 also read scene devices through DataUtils. A touch
 * on the checkbox calls one of several SerialHandler methods, chosen by type code, with the enable
 * flag set to the box's new state. Types -2 to -4 first rebuild scene device states from the
 * shared Config.AllSceneList and Config.AllDeviceList.
 */
package com.calvilia.megaman.schedule;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Row layout is fixed at construction, and every row is filled only by convert. The holder's views
 * are reused across tasks, so each bind must set every label it relies on.
 */
public class ScheduleAdapter extends BaseQuickAdapter<AppTasks2, BaseViewHolder> {
    private static final String TAG = "ScheduleAdapter";
    /**
     * Used for every drawable, colour and string lookup in convert, so it must be a Context that
     * can resolve this app's resources.
     */
    private Context context;
    private List<AppTasks2> list;
    private EmptyListener emptyListener;
    /**
     * Only the layout id goes to BaseQuickAdapter, which inflates item_schedules_v4 for each row.
     * The three arguments are kept in fields.
     */
    public ScheduleAdapter(Context context, List<AppTasks2> list, EmptyListener emptyListener) {
        super(R.layout.item_schedules_v4);
        this.context = context;
        this.list = list;
        this.emptyListener = emptyListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppTasks2 appTasks2) {
        // Compared with getItemCount to choose rounded corners. With 3 items, row 0 gets top
        // corners and a divider, row 1 plain white with a divider, and row 2 bottom corners with
        // no divider.
        int positioin = holder.getLayoutPosition();
        TextView tv_task_name = holder.findView(R.id.tv_task_name);
        TextView tv_task_status = holder.findView(R.id.tv_task_status);
        TextView tv_task_status2 = holder.findView(R.id.tv_task_status2);
        ImageView iv_task = holder.findView(R.id.iv_task);
        ImageView iv_task_and = holder.findView(R.id.iv_task_and);
        TextView tv_sensor = holder.findView(R.id.tv_sensor);
        TextView tv_room = holder.findView(R.id.tv_room);
        TextView tv_controlled_1 = holder.findView(R.id.tv_controlled_1);
        TextView tv_controlled_2 = holder.findView(R.id.tv_controlled_2);
        View v_bg = holder.findView(R.id.v_bg);
        View v_divider = holder.findView(R.id.v_divider);
        v_divider.setVisibility(View.VISIBLE);
        // A single-item list fails this test because the count is 1, so row 0 falls to the else
        // branch and gets all four corners rounded and no divider.
        if (positioin == 0 && getItemCount() > 1) {
            v_bg.setBackground(context.getDrawable(R.drawable.shape_v4_white_top_corners));
            v_divider.setVisibility(View.VISIBLE);
        } else {
            if (getItemCount() == 1) {
                v_bg.setBackground(context.getDrawable(R.drawable.shape_v4_white_corners));
                v_divider.setVisibility(View.GONE);
            } else if (positioin == getItemCount() - 1) {
                v_bg.setBackground(context.getDrawable(R.drawable.shape_v4_white_bottom_corners));
                v_divider.setVisibility(View.GONE);
            } else {
                v_bg.setBackgroundColor(context.getColor(R.color.white));
                v_divider.setVisibility(View.VISIBLE);
            }
        }
        // Hides the four optional labels before the switch. Without this, a recycled holder would
        // keep counts shown for the task it displayed before, since each case only turns on the
        // labels it needs.
        tv_controlled_1.setVisibility(View.GONE);
        tv_controlled_2.setVisibility(View.GONE);
        tv_sensor.setVisibility(View.GONE);
        tv_room.setVisibility(View.GONE);
        // Only a name that is exactly one space or empty counts as blank. For a task numbered 12
        // the row then reads "unKnow : 12". Names made of other whitespace are shown as they are.
        if (!(" ").equals(appTasks2.getIftttName()) && !("").equals(appTasks2.getIftttName())) {
            tv_task_name.setText(appTasks2.getIftttName());
        } else {
            tv_task_name.setText("unKnow" + " : " + appTasks2.getIftttNumber());
        }
        // Type codes not listed below leave the row with its name, its position styling and the
        // labels cleared above. The icon and status texts are then whatever the holder last held.
        switch (appTasks2.getIftttType()) {
            case -4:
            case -3:
            // Codes -4, -3 and -2 share this branch. It shows the number of trigger devices, the
            // device count of the first condition scene, and the number of condition scenes.
            case -2://geolocation
                iv_task.setImageResource(R.drawable.v4_automate_geolocation);
                if (appTasks2.getConditionTriDev().size() > 0) {
                    int triggerCount = appTasks2.getConditionTriDev().size();
                    tv_sensor.setVisibility(View.VISIBLE);
                    tv_sensor.setText(triggerCount + " " + context.getString(R.string.app_device));
                }
                if (appTasks2.getConditionHnd() != null && appTasks2.getConditionHnd().length > 0) {
                    // Only the first condition handle is looked up. If no scene has that id, or
                    // the scene has no devices, the controlled-device label stays hidden.
                    AppScenes scene = DataUtils.getScnById(appTasks2.getConditionHnd()[0]);
                    if (scene != null) {
                        List<?> sceneDevices = DataUtils.getDvcInScn(scene.getScnId());
                        if (sceneDevices.size() > 0) {
                            tv_controlled_1.setVisibility(View.VISIBLE);
                            tv_controlled_1.setText(sceneDevices.size() + " " + context.getString(R.string.app_device));
                        }
                    }
                }
                if (appTasks2.getConditionScene() != null && appTasks2.getConditionScene().length > 0) {
                    tv_controlled_2.setVisibility(View.VISIBLE);
                    tv_controlled_2.setText(appTasks2.getConditionScene().length + " " + context.getString(R.string.app_scene));
                }
                break;
            // Codes 1, 5 and 7 share this branch. All three show the timer icon, the device and
            // scene counts, and a weekday line, but each reads its time and weekday mask from
            // different getters.
            case 1://timer
            case 5:
            case 7:
                String string5 = context.getString(R.string.add_timing_task);
                tv_sensor.setVisibility(View.GONE);
                iv_task_and.setVisibility(View.GONE);
                if (appTasks2.getSdkSceneDevices() != null && appTasks2.getSdkSceneDevices().size() > 0) {
                    tv_controlled_1.setVisibility(View.VISIBLE);
                    tv_controlled_1.setText(appTasks2.getSdkSceneDevices().size() + " " + context.getString(R.string.device));
                }
                // For type 7 the scene label always reads "1", and it appears only when the first
                // or second trigger slot is non-zero. Triggers {0, 3} show it, while {0} or {0, 0}
                // hide it. Types 1 and 5 show the trigger array's length instead.
                if (appTasks2.getIftttType() == 7) {
                    if (appTasks2.getIftttTriggers() != null && appTasks2.getIftttTriggers().length > 0 && (appTasks2.getIftttTriggers()[0] != 0 || (appTasks2.getIftttTriggers().length > 1 && appTasks2.getIftttTriggers()[1] != 0))) {
                        tv_controlled_2.setVisibility(View.VISIBLE);
                        tv_controlled_2.setText("1 " + context.getString(R.string.app_scene));
                    }

                } else {
                    if (appTasks2.getIftttTriggers() != null && appTasks2.getIftttTriggers().length > 0) {
                        tv_controlled_2.setVisibility(View.VISIBLE);
                        tv_controlled_2.setText(appTasks2.getIftttTriggers().length + " " + context.getString(R.string.app_scene));
                    }
                }
                iv_task.setImageResource(R.drawable.v4_automate_timer);
                int week;
                // Type 7 keeps its weekday mask in getWeek, while types 1 and 5 use
                // getIftttTimeWeek. Both are decoded with the same bit layout below.
                if (appTasks2.getIftttType() == 7) {
                    week = appTasks2.getWeek();
                } else {
                    week = appTasks2.getIftttTimeWeek();
                }
                // Bit layout of the mask: 0x01 is Sunday, 0x02 Monday, and so on up to 0x40 for
                // Saturday, so 0x7F means every day. For example, 0x3E decodes to Monday through
                // Friday.
                boolean monday = (week & 0x02) == 0x02;
                boolean tuesday = (week & 0x04) == 0x04;
                boolean wednesday = (week & 0x08) == 0x08;
                boolean thursday = (week & 0x10) == 0x10;
                boolean friday = (week & 0x20) == 0x20;
                boolean saturday = (week & 0x40) == 0x40;
                boolean sunday = (week & 0x01) == 0x01;
                // Both status texts are cleared because the weekday names are appended to
                // tv_task_status further down. Without this, text from an earlier bind would stay
                // in front of them.
                tv_task_status.setText("");
                tv_task_status2.setText("");
                String time = "";
                // Type 1 shows one zero-padded time and a trailing space so the weekdays can
                // follow on the same line. Hour 7 and minute 5 give "07:05 ". The second status
                // line is hidden.
                if (appTasks2.getIftttType() == 1) {
                    int hour = appTasks2.getIftttTimeHour();
                    int minute = appTasks2.getIftttTimeMinute();
                    tv_task_status2.setVisibility(View.GONE);
                    time = (hour > 9 ? hour + "" : "0" + hour) + ":" + (minute > 9 ? minute + "" : "0" + minute);
                    tv_task_status.setText(time + " ");
                } else if (appTasks2.getIftttType() == 5) {
                    int hours = appTasks2.getStartHour();
                    int min = appTasks2.getStartMin();
                    int hours_ = appTasks2.getEndHour();
                    int min_ = appTasks2.getEndMin();
                    tv_task_status2.setVisibility(View.VISIBLE);
                    time = context.getString(R.string.v4_task_start) + " " + (hours > 9 ? hours + "" : "0" + hours) + ":";
                    time += (min > 9 ? min + "" : "0" + min) + " ";
                    time += context.getString(R.string.v4_task_off) + " ";
                    time += (hours_ > 9 ? hours_ + "" : "0" + hours_) + ":";
                    time += (min_ > 9 ? min_ + "" : "0" + min_) + " ";
                    tv_task_status2.setText(time);

                }
                tv_task_status.setVisibility(View.VISIBLE);
                // Runs when at least one day bit is clear. Selected day names are appended in
                // Monday-to-Sunday order, each after a space except Monday, and trim removes only
                // the leading and trailing spaces. A mask of 0 appends nothing, so type 1 shows
                // just "07:05".
                if (!monday || !tuesday || !wednesday || !thursday || !friday || !saturday || !sunday) {
                    if (monday) {
                        tv_task_status.append(context.getString(R.string.task_week_mon));
                    }
                    if (tuesday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_tue));
                    }
                    if (wednesday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_wed));
                    }
                    if (thursday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_thu));
                    }
                    if (friday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_fri));
                    }
                    if (saturday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_sat));
                    }
                    if (sunday) {
                        tv_task_status.append(" " + context.getString(R.string.task_week_sun));
                    }
                    tv_task_status.setText(tv_task_status.getText().toString().trim());
                } else {
                    String week_time = context.getString(R.string.v4_every_day);
                    tv_task_status.append(week_time);
                }
                // For type 5, the weekday text in tv_task_status and the time range in
                // tv_task_status2 swap places, so the range ends up on the first line. The swap
                // happens only when the weekday text is longer than one character.
                if (appTasks2.getIftttType() == 5) {
                    String one = tv_task_status.getText().toString();
                    String two = tv_task_status2.getText().toString();
                    if (one.length() > 1 && one.length() > 1) {
                        tv_task_status.setText(two);
                        tv_task_status2.setText(one);
                    }
                }
                break;
            // Type 2 always reports exactly one sensor device and shows the "and" icon. The device
            // and scene counts come from the task's lists, and the second status line is set to
            // the all-day text without changing its visibility.
            case 2://link
                String string3 = context.getString(R.string.add_link_task);
                iv_task.setImageResource(R.drawable.v4_automate_movement);
                iv_task_and.setVisibility(View.VISIBLE);
                tv_sensor.setVisibility(View.VISIBLE);
                tv_sensor.setText("1 " + context.getString(R.string.app_device));
                if (appTasks2.getSdkSceneDevices() != null && appTasks2.getSdkSceneDevices().size() > 0) {
                    tv_controlled_1.setVisibility(View.VISIBLE);
                    tv_controlled_1.setText(appTasks2.getSdkSceneDevices().size() + " " + context.getString(R.string.app_device));
                }
                if (appTasks2.getIftttTriggers() != null && appTasks2.getIftttTriggers().length > 0) {
                    tv_controlled_2.setVisibility(View.VISIBLE);
                    tv_controlled_2.setText(appTasks2.getIftttTriggers().length + " " + context.getString(R.string.app_scene));
                }
                tv_task_status2.setText(context.getString(R.string.v4_all_day));
                break;
            // Type 3 shows the same labels as type 2. Its status line shows a delay instead of a
            // schedule.
            case 3://delay
                String string4 = context.getString(R.string.add_link_task);
                iv_task.setImageResource(R.drawable.v4_automate_movement);
                iv_task_and.setVisibility(View.VISIBLE);
                tv_sensor.setVisibility(View.VISIBLE);
                tv_sensor.setText("1 " + context.getString(R.string.app_device));
                if (appTasks2.getSdkSceneDevices() != null && appTasks2.getSdkSceneDevices().size() > 0) {
                    tv_controlled_1.setVisibility(View.VISIBLE);
                    tv_controlled_1.setText(appTasks2.getSdkSceneDevices().size() + " " + context.getString(R.string.app_device));
                }
                if (appTasks2.getIftttTriggers() != null && appTasks2.getIftttTriggers().length > 0) {
                    tv_controlled_2.setVisibility(View.VISIBLE);
                    tv_controlled_2.setText(appTasks2.getIftttTriggers().length + " " + context.getString(R.string.app_scene));
                }
                // The operator byte is read as a minute count. Masking with 0xFF keeps values from
                // 128 to 255 positive: byte -106 becomes 150, which shows as 2 hours 30 minutes.
                byte delayMin = appTasks2.getIftttOperator();
                int hour = (delayMin & 0xFF) / 60;
                int min = (delayMin & 0xFF) % 60;

                tv_task_status.setText(context.getString(R.string.delay) + ":" + hour + context.getString(R.string.hour) + " " + min + context.getString(R.string.min));
                break;
            // Type 4 has no sensor label. The trigger count here is labelled with the room string
            // rather than the scene string.
            case 4://color temp
                String string2 = context.getString(R.string.add_color_temp_task);
                tv_sensor.setVisibility(View.GONE);
                iv_task_and.setVisibility(View.GONE);
                if (appTasks2.getSdkSceneDevices() != null && appTasks2.getSdkSceneDevices().size() > 0) {
                    tv_controlled_1.setVisibility(View.VISIBLE);
                    tv_controlled_1.setText(appTasks2.getSdkSceneDevices().size() + " " + context.getString(R.string.app_device));
                }
                if (appTasks2.getIftttTriggers() != null && appTasks2.getIftttTriggers().length > 0) {
                    tv_controlled_2.setVisibility(View.VISIBLE);
                    tv_controlled_2.setText(appTasks2.getIftttTriggers().length + " " + context.getString(R.string.room));
                }
                iv_task.setImageResource(R.drawable.v4_automate_circadian);
                int start_hour = appTasks2.getStartHour();
                int start_min = appTasks2.getStartMin();
                int end_hour = appTasks2.getEndHour();
                int end_min = appTasks2.getEndMin();
                // All four times at zero means no time window, so the all-day text is shown. The
                // trailing space lets the every-day text be appended directly after it.
                if (start_hour == 0 && start_min == 0 && end_hour == 0 && end_min == 0) {
                    tv_task_status.setText(context.getString(R.string.v4_all_day) + " ");
                } else {
                    time = "";
                    tv_task_status.setVisibility(View.VISIBLE);
                    // Builds "HH:mm- HH:mm" with zero padding. Start 6:00 and end 18:30 give
                    // "06:00- 18:30 ". The trailing space is added only when the end minute is 10
                    // or more, because it sits inside the ternary's else branch.
                    time = (start_hour < 10 ? "0" + start_hour : start_hour + "") + ":";
                    time += start_min < 10 ? "0" + start_min : start_min + "";
                    time += "- ";
                    time += (end_hour < 10 ? "0" + end_hour : end_hour + "") + ":";
                    time += end_min < 10 ? "0" + end_min : end_min + " ";
                    tv_task_status.setText(time);
                }
                // Masked to one byte, then decoded with the same Sunday-to-Saturday bit layout as
                // the timer branch.
                int week_ = appTasks2.getIftttTimeWeek() & 0xFF;
                boolean monday_ = (week_ & 0x02) == 0x02;
                boolean tuesday_ = (week_ & 0x04) == 0x04;
                boolean wednesday_ = (week_ & 0x08) == 0x08;
                boolean thursday_ = (week_ & 0x10) == 0x10;
                boolean friday_ = (week_ & 0x20) == 0x20;
                boolean saturday_ = (week_ & 0x40) == 0x40;
                boolean sunday_ = (week_ & 0x01) == 0x01;
                // When every day is set, the every-day text is appended after the time. Otherwise
                // the selected day names go to the second status line, which is cleared and shown
                // first. This line is not trimmed, so it keeps a leading space when Monday is
                // unset.
                if (monday_ && tuesday_ && wednesday_ && thursday_ && friday_ && saturday_ && sunday_) {
                    String week_time = context.getString(R.string.v4_every_day);
                    tv_task_status.append(week_time);
                } else {
                    tv_task_status2.setText("");
                    tv_task_status2.setVisibility(View.VISIBLE);
                    if (monday_) {
                        tv_task_status2.append(context.getString(R.string.task_week_mon));
                    }
                    if (tuesday_) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_tue));
                    }
                    if (wednesday_) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_wed));
                    }
                    if (thursday_) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_thu));
                    }
                    if (friday_) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_fri));
                    }
                    if (saturday_) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_sat));
                    }
                    if (sunday_) {
                        tv_task_status2.append(" " + context.getString(R.string.task_week_sun));
                    }
                }
                break;
            // Type 6 shows one sensor device, the "and" icon and the device and scene counts. The
            // status line shows the add_link_task string.
            case 6:
                String linkTaskText = context.getString(R.string.add_link_task);
                iv_task.setImageResource(R.drawable.v4_automate_movement);
                tv_sensor.setVisibility(View.VISIBLE);
                tv_sensor.setText("1 " + context.getString(R.string.app_device));
                iv_task_and.setVisibility(View.VISIBLE);
                tv_sensor.setVisibility(View.VISIBLE);
                tv_sensor.setText("1" + " " + context.getString(R.string.app_device));
                if (appTasks2.getSdkSceneDevices() != null && appTasks2.getSdkSceneDevices().size() > 0) {
                    tv_controlled_1.setVisibility(View.VISIBLE);
                    tv_controlled_1.setText(appTasks2.getSdkSceneDevices().size() + " " + context.getString(R.string.app_device));
                }
                if (appTasks2.getIftttTriggers() != null && appTasks2.getIftttTriggers().length > 0) {
                    tv_controlled_2.setVisibility(View.VISIBLE);
                    tv_controlled_2.setText(appTasks2.getIftttTriggers().length + " " + context.getString(R.string.app_scene));
                }
                tv_task_status.setText(linkTaskText);
                break;
            // Type 8 reports one sensor device and one room. The status line carries two time
            // windows, one labelled day and one labelled night.
            case 8://induction
                String string7 = context.getString(R.string.induction_task);
                iv_task.setImageResource(R.drawable.v4_automate_movement);
                iv_task_and.setVisibility(View.VISIBLE);
                tv_sensor.setVisibility(View.VISIBLE);
                tv_sensor.setText("1 " + context.getString(R.string.app_device));
                tv_room.setVisibility(View.VISIBLE);
                tv_room.setText("1 " + context.getString(R.string.room));
                if (appTasks2.getSdkSceneDevices() != null && appTasks2.getSdkSceneDevices().size() > 0) {
                    tv_controlled_1.setVisibility(View.VISIBLE);
                    tv_controlled_1.setText(appTasks2.getSdkSceneDevices().size() + " " + context.getString(R.string.app_device));
                }
                if (appTasks2.getIftttTriggers() != null && appTasks2.getIftttTriggers().length > 0) {
                    tv_controlled_2.setVisibility(View.VISIBLE);
                    tv_controlled_2.setText(appTasks2.getIftttTriggers().length + " " + context.getString(R.string.app_scene));
                }
                // The eight window fields are bytes and are padded by comparing their signed
                // values with 10. A day window of 7:00 to 19:00 and a night window of 19:00 to
                // 7:00 give "<day> 07:00-19:00,<night> 19:00-07:00".
                byte h_1 = appTasks2.getHourS1();
                byte m_1 = appTasks2.getMinS1();
                byte h_11 = appTasks2.getHourE1();
                byte m_11 = appTasks2.getMinE1();

                byte h_2 = appTasks2.getHourS2();
                byte m_2 = appTasks2.getMinS2();
                byte h_22 = appTasks2.getHourE2();
                byte m_22 = appTasks2.getMinE2();
                time = context.getString(R.string.day) + " " + ((h_1 < 10 ? ("0" + h_1) : h_1 + "") + ":" + (m_1 < 10 ? "0" + m_1 : m_1) + "-" + (h_11 < 10 ? "0" + h_11 : h_11 + "") + ":" + (m_11 < 10 ? "0" + m_11 : m_11 + "")
                        + "," + context.getString(R.string.night) + " " + (h_2 < 10 ? "0" + h_2 : h_2 + "") + ":" + (m_2 < 10 ? "0" + m_2 : m_2) + "-" + (h_22 < 10 ? "0" + h_22 : h_22 + "") + ":" + (m_22 < 10 ? "0" + m_22 : m_22));
                tv_task_status.setText(time);
                break;
            // In type 9, each controlled label appears only when its all-light or all-siren flag
            // equals exactly 1. Any other value leaves that label hidden by the reset above.
            case 9://alert

                String alertTaskText = context.getString(R.string.task_alert);
                iv_task_and.setVisibility(View.VISIBLE);
                tv_sensor.setVisibility(View.VISIBLE);
                tv_sensor.setText("1 " + context.getString(R.string.app_device));
                boolean isLight = appTasks2.getIftttIsAllLight() == 1 ? true : false;
                boolean isSiren = appTasks2.getIftttIsAllSiren() == 1 ? true : false;
                if (isLight) {
                    tv_controlled_1.setVisibility(View.VISIBLE);
                    tv_controlled_1.setText(context.getString(R.string.v4_all_light));
                }
                if (isSiren) {
                    tv_controlled_2.setVisibility(View.VISIBLE);
                    tv_controlled_2.setText(context.getString(R.string.v4_all_siren));
                }
                iv_task.setImageResource(R.drawable.v4_automate_movement);
                tv_task_status.setText(alertTaskText);
                break;
        }
        // The box shows checked only when the enable flag is exactly 1. Any other value shows it
        // unchecked.
        CheckBox cb_power = holder.findView(R.id.cb_power);
        if (appTasks2.getIftttEnable() == 1) {
            cb_power.setChecked(true);
        } else {
            cb_power.setChecked(false);
        }
        // A new listener is set on every bind and captures this row's task, replacing the one from
        // the holder's previous task. Because setChecked runs just above, before the replacement,
        // the old listener can still fire at that moment.
        cb_power.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a user's touch, so the programmatic setChecked calls
            // during binding send nothing to SerialHandler, even through a listener left over from
            // a recycled row.
            if (buttonView.isPressed()) {
                // Each branch resends the whole task with the enable flag set to 1 or 0 from the
                // new box state. Event and delay types pass device number, device value and
                // operator. The timer type passes weekday mask, hour and minute in those same
                // argument positions.
                if (appTasks2.getIftttType() == IFTTTEnum.IFT_TYP_EVT.getCode()) {
                    SerialHandler.getInstance().alertIFTTT(appTasks2.getIftttNumber(), appTasks2.getIftttName(), isChecked ? 1 : 0, appTasks2.getIftttType(), appTasks2.getIftttDeviceNumber(),
                            appTasks2.getIftttDeviceValue(), appTasks2.getIftttOperator(), 0, appTasks2.getIftttTriggerCount(), appTasks2.getIftttTriggers(), appTasks2.getSdkSceneDevices());
                } else if (appTasks2.getIftttType() == IFTTTEnum.IFT_TYP_TIM.getCode()) {
                    SerialHandler.getInstance().alertIFTTT(appTasks2.getIftttNumber(), appTasks2.getIftttName(), isChecked ? 1 : 0, appTasks2.getIftttType(), appTasks2.getIftttTimeWeek(),
                            appTasks2.getIftttTimeHour(), appTasks2.getIftttTimeMinute(), 0, appTasks2.getIftttTriggerCount(), appTasks2.getIftttTriggers(), appTasks2.getSdkSceneDevices());
                } else if (appTasks2.getIftttType() == IFTTTEnum.IFT_TYP_DLY.getCode()) {
                    SerialHandler.getInstance().alertIFTTT(appTasks2.getIftttNumber(), appTasks2.getIftttName(), isChecked ? 1 : 0, appTasks2.getIftttType(), appTasks2.getIftttDeviceNumber(),
                            appTasks2.getIftttDeviceValue(), appTasks2.getIftttOperator(), 0, appTasks2.getIftttTriggerCount(), appTasks2.getIftttTriggers(), appTasks2.getSdkSceneDevices());
                } else if (appTasks2.getIftttType() == IFTTTEnum.IFT_TYP_ACT.getCode()) {
                    // Color-temperature and special-timer tasks send their weekday mask and start
                    // and end times. The special-timer call also passes the task's own getEnable
                    // value next to the new flag.
                    SerialHandler.getInstance().alertColorTempIFTTT(appTasks2.getIftttNumber(), appTasks2.getIftttName(), isChecked ? 1 : 0, appTasks2.getIftttTimeWeek(),
                            appTasks2.getStartHour(), appTasks2.getStartMin(), appTasks2.getEndHour(), appTasks2.getEndMin(), appTasks2.getIftttTriggerCount(), appTasks2.getIftttTriggers(), appTasks2.getSdkSceneDevices());
                } else if (appTasks2.getIftttType() == IFTTTEnum.IFT_TYP_SPE.getCode()) {
                    SerialHandler.getInstance().alertSpecialTimerIFTTT(appTasks2.getIftttNumber(), appTasks2.getIftttName(), isChecked ? 1 : 0, appTasks2.getIftttTimeWeek(),
                            appTasks2.getStartHour(), appTasks2.getStartMin(), appTasks2.getEnable(), appTasks2.getEndHour(), appTasks2.getEndMin(), appTasks2.getIftttTriggerCount(),
                            appTasks2.getIftttTriggers(), appTasks2.getSdkSceneDevices());
                } else if (appTasks2.getIftttType() == IFTTTEnum.IFT_TYP_DEV.getCode()) {
                    // The device-link call always gets an empty scene array, and a fixed 1 before
                    // the three extra arguments, whatever the task holds.
                    int[] scenes = new int[]{};
                    SerialHandler.getInstance().alertDeviceLinkIFTTT(appTasks2.getIftttNumber(), appTasks2.getIftttName(), isChecked ? 1 : 0, appTasks2.getSrcDeviceId(),
                            appTasks2.getIftttDeviceValue(), appTasks2.getOperator(), appTasks2.getDestDeviceId(), 1,
                            appTasks2.getArg1(), appTasks2.getArg2(), appTasks2.getArg3(), 0, scenes, appTasks2.getSdkSceneDevices());
                } else if (appTasks2.getIftttType() == IFTTTEnum.IFT_TYP_SSUN.getCode()) {
                    // For sunrise/sunset tasks the new enable value is passed in three argument
                    // positions, together with both scene device lists.
                    SerialHandler.getInstance().alertSunriseSunsetIFTTT(appTasks2.getIftttNumber(), appTasks2.getIftttName(),isChecked ? 1 : 0,
                            appTasks2.getIftttTimeWeek(),isChecked ? 1 : 0,isChecked ? 1 : 0, appTasks2.getIftttTriggerCount(),appTasks2.getIftttTriggers(),
                            appTasks2.getSdkSceneDevices(), appTasks2.getSdkSceneDevicesSec());
                } else if (appTasks2.getIftttType() == IFTTTEnum.IFT_TYP_Int.getCode()) {
                    // Induction tasks resend device and group numbers, both time windows, the
                    // delay settings and both scene device lists.
                    SerialHandler.getInstance().alertInductionIFTTT(appTasks2.getIftttNumber(), appTasks2.getIftttName(),isChecked ? 1 : 0, appTasks2.getDeviceNum(),
                            appTasks2.getGrpNum(),appTasks2.getHourS1(),appTasks2.getMinS1(),appTasks2.getHourE1(),appTasks2.getMinE1(),
                            appTasks2.getHourS2(),appTasks2.getMinS2(),appTasks2.getHourE2(),appTasks2.getMinE2(),appTasks2.getDelayMin(),
                            appTasks2.getDelayType(), appTasks2.getIftttTriggerCount(),appTasks2.getIftttTriggers(),
                            appTasks2.getSdkSceneDevices(),appTasks2.getSdkSceneDevicesSec());
                } else if (appTasks2.getIftttType() == -2 || appTasks2.getIftttType() == -3 || appTasks2.getIftttType() == -4) {
                    // rebuild the device states of the first scene matching each condition handle
                    List<ScenceAppDevices> devices = new ArrayList<>();
                    // For each condition handle, only the first scene in Config.AllSceneList with
                    // that id is used, because of the break after it. Within it, each device
                    // number is matched against the first device with that number in
                    // Config.AllDeviceList. A handle with no matching scene adds nothing.
                    for (int i = 0; appTasks2.getConditionHnd() != null && i < appTasks2.getConditionHnd().length; i++) {
                        for (int j = 0; j < Config.AllSceneList.size(); j++) {
                            if (appTasks2.getConditionHnd()[i] == Config.AllSceneList.get(j).getScnId()) {
                                for (int k = 0; k < Config.AllSceneList.get(j).getSceneDevices().length; k++) {
                                    for (int l = 0; l < Config.AllDeviceList.size(); l++) {
                                        if (Config.AllSceneList.get(j).getSceneDevices()[k] == Config.AllDeviceList.get(l).getDvcNum()) {
                                            ScenceAppDevices item = new ScenceAppDevices();
                                            // The opt code depends on device type: lamp 1, socket
                                            // 2, centralite 3, window cover 4, door lock 5, siren
                                            // 6. A device of any other type is still added, but
                                            // its opt is left unset.
                                            if (DeviceTypeUtils.isLamp(Config.AllDeviceList.get(l))) {
                                                item.setOpt(1);
                                            } else if (DeviceTypeUtils.isSocket(Config.AllDeviceList.get(l))) {
                                                item.setOpt(2);
                                            } else if (DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(l))) {
                                                item.setOpt(3);
                                            } else if (DeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(l))) {
                                                item.setOpt(5);
                                            } else if (DeviceTypeUtils.isSirenDevice(Config.AllDeviceList.get(l))) {
                                                item.setOpt(6);
                                            } else if (DeviceTypeUtils.isWindowCover(Config.AllDeviceList.get(l))) {
                                                item.setOpt(4);
                                            }
                                            // The scene's data bean is read at the same index k as
                                            // its device number, so the two arrays must line up
                                            // entry for entry. A device whose bean is null is not
                                            // added.
                                            if (Config.AllSceneList.get(j) != null && Config.AllSceneList.get(j).getDataBean() != null && Config.AllSceneList.get(j).getDataBean().get(k) != null) {
                                                item.setNum(Config.AllSceneList.get(j).getDataBean().get(k).getNum());
                                                item.setStt(Config.AllSceneList.get(j).getDataBean().get(k).getStt());

                                                item.setLvl(Config.AllSceneList.get(j).getDataBean().get(k).getLvl());
                                                item.setTem(Config.AllSceneList.get(j).getDataBean().get(k).getTem());
                                                item.setHue(Config.AllSceneList.get(j).getDataBean().get(k).getHue());
                                                item.setSat(Config.AllSceneList.get(j).getDataBean().get(k).getSat());
                                                item.setX(Config.AllSceneList.get(j).getDataBean().get(k).getX());
                                                item.setY(Config.AllSceneList.get(j).getDataBean().get(k).getY());
                                                item.setRgb(Config.AllSceneList.get(j).getDataBean().get(k).getRgb());
                                                item.setTime(Config.AllSceneList.get(j).getDataBean().get(k).getTime());
                                                devices.add(item);
                                            }
                                            // Stops at the first device with a matching number, so
                                            // duplicate device numbers in Config.AllDeviceList add
                                            // only one entry.
                                            break;
                                        }
                                    }
                                }
                                break;
                            }

                        }
                    }
                    // Maps the type code to the value sent: -3 gives 0xFD, -2 gives 0xFE, and any
                    // other code reaching this branch (only -4) gives 0xFC.
                    int qscnVal = appTasks2.getIftttType() == -3 ? 0xFD : (appTasks2.getIftttType() == -2 ? 0xFE : 0xFC);
                       // Sends the rebuilt device states with the condition scenes, the
                       // notification switch and the trigger devices. The leading argument is
                       // always 2 in this call.
                       SerialHandler.getInstance().addConditionIFTTT(2, appTasks2.getIftttNumber(), appTasks2.getIftttName(), isChecked ? 1 : 0, qscnVal,
                            appTasks2.getConditionScene(), appTasks2.getSw_notification(),appTasks2.getConditionTriDev(), devices);
                } else if (appTasks2.getIftttType() == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
                    // The alert task is resent with a fixed 1 and 0x00 in the two slots after the
                    // device number, followed by its duration, flags and trigger lists.
                    SerialHandler.getInstance().modifyAlertIFTTT(appTasks2.getIftttNumber(), appTasks2.getIftttName(), isChecked ? 1 : 0, appTasks2.getIftttType(), appTasks2.getIftttDeviceNumber(),
                            1, 0x00, appTasks2.getIftttAlertDuration(), appTasks2.getIftttIsAllLight(), appTasks2.getIftttIsAllSiren(),
                            appTasks2.getIftttIsNotification(), appTasks2.getIftttIsSound(), appTasks2.getIftttIsAllDetector(), appTasks2.getIftttTriggerCount(), appTasks2.getIftttTriggers(), appTasks2.getSdkSceneDevices());
                }
            }
        });
    }


    /**
     * Ids equal row positions, so an item's id changes whenever rows above it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Callback type taken by the constructor and kept in emptyListener. Its one method takes no
     * arguments.
     */
    public interface EmptyListener {
        void onAddClick();
    }
}
