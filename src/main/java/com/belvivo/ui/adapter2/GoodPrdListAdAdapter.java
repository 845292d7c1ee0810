/*
 * Shows a mixed feed of promotion items in a RecyclerView, where each GoodPrdListBean carries
 * either a selfGoodPrdInfo or a jdGoodPrdInfo, chosen by its isTbDataList flag. getItemViewType
 * maps that flag to a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the matching payload to setSelfGoodPrdInfo or setJdGoodPrdInfo. Both
 * binders fill in text, build an image list for a nested GoodPrdPhotoAdapter and wire four
 * buttons. The save and share buttons go through a storage permission check before acting. Row
 * taps go out through two optional callbacks, which fire only if they were set before the click.
 */
package com.belvivo.ui.adapter2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.GoodPrdBean;
import com.belvivo.bean.GoodPrdListBean;
import com.belvivo.bean.JdPddGoodPrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.adapter.GoodPrdPhotoAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.HtmlTextUtil;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.poster.BitmapUtil;
import com.belvivo.viewholder.JdPddGoodPrdListViewHolder;
import com.belvivo.viewholder.TbGoodPrdListViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class GoodPrdListAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only ITEM_TYPE_TB is tested in onCreateViewHolder; any other view type, including this one,
     * gets the HolderJdGoodPrd layout.
     */
    private static final int ITEM_TYPE_TB = 5;
    private static final int ITEM_TYPE_JD_GOOD_PRD = 6;
    /**
     * Backing list for every position; getData returns this same instance, and setListData
     * replaces it with the caller's list instead of copying it.
     */
    private ArrayList<GoodPrdListBean> listData = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Both callbacks may stay null; each click handler that uses one checks it for null first.
     */
    private JdPddGoodPrdListViewHolder.OnItemCallback mJdItemCallback;
    private TbGoodPrdListViewHolder.OnItemCallback mTbItemCallback;
    private Activity context;

    public GoodPrdListAdAdapter(Activity context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnJdItemCallback(JdPddGoodPrdListViewHolder.OnItemCallback mJdItemCallback) {
        this.mJdItemCallback = mJdItemCallback;
    }

    public void setOnSelfItemCallback(TbGoodPrdListViewHolder.OnItemCallback callback) {
        this.mTbItemCallback = callback;
    }

    /**
     * Null or empty input is ignored; otherwise rows are appended and RecyclerViewUtil is asked to
     * notify this adapter about the list.
     */
    public void addAll(List<GoodPrdListBean> datas) {
        if (ListUtil.isNotEmpty(datas)) {
            this.listData.addAll(datas);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, listData);
        }
    }

    /**
     * Only swaps the reference and sends no notification, so the caller has to refresh the
     * adapter; later addAll calls then append into the list that was passed in.
     */
    public void setListData(ArrayList<GoodPrdListBean> listData) {
        this.listData = listData;
    }

    public List<GoodPrdListBean> getData() {
        return listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the inflated layout follows the row's
        // isTbDataList flag.
        if (viewType == ITEM_TYPE_TB) {
            View view = mInflater.inflate(R.layout.view_holder_good_prd, parent, false);
            return new HolderTbGoodPrd(view);
        } else {
            View view = mInflater.inflate(R.layout.view_holder_jd_pdd_good_prd, parent, false);
            return new HolderJdGoodPrd(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The bean's own index field, not the adapter position i, is what the binders pass on to
        // onListItemClick.
        GoodPrdListBean mData = listData.get(i);
        // The holder class, fixed by getItemViewType, decides which payload field is read; the
        // other field is ignored for this row.
        if (holder instanceof HolderTbGoodPrd) {
            setSelfGoodPrdInfo((HolderTbGoodPrd) holder, mData.selfGoodPrdInfo, mData.index);
        } else if (holder instanceof HolderJdGoodPrd) {
            setJdGoodPrdInfo((HolderJdGoodPrd) holder, mData.jdGoodPrdInfo, mData.index);
        }
    }

    private void setSelfGoodPrdInfo(HolderTbGoodPrd holder, GoodPrdBean.GoodPrdInfo mData, int position) {
        // With no payload the method returns before touching any view, so a recycled holder keeps
        // the text, images and listeners from its previous bind.
        if (mData == null) {
            return;
        }
        // The body shown here is pyqRemark, while the share button below sends copyRemark instead.
        String itemText = mData.getPyqRemark();
        HtmlTextUtil.setHtml(holder.tvItemText, itemText);
        ViewUtil.setText(holder.tvGoodPrdName, mData.getGoodsName());
        // The remark is a fixed string, the same for every row of this type, passed through
        // HtmlTextUtil like the body text.
        String remark = "\uD83D\uDEAB复制这条信息，{选择分享渠道后自动生成淘口令}，打开【手机🍑宝】即可查看";
        HtmlTextUtil.setHtml(holder.tvRemark, remark);
        // The logo is always the app's own launcher drawable loaded as a circle, never an image
        // from the data.
        GlideUtil.loadCircle(context, R.drawable.ic_zhyg_launcher_v6, holder.ivItemLogo);

        // Image order is imgUrl, then realImg through realImg6, with empty ones skipped, so the
        // list holds zero to seven URLs; for example, if only imgUrl and realImg2 are set, the
        // list has two entries in that order. The same list backs the photo grid, the save button
        // and the share button.
        final List<String> mImageList = new ArrayList<>();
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
        // With no images, any adapter already set on rvItemImages is cleared. Otherwise a
        // new GoodPrdPhotoAdapter is created on every bind.
        if (ListUtil.isNotEmpty(mImageList)) {
            holder.rvItemImages.setHasFixedSize(true);
            holder.rvItemImages.setItemAnimator(null);
            GoodPrdPhotoAdapter adapter = new GoodPrdPhotoAdapter(mImageList);
            holder.rvItemImages.setAdapter(adapter);
        } else {
            holder.rvItemImages.setAdapter(null);
        }

        // Listeners are set again on every bind so that a recycled holder acts on the current
        // mData and mImageList, not those of the row it showed before.
        holder.tvCopyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying is left entirely to the callback; with no callback set, this button does
                // nothing.
                if (mTbItemCallback != null) {
                    mTbItemCallback.onCopyPassword(mData);
                }
            }
        });

        holder.flDownImages.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                // An empty image list is still passed on to saveImages; it is not checked here.
                saveImages(context, mImageList);
            }
        });

        holder.tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTbItemCallback != null) {
                    // position here is the bean's index field handed in from onBindViewHolder.
                    mTbItemCallback.onListItemClick(mData, position);
                }
            }
        });

        holder.flSharePromotionMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is copyRemark with its HTML reduced to plain text by getHtmlText,
                // paired with the same image list as the grid.
                shareImages(context, HtmlTextUtil.getHtmlText(mData.getCopyRemark()), mImageList);
            }
        });
    }

    /**
     * Binds a non-TB row with the same holder fields and buttons as setSelfGoodPrdInfo, and the
     * same early return on a null payload with the same effect on a recycled holder.
     */
    private void setJdGoodPrdInfo(HolderJdGoodPrd holder, JdPddGoodPrdBean.JdPddGoodPrdInfo mData, int position) {
        if (mData == null) {
            return;
        }
        HtmlTextUtil.setHtml(holder.tvItemText, mData.getGoodsMaterial());
        ViewUtil.setText(holder.tvGoodPrdName, mData.getTitle());
        // A fixed label is joined with the coupon link by ViewUtil.setText.
        ViewUtil.setText(holder.tvRemark, "下单地址：", mData.getCouponLink());
        GlideUtil.loadCircle(context, R.drawable.ic_zhyg_launcher_v6, holder.ivItemLogo);

        final List<String> mImageList = new ArrayList<>();
        // realImg holds several URLs separated by semicolons. String.split drops trailing empty
        // pieces but keeps inner and leading ones: "a;b;" gives [a, b], while "a;;b" gives [a, ,
        // b], and that empty entry reaches the photo adapter.
        if (!TextUtils.isEmpty(mData.getRealImg())) {
            Collections.addAll(mImageList, mData.getRealImg().split(";"));
        }
        if (ListUtil.isNotEmpty(mImageList)) {
            holder.rvItemImages.setHasFixedSize(true);
            holder.rvItemImages.setItemAnimator(null);
            GoodPrdPhotoAdapter adapter = new GoodPrdPhotoAdapter(mImageList);
            holder.rvItemImages.setAdapter(adapter);
        } else {
            holder.rvItemImages.setAdapter(null);
        }

        holder.tvCopyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other row type, the coupon link is copied here directly and
                // mJdItemCallback is not consulted.
                AliUtil.copyText(context, mData.getCouponLink());
            }
        });

        holder.flDownImages.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                saveImages(context, mImageList);
            }
        });

        holder.tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mJdItemCallback != null) {
                    mJdItemCallback.onListItemClick(mData, position);
                }
            }
        });

        holder.flSharePromotionMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text comes from goodsMaterial, the same field shown in tvItemText,
                // reduced to plain text.
                shareImages(context, HtmlTextUtil.getHtmlText(mData.getGoodsMaterial()), mImageList);
            }
        });
    }

    /**
     * BitmapUtil.saveImages runs only from grantedCallBack, after OpenPermissionUtil reports
     * storage access; if that callback never comes, nothing is saved.
     */
    private void saveImages(final Activity context, final List<String> imageList) {
        OpenPermissionUtil.checkStorageDefaultPass(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                BitmapUtil.saveImages(context, imageList);
            }
        });
    }

    /**
     * Uses the same permission gate as saveImages; the share dialog is built only once access is
     * granted, with its title taken from the R.string.yfzwa resource, and the adapter keeps no
     * reference to it.
     */
    private void shareImages(final Activity context, final String copyText, final List<String> imageList) {
        OpenPermissionUtil.checkStorageDefaultPass(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                String title = ResourceUtil.getString(context, R.string.yfzwa);
                new ShareDialog(context, copyText, title, imageList);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The row type depends only on isTbDataList; the payload fields are not inspected here.
        GoodPrdListBean data = listData.get(position);
        if (data.isTbDataList) {
            return ITEM_TYPE_TB;
        } else {
            return ITEM_TYPE_JD_GOOD_PRD;
        }
    }

    /**
     * Holds the views of view_holder_jd_pdd_good_prd, looked up once per created holder so later
     * binds reuse them. As a non-static inner class, each holder keeps a reference to this
     * adapter.
     */
    private class HolderJdGoodPrd extends RecyclerView.ViewHolder {

        private HtmlTextView tvItemText;
        private AppCompatImageView ivItemLogo;
        private TextView tvGoodPrdName;
        private HtmlTextView tvRemark;
        private TextView tvCopyPassword;
        private FrameLayout flDownImages;
        private FrameLayout flSharePromotionMaterial;
        private TextView tvGoDetail;
        private FamiliarRecyclerView rvItemImages;

        HolderJdGoodPrd(View itemView) {
            super(itemView);
            rvItemImages = itemView.findViewById(R.id.rvItemImages);
            ivItemLogo = itemView.findViewById(R.id.ivItemLogo);
            tvItemText = itemView.findViewById(R.id.tvItemText);
            tvGoodPrdName = itemView.findViewById(R.id.tvGoodPrdName);
            tvCopyPassword = itemView.findViewById(R.id.tvCopyPassword);
            flDownImages = itemView.findViewById(R.id.flDownImages);
            flSharePromotionMaterial = itemView.findViewById(R.id.flSharePromotionMaterial);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            tvGoDetail = itemView.findViewById(R.id.tvGoDetail);
        }
    }

    /**
     * Uses the same set of view ids as HolderJdGoodPrd, looked up in view_holder_good_prd; the two
     * classes differ only in which layout supplies the views.
     */
    private class HolderTbGoodPrd extends RecyclerView.ViewHolder {
        private FamiliarRecyclerView rvItemImages;
        private AppCompatImageView ivItemLogo;
        private HtmlTextView tvItemText;
        private TextView tvGoodPrdName;
        private TextView tvCopyPassword;
        private FrameLayout flDownImages;
        private FrameLayout flSharePromotionMaterial;
        private HtmlTextView tvRemark;
        private TextView tvGoDetail;

        HolderTbGoodPrd(View itemView) {
            super(itemView);
            rvItemImages = itemView.findViewById(R.id.rvItemImages);
            ivItemLogo = itemView.findViewById(R.id.ivItemLogo);
            tvItemText = itemView.findViewById(R.id.tvItemText);
            tvGoodPrdName = itemView.findViewById(R.id.tvGoodPrdName);
            tvCopyPassword = itemView.findViewById(R.id.tvCopyPassword);
            flDownImages = itemView.findViewById(R.id.flDownImages);
            flSharePromotionMaterial = itemView.findViewById(R.id.flSharePromotionMaterial);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            tvGoDetail = itemView.findViewById(R.id.tvGoDetail);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
