/*
 * A CheckBox whose compound drawables, given in XML through the ResizableRadioButton attribute
 * set, are all drawn at one configured width and height instead of at their intrinsic sizes. The
 * constructor reads the sizes and up to four drawables, then passes them through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which applies those sizes. Calls to that method from
 * code get the same sizing.
 */
package com.belvivo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.belvivo.R;

public class ResizableCheckBox extends CheckBox {

    /**
     * Pixel size for every compound drawable. Both stay 0 unless the matching attributes are set,
     * and then the drawables get empty bounds.
     */
    private int mDrawableWidth, mDrawableHeight;

    public void setCbClickable() {
        setClickable(true);
    }

    public ResizableCheckBox(Context context) {
        this(context, null);
    }

    public ResizableCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizableCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获取布局的属性,attrs设置的图片一次获取4张图片
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ResizableRadioButton);
        Drawable draTop = null, draLeft = null, draRight = null, draBottom = null;//4张图片
        // Only attributes present in the XML are visited, so any attribute left out keeps its
        // field or drawable at the initial value.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // attribute indices within R.styleable.ResizableRadioButton
            switch (attr) {
                case R.styleable.ResizableRadioButton_resizableDrawableRight:
                    draRight = a.getDrawable(attr);
                    break;
                case R.styleable.ResizableRadioButton_resizableDrawableHeight:
                    mDrawableHeight = a.getDimensionPixelSize(
                            attr, 50);
                    break;
                case R.styleable.ResizableRadioButton_resizableDrawableLeft:
                    draLeft = a.getDrawable(attr);
                    break;
                case R.styleable.ResizableRadioButton_resizableDrawableBottom:
                    draBottom = a.getDrawable(attr);
                    break;
                case R.styleable.ResizableRadioButton_resizableDrawableTop:
                    draTop = a.getDrawable(attr);
                    break;
                case R.styleable.ResizableRadioButton_resizableDrawableWidth:
                    mDrawableWidth = a.getDimensionPixelSize(
                            attr, 50);
                    break;

            }
        }
        a.recycle();
        // Runs after the loop, so the width and height are already known when the override sets
        // the bounds.
        this.setCompoundDrawablesWithIntrinsicBounds(draLeft, draTop, draRight, draBottom);
    }

    /**
     * 设置上下左右四个图标,改写setCompoundDrawablesWithIntrinsicBounds（）
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top,
                                                        Drawable right, Drawable bottom) {

        // Each non-null drawable gets bounds from (0,0) to the stored size. For example, width 40
        // and height 40 give a 40 x 40 box whatever the image's own size; null sides pass through
        // as empty.
        if (left != null) {
            left.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }
        if (right != null) {
            right.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }
        if (top != null) {
            top.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        }

        // setCompoundDrawables uses the bounds just set, whereas the superclass's intrinsic-bounds
        // version would reset them to each image's own size.
        setCompoundDrawables(left, top, right, bottom);
    }
}
