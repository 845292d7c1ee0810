/*
 * Null-tolerant static helpers for Android views: they toggle visibility, enabled and clickable
 * state across varargs of views, write margins and sizes into layout params, set plain, HTML,
 * spanned and price text, attach bitmaps, and shrink a TextView's font until a string fits a
 * width. Methods that take a view or params do nothing when it is null, and varargs helpers skip
 * null entries. Most text and price setters funnel into setText(TextView, String), which turns
 * null into "". Price text comes from one of two sources: ParseUtil parses a double, or
 * StringUtil.replaceSurplusZeroPrice rewrites the string, and then a currency symbol is added. The
 * adapt methods change the TextView's text size in place before setting text, so the reduced size
 * stays on that view for later calls.
 */
package com.calrolix.lib.base.util;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @describe View工具类
 */
public class ViewUtil {
    /**
     * view设置为gone
     *
     * @param view
     */
    public static void goneViews(View... view) {
        // A null array or one with no elements does nothing, and null entries are skipped instead
        // of throwing. GONE also frees the view's layout space, unlike hideViews, which uses
        // INVISIBLE.
        if (view != null && view.length > 0) {
            for (View tmp : view) {
                if (tmp != null) {
                    tmp.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置控件边距
     *
     * @param params
     * @param leftMargin
     * @param topMargin
     * @param rightMargin
     * @param bottomMargin
     */
    public static void setMargin(ConstraintLayout.LayoutParams params, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Only the four margin fields are written and no layout is requested here. If params is
        // the instance a view already holds, the new margins take effect on that view's next
        // layout pass.
        if (params != null) {
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            params.rightMargin = rightMargin;
            params.bottomMargin = bottomMargin;
        }
    }

    /**
     * 设置控件边距
     *
     * @param params
     * @param leftMargin
     * @param topMargin
     * @param rightMargin
     * @param bottomMargin
     */
    public static void setMargin(RecyclerView.LayoutParams params, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Same body as the ConstraintLayout overload, for RecyclerView item params.
        if (params != null) {
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            params.rightMargin = rightMargin;
            params.bottomMargin = bottomMargin;
        }
    }

    /**
     * 设置控件边距
     *
     * @param params
     * @param leftMargin
     * @param topMargin
     * @param rightMargin
     * @param bottomMargin
     */
    public static void setMargin(LinearLayout.LayoutParams params, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Same body again, for LinearLayout child params.
        if (params != null) {
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            params.rightMargin = rightMargin;
            params.bottomMargin = bottomMargin;
        }
    }

    /**
     * view设置为enable
     *
     * @param view
     */
    public static void setEnabled(View... view) {
        // Sets enabled to true on each non-null view. setDisEnabled is the matching call that sets
        // it to false.
        if (view != null && view.length > 0) {
            for (View tmp : view) {
                if (tmp != null) {
                    tmp.setEnabled(true);
                }
            }
        }
    }

    /**
     * 设置view的visibility
     *
     * @param view
     * @param visibility
     */
    public static void setVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * view设置为clickable
     *
     * @param view
     */
    public static void setClickable(View... view) {
        // Sets clickable to true on each non-null view. setDisClickable reverses it.
        if (view != null && view.length > 0) {
            for (View tmp : view) {
                if (tmp != null) {
                    tmp.setClickable(true);
                }
            }
        }
    }

    /**
     * 获取文本内容
     *
     * @param textView
     * @return
     */
    public static String getText(TextView textView) {
        // A null view yields "" rather than null, so callers can compare or trim the result
        // directly.
        if (textView == null) {
            return "";
        }
        // toString drops any spans or styling that the displayed text carries.
        return textView.getText().toString();
    }

    /**
     * True only for VISIBLE. INVISIBLE, GONE and a null view all give false, and the parent's
     * visibility is not checked.
     */
    public static boolean isVisible(View view) {
        if (view == null) {
            return false;
        }
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * view设置为dis_clickable
     *
     * @param view
     */
    public static void setDisClickable(View... view) {
        if (view != null && view.length > 0) {
            for (View tmp : view) {
                if (tmp != null) {
                    tmp.setClickable(false);
                }
            }
        }
    }

    /**
     * view设置为dis_enable
     *
     * @param view
     */
    public static void setDisEnabled(View... view) {
        if (view != null && view.length > 0) {
            for (View tmp : view) {
                if (tmp != null) {
                    tmp.setEnabled(false);
                }
            }
        }
    }

    /**
     * 隐藏view visibility设置invisible
     *
     * @param view
     */
    public static void hideViews(View... view) {
        if (view != null && view.length > 0) {
            for (View tmp : view) {
                if (tmp != null) {
                    // INVISIBLE hides the view but keeps its layout space, so neighbouring views
                    // do not move.
                    tmp.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 展示view visibility设置visibility
     *
     * @param view
     */
    public static void showViews(View... view) {
        if (view != null && view.length > 0) {
            for (View tmp : view) {
                if (tmp != null) {
                    tmp.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 设置文本内容
     *
     * @param textView
     * @param content
     */
    public static void setText(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // A null content clears the view to empty text.
        textView.setText(content != null ? content : "");
    }

    /**
     * 设置文本内容
     *
     * @param textView
     * @param content
     */
    public static void setTextEmptyGone(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // Only null hides the view. An empty string still shows it, with no text. The view is
        // shown before the text is set so that a view hidden by an earlier null call becomes
        // visible again.
        if (content == null) {
            ViewUtil.goneViews(textView);
        } else {
            showViews(textView);
            textView.setText(content);
        }
    }

    /**
     * 设置文本内容
     *
     * @param textView
     * @param content
     */
    public static void setText(TextView textView, String content, String markContent) {
        if (textView == null) {
            return;
        }
        // Each part falls back to "" on its own, so ("12", null) shows "12" and (null, "*") shows
        // "*".
        textView.setText(
                (content != null ? content : "")
                        .concat(markContent != null ? markContent : "")
        );
    }

    /**
     * 设置文本内容，内容中含有标签
     *
     * @param textView
     * @param content
     */
    public static void setTextFromHtml(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // Tags in the string are parsed into styled spans. Null content shows empty text.
        textView.setText(Html.fromHtml(content != null ? content : ""));
    }

    /**
     * 设置文本颜色
     *
     * @param color
     * @param textView
     */
    public static void setTextColor(int color, TextView... textView) {
        if (textView != null && textView.length > 0) {
            for (TextView tmp : textView) {
                if (tmp != null) {
                    tmp.setTextColor(color);
                }
            }
        }
    }

    /**
     * 设置中划线
     *
     * @param textView
     */
    public static void setTextStrikeFlags(TextView... textView) {
        if (textView != null && textView.length > 0) {
            for (TextView tmp : textView) {
                if (tmp != null) {
                    // Strike-through is added to the existing paint flags, so anti-aliasing is
                    // kept.
                    tmp.getPaint().setFlags(tmp.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        }
    }

    public static void setText(TextView textView, int content) {
        if (textView == null) {
            return;
        }
        // The int is converted to its decimal string first, because TextView.setText(int) would
        // treat the number as a string resource id.
        textView.setText(String.valueOf(content));
    }

    /**
     * 设置价格
     *
     * @param textView
     * @param content
     */
    public static void setPriceDoubleText(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // "0.00", empty and null skip parsing. Any other value is shown as a plain decimal
        // without exponent, so 12.5 reads "12.5" rather than "12.50".
        if ("0.00".equals(content) || TextUtils.isEmpty(content)) {
            setText(textView, "0.00");
        } else {
            double price = ParseUtil.parseDouble2Scale(content);
            // BigDecimal.valueOf goes through Double.toString, so a parsed 1.0E7 prints as
            // "10000000" and 100.0 prints as "100.0".
            setText(textView, BigDecimal.valueOf(price).toPlainString());
        }
    }

    /**
     * 设置价格
     *
     * @param textView
     * @param content
     */
    public static void setPriceDoubleText2Zero(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // Uses the same zero, empty and null rule as setPriceDoubleText, but non-zero values
        // always get exactly two decimals, so 12.5 reads "12.50".
        if ("0.00".equals(content) || TextUtils.isEmpty(content)) {
            setText(textView, "0.00");
        } else {
            double price = ParseUtil.parseDouble2Scale(content);
            setText(textView, formatPrice2Zero(price));
        }
    }

    /**
     * String.format without a Locale uses the device's default format locale, so in a locale whose
     * decimal separator is a comma, 12.5 becomes "12,50".
     */
    public static String formatPrice2Zero(double price) {
        return String.format("%.2f", price);
    }

    /**
     * 设置价格
     *
     * @param textView
     * @param content
     */
    public static void setPriceDoubleTextRmb(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // Zero and empty show "¥ 0.00". Other values are plain decimals without exponent, such as
        // "¥ 12.5".
        if ("0.00".equals(content) || TextUtils.isEmpty(content)) {
            setText(textView, "¥ 0.00");
        } else {
            double price = ParseUtil.parseDouble2Scale(content);
            setText(textView, "¥ " + BigDecimal.valueOf(price).toPlainString());
        }
    }

    /**
     * 设置价格
     *
     * @param type     1:$ 其他:¥
     * @param textView
     * @param content
     */
    public static void setPriceDoubleTextRmb(int type, TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // Both branches apply the same zero-or-empty rule and plain-decimal formatting as the
        // single-currency overload. Only the symbol differs.
        if (1 == type) {
            if ("0.00".equals(content) || TextUtils.isEmpty(content)) {
                setText(textView, "$ 0.00");
            } else {
                double price = ParseUtil.parseDouble2Scale(content);
                setText(textView, "$ " + BigDecimal.valueOf(price).toPlainString());
            }
        } else {
            if ("0.00".equals(content) || TextUtils.isEmpty(content)) {
                setText(textView, "¥ 0.00");
            } else {
                double price = ParseUtil.parseDouble2Scale(content);
                setText(textView, "¥ " + BigDecimal.valueOf(price).toPlainString());
            }
        }
    }

    /**
     * 设置价格
     *
     * @param textView
     * @param content
     */
    public static void setPriceDoubleText(TextView textView, double content) {
        if (textView == null) {
            return;
        }
        // The parsed double is shown as a plain decimal, so trailing zeros are not kept.
        setText(textView, BigDecimal.valueOf(ParseUtil.parseDouble2Scale(content)).toPlainString());
    }

    /**
     * 设置价格
     *
     * @param textView
     * @param content
     */
    public static void setPriceText(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // Empty or null content formats the Integer 0, giving "¥ 0" and not "¥ 0.00". Any other
        // content is passed through StringUtil.replaceSurplusZeroPrice before formatting.
        setText(textView, String.format("¥ %s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content)));
    }

    /**
     * 设置价格
     *
     * @param type     1:$ 其他:¥
     * @param textView
     * @param content
     */
    public static void setPriceText(int type, TextView textView, String content) {
        if (textView == null) {
            return;
        }
        if (1 == type) {
            // Same rule as the single-currency overload. An empty value shows "$ 0" for type 1.
            setText(textView, String.format("$ %s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content)));
        } else {
            setText(textView, String.format("¥ %s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content)));
        }
    }

    /**
     * 设置价格
     *
     * @param textView
     * @param content
     */
    public static void setPriceTextNoRmb(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // No symbol is added, so empty or null content shows just "0".
        setText(textView, String.format("%s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content)));
    }

    /**
     * 设置价格，币种符号后无空格
     *
     * @param textView
     * @param content
     */
    public static void setPriceTextNoSpace(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // Same as setPriceText but with no space after the symbol, so empty content shows "¥0".
        setText(textView, String.format("¥%s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content)));
    }

    /**
     * 设置价格，币种符号后无空格
     *
     * @param type 1:$ 其他:¥
     * @param textView
     * @param content
     */
    public static void setPriceTextNoSpace(int type, TextView textView, String content) {
        if (textView == null) {
            return;
        }
        if (1 == type) {
            setText(textView, String.format("$%s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content)));
        } else {
            setText(textView, String.format("¥%s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content)));
        }
    }

    /**
     * 设置金额
     *
     * @param textView
     * @param prefix
     * @param content
     */
    public static void setPriceText(TextView textView, String prefix, String content) {
        if (textView == null) {
            return;
        }
        // A null prefix becomes "", and the prefix is placed before the symbol. For example,
        // ("Total ", "") shows "Total ¥ 0".
        setText(textView,
                (prefix != null ? prefix : "")
                        .concat(String.format("¥ %s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content))));
    }


    /**
     * 设置金额
     *
     * @param type 1:$ 其他:¥
     * @param textView
     * @param prefix
     * @param content
     */
    public static void setPriceText(int type,TextView textView, String prefix, String content) {
        if (textView == null) {
            return;
        }
        if (1 == type) {
            setText(textView,
                    (prefix != null ? prefix : "")
                            .concat(String.format("$ %s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content))));
        } else {
            setText(textView,
                    (prefix != null ? prefix : "")
                            .concat(String.format("¥ %s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content))));
        }
    }

    /**
     * 设置金额
     *
     * @param textView
     * @param prefix
     * @param content
     */
    public static void setPriceTextNoSpace(TextView textView, String prefix, String content) {
        if (textView == null) {
            return;
        }
        // Same prefix handling as setPriceText, with no space after the symbol, so ("Total ", "")
        // shows "Total ¥0".
        setText(textView,
                (prefix != null ? prefix : "")
                        .concat(String.format("¥%s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content))));
    }

    /**
     * 设置金额
     *
     * @param type 1:$ 其他:¥
     * @param textView
     * @param prefix
     * @param content
     */
    public static void setPriceTextNoSpace(int type,TextView textView, String prefix, String content) {
        if (textView == null) {
            return;
        }
        if (1 == type) {
            setText(textView,
                    (prefix != null ? prefix : "")
                            .concat(String.format("$%s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content))));
        } else {
            setText(textView,
                    (prefix != null ? prefix : "")
                            .concat(String.format("¥%s", TextUtils.isEmpty(content) ? 0 : StringUtil.replaceSurplusZeroPrice(content))));
        }
    }

    /**
     * 设置价格
     *
     * @param textView
     * @param content
     */
    public static void setPriceText(TextView textView, long content) {
        if (textView == null) {
            return;
        }
        // Unlike the String overloads, the zero trimming here is applied to the whole formatted
        // string, including the "¥ " prefix. For example, 5 is first formatted to "¥ 5" and that
        // string is what gets trimmed.
        setText(textView, StringUtil.replaceSurplusZeroPrice(String.format("¥ %s", content)));
    }

    /**
     * 设置文本内容
     *
     * @param textView
     * @param content
     */
    public static void setText(TextView textView, SpannableString content) {
        if (textView == null) {
            return;
        }
        // A null spannable clears the view to empty text.
        if (content == null) {
            textView.setText("");
        } else {
            textView.setText(content);
        }
    }

    /**
     * 设置view的宽高
     *
     * @param view
     * @param widthPx
     * @param heightPx
     */
    public static void setViewWidthHeight(View view, int widthPx, int heightPx) {
        if (view == null) {
            return;
        }
        // getLayoutParams is null until the view has params, for example before it is added to a
        // parent. The resulting exception is caught and printed, and the size is left unchanged.
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = widthPx;
            layoutParams.height = heightPx;
            // setLayoutParams requests a layout, so the new size is applied on the next layout
            // pass.
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新设置view宽度
     *
     * @param view
     * @param widthPx
     */
    public static void resetViewWidth(View view, int widthPx) {
        if (view == null) {
            return;
        }
        try {
            // The width is written into the existing params without calling setLayoutParams, so it
            // shows only when something else triggers a layout of the view.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = widthPx;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置输入框能输入的字符长度限制
     *
     * @param editText
     * @param maxLength 输入框字符长度
     */
    public static void setTextLengthFilter(EditText editText, int maxLength) {
        // setFilters replaces every filter already on the EditText, including a LengthFilter
        // created from an XML maxLength, so this filter becomes the only one.
        if (editText != null) {
            editText.setFilters(new InputFilter[]{
                    new MaxTextLengthFilter(editText, maxLength)
            });
        }
    }

    /**
     * 设置ImageView的图片
     *
     * @param imageView
     * @param bitmap
     */
    public static void setImageBitmap(AppCompatImageView imageView, Bitmap bitmap) {
        // A null bitmap leaves the current image in place rather than clearing it.
        if (imageView == null || bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 通过Bitmap给imageView设置背景Drawable
     *
     * @param imageView
     * @param bitmap
     */
    public static void setBackgroundResource(AppCompatImageView imageView, Bitmap bitmap) {
        if (imageView == null || bitmap == null) {
            return;
        }
        // Each call wraps the bitmap in a new BitmapDrawable. A null bitmap keeps the existing
        // background.
        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    /**
     * 通过Bitmap设置View的背景
     *
     * @param view   需要设置背景的View
     * @param bitmap 图片
     */
    public static void setBackground(View view, Bitmap bitmap) {
        if (view == null || bitmap == null) {
            return;
        }
        // Same behaviour as setBackgroundResource, but for any View, through setBackground.
        view.setBackground(new BitmapDrawable(bitmap));
    }

    public static void adaptTextSize(TextView textView, String text, float maxWidthPx) {
        if (textView == null) {
            return;
        }
        // A non-positive width or empty text skips fitting and sets the text at the current size.
        // The size is never increased anywhere in this method, so a view shrunk by an earlier call
        // stays shrunk.
        if (maxWidthPx <= 0) {
            setText(textView, text);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            setText(textView, text);
            return;
        }
        // measureText uses the paint's current size in pixels. The text is measured once before
        // the loop and again after every one-pixel step.
        float textWidthPx = textView.getPaint().measureText(text);
        int count = 0;
        // Shrinks one pixel per step and stops when the text fits, after 51 steps, or when the
        // size is 9px or less. A start of 20px reaches 9px in 11 steps. A fractional start
        // such as 20.5px stops at 8.5px.
        while (textWidthPx > maxWidthPx && count <= 50 && textView.getTextSize() > 9) {
            count++;
            // Setting the size in COMPLEX_UNIT_PX updates the view's paint, so the next
            // measureText reflects the smaller size.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - 1);
            textWidthPx = textView.getPaint().measureText(text);
        }
        setText(textView, text);
    }

    public static void adaptPriceTextSize(TextView textView, String text, float maxWidthPx) {
        if (textView == null) {
            return;
        }
        if (maxWidthPx <= 0) {
            setPriceText(textView, text);
            return;
        }
        // Empty text still goes through setPriceText, which shows "¥ 0" at the unchanged size.
        if (TextUtils.isEmpty(text)) {
            setPriceText(textView, text);
            return;
        }
        // The "¥ " prefix that setPriceText adds is part of the fitted width. Its zero trimming
        // is not.
        float textWidthPx = textView.getPaint().measureText("¥ " + text);
        int count = 0;
        // The floor here is 6px, lower than the 9px in adaptTextSize. For example, a 30px start
        // that never fits stops at 6px after 24 steps.
        while (textWidthPx > maxWidthPx && count <= 50 && textView.getTextSize() > 6) {
            count++;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - 1);
            textWidthPx = textView.getPaint().measureText("¥ " + text);
        }
        setPriceText(textView, text);
    }

    public static void adaptPriceTextSizeNoSpace(TextView textView, String text, float maxWidthPx) {
        if (textView == null) {
            return;
        }
        if (maxWidthPx <= 0) {
            setPriceTextNoSpace(textView, text);
            return;
        }
        // Empty text goes to setPriceTextNoSpace, which shows "¥0" without resizing.
        if (TextUtils.isEmpty(text)) {
            setPriceTextNoSpace(textView, text);
            return;
        }
        // Measures "¥" plus the text with no space, matching what setPriceTextNoSpace displays, so
        // the fitted width includes the symbol.
        float textWidthPx = textView.getPaint().measureText("¥" + text);
        int count = 0;
        while (textWidthPx > maxWidthPx && count <= 50 && textView.getTextSize() > 6) {
            count++;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - 1);
            textWidthPx = textView.getPaint().measureText("¥" + text);
        }
        setPriceTextNoSpace(textView, text);
    }

    public static void setSize(View view, int widthPx, int heightPx) {
        // Null params are skipped by an explicit check, not caught as in setViewWidthHeight. The
        // values are written without setLayoutParams, so they apply only on the view's next layout
        // pass.
        if (view != null && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = widthPx;
            params.height = heightPx;
        }
    }

}
