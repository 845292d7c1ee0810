/*
 * Binds one row of a seller's own product list: name, formatted minimum price, image and a toggle
 * button for putting the product up or taking it down. On each bind, onBindViewHolder derives the
 * put-away flag from the status string, styles the button from it and picks which
 * LivePutAwayPrdListDialog.Callback method a button tap calls. A tap on the rest of the row asks
 * the callback to open the product detail. notifyItemStatus keeps the flag and the status string
 * in step, so the next bind shows the new state.
 */
package com.belvivo.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.library.YLCircleImageView;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

/**
 * 上下架自家商品    view
 */
public class LivePutAwayPrdItemViewHolder extends RVBaseItemView<SearchSelfPrdModel.RecordsBean> {
    private Context context;
    private TextView tvPutAwayPrd, tvLivePrdPrice, tvLivePrdName;
    private YLCircleImageView ivLivePrdImage;
    private LinearLayout llPutAwayPrd;
    private AppCompatImageView ivPutAwayPrd;
    private LivePutAwayPrdListDialog.Callback callback;

    public LivePutAwayPrdItemViewHolder(SearchSelfPrdModel.RecordsBean model, Context context,
                                        LivePutAwayPrdListDialog.Callback callback) {
        super(model);
        this.context = context;
        this.callback = callback;
    }


    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_live_put_away_prd_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, final int position) {
        // The views are looked up again on every bind and kept in fields, so the fields refer to
        // whichever holder this item was bound to last.
        tvPutAwayPrd = (TextView) holder.getView(R.id.tvPutAwayPrd);
        tvLivePrdPrice = (TextView) holder.getView(R.id.tvLivePrdPrice);
        tvLivePrdName = (TextView) holder.getView(R.id.tvLivePrdName);
        llPutAwayPrd = (LinearLayout) holder.getView(R.id.llPutAwayPrd);
        ivLivePrdImage = (YLCircleImageView) holder.getView(R.id.ivLivePrdImage);
        ivPutAwayPrd = (AppCompatImageView) holder.getView(R.id.ivPutAwayPrd);
        ViewUtil.setText(tvLivePrdName, mData.getName());
        ViewUtil.setText(tvLivePrdPrice, String.format(ResourceUtil.getString(context, R.string.comm_price_format), mData.getMinPrice()));
        GlideUtil.load(context, mData.getProductImg(), ivLivePrdImage, R.drawable.img_default_shape_r3_110_110);
        // Only the exact string "1" counts as put away; null or any other value gives false. The
        // flag is recomputed on each bind, so a change to it that skips setStatus is lost on the
        // next bind.
        String status = mData.getStatus();
        if ("1".equals(status)) {
            mData.setPutAwayStatus(true);
        } else {
            mData.setPutAwayStatus(false);
        }
        if (mData.isPutAwayStatus()) {
            llPutAwayPrd.setBackground(ResourceUtil.getDrawable(R.drawable.bg_radius_15_999999));
            tvPutAwayPrd.setText(ResourceUtil.getString(context, R.string.xiajia));
            // Turns the arrow icon by 180 degrees in the put-away state and leaves it unrotated
            // otherwise.
            ivPutAwayPrd.setRotation(180);
        } else {
            llPutAwayPrd.setBackground(ResourceUtil.getDrawable(R.drawable.bg_radius_15_ffae00));
            tvPutAwayPrd.setText(ResourceUtil.getString(context, R.string.shangjia));
            ivPutAwayPrd.setRotation(0);
        }
        // The position is the one captured at bind time, so the adapter must rebind rows after an
        // insert or a removal for the callback to get the right index.
        llPutAwayPrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection the tap is dropped before the double-click check,
                // so it does not count toward the fast-click window.
                if (!PlatformUtil.checkNetworkIsOk()) return;
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (callback != null) {
                    if (mData.isPutAwayStatus()) {
                        callback.onSoldOut(position, mData.getId());
                    } else {
                        callback.onPutAwayPrd(position, mData.getId());
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (callback != null) {
                    // Uses productId when it is set and falls back to the record's own id when it
                    // is null.
                    callback.onPrdDetail(position,
                            mData.getProductId() == null ? mData.getId() : mData.getProductId(),
                            mData.getProviderId());
                }
            }
        });
    }

    @Override
    public void onDetachedCallBack() {

    }

    @Override
    public int getItemType() {
        return 34;
    }

    /**
     * Sets both the flag and the matching "1" or "0" status, so onBindViewHolder derives the same
     * state on the next bind. It does not redraw the row itself; the adapter has to be notified
     * for the change to show.
     */
    public void notifyItemStatus(boolean isPutAwayStatus) {
        mData.setPutAwayStatus(isPutAwayStatus);
        mData.setStatus(isPutAwayStatus ? "1" : "0");
    }

}
