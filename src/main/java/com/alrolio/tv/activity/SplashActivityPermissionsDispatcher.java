/*
 * Routes SplashActivity's start-up through the runtime permission flow for storage read, storage
 * write and phone state. showInitWithPermissionCheck calls showInit when all are held, shows the
 * activity's rationale when the system asks for one, and otherwise requests them with code 1.
 * onRequestPermissionsResult then calls showInit, onInitNeverAskAgain or onInitDenied. The nested
 * request lets the rationale dialog resume or abandon the flow later.
 */
package com.alrolio.tv.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    private static final int REQUEST_SHOWINIT = 1;

    /**
     * All three must be granted; one missing permission sends the whole set through the request
     * again.
     */
    private static final String[] PERMISSION_SHOWINIT = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};


    private SplashActivityPermissionsDispatcher() {
    }

    static void showInitWithPermissionCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWINIT)) {
            target.showInit();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
                target.showRationaleForInit(new SplashActivityShowInitPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
            }
        }
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWINIT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showInit();
                } else {
                    // After a denial, no rationale flag means the system will no longer show its
                    // prompt, so the settings route is taken instead of asking again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
                        target.onInitNeverAskAgain();
                    } else {
                        target.onInitDenied();
                    }
                }
                break;
            // Other request codes are ignored here.
            default:
                break;
        }
    }

    private static final class SplashActivityShowInitPermissionRequest implements PermissionRequest {
        /**
         * Weak so a rationale dialog outliving the activity doesn't keep it alive; proceed and
         * cancel do nothing once the activity has been collected.
         */
        private final WeakReference<SplashActivity> weakTarget;

        private SplashActivityShowInitPermissionRequest(SplashActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SplashActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
        }

        @Override
        public void cancel() {
            SplashActivity target = weakTarget.get();
            if (target == null) return;
            target.onInitDenied();
        }
    }
}
