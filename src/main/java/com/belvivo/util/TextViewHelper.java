/*
 * Builds SpannableStrings that draw a small badge over the first character of a text, so a title
 * can start with a platform icon or with blank space sized for a tag label. Both setLeftImage
 * overloads pick a drawable, one from an int code and one from a string key, and lay it over a
 * leading space. getTextWithSpace shows the label in a separate TextView and reserves room for it
 * with a transparent drawable.
 */
package com.belvivo.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.MyApplication;
import com.belvivo.R;
import com.belvivo.view.MyImageSpan;

public class TextViewHelper {
    public static SpannableString setLeftImage(Context context, int textTag, String str) {
        // The span below replaces only index 0, so the second space keeps a gap before str. A null
        // str yields just the two spaces.
        SpannableString text = new SpannableString("  " + (str == null ? "" : str));
        // Each recognised tag gets a square icon of sw_px_15 pixels.
        int width = ResourceUtil.getPx(R.dimen.sw_px_15);
        int height = ResourceUtil.getPx(R.dimen.sw_px_15);
        Drawable drawable;
        if (textTag == 1) {
            drawable = context.getResources().getDrawable(R.drawable.ic_jd);
        } else if (textTag == 2) {
            drawable = context.getResources().getDrawable(R.drawable.ic_pdd);
        } else if (textTag == 4) {
            drawable = context.getResources().getDrawable(R.drawable.ic_wph_prd);
        }  else if (textTag == 5) {
            drawable = context.getResources().getDrawable(R.drawable.ic_dy_prd);
        } else if (textTag == 3) {
            drawable = context.getResources().getDrawable(R.drawable.ic_tb);
        } else {
            // An audit account swaps in the _sh variant of the self-product icon.
            if (MyApplication.isAppAuditAccount())
                drawable = context.getResources().getDrawable(R.drawable.ic_self_prd_sh);
            else
                drawable = context.getResources().getDrawable(R.drawable.ic_self_prd);
            // Unmatched codes such as 0 or 6 fall to this branch and are shrunk to 0 by 0, so the
            // leading space shows no visible badge.
            width = 0;
            height = 0;
        }
        drawable.setBounds(0, 0, width, height);
        text.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static SpannableString setLeftImage(Context context, String textTag, String str) {
        SpannableString text = new SpannableString("  " + (str == null ? "" : str));
        int width = ResourceUtil.getPx(R.dimen.sw_px_15);
        int height = ResourceUtil.getPx(R.dimen.sw_px_15);
        Drawable drawable;
        // Calling equals on the literal means a null textTag raises no exception and falls to the
        // zero-size default.
        if ("jd".equals(textTag)) {
            drawable = context.getResources().getDrawable(R.drawable.ic_jd);
        } else if ("pdd".equals(textTag)) {
            drawable = context.getResources().getDrawable(R.drawable.ic_pdd);
        } else if ("wph".equals(textTag)) {
            drawable = context.getResources().getDrawable(R.drawable.ic_wph_prd);
        } else if ("taobao".equals(textTag)) {
            drawable = context.getResources().getDrawable(R.drawable.ic_tb);
        } else {
            if (MyApplication.isAppAuditAccount())
                drawable = context.getResources().getDrawable(R.drawable.ic_self_prd_sh);
            else
                drawable = context.getResources().getDrawable(R.drawable.ic_self_prd);
            width = 0;
            height = 0;
        }
        drawable.setBounds(0, 0, width, height);
        text.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static SpannableString getTextWithSpace(Context context, TextView tvTag, String textTag, String str) {
        // An empty str returns before tvTag is touched, so the tag view keeps whatever visibility
        // it had.
        if (TextUtils.isEmpty(str)) {
            return new SpannableString("");
        }
        if (TextUtils.isEmpty(textTag)) {
            ViewUtil.goneViews(tvTag);
            return new SpannableString(str);
        } else {
            ViewUtil.showViews(tvTag);
            ViewUtil.setText(tvTag, textTag);
        }
        // The text is the tag's length in decimal followed by str. For example, a 2-character tag
        // and "Shoes" give "2Shoes", and index 0 is covered by a transparent box sw_px_13 wide per
        // tag character, 2 here, and sw_px_15 high.
        SpannableString text = new SpannableString((textTag.length() + str));
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_image_transparent);
        drawable.setBounds(0, 0, ResourceUtil.getPx(R.dimen.sw_px_13) * textTag.length(), ResourceUtil.getPx(R.dimen.sw_px_15));
        text.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
