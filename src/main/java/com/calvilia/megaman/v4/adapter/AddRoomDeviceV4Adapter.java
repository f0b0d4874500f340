/*
 * Shows the devices that can be added to a room as a list of checkboxes, with online devices first
 * and the ones that count as offline faded and not clickable. The constructor reorders the
 * caller's list in place and clears every selection. Rows then read devices from that same list by
 * layout position. Checking a box records the state in a parallel boolean list, marks the device
 * selected, notifies the listener and asks the serial handler to identify the device. getSelectNum
 * counts the marked devices.
 */
package com.calvilia.megaman.v4.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.widget.ChildClickableRelativeLayout;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddRoomDeviceV4Adapter extends BaseQuickAdapter<AppDevices, AddRoomDeviceV4Adapter.ViewHolder> {
    private static final String TAG = "AddRoomDeviceV4Adapter";
    private Context context;
    private List<AppDevices> list;
    /**
     * Holds the checkbox state for each position and has the same length as list. convert restores
     * each box from it when a row is rebound.
     */
    private List<Boolean> stateList;
    private int showTimes = 0;
    private List<AppDevices> offLineshowList = new ArrayList<>();
    private List<AppDevices> onLineshowList = new ArrayList<>();
    /**
     * Told of each checkbox click with the row position and the new state. It may stay null.
     */
    public AddRoomDeviceV4Adapter.OnSelectChange onSelectChange;

    public void setOnSelectChange(AddRoomDeviceV4Adapter.OnSelectChange onSelectChange) {
        this.onSelectChange = onSelectChange;
    }

    public AddRoomDeviceV4Adapter(Context context, List<AppDevices> list) {
        super(R.layout.item_edit_room_device_v4);
        LogZS.e(TAG, "list size->" + list.size());
        this.context = context;
        this.list = list;
        stateList = new ArrayList<>();
        for (int m = 0; m < this.list.size(); m++) {
            stateList.add(m, false);
        }
        for (AppDevices sub : this.list) {
            sub.setSelected(false);
        }
        onLineshowList.clear();
        offLineshowList.clear();
        // online devices first, thermostats and door locks always count as online
        for(int j=0;j<list.size();j++){
            if(DeviceTypeUtils.isCentralite(list.get(j)) || DeviceTypeUtils.isDoorlock(list.get(j))){
                onLineshowList.add(list.get(j));
            }
            else if (list.get(j).getOnline() == 1){
                onLineshowList.add(list.get(j));
            }else{
                offLineshowList.add(list.get(j));
            }
        }
        // Rewrites the caller's list in place so it holds all online entries, then all offline
        // ones, each group keeping its original order. For example, [A off, B on, C off] becomes
        // [B, A, C].
        list.clear();
        list.addAll(onLineshowList);
        list.addAll(offLineshowList);
    }

    @Override
    protected void convert(@NonNull final AddRoomDeviceV4Adapter.ViewHolder holder, AppDevices appDevices) {
        final int position = holder.getLayoutPosition();
        // Offline rows are faded to 30% opacity and their children stop taking clicks. The else
        // branch restores both, because a recycled holder may still carry the faded state.
        if (list.get(position).getOnline() == 0 && !DeviceTypeUtils.isCentralite(list.get(position)) && !DeviceTypeUtils.isDoorlock(list.get(position))) {
            holder.rlRoot.setAlpha((float) 0.3);
            holder.rlRoot.setChildClickable(false);
        } else {
            holder.rlRoot.setChildClickable(true);
            holder.rlRoot.setAlpha(1);
        }
        if(list.size() > 0 && position == 0 && showTimes==0){
            // The tip anchored at the first row's checkbox appears only while the stored guide
            // step is 9. Saving 10 moves the guide on, so the tip is not shown again.
            if((int) SharedPreUtils.get(context, "guide_page_main", -1) == 9){
                GuideShowUtils.showNextTipViewOnCreatedRight(context, holder.cb, context.getString(R.string.helpcenter_main_6));
                SharedPreUtils.put(context, "guide_page_main", 10);
            }
        }
        // shortaddr holds a decimal number that is shown in hex, so "4660" gives the label suffix
        // "1234". A value that is not a decimal number makes parseLong throw.
        Long address = Long.parseLong(list.get(position).getShortaddr());
        holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(address));
        holder.img.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(list.get(position)));
        holder.tvName.setText(list.get(position).getName());
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDevices appDevices = list.get(position);
                CheckBox cb = (CheckBox) v;
                appDevices.setSelected(cb.isChecked());
                if (onSelectChange != null) {
                    onSelectChange.onChange(position, cb.isChecked());
                }
                if (cb.isChecked()) {
                    // Only a check sends identifyDevice with the device's number. An uncheck just
                    // records the state.
                    SerialHandler.getInstance().identifyDevice(list.get(position).getDvcNum());
                    stateList.set(position, true);
                } else {
                    stateList.set(position, false);
                }
            }
        });
        // setChecked does not fire the click listener, so restoring the state here sends no
        // identify request.
        holder.cb.setChecked(stateList.get(position));
    }

    public int getSelectNum() {
        // Counts devices in list whose selected flag is set. This is 0 right after construction,
        // because the constructor clears every flag.
        int selectNum = 0;
        for (AppDevices devices : list) {
            if (devices.getSelected())
                selectNum++;
        }
        return selectNum;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_lamp)
        ImageView img;
        @BindView(R.id.tv_lamp)
        TextView tvName;
        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.cb_select)
        CheckBox cb;
        @BindView(R.id.rl_root)
        ChildClickableRelativeLayout rlRoot;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static interface OnSelectChange {
        public void onChange(int position, boolean checked);
    }
}
