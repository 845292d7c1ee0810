/*
 * Shows a one-column wheel picker for a list of strings, such as phone area codes, in a bottom
 * dialog and reports the chosen index through the caller's OnOptionsSelectListener. Each
 * showTextPicker call cleans up the list and default index, dismisses the previous picker and
 * builds a new one. The custom layout's finish button passes the selection to the listener, and
 * its cancel button only closes the dialog.
 */
package com.belvivo.mine;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
 * 选择手机前的地区编码表
 * 例如：中国 +86   印度 +91
 */

public class ChoosePhoneAreaCodeUtil {
    private Context context;
    //文本选择器
    private OptionsPickerView mTextPicker;

    public ChoosePhoneAreaCodeUtil(Context context) {
        this.context = context;
    }

    /**
     * 文本选择器
     * @param list 数据数组
     * @param defaultPosition 默认选择项
     */
    public void showTextPicker (List<String> list, int defaultPosition, OnOptionsSelectListener listener){
        // A null or empty list is replaced by one empty string, so the wheel always has a row.
        if(ListUtil.isEmpty(list)){
            list = new ArrayList<>();
            list.add("");
        }

        int position = defaultPosition;
        // A default at or past the end falls back to 0: with three items, a default of 3 becomes 0
        // and a default of 2 stays 2.
        if(list.size()<=position){
            position = 0;
        }
        // The old picker is closed before the field is replaced, so dialogs do not stack.
        if(mTextPicker!=null) {
            mTextPicker.dismiss();
        }
        mTextPicker = getTextOptionsPickerView(context,position,listener);
        mTextPicker.setPicker(list);
        mTextPicker.show();

    }

    // 创建文本选择器
    private OptionsPickerView getTextOptionsPickerView(Context context, int defaultPosition, OnOptionsSelectListener listener){
        OptionsPickerView pv = new OptionsPickerBuilder(context,listener)
                .isDialog(true)
                .setTextColorCenter(0xFF303233)// 选中文字颜色
                .setTextColorOut(0xFFA3AAAD)// 未选中文字颜色
                .setContentTextSize(18)// 文字大小
                .setLineSpacingMultiplier(2.0f)// 选项间间隔   1.2f 普通
                .setDividerColor(0xFFDDDDDD)// 横线颜色
                .setLabels("","","")//设置选择的三级单位
                .setSelectOptions(defaultPosition)  // 选中项
                .setLayoutRes(R.layout.picker_view_phone_area_code,new CustomListener(){
                    @Override
                    public void customLayout(View v){
                        final TextView tv_finish =  v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 回调监听事件
                                mTextPicker.returnData();
                                mTextPicker.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 关闭选择框
                                mTextPicker.dismiss();
                            }
                        });

                    }
                }).build();

        // In dialog mode the container is stretched to full width at the bottom with no side
        // margins, the window uses the slide animation, and the screen behind is dimmed to half.
        Dialog dialog = pv.getDialog();
        if(null != dialog) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pv.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
            params.width = DisplayUtil.getScreenWidth();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        return pv;
    }


}
