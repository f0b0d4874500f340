/*
 * Shows pairing instructions for one kind of device and starts letting devices join through
 * SerialHandler, either directly or with an install code typed into a dialog, then opens
 * SearchResultActivity. onCreate sets the layout, binds views, registers the activity with
 * AduroSmart and calls initView, which reads the intent extras and picks an image and texts by
 * hueType. onViewClicked handles four view ids. The extras type and hueType decide which join
 * arguments are sent and what is forwarded to the next screens. onDestroy unregisters the activity
 * from AduroSmart.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.util.Objects;

public class SearchDeviceEriaActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.img_device)
    ImageView imgDevice;
    @BindView(R.id.tv_controller_desc)
    TextView tvControllerDesc;
    @BindView(R.id.tv_device_desc)
    TextView tvDeviceDesc;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    /**
     * Starts at 1 and is replaced in initView. On older firmware it chooses the join arguments,
     * and it is always forwarded to the next activity.
     */
    private int type = 1;
    /**
     * Read with a fallback of 1, a value that matches no case in initView's switch.
     */
    private int hueType = 1;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eria_device_search);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses them.
        ButterKnife.bind(this);
        // Paired with AduroSmart.removeActivity in onDestroy.
        AduroSmart.addActivity(this);
        initView();
    }

    @Override
    public void initView() {
        LogZS.e("SearchDeviceEriaActivity", "initView");
        ibtnRight.setVisibility(View.GONE);
        // Bundle.getInt gives 0 when "type" is missing, and 0 takes the non-1 branch when
        // btn_search is tapped on older firmware.
        type = getIntent().getExtras().getInt("type");
        hueType = getIntent().getIntExtra("hueType", 1);
        title = getIntent().getExtras().getString("title");
        tvTitle.setText(title);

        // Pick image and instructions for the device kind being paired
        switch (hueType) {
            // A hueType with no case, including the default 1, leaves the layout's own image,
            // texts and visibility unchanged.
            case 6:
                imgDevice.setImageResource(R.drawable.img_devices_panel_search);
                tvDeviceDesc.setText(getString(R.string.serach_eria_device_desc_panel));
                tvTips.setText(getString(R.string.serach_eria_device_tip_panel));
                break;
            case 1410:
                imgDevice.setImageResource(R.drawable.img_devices_dimming_search);
                tvDeviceDesc.setText(getString(R.string.serach_eria_device_desc_dimmodule));
                tvTips.setText(getString(R.string.serach_eria_device_tip_dimmodulecontroller));
                break;
            case 4:
                imgDevice.setImageResource(R.drawable.img_devices_light_search);
                tvDeviceDesc.setText(getString(R.string.serach_eria_device_desc_swbulb));
                tvTips.setText(getString(R.string.serach_eria_device_tip_swbulb));
                // Only this case hides the reset link, so tv_reset cannot be tapped for this kind.
                tvReset.setVisibility(View.GONE);
                break;
            case 5:
                imgDevice.setImageResource(R.drawable.img_devices_strip_search);
                tvDeviceDesc.setText(getString(R.string.serach_eria_device_desc_ecstrip));
                tvTips.setText(getString(R.string.serach_eria_device_tip_ecstrip));

                break;
            case 262:
                imgDevice.setImageResource(R.drawable.img_devices_smoke_search);
                tvDeviceDesc.setText(getString(R.string.serach_eria_device_desc_smoke));
                tvTips.setText(getString(R.string.serach_eria_device_tip_smoke));
                break;
            case 261:
                imgDevice.setImageResource(R.drawable.img_devices_motion_search);
                tvDeviceDesc.setText(getString(R.string.serach_eria_device_desc_door));
                tvTips.setText(getString(R.string.serach_eria_device_tip_door));
                break;
            // Shares the door description and tip with the case above and differs only in image.
            case 260:
                imgDevice.setImageResource(R.drawable.img_devices_door_search);
                tvDeviceDesc.setText(getString(R.string.serach_eria_device_desc_door));
                tvTips.setText(getString(R.string.serach_eria_device_tip_door));
                break;
            case 1200:
                imgDevice.setImageResource(R.drawable.img_devices_sirens_search);
                tvDeviceDesc.setText(getString(R.string.serach_eria_device_desc_siren));
                tvTips.setText(getString(R.string.serach_eria_device_tip_siren));
                break;
            // For the two controller values the main description is hidden and tvControllerDesc is
            // shown in its place. Both of them use the same dimcontroller tip.
            case 1401:
                imgDevice.setImageResource(R.drawable.img_devices_lighting_remotes_scene_2);
                tvDeviceDesc.setVisibility(View.GONE);
                tvControllerDesc.setVisibility(View.VISIBLE);
                tvControllerDesc.setText(getString(R.string.serach_eria_device_desc_dimcontroller));
                tvTips.setText(getString(R.string.serach_eria_device_tip_dimcontroller));
                break;
            case 1402:
                imgDevice.setImageResource(R.drawable.img_devices_scene_remotes_2);
                tvDeviceDesc.setVisibility(View.GONE);
                tvControllerDesc.setVisibility(View.VISIBLE);
                tvControllerDesc.setText(getString(R.string.serach_eria_device_desc_scenecontroller));
                tvTips.setText(getString(R.string.serach_eria_device_tip_dimcontroller));
                break;

            case 490:
                imgDevice.setImageResource(R.drawable.img_devices_smart_socket_search);
                tvDeviceDesc.setText(getString(R.string.serach_eria_device_desc_plug));
                tvTips.setText(getString(R.string.serach_eria_device_tip_plug));
                break;
        }
    }

    @OnClick({R.id.btn_search, R.id.ibtn_left, R.id.tv_reset, R.id.tv_install_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // On newer firmware, every type sends (1, 0, 0, ""). On older firmware, type 1
                // sends (3, 1, 0, "") and any other type sends (1, 0, 0, ""), so type 2 gives (1,
                // 0, 0, "").
                if (AppUtils.isAppMatchNewFirmware()) {
                    SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                } else {
                    if (type == 1) {
                        SerialHandler.getInstance().allowDvcInNet(3, 1, 0, "");
                    } else {
                        SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                    }
                }
                // The result screen opens right after the call and receives only type.
                Intent intentResult = new Intent(this, SearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                intentResult.putExtras(bundle);
                startActivity(intentResult);
                break;
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_reset:
                // Passes hueType and type on to the instructions screen under request code 1.
                Intent intent = new Intent(this, SearchDeviceInstructionsActivity.class);
                intent.putExtra("hueType", hueType);
                intent.putExtra("type", type);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_install_code:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View eriaInstallCView = inflater.inflate(R.layout.dialog_install_code, null);
                final EditText editText = (EditText) eriaInstallCView.findViewById(R.id.et_install_code);
                Button cancnel = (Button) eriaInstallCView.findViewById(R.id.btn_install_cancel);
                Button ok = (Button) eriaInstallCView.findViewById(R.id.btn_install_search);
                final Dialog alertDialog = builder.create();
                // The transparent window background lets the custom layout's own background show.
                // requireNonNull throws if the dialog has no window.
                Objects.requireNonNull(alertDialog.getWindow())
                        .setBackgroundDrawableResource(android.R.color.transparent);
                // show() comes before setContentView because AlertDialog installs its own content
                // when first shown, which would replace a view set earlier.
                alertDialog.show();
                alertDialog.getWindow().setContentView(eriaInstallCView);
                // AlertDialog sets this flag when its own content has no text field. Clearing it
                // lets the soft keyboard come up for the install-code EditText.
                alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                ok.setOnClickListener(v -> {
                    // The dialog closes before the check, so empty input only shows a toast, and
                    // the user must tap tv_install_code again to retry.
                    alertDialog.dismiss();
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastUtils.show(SearchDeviceEriaActivity.this, getString(R.string.empty));
                    } else {
                        // Sends the trimmed code and its length. For example, input " ABCD " sends
                        // (2, 0, 4, "ABCD").
                        SerialHandler.getInstance().allowDvcInNet(2, 0, editText.getText().toString().trim().length(), editText.getText().toString().trim());
                        Intent intent1 = new Intent(SearchDeviceEriaActivity.this, SearchResultActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("type", type);
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                    }
                });
                // Cancel only closes the dialog and sends nothing to SerialHandler.
                cancnel.setOnClickListener(v -> alertDialog.dismiss());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AduroSmart.removeActivity(this);
    }
}
