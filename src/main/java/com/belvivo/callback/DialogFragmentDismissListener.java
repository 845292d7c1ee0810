/*
 * Declares a single no-argument callback for a dialog fragment being dismissed.
 */
package com.belvivo.callback;

public interface DialogFragmentDismissListener {
    void dialogFragmentDismiss();
}
