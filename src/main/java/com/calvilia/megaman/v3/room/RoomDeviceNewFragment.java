/*
 * Shows one tile per device category for a room (or for every device when the room lookup finds no
 * group) and keeps those tiles in step with gateway broadcasts. getData sorts the devices into
 * per-category lists and rebuilds deviceTypes, the list the RecyclerView adapter renders, one
 * entry per non-empty category. onResume refreshes that list and may ask the server which
 * temperature unit the first thermostat uses before redrawing. A BroadcastReceiver, registered in
 * initView and unregistered in onDestroyView, updates tile statuses or rebuilds the lists when
 * devices report changes. Tapping a tile opens DeviceNewActivity with the room number and a type
 * code picked from the tile's tag.
 */
package com.calvilia.megaman.v3.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.RoomDeviceAdapter;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.DeviceNewType;
import com.calvilia.megaman.data.entity.ThermostatUnit;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DensityUtil;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v2.room.DeviceNewActivity;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.SpaceGridItemDecoration;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that holds the category tiles for one group number; the per-category lists, deviceTypes
 * and celsius are shared by the lifecycle methods, getData, the click listener and the receiver.
 */
public class RoomDeviceNewFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the group number and onCreateView reads it back.
     */
    public static final String GRP_NUM = "grpNum";
    public static String TAG = "RoomDeviceNewFragment";
    @BindView(R.id.recycle_device)
    RecyclerView rvDevice;
    List<AppDevices> lampDevices;
    @BindView(R.id.ll_nodevice)
    LinearLayout llNodevice;
    List<AppDevices> socketDevices;
    List<AppDevices> doorLockDevices;
    List<AppDevices> thermostatDevices;
    List<AppDevices> contactSensorDevices;
    List<AppDevices> alarmSensorDevices;
    List<AppDevices> remoteControlDevices;
    List<AppDevices> windowCoverDevices;
    AppGroups group;
    /**
     * Tile models, one per non-empty category, in the fixed order lamps, sockets, locks,
     * thermostats, sensors, alarms, remotes, covers; getData clears and refills this same list
     * object instead of assigning a new one.
     */
    List<DeviceNewType> deviceTypes = new ArrayList<>();
    /**
     * Scratch list reused by the group-report handler to hold the lamps and sockets whose on/off
     * state a report changes.
     */
    List<AppDevices> switchedDevices = new ArrayList<>();
    Animation fragmentAnimation = null;
    /**
     * Starts false, so thermostat temperatures are shown in Fahrenheit until a server reply
     * reports unit 1.
     */
    boolean celsius = false;
    /**
     * Replaced in onCreateView by the value from the arguments.
     */
    private int grpNum = -1;
    private Context context;
    private RoomDeviceAdapter deviceAdapter;
    /**
     * Created and registered in initView, unregistered in onDestroyView, so the two calls stay
     * paired with the view's life.
     */
    private DeviceReceiver deviceReceiver;

    /**
     * Fragments should be built through this method, because onCreateView reads the group number
     * from getArguments() and would fail if no arguments bundle were set.
     */
    public static RoomDeviceNewFragment newInstance(int grpNum) {
        Bundle args = new Bundle();
        args.putInt(GRP_NUM, grpNum);
        RoomDeviceNewFragment fragment = new RoomDeviceNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Read before initView so getData and the adapter see the right group number.
        grpNum = getArguments().getInt(GRP_NUM);
        View view = inflater.inflate(R.layout.fragment_room_device_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        setEvent();
        return view;
    }

    /**
     * Registers the receiver, sets up the grid, fills deviceTypes and attaches the adapter; it
     * runs before setEvent, which needs deviceAdapter to exist.
     */
    public void initView() {
        deviceReceiver = new DeviceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Each action added here has a matching case in DeviceReceiver.onReceive; "act_grp_type"
        // is registered but has no case, so it is received and ignored.
        intentFilter.addAction("act_tri");
        intentFilter.addAction("act_smoke_sensor");
        intentFilter.addAction("act_water_sensor");
        intentFilter.addAction("act_gas_sensor");
        intentFilter.addAction("dvc_sirendevice_control");
        intentFilter.addAction("act_grp_type");
        intentFilter.addAction("ac_dvc_sta_chg");
        intentFilter.addAction("act_grp_rep");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
        ContextCompat.registerReceiver(getActivity(), deviceReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        int spanCount = 2;

        // Three columns in landscape and two in portrait; onConfigurationChanged applies the same
        // rule on rotation.
        if (ScreenUtils.isHorizontalScreen(getActivity())) {
            spanCount = 3;
        } else {
            spanCount = 2;
        }
        rvDevice.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        // Spacing of 10 dp between grid cells, converted to pixels for the current screen density.
        rvDevice.addItemDecoration(new SpaceGridItemDecoration((int) DensityUtil.dipToPx(getResources(), 10)));
        // deviceTypes must be filled before the adapter is built so the first layout already shows
        // the tiles.
        getData();
        deviceAdapter = new RoomDeviceAdapter(getActivity(), deviceTypes, grpNum);
        fragmentAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_type_big);
        rvDevice.setAdapter(deviceAdapter);
        // The empty-state view appears only when no category has any device.
        llNodevice.setVisibility(deviceAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps in a new grid manager with the span count for the new orientation; the spacing
     * decoration added in initView stays on the RecyclerView.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ScreenUtils.isHorizontalScreen(getActivity())) {
            rvDevice.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        } else {
            rvDevice.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
    }


    /**
     * Refreshes the tiles each time the fragment returns to the foreground, first checking the
     * temperature unit when the room has a thermostat.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Looked up again here because the group's devices may have changed while the fragment was
        // paused.
        group = DataUtils.getGrpById(grpNum);
        List<AppDevices> deviceList = new ArrayList<>();

        try {
            if (group != null) {
                // Collects only thermostats (the isCentralite check) so the unit request below can
                // use the first one's short address.
                for (int i = 0; i < group.getDevicesOfGroup().length; i++) {
                    if (DeviceTypeUtils.isCentralite(DataUtils.getDvcById(group.getDevicesOfGroup()[i]))) {
                        deviceList.add(DataUtils.getDvcById(group.getDevicesOfGroup()[i]));
                    }
                }
            } else {
                // Without a group the whole device list is searched, as getData does.
                for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                    if (DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(i))) {
                        deviceList.add(Config.AllDeviceList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no thermostat no unit request is made, and control falls through to the plain
        // refresh at the end.
        if (deviceList.size() > 0) {
            // Without a stored user the list is refreshed with the current celsius value and the
            // method returns, so the final refresh is not repeated.
            if (SharedPreUtils.getUser(getActivity()) == null) {
                getData();
                upDateList();
                return;
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", AduroSmart.userID);
                map.put("gateway_id", GlobalVar.CURRENT_GTW_ID);
                // Only the first thermostat's short address is sent; its unit decides how all
                // thermostat tiles are shown.
                map.put("short_addr", deviceList.get(0).getShortaddr());
                map.put("app_type", "1");
                map.put("app_version", AppUtils.getVersionName(getActivity()));
                // The request is queued asynchronously, so getData and upDateList at the end run
                // first with the old celsius value, and the reply may redraw the list again later.
                GsonRequest<ThermostatUnit> request = new GsonRequest<ThermostatUnit>(getActivity(), Config.thermostatReadunit, ThermostatUnit.class, null, map, new Response.Listener<ThermostatUnit>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(ThermostatUnit response) {
                        if (response.getCode() == 0) {
                            int unit = response.getResult().getUnit();
                            // The unit is saved only while the fragment is attached, because
                            // getActivity() may return null after it is detached.
                            if (isAdded()) {
                                SharedPreUtils.put(getActivity(), SharedPreUtils.isSheShiDu, unit);
                            }

                            // Only unit 1 switches to Celsius and triggers a rebuild; any other
                            // unit sets celsius to false without redrawing.
                            if (unit == 1) {
                                celsius = true;
                                getData();
                                upDateList();
                            } else {
                                celsius = false;
                            }

                        } else {
                            // A non-zero response code is treated as Fahrenheit.
                            celsius = false;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Any failure falls back to Fahrenheit; a toast appears only for network
                        // and timeout errors and only while the fragment is attached.
                        celsius = false;
                        if (error instanceof NetworkError) {
                            if (isAdded()) {
                                ToastUtils.show(getActivity(), getString(R.string.net_error));
                            }
                        } else if (error instanceof TimeoutError) {
                            if (isAdded()) {
                                ToastUtils.show(getActivity(), getString(R.string.time_out));
                            }
                        }
                    }
                });
                // Hands the request to the shared Volley queue; the listeners above run later on
                // the main thread.
                SmartClient.getInstance(getActivity()).addToRequestQueue(request);
            }
        }
        // Runs whenever the method has not returned early, including right after a unit request
        // has been queued.
        getData();
        upDateList();
    }

    /**
     * Rebuilds the eight per-category lists and deviceTypes from the group's devices, or from
     * every known device when no group matches grpNum.
     */
    private void getData() {
        lampDevices = new ArrayList<>();
        socketDevices = new ArrayList<>();
        doorLockDevices = new ArrayList<>();
        thermostatDevices = new ArrayList<>();
        contactSensorDevices = new ArrayList<>();
        alarmSensorDevices = new ArrayList<>();
        remoteControlDevices = new ArrayList<>();
        windowCoverDevices = new ArrayList<>();

        // The group is looked up again here so this method also works when called from the
        // receiver or the unit reply.
        group = DataUtils.getGrpById(grpNum);

        // The if/else chain places each device in the first category that matches, so a device
        // matching two checks lands only in the earlier one; devices matching none are left out.
        try {
            if (group != null) {
                for (int i = 0; i < group.getDevicesOfGroup().length; i++) {
                    if (DeviceTypeUtils.isLamp(DataUtils.getDvcById(group.getDevicesOfGroup()[i]))) {
                        lampDevices.add(DataUtils.getDvcById(group.getDevicesOfGroup()[i]));
                    } else if (DeviceTypeUtils.isSocket(DataUtils.getDvcById(group.getDevicesOfGroup()[i]))) {
                        socketDevices.add(DataUtils.getDvcById(group.getDevicesOfGroup()[i]));
                    } else if (DeviceTypeUtils.isDoorlock(DataUtils.getDvcById(group.getDevicesOfGroup()[i]))) {
                        doorLockDevices.add(DataUtils.getDvcById(group.getDevicesOfGroup()[i]));
                    } else if (DeviceTypeUtils.isCentralite(DataUtils.getDvcById(group.getDevicesOfGroup()[i]))) {
                        thermostatDevices.add(DataUtils.getDvcById(group.getDevicesOfGroup()[i]));
                    } else if (DeviceTypeUtils.isContactSensor(DataUtils.getDvcById(group.getDevicesOfGroup()[i])) || DeviceTypeUtils.isPIR(DataUtils.getDvcById(group.getDevicesOfGroup()[i])) || DeviceTypeUtils.isOccupancySensor(DataUtils.getDvcById(group.getDevicesOfGroup()[i]))||DeviceTypeUtils.isXiaoMiSensor(DataUtils.getDvcById(group.getDevicesOfGroup()[i]))||DeviceTypeUtils.isXiaoMiContactSensor(DataUtils.getDvcById(group.getDevicesOfGroup()[i]))) {
                        contactSensorDevices.add(DataUtils.getDvcById(group.getDevicesOfGroup()[i]));
                    } else if (DeviceTypeUtils.isSirenDevice(DataUtils.getDvcById(group.getDevicesOfGroup()[i])) || DeviceTypeUtils.isGasSensor(DataUtils.getDvcById(group.getDevicesOfGroup()[i])) || DeviceTypeUtils.isActSmokeSensor(DataUtils.getDvcById(group.getDevicesOfGroup()[i])) || DeviceTypeUtils.isWaterSensor(DataUtils.getDvcById(group.getDevicesOfGroup()[i]))) {
                        alarmSensorDevices.add(DataUtils.getDvcById(group.getDevicesOfGroup()[i]));
                    } else if (DeviceTypeUtils.isRemoteCtrl(DataUtils.getDvcById(group.getDevicesOfGroup()[i]))) {
                        remoteControlDevices.add(DataUtils.getDvcById(group.getDevicesOfGroup()[i]));
                    } else if (DeviceTypeUtils.isWindowCover(DataUtils.getDvcById(group.getDevicesOfGroup()[i]))) {
                        windowCoverDevices.add(DataUtils.getDvcById(group.getDevicesOfGroup()[i]));
                    }
                }
            } else {
                for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                    if (DeviceTypeUtils.isLamp(Config.AllDeviceList.get(i))) {
                        lampDevices.add(Config.AllDeviceList.get(i));
                    } else if (DeviceTypeUtils.isSocket(Config.AllDeviceList.get(i))) {
                        socketDevices.add(Config.AllDeviceList.get(i));
                    } else if (DeviceTypeUtils.isDoorlock(Config.AllDeviceList.get(i))) {
                        doorLockDevices.add(Config.AllDeviceList.get(i));
                    } else if (DeviceTypeUtils.isCentralite(Config.AllDeviceList.get(i))) {
                        thermostatDevices.add(Config.AllDeviceList.get(i));
                    } else if (DeviceTypeUtils.isContactSensor(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isPIR(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isOccupancySensor(Config.AllDeviceList.get(i))|| DeviceTypeUtils.isXiaoMiContactSensor(Config.AllDeviceList.get(i))||DeviceTypeUtils.isXiaoMiSensor(Config.AllDeviceList.get(i))) {
                        contactSensorDevices.add(Config.AllDeviceList.get(i));
                    } else if (DeviceTypeUtils.isSirenDevice(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isGasSensor(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isActSmokeSensor(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isWaterSensor(Config.AllDeviceList.get(i))) {
                        alarmSensorDevices.add(Config.AllDeviceList.get(i));
                    } else if (DeviceTypeUtils.isRemoteCtrl(Config.AllDeviceList.get(i))) {
                        remoteControlDevices.add(Config.AllDeviceList.get(i));
                    } else if (DeviceTypeUtils.isWindowCover(Config.AllDeviceList.get(i))) {
                        windowCoverDevices.add(Config.AllDeviceList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            // An exception partway through is printed and the lists keep whatever was added before
            // it.
            e.printStackTrace();
        }

        // Cleared in place so the adapter's list object stays the same and notifyDataSetChanged
        // can redraw it.
        deviceTypes.clear();
        int lampState = 0;
        // The lamp tile is on when the first non-null lamp with state 1 is found; null entries are
        // skipped, and if no lamp has state 1 the tile stays off.
        if (lampDevices.size() > 0) {
            DeviceNewType type = new DeviceNewType();
            for (int j = 0; j < lampDevices.size(); j++) {
                if (lampDevices.get(j) != null) {
                    if (lampDevices.get(j).getState() == 1) {
                        lampState = 1;
                        break;
                    } else {
                        lampState = 0;
                    }
                }
            }
            type.setStatus(lampState);
            type.setTag(0);
            deviceTypes.add(type);
        }

        // The socket tile shows the summed power of all sockets and is on if any socket has state
        // 1.
        if (socketDevices.size() > 0) {
            DeviceNewType type = new DeviceNewType();
            int socketState = 0;
            DecimalFormat decimalFormat = new DecimalFormat("###0.00");
            double power = 0.0;
            for (int k = 0; k < socketDevices.size(); k++) {
                // Once socketState becomes 1 the second condition keeps it at 1, so a later socket
                // with state 0 cannot reset it.
                if (socketDevices.get(k).getState() == 1 || socketState == 1) {
                    socketState = 1;
                } else {
                    socketState = 0;
                }
                // Power is summed over every socket, whatever its state.
                power += socketDevices.get(k).getPower();
            }
            // The total is shown as an absolute value with two decimals: 12.5 and 3.25 give
            // "15.75", and a total of -4.5 shows as "4.50".
            type.setPower(decimalFormat.format(Math.abs(power)));
            type.setStatus(socketState);
            type.setTag(1);
            deviceTypes.add(type);
        }

        // The lock tile status is 1 as soon as any lock reports lock value 2 or 14, and 0
        // otherwise.
        if (doorLockDevices.size() > 0) {
            DeviceNewType type = new DeviceNewType();
            int lockState = 0;
            for (int n = 0; n < doorLockDevices.size(); n++) {
                if (doorLockDevices.get(n).getLock() == 2 || doorLockDevices.get(n).getLock() == 14) {
                    lockState = 1;
                    break;
                } else {
                    lockState = 0;
                }
            }
            type.setStatus(lockState);
            type.setTag(2);
            deviceTypes.add(type);
        }

        // Only the first thermostat's temperature is shown, read in hundredths of a degree and
        // formatted per the celsius flag; the tile status is always 0.
        if (thermostatDevices.size() > 0) {
            DeviceNewType type = new DeviceNewType();
            type.setStatus(0);
            type.setTag(3);
            if (celsius) {
                // Divides by 100, rounds to one decimal and clamps to the range 7 to 31 before
                // appending the Celsius sign.
                float c = Math.round((thermostatDevices.get(0).getTemperature() / 100) * 10) / (float) 10.0;
                if (c < 7) {
                    c = 7;
                } else if (c > 31) {
                    c = 31;
                }
                type.setNum(c + "℃");
            } else {
                // Divides by a double so the hundredths are kept, then rounds half-up to one
                // decimal; a reading of 2156 gives 21.6.
                BigDecimal bigDecimal = new BigDecimal(thermostatDevices.get(0).getTemperature() / (double) 100);
                // Values under 7 or over 31 show the fixed strings below instead of a conversion.
                float f = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                if (f < 7) {
                    type.setNum("44.0℉");
                } else if (f > 31) {
                    type.setNum("86.0℉");
                } else {
                    // Converts the rounded Celsius value and rounds again to one decimal: 21.6
                    // gives 21.6 × 1.8 + 32 = 70.88, shown as "70.9℉".
                    double fahrenheit = f * 1.8 + 32;
                    type.setNum(Math.round(fahrenheit * 10) / (float) 10 + "℉");
                }
            }
            deviceTypes.add(type);
        }

        // Contact, motion, occupancy and the other sensors grouped with them share one tile that
        // starts with status 1; the receiver sets it to 0 on a trigger.
        if (contactSensorDevices.size() > 0) {
            DeviceNewType type = new DeviceNewType();
            type.setStatus(1);
            type.setTag(4);
            deviceTypes.add(type);
        }

        // Siren, gas, smoke and water devices share one alarm tile that starts with status 1 and
        // is set to 0 by their broadcasts.
        if (alarmSensorDevices.size() > 0) {
            DeviceNewType type = new DeviceNewType();
            type.setStatus(1);
            type.setTag(5);
            deviceTypes.add(type);
        }

        // Remote controls get a tile with fixed status 0; nothing in this class changes it.
        if (remoteControlDevices.size() > 0) {
            DeviceNewType type = new DeviceNewType();
            type.setStatus(0);
            type.setTag(6);
            deviceTypes.add(type);
        }

        // Window coverings get a tile with fixed status 1; nothing in this class changes it.
        if (windowCoverDevices.size() > 0) {
            DeviceNewType type = new DeviceNewType();
            type.setStatus(1);
            type.setTag(7);
            deviceTypes.add(type);
        }
    }

    /**
     * Installs the tile click handler; it must run after initView because it uses deviceAdapter.
     */
    private void setEvent() {
        deviceAdapter.setOnItemClickListener(new RoomDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = null;
                // Switches on the tile's tag rather than its position, because empty categories
                // are left out and positions shift; for example with no lamps the socket tile sits
                // at position 0 but still has tag 1.
                switch (deviceTypes.get(position).getTag()) {
                    case 0:
                        // Lamp, socket and lock taps ask the gateway for a fresh device list
                        // before opening the list screen; the other categories open it directly.
                        SerialHandler.getInstance().getDeviceList();
                        intent = new Intent(getContext(), DeviceNewActivity.class);
                        intent.putExtra("groupId", grpNum);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        break;
                    case 1:
                        SerialHandler.getInstance().getDeviceList();
                        intent = new Intent(getContext(), DeviceNewActivity.class);
                        intent.putExtra("groupId", grpNum);
                        intent.putExtra("type", 81);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(getContext(), DeviceNewActivity.class);
                        intent.putExtra("groupId", grpNum);
                        intent.putExtra("type", 1029);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(getContext(), DeviceNewActivity.class);
                        intent.putExtra("groupId", grpNum);
                        intent.putExtra("type", 1027);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(getContext(), DeviceNewActivity.class);
                        intent.putExtra("groupId", grpNum);
                        intent.putExtra("type", 1026);
                        startActivity(intent);
                        break;
                    case 2:
                        SerialHandler.getInstance().getDeviceList();
                        intent = new Intent(getContext(), DeviceNewActivity.class);
                        intent.putExtra("groupId", grpNum);
                        intent.putExtra("type", 1028);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(getContext(), DeviceNewActivity.class);
                        intent.putExtra("groupId", grpNum);
                        intent.putExtra("type", 2050);
                        startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(getContext(), DeviceNewActivity.class);
                        intent.putExtra("groupId", grpNum);
                        intent.putExtra("type", 514);
                        startActivity(intent);
                    default:
                }
            }

        });
    }

    /**
     * Drops the stored context so it is not kept once the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * 更新设备列表
     */
    public void upDateList() {
        // Redraws every tile from deviceTypes and then shows or hides the empty-state view from
        // the new item count.
        deviceAdapter.notifyDataSetChanged();
        llNodevice.setVisibility(deviceAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Unregisters the receiver registered in initView, then asks the gateway for a device list
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(deviceReceiver);
        SerialHandler.getInstance().getDeviceList();
    }

    /**
     * Inner class so it can read and update the fragment's category lists and deviceTypes
     * directly.
     */
    private class DeviceReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_tri":
                    // A trigger from a known contact or motion sensor sets the sensor tile to 0;
                    // upDateList runs once for each matching tile.
                    final AppDevices dvc = (AppDevices) intent.getExtras().getSerializable("trigger");
                    // Only devices already sorted into this fragment's lists are matched, so
                    // broadcasts about devices in other rooms change nothing.
                    for (int i = 0; i < contactSensorDevices.size(); i++) {
                        if (contactSensorDevices.get(i).getDvcNum() == dvc.getDvcNum()) {
                            for (int j = 0; j < deviceTypes.size(); j++) {
                                if (deviceTypes.get(j).getTag() == 4) {
                                    deviceTypes.get(j).setStatus(0);
                                    upDateList();
                                }
                            }
                        }
                    }
                    break;
                // Smoke, gas, water and siren broadcasts all follow the same pattern, each setting
                // the alarm tile (tag 5) to 0 when the sender is one of this room's alarm devices.
                case "act_smoke_sensor":
                    AppDevices smokeSensor = (AppDevices) intent.getExtras().getSerializable("act_smoke_sensor");
                    for (int i = 0; i < alarmSensorDevices.size(); i++) {
                        if (alarmSensorDevices.get(i).getDvcNum() == smokeSensor.getDvcNum()) {
                            for (int j = 0; j < deviceTypes.size(); j++) {
                                if (deviceTypes.get(j).getTag() == 5) {
                                    deviceTypes.get(j).setStatus(0);
                                    upDateList();
                                }
                            }
                        }
                    }

                    break;
                case "act_gas_sensor":
                    AppDevices gasSensor = (AppDevices) intent.getExtras().getSerializable("act_gas_sensor");
                    for (int r = 0; r < alarmSensorDevices.size(); r++) {
                        if (alarmSensorDevices.get(r).getDvcNum() == gasSensor.getDvcNum()) {
                            for (int u = 0; u < deviceTypes.size(); u++) {
                                if (deviceTypes.get(u).getTag() == 5) {
                                    deviceTypes.get(u).setStatus(0);
                                    upDateList();
                                }
                            }
                        }
                    }
                    break;
                case "act_water_sensor":
                    AppDevices waterSensor = (AppDevices) intent.getExtras().getSerializable("act_water_sensor");
                    for (int e = 0; e < alarmSensorDevices.size(); e++) {
                        if (alarmSensorDevices.get(e).getDvcNum() == waterSensor.getDvcNum()) {
                            for (int f = 0; f < deviceTypes.size(); f++) {
                                if (deviceTypes.get(f).getTag() == 5) {
                                    deviceTypes.get(f).setStatus(0);
                                    upDateList();
                                }
                            }
                        }
                    }
                    break;
                // Unlike the cases above, the siren device is read straight from the intent
                // extras.
                case "dvc_sirendevice_control":
                    final AppDevices siren = (AppDevices) intent.getSerializableExtra("dvc_sirendevice_control");
                    for (int g = 0; g < alarmSensorDevices.size(); g++) {
                        if (alarmSensorDevices.get(g).getDvcNum() == siren.getDvcNum()) {
                            for (int h = 0; h < deviceTypes.size(); h++) {
                                if (deviceTypes.get(h).getTag() == 5) {
                                    deviceTypes.get(h).setStatus(0);
                                    upDateList();
                                }
                            }
                        }
                    }
                    break;
                //更新设备状态
                case "ac_dvc_sta_chg":
                    // A status change for a lamp or socket in this room replaces that device's
                    // entry in the global list and rebuilds all tiles.
                    final AppDevices rdvc = (AppDevices) intent.getExtras().getSerializable("device");
                    for (int c = 0; c < lampDevices.size(); c++) {
                        if (lampDevices.get(c) != null) {
                            if (lampDevices.get(c).getDvcNum() == rdvc.getDvcNum()) {
                                // The matching global entry is removed and the new object inserted
                                // at the same index, so list order is kept and getData then sees
                                // the new state.
                                for (int d = 0; d < Config.AllDeviceList.size(); d++) {
                                    if (Config.AllDeviceList.get(d) != null && rdvc.getDvcNum() == Config.AllDeviceList.get(d).getDvcNum()) {
                                        try {
                                            Config.AllDeviceList.remove(d);
                                            Config.AllDeviceList.add(d, rdvc);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                }
                                // Rebuilds from the updated global list; this replaces
                                // lampDevices, so the loop is left at once instead of continuing
                                // over the old list.
                                getData();
                                upDateList();
                                break;
                            }
                        }
                    }
                    // Runs against the socket list just rebuilt by getData if a lamp matched
                    // above; a device in both lists would cause two rebuilds.
                    for (int l = 0; l < socketDevices.size(); l++) {
                        if (socketDevices.get(l) != null) {
                            if (rdvc != null && socketDevices.get(l).getDvcNum() == rdvc.getDvcNum()) {
                                for (int m = 0; m < Config.AllDeviceList.size(); m++) {
                                    if (Config.AllDeviceList.get(m) != null && rdvc.getDvcNum() == Config.AllDeviceList.get(m).getDvcNum()) {
                                        try {
                                            Config.AllDeviceList.remove(m);
                                            Config.AllDeviceList.add(m, rdvc);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                }
                                getData();
                                upDateList();
                                break;
                            }
                        }
                    }
                    break;
                // A group report carries the group number, on/off status, an operation code and a
                // value in a bundle, and updates both the global device states and the tiles.
                case "act_grp_rep":
                    Bundle bundle = intent.getBundleExtra("act_grp_rep");
                    // Defaults used when no bundle is present: group 0, status -1, opt 0 and val
                    // 0; status -1 takes the non-zero path below.
                    int group = 0, status = -1, opt = 0, val = 0;
                    if (bundle != null) {
                        group = bundle.getInt("group");
                        status = bundle.getInt("status");
                        bundle.getInt("level");
                        opt = bundle.getInt("opt");
                        val = bundle.getInt("val");
                    }
                    // A report addressed to group 65535 is handled as group 0.
                    if (group == 65535)
                        group = 0;
                    // Reports for other groups are ignored.
                    if (grpNum == group) {
                        // Only lamps and sockets have their stored state changed by a group
                        // report.
                        switchedDevices.clear();
                        switchedDevices.addAll(lampDevices);
                        switchedDevices.addAll(socketDevices);

                        // Marks each matching global device as off; this branch does not redraw,
                        // and the tiles change only through the operation code below.
                        if (status == 0) {
                            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                                for (int j = 0; j < switchedDevices.size(); j++) {
                                    if (Config.AllDeviceList.get(i).getDvcNum() == switchedDevices.get(j).getDvcNum()) {
                                        Config.AllDeviceList.get(i).setState(0);
                                        break;
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                                for (int j = 0; j < switchedDevices.size(); j++) {
                                    if (Config.AllDeviceList.get(i).getDvcNum() == switchedDevices.get(j).getDvcNum()) {
                                        Config.AllDeviceList.get(i).setState(1);
                                        break;
                                    }
                                }
                            }
                            // Marks matching devices on and redraws, though the tile statuses
                            // themselves are set only by the opt switch.
                            upDateList();
                        }

                        // Opt 4, 5 and 6 set the lamp, socket or lock tile to val; opt 0 sets all
                        // three to val; opt 1 sets all three to 0 when val is 0 and to 1
                        // otherwise; any other opt leaves the tiles as they are.
                        switch (opt) {
                            case 4:
                                for (int k = 0; k < deviceTypes.size(); k++) {
                                    if (deviceTypes.get(k).getTag() == 0) {
                                        deviceTypes.get(k).setStatus(val);
                                        upDateList();
                                        break;
                                    }
                                }
                                break;
                            case 5:
                                for (int k = 0; k < deviceTypes.size(); k++) {
                                    if (deviceTypes.get(k).getTag() == 1) {
                                        deviceTypes.get(k).setStatus(val);
                                        upDateList();
                                        break;
                                    }
                                }
                                break;
                            case 6:
                                for (int k = 0; k < deviceTypes.size(); k++) {
                                    if (deviceTypes.get(k).getTag() == 2) {
                                        deviceTypes.get(k).setStatus(val);
                                        upDateList();
                                        break;
                                    }
                                }
                                break;
                            // Unlike opt 1, val is copied as is, so a value other than 0 or 1 is
                            // stored unchanged on the tiles.
                            case 0:
                                for (int k = 0; k < deviceTypes.size(); k++) {
                                    if (deviceTypes.get(k).getTag() == 0 || deviceTypes.get(k).getTag() == 1 || deviceTypes.get(k).getTag() == 2) {
                                        deviceTypes.get(k).setStatus(val);
                                    }
                                }
                                upDateList();
                                break;
                            // Normalises val: 0 stays 0 and any other value, for example 5,
                            // becomes 1.
                            case 1:
                                if (val == 0) {
                                    for (int k = 0; k < deviceTypes.size(); k++) {
                                        if (deviceTypes.get(k).getTag() == 0 || deviceTypes.get(k).getTag() == 1 || deviceTypes.get(k).getTag() == 2) {
                                            deviceTypes.get(k).setStatus(0);
                                        }
                                    }
                                } else {
                                    for (int k = 0; k < deviceTypes.size(); k++) {
                                        if (deviceTypes.get(k).getTag() == 0 || deviceTypes.get(k).getTag() == 1 || deviceTypes.get(k).getTag() == 2) {
                                            deviceTypes.get(k).setStatus(1);
                                        }
                                    }
                                }
                                upDateList();
                                break;
                        }
                    }
                    break;
            }

        }
    }
}
