/*
 * Callback that passes a change in window focus on to a fragment.
 */
package com.belvivo.ui.fragment;

public interface IFragmentOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus);
}
