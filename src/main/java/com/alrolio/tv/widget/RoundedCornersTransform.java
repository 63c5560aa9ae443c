package com.alrolio.tv.widget;

import android.content.Context;

/**
 * The same centre crop and rounded corners (radius in dp) as GlideRoundTransform.
 */
public class RoundedCornersTransform extends GlideRoundTransform {
    public RoundedCornersTransform(Context context, float radius) {
        super(context, radius);
    }
}
