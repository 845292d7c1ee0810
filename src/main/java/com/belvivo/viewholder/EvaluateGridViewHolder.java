/*
 * Binds one review in a comment grid: avatar, reviewer name, date, SKU label, comment text and a
 * nested image list. The image URLs come from splitting imgUrl on ";". Every bind hands them to a
 * newly created CommentImagesAdapter on rvUserEvaluateImage.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.CommentListBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.adapter.CommentImagesAdapter;

import java.util.List;

public class EvaluateGridViewHolder extends RVBaseItemView<CommentListBean.CommentListInfo.CommentListItem> {
    private AppCompatImageView ivEvaluateUser;
    private TextView tvEvaluateUser, tvEvaluateDate, tvEvaluateContent,tvEvaluateSku;
    private Context context;
    private FamiliarRecyclerView rvUserEvaluateImage;
    private CommentImagesAdapter adapter;

    public EvaluateGridViewHolder(Context context, CommentListBean.CommentListInfo.CommentListItem info) {
        super(info);
        this.context = context;
    }

    @Override
    public int getItemType() {
        // Fixed view-type id returned by every instance of this item.
        return 11;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_evaluate_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // mData is read without a null check, so binding requires a non-null item.
        ivEvaluateUser = holder.getView(R.id.ivEvaluateUser);
        rvUserEvaluateImage = holder.getView(R.id.rvUserEvaluateImage);
        tvEvaluateSku = holder.getView(R.id.tvEvaluateSku);
        tvEvaluateDate = holder.getView(R.id.tvEvaluateDate);
        tvEvaluateContent = holder.getView(R.id.tvEvaluateContent);
        tvEvaluateUser = holder.getView(R.id.tvEvaluateUser);
        GlideUtil.loadCircle(context, mData.getMemberAvatar(), ivEvaluateUser, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvEvaluateUser, mData.getMemberName());
        ViewUtil.setText(tvEvaluateDate, mData.getCreatedAt());
        // Removes every literal [""] substring from the SKU name, so [""]Red becomes Red. A null
        // name becomes empty text.
        ViewUtil.setText(tvEvaluateSku, mData.getSkuName()!=null?mData.getSkuName().replaceAll("\\[\"\"\\]",""):"");
        // Example: "a.jpg;b.jpg" yields two URLs for the nested image list.
        List<String> urls=ListUtil.getList(ListUtil.doSplit(mData.getImgUrl(), ";"));
        // A new adapter is created on each bind and replaces whatever adapter the recycled view
        // held.
        adapter = new CommentImagesAdapter(urls);
        rvUserEvaluateImage.setAdapter(adapter);
        // A null or empty comment leaves the text view blank rather than showing old text.
        if (!TextUtils.isEmpty(mData.getComment())){
            tvEvaluateContent.setText(mData.getComment());
        } else {
            tvEvaluateContent.setText("");
        }
    }

    @Override
    public void onDetachedCallBack() {

    }

}
