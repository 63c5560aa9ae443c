/*
 * Callback for a click on a dialog's view, passing the clicked view and a Bundle of values.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.view.View;

public interface IDialogViewClickListener {
    void OnDialogViewClick(View v, Bundle bundle);
}
