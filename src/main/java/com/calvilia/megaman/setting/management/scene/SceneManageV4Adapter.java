/*
 * Binds one scene per item_scene_manage_v4 row, filling the name, the room and the type icon from
 * the scene. BaseQuickAdapter holds the list itself.
 */
package com.calvilia.megaman.setting.management.scene;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SceneManageV4Adapter extends BaseQuickAdapter<AppScenes, BaseViewHolder> {
    private final Context context;

    public SceneManageV4Adapter(Context context) {
        super(R.layout.item_scene_manage_v4);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppScenes scene) {
        helper.setText(R.id.tv_scene_name, scene.getSencesName());
        // The room is looked up by the scene's group id. When none is found, the room text is set
        // to empty so a recycled row shows no stale room.
        AppGroups groups = DataUtils.getGrpById(scene.getScnGrpId());
        helper.setText(R.id.tv_room_name, groups != null ? groups.getGroup_name() : "");
        helper.setImageResource(R.id.iv_scene_type, DataUtils.getSceneDrawable(scene.getSceneType(), false));
    }
}
