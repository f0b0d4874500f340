/*
 * A screen with no layout that forwards to the device-type search. It starts
 * DeviceTypeInNetControllerActivity when AduroSmart.isAduroSmart is set and DeviceTypeActivity
 * otherwise, then finishes at once, so back from the search skips it. The room id from ADD_ITEM is
 * passed on as groupId, and is 0 when the extra is missing.
 */
package com.calvilia.megaman.v4;

import android.content.Intent;
import android.os.Bundle;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.setting.management.device.search.DeviceTypeActivity;
import com.calvilia.megaman.setting.management.device.search.DeviceTypeInNetControllerActivity;

/**
 * 往房间里添加新设备：ADD_ITEM 为房间 id，交给设备类型页（roomAddDevice = 1），搜到的设备加入该房间
 */
public class AddNewActivity extends BaseActivity {
    public static final String ADD_ITEM = "add_item";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        finish();
    }

    @Override
    public void initView() {
        Intent intent;
        if (AduroSmart.isAduroSmart) {
            intent = new Intent(this, DeviceTypeInNetControllerActivity.class);
        } else {
            intent = new Intent(this, DeviceTypeActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("roomAddDevice", 1);
        bundle.putInt("groupId", getIntent().getIntExtra(ADD_ITEM, 0));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
