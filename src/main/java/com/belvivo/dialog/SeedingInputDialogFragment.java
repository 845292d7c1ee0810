/*
 * Shows a full-screen, bottom-anchored comment box whose keyboard opens on display. The host
 * creates it with newInstance, which puts the text, hint, ids and position in its arguments,
 * registers an InputDialogSendListener and then shows it. Each edit is mirrored to
 * setInputContent. A valid send trims the text, closes the keyboard, dismisses, and hands the
 * content with the stored ids to commentSeeding. Every dismissal ends in onDismiss, which reports
 * inputDialogDismiss.
 */
package com.belvivo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.belvivo.R;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.util.PlatformUtil;

import java.lang.reflect.Field;

public class SeedingInputDialogFragment extends DialogFragment {
    public static final String MESSAGE_MESSAGE = "MESSAGE_MESSAGE";
    public static final String MESSAGE_HINT = "MESSAGE_HINT";
    public static final String SEEDING_ID = "SEEDING_ID";
    public static final String PARENT_ID = "PARENT_ID";
    public static final String POSITION = "POSITION";
    private View rootView;
    /**
     * This limit is shared by the send check, the editor-action check and the counter. The length
     * filter in onViewCreated uses the literal 200, so the two values must change together.
     */
    private int maxNumber = 200;

    public interface InputDialogSendListener {
        //提交评论
        void commentSeeding(MultiItemEntity currentCommentEntity, SeedingInputDialogFragment inputDialogFragment, String content, String seedingId, String parentId, int position);

        //评论框关闭
        void inputDialogDismiss();

        /**
         * Called with the raw text on every edit, and with the trimmed text just before a send.
         */
        void setInputContent(String content);
    }

    private EditText et_comment_dialog_input;
    private InputDialogSendListener mInputDialogListener;

