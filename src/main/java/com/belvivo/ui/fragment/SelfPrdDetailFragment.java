/*
 * Shows one product's detail page in a lazily loaded fragment and drives buying, adding to cart,
 * sharing, favoriting and joining group orders from it. Every request goes through the presenter's
 * getData(method, params), and the answer comes back to getDataSuccess or onError under the same
 * integer. Method 1 fills the detail and then asks for 7, 10 and 3; 2 fills the comments; 3 builds
 * the SKU dialog; 8 and 9 feed the group list and the join popup. Click handlers set the mode
 * fields and then open the SKU dialog, whose selection callback reads those fields to add to cart,
 * return a pick, or post a sticky order event. EventBus registration, queued handler work, group
 * countdowns and the WebView are released in onDestroyView.
 */
package com.belvivo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.DetailScrollView;
import com.calrolix.lib.base.view.DetailTab;
import com.calrolix.livelib.RxJavaMillisCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.ConsultServiceUtil;
import com.calrolix.v5.V5CharUtil;
import com.google.gson.Gson;
import com.stx.xhb.androidx.XBanner;
import com.tencent.smtt.sdk.WebView;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.api.ApiConfig;
import com.belvivo.bean.AddCartParam;
import com.belvivo.bean.BannerStringBean;
import com.belvivo.bean.CartCheckParam;
import com.belvivo.bean.CommentListBean;
import com.belvivo.bean.GroupDetailBean;
import com.belvivo.bean.GroupListInfo;
import com.belvivo.bean.HandbagInfoBean;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.bean.ProductListInfo;
import com.belvivo.bean.SharePrdBean;
import com.belvivo.bean.model.GoodsDetailModelToData;
import com.belvivo.bean.model.SelfPrdDetailModel;
import com.belvivo.bean.msg.AddCartMessageEvent;
import com.belvivo.bean.msg.ChooseYsyPrdResultEvent;
import com.belvivo.bean.msg.ConfirmOrderMessageEvent;
import com.belvivo.bean.msg.FinishHandbagMonthActivityEvent;
import com.belvivo.bean.msg.LoginSuccessEvent;
import com.belvivo.bean.msg.PaySuccessGroupOrderEvent;
import com.belvivo.bean.msg.PrdCommendSuccessEvent;
import com.belvivo.bean.msg.ResetV5CharEvent;
import com.belvivo.contract.GoodsDetailPresenter;
import com.belvivo.contract.IGoodsDetailContract;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.GlideUtil;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.itembinder.PrdDetailCommendItemBinder;
import com.belvivo.mine.JoinGroupPrdPopup;
import com.belvivo.share.ShareDialog;
import com.belvivo.sku.ProductSkuDialog;
import com.belvivo.sku.bean.SkuBean;
import com.belvivo.sku.bean.SkuSelectedItem;
import com.belvivo.sku.bean.SpecsBean;
import com.belvivo.ui.MoreGroupMemberListPopup;
import com.belvivo.ui.PhotoImgInfo;
import com.belvivo.ui.activity.PreviewBigImageActivity;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.HtmlTextUtil;
import com.belvivo.util.NewBagUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.util.api.GetNewBagInfoApi;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.poster.BitmapUtil;
import com.belvivo.view.poster.GeneratePictureManager;
import com.belvivo.view.poster.SharePrdPosterModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品详情
 */
public class SelfPrdDetailFragment extends LazyFragment implements View.OnClickListener, IGoodsDetailContract.IView, HandlerUtils.OnReceiveMessageListener, JoinGroupPrdPopup.OnJoinGroupCallBack, MoreGroupMemberListPopup.OnGroupMemberListPopupCallBack , IFragmentOnFocusListenable {
    /**
     * Number of group entries on one ViewFlipper page, a left slot and a right slot. It also
     * serves as the threshold: automatic flipping and the "more" entry only appear when the padded
     * list holds more than this many entries.
     */
    private static final int VF_ITEM_GROUP_COUNT = 2;
    private LinearLayout llShareNow;
    private LinearLayout llBuyNow;
    private LinearLayout llGroupPrdNormalBuy;
    private LinearLayout llGroupPrdGroupBuy;
    private LinearLayout llBottomContent;
    private LinearLayout llMoreGroupList;
    private LinearLayout llOneKeyShare;
    private RecyclerView rvPrdDetailCommend;
    /**
     * Shows at most three comment items. It is seeded in initViews with one empty item, and case 2
     * of getDataSuccess replaces that content through a diff.
     */
    private BaseBinderAdapter mCommendAdapter = new BaseBinderAdapter();
    /**
     * Read from the arguments. When set, the grey month-zone buy button in showHandbagView also
     * closes this screen two seconds after the click.
     */
    private boolean handbagMonthFinishDetail;
    /**
     * Guards the delayed finish in showHandbagView, so repeated clicks schedule the close and post
     * FinishHandbagMonthActivityEvent only once.
     */
    private boolean clickedFinishActivity;
    /**
     * Selects "choose product" mode. A completed SKU pick is then posted as
     * ChooseYsyPrdResultEvent and the activity finishes, instead of going on to order
     * confirmation.
     */
    private boolean isChooseYsyPrd;

