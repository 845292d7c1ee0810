/*
 * Shows a single-column text picker in a bottom-anchored dialog and reports the chosen row through
 * the caller's OnOptionsSelectListener. Each showTextPicker call first adjusts the options and the
 * start row. It then dismisses any picker still held in mTextPicker, builds a fresh one with
 * getTextOptionsPickerView and shows it. The custom layout's finish and cancel buttons act on the
 * mTextPicker field, so they reach whichever picker was built last.
 */
package com.belvivo.mine;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择文本控件
 */

public class ChooseTextUtil {
    /**
     * The most recently built picker, replaced on every show and read by the layout's button
     * handlers.
     */
    private OptionsPickerView mTextPicker;
    private Context context;

    public ChooseTextUtil(Context context) {
        this.context = context;
    }

    public void showTextPicker(List<String> options, int defaultPosition, OnOptionsSelectListener listener) {
        // An empty option list becomes one blank entry so the picker still has a row to show and
        // select.
        if (ListUtil.isEmpty(options)) {
            options = new ArrayList<>();
            options.add("");
        }
        // A start row past the end falls back to the first row; for example, three options with
        // defaultPosition 3 start at row 0.
        if (options.size() <= defaultPosition) {
            defaultPosition = 0;
        }
        // Closes the picker from an earlier call before the field is overwritten, so two pickers
        // are not left open together.
        if (mTextPicker != null) {
            mTextPicker.dismiss();
        }
        mTextPicker = getTextOptionsPickerView(context, defaultPosition, listener);
        mTextPicker.setPicker(options);
        mTextPicker.show();
    }

    private OptionsPickerView getTextOptionsPickerView(Context context, int defaultPosition, OnOptionsSelectListener listener) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, listener);

        builder.isDialog(true);
        builder.setTextColorCenter(0xFF303233);
        builder.setTextColorOut(0xFFA3AAAD);
        builder.setContentTextSize(18);
        builder.setLineSpacingMultiplier(2f);
        builder.setDividerColor(0xFFDDDDDD);

        // Blank labels for the three columns, so no unit text appears beside the wheel.
        builder.setLabels("", "", "");

        builder.setSelectOptions(defaultPosition);

        // The handlers read mTextPicker when clicked, which is after build has returned and
        // showTextPicker has assigned the field.
        builder.setLayoutRes(R.layout.picker_view_custom_text, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current selection to the listener given to the
                        // builder before the dialog closes; cancel skips this, so no selection is
                        // reported.
                        mTextPicker.returnData();
                        mTextPicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextPicker.dismiss();
                    }
                });
            }
        });

        OptionsPickerView pickerView = builder.build();
        // The dialog exists when the builder is in dialog mode, as set above; the null check skips
        // all window styling otherwise.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            // Stretches the picker container to full width and pins it to the bottom of the
            // dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();

            params.width = DisplayUtil.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5F);    //设置灰度值
            }
        }
        return pickerView;
    }
}
