/*
 * Shows the rooms in Config.AllGroupList so the user can pick one, and returns the chosen group id
 * to the caller as a result. onCreate binds the views, registers a broadcast receiver for four
 * group-change actions, and then builds the list. Each such broadcast copies the shared list into
 * the local groups list again and redraws it. Tapping a row sets RESULT_ROOM with the group id
 * under DATA_GRP_NUM and finishes. The receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v3.utils.TypeToResUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key from which the caller reads the chosen group id; it comes paired with result code
     * RESULT_ROOM.
     */
    public static final String DATA_GRP_NUM = "grpNum";
    public static final int RESULT_ROOM = 1;

    @BindView(R.id.lv_room)
    ListView lvRoom;

    @BindView(R.id.ibtn_right)
    ImageButton iBtnRight;

    @BindView(R.id.ibtn_left)
    ImageButton iBtnLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    /**
     * Local copy of Config.AllGroupList. Both the adapter and the row click handler index into it
     * by position.
     */
    List<AppGroups> groups;
    RoomListAdapter adapter;
    DataReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the pair must stay matched, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver();
        initView();
    }

    private void registerReceiver() {
        receiver = new DataReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_group_add");
        filter.addAction("action_group_in");
        // These four action strings must match the cases in DataReceiver.onReceive. An action
        // added only here would be delivered but ignored.
        filter.addAction("act_grp_del");
        filter.addAction("act_grp_nam");

        registerReceiver(receiver, filter);
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only if Config.connectSuccess is already true; otherwise
        // it stays as the layout defines it.
        if (Config.connectSuccess){
            rlMainProgress.setVisibility(View.GONE);
        }

        tvTitle.setText(getString(R.string.choose_room));
        iBtnRight.setVisibility(View.GONE);

        groups = new ArrayList<>();
        adapter = new RoomListAdapter();
        // refreshList uses both groups and adapter, so it must come after both are created here.
        refreshList();
        lvRoom.setAdapter(adapter);
        lvRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes groups, which lines up with the rows because the adapter reads
                // the same list.
                intent.putExtra(DATA_GRP_NUM, groups.get(position).getGroup_id());
                setResult(RESULT_ROOM, intent);

                RoomListActivity.this.finish();
            }
        });
    }

    public void refreshList(){
        // Copies Config.AllGroupList rather than aliasing it, so later changes to the shared list
        // appear only after the next refresh.
        groups.clear();
        groups.addAll(Config.AllGroupList);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ibtn_left})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_left) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    class RoomListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // When the list is empty, a toast is shown each time the list view asks for the count,
            // and zero rows are drawn.
            if (groups.size()==0){
                ToastUtils.show(RoomListActivity.this, getString(R.string.no_room_add));
            }
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A new row is inflated, and its holder stored as the tag, only when no recycled view
            // is passed in; recycled rows reuse their stored holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(RoomListActivity.this).inflate(R.layout.item_room, parent, false);
                vh = new ViewHolder(convertView);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // The icon comes from TypeToResUtils mapping the group type; a null entry leaves the
            // row's views untouched.
            if (groups.size() > 0 && groups.get(position) != null) {
                vh.ivRoomType.setImageResource(TypeToResUtils.roomType2Img(groups.get(position).getGroupType()));
                vh.tvRoomName.setText(groups.get(position)
                        .getGroup_name());
            }

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.iv_room_type)
            ImageView ivRoomType;
            @BindView(R.id.tv_room_name)
            TextView tvRoomName;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private class DataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // All four registered actions trigger the same full refresh; any other action is
            // ignored.
            switch (intent.getAction()) {
                case "action_group_add":
                case "action_group_in":
                case "act_grp_del":
                case "act_grp_nam":
                    refreshList();
                    break;
                default:
                    break;
            }
        }
    }

}
