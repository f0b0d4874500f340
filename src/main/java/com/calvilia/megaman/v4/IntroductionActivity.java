/*
 * Shows a two-page swipeable introduction with a row of dot indicators, then leaves for the login
 * or main screen. onCreate binds the views, builds the pages and dots, and then attaches listeners
 * that read that state. A page callback keeps the last-page flag, the dragging flag and the
 * highlighted dot current, and a touch listener uses those flags to catch a further left swipe on
 * the last page. That swipe and the close button both call goToMain, which records the version
 * code, shows a loading dialog and picks the next screen from the stored credentials and the last
 * login time.
 */
package com.calvilia.megaman.v4;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.R;
import com.calvilia.megaman.app.user.LoginActivity;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.data.entity.AppUser;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v4.introduction.Introduction1Fragment;
import com.calvilia.megaman.v4.introduction.Introduction2Fragment;
import com.calvilia.sdk30.global.GlobalVar;

import java.util.ArrayList;
import java.util.List;

public class IntroductionActivity extends AppCompatActivity {
    @BindView(R.id.vp)
    ViewPager2 vpIntroduction;
    @BindView(R.id.points)
    LinearLayout group;
    @BindView(R.id.btn_close)
    ImageButton closeBtn;

    private static final String TAG = "IntroductionActivity";


    /**
     * Drawable ids whose count sets the number of dots and decides which page is the last one.
     */
    private List<Integer> mImageList;//这只是张id图片的本地引用

    private boolean isLastPage = false;        //是否是最后一页

    private boolean isDragPage = false;        //是否是滑动切换

    private int currentPage = 0;            //item的position

