/*
 * Supplies a list widget with one row per AppDevices entry. Each row shows the device name, a
 * type-and-address label, a type icon and a delete icon. Rows are recycled through a ViewHolder
 * kept in the row view's tag. A tap on a delete icon reports that row's position to the
 * DeleteListener passed in.
 */
package com.calvilia.megaman.security.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;

import java.util.ArrayList;
import java.util.Collections;

public class SecurityConditionDeviceAdapter extends BaseAdapter {
    private static final String TAG = "SelectSensorDeviceAdapter";



    private android.content.Context context;
    private ArrayList<AppDevices> list;
    private DeleteListener deleteListener;


    public interface OnItemOnClick {
        void onItemClick(int position);
    }

    public SecurityConditionDeviceAdapter(Context context, ArrayList<AppDevices> list, DeleteListener deleteListener) {
        this.context = context;
        // The list is held by reference, so later changes made by the caller show up once the
        // adapter is told to refresh.
        this.list = list;

        // Strips every null entry from the caller's own list so getView can dereference items
        // without a check. Nulls added later are not removed.
        list.removeAll(Collections.singleton(null));
        this.deleteListener = deleteListener;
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SecurityConditionDeviceAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the root's XML layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_condition_device, null);
            viewHolder = new SecurityConditionDeviceAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SecurityConditionDeviceAdapter.ViewHolder) convertView.getTag();

        }
        viewHolder.tvDevice.setText(list.get(position).getName());
        // shortaddr must parse as a decimal long, or this throws NumberFormatException. The value
        // is then shown in hex: for example, "4660" yields a label ending in "-1234".
        Long sId = Long.parseLong(list.get(position).getShortaddr());
        String deviceName = DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(sId);
        viewHolder.tvDeviceId.setText(deviceName);
        viewHolder.img.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(list.get(position)));
        // A new listener is set on every bind because a recycled row can now stand for a different
        // position. The position captured here is the one at bind time.
        viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteListener.onDeleteClick(position);
            }
        });
        return convertView;
    }

    public interface  DeleteListener{
        void onDeleteClick(int position);
    }

    static class ViewHolder {
        @BindView(R.id.tv_device)
        TextView tvDevice;
        @BindView(R.id.tv_deviceid)
        TextView tvDeviceId;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.img_delete)
        ImageView imgDelete;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
