/*
 * Stand-in for the camera scanner activity of the zxing Android helpers (com.zxing.zxing2.activity), which no registry
 * serves and which needs a camera. A plain stand-in: instead of reading a code through the camera, it takes the text
 * typed into it (the text the camera would have read from the label) and returns it the way the callers read a scan:
 * RESULT_OK with the extra "result". Back returns RESULT_CANCELED.
 */
package com.zxing.zxing2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView hint = new TextView(this);
        hint.setText("Type the code printed on the label");
        final EditText etCode = new EditText(this);
        etCode.setSingleLine(true);
        Button btnOk = new Button(this);
        btnOk.setText(android.R.string.ok);
        btnOk.setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                return;
            }
            Intent result = new Intent();
            result.putExtra("result", code);
            setResult(RESULT_OK, result);
            finish();
        });

        layout.addView(hint);
        layout.addView(etCode);
        layout.addView(btnOk);
        setContentView(layout);
    }
}