    /**
     * Builds the fragment with no preloaded detail, so getApiData must fetch it with request 1
     * before anything can be shown.
     */
    public static SelfPrdDetailFragment newInstance(String goodsId, String videoId, String categoryId, boolean handbagMonthFinishDetail, boolean isChooseYsyPrd) {
        SelfPrdDetailFragment fragment = new SelfPrdDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("videoId", videoId);
        bundle.putString("categoryId", categoryId);
        bundle.putBoolean("handbagMonthFinishDetail", handbagMonthFinishDetail);
        bundle.putBoolean("isChooseYsyPrd", isChooseYsyPrd);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes an already loaded PrdDetailData as a Serializable argument. getApiData then renders
     * it at once and skips request 1; the comment request is still made.
     */
    public static SelfPrdDetailFragment newInstance(String goodsId, String videoId, String categoryId,
                                                    PrdDetailData prdDetailData,
                                                    boolean handbagMonthFinishDetail, boolean isChooseYsyPrd) {
        SelfPrdDetailFragment fragment = new SelfPrdDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("videoId", videoId);
        bundle.putString("categoryId", categoryId);
        bundle.putSerializable("mPrdDetailData", prdDetailData);
        bundle.putBoolean("handbagMonthFinishDetail", handbagMonthFinishDetail);
        bundle.putBoolean("isChooseYsyPrd", isChooseYsyPrd);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Built in code rather than inflated. It is only attached to layoutDetailImages when the
     * product has a non-empty description, and it is destroyed in onDestroyView.
     */
    private WebView wbDetailImages;
    private LinearLayout layoutGroupList;
    private ViewFlipper vfGroupList;
    private ConstraintLayout clDetailCoupon;
    private ConstraintLayout clNormalPrdBuy;
    private ConstraintLayout clGroupPrdBuy;
    private ConstraintLayout clDetailSku;
    private TextView tvBuyNow;
    private FrameLayout layoutDetailImages;
    private ProductSkuDialog skuDialog;
    private TextView tvPrdName;
    private DrawableTextView tvDetailAddCart;
    private String goodsId;
    private String videoId;
    /**
     * SKU rows from request 3. When this is empty, the SKU row asks for it again and showSkuDialog
     * refuses to open.
     */
    private List<SkuBean> mSkuList;
    /**
     * Raw specs JSON taken from the detail in setPrdDetailInfo and parsed on demand into SpecsBean
     * lists. showSkuDialog needs it to parse to a non-empty list.
     */
    private String mSpecsJson;
    private DrawableTextView tvDetailCollect;
    private DrawableTextView tvDetailService;
    private TextView tvBuyEconomize;
    private TextView tvSupportCoupon;
    private TextView tvShareEarn;
    private TextView tvAddPrdComment;
    private TextView tvGoodsSales;
    /**
     * Mode flag written by showSkuDialog and read later in the SKU selection callback: true sends
     * the pick to addCart, false goes on to choose mode or order confirmation.
     */
    private boolean isAddCart;
    private TextView tvPrdMarketPrice;
    private TextView tvAllEvaluate;
    private TextView tvEvaluateNum;
    private TextView tvPrdSalePrice;
    private TextView tvGroupPrdNormalPrice;
    private TextView tvGroupPrdGroupPrice;
    private TextView tvGroupListSize;
    private TextView tvDetailRuleContent;
    /**
     * When true, the SKU dialog only records the chosen spec and price, and the callback never
     * jumps to cart or order. It is set only from the SKU row click.
     */
    private boolean isOnlyChooseSku;
    private DetailTab detailTab;
    private DetailScrollView detailScrollView;
    private PrdDetailData mPrdDetailData;
    private TextView tvBannerNum;
    /**
     * Scroll offset of the evaluation section, taken from llBottomContent's top in
     * onWindowFocusChanged. It stays 0 until the window first gains focus.
     */
    private int mScrollToEvaluate;
    /**
     * Scroll offset of the detail section: the evaluate offset plus a fixed dimension, recomputed
     * on each focus change.
     */
    private int mScrollToDetail;
    /**
     * Set to true only by a successful method 7 response. It is then passed into share beans and
     * poster models.
     */
    private boolean isNewRetail;
    /**
     * Purchase limit copied from the detail in setPrdData and pushed into the SKU dialog on each
     * show.
     */
    private String buyLimited;
    /**
     * Together with isGroupBuy and mGroupId this describes the purchase mode. A group buy from the
     * product opens a new group (true, empty id); joining from the popup follows an existing group
     * (false, its id).
     */
    private boolean isNewOpenGroup;
    private String mGroupId;
    private boolean isGroupBuy;
    private String mCategoryId;
    /**
     * Tab labels in display order: product, evaluation, detail. Index 0..2 matches both the tab
     * click positions and setSelectedTab(1..3) minus one.
     */
    private String[] mTabTitles = {ResourceUtil.getString(getContext(), R.string.pro_sp), ResourceUtil.getString(getContext(), R.string.pingjia), ResourceUtil.getString(getContext(), R.string.pro_xq)};
    private List<BannerStringBean> bannerUrlList = new ArrayList<>();
    private XBanner bannerGoodsDetail;
    private FrameLayout fl_header_back;
    /**
     * Carries setPrdData's rendering runnable. Its queue is cleared in onDestroyView, so a render
     * that has not run yet is dropped.
     */
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;//handler
    /**
     * Shared request parameters: goodsId is fixed at creation, and getGroupDetail also writes id
     * into it, so that id stays in every later request built from this object.
     */
    private GoodsDetailPresenter.ApiParams mPrdDetailParams;
    private IGoodsDetailContract.IPresenter mGoodsDetailPresenter;
    /**
     * Set only by category response 10. While true, prices are drawn by replaceSurplusZeroPrice
     * with the _nbspthq suffix instead of setPriceText, here, in setPrdData and in the SKU
     * callback.
     */
    private boolean isTiHuoQuan = false;
    /**
     * Unexpired groups from response 8, in server order. mAutoRollGroupList is a copy of it,
     * padded to an even count for the two-slot flipper pages.
     */
    private List<GroupListInfo> mGroupList = new ArrayList<>();
    private List<GroupListInfo> mAutoRollGroupList = new ArrayList<>();
    /**
     * Makes sure only the first loaded image at position 0 sets the banner's initial height. Later
     * pages resize the banner through onPageSelected.
     */
    private boolean hasShowFirstBanner;
    private JoinGroupPrdPopup mJoinGroupPrdPopup;
    private MoreGroupMemberListPopup mMoreGroupMemberListPopup;
    /**
     * Maps a banner page position to the pixel height computed for its loaded image. The first
     * value stored for a position wins, and the map is emptied whenever the banner data is
     * replaced.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();//存高度的
    /**
     * Running countdowns keyed by group id. A repeated id gets a "#n" suffix, and
     * groupTimerKeyList keeps the same keys in insertion order for cancellation.
     */
    private HashMap<String, RxJavaMillisCountDown> groupTimerMap = new HashMap<>();
    private ArrayList<String> groupTimerKeyList = new ArrayList<>();
    private V5CharUtil mV5CharUtil;
    /**
     * Outcome of the last SKU selection, read by goConfirmOrder, addCart and the choose-mode
     * event. The id stays empty and the quantity stays 1 until the dialog reports a choice.
     */
    private String mResultSkuId = "";
    private long mResultSkuNum = 1;
    /**
     * Copied from the detail in setPrdDetailInfo and used in share URLs, poster models and the SKU
     * dialog.
     */
    private int isForeignProduct;
    private boolean isGroupPrd;
    private boolean isCollectPrd;
    private boolean isHandbagMonthZone;
    private boolean isHandbagVipZone;
    private boolean isHandbagPrd;
    /**
     * One instance picks the random front and back phrases of the group share text from the
     * ApiConfig arrays.
     */
    private Random mRandom = new Random();

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // The Bundle keys here must match the ones written by both newInstance overloads.
        goodsId = getArguments().getString("goodsId");
        videoId = getArguments().getString("videoId");
        mCategoryId = getArguments().getString("categoryId");
        handbagMonthFinishDetail = getArguments().getBoolean("handbagMonthFinishDetail");
        isChooseYsyPrd = getArguments().getBoolean("isChooseYsyPrd");
        // The cast is wrapped so that a bad or missing serialized detail leaves mPrdDetailData
        // null, which makes getApiData fall back to request 1.
        try {
            mPrdDetailData = (PrdDetailData) getArguments().getSerializable("mPrdDetailData");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Paired with the unregister in onDestroyView. The @Subscribe methods for login, group
        // payment, comment success and chat reset only fire between the two.
        EventBus.getDefault().register(this);
        mV5CharUtil = new V5CharUtil(getActivity(), V5CharUtil.CHAR_TYPE_PRD);
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        // The presenter reports back through this fragment's getDataSuccess and onError, with the
        // integer method code identifying each request.
        mGoodsDetailPresenter = new GoodsDetailPresenter(this);
        mPrdDetailParams = new GoodsDetailPresenter.ApiParams();
        mPrdDetailParams.goodsId = goodsId;

        detailTab = (DetailTab) rootView.findViewById(R.id.detailTab);
        detailScrollView = (DetailScrollView) rootView.findViewById(R.id.detailScrollView);
        llBottomContent = (LinearLayout) rootView.findViewById(R.id.llBottomContent);
        bannerGoodsDetail = (XBanner) rootView.findViewById(R.id.bannerGoodsDetail);
        tvBannerNum = (TextView) rootView.findViewById(R.id.tvBannerNum);
        tvGoodsSales = (TextView) rootView.findViewById(R.id.tvGoodsSales);
        tvBuyEconomize = (TextView) rootView.findViewById(R.id.tvBuyEconomize);
        tvSupportCoupon = (TextView) rootView.findViewById(R.id.tvSupportCoupon);
        tvShareEarn = (TextView) rootView.findViewById(R.id.tvShareEarn);
        tvAddPrdComment = (TextView) rootView.findViewById(R.id.tvAddPrdComment);
        tvDetailAddCart = (DrawableTextView) rootView.findViewById(R.id.tvDetailAddCart);
        tvDetailCollect = (DrawableTextView) rootView.findViewById(R.id.tvDetailCollect);
        tvDetailService = (DrawableTextView) rootView.findViewById(R.id.tvDetailService);
        layoutGroupList = (LinearLayout) rootView.findViewById(R.id.layoutGroupList);
        vfGroupList = (ViewFlipper) rootView.findViewById(R.id.vfGroupList);
        llMoreGroupList = (LinearLayout) rootView.findViewById(R.id.llMoreGroupList);
        tvGroupListSize = (TextView) rootView.findViewById(R.id.tvGroupListSize);
        tvDetailRuleContent = (TextView) rootView.findViewById(R.id.tvDetailRuleContent);
        llOneKeyShare = (LinearLayout) rootView.findViewById(R.id.llOneKeyShare);
        clDetailCoupon = (ConstraintLayout) rootView.findViewById(R.id.clDetailCoupon);
        clNormalPrdBuy = (ConstraintLayout) rootView.findViewById(R.id.clNormalPrdBuy);
        clGroupPrdBuy = (ConstraintLayout) rootView.findViewById(R.id.clGroupPrdBuy);
        clDetailSku = (ConstraintLayout) rootView.findViewById(R.id.clDetailSku);
        llShareNow = (LinearLayout) rootView.findViewById(R.id.llShareNow);
        layoutDetailImages = rootView.findViewById(R.id.layoutDetailImages);
        wbDetailImages = new WebView(getActivity());
        wbDetailImages.setHorizontalScrollBarEnabled(false);
        wbDetailImages.setVerticalScrollBarEnabled(false);
        llBuyNow = (LinearLayout) rootView.findViewById(R.id.llBuyNow);
        tvBuyNow = (TextView) rootView.findViewById(R.id.tvBuyNow);
        llGroupPrdNormalBuy = (LinearLayout) rootView.findViewById(R.id.llGroupPrdNormalBuy);
        llGroupPrdGroupBuy = (LinearLayout) rootView.findViewById(R.id.llGroupPrdGroupBuy);
        tvEvaluateNum = (TextView) rootView.findViewById(R.id.tvEvaluateNum);
        rvPrdDetailCommend = (RecyclerView) rootView.findViewById(R.id.rvPrdDetailCommend);
        tvAllEvaluate = (TextView) rootView.findViewById(R.id.tvAllEvaluate);
        tvPrdSalePrice = (TextView) rootView.findViewById(R.id.tvPrdSalePrice);
        tvGroupPrdNormalPrice = (TextView) rootView.findViewById(R.id.tvGroupPrdNormalPrice);
        tvGroupPrdGroupPrice = (TextView) rootView.findViewById(R.id.tvGroupPrdGroupPrice);
        tvPrdMarketPrice = (TextView) rootView.findViewById(R.id.tvPrdMarketPrice);

        tvPrdName = (TextView) rootView.findViewById(R.id.tvPrdName);
        // Copies the product name to the clipboard, using the yfz string as the second argument.
        // Returning false leaves the long click unconsumed.
        tvPrdName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //复制商品名称
                AliUtil.copyText(tvPrdName.getText().toString(), ResourceUtil.getString(getContext(), R.string.yfz));
                return false;
            }
        });
        // Adds the strike-through flag to the existing paint flags, so the market price is drawn
        // crossed out without clearing other flags.
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mCommendAdapter.addItemBinder(CommentListBean.CommentListInfo.CommentListItem.class, new PrdDetailCommendItemBinder());
        rvPrdDetailCommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPrdDetailCommend.setAdapter(mCommendAdapter);

        // One empty comment item fills the list until response 2 replaces it, or hides the list
        // when there are no comments.
        List<CommentListBean.CommentListInfo.CommentListItem> items = new ArrayList<>();
        items.add(new CommentListBean.CommentListInfo.CommentListItem());
        mCommendAdapter.setList(items);

