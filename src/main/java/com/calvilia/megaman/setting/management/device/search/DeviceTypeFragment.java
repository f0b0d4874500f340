/*
 * Shows a fixed list of eleven device categories and, on tap, opens DeviceBrandsDetailActivity
 * with a numeric "type" extra, or SearchDeviceDescActivity for the last entry. Arguments from
 * newInstance are read in onCreate. onCreateView binds the views and then calls initView, which
 * fills the list and attaches the click handler, so binding must come first. When the fragment was
 * created with roomAddDevice 1, each tap first stores groupId under "isSearchDeviceAddRoom"
 * through SharedPreUtils.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeFragment extends BaseFragment {

    /**
     * Set by ButterKnife in onCreateView; it is null before that call.
     */
    @BindView(R.id.list)
    ListView list;
    /**
     * The order of the labels added in initView is the position order that the click switch
     * depends on.
     */
    private List<String> strList = new ArrayList<>();
    private AddDeviceV4MainPageAdapter adapter;

    /**
     * Both values go into the fragment arguments so they survive the system re-creating the
     * fragment. onCreate reads them back.
     */
    public static DeviceTypeFragment newInstance(int roomAddDevice, int groupId) {
        Bundle args = new Bundle();
        args.putInt("roomAddDevice", roomAddDevice);
        args.putInt("groupId", groupId);
        DeviceTypeFragment fragment = new DeviceTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The defaults of 0 stay if no arguments were set, and Bundle.getInt also returns 0 for a
     * missing key.
     */
    int roomAddDevice = 0;
    int groupId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            roomAddDevice = args.getInt("roomAddDevice");
            groupId = args.getInt("groupId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_type, container, false);
        // The binding is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        // The list is cleared first so that a second onCreateView, when the view is rebuilt, does
        // not append the labels twice.
        strList.clear();
        strList.add(getString(R.string.lights));
        strList.add(getString(R.string.choose_sensor));
        strList.add(getString(R.string.smart_socket));
        strList.add(getString(R.string.device_remotes));
        strList.add(getString(R.string.centralites));
        strList.add(getString(R.string.doorlocks));
        strList.add(getString(R.string.sirens));
        strList.add(getString(R.string.device_blinds));
        strList.add(getString(R.string.device_eria_dimmodule));
        strList.add(getString(R.string.device_eria_onoffmodule));
        strList.add(getString(R.string.device_ikea_others));
        adapter = new AddDeviceV4MainPageAdapter(getActivity(), strList, 1);
        list.setAdapter(adapter);
        setupListClickListener();
    }

    void setupListClickListener() {
        // Positions map to non-contiguous type values: 3 gives 5, 8 gives 11 and 9 gives 12. For
        // example, tapping the fourth row sends type 5. Reordering or inserting a label in
        // initView needs the same change here.
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Only roomAddDevice 1 writes this value. With any other value nothing is stored, so a
            // value saved earlier is left as it was.
            if (roomAddDevice == 1) {
                SharedPreUtils.put(getActivity(), "isSearchDeviceAddRoom", groupId);
            }
            switch (position) {
                case 0:
                    Intent intent0 = new Intent(getActivity(), DeviceBrandsDetailActivity.class);
                    intent0.putExtra("type", 1);
                    startActivity(intent0);
                    break;
                case 1:
                    Intent intent01 = new Intent(getActivity(), DeviceBrandsDetailActivity.class);
                    intent01.putExtra("type", 2);
                    startActivity(intent01);
                    break;
                case 2:
                    Intent intent2 = new Intent(getActivity(), DeviceBrandsDetailActivity.class);
                    intent2.putExtra("type", 3);
                    startActivity(intent2);
                    break;
                case 3:
                    Intent intent3 = new Intent(getActivity(), DeviceBrandsDetailActivity.class);
                    intent3.putExtra("type", 5);
                    startActivity(intent3);
                    break;
                case 4:
                    Intent intent4 = new Intent(getActivity(), DeviceBrandsDetailActivity.class);
                    intent4.putExtra("type", 6);
                    startActivity(intent4);
                    break;
                case 5:
                    Intent intent5 = new Intent(getActivity(), DeviceBrandsDetailActivity.class);
                    intent5.putExtra("type", 7);
                    startActivity(intent5);
                    break;
                case 6:
                    Intent intent6 = new Intent(getActivity(), DeviceBrandsDetailActivity.class);
                    intent6.putExtra("type", 8);
                    startActivity(intent6);
                    break;
                case 7:
                    Intent intent7 = new Intent(getActivity(), DeviceBrandsDetailActivity.class);
                    intent7.putExtra("type", 9);
                    startActivity(intent7);
                    break;
                case 8:
                    Intent intent9 = new Intent(getActivity(), DeviceBrandsDetailActivity.class);
                    intent9.putExtra("type", 11);
                    startActivity(intent9);
                    break;
                case 9:
                    Intent intent90 = new Intent(getActivity(), DeviceBrandsDetailActivity.class);
                    intent90.putExtra("type", 12);
                    startActivity(intent90);
                    break;
                case 10:
                    // The last label opens a different activity and passes its own title along
                    // with fixed type and hueType extras.
                    Intent intent10 = new Intent(getActivity(), SearchDeviceDescActivity.class);
                    intent10.putExtra("title", getString(R.string.device_ikea_others));
                    intent10.putExtra("type", 2);
                    intent10.putExtra("hueType", 1211);
                    startActivity(intent10);
                    break;
                // Positions above 10 do nothing; the list holds exactly eleven entries.
                default:
                    break;
            }
        });
    }


}
