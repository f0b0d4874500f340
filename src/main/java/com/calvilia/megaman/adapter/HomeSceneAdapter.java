/*
 * Fills the scene cards on the home screen. A Normal row's name colour, icon and background all
 * depend on whether the scene is open; Empty rows use their own layout, which this switch does not
 * fill in.
 */
package com.calvilia.megaman.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.DataUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeSceneAdapter extends BaseMultiItemQuickAdapter<AppScenes, BaseViewHolder> {

    private Context context;
    private Drawable itemBg;

    public HomeSceneAdapter(Context context, List<AppScenes> dataList) {
        super(dataList);
        this.context = context;
        addItemType(AppScenes.Empty, R.layout.item_home_scene_empty);
        addItemType(AppScenes.Normal, R.layout.item_home_scene);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppScenes item) {
        switch (helper.getItemViewType()) {
            case AppScenes.Normal:
                helper.setText(R.id.tv_name, item.getSencesName());
                // Open scenes show the name in black, closed ones in the grey color_868686.
                helper.setTextColor(R.id.tv_name, item.isOpen() ? context.getColor(R.color.black) : context.getColor(R.color.color_868686));
                // DataUtils picks the icon from both the scene type and the open flag, so one type
                // can show two different icons.
                helper.setImageResource(R.id.iv_icon, DataUtils.getSceneDrawable(item.getSceneType(), item.isOpen()));

                CardView cardView = (CardView) helper.findView(R.id.cv_item);
                // Both branches set the background on every bind, so a reused card never keeps the
                // colour of the scene it showed before.
                if (item.isOpen()) {
                    helper.setBackgroundColor(R.id.rl_item_bg, context.getColor(R.color.transparent_background));
                } else {
                    helper.setBackgroundColor(R.id.rl_item_bg, context.getColor(R.color.gray));
                }
        }
    }

}
