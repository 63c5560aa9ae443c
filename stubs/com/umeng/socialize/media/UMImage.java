// Stand-in for UMImage of the umeng share SDK (com.umeng.socialize), which no registry serves: an
// image to share; the share stand-in sends nothing, so none is loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
