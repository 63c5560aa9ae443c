/*
 * Gates RestartSplashActivity.showInit behind the storage and phone-state permissions.
 * showInitWithPermissionCheck either runs showInit, shows the rationale with a PermissionRequest,
 * or asks the system. onRequestPermissionsResult turns the system's answer into showInit,
 * onInitDenied or onInitNeverAskAgain. Both paths use the same request code and permission array.
 */
package com.alrolio.tv.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RestartSplashActivityPermissionsDispatcher {
  /**
   * The result handler acts only on this code; any other request code is ignored.
   */
  private static final int REQUEST_SHOWINIT = 0;

  private static final String[] PERMISSION_SHOWINIT = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

  private RestartSplashActivityPermissionsDispatcher() {
  }

  static void showInitWithPermissionCheck(RestartSplashActivity target) {
    // The order matters: held permissions come first, then the rationale if the system says one
    // should be shown, and only otherwise the system prompt.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWINIT)) {
      target.showInit();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
        target.showRationaleForInit(new RestartSplashActivityShowInitPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
      }
    }
  }

  static void onRequestPermissionsResult(RestartSplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWINIT:
      // verifyPermissions needs every result to be granted, and an empty result array, as from an
      // interrupted request, counts as not granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showInit();
      } else {
        // After a denial, the absence of a rationale means the user chose never ask again, so the
        // settings dialog follows; otherwise onInitDenied repeats the request.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
          target.onInitNeverAskAgain();
        } else {
          target.onInitDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class RestartSplashActivityShowInitPermissionRequest implements PermissionRequest {
    /**
     * The activity is held weakly so a dialog keeping this request doesn't keep a closed activity
     * in memory; proceed and cancel do nothing once it is gone.
     */
    private final WeakReference<RestartSplashActivity> weakTarget;

    private RestartSplashActivityShowInitPermissionRequest(RestartSplashActivity target) {
      this.weakTarget = new WeakReference<RestartSplashActivity>(target);
    }

    @Override
    public void proceed() {
      RestartSplashActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
    }

    @Override
    public void cancel() {
      RestartSplashActivity target = weakTarget.get();
      if (target == null) return;
      target.onInitDenied();
    }
  }
}
