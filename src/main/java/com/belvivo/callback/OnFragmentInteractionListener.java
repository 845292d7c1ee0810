/*
 * Declares a single no-argument callback for a single-tap click.
 */
package com.belvivo.callback;

public interface OnFragmentInteractionListener {
    void onSingleTapClick();
}
