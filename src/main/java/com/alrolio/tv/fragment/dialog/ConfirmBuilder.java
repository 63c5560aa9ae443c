package com.alrolio.tv.fragment.dialog;

import android.os.Bundle;

/**
 * Builds a ConfirmDialogFragment. The arguments, if any, carry the window settings that
 * BaseDialogFragment reads (BaseDialogBuilder's keys); null leaves them all at their defaults.
 */
public class ConfirmBuilder {

    public ConfirmDialogFragment buildDialog(Bundle args) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }
}
