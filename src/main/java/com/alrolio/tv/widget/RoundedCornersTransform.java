package com.alrolio.tv.widget;

import android.content.Context;

/**
 * The same centre crop and rounded corners as GlideRoundTransform, with the radius in dp as a
 * float, for RequestOptions.bitmapTransform.
 */
public class RoundedCornersTransform extends GlideRoundTransform {
    public RoundedCornersTransform(Context context, float radius) {
        super(context, radius);
    }
}
