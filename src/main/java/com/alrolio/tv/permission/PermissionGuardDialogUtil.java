/*
 * Builds two AlertDialogs around the same list of PermissionGroup rows: one shown before a
 * PermissionsDispatcher request, the other after the user has chosen never to be asked again. Both
 * are non-cancelable, so back or a tap outside cannot dismiss them, and the negative button of
 * each finishes the activity. The positive button either lets the pending request go on, or opens
 * the app's settings page and then runs the caller's callback.
 */
package com.alrolio.tv.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolio.tv.permission.bean.PermissionGroup;
import com.alrolio.tv.util.DisplayUtil;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * 权限引导弹窗：说明需要的权限，取消即退出应用
 */
public class PermissionGuardDialogUtil {

    /**
     * Called by the never-ask dialog right after it starts the settings activity.
     */
    public interface OpenSettingCallback {
        void callback();
    }

    /**
     * 申请前的说明：确定继续申请，取消退出应用
     */
    public static void showRationaleDialogCancelQuitApp(Activity activity, PermissionRequest request,
                                                        List<PermissionGroup> groups) {
        // request.proceed hands the pending request back to PermissionsDispatcher, which asks the
        // system for the permissions; either button also closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("需要以下权限")
                .setView(groupsView(activity, groups))
                .setCancelable(false)
                .setPositiveButton("去授权", (dialog, which) -> request.proceed())
                .setNegativeButton("取消", (dialog, which) -> activity.finish())
                .show();
    }

    /**
     * 已被永久拒绝：确定打开应用的系统设置页，取消退出应用
     */
    public static void showNeverAskAgainDialogCancelQuitApp(Activity activity, List<PermissionGroup> groups,
                                                            OpenSettingCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("请在设置中开启以下权限")
                .setView(groupsView(activity, groups))
                .setCancelable(false)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI for this app's
                    // package name opens the app's own settings page.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    // The callback runs right after the settings page is started, not when the
                    // user comes back from it; callback must not be null.
                    callback.callback();
                })
                .setNegativeButton("取消", (dialog, which) -> activity.finish())
                .show();
    }

    private static View groupsView(Activity activity, List<PermissionGroup> groups) {
        // 16dp converted to pixels; half of it spaces each icon from its text and each row from
        // the next.
        int padding = DisplayUtil.dip2px(activity, 16);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // No bottom padding, because every row already adds padding/2 below itself; an empty list
        // gives a dialog with only this padding as content.
        layout.setPadding(padding, padding, padding, 0);
        for (PermissionGroup group : groups) {
            TextView item = new TextView(activity);
            // Title and description share one TextView on two lines, with the icon drawn at its
            // left; an icon resource of 0 draws no icon.
            item.setText(group.getTitle() + "\n" + group.getDesc());
            item.setCompoundDrawablesWithIntrinsicBounds(group.getIconRes(), 0, 0, 0);
            item.setCompoundDrawablePadding(padding / 2);
            item.setPadding(0, 0, 0, padding / 2);
            layout.addView(item);
        }
        return layout;
    }
}
