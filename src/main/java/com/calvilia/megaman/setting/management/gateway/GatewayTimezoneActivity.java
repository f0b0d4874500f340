/*
 * Lists every time zone ID known to the Java runtime in a RecyclerView, each with its display
 * name. onCreate sets the layout, binds the views and then runs initView, which builds the list
 * through initRecycleView and initData. Both the left button and the right text button simply
 * leave the screen through onBackPressed.
 */
package com.calvilia.megaman.setting.management.gateway;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.Timezone;
import com.calvilia.megaman.setting.management.gateway.adapter.TimezoneAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class GatewayTimezoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibtn_right)
    ImageButton iBtnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_timezone)
    RecyclerView rvTimezone;
    @BindView(R.id.tv_right)
    TextView tvRight;
    List<Timezone> timezoneList;
    TimezoneAdapter timezoneAdapter;
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timezone);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvRight.setVisibility(View.VISIBLE);
        iBtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.timezone);
        initRecycleView();
    }

    private void initRecycleView() {
        // The data is filled before the adapter is created, so the adapter starts with every entry
        // and needs no change notification.
        initData();
        layoutManager = new LinearLayoutManager(this);
        rvTimezone.setLayoutManager(layoutManager);
        timezoneAdapter = new TimezoneAdapter(timezoneList, this);
        rvTimezone.setAdapter(timezoneAdapter);
    }

    private void initData() {
        if (timezoneList == null) {
            timezoneList = new ArrayList<>();
        }
        //获取所有的id
        String[] ids = TimeZone.getAvailableIDs();
        // The list is created if needed but never cleared, so each call appends the whole set
        // again. getDisplayName returns the long name in the device's default locale.
        for (String id : ids) {
            Timezone timezone = new Timezone();
            timezone.setName(id);
            timezone.setDescription(TimeZone.getTimeZone(id).getDisplayName());
            timezoneList.add(timezone);
        }
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                done();
                break;
            default:
                break;
        }
    }

    /**
     * Stores nothing itself and leaves the screen exactly as the back button does.
     */
    private void done() {
        onBackPressed();
    }
}
