/*
 * Binds one search-result product row. A constructor takes either a ready goods record or one of
 * two raw platform beans, and a raw bean is converted into the same goods record on every bind.
 * The bind fills in the name, price, image, coupon and commission labels and decides whether the
 * share button shows. It then wires a tap either to a platform detail page or, in video-link mode,
 * to posting a chosen-product event and closing the host screen. The context is cast to Activity
 * for sharing and finishing, so those paths need an Activity.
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

import com.android.library.YLCircleImageView;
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
import com.belvivo.view.TextPriceSpan4View_12_18_12;

import org.greenrobot.eventbus.EventBus;

//搜索页-搜索结果Item
public class SearchPrdListViewHolder extends RVBaseItemView<SearchGoodsData.GoodsListInfo> {
    /**
     * Used for resources and image loading. It is also cast to Activity for sharing and for
     * finish(), so callers that reach those paths must pass an Activity.
     */
    private Context context;
    /**
     * The raw bean is kept after conversion because the detail navigation for this platform takes
     * the bean itself rather than the converted record.
     */
    private SearchTbPrdModel.TbSearchDTOBean tbGoodsBean;
    /**
     * Set only by the raw-bean constructor above it; it selects which conversion runs in
     * onBindViewHolder.
     */
    private boolean isTaoBao;
    /**
     * The raw bean is kept because its sku id, not the converted goods id, is used for detail
     * navigation.
     */
    private SearchJdPrdModel.DataBean jdGoodsBean;
    private boolean isJd;
    private LinearLayout llPrdListItem;
    private TextView tvPrdName;
    private YLCircleImageView ivSearchPrdImage;
    private TextPriceSpan4View_12_18_12 tvPrdSalePrice;

    /**
     * When true, a tap reports the product back through an event and closes the screen instead of
     * opening a detail page.
     */
    private boolean isVideoLinkPrd; //是否是视频绑定的商品

    /**
     * The record is used as-is: both platform flags stay false, so the bind never overwrites
     * mData.
     */
    public SearchPrdListViewHolder(SearchGoodsData.GoodsListInfo data, Context context, boolean isVideoLinkPrd) {
        super(data);
        this.context = context;
        this.isVideoLinkPrd = isVideoLinkPrd;
    }

    /**
     * Passes null to the base, so mData exists only after onBindViewHolder converts the bean.
     */
    public SearchPrdListViewHolder(Context context, SearchTbPrdModel.TbSearchDTOBean tbGoodsBean, boolean isVideoLinkPrd) {
        super(null);
        this.context = context;
        this.tbGoodsBean = tbGoodsBean;
        isTaoBao = true;
        this.isVideoLinkPrd = isVideoLinkPrd;
    }

    /**
     * Same deferred conversion as the previous constructor; rows built this way also always get
     * the share button.
     */
    public SearchPrdListViewHolder(SearchJdPrdModel.DataBean jdGoodsBean, Context context, boolean isVideoLinkPrd) {
        super(null);
        this.context = context;
        this.jdGoodsBean = jdGoodsBean;
        isJd = true;
        this.isVideoLinkPrd = isVideoLinkPrd;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_search_prd_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder vh, int position) {
        llPrdListItem = vh.getView(R.id.llPrdListItem);
        tvPrdName = vh.getView(R.id.tvPrdName);
        LinearLayout llPrdCouponSelf = vh.getView(R.id.llPrdCouponSelf);
        LinearLayout llPrdCouponPlatform = vh.getView(R.id.llPrdCouponPlatform);
        TextView tvPrdCouponPlatform = vh.getView(R.id.tvPrdCouponPlatform);
        TextView tvSupportCouponSelf = vh.getView(R.id.tvSupportCouponSelf);
        TextView tvPrdPromotionPlatform = vh.getView(R.id.tvPrdPromotionPlatform);
        TextView tvPrdPromotionSelf = vh.getView(R.id.tvPrdPromotionSelf);
        tvPrdSalePrice = vh.getView(R.id.tvPrdSalePrice);
        FrameLayout flItemShareView = (FrameLayout) vh.getView(R.id.flItemShareView);
        // Hiding first matters because holders are recycled. Without it, a row could keep a share
        // button left visible by an earlier bind. It is shown again only for the second raw-bean
        // type or when the platform check below passes.
        ViewUtil.goneViews(flItemShareView);

        // Conversion runs on every bind and overwrites mData, so the row always reflects the raw
        // bean.
        if(isTaoBao){
            mData = SearchPrdModelToData.taoBaoBeanToGoodsInfo(tbGoodsBean);
        }else if(isJd){
            mData = SearchPrdModelToData.jdBeanToGoodsInfo(jdGoodsBean);
            ViewUtil.showViews(flItemShareView);
        }
        // With no record, binding stops here, so the rest of the row keeps whatever an earlier
        // bind put in it.
        if (mData == null) {
            return;
        }

        if(SearchGoodsData.isPddPrd(mData.prdPlatform)){
            ViewUtil.showViews(flItemShareView);
        }

        // The listener reads mData only when clicked, so it uses the latest bound record. Null
        // shop names and links are passed on as empty strings.
        flItemShareView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                if(SearchGoodsData.isPddPrd(mData.prdPlatform)){
                    String shopName = mData.shopName;
                    ListItemShareUtil.pddItemShareLink((Activity) context, mData.marketPrice, mData.salePrice, mData.goodsImageUrl, mData.goodsName
                            , shopName == null ? "" : shopName, mData.goodsId);
                }else if(SearchGoodsData.isJdPrd(mData.prdPlatform)){
                    String shopName = mData.shopName;
                    String link = mData.link;
                    ListItemShareUtil.jdItemShareLink((Activity) context, mData.marketPrice, mData.salePrice, mData.goodsImageUrl, mData.goodsName
                            , shopName == null ? "" : shopName, link == null ? "" : link,mData.materialUrl);
                }

            }
        });

        // Self-platform items show the self coupon block and hide the platform one. The "supports
        // coupon" hint appears when supportCoupon parses to 0: "0" shows it, "1" hides it.
        if (SearchGoodsData.isSelfPrd(mData.prdPlatform)) {
            ViewUtil.goneViews(llPrdCouponPlatform);
            ViewUtil.showViews(llPrdCouponSelf);
            if(ParseUtil.parseLong(mData.supportCoupon)==0){
                ViewUtil.showViews(tvSupportCouponSelf);
            }else{
                ViewUtil.goneViews(tvSupportCouponSelf);
            }
            // The commission label is prefix text plus shareMake, shown only when the value is
            // positive. Otherwise it is INVISIBLE, so it still takes up space, unlike the platform
            // branch below, which uses GONE.
            if(ParseUtil.parseDouble(mData.shareMake)>0){
                ViewUtil.setPriceTextNoSpace(tvPrdPromotionSelf, ResourceUtil.getString(context,R.string.zhuan), mData.shareMake);
                tvPrdPromotionSelf.setVisibility(View.VISIBLE);
            }else{
                tvPrdPromotionSelf.setVisibility(View.INVISIBLE);
            }
        } else {
            ViewUtil.showViews(llPrdCouponPlatform);
            ViewUtil.hideViews(llPrdCouponSelf);
            // The coupon label is the discount with surplus zeros trimmed plus a unit suffix, and
            // it shows only for a positive discount.
            if(ParseUtil.parseDouble(mData.couponDiscount)>0){
                ViewUtil.setText(tvPrdCouponPlatform, StringUtil.replaceSurplusZero(mData.couponDiscount) +ResourceUtil.getString(context,R.string.yuanquan));
                ViewUtil.showViews(tvPrdCouponPlatform);
            }else{
                ViewUtil.goneViews(tvPrdCouponPlatform);
            }
            if(ParseUtil.parseDouble(mData.shareMake)>0){
                ViewUtil.setPriceTextNoSpace(tvPrdPromotionPlatform, ResourceUtil.getString(context,R.string.zhuan), mData.shareMake);
                tvPrdPromotionPlatform.setVisibility(View.VISIBLE);
            }else{
                tvPrdPromotionPlatform.setVisibility(View.GONE);
            }

        }

        ivSearchPrdImage = vh.getView(R.id.ivSearchPrdImage);

        // The foreign-product flag and both prices go into the span view, and the market price is
        // then struck through.
        tvPrdSalePrice.setSpanPriceText(mData.isForeignProduct,mData.salePrice,mData.marketPrice);
        tvPrdSalePrice.setMarketPriceStrikeLine();
        // The name gets a leading image chosen by the platform value.
        tvPrdName.setText(TextViewHelper.setLeftImage(context, mData.prdPlatform, mData.goodsName));
        // Platform checks run in order, and the first match wins; a record that matches none does
        // nothing on tap. In video-link mode every branch posts the event with its own platform
        // tag and then finishes the host activity.
        llPrdListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SearchGoodsData.isSelfPrd(mData.prdPlatform)) {

                    //自营平台商品
                    if(isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName, mData.goodsId, "alimall");
                        ((Activity) context).finish();
                    }else{
                        PlatformUtil.goSelfPrdDetail(mData.goodsId);
                    }
                } else if (SearchGoodsData.isTbPrd(mData.prdPlatform)) {
                    //淘宝平台商品
                    if(isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName, mData.goodsId, "taobao");
                        ((Activity) context).finish();
                    }else{
                        // This branch uses the raw bean from the second constructor rather than
                        // mData.
                        PlatformUtil.goTaoBaoPrdDetail(tbGoodsBean);
                    }
                } else if (SearchGoodsData.isJdPrd(mData.prdPlatform)) {
                    //京东平台商品
                    if(isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName, mData.goodsId, "jd");
                        ((Activity) context).finish();
                    }else{
                        // This branch reads the sku id from the raw bean given to the third
                        // constructor.
                        PlatformUtil.goJdPrdDetail(jdGoodsBean.getSkuId());
                    }
                } else if (SearchGoodsData.isPddPrd(mData.prdPlatform)) {
                    //拼多多平台商品
                    if (isVideoLinkPrd) {
                        videoLinkPrd(mData.goodsName, mData.goodsId, "pdd");
                        ((Activity) context).finish();
                    } else {
                        PlatformUtil.goPddPrdDetail(mData.goodsId);
                    }
                }else if (SearchGoodsData.isWphPrd(mData.prdPlatform)) {
                    //唯品会平台商品
                    if (isVideoLinkPrd) {
                        videoLinkPrd(mData.goodsName, mData.goodsId, "wph");
                        ((Activity) context).finish();
                    } else {
                        PlatformUtil.goWphPrdDetail(mData.goodsId);
                    }
                }else if (SearchGoodsData.isDyPrd(mData.prdPlatform)) {
                    //抖音平台商品
                    if (isVideoLinkPrd) {
                        videoLinkPrd(mData.goodsName, mData.goodsId, "douyin");
                        ((Activity) context).finish();
                    } else {
                        PlatformUtil.goDyPrdDetail(mData.goodsId);
                    }
                }
            }
        });
        // Passes a default drawable for GlideUtil to use in place of the product image.
        GlideUtil.load(context, mData.goodsImageUrl, ivSearchPrdImage, R.drawable.img_default_shape_r4_75_75);
    }

    /**
     * Posts to the default EventBus, so any subscriber registered for VideoLinkPrdEvent receives
     * the title, id and platform tag.
     */
    private void videoLinkPrd(String prdTitle, String prdId, String prdPlatform) {
        EventBus.getDefault().post(new VideoLinkPrdEvent(new VideoLinkPrdBean(prdTitle, prdId, prdPlatform)));
    }

    /**
     * A fixed type shared by every instance, letting the adapter reuse holders of this layout
     * between rows.
     */
    @Override
    public int getItemType() {
        return 15;
    }

    @Override
    public void onDetachedCallBack() {

    }

}
