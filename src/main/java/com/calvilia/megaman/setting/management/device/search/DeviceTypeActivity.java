/*
 * Lets the user pick a device category, then opens the matching search screen. onCreate sets the
 * layout, registers the screen with AduroSmart, and binds the views. It then shows any pending
 * guide tip from stored step counters and reads the launch extras. Each category tap may first
 * store the target group in shared preferences and then starts the next activity with a numeric
 * type code. The roomAddDevice and groupId values read in initView decide what onClick stores.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;

public class DeviceTypeActivity extends BaseActivity implements View.OnClickListener {
    // Toolbar
    @BindView(R.id.ibtn_left)    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)    TextView tvTitle;
    @BindView(R.id.ibtn_right)    ImageButton iBtnRight;

    /**
     * Hidden only when Config.connectSuccess is true; otherwise it keeps whatever visibility the
     * layout gives it.
     */
    @BindView(R.id.rl_main_progress)    RelativeLayout rlMainProgress;

    /**
     * The category rows; initView changes some of their visibility, and onClick dispatches on
     * their ids.
     */
    @BindView(R.id.rl_type_sensor) RelativeLayout rlTypeSensor;
    @BindView(R.id.rl_type_light) RelativeLayout rlTypeLight;
    @BindView(R.id.rl_type_smart) RelativeLayout rlTypeSmart;
    @BindView(R.id.rl_type_lightingremote) RelativeLayout rlTypeLightingremote;
    @BindView(R.id.rl_type_centralite) RelativeLayout rlTypeCentralite;
    @BindView(R.id.rl_type_doorlock) RelativeLayout rlTypeDoorlock;
    @BindView(R.id.rl_type_siren) RelativeLayout rlTypeSiren;
    @BindView(R.id.rl_type_blinds) RelativeLayout rlTypeBlinds;
    @BindView(R.id.rl_type_other) RelativeLayout rlTypeOther;

    /**
     * Anchor for the centred guide tips shown in showGuideView.
     */
    @BindView(R.id.ll_devicetype) LinearLayout llDevicetype;

    /**
     * A value of 1 means the screen was opened to add a device to a group; any other value skips
     * storing groupId.
     */
    int roomAddDevice = 0;
    /**
     * The group id written under "isSearchDeviceAddRoom" before a search starts.
     */
    int groupId = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_type);
        // Paired with removeActivity in onDestroy.
        AduroSmart.addActivity(this);
        // Binding must come before showGuideView and initView, because both use bound fields.
        ButterKnife.bind(this);
        showGuideView();
        initView();
    }

    @Override public void initView() {
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }

        iBtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.dvc_type);

        // The launching intent must carry extras; a missing key reads as 0 through getInt, which
        // leaves roomAddDevice inactive.
        roomAddDevice = getIntent().getExtras().getInt("roomAddDevice");
        groupId = getIntent().getExtras().getInt("groupId");

        // When isAduroSmart is set, five rows are forced visible. Otherwise only the siren row is
        // hidden and the rest keep their layout visibility.
        if (AduroSmart.isAduroSmart) {
            rlTypeLightingremote.setVisibility(View.VISIBLE);
            rlTypeSensor.setVisibility(View.VISIBLE);
            rlTypeCentralite.setVisibility(View.VISIBLE);
            rlTypeDoorlock.setVisibility(View.VISIBLE);
            rlTypeSiren.setVisibility(View.VISIBLE);
        } else {
            rlTypeSiren.setVisibility(View.GONE);
        }

        // The back button gets its own listener here; the bindings attach no click listener to
        // ibtn_left.
        ibtnLeft.setOnClickListener(v -> finish());
    }

    private void showGuideView() {
        // Each counter defaults to -1 when it was never stored. That matches none of the steps
        // tested below, so no tip shows. The cast requires that the stored value is an Integer.
        int addDeviceStep = (int) SharedPreUtils.get(getApplicationContext(),"add_device", -1);
        int addDeviceInRoomStep = (int) SharedPreUtils.get(getApplicationContext(),"add_device_inroom", -1);
        int addSensorStep = (int) SharedPreUtils.get(getApplicationContext(),"add_sensor", -1);
        int guideStep = (int) SharedPreUtils.get(getApplicationContext(), "guide_page_main", -1);
        // At step 6 the tip is shown and the counter moves to 7, so the tip appears only once.
        if ( guideStep == 6){
            GuideShowUtils.showNextTipViewOnCreatedCenter(this, llDevicetype, getString(R.string.helpcenter_adddevice_3));
            SharedPreUtils.put(this,"guide_page_main", 7);
        }
        // The pre-increment stores the new value: a stored 2 becomes 3.
        if (addSensorStep == 2){
            GuideShowUtils.showNextTipViewOnCreatedLeft(this, rlTypeSensor, getString(R.string.guide_selectsensor));
            SharedPreUtils.put(this,"add_sensor", ++addSensorStep);
        }

        // The checks are independent ifs, so several tips can fire in one onCreate if several
        // counters match.
        if (addDeviceStep == 2) {
            GuideShowUtils.showNextTipViewOnCreatedCenter(this, llDevicetype, getString(R.string.helpcenter_adddevice_3));
            SharedPreUtils.put(this,"add_device", ++addDeviceStep);
        }

        // A stored 3 becomes 4 after the in-room tip is shown.
        if (addDeviceInRoomStep == 3){
            GuideShowUtils.showNextTipViewOnCreatedCenter(this, llDevicetype, getString(R.string.helpcenter_adddeviceinroom_4));
            SharedPreUtils.put(this,"add_device_inroom", ++addDeviceInRoomStep);
        }
    }

    @OnClick({R.id.rl_type_sensor, R.id.rl_type_light, R.id.rl_type_smart, R.id.rl_type_lightingremote,R.id.rl_type_centralite
        ,R.id.rl_type_doorlock,R.id.rl_type_siren,R.id.rl_type_blinds,R.id.rl_type_other}) @Override public void onClick(View view) {
        // Type codes sent are light 1, sensor 2, smart 3, remote 5 (only when not isAduroSmart),
        // centralite 6, door lock 7, siren 8, blinds 9, and other 10. Code 4 is never sent from
        // here.
        switch (view.getId()) {
            case R.id.rl_type_light:
                // Written before the activity starts, so the stored group is in place when the
                // search screen opens.
                if (roomAddDevice==1) {
                    SharedPreUtils.put(DeviceTypeActivity.this, "isSearchDeviceAddRoom", groupId);
                }
                Intent intent = new Intent(this, SearchDeviceActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_type_sensor:
                if (roomAddDevice==1) {
                    SharedPreUtils.put(DeviceTypeActivity.this, "isSearchDeviceAddRoom", groupId);
                }
                Intent intent2= new Intent(this, SearchDeviceActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;

            case R.id.rl_type_smart:
                if (roomAddDevice==1) {
                    SharedPreUtils.put(DeviceTypeActivity.this, "isSearchDeviceAddRoom", groupId);
                }
                Intent intent3= new Intent(this, SearchDeviceActivity.class);
                intent3.putExtra("type", 3);
                startActivity(intent3);
                break;

            case R.id.rl_type_lightingremote:
                if (roomAddDevice==1) {
                    SharedPreUtils.put(DeviceTypeActivity.this, "isSearchDeviceAddRoom", groupId);
                }
                // In this mode the remote row opens DeviceRemoteTypeActivity and passes no "type"
                // extra.
                if (AduroSmart.isAduroSmart){
                    startActivity(new Intent(this, DeviceRemoteTypeActivity.class));
                }else {
                    Intent intent4= new Intent(this, SearchDeviceActivity.class);
                    intent4.putExtra("type", 5);
                    startActivity(intent4);
                }
                break;
            case R.id.rl_type_centralite:
                if (roomAddDevice==1) {
                    SharedPreUtils.put(DeviceTypeActivity.this, "isSearchDeviceAddRoom", groupId);
                }
                Intent intent5= new Intent(this, SearchDeviceActivity.class);
                intent5.putExtra("type", 6);
                startActivity(intent5);
                break;

            case R.id.rl_type_doorlock:
                if (roomAddDevice==1) {
                    SharedPreUtils.put(DeviceTypeActivity.this, "isSearchDeviceAddRoom", groupId);
                }
                Intent intent6= new Intent(this, SearchDeviceActivity.class);
                intent6.putExtra("type", 7);
                startActivity(intent6);
                break;

            case R.id.rl_type_siren:
                if (roomAddDevice==1) {
                    SharedPreUtils.put(DeviceTypeActivity.this, "isSearchDeviceAddRoom", groupId);
                }
                Intent intent7= new Intent(this, SearchDeviceActivity.class);
                intent7.putExtra("type", 8);
                startActivity(intent7);
                break;

            // Blinds and "other" never store groupId, even when roomAddDevice is 1.
            case R.id.rl_type_blinds:
                Intent intent8= new Intent(this, SearchDeviceActivity.class);
                intent8.putExtra("type", 9);
                startActivity(intent8);
                break;

            case R.id.rl_type_other:
                Intent intent9= new Intent(this, SearchDeviceActivity.class);
                intent9.putExtra("type", 10);
                startActivity(intent9);
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        AduroSmart.removeActivity(this);
    }
}
