/*
 * Shows a dialog with a progress message taken from its arguments: the string under ARG_MSG when
 * that key is present, otherwise the string resource under ARG_RESID. A time out above zero starts
 * a main-thread timer in onStart that dismisses the dialog, and onStop cancels it, so a dialog
 * stopped and started again waits the full time out anew. One of the two factories must be used,
 * since onCreateView and onStart read getArguments() without a null check.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alrolio.tv.R;

/**
 * The loading dialog that LoadingDialogUtil shows. newInstance(int) shows a string resource;
 * newInstance(int, String) shows the text and dismisses itself once the time out has passed.
 */
public class ProgressDialogFragment extends DialogFragment {
    private static final String ARG_RESID = "resid";
    private static final String ARG_TIME_OUT = "time_out";
    private static final String ARG_MSG = "msg";

    /**
     * Posting on the main looper keeps the dismiss on the UI thread; dismissAllowingStateLoss
     * avoids an exception if state has already been saved when the timer fires.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
        }
    };

    public static ProgressDialogFragment newInstance(int resid) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_RESID, resid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param timeOut milliseconds after which the dialog dismisses itself (LoadingDialogUtil's
     *                LOADING_TIME_OUT)
     * @param msg     the text shown
     */
    public static ProgressDialogFragment newInstance(int timeOut, String msg) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TIME_OUT, timeOut);
        bundle.putString(ARG_MSG, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_progress, container, false);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        Bundle bundle = getArguments();
        // The key test picks the branch, so text from newInstance(int, String) wins and ARG_RESID
        // is never read for those dialogs.
        if (bundle.containsKey(ARG_MSG)) {
            tvMsg.setText(bundle.getString(ARG_MSG));
        } else {
            tvMsg.setText(bundle.getInt(ARG_RESID));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getInt gives 0 for a missing key, so dialogs from newInstance(int) never time out; with
        // 3000 the dialog goes 3000 ms after onStart.
        int timeOut = getArguments().getInt(ARG_TIME_OUT);
        if (timeOut > 0) {
            handler.postDelayed(timeOutRunnable, timeOut);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the callback keeps a stopped dialog from being dismissed later; the time
        // already waited is not kept.
        handler.removeCallbacks(timeOutRunnable);
    }
}
