/*
 * Collects a geofence position and radius as text, checks them, and returns them with a street
 * address for display. initView fills the three fields from the extras and shows the street for
 * the incoming point. Done parses the fields, rejects values outside the valid ranges, and looks
 * up the street again for the new point. Back closes without a result.
 */
package com.calvilia.megaman.security.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.v3.utils.LocationUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;

/**
 * The place of a geofence: latitude, longitude and range in metres, opened with the current ones
 * ("latitude", "longitude", "range"); returns resultCode 5 with them and the street "address".
 * No map library is served, so the place is a plain form.
 */
public class SecurityConditionMapDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.et_latitude)
    EditText etLatitude;
    @BindView(R.id.et_longitude)
    EditText etLongitude;
    @BindView(R.id.et_range)
    EditText etRange;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_map_location);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.security_condition_type_map);
        // Missing extras read as 0, so with none passed the fields start at 0, 0.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        int range = getIntent().getIntExtra("range", 0);
        etLatitude.setText(String.valueOf(latitude));
        etLongitude.setText(String.valueOf(longitude));
        // A range of 0 means none was set and is shown as 200.
        etRange.setText(String.valueOf(range == 0 ? 200 : range));
        tvAddress.setText(LocationUtils.getStreet(this, latitude, longitude));
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_right:
                double latitude;
                double longitude;
                int range;
                // Any field that is empty or not a number shows the same toast and keeps the
                // screen open.
                try {
                    latitude = Double.parseDouble(etLatitude.getText().toString().trim());
                    longitude = Double.parseDouble(etLongitude.getText().toString().trim());
                    // Range must be a whole number, so 200.5 fails the parse.
                    range = Integer.parseInt(etRange.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.show(this, getString(R.string.auto_map_invalid));
                    return;
                }
                // Latitude must be within -90 to 90 and longitude within -180 to 180, both
                // inclusive, and range must be at least 1; for example, 91, 10, 200 is refused.
                if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180 || range <= 0) {
                    ToastUtils.show(this, getString(R.string.auto_map_invalid));
                    return;
                }
                String address = LocationUtils.getStreet(this, latitude, longitude);
                Intent intent = new Intent();
                // When no street is found, the address falls back to the coordinates, for example
                // 52.5, 13.4.
                intent.putExtra("address", address == null || address.isEmpty() ? latitude + ", " + longitude : address);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("range", range);
                // The caller must test for resultCode 5 to read these four extras.
                setResult(5, intent);
                finish();
                break;
        }
    }
}
