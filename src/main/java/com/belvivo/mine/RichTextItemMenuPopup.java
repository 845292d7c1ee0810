/*
 * Shows a three-action menu for one TextWeight and forwards the chosen action to a listener.
 * setOnItemCallBack stores the listener together with the target TextWeight. Each action row later
 * passes that same TextWeight to addImage, replaceText or deleteText, hides the soft keyboard and
 * closes the menu. Tapping the surrounding frame closes the menu without calling anything.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.scwen.editor.weight.TextWeight;
import com.belvivo.R;

import razerdp.basepopup.BasePopupWindow;

public class RichTextItemMenuPopup extends BasePopupWindow implements View.OnClickListener {
    private RelativeLayout rl_add_image;
    private RelativeLayout rl_replace_text;
    private RelativeLayout rl_delete;

    private OnItemCallBack mOnItemCallBack;
    private FrameLayout flRichTextMenuDialog;
    private TextWeight textWeight;

    public RichTextItemMenuPopup(Context context) {
        super(context);
    }

    // Always uses a fixed translucent black background, ignoring the requested color
    @Override
    public BasePopupWindow setBackgroundColor(int backgroundColor) {
        return super.setBackgroundColor(0x4D000000);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_rich_text_menu_dialog);
    }

    @Override
    public void onViewCreated(View contentView) {
        flRichTextMenuDialog = contentView.findViewById(R.id.flRichTextMenuDialog);
        // A tap on this frame that no action row consumes dismisses the popup without notifying
        // the listener.
        flRichTextMenuDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rl_add_image = contentView.findViewById(R.id.rl_add_image);
        rl_replace_text = contentView.findViewById(R.id.rl_replace_text);
        rl_delete = contentView.findViewById(R.id.rl_delete);
        rl_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every action is skipped entirely while no listener is set, so the menu then
                // stays open. The keyboard is hidden and the popup dismissed only after the
                // listener has run.
                if (mOnItemCallBack != null) {
                    mOnItemCallBack.addImage(textWeight);
                    KeyboardUtil.hideKeyboard(v);
                    dismiss();
                }
            }
        });
        rl_replace_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCallBack != null) {
                    mOnItemCallBack.replaceText(textWeight);
                    KeyboardUtil.hideKeyboard(v);
                    dismiss();
                }
            }
        });
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCallBack != null) {
                    mOnItemCallBack.deleteText(textWeight);
                    KeyboardUtil.hideKeyboard(v);
                    dismiss();
                }
            }
        });
    }

    /**
     * The listener and target are replaced together. The popup keeps only the latest pair, so a
     * later tap acts on whichever TextWeight was given last.
     */
    public void setOnItemCallBack(OnItemCallBack mOnItemCallBack, TextWeight textWeight) {
        this.mOnItemCallBack = mOnItemCallBack;
        this.textWeight = textWeight;
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnItemCallBack{
        void addImage(TextWeight textWeight);
        void replaceText(TextWeight textWeight);
        void deleteText(TextWeight textWeight);
    }
}
