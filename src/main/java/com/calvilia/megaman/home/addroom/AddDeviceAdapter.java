/*
 * Feeds a ListView of devices the user can tick, one row per device. The constructor clears every
 * selection flag and reorders the caller's list in place so online devices come first, with
 * centralite and door lock devices treated as online whatever their flag. getView draws a single
 * placeholder row when the list is empty; otherwise it draws a row with an icon, a name, a
 * type-and-hex-address label and a checkbox, and dims offline rows. Ticking a box sets the
 * device's selected flag, informs the OnSelectChange listener, calls SerialHandler's
 * identifyDevice and records the state in stateList, which getView reads back when the row is
 * redrawn.
 */
package com.calvilia.megaman.home.addroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.widget.ChildClickableLinearLayout;
import com.calvilia.sdk30.global.types.DeviceTypeIDEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceAdapter extends BaseAdapter {
    private static final String TAG = "AddDeviceAdapter";
    /**
     * Same object as the constructor's codes argument, so the caller sees the reordering done
     * there. Positions used by getView, stateList and the listener all refer to this reordered
     * order.
     */
    private List<AppDevices> list;
    private List<AppDevices> offLineshowList = new ArrayList<>();
    private List<AppDevices> onLineshowList = new ArrayList<>();
    private Context context;
    private int showTimes = 0;
    /**
     * One checkbox state per position, filled once in the constructor; entries are looked up by
     * position, so the list must not grow later without matching entries here.
     */
    private List<Boolean> stateList;
    /**
     * May be null; the click handler checks it before calling.
     */
    public OnSelectChange onSelectChange;

    public void setOnSelectChange(OnSelectChange onSelectChange) {
        this.onSelectChange = onSelectChange;
    }

    public AddDeviceAdapter(Context c, List<AppDevices> codes) {
        this.context = c;
        this.list = codes;

        // Both the per-position flags and each device's own selected flag start false, so the
        // checkbox and getSelectNum agree from the first draw.
        stateList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stateList.add(i, false);
        }

        for (AppDevices devices : list) {
            devices.setSelected(false);
        }

        onLineshowList.clear();
        offLineshowList.clear();

        // Online devices first; centralite and door lock devices always count as online
        for (int i = 0; i < codes.size(); i++) {
            // Grouping keeps the input order inside each group: for [A offline lamp, B online
            // lamp, C offline door lock] the result is [B, C, A].
            if (DeviceTypeUtils.isCentralite(codes.get(i)) || DeviceTypeUtils.isDoorlock(codes.get(i))) {
                onLineshowList.add(codes.get(i));
            } else {
                if (codes.get(i).getOnline() == 1) {
                    onLineshowList.add(codes.get(i));
                } else {
                    offLineshowList.add(codes.get(i));
                }
            }
        }

        // codes is rebuilt from the two group lists, which hold the same device objects, so
        // clearing it first loses nothing.
        codes.clear();
        codes.addAll(onLineshowList);
        codes.addAll(offLineshowList);
    }


    @Override
    public int getCount() {
        // An empty list still reports one row so that getView can show the empty-state
        // placeholder.
        if (list.size() == 0) {
            return 1;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The placeholder is inflated fresh on every call and carries no ViewHolder tag; its add
        // button is hidden.
        if (list.size() == 0) {
            View headView = LayoutInflater.from(context).inflate(R.layout.widget_device_headview, null);
            Button btn_add = (Button) headView.findViewById(R.id.btn_add);
            ImageView img_item = (ImageView) headView.findViewById(R.id.img_item);
            TextView tv_ = (TextView) headView.findViewById(R.id.tv_);
            img_item.setImageResource(R.drawable.v4_empty_icon);
            tv_.setText(R.string.no_dvc);
            btn_add.setVisibility(View.GONE);
            return headView;
        }
        AddDeviceAdapter.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_device, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AddDeviceAdapter.ViewHolder) view.getTag();
        }

        // A recycled view with no tag, such as the empty-state placeholder, gives a null holder,
        // so a new device row is inflated instead.
        if (holder == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_device, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // Rows are recycled, so the else branch must restore the full alpha and clickability that
        // an earlier offline row may have turned off. Offline here uses the same centralite and
        // door lock exemption as the constructor.
        if (list.get(position).getOnline() == 0 && !DeviceTypeUtils.isCentralite(list.get(position)) && !DeviceTypeUtils.isDoorlock(list.get(position))) {
            holder.rlRoot.setAlpha(0.3f);
            holder.rlRoot.setChildClickable(false);
        } else {
            holder.rlRoot.setChildClickable(true);
            holder.rlRoot.setAlpha(1.0f);
        }

        // The guide tip on the first row's checkbox shows only when the stored guide step is
        // exactly 9 (a missing value reads as -1). The step is then moved to 10, so the tip shows
        // once.
        if (list.size() > 0) {
            if (position == 0) {
                if (showTimes == 0) {
                    if ((Integer) SharedPreUtils.get(context, "guide_page_main", Integer.valueOf(-1)) == 9) {
                        GuideShowUtils.showNextTipViewOnCreatedRight(context, holder.cb, context.getString(R.string.helpcenter_main_6));
                        SharedPreUtils.put(context, "guide_page_main", 10);
                    }
                }
            }
        }
        // Zone types 13, 21, 40, 42 and 43 each pick a fixed icon, and any other zone type gives
        // the unrecognized icon. The checks just below run afterwards and overwrite this choice;
        // for example, an occupancy sensor always ends with ic_devices_sensor whatever its zone
        // type.
        if (DeviceTypeUtils.isSensor(list.get(position))) {
            if (13 == list.get(position).getZonetype()) {
                holder.img.setImageResource(R.drawable.ic_devices_sensor);
            } else if (21 == list.get(position).getZonetype()) {
                holder.img.setImageResource(R.drawable.ic_devices_magnetic_door);
            } else if (40 == list.get(position).getZonetype()) {
                holder.img.setImageResource(R.drawable.img_smokesensor);
            } else if (42 == list.get(position).getZonetype()) {
                holder.img.setImageResource(R.drawable.img_watersensor);
            } else if (43 == list.get(position).getZonetype()) {
                holder.img.setImageResource(R.drawable.img_gassensor);
            } else {
                holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            }

            if (DeviceTypeUtils.isOccupancySensor(list.get(position))) {
                holder.img.setImageResource(R.drawable.ic_devices_sensor);
            } else if (DeviceTypeUtils.isXiaoMiContactSensor(list.get(position))) {
                holder.img.setImageResource(R.drawable.ic_devices_magnetic_door);
            } else if (DeviceTypeUtils.isXiaoMiSensor(list.get(position))) {
                holder.img.setImageResource(R.drawable.ic_devices_environment);
            }

            // The short address is stored as a decimal string and shown in hex: "4660" becomes the
            // label suffix 1234. A non-numeric string makes Long.parseLong throw
            // NumberFormatException.
            Long shortaddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortaddr));
        } else if (DeviceTypeUtils.isLamp(list.get(position))) {
            holder.img.setImageResource(R.drawable.ic_devices_light);

            Long shortaddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortaddr));
        } else if (DeviceTypeUtils.isSocket(list.get(position))) {
            holder.img.setImageResource(R.drawable.ic_devices_smart_socket);
            Long shortaddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortaddr));
        } else if (DeviceTypeUtils.isRemoteCtrl(list.get(position))) {
            // For the Megaman app type every remote gets the lighting-remotes icon. Otherwise a
            // device whose typeId equals the lighting-remotes code gets the scene-remotes icon,
            // and any other remote gets the lighting-remotes one.
            if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                holder.img.setImageResource(R.drawable.ic_devices_lighting_remotes);
            } else if (list.get(position).getTypeId() == DeviceTypeIDEnum.DeviceTypeIDLightingRemotes.getCode()) {
                holder.img.setImageResource(R.drawable.ic_devices_scene_remotes);
            } else {
                holder.img.setImageResource(R.drawable.ic_devices_lighting_remotes);
            }
            // If the type name equals the device_unsign string, the unrecognized icon replaces
            // whatever was chosen above.
            if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            Long shortaddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortaddr));
        } else if (DeviceTypeUtils.isCentralite(list.get(position))) {
            holder.img.setImageResource(R.drawable.img_centralite);
            if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            Long shortaddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortaddr));
        } else if (DeviceTypeUtils.isDoorlock(list.get(position))) {
            holder.img.setImageResource(R.drawable.img_doorlock);
            if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            Long shortaddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortaddr));
        } else if (DeviceTypeUtils.isSirenDevice(list.get(position))) {
            holder.img.setImageResource(R.drawable.img_soundlight);
            if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            Long shortaddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortaddr));
        } else if (DeviceTypeUtils.isWindowCover(list.get(position))) {
            holder.img.setImageResource(R.drawable.ic_devices_windowcover);
            if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            Long shortaddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortaddr));
        }

        holder.tvName.setText(list.get(position).getName());
        // A new listener is attached on each bind and captures this position, so a recycled
        // checkbox always acts for the device now shown. isChecked already reflects the toggle
        // when onClick runs.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDevices device = list.get(position);
                CheckBox c = (CheckBox) view;
                device.setSelected(c.isChecked());
                if (onSelectChange != null)
                    onSelectChange.onChange(position, c.isChecked());
                if (c.isChecked()) {
                    // Unticking sends nothing to the device; it only clears the stored state.
                    SerialHandler.getInstance().identifyDevice(list.get(position).getDvcNum());
                    stateList.set(position, true);
                } else {
                    stateList.set(position, false);
                }
            }
        });
        // setChecked does not fire the OnClickListener, so restoring the saved state on redraw
        // sends no identify request and does not call the listener.
        holder.cb.setChecked(stateList.get(position));
        return view;
    }


    /**
     * Counts the devices' own selected flags rather than stateList; the click handler keeps both
     * in step. Returns 0 for an empty list.
     */
    public int getSelectNum() {
        int n = 0;
        for (AppDevices ad : list) {
            if (ad.getSelected())
                n++;
        }
        return n;
    }


    /**
     * The fields are package-private so the binding class can assign them; ButterKnife.bind fills
     * them from the row view.
     */
    public static class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.rl_root)
        ChildClickableLinearLayout rlRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private void setBackGround() {

    }

    public interface OnSelectChange {

        /**
         * position is the index in the reordered list; b is the checkbox state after the click.
         */
        void onChange(int position, boolean b);

    }

}
