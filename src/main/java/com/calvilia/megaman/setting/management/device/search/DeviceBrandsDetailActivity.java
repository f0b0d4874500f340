/*
 * Shows a list of brand labels chosen by the integer "type" extra and opens a follow-up screen for
 * the row the user taps. onCreate inflates the layout, binds the views, registers the activity
 * with AduroSmart and calls initView. initView reads the type, fills strList, attaches a
 * DeviceTypeAdapter over it and then calls setItemClickListeners, which installs one listener
 * chosen by the same type. Each listener turns the tapped position into a fixed code sent as the
 * "type" extra, mostly to DeviceTypeDetailActivity together with that row's label as "title", and
 * in a few rows to SearchDeviceActivity or SearchDeviceDescActivity. The order of labels added in
 * initView and the position cases in setItemClickListeners must stay in step, because a position
 * is only an index into strList. onDestroy removes the activity from AduroSmart again.
 */
package com.calvilia.megaman.setting.management.device.search;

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
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The single type field drives both which labels are listed and which listener handles taps, so
 * any new type needs a case in initView and a matching case in setItemClickListeners.
 */
public class DeviceBrandsDetailActivity extends BaseActivity {

    /**
     * These four views are filled in by ButterKnife.bind in onCreate and are null before that
     * call; the binding's unbind sets them back to null.
     */
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    /**
     * Created once in initView, after strList holds all labels for the current type.
     */
    private DeviceTypeAdapter adapter;
    /**
     * Row labels in display order; the adapter shows this list and the click listeners index it by
     * position to build the "title" extra. initView only appends, so running it a second time on
     * the same instance would repeat every label.
     */
    private List<String> strList = new ArrayList<>();
    /**
     * The default of 1 is replaced in initView by the Intent extra before either switch reads it.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_brands);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout, and before initView, which uses those views.
        ButterKnife.bind(this);
        // Paired with AduroSmart.removeActivity in onDestroy.
        AduroSmart.addActivity(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.device_brands_title));
        // Both the right button and the progress overlay are hidden because this screen only shows
        // a static list.
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        // The launching Intent must carry an extras Bundle; getInt returns 0 when the "type" key
        // is absent, and 0 matches no case below.
        type = getIntent().getExtras().getInt("type");
        // Each case appends labels in a fixed order that setItemClickListeners relies on by
        // position. Type 4 and any value not listed leave strList empty, and because
        // setItemClickListeners has no case for them either, no click listener is set and the
        // screen shows an empty list. Types 5, 8 and 12 all list the same single label but lead to
        // different screens on tap.
        switch (type){
            // Ten rows, positions 0 to 9, all handled by the type 1 listener.
            case 1:
                strList.add(getString(R.string.device_brands_eria));
                strList.add(getString(R.string.device_brands_ce));
                strList.add(getString(R.string.device_brands_cree));
                strList.add(getString(R.string.device_brands_ge));
                strList.add(getString(R.string.device_brands_ikea));
                strList.add(getString(R.string.device_brands_osram));
                strList.add(getString(R.string.device_brands_philips));
                strList.add(getString(R.string.device_brands_sengled));
                strList.add(getString(R.string.device_brands_smartthings));
                strList.add(getString(R.string.device_brands_sylvania));
                break;
            // Seven rows, positions 0 to 6.
            case 2:
                strList.add(getString(R.string.device_brands_eria));
                strList.add(getString(R.string.device_brands_centralite));
                strList.add(getString(R.string.device_brands_iris));
                strList.add(getString(R.string.device_brands_osram));
                strList.add(getString(R.string.device_brands_sengled));
                strList.add(getString(R.string.device_brands_smartthings));
                strList.add(getString(R.string.device_brands_sylvania));
                break;
            // Ten rows, positions 0 to 9.
            case 3:
                strList.add(getString(R.string.device_brands_eria));
                strList.add(getString(R.string.device_brands_centralite));
                strList.add(getString(R.string.device_brands_ge));
                strList.add(getString(R.string.device_brands_ikea));
                strList.add(getString(R.string.device_brands_iris));
                strList.add(getString(R.string.device_brands_leviton));
                strList.add(getString(R.string.device_brands_osram));
                strList.add(getString(R.string.device_brands_sengled));
                strList.add(getString(R.string.device_brands_smartthings));
                strList.add(getString(R.string.device_brands_sylvania));
                break;
            // One row; what its tap opens depends on AduroSmart.isAduroSmart.
            case 5:
                strList.add(getString(R.string.device_brands_eria));
                break;
            // Four rows, positions 0 to 3.
            case 6:
                strList.add(getString(R.string.device_brands_centralite));
                strList.add(getString(R.string.device_brands_leviton));
                strList.add(getString(R.string.device_brands_lux));
                strList.add(getString(R.string.device_brands_zen));
                break;
            // Three rows, positions 0 to 2.
            case 7:
                strList.add(getString(R.string.device_brands_kwikset));
                strList.add(getString(R.string.device_brands_schalge));
                strList.add(getString(R.string.device_brands_yale));
                break;
            // One row, sent on with code 120 when tapped.
            case 8:
                strList.add(getString(R.string.device_brands_eria));
                break;
            // Two rows, positions 0 and 1.
            case 9:
                strList.add(getString(R.string.device_brands_axis));
                strList.add(getString(R.string.device_brands_ikea));
                break;
            // Two rows; the first and second lead to different activities.
            case 10:
                strList.add(getString(R.string.device_brands_eria));
                strList.add(getString(R.string.device_brands_ikea));
                break;
            // Three rows, positions 0 to 2.
            case 11:
                strList.add(getString(R.string.device_brands_eria));
                strList.add(getString(R.string.device_brands_ge));
                strList.add(getString(R.string.device_brands_leviton));
                break;
            // One row, sent on with code 164 when tapped.
            case 12:
                strList.add(getString(R.string.device_brands_eria));
                break;
        }
        // The adapter is given the already filled list; the third argument 0 is passed through
        // unchanged.
        adapter = new DeviceTypeAdapter(this, strList, 0);
        list.setAdapter(adapter);
        // Listeners are set only now, after type has been read from the Intent, because the choice
        // of listener depends on it.
        setItemClickListeners();
    }

    /**
     * Installs one OnItemClickListener picked by type; inside it a switch on the tapped position
     * starts the next screen. The code sent is fixed per row and is not computed from the
     * position, for example under type 2 row 0 sends 26 while row 1 sends 20. A position without a
     * case does nothing, and a type without a case leaves the list with no listener at all.
     */
    void setItemClickListeners(){
        switch (type){
            case 1:
                // Type 1: rows 0 to 7 send their own position as the code; rows 8 and 9 send 9 and
                // 8 instead.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position){
                        case 0:
                            Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent0.putExtra("type", 0);
                            // The "title" is the label of the same row, so the next screen
                            // receives the text the user tapped.
                            intent0.putExtra("title", strList.get(0));
                            DeviceBrandsDetailActivity.this.startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent1.putExtra("type", 1);
                            intent1.putExtra("title", strList.get(1));
                            DeviceBrandsDetailActivity.this.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent2.putExtra("type", 2);
                            intent2.putExtra("title", strList.get(2));
                            DeviceBrandsDetailActivity.this.startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent3.putExtra("type", 3);
                            intent3.putExtra("title", strList.get(3));
                            DeviceBrandsDetailActivity.this.startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent4.putExtra("type", 4);
                            intent4.putExtra("title", strList.get(4));
                            DeviceBrandsDetailActivity.this.startActivity(intent4);
                            break;
                        case 5:
                            Intent intent5 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent5.putExtra("type", 5);
                            intent5.putExtra("title", strList.get(5));
                            DeviceBrandsDetailActivity.this.startActivity(intent5);
                            break;
                        case 6:
                            Intent intent6 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent6.putExtra("type", 6);
                            intent6.putExtra("title", strList.get(6));
                            DeviceBrandsDetailActivity.this.startActivity(intent6);
                            break;
                        case 7:
                            Intent intent7 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent7.putExtra("type", 7);
                            intent7.putExtra("title", strList.get(7));
                            DeviceBrandsDetailActivity.this.startActivity(intent7);
                            break;
                        case 8:
                            Intent intent8 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            // Row 8 sends code 9, not 8; tapping it passes type 9 with the title
                            // strList.get(8).
                            intent8.putExtra("type", 9);
                            intent8.putExtra("title", strList.get(8));
                            DeviceBrandsDetailActivity.this.startActivity(intent8);
                            break;
                        case 9:
                            Intent intent9 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            // Row 9 sends code 8 with the title strList.get(9).
                            intent9.putExtra("type", 8);
                            intent9.putExtra("title", strList.get(9));
                            DeviceBrandsDetailActivity.this.startActivity(intent9);
                            break;
                    }
                });
                break;
            case 2:
                // Type 2: rows 0 to 6 send 26, 20, 21, 22, 25, 24 and 23 in that order.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position){
                        case 0:
                            Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent0.putExtra("type", 26);
                            intent0.putExtra("title", strList.get(0));
                            DeviceBrandsDetailActivity.this.startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent1.putExtra("type", 20);
                            intent1.putExtra("title", strList.get(1));
                            DeviceBrandsDetailActivity.this.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent2.putExtra("type", 21);
                            intent2.putExtra("title", strList.get(2));
                            DeviceBrandsDetailActivity.this.startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent3.putExtra("type", 22);
                            intent3.putExtra("title", strList.get(3));
                            DeviceBrandsDetailActivity.this.startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent4.putExtra("type", 25);
                            intent4.putExtra("title", strList.get(4));
                            DeviceBrandsDetailActivity.this.startActivity(intent4);
                            break;
                        case 5:
                            Intent intent5 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent5.putExtra("type", 24);
                            intent5.putExtra("title", strList.get(5));
                            DeviceBrandsDetailActivity.this.startActivity(intent5);
                            break;
                        case 6:
                            Intent intent6 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent6.putExtra("type", 23);
                            intent6.putExtra("title", strList.get(6));
                            DeviceBrandsDetailActivity.this.startActivity(intent6);
                            break;
                    }
                });
                break;
            case 3:
                // Type 3: row 0 sends 49, rows 1 to 7 send 40 to 46, row 8 sends 48 and row 9
                // sends 47.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position){
                        case 0:
                            Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent0.putExtra("type", 49);
                            intent0.putExtra("title", strList.get(0));
                            DeviceBrandsDetailActivity.this.startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent1.putExtra("type", 40);
                            intent1.putExtra("title", strList.get(1));
                            DeviceBrandsDetailActivity.this.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent2.putExtra("type", 41);
                            intent2.putExtra("title", strList.get(2));
                            DeviceBrandsDetailActivity.this.startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent3.putExtra("type", 42);
                            intent3.putExtra("title", strList.get(3));
                            DeviceBrandsDetailActivity.this.startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent4.putExtra("type", 43);
                            intent4.putExtra("title", strList.get(4));
                            DeviceBrandsDetailActivity.this.startActivity(intent4);
                            break;
                        case 5:
                            Intent intent5 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent5.putExtra("type", 44);
                            intent5.putExtra("title", strList.get(5));
                            DeviceBrandsDetailActivity.this.startActivity(intent5);
                            break;
                        case 6:
                            Intent intent6 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent6.putExtra("type", 45);
                            intent6.putExtra("title", strList.get(6));
                            DeviceBrandsDetailActivity.this.startActivity(intent6);
                            break;
                        case 7:
                            Intent intent7 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent7.putExtra("type", 46);
                            intent7.putExtra("title", strList.get(7));
                            DeviceBrandsDetailActivity.this.startActivity(intent7);
                            break;
                        case 8:
                            Intent intent8 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent8.putExtra("type", 48);
                            intent8.putExtra("title", strList.get(8));
                            DeviceBrandsDetailActivity.this.startActivity(intent8);
                            break;
                        case 9:
                            Intent intent9 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent9.putExtra("type", 47);
                            intent9.putExtra("title", strList.get(9));
                            DeviceBrandsDetailActivity.this.startActivity(intent9);
                            break;
                    }
                });
                break;
            case 5:
                // Type 5 has a single row, so only position 0 is checked.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (position == 0){
                        // The flag is read at tap time, not when the listener is set, so a change
                        // after the screen opens still selects the branch.
                        if(AduroSmart.isAduroSmart) {
                            Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent0.putExtra("type", 140);
                            intent0.putExtra("title", strList.get(0));
                            DeviceBrandsDetailActivity.this.startActivity(intent0);
                        } else {
                            // This branch opens SearchDeviceActivity with the current type 5 and
                            // sends no "title" extra.
                            Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, SearchDeviceActivity.class);
                            intent0.putExtra("type", 5);
                            DeviceBrandsDetailActivity.this.startActivity(intent0);
                        }
                    }
                });
                break;
            case 6:
                // Type 6: the code is 60 plus the position, giving 60 to 63 for rows 0 to 3.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position){
                        case 0:
                            Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent0.putExtra("type", 60);
                            // strList.get(position) here equals the fixed index used by the other
                            // types, since position already matched this case.
                            intent0.putExtra("title", strList.get(position));
                            DeviceBrandsDetailActivity.this.startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent1.putExtra("type", 61);
                            intent1.putExtra("title", strList.get(position));
                            DeviceBrandsDetailActivity.this.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent2.putExtra("type", 62);
                            intent2.putExtra("title", strList.get(position));
                            DeviceBrandsDetailActivity.this.startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent3.putExtra("type", 63);
                            intent3.putExtra("title", strList.get(position));
                            DeviceBrandsDetailActivity.this.startActivity(intent3);
                            break;
                    }
                });
                break;
            case 7:
                // Type 7: rows 0 to 2 send 80, 81 and 82.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position){
                        case 0:
                            Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent0.putExtra("type", 80);
                            intent0.putExtra("title", strList.get(0));
                            DeviceBrandsDetailActivity.this.startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent1.putExtra("type", 81);
                            intent1.putExtra("title", strList.get(1));
                            DeviceBrandsDetailActivity.this.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent2.putExtra("type", 82);
                            intent2.putExtra("title", strList.get(2));
                            DeviceBrandsDetailActivity.this.startActivity(intent2);
                            break;
                    }
                });
                break;
            case 8:
                // Type 8 has a single row; tapping it sends code 120.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (position == 0){
                        Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                        intent0.putExtra("type", 120);
                        intent0.putExtra("title", strList.get(0));
                        DeviceBrandsDetailActivity.this.startActivity(intent0);
                    }
                });
                break;
            case 9:
                // Type 9: row 0 sends 101 and row 1 sends 100, the reverse of row order.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position){
                        case 0:
                            Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent0.putExtra("type", 101);
                            intent0.putExtra("title", strList.get(0));
                            DeviceBrandsDetailActivity.this.startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent1.putExtra("type", 100);
                            intent1.putExtra("title", strList.get(1));
                            DeviceBrandsDetailActivity.this.startActivity(intent1);
                            break;
                    }
                });
                break;
            case 10:
                // Type 10: the two rows open different activities with different extras.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position){
                        case 0:
                            // Row 0 opens SearchDeviceActivity with type 10 and no "title".
                            Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, SearchDeviceActivity.class);
                            intent0.putExtra("type", 10);
                            DeviceBrandsDetailActivity.this.startActivity(intent0);
                            break;
                        case 1:
                            // Row 1 opens SearchDeviceDescActivity with the row label as "title",
                            // type 1 and a "hueType" of 1210.
                            Intent intent1 = new Intent(DeviceBrandsDetailActivity.this, SearchDeviceDescActivity.class);
                            intent1.putExtra("title", strList.get(1));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("hueType", 1210);
                            DeviceBrandsDetailActivity.this.startActivity(intent1);
                            break;
                    }
                });
                break;
            case 11:
                // Type 11: rows 0 to 2 send 161, 162 and 163.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position){
                        case 0:
                            Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent0.putExtra("type", 161);
                            intent0.putExtra("title", strList.get(0));
                            DeviceBrandsDetailActivity.this.startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent1.putExtra("type", 162);
                            intent1.putExtra("title", strList.get(1));
                            DeviceBrandsDetailActivity.this.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                            intent2.putExtra("type", 163);
                            intent2.putExtra("title", strList.get(2));
                            DeviceBrandsDetailActivity.this.startActivity(intent2);
                            break;
                    }
                });
                break;
            case 12:
                // Type 12 has a single row; tapping it sends code 164.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (position == 0){
                        Intent intent0 = new Intent(DeviceBrandsDetailActivity.this, DeviceTypeDetailActivity.class);
                        intent0.putExtra("type", 164);
                        intent0.putExtra("title", strList.get(0));
                        DeviceBrandsDetailActivity.this.startActivity(intent0);
                    }
                });
                break;
        }
    }

    /**
     * Only the left title-bar button is wired to this method, so closing the screen is its one
     * action; the switch leaves room for more ids.
     */
    @OnClick({R.id.ibtn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                // Finishing returns to the screen that launched this one and leads to onDestroy.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate, so AduroSmart stops holding this activity.
        AduroSmart.removeActivity(this);
    }
}
