/*
 * Fills the device rows of the home edit screen: Normal rows show the device's name, and the Empty
 * row shows an add-new-device prompt in the same text view but with its own layout.
 */
package com.calvilia.megaman.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeEditDeviceAdapter extends BaseMultiItemQuickAdapter<AppDevices, BaseViewHolder> {

    private Context context;

    public HomeEditDeviceAdapter(Context context) {
        // Passes null as the starting data, so the rows come from data set on the base adapter
        // later.
        super(null);
        this.context = context;
        addItemType(AppDevices.Empty, R.layout.item_home_edit_empty_v4);
        addItemType(AppDevices.Normal, R.layout.item_home_edit_v4);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppDevices item) {
        switch (helper.getItemViewType()) {
            case AppDevices.Normal:
                helper.setText(R.id.tv_item_name, item.getName());
                break;
            case AppDevices.Empty:
                helper.setText(R.id.tv_item_name, context.getText(R.string.v4_home_add_new_device));
                break;
        }
    }
}
