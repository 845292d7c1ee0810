/*
 * Binds one product card in a search-result grid, built from one of three sources: a ready
 * GoodsListInfo, a Taobao search bean or a JD bean. On each bind, a Taobao or JD bean is first
 * converted into mData. The card's share button, coupon row, commission label, price, name and
 * image are then filled from mData. Self-run goods use a different coupon row from platform goods.
 * Tapping the card opens the platform's detail page, or in video-link mode posts a
 * VideoLinkPrdEvent on the default EventBus and finishes the hosting Activity.
 */
package com.belvivo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.bean.model.SearchPrdModelToData;
import com.belvivo.bean.model.SearchTbPrdModel;
import com.belvivo.bean.msg.VideoLinkPrdBean;
import com.belvivo.bean.msg.VideoLinkPrdEvent;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ListItemShareUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TextViewHelper;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_22_12_yellow;
import com.belvivo.view.YLCircleGifImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索商品VH
 */

public class SearchPrdGridViewHolder extends RVBaseItemView<SearchGoodsData.GoodsListInfo> {

    /**
     * Keeps data in GoodsListInfo form, so isTaoBao and isJd stay false and bind uses mData as
     * given. The context is cast to Activity on share and on video-link clicks, so it must be one
     * in those cases.
     */
    public SearchPrdGridViewHolder(SearchGoodsData.GoodsListInfo data,Context context,boolean isVideoLinkPrd) {
        super(data);
        this.context=context;
        this.isVideoLinkPrd=isVideoLinkPrd;
    }

    /**
     * Passes null to super because mData is rebuilt from tbGoodsBean on each bind. The raw bean is
     * also kept because the Taobao detail page is opened with it rather than with mData.
     */
    public SearchPrdGridViewHolder(Context context, SearchTbPrdModel.TbSearchDTOBean tbGoodsBean,boolean isVideoLinkPrd) {
        super(null);
        this.context=context;
        this.tbGoodsBean=tbGoodsBean;
        this.isTaoBao=true;
        this.isVideoLinkPrd=isVideoLinkPrd;
    }

    /**
     * Keeps jdGoodsBean because the JD detail page is opened by its skuId, not by mData.goodsId.
     */
    public SearchPrdGridViewHolder(SearchJdPrdModel.DataBean jdGoodsBean,Context context,boolean isVideoLinkPrd) {
        super(null);
        this.context=context;
        this.jdGoodsBean=jdGoodsBean;
        this.isJd=true;
        this.isVideoLinkPrd=isVideoLinkPrd;

    }

    /**
     * isTaoBao and isJd pick which conversion runs in bind; each constructor sets at most one of
     * them.
     */
    private boolean isTaoBao;
    private TextView tvPrdName;
    private TextPriceSpan4View_12_22_12_yellow tvPrdSalePrice;
    private LinearLayout llPrdListItem;
    private YLCircleGifImageView ivSearchPrdImage;
    private boolean isJd;
    private SearchTbPrdModel.TbSearchDTOBean tbGoodsBean;
    private Context context;
    private SearchJdPrdModel.DataBean jdGoodsBean;
    /**
     * When true, tapping a card picks the product for a video instead of opening its detail page.
     */
    private boolean isVideoLinkPrd;

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RVBaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_search_prd_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        llPrdListItem = (LinearLayout) holder.getView(R.id.llPrdListItem);
        LinearLayout llPrdCouponSelf = (LinearLayout) holder.getView(R.id.llPrdCouponSelf);
        LinearLayout llPrdCouponPlatform = (LinearLayout) holder.getView(R.id.llPrdCouponPlatform);
        TextView tvPrdCouponPlatform = (TextView) holder.getView(R.id.tvPrdCouponPlatform);
        TextView tvSupportCouponSelf = (TextView) holder.getView(R.id.tvSupportCouponSelf);
        TextView tvPrdPromotionPlatform = (TextView) holder.getView(R.id.tvPrdPromotionPlatform);
        TextView tvPrdPromotionSelf = (TextView) holder.getView(R.id.tvPrdPromotionSelf);
        tvPrdName = (TextView) holder.getView(R.id.tvPrdName);
        tvPrdSalePrice = (TextPriceSpan4View_12_22_12_yellow) holder.getView(R.id.tvPrdSalePrice);


