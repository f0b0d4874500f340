/*
 * Reuses RoomDetailNewActivity for older firmware and changes only the pages. loadFragment fills
 * the inherited fragments list with the device, control and scene pages for roomId, in that order.
 */
package com.calvilia.megaman.v2.room;

import com.calvilia.megaman.v3.room.RoomCtrlFragment;
import com.calvilia.megaman.v3.room.RoomDeviceFragment;
import com.calvilia.megaman.v3.room.RoomSceneFragment;

/**
 * 房间详情（旧固件，不用新色盘）：与 RoomDetailNewActivity 相同，页面为旧的设备/控制/场景页
 */
public class RoomDetailActivity extends RoomDetailNewActivity {

    @Override
    protected void loadFragment() {
        fragments.add(RoomDeviceFragment.newInstance(roomId));
        fragments.add(RoomCtrlFragment.newInstance(roomId));
        fragments.add(RoomSceneFragment.newInstance(roomId));
    }
}
