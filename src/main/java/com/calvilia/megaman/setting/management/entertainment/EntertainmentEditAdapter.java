/*
 * Backs a list where the user picks which devices belong to one group (AppGroups). The constructor
 * marks devices already in the group's device-number array as selected and records their numbers
 * in selectList. Each row then shows the device name, its type, its short address in hex and a
 * checkbox read from selectList. Ticking a box asks SerialHandler to identify that device, and
 * every toggle rewrites the group's device array from selectList. isSelectChange compares the
 * current selection with the array read at construction, and an empty device list renders a single
 * placeholder row.
 */
package com.calvilia.megaman.setting.management.entertainment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.widget.ChildClickableRelativeLayout;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class EntertainmentEditAdapter extends BaseAdapter {
    private String TAG = "EntertainmentEditAdapter";
    /**
     * The group's device numbers as read at construction. The field is not reassigned afterwards,
     * so it stays the baseline for isSelectChange even after changeSelect stores new numbers on
     * areas.
     */
    public int[] dvcNums;
    private List<AppDevices> offLineshowList = new ArrayList<>();
    private List<AppDevices> onLineshowList = new ArrayList<>();
    private List<AppDevices> showList ;
    private int showTimes = 0;
    private Context context;
    private boolean isSelectChange = false;
    /**
     * Device numbers currently ticked, held as boxed Integers. The checkbox of every row is drawn
     * from this list, not from the AppDevices selected flag.
     */
    private List<Integer> selectList = new ArrayList<>();
    private int grpNum;
    private AppGroups areas;


    public EntertainmentEditAdapter(AppGroups areas, Context context, List<AppDevices> devicesList, int grpNum) {
        this.areas = areas;
        if (areas != null) {
            this.dvcNums = areas.getDevicesOfGroup();
        }
        this.context = context;
        this.showList = devicesList;

        this.grpNum = grpNum;

        // showList is the caller's own list, so removing nulls here also changes that list; it
        // keeps the getDvcNum calls below from meeting a null entry.
        showList.removeAll(Collections.singleton(null));
        if (dvcNums != null) {
            // Example: dvcNums {4, 9} and devices numbered 9, 2, 4 set the selected flag on the
            // first and third devices and give selectList [9, 4], in list order.
            for (int i = 0; i < devicesList.size(); i++) {
                for (int j = 0; j < dvcNums.length; j++) {
                    if (devicesList.get(i).getDvcNum() == dvcNums[j]) {//匹配本地设备list
                        devicesList.get(i).setSelected(true);
                        selectList.add(dvcNums[j]);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public int getCount() {
        // An empty list still reports one row so that getView can draw the no-device placeholder.
        if (showList.size() == 0) {
            return 1;
        } else {
            return showList.size();
        }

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
        // The placeholder is inflated fresh on each call, is never tagged with a ViewHolder and
        // has its add button hidden.
        if (showList.size() == 0) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.widget_device_headview, null);
            Button btnAdd = (Button) emptyView.findViewById(R.id.btn_add);
            ImageView imgItem = (ImageView) emptyView.findViewById(R.id.img_item);
            TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_);

            imgItem.setImageResource(R.drawable.v4_empty_icon);
            tvEmpty.setText(R.string.no_dvc);

            btnAdd.setVisibility(View.GONE);
            return emptyView;
        } else {
            ViewHolder viewHolder;
            // Recycled row views carry their ViewHolder in the tag, so the view lookups happen
            // only once per inflated view.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_editor_room, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            try {
                int online = showList.get(position).getOnline();
                // Offline devices (online 0) are dimmed to 30% and their child views stop taking
                // clicks. Any exception from this step is only printed, so the row still renders.
                if (online == 0) {
                    viewHolder.rlRoot.setAlpha(0.3f);
                    viewHolder.rlRoot.setChildClickable(false);
                } else {
                    viewHolder.rlRoot.setAlpha(1.0f);
                    viewHolder.rlRoot.setChildClickable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.tvDevice.setText(showList.get(position).getName());
            // The short address is stored as a decimal string and shown in hex: "4660" yields the
            // type name followed by "-1234".
            Long shorAddr = Long.parseLong(showList.get(position).getShortaddr());
            viewHolder.tvAttr.setText(DeviceTypeUtils.typeId2Name(showList.get(position)) + "-" + Long.toHexString(shorAddr));
            viewHolder.imgDevice.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(showList.get(position)));

            // The checked state is set on every bind because a recycled view keeps the previous
            // row's state.
            if (selectList.contains(showList.get(position).getDvcNum())) {
                viewHolder.cbPower.setChecked(true);
            } else {
                viewHolder.cbPower.setChecked(false);
            }

            // A new listener replaces the previous one on each bind, so position always refers to
            // the row currently shown.
            viewHolder.cbPower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isChecked already reflects the new state when onClick runs.
                    if (((CheckBox) (view)).isChecked()) {
                        SerialHandler.getInstance().identifyDevice(showList.get(position).getDvcNum());
                        showList.get(position).setSelected(true);
                        selectList.add(showList.get(position).getDvcNum());
                    } else {
                        // Integer.valueOf forces List.remove(Object); with a plain int the call
                        // would remove by index instead.
                        selectList.remove(Integer.valueOf(showList.get(position).getDvcNum()));
                        showList.get(position).setSelected(false);
                    }
                    changeSelect();
                }
            });
            return view;
        }

    }

    /**
     * Copies selectList into a fresh int array and stores it on the group, so areas follows the
     * ticked boxes after every toggle.
     */
    private void changeSelect() {
        //去掉null
        selectList.removeAll(Collections.singleton(null));
        int[] selectedIds = new int[selectList.size()];
        for (int i = 0; i < selectList.size(); i++) {
            selectedIds[i] = selectList.get(i);
        }
        if (areas != null) {
            areas.setDevicesOfGroup(selectedIds);
        }
    }

    /**
     * Returns true when the sizes differ, when dvcNums is null with something selected, when
     * nothing is selected but dvcNums is non-empty, or when a selection of equal size holds a
     * number missing from dvcNums. Example: dvcNums {3, 5} with selection [5, 7] gives true
     * because 7 is absent, while [5, 3] gives false.
     */
    public boolean isSelectChange() {
        isSelectChange = false;
        if (selectList.size() != 0) {
            if (dvcNums == null || selectList.size() != dvcNums.length) {
                return true;
            } else {
                for (int dvcNum : selectList) {
                    if (!ArrayUtils.contains(dvcNums, dvcNum)) {
                        isSelectChange = true;
                    }
                }
            }
        } else if (dvcNums != null && dvcNums.length != 0) {
            return true;
        }
        return isSelectChange;
    }

    public int[] getDvcNums() {
        return dvcNums;
    }
}
