/*
 * Dialog fragment that lists four device kinds and, when a row is tapped, opens the device search
 * screen with an integer type extra. create builds the label list, hands it to an inner adapter
 * that pairs each position with an icon, and wires the click handler. List position, label order,
 * icon and extra value all line up by index, so they must be changed together.
 */
package com.calvilia.megaman.v3.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.calvilia.megaman.R;
import com.calvilia.megaman.setting.management.device.search.SearchDeviceActivity;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceDialog extends DialogFragment {


    public static AddDeviceDialog newInstance() {
        return new AddDeviceDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return create();
    }


    /**
     * Filled in create before the adapter is attached. The adapter reads it by position, so it
     * must be non-null before the list first asks for rows.
     */
    List<String> types;

    private Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_dvc, null);

        ListView rv = view.findViewById(R.id.lv_dvc_type);

        types = new ArrayList<>();
        addType(types);


        rv.setAdapter(new AddDvcAdapter());
        rv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getContext(), SearchDeviceActivity.class);
                // The extra is the position plus one; for example, the third row (position 2)
                // sends type 3. A position outside 0 to 3 would start the activity with no type
                // extra at all.
                switch (position) {
                    case 0:
                        i.putExtra("type", 1);
                        break;
                    case 1:
                        i.putExtra("type", 2);
                        break;
                    case 2:
                        i.putExtra("type", 3);
                        break;
                    case 3:
                        i.putExtra("type", 4);
                        break;
                }

                startActivity(i);
                dismiss();
            }
        });
        builder.setView(view);


        return builder.create();
    }

    /**
     * The order here fixes the row order: lamp, sensor, socket, dimming remote. getString needs
     * the fragment attached to a context, which holds while onCreateDialog runs.
     */
    private void addType(List list) {
        list.add(getString(R.string.lamp_search));
        list.add(getString(R.string.sensor_search));
        list.add(getString(R.string.socket_search));
        list.add(getString(R.string.dimming_remotes_search));
    }

    /**
     * Adapter backed by the outer types list. Its count is the list size and each item id is
     * simply the position.
     */
    class AddDvcAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int i) {
            return types.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row view instead of reusing the view passed in.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_dvc_type, null);

            ImageView iv = view.findViewById(R.id.iv_type);
            TextView tv = view.findViewById(R.id.tv_type);

            tv.setText(types.get(i));
            // Icons follow the same index order as the labels in addType. A position past 3 keeps
            // whatever image the row layout defines.
            switch (i) {
                case 0:
                    iv.setImageResource(R.drawable.ic_devices_light);
                    break;
                case 1:
                    iv.setImageResource(R.drawable.ic_schedules_devices_sensor_2);
                    break;
                case 2:
                    iv.setImageResource(R.drawable.ic_devices_smart_socket);
                    break;
                case 3:
                    iv.setImageResource(R.drawable.ic_devices_lighting_remotes);
                    break;
            }
            return view;
        }
    }
}
