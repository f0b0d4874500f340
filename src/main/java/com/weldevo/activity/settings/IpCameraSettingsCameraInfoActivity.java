/*
 * Shows a camera's name, UID, MAC and firmware string passed in as intent extras, and lets the
 * user rename the camera. onCreate sets the layout and binds views through ButterKnife before
 * initView runs, because the view fields stay null until binding. initView then fills the labels.
 * Tapping the name row opens a dialog whose confirm button validates the text and updates the
 * label. It then sends the Base64-encoded name to the camera on the shared executor and returns to
 * the main thread, closing the screen on success or showing a toast on failure.
 */
package com.weldevo.activity.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.us.R;
import com.weldevo.utils.Config;
import com.dordato.ipclibrary.common.Global;
import com.dordato.ipclibrary.sdk.CmdHelper;

public class IpCameraSettingsCameraInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_camera_name)
    TextView tvCameraName;
    @BindView(R.id.tv_camera_uid)
    TextView tvCameraUid;
    @BindView(R.id.tv_camera_macid)
    TextView tvCameraMacid;
    @BindView(R.id.tv_camera_firmversion)
    TextView tvCameraFirmversion;

    /**
     * Copies of the intent extras; each is null when its key was absent, and setText then shows an
     * empty label.
     */
    private String deviceName;
    private String deviceUid;
    private String deviceMacId;
    private String deviceFirmVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipcamera_settings_info);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText("Camera Info");
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);

        // Reads the "name", "uid", "mac" and "firm" extras; the launching intent must carry an
        // extras bundle, since getExtras() is dereferenced directly.
        deviceName = getIntent().getExtras().getString("name");
        deviceUid = getIntent().getExtras().getString("uid");
        deviceMacId = getIntent().getExtras().getString("mac");
        deviceFirmVersion = getIntent().getExtras().getString("firm");

        tvCameraName.setText(deviceName);
        tvCameraUid.setText(deviceUid);
        tvCameraMacid.setText(deviceMacId);
        tvCameraFirmversion.setText(deviceFirmVersion);
    }

    /**
     * Handles both bound clicks, chosen by view id: the back button closes the screen and the name
     * row opens the rename dialog.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_camera_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_camera_name:
                //弹窗输入修改设备名称
                AlertDialog.Builder builder = new AlertDialog.Builder(IpCameraSettingsCameraInfoActivity.this);
                // Borrows the dialog_install_code layout and relabels its title and confirm button
                // so it serves as a rename prompt.
                final View v = LayoutInflater.from(IpCameraSettingsCameraInfoActivity.this).inflate(R.layout.dialog_install_code, null);
                final EditText et_install_code = v.findViewById(R.id.et_install_code);
                final Button btn_install_cancel = v.findViewById(R.id.btn_install_cancel);
                final Button btn_install_search = v.findViewById(R.id.btn_install_search);

                TextView tv_name = v.findViewById(R.id.tv_name);
                tv_name.setText(R.string.name);
                btn_install_search.setText(R.string.sure);
                et_install_code.setGravity(Gravity.LEFT);
                et_install_code.setHint("new name");
                // Pre-fills the field with the current name so the user edits it rather than
                // retyping it.
                et_install_code.setText(tvCameraName.getText().toString().trim());
                et_install_code.setSelection(tvCameraName.getText().toString().length());
                final Dialog dialog = builder.create();
                // A transparent window background lets only the custom layout's own background
                // show.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // The content view is set after show() because AlertDialog builds its own content
                // when first shown, which would replace a view set earlier.
                dialog.getWindow().setContentView(v);
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in the custom view bring up the
                // soft keyboard.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setGravity(Gravity.CENTER);

                btn_install_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A name that is blank after trimming gets a toast and keeps the dialog
                        // open.
                        if (TextUtils.isEmpty(et_install_code.getText().toString().trim())) {
                            ToastUtils.show(IpCameraSettingsCameraInfoActivity.this, getString(R.string.add_input_camname_toast));
                            return;
                        }
                        // The limit counts encoded bytes, not characters: with Android's UTF-8
                        // default, "Front Door" is 10 bytes and passes, while 11 CJK characters at
                        // 3 bytes each make 33 and are rejected.
                        if (et_install_code.getText().toString().trim().getBytes().length > 32) {
                            ToastUtils.show(IpCameraSettingsCameraInfoActivity.this, getString(R.string.name_too_long));
                            return;
                        }
                        // The label takes the new name before the command is sent, so it already
                        // shows it while the request is in flight.
                        tvCameraName.setText(et_install_code.getText().toString().trim());
                        // NO_WRAP keeps the encoded name on one line, and Base64 characters
                        // include no quote or backslash, so it can be spliced into the JSON
                        // literal below without escaping.
                        final String encodedName = Base64.encodeToString(tvCameraName.getText().toString().trim().getBytes(), Base64.NO_WRAP);
                        // sendCmd runs on Global.es to keep the main thread free; both outcomes
                        // return through runOnUiThread before touching the dialog or showing a
                        // toast.
                        Global.es.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Only a result of 0 counts as success; any other value shows the
                                // time-out toast and leaves the dialog open for another try.
                                if (CmdHelper.sendCmd(Config.camera.getHandle(), 22027, "{\"devName\":\"" + encodedName + "\"}").result == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            IpCameraSettingsCameraInfoActivity.this.finish();
                                        }
                                    });
                                } else
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show(IpCameraSettingsCameraInfoActivity.this, getString(R.string.alt_time_out));
                                        }
                                    });
                            }
                        });

                    }
                });

                // 取消按钮
                btn_install_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the dialog; the label is changed only by the confirm
                        // path.
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
