package com.alrolio.tv.util.floatUtil;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.alrolio.tv.util.DisplayUtil;

/**
 * The floating player window: one view at a time over every screen, in the lower right corner.
 * The app must be allowed to draw over other apps (Settings.canDrawOverlays).
 */
public class FloatWindow {
    private static View view;

    /** Shows view in the window, 16:9 at 60 % of the screen width, replacing one already shown. */
    public static void show(Context context, View floatView) {
        destroy();
        int width = DisplayUtil.getScreenWidth(context) * 3 / 5;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 9 / 16,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.y = DisplayUtil.dip2px(context, 80);
        windowManager(context).addView(floatView, params);
        view = floatView;
    }

    public static void destroy() {
        if (view != null) {
            windowManager(view.getContext()).removeView(view);
            view = null;
        }
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
