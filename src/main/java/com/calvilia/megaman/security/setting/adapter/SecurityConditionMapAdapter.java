/*
 * Lists GeofenceInfo entries as rows in the shared condition row layout. Each row has a fixed
 * title and icon and a description picked from the entry's geo status. Rows are reused through a
 * tagged ViewHolder. A tap on the delete icon sends the row position to the given DeleteListener.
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
import com.calvilia.megaman.service.geofence.GeofenceInfo;

import java.util.List;

public class SecurityConditionMapAdapter extends BaseAdapter {
    private static final String TAG = "SecurityConditionMapAdapter";



    private android.content.Context context;
    private List<GeofenceInfo> list;
    private DeleteListener deleteListener;

    public SecurityConditionMapAdapter(Context context, List<GeofenceInfo> list,DeleteListener deleteListener) {
        this.context = context;
        // The list is kept by reference with no null filtering, so every entry must be non-null
        // when its row is drawn.
        this.list = list;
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
        SecurityConditionMapAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_condition_device, null);
            viewHolder = new SecurityConditionMapAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SecurityConditionMapAdapter.ViewHolder) convertView.getTag();

        }
        // Clears any foreground drawable on cv. Doing this on each bind also resets a recycled
        // row.
        viewHolder.cv.setForeground(null);
        viewHolder.tvDevice.setText(context.getString(R.string.security_condition_type_map));
        // Only a status of exactly 1 chooses the "at" text. Every other value, such as 0 or 2,
        // falls through to the "from" text.
        viewHolder.tvDeviceId.setText(list.get(position).getGeoStatus() ==1 ?
                context.getString(R.string.security_condition_map_des_at):context.getString(R.string.security_condition_map_des_from));
        viewHolder.img.setImageResource(R.drawable.ic_leave_reach);
        // Replaced on each bind so a recycled row reports its current position. deleteListener
        // must be non-null when the icon is tapped.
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
        @BindView(R.id.cv)
        View cv;



        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
