/*
 * Backs a paged list of short videos. onBindViewHolder fills each page's title, counts, cover and
 * avatar, while onPageSelected records the position and hands a holder over the page view to
 * playVideo. playVideo starts looped playback through JZMediaExo, clears and wires the comment
 * panel, and hooks the share, like and comment taps. It also asks the server to count a view and
 * fetches the linked product for the video's platform string. Every network call goes through
 * RxManager and keeps its subscription in a field for its request kind, which the callbacks
 * dispose and null when a reply or error arrives. Comments typed in the input dialog come back
 * through commentShortVideo, which posts them and reloads the panel on success.
 */
package com.belvivo.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdShortVideo;

import com.android.library.YLCircleImageView;
import com.calrolix.alimarket.shortvideo.view.VideoLoadingProgressbar;
import com.calrolix.alimarket.shortvideo.view.VideoPlayAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.google.gson.Gson;
import com.belvivo.R;
import com.belvivo.api.GoodsApiService;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.CommentShortVideoParam;
import com.belvivo.bean.NoResultBean;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.bean.ShortVideoInfo;
import com.belvivo.bean.model.GoodsDetailModelToData;
import com.belvivo.bean.model.PddPrdDetailModel;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.bean.model.SelfPrdDetailModel;
import com.belvivo.bean.model.TbPrdDetailModel;
import com.belvivo.bean.model.WphPrdDetailModel;
import com.belvivo.bean.msg.ShortVideoPullDownEvent;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.GlideUtil;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.share.ShareDialog;
import com.belvivo.util.ApiService;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.util.TextViewHelper;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.JZMediaExo;
import com.belvivo.view.ShortVideoCommentView;
import com.belvivo.view.VideoInputDialogFragment;
import com.belvivo.view.poster.BitmapUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 短视频播放列表适配器
 */
public class PlayShortVideoListAdapter extends VideoPlayAdapter<PlayShortVideoListAdapter.ViewHolder> implements VideoInputDialogFragment.InputDialogSendListener {

    /**
     * Activity used for layout inflation, string resources, image loading, the loading dialog and
     * the share dialog; it is also passed to the comment panel when comments are loaded.
     */
    private AppCompatActivity mContext;
    /**
     * Written only by onPageSelected and read by playVideo, so playback, product lookup and tap
     * handlers all act on the video at the most recently selected page rather than on the holder's
     * adapter position.
     */
    private int mCurrentPosition;//当前播放位置
    /**
     * Only grows: addAll appends to it and nothing in this class removes items, so positions
     * already handed out keep pointing to the same videos.
     */
    private List<ShortVideoInfo> mVideoList = new ArrayList<>();

    public PlayShortVideoListAdapter(AppCompatActivity context) {
        super();
        mContext = context;
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        // Static call on the player library, so it is not tied to any holder of this adapter;
        // resumePlayer is its counterpart.
        Jzvd.goOnPlayOnPause();
    }

    /**
     * 从后台唤醒
     */
    public void resumePlayer() {
        // Counterpart of pausePlayer, also static, for returning from the background.
        Jzvd.goOnPlayOnResume();
    }

