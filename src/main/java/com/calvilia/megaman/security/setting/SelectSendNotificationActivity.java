/*
 * Edits the title and message of a notification action, starting from the values the caller
 * passes, and sends them out only when both are filled in. initView copies the extras into the two
 * fields, showing a missing extra as empty text. Done trims both fields before checking them, and
 * back closes without sending.
 */
package com.calvilia.megaman.security.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.v3.utils.ToastUtils;

/**
 * The push notification a rule sends: title and message, opened with the current ones ("title",
 * "message"); done sends them back by the broadcast "notification" and closes the pickers.
 */
public class SelectSendNotificationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_message)
    EditText etMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notification);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.auto_notification);
        String title = getIntent().getStringExtra("title");
        String message = getIntent().getStringExtra("message");
        etTitle.setText(title == null ? "" : title);
        etMessage.setText(message == null ? "" : message);
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back leaves without broadcasting, so the caller keeps its previous title and
            // message.
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_right:
                // Trimming first means a field holding only spaces counts as empty.
                String title = etTitle.getText().toString().trim();
                String message = etMessage.getText().toString().trim();
                // Both are required: if either is empty, a toast is shown and the screen stays
                // open.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
                    ToastUtils.show(this, getString(R.string.empty));
                    return;
                }
                // Receivers get the action notification with title and message already trimmed.
                Intent intent = new Intent("notification");
                intent.putExtra("title", title);
                intent.putExtra("message", message);
                sendBroadcast(intent);
                AduroSmart.removeALLActivity();
                finish();
                break;
        }
    }
}
