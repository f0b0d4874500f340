/*
 * Builds the help topic list from string resources and opens HelpCenterSecondActivity for the
 * tapped row. The order of the adds in initView fixes the index each topic gets, so reordering
 * them changes what the next screen shows for a row.
 */
package com.calvilia.megaman.setting.management.helpcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The help center's first level: one row per topic; a tap opens HelpCenterSecondActivity with the
 * row's position as "tag" (0 devices, 1 rooms, 2 scenes, 3 automations, 4 sensors).
 */
public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.list_helpcenter)
    ListView listHelpcenter;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    private HelpCenterAdapter adapter;
    /**
     * Filled in initView and handed to the adapter; its order defines the topic indexes.
     */
    private List<String> strList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        tvTitle.setText(R.string.help_center);
        // The header's right button and the progress overlay are not used on this screen, so both
        // are hidden.
        ibtnRight.setVisibility(View.GONE);
        strList.add(getString(R.string.helpcenter_topic_devices));
        strList.add(getString(R.string.helpcenter_topic_rooms));
        strList.add(getString(R.string.helpcenter_topic_scenes));
        strList.add(getString(R.string.helpcenter_topic_automations));
        strList.add(getString(R.string.helpcenter_topic_sensors));
        adapter = new HelpCenterAdapter(this, strList, 0);
        listHelpcenter.setAdapter(adapter);
        listHelpcenter.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(HelpCenterActivity.this, HelpCenterSecondActivity.class);
            Bundle bundle = new Bundle();
            // The row's position is sent as an int; for example, tapping the third row sends tag
            // 2.
            bundle.putInt("tag", position);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @OnClick(R.id.ibtn_left)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so the id check matches every call that
        // reaches it.
        if (view.getId() == R.id.ibtn_left) {
            finish();
        }
    }
}
