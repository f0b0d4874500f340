/*
 * Shows ConditionTask entries in a ListView as simple rows, each with the task name, a fixed timer
 * icon and a switch that reflects whether the task is enabled. Each call to getView inflates a
 * fresh row and ignores the recycled view, so no state carries over between rows. Toggling the
 * switch only logs the new state; it neither changes the task nor sends anything.
 */
package com.calvilia.megaman.security.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.ConditionTask;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.sdk30.utils.LogZS;

import java.util.List;

public class SecurityConditionAdapter extends BaseAdapter {
    private static final String TAG = "SecurityConditionAdapter";
    private Context context;
    private List<ConditionTask> list;

    public SecurityConditionAdapter(Context context, List<ConditionTask> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // No placeholder row here, so an empty list shows nothing.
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_schedules, null);
        TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);

        TextView tvOnline = (TextView) inflate.findViewById(R.id.tv_online);
        TextView tvAttr = (TextView) inflate.findViewById(R.id.tv_attr);
        ImageView ivOnline = (ImageView) inflate.findViewById(R.id.iv_online);
        ImageView iv = (ImageView) inflate.findViewById(R.id.iv_task);
        // The online marker, attribute text and online text in this layout are hidden on every
        // row.
        ivOnline.setVisibility(View.GONE);
        tvAttr.setVisibility(View.GONE);
        tvOnline.setVisibility(View.GONE);

        String name = list.get(position).getName();
        // Only a null or empty name uses the fallback; a name made of a single space is shown as
        // it is.
        if (name != null && !"".equals(name)) {
            tvName.setText(name);
        } else {
            tvName.setText("unKnow");
        }
        iv.setImageResource(R.drawable.ic_schedules_type_timers);
        SwitchButton sb = (SwitchButton) inflate.findViewById(R.id.cb_power);
        // Only the value 1 counts as enabled; 0, 2 or any other value leaves the switch off.
        if (list.get(position).getIftEnb() == 0x1) {
            sb.setChecked(true);
        } else {
            sb.setChecked(false);
        }
        // Attached after setChecked on a freshly inflated switch, so the initial state set above
        // is not logged.
        sb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                LogZS.d(TAG + "->onCheckedChanged", "是否启用：" + (isChecked ? 1 : 0));
            }
        });
        return inflate;
    }
}
