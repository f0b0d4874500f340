/*
 * Shows the device models offered for one brand and, when a row is tapped, opens a device search
 * screen set up for that model. onCreate inflates the layout, binds the views and hands off to
 * initView. initView reads the incoming "type" and "title" extras and fills two parallel lists
 * from a switch on type: display labels in strList and icon beans in sensorList. It then gives the
 * beans to the list adapter. setItemClickListeners switches on the same type to install one click
 * listener, whose per-position branches build the outgoing Intent extras. Both switches depend on
 * row order: the position a listener receives must match the index at which initView added that
 * label.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * One screen serves every brand: the integer type chosen by the caller decides both which rows
 * appear and what each tap sends. The values handled are 0 through 17 and 100. Any other value
 * yields an empty list and no click listener, because neither the switch in initView nor the one
 * in setItemClickListeners has a default branch.
 */
public class BrandsTypeDetailActivity extends BaseActivity {

    /**
     * Right-hand header button from the shared layout. It is bound by ButterKnife and set to GONE
     * at the start of initView, and no handler in this class refers to it afterwards.
     */
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    /**
     * Row list for the selected brand. It receives the DeviceTypeIconAdapter built from sensorList
     * and exactly one item-click listener, chosen by type in setItemClickListeners.
     */
    @BindView(R.id.list)
    ListView list;
    /**
     * Progress overlay included in the layout. initView sets it to GONE before building the rows,
     * and nothing in this class makes it visible again.
     */
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    /**
     * Header text view. initView fills it with the caller's "title" extra, so the heading comes
     * entirely from the launching screen.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Row labels in display order. Click handlers read titles from this list by tapped position,
     * so the entry at index i must be the row shown at position i. initView only appends to it and
     * never clears it, and exactly one switch case adds entries.
     */
    private List<String> strList = new ArrayList<>();
    /**
     * Declared here, but initView displays the rows through deviceTypeIconAdapter instead.
     */
    private DeviceTypeAdapter adapter;
    /**
     * Beans handed to the adapter, one per strList entry at the same index. Each bean pairs that
     * label with an integer icon code chosen by index inside the case that built it.
     */
    private List<DeviceTypeIconBean> sensorList = new ArrayList<>();
    /**
     * Brand selector copied from the launching Intent. The initial value 1 is overwritten in
     * initView before either switch reads it, so it never decides which rows appear.
     */
    private int type = 1;
    /**
     * Caller-supplied heading. It is kept in a field only long enough to be copied into tvTitle.
     */
    private String title = "";
    /**
     * Adapter over sensorList. It is created once in initView after the switch has finished adding
     * beans, so it starts with the complete row set.
     */
    private DeviceTypeIconAdapter deviceTypeIconAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated view
        // IDs in the inflated hierarchy. initView must come after bind, because its first
        // statements use ibtnRight, rlMainProgress and tvTitle.
        setContentView(R.layout.activity_device_brands);
        ButterKnife.bind(this);
        // Registers this instance through the static addActivity call. onDestroy makes the
        // matching removeActivity call, so the two calls must stay paired across the activity's
        // lifetime.
        AduroSmart.addActivity(this);
        // initView is meant to run once per instance. Because it appends to strList and sensorList
        // without clearing them, a second call would add every label and bean again.
        initView();
    }

    /**
     * Builds the rows for the selected brand. Each switch case appends labels to strList, then
     * walks them by index and creates one bean per label with an icon code. The finished
     * sensorList goes to a new adapter, and the click listener is installed last so that it reads
     * rows that already exist.
     */
    @Override
    public void initView() {
        // Hiding the right button and the progress overlay comes first, so they are already gone
        // when the list appears.
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        // Bundle.getInt returns 0 when the "type" key is absent, so a caller that sends extras
        // without this key gets the case 0 list. getExtras() returns null when the Intent has no
        // extras at all, so the caller must put at least one extra on the Intent.
        type = getIntent().getExtras().getInt("type");
        // Bundle.getString returns null when "title" is missing. The value is used only for the
        // header text and is not passed on to any search screen.
        title = getIntent().getExtras().getString("title");
        tvTitle.setText(title);
        // Only one case runs, and strList starts empty, so strList.size() inside a case equals the
        // number of labels that case just added. The loop index therefore serves as the strList
        // index, the sensorList index and the future list position all at once.
        switch (type) {
            // Largest list: 22 labels at indices 0 to 21. Several of its string resources, such as
            // device_contact_switch and device_motion_sensor, also appear in other cases, where
            // they get the same icon codes as here.
            case 0://eria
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
                strList.add(getString(R.string.device_contact_switch));
                strList.add(getString(R.string.device_motion_sensor));
                strList.add(getString(R.string.device_smoke_detector));
                strList.add(getString(R.string.device_eria_onoffplug));
                strList.add(getString(R.string.device_eria_energyplug));
                strList.add(getString(R.string.device_eria_dimmableplug));
                strList.add(getString(R.string.device_eria_siren));
                strList.add(getString(R.string.tv_dimming_remotes));
                strList.add(getString(R.string.tv_scene_remotes));
                strList.add(getString(R.string.device_eria_dimmodule));
                strList.add(getString(R.string.device_eria_onoffmodule));
                // Every case ends by adding this same string resource, so the last row of each
                // list is a shared catch-all entry. Here it lands at index 21. The click handlers
                // build their fallback title from the same resource.
                strList.add(getString(R.string.device_ikea_others));
                // Runs 22 times here. Each pass creates a fresh bean, copies the label at index i,
                // picks the icon code by index, and appends the bean in the same order.
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    // Icon codes by index: 0 to 9 get 0, 10 gets 1, 11 gets 2, 12 gets 13, 13 to
                    // 15 get 4, 16 gets 9, 17 gets 11, 18 gets 12, 19 gets 8, 20 gets 14. Only
                    // index 21, the catch-all row, reaches the else and gets 10. Example: index 14
                    // fails the first five tests, matches the 13/14/15 branch and gets code 4.
                    if (i < 10) {
                        bean.setTypeIcon(0);
                    } else if (i == 10) {
                        bean.setTypeIcon(1);
                    } else if (i == 11) {
                        bean.setTypeIcon(2);
                    } else if (i == 12) {
                        bean.setTypeIcon(13);
                    } else if (i == 13 || i == 14 || i == 15) {
                        bean.setTypeIcon(4);
                    }else if (i == 16) {
                        bean.setTypeIcon(9);
                    }else if (i == 17) {
                        bean.setTypeIcon(11);
                    }else if (i == 18) {
                        bean.setTypeIcon(12);
                    }else if (i == 19) {
                        bean.setTypeIcon(8);
                    }else if (i == 20) {
                        bean.setTypeIcon(14);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    // The bean is appended right after its icon is chosen, which keeps sensorList
                    // in step with strList at one entry per index.
                    sensorList.add(bean);
                }
                break;
            // Eight labels at indices 0 to 7. The last is the catch-all entry, as in every case.
            case 1:
                strList.add(getString(R.string.device_centralite_door));
                strList.add(getString(R.string.device_centralite_mircodoor));
                strList.add(getString(R.string.device_centralite_motion));
                strList.add(getString(R.string.device_centralite_mircomotion));
                strList.add(getString(R.string.device_centralite_plug));
                strList.add(getString(R.string.device_centralite_water));
                strList.add(getString(R.string.device_centralite_thermostat));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    // Icon codes: indices 0 and 1 get 1, 2 and 3 get 2, 4 gets 4, 5 gets 3, 6 gets
                    // 5, and index 7, the final row, falls to the else and gets 10. Example: index
                    // 3 fails i < 2, then satisfies 1 < i < 4 and gets 2.
                    if (i < 2) {
                        bean.setTypeIcon(1);
                    } else if (i > 1 && i < 4) {
                        bean.setTypeIcon(2);
                    }else if (i == 4) {
                        bean.setTypeIcon(4);
                    }else if (i == 5) {
                        bean.setTypeIcon(3);
                    }else if (i == 6) {
                        bean.setTypeIcon(5);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Two rows. The label at index 0 gets icon code 0, and index 1, the catch-all entry,
            // gets 10.
            case 2:
                strList.add(getString(R.string.device_ce_downlight));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0) {
                        bean.setTypeIcon(0);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Three rows. Indices 0 and 1 share icon code 0 through the single i < 2 test, and
            // index 2, the catch-all entry, gets 10.
            case 3:
                strList.add(getString(R.string.device_cree_daylight));
                strList.add(getString(R.string.device_cree_soft));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i < 2) {
                        bean.setTypeIcon(0);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Six labels at indices 0 to 5.
            case 4:
                strList.add(getString(R.string.device_ge_bulb));
                strList.add(getString(R.string.device_ge_plug_switch));
                strList.add(getString(R.string.device_ge_plug_dimmer));
                strList.add(getString(R.string.device_ge_switch));
                strList.add(getString(R.string.device_ge_dimmer));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    // Icon codes: index 0 gets 0, 1 and 2 get 4, 3 and 4 get 8, and 5 gets 10.
                    // Example: index 4 fails i == 0 and the 1/2 test, matches the 3/4 test and
                    // gets 8.
                    if (i == 0) {
                        bean.setTypeIcon(0);
                    } else if (i == 1 || i == 2) {
                        bean.setTypeIcon(4);
                    } else if (i == 3 || i == 4) {
                        bean.setTypeIcon(8);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Five labels. Icon codes: indices 0 and 1 get 0, 2 gets 4, 3 gets 6, and index 4, the
            // catch-all entry, gets 10.
            case 5:
                strList.add(getString(R.string.device_ikea_bulbs));
                strList.add(getString(R.string.device_ikea_gu10));
                strList.add(getString(R.string.device_ikea_plug));
                strList.add(getString(R.string.device_ikea_blinds));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0 || i == 1) {
                        bean.setTypeIcon(0);
                    } else if (i == 2) {
                        bean.setTypeIcon(4);
                    } else if (i == 3) {
                        bean.setTypeIcon(6);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Four rows. Index 0 reuses the device_motion_sensor label and gets icon code 2, the
            // same code that label gets at index 11 of case 0 and index 2 of case 15. Index 1 gets
            // 4, index 2 gets 3, and index 3 gets 10.
            case 6:
                strList.add(getString(R.string.device_motion_sensor));
                strList.add(getString(R.string.device_lris_plug));
                strList.add(getString(R.string.device_smartthings_water));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0) {
                        bean.setTypeIcon(2);
                    } else if (i == 1) {
                        bean.setTypeIcon(4);
                    } else if (i == 2) {
                        // Index 2 holds device_smartthings_water, which also appears at index 6 of
                        // case 13, where it likewise gets icon code 3.
                        bean.setTypeIcon(3);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Two rows. Index 0 gets icon code 7, the code also given to the single model in case
            // 11 and to both models in case 16. Index 1 gets 10.
            case 7:
                strList.add(getString(R.string.device_kwikset));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0) {
                        bean.setTypeIcon(7);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Six labels. Icon codes: indices 0 and 1 get 8, 2 and 3 get 4, 4 gets 5, and index 5,
            // the catch-all entry, gets 10.
            case 8:
                strList.add(getString(R.string.device_leviton_rf_dimming));
                strList.add(getString(R.string.device_leviton_rf_switch));
                strList.add(getString(R.string.device_leviton_dimming));
                strList.add(getString(R.string.device_leviton_control));
                strList.add(getString(R.string.device_leviton_thermostat));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0 || i == 1) {
                        bean.setTypeIcon(8);
                    } else if (i == 2 || i == 3) {
                        bean.setTypeIcon(4);
                    } else if (i == 4) {
                        bean.setTypeIcon(5);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Two rows. Index 0 gets icon code 5, a code also given to index 6 of case 1, index 4
            // of case 8 and index 0 of case 17.
            case 9:
                strList.add(getString(R.string.device_lux_thermostat));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0) {
                        bean.setTypeIcon(5);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Six labels. The single i < 5 test gives indices 0 to 4 icon code 0 and leaves only
            // index 5, the catch-all entry, for code 10.
            case 10:
                strList.add(getString(R.string.device_philips_ambiance));
                strList.add(getString(R.string.device_philips_while_ambiance));
                strList.add(getString(R.string.device_philips_while));
                strList.add(getString(R.string.device_philips_strip));
                strList.add(getString(R.string.device_philips_go));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i < 5) {
                        bean.setTypeIcon(0);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Two rows. Index 0 gets icon code 7 and index 1 gets 10, the same split as cases 7
            // and 16.
            case 11:
                strList.add(getString(R.string.device_schlage));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0) {
                        bean.setTypeIcon(7);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Seven labels. Icon codes: indices 0 to 3 get 0, 4 gets 4, 5 gets 1, and 6 gets 10.
            // The label at index 5 is device_contact_switch, which also gets code 1 at index 10 of
            // case 0.
            case 12:
                strList.add(getString(R.string.device_sengled_soft));
                strList.add(getString(R.string.device_sengled_daylight));
                strList.add(getString(R.string.device_sengled_multi));
                strList.add(getString(R.string.device_sengled_strip));
                strList.add(getString(R.string.device_sengled_plug));
                strList.add(getString(R.string.device_contact_switch));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0 || i == 1 || i == 2 || i == 3) {
                        bean.setTypeIcon(0);
                    } else if (i == 4) {
                        bean.setTypeIcon(4);
                    } else if (i == 5) {
                        bean.setTypeIcon(1);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Eight labels. Icon codes: index 0 gets 0, 1 to 4 get 2, 5 gets 4, 6 gets 3, and 7
            // gets 10. Example: index 3 fails i == 0, matches the 1/2/3/4 test and gets 2.
            case 13:
                strList.add(getString(R.string.device_smartthings_bulb));
                strList.add(getString(R.string.device_smartthings_motion2016));
                strList.add(getString(R.string.device_smartthings_motionmn));
                strList.add(getString(R.string.device_smartthings_multipurpose2015));
                strList.add(getString(R.string.device_smartthings_multipurpose2016));
                strList.add(getString(R.string.device_smartthings_plug));
                strList.add(getString(R.string.device_smartthings_water));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0) {
                        bean.setTypeIcon(0);
                    } else if (i == 1 || i == 2 || i == 3 || i == 4) {
                        bean.setTypeIcon(2);
                    } else if (i == 5) {
                        bean.setTypeIcon(4);
                    } else if (i == 6) {
                        bean.setTypeIcon(3);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Seven labels. Icon codes: indices 0 to 3 get 0, 4 gets 4, 5 gets 2, and index 6, the
            // catch-all entry, gets 10.
            case 14:
                strList.add(getString(R.string.device_sylvania_soft));
                strList.add(getString(R.string.device_sylvania_full));
                strList.add(getString(R.string.device_sylvania_strip));
                strList.add(getString(R.string.device_sylvania_recessed));
                strList.add(getString(R.string.device_sylvania_plug));
                strList.add(getString(R.string.device_sylvania_motion));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0 || i == 1 || i == 2 || i == 3) {
                        bean.setTypeIcon(0);
                    } else if (i == 4) {
                        bean.setTypeIcon(4);
                    } else if (i == 5) {
                        bean.setTypeIcon(2);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Four rows built from general labels (lights, smart_socket2, device_motion_sensor)
            // rather than model-specific resources. Icon codes: index 0 gets 0, 1 gets 4, 2 gets
            // 2, and 3 gets 10.
            case 15:
                strList.add(getString(R.string.lights));
                strList.add(getString(R.string.smart_socket2));
                strList.add(getString(R.string.device_motion_sensor));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0) {
                        bean.setTypeIcon(0);
                    } else if (i == 1) {
                        bean.setTypeIcon(4);
                    } else if (i == 2) {
                        bean.setTypeIcon(2);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Three rows. Both model rows share icon code 7 through the i < 2 test, and index 2,
            // the catch-all entry, gets 10.
            case 16:
                strList.add(getString(R.string.device_yale_assure));
                strList.add(getString(R.string.device_yale_nex));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i < 2) {
                        bean.setTypeIcon(7);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Two rows. Index 0 takes its label from a title string resource instead of a device_
            // model string, and it gets icon code 5. Index 1 gets 10.
            case 17:
                strList.add(getString(R.string.centralite_title));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0) {
                        bean.setTypeIcon(5);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
            // Two rows. Index 0 gets icon code 6, the code also given to index 3 of case 5, and
            // index 1 gets 10.
            case 100:
                strList.add(getString(R.string.device_axis_blinds));
                strList.add(getString(R.string.device_ikea_others));
                for (int i = 0; i < strList.size(); i++) {
                    DeviceTypeIconBean bean = new DeviceTypeIconBean();
                    bean.setTypeName(strList.get(i));
                    if (i == 0) {
                        bean.setTypeIcon(6);
                    } else {
                        bean.setTypeIcon(10);
                    }
                    sensorList.add(bean);
                }
                break;
        }
        // Reached for every type. For a type with no case, sensorList is still empty here and the
        // list shows no rows. The adapter receives only the beans; strList stays in this class for
        // the click handlers.
        deviceTypeIconAdapter = new DeviceTypeIconAdapter(this, sensorList);
        list.setAdapter(deviceTypeIconAdapter);
        // Installed after the rows exist. The listeners read strList when a row is tapped, not
        // when they are installed.
        setItemClickListeners();
    }

    /**
     * Installs a single OnItemClickListener for the current type. Every branch starts one activity
     * with a "title" extra and an int "type" extra, and every branch except two in case 13 also
     * adds an int "hueType". The outgoing "type" is 1 or 2 and is separate from this activity's
     * own type field. Cases appear in a different order than in initView, but within each case the
     * positions follow that case's strList order.
     */
    void setItemClickListeners() {
        switch (type) {
            // Two rows. This case uses an anonymous listener class instead of a lambda, which
            // behaves the same way. Position 0 sends type 2 with hueType 1001, and any other
            // position falls to the default.
            case 100:
                //axis
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                                // The title is the tapped row's own label, read from strList by
                                // position, so it matches the text shown in that row.
                                intent0.putExtra("title", strList.get(position));
                                intent0.putExtra("type", 2);
                                intent0.putExtra("hueType", 1001);
                                // This activity is not finished here, so it stays on the back
                                // stack and going back from the search screen returns to this
                                // list.
                                startActivity(intent0);
                                break;
                            default:
                                // The same fallback appears in almost every case: the title comes
                                // from getString of the shared catch-all resource, with "type" 2
                                // and "hueType" 1211. Because that resource is the last label
                                // added in initView, the title equals the text of the tapped
                                // catch-all row.
                                Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                                intent.putExtra("title",getString(R.string.device_ikea_others));
                                intent.putExtra("type", 2);
                                intent.putExtra("hueType", 1211);
                                startActivity(intent);
                                break;

                        }
                    }
                });
                break;
            // Eight rows, all sending type 2: positions 0 and 1 send hueType 200, 2 and 3 send
            // 201, 4 sends 400, 5 sends 202, 6 sends 600, and position 7, the catch-all row, takes
            // the default with 1211.
            case 1:
                //centralite
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 2);
                            intent0.putExtra("hueType", 200);
                            startActivity(intent0);
                            break;
                        // Same extras as position 0 apart from the title, so the first two rows
                        // lead to the same search with different headings.
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 200);
                            startActivity(intent1);
                            break;
                        // Positions 2 and 3 mirror the pair above with hueType 201. In initView
                        // these two indices share icon code 2, just as 0 and 1 share code 1.
                        case 2:
                            Intent intent2 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(position));
                            intent2.putExtra("type", 2);
                            intent2.putExtra("hueType", 201);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(position));
                            intent3.putExtra("type", 2);
                            intent3.putExtra("hueType", 201);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent4.putExtra("title", strList.get(position));
                            intent4.putExtra("type", 2);
                            intent4.putExtra("hueType", 400);
                            startActivity(intent4);
                            break;
                        case 5:
                            Intent intent5 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent5.putExtra("title", strList.get(position));
                            intent5.putExtra("type", 2);
                            intent5.putExtra("hueType", 202);
                            startActivity(intent5);
                            break;
                        case 6:
                            Intent intent6 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent6.putExtra("title", strList.get(position));
                            intent6.putExtra("type", 2);
                            intent6.putExtra("hueType", 600);
                            startActivity(intent6);
                            break;
                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;
                    }
                });
                break;
            // Five rows. Positions 0 and 1 send type 1 with hueType 41. Position 2 sends type 2
            // with 420, and position 3 sends type 2 with 1000.
            case 5:
                //ikea
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 1);
                            intent0.putExtra("hueType", 41);
                            startActivity(intent0);

                            break;
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 41);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(position));
                            intent2.putExtra("type", 2);
                            intent2.putExtra("hueType", 420);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(position));
                            intent3.putExtra("type", 2);
                            intent3.putExtra("hueType", 1000);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent4.putExtra("title", strList.get(position));
                            intent4.putExtra("type", 2);
                            intent4.putExtra("hueType", 1020);
                            startActivity(intent4);
                            break;

                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;

                    }
                });
                break;
            // Three rows. Positions 0 and 1 both send type 1 with hueType 21, and position 2, the
            // catch-all row, takes the default extras.
            case 3:
                //cree
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 1);
                            intent0.putExtra("hueType", 21);
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 21);
                            startActivity(intent1);
                            break;

                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;

                    }
                });
                break;
            // Six rows, all sending type 2: position 0 sends 442, 1 sends 441, 2 and 3 both send
            // 440, 4 sends 610, and 5 defaults to 1211. Example: tapping the fourth row gives
            // position 3, which sends 440 with the fourth label in strList as the title.
            case 8:
                //leviton
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 2);
                            intent0.putExtra("hueType", 442);
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 441);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(position));
                            intent2.putExtra("type", 2);
                            intent2.putExtra("hueType", 440);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(position));
                            intent3.putExtra("type", 2);
                            intent3.putExtra("hueType", 440);
                            startActivity(intent3);
                            break;
                        // Position 4 is the row that initView gives icon code 5; it sends hueType
                        // 610.
                        case 4:
                            Intent intent4 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent4.putExtra("title", strList.get(position));
                            intent4.putExtra("type", 2);
                            intent4.putExtra("hueType", 610);
                            startActivity(intent4);
                            break;
                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;
                    }
                });
                break;
            // Three rows. Both model rows send type 2 with hueType 820, so they differ only in
            // title. Position 2 takes the default.
            case 16:
                //yale
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 2);
                            intent0.putExtra("hueType", 820);
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 820);
                            startActivity(intent1);
                            break;
                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;

                    }
                });
                break;
            // Two rows. Position 0 sends type 2 with hueType 800, and position 1 takes the default
            // extras.
            case 7:
                //kwikset
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 2);
                            intent0.putExtra("hueType", 800);
                            startActivity(intent0);
                            break;
                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;

                    }
                });
                break;
            // Two rows. Position 0 sends type 2 with hueType 810, and position 1 takes the default
            // extras, the same two-branch shape as case 7 with a different hueType.
            case 11:
                //schlage
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 2);
                            intent0.putExtra("hueType", 810);
                            startActivity(intent0);
                            break;
                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;

                    }
                });
                break;
            // Four rows. Position 0 sends type 1 with hueType 51, 1 sends type 2 with 450, 2 sends
            // type 2 with 220, and 3 takes the default.
            case 15:
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 1);
                            intent0.putExtra("hueType", 51);
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 450);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(position));
                            intent2.putExtra("type", 2);
                            intent2.putExtra("hueType", 220);
                            startActivity(intent2);
                            break;
                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;

                    }
                });
                break;
            // Positions 0 to 20 open SearchDeviceEriaActivity instead of SearchDeviceDescActivity.
            // Each reads strList with a literal index equal to its case label, which gives the
            // same result as using position. There is no default branch; all 22 rows have explicit
            // cases, and position 21 alone opens SearchDeviceDescActivity.
            case 0:
                //ERIA
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        // Positions 0 through 7 all send type 1 with hueType 4, so those eight
                        // rows differ only in the title they pass.
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent0.putExtra("title", strList.get(0));
                            intent0.putExtra("type", 1);
                            intent0.putExtra("hueType", 4);
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 4);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent2.putExtra("title", strList.get(2));
                            intent2.putExtra("type", 1);
                            intent2.putExtra("hueType", 4);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent3.putExtra("title", strList.get(3));
                            intent3.putExtra("type", 1);
                            intent3.putExtra("hueType", 4);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent4.putExtra("title", strList.get(4));
                            intent4.putExtra("type", 1);
                            intent4.putExtra("hueType", 4);
                            startActivity(intent4);
                            break;
                        case 5:
                            Intent intent5 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent5.putExtra("title", strList.get(5));
                            intent5.putExtra("type", 1);
                            intent5.putExtra("hueType", 4);
                            startActivity(intent5);
                            break;
                        case 6:
                            Intent intent6 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent6.putExtra("title", strList.get(6));
                            intent6.putExtra("type", 1);
                            intent6.putExtra("hueType", 4);
                            startActivity(intent6);
                            break;
                        case 7:
                            Intent intent7 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent7.putExtra("title", strList.get(7));
                            intent7.putExtra("type", 1);
                            intent7.putExtra("hueType", 4);
                            startActivity(intent7);
                            break;
                        // Position 8 still sends type 1, but with hueType 5, the only type 1 row
                        // of this case with that value.
                        case 8:
                            Intent intent8 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent8.putExtra("title", strList.get(8));
                            intent8.putExtra("type", 1);
                            intent8.putExtra("hueType", 5);
                            startActivity(intent8);
                            break;
                        // From position 9 onward "type" is 2. Position 9 sends hueType 6, although
                        // initView gives it icon code 0 like the type 1 rows before it.
                        case 9:
                            Intent intent9 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent9.putExtra("title", strList.get(9));
                            intent9.putExtra("type", 2);
                            intent9.putExtra("hueType", 6);
                            startActivity(intent9);
                            break;
                        // Positions 10, 11 and 12 send 260, 261 and 262 in order. Their rows carry
                        // icon codes 1, 2 and 13.
                        case 10:
                            Intent intent10 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent10.putExtra("title", strList.get(10));
                            intent10.putExtra("type", 2);
                            intent10.putExtra("hueType", 260);
                            startActivity(intent10);
                            break;
                        case 11:
                            Intent intent11 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent11.putExtra("title", strList.get(11));
                            intent11.putExtra("type", 2);
                            intent11.putExtra("hueType", 261);
                            startActivity(intent11);
                            break;
                        case 12:
                            Intent intent12 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent12.putExtra("title", strList.get(12));
                            intent12.putExtra("type", 2);
                            intent12.putExtra("hueType", 262);
                            startActivity(intent12);
                            break;
                        // Positions 13 to 15 share hueType 490, and in initView these same three
                        // indices share icon code 4.
                        case 13:
                            Intent intent13 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent13.putExtra("title", strList.get(13));
                            intent13.putExtra("type", 2);
                            intent13.putExtra("hueType", 490);
                            startActivity(intent13);
                            break;
                        case 14:
                            Intent intent14 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent14.putExtra("title", strList.get(14));
                            intent14.putExtra("type", 2);
                            intent14.putExtra("hueType", 490);
                            startActivity(intent14);
                            break;
                        case 15:
                            Intent intent15 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent15.putExtra("title", strList.get(15));
                            intent15.putExtra("type", 2);
                            intent15.putExtra("hueType", 490);
                            startActivity(intent15);
                            break;
                        // Position 16 sends 1200, 17 sends 1401, and 18 sends 1402. Each has its
                        // own icon code in initView (9, 11 and 12).
                        case 16:
                            Intent intent16 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent16.putExtra("title", strList.get(16));
                            intent16.putExtra("type", 2);
                            intent16.putExtra("hueType", 1200);
                            startActivity(intent16);
                            break;
                        case 17:
                            Intent intent17 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent17.putExtra("title", strList.get(17));
                            intent17.putExtra("type", 2);
                            intent17.putExtra("hueType", 1401);
                            startActivity(intent17);
                            break;
                        case 18:
                            Intent intent18 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent18.putExtra("title", strList.get(18));
                            intent18.putExtra("type", 2);
                            intent18.putExtra("hueType", 1402);
                            startActivity(intent18);
                            break;
                        // Positions 19 and 20 both send 1410, although initView gives them
                        // different icon codes, 8 and 14.
                        case 19:
                            Intent intent19 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent19.putExtra("title", strList.get(19));
                            intent19.putExtra("type", 2);
                            intent19.putExtra("hueType", 1410);
                            startActivity(intent19);
                            break;
                        case 20:
                            Intent intent20 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceEriaActivity.class);
                            intent20.putExtra("title", strList.get(20));
                            intent20.putExtra("type", 2);
                            intent20.putExtra("hueType", 1410);
                            startActivity(intent20);
                            break;
                        // The catch-all row of this case, and the only one here that opens
                        // SearchDeviceDescActivity. Its extras equal those of every other case's
                        // default branch.
                        case 21:
                            Intent intent21 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent21.putExtra("title", getString(R.string.device_ikea_others));
                            intent21.putExtra("type", 2);
                            intent21.putExtra("hueType", 1211);
                            startActivity(intent21);
                            break;
                    }
                });
                break;
            // Two rows, handled by an if/else instead of a switch. Position 0 sends type 1 with
            // hueType 11, and any other position gets the catch-all extras.
            case 2:
                //ce
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (position == 0) {
                        Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent0.putExtra("title", strList.get(position));
                        intent0.putExtra("type", 1);
                        intent0.putExtra("hueType", 11);
                        startActivity(intent0);
                    } else {
                        Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", getString(R.string.device_ikea_others));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 1211);
                        startActivity(intent);
                    }
                });
                break;
            // Six rows. Position 0 sends type 1 with hueType 31. Positions 1 to 4 send type 2 with
            // 410, 411, 412 and 413 in order, and position 5 defaults. Example: position 2 passes
            // the first two cases and sends 411.
            case 4:
                //ge
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 1);
                            intent0.putExtra("hueType", 31);
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 410);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(position));
                            intent2.putExtra("type", 2);
                            intent2.putExtra("hueType", 411);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(position));
                            intent3.putExtra("type", 2);
                            intent3.putExtra("hueType", 412);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent4.putExtra("title", strList.get(position));
                            intent4.putExtra("type", 2);
                            intent4.putExtra("hueType", 413);
                            startActivity(intent4);
                            break;
                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;

                    }
                });
                break;
            // Seven rows. Positions 0 to 2 send type 1 with hueType 71, 3 sends type 1 with 72, 4
            // sends type 2 with 460, 5 sends type 2 with 250, and 6 defaults.
            case 12:
                //sengled
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 1);
                            intent0.putExtra("hueType", 71);
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 71);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(position));
                            intent2.putExtra("type", 1);
                            intent2.putExtra("hueType", 71);
                            startActivity(intent2);
                            break;
                        // Position 3 shares icon code 0 with positions 0 to 2 in initView, but
                        // sends 72 instead of 71.
                        case 3:
                            Intent intent3 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(position));
                            intent3.putExtra("type", 1);
                            intent3.putExtra("hueType", 72);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent4.putExtra("title", strList.get(position));
                            intent4.putExtra("type", 2);
                            intent4.putExtra("hueType", 460);
                            startActivity(intent4);
                            break;
                        // Position 5 is the device_contact_switch row. It sends type 2 with
                        // hueType 250, while the same label in case 0 sends 260 to a different
                        // search activity.
                        case 5:
                            Intent intent5 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent5.putExtra("title", strList.get(position));
                            intent5.putExtra("type", 2);
                            intent5.putExtra("hueType", 250);
                            startActivity(intent5);
                            break;
                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;
                    }
                });
                break;
            // Two rows. Position 0 sends type 2 with hueType 620, and any other position gets the
            // catch-all extras.
            case 9:
                //lux
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (position == 0) {
                        Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent0.putExtra("title", strList.get(position));
                        intent0.putExtra("type", 2);
                        intent0.putExtra("hueType", 620);
                        startActivity(intent0);
                    } else {
                        Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", getString(R.string.device_ikea_others));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 1211);
                        startActivity(intent);
                    }
                });
                break;
            // Eight rows. Position 0 sends type 1 with hueType 91. Positions 1 and 3 open
            // SearchDeviceSmartThingsDescActivity. Positions 2, 4 and 6 send 240, position 5 sends
            // 480, and position 7 defaults.
            case 13:
                //smartthings
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 1);
                            intent0.putExtra("hueType", 91);
                            startActivity(intent0);
                            break;
                        case 1:
                            // This branch and position 3 are the only ones in the class that pass
                            // no "hueType" extra; they send only title and type 2.
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceSmartThingsDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 2);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(position));
                            intent2.putExtra("type", 2);
                            intent2.putExtra("hueType", 240);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceSmartThingsDescActivity.class);
                            intent3.putExtra("title", strList.get(position));
                            intent3.putExtra("type", 2);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent4.putExtra("title", strList.get(position));
                            intent4.putExtra("type", 2);
                            intent4.putExtra("hueType", 240);
                            startActivity(intent4);
                            break;
                        case 5:
                            Intent intent5 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent5.putExtra("title", strList.get(position));
                            intent5.putExtra("type", 2);
                            intent5.putExtra("hueType", 480);
                            startActivity(intent5);
                            break;
                        case 6:
                            Intent intent6 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent6.putExtra("title", strList.get(position));
                            intent6.putExtra("type", 2);
                            intent6.putExtra("hueType", 240);
                            startActivity(intent6);
                            break;

                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;
                    }
                });
                break;
            // Four rows, all sending type 2. Positions 0 and 2 both send hueType 210 and position
            // 1 sends 430. Position 3 takes the default.
            case 6:
                //lris
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 2);
                            intent0.putExtra("hueType", 210);
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("hueType", 430);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(position));
                            intent2.putExtra("type", 2);
                            intent2.putExtra("hueType", 210);
                            startActivity(intent2);
                            break;
                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;

                    }
                });
                break;
            // Six rows. All model rows send type 1: positions 0, 1, 2 and 4 send 61, and position
            // 3 sends 62. Position 5 defaults. Example: the fifth row is position 4, which skips
            // case 3 and sends 61.
            case 10:
                //philips
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 1);
                            intent0.putExtra("hueType", 61);
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 61);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(position));
                            intent2.putExtra("type", 1);
                            intent2.putExtra("hueType", 61);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(position));
                            intent3.putExtra("type", 1);
                            intent3.putExtra("hueType", 62);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent4.putExtra("title", strList.get(position));
                            intent4.putExtra("type", 1);
                            intent4.putExtra("hueType", 61);
                            startActivity(intent4);
                            break;
                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;

                    }
                });
                break;
            // Seven rows. Positions 0 and 1 send type 1 with 81, 2 and 3 send type 1 with 82, 4
            // sends type 2 with 470, 5 sends type 2 with 230, and 6 defaults.
            case 14:
                //sylvania
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent0.putExtra("title", strList.get(position));
                            intent0.putExtra("type", 1);
                            intent0.putExtra("hueType", 81);
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(position));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 81);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent2.putExtra("title", strList.get(position));
                            intent2.putExtra("type", 1);
                            intent2.putExtra("hueType", 82);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent3.putExtra("title", strList.get(position));
                            intent3.putExtra("type", 1);
                            intent3.putExtra("hueType", 82);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent4.putExtra("title", strList.get(position));
                            intent4.putExtra("type", 2);
                            intent4.putExtra("hueType", 470);
                            startActivity(intent4);
                            break;
                        case 5:
                            Intent intent5 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent5.putExtra("title", strList.get(position));
                            intent5.putExtra("type", 2);
                            intent5.putExtra("hueType", 230);
                            startActivity(intent5);
                            break;
                        default:
                            Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                            intent.putExtra("title", getString(R.string.device_ikea_others));
                            intent.putExtra("type", 2);
                            intent.putExtra("hueType", 1211);
                            startActivity(intent);
                            break;
                    }
                });
                break;
            // Two rows. Position 0 sends type 2 with hueType 630, and any other position gets the
            // catch-all extras.
            case 17:
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (position == 0) {
                        Intent intent0 = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent0.putExtra("title", strList.get(position));
                        intent0.putExtra("type", 2);
                        intent0.putExtra("hueType", 630);
                        startActivity(intent0);
                    } else {
                        Intent intent = new Intent(BrandsTypeDetailActivity.this, SearchDeviceDescActivity.class);
                        intent.putExtra("title", getString(R.string.device_ikea_others));
                        intent.putExtra("type", 2);
                        intent.putExtra("hueType", 1211);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * ButterKnife wires this method to the left header button during bind. The switch compiles
     * only because R.id fields are constant expressions in this module. Its one case calls
     * finish(), which removes this screen from the back stack.
     */
    @OnClick({R.id.ibtn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
        }
    }

    /**
     * Runs super.onDestroy first, then calls removeActivity, the counterpart of the addActivity
     * call made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AduroSmart.removeActivity(this);
    }
}
