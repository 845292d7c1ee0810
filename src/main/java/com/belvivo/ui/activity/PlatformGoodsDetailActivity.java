/*
 * Shows one product from an external shopping platform as a three-section list: goods info, detail
 * images and recommendations. A tab bar follows the scroll, and the platform is chosen by an
 * integer flag in the starting intent. initData sends the detail request for that platform, plus a
 * recommendation request for two of them, through PlatformDetailPresenter. Replies arrive in
 * getDataSuccess or onError, keyed by the same integer request flag, and are converted to
 * PrdDetailData for setPrdData and the view holders. Buying goes through goBuyPrd, which opens a
 * cached promotion link or first requests one and finishes the jump in getDataSuccess. EventBus
 * events for login, authorization and detail hand-off reload data or replace the cached buy data.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.ItemView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.view.DetailTab;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PlatformRecommendData;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.bean.model.DyPrdDetailModel;
import com.belvivo.bean.model.GoodsDetailModelToData;
import com.belvivo.bean.model.JdPromotionUrlBean;
import com.belvivo.bean.model.PddPrdDetailModel;
import com.belvivo.bean.model.PddPromoteUrlBean;
import com.belvivo.bean.model.PddRecommendListModel;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.bean.model.TbPrdDetailModel;
import com.belvivo.bean.model.WphPrdDetailModel;
import com.belvivo.bean.model.WphPromoteModel;
import com.belvivo.bean.msg.LoginSuccessEvent;
import com.belvivo.bean.msg.PrdDetailPddAuthEvent;
import com.belvivo.bean.msg.TaoBaoAuthorizationSuccessEvent;
import com.belvivo.bean.msg.TbDetailMessageEvent;
import com.belvivo.contract.IPlatformDetailsContract;
import com.belvivo.contract.PlatformDetailPresenter;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PddUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TaoBaoUtil;
import com.belvivo.util.WebViewUtil;
import com.belvivo.view.poster.BitmapUtil;
import com.belvivo.viewholder.PddRecommendViewHolder;
import com.belvivo.viewholder.PlatformDetailGoodsImagesViewHolder;
import com.belvivo.viewholder.PlatformDetailGoodsInfoViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 京东、拼多多、淘宝、唯品会、抖音等平台共用的商品详情页
 */
