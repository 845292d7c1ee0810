/*
 * A plain Dialog whose single-line field and send button are built entirely in the constructor,
 * with the window anchored to the bottom. The listener set through setOnTextSendListener receives
 * the trimmed text, and the second flag is always false. The field is then cleared, so the next
 * time this instance opens it starts empty.
 */
package com.calrolix.livelib.live.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The anchor's message input, built in code: a text field and a send button. Send hands the text
 * to the listener (bullet comments off), clears the field and closes.
 */
public class TCInputTextMsgDialog extends Dialog {
    private OnTextSendListener mOnTextSendListener;

    public TCInputTextMsgDialog(Context context, int theme) {
        // The theme is applied by the Dialog constructor before the content below is built.
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setBackgroundColor(Color.WHITE);
        root.setGravity(Gravity.CENTER_VERTICAL);
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        Button send = new Button(context);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            if (mOnTextSendListener != null) {
                // The text is trimmed, and an empty result is still passed to the listener.
                mOnTextSendListener.onTextSend(editText.getText().toString().trim(), false);
            }
            // Clearing the field keeps the old text from coming back when the same dialog instance
            // is shown again.
            editText.setText("");
            dismiss();
        });
        root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Without a window the default position is kept.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }
}
