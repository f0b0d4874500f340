/*
 * Lets the user choose a device category within a group and opens DeviceNewActivity for it.
 * newInstance stores the group number under GRP_NUM. onCreateView reads it back, binds the
 * annotated rows with ButterKnife, and calls initView. initView looks the group up: when it
 * exists, five category rows are hidden and the light and socket rows keep their layout
 * visibility; otherwise all five are shown. onClick maps the clicked row to a numeric type code
 * and passes that code together with the group number.
 */
package com.calvilia.megaman.v3.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v2.room.DeviceNewActivity;

public class RoomDeviceFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "RoomDeviceFragment";
    /**
     * Stays -1 until onCreateView copies the value from the arguments.
     */
    private int grpNum = -1;
    /**
     * Null when DataUtils finds no group for grpNum, and that decides which rows initView shows.
     */
    AppGroups appGroup;

    public static final String GRP_NUM = "grpNum";

    @BindView(R.id.rl_type_light)
    RelativeLayout rlLight;
    @BindView(R.id.rl_type_smart)
    RelativeLayout rlSocket;
    @BindView(R.id.rl_type_sensor)
    RelativeLayout rlSensor;
    @BindView(R.id.rl_type_lightingremote)
    RelativeLayout rlCtrl;

    @BindView(R.id.rl_type_centralite)
    RelativeLayout rlTypeCentralite;

    @BindView(R.id.rl_type_doorlock)
    RelativeLayout rlTypeDoorlock;

    @BindView(R.id.rl_type_siren)
    RelativeLayout rlTypeSiren;


    public static RoomDeviceFragment newInstance(int grpNum) {
        Bundle bundle = new Bundle();
        bundle.putInt(GRP_NUM, grpNum);
        RoomDeviceFragment fragment = new RoomDeviceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public RoomDeviceFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be present. A fragment created without newInstance has none, and this
        // line then throws NullPointerException.
        grpNum = getArguments().getInt(GRP_NUM);
        View view = inflater.inflate(R.layout.fragment_room_device, container, false);
        // The unbinder is assigned to a field declared outside this class and is not released in
        // this class.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        appGroup = DataUtils.getGrpById(grpNum);
        // rlLight and rlSocket are never touched here, so they always keep the visibility set in
        // the layout.
        if (appGroup != null) {
            rlSensor.setVisibility(View.GONE);
            rlCtrl.setVisibility(View.GONE);
            rlTypeCentralite.setVisibility(View.GONE);
            rlTypeDoorlock.setVisibility(View.GONE);
            rlTypeSiren.setVisibility(View.GONE);

        } else {
            rlSensor.setVisibility(View.VISIBLE);
            rlCtrl.setVisibility(View.VISIBLE);
            rlTypeCentralite.setVisibility(View.VISIBLE);
            rlTypeDoorlock.setVisibility(View.VISIBLE);
            rlTypeSiren.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The annotation binds all seven row ids to this method through ButterKnife.
     */
    @OnClick({R.id.rl_type_light, R.id.rl_type_smart, R.id.rl_type_sensor, R.id.rl_type_centralite, R.id.rl_type_doorlock, R.id.rl_type_siren, R.id.rl_type_lightingremote})
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), DeviceNewActivity.class);
        // Each row passes its own type number unchanged; for example, the socket row sends 81. An
        // id outside this list starts the activity with no groupId or type extras.
        switch (v.getId()) {
            case R.id.rl_type_light:
                intent.putExtra("groupId", grpNum);
                intent.putExtra("type", 0);
                break;
            case R.id.rl_type_smart:
                intent.putExtra("groupId", grpNum);
                intent.putExtra("type", 81);
                break;
            case R.id.rl_type_sensor:
                intent.putExtra("groupId", grpNum);
                intent.putExtra("type", 1026);
                break;
            case R.id.rl_type_centralite:
                intent.putExtra("groupId", grpNum);
                intent.putExtra("type", 1027);
                break;
            case R.id.rl_type_doorlock:
                intent.putExtra("groupId", grpNum);
                intent.putExtra("type", 1028);
                break;
            case R.id.rl_type_siren:
                intent.putExtra("groupId", grpNum);
                intent.putExtra("type", 1029);
                break;
            case R.id.rl_type_lightingremote:
                intent.putExtra("groupId", grpNum);
                intent.putExtra("type", 2050);
                break;
        }
        // The activity is started for every click, including one with an unmatched id.
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
