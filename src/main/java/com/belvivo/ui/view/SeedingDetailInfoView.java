/*
 * Builds a vertical header in code from three text views: a bold title, a body rendered from HTML,
 * and a bold recommendation heading. setView creates them in that order through newText, which
 * also adds each one to this layout, so the order of the newText calls is the order on screen.
 * setData fills the title and body. The heading starts gone and stays hidden until
 * showCommendTitle is called.
 */
package com.belvivo.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SeedingDetailBean;

/**
 * 种草详情的头部：标题、正文，以及下方“推荐”列表的标题（没有推荐时隐藏）
 */
public class SeedingDetailInfoView extends LinearLayout {
    private TextView tvSeedingTitle;
    private TextView tvSeedingContent;
    private TextView tvCommendTitle;

    public SeedingDetailInfoView(Context context) {
        super(context);
        setView(context);
    }

    public SeedingDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // One padding value serves the left, top and right edges and the space below the body; the
        // bottom edge is 0, so the heading sits right under the body's padding.
        int padding = ResourceUtil.getPx(R.dimen.sw_px_15);
        setPadding(padding, padding, padding, 0);
        tvSeedingTitle = newText(context, 18, 0xFF333333);
        tvSeedingTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvSeedingContent = newText(context, 14, 0xFF666666);
        tvSeedingContent.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_10), 0, padding);
        tvCommendTitle = newText(context, 16, 0xFF333333);
        tvCommendTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvCommendTitle.setText(ResourceUtil.getString(context, R.string.tuijian));
        tvCommendTitle.setPadding(0, 0, 0, ResourceUtil.getPx(R.dimen.sw_px_10));
        ViewUtil.goneViews(tvCommendTitle);
    }

    /**
     * Creates a full-width, wrap-height text view with its size in sp and appends it to this
     * layout.
     */
    private TextView newText(Context context, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public void setData(SeedingDetailBean bean) {
        // A null bean leaves whatever text is already shown.
        if (bean == null) {
            return;
        }
        ViewUtil.setText(tvSeedingTitle, bean.getTitle());
        // The body is rendered from HTML, while the title is set as plain text.
        ViewUtil.setTextFromHtml(tvSeedingContent, bean.getContent());
    }

    public void showCommendTitle() {
        ViewUtil.showViews(tvCommendTitle);
    }

    public void goneCommendTitle() {
        ViewUtil.goneViews(tvCommendTitle);
    }
}