        // The share frame is hidden first so a recycled view does not keep the previous item's
        // visibility. It is shown again only for JD goods and PDD goods.
        FrameLayout flGridItemShare = (FrameLayout) holder.getView(R.id.flGridItemShare);
        ViewUtil.goneViews(flGridItemShare);
        // The conversion runs on every bind and overwrites mData, so changes made to mData
        // elsewhere do not survive a rebind of a Taobao or JD card.
        if (isTaoBao) {
            mData = SearchPrdModelToData.taoBaoBeanToGoodsInfo(tbGoodsBean);
        }else {
            if (isJd){
                mData = SearchPrdModelToData.jdBeanToGoodsInfo(jdGoodsBean);
                ViewUtil.showViews(flGridItemShare);
            }
        }

        // mData is read when the click happens, not when the listener is set. Only PDD and JD
        // goods are handled; other platforms do nothing. A null shopName or link is replaced with
        // an empty string before the share utility is called.
        flGridItemShare.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (SearchGoodsData.isPddPrd(mData.prdPlatform)){
                    String shopName = mData.shopName;
                    if (shopName == null){
                        shopName = "";
                    }
                    ListItemShareUtil.pddItemShareLink((Activity)context, mData.marketPrice, mData.salePrice, mData.goodsImageUrl, mData.goodsName, shopName, mData.goodsId);
                }else {
                    if (SearchGoodsData.isJdPrd(mData.prdPlatform)){
                        String shopName = mData.shopName;
                        String link = mData.link;
                        if (shopName == null){
                            shopName = "";
                        }
                        if (link==null){
                            link="";
                        }
                        ListItemShareUtil.jdItemShareLink((Activity)context, mData.marketPrice, mData.salePrice, mData.goodsImageUrl, mData.goodsName, shopName, link,mData.materialUrl);
                    }
                }
            }
        });

        // The listener above is already set, but when there is no data the rest of the card is
        // left as previously bound or inflated.
        if (mData == null){
            return;
        }
        if (SearchGoodsData.isPddPrd(mData.prdPlatform)){
            ViewUtil.showViews(flGridItemShare);
        }
        // Exactly one of the two coupon rows is shown and the other is hidden, so recycled views
        // stay consistent.
        if (SearchGoodsData.isSelfPrd(mData.prdPlatform)) {//自营



            ViewUtil.goneViews(llPrdCouponPlatform);
            ViewUtil.showViews(llPrdCouponSelf);

            // The self-run coupon tag shows only when supportCoupon parses to exactly 0; any other
            // value hides it.
            if (ParseUtil.parseLong(mData.supportCoupon)==0){
                ViewUtil.showViews(tvSupportCouponSelf);
            }else {
                ViewUtil.goneViews(tvSupportCouponSelf);
            }

            // The commission label shows only for a positive shareMake, such as "1.5", prefixed
            // with R.string.zhuan; "0" or a negative value hides it.
            if (ParseUtil.parseDouble(mData.shareMake)>0){
                ViewUtil.setPriceTextNoSpace(tvPrdPromotionSelf, ResourceUtil.getString(context,R.string.zhuan),mData.shareMake);
                tvPrdPromotionSelf.setVisibility(View.VISIBLE);
            }else {
                tvPrdPromotionSelf.setVisibility(View.GONE);
            }
        } else {
            ViewUtil.showViews(llPrdCouponPlatform);
            ViewUtil.goneViews(llPrdCouponSelf);

            // A positive couponDiscount is passed through StringUtil.replaceSurplusZero and
            // followed by the R.string.yuanquan suffix; otherwise the coupon label is hidden.
            if (ParseUtil.parseDouble(mData.couponDiscount)>0){
                ViewUtil.setText(tvPrdCouponPlatform, StringUtil.replaceSurplusZero(mData.couponDiscount)+ResourceUtil.getString(context,R.string.yuanquan));
                ViewUtil.showViews(tvPrdCouponPlatform);
            }else {
                ViewUtil.goneViews(tvPrdCouponPlatform);
            }

            if (ParseUtil.parseDouble(mData.shareMake)>0){
                ViewUtil.setPriceTextNoSpace(tvPrdPromotionPlatform,ResourceUtil.getString(context,R.string.zhuan), mData.shareMake);
                tvPrdPromotionPlatform.setVisibility(View.VISIBLE);
            }else {
                tvPrdPromotionPlatform.setVisibility(View.GONE);
            }
        }




        ivSearchPrdImage = (YLCircleGifImageView) holder.getView(R.id.ivSearchPrdImage);
        // The price span takes isForeignProduct along with both prices; the market price is then
        // struck through.
        tvPrdSalePrice.setSpanPriceText(mData.isForeignProduct, mData.salePrice, mData.marketPrice);
        tvPrdSalePrice.setMarketPriceStrikeLine();
        // The name is prefixed with an image chosen by prdPlatform.
        tvPrdName.setText(TextViewHelper.setLeftImage(context,mData.prdPlatform,mData.goodsName));

        // The click is dispatched by platform. In video-link mode each branch posts a fixed
        // platform key and then finishes the Activity. A platform matching no branch is ignored.
        llPrdListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SearchGoodsData.isSelfPrd(mData.prdPlatform)) {
                    if (isVideoLinkPrd){
                        // The event is posted before the Activity finishes, so subscribers get the
                        // chosen product while the screen closes.
                        videoLinkPrd(mData.goodsName,mData.goodsId,"alimall");
                        ((Activity)context).finish();
                    }else {
                        PlatformUtil.goSelfPrdDetail(mData.goodsId);
                    }
                } else {
                    if (SearchGoodsData.isTbPrd(mData.prdPlatform)) {
                        //淘宝
                        if (isVideoLinkPrd){
                            videoLinkPrd(mData.goodsName,mData.goodsId,"taobao");
                            ((Activity)context).finish();
                        }else {
                            // The raw Taobao bean from the second constructor is passed here, not
                            // mData.
                            PlatformUtil.goTaoBaoPrdDetail(tbGoodsBean);
                        }

                    }else if (SearchGoodsData.isJdPrd(mData.prdPlatform)){
                        //京东
                        if (isVideoLinkPrd){
                            videoLinkPrd(mData.goodsName,mData.goodsId,"jd");
                            ((Activity)context).finish();
                        }else {
                            // The JD sku comes from the raw bean set by the third constructor.
                            PlatformUtil.goJdPrdDetail(jdGoodsBean.getSkuId());
                        }

                    } else if (SearchGoodsData.isPddPrd(mData.prdPlatform)){
                        //拼多多
                        if (isVideoLinkPrd){
                            videoLinkPrd(mData.goodsName,mData.goodsId,"pdd");
                            ((Activity)context).finish();
                        }else {
                            PlatformUtil.goPddPrdDetail(mData.goodsId);
                        }

                    } else if (SearchGoodsData.isWphPrd(mData.prdPlatform)) {
                        if (isVideoLinkPrd){
                            videoLinkPrd(mData.goodsName,mData.goodsId,"wph");
                            ((Activity)context).finish();
                        }else {
                            PlatformUtil.goWphPrdDetail(mData.goodsId);
                        }

                    }else if (SearchGoodsData.isDyPrd(mData.prdPlatform)){
                        if (isVideoLinkPrd){
                            videoLinkPrd(mData.goodsName,mData.goodsId,"douyin");
                            ((Activity)context).finish();
                        }else {
                            PlatformUtil.goDyPrdDetail(mData.goodsId);
                        }

                    }
                }
            }
        });

        // The image is loaded last, with a rounded default drawable as its placeholder.
        GlideUtil.load(context, mData.goodsImageUrl, ivSearchPrdImage, R.drawable.img_default_shape_r4_167_167);
    }

    /**
     * Wraps the name, id and platform key in a VideoLinkPrdBean and posts it as a
     * VideoLinkPrdEvent to whatever is registered on the default EventBus.
     */
    private void videoLinkPrd(String name,String id,String plat) {
        VideoLinkPrdBean videoLinkPrdBean = new VideoLinkPrdBean(name, id, plat);//创建关联商品
        VideoLinkPrdEvent event = new VideoLinkPrdEvent(videoLinkPrdBean);
        EventBus.getDefault().post(event);
    }


    /**
     * Nothing is released on detach; the listeners are simply replaced on the next bind.
     */
    @Override
    public void onDetachedCallBack() {

    }

    /**
     * The same type, 15, is reported whichever of the three sources the card was built from,
     * matching the single layout inflated in onCreateViewHolder.
     */
    @Override
    public int getItemType() {
        return 15;
    }
}