    /**
     * A list that ListUtil reports as empty is ignored and triggers no refresh. New videos go
     * after the existing ones, so mCurrentPosition still names the same video afterwards; the
     * refresh itself is delegated to RecyclerViewUtil with the whole list.
     */
    public void addAll(List<ShortVideoInfo> videoList) {
        if (ListUtil.isNotEmpty(videoList)) {
            mVideoList.addAll(videoList);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mVideoList);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_play_short_video, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // ListUtil.getItem can yield null here, as the guard below shows; in that case no text or
        // image is set, but the play listener is still attached.
        ShortVideoInfo itemInfo = ListUtil.getItem(mVideoList, position);
        if (itemInfo != null) {
            viewHolder.tvShortVideoTitle.setText(itemInfo.getTitle());
            // Counts go through StringUtil.showNumMaxThousand with the R.string.shuziwan template;
            // for the selected page, playVideo later sets these two texts again from the raw
            // values.
            viewHolder.tv_ping_lun.setText(StringUtil.showNumMaxThousand(ResourceUtil.getString(mContext, R.string.shuziwan), itemInfo.getComments()));
            viewHolder.tv_guan_zhu.setText(StringUtil.showNumMaxThousand(ResourceUtil.getString(mContext, R.string.shuziwan), itemInfo.getLikes()));
            //加载视频封面
            GlideUtil.load(mContext, itemInfo.getCover(), viewHolder.itemShortVideoJz.thumbImageView, R.drawable.bg_image_default_30black);
            // A missing member object throws inside this block. The exception is swallowed, and
            // the default avatar is shown for this item.
            try {
                //加载头像
                GlideUtil.loadCircle(mContext, itemInfo.getVideoMemberPO().getAvatar()
                        , viewHolder.ivShortVideoAvatar, R.drawable.bg_default_user_icon);
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.ivShortVideoAvatar.setImageResource(R.drawable.bg_default_user_icon);
            }
        }
        // 监听视频加载状态
        viewHolder.itemShortVideoJz.setOnJzPlayListener(new Jzvd.OnJzPlayListener() {
            // The listener is replaced on every bind, even when no item was found, so a recycled
            // holder's loading bar follows only its current player. playVideo makes the bar
            // visible before starting, and these callbacks hide it once playback starts or fails,
            // or show it again while preparing.
            @Override
            public void onPlayStarting() {
                // 隐藏加载
                ViewUtil.goneViews(viewHolder.pbLoading);
            }

            @Override
            public void onPlayPreparing() {
                // 显示加载
                ViewUtil.showViews(viewHolder.pbLoading);
            }

            @Override
            public void onPlayReset() {
            }

            @Override
            public void onPlayError() {
                // 播放错误时隐藏加载
                ViewUtil.goneViews(viewHolder.pbLoading);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    @Override
    public void onPageSelected(int position, View view) {
        // The page view is wrapped in a new ViewHolder instead of reusing the bound one, so every
        // selection looks the child views up again with findViewById. The listeners that playVideo
        // sets land on those same views, replacing earlier ones.
        mCurrentPosition = position;
        playVideo(new ViewHolder(view));
    }

    /**
     * 执行播放
     */
    private void playVideo(ViewHolder viewHolder) {
        //清除上个评论的数据
        viewHolder.flPj.clearFlag();
        //显示加载
        viewHolder.pbLoading.setVisibility(View.VISIBLE);
        // The position saved by onPageSelected decides the video. When no item exists there, the
        // comment data has already been cleared and the loading bar shown, and nothing plays.
        final ShortVideoInfo shortVideoInfo = ListUtil.getItem(mVideoList, mCurrentPosition);
        if (shortVideoInfo != null) {
            //获取商品详情的数据
            getPrdDetailData(shortVideoInfo, viewHolder);
            //增加浏览量
            refreshShortVideoViews(shortVideoInfo.getId());
            //播放地址
            LinkedHashMap map = new LinkedHashMap<>();
            // Single-entry map: the R.string.gaoqing label maps to the video address, and because
            // a LinkedHashMap keeps insertion order, currentUrlIndex 0 below selects exactly this
            // entry.
            map.put(ResourceUtil.getString(mContext, R.string.gaoqing), shortVideoInfo.getVisitedAddress());
            JZDataSource jzDataSource = new JZDataSource(map, "");
            jzDataSource.looping = true;//是否循环播放
            jzDataSource.currentUrlIndex = 0;//当前播放地址的下标
            jzDataSource.headerMap.put("key", "value");//http header
            //使用JZMediaExo播放
            viewHolder.itemShortVideoJz.setUp(jzDataSource, 0, JZMediaExo.class);
            // setUp must run before startVideo so the player has the looping source and the
            // JZMediaExo engine; screen mode 0 is passed as given.
            viewHolder.itemShortVideoJz.startVideo();
            //设置标题与视频数据
            viewHolder.tvShortVideoTitle.setText(shortVideoInfo.getTitle());
            viewHolder.tv_ping_lun.setText(shortVideoInfo.getComments());
            viewHolder.tv_guan_zhu.setText(shortVideoInfo.getLikes());
            //分享视频
            viewHolder.tv_share_short_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps that ButtonUtil reports as fast, keyed by the view id, open no
                    // second share flow.
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    // The share link is built from the video id, and the same string is passed to
                    // ShareDialog both as the link and as its last argument.
                    final String shareLinkUrl = "https://video.example/shortVideo?id=" + shortVideoInfo.getId();
                    // The loading dialog stays up while the cover bitmap is fetched; both
                    // callbacks dismiss it before opening the share dialog, so it does not remain
                    // open after either outcome.
                    LibApplication.getInstance().showLoadingDialog(mContext);
                    //加载分享的图片
                    GlideAsBitmapUtil.asBitmap(mContext, shortVideoInfo.getCover(), new AsBitmapCallBack() {
                        @Override
                        public void onLoadSuccess(Bitmap resource) {
                            LibApplication.getInstance().dismissLoadingDialog(mContext);
                            // On success the loaded cover goes through BitmapUtil.copyBitmap
                            // before reaching the dialog; on error the dialog gets null for the
                            // image, so sharing still opens, just without a picture.
                            new ShareDialog(mContext, shortVideoInfo.getTitle(), shareLinkUrl
                                    , BitmapUtil.copyBitmap(resource), shareLinkUrl);
                        }

                        @Override
                        public void onLoadError() {
                            LibApplication.getInstance().dismissLoadingDialog(mContext);
                            new ShareDialog(mContext, shortVideoInfo.getTitle(), shareLinkUrl
                                    , null, shareLinkUrl);
                        }
                    });
                }
            });
            //点赞
            viewHolder.tv_guan_zhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //检测网络
                    if (!PlatformUtil.checkNetworkIsOk()) {
                        return;
                    }
                    // The network check runs before the double-click guard; only a tap that passes
                    // both sends the like request, whose reply updates this holder's like text.
                    if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                        shortVideoSaveLike(shortVideoInfo.getId(), viewHolder);
                    }
                }
            });
            //评论
            viewHolder.tv_ping_lun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    // The panel's count is formatted the same way as in onBindViewHolder.
                    // getCommentData receives this adapter as the send listener, so comments
                    // posted from the panel arrive at commentShortVideo below.
                    viewHolder.flPj.setCommentsCount(StringUtil.showNumMaxThousand(ResourceUtil.getString(mContext, R.string.shuziwan), shortVideoInfo.getComments()));
                    viewHolder.flPj.getCommentData(mContext, shortVideoInfo.getId(), PlayShortVideoListAdapter.this);
                    // The panel becomes visible only after its data load has been started; the
                    // pull-down event posted next carries false.
                    ViewUtil.showViews(viewHolder.flPj);
                    //发送下拉事件
                    EventBus.getDefault().post(new ShortVideoPullDownEvent(false));
                }
            });
            viewHolder.flPj.setCommentParam(viewHolder.flPj);
        }
    }

    //释放掉视频
    public void release() {
        // Releases every player the library tracks, not only those of this adapter.
        Jzvd.releaseAllVideos();
    }

    //评论
    @Override
    public void commentShortVideo(final VideoInputDialogFragment inputDialogFragment
            , String content, String videoId, String parentId, ShortVideoCommentView shortVideoCommentView) {
        // Entry point from the comment input dialog: the video id, parent id and text are packed
        // into one param object. The comment view is carried through so a successful post can
        // reload that same panel.
        CommentShortVideoParam commentShortVideoParam = new CommentShortVideoParam();
        commentShortVideoParam.setVideoId(videoId);
        commentShortVideoParam.setParentId(parentId);
        commentShortVideoParam.setContent(content);
        commentShortVideo(shortVideoCommentView, commentShortVideoParam);
    }

    private void getPrdDetailData(ShortVideoInfo shortVideoInfo, ViewHolder viewHolder) {
        // Guards against a null video before the product area is touched.
        if (shortVideoInfo == null) {
            return;
        }
        // The product area stays hidden until this video's product arrives.
        ViewUtil.goneViews(viewHolder.clVideoLinkPrd);
        // A missing product id or platform means no request is made, and the area hidden just
        // above stays hidden.
        if (TextUtils.isEmpty(shortVideoInfo.getProductId())
                || TextUtils.isEmpty(shortVideoInfo.getPlatform())
        ) {
            return;
        }
        // The platform strings must match exactly and are case-sensitive. Any other value requests
        // no product, so the product area stays hidden.
        switch (shortVideoInfo.getPlatform()) {
            case "pdd"://拼多多
                // Each branch passes the video id along; the lookups hand it to goPrdDetail when
                // the product area is clicked.
                getPddPrdDetail(shortVideoInfo.getProductId(), shortVideoInfo.getId(), viewHolder);
                break;
            case "taobao"://淘宝
                getTbPrdDetail(shortVideoInfo.getProductId(), shortVideoInfo.getId(), viewHolder);
                break;
            case "jd"://京东
                getJdPrdDetail(shortVideoInfo.getProductId(), shortVideoInfo.getId(), viewHolder);
                break;
            case "wph"://唯品会
                getWphPrdDetail(shortVideoInfo.getProductId(), shortVideoInfo.getId(), viewHolder);
                break;
            case "alimall"://自有商城
                getSelfPrdDetail(shortVideoInfo.getProductId(), shortVideoInfo.getId(), viewHolder);
                break;
        }
    }

    /**
     * Does nothing for an empty product id or an unmatched type. Type 0 comes from
     * getSelfPrdDetail, 1 from getJdPrdDetail, 2 from getPddPrdDetail and 3 from getTbPrdDetail.
     */
    private void goPrdDetail(String platformPrdId, String videoId, int platformType) {
        if (!TextUtils.isEmpty(platformPrdId)) {
            switch (platformType) {
                // Unlike the other branches, this one leaves Jzvd.IS_CLICK_PAUSE unchanged before
                // opening the detail page.
                case 0://自营商城
                    //跳转商品详情
                    PlatformUtil.goSelfPrdDetail(platformPrdId, videoId);
                    break;
                case 1://京东
                    Jzvd.IS_CLICK_PAUSE = true; // 点击跳转时暂停播放
                    PlatformUtil.goJdPrdDetail(platformPrdId, videoId);
                    break;
                case 2://拼多多
                    Jzvd.IS_CLICK_PAUSE = true; // 点击跳转时暂停播放
                    PlatformUtil.goPddPrdDetail(platformPrdId, videoId);
                    break;
                case 3://淘宝
                    Jzvd.IS_CLICK_PAUSE = true; // 点击跳转时暂停播放
                    PlatformUtil.goTbPrdDetail(platformPrdId, videoId);
                    break;
                case 4://唯品会
                    Jzvd.IS_CLICK_PAUSE = true; // 点击跳转时暂停播放
                    PlatformUtil.goWphPrdDetail(platformPrdId, videoId);
                    break;
            }
        }
    }

    //自营商城
    private Disposable prdDetailD;//获取商品详情的请求
    /**
     * prdDetailD holds the newest request of this kind, while each subscriber keeps its own handle
     * in requestD. After a reply or error, the shared field is disposed and nulled only if it
     * still holds that same handle. If a newer selection has replaced it, the older callback
     * leaves it alone so the newer request stays reachable. The other product lookups follow the
     * same scheme.
     */
    private void getSelfPrdDetail(final String productId, final String videoId
            , final ViewHolder viewHolder) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(GoodsApiService.class).getSelfPrdDetail(productId), new RxDataSubscriber<SelfPrdDetailModel>(true) {
            private Disposable requestD;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                requestD = d;
                // Both references are needed: requestD identifies this subscription, and
                // prdDetailD exposes the latest one to later callbacks.
                prdDetailD = d;
            }

            @Override
            protected void _onNext(SelfPrdDetailModel data) {
                // As with the other platforms, the product area is shown only when the conversion
                // result is not null.
                PrdDetailData prdDetailData = GoodsDetailModelToData.selfModelToData(data);
                if (prdDetailData != null) {
                    //显示商品区域
                    ViewUtil.showViews(viewHolder.clVideoLinkPrd);
                    //商品名与标志
                    ViewUtil.setText(viewHolder.tvShortVideoPrdName
                            , TextViewHelper.setLeftImage(viewHolder.itemView.getContext(), 0, prdDetailData.goodsName));
                    //商品价格
                    ViewUtil.setPriceText(viewHolder.tvShortVideoPrdPrice, prdDetailData.salePrice);
                    //商品图
                    GlideUtil.load(viewHolder.itemView.getContext(), data.getProductImg(), viewHolder.ivShortVideoPrdImage, R.drawable.bg_image_default);
                    // The click uses goodsId from the converted data, not the productId that was
                    // sent in the request.
                    viewHolder.clVideoLinkPrd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转商品详情
                            goPrdDetail(prdDetailData.goodsId, videoId, 0);
                        }
                    });
                }
                // Runs after the UI update and also when conversion gave null, so the handle is
                // released either way.
                if (prdDetailD != null && prdDetailD == requestD) {
                    prdDetailD.dispose();
                    prdDetailD = null;
                }
            }

            @Override
            protected void _onError() {
                // On error the product area stays hidden, as getPrdDetailData left it.
                if (prdDetailD != null && prdDetailD == requestD) {
                    prdDetailD.dispose();
                    prdDetailD = null;
                }
            }
        });
    }

    //视频评论
    private Disposable commentShortVideoD;//视频评论的请求
    /**
     * Returns without any request when the network check fails, so the typed comment is not sent
     * and the panel is not reloaded.
     */
    private void commentShortVideo(final ShortVideoCommentView shortVideoCommentView
            , final CommentShortVideoParam commentShortVideoParam) {
        //检测网络
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // Gson serializes the param's fields, and the body is sent with a JSON UTF-8 media type.
        String json = new Gson().toJson(commentShortVideoParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // commentShortVideoD holds only the latest comment subscription; each reply or error
        // disposes whatever it currently holds and sets it to null, with no per-request handle
        // check.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).commentShortVideo(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                commentShortVideoD = d;
            }

            @Override
            protected void _onNext(HttpResult result) {
                if (commentShortVideoD != null) {
                    commentShortVideoD.dispose();
                    commentShortVideoD = null;
                }
                // Only a success code reloads. clearFlag resets the panel first so that
                // getCommentData starts over for the video id taken from the param.
                if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                    //清除上次的数据
                    shortVideoCommentView.clearFlag();
                    //重新请求
                    shortVideoCommentView.getCommentData(mContext, commentShortVideoParam.getVideoId(), PlayShortVideoListAdapter.this);
                }
            }

            @Override
            protected void _onError() {
                if (commentShortVideoD != null) {
                    commentShortVideoD.dispose();
                    commentShortVideoD = null;
                }
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                // Hands the reply's raw code back to RxSubscriber.
                return result.getCode();
            }
        });
    }

    //京东商品详情
    private Disposable jdPrdDetailD;//获取商品详情的请求
    private void getJdPrdDetail(final String productId, final String videoId
            , final ViewHolder viewHolder) {
        // The JSON is built by concatenation. For example, productId "1001" gives
        // {"skuIds":["1001"]}, a single SKU, which matches _onNext reading only item 0 of the
        // reply.
        String json = "{\"skuIds\":[\"" + productId + "\"]}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).searchJdPrd(body), new RxDataSubscriber<SearchJdPrdModel>(true) {
            private Disposable requestD;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                requestD = d;
                jdPrdDetailD = d;
            }

            @Override
            protected void _onNext(SearchJdPrdModel data) {
                // When the reply holds no first item, the method returns at once and the product
                // area stays hidden.
                SearchJdPrdModel.DataBean prdBean = ListUtil.getItem(data.getData(), 0);
                if (prdBean == null) {
                    return;
                }
                // Both prices start empty, so a failure inside either try block leaves "" for the
                // price shown.
                String salePrice = ""; //售价
                String lowestPrice = ""; //最低价
                try {
                    lowestPrice = prdBean.getPriceInfo().getLowestPrice();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: a coupon price of "9.9" parses above 0 and becomes the sale price; with
                // "0" the sale price falls back to the lowest price, say "12.0". With no price
                // info both lookups throw, and the price text is set to "".
                try {
                    //有券后价时取券后价，否则取最低价
                    if (ParseUtil.parseDouble(prdBean.getPriceInfo().getLowestCouponPrice()) > 0) {
                        salePrice = prdBean.getPriceInfo().getLowestCouponPrice();
                    } else {
                        salePrice = lowestPrice;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //显示商品区域
                ViewUtil.showViews(viewHolder.clVideoLinkPrd);
                //商品名与标志
                ViewUtil.setText(viewHolder.tvShortVideoPrdName
                        , TextViewHelper.setLeftImage(viewHolder.itemView.getContext(), 1, prdBean.getSkuName()));
                //商品价格
                ViewUtil.setPriceText(viewHolder.tvShortVideoPrdPrice, salePrice);
                // getImageList().get(0) throws when the list is missing or empty; the catch then
                // skips loading, and the rest of the area is still shown.
                try {
                    //商品图
                    String imageUrl = prdBean.getImageInfo().getImageList().get(0).getUrl();
                    GlideUtil.load(viewHolder.itemView.getContext(), imageUrl, viewHolder.ivShortVideoPrdImage, R.drawable.bg_image_default);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The click uses the SKU id from the reply and type 1.
                viewHolder.clVideoLinkPrd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转商品详情
                        goPrdDetail(prdBean.getSkuId(), videoId, 1);
                    }
                });
                // Same handle check as in getSelfPrdDetail; when the method returns early above,
                // this cleanup is not reached.
                if (jdPrdDetailD != null && jdPrdDetailD == requestD) {
                    jdPrdDetailD.dispose();
                    jdPrdDetailD = null;
                }
            }

            @Override
            protected void _onError() {
                if (jdPrdDetailD != null && jdPrdDetailD == requestD) {
                    jdPrdDetailD.dispose();
                    jdPrdDetailD = null;
                }
            }
        });
    }

    //视频点赞
    private Disposable videoSaveLikeD;//视频点赞的请求
    /**
     * The body is built by concatenation, for example {"id":"42"} for video id 42. The reply is a
     * plain string.
     */
    private void shortVideoSaveLike(String videoId, final ViewHolder viewHolder) {
        String json = "{\"id\":\"" + videoId + "\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).shortVideoSaveLike(body), new RxDataSubscriber<String>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                videoSaveLikeD = d;
            }

            @Override
            protected void _onNext(String data) {
                // A non-empty reply replaces the like text on the holder that was tapped; an empty
                // one keeps the current text.
                if (!TextUtils.isEmpty(data)) {
                    viewHolder.tv_guan_zhu.setText(data);
                }
                // videoSaveLikeD holds only the latest like subscription and is cleared by
                // whichever reply or error comes first.
                if (videoSaveLikeD != null) {
                    videoSaveLikeD.dispose();
                    videoSaveLikeD = null;
                }
            }

            @Override
            protected void _onError() {
                if (videoSaveLikeD != null) {
                    videoSaveLikeD.dispose();
                    videoSaveLikeD = null;
                }
            }
        });
    }

    //拼多多商品详情
    private Disposable pddPrdDetailD;
    /**
     * Reads the detail nested inside the reply and passes shareMake and selfFees to the converter
     * as strings; the product area appears only for a non-null result. The image comes from
     * goodsImageUrl on the converted data.
     */
    private void getPddPrdDetail(final String productId, final String videoId
            , final ViewHolder viewHolder) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getPddPrdDetail(productId), new RxDataSubscriber<PddPrdDetailModel>(true) {
            private Disposable requestD;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                requestD = d;
                pddPrdDetailD = d;
            }

            @Override
            protected void _onNext(PddPrdDetailModel data) {
                PrdDetailData prdDetailData = GoodsDetailModelToData.pddModelToData(data.getPddDdkGoodsDetailResponse().getGoodsDetailResponse()
                        , String.valueOf(data.getShareMake()), String.valueOf(data.getSelfFees()));
                if (prdDetailData != null) {
                    //显示商品区域
                    ViewUtil.showViews(viewHolder.clVideoLinkPrd);
                    //商品名与标志
                    ViewUtil.setText(viewHolder.tvShortVideoPrdName
                            , TextViewHelper.setLeftImage(viewHolder.itemView.getContext(), 2, prdDetailData.goodsName));
                    //商品价格
                    ViewUtil.setPriceText(viewHolder.tvShortVideoPrdPrice, prdDetailData.salePrice);
                    //商品图
                    GlideUtil.load(viewHolder.itemView.getContext(), prdDetailData.goodsImageUrl, viewHolder.ivShortVideoPrdImage, R.drawable.bg_image_default);
                    viewHolder.clVideoLinkPrd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转商品详情
                            goPrdDetail(prdDetailData.goodsId, videoId, 2);
                        }
                    });
                }
                // Same handle check as the other product lookups, and it also runs when conversion
                // gave null.
                if (pddPrdDetailD != null && pddPrdDetailD == requestD) {
                    pddPrdDetailD.dispose();
                    pddPrdDetailD = null;
                }
            }

            @Override
            protected void _onError() {
                if (pddPrdDetailD != null && pddPrdDetailD == requestD) {
                    pddPrdDetailD.dispose();
                    pddPrdDetailD = null;
                }
            }
        });
    }

    //淘宝商品详情
    private Disposable tbPrdDetailD;
    /**
     * Converts the first entry of getTbSearchDTO as returned by ListUtil.getItem. Only the name
     * and price are filled here, and the area appears only for a non-null result.
     */
    private void getTbPrdDetail(final String productId, final String videoId
            , final ViewHolder viewHolder) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getTbPrdDetail(productId), new RxDataSubscriber<TbPrdDetailModel>(true) {
            private Disposable requestD;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                requestD = d;
                tbPrdDetailD = d;
            }

            @Override
            protected void _onNext(TbPrdDetailModel data) {
                PrdDetailData prdDetailData = GoodsDetailModelToData.tbModelToData(ListUtil.getItem(data.getTbSearchDTO(), 0));
                if (prdDetailData != null) {
                    //显示商品区域
                    ViewUtil.showViews(viewHolder.clVideoLinkPrd);
                    //商品名与标志
                    ViewUtil.setText(viewHolder.tvShortVideoPrdName
                            , TextViewHelper.setLeftImage(viewHolder.itemView.getContext(), 3, prdDetailData.goodsName));
                    //商品价格
                    ViewUtil.setPriceText(viewHolder.tvShortVideoPrdPrice, prdDetailData.salePrice);
                    viewHolder.clVideoLinkPrd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转商品详情
                            goPrdDetail(prdDetailData.goodsId, videoId, 3);
                        }
                    });
                }
                // Same handle check as the other product lookups.
                if (tbPrdDetailD != null && tbPrdDetailD == requestD) {
                    tbPrdDetailD.dispose();
                    tbPrdDetailD = null;
                }
            }

            @Override
            protected void _onError() {
                if (tbPrdDetailD != null && tbPrdDetailD == requestD) {
                    tbPrdDetailD.dispose();
                    tbPrdDetailD = null;
                }
            }
        });
    }

    //唯品会商品详情
    private Disposable wphPrdDetailD;
    /**
     * The whole reply model goes to the converter; as in the other lookups, a null conversion
     * leaves the product area hidden.
     */
    private void getWphPrdDetail(final String productId, final String videoId
            , final ViewHolder viewHolder) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getWphPrdDetail(productId), new RxDataSubscriber<WphPrdDetailModel>(true) {
            private Disposable requestD;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                requestD = d;
                wphPrdDetailD = d;
            }

            @Override
            protected void _onNext(WphPrdDetailModel data) {
                PrdDetailData prdDetailData = GoodsDetailModelToData.wphModelToData(data);
                if (prdDetailData != null) {
                    //显示商品区域
                    ViewUtil.showViews(viewHolder.clVideoLinkPrd);
                    //商品名与标志
                    ViewUtil.setText(viewHolder.tvShortVideoPrdName
                            , TextViewHelper.setLeftImage(viewHolder.itemView.getContext(), 3, prdDetailData.goodsName));
                    //商品价格
                    ViewUtil.setPriceText(viewHolder.tvShortVideoPrdPrice, prdDetailData.salePrice);
                    viewHolder.clVideoLinkPrd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转商品详情
                            goPrdDetail(prdDetailData.goodsId, videoId, 3);
                        }
                    });
                }
                // Same handle check as the other product lookups, run whether or not the area was
                // shown.
                if (wphPrdDetailD != null && wphPrdDetailD == requestD) {
                    wphPrdDetailD.dispose();
                    wphPrdDetailD = null;
                }
            }

            @Override
            protected void _onError() {
                if (wphPrdDetailD != null && wphPrdDetailD == requestD) {
                    wphPrdDetailD.dispose();
                    wphPrdDetailD = null;
                }
            }
        });
    }

    //增加该视频浏览量
    private Disposable refreshShortVideoD;
    /**
     * The reply's ShortVideoInfo is not used: the request exists for its server-side effect, and
     * both callbacks only clear the handle.
     */
    private void refreshShortVideoViews(String id) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).refreshShortVideoViews(id), new RxDataSubscriber<ShortVideoInfo>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // refreshShortVideoD holds only the latest view-count subscription and is cleared
                // by whichever callback runs first.
                refreshShortVideoD = d;
            }

            @Override
            protected void _onNext(ShortVideoInfo data) {
                if (refreshShortVideoD != null) {
                    refreshShortVideoD.dispose();
                    refreshShortVideoD = null;
                }
            }

            @Override
            protected void _onError() {
                if (refreshShortVideoD != null) {
                    refreshShortVideoD.dispose();
                    refreshShortVideoD = null;
                }
            }
        });
    }

    /**
     * Child views are looked up once per construction. Since onPageSelected builds a second holder
     * over an already bound page view, two holders can refer to the same set of views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private JzvdShortVideo itemShortVideoJz;//视频播放控件
        /**
         * Comment panel; playVideo clears it on each selection, and it is reloaded after a
         * successful post.
         */
        private ShortVideoCommentView flPj;//评论
        private AppCompatImageView ivShortVideoAvatar;//作者头像
        /**
         * Hidden at the start of each product lookup and shown only when a product arrives for the
         * current request.
         */
        private ConstraintLayout clVideoLinkPrd;//视频链接商品区域
        private YLCircleImageView ivShortVideoPrdImage;//商品图
        private DrawableTextView tv_ping_lun;//评论
        private DrawableTextView tv_guan_zhu;//点赞
        private DrawableTextView tv_share_short_video;//分享
        /**
         * Shown by playVideo and by the preparing callback, and hidden when playback starts or
         * fails.
         */
        private VideoLoadingProgressbar pbLoading;//加载进度
        private TextView tvShortVideoTitle;//标题
        private TextView tvShortVideoPrdPrice;//商品价格
        private TextView tvShortVideoPrdName;//商品名

        /**
         * Every id must exist in item_play_short_video; findViewById returns null for a missing
         * id, and that field then stays null.
         */
        ViewHolder(View itemView) {
            super(itemView);
            itemShortVideoJz = itemView.findViewById(R.id.itemShortVideoJz);
            flPj = itemView.findViewById(R.id.flPj);
            ivShortVideoAvatar = itemView.findViewById(R.id.ivShortVideoAvatar);
            clVideoLinkPrd = itemView.findViewById(R.id.clVideoLinkPrd);
            ivShortVideoPrdImage = itemView.findViewById(R.id.ivShortVideoPrdImage);
            tv_ping_lun = itemView.findViewById(R.id.tv_ping_lun);
            tv_guan_zhu = itemView.findViewById(R.id.tv_guan_zhu);
            pbLoading = itemView.findViewById(R.id.pbLoading);
            tvShortVideoTitle = itemView.findViewById(R.id.tvShortVideoTitle);
            tvShortVideoPrdPrice = itemView.findViewById(R.id.tvShortVideoPrdPrice);
            tvShortVideoPrdName = itemView.findViewById(R.id.tvShortVideoPrdName);
            tv_share_short_video = itemView.findViewById(R.id.tv_share_short_video);
        }
    }
}
