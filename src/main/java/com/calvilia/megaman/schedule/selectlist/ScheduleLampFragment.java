/*
 * Lists every device in Config.AllDeviceList that DeviceTypeUtils.isLamp accepts, using
 * ScheduleLampAdapter in a ListView. Tapping a row makes it the adapter's expanded row. When the
 * adapter reports Save, the fragment puts the configured device into a result Intent under
 * Lamp_CALLBACK and leaves through the activity's back handling. The param1 argument is stored in
 * onCreate, but building the list does not depend on it.
 */
package com.calvilia.megaman.schedule.selectlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;

import java.util.ArrayList;

public class ScheduleLampFragment extends Fragment {

    /**
     * Extra key under which the configured lamp device is returned to the caller.
     */
    public static final String Lamp_CALLBACK = "lampCallback" ;
    public static final String Lamp_STATE_CALLBACK = "lampStateCallback" ;

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";

    // TODO: Rename and change types of parameters
    private String mParam1;

    ScheduleLampAdapter adapter ;

    ListView listView ;

    /**
     * Backing list handed to the adapter by reference, so clearing and refilling it here changes
     * what the adapter shows.
     */
    private ArrayList<AppDevices> list = new ArrayList<>();

    public ScheduleLampFragment() {
    }

    public static ScheduleLampFragment newInstance(String param1) {
        ScheduleLampFragment fragment = new ScheduleLampFragment();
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
        View view = inflater.inflate(R.layout.fragment_schedule_lamp, container, false);
        listView = view.findViewById(R.id.lv);

        // Cleared first because onCreateView can run again on the same instance, which would
        // otherwise list each lamp twice.
        list.clear();
        for (AppDevices device : Config.AllDeviceList) {
            if (DeviceTypeUtils.isLamp(device)) {
                list.add(device);
            }
        }

        adapter = new ScheduleLampAdapter(getActivity(),list);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // setIndex only records the position, so notifyDataSetChanged is needed to expand
                // this row and collapse any other.
                adapter.setIndex(i);
                adapter.notifyDataSetChanged();

                // The relayout and setSelection keep the newly expanded row, now taller, scrolled
                // into view.
                listView.requestLayout();
                listView.setSelection(i);
            }
        });

        adapter.setOnCheckListener(new ScheduleLampAdapter.OnCheckListener() {
            @Override
            public void onCheck(int index,AppDevices appDevices) {

                Intent intent = new Intent();
                // The device passed in is the adapter's new snapshot, not the entry in list, so
                // the listed devices are not changed.
                intent.putExtra(Lamp_CALLBACK, appDevices);
                getActivity().setResult(Activity.RESULT_OK, intent);
                // onBackPressed is used rather than finish, so the activity's own back handling
                // decides how to close, with the result already set.
                getActivity().onBackPressed();

            }
        });

        return view;
    }
}
