/*
 * Shows a device-join instruction screen whose title and mode come from the launching intent, then
 * opens network joining through SerialHandler and hands over to SearchResultActivity. A plain
 * search picks the allowDvcInNet arguments from the isAduroSmart flag, the firmware match and
 * type. The install-code path reads a code from a dialog and passes it together with its length.
 * initView must run after ButterKnife.bind because it touches bound views, and the activity
 * registers itself with AduroSmart on create and removes itself on destroy.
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
import android.widget.RelativeLayout;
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

import java.util.Objects;

public class SearchDeviceSmartThingsDescActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    /**
     * Mode read from the "type" extra, defaulting to 0. It is forwarded unchanged to
     * SearchResultActivity, and a value of 1 selects the (3, 1) joining call, but only under the
     * isAduroSmart flag on unmatched firmware.
     */
    private int type;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device_smarttings_desc);
        ButterKnife.bind(this);
        AduroSmart.addActivity(this);
        initView();
    }

    @Override
    public void initView() {
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing "title" string yields null, which setText shows as empty text.
        title = getIntent().getExtras().getString("title");
        type = getIntent().getIntExtra("type",0);
        tvTitle.setText(title);
    }

    @OnClick({R.id.ibtn_left, R.id.btn_search, R.id.tv_install_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_search:
                // Only the isAduroSmart branch with no firmware match and type 1 calls
                // allowDvcInNet(3, 1, 0, ""); every other combination uses (1, 0, 0, ""). Example:
                // isAduroSmart true, firmware not matched and type 1 gives the (3, 1) call, while
                // type 0 gives (1, 0).
                if(AduroSmart.isAduroSmart){
                    if(AppUtils.isAppMatchNewFirmware()){
                        SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                    }else {
                        if(type==1){
                            SerialHandler.getInstance().allowDvcInNet(3,1, 0, "");
                        }else{
                            SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                        }
                    }
                }else {
                    SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                }
                // On this path the instruction screen stays open behind the results screen, unlike
                // the install-code path, which finishes it.
                Intent intent2 = new Intent(this, SearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type",type);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            case R.id.tv_install_code:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_install_code, null);
                EditText et_code = dialogView.findViewById(R.id.et_install_code);
                Button dia_cancel = dialogView.findViewById(R.id.btn_install_cancel);
                Button dia_done = dialogView.findViewById(R.id.btn_install_search);

                // The dialog is shown before its window gets the custom content view, so the
                // inflated layout replaces the builder's default content once the window exists.
                final Dialog dialog = builder.create();
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                dialog.getWindow().setContentView(dialogView);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//否则输入法无法弹出
                //设置居中
                dialog.getWindow().setGravity(Gravity.CENTER);
                // The dialog closes before validation, so an empty code only shows a toast and the
                // user must reopen the dialog. A non-empty code is trimmed and sent with its
                // trimmed length; for example, "ABCD " becomes "ABCD" with length 4.
                dia_done.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                        ToastUtils.show(SearchDeviceSmartThingsDescActivity.this, getString(R.string.empty));
                    } else {
                        SerialHandler.getInstance().allowDvcInNet(2, 0, et_code.getText().toString().trim().length(), et_code.getText().toString().trim());
                        Intent intent = new Intent(SearchDeviceSmartThingsDescActivity.this, SearchResultActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("type",type);
                        intent.putExtras(bundle2);
                        startActivity(intent);
                        // Finishing here removes the instruction screen from the back stack, so
                        // leaving the results screen does not return to it.
                        finish();
                    }
                });
                dia_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the shared activity registry drops this instance
        // when it is destroyed.
        AduroSmart.removeActivity(this);
    }
}
