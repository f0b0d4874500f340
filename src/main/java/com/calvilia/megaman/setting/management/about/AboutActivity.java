/*
 * Shows the about screen: the app version, details of the gateway whose number matches
 * GlobalVar.CURRENT_GTW_ID (formatted software and coordinator versions plus its number), and a
 * two-row list that opens a web page or the feedback form. onCreate sets the layout, binds the
 * views, clears SdkCallbackImpl.VersionFlag and then runs initView, which builds the list,
 * attaches the row listener through initEvent and fills the version texts. The bound views must
 * exist before initView runs. Button taps reach onClick through the generated binding: back
 * finishes the screen, the privacy and terms rows both open PrivacyActivity with a flag that tells
 * them apart, and the log row shows a guide overlay whose tap opens RoomDetailV4Activity.
 */
package com.calvilia.megaman.setting.management.about;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.app.user.PrivacyActivity;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.setting.management.helpcenter.HelpCenterAdapter;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.v3.SdkCallbackImpl;
import com.calvilia.megaman.v3.utils.CheckGatewayVersion;
import com.calvilia.megaman.v4.room.RoomDetailV4Activity;
import com.calvilia.sdk30.global.GlobalVar;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    /**
     * Set at the end of initView in both modes, as the version label, one space, then the app's
     * version name.
     */
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * tvId, tvSoftversion and tvCoorVersion keep their layout text unless a matching gateway
     * supplies a non-empty value.
     */
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_softversion)
    TextView tvSoftversion;
    @BindView(R.id.tv_coor_version)
    TextView tvCoorVersion;
    @BindView(R.id.list_about)
    ListView listAbout;
    /**
     * Bound so that taps reach the guide-highlight case in onClick.
     */
    @BindView(R.id.rl_log)
    RelativeLayout rlLog;

    /**
     * Highlight
     */
    HighLight highLight;

    /**
     * Backed by titleList; its row order must match the position switch in initEvent.
     */
    private HelpCenterAdapter adapter;

    /**
     * Entries are appended, not replaced, so any extra initView call would add a second copy of
     * each row.
     */
    private List<String> titleList = new ArrayList<String>();
    private String[] titleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come before initView, or the annotated fields are still null and the first
        // setText throws.
        ButterKnife.bind(this);
        // Resets this shared static flag to false each time the screen is created, before any view
        // work.
        SdkCallbackImpl.VersionFlag = false;
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.about_manage);
        ibtnRight.setVisibility(View.GONE);

        // Index 0 opens the web page and index 1 opens feedback; reordering these titles means
        // reordering the switch in initEvent too.
        titleStr = new String[]{
                getString(R.string.about_me),
                getString(R.string.feed_back)
        };
        for (int i = 0; i < titleStr.length; i++) {
            titleList.add(titleStr[i]);
        }
        adapter = new HelpCenterAdapter(this, titleList, 1);
        listAbout.setAdapter(adapter);
        initEvent();
        // When isAduroSmart is false, the progress overlay is hidden and the gateway details are
        // filled. When it is true, both steps are skipped, so the overlay and the three gateway
        // texts stay as the layout defines them.
        if (!AduroSmart.isAduroSmart){
            findViewById(R.id.rl_main_progress).setVisibility(View.GONE);
            // Linear scan where the first gateway whose number equals CURRENT_GTW_ID wins and
            // break stops the loop. If none match, nothing is written. Each text is set only when
            // its source is non-empty, so a missing version never blanks a label.
            for (AppGateway appGateway : Config.AllGatewayList) {
                if (GlobalVar.CURRENT_GTW_ID.equals(appGateway.getGatewayNo())){
                    if (!TextUtils.isEmpty(appGateway.getGatewaySoftwareVersion())) {
                        // The software version is formatted with mode 0 and the coordinator
                        // version below with mode 1; the feedback form uses the same pairing, so
                        // keep them in step.
                        tvSoftversion.setText(CheckGatewayVersion.getFormattedVersion(appGateway.getGatewaySoftwareVersion(), 0));
                    }
                    if (!TextUtils.isEmpty(appGateway.getGatewayCoorVersion())) {
                        tvCoorVersion.setText(CheckGatewayVersion.getFormattedVersion(appGateway.getGatewayCoorVersion(), 1));
                    }
                    if (!TextUtils.isEmpty(appGateway.getGatewayNo())) {
                        tvId.setText(appGateway.getGatewayNo());
                    }
                    break;
                }
            }
        }
        // For example, a label of "Version" and a version name of "2.3.1" give "Version 2.3.1".
        tvVersion.setText(getString(R.string.version) + " " + AppUtils.getVersionName(this));
    }

    private void initEvent() {
        // Dispatch goes by row position, not by title text. A position outside 0–1 matches no case
        // and does nothing.
        listAbout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 关于我们
                        // An ACTION_VIEW intent with an https Uri hands the page to whatever app
                        // handles web links. If no such app exists, startActivity throws
                        // ActivityNotFoundException.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri url = Uri.parse("https://www.vendor.example/product-category/lighting-products/");
                        intent.setData(url);
                        AboutActivity.this.startActivity(intent);

                        break;
                    case 1: // Feedback
                        // An explicit intent to the feedback form in this package, with no extras.
                        Intent feedbackIntent = new Intent(AboutActivity.this, FeedBackActivity.class);
                        AboutActivity.this.startActivity(feedbackIntent);

                        break;
                }
            }
        });
    }

    /**
     * The ids listed here must match those wired in AboutActivity_ViewBinding, which attaches
     * debounced listeners that call this method.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_log, R.id.tv_privacy, R.id.tv_terms})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.ibtn_left:
                finish();
                break;
            //引导高亮
            case R.id.rl_log:
                //默认高亮在上方，指定高亮图形,添加到页面,绑定布局
                View view_down = View.inflate(this, R.layout.guide_simple_left, null);
                TextView tvGlide = view_down.findViewById(R.id.tv_guide);
                tvGlide.setText(getString(R.string.guide_auto_at_1));
                tvGlide.setBackgroundResource(R.drawable.guide_show_down);
                // Because of autoRemove(false), background taps leave the overlay in place, so the
                // click callback is the exit: it removes the overlay first, then opens
                // RoomDetailV4Activity. The HighLight is kept in a field because the callback
                // refers to it.
                highLight = new HighLight(this)
                        .autoRemove(false)//点击背景不自动移除高亮
                        .enableNext()//设置打开此次引导
                        .addHighLight(view, view_down, R.layout.guide_simple_left,
                                new OnTopPosCallback(0),
                                new RectLightShape())
                        .setClickCallback(new HighLightInterface.OnClickCallback() {
                            @Override
                            public void onClick() {
                                highLight.remove();
                                Intent roomDetailIntent = new Intent(AboutActivity.this, RoomDetailV4Activity.class);
                                AboutActivity.this.startActivity(roomDetailIntent);
                            }
                        })
                ;
                highLight.show();
                break;

            case R.id.tv_privacy:
                // The privacy and terms cases both open PrivacyActivity and differ only in the
                // boolean extra isPrivacy: true here, false for the terms row.
                Intent intent = new Intent(this, PrivacyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPrivacy", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_terms:
                Intent intent2 = new Intent(this, PrivacyActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isPrivacy", false);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
        }
    }

    // 8.0以上通知渠道配置
    private void testNotification() {
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //唯一的通知通道的id.
            String notificationChannelId = "ID";
            //通知通道的名称.
            CharSequence notificationChannelName = "NAME";
            //通知通道的重要等级.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            //设置通知通道
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, notificationChannelName, importance);
            //开启震动
            notificationChannel.enableVibration(true);
            //设置应用角标
            notificationChannel.setShowBadge(true);
            long vibrationPattern[] = {100, 200, 300, 400, 500, 400, 300, 200, 400};  //震动规律
            notificationChannel.setVibrationPattern(vibrationPattern);  //设置通道震动规律
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        //实例化通知对象
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ID");
        builder.setSmallIcon(R.drawable.ic_notification);  //icon
        builder.setDefaults(Notification.DEFAULT_ALL);//通知的默认效果
        builder.setAutoCancel(true);//自动删除
        builder.setContentTitle("title");  //标题
        builder.setContentText("content");  //内容
        builder.setContentIntent(null);
        builder.setNumber(1);//任务栏右上角的数字
        Notification notification = builder.build();
        int id = (int) (Math.random()*1000+1000);
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
