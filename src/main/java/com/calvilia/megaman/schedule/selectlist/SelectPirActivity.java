/*
 * Builds a pick list of motion and occupancy sensors from the shared Config.AllDeviceList and
 * returns the tapped one to the caller. initView filters the device list into two parallel lists:
 * the AppDevices go in sensors, and their names feed an ArrayAdapter, so a tapped row's position
 * selects the matching device. The back button closes without setting a result, so the caller sees
 * RESULT_CANCELED.
 */
package com.calvilia.megaman.schedule.selectlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a motion (PIR) or occupancy sensor for a motion rule; returns it with RESULT_OK under "sensor".
 */
public class SelectPirActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_select)
    ListView lvSelect;

    /**
     * Filled only in initView, in the same order as the adapter's names; that shared order is what
     * lets a row position index it directly.
     */
    private final List<AppDevices> sensors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.auto_select_sensor);
        List<String> names = new ArrayList<>();
        for (AppDevices device : Config.AllDeviceList) {
            // Null entries are skipped, and a device of neither type is left out of both lists, so
            // with no matching sensors the list is shown empty.
            if (device != null && (DeviceTypeUtils.isPIR(device) || DeviceTypeUtils.isOccupancySensor(device))) {
                sensors.add(device);
                names.add(device.getName());
            }
        }
        lvSelect.setVisibility(View.VISIBLE);
        lvSelect.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvSelect.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("sensor", sensors.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @OnClick(R.id.ibtn_left)
    public void onClick(View view) {
        finish();
    }
}
