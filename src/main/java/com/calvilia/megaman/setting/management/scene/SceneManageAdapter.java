package com.calvilia.megaman.setting.management.scene;

import android.content.Context;

import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.security.setting.adapter.SelectSceneAdapter;

import java.util.ArrayList;

/**
 * The scene list rows (name, room, type icon) of the scene pickers; the rows are the ones
 * SelectSceneAdapter draws from item_scene_manage.
 */
public class SceneManageAdapter extends SelectSceneAdapter {

    public SceneManageAdapter(Context context, ArrayList<AppScenes> list) {
        super(context, list);
    }
}
