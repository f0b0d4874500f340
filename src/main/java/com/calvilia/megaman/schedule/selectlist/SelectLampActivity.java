package com.calvilia.megaman.schedule.selectlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;

/**
 * Picks a lamp and the state it should take (ScheduleLampFragment); returns it with RESULT_OK under
 * "lampCallback". The static fields hold the colour last chosen on the lamp control screen.
 */
public class SelectLampActivity extends BaseActivity {

    public static int SAT;
    public static int HUE;
    public static int TEMP;
    public static int colorPixel;

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.auto_select_lamp);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_select, ScheduleLampFragment.newInstance("lamp")).commit();
    }

    @OnClick(R.id.ibtn_left)
    public void onClick(View view) {
        finish();
    }
}
