/*
 * Fills a list with image and video files, each given by its path string. getView reuses a
 * recycled row and its tag-held ViewHolder, or inflates a new one. Glide then loads the file into
 * the row's image view. The play overlay is shown only for paths ending in ".mp4". A separate
 * static helper builds a scaled video thumbnail bitmap.
 */
package com.weldevo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.us.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

public class IpCameraGalleryListAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public IpCameraGalleryListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the root's layout_* attributes in the XML are
            // ignored.
            view = LayoutInflater.from(context).inflate(R.layout.item_ipcamera_image, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String fileName = list.get(position);
        // The suffix check is case-sensitive, so "clip.MP4" takes the image branch and gets no
        // overlay.
        if (fileName.endsWith(".mp4")) {
            Glide.with(context).load(Uri.fromFile(new File(fileName))).into(holder.imgItem);
            holder.imgVideo.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(new File(fileName)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(holder.imgItem);
            // The overlay must be hidden explicitly, because a recycled row may come from a video
            // item.
            holder.imgVideo.setVisibility(View.GONE);
        }

        return view;
    }

    //获取视频文件截图
    public static Bitmap getVideoThumbnail(String path, int width, int height) {
        // The micro-kind frame is cropped to width by height, recycling the first bitmap. Null
        // comes back if no frame could be read.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND);
        if (bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }

        return bitmap;
    }


    /**
     * Stored in the row view's tag so recycled rows skip the view lookups.
     */
    static class ViewHolder {
        @BindView(R.id.img_item)
        ImageView imgItem;
        @BindView(R.id.img_video)
        ImageView imgVideo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
