/*
 * Draws a vertical index of "#" and A–Z and reports which letter row the finger is on. The view
 * height is split into equal rows, one per entry of characters. onDraw colours the row at
 * position, and onTouchEvent maps the touch y to the same row index, tells the listener, and shows
 * that letter in the optional text_dialog until the finger lifts.
 * setOnTouchingLetterChangedListener must be called before touches arrive, because onTouchEvent
 * calls the listener without checking it.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SlideBar extends View {
    //从上之下的顺序
    public static String[] characters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private int textSize = 35;
    private int defaultTextColor = Color.parseColor("#666666");
    private int selectedTextColor = Color.parseColor("#2DB7E1");
    private int touchedBgColor = 0;
    /**
     * -1 means no row is highlighted; it is set to the touched row and reset on ACTION_UP.
     */
    private int position = -1;//选择的位置
    private Paint paint;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView text_dialog;//中间的字符提示

    public SlideBar(Context context) {
        super(context);
        init();
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setTextDialog(TextView text_dialog) {
        this.text_dialog = text_dialog;
    }

    private void init() {
        //设置抗锯齿
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        // Integer division drops the remainder. For example, a height of 550 gives 550 / 27 = 20
        // px per row, and the last 10 px stay empty.
        int rowHeight = viewHeight / characters.length;
        float textX;
        for (int i = 0; i < characters.length; i++) {
            if (i == position) {
                paint.setColor(selectedTextColor);
            } else {
                paint.setColor(defaultTextColor);
            }
            // Every letter is drawn at 12dp, converted to pixels for the current display.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
            //获取文本长度，计算文本位移
            textX = viewWidth / 2 - paint.measureText(characters[i]) / 2f;
            // The baseline sits at the bottom of row i, so row 0 draws at y = rowHeight.
            canvas.drawText(characters[i], textX, rowHeight * i + rowHeight, paint);
        }
    }

    /**
     * 根据触摸位置选择字母
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();//触摸事件
        float y = event.getY();//命中滑动条位置
        // Uses the same row height as onDraw; with 20 px rows, y = 105 gives row 5, which is "E".
        int yShow = (int) (y / (getHeight() / characters.length));

        // Stored even when out of range; onDraw then matches no row and highlights nothing.
        position = yShow;
        //避免溢出
        if (yShow >= 0 && yShow < characters.length) {
            onTouchingLetterChangedListener.onTouchingLetterChanged(yShow);
            switch (action) {
                default:
                    // Covers DOWN and MOVE. This sets the dialog text and makes text_dialog
                    // visible.
                    invalidate();
                    if (text_dialog != null) {
                        //设置TextView的显示内容
                        text_dialog.setText(characters[position]);
                        text_dialog.setVisibility(VISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // ACTION_UP still reported the row to the listener above before the highlight
                    // is cleared here.
                    position = -1;
                    invalidate();
                    //隐藏TextView
                    if (text_dialog != null) {
                        text_dialog.setVisibility(INVISIBLE);
                    }
                    break;
            }
        } else {
            //没有被点击，则隐藏
            if (text_dialog != null) {
                text_dialog.setVisibility(INVISIBLE);
            }
        }

        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int position);
    }
}
