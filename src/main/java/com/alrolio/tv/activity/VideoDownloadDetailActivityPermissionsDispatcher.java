/*
 * Runs the activity's showInit only once fine location, coarse location and audio recording are
 * all granted, and asks the user for them when they are not. The check entry point either calls
 * showInit at once, hands a rationale request to the activity, or sends a system permission
 * request with code 3. onRequestPermissionsResult must be forwarded the result for that code, and
 * it then picks granted, denied, or never-ask-again handling.
 */
package com.alrolio.tv.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoDownloadDetailActivityPermissionsDispatcher {
    /**
     * Request code that ties the request sent here to the case handled in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_SHOWINIT = 3;
    /**
     * All three permissions are checked, requested and verified together as one group.
     */
    private static final String[] PERMISSION_SHOWINIT = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO"};

    private VideoDownloadDetailActivityPermissionsDispatcher() {
    }

    static void showInitWithPermissionCheck(VideoDownloadDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWINIT)) {
            target.showInit();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
            // The activity decides whether to continue: its proceed() sends the system request,
            // and its cancel() reports a denial.
            target.showRationaleForInit(new VideoDownloadDetailActivityShowInitPermissionRequest(target));
        } else {
            // Uses the literal 3, which is the value the result switch below tests for.
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, 3);
        }
    }

    static void onRequestPermissionsResult(VideoDownloadDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 3:
                // All three permissions must be granted for showInit to run.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showInit();
                    return;
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
                    target.onInitNeverAskAgain();
                    return;
                } else {
                    target.onInitDenied();
                    return;
                }
            // Results for any other request code are ignored here.
            default:
                return;
        }
    }

    private static final class VideoDownloadDetailActivityShowInitPermissionRequest implements PermissionRequest {
        /**
         * A weak reference lets the activity be collected while a rationale request is pending;
         * proceed and cancel then do nothing.
         */
        private final WeakReference<VideoDownloadDetailActivity> weakTarget;

        private VideoDownloadDetailActivityShowInitPermissionRequest(VideoDownloadDetailActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override // permissions.dispatcher.PermissionRequest
        public void proceed() {
            VideoDownloadDetailActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, VideoDownloadDetailActivityPermissionsDispatcher.PERMISSION_SHOWINIT, 3);
        }

        @Override // permissions.dispatcher.PermissionRequest
        public void cancel() {
            VideoDownloadDetailActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onInitDenied();
        }
    }
}
