/*
 * Builds an alert that cannot be cancelled, whose message is the "errorMsg" argument, or no
 * message when there are no arguments. Its OK button dismisses the dialog and finishes the host
 * activity, so closing the dialog always closes the screen.
 */
package com.calrolix.livelib.live.common.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Tells the user why the live room stops ("errorMsg" argument); OK closes the screen.
 */
public class ErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String errorMsg = getArguments() == null ? null : getArguments().getString("errorMsg");
        return new AlertDialog.Builder(getActivity())
                .setMessage(errorMsg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    // getActivity returns null once the fragment is detached; the check avoids a
                    // NullPointerException if the click arrives after that.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                })
                .create();
    }
}
