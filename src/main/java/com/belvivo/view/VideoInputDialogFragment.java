/*
 * A bottom-anchored dialog with one text box for writing a short-video comment or reply.
 * newInstance packs the reply name and the two ids into the arguments. setDialogListener must be
 * called separately to supply the callback and the comment view, which are held only in fields.
 * onCreate picks the style, onCreateView prepares the window and inflates the layout,
 * onViewCreated wires the counter, send button, background tap and hint, and onStart stretches the
 * window over the screen.
 */
package com.belvivo.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.hjq.toast.ToastUtils;
import com.belvivo.R;
import com.belvivo.util.PlatformUtil;

/**
 * 短视频评论输入框（布局与种草评论输入框相同）。发送时回调 commentShortVideo：
 * videoId 为打开时给的 commentsId（发评论时即视频 id），parentId 为 commentsMemberId（回复时的被回复人）
 */
public class VideoInputDialogFragment extends DialogFragment {
    private static final String REPLY_NAME = "REPLY_NAME";
    private static final String COMMENTS_ID = "COMMENTS_ID";
    private static final String COMMENTS_MEMBER_ID = "COMMENTS_MEMBER_ID";
    /**
     * Cap on the input length, also the denominator in the counter: 37 characters show as 37/200.
     */
    private static final int MAX_NUMBER = 200;
    /**
     * Not stored in the arguments, so an instance recreated by the system has this null until
     * setDialogListener is called again; sending then only clears the text and dismisses.
     */
    private InputDialogSendListener mInputDialogListener;
    private ShortVideoCommentView mShortVideoCommentView;

    public interface InputDialogSendListener {
        void commentShortVideo(VideoInputDialogFragment inputDialogFragment, String content, String videoId,
                               String parentId, ShortVideoCommentView shortVideoCommentView);
    }

    /**
     * Any of the three strings may be null. A null or empty replyName keeps the layout's own hint.
     */
    public static VideoInputDialogFragment newInstance(String replyName, String commentsId, String commentsMemberId) {
        VideoInputDialogFragment fragment = new VideoInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(REPLY_NAME, replyName);
        bundle.putString(COMMENTS_ID, commentsId);
        bundle.putString(COMMENTS_MEMBER_ID, commentsMemberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param commentView 发送成功后要刷新的评论视图，原样交给 listener
     */
    public void setDialogListener(InputDialogSendListener listener, ShortVideoCommentView commentView) {
        this.mInputDialogListener = listener;
        this.mShortVideoCommentView = commentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommentInputDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, hence this runs before
        // inflating. The visible soft-input state, together with requestFocus below, opens the
        // keyboard with the dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return inflater.inflate(R.layout.dialog_seeding_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EditText etInput = view.findViewById(R.id.et_comment_dialog_input);
        final TextView tvNumber = view.findViewById(R.id.tvNumber);
        ViewUtil.setTextLengthFilter(etInput, MAX_NUMBER);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only after an edit, so the counter shows the layout's initial text until
                // the first change.
                tvNumber.setText(s.length() + "/" + MAX_NUMBER);
            }
        });
        view.findViewById(R.id.tvInputDialogSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty: a prompt is shown and the
                // dialog stays open.
                String content = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(ResourceUtil.getString(getContext(), R.string.qsrwz));
                    return;
                }
                // When the network check fails, the dialog stays open and the text is kept.
                if (!PlatformUtil.checkNetworkIsOk()) {
                    return;
                }
                KeyboardUtil.hideKeyboard(etInput);
                // content was read before clearing, so the listener still receives the text.
                etInput.setText("");
                dismiss();
                if (mInputDialogListener != null) {
                    // The ids come back exactly as given to newInstance, possibly null.
                    mInputDialogListener.commentShortVideo(VideoInputDialogFragment.this, content,
                            getArguments().getString(COMMENTS_ID), getArguments().getString(COMMENTS_MEMBER_ID), mShortVideoCommentView);
                }
            }
        });
        // 点输入区以外的背景关闭
        view.findViewById(R.id.llInputDialogBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(etInput);
                dismiss();
            }
        });
        String replyName = getArguments().getString(REPLY_NAME);
        if (!TextUtils.isEmpty(replyName)) {
            // The hint is the resource string, then the reply name, then a fixed separator
            // character.
            etInput.setHint(ResourceUtil.getString(getContext(), R.string.hf_nbsp).concat(replyName).concat("\uff1a"));
        }
        etInput.requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A full-screen transparent window anchored at the bottom lets the layout's background
        // area cover the rest of the screen and catch the taps that close the dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
