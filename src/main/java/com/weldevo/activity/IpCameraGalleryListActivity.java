/*
 * Shows non-empty .jpg and .mp4 files from Config.IPCAMERA_FILE_DIR in a grid, in descending path
 * order. The list object is created once and shared with the adapter; onResume refills it in place
 * and notifies the adapter, so files saved while the screen was away appear on return. An
 * empty-state text shows when nothing matches, and the left title button closes the screen.
 */
package com.weldevo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.us.R;
import com.weldevo.adapter.IpCameraGalleryListAdapter;
import com.weldevo.utils.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 本地相册: 显示拍照和录像保存在Config.IPCAMERA_FILE_DIR中的图片和视频, 最新的在前
 */
public class IpCameraGalleryListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.gv_gallery)
    GridView gvGallery;
    @BindView(R.id.tv_gallery_empty)
    TextView tvGalleryEmpty;

    /**
     * Shared by reference with the adapter, so it is changed in place rather than reassigned.
     */
    private List<String> files = new ArrayList<>();
    private IpCameraGalleryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipcamera_gallery);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.ipcamera_gallery_title));
        // The right button and the progress overlay are not used on this screen.
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        adapter = new IpCameraGalleryListAdapter(this, files);
        gvGallery.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        files.clear();
        // listFiles returns null when the directory is missing or unreadable; the list then stays
        // empty and the empty text shows.
        File[] list = new File(Config.IPCAMERA_FILE_DIR).listFiles();
        if (list != null) {
            // Files sort by path, ascending; reversing the filtered list afterwards gives
            // descending order, e.g. b.jpg before a.jpg.
            Arrays.sort(list);
            for (File file : list) {
                String name = file.getName();
                // Zero-length files are skipped, as are names not ending in .jpg or .mp4; the
                // match is case-sensitive, so .JPG is left out.
                if (file.length() > 0 && (name.endsWith(".jpg") || name.endsWith(".mp4"))) {
                    files.add(file.getAbsolutePath());
                }
            }
            Collections.reverse(files);
        }
        adapter.notifyDataSetChanged();
        tvGalleryEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ibtn_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
        }
    }
}
