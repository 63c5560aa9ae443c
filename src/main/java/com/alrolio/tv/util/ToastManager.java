package com.alrolio.tv.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alrolio.tv.App;

public class ToastManager {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** Shows a short toast with the application context; callable from any thread. */
    public static void showToast(String text) {
        handler.post(() -> Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
