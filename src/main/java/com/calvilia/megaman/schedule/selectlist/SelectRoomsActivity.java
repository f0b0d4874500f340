/*
 * Shows the rooms in Config.NomalGroupList in a RecyclerView and sends the tapped room back to the
 * caller. It returns the room under the "room" extra with RESULT_OK, then closes. onCreate
 * inflates the layout, binds the annotated views, then calls initView, which builds the adapter
 * and its click handler. onResume only redraws the existing adapter. It does not load data itself;
 * it shows whatever the shared list holds at that moment.
 */
package com.calvilia.megaman.schedule.selectlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.setting.management.room.RoomManageV4Adapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Lets the user pick a room and returns it as the activity result.
 */
public class SelectRoomsActivity extends BaseActivity {


    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.rv_rooms)
    RecyclerView rvRooms;

    /**
     * Assigned in initView. Until then it is null, which onResume checks before using it.
     */
    private RoomManageV4Adapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_rooms);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when Config.connectSuccess is true. Otherwise it
        // stays as the layout declares it.
        if(Config.connectSuccess){
            rlMainProgress.setVisibility(View.GONE);
        }
        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.room_manage);

        adapter = new RoomManageV4Adapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRooms.setAdapter(adapter);
        rvRooms.setLayoutManager(layoutManager);

        adapter.setList(Config.NomalGroupList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tap is resolved against Config.NomalGroupList itself, not the adapter's
                // data. A position past the list's end, for example after the list shrank, is
                // ignored, and the activity stays open.
                if(!Config.NomalGroupList.isEmpty() && Config.NomalGroupList.size() > position) {
                    Intent intent = new Intent();
                    intent.putExtra("room",Config.NomalGroupList.get(position));
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });
    }


    @OnClick({R.id.ibtn_left, R.id.ibtn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            // The right button is hidden in initView and has no action here.
            case R.id.ibtn_right:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(adapter != null){
            // Redraws the rows each time the screen returns to the front. This lets changes made
            // to the shared list while this screen was paused appear.
            adapter.notifyDataSetChanged();
        }
    }
}
