/*
 * An end-of-live card for viewers, built as a DialogFragment. newInstance puts the anchor's
 * nickname and avatar url into the arguments and makes the dialog non-cancelable.
 * showAllowingStateLoss adds it without a state check. onCreateView builds a white vertical column
 * holding the avatar, the name, the ended message and a close button. The button is the only way
 * out: it dismisses the dialog and finishes the host activity.
 */
package com.calrolix.livelib.live.common.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calrolix.livelib.R;
import com.calrolix.livelib.live.common.utils.TCUtils;

/**
 * Shown to the audience when the anchor ends the live: his avatar and name, "the live stream has
 * ended", and a button that closes the live screen. Built in code.
 */
public class LiveEndForAudienceFragment extends DialogFragment {
    private static final String KEY_NICKNAME = "key_nickname";
    private static final String KEY_AVATAR = "key_avatar";

    public static LiveEndForAudienceFragment newInstance(String nickname, String avatar) {
        LiveEndForAudienceFragment fragment = new LiveEndForAudienceFragment();
        Bundle args = new Bundle();
        args.putString(KEY_NICKNAME, nickname);
        args.putString(KEY_AVATAR, avatar);
        fragment.setArguments(args);
        // Back press and outside touch do not close the card, so the viewer has to use the close
        // button.
        fragment.setCancelable(false);
        return fragment;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the card show even after the activity has saved its state.
        // If that state is later restored, the transaction can be lost.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When there are no arguments an empty bundle is used, which gives a null name and the
        // default avatar.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Sizes are given in dp and multiplied by the density. At density 3, the 24 dp padding
        // becomes 72 px and the 64 dp avatar becomes 192 px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding((int) (24 * density), (int) (24 * density), (int) (24 * density), (int) (24 * density));
        ImageView avatar = new ImageView(requireContext());
        root.addView(avatar, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));
        // An empty or missing url falls back to bg_default_user_icon.
        TCUtils.showPicWithUrl(requireContext(), avatar, args.getString(KEY_AVATAR), R.drawable.bg_default_user_icon);
        TextView name = new TextView(requireContext());
        name.setText(args.getString(KEY_NICKNAME));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(name);
        TextView ended = new TextView(requireContext());
        ended.setText(R.string.zbyjs);
        root.addView(ended);
        Button close = new Button(requireContext());
        close.setText(R.string.guanbi);
        close.setOnClickListener(v -> {
            // The dialog is dismissed first and the activity is finished after it. A fragment that
            // is already detached has no activity, so it only dismisses.
            dismissAllowingStateLoss();
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        root.addView(close);
        return root;
    }
}
