/*
 * Lists scenes with a checkbox each for selecting them, showing an icon chosen by scene type, the
 * scene name and the name of the room the scene belongs to. Selection is kept on the AppScenes
 * objects in the list given to the constructor. The checkbox listener writes it and each rebinding
 * reads it back. The second constructor also takes a single flag, stored in isSingle, while the
 * first sets it to false.
 */
package com.calvilia.megaman.v4.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.widget.ChildClickableRelativeLayout;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AutomationSceneAdapter extends BaseQuickAdapter<AppScenes, AutomationSceneAdapter.ViewHolder> {
    private List<AppScenes> list;
    private Context context;
    private boolean isSingle = false;

    public AutomationSceneAdapter(Context context, List<AppScenes> list) {
        // The list is shared with the base adapter, so the positions the listener uses index the
        // same scenes.
        super(R.layout.item_motion_tasks_scene, list);
        this.list = list;
        this.context = context;
        this.isSingle = false;
    }

    public AutomationSceneAdapter(Context context, List<AppScenes> list,boolean single) {
        super(R.layout.item_motion_tasks_scene, list);
        this.list = list;
        this.context = context;
        this.isSingle = single;
    }

    @Override
    protected void convert(@NonNull final ViewHolder holder, AppScenes scenes) {
        final int position = holder.getLayoutPosition();
        // Types 0 and 1 share the leaving-home icon. Any type outside 0 to 13, for example 20,
        // falls to the default and gets the same custom icon as type 9.
        switch (scenes.getSceneType()) {
            case 0:
                holder.imgType.setImageResource(R.drawable.ic_leavinghome);
                break;
            case 1:
                holder.imgType.setImageResource(R.drawable.ic_leavinghome);
                break;
            case 2:
                holder.imgType.setImageResource(R.drawable.ic_cominghone);
                break;
            case 3:
                holder.imgType.setImageResource(R.drawable.ic_wakeup);
                break;
            case 4:
                holder.imgType.setImageResource(R.drawable.ic_sleep);
                break;
            case 5:
                holder.imgType.setImageResource(R.drawable.ic_having_dinner);
                break;
            case 6:
                holder.imgType.setImageResource(R.drawable.ic_reading);
                break;
            case 7:
                holder.imgType.setImageResource(R.drawable.ic_watching_tv);
                break;
            case 8:
                holder.imgType.setImageResource(R.drawable.ic_movie_close);
                break;
            case 9:
                holder.imgType.setImageResource(R.drawable.ic_custom_close);
                break;
            case 10:
                holder.imgType.setImageResource(R.drawable.ic_relax_close);
                break;
            case 11:
                holder.imgType.setImageResource(R.drawable.ic_concentrate_close);
                break;
            case 12:
                holder.imgType.setImageResource(R.drawable.ic_sunset_close);
                break;
            case 13:
                holder.imgType.setImageResource(R.drawable.ic_noon_close);
                break;

            default:
                holder.imgType.setImageResource(R.drawable.ic_custom_close);
                break;

        }
        holder.tvName.setText(scenes.getSencesName());
        // Looks up the scene's room by group id. When none is found, the label is set to empty so
        // a recycled row does not keep another scene's room name.
        AppGroups groups = DataUtils.getGrpById(scenes.getScnGrpId());
        if (groups != null)
            holder.tvRoom.setText(groups.getGroup_name());
        else
            holder.tvRoom.setText("");
        // Replaced on every binding before setChecked, so restoring the state below writes the
        // same flag back to this scene and never to a row the holder showed earlier.
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Also logs the change that setChecked triggers during binding, not only user
                // taps.
                LogZS.e("onCheckedChanged","position->"+position+","+isChecked);
                list.get(position).setSeleted(isChecked);
            }
        });
        // Both branches set the box, because a reused holder keeps its last checked state.
        if (scenes.isSeleted()) {
            holder.cbSelect.setChecked(true);
        } else {
            holder.cbSelect.setChecked(false);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_type)
        ImageView imgType;
        @BindView(R.id.tv_scene)
        TextView tvName;
        @BindView(R.id.tv_room)
        TextView tvRoom;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.rl_root)
        ChildClickableRelativeLayout rlRoot;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
