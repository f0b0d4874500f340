/*
 * Shows the four app themes with a mark on the one stored in preferences, and stores a new choice
 * when a row is tapped. initView marks the saved theme. A tap goes through onClick to chooseTheme,
 * which writes the preference and the AduroSmart globals only when the choice differs from what is
 * saved, and then always redraws the marks.
 */
package com.calvilia.megaman.setting.management.background;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.constant.Constant;
import com.calvilia.megaman.utils.SharedPreUtils;

/**
 * The background row of the settings: picks one of the Constant.THEME_* themes and keeps it under
 * Constant.BACKGROUND, where BaseActivity (SharedPreUtils.getThemeType) reads it for every screen.
 */
public class ThemeActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_theme_default)
    ImageView imgThemeDefault;
    @BindView(R.id.img_theme_blue)
    ImageView imgThemeBlue;
    @BindView(R.id.img_theme_green)
    ImageView imgThemeGreen;
    @BindView(R.id.img_theme_orange)
    ImageView imgThemeOrange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // Reads the saved theme once on entry so that the mark matches what was stored.
        tvTitle.setText(R.string.v4_setting_background);
        showChecked(SharedPreUtils.getThemeType(this));
    }

    /**
     * Exactly one mark is visible when theme matches one of the four constants, and any other
     * value hides all four; INVISIBLE rather than GONE keeps each mark's space in the layout.
     */
    private void showChecked(int theme) {
        imgThemeDefault.setVisibility(theme == Constant.THEME_DEFAULT ? View.VISIBLE : View.INVISIBLE);
        imgThemeBlue.setVisibility(theme == Constant.THEME_BLUE ? View.VISIBLE : View.INVISIBLE);
        imgThemeGreen.setVisibility(theme == Constant.THEME_GREEN ? View.VISIBLE : View.INVISIBLE);
        imgThemeOrange.setVisibility(theme == Constant.THEME_ORANGE ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Tapping the theme that is already saved writes nothing and leaves isThemeChange untouched;
     * for example, with THEME_BLUE saved, a tap on the blue row only redraws the marks.
     */
    private void chooseTheme(int theme) {
        if (theme != SharedPreUtils.getThemeType(this)) {
            SharedPreUtils.put(this, Constant.BACKGROUND, theme);
            AduroSmart.currentTheme = theme;
            AduroSmart.isThemeChange = true;
        }
        showChecked(theme);
    }

    /**
     * The back button and the four theme rows share this handler, which tells them apart by view
     * id.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_theme_default, R.id.rl_theme_blue, R.id.rl_theme_green, R.id.rl_theme_orange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_theme_default:
                chooseTheme(Constant.THEME_DEFAULT);
                break;
            case R.id.rl_theme_blue:
                chooseTheme(Constant.THEME_BLUE);
                break;
            case R.id.rl_theme_green:
                chooseTheme(Constant.THEME_GREEN);
                break;
            case R.id.rl_theme_orange:
                chooseTheme(Constant.THEME_ORANGE);
                break;
            default:
                break;
        }
    }
}
