/*
 * Builds a pick list of the devices in Config.AllDeviceList that count as contact, PIR, active
 * smoke, occupancy or XiaoMi contact sensors, and shows them in a RecyclerView through
 * DeviceManageV4Adapter. Tapping a device puts it into a result Intent under "sensor", marks the
 * result as OK, and finishes the host activity. The param1 argument is stored in onCreate but is
 * not used for filtering or for the result key.
 */
package com.calvilia.megaman.schedule.selectlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.setting.management.device.search.DeviceManageV4Adapter;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduleSensorFragment extends Fragment {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";

    // TODO: Rename and change types of parameters
    private String mParam1;

    private DeviceManageV4Adapter adapter ;
    /**
     * Holds the filtered devices and is handed to the adapter as well, so a click position is also
     * an index into this list.
     */
    private ArrayList<AppDevices> list = new ArrayList<>();

    public ScheduleSensorFragment() {
    }

    public static ScheduleSensorFragment newInstance(String param1) {
        ScheduleSensorFragment fragment = new ScheduleSensorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_schedule_sensor, container, false);

        // Cleared because the fragment instance, and this field with it, can outlive its view; a
        // second onCreateView would otherwise add each sensor twice.
        list.clear();
        for (AppDevices device : Config.AllDeviceList) {
            // A device that matches several predicates is still added only once, because the
            // checks are joined in one condition.
            if (DeviceTypeUtils.isContactSensor(device) || DeviceTypeUtils.isPIR(device) || DeviceTypeUtils.isActSmokeSensor(device) || DeviceTypeUtils.isOccupancySensor(device) || DeviceTypeUtils.isXiaoMiContactSensor(device)) {
                list.add(device);
            }
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.rv);
        adapter = new DeviceManageV4Adapter(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The click position refers to the adapter's rows, which come from this same list, so
        // list.get(i) is the tapped device.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

                Intent intent = new Intent();
                // The cast relies on AppDevices being Serializable; the caller reads the device
                // back from the "sensor" extra.
                intent.putExtra("sensor", (Serializable) list.get(i));
                // The result is set before finish so it reaches the calling activity.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        adapter.setList(list);

        return rootView;
    }
}
