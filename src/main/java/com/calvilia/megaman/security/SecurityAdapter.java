/*
 * Supplies list rows for security sensors from a list of AppDevices, or a single add-device row
 * when the list is empty. getView inflates a fresh row on every call without reusing convertView.
 * It picks icons by zone type: 13 gets a sensor icon and, for the device matching triggerDvc, a
 * brief alert image; 21 gets a door icon with an open or shut state. Tapping a row opens
 * ContactSensorControllerActivity for that device. The empty-state button opens
 * SearchDeviceActivity. setTriggerDvc only stores a value; rows change only when the list widget
 * redraws them.
 */
package com.calvilia.megaman.security;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.home.room.device.contact.ContactSensorControllerActivity;
import com.calvilia.megaman.setting.management.device.search.SearchDeviceActivity;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SecurityAdapter extends BaseAdapter {

    private Context context;
    private List<AppDevices> list;
    /**
     * Device number of the sensor that fired. 0 means none, and no alert image is shown.
     */
    private int triggerDvc;

    public SecurityAdapter(Context context, List<AppDevices> list) {

        this.context = context;
        this.list = list;
    }

    public void setTriggerDvc(int triggerDvc) {
        this.triggerDvc = triggerDvc;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the placeholder can be drawn. getItem has no
        // element to return for that row.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (list.size() == 0) {
            // Inflated without a parent, so layout params on the XML root are not applied to the
            // returned view.
            View headView = LayoutInflater.from(context).inflate(R.layout.widget_device_headview, null);

            Button btnAdd = headView.findViewById(R.id.btn_add);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SearchDeviceActivity.class);
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                }
            });
            return headView;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_security, null);
            RelativeLayout rl = view.findViewById(R.id.rl);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvOnline = view.findViewById(R.id.tv_online);
            TextView tvAttr = view.findViewById(R.id.tv_attr);
            ImageView ivStatus = view.findViewById(R.id.iv_task);
            ImageView ivState = view.findViewById(R.id.img_right);
            // The online label is hidden on every device row.
            tvOnline.setVisibility(View.GONE);
            if (13 == list.get(position).getZonetype()) {
                ivStatus.setImageResource(R.drawable.ic_devices_sensor);
                // The alert shows only when a trigger is set, this row's dvcNum equals it, and
                // sensorState is 1. For example, triggerDvc 5 with zone-13 device 5 in state 1
                // shows the infrared image, and hideState removes it about 2 s later.
                if (triggerDvc != 0) {
                    if (triggerDvc == list.get(position).getDvcNum()
                            && list.get(position).getSensorState() == 1) {
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.drawable.ic_devices_infrared_induction);
                        hideState(ivState);
                    }
                }
            } else if (21 == list.get(position).getZonetype()) {
                ivStatus.setImageResource(R.drawable.ic_devices_magnetic_door);
                if (list.get(position).getSensorState() == 1) {
                    ivState.setImageResource(R.drawable.ic_devices_magnetic_door_open);
                } else if (list.get(position).getSensorState() == 0) {
                    ivState.setImageResource(R.drawable.ic_devices_magnetic_door_shut);
                }
                // Made visible for any zone-21 state. A state other than 0 or 1 keeps the layout's
                // own image.
                ivState.setVisibility(View.VISIBLE);
            } else {
                ivStatus.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            // The short address is parsed as a decimal string and shown in hex: "4660" is
            // displayed as "1234". Text that is not a number makes parseLong throw
            // NumberFormatException, and the row is not built.
            Long addr = Long.parseLong(list.get(position).getShortaddr());
            tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(addr));
            tvName.setText(list.get(position).getName());
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ContactSensorControllerActivity.class);
                    intent.putExtra("device", (Serializable) list.get(position));
                    intent.putExtra("showGuide", false);
                    context.startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * Starts a daemon Timer for each call. After 2000 ms its task posts to the UI thread, which
     * hides the view and cancels the timer. The context must be a MainNewActivity, or the cast
     * fails when the timer fires.
     */
    private void hideState(ImageView imageView) {
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((MainNewActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(View.GONE);
                        timer.cancel();
                    }
                });
            }
        }, 2000);
    }
}
