/*
 * Binds the product header of a group-buy detail item: an image banner whose height follows each
 * loaded image, the name and price texts, a colored rule sentence, and a flipping list of open
 * groups with live countdowns. bindViewHolder looks up the views into fields and wires their
 * listeners. setDataContent, setGroupDbList and setSkuSelectedItem later fill those same fields,
 * so the views must be bound first. Banner image loads record a height per page, which page
 * changes then apply. Each rebuild of the group list cancels the countdowns kept in a map and a
 * key list before it starts new ones, and the share button renders the product into a poster
 * bitmap for ShareDialog.
 */
package com.belvivo.itembinder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaMillisCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.BannerStringBean;
import com.belvivo.bean.GroupListInfo;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.glide.GlideUtil;
import com.belvivo.itembinder.bean.GroupDbDetailInfoBean;
import com.belvivo.share.ShareDialog;
import com.belvivo.sku.bean.SkuSelectedItem;
import com.belvivo.ui.PhotoImgInfo;
import com.belvivo.ui.activity.PreviewBigImageActivity;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.view.poster.GeneratePictureManager;
import com.belvivo.view.poster.SharePrdPosterModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 拼团的商品item
 */
public class GroupDbGoodsInfoItemBinder extends BaseDataBinder<GroupDbDetailInfoBean, PrdDetailData> {

    private final static String TAG = "GroupDbGoodsInfoItemBinder";
    /**
     * Maps a banner page index to the pixel height its image was scaled to. It is filled as images
     * finish loading, read when a page is selected, and cleared by setDataContent.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    /**
     * Also the threshold for the group list: flipping and the more button appear only when the
     * rolling list has more entries than this.
     */
    private static final int VF_ITEM_GROUP_COUNT = 2;//每个自动滚动的view里面显示的拼团个数，写死两个
    /**
     * Latest product data from setDataContent; sharing returns early while it is still null.
     */
    private PrdDetailData mPrdDetailData;
    private LinearLayout llMoreGroupDbList, llShareGroupDbDetail, layoutGroupList;
    private OnViewClickCallBack mOnViewClickCallBack;
    private XBanner bannerGoodsDetail;
    private TextView tv_group_db_detail_tip, tvPrdName, tvGroupListSize;
    private TextView tvPrdSalePrice, tvPrdMarketPrice, tvBannerNum, tvGoodsSales, tvGroupDbRule;
    private TextView tvGrabNumber;//拼团人数
    /**
     * Banner models actually shown. After setDataContent it is never empty, because one blank
     * model is added when no URL is usable.
     */
    private List<BannerStringBean> bannerUrlList = new ArrayList<>();
    private Activity activity;
    private String mResultSkuId = "";//选择的规格id
    private String goodsId = "";//商品id
    /**
     * Makes the banner container take page 0's image height only once per setDataContent, since
     * the flag is reset there.
     */
    private boolean hasShowFirstBanner;
    private ViewFlipper vfGroupList;
    private long mResultSkuNum = 1;//选择的商品数量
    private List<GroupListInfo> mGroupList = new ArrayList<>();//正在参团的列表
    /**
     * It can hold the first group a second time, so that the entries split evenly into pairs of
     * VF_ITEM_GROUP_COUNT.
     */
    private List<GroupListInfo> mAutoRollGroupList = new ArrayList<>();//自动滚动上下轮播的正在参团的列表
    //开团的时间计时器
    private HashMap<String, RxJavaMillisCountDown> groupTimerMap = new HashMap<>();
    /**
     * Keys of groupTimerMap in insertion order; clearGroupTimer walks this list to find each timer
     * it cancels.
     */
    private ArrayList<String> groupTimerKeyList = new ArrayList<>();


    /**
     * The activity is kept for the loading dialog, for the content view the poster is drawn into
     * and for ShareDialog. The callback may be null, and every use checks it first.
     */
    public GroupDbGoodsInfoItemBinder(Activity activity, OnViewClickCallBack onViewClickCallBack) {
        this.activity = activity;
        this.mOnViewClickCallBack = onViewClickCallBack;
    }


    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Implemented by the host to react to taps in the group section. Both calls come only from
     * click listeners set up in this class.
     */
    public interface OnViewClickCallBack {

        void getGroupDetail(String groupDbId);//获取拼团详情

        void showMoreGroupListPopup();//点击弹出开团列表
    }

