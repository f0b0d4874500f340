/*
 * Shows either the privacy policy or the terms of use on one screen: initView reads the isPrivacy
 * extra, sets the matching title and puts the matching fragment into fl_privacy, and the back
 * button just finishes.
 */
package com.calvilia.megaman.app.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.app.user.fragment.PrivacyPolicyFragment;
import com.calvilia.megaman.app.user.fragment.TermsOfUserFragment;
import com.calvilia.megaman.base.BaseActivity;

/**
 * 隐私政策 / 使用条款
 * Bundle boolean "isPrivacy"：true 隐私政策，false 使用条款
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_page);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // A missing extra reads as false, so the terms of use are shown.
        boolean isPrivacy = getIntent().getBooleanExtra("isPrivacy", false);
        Fragment fragment;
        if (isPrivacy) {
            tvTitle.setText(R.string.privacy_title);
            fragment = PrivacyPolicyFragment.newInstance(getString(R.string.privacy_title));
        } else {
            tvTitle.setText(R.string.terms_title);
            fragment = TermsOfUserFragment.newInstance(getString(R.string.terms_title));
        }
        // replace swaps out whatever fragment fl_privacy already holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_privacy, fragment).commit();
    }

    @OnClick(R.id.ibtn_left)
    public void onClick(View view) {
        finish();
    }
}
