/*
 * Supplies rows to an AdapterView from a list of names. Each row shows the name, an on/off switch
 * and a seek bar that picks a time in seconds. getView inflates or reuses a row, fills it, and
 * attaches fresh listeners tied to that row's position. The seek bar writes the chosen time into
 * timeMap, and the switch reads it back when it reports a toggle to SwitchCallback. All switches
 * start from the single switchState passed in, so every row shows the same initial on/off state.
 */
package com.calvilia.megaman.home.room.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private SwitchCallback callback;
    private int switchState;
    /**
     * Offset added to the seek-bar progress, so a progress of 0 means 1 second.
     */
    private static int minValue = 1;
    private Map<Integer, Integer> timeMap;  //用来保存时间
    private Map<Integer, Boolean> checkedMap;

    public DiscoAdapter(Context context, List<String> list, int switchState,
                        SwitchCallback callback) {
        super();
        this.context = context;
        this.list = list;
        this.switchState = switchState;
        this.callback = callback;
        timeMap = new HashMap<>();
        checkedMap = new HashMap<>();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_disco, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first time a row is drawn, its stored time is set to minValue. Only a later seek-bar
        // change replaces it; the seek bar's current progress is not read here.
        if (!timeMap.containsKey(position))
            timeMap.put(position, minValue);
        holder.tvName.setText(list.get(position));
        // Until a row is toggled, any nonzero switchState shows it on; 0 shows it off.
        Boolean checked = checkedMap.get(position);
        if (checked != null)
            holder.scEnable.setChecked(checked);
        else if (switchState == 0)
            holder.scEnable.setChecked(false);
        else
            holder.scEnable.setChecked(true);

        // Listeners are replaced on every call, so a recycled row reports only its new position.
        holder.scEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timeMap lookup always finds a value here, because getView stored one for
                // this position before attaching the listener.
                checkedMap.put(position, ((SwitchCompat) view).isChecked());
                if (callback != null)
                    callback.onSwitch(((SwitchCompat) view).isChecked(),
                            position, timeMap.get(position));
            }
        });

        holder.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer addition runs before the string join. Progress 4 gives 1 + 4 = 5, shown
                // as "5s" and stored as 5.
                holder.tvTime.setText(minValue + progress + "s");
                timeMap.put(position, progress + minValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.sc_enable)
        SwitchCompat scEnable;
        @BindView(R.id.sb_time)
        SeekBar sbTime;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface SwitchCallback {
        void onSwitch(boolean isChecked, int position, int time);
    }
}
