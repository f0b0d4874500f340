/*
 * Feeds a list of AppDevices into an AdapterView, one row per device. getView reuses recycled rows
 * through a ViewHolder stored as the view's tag and shows the group name when the device belongs
 * to a group. It picks an icon by testing DeviceTypeUtils predicates in a fixed order, and the
 * first match wins. Every branch shows the device name and an id line made of the type name and
 * the short address in hexadecimal. On the first row it may also show onboarding tips, driven by
 * step counters kept in SharedPreUtils and by the showTimes field.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {
    private static final String TAG = "SearchAdapter";
    /**
     * Stored by reference, not copied. getCount and getView read it live, so changes made by the
     * caller appear once the adapter is told the data changed.
     */
    private ArrayList<AppDevices> list;
    private Context context;
    /**
     * Becomes nonzero after an add-device tip is shown, and from then on getView skips the whole
     * tip block for this adapter.
     */
    private int showTimes = 0;

    public SearchAdapter(Context context, ArrayList<AppDevices> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LogZS.e(TAG, "getView");
        LogZS.e(TAG, list.get(i).toString());

        ViewHolder holder;
        // A null view means there is no recycled row, so one is inflated and its holder kept as
        // the tag; otherwise the holder from the tag is reused. Because rows are reused, each
        // shown field is reset below on every path, such as ivOnline being hidden each time.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_device_manage, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.ivOnline.setVisibility(View.GONE);
        //显示所属分组名称

        if (list.get(i).getGroupid() != 0) {//表示该设备在组中
            holder.tvGroup.setVisibility(View.VISIBLE);
            AppGroups group = DataUtils.getGrpById(list.get(i).getGroupid());
            if (group != null) {
                holder.tvGroup.setText(group.getGroup_name());
            } else holder.tvGroup.setVisibility(View.GONE);
        } else
            holder.tvGroup.setVisibility(View.GONE);

        if (list.size() > 0) {
            if (i == 0 && showTimes == 0) {//控制用户引导只show一次
                // Each key defaults to -1 when unset, which matches none of the tested steps, so
                // no tip appears. Each tip fires at only one step value and writes the next one (8
                // to 9, 4 to 5, 5 to 6), so it is not shown again even after the adapter is
                // rebuilt.
                int addDevice = (int) SharedPreUtils.get(context, "add_device", -1);
                int addDeviceInRoom = (int) SharedPreUtils.get(context, "add_device_inroom", -1);
                int status = (int) SharedPreUtils.get(context, "guide_page_main", -1);
                if (status == 8) {
                    GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.rlSearchResult, context.getString(R.string.helpcenter_main_5));
                    SharedPreUtils.put(context, "guide_page_main", 9);
                }


                if (addDevice == 4) {
                    showTimes++;
                    GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.rlSearchResult, context.getString(R.string.helpcenter_adddevice_5));
                    SharedPreUtils.put(context, "add_device", 5);

                }
                if (addDeviceInRoom == 5) {
                    showTimes++;
                    GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.rlSearchResult, context.getString(R.string.helpcenter_adddeviceinroom_6));
                    SharedPreUtils.put(context, "add_device_inroom", 6);
                }

            }
        }

        LogZS.e(TAG, list.get(i).toString());
        // Within sensors, zonetype picks a first icon, and the checks that follow can replace it;
        // an occupancy sensor, for example, gets ic_devices_sensor whatever its zonetype.
        if (DeviceTypeUtils.isSensor(list.get(i))) {
            holder.tvDevice.setText(list.get(i).getName());
            if (13 == list.get(i).getZonetype()) {
                holder.img.setImageResource(R.drawable.ic_devices_sensor);
            } else if (21 == list.get(i).getZonetype()) {
                holder.img.setImageResource(R.drawable.ic_devices_magnetic_door);
            } else if (40 == list.get(i).getZonetype()) {
                holder.img.setImageResource(R.drawable.img_smokesensor);
            } else if (42 == list.get(i).getZonetype()) {
                holder.img.setImageResource(R.drawable.img_watersensor);
            } else if (43 == list.get(i).getZonetype()) {
                holder.img.setImageResource(R.drawable.img_gassensor);
            } else {
                holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            //occupancy sensor
            if (DeviceTypeUtils.isOccupancySensor(list.get(i))) {
                holder.img.setImageResource(R.drawable.ic_devices_sensor);
            }
            //小米门磁和传感器
            else if (DeviceTypeUtils.isXiaoMiContactSensor(list.get(i))) {
                holder.img.setImageResource(R.drawable.ic_devices_magnetic_door);
            } else if (DeviceTypeUtils.isXiaoMiSensor(list.get(i))) {
                holder.img.setImageResource(R.drawable.ic_devices_environment);
            }

            // getShortaddr must hold a decimal number, because null or non-numeric text makes
            // parseLong throw. For example, "12345" becomes hex "3039", so the line reads the type
            // name, a dash, then 3039.
            Long shortAddr = Long.parseLong(list.get(i).getShortaddr());

            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(i)) + "-" + Long.toHexString(shortAddr));
        } else if (DeviceTypeUtils.isRemoteCtrl(list.get(i))) {
            holder.tvDevice.setText(list.get(i).getName());
            holder.img.setImageResource(R.drawable.ic_devices_lighting_remotes);
            // When typeId2Name yields the device_unsign string, the unrecognized icon replaces the
            // remote icon just set.
            if (DeviceTypeUtils.typeId2Name(list.get(i)).equals(context.getString(R.string.device_unsign)))
                holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            Long shortAddr = Long.parseLong(list.get(i).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(i)) + "-" + Long.toHexString(shortAddr));
        } else if (DeviceTypeUtils.isSocket(list.get(i))) {
            holder.tvDevice.setText(list.get(i).getName());
            if (DeviceTypeUtils.typeId2Name(list.get(i)).equals(context.getString(R.string.device_unsign)))
                holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            else
                holder.img.setImageResource(R.drawable.ic_devices_smart_socket);
            Long shortAddr = Long.parseLong(list.get(i).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(i)) + "-" + Long.toHexString(shortAddr));
        } else if (DeviceTypeUtils.isRemoteCtrl(list.get(i))) {
            holder.tvDevice.setText(list.get(i).getName());
            holder.img.setImageResource(R.drawable.ic_devices_lighting_remotes);

            Long shortAddr = Long.parseLong(list.get(i).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(i)) + "-" + Long.toHexString(shortAddr));

        } else if (DeviceTypeUtils.isLamp(list.get(i))) {
            holder.tvDevice.setText(list.get(i).getName());
            holder.img.setImageResource(R.drawable.ic_devices_light);

            Long shortAddr = Long.parseLong(list.get(i).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(i)) + "-" + Long.toHexString(shortAddr));
        } else if (DeviceTypeUtils.isCentralite(list.get(i))) {
            holder.tvDevice.setText(list.get(i).getName());
            holder.img.setImageResource(R.drawable.img_centralite);

            Long shortAddr = Long.parseLong(list.get(i).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(i)) + "-" + Long.toHexString(shortAddr));
        } else if (DeviceTypeUtils.isDoorlock(list.get(i))) {
            holder.tvDevice.setText(list.get(i).getName());
            holder.img.setImageResource(R.drawable.img_doorlock);

            Long shortAddr = Long.parseLong(list.get(i).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(i)) + "-" + Long.toHexString(shortAddr));
        } else if (DeviceTypeUtils.isSirenDevice(list.get(i))) {
            holder.tvDevice.setText(list.get(i).getName());
            holder.img.setImageResource(R.drawable.img_soundlight);

            Long shortAddr = Long.parseLong(list.get(i).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(i)) + "-" + Long.toHexString(shortAddr));

        } else if (DeviceTypeUtils.isWindowCover(list.get(i))) {
            holder.tvDevice.setText(list.get(i).getName());
            holder.img.setImageResource(R.drawable.ic_devices_windowcover);

            Long shortAddr = Long.parseLong(list.get(i).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(i)) + "-" + Long.toHexString(shortAddr));

        } else {
            holder.tvDevice.setText(list.get(i).getName());
            holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            Long shortAddr = Long.parseLong(list.get(i).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(i)) + "-" + Long.toHexString(shortAddr));
        }

        return view;

    }


    /**
     * Caches the row's views so getView skips repeated lookups; the fields are filled by
     * ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_device)
        TextView tvDevice;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_deviceid)
        TextView tvDeviceId;
        @BindView(R.id.tv_group)
        TextView tvGroup;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_online)
        TextView tvOnline;
        @BindView(R.id.iv_online)
        ImageView ivOnline;
        @BindView(R.id.rl_search_result)
        RelativeLayout rlSearchResult;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
