/*
 * Cuts each edit to the room still left under maxLength.
 */
package com.calrolix.lib.base.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Limits an EditText to maxLength characters: input past the limit is cut to what still fits.
 */
public class MaxTextLengthFilter implements InputFilter {
    private final EditText editText;
    private final int maxLength;

    public MaxTextLengthFilter(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is gone, e.g. maxLength 10, dest 8 chars with 2
        // replaced: 10 - (8 - 2) = 4.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep >= end - start) {
            // null keeps the input as typed.
            return null;
        }
        // E.g. pasting 6 chars with room for 4 keeps the first 4.
        return source.subSequence(start, start + keep);
    }
}
