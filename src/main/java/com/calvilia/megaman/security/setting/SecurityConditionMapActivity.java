/*
 * Lets the user define a location trigger for a security condition: a point, a radius, whether it
 * fires on being at or leaving the area, and an optional wait time. initView fills the shared
 * fields from a GeofenceInfo passed in the starting intent, or from the current gateway's
 * coordinates when none is usable. Tapping the wait, range and location rows opens detail screens
 * with startActivityForResult, and onActivityResult writes their answers back into the same
 * fields. The done button builds a new GeofenceInfo from those fields, registers it with
 * GeofenceManager, broadcasts it and closes the screen.
 */
package com.calvilia.megaman.security.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.service.geofence.GeofenceInfo;
import com.calvilia.megaman.service.geofence.GeofenceManager;
import com.calvilia.megaman.v3.utils.LocationUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;

public class SecurityConditionMapActivity extends BaseActivity {
    private final static String TAG = SecurityConditionActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_map_wait)
    TextView tvMapWait;
    @BindView(R.id.cb_tri)
    CheckBox cbTri;
    @BindView(R.id.rb_at)
    RadioButton rbAt;
    @BindView(R.id.rb_from)
    RadioButton rbFrom;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_map_range)
    TextView tvMapRange;
    @BindView(R.id.tv_map_location)
    TextView tvMapLocation;
    /**
     * wait, min and sec describe the optional delay; select is handed to and returned by the wait
     * detail screen, and here it holds the whole minutes when seconds are zero, -1 when they are
     * not, or 1, 5 or 10 for the preset labels.
     */
    private boolean wait = false;
    private int min = 0;
    private int sec = 0;
    private int select = 1;
    /**
     * rangeMeters is the number chosen on the range screen in the unit given by unitMater, while
     * radius is the value that is saved and sent to the location screen; radius stays 0 until a
     * stored geofence, the range screen or the location screen sets it.
     */
    int rangeMeters = 50;//范围
    double longitude = 0;//经度
    double latitude = 0;//纬度
    int radius = 0;//距离
    private int unitMater = 0;//0米，1英尺
    private int selectRange = 50;
    /**
     * 1 means "at" and 2 means "from"; it changes only in clickAt and clickFrom and is saved as
     * the geofence status.
     */
    private int geoType = 1;
    private GeofenceInfo geofenceInfo;
    private GeofenceManager geofenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_map);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ButterKnife.bind(this);
        AduroSmart.addActivity(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.done);
        tvTitle.setText(getString(R.string.security_condition_type_map));
        tvMapRange.setText("" + Html.fromHtml(getString(R.string.security_condition_map_range_down, rangeMeters + " m")));
        geofenceInfo = (GeofenceInfo) getIntent().getSerializableExtra("if_than_map");
        // A stored geofence is used only when both its coordinates are non-zero; otherwise the
        // gateway's location is taken and radius keeps its initial 0.
        if (geofenceInfo != null && geofenceInfo.getLatitude() != 0.0 && geofenceInfo.getLongitude() != 0.0) {
            latitude = geofenceInfo.getLatitude();
            longitude = geofenceInfo.getLongitude();
            radius = geofenceInfo.getRadius();
            String address = LocationUtils.getStreet(this, latitude, longitude);
            LogZS.e(TAG, "address->" + address);
            tvMapLocation.setText(address);
            if (geofenceInfo.getGeoStatus() == 1) {
                clickAt();
            } else
                clickFrom();
            // A time of 0 means no wait. Example: 90 seconds gives min 1, sec 30 and select -1,
            // shown as minutes then seconds; 300 gives min 5, sec 0 and select 5.
            if (geofenceInfo.getTime() != 0) {
                wait = true;
                int time = geofenceInfo.getTime();
                min = time / 60;
                sec = time % 60;
                if (sec == 0) {
                    select = min;
                } else {
                    select = -1;
                }
                if (min != 0)
                    tvMapWait.setText(min + " " + getString(R.string.security_condition_map_detail_min) + " ");
                if (sec != 0)
                    tvMapWait.append(sec + " " + getString(R.string.security_condition_map_detail_sec));
            }

        } else {
            if (GlobalVar.currentGateway != null) {
                // Dividing by 10000.0 scales the gateway's stored values and forces floating-point
                // division, e.g. 1140004 becomes 114.0004.
                longitude = GlobalVar.currentGateway.getGatewayLongitude() / 10000.0;
                latitude = GlobalVar.currentGateway.getGatewayLatitude() / 10000.0;
            }
        }
        LogZS.e("SecurityConditionMapActivity", "longitude->" + longitude);
        LogZS.e("SecurityConditionMapActivity", "latitude->" + latitude);
    }

    @OnClick({R.id.ibtn_left, R.id.rl_map_wait, R.id.cb_tri, R.id.rb_at, R.id.rb_from, R.id.rl_map_range, R.id.tv_right,  R.id.rl_map_location})
    public void onViewClicked(View view) {
        // Request codes 1, 2 and 3 used below must match the branches in onActivityResult.
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_map_wait:
                Intent intentWait = new Intent(this, SecurityConditionMapWaitDetailActivity.class);
                intentWait.putExtra("wait", wait);
                intentWait.putExtra("min", min);
                intentWait.putExtra("sec", sec);
                intentWait.putExtra("select", select);
                startActivityForResult(intentWait, 1);
                break;
            case R.id.cb_tri:
                // The CheckBox has already toggled when the click arrives, so this only re-applies
                // its current state and swaps the switch image to match.
                if (cbTri.isChecked()) {
                    cbTri.setChecked(true);
                    cbTri.setButtonDrawable(R.drawable.btn_open);
                } else {
                    cbTri.setChecked(false);
                    cbTri.setButtonDrawable(R.drawable.btn_close);
                }
                break;
            case R.id.rb_at:
                clickAt();
                break;
            case R.id.rb_from:
                clickFrom();
                break;
            case R.id.rl_map_range:
                Intent intent1 = new Intent(this, SecurityConditionMapRangeDetailActivity.class);
                intent1.putExtra("range", rangeMeters);
                intent1.putExtra("unitMater", unitMater);
                intent1.putExtra("select", selectRange);
                startActivityForResult(intent1, 2);
                break;

            case R.id.tv_right:
                // Saving needs a location and a radius: a coordinate of exactly 0.0 or a radius of
                // 0 shows a failure toast and keeps the screen open. The wait is stored in
                // seconds, e.g. 2 min 15 s becomes 135, or 0 when wait is off.
                if (longitude != 0.0 && latitude != 0.0 && radius != 0) {
                    geofenceInfo = new GeofenceInfo();
                    geofenceInfo.setLatitude(latitude);
                    geofenceInfo.setLongitude(longitude);
                    geofenceInfo.setRadius(radius);
                    geofenceInfo.setTime(wait ? min * 60 + sec : 0);
                    geofenceInfo.setGeoStatus(geoType);
                    startNewGeofence(geofenceInfo);
                    Intent it = new Intent();
                    // The new geofence is delivered as a broadcast with action "mapselect" rather
                    // than as an activity result.
                    it.setAction("mapselect");
                    it.putExtra("mapselect", geofenceInfo);
                    sendBroadcast(it);
                    finish();
                } else {
                    ToastUtils.show(this, getString(R.string.security_condition_map_location_fail));
                    return;
                }
                break;

            case R.id.rl_map_location:
                Intent intent = new Intent(this, SecurityConditionMapDetailActivity.class);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                LogZS.e(TAG, "rangeGeo->" + radius);
                intent.putExtra("range", radius);
                startActivityForResult(intent, 3);
                break;
            default:
                break;
        }
    }

    /**
     * The chosen button gets the checked image and highlight color, the other the unchecked image
     * and normal color. setBounds is needed because setCompoundDrawables draws each drawable at
     * its set bounds, unlike the WithIntrinsicBounds variant.
     */
    private void clickFrom() {
        //选择 from
        geoType = 2;
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rbFrom.setCompoundDrawables(null, null, drawable, null);
        rbFrom.setTextColor(getResources().getColor(R.color.color_FFA536));
        Drawable drawable1 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck, null);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        rbAt.setCompoundDrawables(null, null, drawable1, null);
        rbAt.setTextColor(getResources().getColor(R.color.color_gateway));
    }

    /**
     * Same as clickFrom with the roles of the two buttons swapped, setting geoType to 1.
     */
    private void clickAt() {
        //选择 at
        geoType = 1;
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rbAt.setCompoundDrawables(null, null, drawable, null);
        rbAt.setTextColor(getResources().getColor(R.color.color_FFA536));
        Drawable drawable1 = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck, null);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        rbFrom.setCompoundDrawables(null, null, drawable1, null);
        rbFrom.setTextColor(getResources().getColor(R.color.color_gateway));
    }

    //开始地理围栏
    public void startNewGeofence( GeofenceInfo info) {
        // init runs before getInstance on every call, so the manager is prepared with this context
        // before the geofence is added.
        GeofenceManager.init(this);
        geofenceManager = GeofenceManager.getInstance();
        geofenceManager.addGeofence(info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the matching request code and the detail screen's own result
        // code, so a cancelled detail screen, which returns RESULT_CANCELED, leaves every field
        // unchanged.
        if (requestCode == 1 && resultCode == 3) {
            wait = data.getBooleanExtra("wait", false);
            min = data.getIntExtra("min", 1);
            sec = data.getIntExtra("sec", 0);
            select = data.getIntExtra("select", 1);
            // Presets 1, 5 and 10 use fixed labels and any other select shows min and sec; when
            // wait is false the not-set label replaces whatever was written.
            if (select == 1) {
                tvMapWait.setText(getString(R.string.security_condition_map_detail_wait_1));
            } else if (select == 5) {
                tvMapWait.setText(getString(R.string.security_condition_map_detail_wait_5));
            } else if (select == 10) {
                tvMapWait.setText(getString(R.string.security_condition_map_detail_wait_10));
            } else {
                tvMapWait.setText(min + " " + getString(R.string.security_condition_map_detail_min) + " " + sec + " " + getString(R.string.security_condition_map_detail_sec));
            }

            if (!wait) {
                tvMapWait.setText(getString(R.string.security_condition_montion_notset));
            }
        } else if (requestCode == 2 && resultCode == 4) {//距离
            rangeMeters = data.getIntExtra("range", 50);
            unitMater = data.getIntExtra("unitMater", 0);
            selectRange = data.getIntExtra("select", 50);
            // unitMater 0 means meters. Feet are converted to a radius in meters at 0.3048 per
            // foot and rounded, e.g. 100 ft gives 30, while the label keeps the entered number and
            // its unit.
            if (unitMater == 0) {
                radius = rangeMeters;
                tvMapRange.setText("" + Html.fromHtml(getString(R.string.security_condition_map_range_down, rangeMeters + " m")));
            } else {
                radius = (int) Math.round(rangeMeters * 0.3048);
                tvMapRange.setText("" + Html.fromHtml(getString(R.string.security_condition_map_range_down, rangeMeters + " ft")));
            }
        } else if (requestCode == 3 && resultCode == 5) {
            String address = data.getStringExtra("address");
            // The location screen's coordinates and radius replace the current ones; the literal
            // defaults apply only when an extra is absent.
            longitude = data.getDoubleExtra("longitude", 114.00043174);
            latitude = data.getDoubleExtra("latitude", 22.5964144312);
            radius = data.getIntExtra("range", 200);
            LogZS.e("onActivityResult", "longitude->" + longitude);
            LogZS.e("onActivityResult", "latitude->" + latitude);
            LogZS.e("onActivityResult", "rangeGeo->" + radius);
            tvMapLocation.setText(address);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the activity from AduroSmart balances the addActivity call in onCreate.
        AduroSmart.removeActivity(this);
    }

}