        fl_header_back = (FrameLayout) rootView.findViewById(R.id.fl_header_back);
        return rootView;
    }

    /**
     * First load, called from initData. With preloaded data it renders right away through
     * setPrdDetailInfo. Otherwise it puts an empty PrdDetailData in place while request 1 is
     * running. Comments (2) are requested in both cases.
     */
    private void getApiData() {
        LibApplication.getInstance().showLoadingDialog(getActivity());
        if (mPrdDetailData == null) {
            mPrdDetailData = new PrdDetailData();
            mGoodsDetailPresenter.getData(1, mPrdDetailParams);
        } else {
            setPrdDetailInfo(mPrdDetailData);
        }
        mGoodsDetailPresenter.getData(2, mPrdDetailParams);
    }

    /**
     * Reload after login. It does nothing while offline; otherwise it requests both the detail (1)
     * and the comments (2) again, and response 1 in turn triggers 7, 10 and 3.
     */
    private void refreshApiData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(getActivity());
        mGoodsDetailPresenter.getData(1, mPrdDetailParams);
        mGoodsDetailPresenter.getData(2, mPrdDetailParams);
    }

    @Override
    protected void initData() {
        getApiData();
        // Tab position 0 scrolls to the top, 1 to the evaluation offset and 2 to the detail
        // offset, using the values from onWindowFocusChanged.
        detailTab.setTabView(Arrays.asList(mTabTitles)).setOnTabClickListener(new DetailTab.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                if (position == 0) {
                    detailScrollView.scrollTo(0, 0);
                } else if (position == 1) {
                    detailScrollView.scrollTo(0, mScrollToEvaluate);
                } else if (position == 2) {
                    detailScrollView.scrollTo(0, mScrollToDetail);
                }
            }
        });

        //添加观察
        detailScrollView.setOnScrollChangedListener(new DetailScrollView.onScrollChangedListener() {
            @Override
            public void onScrollChanged(DetailScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Maps the scroll position back to a tab. Example with evaluate at 800 and detail
                // at 939: y=500 selects tab 1, y=900 selects tab 2, y=1000 selects tab 3.
                // setSelectedTab subtracts one before passing it on.
                if (y < mScrollToEvaluate) {
                    setSelectedTab(1);
                } else if (y < mScrollToDetail) {
                    setSelectedTab(2);
                } else {
                    setSelectedTab(3);
                }
            }
        });
    }

    /**
     * 设置商品相关信息
     */
    private void setPrdData() {
        // Rendering runs as a runnable on mWeakReferenceHandler, so it happens after the current
        // call returns, and it can be dropped if the view is destroyed first.
        mWeakReferenceHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPrdDetailData != null) {
                    buyLimited = mPrdDetailData.buyLimited;//购买限制
                    ViewUtil.setPriceText(mPrdDetailData.isForeignProduct, tvPrdSalePrice, mPrdDetailData.salePrice);
                    ViewUtil.setPriceText(mPrdDetailData.isForeignProduct, tvGroupPrdNormalPrice, mPrdDetailData.salePrice);
                    ViewUtil.setPriceText(mPrdDetailData.isForeignProduct, tvGroupPrdGroupPrice, mPrdDetailData.groupPrice);
                    ViewUtil.setPriceText(mPrdDetailData.isForeignProduct, tvPrdMarketPrice, mPrdDetailData.marketPrice);
                    // The voucher formatting overwrites the prices just set by setPriceText. It
                    // only applies if response 10 has already set isTiHuoQuan by the time this
                    // runs; case 10 repeats the same overwrite for the case where it arrives
                    // later.
                    if (isTiHuoQuan) {
                        ViewUtil.setText(tvPrdSalePrice, StringUtil.replaceSurplusZeroPrice(mPrdDetailData.salePrice), ResourceUtil.getString(getContext(), R.string._nbspthq));
                        ViewUtil.setText(tvPrdMarketPrice, ResourceUtil.getString(getContext(), R.string.jiage), StringUtil.replaceSurplusZeroPrice(mPrdDetailData.marketPrice) + ResourceUtil.getString(getContext(), R.string._nbspthq));
                    }
                    tvGoodsSales.setText(ResourceUtil.getString(getContext(), R.string.pro_yx) + mPrdDetailData.monthSales + ResourceUtil.getString(getContext(), R.string.jian));
                    // The saving label shows only for a positive selfFees, with a smaller 10dip
                    // text for the languages matched by isRu1Ms1VI1ID1TH. isHideQianBao1Zffs can
                    // still hide it after it was shown.
                    if (ParseUtil.parseDouble(mPrdDetailData.selfFees) > 0) {
                        ViewUtil.showViews(tvBuyEconomize);
                        ViewUtil.setText(tvBuyEconomize, ResourceUtil.getString(getContext(), R.string.sheng) + String.format(ResourceUtil.getString(getContext(), R.string.comm_price_format), ParseUtil.parseDouble2Scale(mPrdDetailData.selfFees)));
                        if (MultiLanguageUtil.getInstance().isRu1Ms1VI1ID1TH(getContext())) {
                            tvBuyEconomize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        }
                        if (AliUtil.isHideQianBao1Zffs()) {
                            ViewUtil.goneViews(tvBuyEconomize);
                        }
                    } else {
                        ViewUtil.goneViews(tvBuyEconomize);
                    }
                    // The support-coupon label shows only when couponDiscount parses to exactly 0;
                    // any other value hides it.
                    if (ParseUtil.parseDouble(mPrdDetailData.couponDiscount) == 0) {
                        ViewUtil.showViews(tvSupportCoupon);
                    } else {
                        ViewUtil.goneViews(tvSupportCoupon);
                    }
                    // Group products need the group list, so request 8 starts here. They also swap
                    // the normal buy bar and the SKU row for the group buy bar.
                    if ("1".equals(mPrdDetailData.isGroup)) {
                        //是拼单商品,获取拼单List数据
                        mGoodsDetailPresenter.getData(8, mPrdDetailParams);
                        isGroupPrd = true;
                        ViewUtil.goneViews(clNormalPrdBuy, clDetailSku);
                        ViewUtil.showViews(clGroupPrdBuy);
                    } else {
                        isGroupPrd = false;
                        ViewUtil.showViews(clNormalPrdBuy, clDetailSku);
                        ViewUtil.goneViews(clGroupPrdBuy);
                    }
                    // Products whose providerId passes isQddPrd get no add-to-cart button.
                    if (PrdUtil.isQddPrd(mPrdDetailData.providerId)) {
                        ViewUtil.goneViews(tvDetailAddCart);
                    } else {
                        ViewUtil.showViews(tvDetailAddCart);
                    }

                    // Same rules as the saving label: shown only for a positive shareMake, made
                    // smaller for the matched languages, and possibly hidden by
                    // isHideQianBao1Zffs.
                    if (ParseUtil.parseDouble(mPrdDetailData.shareMake) > 0) {
                        ViewUtil.showViews(tvShareEarn);
                        ViewUtil.setText(tvShareEarn, ResourceUtil.getString(getContext(), R.string.zhuan) + String.format(ResourceUtil.getString(getContext(), R.string.comm_price_format), ParseUtil.parseDouble2Scale(mPrdDetailData.shareMake)));
                        if (MultiLanguageUtil.getInstance().isRu1Ms1VI1ID1TH(getContext())) {
                            tvShareEarn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        }
                        if (AliUtil.isHideQianBao1Zffs()) {
                            ViewUtil.goneViews(tvShareEarn);
                        }
                    } else {
                        ViewUtil.goneViews(tvShareEarn);
                    }
                    ViewUtil.setText(tvPrdName, mPrdDetailData.goodsName);
                    // The WebView is attached only when a description exists. removeAllViews first
                    // keeps repeated renders from adding the same WebView twice. The HTML is
                    // loaded with a null base URL, in UTF-8.
                    if (!TextUtils.isEmpty(mPrdDetailData.description)) {
                        layoutDetailImages.removeAllViews();
                        layoutDetailImages.addView(wbDetailImages);
                        String htmlData = HtmlTextUtil.formatImageContent(mPrdDetailData.description);
                        wbDetailImages.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                    }
                    setBannerData(mPrdDetailData.bannerImageUrls);

                    // Only the exact string "1" counts as already collected; any other value, null
                    // included, shows the grey icon.
                    if ("1".equals(mPrdDetailData.isCollect)) {
                        setIsCollectPrdStatus(true);
                    } else {
                        setIsCollectPrdStatus(false);
                    }
                }
            }
        });
    }

    /**
     * Keeps the isCollectPrd field and the icon in step. The click handler reads the field to
     * choose between add (5) and cancel (6), and the success cases 5 and 6 call back in here.
     */
    private void setIsCollectPrdStatus(boolean isCollectPrd) {
        if (isCollectPrd) {
            this.isCollectPrd = true;
            tvDetailCollect.setTopDrawable(getResources().getDrawable(R.drawable.ic_detail_collect_red));
        } else {
            this.isCollectPrd = false;
            tvDetailCollect.setTopDrawable(getResources().getDrawable(R.drawable.ic_detail_collect_gray));
        }
    }

    /**
     * 显示详情中的Banner
     */
    private void setBannerData(List<String> bannerImageUrls) {
        // Both the list and the per-page height cache are rebuilt, because the old heights belong
        // to the old images.
        bannerUrlList.clear();
        bannerHeightLinkedMap.clear();
        if (ListUtil.isNotEmpty(bannerImageUrls)) {
            for (int i = 0; i < bannerImageUrls.size(); i++) {
                if (!TextUtils.isEmpty(bannerImageUrls.get(i))) {
                    BannerStringBean bannerStringBean = new BannerStringBean();
                    bannerStringBean.setCoverImg(bannerImageUrls.get(i));
                    bannerUrlList.add(bannerStringBean);
                }
            }
        }
        // If every URL was empty or missing, one empty bean still gives the banner a single page,
        // which shows the Glide placeholder. Example: ["a","","b"] gives two beans and a visible
        // "1/2"; [""] gives one empty bean and a hidden counter.
        if (ListUtil.isEmpty(bannerUrlList)) {
            bannerUrlList.add(new BannerStringBean());
        }
        ViewUtil.setText(tvBannerNum, "1" + "/" + bannerUrlList.size());
        if (bannerUrlList.size() > 1) {
            ViewUtil.showViews(tvBannerNum);
        } else {
            ViewUtil.goneViews(tvBannerNum);
        }
        bannerGoodsDetail.setBannerData(bannerUrlList);
    }

    @Override
    protected void initListener() {
        llOneKeyShare.setOnClickListener(this);
        fl_header_back.setOnClickListener(this);
        clDetailCoupon.setOnClickListener(this);
        clDetailSku.setOnClickListener(this);
        llShareNow.setOnClickListener(this);
        llBuyNow.setOnClickListener(this);
        llGroupPrdNormalBuy.setOnClickListener(this);
        llGroupPrdGroupBuy.setOnClickListener(this);
        tvAllEvaluate.setOnClickListener(this);
        tvDetailAddCart.setOnClickListener(this);
        llMoreGroupList.setOnClickListener(this);
        tvDetailCollect.setOnClickListener(this);
        tvDetailService.setOnClickListener(this);
        tvAddPrdComment.setOnClickListener(this);
        bannerGoodsDetail.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Opens the full-screen preview with every banner URL and the tapped index. The
                // size check keeps the index inside the list.
                if (model instanceof BannerStringBean) {
                    if (ListUtil.isNotEmpty(bannerUrlList) && bannerUrlList.size() > position) {
                        //点击的图片,进行预览
                        Intent intent = new Intent(getContext(), PreviewBigImageActivity.class);
                        List<PhotoImgInfo> photoImgInfoList = new ArrayList<>();
                        for (int i = 0; i < bannerUrlList.size(); i++) {
                            PhotoImgInfo info = new PhotoImgInfo(bannerUrlList.get(i).getCoverImg());
                            photoImgInfoList.add(info);
                        }
                        intent.putExtra("extra_image_info", (Serializable) photoImgInfoList);
                        intent.putExtra("extra_image_list_position", position);
                        startActivity(intent);
                    }
                }
            }
        });
        bannerGoodsDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based counter, for example page index 2 of 5 becomes "3/5".
                if (position < bannerUrlList.size()) {
                    ViewUtil.setText(tvBannerNum, (position + 1) + "/" + bannerUrlList.size());
                }
                // Resizes the banner to the selected page's image height, but only once that image
                // has loaded and stored its height. Until then the banner keeps its current
                // height.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int newHeight = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams lp = bannerGoodsDetail.getLayoutParams();
                    lp.height = newHeight;
                    bannerGoodsDetail.setLayoutParams(lp);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Auto play is turned off, so pages change only when swiped.
        bannerGoodsDetail.setAutoPlayAble(false);
        //加载图片
        bannerGoodsDetail.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (model instanceof BannerStringBean) {
                    ImageView imgView = (ImageView) view;
                    BannerStringBean bannerStringBean = (BannerStringBean) model;
                    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String covImg = bannerStringBean.getCoverImg();
                    // Loads with the application context, so the request is not tied to this
                    // fragment's lifecycle. The placeholder is shown until the bitmap arrives.
                    Glide.with(getActivity().getApplicationContext())
                            .asBitmap()
                            .load(covImg)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.bg_image_default)
                            .into(new ImageViewTarget<Bitmap>(imgView) {
                                @Override
                                protected void setResource(Bitmap bitmap) {
                                    // Zero-sized bitmaps are skipped; otherwise the scale below
                                    // would divide by zero.
                                    if (bitmap != null) {
                                        int realWidth = bitmap.getWidth(), realHeight = bitmap.getHeight();
                                        if (realWidth != 0 && realHeight != 0) {
                                            float scaleMultiple = Math.max((float) realWidth / DisplayUtil.getScreenWidth(), (float) realHeight / -2);
                                            int newWidth = (int) Math.ceil(realWidth / scaleMultiple);
                                            int newHeight = (int) Math.ceil(realHeight / scaleMultiple);
                                            try {
                                                ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
                                                layoutParams.width = newWidth;
                                                layoutParams.height = newHeight;
                                                imgView.setImageBitmap(bitmap);
                                                imgView.setLayoutParams(layoutParams);
                                                // The first computed height for a position is kept,
                                                // even if the same page is bound again later.
                                                if (!bannerHeightLinkedMap.containsKey(position)) {
                                                    bannerHeightLinkedMap.put(position, newHeight);
                                                }
                                                //第一张图加载后设置Banner的高度
                                                if (position == 0 && !hasShowFirstBanner) {
                                                    hasShowFirstBanner = true;
                                                    ViewGroup.LayoutParams lp = bannerGoodsDetail.getLayoutParams();
                                                    lp.height = newHeight;
                                                    bannerGoodsDetail.setLayoutParams(lp);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Needs ShareDialog.checkInstallWx and a working network, and returns quietly otherwise. It
     * reads mPrdDetailData, so the detail must already be loaded.
     */
    private void share() {
        if (!ShareDialog.checkInstallWx(getContext())) {
            return;
        }
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        String goodsImageUrl = mPrdDetailData.goodsImageUrl;
        String videoIdQuery = "";
        if (!TextUtils.isEmpty(videoId)) {
            videoIdQuery = "&videoId=" + videoId;
        }
        //文字组合
        StringBuffer shareContentBuffer = new StringBuffer();
        //前段文字
        shareContentBuffer.append(ApiConfig.GROUP_SHARE_CONTENT01[mRandom.nextInt(ApiConfig.GROUP_SHARE_CONTENT01.length)]);
        shareContentBuffer.append(" ");
        //价格
        shareContentBuffer.append("¥").append(TextUtils.isEmpty(mPrdDetailData.groupPrice) ? "0" : mPrdDetailData.groupPrice);
        //后段文字
        shareContentBuffer.append(ApiConfig.GROUP_SHARE_CONTENT02[mRandom.nextInt(ApiConfig.GROUP_SHARE_CONTENT02.length)]);
        String groupShareContent = shareContentBuffer.toString();
        String shareDesc = !isGroupPrd ? "为你而生 让消费增值" : groupShareContent;
        // The link carries goodsId, the user's sn number, isForeign and an optional videoId.
        // oneKeyShare builds the same link; startInitV5Chat builds it without isForeign.
        String shareUrl = "https://shop.example/commodity?goodsId=" + mPrdDetailData.goodsId + "&platformId=0&sn=" + TCUserMgr.getInstance().getSnNo() + "&isForeign=" + isForeignProduct + videoIdQuery;
        // With no image URL the dialog opens at once without a bitmap. Otherwise the image is
        // loaded first, and a load error still opens the dialog, just without the picture.
        if (TextUtils.isEmpty(goodsImageUrl)) {
            SharePrdBean sharePrdBean = new SharePrdBean(mPrdDetailData.goodsName, isNewRetail, mPrdDetailData.goodsImageUrl,
                    mPrdDetailData.goodsName, mPrdDetailData.salePrice, mPrdDetailData.marketPrice, mPrdDetailData.shareMake);
            new ShareDialog(isForeignProduct, sharePrdBean, getActivity(),
                    mPrdDetailData.goodsName, shareDesc, null, shareUrl, 4);
        } else {
            showLoadingDialog();
            GlideAsBitmapUtil.asBitmap(getActivity(), goodsImageUrl, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    dismissLoadingDialog();
                    SharePrdBean sharePrdBean = new SharePrdBean(mPrdDetailData.goodsName, isNewRetail, mPrdDetailData.goodsImageUrl,
                            mPrdDetailData.goodsName, mPrdDetailData.salePrice, mPrdDetailData.marketPrice, mPrdDetailData.shareMake);
                    // A copy of the loaded bitmap is handed to the dialog rather than the
                    // Glide-managed one.
                    new ShareDialog(isForeignProduct, sharePrdBean, getActivity(),
                            mPrdDetailData.goodsName, isGroupPrd ? groupShareContent : "为你而生 让消费增值", BitmapUtil.copyBitmap(bitmap), shareUrl, 4);
                }

                @Override
                public void onLoadError() {
                    dismissLoadingDialog();
                    SharePrdBean sharePrdBean = new SharePrdBean(mPrdDetailData.goodsName, isNewRetail, mPrdDetailData.goodsImageUrl,
                            mPrdDetailData.goodsName, mPrdDetailData.salePrice, mPrdDetailData.marketPrice, mPrdDetailData.shareMake);
                    new ShareDialog(isForeignProduct, sharePrdBean, getActivity(),
                            mPrdDetailData.goodsName, isGroupPrd ? groupShareContent : "为你而生 让消费增值", null, shareUrl, 4);
                }
            });
        }
    }

    /**
     * 生成商品海报
     */
    private void generatePrdPoster(String cpUrl, boolean sendToOther) {
        // Draws the poster into the activity's content view through GeneratePictureManager. The
        // model's bitmap is cleared once generation finishes, whether it succeeded or not.
        showLoadingDialog();
        SharePrdPosterModel model = new SharePrdPosterModel(isForeignProduct, isNewRetail, mPrdDetailData.goodsImageUrl,
                mPrdDetailData.goodsName, mPrdDetailData.salePrice, mPrdDetailData.marketPrice,
                cpUrl, (ViewGroup) getActivity().findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(model, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                LibApplication.getInstance().dismissLoadingDialog(getActivity());
                model.clearBitmap();
                // Only a non-null bitmap with no error is shared; sendToOther chooses between the
                // generic image share and shareImageWx. Anything else shows the schbsb toast.
                if (throwable == null && bitmap != null) {
                    if (sendToOther) {
                        new ShareDialog(getActivity()).shareImageOtherBitmap(bitmap);
                    } else {
                        new ShareDialog(getActivity()).shareImageWx(bitmap);
                    }
                } else {
                    ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.schbsb));
                }
            }
        });
    }

    /**
     * 一键生成并分享商品海报
     */
    private void oneKeyShare() {
        //海报分享
        if (!ShareDialog.checkInstallWx(getContext())) {
            return;
        }
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        String videoIdQuery = "";
        if (!TextUtils.isEmpty(videoId)) {
            videoIdQuery = "&videoId=" + videoId;
        }
        String cpUrl = "https://shop.example/commodity?goodsId=" + mPrdDetailData.goodsId + "&platformId=0&sn=" + TCUserMgr.getInstance().getSnNo() + "&isForeign=" + isForeignProduct + videoIdQuery;
        // Chinese locales share the poster through shareImageWx; all other locales use the generic
        // share.
        if (MultiLanguageUtil.getInstance().isZh(getContext())) {
            generatePrdPoster(cpUrl, false);
        } else {
            generatePrdPoster(cpUrl, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llShareNow) {
            // Fast double clicks are filtered per view id, so a second tap on the same control
            // within the filter window is ignored.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            share();//点击分享
        } else if (v.getId() == R.id.llOneKeyShare) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            oneKeyShare();//点击一键分享
        } else if (v.getId() == R.id.llBuyNow || v.getId() == R.id.llGroupPrdNormalBuy) {
            //点击立即购买
            if (!TCUserMgr.getInstance().isLogin()) {
                PlatformUtil.goLogin(getActivity());
                return;
            }
            isGroupBuy = false;
            mGroupId = "";
            isNewOpenGroup = false;
            showSkuDialog(false, false);//点击立即购买
        } else if (v.getId() == R.id.llGroupPrdGroupBuy) {
            if (!TCUserMgr.getInstance().isLogin()) {
                PlatformUtil.goLogin(getActivity());
                return;
            }
            // Opening a new group: isNewOpenGroup with an empty id, which the SKU callback turns
            // into a "newGroup" confirmation.
            isGroupBuy = true;
            mGroupId = "";
            isNewOpenGroup = true;
            showSkuDialog(false, false);//点击拼单购买
        } else if (v.getId() == R.id.tvDetailAddCart) {
            if (!TCUserMgr.getInstance().isLogin()) {
                PlatformUtil.goLogin(getActivity());
                return;
            }
            isGroupBuy = false;
            mGroupId = "";
            isNewOpenGroup = false;
            showSkuDialog(true, false);//点击添加购物车
        } else if (v.getId() == R.id.clDetailSku) {
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // If SKUs have not arrived yet, this only sends request 3. Case 3 then builds the
            // dialog without showing it, so the user taps again to open it.
            if (ListUtil.isEmpty(mSkuList)) {
                LibApplication.getInstance().showLoadingDialog(getActivity());
                mGoodsDetailPresenter.getData(3, mPrdDetailParams);
            } else {
                isGroupBuy = false;
                mGroupId = "";
                isNewOpenGroup = false;
                showSkuDialog(false, true);//打开规格
            }
        } else if (v.getId() == R.id.clDetailCoupon) {
            //点击优惠券
        } else if (v.getId() == R.id.tvAllEvaluate) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Sends the title and product id to the evaluation list screen by route.
            Bundle bundle = new Bundle();
            bundle.putString("key_activity_title", ResourceUtil.getString(getContext(), R.string.pro_qbpj));
            bundle.putString("key_prd_id", mPrdDetailData.goodsId);
            ARouterUtils.navigation("/app/yjg/EvaluateListActivity", bundle);
        } else if (v.getId() == R.id.fl_header_back) {
            getActivity().finish();
        } else if (v.getId() == R.id.tvDetailCollect) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Chooses the request from the current state: collected products send 6 (cancel),
            // others send 5 (add). The icon only changes when the matching success case runs.
            if (isCollectPrd) {
                //取消收藏
                cancelCollectProduct();
            } else {
                //添加收藏
                addCollectProduct();
            }
        } else if (v.getId() == R.id.tvDetailService) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            ConsultServiceUtil.startChatActivity(getContext(), mPrdDetailData);
        } else if (v.getId() == R.id.tvAddPrdComment) {
            //去商品点评
            List<ProductListInfo> productListInfos = new ArrayList<>();
            // The comment screen gets a one-item list holding this product's id, image and name.
            ProductListInfo productListInfo = new ProductListInfo();
            productListInfo.setId(mPrdDetailData.goodsId);
            productListInfo.setProductImg(mPrdDetailData.goodsImageUrl);
            productListInfo.setProductName(mPrdDetailData.goodsName);
            productListInfos.add(productListInfo);
            PlatformUtil.goPrdComment(productListInfos);
        } else if (v.getId() == R.id.llMoreGroupList) {
            showMoreGroupListPopup(getActivity());
        }
    }

    /**
     * 去结算
     */
    private void goConfirmOrder(boolean isGroupBuy, String groupStatus, String groupId) {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        List<CartCheckParam.SubmitOrderProductDTOSBean> submitOrderProductDTOSBeans = new ArrayList<>();
        {
            CartCheckParam.SubmitOrderProductDTOSBean submitOrderProductDTOSBean = new CartCheckParam.SubmitOrderProductDTOSBean();
            ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> orderGoodsDTOSBeans = new ArrayList<>();
            {
                CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean orderGoodsBean = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean();
                orderGoodsBean.setNumber(String.valueOf(mResultSkuNum));
                orderGoodsBean.setSkuId(mResultSkuId);
                orderGoodsBean.setProductId(goodsId);
                orderGoodsDTOSBeans.add(orderGoodsBean);
            }
            submitOrderProductDTOSBean.setOrderGoodsDTOS(orderGoodsDTOSBeans);
            submitOrderProductDTOSBean.setProviderId(mPrdDetailData.providerId);
            submitOrderProductDTOSBeans.add(submitOrderProductDTOSBean);
        }
        // Non-group orders ignore groupStatus and groupId entirely; only group orders add the "1"
        // flag, the status and the id.
        if (isGroupBuy) {
            // groupStatus 为 newGroup 则是新开团,为 followGroup 则是参团
            EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(submitOrderProductDTOSBeans, "product", videoId, "1", groupStatus, groupId));
        } else {
            EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(submitOrderProductDTOSBeans, "product", videoId));
        }
        ARouterUtils.navigation("/app/yjg/ConfirmOrderActivity");
    }

    /**
     * 添加购物车
     */
    private void addCart() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();
        GoodsDetailPresenter.ApiParams params = new GoodsDetailPresenter.ApiParams();
        // The quantity is sent as a string and the body as JSON. Success case 4 shows a toast and
        // posts AddCartMessageEvent(true).
        final AddCartParam addCartParam = new AddCartParam(String.valueOf(mResultSkuNum), goodsId, mResultSkuId);
        params.jsonStr = new Gson().toJson(addCartParam);
        mGoodsDetailPresenter.getData(4, params);
    }

    /**
     * 点击收藏
     */
    private void addCollectProduct() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();
        // Uses a fresh params object, so the shared mPrdDetailParams, and the id it may hold, is
        // not touched.
        GoodsDetailPresenter.ApiParams params = new GoodsDetailPresenter.ApiParams();
        params.goodsId = mPrdDetailData.goodsId;
        mGoodsDetailPresenter.getData(5, params);
    }

    /**
     * 取消收藏
     */
    private void cancelCollectProduct() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();
        GoodsDetailPresenter.ApiParams params = new GoodsDetailPresenter.ApiParams();
        params.goodsId = mPrdDetailData.goodsId;
        mGoodsDetailPresenter.getData(6, params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register from initViews and drops any render runnable still queued on the
        // handler.
        EventBus.getDefault().unregister(this);
        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
        // Cancels every group countdown so none keeps updating views after this point.
        clearGroupTimer();
        if (wbDetailImages != null) {
            // The WebView is destroyed and detached inside a posted runnable rather than directly,
            // and any exception there is only printed.
            wbDetailImages.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        //摧毁WebView
                        wbDetailImages.destroy();
                        layoutDetailImages.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent loginMsgEvent) {
        //登录成功,重新请求数据
        if (loginMsgEvent != null) {
            refreshApiData();
        }
    }

    /**
     * 拼单支付成功
     */
    @Subscribe
    public void onPaySuccessGroupOrderEvent(PaySuccessGroupOrderEvent paySuccessGroupOrderEvent) {
        // Any successful group payment closes the activity that hosts this fragment.
        if (paySuccessGroupOrderEvent != null) {
            //退出详情
            getActivity().finish();
        }
    }

    /**
     * 点评商品之后：提交成功
     */
    @Subscribe
    public void onEventPrdCommendSuccess(PrdCommendSuccessEvent commendSuccessEvent) {
        // Only the comment list (2) is reloaded after a new comment is submitted.
        if (commendSuccessEvent != null) {
            mGoodsDetailPresenter.getData(2, mPrdDetailParams);
        }
    }

    /**
     * 设置Tab选中
     *
     * @param position 位置, 以1开始
     */
    private void setSelectedTab(int position) {
        // Callers pass 1..3 and DetailTab takes 0..2.
        detailTab.setSelectedTab(position - 1);
    }

    /**
     * 获取 view 的位置,计算Tab对应的滚动位置
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Section offsets can only be measured after layout, so they are refreshed each time focus
        // changes. Example: llBottomContent top 800 gives evaluate 800 and detail 800 plus
        // sw_px_139 in pixels.
        if (llBottomContent != null) {
            mScrollToEvaluate = llBottomContent.getTop();
        }
        mScrollToDetail = mScrollToEvaluate + ResourceUtil.getPx(R.dimen.sw_px_139);
    }


    /**
     * 初始化SKU
     */
    private void initSkuDialog() {
        // The dialog callback reads the mode fields at the moment of selection, not at creation,
        // so one dialog can serve buy, cart, group and choose-only modes.
        skuDialog = new ProductSkuDialog(getActivity(), isTiHuoQuan, new ProductSkuDialog.OnSkuDialogCallback() {
            @Override
            public void onSelectSkuItem(SkuSelectedItem selectedItem) {
                // In group mode the group price goes to the main and group labels; otherwise the
                // normal price goes to the main and normal-buy labels. Empty prices leave the
                // labels as they were.
                if (isGroupBuy) {
                    if (!TextUtils.isEmpty(selectedItem.getGroupPrice())) {
                        ViewUtil.setPriceText(mPrdDetailData.isForeignProduct, tvPrdSalePrice, selectedItem.getGroupPrice());
                        ViewUtil.setPriceText(mPrdDetailData.isForeignProduct, tvGroupPrdGroupPrice, selectedItem.getGroupPrice());
                        if (isTiHuoQuan) {
                            ViewUtil.setText(tvPrdSalePrice, StringUtil.replaceSurplusZeroPrice(selectedItem.getGroupPrice()), ResourceUtil.getString(getContext(), R.string._nbspthq));
                        }
                    }
                } else if (!TextUtils.isEmpty(selectedItem.getPrice())) {
                    ViewUtil.setPriceText(mPrdDetailData.isForeignProduct, tvPrdSalePrice, selectedItem.getPrice());
                    ViewUtil.setPriceText(mPrdDetailData.isForeignProduct, tvGroupPrdNormalPrice, selectedItem.getPrice());
                    if (isTiHuoQuan) {
                        ViewUtil.setText(tvPrdSalePrice, StringUtil.replaceSurplusZeroPrice(selectedItem.getPrice()), ResourceUtil.getString(getContext(), R.string._nbspthq));
                    }

                }
                if (!TextUtils.isEmpty(selectedItem.getMarketPrice())) {
                    ViewUtil.setPriceText(mPrdDetailData.isForeignProduct, tvPrdMarketPrice, selectedItem.getMarketPrice());
                    if (isTiHuoQuan) {
                        ViewUtil.setText(tvPrdMarketPrice, ResourceUtil.getString(getContext(), R.string.jiage), StringUtil.replaceSurplusZeroPrice(mPrdDetailData.marketPrice) + ResourceUtil.getString(getContext(), R.string._nbspthq));
                    }
                }
                // The pick is stored before any jump, so the SKU row label and later purchases
                // reflect it even in choose-only mode.
                mResultSkuId = selectedItem.getSkuId();
                mResultSkuNum = selectedItem.getSkuNum();
                if (TextUtils.isEmpty(selectedItem.getSkuName())) {
                    //没有skuName的时候
                    tvDetailRuleContent.setText(ResourceUtil.getString(getContext(), R.string.qxzggcs));
                } else {
                    tvDetailRuleContent.setText(selectedItem.getSkuName());
                }
                //是否有sku且可以跳转支付
                if (!TextUtils.isEmpty(selectedItem.getSkuId()) && !isOnlyChooseSku && selectedItem.isJumpEvent()) {
                    if (isAddCart) {
                        //添加到购物车
                        addCart();
                    } else {
                        //选择商品模式:返回所选结果并关闭页面
                        if (isChooseYsyPrd) {
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                EventBus.getDefault().post(new ChooseYsyPrdResultEvent(mResultSkuNum, goodsId, mResultSkuId,
                                        selectedItem.getPrice(), mPrdDetailData.goodsName, mPrdDetailData.goodsImageUrl));
                                activity.finish();
                            }
                        } else {
                            // A normal buy reaches here with isGroupBuy false, so "followGroup"
                            // and an empty id are passed but ignored by goConfirmOrder. A group
                            // join passes "followGroup" with the joined group's id.
                            if (isNewOpenGroup) {
                                goConfirmOrder(isGroupBuy, "newGroup", "");//去拼团确认订单
                            } else {
                                goConfirmOrder(isGroupBuy, "followGroup", mGroupId);//去拼团确认订单
                            }
                        }
                    }
                }
            }
        });
        // Specs are parsed once when the dialog is built. Each SKU response (case 3) builds a new
        // dialog with the current specs and SKU list.
        List<SpecsBean> specBeans = ListUtil.parseArray(mSpecsJson, SpecsBean.class);
        skuDialog.setData(mPrdDetailData, mSkuList, specBeans, isGroupPrd);//赋值SKU参数
    }

    /**
     * The mode flags are written before the network check, so they change even when the dialog
     * then fails to open. Both the SKU list and the parsed specs must be non-empty.
     */
    private void showSkuDialog(boolean isAddCart, boolean isOnlyChooseSku) {
        this.isAddCart = isAddCart;
        this.isOnlyChooseSku = isOnlyChooseSku;
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        List<SpecsBean> specsBeanList = ListUtil.parseArray(mSpecsJson, SpecsBean.class);
        if (ListUtil.isEmpty(mSkuList) || ListUtil.isEmpty(specsBeanList)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qxzggcs));
            return;
        }
        if (skuDialog == null) {
            initSkuDialog();
        }
        // The dialog is reused, so every mode setting is pushed again before each show.
        skuDialog.isAddCart(isAddCart);
        skuDialog.setGroup(isGroupBuy);
        skuDialog.setTiHuoQuan(isTiHuoQuan);
        skuDialog.setBuyLimited(buyLimited);
        skuDialog.setIsForeignProduct(isForeignProduct);
        skuDialog.isOnlyChooseSku(isOnlyChooseSku);
        skuDialog.show();
    }

    /**
     * 拼团的数据
     */
    private void setGroupListView() {
        // A rebuild first cancels old countdowns and clears the flipper, so each group has at most
        // one live timer per visible slot.
        clearGroupTimer();
        vfGroupList.removeAllViews();
        mAutoRollGroupList.clear();
        mAutoRollGroupList.addAll(mGroupList);
        //设置文字
        ViewUtil.setText(tvGroupListSize, mGroupList.size() + "人在拼单，可直接参与");
        //自动轮播的View
        //List的长度如果大于2 并且是单号的 为了补多的数据,补上第一个
        if (mGroupList.size() > VF_ITEM_GROUP_COUNT && mGroupList.size() % VF_ITEM_GROUP_COUNT != 0) {
            mAutoRollGroupList.add(mGroupList.get(0));
        }
        // Integer division gives the page count, forced up to 1 so a single group still gets a
        // page.
        int size = mAutoRollGroupList.size() / VF_ITEM_GROUP_COUNT;
        if (size <= 0) {
            size = 1;
        }
        for (int i = 0; i < size; i++) {
            //每页第一个数据的下标
            int itemIndex = i * VF_ITEM_GROUP_COUNT;
            //item总盒子
            View view = View.inflate(getActivity(), R.layout.item_auto_roll_group_view, null);

            //左边的数据
            AppCompatImageView imgGroupUser1Head = view.findViewById(R.id.ivGroupUser1Head);//头像
            TextView tvGroupUserName1 = view.findViewById(R.id.tvGroupUserName1);//名称
            TextView tvSurplusNum1 = view.findViewById(R.id.tvSurplusNum1);//剩余人数
            TextView tvGroupTime1 = view.findViewById(R.id.tvGroupTime1);//剩余时间
            ConstraintLayout constraintGroup1 = view.findViewById(R.id.clGroup1);
            final GroupListInfo groupListInfo1 = mAutoRollGroupList.get(itemIndex);
            tvGroupUserName1.setText(groupListInfo1.getNickname());
            initStartGroupTimer(groupListInfo1, tvSurplusNum1, tvGroupTime1, imgGroupUser1Head);
            //加载头像
            GlideUtil.loadCircle(getActivity(), groupListInfo1.getAvatar(), imgGroupUser1Head, R.drawable.bg_default_user_icon);

            //右边的数据
            AppCompatImageView imgGroupUser2Head = view.findViewById(R.id.ivGroupUser2Head);//头像
            TextView tvGroupUserName2 = view.findViewById(R.id.tvGroupUserName2);//名称
            TextView tvSurplusNum2 = view.findViewById(R.id.tvSurplusNum2);//剩余人数
            TextView tvGroupTime2 = view.findViewById(R.id.tvGroupTime2);//剩余时间
            ConstraintLayout constraintGroup2 = view.findViewById(R.id.clGroup2);
            // The right slot stays null and hidden when the page has only one entry; its click
            // handler checks for null.
            GroupListInfo groupListInfo2 = null;
            // 1 当前数据数量 大于这个position+1 说明可以设置值,那么就直接设置值
            if (itemIndex + 1 < mAutoRollGroupList.size()) {
                groupListInfo2 = mAutoRollGroupList.get(itemIndex + 1);
                tvGroupUserName2.setText(groupListInfo2.getNickname());
                initStartGroupTimer(groupListInfo2, tvSurplusNum2, tvGroupTime2, imgGroupUser2Head);
            } else {
                //在列表中只有一个用户,第二个不显示
                constraintGroup2.setVisibility(View.GONE);
            }
            //View点击事件
            constraintGroup1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a slot requests that group's detail (9), which opens the join popup.
                    getGroupDetail(groupListInfo1.getId());
                }
            });
            GroupListInfo groupListInfoTemp2 = groupListInfo2;
            constraintGroup2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupListInfoTemp2 != null) {
                        getGroupDetail(groupListInfoTemp2.getId());
                    }
                }
            });
            //添加到自动轮询控件中
            vfGroupList.addView(view);
        }
        //设置动画
        vfGroupList.setInAnimation(getActivity(), R.anim.news_in);
        vfGroupList.setOutAnimation(getActivity(), R.anim.news_out);
        // Flipping every 5000 ms and the "more" entry are only enabled when the padded list has
        // more than two entries, which is more than one page.
        if (mAutoRollGroupList.size() > VF_ITEM_GROUP_COUNT) {
            ViewUtil.showViews(llMoreGroupList);
            //开始自动轮播
            vfGroupList.setAutoStart(true);
            vfGroupList.setFlipInterval(5000);
            vfGroupList.startFlipping();
        } else {
            ViewUtil.goneViews(llMoreGroupList);
        }
    }

    /**
     * 倒计时初始化
     *
     * @param groupListInfo 拼团对象
     */
    private void initStartGroupTimer(GroupListInfo groupListInfo, TextView tvSurplusNum, TextView tvGroupTime, AppCompatImageView imgGroupUserHead) {
        //剩余人数
        long surplusNum = ParseUtil.parseLong(groupListInfo.getNumber()) - ParseUtil.parseLong(groupListInfo.getJoinNumber());
        SpannableString surplusStrLeft = new SpannableString(ResourceUtil.getString(getContext(), R.string.haicha) + surplusNum + ResourceUtil.getString(getContext(), R.string.rct));
        surplusStrLeft.setSpan(new ForegroundColorSpan(0xFF333333), 0, surplusStrLeft.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The whole text is first drawn dark grey, then characters 2 to length-2 are drawn red;
        // for a 10-character text that is indices 2 to 7.
        surplusStrLeft.setSpan(new ForegroundColorSpan(0xFFFF0000), 2, surplusStrLeft.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSurplusNum.setText(surplusStrLeft);

        //加载头像
        GlideUtil.loadCircle(getActivity(), groupListInfo.getAvatar(), imgGroupUserHead, R.drawable.bg_default_user_icon);
        //倒计时时分秒
        if (SystemTimeUtil.checkHasLongCurrentTime()) {
            startGroupTimer(groupListInfo, tvGroupTime, SystemTimeUtil.getLongCurrentTime());
        } else {
            //请求时间接口
            SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                @Override
                public void onCurrentTime(long currentTime) {
                    startGroupTimer(groupListInfo, tvGroupTime, currentTime);
                }
            });
        }
    }

    /**
     * 开始倒计时
     *
     * @param groupListInfo       实体Bean
     * @param tvGroupTimeTemp     显示文字的对象
     * @param currentSystemMillis 当前时间戳
     */
    private void startGroupTimer(GroupListInfo groupListInfo, TextView tvGroupTimeTemp, long currentSystemMillis) {
        String timerId = groupListInfo.getId();
        // A padded repeat of a group gets its own key, so each of its countdowns stays cancellable.
        if (groupTimerMap.containsKey(timerId)) {
            timerId = timerId + "#" + groupTimerKeyList.size();
        }
        // A key appears only once in the key list, so clearGroupTimer visits each key once.
        if (!groupTimerKeyList.contains(timerId)) {
            //加入到集合中
            groupTimerKeyList.add(timerId);
        }
        //倒计时时间戳
        long expiredMillis = DateUtil.dateToMillis(groupListInfo.getExpiredTime());
        // Remaining time is the parsed expiry minus the server time given in, in milliseconds.
        long remainingMillis = expiredMillis - currentSystemMillis;
        RxJavaMillisCountDown rxJavaMillisCountDown = new RxJavaMillisCountDown(remainingMillis, new RxJavaMillisCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {

            }

            @Override
            public void onTimerTick(long millis, RxJavaMillisCountDown.RxCountDownBean rxCountDownBean, String s) {
                // Each tick shows the shengyu prefix then hours:minutes:seconds.milliseconds from
                // the countdown bean.
                StringBuffer timerStrBuffer = new StringBuffer();
                timerStrBuffer.append(ResourceUtil.getString(getContext(), R.string.shengyu));
                timerStrBuffer.append(rxCountDownBean.timeHour).append(":");
                timerStrBuffer.append(rxCountDownBean.timeMinute).append(":");
                timerStrBuffer.append(rxCountDownBean.timeSecond).append(".");
                timerStrBuffer.append(rxCountDownBean.timeMilliSecond);
                tvGroupTimeTemp.setText(timerStrBuffer.toString());
            }

            @Override
            public void onTimerFinish() {
            }
        });
        rxJavaMillisCountDown.startCountDown();
        // The timer is stored under its key so clearGroupTimer can cancel it. Each key holds one
        // timer.
        groupTimerMap.put(timerId, rxJavaMillisCountDown);
    }

    /**
     * 清除倒计时对象
     */
    private void clearGroupTimer() {
        // Cancels the timers in key order, then empties both the map and the list, so the next
        // rebuild starts with none.
        if (groupTimerKeyList.size() > 0) {
            for (int i = 0; i < groupTimerKeyList.size(); i++) {
                if (groupTimerKeyList.get(i) != null && groupTimerMap.size() > 0 && groupTimerMap.get(groupTimerKeyList.get(i)) != null) {
                    RxJavaMillisCountDown rxJavaMillisCountDown = groupTimerMap.get(groupTimerKeyList.get(i));
                    if (rxJavaMillisCountDown != null) {
                        rxJavaMillisCountDown.cancelCountDown();
                    }
                }
            }
            groupTimerKeyList.clear();
            groupTimerMap.clear();
        }
    }

    /**
     * 获取拼团详情
     */
    private void getGroupDetail(String id) {
        // Writes the group id into the shared params before request 9. The result arrives in case
        // 9 of getDataSuccess.
        showLoadingDialog();
        mPrdDetailParams.id = id;
        mGoodsDetailPresenter.getData(9, mPrdDetailParams);
    }

    /**
     * 显示参与拼团弹窗
     */
    private void showJoinGroupPrdPopup(Activity activity, GroupDetailBean groupDetailBean) {
        // Flipping pauses while the popup is open; onClickClose starts it again.
        stopFlipping();
        // The popup is created once and reused, with the callback and group data set again on
        // every show.
        if (mJoinGroupPrdPopup == null) {
            mJoinGroupPrdPopup = new JoinGroupPrdPopup(activity);
        }
        mJoinGroupPrdPopup.setOnJoinGroupCallBack(this);
        mJoinGroupPrdPopup.setGroupListInfo(groupDetailBean);
        mJoinGroupPrdPopup.setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false).
                setClipChildren(false);
        mJoinGroupPrdPopup.showPopupWindow();
    }

    public void showMoreGroupListPopup(Activity activity) {
        if (mMoreGroupMemberListPopup == null) {
            mMoreGroupMemberListPopup = new MoreGroupMemberListPopup(activity);
        }
        // The more-list popup gets the unpadded group list, so repeated entries do not appear
        // twice.
        mMoreGroupMemberListPopup.setGroupListInfo(mGroupList, this);
        mMoreGroupMemberListPopup.setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false).
                setClipChildren(false);
        mMoreGroupMemberListPopup.showPopupWindow();
    }

    @Override
    public void onClickClose() {
        if (mJoinGroupPrdPopup != null) {
            mJoinGroupPrdPopup.dismiss();
        }
        //恢复开启轮训
        startFlipping();
    }

    /**
     * 点击立即拼团
     */
    @Override
    public void onClickJoinGroupBtn(String id) {
        //点击拼单中的购买按钮
        isGroupBuy = true;
        mGroupId = id;
        isNewOpenGroup = false;
        showSkuDialog(false, false);
    }

    /**
     * 点击立即拼单
     */
    @Override
    public void onClickJoinGroup(String id) {
        // The popup is closed before the SKU dialog opens for the join.
        if (mJoinGroupPrdPopup != null) {
            mJoinGroupPrdPopup.dismiss();
        }
        onClickJoinGroupBtn(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开启轮训
        startFlipping();
        if (isHandbagVipZone || isHandbagMonthZone) {
            getNewBagInfo();
        }
    }

    /**
     * 获取超级大礼包信息
     */
    private void getNewBagInfo() {
        // Only the success callback redraws the buy button; on error the button keeps its current
        // look.
        GetNewBagInfoApi.getNewBagInfo(this, new GetNewBagInfoApi.NewBagInfoApiCallBack() {
            @Override
            public void handbagApiSuccess(HandbagInfoBean handbagInfoBean) {
                showHandbagView();
            }

            @Override
            public void handbagApiError() {

            }
        });
    }

    /**
     * 显示超级大礼包的View
     */
    private void showHandbagView() {
        // Resets the button to the default background and this fragment's click handler first, so
        // a previous month-zone override does not linger. Group products stop here.
        llBuyNow.setBackgroundResource(R.drawable.bg_right_radius_22_d7b886);
        llBuyNow.setOnClickListener(this);
        if (mPrdDetailData == null || "1".equals(mPrdDetailData.isGroup)) {
            return;
        }
        // Users whose NewBagRuleId is not above V1 get a different label in the VIP zone. In the
        // month zone they get a greyed button that only shows a toast.
        if (isHandbagVipZone && !NewBagUtil.isLevelGreaterThanV1(TCUserMgr.getInstance().getNewBagRuleId())) {
            //超级大礼包VIP专区
            ViewUtil.setText(tvBuyNow, ResourceUtil.getString(getContext(), R.string.ktv));
        } else if (isHandbagMonthZone && !NewBagUtil.isLevelGreaterThanV1(TCUserMgr.getInstance().getNewBagRuleId())) {
            //单品详情 - 超大礼包月专区
            ViewUtil.setText(tvBuyNow, ResourceUtil.getString(getContext(), R.string.pro_ljgm));
            llBuyNow.setBackgroundResource(R.drawable.bg_right_radius_22_cccccc);
            llBuyNow.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    com.hjq.toast.ToastUtils.showBlackToast(ResourceUtil.getString(getContext(), R.string.qxgmvzqdcpsj));
                    // Only for month-finish detail screens: the toast comes first, then after 2000
                    // ms the activity finishes, once only, if it is still attached.
                    if (handbagMonthFinishDetail) {
                        if (clickedFinishActivity) {
                            return;
                        }
                        clickedFinishActivity = true;
                        UIHandlerUtil.postDelayedRunnable(new Runnable() {
                            @Override
                            public void run() {
                                Activity activity = getActivity();
                                if (activity != null) {
                                    EventBus.getDefault().post(new FinishHandbagMonthActivityEvent());
                                    activity.finish();
                                }
                            }
                        }, 2000L);
                    }
                }
            });
        } else {
            ViewUtil.setText(tvBuyNow, ResourceUtil.getString(getContext(), R.string.pro_ljgm));
        }
    }

    /**
     * 拼单自动轮训:开启
     */
    private void startFlipping() {
        // The size check matches setGroupListView, so only lists long enough to flip are started
        // or stopped.
        if (vfGroupList != null && mAutoRollGroupList.size() > VF_ITEM_GROUP_COUNT) {
            vfGroupList.startFlipping();
        }
    }

    /**
     * 拼单自动轮训:取消
     */
    private void stopFlipping() {
        if (vfGroupList != null && mAutoRollGroupList.size() > VF_ITEM_GROUP_COUNT) {
            vfGroupList.stopFlipping();
        }
    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_self_goods_detail;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /*******************************************回调部分***********************************************/
    @Override
    public void getDataSuccess(Object object, int method) {
        // Every response closes the loading dialog before its case runs, including ones that
        // showed no dialog.
        dismissLoadingDialog();
        switch (method) {
            case 8://获取拼单List数据
                mGroupList.clear();
                List<GroupListInfo> groupList = (List<GroupListInfo>) object;
                //排除过期的
                for (int i = 0; i < groupList.size(); i++) {
                    GroupListInfo groupListInfo = groupList.get(i);
                    long currentTime = DateUtil.dateToMillis(groupListInfo.getExpiredTime());//截至时间
                    long systemTime = SystemTimeUtil.getLongCurrentTime();//当前的时间
                    if (currentTime - systemTime > 0) {
                        //没有过期的
                        mGroupList.add(groupListInfo);
                    }
                }
                if (ListUtil.isNotEmpty(mGroupList)) {
                    setGroupListView();
                    ViewUtil.showViews(layoutGroupList);
                } else {
                    ViewUtil.goneViews(layoutGroupList);
                }
                break;
            case 9://获取拼单详情
                //使用拼单详情的时候使用 弹窗
                GroupDetailBean groupDetailData = (GroupDetailBean) object;
                showJoinGroupPrdPopup(getActivity(), groupDetailData);//显示拼团商品弹窗
                break;
            case 2://商品点评列表
                CommentListBean.CommentListInfo commentListInfo = (CommentListBean.CommentListInfo) object;
                List<CommentListBean.CommentListInfo.CommentListItem> items = commentListInfo.getRecords();
                if (ListUtil.isNotEmpty(items)) {
                    tvEvaluateNum.setText(ResourceUtil.getString(getContext(), R.string.pro_sppj) + "（" + commentListInfo.getTotal() + "）");
                    try {
                        // At most three comments are shown, for example 7 records shows the first
                        // 3, while the count text shows the total from the response.
                        if (items.size() > 3) {
                            items = items.subList(0, 3);
                        }
                        // Builds the new list as a fresh list holding only the latest items, and
                        // hands it to setDiffNewData.
                        List<Object> oldItems = new ArrayList<>(mCommendAdapter.getData());
                        oldItems.clear();
                        oldItems.addAll(items);
                        mCommendAdapter.setDiffNewData(oldItems);
                        rvPrdDetailCommend.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tvEvaluateNum.setText(ResourceUtil.getString(getContext(), R.string.pro_sppj) + "（0）");
                    rvPrdDetailCommend.setVisibility(View.GONE);

                }
                break;
            case 3://商品SKU
                // A new SKU list resets the group id and the new-group flag and rebuilds the
                // dialog, but does not open it.
                mSkuList = (List<SkuBean>) object;
                mGroupId = "";
                isNewOpenGroup = false;
                initSkuDialog();
                break;
            case 1://商品详情
                // Anything other than a SelfPrdDetailModel becomes null. setPrdDetailInfo then
                // keeps the old detail but still sends its follow-up requests.
                PrdDetailData prdDetailData = object instanceof SelfPrdDetailModel
                        ? GoodsDetailModelToData.selfModelToData((SelfPrdDetailModel) object) : null;
                setPrdDetailInfo(prdDetailData);
                break;
            case 5:
                setIsCollectPrdStatus(true);
                break;
            case 6:
                setIsCollectPrdStatus(false);
                break;
            case 4:
                com.hjq.toast.ToastUtils.showBlackToast(ResourceUtil.getString(getContext(), R.string.jrgwccg));
                EventBus.getDefault().post(new AddCartMessageEvent(true));
                break;
            case 7:
                isNewRetail = true;
                //按会员等级显示市场价和点评入口
                if (ParseUtil.parseLong(TCUserMgr.getInstance().getMemberFeeRuleId()) >= 1L) {
                    ViewUtil.showViews(tvPrdMarketPrice);
                } else {
                    ViewUtil.goneViews(tvPrdMarketPrice);
                }
                if (ParseUtil.parseLong(TCUserMgr.getInstance().getMemberFeeRuleId()) >= 3L) {
                    ViewUtil.showViews(tvAddPrdComment);
                }
                ViewUtil.goneViews(tvGoodsSales);
                break;
            case 10://商品所属类别列表
                // The VIP, handbag and voucher flags are reset here, then set again from the
                // category ids.
                isHandbagVipZone = false;
                isHandbagPrd = false;
                isTiHuoQuan = false;
                boolean isTiHuoQuanPrd = false;
                boolean isTiHuoNoQuanPrd = false;
                List<String> categoryIdList = (List<String>) object;
                if (ListUtil.isNotEmpty(categoryIdList)) {
                    for (int i = 0; i < categoryIdList.size(); i++) {
                        String categoryId = categoryIdList.get(i);
                        // Voucher pricing needs one of the first matching ids and none of the
                        // excluding id. A list containing both leaves isTiHuoQuan false.
                        if ("376".equals(categoryId)||"430".equals(categoryId)) {
                            isTiHuoQuanPrd = true;
                        }
                        if ("409".equals(categoryId)) {
                            isTiHuoNoQuanPrd = true;
                        }
                        //超级大礼包VIP专区
                        if ("318".equals(categoryId) || "331".equals(categoryId)) {
                            isHandbagVipZone = true;
                            isHandbagPrd = true;
                        } else if ("321".equals(categoryId) || "322".equals(categoryId) || "323".equals(categoryId)
                                || "324".equals(categoryId)) {
                            //超级大礼包月专区
                            isHandbagMonthZone = true;
                            isHandbagPrd = true;
                        } else if ("319".equals(categoryId)) {
                            //超级大礼包商品
                            isHandbagPrd = true;
                        }
                    }
                }
                //提货券商品
                if (isTiHuoQuanPrd && !isTiHuoNoQuanPrd) {
                    isTiHuoQuan = true;
                }
                //显示提货券价格
                if (isTiHuoQuan) {
                    ViewUtil.setText(tvPrdSalePrice, StringUtil.replaceSurplusZeroPrice(mPrdDetailData.salePrice), ResourceUtil.getString(getContext(), R.string._nbspthq));
                    ViewUtil.setText(tvPrdMarketPrice, ResourceUtil.getString(getContext(), R.string.jiage), StringUtil.replaceSurplusZeroPrice(mPrdDetailData.marketPrice) + ResourceUtil.getString(getContext(), R.string._nbspthq));
                }
                //超级大礼包VIP专区||超大礼包月专区
                if (isHandbagVipZone || isHandbagMonthZone) {
                    getNewBagInfo();
                }
                break;
        }
    }

    /**
     * Both load paths end here. A non-null detail replaces the current one and is rendered.
     * Requests 7, 10 and 3 and the chat setup follow in every case.
     */
    private void setPrdDetailInfo(PrdDetailData prdDetailData) {
        if (prdDetailData != null) {
            isForeignProduct = prdDetailData.isForeignProduct;
            mPrdDetailData = prdDetailData;
            mSpecsJson = prdDetailData.specs;
            setPrdData();//显示商品信息
        }
        mGoodsDetailPresenter.getData(7, mPrdDetailParams);
        mGoodsDetailPresenter.getData(10, mPrdDetailParams);//商品所属类别列表
        mGoodsDetailPresenter.getData(3, mPrdDetailParams);
        //初始化客服
        startInitV5Chat(false);
    }

    @Override
    public void onError(int code) {
        dismissLoadingDialog();
        switch (code) {
            // A failed group list (-8) only hides the group section. A -1 error shows a long toast
            // and closes the activity after 1000 ms if it is still attached.
            case -8:
                ViewUtil.goneViews(layoutGroupList);
                break;
            case -1:
                ToastUtils.getInstance().showLong(ResourceUtil.getString(getContext(), R.string.spysqqxzqtsp));
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Fills the chat with the product name, image, link and price and the logged-in user's id,
     * nickname, phone and avatar. isReset chooses resetV5Chat over initV5Chat.
     */
    private void startInitV5Chat(boolean isReset) {
        //初始化V5客服
        String prdName = mPrdDetailData.goodsName;
        String prdPic = mPrdDetailData.goodsImageUrl;
        String videoIdQuery = "";
        if (!TextUtils.isEmpty(videoId)) {
            videoIdQuery = "&videoId=" + videoId;
        }
        String urlStr = "https://shop.example/commodity?goodsId=" + mPrdDetailData.goodsId + "&platformId=0&sn=" + TCUserMgr.getInstance().getSnNo() + videoIdQuery;
        // The price is formatted as "¥ " followed by the sale price string as given.
        String prdPrice = String.format("¥ %s", mPrdDetailData.salePrice);
        String orderName = "";
        String orderPrice = "";
        if (mPrdDetailData != null) {
            orderName = mPrdDetailData.goodsName;
            orderPrice = mPrdDetailData.salePrice;
        }
        if (isReset) {
            mV5CharUtil.resetV5Chat(prdName, prdPic, urlStr,
                    prdPrice, orderName, orderPrice,
                    TCUserMgr.getInstance().getUserId(),
                    TCUserMgr.getInstance().getNickname(),
                    TCUserMgr.getInstance().getUserPhone(),
                    TCUserMgr.getInstance().getAvatar());
        } else {
            mV5CharUtil.initV5Chat(prdName, prdPic, urlStr,
                    prdPrice, orderName, orderPrice,
                    TCUserMgr.getInstance().getUserId(),
                    TCUserMgr.getInstance().getNickname(),
                    TCUserMgr.getInstance().getUserPhone(),
                    TCUserMgr.getInstance().getAvatar());
        }
    }

    /**
     * 重置客服会话
     */
    @Subscribe
    public void onEventResetV5Char(ResetV5CharEvent resetV5CharEvent) {
        // A reset request rebuilds the chat session from the current detail and user data.
        if (resetV5CharEvent != null) {
            startInitV5Chat(true);
        }
    }
}
