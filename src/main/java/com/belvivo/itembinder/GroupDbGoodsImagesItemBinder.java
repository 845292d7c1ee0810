package com.belvivo.itembinder;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.tencent.smtt.sdk.WebView;
import com.belvivo.R;
import com.belvivo.itembinder.bean.GroupDbDetailImagesBean;
import com.belvivo.util.HtmlTextUtil;

/**
 * Row that renders the HTML description in a WebView placed into the row's container.
 */
public class GroupDbGoodsImagesItemBinder extends BaseDataBinder<GroupDbDetailImagesBean, String> {

    private static final String TAG = "GroupDbGoodsImagesItemBinder";

    private WebView wbDetailImages;
    private FrameLayout layoutDetailImages;

    @Override
    public void bindViewHolder(BaseViewHolder holder, GroupDbDetailImagesBean groupDbDetailImagesBean) {

        layoutDetailImages = holder.getView(R.id.layoutDetailImages);
        // A new WebView is built on each bind, unless the one already shown in this container is
        // kept. It is only attached to layoutDetailImages once non-empty content arrives. A
        // replaced WebView is detached and destroyed first.
        if (wbDetailImages != null) {
            if (wbDetailImages.getParent() == layoutDetailImages) {
                return;
            }
            if (wbDetailImages.getParent() instanceof ViewGroup) {
                ((ViewGroup) wbDetailImages.getParent()).removeView(wbDetailImages);
            }
            wbDetailImages.destroy();
        }
        wbDetailImages = new WebView(getContext());
        wbDetailImages.setHorizontalScrollBarEnabled(false); // 隐藏滚动条
        wbDetailImages.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void setDataContent(String description, BaseDataBinder baseItemBinder) {

        LogUtils.i("setDataContent", TAG + " setDataContent2222...... llDetailImages " +
                wbDetailImages);

        if (!TextUtils.isEmpty(description)) {
            ViewUtil.showViews(wbDetailImages);
            // Clearing first keeps exactly one WebView in the container when content is delivered
            // again.
            layoutDetailImages.removeAllViews();
            layoutDetailImages.addView(wbDetailImages);
            description = HtmlTextUtil.formatImageContent(description);
            // Loaded with a null base URL, after HtmlTextUtil.formatImageContent has rewritten the
            // content.
            wbDetailImages.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
        } else {
            ViewUtil.goneViews(wbDetailImages);
        }
    }

    /**
     * Destroys the current WebView; replaced ones were destroyed at bind. Destroy and removal are
     * posted to the main thread queue, and any exception is only printed.
     */
    public void destroyView() {
        if (wbDetailImages != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        wbDetailImages.destroy();
                        layoutDetailImages.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_db_detail_images;
    }
}
