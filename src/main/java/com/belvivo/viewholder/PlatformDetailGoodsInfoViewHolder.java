/*
 * Renders the goods-info card at the top of a product detail list: a swipeable banner that may
 * start with a video, the prices, a coupon block, shop details, sales, and buttons to save the
 * video or share a generated poster. setData stores the product and its video URL. If the views
 * are not bound yet, the product waits in tempPrdDetailData until onBindViewHolder looks up the
 * views, wires the banner and applies it. setDataContent fills the views and rebuilds
 * bannerUrlList, which the banner's click, page-change and load callbacks all read. Sharing goes
 * through oneKeyShare, which builds a link and may load the product image, and then
 * generatePrdPoster, which renders a poster into ShareDialog.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.R;
import com.belvivo.bean.BannerStringBean;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.GlideUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.PhotoImgInfo;
import com.belvivo.ui.activity.PreviewBigImageActivity;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TextViewHelper;
import com.belvivo.util.download.DownLoadManage;
import com.belvivo.util.download.DownloadProgressHandler;
import com.belvivo.view.poster.BitmapUtil;
import com.belvivo.view.poster.GeneratePictureManager;
import com.belvivo.view.poster.SharePrdPosterModel;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlatformDetailGoodsInfoViewHolder extends RVBaseItemView {
    private TextView tvPlatformCouponPrice;
    private TextView tvCouponDate;
    private TextView tvSharePrd;
    private ConstraintLayout clPlatformCouponPrice;
    private TextView tvPrdSalePrice;
    private TextView tvPrdMarketPrice;
    private TextView tvPrdName;
    private TextView tvGoodsSales;
    private AppCompatImageView ivShopLogo;
    private AppCompatImageView ivBannerImage;
    /**
     * Null becomes empty in the constructor. When non-empty, it is appended to every share link as
     * a videoId parameter.
     */
    private String videoId;//分享
    /**
     * Taken from the last non-null setData call. When non-empty, the banner gets a video page at
     * index 0, the save-video button is shown and hasVideoBanner returns true.
     */
    private String playUrl;
    /**
     * Assigned only when a download completes. From then on the save button shows the saved-path
     * toast instead of downloading again.
     */
    private File saveVideoFile;

    /**
     * Rebuilt by setBannerData, so entry i matches banner page i. The click and page-change
     * handlers depend on that match for their bounds checks and counters.
     */
    private List<BannerStringBean> bannerUrlList = new ArrayList<>();
    private XBanner bannerGoodsDetail;
    private FragmentActivity context;

    private TextView tvSaveVideo;
    private TextView tvShopName;

    /**
     * 当前页面选中的索引
     */
    private TextView tvBannerNum;
    /**
     * Holds a product whose setData call came before the views were bound. onBindViewHolder
     * applies it once the view fields are filled.
     */
    private PrdDetailData tempPrdDetailData;
    private OnCouponClickCallBack mOnCouponClickCallBack;

    /**
     * super receives null as its item data. Any null videoId is stored as empty, so oneKeyShare
     * only needs an emptiness check.
     */
    public PlatformDetailGoodsInfoViewHolder(FragmentActivity context, String videoId,OnCouponClickCallBack onCouponClickCallBack) {
        super(null);
        this.context = context;
        this.videoId = (videoId == null) ? "" : videoId;
        this.mOnCouponClickCallBack = onCouponClickCallBack;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Audio focus is requested with no listener while the item view is in a window, and
        // abandoned when it leaves it (scrolled away or the page closed).
        final AudioManager myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.view_holder_platform_detail_goods_info, parent, false);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                myAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                myAudioManager.abandonAudioFocus(null);
            }
        });
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // View references are looked up again on every bind. setDataContent must not run before
        // the first bind, or these fields are still null.
        tvPlatformCouponPrice = holder.getView(R.id.tvPlatformCouponPrice);
        tvSharePrd = holder.getView(R.id.tvSharePrd);
        clPlatformCouponPrice = holder.getView(R.id.clPlatformCouponPrice);

        tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        tvPrdMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        tvPrdName = holder.getView(R.id.tvPrdName);
        tvPrdName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the visible name, including any text TextViewHelper added, with the
                // R.string.yfz message. Returning false leaves the long click unconsumed.
                AliUtil.copyText(tvPrdName.getText().toString(), ResourceUtil.getString(context, R.string.yfz));
                return false;
            }
        });

        tvGoodsSales = holder.getView(R.id.tvGoodsSales);
        ivShopLogo = holder.getView(R.id.ivShopLogo);
        tvBannerNum = holder.getView(R.id.tvBannerNum);
        tvSaveVideo = holder.getView(R.id.tvSaveVideo);
        tvShopName = holder.getView(R.id.tvShopName);
        tvCouponDate = holder.getView(R.id.tvCouponDate);

        bannerGoodsDetail = holder.getView(R.id.bannerGoodsDetail);
        bannerGoodsDetail.setAutoPlayAble(false);
        bannerGoodsDetail.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Guards against foreign models, an empty list, and a position past the end of
                // bannerUrlList before opening the preview.
                if (!(model instanceof BannerStringBean)) {
                    return;
                }

                if (ListUtil.isEmpty(bannerUrlList)) {
                    return;
                }

                if (bannerUrlList.size() <= position) {
                    return;
                }

                // The preview gets every banner entry, including the video entry, whose cover is
                // the video URL itself. It also gets the tapped position so it opens on the same
                // page.
                Intent intent = new Intent(context, PreviewBigImageActivity.class);
                final List<PhotoImgInfo> photoInfoList = new ArrayList<>();
                for (int i = 0; i < bannerUrlList.size(); i++) {
                    PhotoImgInfo photoImgInfo = new PhotoImgInfo(bannerUrlList.get(i).getCoverImg());
                    photoInfoList.add(photoImgInfo);

                }
                intent.putExtra("extra_image_info", (Serializable) photoInfoList);
                intent.putExtra("extra_image_list_position", position);
                context.startActivity(intent);
            }
        });
        bannerGoodsDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // With a video, page 0 is the player. Moving off it pauses playback, and position
                // 1 of four entries shows 2/4. Returning to page 0 clears the counter and resumes
                // playback. Without a video, every page shows a counter, so position 0 of 3 shows
                // 1/3.
                if (!TextUtils.isEmpty(playUrl)) {
                    if (position > 0) {
                        if (position < bannerUrlList.size()) {
                            ViewUtil.setText(tvBannerNum, (position + 1) + "/" + bannerUrlList.size());
                        }
                        Jzvd.goOnPlayOnPause();
                    } else {
                        ViewUtil.setText(tvBannerNum, "");
                        Jzvd.goOnPlayOnResume();
                    }
                } else {
                    if (position >= 0 && position < bannerUrlList.size()) {
                        ViewUtil.setText(tvBannerNum, (position + 1) + "/" + bannerUrlList.size());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Each banner page is a FrameLayout holding both an image view and a video container. This
        // adapter shows exactly one of them, chosen by the isVideo flag.
        bannerGoodsDetail.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (!(model instanceof BannerStringBean)) {
                    return;
                }
                if (!(view instanceof FrameLayout)) {
                    return;
                }
                BannerStringBean bannerData = (BannerStringBean) model;
                final String imgPath = bannerData.getCoverImg();
                FrameLayout flRoot = (FrameLayout) view;
                if (bannerData.isVideo) {
                    // Only the video page writes this field, so it refers to the image view hidden
                    // on that page.
                    ivBannerImage = flRoot.findViewById(R.id.ivBannerImage);
                    JzvdStd jzvdStd = flRoot.findViewById(R.id.surfaceViewVideo);
                    // playUrl serves as both the stream and the thumbnail source, because the
                    // video entry has no separate cover image.
                    jzvdStd.setUp(playUrl, "", 0);
                    Glide.with(jzvdStd.getContext()).load(playUrl).into(jzvdStd.thumbImageView);
                    flRoot.findViewById(R.id.flSurfaceViewVideo).setVisibility(View.VISIBLE);
                    ViewUtil.goneViews(ivBannerImage);
                } else {
                    AppCompatImageView ivImg = flRoot.findViewById(R.id.ivBannerImage);
                    GlideUtil.load(context, imgPath, ivImg, R.drawable.bg_image_transparent);
                    flRoot.findViewById(R.id.flSurfaceViewVideo).setVisibility(View.GONE);
                    ViewUtil.showViews(ivImg);
                }


            }
        });
        // Applies product data that arrived before the views existed.
        if (tempPrdDetailData != null) {
            setDataContent(tempPrdDetailData);
        }
    }

    /**
     * A null product clears any pending product and leaves playUrl unchanged. If alreadyOnBindView
     * is set, the content is applied at once and the pending copy is dropped. Otherwise it waits
     * for onBindViewHolder.
     */
    public void setData(PrdDetailData prdDetailData) {
        tempPrdDetailData = prdDetailData;
        if (prdDetailData == null) {
            return;
        }
        playUrl = prdDetailData.videoPlayUrl;
        if (alreadyOnBindView) {
            setDataContent(prdDetailData);
            tempPrdDetailData = null;
        } else {
            tempPrdDetailData = prdDetailData;
        }
    }

    @Override
    public int getItemType() {
        // Constant view type that identifies this kind of item.
        return 25;
    }

    /**
     * Needs bound views. Each call replaces the listeners so they capture the current product.
     */
    private void setDataContent(final PrdDetailData prdDetailData) {
        tvSaveVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a download has succeeded, further taps only repeat the toast with the
                // save-path suffix.
                if (saveVideoFile != null) {
                    ToastUtils.getInstance().showLong(ResourceUtil.getString(context, R.string.yjxzd) + "/aYunJiGou/VideoDown");
                    return;
                }
                // Pressing back closes only the wait dialog. This code does not stop the download
                // it started.
                FragmentWaitDialog fragmentWaitDialog = FragmentWaitDialog.show(context, ResourceUtil.getString(context, R.string.zzxz));
                fragmentWaitDialog.setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        FragmentWaitDialog.dismiss();
                        return true;
                    }
                });
                // Downloads playUrl. Success records the file for later taps, and both success and
                // failure close the wait dialog.
                DownLoadManage.getInstance().downloadVideo(context, playUrl, new DownloadProgressHandler() {
                    @Override
                    public void onProgress(int progress, long total, long expectedLength) {
                    }

                    @Override
                    public void onCompleted(File file) {
                        saveVideoFile = file;
                        ToastUtils.getInstance().showLong(ResourceUtil.getString(context, R.string.yjxzd) + "/aYunJiGou/VideoDown");
                        FragmentWaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.getInstance().showLong(ResourceUtil.getString(context, R.string.xzsb));
                        FragmentWaitDialog.dismiss();
                    }
                });
            }
        });
        if (!TextUtils.isEmpty(playUrl)) {
            tvSaveVideo.setVisibility(View.VISIBLE);
        } else {
            tvSaveVideo.setVisibility(View.GONE);
        }
        String showSalePrice;
        // Two platform kinds display salePrice as given. All others show marketPrice minus
        // couponDiscount through ParseUtil, so 59.9 and 10 give 49.9.
        if (SearchGoodsData.isWphPrd(prdDetailData.prdPlatform)) {
            showSalePrice = prdDetailData.salePrice;
        } else if (SearchGoodsData.isDyPrd(prdDetailData.prdPlatform)) {
            showSalePrice = prdDetailData.salePrice;
        } else {
            showSalePrice = String.valueOf(ParseUtil.parseDouble2ScaleMinus(prdDetailData.marketPrice, prdDetailData.couponDiscount));
        }

        ViewUtil.setPriceText(tvPlatformCouponPrice, prdDetailData.couponDiscount);
        ViewUtil.setText(tvShopName, prdDetailData.shopName);
        // The coupon block appears only when the discount parses to more than zero. An empty or
        // unparsable value hides it.
        if (ParseUtil.parseDouble(prdDetailData.couponDiscount) > 0.0) {
            clPlatformCouponPrice.setVisibility(View.VISIBLE);
        } else {
            clPlatformCouponPrice.setVisibility(View.GONE);
        }
        ViewUtil.setPriceText(tvPrdSalePrice, String.valueOf(showSalePrice));
        // OR-ing the flag adds strike-through while keeping the paint's other flags.
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtil.setPriceText(tvPrdMarketPrice, prdDetailData.marketPrice);

        // Both ends must be present. If the start parses to a positive long, both ends are
        // formatted as dates in milliseconds. Otherwise the raw strings are joined with a hyphen.
        if (!TextUtils.isEmpty(prdDetailData.couponStartTime) && !TextUtils.isEmpty(prdDetailData.couponEndTime)) {
            if (ParseUtil.parseLong(prdDetailData.couponStartTime) > 0) {
                tvCouponDate.setText(DateUtil.millisToYmdDate(ParseUtil.parseLong(prdDetailData.couponStartTime)).concat("-").concat(DateUtil.millisToYmdDate(ParseUtil.parseLong(prdDetailData.couponEndTime))));
            } else {
                tvCouponDate.setText(prdDetailData.couponStartTime.concat("-").concat(prdDetailData.couponEndTime));
            }
        } else {
            tvCouponDate.setText("");
        }

        // The share button is shown only when shareMake parses above zero. Its label is
        // R.string.fxz, a line break, a yuan sign and the amount.
        if (ParseUtil.parseDouble(prdDetailData.shareMake) > 0.0) {
            ViewUtil.showViews(tvSharePrd);
            tvSharePrd.setText(ResourceUtil.getString(context, R.string.fxz) + "\n\u00a5".concat(prdDetailData.shareMake));
        } else {
            ViewUtil.goneViews(tvSharePrd);
        }
        // The click listener is attached even while the button is gone, so it is ready if a later
        // product shows the button.
        tvSharePrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneKeyShare(prdDetailData);
            }
        });
        // Each platform gets its own placeholder icon. A product matching none of these checks
        // loads no logo, so the view keeps whatever it showed before.
        if (SearchGoodsData.isWphPrd(prdDetailData.prdPlatform)) {
            GlideUtil.load(context, prdDetailData.shopLogo, ivShopLogo, R.drawable.ic_wph_prd);
        } else if (SearchGoodsData.isDyPrd(prdDetailData.prdPlatform)) {
            GlideUtil.load(context, prdDetailData.shopLogo, ivShopLogo, R.drawable.ic_dy_prd);
        } else if (SearchGoodsData.isJdPrd(prdDetailData.prdPlatform)) {
            GlideUtil.load(context, prdDetailData.shopLogo, ivShopLogo, R.drawable.ic_jd);
        } else if (SearchGoodsData.isPddPrd(prdDetailData.prdPlatform)) {
            GlideUtil.load(context, prdDetailData.shopLogo, ivShopLogo, R.drawable.ic_pdd);
        } else if (SearchGoodsData.isTbPrd(prdDetailData.prdPlatform)) {
            GlideUtil.load(context, prdDetailData.shopLogo, ivShopLogo, R.drawable.ic_tb);
        }
        ViewUtil.setText(tvPrdName, (TextViewHelper.setLeftImage(context, prdDetailData.prdPlatform, prdDetailData.goodsName)));
        if (!TextUtils.isEmpty(prdDetailData.monthSales)) {
            ViewUtil.setText(tvGoodsSales, ResourceUtil.getString(context, R.string.yishou) + prdDetailData.monthSales);
            ViewUtil.showViews(tvGoodsSales);
        } else {
            ViewUtil.goneViews(tvGoodsSales);
        }
        // Runs after setData has updated playUrl, so the video page reflects the current product.
        setBannerData(prdDetailData.bannerImageUrls);
        clPlatformCouponPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps on this view id. The callback is optional and receives
                // the platform code.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (mOnCouponClickCallBack != null){
                    mOnCouponClickCallBack.onCouponClick(prdDetailData.prdPlatform);
                }
            }
        });
    }

    /**
     * Returns silently when the network check fails. Otherwise it builds a share link carrying
     * goodsId, a platformId from 1 to 5 chosen by the platform checks, the user's sn, and any
     * videoId and shareEndUrl suffixes. A product that matches no platform gets an empty link.
     */
    private void oneKeyShare(final PrdDetailData prdDetailData) {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        String prdImg = prdDetailData.goodsImageUrl;
        String shareLinkUrl = "";
        String endUrl = TextUtils.isEmpty(prdDetailData.shareEndUrl)? "" : prdDetailData.shareEndUrl;
        String shareLive = "";
        if (!TextUtils.isEmpty(videoId)){
            shareLive = "&videoId="+videoId;
        }
        if (SearchGoodsData.isJdPrd(prdDetailData.prdPlatform)) {
            shareLinkUrl = "https://share.example/detailsPlatform?goodsId=" + prdDetailData.goodsId + "&platformId=1&sn=" + TCUserMgr.getInstance().getSnNo()+shareLive+endUrl;
        } else if (SearchGoodsData.isPddPrd(prdDetailData.prdPlatform)) {
            shareLinkUrl = "https://share.example/detailsPlatform?goodsId=" + prdDetailData.goodsId + "&platformId=2&sn" +
                    "=" + TCUserMgr.getInstance().getSnNo()+shareLive+endUrl;
        } else if (SearchGoodsData.isTbPrd(prdDetailData.prdPlatform)) {
            shareLinkUrl = "https://share.example/detailsPlatform?goodsId=" + prdDetailData.goodsId + "&platformId=3&sn="
                    + TCUserMgr.getInstance().getSnNo()+shareLive+endUrl;
        } else if (SearchGoodsData.isWphPrd(prdDetailData.prdPlatform)) {
            shareLinkUrl = "https://share.example/detailsPlatform?goodsId=" + prdDetailData.goodsId + "&platformId=4&sn="
                    + TCUserMgr.getInstance().getSnNo()+shareLive+endUrl;
        } else if (SearchGoodsData.isDyPrd(prdDetailData.prdPlatform)) {
            shareLinkUrl = "https://share.example/detailsPlatform?goodsId=" + prdDetailData.goodsId + "&platformId=5&sn="
                    + TCUserMgr.getInstance().getSnNo()+shareLive+endUrl;
        }
        // Without a product image, the poster is made at once with no logo bitmap. Otherwise a
        // loading dialog covers the bitmap load, and both success and failure go on to the poster.
        if (TextUtils.isEmpty(prdImg)) {
            generatePrdPoster(prdDetailData, shareLinkUrl, null);
        } else {
            LibApplication.getInstance().showLoadingDialog(context);
            // A final copy is needed so the anonymous callback can capture the link.
            final String finShareLinkUrl = shareLinkUrl;
            GlideAsBitmapUtil.asBitmap(context, prdImg, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    LibApplication.getInstance().dismissLoadingDialog(context);
                    // The loaded bitmap passes through BitmapUtil.copyBitmap before it becomes the
                    // share dialog's logo.
                    generatePrdPoster(prdDetailData, finShareLinkUrl, BitmapUtil.copyBitmap(bitmap));
                }

                @Override
                public void onLoadError() {
                    LibApplication.getInstance().dismissLoadingDialog(context);
                    generatePrdPoster(prdDetailData, finShareLinkUrl, null);
                }
            });
        }
    }

    private void generatePrdPoster(PrdDetailData prdDetailData, String shareLinkUrl, final Bitmap logoBitmap) {
        //生成分享商品的海报,弹窗展示图片
        LibApplication.getInstance().showLoadingDialog(context);
        // The poster uses the goods image, name, sale price, market price and share link, with the
        // activity's content view as its parent.
        final SharePrdPosterModel sharePicModel = new SharePrdPosterModel(prdDetailData.goodsImageUrl, prdDetailData.goodsName, prdDetailData.salePrice, prdDetailData.marketPrice, shareLinkUrl, (ViewGroup) context.findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePicModel, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                // The loading dialog closes and the model's bitmaps are cleared whether generation
                // succeeded or not. A failure, or a null poster, ends in a toast instead of the
                // share dialog.
                LibApplication.getInstance().dismissLoadingDialog(context);
                sharePicModel.clearBitmap();
                if (throwable == null && bitmap != null) {
                    new ShareDialog(context, logoBitmap, bitmap);
                } else {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.schbsb));
                }
            }
        });
    }

    /**
     * Nothing is released here; the attach listener in onCreateViewHolder handles audio focus.
     */
    @Override
    public void onDetachedCallBack() {

    }

    /**
     * 是否有视频封面
     */
    public boolean hasVideoBanner() {
        // True exactly when setBannerData puts a video page first.
        return !TextUtils.isEmpty(playUrl);
    }

    /**
     * Adds the video entry first, then each non-empty image URL in order. A video plus the list a,
     * empty, b gives three pages: video, a, b. If nothing remains, one empty bean keeps a single
     * page so the banner is never given an empty list.
     */
    private void setBannerData(List<String> bannerImageUrls) {
        bannerUrlList.clear();
        if (!TextUtils.isEmpty(playUrl)) {
            BannerStringBean bannerString = new BannerStringBean();
            bannerString.setCoverImg(playUrl);
            bannerString.isVideo = true;
            bannerUrlList.add(bannerString);
        }
        if (!ListUtil.isEmpty(bannerImageUrls)) {
            for (int i = 0; i < bannerImageUrls.size(); i++) {
                if (!TextUtils.isEmpty(bannerImageUrls.get(i))) {
                    BannerStringBean bannerString = new BannerStringBean();
                    bannerString.setCoverImg(bannerImageUrls.get(i));
                    bannerUrlList.add(bannerString);

                }
            }
        }
        if (ListUtil.isEmpty(bannerUrlList)) {
            bannerUrlList.add(new BannerStringBean());
        }
        bannerGoodsDetail.setBannerData(R.layout.layout_platform_goods_detail_banner, bannerUrlList);
    }
    /**
     * Receives the product's prdPlatform code when the coupon block is tapped.
     */
    public interface OnCouponClickCallBack{
        void onCouponClick(int platform);
    }
}
