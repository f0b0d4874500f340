/*
 * Shows a new-firmware notice as a dialog-style activity. onCreate shows the intent's versionInfo
 * and keeps its versionCode. The sure button starts a manual update check, for the coordinator
 * when versionCode is "coor" and for the gateway otherwise, then closes the screen. The cancel
 * button only closes it. The static instance refers to the screen from onCreate until onDestroy.
 */
package com.calvilia.megaman.v3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v3.utils.DownloadHelper;

/**
 * 新固件提示：显示新版本信息（versionInfo），确定后按 versionCode（"gtw" 网关 / "coor" 协调器）检查并打开升级界面
 */
public class DialogNotifyActivity extends Activity {
    public static DialogNotifyActivity instance;

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private String versionCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_notify);
        ButterKnife.bind(this);
        instance = this;
        // The notice can be closed only with its buttons, not by tapping outside it.
        setFinishOnTouchOutside(false);
        tvMsg.setText(getIntent().getStringExtra("versionInfo"));
        versionCode = getIntent().getStringExtra("versionCode");
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Any other value, including a missing extra (null), falls through to the gateway
                // check.
                if ("coor".equals(versionCode)) {
                    DownloadHelper.checkUpdateManual(getApplicationContext(), DownloadHelper.TYPE_COOR);
                } else {
                    DownloadHelper.checkUpdateManual(getApplicationContext(), DownloadHelper.TYPE_GTW);
                }
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before the activity goes away, so the static field does not outlive the screen.
        instance = null;
        super.onDestroy();
    }
}
