/*
 * Lists scenes with one check box per row and tracks a single selected scene id. getView draws a
 * row checked only when its scene id equals selectedSceneNum. Checking a box stores that scene's
 * id and passes it to SelectCallback. setSelectedScnNum sets the initial choice, and getScnNum
 * reads the current one.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppScenes;

import java.util.List;

public class SceneSelectAdapter extends BaseAdapter {

    List<AppScenes> scenes;
    Context context;
    /**
     * -1 means nothing is selected; it matches no row unless some scene id is also -1.
     */
    int selectedSceneNum = -1;
    SelectCallback callback;

    public SceneSelectAdapter(Context context, List<AppScenes> list, SelectCallback callback) {
        this.context = context;
        // The list is kept by reference, so the caller's changes appear after
        // notifyDataSetChanged.
        this.scenes = list;
        this.callback = callback;
    }

    /**
     * Scene selected
     */
    public int getScnNum() {
        return selectedSceneNum;
    }

    /**
     * Set default selection
     */
    public void setSelectedScnNum(int scnNum) {
        selectedSceneNum = scnNum;
    }

    @Override
    public int getCount() {
        return scenes.size();
    }

    @Override
    public Object getItem(int position) {
        return scenes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scn_select, parent, false);
            vh = new ViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvName.setText(scenes.get(position).getSencesName());
        // The listener is replaced before setChecked below, so in a recycled row it refers to the
        // current position. As a result, setChecked(true) on an unchecked box fires it and calls
        // onSelect with the same id again.
        vh.cbScn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking does nothing; the selection changes only when some box is checked.
                if (isChecked) {
                    selectedSceneNum = scenes.get(position).getScnId();
                    callback.onSelect(selectedSceneNum);
                }
            }
        });

        // Example: with selectedSceneNum 3, only the row whose getScnId() returns 3 is drawn
        // checked, and every other row is drawn unchecked.
        if (selectedSceneNum == scenes.get(position).getScnId()) {
            vh.cbScn.setChecked(true);
        } else {
            vh.cbScn.setChecked(false);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_scn_name)
        TextView tvName;
        @BindView(R.id.cb_scn)
        CheckBox cbScn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onSelect receives the scene id, not the row position.
     */
    interface SelectCallback {
        void onSelect(int scnNum);
    }

}
