/*
 * Shows and hides one ProgressDialogFragment on a FragmentActivity, found through the fixed tag
 * "progress_dialog" so that show and dismiss calls reach the same dialog. Each show overload looks
 * up any fragment already under that tag and removes it in the same transaction that adds the new
 * one, so a new call replaces a dialog it finds instead of stacking on it. The overloads differ
 * only in which ProgressDialogFragment.newInstance arguments they pass. A null activity, or one
 * that is not a FragmentActivity, makes every method do nothing.
 */
package com.alrolio.tv.util;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alrolio.tv.fragment.ProgressDialogFragment;

/**
 * 加载进度框弹出、销毁工具类
 */
public class LoadingDialogUtil {
    private static final String LOADING_DIALOG_TAG = "progress_dialog";
    /**
     * Passed as a timeout only by the message-only overload. Its unit and effect are decided
     * inside ProgressDialogFragment.
     */
    public static final int LOADING_TIME_OUT = 10000;

    /**
     * 显示进度框
     * @param activity
     * @param resid
     */
    public static void showLoadingDialog(Activity activity,int resid) {
        if (activity != null) {
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity)activity;
                FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
                Fragment prev = fragmentActivity.getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
                if (prev != null) {
                    // The removal is only queued here and takes effect when show commits the
                    // transaction, together with adding the new dialog.
                    transaction.remove(prev);
                }
                ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance(resid);
                // show adds the fragment to this transaction and commits it. The commit runs
                // asynchronously, so the dialog may not be attached yet when this method returns.
                progressDialogFragment.show(transaction, LOADING_DIALOG_TAG);
            }
        }
    }

    /**
     * 显示进度框
     * @param activity
     * @param msg
     */
    public static void showLoadingDialog(Activity activity,String msg) {
        if (activity != null) {
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity)activity;
                FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
                Fragment prev = fragmentActivity.getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
                if (prev != null) {
                    transaction.remove(prev);
                }
                ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance(LOADING_TIME_OUT,msg);
                progressDialogFragment.show(transaction, LOADING_DIALOG_TAG);
            }
        }
    }

    /**
     * 显示进度框
     * @param activity
     * @param resid
     * @param msg
     */
    public static void showLoadingDialog(Activity activity,int resid,String msg) {
        if (activity != null) {
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity)activity;
                FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
                Fragment prev = fragmentActivity.getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
                if (prev != null) {
                    transaction.remove(prev);
                }
                // Passes both the resource id and the message and no timeout; the int-only
                // overload passes just the resource id.
                ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance(resid,msg);
                progressDialogFragment.show(transaction, LOADING_DIALOG_TAG);
            }
        }
    }

    /**
     * 关闭进度框
     * @param activity
     */
    public static void dismissLoadingDialog(Activity activity) {
        if (activity != null) {
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity)activity;
                Fragment prev = fragmentActivity.getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
                if (prev != null) {
                    // The cast holds as long as only these show methods put fragments under this
                    // tag.
                    DialogFragment df = (DialogFragment) prev;
                    // dismissAllowingStateLoss avoids the IllegalStateException that dismiss
                    // throws once the activity has saved its state, at the risk that the dismissal
                    // is not kept if that state is later restored.
                    df.dismissAllowingStateLoss();
                }
            }
        }
    }
}
