/*
 * Shows a popup with a title and an editable text field; its save button hands the edited text to
 * an OnModifyTextCallBack. onViewCreated finds the views and wires the save and close buttons, and
 * setText, setTitle and setOnTextCallBack fill them in from the caller. Both buttons hide the soft
 * keyboard before dismissing.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;

import razerdp.basepopup.BasePopupWindow;

public class EditRichTextPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvRichTextTitle;
    private EditText etRichTextContent;
    /**
     * Receives the saved text; while it is null, the save button does nothing, not even closing
     * the popup.
     */
    private OnModifyTextCallBack mOnModifyTextCallBack;

    public EditRichTextPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_edit_rich_text_dialog);
    }

    @Override
    public void onViewCreated(View contentView) {
        etRichTextContent = contentView.findViewById(R.id.etRichTextContent);
        tvRichTextTitle = contentView.findViewById(R.id.tvRichTextTitle);
        TextView tvSaveRichText = contentView.findViewById(R.id.tvSaveRichText);
        tvSaveRichText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnModifyTextCallBack != null) {
                    mOnModifyTextCallBack.modifyTextCallback(etRichTextContent.getText().toString());
                    // The keyboard is hidden through the field's window token before dismiss
                    // removes the window.
                    KeyboardUtil.hideKeyboard(etRichTextContent.getWindowToken());
                    dismiss();
                }
            }
        });
        AppCompatImageView iv_close = contentView.findViewById(R.id.iv_close_edit_rich_dialog);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(etRichTextContent.getWindowToken());
                dismiss();
            }
        });
    }

    /**
     * Relies on etRichTextContent having been found in onViewCreated; null content shows an empty
     * field.
     */
    public void setText(String content) {
        etRichTextContent.setText(content == null ? "" : content);
    }

    public void setTitle(String title) {
        // A null title falls back to a string resource, so the header is never left blank by a
        // null argument.
        tvRichTextTitle.setText(title == null ? ResourceUtil.getString(getContext(), R.string.nrxg) : title);
    }

    public void setOnTextCallBack(OnModifyTextCallBack mOnModifyTextCallBack) {
        this.mOnModifyTextCallBack = mOnModifyTextCallBack;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Single-method callback that receives the field's text as a plain string when save is tapped.
     */
    public interface OnModifyTextCallBack {
        void modifyTextCallback(String newContent);
    }
}