    public void setDialogListener(InputDialogSendListener inputDialogListener) {
        this.mInputDialogListener = inputDialogListener;
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw. Before that, it uses reflection to set DialogFragment's private
     * mDismissed and mShownByMe flags to false and true, as the library's own show() does. If a
     * field is missing or inaccessible, the error is only printed and the transaction still
     * commits.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 参数保存在bundle中
     */
    public static SeedingInputDialogFragment newInstance(String messageMessage, String messageHint, String seedingId, String parentId, int position) {
        // All inputs travel in the argument bundle and are read back from getArguments() when the
        // views are set up and when a comment is sent.
        SeedingInputDialogFragment fragment = new SeedingInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_MESSAGE, messageMessage);
        bundle.putString(MESSAGE_HINT, messageHint);
        bundle.putString(SEEDING_ID, seedingId);
        bundle.putString(PARENT_ID, parentId);
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when it runs before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommentInputDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1f)
                .statusBarDarkFont(true, 0.4f)
                .init();
        //去掉Dialog默认的Title
        Window window = getDialog().getWindow();
        if (window != null) {
            // The title feature has to be requested before the dialog's content is set, which
            // DialogFragment does after onCreateView returns.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // Asks for the keyboard to be visible when the window gets focus. The delayed
        // showSoftInput at the end of onViewCreated asks again.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The input field is looked up only when this branch inflates the layout, and later
        // methods use it without a null check.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_seeding_input, container, false);
            et_comment_dialog_input = (EditText) rootView.findViewById(R.id.et_comment_dialog_input);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        // Caps input at 200 characters to match maxNumber, so the counter runs from 0/200 to
        // 200/200; for example, 37 characters show as 37/200.
        ViewUtil.setTextLengthFilter(et_comment_dialog_input, 200);
        et_comment_dialog_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mInputDialogListener != null) {
                    mInputDialogListener.setInputContent(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNumber.setText(s.length() + "/" + maxNumber);
            }
        });

        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView tvInputDialogSend = view.findViewById(R.id.tvInputDialogSend);
        tvInputDialogSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before checking, so input made only of spaces counts as
                // empty and shows the qsrwz prompt.
                final String content = et_comment_dialog_input.getText().toString().trim();
                if (content.length() > maxNumber) {
                    // The over-limit toast appends the limit to the cgzdzsxz text and leaves the
                    // input as it is.
                    ToastUtils.show(ResourceUtil.getString(getContext(), R.string.cgzdzsxz) + maxNumber);
                    return;
                }
                //回复内容为空时提示，网络不可用时不发送
                else if (!TextUtils.isEmpty(content)) {
                    // With no network nothing is sent and the field keeps its text.
                    if (PlatformUtil.checkNetworkIsOk()) {
                        if (mInputDialogListener != null) {
                            mInputDialogListener.setInputContent(content);
                        }
                        //隐藏软件盘
                        imm.showSoftInput(et_comment_dialog_input, InputMethodManager.SHOW_FORCED);
                        imm.hideSoftInputFromWindow(et_comment_dialog_input.getWindowToken(), 0);
                        et_comment_dialog_input.setText("");
                        // commentSeeding is called after dismiss(), with null as the current
                        // entity and the ids and position saved by newInstance. getArguments()
                        // must be non-null here, so the fragment has to be created through
                        // newInstance.
                        dismiss();
                        if (mInputDialogListener != null) {
                            String seedingId = getArguments().getString(SeedingInputDialogFragment.SEEDING_ID);
                            String parentId = getArguments().getString(SeedingInputDialogFragment.PARENT_ID);
                            int position = getArguments().getInt(SeedingInputDialogFragment.POSITION);
                            mInputDialogListener.commentSeeding(null, SeedingInputDialogFragment.this, content, seedingId, parentId, position);
                        }
                        et_comment_dialog_input.setText("");
                    } else {
                        return;
                    }
                } else {
                    //提示
                    ToastUtils.show(ResourceUtil.getString(getContext(), R.string.qsrwz));
                }
                // Runs on every path except the over-limit and no-network returns, including empty
                // input.
                et_comment_dialog_input.setText("");
            }
        });

        //设置点击软键盘回车 内容为空弹框提示、如有内容则隐藏dialog
        et_comment_dialog_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_DONE and the case labelled KEYCODE_ENTER share one branch, which
                // always consumes the action. Over-limit text shows the cgzdzsxz text, non-empty
                // text hides the keyboard and dismisses without calling commentSeeding, and empty
                // text shows qsrwz. IME_ACTION_SEND dismisses without sending and returns false.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        if (et_comment_dialog_input.getText().length() > maxNumber) {
                            ToastUtils.show(ResourceUtil.getString(getContext(), R.string.cgzdzsxz));
                        } else if (et_comment_dialog_input.getText().length() > 0) {
                            //隐藏软件盘
                            imm.hideSoftInputFromWindow(et_comment_dialog_input.getWindowToken(), 0);
                            dismiss();
                        } else {
                            //提示
                            ToastUtils.show(ResourceUtil.getString(getContext(), R.string.qsrwz));
                        }
                        return true;
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        break;
                }
                return false;
            }
        });

        et_comment_dialog_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only logs the key; returning false leaves the event to the EditText.
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });

        // Tapping the area around the box hides the keyboard and closes the dialog without sending
        // the typed text.
        view.findViewById(R.id.llInputDialogBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软件盘
                hideKeyboard(et_comment_dialog_input);
                dismiss();
            }
        });

        String messageHint = getArguments().getString(MESSAGE_HINT);
        String messageMessage = getArguments().getString(MESSAGE_MESSAGE);
        if (!TextUtils.isEmpty(messageHint)) {
            // The hint becomes the hf_nbsp string, then the given name, then a full-width colon.
            // An empty hint keeps the layout's own.
            et_comment_dialog_input.setHint(ResourceUtil.getString(getContext(), R.string.hf_nbsp).concat(messageHint).concat("\uff1a"));
        }
        if (!TextUtils.isEmpty(messageMessage)) {
            // Setting a preset message also fires the text watcher, so setInputContent and the
            // counter update straight away.
            et_comment_dialog_input.setText(messageMessage);
        }

        // The field takes focus now, and the keyboard request is posted through UIHandlerUtil to
        // run 150 ms later.
        et_comment_dialog_input.requestFocus();
        //设置软件盘的显示或隐藏
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) et_comment_dialog_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //显示键盘
                imm.showSoftInput(et_comment_dialog_input, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 150L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            //设置窗口的大小，宽度为整个屏幕的宽度，高度为整个屏幕的高度，这样就填充了全屏。
            window.setGravity(Gravity.BOTTOM);
            // MATCH_PARENT on both axes, with a transparent background, lets the layout and its
            // surrounding tap area cover the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //背景透明
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        //将标题分割线设为透明
        int dividerIdTitle = this.getResources().getIdentifier("titleDivider", "id", "android");
        // getIdentifier returns 0 when the platform has no titleDivider id, so the divider is only
        // changed when the id resolves and the view is found.
        if (dividerIdTitle > 0) {
            final View divider = getDialog().findViewById(dividerIdTitle);
            if (divider != null) {
                divider.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including send, the background tap, outside touches and back,
        // so the host hears about the close even when nothing was sent.
        if (mInputDialogListener != null) {
            mInputDialogListener.inputDialogDismiss();
        }
    }


    /**
     * 隐藏键盘
     */
    public static boolean hideKeyboard(View view) {
        // Returns false when there is no view or no input method service. Otherwise it returns
        // what hideSoftInputFromWindow reports, using the application context and HIDE_NOT_ALWAYS.
        if (view == null) {
            return false;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return false;
        }
        return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