public class PlatformGoodsDetailActivity extends AppBaseActivity implements View.OnClickListener
        , IPlatformDetailsContract.IView, HandlerUtils.OnReceiveMessageListener
        , PlatformDetailGoodsInfoViewHolder.OnCouponClickCallBack {

    /**
     * View references are bound by findViewById in initView; initData and initListener rely on
     * them being set first.
     */
    private FrameLayout fl_header_back;
    private DetailTab detailTab;
    private RecyclerView rvPlatformDetail;
    private TextView tvBannerNum;
    private LinearLayout llShareNow;
    private LinearLayout llBuyNow;
    private TextView tvShareEarn;
    private TextView tvBuyEconomize;
    private TextView tvDetailIndex;
    private AppCompatImageView ivShare;
    private ConstraintLayout clBody;
    // 是否点击tab,只有在滚动的时候有用
    private boolean isClickTab;
    private LinearLayoutManager layoutManage;

    /**
     * The three holders are compared by identity in onScrolled, so each must be the exact instance
     * added to viewItems.
     */
    private PlatformDetailGoodsInfoViewHolder mGoodsInfoViewHolder;
    private PlatformDetailGoodsImagesViewHolder mGoodsImagesViewHolder;
    private PddRecommendViewHolder mRecommendViewHolder;

    private BaseRVAdapter mBaseAdapter; // 详情列表适配器
    /**
     * Holds the adapter's items in display order: info, images, recommendations. Both the tab
     * positions and onScrolled index into this order.
     */
    private List<ItemView> viewItems = new ArrayList<>();
    /**
     * Tab titles are resolved once when the field is initialised, and their order matches
     * viewItems so tab index equals list position.
     */
    private String[] mTabTitles = {ResourceUtil.getString(null, R.string.pro_sp)
            , ResourceUtil.getString(null, R.string.pro_xq)
            , ResourceUtil.getString(null, R.string.tuijian)};

    private String goodsId;// 商品的id
    private String videoId;

    private IPlatformDetailsContract.IPresenter mGoodsDetailContract;
    /**
     * Shared by all detail and recommendation requests; it carries only goodsId, set in initView.
     */
    private PlatformDetailPresenter.ApiParam mPrdDetailParams;
    /**
     * Promotion links are cached after the first successful request, so later buy taps jump
     * without another request.
     */
    private PddPromoteUrlBean mPddPromotionUrlBean;
    private JdPromotionUrlBean mJdPromotionUrlBean;
    private WphPromoteModel mWphPromotionUrlBean;

    /**
     * Kept so a later request for a promotion link can read materialId and couponUrl from the
     * loaded detail.
     */
    private PrdDetailData mJdDetailData;
    /**
     * Used when buying on the isTbPrd branch; filled either by that platform's detail response or
     * by a sticky TbDetailMessageEvent.
     */
    private PrdDetailData mTaoBaoDetailData;
    private PrdDetailData mWphDetailData;
    // 分享用
    private PrdDetailData mShareDetailData;

    /**
     * Reused buffer for detail image URLs; setGoodsDetailImageData clears and refills it rather
     * than allocating a new list.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    /**
     * Only post and removeCallbacksAndMessages are used on this handler; handlerMessage is empty.
     */
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;
    /**
     * Read once from the intent with default 0; the SearchGoodsData predicates decide which branch
     * uses it, and if none matches no detail request is sent.
     */
    private int platformFlag;
    private int firstVisibleItemPosition;
    /**
     * Kept as a field so the Glide callback can read the link built before the image load started;
     * it keeps its previous value when no platform predicate matches.
     */
    private String shareLinkUrl = "";

    //抖音购买链接
    private String mDyBuyUrl;

    @Override
    protected int initLayoutId() {
        // Registers here, paired with the unregister in onDestroy. Sticky subscribers below also
        // receive the last posted event of their type at this moment.
        EventBus.getDefault().register(this);
        return R.layout.activity_platform_prd_detail;
    }


    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        // A missing flag becomes 0 and a missing product id becomes null, which mPrdDetailParams
        // then carries as goodsIds.
        platformFlag = intent.getIntExtra("key_platform_flag", 0);
        goodsId = intent.getStringExtra("key_prd_id");
        videoId = intent.getStringExtra("key_vidoe_id");
        // A null video id is normalised to empty so the info holder, string building and TextUtils
        // checks later all see a non-null value.
        if (videoId == null) {
            videoId = "";
        }
    }

    @Override
    protected void initView() {

        // The network-error notice is shown up front; each get*DetailData method below then
        // quietly returns when AliUtil reports no connection.
        AliUtil.showNetError(this);
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        // The activity serves as both context and IView, so every presenter reply comes back to
        // getDataSuccess or onError here.
        mGoodsDetailContract = new PlatformDetailPresenter(this, this);
        mPrdDetailParams = new PlatformDetailPresenter.ApiParam();
        mPrdDetailParams.goodsIds = goodsId;
        detailTab = (DetailTab) findViewById(R.id.detailTab);
        rvPlatformDetail = (RecyclerView) findViewById(R.id.rvPlatformDetail);
        tvBannerNum = (TextView) findViewById(R.id.tvBannerNum);
        llShareNow = (LinearLayout) findViewById(R.id.llShareNow);
        llBuyNow = (LinearLayout) findViewById(R.id.llBuyNow);
        tvShareEarn = (TextView) findViewById(R.id.tvShareEarn);
        tvBuyEconomize = (TextView) findViewById(R.id.tvBuyEconomize);
        tvDetailIndex = (TextView) findViewById(R.id.tvDetailIndex);
        ivShare = (AppCompatImageView) findViewById(R.id.ivShare);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        clBody = (ConstraintLayout) findViewById(R.id.clBody);
        // Top padding equal to the status bar height keeps the body content from being drawn under
        // the status bar.
        clBody.setPadding(0, DisplayUtil.getStatusHeight(this), 0, 0);
    }

    @Override
    protected void initData() {
        // Holders are created in the same order as the tabs; the info holder also receives the
        // video id and this activity as its coupon click callback.
        mGoodsInfoViewHolder = new PlatformDetailGoodsInfoViewHolder(this, videoId, this);
        mGoodsImagesViewHolder = new PlatformDetailGoodsImagesViewHolder(this);
        mRecommendViewHolder = new PddRecommendViewHolder(this);
        viewItems.add(mGoodsInfoViewHolder);
        viewItems.add(mGoodsImagesViewHolder);
        viewItems.add(mRecommendViewHolder);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvPlatformDetail.setLayoutManager(layoutManage);
        mBaseAdapter = new BaseRVAdapter();
        rvPlatformDetail.setAdapter(mBaseAdapter);

        // All three items are added before any data arrives; each holder fills itself later when
        // its setData is called.
        mBaseAdapter.addAll(viewItems);

        // The predicates are checked in order and the first match wins; the two branches that send
        // two requests issue them one after another without waiting.
        if (SearchGoodsData.isPddPrd(platformFlag)) {
            getPddDetailData();
        } else if (SearchGoodsData.isTbPrd(platformFlag)) {
            getTbDetailData();
        } else if (SearchGoodsData.isJdPrd(platformFlag)) {
            getJdDetailData();
        } else if (SearchGoodsData.isWphPrd(platformFlag)) {
            getWphDetailData();
        } else if (SearchGoodsData.isDyPrd(platformFlag)) {
            getDyDetailData();
        }

        // Tab taps at positions 0 to 2 scroll the matching list item to the top of the list; any
        // other position is ignored.
        detailTab.setTabView(Arrays.asList(mTabTitles)).setOnTabClickListener(new DetailTab.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                if (position == 0 || position == 1 || position == 2) {
                    // scrollToPosition alone may only bring the item into view; the
                    // scrollToPositionWithOffset call with offset 0 then pins its top edge to the
                    // list top.
                    rvPlatformDetail.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) rvPlatformDetail.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0); // 跳转置顶
                    // The flag is set after scrolling starts so the onScrolled calls caused by the
                    // jump do not reselect a different tab.
                    isClickTab = true;
                }
            }
        });

        rvPlatformDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The adapter position is used directly as an index into viewItems. This works
                    // because the adapter was filled from viewItems above, so both hold the same
                    // three holders in the same order.
                    firstVisibleItemPosition =
                            ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
                // 第一个是商品信息、第二个是详情图片、第三个是推荐
                if (viewItems.get(firstVisibleItemPosition) == mGoodsInfoViewHolder) {
                    // Tab highlighting follows the scroll only when the scroll was not started by
                    // a tab tap. The flag is cleared in onScrollStateChanged once scrolling goes idle, so the
                    // tapped tab stays selected while the list moves past other sections.
                    if (!isClickTab)
                        detailTab.setSelectedTab(0, mGoodsInfoViewHolder);
                } else if (viewItems.get(firstVisibleItemPosition) == mGoodsImagesViewHolder) {
                    if (!isClickTab)
                        detailTab.setSelectedTab(1, mGoodsImagesViewHolder);
                } else if (viewItems.get(firstVisibleItemPosition) == mRecommendViewHolder) {
                    if (!isClickTab)
                        detailTab.setSelectedTab(2, mRecommendViewHolder);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clearing the flag only at idle means a tap's highlight survives the whole
                // animated or instant jump.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isClickTab = false;
                }
            }
        });
    }

    /**
     * Each loader below shows the loading dialog before sending; getDataSuccess or onError
     * dismisses it when a reply arrives.
     */
    private void getJdDetailData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(this);
        // 京东商品详情
        mGoodsDetailContract.getData(3, mPrdDetailParams);
    }

    private void getWphDetailData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        // Two requests go out here but the dialog is dismissed by whichever reply arrives first.
        LibApplication.getInstance().showLoadingDialog(this);
        // 唯品会商品详情和推荐列表
        mGoodsDetailContract.getData(8, mPrdDetailParams);
        // Recommendation flag 21 pairs with the detail flag 8; both replies are handled
        // independently in getDataSuccess.
        mGoodsDetailContract.getData(21, mPrdDetailParams);
    }

    private void getTbDetailData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(this);
        // 淘宝商品详情
        mGoodsDetailContract.getData(7, mPrdDetailParams);
    }

    private void getPddDetailData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(this);
        // 拼多多商品详情和推荐列表
        mGoodsDetailContract.getData(4, mPrdDetailParams);
        // Recommendation flag 1 is sent right after detail flag 4 with the same parameters.
        mGoodsDetailContract.getData(1, mPrdDetailParams);
    }


  private void getDyDetailData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(this);
        // 抖音商品详情
        mGoodsDetailContract.getData(11, mPrdDetailParams);
    }


    /**
     * 设置商品信息
     *
     * @param prdDetailData
     */
    private void setPrdData(PrdDetailData prdDetailData) {
        // Share data is stored at once, before the null check inside the runnable, so a null
        // detail also disables sharing.
        mShareDetailData = prdDetailData;
        // UI work is posted through the weak-reference handler; onDestroy removes anything still
        // pending, so late replies do not touch a destroyed page.
        mWeakReferenceHandler.post(new Runnable() {
            @Override
            public void run() {
                if (prdDetailData == null) {
                    return;
                }
                // The info holder is filled before the image list; the loading dialog is dismissed
                // only when the detail is not null.
                mGoodsInfoViewHolder.setData(prdDetailData);
                setGoodsDetailImageData(prdDetailData.goodsDetailUrls);
                dismissLoadingDialog();
                String priceFormat = ResourceUtil.getString(PlatformGoodsDetailActivity.this, R.string.comm_price_format);
                // Savings and earnings labels are shown only for values above zero; they are never
                // hidden again here, so a later reload with zero leaves the earlier text visible.
                if (ParseUtil.parseDouble(prdDetailData.selfFees) > 0) {
                    String format = ResourceUtil.getString(PlatformGoodsDetailActivity.this, R.string.sheng);
                    // The label prefix comes from a string resource and the amount passes through
                    // parseDouble2Scale and then the comm_price_format pattern.
                    format += String.format(priceFormat, ParseUtil.parseDouble2Scale(prdDetailData.selfFees));
                    tvBuyEconomize.setText(format);
                    tvBuyEconomize.setVisibility(View.VISIBLE);
                }

                if (ParseUtil.parseDouble(prdDetailData.shareMake) > 0) {
                    String format = ResourceUtil.getString(PlatformGoodsDetailActivity.this, R.string.zhuan);
                    format += String.format(priceFormat, ParseUtil.parseDouble2Scale(prdDetailData.shareMake));
                    tvShareEarn.setText(format);
                    tvShareEarn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置详细图片的数据
     *
     * @param list
     */
    private void setGoodsDetailImageData(List<String> list) {
        // Guards the clear below so that an empty reply does not wipe images already shown.
        if (ListUtil.isEmpty(list)) {
            return;
        }
        // Images are replaced, and the holder always receives the whole current list. A null or
        // empty list leaves the current images as they are.
        list_path.clear();
        list_path.addAll(list);
        mGoodsImagesViewHolder.setData(list_path);
    }

    @Override
    public void initListener() {
        // The details-index, back, share, buy and share-icon views all route to onClick, which
        // switches on the view id.
        tvDetailIndex.setOnClickListener(this);
        fl_header_back.setOnClickListener(this);
        llShareNow.setOnClickListener(this);
        llBuyNow.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    /**
     * 点击购买
     */
    private void clickPddBuy() {
        // 先判断有没有推广链接
        if (mPddPromotionUrlBean == null) {
            LibApplication.getInstance().showLoadingDialog(this);
            PlatformDetailPresenter.ApiParam params = new PlatformDetailPresenter.ApiParam();
            params.goodsIds = goodsId;
            // Flag 2 replies in getDataSuccess, which caches the bean and then calls goPddBuy,
            // finishing the buy without another tap.
            mGoodsDetailContract.getData(2, params);
        } else {
            goPddBuy();
        }
    }



    /**
     * 购买商品。所有的点击购买都走这个方法
     */
    private void goBuyPrd() {
        // All buy paths stop here when PlatformUtil reports the network is not usable.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        if (SearchGoodsData.isPddPrd(platformFlag)) {
            // On this branch the buy first sends request 10 with no parameters; its success calls
            // clickPddBuy, which requests or reuses the promotion link.
            showLoadingDialog();
            mGoodsDetailContract.getData(10, null);
        } else if (SearchGoodsData.isTbPrd(platformFlag)) {
            // Without authorization the user is sent to authorize; with it, the store is opened
            // with platformShareUrl, but only once mTaoBaoDetailData has been loaded.
            TaoBaoUtil.checkIsAuthorization(this, true, new TaoBaoUtil.OnCheckIsAuthCallBack() {
                @Override
                public void taoBaoAuthResult(boolean isAuth) {
                    if (!isAuth) {
                        TaoBaoUtil.authorization(PlatformGoodsDetailActivity.this);
                    } else {
                        if (mTaoBaoDetailData != null) {
                            String tpwd = mTaoBaoDetailData.platformShareUrl;
                            PlatformUtil.openTaoBao(PlatformGoodsDetailActivity.this,tpwd);
                        }
                    }
                }
            });
        } else if (SearchGoodsData.isJdPrd(platformFlag)) {
            if (mJdPromotionUrlBean == null) {
                LibApplication.getInstance().showLoadingDialog(this);
                PlatformDetailPresenter.ApiParam params = new PlatformDetailPresenter.ApiParam();
                // The JD link request takes materialId and couponUrl from the loaded detail when
                // there is one, and always takes the video id.
                if (mJdDetailData != null) {
                    params.materialId = mJdDetailData.materialId;
                    params.couponUrl = mJdDetailData.couponUrl;
                }
                params.videoId = videoId;
                // Flag 5 replies in getDataSuccess, which caches the link and calls goJdBuy; later
                // taps reuse the cache.
                mGoodsDetailContract.getData(5, params);
            } else {
                goJdBuy();
            }
        } else if (SearchGoodsData.isWphPrd(platformFlag)) {
            if (mWphPromotionUrlBean == null) {
                LibApplication.getInstance().showLoadingDialog(this);
                PlatformDetailPresenter.ApiParam params = new PlatformDetailPresenter.ApiParam();
                params.goodsIds = goodsId;
                // Flag 9 replies in getDataSuccess, which caches the model and calls goWphBuy.
                mGoodsDetailContract.getData(9, params);
            } else {
                goWphBuy();
            }
        } else if (SearchGoodsData.isDyPrd(platformFlag)) {
            // The buy URL comes only from the detail response, so tapping before it arrives does
            // nothing.
            if (!TextUtils.isEmpty(mDyBuyUrl)) {
                goDyBuy();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDetailIndex:
                // Each fast double-click check is keyed by the view id, so taps on different
                // buttons do not block each other.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Going to the app home also closes this page so it is not left behind in the back
                // stack.
                PlatformUtil.goAppHome(this);
                finish();
                break;
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.llShareNow:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (mShareDetailData == null) {
                    return;
                }
                // The bottom share bar passes the current detail and video id to
                // PlatformUtil.createShare, while the top share icon builds its own link and
                // dialog below.
                PlatformUtil.createShare(mShareDetailData, videoId);
                break;
            case R.id.llBuyNow:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // 根据不同的类型进行不同的处理转链
                goBuyPrd();
                break;
            case R.id.ivShare:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (mShareDetailData == null) {
                    return;
                }
                if (PlatformUtil.checkNetworkIsOk()){
                    // shareEndUrl is appended raw at the end of the link, so any separator it
                    // needs must already be part of the value.
                    String shareEndUrl = "";
                    if (!TextUtils.isEmpty(mShareDetailData.shareEndUrl)) {
                        shareEndUrl = mShareDetailData.shareEndUrl;
                    }
                    String vId = "";
                    // The video parameter is added only when a video id exists; example: videoId
                    // "v9" adds "&videoId=v9" after the sn value.
                    if (!TextUtils.isEmpty(videoId)) {
                        vId = "&videoId=" + videoId;
                    }
                    // platformId 1 to 5 is chosen by the predicate that matches the detail's own
                    // prdPlatform, not by platformFlag.
                    if (SearchGoodsData.isJdPrd(mShareDetailData.prdPlatform)) {
                        shareLinkUrl = "https://shop.example/detailsPlatform?goodsId=" + mShareDetailData.goodsId + "&platformId=1&sn=" + TCUserMgr.getInstance().getSnNo() + vId + shareEndUrl;
                    } else if (SearchGoodsData.isPddPrd(mShareDetailData.prdPlatform)) {
                        shareLinkUrl = "https://shop.example/detailsPlatform?goodsId=" + mShareDetailData.goodsId + "&platformId=2&sn=" + TCUserMgr.getInstance().getSnNo() + vId + shareEndUrl;
                    } else if (SearchGoodsData.isTbPrd(mShareDetailData.prdPlatform)) {
                        shareLinkUrl = "https://shop.example/detailsPlatform?goodsId=" + mShareDetailData.goodsId + "&platformId=3&sn=" + TCUserMgr.getInstance().getSnNo() + vId + shareEndUrl;
                    } else if (SearchGoodsData.isWphPrd(mShareDetailData.prdPlatform)) {
                        shareLinkUrl = "https://shop.example/detailsPlatform?goodsId=" + mShareDetailData.goodsId + "&platformId=4&sn=" + TCUserMgr.getInstance().getSnNo() + vId + shareEndUrl;
                    }else if (SearchGoodsData.isDyPrd(mShareDetailData.prdPlatform)) {
                        shareLinkUrl = "https://shop.example/detailsPlatform?goodsId=" + mShareDetailData.goodsId + "&platformId=5&sn=" + TCUserMgr.getInstance().getSnNo() + vId + shareEndUrl;
                    }
                    final String goodsImageUrl = mShareDetailData.goodsImageUrl;
                    final String goodsName = mShareDetailData.goodsName;
                    // Without an image URL the dialog opens at once with a null bitmap; otherwise
                    // it waits for Glide and falls back to a null bitmap if loading fails.
                    if (TextUtils.isEmpty(goodsImageUrl)) {
                        new ShareDialog(PlatformGoodsDetailActivity.this, goodsName, "为你而生 让消费增值", null, shareLinkUrl, 2);
                    } else {
                        LibApplication.getInstance().showLoadingDialog(this);
                        GlideAsBitmapUtil.asBitmap(this, goodsImageUrl, new AsBitmapCallBack() {
                            @Override
                            public void onLoadSuccess(Bitmap bitmap) {
                                LibApplication.getInstance().dismissLoadingDialog(PlatformGoodsDetailActivity.this);
                                // The loaded bitmap is passed through BitmapUtil.copyBitmap before
                                // it is handed to the dialog.
                                new ShareDialog(PlatformGoodsDetailActivity.this, goodsName, "为你而生 让消费增值", BitmapUtil.copyBitmap(bitmap), shareLinkUrl, 2);
                            }

                            @Override
                            public void onLoadError() {
                                LibApplication.getInstance().dismissLoadingDialog(PlatformGoodsDetailActivity.this);
                                new ShareDialog(PlatformGoodsDetailActivity.this, goodsName, "为你而生 让消费增值", null, shareLinkUrl, 2);
                            }
                        });

                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is redirected to onBackPressed and consumed; repeat events
        // from a held key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (mGoodsInfoViewHolder != null && mGoodsInfoViewHolder.hasVideoBanner()) {
            // When the video player consumes the back press, the page stays open.
            if (Jzvd.backPress()) {
                return;
            }
        }
        // onClickBack releases video playback and finishes, then the default back handling still
        // runs.
        onClickBack();
        super.onBackPressed();
    }

    private void onClickBack() {
        // Player calls are made only when the info holder reports a video banner.
        if (mGoodsInfoViewHolder != null && mGoodsInfoViewHolder.hasVideoBanner()) {
            Jzvd.releaseAllVideos();
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming playback follow the activity lifecycle, again only when a video
        // banner exists.
        if (mGoodsInfoViewHolder != null && mGoodsInfoViewHolder.hasVideoBanner())
            Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGoodsInfoViewHolder != null && mGoodsInfoViewHolder.hasVideoBanner()) {
            Jzvd.goOnPlayOnResume();
        }
        // Called on every resume.
        WebViewUtil.getOpenH5Api(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in initLayoutId, so no events are delivered
        // after destruction.
        EventBus.getDefault().unregister(this);
        if (mWeakReferenceHandler != null) {
            // Passing null removes every pending runnable, including setPrdData updates posted
            // after a late reply.
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 登录成功后重新获取商品详情
     *
     * @param loginSuccessEvent
     */
    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent loginSuccessEvent) {
        // After login, the detail for the current platform is reloaded. Pinduoduo and Vipshop also
        // reload their recommendations, and the detail images are replaced by
        // setGoodsDetailImageData.
        if (loginSuccessEvent != null) {
            if (SearchGoodsData.isJdPrd(platformFlag)) {
                getJdDetailData();
            } else if (SearchGoodsData.isTbPrd(platformFlag)) {
                getTbDetailData();
            } else if (SearchGoodsData.isPddPrd(platformFlag)) {
                getPddDetailData();
            } else if (SearchGoodsData.isWphPrd(platformFlag)) {
                getWphDetailData();
            } else if (SearchGoodsData.isDyPrd(platformFlag)) {
                getDyDetailData();
            }
        }
    }

    /**
     * 淘宝授权成功，提交授权token
     *
     * @param taoBaoAuthorizationSuccessEvent
     */
    @Subscribe(sticky = true)
    public void onTaoBaoAuthorizationSuccessEvent(TaoBaoAuthorizationSuccessEvent taoBaoAuthorizationSuccessEvent) {
        if (taoBaoAuthorizationSuccessEvent != null) {
            // The token goes out as request 6 in its own parameter object; its success only shows
            // a toast.
            PlatformDetailPresenter.ApiParam params = new PlatformDetailPresenter.ApiParam();
            params.taoBaoAccToken = taoBaoAuthorizationSuccessEvent.getTaoBaoAccToken();
            showLoadingDialog();
            mGoodsDetailContract.getData(6, params);
        }
    }

    @Subscribe(sticky = true)
    public void onEventTbDetailMessageEvent(TbDetailMessageEvent tbDetailMessageEvent) {
        if (tbDetailMessageEvent != null) {
            // The detail comes either ready-made or converted from one of two model types,
            // depending on the event's flags; in every case it replaces what is cached for buying.
            if (tbDetailMessageEvent.isTaoBaoIndexPrdList()) {
                mTaoBaoDetailData = tbDetailMessageEvent.getTbPrdDetailData();
            } else {
                if (tbDetailMessageEvent.isGoodPrd()) {
                    mTaoBaoDetailData = GoodsDetailModelToData.tbModelToData(tbDetailMessageEvent.getGoodPrdInfo());
                } else {
                    mTaoBaoDetailData = GoodsDetailModelToData.tbModelToData(tbDetailMessageEvent.getTbDataBean());
                }
            }
        }
    }

    /**
     * 监控详情下，拼多多授权。
     *
     * @param prdDetailPddAuthEvent
     */
    @Subscribe
    public void onEventPrdDetailPddAuth(PrdDetailPddAuthEvent prdDetailPddAuthEvent) {
        if (prdDetailPddAuthEvent != null) {
            // The loading dialog from the buy flow is closed before the authorization page is
            // opened with the URL from the event.
            dismissLoadingDialog();
            PddUtil.authorization(this, prdDetailPddAuthEvent.getAuthUrl());
        }
    }


    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 拼多多购买跳转
     */
    private void goPddBuy() {
        // Called only after mPddPromotionUrlBean is set, either from the cache check in
        // clickPddBuy or right after caching in getDataSuccess.
        PlatformUtil.openPdd(this, mPddPromotionUrlBean.getSchemaUrl(), mPddPromotionUrlBean.getUrl());
    }

    /**
     * 京东的购买跳转
     */
    private void goJdBuy() {
        // Called only once mJdPromotionUrlBean is set; the click URL opens in the in-app web view.
        PlatformUtil.goWebView1CloseBtn(mJdPromotionUrlBean.getClickURL());
    }

    private void goWphBuy() {
        // Both the deep link and the plain URL are passed, so PlatformUtil.openWph can choose
        // between them.
        PlatformUtil.openWph(this, mWphPromotionUrlBean.getDeeplinkUrl(), mWphPromotionUrlBean.getUrl());
    }

    private void goDyBuy() {
        PlatformUtil.openDy(this,mDyBuyUrl);
    }

    @Override
    public void getDataSuccess(Object object, int requestFlag) {
        // The dialog is dismissed for every request flag before the switch, including the first of
        // two paired requests.
        dismissLoadingDialog();
        switch (requestFlag) {
            case 2: // 拼多多推广链接
                if (object instanceof PddPromoteUrlBean) {
                    mPddPromotionUrlBean = (PddPromoteUrlBean) object;
                    goPddBuy();
                }
                break;
            case 5: // 京东推广链接
                if (object instanceof JdPromotionUrlBean) {
                    mJdPromotionUrlBean = (JdPromotionUrlBean) object;
                    goJdBuy();
                }
                break;
            case 9: // 唯品会推广链接
                if (object instanceof WphPromoteModel) {
                    mWphPromotionUrlBean = (WphPromoteModel) object;
                    goWphBuy();
                }
                break;
            case 10: // 拼多多点击购买
                // Success of request 10 does not use the object; it only continues the buy by
                // requesting or reusing the promotion link.
                clickPddBuy();
                break;
            case 6: // 淘宝授权token提交成功
                ToastUtils.getInstance().show(ResourceUtil.getString(PlatformGoodsDetailActivity.this, R.string.sqcg));
                break;
            case 4: // 拼多多商品详情
                if (object instanceof PddPrdDetailModel) {
                    PrdDetailData prdDetailData = null;
                    // The nested response getters and conversion run inside try, so a missing part
                    // is printed and skipped instead of crashing; the detail is then not set.
                    try {
                        PddPrdDetailModel model = (PddPrdDetailModel) object;
                        prdDetailData = GoodsDetailModelToData.pddModelToData(model.getPddDdkGoodsDetailResponse().getGoodsDetailResponse(), String.valueOf(model.getShareMake()), String.valueOf(model.getSelfFees()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (prdDetailData != null) {
                        setPrdData(prdDetailData);
                    }
                }
                break;
            case 7: // 淘宝商品详情
                // The reply is taken as a list and only its first element is converted.
                TbPrdDetailModel.TbPrdDetailItem tbPrdDetailItem = (TbPrdDetailModel.TbPrdDetailItem) ListUtil.getItem((List) object, 0);
                PrdDetailData prdDetailData = GoodsDetailModelToData.tbModelToData(tbPrdDetailItem);
                if (prdDetailData != null) {
                    // The converted detail is kept as the buy data as well as being displayed.
                    mTaoBaoDetailData = prdDetailData;
                    setPrdData(prdDetailData);
                }
                break;
            case 3: // 京东商品详情
                List detailList = (List) object;
                SearchJdPrdModel.DataBean dataBean = (SearchJdPrdModel.DataBean) ListUtil.getItem(detailList, 0);
                PrdDetailData jdDetailData = GoodsDetailModelToData.jdModelToData(dataBean);
                if (jdDetailData != null) {
                    mJdDetailData = jdDetailData;
                    setPrdData(jdDetailData);
                }
                break;
            case 8: // 唯品会商品详情
                WphPrdDetailModel wphPrdDetailModel = (WphPrdDetailModel) object;
                PrdDetailData detailData = GoodsDetailModelToData.wphModelToData(wphPrdDetailModel);
                if (detailData != null) {
                    mWphDetailData = detailData;
                    setPrdData(detailData);
                }
                break;
            case 1: // 拼多多推荐列表
                // If conversion throws, recommendDataList stays null and is still passed to the
                // holder.
                if (object instanceof PddRecommendListModel) {
                    PddRecommendListModel model = (PddRecommendListModel) object;
                    List<PlatformRecommendData> recommendDataList = null;
                    try {
                        recommendDataList = GoodsDetailModelToData.pddRecommendModelToData(model.getGoodsBasicDetailResponse().getList());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mRecommendViewHolder.setData(recommendDataList);
                }

                break;
            case 21: // 唯品会推荐列表
                List itemList = (List) object;
                List<PlatformRecommendData> recommendDataList = null;
                try {
                    // Same handling as flag 1: a conversion exception leaves null, which is still
                    // passed to the holder.
                    recommendDataList = GoodsDetailModelToData.wphRecommendModelToData(itemList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRecommendViewHolder.setData(recommendDataList);
                break;

            case 11: // 抖音商品详情
                if (object instanceof DyPrdDetailModel) {
                    DyPrdDetailModel model = (DyPrdDetailModel) object;
                    // The buy URL is stored before conversion, so buying works even if the
                    // converted detail is null and the page shows nothing.
                    mDyBuyUrl = model.getClickUrl();
                    PrdDetailData dyDetailData = GoodsDetailModelToData.dyModelToData(model);
                    setPrdData(dyDetailData);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errCode) {
        dismissLoadingDialog();
        // Only these listed codes show the long toast and close the page after 1000 ms; any other
        // code only dismisses the loading dialog.
        if (errCode == -7 || errCode == -8 || errCode == -4 || errCode == -11 || errCode == -3) {
            ToastUtils.getInstance().showLong(ResourceUtil.getString(this, R.string.spysqqxzqtsp));
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void onCouponClick(int position) {
        // A coupon tap from the info holder takes the same path as the buy button, including the
        // network check and link caching.
        goBuyPrd();
    }
}
