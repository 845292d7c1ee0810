/*
 * Shows a fixed banner row with no data. The item is built with null data, and each bind loads a
 * packaged drawable into an AutoRatioImage sized from the screen width and a dimension resource.
 */
package com.belvivo.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.view.AutoRatioImage;

public class OneYuanBuyBannerViewHolder extends RVBaseItemView {
    /**
     * This view type id is private, and getItemType is the only place it is exposed.
     */
    private static final int VIEW_TYPE_ITEM = -145;

    private AutoRatioImage ivBannerOneYuanBuy;

    public OneYuanBuyBannerViewHolder() {
        super(null);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_one_yuan_buy_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVBaseViewHolder holder, int position) {
        ivBannerOneYuanBuy = (AutoRatioImage) holder.getView(R.id.ivBannerOneYuanBuy);
        // The drawable id goes in where a URL could. The width is the full screen width, and the
        // height is R.dimen.sw_px_252 converted to pixels.
        ivBannerOneYuanBuy.setImageUrl(R.drawable.banner_one_yuan_buy, DisplayUtil.getScreenWidth(), ResourceUtil.getPx(R.dimen.sw_px_252));
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onDetachedCallBack() {

    }


}
