/*
 * Fills the scene rows of the home edit screen: Normal rows show the scene name, and the Empty row
 * shows an add-new-scene prompt in the same text view but with its own layout.
 */
package com.calvilia.megaman.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppScenes;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeEditSceneAdapter extends BaseMultiItemQuickAdapter<AppScenes, BaseViewHolder> {
    private Context context;

    public HomeEditSceneAdapter(Context context) {
        // Passes null as the starting data, so the rows come from data set on the base adapter
        // later.
        super(null);
        this.context = context;
        addItemType(AppScenes.Empty, R.layout.item_home_edit_empty_v4);
        addItemType(AppScenes.Normal, R.layout.item_home_edit_v4);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppScenes item) {
        switch (helper.getItemViewType()) {
            case AppScenes.Normal:
                helper.setText(R.id.tv_item_name, item.getSencesName());
                break;
            case AppScenes.Empty:
                helper.setText(R.id.tv_item_name, context.getText(R.string.v4_home_add_new_scene));
                break;
        }
    }

}
