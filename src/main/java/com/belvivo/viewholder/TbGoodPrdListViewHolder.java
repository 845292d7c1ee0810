/*
 * Renders one product card in a RecyclerView list: an HTML remark, the product name, a fixed HTML
 * notice, a round logo and a horizontal strip of up to seven product photos. Binding fills
 * mImageList from the product's main and real image URLs. That same list is what the photo adapter
 * shows, what the download button saves and what the share button hands to ShareDialog. Saving and
 * sharing both pass through a storage permission check first and run only in its granted callback.
 * Copy and detail clicks go to an optional OnItemCallback, together with the bean and the index
 * given at construction.
 */
package com.belvivo.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.GoodPrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.adapter.GoodPrdPhotoAdapter;
import com.belvivo.util.HtmlTextUtil;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.poster.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TbGoodPrdListViewHolder extends RVBaseItemView<GoodPrdBean.GoodPrdInfo> {
    /**
     * Returned from getItemType as this item's view type.
     */
    private static final int VIEW_TYPE = -11;

    /**
     * Cleared and refilled on every bind. The click handlers read it at click time, so they act on
     * the URLs gathered by the latest bind.
     */
    private List<String> mImageList = new ArrayList<>();
    private Activity context;

    private FamiliarRecyclerView rvItemImages;
    private GoodPrdPhotoAdapter mGoodPrdPhotoAdapter;
    private TextView tvGoodPrdName;
    private AppCompatImageView ivItemLogo;
    private TextView tvCopyPassword, tvGoDetail;
    private HtmlTextView tvItemText, tvRemark;
    private FrameLayout flDownImages, flSharePromotionMaterial;
    /**
     * May be null, in which case the copy and detail clicks do nothing.
     */
    private OnItemCallback callback;
    /**
     * Fixed at construction and reported by the detail click, independent of the position passed
     * to onBindViewHolder.
     */
    private int index;

    public TbGoodPrdListViewHolder(Activity context, GoodPrdBean.GoodPrdInfo item, OnItemCallback callback, int index) {
        super(item);
        this.context = context;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_good_prd, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // Each view field is reassigned on every bind, so the fields point at the views of the
        // holder bound most recently.
        rvItemImages = holder.getView(R.id.rvItemImages);

        ivItemLogo = holder.getView(R.id.ivItemLogo);

        tvItemText = holder.getView(R.id.tvItemText);
        tvGoodPrdName = holder.getView(R.id.tvGoodPrdName);
        tvCopyPassword = holder.getView(R.id.tvCopyPassword);

        flDownImages = holder.getView(R.id.flDownImages);
        flSharePromotionMaterial = holder.getView(R.id.flSharePromotionMaterial);

        tvRemark = holder.getView(R.id.tvRemark);
        tvGoDetail = holder.getView(R.id.tvGoDetail);

        // The displayed text comes from pyqRemark, while sharing later uses copyRemark, so the two
        // can differ.
        HtmlTextUtil.setHtml(tvItemText, mData.getPyqRemark());

        ViewUtil.setText(tvGoodPrdName, mData.getGoodsName());

        // A constant HTML string, the same for every item, is shown as the remark on the card.
        HtmlTextUtil.setHtml(tvRemark, "\ud83d\udeab\u590d\u5236\u8fd9\u6761\u4fe1\u606f\uff0c{\u9009\u62e9\u5206\u4eab\u6e20\u9053\u540e\u81ea\u52a8\u751f\u6210\u6dd8\u53e3\u4ee4}\uff0c\u6253\u5f00\u3010\u624b\u673a\ud83c\udf51\u5b9d\u3011\u5373\u53ef\u67e5\u770b");

        // The logo is a bundled drawable cropped to a circle, not an image taken from the bean.
        GlideUtil.loadCircle(context, R.drawable.ic_zhyg_launcher_v6, ivItemLogo);

        mImageList.clear();
        // URLs are collected in a fixed order: imgUrl, then realImg through realImg6, skipping
        // null or empty ones. For example, imgUrl and realImg2 set with realImg empty gives a list
        // of two, with imgUrl first.
        if (!TextUtils.isEmpty(mData.getImgUrl())) {
            mImageList.add(mData.getImgUrl());
        }

        if (!TextUtils.isEmpty(mData.getRealImg())) {
            mImageList.add(mData.getRealImg());
        }

        if (!TextUtils.isEmpty(mData.getRealImg2())) {
            mImageList.add(mData.getRealImg2());
        }

        if (!TextUtils.isEmpty(mData.getRealImg3())) {
            mImageList.add(mData.getRealImg3());
        }

        if (!TextUtils.isEmpty(mData.getRealImg4())) {
            mImageList.add(mData.getRealImg4());
        }

        if (!TextUtils.isEmpty(mData.getRealImg5())) {
            mImageList.add(mData.getRealImg5());
        }

        if (!TextUtils.isEmpty(mData.getRealImg6())) {
            mImageList.add(mData.getRealImg6());
        }

        // A new adapter is set only when at least one URL was found. With none, the adapter is
        // removed from rvItemImages on this bind.
        if (ListUtil.isNotEmpty(mImageList)) {
            rvItemImages.setHasFixedSize(true);
            // Without an item animator, item changes in this inner list are shown without
            // animation.
            rvItemImages.setItemAnimator(null);
            // The adapter is given mImageList itself rather than a separate list.
            mGoodPrdPhotoAdapter = new GoodPrdPhotoAdapter(mImageList);
            rvItemImages.setAdapter(mGoodPrdPhotoAdapter);
        } else {
            mGoodPrdPhotoAdapter = null;
            rvItemImages.setAdapter(null);
        }

        tvCopyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCopyPassword(mData);
                }
            }
        });

        // Saving runs only inside the granted callback of the storage permission check, and it
        // uses the list as it stands at click time.
        flDownImages.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
                    @Override
                    public void grantedCallBack() {
                        BitmapUtil.saveImages(context, mImageList);
                    }
                });
            }
        });

        tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onListItemClick(mData, index);
                }
            }
        });

        flSharePromotionMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is the plain text of copyRemark, obtained through
                // HtmlTextUtil.getHtmlText, paired with the same image list the strip shows.
                shareImages(context, HtmlTextUtil.getHtmlText(mData.getCopyRemark()), mImageList);
            }
        });
    }

    /**
     * Shares the given text and images. Once storage permission is granted, it takes the title
     * from a string resource and constructs a ShareDialog with the text, title and images. Nothing
     * is constructed until the grant callback fires.
     */
    private void shareImages(Activity context, String copyText, List<String> imageList) {
        OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                String shareTitle = ResourceUtil.getString(context, R.string.yfzwa);
                new ShareDialog(context, copyText, shareTitle, imageList);
            }
        });
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    /**
     * Implemented by the host list. onListItemClick receives the bean and the constructor index
     * when the detail label is tapped. onCopyPassword receives the bean when the copy label is
     * tapped.
     */
    public interface OnItemCallback {
        void onListItemClick(GoodPrdBean.GoodPrdInfo goodPrdInfo, int index);

        void onCopyPassword(GoodPrdBean.GoodPrdInfo goodPrdInfo);
    }

    @Override
    public void onDetachedCallBack() {

    }
}
