/*
 * Feeds a grid with one tile per scene, picking the icon from the scene's type number and whether
 * the scene is open. getView reuses rows through a holder kept in each view's tag and bound by the
 * matching binding class. A scene-edit flag set from outside shows or hides each tile's delete
 * icon on the next redraw. A scene type of -1 marks an add tile, which gets the add image and no
 * delete icon, while every tile, that one included, shows the scene's name.
 */
package com.calvilia.megaman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppScenes;

import java.util.List;

public class ShortcutSceneGridViewAdpter extends BaseAdapter {
    /**
     * Kept by reference and read on each getView call, so changes to the caller's list appear when
     * rows are redrawn.
     */
    private List<AppScenes> lists;
    private Context context;
    private boolean isSceneEdit = false;

    public ShortcutSceneGridViewAdpter(Context context, List<AppScenes> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public AppScenes getItem(int position) {

        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position is returned as the id; no scene field is used.
        return position;
    }

    /**
     * Stores the flag only; tiles already on screen keep their delete icons until getView draws
     * them again.
     */
    public void setSceneEdit(boolean sceneEdit) {
        isSceneEdit = sceneEdit;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once; a recycled row gets back the holder from the tag
        // set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shortcut, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // A row past the list's current size is returned unchanged, keeping whatever the recycled
        // view last showed.
        if (position < getCount()) {
            // This is set before the icon choice because the -1 branches below hide the delete
            // icon again, even in edit mode.
            if (isSceneEdit) {
                holder.imgShortcutDelete.setVisibility(View.VISIBLE);
            } else {
                holder.imgShortcutDelete.setVisibility(View.GONE);
            }
            // The byte type drives both switches. Open scenes get the _select drawables and closed
            // ones the plain drawables, with the same type-to-icon pairs in each. Example: type 4
            // gives shortcut_night_select when open and shortcut_night when closed.
            byte sceneType = lists.get(position).getSceneType();
            if (lists.get(position).isOpen()) {
                if (sceneType != -1) {
                    // Types 1 to 13 each have their own icon. Any other value except -1, such as 0
                    // or 20, falls to default and shows the same icon as type 9.
                    switch (sceneType) {
                        case 1:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_leavingroom_select);
                            break;
                        case 2:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_comingroom_select);
                            break;
                        case 3:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_wakeup_select);
                            break;
                        case 4:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_night_select);
                            break;
                        case 5:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_dinner_select);
                            break;
                        case 6:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_reading_select);
                            break;
                        case 7:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_tv_select);
                            break;
                        case 8:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_movie_select);
                            break;
                        case 9:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_other_select);
                            break;
                        case 10:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_relax_select);
                            break;
                        case 11:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_concentrate_select);
                            break;
                        case 12:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_sunset_select);
                            break;
                        case 13:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_sun_select);
                            break;
                        default:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_other_select);
                            break;
                    }
                } else {
                    // The add tile looks the same whether or not the scene is open.
                    holder.itemImgShortcut.setImageResource(R.drawable.img_shortcut_smalladd);
                    holder.imgShortcutDelete.setVisibility(View.GONE);
                }
            } else {
                if (sceneType != -1) {
                    switch (sceneType) {
                        case 1:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_leavingroom);
                            break;
                        case 2:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_comingroom);
                            break;
                        case 3:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_wakeup);
                            break;
                        case 4:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_night);
                            break;
                        case 5:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_dinner);
                            break;
                        case 6:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_reading);
                            break;
                        case 7:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_tv);
                            break;
                        case 8:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_movie);
                            break;
                        case 9:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_other);
                            break;
                        case 10:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_relax);
                            break;
                        case 11:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_concentrate);
                            break;
                        case 12:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_sunset);
                            break;
                        case 13:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_sun);
                            break;
                        default:
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_other);
                            break;
                    }
                }else{
                    holder.itemImgShortcut.setImageResource(R.drawable.img_shortcut_smalladd);
                    holder.imgShortcutDelete.setVisibility(View.GONE);
                }
            }
            // The name is set for every row, including the -1 add tile. This adapter never changes
            // the label's visibility, so it keeps whatever visibility it was inflated with.
            holder.tvShortcutName.setText(lists.get(position).getSencesName());
        }
        // The view is returned even when no styling was applied, so the grid always receives a
        // view.
        return convertView;
    }

    /**
     * Caches one tile's three views; the binding class assigns them when the holder is built.
     */
    class ViewHolder {
        @BindView(R.id.img_shortcut_delete)
        ImageView imgShortcutDelete;
        @BindView(R.id.item_img_shortcut)
        ImageView itemImgShortcut;
        @BindView(R.id.tv_shortcut_name)
        TextView tvShortcutName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
