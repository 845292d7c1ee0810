/*
 * Binds one promotional product card: HTML material text, title, order link, an image list and
 * four actions. Image URLs are split from realImg on ";" into mImageList. That same list instance
 * goes to the image adapter, the save action and the share action. Copy passes the coupon link to
 * AliUtil.copyText. Save and share each run only from a storage-permission callback. The detail
 * button reports the item and its constructor-given index to OnItemCallback.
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
import com.belvivo.bean.JdPddGoodPrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.adapter.GoodPrdPhotoAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.HtmlTextUtil;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.poster.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class JdPddGoodPrdListViewHolder extends RVBaseItemView<JdPddGoodPrdBean.JdPddGoodPrdInfo> {
    /**
     * Negative view-type id reported for this item.
     */
    private static final int VIEW_TYPE = -12;
    private Activity context;
    private HtmlTextView tvItemText, tvRemark;
    private TextView tvGoodPrdName,tvCopyPassword,tvGoDetail;
    private AppCompatImageView ivItemLogo;
    private FamiliarRecyclerView rvItemImages;
    private GoodPrdPhotoAdapter mGoodPrdPhotoAdapter;
    private FrameLayout flDownImages,flSharePromotionMaterial;
    /**
     * Owned by this item and refilled on every bind. The same instance is passed to
     * GoodPrdPhotoAdapter, BitmapUtil.saveImages and ShareDialog.
     */
    private List<String> mImageList=new ArrayList<>();
    private JdPddGoodPrdListViewHolder.OnItemCallback callback;
    /**
     * Position supplied by the creator. It is passed back through onListItemClick instead of the
     * adapter position.
     */
    private int index;

    public JdPddGoodPrdListViewHolder(Activity context, JdPddGoodPrdBean.JdPddGoodPrdInfo info, JdPddGoodPrdListViewHolder.OnItemCallback callback,int index) {
        super(info);
        this.context = context;
        this.callback = callback;
        this.index=index;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_jd_pdd_good_prd, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        rvItemImages = holder.getView(R.id.rvItemImages);
        ivItemLogo = holder.getView(R.id.ivItemLogo);
        tvItemText = holder.getView(R.id.tvItemText);
        tvGoodPrdName = holder.getView(R.id.tvGoodPrdName);
        tvCopyPassword = holder.getView(R.id.tvCopyPassword);
        flDownImages = holder.getView(R.id.flDownImages);
        flSharePromotionMaterial=holder.getView(R.id.flSharePromotionMaterial);
        tvRemark = holder.getView(R.id.tvRemark);
        tvGoDetail = holder.getView(R.id.tvGoDetail);
        HtmlTextUtil.setHtml(tvItemText,  mData.getGoodsMaterial());
        ViewUtil.setText(tvGoodPrdName, mData.getTitle());
        // Shows a fixed label followed by the coupon link.
        ViewUtil.setText(tvRemark, "下单地址：", mData.getCouponLink());
        GlideUtil.loadCircle(context, R.drawable.ic_zhyg_launcher_v6, ivItemLogo);
        // Cleared first so that a rebind does not append to the previous images.
        mImageList.clear();
        // Example: "a.jpg;b.jpg" gives two entries. An empty or null realImg leaves the list
        // empty.
        if (!TextUtils.isEmpty(mData.getRealImg())){
            String[] imgArrays = mData.getRealImg().split(";");
            for (int i = 0; i < imgArrays.length; i++) {
                mImageList.add(imgArrays[i]);
            }
        }
        // With no images, the RecyclerView's adapter is removed.
        if (ListUtil.isNotEmpty(mImageList)) {
            rvItemImages.setHasFixedSize(true);
            rvItemImages.setItemAnimator(null);
            mGoodPrdPhotoAdapter = new GoodPrdPhotoAdapter(mImageList);
            rvItemImages.setAdapter(mGoodPrdPhotoAdapter);
        } else {
            rvItemImages.setAdapter(null);
        }
        tvCopyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliUtil.copyText(context,mData.getCouponLink());
            }
        });
        // The save only runs inside grantedCallBack, after OpenPermissionUtil.checkStorage reports
        // that access is granted.
        flDownImages.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                // 保存图片
                OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
                    @Override
                    public void grantedCallBack() {
                        BitmapUtil.saveImages(context,mImageList);
                    }
                });
            }
        });
        tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback, the detail button does nothing.
                if (callback!=null){
                    callback.onListItemClick(mData,index);
                }
            }
        });
        flSharePromotionMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods material goes through HtmlTextUtil.getHtmlText before sharing,
                // together with the current image list.
                shareImages(context, HtmlTextUtil.getHtmlText(mData.getGoodsMaterial()),  mImageList);
            }
        });
    }
    /**
     * Constructing the ShareDialog is the whole share action. It gets the content, the yfzwa
     * string as its title and the image URLs, and only after the storage check grants access.
     */
    private void shareImages(Activity context, String content, List<String> imgUrls) {
        OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack(){
            @Override
            public void grantedCallBack() {
                String title = ResourceUtil.getString(context, R.string.yfzwa);
                new ShareDialog(context, content, title, imgUrls);
            }
        });
    }

    /**
     * Lets the owning screen react to the detail button. It receives the bound item and the index
     * given at construction.
     */
    public interface OnItemCallback {
        void onListItemClick(JdPddGoodPrdBean.JdPddGoodPrdInfo item, int index);
    }
    @Override
    public void onDetachedCallBack() {
    }
}
