/*
 * Starts a device search through SerialHandler.allowDvcInNet and lists the devices that broadcasts
 * report back while the search runs. initView picks the instruction text and visible hints from
 * the hueType extra, builds a tappable timeout notice, then registers the receiver and the list
 * click handler. A search starts from the search buttons, the install-code dialog, or result code
 * 3 from SearchDeviceInstructionsActivity. Each path sets isSearch, shows the searching animation
 * and restarts a 200-second timer that swaps in the retry layout. AddDeviceReceiver fills the list
 * shared with the adapter and may assign those devices to a group, and onDestroy undoes the
 * registration and calls forbidDeviceInNet.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself with AduroSmart in onCreate and removes itself in onDestroy, so the tv_right
 * handler's AduroSmart.removeALLActivity call can close it along with the other registered
 * activities.
 */
public class SearchDeviceDescActivity extends BaseActivity {
    private static final String TAG = SearchDeviceDescActivity.class.getSimpleName();
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.lv_device)
    RecyclerView rvDevice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_timeout)
    TextView tvTimeout;
    @BindView(R.id.btn_research)
    Button btnResearch;
    @BindView(R.id.rl_research)
    RelativeLayout rlResearch;
    @BindView(R.id.rl_searching)
    RelativeLayout rlSearching;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_desc_top)
    TextView tvDescTop;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.sc_desc)
    ScrollView scDesc;

    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_desc_2)
    TextView tvDesc2;
    /**
     * Read from the launching intent's extras and shown as the screen title; the extras bundle
     * must be present or initView cannot read it.
     */
    private String title = "";
    /**
     * Chooses which instruction strings and hint views initView shows, and is forwarded to
     * SearchDeviceInstructionsActivity by both the reset text and the timeout link.
     */
    private int hueType;
    private AddDeviceReceiver receiver;
    private DeviceManageV4Adapter adapter;
    /**
     * Index of the list row being renamed; -1 means no row has been tapped yet, and the rename OK
     * handler skips the SerialHandler call in that case.
     */
    int selectedPosition = -1;
    private int type;
    Animation searchAnimation = null;
    /**
     * Backing data for the adapter, handed over by adapter.setList; the receiver appends to it and
     * prunes it, and onDestroy empties it.
     */
    private ArrayList<AppDevices> list = new ArrayList<>();
    /**
     * Row last opened for renaming; the act_dvc_alt broadcast copies the refreshed name from
     * Config.AllDeviceList into this object.
     */
    private AppDevices editDevice;
    /**
     * Set true by every search start and false by the timeout task; while false, AddDeviceCallback
     * broadcasts are ignored, so late reports do not refill the list.
     */
    private boolean isSearch = false;//是否可以搜索添加设备
    /**
     * Holds the single pending timeout; startTimer cancels the old one before scheduling a new
     * one, and onDestroy cancels it.
     */
    private Timer timer;
    /**
     * Group id taken once from the isSearchDeviceAddRoom preference and kept for the rest of this
     * screen's life, so later callbacks still add devices to that group after the preference is
     * reset to 0.
     */
    private int searchGroupId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device_desc);
        ButterKnife.bind(this);
        // Must run before any close-all request so that AduroSmart.removeALLActivity, called from
        // tv_right, also finishes this activity.
        AduroSmart.addActivity(this);
        initView();
    }

    @Override
    public void initView() {
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        // getExtras() is dereferenced directly, so the starting intent must carry a bundle; the
        // other two extras fall back to defaults.
        title = getIntent().getExtras().getString("title");
        type = getIntent().getIntExtra("type",0);
        // With the default of 1, none of the branches below match, and the layout keeps the texts
        // and visibilities it was inflated with.
        hueType = getIntent().getIntExtra("hueType", 1);
        tvTitle.setText(title);
        // Each branch only overrides what differs for that hueType: the top description, whether
        // the reset and search hints show, and whether a numbered instruction block appears in
        // tvContent. Values not listed fall through unchanged.
        if(hueType==2){
            tvDescTop.setText(getString(R.string.search_device_desc_strip));
        }else if(hueType==11){
            tvDescTop.setText(getString(R.string.search_device_desc_celight));
            tvSearch.setText(getString(R.string.search_device_ikea_search));
        }else if(hueType==21){
            tvDescTop.setText(getString(R.string.search_device_desc_cree));
            tvSearch.setText(getString(R.string.search_device_ikea_search));
        }else if(hueType==31){
            tvDescTop.setText(getString(R.string.search_device_desc_ge));
            tvSearch.setVisibility(View.GONE);
        }else if(hueType==41){
            tvDescTop.setText(getString(R.string.search_device_desc_ikea));
            tvSearch.setText(getString(R.string.search_device_ikea_search));
        }else if(hueType==51){
            tvDescTop.setText(getString(R.string.search_device_desc_osram));
        }else if(hueType==61){
            tvDescTop.setText(getString(R.string.search_device_desc_hue));
        }else if(hueType==62){
            tvDescTop.setText(getString(R.string.search_device_desc_strip));
        }else if(hueType==71){
            tvDescTop.setText(getString(R.string.search_device_desc_sengledbulb));
            tvSearch.setVisibility(View.GONE);
        }else if(hueType==72){
            tvDescTop.setText(getString(R.string.search_device_desc_sengled));
        }else if(hueType==81 || hueType==82){
            tvDescTop.setText(getString(R.string.search_device_desc_sylvania));
        }else if(hueType == 91){
            tvDescTop.setText(getString(R.string.search_device_desc_smartthings));
            // Left gravity suits the multi-line description that sits above the numbered steps
            // shown next.
            tvDescTop.setGravity(Gravity.LEFT);
            tvReset.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            // The width of the prefix "1. " becomes the indent for wrapped lines. For example, if
            // it measures 24.6 px, the cast gives 24, so the second and later lines of each step
            // start 24 px in while first lines stay at 0. Wrapped text then lines up under the
            // text after the step number.
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_contentsmartthings);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            // The span covers the whole string, so the hanging indent applies to every paragraph
            // (step) in it, not only the first.
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType == 200){
            tvDescTop.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_centralite_door);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType == 201){
            tvDescTop.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_centralite_motion);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType == 202){
            tvDescTop.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_centralite_water);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType == 210){
            // Same layout as the 91 branch: left-aligned top description, no reset or search hint,
            // and numbered steps below.
            tvDescTop.setText(getString(R.string.search_device_desc_lris_motion));
            tvDescTop.setGravity(Gravity.LEFT);
            tvReset.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_lris_motion);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType == 220){
            // Unlike most numbered-step branches, this one keeps tvSearch visible and sets it to
            // the shared bottom instruction string.
            tvDescTop.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_osram_motion);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
            tvSearch.setText(getString(R.string.search_device_instr_bottom));
        }else if(hueType == 230){
            tvDescTop.setText(getString(R.string.search_device_desc_sylvania_motion));
        }else if(hueType == 240){
            tvDescTop.setText(getString(R.string.search_device_desc_smartthings_plug));
            tvDescTop.setGravity(Gravity.LEFT);
            tvReset.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_smartthings_motionmn);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType == 250){
            tvDescTop.setText(getString(R.string.search_device_desc_sengledsensor));
            tvReset.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
        }else if(hueType == 412 || hueType == 413){
            tvDescTop.setText(getString(R.string.search_device_desc_ge_switch));
            tvSearch.setVisibility(View.GONE);
        }else if(hueType == 410 || hueType == 411){
            tvDescTop.setText(getString(R.string.search_device_desc_ge_plug));
            tvSearch.setVisibility(View.GONE);
        }else if(hueType == 400){
            tvDescTop.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_centralite_plug);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
            tvSearch.setText(getString(R.string.search_device_instr_bottom));
        }else if(hueType == 420){
            tvDescTop.setText(getString(R.string.search_device_desc_leviton_plug));
            tvReset.setVisibility(View.GONE);
            tvSearch.setText(getString(R.string.search_device_ikea_search));
        }else if(hueType == 430){
            tvDescTop.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_lris_plug);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType == 440){
            tvDescTop.setText(getString(R.string.search_device_desc_leviton_plug));
            tvSearch.setVisibility(View.GONE);
        }else if(hueType == 441 || hueType == 442){
            tvDescTop.setText(getString(R.string.search_device_desc_leviton_switch));
            tvSearch.setText(getString(R.string.search_device_leviton_switch_search));
        }else if(hueType==450){
            tvDescTop.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvSearch.setText(getString(R.string.search_device_instr_bottom));
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_osram_plug);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType==460){
            tvDescTop.setText(getString(R.string.search_device_desc_sendled_plug));
            tvSearch.setVisibility(View.GONE);
        }else if(hueType==470){
            tvDescTop.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvSearch.setText(getString(R.string.search_device_instr_bottom));
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_sylvania_plug);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType==480){
            tvReset.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvDescTop.setText(getString(R.string.search_device_desc_smartthings_plug));
            tvDescTop.setGravity(Gravity.LEFT);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_smartthings_plug);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType==600){
            tvDescTop.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_centralite_thermostats);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);

        }else if(hueType==610){
            tvDescTop.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_leviton_thermostats);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType==620){
            tvDescTop.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_lux_thermostats);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType==630){
            tvDescTop.setText(getString(R.string.search_device_desc_zen_thermostats));
            tvSearch.setVisibility(View.GONE);
        }else if(hueType==800){
            tvSearch.setVisibility(View.GONE);
            tvDescTop.setText(getString(R.string.search_device_desc_kwikset_lock));
            tvDescTop.setGravity(Gravity.LEFT);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_kwikset_lock);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType==810){
            tvDescTop.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_schlage_lock);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType==820){
            tvDescTop.setText(getString(R.string.search_device_desc_yale_lock));
            tvDescTop.setGravity(Gravity.LEFT);
            tvSearch.setVisibility(View.GONE);
            // tvDesc2 only becomes visible in this branch and the 1001 branch; otherwise it stays
            // as inflated.
            tvDesc2.setVisibility(View.VISIBLE);
            tvDesc2.setText(getString(R.string.search_device_desc_yale));
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_yale);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }else if(hueType==1000){
            tvDescTop.setText(getString(R.string.search_device_desc_ikea_blinds));
            tvReset.setVisibility(View.GONE);
            tvSearch.setText(getString(R.string.search_device_ikea_search));
        }else if(hueType==1020 || hueType==1210){
            tvDescTop.setText(getString(R.string.search_device_desc_ikea_others));
            tvReset.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
        }else if(hueType==1001){
            tvDescTop.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            float titleWidth = tvContent.getPaint().measureText("1. ");
            String content = getString(R.string.search_device_instr_axis_blinds);
            SpannableString spannableString = new SpannableString(content);
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, (int) titleWidth);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
            tvDesc2.setVisibility(View.VISIBLE);
            tvDesc2.setText(getString(R.string.search_device_instr_axis));
            tvSearch.setVisibility(View.GONE);
        }else if(hueType==1211){
            tvDescTop.setText(getString(R.string.search_device_desc_eria_other));
            tvReset.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
        }
        Locale.getDefault().getLanguage();
        // Used only to locate the two link phrases; the spannable below is built from a fresh
        // lookup of the same resource, so the offsets apply to it.
        final String content = getString(R.string.search_device_timeout);
        String linkOne = getString(R.string.search_device_timeout_link1);
        String linkTwo = getString(R.string.search_device_timeout_link2);

        // 获取要添加超链接的文本在TextView中的位置坐标
        int startOne = content.indexOf(linkOne);
        // When a link phrase is not found, its end becomes the full text length. Together with the
        // start reset below, the span then covers the whole notice, so the tap target still
        // exists.
        int endOne = startOne == -1 ? content.length() : startOne + linkOne.length();
        int startTwo = content.indexOf(linkTwo);
        int endTwo = startTwo == -1 ? content.length() : startTwo + linkTwo.length();

        // Example: with a 60-character notice whose first link phrase is 8 characters at index 40,
        // the span runs 40 to 48. If the phrase is missing, startOne is -1 and becomes 0, and
        // endOne is 60, so the whole notice becomes that link.
        if(startOne == -1){
            startOne = 0;
        }
        if(endOne == -1){
            endOne = content.length();
        }
        if(startTwo == -1){
            startTwo = 0;
        }
        if(endTwo == -1){
            endTwo = content.length();
        }

        SpannableString ss = new SpannableString(getString(R.string.search_device_timeout));

        // The first link opens SearchDeviceInstructionsActivity with requestCode 1; a result of 3
        // from there restarts the search in onActivityResult.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SearchDeviceDescActivity.this, SearchDeviceInstructionsActivity.class);
                intent.putExtra("hueType", hueType);
                intent.putExtra("type",type);
                startActivityForResult(intent,1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#FFA536"));
                ds.setFakeBoldText(true);
            }
        }, startOne, endOne, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The second link fires a plain ACTION_VIEW intent with a fixed web address, leaving it to
        // whatever app handles that address on the device.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://vendor.example/"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#FFA536"));
                ds.setFakeBoldText(true);
            }
        }, startTwo, endTwo, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // stops a colored box from flashing over the tapped link.
        tvTimeout.setHighlightColor(Color.TRANSPARENT);
        tvTimeout.setMovementMethod(LinkMovementMethod.getInstance());
        tvTimeout.setText(ss);

        // The adapter and this activity share the same list object, so later changes made by the
        // receiver appear after setList or notifyDataSetChanged.
        adapter = new DeviceManageV4Adapter(this);
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(adapter);
        adapter.setList(list);


        // The receiver is registered here, before any search can start, so no AddDeviceCallback
        // sent after the first search is missed.
        initReceiver();
        initEvent();
    }

    /**
     * 注册广播
     */
    private void initReceiver() {
        receiver = new AddDeviceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("AddDeviceCallback");//新增设备回调
        filter.addAction("act_dvc_alt");//编辑设备回调
        filter.addAction("ac_dvc_sta_chg");
        filter.addAction("act_in_net_time_out");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app; onDestroy
        // must unregister the same receiver instance.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 重命名
     */
    private void initEvent() {
        /**
         * 列表 item 点击事件
         */
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Records the tapped row so the OK handler and the later act_dvc_alt broadcast
                // know which device is being renamed.
                selectedPosition = position;
                editDevice = list.get(position);

                AlertDialog.Builder builder = new AlertDialog.Builder(SearchDeviceDescActivity.this);
                // Reuses the install-code dialog layout; the label and button texts are
                // overwritten below to turn it into a rename prompt.
                View viewDialog = LayoutInflater.from(SearchDeviceDescActivity.this).inflate(R.layout.dialog_install_code, null);
                EditText et = (EditText) viewDialog.findViewById(R.id.et_install_code);
                Button btnCancel = (Button) viewDialog.findViewById(R.id.btn_install_cancel);
                Button btnSearch = (Button) viewDialog.findViewById(R.id.btn_install_search);
                TextView tvName = (TextView) viewDialog.findViewById(R.id.tv_name);
                tvName.setText(R.string.name);
                btnSearch.setText(R.string.ok);
                et.setText(list.get(selectedPosition).getName());
                // Places the cursor after the prefilled current name so the user can append to or
                // delete from it directly.
                et.setSelection(et.getText().toString().length());
                Dialog dialog = builder.create();
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // The view is set after show() because AlertDialog installs its default content
                // when it is first shown; setting it afterwards replaces that content.
                dialog.getWindow().setContentView(viewDialog);
                // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no input field of its own;
                // clearing it allows the soft keyboard to open for the EditText.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setGravity(Gravity.CENTER);

                btnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rejects names that are empty after trimming; spaces-only input counts as
                        // empty and the dialog stays open.
                        if (TextUtils.isEmpty(et.getText().toString().trim())) {
                            ToastUtils.show(SearchDeviceDescActivity.this, getString(R.string.tip_cannot_empty));
                        } else if(et.getText().toString().length()>32) {
                            Toast.makeText(SearchDeviceDescActivity.this, R.string.name_too_long, Toast.LENGTH_SHORT).show();
                        } else {
                            if (selectedPosition != -1) {
                                // Sends the untrimmed name for the selected device's dvcNum. The
                                // list row only shows the new name once act_dvc_alt arrives and
                                // the receiver copies it from Config.AllDeviceList.
                                SerialHandler.getInstance().alertDvc(list.get(selectedPosition).getDvcNum(), 0, et.getText().toString(), 0);
                                baseQuickAdapter.notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 超时长
     */
    public void startTimer() {
        // Cancelling first keeps only one timeout pending, so a new search gets a full 200 seconds
        // instead of ending at the old deadline.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // java.util.Timer runs this on its own background thread, so the view changes must be
        // posted to the UI thread.
        timer.schedule(new TimerTask() {
            public void run() {
                SearchDeviceDescActivity.this.runOnUiThread(new Runnable() {
                    // UI thread
                    @Override
                    public void run() {
                        scDesc.setVisibility(View.GONE);
                        llSearch.setVisibility(View.GONE);
                        rlSearching.setVisibility(View.GONE);
                        // The timeout swaps the searching layout for the retry layout. It also
                        // clears isSearch, so devices reported after this point are ignored until
                        // a new search starts.
                        rlResearch.setVisibility(View.VISIBLE);
                        tvTimeout.setVisibility(View.VISIBLE);
                        btnResearch.setVisibility(View.VISIBLE);
                        rvDevice.setVisibility(View.GONE);
                        isSearch = false;
                    }
                });
            }
        }, 200000);
    }

    @OnClick({R.id.ibtn_left, R.id.btn_research, R.id.btn_search, R.id.tv_reset, R.id.tv_install_code, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_research:
            case R.id.btn_search:                    
                isSearch = true;
                // Picks the allowDvcInNet arguments. The only path that sends (3, 1, 0, "") is
                // isAduroSmart true, isAppMatchNewFirmware false and type 1. Every other
                // combination sends (1, 0, 0, ""), for example a non-AduroSmart build with type 1.
                if (AduroSmart.isAduroSmart) {
                    if (AppUtils.isAppMatchNewFirmware()) {
                        SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                    } else {
                        if(type==1){
                            SerialHandler.getInstance().allowDvcInNet(3, 1, 0, "");
                        }else {
                            SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                        }
                    }
                } else {
                    SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                }
                // Shows the list and description, hides the search prompt, and swaps the retry
                // layout for the animated searching layout.
                rvDevice.setVisibility(View.VISIBLE);
                scDesc.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                rlSearching.setVisibility(View.VISIBLE);
                rlResearch.setVisibility(View.GONE);
                searchAnimation = AnimationUtils.loadAnimation(SearchDeviceDescActivity.this, R.anim.device_search);
                rlSearching.startAnimation(searchAnimation);
                // Restarting the timer here means repeated taps extend the search window instead
                // of adding several timeouts.
                startTimer();
                break;
            case R.id.tv_reset:
                // Same target and extras as the first timeout link, with requestCode 1, so a
                // result of 3 restarts the search in onActivityResult.
                Intent intent = new Intent(this,SearchDeviceInstructionsActivity.class);
                intent.putExtra("hueType",hueType);
                intent.putExtra("type",type);
                startActivityForResult(intent,1);
                break;
            case R.id.tv_install_code:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_install_code, null);
                EditText et = (EditText) viewDialog.findViewById(R.id.et_install_code);
                Button btnCancel = (Button) viewDialog.findViewById(R.id.btn_install_cancel);
                Button btnSearch = (Button) viewDialog.findViewById(R.id.btn_install_search);
                Dialog dialog = builder.create();
                // requireNonNull throws at once if the dialog has no window, rather than failing
                // later in the calls below.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                dialog.getWindow().setContentView(viewDialog);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setGravity(Gravity.CENTER);

                btnSearch.setOnClickListener(view2 ->
                {
                    // The dialog closes before validation, so empty input closes it and only shows
                    // a toast; the user must reopen it to retry.
                    dialog.dismiss();
                    if (TextUtils.isEmpty(et.getText().toString().trim())) {
                        ToastUtils.show(SearchDeviceDescActivity.this, getString(R.string.empty));
                    }else{
                        isSearch = true;
                        // The trimmed code and its length are passed together; for example, code
                        // "12345678" sends allowDvcInNet(2, 0, 8, "12345678").
                        SerialHandler.getInstance().allowDvcInNet(2, 0, et.getText().toString().trim().length(), et.getText().toString().trim());
                        rvDevice.setVisibility(View.VISIBLE);
                        scDesc.setVisibility(View.VISIBLE);
                        llSearch.setVisibility(View.GONE);
                        rlSearching.setVisibility(View.VISIBLE);
                        rlResearch.setVisibility(View.GONE);
                        searchAnimation = AnimationUtils.loadAnimation(SearchDeviceDescActivity.this, R.anim.device_search);
                        rlSearching.startAnimation(searchAnimation);
                        startTimer();
                    }

                });
                btnCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_right:
                // Finishes all activities registered with AduroSmart, including this one, and
                // requests a fresh device list from SerialHandler before leaving.
                AduroSmart.removeALLActivity();
                SerialHandler.getInstance().getDeviceList();
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from both the tv_reset click and the first timeout link, which
        // launch the same instructions activity.
        if(requestCode==1){
            // Result code 3 restarts the search with the same argument choice as the search
            // buttons; other result codes leave the screen as it was.
            if(resultCode==3){

                if (AduroSmart.isAduroSmart) {
                    if (AppUtils.isAppMatchNewFirmware()) {
                        SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                    } else {
                        if(type==1){
                            SerialHandler.getInstance().allowDvcInNet(3, 1, 0, "");
                        }else {
                            SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                        }
                    }
                } else {
                    SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                }
                isSearch = true;
                rvDevice.setVisibility(View.VISIBLE);
                scDesc.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                rlSearching.setVisibility(View.VISIBLE);
                rlResearch.setVisibility(View.GONE);
                searchAnimation = AnimationUtils.loadAnimation(SearchDeviceDescActivity.this, R.anim.device_search);
                rlSearching.startAnimation(searchAnimation);
                // The timeout notice and retry button are hidden explicitly here, so a restart
                // after a timeout does not leave them on screen.
                tvTimeout.setVisibility(View.GONE);
                btnResearch.setVisibility(View.GONE);
                startTimer();
            }
        }
    }

    /**
     * 广播
     */
    public class AddDeviceReceiver extends BroadcastReceiver {
        /**
         * Handles the broadcasts filtered in initReceiver. Each one is logged, and device reports
         * are taken only while isSearch is true.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            LogZS.e("AddDeviceReceiver", "onReceive->" + intent.getAction());
            if ("AddDeviceCallback".equals(intent.getAction())) {
                // Device reports after the timeout, or before the first search start, are dropped
                // without touching the list.
                if(!isSearch){
                    return;
                }

                rlResearch.setVisibility(View.GONE);
                // The device arrives as a Serializable extra; a report without it changes nothing
                // except hiding the retry layout.
                AppDevices device = (AppDevices) intent.getSerializableExtra("device");
                if (device != null) {
                    LogZS.e(TAG, device.toString());
                    list.add(device);

                    // Always true after the add above. Every row whose dvcNum matches the new
                    // device causes the new object to be re-inserted at that row's index, and then
                    // the description and search prompt are hidden in favor of the list.
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (device.getDvcNum() == list.get(i).getDvcNum()) {
                                list.remove(device);
                                list.add(i, device);
                            }
                        }
                        scDesc.setVisibility(View.GONE);
                        llSearch.setVisibility(View.GONE);
                        rlResearch.setVisibility(View.GONE);
                    }

                    //去重
                    for (int i = 0; i < list.size(); i++) {
                        // Keeps the earliest entry for each dvcNum; j walks down from the end so
                        // removals do not shift indexes still to be checked. Example: dvcNums [5,
                        // 7, 5, 7] become [5, 7].
                        for (int j = list.size() - 1; j > i; j--) {
                            if (list.get(i).getDvcNum() == list.get(j).getDvcNum()) {
                                list.remove(j);
                            }
                        }
                    }
                    // Re-binding the same list makes the adapter redraw with the added and pruned
                    // entries.
                    adapter.setList(list);

                    // A nonzero preference value is taken as a group id for this search. It is
                    // reset to 0 right away so only this screen uses it, while searchGroupId keeps
                    // it for the later callbacks.
                    int groupId = (int)SharedPreUtils.get(getApplicationContext(),"isSearchDeviceAddRoom",0);
                    if(groupId!=0){
                        searchGroupId = groupId;
                        SharedPreUtils.put(getApplicationContext(),"isSearchDeviceAddRoom",0);
                    }
                    groupId = searchGroupId;
                    if(groupId!=0){
                        // The whole current list is sent on every report, not just the new device.
                        // For example, group 4 with dvcNums [12, 15] sends addDvcToGroup(4, 2,
                        // [12, 15]).
                        int[] dvcs = new int[list.size()];
                        for(int i=0;i<list.size();i++){
                            dvcs[i] = list.get(i).getDvcNum();
                        }
                        if(dvcs.length > 0){
                            SerialHandler.getInstance().addDvcToGroup(groupId,dvcs.length,dvcs);
                        }
                    }
                }
            } else if ("act_in_net_time_out".equals(intent.getAction())) {
                // Shows the retry layout and a toast. It does not clear isSearch or cancel the
                // timer; the timer does those when it fires.
                rlResearch.setVisibility(View.VISIBLE);
                ToastUtils.show(context, getString(R.string.in_net_time_out));
            } else if ("act_dvc_alt".equals(intent.getAction())) {
                // Only the device opened for renaming is refreshed. If several
                // Config.AllDeviceList entries share its dvcNum, the last one's name wins.
                if (editDevice != null) {
                    for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                        if (editDevice.getDvcNum() == Config.AllDeviceList.get(i).getDvcNum()) {
                            editDevice.setName(Config.AllDeviceList.get(i).getName());
                        }
                    }
                    // A full redraw is needed because only the device object changed and the
                    // adapter is not told which row that is.
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling prevents the timeout from touching views after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Pairs with the registration in initReceiver; onCreate always reaches initView, so the
        // receiver exists here.
        unregisterReceiver(receiver);
        // Closes the search that the screen opened, so joining does not stay allowed after the
        // user leaves.
        SerialHandler.getInstance().forbidDeviceInNet();
        list.clear();
        // Pairs with AduroSmart.addActivity in onCreate, so the activity registry no longer holds
        // this destroyed instance.
        AduroSmart.removeActivity(this);
    }
}
