/*
 * Shows a list of AppScenes rows, one per scene, each with an icon chosen by scene type, the
 * scene's name and a checkbox. The checkbox writes straight back into the scene's selected flag,
 * so the caller reads the user's choices from the same list it passed in, after the user is done.
 * Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.calvilia.megaman.schedule.addlinkage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppScenes;

import java.util.List;

public class TskScnAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied: getCount and getView read it on every call, and the checkbox
     * listeners change its elements, so changes made outside show up only after the adapter is
     * told to redraw.
     */
    private List<AppScenes> list;

    public TskScnAdapter(Context context, List<AppScenes> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The id is the row position itself, so ids are not stable if the list is reordered or items
     * are inserted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or recycles a row for the scene at this position, then sets its icon, name and
     * checkbox from that scene.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated with attachToRoot false and gets an empty holder; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tsk_scn, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder's views are looked up again on every call, whether the row is new or
        // recycled, so the holder never keeps views from another row.
        holder.sceneLamp = convertView.findViewById(R.id.tv_scene_lamp);
        holder.icon = convertView.findViewById(R.id.img_);
        holder.checkBox = convertView.findViewById(R.id.cb_choose);
        holder.chooseScene = convertView.findViewById(R.id.rl_choose_scene);
        holder.guideTrigger = convertView.findViewById(R.id.ll_guide_trigger_adapter);
        switch (list.get(position).getSceneType()) {
            // Scene types 0 and 1 both show the leaving-home icon.
            case 0:
                holder.icon.setImageResource(R.drawable.ic_leavinghome);
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.ic_leavinghome);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.ic_cominghone);
                break;
            case 3:
                holder.icon.setImageResource(R.drawable.ic_wakeup);
                break;
            case 4:
                holder.icon.setImageResource(R.drawable.ic_sleep);
                break;
            case 5:
                holder.icon.setImageResource(R.drawable.ic_having_dinner);
                break;
            case 6:
                holder.icon.setImageResource(R.drawable.ic_reading);
                break;
            case 7:
                holder.icon.setImageResource(R.drawable.ic_watching_tv);
                break;
            case 8:
                holder.icon.setImageResource(R.drawable.ic_movie_close);
                break;
            case 9:
                holder.icon.setImageResource(R.drawable.ic_custom_close);
                break;
            case 10:
                holder.icon.setImageResource(R.drawable.ic_relax_close);
                break;
            case 11:
                holder.icon.setImageResource(R.drawable.ic_concentrate_close);
                break;
            case 12:
                holder.icon.setImageResource(R.drawable.ic_sunset_close);
                break;
            case 13:
                holder.icon.setImageResource(R.drawable.ic_noon_close);
                break;
            // Any type outside 0 to 13 falls back to the custom-scene icon, the same one used for
            // type 9.
            default:
                holder.icon.setImageResource(R.drawable.ic_custom_close);
                break;
        }
        holder.sceneLamp.setText(list.get(position).getSencesName());
        // The listener is replaced before the checked state is set. A recycled row still carries
        // the previous position's listener, and setting the state first would write this scene's
        // value into the scene shown there before.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                list.get(position).setSeleted(b);
            }
        });

        // Sets the box from the scene's stored flag; this fires the new listener, which writes the
        // same value back, so the flag stays as it was.
        if (list.get(position).isSeleted()==true)
        {
            holder.checkBox.setChecked(true);
        }
        else {
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }


    /**
     * Non-static inner class holding one row's views; it is kept in the row's tag.
     */
    class ViewHolder {

        TextView sceneLamp;
        ImageView icon;
        CheckBox checkBox;
        RelativeLayout chooseScene;
        LinearLayout guideTrigger;

    }


}
