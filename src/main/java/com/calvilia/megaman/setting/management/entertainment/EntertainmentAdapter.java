/*
 * Inflates item_areas_manage for each row and fills it from an AppGroups item through
 * BaseQuickAdapter's convert callback.
 */
package com.calvilia.megaman.setting.management.entertainment;

import android.view.View;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppGroups;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 娱乐区域管理列表适配器
 */
public class EntertainmentAdapter extends BaseQuickAdapter<AppGroups, BaseViewHolder> {

    public EntertainmentAdapter() {
        super(R.layout.item_areas_manage);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppGroups item) {
        helper.setText(R.id.tv_room_name, item.getGroup_name());
        // The device count view is hidden on every row, so each row shows only the group name.
        helper.getView(R.id.tv_device_num).setVisibility(View.GONE);
    }
}
