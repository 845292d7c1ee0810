// Small working replacement of kongzue DialogV3: back key on a dialog; true = handled (the dialog stays), false = default (closes it when cancelable).
package com.kongzue.dialog.interfaces;

public interface OnBackClickListener {
    boolean onBackClick();
}
