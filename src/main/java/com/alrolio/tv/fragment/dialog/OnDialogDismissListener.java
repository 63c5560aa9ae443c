/*
 * A single-method callback interface whose implementers receive dialogDismiss with no arguments.
 */
package com.alrolio.tv.fragment.dialog;

public interface OnDialogDismissListener {
    void dialogDismiss();
}
