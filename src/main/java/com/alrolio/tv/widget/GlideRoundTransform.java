/*
 * A Glide bitmap transformation that centre-crops to the target size and then rounds the corners,
 * with the radius converted from dp to pixels once in the constructor. equals, hashCode and the
 * disk cache key all depend on that pixel radius, so Glide treats instances with the same radius
 * as the same transformation.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.alrolio.tv.util.DisplayUtil;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the loaded image to the view's size (centre crop) and rounds its corners by radiusDp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.alrolio.tv.widget.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, float radiusDp) {
        radius = DisplayUtil.dip2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Glide compares transformations when it looks up cached images, so instances with the
        // same pixel radius count as equal.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // ID's hash plus radius gives equal objects equal hashes, as equals requires.
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the radius: a 12 dp radius at density 2 becomes 24 px and the key ID +
        // "24", so images with other radii are cached apart.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
