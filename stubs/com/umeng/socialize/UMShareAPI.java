// Stand-in for UMShareAPI of the umeng share SDK (com.umeng.socialize), which no registry serves. The
// share stand-in opens no other app, so no result comes back to an activity.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
