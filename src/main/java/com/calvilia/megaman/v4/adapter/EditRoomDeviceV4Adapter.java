/*
 * Lists devices for editing which devices belong to a room, with one checkbox per row. The
 * constructor takes the caller's list, drops nulls, pre-checks devices whose number appears in
 * dvcNums, then reorders that same list so online devices come before offline ones. selectList
 * holds the device numbers currently checked, and both convert and the checkbox listener read and
 * change it together with each device's selected flag. convert indexes showList by layout position
 * instead of using its data argument, so the adapter's item list must follow showList's order.
 */
package com.calvilia.megaman.v4.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.widget.ChildClickableRelativeLayout;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EditRoomDeviceV4Adapter extends BaseQuickAdapter<AppDevices, EditRoomDeviceV4Adapter.ViewHolder> {
    private static final String TAG = "EditRoomDeviceV4Adapter";

    //data
    private List<AppDevices> showList = new ArrayList<>();
    private List<AppDevices> offLineshowList = new ArrayList<>();
    private List<AppDevices> onLineshowList = new ArrayList<>();

    private int showTimes = 0;
    private Context context;
    /**
     * Device numbers of the checked rows; convert sets each checkbox from this list.
     */
    private List<Integer> selectList = new ArrayList<>();
    private int[] dvcNums;
    private int grpNum;

    public EditRoomDeviceV4Adapter(int[] dvcNums, Context context, List<AppDevices> showList, int grpNum) {
        super(R.layout.item_edit_room_device_v4);
        // Clears the selected flag on every non-null device in the shared Config.AllDeviceList
        // before this list's preselection is applied.
        if (Config.AllDeviceList.size() > 0) {
            for (AppDevices device : Config.AllDeviceList) {
                if (device != null) {
                    device.setSelected(false);
                }
            }
        }
        this.dvcNums = dvcNums;
        this.context = context;
        // showList is the caller's own list object, so the null removal and the reordering below
        // change it for the caller too.
        this.showList = showList;
        this.grpNum = grpNum;
        this.showList.removeAll(Collections.singleton(null));
        if (dvcNums != null) {
            for (int i = 0; i < showList.size(); i++) {
                for (int j = 0; j < dvcNums.length; j++) {
                    // The break stops at the first matching number, so a duplicate entry in
                    // dvcNums adds a given device to selectList only once.
                    if (showList.get(i).getDvcNum() == dvcNums[j]) {
                        showList.get(i).setSelected(true);
                        selectList.add(dvcNums[j]);
                        break;
                    }
                }
            }
        }
        onLineshowList.clear();
        offLineshowList.clear();

        for (int i = 0; i < showList.size(); i++) {
            if (DeviceTypeUtils.isCentralite(showList.get(i)) || DeviceTypeUtils.isDoorlock(showList.get(i))) {
                //恒温器和门锁始终归入在线列表
                onLineshowList.add(showList.get(i));
            } else {
                if (showList.get(i).getOnline() == 1) {
                    onLineshowList.add(showList.get(i));
                } else {
                    offLineshowList.add(showList.get(i));
                }
            }
        }
        // Refills the same list with online devices first, then offline ones, each group keeping
        // its original order; e.g. [A offline, B online, C offline] becomes [B, A, C].
        showList.clear();
        showList.addAll(onLineshowList);
        showList.addAll(offLineshowList);
    }

    @Override
    protected void convert(@NotNull ViewHolder helper, AppDevices data) {
        // The position is captured when the row binds and is used later by the click listener.
        final int position = helper.getLayoutPosition();
        // Offline rows are dimmed to 30% alpha and have child clicks turned off, except devices
        // where isCentralite or isDoorlock holds, matching the grouping rule in the constructor.
        if (showList.get(position).getOnline() == 0 && !DeviceTypeUtils.isCentralite(showList.get(position)) && !DeviceTypeUtils.isDoorlock(showList.get(position))) {
            helper.rlRoot.setAlpha(0.3f);
            helper.rlRoot.setChildClickable(false);
        } else {
            helper.rlRoot.setChildClickable(true);
            helper.rlRoot.setAlpha(1f);
        }

        helper.tvDevice.setText(showList.get(position).getName());
        Long shortId = Long.parseLong(showList.get(position).getShortaddr());
        helper.tvAttr.setText(DeviceTypeUtils.typeId2Name(showList.get(position)) + "-" + Long.toHexString(shortId));
        helper.imgDevice.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(showList.get(position)));
        if (selectList.contains(showList.get(position).getDvcNum())) {
            helper.cbSelect.setChecked(true);
        } else {
            helper.cbSelect.setChecked(false);
        }
        // A new listener replaces the old one on each bind, so a recycled checkbox acts on its new
        // position.
        helper.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when onClick runs; checking also calls
                // identifyDevice on the SerialHandler singleton with the device number, while
                // unchecking does not.
                if (((CheckBox) v).isChecked()) {
                    SerialHandler.getInstance().identifyDevice(showList.get(position).getDvcNum());
                    showList.get(position).setSelected(true);
                    selectList.add(showList.get(position).getDvcNum());
                } else {
                    // Integer.valueOf selects remove(Object), which drops the first matching
                    // device number rather than the element at that index.
                    selectList.remove(Integer.valueOf(showList.get(position).getDvcNum()));
                    showList.get(position).setSelected(false);
                }
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_lamp)
        ImageView imgDevice;
        @BindView(R.id.tv_lamp)
        TextView tvDevice;
        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.rl_root)
        ChildClickableRelativeLayout rlRoot;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
