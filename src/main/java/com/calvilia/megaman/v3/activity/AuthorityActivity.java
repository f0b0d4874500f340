/*
 * Shows the activity_authority screen and hides its right-hand header button; the button field is
 * filled only by the view binding in onCreate, so initView must not run before that bind.
 */
package com.calvilia.megaman.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;

public class AuthorityActivity extends BaseActivity {

    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authority);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ibtnRight.setVisibility(View.GONE);
    }
}
