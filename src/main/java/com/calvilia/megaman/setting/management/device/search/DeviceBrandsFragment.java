/*
 * Shows a fixed list of device brand names and, when a row is tapped, opens a follow-up screen for
 * that brand. newInstance stores zeroed roomAddDevice and groupId arguments, and onCreate reads
 * them back. onCreateView inflates the layout, binds list through ButterKnife and only then calls
 * initView, which dereferences list. initView rebuilds strList, attaches the adapter and installs
 * a click listener. The listener maps each row position to a numeric type code, sent to
 * BrandsTypeDetailActivity with the row's label as title; the last row and any later position go
 * to SearchDeviceDescActivity with fixed extras instead.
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

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DeviceBrandsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeviceBrandsFragment extends BaseFragment {

    /**
     * Filled by DeviceBrandsFragment_ViewBinding during ButterKnife.bind in onCreateView; it is
     * null before that call, so initView cannot run earlier.
     */
    @BindView(R.id.list)
    ListView list;
    private AddDeviceV4MainPageAdapter adapter;
    /**
     * Row labels in display order. The click listener relies on this order, because both the title
     * (strList.get(position)) and the type code are chosen by position, so inserting or moving a
     * brand shifts every later row's mapping unless the switch is changed to match.
     */
    private List<String> strList = new ArrayList<>();


    /**
     * Set from the fragment arguments in onCreate; newInstance always supplies 0, and the field
     * keeps its default of 0 when no arguments are present.
     */
    int roomAddDevice = 0;
    /**
     * Read from the arguments the same way as roomAddDevice, with the same default of 0.
     */
    int groupId = 0;


    /**
     * The framework re-creates fragments through this no-argument constructor, so values have to
     * travel in the arguments Bundle set by newInstance rather than as constructor parameters.
     */
    public DeviceBrandsFragment() {
        // Required empty public constructor
    }


    public static DeviceBrandsFragment newInstance() {
        Bundle args = new Bundle();
        // Both keys are written as 0, so every fragment made here reads 0 back in onCreate.
        args.putInt("roomAddDevice", 0);
        args.putInt("groupId", 0);
        DeviceBrandsFragment fragment = new DeviceBrandsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor instead of
        // newInstance; the two fields then stay 0.
        if (getArguments() != null) {
            roomAddDevice = getArguments().getInt("roomAddDevice");
            groupId = getArguments().getInt("groupId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_device_type, container, false);
        // The returned Unbinder goes into unbinder, a field declared outside this class. Binding
        // must come before initView because it is what assigns list.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {

        // strList is a field that outlives the view, and onCreateView can run again for the same
        // fragment instance, so clearing first keeps the labels from being appended twice.
        strList.clear();
        strList.add(getString(R.string.device_brands_eria));
        strList.add(getString(R.string.device_brands_axis));
        strList.add(getString(R.string.device_brands_centralite));
        strList.add(getString(R.string.device_brands_ce));
        strList.add(getString(R.string.device_brands_cree));
        strList.add(getString(R.string.device_brands_ge));
        strList.add(getString(R.string.device_brands_ikea));
        strList.add(getString(R.string.device_brands_iris));
        strList.add(getString(R.string.device_brands_kwikset));
        strList.add(getString(R.string.device_brands_leviton));
        strList.add(getString(R.string.device_brands_lux));
        strList.add(getString(R.string.device_brands_osram));
        strList.add(getString(R.string.device_brands_philips));
        strList.add(getString(R.string.device_brands_schalge));
        strList.add(getString(R.string.device_brands_sengled));
        strList.add(getString(R.string.device_brands_smartthings));
        strList.add(getString(R.string.device_brands_sylvania));
        strList.add(getString(R.string.device_brands_yale));
        strList.add(getString(R.string.device_brands_zen));
        // The twentieth entry, at index 19; no numbered case handles it, so it falls through to
        // the default branch.
        strList.add(getString(R.string.other));


        adapter = new AddDeviceV4MainPageAdapter(getActivity(), strList, 0);
        list.setAdapter(adapter);

        // Each numbered case starts BrandsTypeDetailActivity with the extras type and title, and
        // the type code is not the position. Row 0 sends 0 and row 1 sends 100. Rows 2 to 10 send
        // position minus 1, so row 5 sends 4. Row 11 sends 15, and rows 12 to 16 send position
        // minus 2, so row 12 sends 10. Rows 17 and 18 send 16 and 17.
        list.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0: {
                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("title", strList.get(0));
                    startActivity(intent);//eria
                }
                break;
                case 1: {
                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 100);
                    intent.putExtra("title", strList.get(1));
                    startActivity(intent);//axis
                }
                break;
                case 2: {
                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("title", strList.get(2));
                    startActivity(intent);//centralite
                }
                break;
                case 3: {
                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("title", strList.get(3));
                    startActivity(intent);//ce
                }
                break;
                case 4: {
                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("title", strList.get(4));
                    startActivity(intent);//cree
                }
                break;

                case 5: {
                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("title", strList.get(5));
                    startActivity(intent);//ge
                }
                break;
                case 6: {
                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 5);
                    intent.putExtra("title", strList.get(6));
                    startActivity(intent);//ikea
                }
                break;
                case 7: {
                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 6);
                    intent.putExtra("title", strList.get(7));
                    startActivity(intent);//iris
                }
                break;
                case 8: {

                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 7);
                    intent.putExtra("title", strList.get(8));
                    startActivity(intent);//kwikset
                }
                break;
                case 9: {

                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 8);
                    intent.putExtra("title", strList.get(9));
                    startActivity(intent);//leviton
                }
                break;
                case 10: {

                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 9);
                    intent.putExtra("title", strList.get(10));
                    startActivity(intent);//lux
                }
                break;
                case 11: {

                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    // Breaks the sequence: this row sends 15 while the next row sends 10, so the
                    // codes cannot be computed from the position.
                    intent.putExtra("type", 15);
                    intent.putExtra("title", strList.get(11));
                    startActivity(intent);//osram
                }
                break;
                case 12: {

                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 10);
                    intent.putExtra("title", strList.get(12));
                    startActivity(intent);//philips
                }
                break;
                case 13: {

                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 11);
                    intent.putExtra("title", strList.get(13));
                    startActivity(intent);//schalge
                }
                break;
                case 14: {

                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 12);
                    intent.putExtra("title", strList.get(14));
                    startActivity(intent);//sengled
                }
                break;
                case 15: {

                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 13);
                    intent.putExtra("title", strList.get(15));
                    startActivity(intent);//smartthings
                }
                break;
                case 16: {

                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 14);
                    intent.putExtra("title", strList.get(16));
                    startActivity(intent);//sylvania
                }
                break;
                case 17: {

                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 16);
                    intent.putExtra("title", strList.get(17));
                    startActivity(intent);//yale
                }
                break;
                case 18: {

                    Intent intent = new Intent(getActivity(), BrandsTypeDetailActivity.class);
                    intent.putExtra("type", 17);
                    intent.putExtra("title", strList.get(18));
                    startActivity(intent);//zen
                }
                break;

                // Reached by the other row at index 19. Its title comes from
                // R.string.device_ikea_others rather than strList, and it sends type 2 plus a
                // hueType extra of 1211 to SearchDeviceDescActivity instead of the brand detail
                // screen.
                default: {
                    Intent intent = new Intent(getActivity(), SearchDeviceDescActivity.class);
                    intent.putExtra("title", getString(R.string.device_ikea_others));
                    intent.putExtra("type", 2);
                    intent.putExtra("hueType", 1211);
                    startActivity(intent);
                }//others
                break;
            }

        });
    }


}