    private ImageView[] ivPoints;            //小点

    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        // Binding must happen before initData and initListen, which use the bound pager, dot
        // container and close button.
        ButterKnife.bind(this);
        initView();
        initData();
        // Must run after initData, because the page callback reads mImageList and ivPoints, which
        // are built there.
        initListen();
    }


    private void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initData() {



        //添加ViewPage页
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Introduction1Fragment());
        fragmentList.add(new Introduction2Fragment());
        // The adapter hands out these exact fragment instances rather than creating new ones for
        // each position.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(this,fragmentList);
        vpIntroduction.setAdapter(adapter);

        //添加下面的指示点
        mImageList = new ArrayList<>();
        int [] imageResId = new int[]{
                R.drawable.v4_introduce_1,
                R.drawable.v4_introduce_2,
        };

        for (int i = 0; i < imageResId.length; i++) {
            mImageList.add(imageResId[i]);
        }

        //设置小点
        if (imageResId.length > 1) {
            //设置点
            ivPoints = new ImageView[imageResId.length];
            group.setVisibility(View.VISIBLE);
            group.removeAllViews();
            // Creates one dot per image and draws the first as current, because the pager starts
            // on page 0.
            for(int i = 0; i < imageResId.length; i++){
                ivPoints[i] = new ImageView(this);
                if(i == 0){
                    ivPoints[i].setImageResource(R.drawable.ic_yuan_point_current);
                }else{
                    ivPoints[i].setImageResource(R.drawable.ic_yuan_point);
                }
                ivPoints[i].setPadding(10, 10, 10, 10);
                group.addView(ivPoints[i]);
            }
        } else {
            // With one image or none, no dot array is created and the dot row is hidden.
            group.setVisibility(View.GONE);
        }
        vpIntroduction.setOffscreenPageLimit(1);

    }

    private void initListen() {
        //最后一页向左滑动时进入主界面
        vpIntroduction.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            float downX;
            float moveX;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if(isLastPage){
                            downX = event.getX();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        if(isLastPage && isDragPage){   //最后一页并且是拖拽页面
                            // For example, pressing at x 600 and moving to x 420 gives 180, which
                            // is more than 150 pixels to the left, so the introduction is left;
                            // moving right makes the difference negative.
                            if(downX - moveX > 150 && !isFinishing()){   //向左滑动了
                                goToMain();
                            }
                        }
                        break;
                }
                return false;
            }
        });

        //注册事件
        vpIntroduction.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With two images, position 1 is the last page and position 0 is not.
                isLastPage = position == mImageList.size() - 1;
                currentPage = position % mImageList.size();
                //修改指示点图片
                for(int i = 0; i < mImageList.size(); i++){
                    //每个页面都循环设置一次，目的就是，只要页面跳转了，我就把当前的页面设为对应位置的原点。
                    if(i == currentPage){
                        ivPoints[i].setImageResource(R.drawable.ic_yuan_point_current);
                    }else {
                        ivPoints[i].setImageResource(R.drawable.ic_yuan_point);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A value of 1 is ViewPager2's dragging state, so the flag is true only while the
                // user's finger moves the pages, not while they settle or sit idle.
                isDragPage = state == ViewPager2.SCROLL_STATE_DRAGGING;
            }
        });

        closeBtn.setOnClickListener(v -> goToMain());

    }

    public class MyFragmentPagerAdapter extends FragmentStateAdapter {
        private List<Fragment> mFragments;

        public MyFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> pFragments) {
            super(fragmentActivity);
            mFragments = pFragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // A position beyond the list would throw, so getItemCount must stay in step with the
            // list.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    private void goToMain() {
        showDialog();
        // The current version code is stored under "is_first_start" before the next screen is
        // chosen.
        SharedPreUtils.put(this,"is_first_start",AppUtils.getVersionCode(this));

        String account = (String) SharedPreUtils.get(IntroductionActivity.this, "account", "");
        String password = (String) SharedPreUtils.get(IntroductionActivity.this, "password", "");
        // A missing account or password sends the user to login, with the skips extra set to true.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Intent intent = new Intent(IntroductionActivity.this, LoginActivity.class);
            intent.putExtra(getString(R.string.skips), true);
            startActivity(intent);
            finish();
        } else {
            long lst_log_tim = (Long) SharedPreUtils.get(IntroductionActivity.this, "lst_log_tim", (long) 0);
            long millis = System.currentTimeMillis();
            // The limit is seven days in milliseconds: 1000*60*60*24*7 = 604,800,000, which still
            // fits in an int. A missing timestamp defaults to 0, so the gap equals the whole
            // current time and login is chosen.
            if (millis - lst_log_tim > 1000 * 60 * 60 * 24 * 7) {
                Intent intent = new Intent(IntroductionActivity.this, LoginActivity.class);
                intent.putExtra(getString(R.string.skips), true);
                startActivity(intent);
                cFinish();
            } else {
                noLoading();
            }

        }
    }

    private void cFinish() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
    }

    private boolean noLoading() {
        Boolean advance = false;
        long lst_log_tim = (Long) SharedPreUtils.get(IntroductionActivity.this, "lst_log_tim", (long) 0);
        long millis = System.currentTimeMillis();
        if (millis - lst_log_tim < 1000*60*60 * 24*7) {
            // The saved gateway id also serves as the preference key under which its gateway key
            // is stored.
            GlobalVar.CURRENT_GTW_ID = (String) SharedPreUtils.get(IntroductionActivity.this, "current_gateway", "");
            GlobalVar.CURRENT_GTW_KEY = (String) SharedPreUtils.get(IntroductionActivity.this, GlobalVar.CURRENT_GTW_ID, "");
            // Only the first gateway whose number matches receives the key.
            for (AppGateway gateway : Config.AllGatewayList) {
                if (TextUtils.equals(GlobalVar.CURRENT_GTW_ID, gateway.getGatewayNo())) {
                    gateway.setGatewayKey(GlobalVar.CURRENT_GTW_KEY);
                    break;
                }
            }

            if (AduroSmart.isAduroSmart) {
                Config.isBasic = false;
            } else {
                // If no user is stored, Config.isBasic keeps whatever value it already had;
                // permission 1 marks a basic user.
                AppUser appUser = SharedPreUtils.getUser(IntroductionActivity.this);
                if (appUser != null) {
                    if (appUser.getResult().getPermission() == 1)
                        Config.isBasic = true;
                    else Config.isBasic = false;

                }
            }
            Intent intent = new Intent(IntroductionActivity.this, MainNewActivity.class);
            Bundle b = new Bundle();
            // The main screen receives flag 0 in its extras.
            b.putInt("flag", 0);
            intent.putExtras(b);
            startActivity(intent);
            advance = true;
            finish();
        }
        // True only when the main screen was started; goToMain does not use the result.
        return advance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to a window that is being
        // destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showDialog() {
        // The dialog is created once with a counting argument of 35 and is reused on later calls.
        if (loadingDialog == null){
            loadingDialog = DialogUtils.createCountingDialog(this, 35);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }
}
