/*
 * Static helpers that turn drawable resources into Bitmaps and resize them. compress decodes once
 * for size only, then decodes again with a power-of-two downsampling so the image fits a requested
 * box; getBitmap decodes at full size; conversionBitmap stretches an existing Bitmap to an exact
 * size.
 */
package com.calvilia.megaman.v3.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.DrawableRes;

public class BitmapUtils {

    /**
     * 通过Resource压缩图片并存处成bitmap
     */
    public static Bitmap compress(Resources res, int resId, int reqWidth, int reqHeight) {
        // 首先通过options.inJustDecodeBounds=true获得图片的宽和高
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: no pixels are allocated here, only outWidth and outHeight are filled
        // in, which the sampling loop below needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        final int width = options.outWidth;
        final int height = options.outHeight;

        // 设置缩放倍数
        int inSampleSize = 1;
        // Doubles the sample size until both sides fit. For example, a 1000x800 image with a
        // 300x300 request goes 1, 2, 4 and stops at 4, since 250 and 200 both fit, so the decode
        // is about 250x200.
        while (height / inSampleSize > reqHeight
                || width / inSampleSize > reqWidth) {
            // 长和宽都缩小一倍
            inSampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 获取Bitmap图片
     */
    public static Bitmap getBitmap(Context context, @DrawableRes int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    /**
     * 矩阵的转换
     */
    public static Bitmap conversionBitmap(Bitmap bmp, int reqWidth, int reqHeight) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is lost unless the requested box
        // matches it.
        float scaleW = (float) reqWidth / width;
        float scaleH = (float) reqHeight / height;
        matrix.postScale(scaleW, scaleH);
        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
    }
}