    /**
     * Caches every view into fields and installs listeners but sets no product data;
     * setDataContent fills these same fields afterwards, so it must follow this call.
     */
    @Override
    public void bindViewHolder(BaseViewHolder holder, GroupDbDetailInfoBean item) {
        llShareGroupDbDetail = (LinearLayout) holder.getView(R.id.llShareGroupDbDetail);
        tv_group_db_detail_tip = (TextView) holder.getView(R.id.tv_group_db_detail_tip);
        tvPrdName = (TextView) holder.getView(R.id.tvPrdName);
        // A long press copies the product name. Returning false leaves the event unconsumed.
        tvPrdName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AliUtil.copyText(tvPrdName.getText().toString(), ResourceUtil.getString(context, R.string.yfz));
                return false;
            }
        });
        tvGroupListSize = (TextView) holder.getView(R.id.tvGroupListSize);
        vfGroupList = (ViewFlipper) holder.getView(R.id.vfGroupList);
        llMoreGroupDbList = (LinearLayout) holder.getView(R.id.llMoreGroupDbList);
        layoutGroupList = (LinearLayout) holder.getView(R.id.layoutGroupList);
        tvGrabNumber = (TextView) holder.getView(R.id.tvGrabNumber);
        tvGroupDbRule = (TextView) holder.getView(R.id.tvGroupDbRule);
        tvGoodsSales = (TextView) holder.getView(R.id.tvGoodsSales);//销量
        tvPrdSalePrice = (TextView) holder.getView(R.id.tvPrdSalePrice);//销售价
        tvPrdMarketPrice = (TextView) holder.getView(R.id.tvPrdMarketPrice);
        ViewUtil.setTextStrikeFlags(tvPrdMarketPrice);//市场价添加删除线
        // The share row builds a poster and shares it through sharePoster2Wx.
        llShareGroupDbDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePoster2Wx();
            }
        });
        llMoreGroupDbList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickCallBack != null) {
                    mOnViewClickCallBack.showMoreGroupListPopup();
                }
            }
        });


        bannerGoodsDetail = (XBanner) holder.getView(R.id.bannerGoodsDetail);
        tvBannerNum = (TextView) holder.getView(R.id.tvBannerNum);
        //设置Banner内部的监听事件
        bannerGoodsDetail.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (!(model instanceof BannerStringBean)) {
                    return;
                }
                // Every banner entry goes into the preview list so that swiping there matches the
                // banner order; position then selects the starting image.
                if (ListUtil.isNotEmpty(bannerUrlList) && bannerUrlList.size() > position) {
                    Intent intent = new Intent(getContext(), PreviewBigImageActivity.class);
                    List<PhotoImgInfo> photoInfos = new ArrayList<>();
                    for (int i = 0; i < bannerUrlList.size(); i++) {
                        BannerStringBean bannerBeanTemp = bannerUrlList.get(i);
                        PhotoImgInfo photoImgInfoTemp = new PhotoImgInfo(bannerBeanTemp.getCoverImg());
                        photoInfos.add(photoImgInfoTemp);
                    }
                    intent.putExtra("extra_image_info", (Serializable) photoInfos);
                    intent.putExtra("extra_image_list_position", position);
                    getContext().startActivity(intent);
                }
            }
        });
        //监听banner的切换
        bannerGoodsDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is shown only for two or more images; on the second of three pages
                // it reads 2/3.
                if (position < bannerUrlList.size()) {
                    if (bannerUrlList.size() > 1) {
                        ViewUtil.showViews(tvBannerNum);
                    } else {
                        ViewUtil.goneViews(tvBannerNum);
                    }
                    ViewUtil.setText(tvBannerNum, String.valueOf((position + 1)).concat("/").concat(String.valueOf(bannerUrlList.size())));

                }
                //改变bannerView的高度
                if (bannerHeightLinkedMap.containsKey(position)) {
                    // This is the height cached when the page's image loaded. A page whose image
                    // has not arrived yet keeps the current banner height.
                    int curPagerHeight = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams layoutParams = bannerGoodsDetail.getLayoutParams();
                    layoutParams.height = curPagerHeight;
                    bannerGoodsDetail.setLayoutParams(layoutParams);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Auto play is off, so pages change only when the user swipes.
        bannerGoodsDetail.setAutoPlayAble(false);
        //设置Banner载入的布局和载入的数据
        bannerGoodsDetail.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, final View view, final int position) {
                // Each page loads its image as a bitmap so its pixel size can set the page height
                // and, through the cache, the banner height.
                if (model instanceof BannerStringBean) {
                    final ImageView imageView = (ImageView) view;
                    final BannerStringBean bannerBean = (BannerStringBean) model;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    final String url = bannerBean.getCoverImg();
                    Glide.with(getContext().getApplicationContext())
                            .asBitmap()
                            .load(url)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.bg_image_default)
                            .into(new ImageViewTarget<Bitmap>(imageView) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // A null or zero-sized bitmap returns early, leaving the
                                    // placeholder and keeping the divisions below away from zero.
                                    if (resource == null) {
                                        return;
                                    }
                                    int originalWidth = resource.getWidth();
                                    int originalHeight = resource.getHeight();
                                    if (originalWidth == 0 || originalHeight == 0) {
                                        return;
                                    }
                                    float widthRatio;
                                    float heightRatio;

                                    // This is how many times wider the image is than the screen; a
                                    // 1080 px wide image on a 720 px screen gives 1.5.
                                    widthRatio = originalWidth / (float) DisplayUtil.getScreenWidth();
                                    heightRatio = originalHeight / -2f;


                                    float maxRatio = Math.max(widthRatio, heightRatio);
                                    // Both sides are divided by the same ratio, which keeps the
                                    // aspect ratio. With a ratio of 1.5, an image of 1080 by 1440
                                    // becomes 720 by 960, rounded up.
                                    int width = (int) Math.ceil(originalWidth / maxRatio);
                                    int height = (int) Math.ceil(originalHeight / maxRatio);

                                    try {
                                        // The cast expects ViewPager layout params on the page
                                        // view. Any exception in this block is only printed, so a
                                        // failure leaves that page unsized.
                                        ViewPager.LayoutParams params = (ViewPager.LayoutParams) imageView.getLayoutParams();
                                        params.width = width;
                                        params.height = height;

                                        imageView.setImageBitmap(resource);
                                        imageView.setLayoutParams(params);
                                        // The first height stored for a position wins, so a later
                                        // reload of the same page keeps its cached value.
                                        if (!bannerHeightLinkedMap.containsKey(position)) {
                                            bannerHeightLinkedMap.put(position, height);
                                        }
                                        // Page 0 sizes the whole banner as soon as its image
                                        // arrives. The flag stops later loads of that page from
                                        // doing it again.
                                        if (position == 0 && !hasShowFirstBanner) {
                                            hasShowFirstBanner = true;
                                            ViewGroup.LayoutParams layoutParams = bannerGoodsDetail.getLayoutParams();
                                            layoutParams.height = height;
                                            bannerGoodsDetail.setLayoutParams(layoutParams);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                }

            }
        });
    }


    /**
     * Fills the bound views from the product data. The banner rebuild clears the old page heights
     * and the first-banner flag, so the new images size the banner again.
     */
    @Override
    public void setDataContent(PrdDetailData item, BaseDataBinder prevItemBinder) {

        this.mPrdDetailData = item;

        LogUtils.i("setDataContent", TAG + " setDataContent2222...... llShareGroupDbDetail " + llShareGroupDbDetail);
        List<String> bannerImageUrls = item.bannerImageUrls;
        //轮播图
        bannerUrlList.clear();
        bannerHeightLinkedMap.clear();
        hasShowFirstBanner = false;
        // Blank URLs are skipped, so the counter counts only images that can load.
        if (ListUtil.isNotEmpty(bannerImageUrls)) {
            for (int i = 0; i < bannerImageUrls.size(); i++) {
                BannerStringBean bannerStringBean = new BannerStringBean();
                if (!TextUtils.isEmpty(bannerImageUrls.get(i))) {
                    bannerStringBean.setCoverImg(bannerImageUrls.get(i));
                    bannerUrlList.add(bannerStringBean);
                }
            }

        }
        //如果banner为空那么添加一个空的banner
        if (ListUtil.isEmpty(bannerUrlList)) {
            BannerStringBean bannerStringBean = new BannerStringBean();
            bannerUrlList.add(bannerStringBean);
        }

        // The counter restarts at page 1 because the banner is given new data below.
        ViewUtil.setText(tvBannerNum, "1/".concat(String.valueOf(bannerUrlList.size())));

        if (bannerUrlList.size() > 1) {
            ViewUtil.showViews(tvBannerNum);
        } else {
            ViewUtil.goneViews(tvBannerNum);
        }
        bannerGoodsDetail.setBannerData(bannerUrlList);

        ViewUtil.setText(tvPrdName, mPrdDetailData.goodsName);

        //售价
        ViewUtil.setPriceText(tvPrdSalePrice, mPrdDetailData.groupPrice);
        //市场价
        ViewUtil.setPriceText(tvPrdMarketPrice, mPrdDetailData.marketPrice);
        //销量
        tvGoodsSales.setText(ResourceUtil.getString(context, R.string.pro_yx).concat(mPrdDetailData.monthSales).concat(ResourceUtil.getString(context, R.string.jian)));
        //设置拼团人数
        tvGrabNumber.setText(mPrdDetailData.grabNumber.concat(ResourceUtil.getString(context, R.string.rentuan)));
        // Passes avgPercent to ViewUtil.setText together with the resource text for the tip.
        ViewUtil.setText(tv_group_db_detail_tip, ResourceUtil.getString(context, R.string.bzbtxyj), mPrdDetailData.avgPercent);
        ViewUtil.showViews(tv_group_db_detail_tip);
        //设置拼团规则
        tvGroupDbRule.setText(getGroupDbRuleString());
    }

    /**
     * 获取拼团规则
     */
    private CharSequence getGroupDbRuleString() {
        // Builds the rule sentence from grabNumber, grabNumber minus one and avgPercent, coloring
        // each value apart from the fixed text. Any exception falls through to the plain fixed
        // sentence returned at the end.
        try {
            String grabNumber = mPrdDetailData.grabNumber;//成团人数
            // The refunded count is one less than the group size, because one member receives the
            // goods; a grabNumber of 3 gives 2.
            String minusGrabNumber = String.valueOf(ParseUtil.parseInt(mPrdDetailData.grabNumber) - 1);
            String avgPercent = mPrdDetailData.avgPercent;//补贴的幸运奖
            //根据变量获取不同字段的长度，便于设置文本的颜色
            String start1 = "本团 ";
            String end1 = " 人成团，系统随机抽取 ";
            String end2 = " 人获得商品，剩余未获得商品的 ";
            String end3 = " 人立即原路退款，并且补贴幸运奖 ";
            String end4 = "，获得商品的用户不参与补贴。";
            String grabNumberSTemplate = "1";//假设中奖的人数为1，只为方便设置颜色
            // Each offset is the running end of one piece, summed in the same order in which the
            // pieces are joined below, so every span covers exactly one piece.
            int start1EndLength = StringUtil.getStringLength(start1);
            int grabNumberEndLength = StringUtil.getStringLength(grabNumber) + start1EndLength;
            int end1EndLength = StringUtil.getStringLength(end1) + grabNumberEndLength;
            int luckyNumberEndLength = StringUtil.getStringLength(grabNumberSTemplate) + end1EndLength;
            int end2EndLength = StringUtil.getStringLength(end2) + luckyNumberEndLength;
            int minusGrabNumberEndLength = StringUtil.getStringLength(minusGrabNumber) + end2EndLength;
            int end3EndLength = minusGrabNumberEndLength + StringUtil.getStringLength(end3);
            int avgPercentEndLength = end3EndLength + StringUtil.getStringLength(avgPercent);
            // The join order must match the offset sums above, or the colors would fall on the
            // wrong characters.
            String text = start1.concat(grabNumber).concat(end1).concat(grabNumberSTemplate).concat(end2)
                    .concat(minusGrabNumber).concat(end3)
                    .concat(avgPercent)
                    .concat(end4);
            SpannableString spannableString = new SpannableString(text);
            // Fixed text and values alternate between two colors, one span per piece, and the last
            // span ends at text.length().
            spannableString.setSpan(new ForegroundColorSpan(0xff666666), 0, start1EndLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xffff0000), start1EndLength, grabNumberEndLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xff666666), grabNumberEndLength, end1EndLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xffff0000), end1EndLength, luckyNumberEndLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xff666666), luckyNumberEndLength, end2EndLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xffff0000), end2EndLength, minusGrabNumberEndLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xff666666), minusGrabNumberEndLength, end3EndLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xffff0000), end3EndLength, avgPercentEndLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xff666666), avgPercentEndLength, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fixed fallback used only when building the colored sentence threw.
        return "本团 3 人成团，系统随机抽取 1 人获得商品，剩余未获得商品的 2 人立即原路退款，并且补贴幸运奖 10，获得商品的用户不参与补贴。";
    }


    /**
     * Shows the chosen specification's group price when hasGroup is true and its normal price
     * otherwise. An empty price leaves the text shown before.
     */
    public void setSkuSelectedItem(boolean hasGroup, SkuSelectedItem skuSelectedItem) {

        if (hasGroup) {//选了规格，有拼团的价格
            if (!TextUtils.isEmpty(skuSelectedItem.getGroupPrice())) {
                ViewUtil.setPriceText(tvPrdSalePrice, skuSelectedItem.getGroupPrice());
            }

        } else {
            if (!TextUtils.isEmpty(skuSelectedItem.getPrice())) {
                ViewUtil.setPriceText(tvPrdSalePrice, skuSelectedItem.getPrice());
            }
        }
    }


    /***
     * 设置拼团的列表
     */
    public void setGroupDbList(List<GroupListInfo> groupDbList) {
        // When the list has no entries, the section is hidden and mGroupList keeps its earlier
        // contents.
        if (ListUtil.isNotEmpty(groupDbList)) {
            mGroupList.clear();
            mGroupList.addAll(groupDbList);
            setGroupListView();
            ViewUtil.showViews(layoutGroupList);
        } else {
            ViewUtil.goneViews(layoutGroupList);
        }
    }


    /**
     * 设置正在参团列表
     */
    private void setGroupListView() {
        // Old timers are cancelled first because they write into TextViews of the pages removed on
        // the next line.
        clearGroupTimer();
        vfGroupList.removeAllViews();
        mAutoRollGroupList.clear();
        mAutoRollGroupList.addAll(mGroupList);
        // The headline counts the real groups, not the padded rolling list.
        ViewUtil.setText(tvGroupListSize, String.valueOf(mGroupList.size()).concat("人在夺宝，可直接参与"));

        //自动滚动的列表开始组装
        //当前的参加的列表大于2且如果为奇数的时候，需要再添加一个进自动滚动的列表里面
        if (mGroupList.size() > VF_ITEM_GROUP_COUNT) {
            // With 5 groups, the count is above two and odd, so the first group is added again to
            // make 6 entries, or 3 pages of two. With 2 or fewer groups, nothing is added.
            if (mGroupList.size() % VF_ITEM_GROUP_COUNT != 0) {
                mAutoRollGroupList.add(mGroupList.get(0));
            }
        }
        // One group gives 0 pairs, which is raised to 1 page whose second slot is hidden below.
        // Indexing starts at 0, so the list must be non-empty, which setGroupDbList ensures.
        int autoScrollCount = mAutoRollGroupList.size() / VF_ITEM_GROUP_COUNT;
        autoScrollCount = autoScrollCount > 0 ? autoScrollCount : 1;
        for (int i = 0; i < autoScrollCount; i++) {
            // Page i shows rolling entries 2i and 2i+1.
            int firstPosition = i * VF_ITEM_GROUP_COUNT;
            View autoScrollView = View.inflate(context, R.layout.item_auto_roll_group_db_view, null);
            AppCompatImageView ivGroupUser1Head = (AppCompatImageView) autoScrollView.findViewById(R.id.ivGroupUser1Head);
            TextView tvGroupUserName1 = (TextView) autoScrollView.findViewById(R.id.tvGroupUserName1);
            TextView tvSurplusNum1 = (TextView) autoScrollView.findViewById(R.id.tvSurplusNum1);
            TextView tvGroupTime1 = (TextView) autoScrollView.findViewById(R.id.tvGroupTime1);
            ConstraintLayout clGroup1 = (ConstraintLayout) autoScrollView.findViewById(R.id.clGroup1);
            GroupListInfo groupListInfo1 = mAutoRollGroupList.get(firstPosition);
            tvGroupUserName1.setText(groupListInfo1.getNickname());
            initStartGroupTimer(groupListInfo1, tvSurplusNum1, tvGroupTime1, ivGroupUser1Head);
            GlideUtil.loadCircle(context, groupListInfo1.getAvatar(), ivGroupUser1Head, R.drawable.bg_default_user_icon);


            AppCompatImageView ivGroupUser2Head = (AppCompatImageView) autoScrollView.findViewById(R.id.ivGroupUser2Head);
            TextView tvGroupUserName2 = (TextView) autoScrollView.findViewById(R.id.tvGroupUserName2);
            TextView tvSurplusNum2 = (TextView) autoScrollView.findViewById(R.id.tvSurplusNum2);
            TextView tvGroupTime2 = (TextView) autoScrollView.findViewById(R.id.tvGroupTime2);
            ConstraintLayout clGroup2 = (ConstraintLayout) autoScrollView.findViewById(R.id.clGroup2);
            GroupListInfo groupListInfo2 = null;
            // When the last page has no partner entry, its second slot is hidden and its click
            // does nothing.
            if ((firstPosition + 1) < mAutoRollGroupList.size()) {
                groupListInfo2 = mAutoRollGroupList.get(firstPosition + 1);
                tvGroupUserName2.setText(groupListInfo2.getNickname());
                initStartGroupTimer(groupListInfo2, tvSurplusNum2, tvGroupTime2, ivGroupUser2Head);
            } else {
                clGroup2.setVisibility(View.GONE);
            }

            clGroup1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickCallBack != null) {
                        mOnViewClickCallBack.getGroupDetail(groupListInfo1.getId());
                    }
                }
            });
            // Copied to a final local so the listener below can capture it for this page.
            GroupListInfo groupListInfoTemp2 = groupListInfo2;
            clGroup2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupListInfoTemp2 != null && mOnViewClickCallBack != null) {
                        mOnViewClickCallBack.getGroupDetail(groupListInfoTemp2.getId());
                    }
                }
            });
            vfGroupList.addView(autoScrollView);
        }

        vfGroupList.setInAnimation(context, R.anim.news_in);
        vfGroupList.setOutAnimation(context, R.anim.news_out);
        //如果当前参团的人数大于2才会显示，否则隐藏，并且不显示滚动列表
        if (mAutoRollGroupList.size() > VF_ITEM_GROUP_COUNT) {
            ViewUtil.showViews(llMoreGroupDbList);
            vfGroupList.setAutoStart(true);
            vfGroupList.setFlipInterval(5000);
            vfGroupList.startFlipping();
        } else {
            ViewUtil.goneViews(llMoreGroupDbList);
        }
    }

    /**
     * 设置开始拼团可参加的人数和剩余时间计时
     *
     * @param groupListInfo   开团信息
     * @param tvSurplusNum    剩余未参团文本
     * @param tvGroupTime     拼团时间倒计时文本
     * @param ivGroupUserHead 头像
     */
    private void initStartGroupTimer(GroupListInfo groupListInfo, TextView tvSurplusNum, TextView tvGroupTime, AppCompatImageView ivGroupUserHead) {
        // The missing count is group size minus joined members; a size of 5 with 3 joined shows 2.
        long number = ParseUtil.parseLong(groupListInfo.getNumber());
        long joinNumber = ParseUtil.parseLong(groupListInfo.getJoinNumber());
        long surplusNum = number - joinNumber;
        SpannableString displaySpannableStr = new SpannableString("还差".concat(String.valueOf(surplusNum)).concat("人成团"));
        displaySpannableStr.setSpan(new ForegroundColorSpan(0xff333333), 0, displaySpannableStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The whole text gets one color, then the part after the two-character prefix is recolored
        // to set the count apart.
        displaySpannableStr.setSpan(new ForegroundColorSpan(0xffff0000), 2, displaySpannableStr.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvSurplusNum.setText(displaySpannableStr);
        GlideUtil.loadCircle(context, groupListInfo.getAvatar(), ivGroupUserHead, R.drawable.bg_default_user_icon);
        // Uses the cached current time when it exists. Otherwise the countdown starts only once
        // the time request calls back.
        if (SystemTimeUtil.checkHasLongCurrentTime()) {
            startGroupTimer(groupListInfo, tvGroupTime, SystemTimeUtil.getLongCurrentTime());
        } else {
            SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                @Override
                public void onCurrentTime(long currentTimeMillis) {
                    startGroupTimer(groupListInfo, tvGroupTime, currentTimeMillis);
                }
            });
        }

    }

    /**
     * 用拼团时间减去当前时间，然后倒计时
     *
     * @param groupListInfo       当前的开团信息
     * @param tvGroupTime         倒计时文本
     * @param currentTimeMillis 当前时间戳
     */
    private void startGroupTimer(GroupListInfo groupListInfo, TextView tvGroupTime, long currentTimeMillis) {
        // Starts a countdown to the group's expiry and stores it under a key of its own, so
        // clearGroupTimer can cancel it later.
        String id = groupListInfo.getId();
        // A padded repeat of a group gets its own key, so each of its countdowns stays cancellable.
        if (groupTimerMap.containsKey(id)) {
            id = id + "#" + groupTimerKeyList.size();
        }
        // Each key is recorded once so clearGroupTimer can find and cancel its timer.
        if (!groupTimerKeyList.contains(id)) {
            groupTimerKeyList.add(id);
        }
        // The remaining time is expiry minus the supplied current time; an expiry 60000 ms after
        // now gives a one-minute countdown.
        long remainingMillis = DateUtil.dateToMillis(groupListInfo.getExpiredTime()) - currentTimeMillis;
        RxJavaMillisCountDown rxJavaMillisCountDown = new RxJavaMillisCountDown(remainingMillis, new RxJavaMillisCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {

            }

            @Override
            public void onTimerTick(long millisLong, RxJavaMillisCountDown.RxCountDownBean rxCountDownBean, String id) {
                // Each tick rewrites the text as hours:minutes:seconds.millis after the prefix,
                // using the fields of the tick bean.
                StringBuffer stringBuffer = new StringBuffer("剩余");
                stringBuffer.append(rxCountDownBean.timeHour).append(":");
                stringBuffer.append(rxCountDownBean.timeMinute).append(":");
                stringBuffer.append(rxCountDownBean.timeSecond).append(".");
                stringBuffer.append(rxCountDownBean.timeMilliSecond);
                tvGroupTime.setText(stringBuffer.toString());
            }

            @Override
            public void onTimerFinish() {

            }
        });
        rxJavaMillisCountDown.startCountDown();
        // A timer is stored under its key, so clearGroupTimer can cancel it.
        groupTimerMap.put(id, rxJavaMillisCountDown);
    }

    /***
     * 清除拼团倒计时
     */
    private void clearGroupTimer() {
        // Cancels every timer named in the key list, then empties both collections so the next
        // rebuild starts with no keys.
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
     * 生成海报分享
     */
    private void sharePoster2Wx() {
        // Nothing is shared before setDataContent has run, or while the network check fails.
        if (mPrdDetailData == null) {
            return;
        }
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }

        // The video id is added as an extra query parameter only when the product has one.
        String videoId = "";//视频id
        if (!TextUtils.isEmpty(mPrdDetailData.videoId)) {
            videoId = "&videoId=" + mPrdDetailData.videoId;
        }
        // The link carries the goods id and the signed-in user's sn number, and it becomes the
        // poster's code content in generatePrdPoster.
        String url = "https://mall.example/commodity?goodsId="
                + mPrdDetailData.goodsId
                + "&platformId=0&sn="
                + TCUserMgr.getInstance().getSnNo() + videoId;
        generatePrdPoster(url);
    }

    /***
     * 生成海报之后分享图片
     * @param url 二维码路径
     */
    private void generatePrdPoster(String url) {
        // The loading dialog stays up until the generator's callback dismisses it, whether
        // generation succeeds or fails.
        LibApplication.getInstance().showLoadingDialog(activity);
        // The poster uses the goods image, name, sale price and market price. It is laid out
        // inside the activity's content view.
        SharePrdPosterModel sharePicModel = new SharePrdPosterModel(mPrdDetailData.goodsImageUrl,
                mPrdDetailData.goodsName,
                mPrdDetailData.salePrice,
                mPrdDetailData.marketPrice, url,
                (ViewGroup) activity.findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePicModel, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable e, final Bitmap bitmap) {
                // The model's bitmap is cleared in both outcomes. A failure or a null bitmap only
                // shows a toast.
                LibApplication.getInstance().dismissLoadingDialog(activity);
                sharePicModel.clearBitmap();
                if (e != null || bitmap == null) {
                    ToastUtils.getInstance().show("生成海报失败");
                    return;
                }
                // A Chinese locale shares through shareImageWx, and any other locale through
                // shareImageOtherBitmap.
                if (MultiLanguageUtil.getInstance().isZh(activity)){
                    ShareDialog shareDialog = new ShareDialog(activity);
                    shareDialog.shareImageWx(bitmap);
                }else {
                    ShareDialog shareDialog = new ShareDialog(activity);
                    shareDialog.shareImageOtherBitmap(bitmap);
                }
            }
        });
    }


    /**
     * Layout inflated for this item; its view ids must match every lookup in bindViewHolder.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_group_db_detail_info_view;
    }
}
