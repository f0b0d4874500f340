/*
 * Runs a screen where the user picks the distance for a map range condition, either as a preset of
 * 50, 100 or 200 or as a custom number typed into a dialog, and in meters or feet. The caller's
 * values arrive as the intent extras "range", "unitMater" and "select", and initView paints the
 * unit toggle and the radio marks from them. Clicks then change the three fields, and the matching
 * helper repaints the options. Nothing is returned until Save, which sends the three fields back
 * with result code 4; the back button closes the screen without setting a result.
 */
package com.calvilia.megaman.security.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;

public class SecurityConditionMapRangeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.rb_50)
    RadioButton rb50;
    @BindView(R.id.rb_100)
    RadioButton rb100;
    @BindView(R.id.rb_200)
    RadioButton rb200;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    @BindView(R.id.tv_meter)
    TextView tvMeter;
    @BindView(R.id.tv_foot)
    TextView tvFoot;

    /**
     * One checked and one unchecked drawable are shared by all three preset buttons. initView
     * loads them and gives them bounds once, before any selection helper uses them.
     */
    Drawable checkedDrawable;
    Drawable uncheckedDrawable;
    /**
     * The distance number in whatever unit unitMater names. Switching units never converts it, so
     * this number and unitMater are always read together.
     */
    int range = 50;
    private int unitMater = 0;//0为米，1为英尺
    private int select = 50;//50、100、200为预设选项，500为自定义

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_map_range);
        // Binding has to come after setContentView because the binder finds views in the window
        // content, and initView has to come after binding because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.save));
        tvTitle.setText(getString(R.string.security_condition_map_range));

        checkedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check, null);
        // setCompoundDrawables draws a drawable within its own bounds, so without setBounds the
        // radio marks would have no size and would not show.
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        uncheckedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck, null);
        uncheckedDrawable.setBounds(0, 0, uncheckedDrawable.getMinimumWidth(), uncheckedDrawable.getMinimumHeight());
        range = getIntent().getIntExtra("range", 50);
        unitMater = getIntent().getIntExtra("unitMater", 0);
        select = getIntent().getIntExtra("select", 50);

        if (unitMater == 0) {
            tvMeter.setBackgroundResource(R.drawable.shape_security_condition_left_selected);
            tvMeter.setTextColor(CompatUtils.getColor(this, R.color.white));
            tvFoot.setBackgroundResource(R.drawable.shape_security_condition_right_unselected);
            tvFoot.setTextColor(CompatUtils.getColor(this, R.color.color_FFA536));
            rb50.setText(getString(R.string.security_condition_map_range_50m));
            rb100.setText(getString(R.string.security_condition_map_range_100m));
            rb200.setText(getString(R.string.security_condition_map_range_200m));
        } else {
            tvMeter.setBackgroundResource(R.drawable.shape_security_condition_left_unselected);
            tvMeter.setTextColor(CompatUtils.getColor(this, R.color.color_FFA536));
            tvFoot.setBackgroundResource(R.drawable.shape_security_condition_right_selected);
            tvFoot.setTextColor(CompatUtils.getColor(this, R.color.white));
            rb50.setText(getString(R.string.security_condition_map_range_50ft));
            rb100.setText(getString(R.string.security_condition_map_range_100ft));
            rb200.setText(getString(R.string.security_condition_map_range_200ft));
        }

        // Any select value other than 50, 100 or 200 counts as custom. For example, select 500
        // with range 75 and unitMater 1 shows "75ft" in the visible custom row.
        if (select == 50) {
            radioButton50Select();
        } else if (select == 100) {
            radioButton100Select();
        } else if (select == 200) {
            radioButton200Select();
        } else {
            radioButtonCustomerSelect();
            if (unitMater == 0) {
                tvCustom.setText(range + "m");
            } else {
                tvCustom.setText(range + "ft");
            }
        }
    }


    /**
     * Every click routes through here by view id. State changes stay in the fields and only leave
     * the screen through the tv_right branch.
     */
    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.rb_50, R.id.rb_100, R.id.rb_200, R.id.rl_custom, R.id.tv_meter, R.id.tv_foot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("range", range);
                intent.putExtra("unitMater", unitMater);
                intent.putExtra("select", select);
                // The caller gets range, unitMater and select under the same keys it sent, so the
                // values round-trip unchanged when the user saves without editing.
                setResult(4, intent);
                finish();
                break;
            case R.id.rb_50:
                // A preset sets range and select to the same number. As a result, range differs
                // from select only after a custom entry, where select is 500.
                range = 50;
                select = 50;
                radioButton50Select();
                break;
            case R.id.rb_100:
                range = 100;
                select = 100;
                radioButton100Select();
                break;
            case R.id.rb_200:
                range = 200;
                select = 200;
                radioButton200Select();
                break;
            case R.id.rl_custom:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog reuses a layout with its own ids and retitles its name and confirm
                // button for this purpose.
                View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_install_code, null);
                EditText editText = (EditText) viewDialog.findViewById(R.id.et_install_code);
                Button btn_install_cancel = (Button) viewDialog.findViewById(R.id.btn_install_cancel);
                Button btn_install_search = (Button) viewDialog.findViewById(R.id.btn_install_search);
                TextView tv_name = viewDialog.findViewById(R.id.tv_name);
                tv_name.setText(R.string.security_condition_map_range);
                btn_install_search.setText(R.string.sure);
                editText.setGravity(Gravity.LEFT);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // 只保留数字部分，去掉单位（m、ft）及空格
                String customValue = tvCustom.getText().toString().replaceAll("[^0-9]", "");
                // The field is prefilled with the custom label's digits and the cursor goes to the
                // end. For example, "120 ft" becomes "120" with the cursor at 3.
                editText.setText(customValue);
                editText.setSelection(customValue.length());
                final Dialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // show comes before setContentView because an AlertDialog builds its own content
                // when it is first shown. Setting the view afterwards replaces that content.
                dialog.show();
                dialog.getWindow().setContentView(viewDialog);
                // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no view of its own, which
                // would keep the soft keyboard from opening for the EditText. Clearing the flag
                // lets the keyboard appear.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setGravity(Gravity.CENTER);
                btn_install_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or whitespace-only input shows a toast, leaves the dialog open and
                        // leaves range and select unchanged.
                        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                            ToastUtils.show(SecurityConditionMapRangeDetailActivity.this, getString(R.string.empty));
                        } else {
                            // The number input type limits typing to digits. The trimmed text is
                            // parsed, and select 500 marks the choice as custom.
                            try {
                                range = Integer.parseInt(editText.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            select = 500;
                            radioButtonCustomerSelect();
                            if (unitMater == 0) {
                                tvCustom.setText(range + "m");
                            } else {
                                tvCustom.setText(range + "ft");
                            }
                            dialog.dismiss();
                        }
                    }
                });

                btn_install_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog and discards the typed value, so range and the
                        // custom label stay as they were.
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_meter:
                // Changing the unit only relabels the options, so 100 m becomes 100 ft with the
                // same number. The custom label is rewritten even while it is hidden, and the
                // space it adds does no harm because the dialog keeps only digits.
                unitMater = 0;
                rb50.setText(getString(R.string.security_condition_map_range_50m));
                rb100.setText(getString(R.string.security_condition_map_range_100m));
                rb200.setText(getString(R.string.security_condition_map_range_200m));
                tvCustom.setText(range + " m");
                tvMeter.setBackgroundResource(R.drawable.shape_security_condition_left_selected);
                tvMeter.setTextColor(getResources().getColor(R.color.white));
                tvFoot.setBackgroundResource(R.drawable.shape_security_condition_right_unselected);
                tvFoot.setTextColor(CompatUtils.getColor(this, R.color.color_FFA536));
                break;
            case R.id.tv_foot:
                unitMater = 1;
                rb50.setText(getString(R.string.security_condition_map_range_50ft));
                rb100.setText(getString(R.string.security_condition_map_range_100ft));
                rb200.setText(getString(R.string.security_condition_map_range_200ft));
                tvCustom.setText(range + " ft");
                tvMeter.setBackgroundResource(R.drawable.shape_security_condition_left_unselected);
                tvMeter.setTextColor(CompatUtils.getColor(this, R.color.color_FFA536));
                tvFoot.setBackgroundResource(R.drawable.shape_security_condition_right_selected);
                tvFoot.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * All four selection helpers follow one pattern: mark one option with the checked drawable and
     * accent color, set the others to unchecked with the gateway color, and show the custom row
     * only for custom.
     */
    private void radioButton50Select() {
        rb50.setCompoundDrawables(null, null, checkedDrawable, null);
        rb50.setTextColor(CompatUtils.getColor(this, R.color.color_FFA536));
        rb100.setCompoundDrawables(null, null, uncheckedDrawable, null);
        rb100.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rb200.setCompoundDrawables(null, null, uncheckedDrawable, null);
        rb200.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        tvCustom.setVisibility(View.GONE);
    }

    private void radioButton100Select() {
        rb100.setCompoundDrawables(null, null, checkedDrawable, null);
        rb100.setTextColor(CompatUtils.getColor(this, R.color.color_FFA536));
        rb50.setCompoundDrawables(null, null, uncheckedDrawable, null);
        rb50.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rb200.setCompoundDrawables(null, null, uncheckedDrawable, null);
        rb200.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        tvCustom.setVisibility(View.GONE);
    }


    private void radioButton200Select() {
        rb200.setCompoundDrawables(null, null, checkedDrawable, null);
        rb200.setTextColor(CompatUtils.getColor(this, R.color.color_FFA536));
        rb50.setCompoundDrawables(null, null, uncheckedDrawable, null);
        rb50.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rb100.setCompoundDrawables(null, null, uncheckedDrawable, null);
        rb100.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        tvCustom.setVisibility(View.GONE);
    }

    /**
     * In the custom case none of the three presets is marked, and the custom row becomes visible
     * to show the typed distance.
     */
    private void radioButtonCustomerSelect() {
        rb200.setCompoundDrawables(null, null, uncheckedDrawable, null);
        rb200.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rb50.setCompoundDrawables(null, null, uncheckedDrawable, null);
        rb50.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        rb100.setCompoundDrawables(null, null, uncheckedDrawable, null);
        rb100.setTextColor(CompatUtils.getColor(this, R.color.color_gateway));
        tvCustom.setVisibility(View.VISIBLE);
    }
}
