/*
 * Feeds a ListView of condition-based tasks, each an AppTasks2, and draws each row through a
 * ViewHolder that ButterKnife fills. An empty list still yields one row, which shows an add prompt
 * chosen by type and a button that opens SecurityConditionActivity with that type. For real tasks,
 * getView counts the controlled devices and scenes by matching the task's ids against the shared
 * Config.AllSceneList and Config.AllDeviceList. The power check box then rebuilds device commands
 * from those same lists and sends the task with its new enabled state through
 * SerialHandler.addConditionIFTTT.
 */
package com.calvilia.megaman.security.setting.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.security.setting.SecurityConditionActivity;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.ArrayList;
import java.util.List;

public class ConditionMainListAdapter extends BaseAdapter {
    private static final String TAG = "ConditionMainListAdapter";
    private Context context;
    private List<AppTasks2> list;
    /**
     * Picks the empty-state prompt and is handed to SecurityConditionActivity; the constructor
     * always replaces this initial 0xFE.
     */
    private int type = 0xFE;

    public ConditionMainListAdapter(Context context, List<AppTasks2> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the empty-state row still appears: 0 tasks give 1
        // row, 3 tasks give 3.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled, and a new row and holder are made only when no old view is handed in,
        // so every visible state below must be set on each call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_schedules_ifttt_v4, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Chooses the card shape by position. With 3 rows, row 0 gets rounded top corners and a
        // divider, row 1 a plain white background with a divider, and row 2 rounded bottom corners
        // with no divider. A single row, including the empty-state row, gets all corners rounded.
        if (position == 0 && getCount() > 1) {
            holder.bgView.setBackground(context.getDrawable(R.drawable.shape_v4_white_top_corners));
            holder.divider.setVisibility(View.VISIBLE);
        } else if (getCount() == 1) {
            holder.bgView.setBackground(context.getDrawable(R.drawable.shape_v4_white_corners));
            holder.divider.setVisibility(View.GONE);
        } else if (position == getCount() - 1) {
            holder.bgView.setBackground(context.getDrawable(R.drawable.shape_v4_white_bottom_corners));
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.bgView.setBackgroundColor(context.getColor(R.color.white));
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Tested on the list rather than getCount, because getCount never returns 0.
        if (list.size() == 0) {
            holder.rl.setVisibility(View.GONE);
            holder.llEmpty.setVisibility(View.VISIBLE);
            // For a type other than these three, the tip text is left unchanged.
            if (type == 0xFD) {
                holder.tvConditionTip.setText(context.getString(R.string.security_condition_addtip));
            } else if (type == 0xFE) {
                holder.tvConditionTip.setText(context.getString(R.string.security_condition_addhometip));
            } else if (type == 0xFC) {
                holder.tvConditionTip.setText(context.getString(R.string.security_condition_addhomeawaytip));
            }
            holder.btnAddCondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SecurityConditionActivity.class);
                    // The listener reads the type field at click time, so a later setType changes
                    // what the add screen receives.
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
            });
        } else {

            holder.llEmpty.setVisibility(View.GONE);
            holder.rl.setVisibility(View.VISIBLE);

            // All four summary views are hidden first because a recycled row may still show them
            // for another task; the blocks below reveal only those with something to show.
            holder.tvControlled1.setVisibility(View.GONE);
            holder.tvControlled2.setVisibility(View.GONE);
            holder.tvControlled3.setVisibility(View.GONE);
            holder.tvControlled4.setVisibility(View.GONE);
            AppTasks2 task = list.get(position);
            String name = list.get(position).getIftttName();
            // A name that is null, empty or a single space falls back to a label built from the
            // task number.
            if (name != null && !" ".equals(name) && !"".equals(name)) {
                holder.tvName.setText(list.get(position).getIftttName());
            } else {
                holder.tvName.setText("unKnow : " + list.get(position).getIftttNumber());
            }
            holder.ivTask.setImageResource(R.drawable.v4_automate_geolocation);
            //control device
            if (task.getConditionTriDev().size() > 0) {
                int num;
                num = 0 + task.getConditionTriDev().size();
                holder.tvSensor.setVisibility(View.VISIBLE);
                holder.tvSensor.setText(num + " " + context.getString(R.string.app_device));
            } else {
                holder.tvSensor.setVisibility(View.GONE);
            }
            // For each handle id that matches a scene, adds one for every entry in
            // Config.AllDeviceList whose number equals one of that scene's devices. A scene with
            // devices 5 and 7 where only 5 is known adds 1. Repeated handle ids or device entries
            // sharing a number are counted again.
            if (task.getConditionHnd() != null && task.getConditionHnd().length > 0) {
                int num = 0;
                for (int i = 0; i < task.getConditionHnd().length; i++) {

                    for (int j = 0; j < Config.AllSceneList.size(); j++) {
                        if (task.getConditionHnd()[i] == Config.AllSceneList.get(j).getScnId()) {
                            for (int k = 0; k < Config.AllSceneList.get(j).getSceneDevices().length; k++) {
                                for (int l = 0; l < Config.AllDeviceList.size(); l++) {
                                    if (Config.AllSceneList.get(j).getSceneDevices()[k] == Config.AllDeviceList.get(l).getDvcNum()) {
                                        num++;
                                    }
                                }
                            }
                        }
                    }
                }
                if (num > 0) {
                    holder.tvControlled1.setVisibility(View.VISIBLE);
                    holder.tvControlled1.setText(num + " " + context.getString(R.string.app_device));
                }
            }

            //control scene
            if (task.getConditionScene() != null && task.getConditionScene().length > 0) {
                int num = 0;
                for (int i = 0; i < task.getConditionScene().length; i++) {
                    for (int j = 0; j < Config.AllSceneList.size(); j++) {
                        if (task.getConditionScene()[i] == Config.AllSceneList.get(j).getScnId()) {
                            num++;
                            break;
                        }
                    }
                }
                if (num > 0) {
                    holder.tvControlled2.setVisibility(View.VISIBLE);
                    holder.tvControlled2.setText(num + " " + context.getString(R.string.app_scene));
                }
            }
            // Read from the visibility set just above, so it is true only when both the device
            // count and the scene count were above zero.
            boolean isBoth = holder.tvControlled1.getVisibility() == View.VISIBLE && holder.tvControlled2.getVisibility() == View.VISIBLE;
            // The notification marker appears on tvControlled3 only when notifications are on and
            // at most one count is showing.
            holder.tvControlled3.setVisibility(task.getSw_notification() == 1 && !isBoth ? View.VISIBLE : View.GONE);

            // With both counts showing, the marker goes to tvControlled4 if that view's current
            // text is longer than five characters, and otherwise to tvControlled3; this method
            // does not set tvControlled4's text.
            if (isBoth) {
                if (holder.tvControlled4.getText().length() > 5) {
                    holder.tvControlled4.setVisibility(task.getSw_notification() == 1 ? View.VISIBLE : View.GONE);
                } else {
                    holder.tvControlled3.setVisibility(task.getSw_notification() == 1 ? View.VISIBLE : View.GONE);
                }
            }
            holder.cbPower.setChecked(task.getIftttEnable() == 1 ? true : false);

            // Replaced on every bind and capturing this row's task, so a recycled row acts on the
            // task it currently shows.
            holder.cbPower.setOnCheckedChangeListener((view1, isChecked) -> {
                // isPressed filters out changes caused by setChecked, including through a listener
                // left on a recycled row, so only a user tap sends a command.
                if (view1.isPressed()) {
                    // Rebuilds one command entry per device of each handle scene, copying the
                    // stored scene data at the same index k.
                    List<ScenceAppDevices> sp = new ArrayList<>();
                    try {
                        for (int i = 0; task.getConditionHnd() != null && i < task.getConditionHnd().length; i++) {
                            for (int j = 0; j < Config.AllSceneList.size(); j++) {
                                if (task.getConditionHnd()[i] != Config.AllSceneList.get(j).getScnId()) {
                                    continue;
                                }
                                for (int k = 0; k < Config.AllSceneList.get(j).getSceneDevices().length; k++) {
                                    for (int l = 0; l < Config.AllDeviceList.size(); l++) {
                                        if (Config.AllSceneList.get(j).getSceneDevices()[k] != Config.AllDeviceList.get(l).getDvcNum()) {
                                            continue;
                                        }

                                        // Opt becomes 1, 2, 3, 5, 6 or 4 as DeviceTypeUtils
                                        // reports lamp, socket, centralite, doorlock, siren or
                                        // window cover, tested in that order. Any other device
                                        // leaves opt unset.
                                        ScenceAppDevices sapDev = new ScenceAppDevices();
                                        if (DeviceTypeUtils.isLamp(Config.AllDeviceList.get(l))) {
                                            sapDev.setOpt(1);
                                        } else if (DeviceTypeUtils.isSocket(Config.AllDeviceList.get(l))) {
                                            sapDev.setOpt(2);
                                        } else if (DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(l))) {
                                            sapDev.setOpt(3);
                                        } else if (DeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(l))) {
                                            sapDev.setOpt(5);
                                        } else if (DeviceTypeUtils.isSirenDevice(Config.AllDeviceList.get(l))) {
                                            sapDev.setOpt(6);
                                        } else if (DeviceTypeUtils.isWindowCover(Config.AllDeviceList.get(l))) {
                                            sapDev.setOpt(4);
                                        }
                                        // Values come from getDataBean at index k, the position of
                                        // the device number in getSceneDevices, so the two must
                                        // stay aligned.
                                        sapDev.setNum(Config.AllSceneList.get(j).getDataBean().get(k).getNum());
                                        sapDev.setStt(Config.AllSceneList.get(j).getDataBean().get(k).getStt());
                                        sapDev.setLvl(Config.AllSceneList.get(j).getDataBean().get(k).getLvl());
                                        sapDev.setTem(Config.AllSceneList.get(j).getDataBean().get(k).getTem());
                                        sapDev.setHue(Config.AllSceneList.get(j).getDataBean().get(k).getHue());
                                        sapDev.setSat(Config.AllSceneList.get(j).getDataBean().get(k).getSat());
                                        sapDev.setX(Config.AllSceneList.get(j).getDataBean().get(k).getX());
                                        sapDev.setY(Config.AllSceneList.get(j).getDataBean().get(k).getY());
                                        sapDev.setRgb(Config.AllSceneList.get(j).getDataBean().get(k).getRgb());
                                        sapDev.setTime(Config.AllSceneList.get(j).getDataBean().get(k).getTime());
                                        sp.add(sapDev);
                                        // Each scene device yields at most one entry, even if
                                        // several entries in Config.AllDeviceList share its
                                        // number.
                                        break;
                                    }
                                }
                                // After the first scene matching a handle id, the remaining scenes
                                // are not searched.
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Maps the task type to the value sent: -3 gives 253, -2 gives 254, and every
                    // other type gives 252.
                    int iftttType = 252;
                    if (task.getIftttType() == -3) {
                        iftttType = 253;
                    } else if (task.getIftttType() == -2) {
                        iftttType = 254;
                    } else {
                        iftttType = 252;
                    }
                    // Every field except the enabled flag is passed as stored on the task; the
                    // flag comes from the check box, 1 when checked and 0 otherwise.
                    SerialHandler.getInstance().addConditionIFTTT(2, task.getIftttNumber(), task.getIftttName(),
                            isChecked ? 1 : 0, iftttType, task.getConditionScene(), task.getSw_notification(), task.getConditionTriDev(), sp);
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.ll)
        View rl;
        @BindView(R.id.tv_task_name)
        TextView tvName;
        @BindView(R.id.tv_task_status)
        TextView tvStatus;
        @BindView(R.id.tv_task_status2)
        TextView tvStatus2;
        @BindView(R.id.iv_task)
        ImageView ivTask;
        @BindView(R.id.iv_task_and)
        ImageView ivTaskAnd;
        @BindView(R.id.tv_sensor)
        TextView tvSensor;
        @BindView(R.id.tv_room)
        TextView tvRoom;
        @BindView(R.id.tv_controlled_1)
        TextView tvControlled1;
        @BindView(R.id.tv_controlled_2)
        TextView tvControlled2;
        @BindView(R.id.tv_controlled_3)
        TextView tvControlled3;
        @BindView(R.id.tv_controlled_4)
        TextView tvControlled4;
        @BindView(R.id.v_bg)
        View bgView;
        @BindView(R.id.v_divider)
        View divider;
        @BindView(R.id.tv_condition_tip)
        TextView tvConditionTip;
        @BindView(R.id.cb_power)
        CheckBox cbPower;
        @BindView(R.id.btn_add_condition)
        Button btnAddCondition;
        @BindView(R.id.ll_empty)
        LinearLayout llEmpty;
        /**
         * ButterKnife.bind fills every annotated field above from the inflated row, and throws if
         * any id is missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
