// Stand-in for RxPermissions of RxPermissions (com.tbruyelle), which no registry serves. The app only
// creates it; it asks for no permission.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

public class RxPermissions {

    public RxPermissions(Activity activity) {
    }
}
