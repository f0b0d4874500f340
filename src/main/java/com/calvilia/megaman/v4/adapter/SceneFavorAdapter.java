/*
 * Binds each favourite scene row with the scene name, the room name looked up from the scene's
 * group id, a scene-type icon and a like icon from the favour flag. Rows with item type -1 are
 * left as inflated.
 */
package com.calvilia.megaman.v4.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SceneFavorAdapter extends BaseQuickAdapter<AppScenes, BaseViewHolder> {
    private Context context;

    public SceneFavorAdapter(Context context) {
        super(R.layout.item_scene_favor_v4);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppScenes data) {
        if (data.getItemType() == -1) {

        } else {
            //设置场景名
            helper.setText(R.id.tv_scene_name, data.getSencesName());
            //设置房间
            AppGroups groups = DataUtils.getGrpById(data.getScnGrpId());
            // A missing group sets empty text, so a recycled row drops its previous room name.
            if (groups != null) {
                helper.setText(R.id.tv_room_name, groups.getGroup_name());
            } else {
                helper.setText(R.id.tv_room_name, "");
            }
            //设置场景图标
            try {
                helper.setImageResource(R.id.iv_scene_type, (DataUtils.getSceneDrawable(data.getSceneType(), false)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设置收藏图标
            helper.setImageResource(R.id.img_like, data.getFavour() == 1 ? R.drawable.v4_like_check : R.drawable.v4_like_uncheck);
        }
    }
}
