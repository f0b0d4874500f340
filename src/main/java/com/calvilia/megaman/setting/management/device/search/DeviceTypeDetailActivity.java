/*
 * Shows the device models for one category picked on the previous screen, and opens the matching
 * search screen when a row is tapped. initView reads the integer "type" and string "title" extras
 * and fills strList with localized model names for that type. For sensor types 20 to 26 it also
 * builds DeviceTypeIconBean entries in sensorList, in the same order as strList. The range that
 * type falls in decides which adapter the ListView gets. bindItemClickListeners then installs a
 * per-type listener that sends the tapped row's name and a fixed "type"/"hueType" pair to a search
 * activity; it reads the type and strList that initView has already set.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.DeviceTypeIconBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeDetailActivity extends BaseActivity {
    /**
     * Right-hand header button. initView sets it GONE, and nothing else in this class touches it
     * again.
     */
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    /**
     * Progress overlay, hidden in initView and never shown here. The list content comes straight
     * from string resources, with no background loading to wait for.
     */
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    /**
     * The one list on the screen. initView gives it either the text adapter or the icon adapter,
     * depending on the range that type falls in.
     */
    @BindView(R.id.list)
    ListView list;
    /**
     * Header text, set once from the "title" extra.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Text-only adapter, used for every type range except 20 to 39. Its third constructor argument
     * is an integer picked per range in initView: 2, or 4 through 11.
     */
    private DeviceTypeAdapter adapter;
    /**
     * Icon adapter, built only for types 20 to 39. It is backed by sensorList, not strList, so the
     * icon codes set in initView reach the rows only through this adapter.
     */
    private DeviceTypeIconAdapter deviceTypeIconAdapter;
    /**
     * Row names in display order. Every click handler reads the title from this list by row
     * position, so the order of adds in initView is what ties a row to its hueType code. For types
     * 20 to 26, the entry at index i and sensorList index i describe the same row.
     */
    private List<String> strList = new ArrayList<>();
    /**
     * Only filled for types 20 to 26: one bean per strList entry, holding the same name and an
     * integer icon code. For all other types it stays empty and is never read.
     */
    private List<DeviceTypeIconBean> sensorList = new ArrayList<>();

    /**
     * Category code taken from the launching intent. The initializer 1 is always replaced in
     * initView before either switch reads it. Codes are grouped in ranges (below 20, 20-39, 40-59,
     * and so on) that pick the adapter, and each exact value picks its names and click targets.
     */
    private int type = 1;
    /**
     * Only used to set tvTitle; the click handlers pass row names, not this value.
     */
    private String title = "";

    /**
     * The order here matters. setContentView must create the views before ButterKnife.bind looks
     * them up, and bind must run before initView uses ibtnRight, rlMainProgress, list and tvTitle;
     * otherwise those fields are still null and initView throws a NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_brands);
        ButterKnife.bind(this);
        // Matched by AduroSmart.removeActivity in onDestroy, so each created instance is added
        // once and removed once.
        AduroSmart.addActivity(this);
        initView();
    }

    /**
     * Builds all of the screen's content in one pass: read the extras, fill strList (and
     * sensorList for sensor types), attach the adapter for the type's range, then bind the click
     * handlers. It is meant to run once per onCreate. Neither list is cleared first, so a second
     * call would add every name, and every sensor bean, a second time.
     */
    @Override
    public void initView() {

        // Both are hidden before any content is built. No later step in this class makes either
        // one visible.
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        // getExtras() returns null when the intent has no extras at all, and this line then
        // throws. If extras exist but "type" is missing, getInt returns 0, so the screen quietly
        // shows the type 0 list and its click targets.
        type = this.getIntent().getExtras().getInt("type");
        // getString returns null when "title" is absent. The header is set from whatever comes
        // back, with no fallback text.
        title = this.getIntent().getExtras().getString("title");
        tvTitle.setText(title);
        // Each case adds one category's localized names in a fixed order. The case for the same
        // type in bindItemClickListeners depends on that order row by row: position n there means
        // the n-th add here. A type with no case leaves strList empty, so the list has no rows.
        switch (type) {
            case 0:
                // Ten rows. The type 0 listener handles positions 0 through 9, one per entry, all
                // sent to the same target activity.
                strList.add(getString(R.string.device_sengled_soft));
                strList.add(getString(R.string.device_eria_twbulb));
                strList.add(getString(R.string.device_eria_ecbulb));
                strList.add(getString(R.string.device_eria_twcandle));
                strList.add(getString(R.string.device_eria_eccandle));
                strList.add(getString(R.string.device_eria_swspot));
                strList.add(getString(R.string.device_eria_twspot));
                strList.add(getString(R.string.device_eria_ecspot));
                strList.add(getString(R.string.device_eria_ecstrip));
                strList.add(getString(R.string.device_eria_spanel));
                break;
            // Types 1 to 9 only add names. sensorList stays empty for them because their range
            // uses the text adapter.
            case 1:
                strList.add(getString(R.string.device_ce_downlight));
                break;
            case 2:
                strList.add(getString(R.string.device_cree_daylight));
                strList.add(getString(R.string.device_cree_soft));
                break;
            case 3:
                strList.add(getString(R.string.device_ge_bulb));
                break;
            case 4:
                strList.add(getString(R.string.device_ikea_bulbs));
                strList.add(getString(R.string.device_ikea_gu10));
                break;
            case 5:
                strList.add(getString(R.string.lights));
                break;
            case 6:
                // Five rows, in the order the type 6 listener expects. Only the fourth add
                // (position 3) gets a different hueType code there.
                strList.add(getString(R.string.device_philips_ambiance));
                strList.add(getString(R.string.device_philips_while_ambiance));
                strList.add(getString(R.string.device_philips_while));
                strList.add(getString(R.string.device_philips_strip));
                strList.add(getString(R.string.device_philips_go));
                break;
            case 7:
                // Four rows. In the type 7 listener, positions 0 to 2 share one code and position
                // 3 gets another.
                strList.add(getString(R.string.device_sengled_soft));
                strList.add(getString(R.string.device_sengled_daylight));
                strList.add(getString(R.string.device_sengled_multi));
                strList.add(getString(R.string.device_sengled_strip));
                break;
            case 8:
                // Four rows. The type 8 listener splits them two and two: positions 0 and 1 share
                // one code, positions 2 and 3 another.
                strList.add(getString(R.string.device_sylvania_soft));
                strList.add(getString(R.string.device_sylvania_full));
                strList.add(getString(R.string.device_sylvania_strip));
                strList.add(getString(R.string.device_sylvania_recessed));
                break;
            case 9:
                strList.add(getString(R.string.device_smartthings_bulb));
                break;

            // Sensor cases add their names first and then build the beans, because each loop runs
            // over strList.size(). The icon adapter shows sensorList while clicks still read
            // titles from strList, so both lists must be filled in the same order.
            case 20:

                strList.add(getString(R.string.device_centralite_door));
                strList.add(getString(R.string.device_centralite_mircodoor));
                strList.add(getString(R.string.device_centralite_motion));
                strList.add(getString(R.string.device_centralite_mircomotion));
                strList.add(getString(R.string.device_centralite_water));
                // temp is declared outside the loop and keeps its value between iterations. Each
                // index 0 to 4 hits one of the branches, though, so no bean inherits a stale
                // value. Trace: i=0 and i=1 give 1, i=2 and i=3 give 2, i=4 gives 3, so the codes
                // are 1,1,2,2,3.
                int temp = 0;
                for (int i = 0; i < strList.size(); i++) {
                    // A new bean each iteration, so every row gets its own object rather than five
                    // references to one bean.
                    DeviceTypeIconBean deviceTypeIconBean = new DeviceTypeIconBean();
                    deviceTypeIconBean.setTypeName(strList.get(i));
                    if (i < 2) {
                        temp = 1;
                    } else if (i == 2 || i == 3) {
                        temp = 2;
                    } else if (i == 4) {
                        temp = 3;
                    }
                    deviceTypeIconBean.setTypeIcon(temp);
                    sensorList.add(deviceTypeIconBean);
                }

                break;
            // Two sensor rows. Different local names (temp1, deviceTypeIconBean) are needed
            // because all case labels share one switch block scope, and redeclaring a name there
            // would not compile.
            case 21:

                strList.add(getString(R.string.device_motion_sensor));
                strList.add(getString(R.string.device_smartthings_water));
                // Trace: index 0 gets icon code 2 and index 1 gets 3. No other index is possible,
                // since strList has exactly two entries here.
                int temp1 = 0;
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean deviceTypeIconBean = new DeviceTypeIconBean();
                    deviceTypeIconBean.setTypeName(strList.get(i));
                    if (i == 0) {
                        temp1 = 2;
                    } else if (i == 1) {
                        temp1 = 3;
                    }
                    deviceTypeIconBean.setTypeIcon(temp1);
                    sensorList.add(deviceTypeIconBean);
                }

                break;
            // Single entry, so no loop: the bean is built straight from strList.get(0). That index
            // is always valid because strList starts empty and this case has just added one name.
            case 22:
                strList.add(getString(R.string.device_motion_sensor));

                // Icon code 2, the same code the looped cases give their second group of rows.
                DeviceTypeIconBean deviceTypeIconBean = new DeviceTypeIconBean();
                deviceTypeIconBean.setTypeName(strList.get(0));
                deviceTypeIconBean.setTypeIcon(2);
                sensorList.add(deviceTypeIconBean);

                break;
            // Same one-row pattern as case 22. It uses deviceTypeIconBean2 because
            // deviceTypeIconBean is already declared in this switch's shared scope.
            case 23:
                strList.add(getString(R.string.device_sylvania_motion));
                DeviceTypeIconBean deviceTypeIconBean2 = new DeviceTypeIconBean();
                deviceTypeIconBean2.setTypeName(strList.get(0));
                deviceTypeIconBean2.setTypeIcon(2);
                sensorList.add(deviceTypeIconBean2);
                break;
            // Five sensor rows. The loop below gives the first four one code and the last another.
            case 24:
                strList.add(getString(R.string.device_smartthings_motion2016));
                strList.add(getString(R.string.device_smartthings_motionmn));
                strList.add(getString(R.string.device_smartthings_multipurpose2015));
                strList.add(getString(R.string.device_smartthings_multipurpose2016));
                strList.add(getString(R.string.device_smartthings_water));
                // Trace: for i from 0 to 3, i < 4 holds and the code is 2. For i = 4 the else
                // branch gives 3, so the codes are 2,2,2,2,3. beanSmart is declared inside the
                // loop, so its name does not clash with the beans in other cases.
                int temp5 = 0;
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean beanSmart = new DeviceTypeIconBean();
                    beanSmart.setTypeName(strList.get(i));
                    if (i < 4) {
                        temp5 = 2;
                    } else {
                        temp5 = 3;
                    }
                    beanSmart.setTypeIcon(temp5);
                    sensorList.add(beanSmart);
                }
                break;
            // One row with icon code 1, matching the code used for the first group in case 20.
            case 25:
                strList.add(getString(R.string.device_contact_switch));
                DeviceTypeIconBean deviceTypeIcon = new DeviceTypeIconBean();
                deviceTypeIcon.setTypeName(strList.get(0));
                deviceTypeIcon.setTypeIcon(1);
                sensorList.add(deviceTypeIcon);
                break;
            // Three rows with a distinct code each. temp6 starts at 0, but each index 0 to 2 has
            // its own branch, so 0 is never stored.
            case 26:
                strList.add(getString(R.string.device_contact_switch));
                strList.add(getString(R.string.device_motion_sensor));
                strList.add(getString(R.string.device_smoke_detector));
                // Trace: index 0 gives 1, index 1 gives 2, index 2 gives 13. The 13 is a literal
                // in the third branch, not derived from anything.
                int temp6 = 0;
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean deviceTypeIconBean1 = new DeviceTypeIconBean();
                    deviceTypeIconBean1.setTypeName(strList.get(i));
                    if (i == 0) {
                        temp6 = 1;
                    } else if (i == 1) {
                        temp6 = 2;
                    } else if (i == 2) {
                        temp6 = 13;
                    }
                    deviceTypeIconBean1.setTypeIcon(temp6);
                    sensorList.add(deviceTypeIconBean1);
                }
                break;

            // From here on the cases only add names. Types 40 and above all go through the text
            // adapter, so sensorList stays empty for them.
            case 40:
                strList.add(getString(R.string.device_centralite_plug));
                break;
            case 41:
                strList.add(getString(R.string.device_ge_plug_switch));
                strList.add(getString(R.string.device_ge_plug_dimmer));
                break;
            case 42:
                strList.add(getString(R.string.device_ikea_plug));
                break;
            case 43:
                strList.add(getString(R.string.device_lris_plug));
                break;
            case 44:
                // Two rows. The type 44 listener sends the same hueType for both, so only the
                // title tells them apart.
                strList.add(getString(R.string.device_leviton_control));
                strList.add(getString(R.string.device_leviton_dimming));
                break;
            case 45:
                strList.add(getString(R.string.smart_socket2));
                break;
            case 46:
                strList.add(getString(R.string.device_sengled_plug));
                break;
            case 47:
                strList.add(getString(R.string.device_sylvania_plug));
                break;
            case 48:
                strList.add(getString(R.string.device_smartthings_plug));
                break;
            case 49:
                // Three rows. All three go to the same target with one shared hueType, so only the
                // title passed tells them apart.
                strList.add(getString(R.string.device_eria_onoffplug));
                strList.add(getString(R.string.device_eria_energyplug));
                strList.add(getString(R.string.device_eria_dimmableplug));
                break;
            // Types 60 to 63 are single-row cases. Together they use the range with adapter mode
            // 5.
            case 60:
                strList.add(getString(R.string.device_centralite_thermostat));
                break;
            case 61:
                strList.add(getString(R.string.device_leviton_thermostat));
                break;
            case 62:
                strList.add(getString(R.string.device_lux_thermostat));
                break;
            case 63:
                strList.add(getString(R.string.centralite_title));
                break;

            // Types 80 to 82 use adapter mode 6. Only 82 has two rows.
            case 80:
                strList.add(getString(R.string.device_kwikset));
                break;
            case 81:
                strList.add(getString(R.string.device_schlage));
                break;
            case 82:
                strList.add(getString(R.string.device_yale_assure));
                strList.add(getString(R.string.device_yale_nex));
                break;

            // Types 100 and 101 use adapter mode 7, one row each.
            case 100:
                strList.add(getString(R.string.device_ikea_blinds));
                break;
            case 101:
                strList.add(getString(R.string.device_axis_blinds));
                break;

            case 120:
                strList.add(getString(R.string.device_eria_siren));
                break;

            // Two rows. The type 140 listener sends each one its own hueType code.
            case 140:
                strList.add(getString(R.string.tv_dimming_remotes));
                strList.add(getString(R.string.tv_scene_remotes));
                break;
            // Types 161 to 164 are the last cases. They cover two ranges in the chain below, 161
            // to 163 and 164 and up, with different adapter modes.
            case 161:
                strList.add(getString(R.string.device_eria_dimmodule));
                break;
            case 162:
                strList.add(getString(R.string.device_ge_switch));
                strList.add(getString(R.string.device_ge_dimmer));
                break;
            case 163:
                strList.add(getString(R.string.device_leviton_rf_dimming));
                strList.add(getString(R.string.device_leviton_rf_switch));
                break;
            case 164:
                strList.add(getString(R.string.device_eria_onoffmodule));
                break;
        }
        // The adapter style depends on the device category range of the type
        if (type < 20) {
            // Any type below 20 lands here with mode 2, including 0 and any negative value.
            adapter = new DeviceTypeAdapter(this, strList, 2);
            list.setAdapter(adapter);
        } else if (type >= 20 && type < 40) {
            deviceTypeIconAdapter = new DeviceTypeIconAdapter(this, sensorList);
            list.setAdapter(deviceTypeIconAdapter);
        } else if (type >= 40 && type < 60) {
            // Mode 4 for 40 to 59. Each branch from here on passes strList and differs only in
            // this integer.
            adapter = new DeviceTypeAdapter(this, strList, 4);
            list.setAdapter(adapter);
        } else if (type >= 60 && type < 80) {
            adapter = new DeviceTypeAdapter(this, strList, 5);
            list.setAdapter(adapter);
        } else if (type >= 80 && type < 100) {
            adapter = new DeviceTypeAdapter(this, strList, 6);
            list.setAdapter(adapter);
        } else if (type >= 100 && type < 120) {
            adapter = new DeviceTypeAdapter(this, strList, 7);
            list.setAdapter(adapter);
        } else if (type >= 120 && type < 140) {
            adapter = new DeviceTypeAdapter(this, strList, 8);
            list.setAdapter(adapter);
        } else if (type >= 140 && type < 160) {
            // Mode 9 covers 140 to 159; in the switch above only 140 has a case.
            adapter = new DeviceTypeAdapter(this, strList, 9);
            list.setAdapter(adapter);
        }else if (type >= 161 && type < 164) {
            // 161 to 163 share mode 10. Note the lower bound here is 161, while the previous
            // branch stops below 160.
            adapter = new DeviceTypeAdapter(this, strList, 10);
            list.setAdapter(adapter);
        }else if (type >= 164) {
            // Every type from 164 up gets mode 11, even values with no case above, which then show
            // an empty list.
            adapter = new DeviceTypeAdapter(this, strList, 11);
            list.setAdapter(adapter);
        }
        // Runs last, after type is set and strList is filled. The handlers it installs switch on
        // the same type and read strList when a row is tapped.
        bindItemClickListeners();
    }

    /**
     * Installs one OnItemClickListener chosen by type. Each handler maps the tapped position to a
     * search activity and three extras: "title" (that row's name from strList), "type" (1 for
     * types 0 to 9, 2 for every other type) and "hueType", a fixed code for that row. Types with
     * no case get no listener, so tapping their rows does nothing. Positions outside a handler's
     * cases are ignored. Each case handles exactly the positions its initView case added, so
     * strList.get never goes out of range.
     */
    void bindItemClickListeners(){
        switch (type) {
            case 0:
                // Every row opens SearchDeviceEriaActivity with "type" 1. Positions 0 to 7 send
                // hueType 4, position 8 sends 5 and position 9 sends 6. The title uses
                // strList.get(position), so tapping row 3 sends the fourth name added for type 0.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    switch (position) {
                        case 0:
                            // Positions 0 to 7 build the same intent apart from the title.
                            // Changing the hueType for one of them means editing only that case.
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent.putExtra("title", strList.get(position));
                            intent.putExtra("type", 1);
                            intent.putExtra("hueType", 4);
                            startActivity(intent);

                            break;

                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 4);
                            startActivity(intent1);
                            break;

                        case 2:
                            Intent intent2 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent2.putExtra("title", strList.get(position));
                            intent2.putExtra("type", 1);
                            intent2.putExtra("hueType", 4);
                            startActivity(intent2);
                            break;

                        case 3:
                            Intent intent3 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent3.putExtra("title", strList.get(position));
                            intent3.putExtra("type", 1);
                            intent3.putExtra("hueType", 4);
                            startActivity(intent3);
                            break;

                        case 4:
                            Intent intent4 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent4.putExtra("title", strList.get(position));
                            intent4.putExtra("type", 1);
                            intent4.putExtra("hueType", 4);
                            startActivity(intent4);
                            break;

                        case 5:
                            Intent intent5 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent5.putExtra("title", strList.get(position));
                            intent5.putExtra("type", 1);
                            intent5.putExtra("hueType", 4);
                            startActivity(intent5);
                            break;

                        case 6:
                            Intent intent6 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent6.putExtra("title", strList.get(position));
                            intent6.putExtra("type", 1);
                            intent6.putExtra("hueType", 4);
                            startActivity(intent6);
                            break;

                        case 7:
                            Intent intent7 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent7.putExtra("title", strList.get(position));
                            intent7.putExtra("type", 1);
                            intent7.putExtra("hueType", 4);
                            startActivity(intent7);
                            break;

                        case 8:
                            Intent intent8 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent8.putExtra("title", strList.get(position));
                            intent8.putExtra("type", 1);
                            // First break from the shared code: the ninth row sends hueType 5.
                            intent8.putExtra("hueType", 5);
                            startActivity(intent8);
                            break;
                        case 9:
                            Intent intent9 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent9.putExtra("title", strList.get(position));
                            intent9.putExtra("type", 1);
                            // The tenth and last row sends hueType 6.
                            intent9.putExtra("hueType", 6);
                            startActivity(intent9);
                            break;
                    }
                });

                break;
            case 1:
                // One-row types use an if on position 0 instead of a switch. For types 1 to 9 the
                // base hueType is type*10+1: type 1 gives 11, as here, and type 9 gives 91. Only
                // some rows of types 6, 7 and 8 use the next code up.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        // Types 1 to 9 go to SearchDeviceDescActivity; only type 0 uses the Eria
                        // activity among the light types.
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 1);
                        intent.putExtra("hueType", 11);
                        startActivity(intent);
                    }
                });
                break;
            case 2:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Both rows of type 2 send hueType 21. Their titles come from the fixed
                    // indices 0 and 1, which match their positions.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 1);
                            intent.putExtra("hueType", 21);
                            startActivity(intent);

                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 21);
                            startActivity(intent1);
                            break;
                    }
                });
                break;
            case 3:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 3, single row: 3*10+1 gives 31.
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 1);
                        intent.putExtra("hueType", 31);
                        startActivity(intent);
                    }
                });
                break;
            case 4:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 4, two rows, both sending 41.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 1);
                            intent.putExtra("hueType", 41);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 41);
                            startActivity(intent1);
                            break;
                    }
                });
                break;
            case 5:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 5, single row, hueType 51.
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 1);
                        intent.putExtra("hueType", 51);
                        startActivity(intent);
                    }
                });
                break;
            case 6:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 6: positions 0, 1, 2 and 4 send 61, and position 3 sends 62. Each title
                    // uses a fixed index equal to its position.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 1);
                            intent.putExtra("hueType", 61);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 61);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(2));
                            intent2.putExtra("type", 1);
                            intent2.putExtra("hueType", 61);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(3));
                            intent3.putExtra("type", 1);
                            // Only the fourth row of type 6 moves to the next code, 62.
                            intent3.putExtra("hueType", 62);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent4.putExtra("title", strList.get(4));
                            intent4.putExtra("type", 1);
                            intent4.putExtra("hueType", 61);
                            startActivity(intent4);
                            break;
                    }
                });
                break;
            case 7:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 7: positions 0 to 2 send 71, and position 3 sends 72.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 1);
                            intent.putExtra("hueType", 71);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 71);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(2));
                            intent2.putExtra("type", 1);
                            intent2.putExtra("hueType", 71);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(3));
                            intent3.putExtra("type", 1);
                            // The last type 7 row gets the next code, 72.
                            intent3.putExtra("hueType", 72);
                            startActivity(intent3);
                            break;
                    }
                });
                break;
            case 8:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 8 splits its rows in two: positions 0 and 1 send 81, positions 2 and 3
                    // send 82.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 1);
                            intent.putExtra("hueType", 81);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 81);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(2));
                            intent2.putExtra("type", 1);
                            // From here to the end of type 8, the code is 82.
                            intent2.putExtra("hueType", 82);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(3));
                            intent3.putExtra("type", 1);
                            intent3.putExtra("hueType", 82);
                            startActivity(intent3);
                            break;
                    }
                });
                break;
            case 9:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 9, single row, 9*10+1 gives 91.
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 1);
                        intent.putExtra("hueType", 91);
                        startActivity(intent);
                    }
                });
                break;
            case 20:
                // Sensor types switch the "type" extra to 2. For type 20 the codes group the rows
                // as 200,200,201,201,202, the same grouping as the icon codes 1,1,2,2,3 built in
                // initView.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 200);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 200);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(2));
                            intent2.putExtra("type", 2);
                            intent2.putExtra("hueType", 201);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(3));
                            intent3.putExtra("type", 2);
                            intent3.putExtra("hueType", 201);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent4.putExtra("title", strList.get(4));
                            intent4.putExtra("type", 2);
                            intent4.putExtra("hueType", 202);
                            startActivity(intent4);
                            break;
                    }
                });
                break;
            case 21:
                // Type 21: both rows send 210, even though their icon codes in initView differ (2
                // and 3).
                list.setOnItemClickListener((parent, v, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 210);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 210);
                            startActivity(intent1);
                            break;
                    }
                });
                break;
            case 22:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 22, single row, hueType 220.
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 220);
                        startActivity(intent);
                    }
                });
                break;
            case 23:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 23, single row, hueType 230.
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 230);
                        startActivity(intent);
                    }
                });
                break;
            case 24:
                // Type 24 mixes targets. Positions 0 and 2 open
                // SearchDeviceSmartThingsDescActivity with only "title" and "type". Positions 1, 3
                // and 4 open SearchDeviceDescActivity with hueType 240.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    switch (position) {
                        case 0:
                            // No hueType extra is put on this intent, unlike every other handler
                            // in this class.
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceSmartThingsDescActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 2);
                            startActivity(intent);
                            break;
                        case 1:
                            // Second row: back to SearchDeviceDescActivity with hueType 240,
                            // shared with positions 3 and 4.
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 240);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceSmartThingsDescActivity.class);
                            intent2.putExtra("title", strList.get(2));
                            intent2.putExtra("type", 2);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(3));
                            intent3.putExtra("type", 2);
                            intent3.putExtra("hueType", 240);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent4.putExtra("title", strList.get(4));
                            intent4.putExtra("type", 2);
                            intent4.putExtra("hueType", 240);
                            startActivity(intent4);
                            break;
                    }
                });
                break;
            case 25:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 25, single row, hueType 250.
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 250);
                        startActivity(intent);
                    }
                });
                break;
            case 26:
                // Type 26 goes to SearchDeviceEriaActivity with one code per row: position 0 gives
                // 260, 1 gives 261, 2 gives 262.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 260);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 261);
                            startActivity(intent1);

                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent2.putExtra("title", strList.get(2));
                            intent2.putExtra("type", 2);
                            intent2.putExtra("hueType", 262);
                            startActivity(intent2);

                            break;
                    }
                });
                break;
            case 40:
                // Plug types send type*10 for their first row: 40 gives 400, 48 gives 480. Type 41
                // is the only one with a different second code.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 400);
                        startActivity(intent);
                    }
                });
                break;
            case 41:
                // Type 41: position 0 sends 410 and position 1 sends 411.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 410);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 411);
                            startActivity(intent1);
                            break;
                    }
                });
                break;
            case 42:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 42, single row, 420.
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 420);
                        startActivity(intent);
                    }
                });
                break;
            case 43:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 43, single row, 430.
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 430);
                        startActivity(intent);
                    }
                });
                break;
            case 44:
                // Type 44: both rows send 440, so the target can tell them apart only by title.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 440);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 440);
                            startActivity(intent1);
                            break;
                    }
                });
                break;
            case 45:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Types 45 to 48 are each one row with hueType type*10: 450, 460, 470, 480.
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 450);
                        startActivity(intent);
                    }
                });
                break;
            case 46:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 460);
                        startActivity(intent);
                    }
                });
                break;
            case 47:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 470);
                        startActivity(intent);
                    }
                });
                break;
            case 48:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 480);
                        startActivity(intent);
                    }
                });
                break;
            case 49:
                // Type 49 goes to SearchDeviceEriaActivity, not the Desc activity used by the
                // other plug types. All three rows send 490.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 490);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 490);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent2.putExtra("title", strList.get(2));
                            intent2.putExtra("type", 2);
                            intent2.putExtra("hueType", 490);
                            startActivity(intent2);
                            break;
                    }
                });
                break;
            case 60:
                // Types 60 to 63 follow type*10: 600, 610, 620, 630. Each has one row.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 600);
                        startActivity(intent);
                    }
                });
                break;
            case 61:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 610);
                        startActivity(intent);
                    }
                });
                break;
            case 62:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 620);
                        startActivity(intent);
                    }
                });
                break;
            case 63:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 630);
                        startActivity(intent);
                    }
                });
                break;
            case 80:
                // Types 80 to 82 also follow type*10. Type 82 sends 820 for both of its rows.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 800);
                        startActivity(intent);
                    }
                });
                break;
            case 81:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 810);
                        startActivity(intent);
                    }
                });
                break;
            case 82:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    // Type 82: two rows, same code 820, different titles.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(0));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 820);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 820);
                            startActivity(intent1);
                            break;
                    }
                });
                break;

            case 100:
                // Types 100 and 101 do not follow type*10. 100 gives 1000 and 101 gives 1001, not
                // 1010.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 1000);
                        startActivity(intent);
                    }
                });
                break;
            case 101:
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 1001);
                        startActivity(intent);
                    }
                });
                break;

            case 120:
                // Type 120 goes to SearchDeviceEriaActivity with hueType 1200.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                        intent.putExtra("title", strList.get(0));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 1200);
                        startActivity(intent);
                    }
                });
                break;

            case 140:
                // Type 140 goes to SearchDeviceEriaActivity. Position 0 sends 1401 and position 1
                // sends 1402. The title uses strList.get(position), which here equals the fixed
                // index.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent.putExtra("title", strList.get(position));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1401);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 1402);
                            startActivity(intent1);
                            break;
                    }
                });
                break;
            case 161:
                // Type 161 sends 1410 to SearchDeviceEriaActivity. Type 164 sends the same code to
                // the same activity, so only the title passed differs between them.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                        intent.putExtra("title", strList.get(position));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 1410);
                        startActivity(intent);
                    }
                });
                break;
            case 162:
                // Type 162 goes to SearchDeviceDescActivity with 412 for position 0 and 413 for
                // position 1. Those codes come right after type 41's 410 and 411.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(position));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 412);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 413);
                            startActivity(intent1);
                            break;
                    }
                });
                break;
            case 163:
                // Type 163: position 0 sends 442 and position 1 sends 441, so the codes run
                // downward relative to row order.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", strList.get(position));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 442);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 441);
                            startActivity(intent1);
                            break;
                    }
                });
                break;
            case 164:
                // Type 164: one row, same target and hueType 1410 as type 161.
                list.setOnItemClickListener((parent, v, position, id) -> {
                    if (position == 0) {
                        Intent intent = new Intent(DeviceTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                        intent.putExtra("title", strList.get(position));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 1410);
                        startActivity(intent);
                    }
                });
                break;
        }
    }


    /**
     * ButterKnife binds this to ibtn_left only. The switch matches only that id, so no other view
     * reaches finish() through here.
     */
    @OnClick({R.id.ibtn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                // Closes this screen. Its ListView, adapters and lists are released with it; no
                // state is saved.
                finish();
                break;
        }
    }

    /**
     * Runs super.onDestroy first, then undoes the AduroSmart.addActivity call made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AduroSmart.removeActivity(this);
    }
}
