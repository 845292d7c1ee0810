/*
 * A comment box anchored to the bottom of the screen, built as a DialogFragment. newInstance puts
 * the starting text into the arguments. showAllowingStateLoss sets the listener and adds the
 * fragment. onCreateView builds the field and the send button, and onStart stretches the dialog
 * window to full width at the bottom with the keyboard shown. The listener is a plain field and is
 * not kept in the arguments, so a fragment that the system recreates has none, and both callbacks
 * are then skipped.
 */
package com.calrolix.livelib.live.common.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Comment input at the bottom of the audience screen, built in code: a text field and a send
 * button. Send hands the text to the listener and closes; closing in any way tells the listener.
 */
public class InputDialogFragment extends DialogFragment {
    private static final String KEY_TEXT = "key_text";
    private InputDialogSendListener listener;

    /**
     * The text is stored in the arguments so it survives recreation and can prefill the field in
     * onCreateView.
     */
    public static InputDialogFragment newInstance(String text) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shown with commitAllowingStateLoss, so it also works after the state is saved.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag, InputDialogSendListener listener) {
        // The listener is set before the transaction is committed. It is held only by this
        // instance.
        this.listener = listener;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setBackgroundColor(Color.WHITE);
        root.setGravity(Gravity.CENTER_VERTICAL);
        EditText editText = new EditText(requireContext());
        editText.setSingleLine(true);
        // If the arguments or the key are missing, the field starts empty.
        editText.setText(getArguments() == null ? "" : getArguments().getString(KEY_TEXT, ""));
        Button send = new Button(requireContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            if (listener != null) {
                // The text is trimmed before it is sent. An empty string is still passed on, so
                // the listener decides whether to drop it.
                listener.sendMessage(this, editText.getText().toString().trim());
            }
            // Dismissing also runs onDismiss, so a send yields sendMessage followed by
            // dismissInputDialog.
            dismissAllowingStateLoss();
        });
        // A zero width with weight 1 lets the field take all the room the button leaves.
        root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If there is no dialog or no window, the default layout is kept.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // This asks for the soft keyboard as soon as the dialog shows.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs for every way of closing, whether by send, back press or a touch outside.
        if (listener != null) {
            listener.dismissInputDialog();
        }
    }

    public interface InputDialogSendListener {
        void sendMessage(InputDialogFragment inputDialog, String msg);

        void dismissInputDialog();
    }
}
