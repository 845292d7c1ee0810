/*
 * Builds year-month-day pickers from the bigkoo pickerview library with a custom layout whose two
 * buttons are routed to an OnCustomClickListener. Both public factories go through build, which
 * fixes the start of the range and opens on the current date. They differ only in the end date
 * they pass in.
 */
package com.belvivo.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belvivo.R;

import java.util.Calendar;

/**
 * 年月日选择器，取消/完成按钮在 picker_view_custom_text 布局里，点击交给 OnCustomClickListener
 * （完成时由调用方 returnData 后 dismiss）
 */
public class TimePickerUtil {
    /**
     * Years back from today for the start of every range, and years ahead for
     * getYearMonthDayPicker's end.
     */
    private static final int YEARS = 10;

    /**
     * 可选范围：往前、往后各 10 年
     */
    public static TimePickerView getYearMonthDayPicker(Context context, OnTimeSelectListener listener,
                                                       OnCustomClickListener clickListener, boolean isDialog) {
        Calendar end = Calendar.getInstance();
        // The end keeps today's month and day, so the last selectable date is today ten years on,
        // not the end of that year.
        end.add(Calendar.YEAR, YEARS);
        return build(context, listener, clickListener, isDialog, end);
    }

    /**
     * 可选范围：往前 10 年到今天
     */
    public static TimePickerView getYmdPickerEndToday(Context context, OnTimeSelectListener listener,
                                                      OnCustomClickListener clickListener, boolean isDialog) {
        // Today as the end keeps the current time of day.
        return build(context, listener, clickListener, isDialog, Calendar.getInstance());
    }

    private static TimePickerView build(Context context, OnTimeSelectListener listener,
                                        final OnCustomClickListener clickListener, boolean isDialog, Calendar end) {
        // The start is pulled back to 1 January: in year Y the first selectable day is 1 January
        // of Y−10, whatever today's month is.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -YEARS);
        start.set(Calendar.MONTH, Calendar.JANUARY);
        start.set(Calendar.DAY_OF_MONTH, 1);
        // The type flags show the year, month and day columns and hide hour, minute and second.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .setDate(Calendar.getInstance())
                .isDialog(isDialog)
                .setLayoutRes(R.layout.picker_view_custom_text, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        // Both handlers only forward the tapped view. With a null clickListener
                        // the buttons do nothing.
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (clickListener != null) {
                                    clickListener.onConfirmClick(view);
                                }
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (clickListener != null) {
                                    clickListener.onCancelClick(view);
                                }
                            }
                        });
                    }
                })
                .build();
    }

    public interface OnCustomClickListener {
        void onCancelClick(View v);

        void onConfirmClick(View v);
    }
}
