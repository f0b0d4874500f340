/*
 * Lists devices for room editing, each row showing the name, the type with the hex short address,
 * an icon and a checkbox. The constructor sets each device's selected flag from the room's device
 * numbers. After that, every checkbox tap writes the flag back, so the device objects themselves
 * carry the selection. Offline devices are dimmed and their row children made unclickable.
 */
package com.calvilia.megaman.setting.management.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.widget.ChildClickableRelativeLayout;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.Collections;
import java.util.List;

/**
 * Device rows of RoomEditorActivity: the room's own devices come checked, the others unchecked.
 * A tick identifies the device and marks it selected; RoomEditorActivity reads getSelected() to
 * work out which devices join or leave the room.
 */
public class RoomEditorAdapter extends BaseAdapter {
    private int[] dvcNums;
    private Context context;
    private List<AppDevices> showList;
    private int grpNum;

    public RoomEditorAdapter(int[] dvcNums, Context context, List<AppDevices> devicesList, int grpNum) {
        this.dvcNums = dvcNums;
        this.context = context;
        this.showList = devicesList;
        this.grpNum = grpNum;

        // Works on the caller's list itself: nulls are removed from it, and the loop below
        // overwrites every device's selected flag.
        showList.removeAll(Collections.singleton(null));
        // Each device is cleared first, then set only if its dvcNum is among dvcNums. With dvcNums
        // {3, 7}, device 3 is selected and device 5 is not; with dvcNums null, none is selected.
        for (AppDevices device : showList) {
            device.setSelected(false);
            if (dvcNums != null) {
                for (int dvcNum : dvcNums) {
                    if (device.getDvcNum() == dvcNum) {//匹配本地设备list
                        device.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public Object getItem(int i) {
        return showList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        @BindView(R.id.img_device)
        ImageView imgDevice;
        @BindView(R.id.tv_device)
        TextView tvDevice;
        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.cb_power)
        CheckBox cbPower;
        @BindView(R.id.rl_ctrl_mid)
        RelativeLayout rlCtrlMid;
        @BindView(R.id.rl_root)
        ChildClickableRelativeLayout rlRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_editor_room, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final AppDevices device = showList.get(position);
        // Both branches set alpha and clickability because a recycled row keeps the previous row's
        // values.
        if (device.getOnline() == 0) {
            viewHolder.rlRoot.setAlpha(0.3f);
            viewHolder.rlRoot.setChildClickable(false);
        } else {
            viewHolder.rlRoot.setAlpha(1.0f);
            viewHolder.rlRoot.setChildClickable(true);
        }
        viewHolder.tvDevice.setText(device.getName());
        // shortaddr holds a decimal string that is shown in hex: "4660" gives the suffix 1234.
        Long shorAddr = Long.parseLong(device.getShortaddr());
        viewHolder.tvAttr.setText(DeviceTypeUtils.typeId2Name(device) + "-" + Long.toHexString(shorAddr));
        viewHolder.imgDevice.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(device));
        // A null selected flag shows as unchecked.
        viewHolder.cbPower.setChecked(Boolean.TRUE.equals(device.getSelected()));
        // The listener is replaced on every bind so that a recycled checkbox updates this
        // position's device, not the one it showed before.
        viewHolder.cbPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onClick runs the checkbox has already toggled, so this is the new state.
                // Only a tick sends identifyDevice; an untick does not.
                boolean checked = ((CheckBox) v).isChecked();
                if (checked) {
                    SerialHandler.getInstance().identifyDevice(device.getDvcNum());
                }
                device.setSelected(checked);
            }
        });
        return view;
    }
}
