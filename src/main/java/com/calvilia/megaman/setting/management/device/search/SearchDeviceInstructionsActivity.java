/*
 * Shows pairing instructions for one kind of device, then starts a network-join search through
 * SerialHandler. The launching intent supplies two values. hueType picks the heading, the hint,
 * the numbered step text, and sometimes the reset line and bottom note. type affects the search
 * command and is passed on to the next screen. onCreate binds the views with ButterKnife before
 * initView fills them. A search, either plain or with an install code typed into a dialog, then
 * opens SearchResultActivity for a fixed set of hueType codes, or else returns result code 3 to
 * the caller and finishes.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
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

public class SearchDeviceInstructionsActivity extends BaseActivity {


    /**
     * All bound views are required, so a layout without any of these ids fails when the views are
     * bound, not when a field is first used.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;

    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_desc_bottom)
    TextView tvDescBootom;
    /**
     * Reset line under the steps. Most branches keep the layout's own text, some replace it, and
     * codes 31, 1401 and 1402 hide it.
     */
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    /**
     * Numbered step text chosen in initView and used only there, to build the indented span shown
     * in tvContent.
     */
    private String content;
    /**
     * Device-kind code from the intent, defaulting to 1 when absent. It is read again at click
     * time to decide where a search leads.
     */
    private int hueType;
    /**
     * Intent extra defaulting to 0. On builds where AduroSmart.isAduroSmart is true and the
     * firmware check fails, a value of 1 changes the plain search command. It is also passed on to
     * SearchResultActivity.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device_instruction);
        // Binding must come after setContentView, because it looks up ids in the inflated layout.
        // It must also come before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        // Paired with removeActivity in onDestroy, so this screen stays in that shared list only
        // while it exists.
        AduroSmart.addActivity(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.search_device_instr));
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        tvHead.setText(getString(R.string.search_device_instr_title));
        // A missing extra gives 1, which lands in the generic light branch.
        hueType = getIntent().getIntExtra("hueType", 1);
        type = getIntent().getIntExtra("type", 0);
        Log.e("hueType=======", hueType + "----");
        if (hueType == 5) {
            content = getString(R.string.search_device_instr_eria_ecstripcontent);
            tvHead.setText(getString(R.string.search_device_instr_eria_ecstrip));
            tvHint.setText(getString(R.string.search_device_instr_eria_ecstriphint));

        } else if (hueType == 6) {
            content = getString(R.string.search_device_instr_eria_panelcontent);
            tvHead.setText(getString(R.string.search_device_instr_eria_panel));
            tvHint.setText(getString(R.string.search_device_instr_eria_panelhint));

        } else if ((hueType == 1) || (hueType == 3) || (hueType == 61)) {
            content = getString(R.string.search_device_instr_content);
            tvHead.setText(getString(R.string.search_device_instr_title));
            tvHint.setText(getString(R.string.search_device_instr_hintlight));
        } else if (hueType == 2 || hueType == 62) {
            content = getString(R.string.search_device_instr_contentstrip);
            tvHead.setText(getString(R.string.search_device_instr_strip));
            tvHint.setText(getString(R.string.search_device_instr_hintstrip));
        } else if (hueType == 11) {
            content = getString(R.string.search_device_instr_contentsce);
            tvHead.setText(getString(R.string.search_device_instr_ce));
            tvHint.setText(getString(R.string.search_device_instr_hintce));
        } else if (hueType == 21) {
            content = getString(R.string.search_device_instr_contentscree);
            tvHead.setText(getString(R.string.search_device_instr_cree));
            tvHint.setText(getString(R.string.search_device_instr_hintcree));
        } else if (hueType == 31) {
            content = getString(R.string.search_device_instr_contentsge);
            tvHead.setText(getString(R.string.search_device_instr_ge));
            tvHint.setText(getString(R.string.search_device_instr_hintge));
            tvReset.setVisibility(View.GONE);
        } else if (hueType == 41) {
            content = getString(R.string.search_device_instr_contentsikea);
            tvHead.setText(getString(R.string.search_device_instr_ikea));
            tvHint.setText(getString(R.string.search_device_instr_hintikea));
            // The only branch that shows the bottom note; for every other code its visibility is
            // whatever the layout declares.
            tvDescBootom.setVisibility(View.VISIBLE);
            tvDescBootom.setText(getString(R.string.search_device_instr_descsikea));
        } else if (hueType == 51) {
            content = getString(R.string.search_device_instr_contentsosram);
            tvHead.setText(getString(R.string.search_device_instr_osram));
            tvHint.setText(getString(R.string.search_device_instr_hintosram));
        } else if (hueType == 81) {
            content = getString(R.string.search_device_instr_contentsosram);
            tvHead.setText(getString(R.string.search_device_instr_sylvaniabulb));
            tvHint.setText(getString(R.string.search_device_instr_hintsylvania));
        } else if (hueType == 82) {
            content = getString(R.string.search_device_instr_contentssylvania);
            tvHead.setText(getString(R.string.search_device_instr_sylvaniastrip));
            tvHint.setText(getString(R.string.search_device_instr_hintsylvania));
        } else if (hueType == 71) {
            content = getString(R.string.search_device_instr_contentssengledbuld);
            tvHead.setText(getString(R.string.search_device_instr_sengled));
            tvHint.setText(getString(R.string.search_device_instr_hintsengled));
        } else if (hueType == 72) {
            content = getString(R.string.search_device_instr_contentssengledstrip);
            tvHead.setText(getString(R.string.search_device_instr_sengledstrip));
            tvHint.setText(getString(R.string.search_device_instr_hintsengled));
        } else if (hueType == 230) {
            content = getString(R.string.search_device_instr_contentssylvania_sensor);
            tvHead.setText(getString(R.string.search_device_instr_sylvania));
            tvHint.setText(getString(R.string.search_device_instr_hintsylvania_sensor));
        } else if (hueType == 260) {
            content = getString(R.string.search_device_instr_eria_doorcontent);
            tvHead.setText(getString(R.string.search_device_instr_eria_door));
            tvHint.setText(getString(R.string.search_device_instr_eria_doorhint));
            tvReset.setText(R.string.search_device_instr_eria_doorreset);
        } else if (hueType == 261) {
            content = getString(R.string.search_device_instr_eria_doorcontent);
            tvHead.setText(getString(R.string.search_device_instr_eria_motion));
            tvHint.setText(getString(R.string.search_device_instr_eria_motionhint));
            tvReset.setText(R.string.search_device_instr_eria_doorreset);
        } else if (hueType == 262) {
            content = getString(R.string.search_device_instr_eria_smokecontent);
            tvHead.setText(getString(R.string.search_device_instr_eria_smoke));
            tvHint.setText(getString(R.string.search_device_instr_eria_smokehint));
            tvReset.setText(R.string.search_device_instr_eria_smokereset);
        } else if (hueType == 410) {
            content = getString(R.string.search_device_instr_ge_plug);
            tvHead.setText(getString(R.string.search_device_instr_geplug_swich));
            tvHint.setText(getString(R.string.search_device_instr_hintge_plug));
            tvReset.setText(getString(R.string.search_device_instr_ge_search));
        } else if (hueType == 411) {
            content = getString(R.string.search_device_instr_ge_plug);
            tvHead.setText(getString(R.string.search_device_instr_geplug_dimmer));
            tvHint.setText(getString(R.string.search_device_instr_hintge_plug));
            tvReset.setText(getString(R.string.search_device_instr_ge_search));

        } else if (hueType == 412) {
            content = getString(R.string.search_device_instr_ge_switch);
            tvHead.setText(getString(R.string.search_device_instr_ge_swithc));
            tvHint.setText(getString(R.string.search_device_instr_hintge_switch));
            tvReset.setText(getString(R.string.search_device_instr_ge_search));
        } else if (hueType == 413) {
            content = getString(R.string.search_device_instr_ge_switch);
            tvHead.setText(getString(R.string.search_device_instr_ge_dimmer));
            tvHint.setText(getString(R.string.search_device_instr_hintge_dimmer));
            tvReset.setText(getString(R.string.search_device_instr_ge_search));
        } else if (hueType == 440) {
            content = getString(R.string.search_device_instr_leviton_plug);
            tvHead.setText(getString(R.string.search_device_instr_levitonplug_in));
            tvHint.setText(getString(R.string.search_device_instr_hintleviton_plug));
            tvReset.setText(getString(R.string.search_device_leviton_search));
        } else if (hueType == 441) {
            content = getString(R.string.search_device_instr_leviton_switch);
            tvHead.setText(getString(R.string.search_device_instr_levitonswitch));
            tvHint.setText(getString(R.string.search_device_instr_hintleviton_switch));
        } else if (hueType == 442) {
            content = getString(R.string.search_device_instr_leviton_switch);
            tvHead.setText(getString(R.string.search_device_instr_levitondimmer));
            tvHint.setText(getString(R.string.search_device_instr_hintleviton_dimmer));
        } else if (hueType == 460) {
            content = getString(R.string.search_device_instr_sendled_plug);
            tvHead.setText(getString(R.string.search_device_instr_sengled_plug));
            tvHint.setText(getString(R.string.search_device_instr_hintsendled_plug));
        } else if (hueType == 490) {
            content = getString(R.string.search_device_instr_eria_plugcontent);
            tvHead.setText(getString(R.string.search_device_instr_eria_plug));
            tvHint.setText(getString(R.string.search_device_instr_eria_plughint));
            tvReset.setText(R.string.search_device_instr_bottom);
        } else if (hueType == 600) {
            content = getString(R.string.search_device_instr_centralite_thercontent);
            tvHead.setText(getString(R.string.search_device_instr_reset_thermostats));
            tvHint.setText(getString(R.string.search_device_instr_hintcentralite_thermostats));
        } else if (hueType == 630) {
            content = getString(R.string.search_device_instr_zen_thercontent);
            tvHead.setText(getString(R.string.search_device_instr_zen_thermostats));
            tvHint.setText(getString(R.string.search_device_instr_hintzen_thermostats));
        } else if (hueType == 800) {//kwikset lock内容
            content = getString(R.string.search_device_instr_kwikset_lockcontent);
            tvHead.setText(getString(R.string.search_device_instr_kwikzet));
            tvHint.setText(getString(R.string.search_device_instr_kwikset));
            tvReset.setText(getString(R.string.search_device_instr_kwikset_search));
        } else if (hueType == 810) {//schlage
            content = getString(R.string.search_device_instr_schlage_lockcontent);
            tvHead.setText(getString(R.string.search_device_instr_schlage));
            tvHint.setText(getString(R.string.search_device_instr_hintschlage));
        } else if (hueType == 820) {
            content = getString(R.string.search_device_instr_yale_lockcontent);
            tvHead.setText(getString(R.string.search_device_instr_yaletitle));
            tvHint.setText(getString(R.string.search_device_instr_hintyale));
        } else if (hueType == 1001) {//axis
            content = getString(R.string.search_device_instr_axis_blindcontent);
            tvHead.setText(getString(R.string.search_device_instr_axistitle));
            tvHint.setText(getString(R.string.search_device_instr_hintaxis));
            tvReset.setText(getString(R.string.search_device_instr_bottom));
        } else if (hueType == 1200) {
            content = getString(R.string.search_device_instr_eria_sirencontent);
            tvHead.setText(getString(R.string.search_device_instr_eria_siren));
            tvHint.setText(getString(R.string.search_device_instr_eria_sirenhint));
            tvReset.setText(getString(R.string.search_device_instr_eria_sirenreset));
        } else if (hueType == 1401) {
            content = getString(R.string.search_device_instr_eria_dimcontrollercontent);
            tvHead.setText(getString(R.string.search_device_instr_eria_dimcontroller));
            tvHint.setText(getString(R.string.search_device_instr_eria_dimcontrollerhint));
            tvReset.setVisibility(View.GONE);
        } else if (hueType == 1402) {
            content = getString(R.string.search_device_instr_eria_scenecontrollercontent);
            tvHead.setText(getString(R.string.search_device_instr_eria_dimcontroller));
            tvHint.setText(getString(R.string.search_device_instr_eria_dimcontrollerhint));
            tvReset.setVisibility(View.GONE);
        } else if (hueType == 1410) {
            content = getString(R.string.search_device_instr_eria_dimmodulecontent);
            tvHead.setText(getString(R.string.search_device_instr_eria_dimmodule));
            tvHint.setText(getString(R.string.search_device_instr_eria_dimmodulehint));
            tvReset.setText(R.string.search_device_instr_eria_dimmingreset);
        } else {
            // Catch-all for unlisted codes, repeating the texts used for codes 1, 3 and 61.
            content = getString(R.string.search_device_instr_content);
            tvHead.setText(getString(R.string.search_device_instr_title));
            tvHint.setText(getString(R.string.search_device_instr_hintlight));
        }


        // indent wrapped lines by the width of the "1. " list prefix
        float width = tvContent.getPaint().measureText("1. ");
        // Each numbered step is its own paragraph in content. LeadingMarginSpan gives each
        // paragraph's first line the first margin and its other lines the second. With margins 0
        // and the measured width, a step such as "1. Power on the device and wait" that wraps
        // continues under "P" rather than under "1".
        SpannableString spannableString = new SpannableString(content);
        LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) width);
        // The span covers the whole string, so every step gets the same hanging indent. The string
        // is set once, so the inclusive flags have no further effect.
        spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvContent.setText(spannableString);
    }

    /**
     * Reached through the binding's debouncing listeners for the back arrow, the search button and
     * the install-code link.
     */
    @OnClick({R.id.ibtn_left, R.id.btn_search, R.id.tv_install_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_search:
                // The firmware check takes priority over type. New firmware always sends (1, 0, 0,
                // ""). Only older firmware with type 1 sends (3, 1, 0, ""). Every other case,
                // including the else branch, sends (1, 0, 0, "").
                if (AduroSmart.isAduroSmart) { //Aduro
                    if (AppUtils.isAppMatchNewFirmware()) {
                        SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                    } else if (type == 1) {
                        SerialHandler.getInstance().allowDvcInNet(3, 1, 0, "");
                    } else {
                        SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                    }
                } else { //Lakju Smart
                    SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                }
                // These codes go on to SearchResultActivity with type forwarded, and this screen
                // stays on the back stack. All other codes report result code 3 and close, leaving
                // the caller to continue. For example, hueType 5 opens the results screen, while
                // hueType 1 returns 3.
                if (hueType == 5 ||
                        (hueType == 6) ||
                        (hueType == 260) ||
                        (hueType == 261) ||
                        (hueType == 262) ||
                        (hueType == 490) ||
                        (hueType == 1200) ||
                        (hueType == 1402) ||
                        (hueType == 1401) ||
                        (hueType == 1410)) {
                    Intent intent = new Intent(this, SearchResultActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("type", type);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                } else {
                    setResult(3, new Intent());
                    finish();
                }
                break;
            case R.id.tv_install_code:
                // Builds a centred custom dialog for typing an install code. The views found here
                // are captured by the button listeners below.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View mDialogView = inflater.inflate(R.layout.dialog_install_code, null);
                EditText etInstallCode = (EditText) mDialogView.findViewById(R.id.et_install_code);
                Button btnCancel = (Button) mDialogView.findViewById(R.id.btn_install_cancel);
                Button btnSearch = (Button) mDialogView.findViewById(R.id.btn_install_search);
                Dialog dialog = builder.create();
                // A transparent window background means only the inflated layout's own drawing is
                // visible. requireNonNull throws if the dialog has no window.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Set after show(), once the dialog's window has installed its default content, so
                // the inflated view replaces that content.
                dialog.getWindow().setContentView(mDialogView);
                // Clearing this flag lets the soft keyboard appear for the install-code field.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setGravity(Gravity.CENTER);
                btnSearch.setOnClickListener(v -> {
                    // The dialog is dismissed before the input is checked. An empty entry
                    // therefore only shows the toast, and the user must tap the link again to
                    // retry.
                    dialog.dismiss();
                    //开启搜索命令
                    if (TextUtils.isEmpty(etInstallCode.getText().toString().trim())) {
                        ToastUtils.show(SearchDeviceInstructionsActivity.this, getString(R.string.empty));
                    } else {
                        // Sends the trimmed code together with its length. For example, input "
                        // AB12 " is sent as "AB12" with length 4. The field is re-read and trimmed
                        // for each use.
                        SerialHandler.getInstance().allowDvcInNet(2, 0, etInstallCode.getText().toString().trim().length(), etInstallCode.getText().toString().trim());
                        // Same outcome rule as the plain search: listed codes open
                        // SearchResultActivity with type, and all others return result code 3 and
                        // finish.
                        if (hueType == 5 ||
                                (hueType == 6) ||
                                (hueType == 260) ||
                                (hueType == 261) ||
                                (hueType == 262) ||
                                (hueType == 490) ||
                                (hueType == 1200) ||
                                (hueType == 1402) ||
                                (hueType == 1401) ||
                                (hueType == 1410)) {
                            Intent intent = new Intent(SearchDeviceInstructionsActivity.this, SearchResultActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("type", type);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        } else {
                            setResult(3, new Intent());
                            finish();
                        }
                    }

                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog; no search command is sent.
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the list it joined in onCreate.
        AduroSmart.removeActivity(this);
    }
}
