/*
 * Shows the self-operated product screen: a top banner, a recommendation view and a category tab
 * strip over a pager of SelfSupportPrdListFragment pages. initData asks SelfSupportPresenter for
 * three kinds of data. getDataSuccess handles each result by its type: it fills the recommendation
 * view, rebuilds the tabs and fragments, or resets the banner, while onError hides the tabs or the
 * banner. The banner container is resized per page from image heights measured as each image loads
 * and kept in bannerHeightLinkedMap. Searching from the box or the search icon hands the trimmed
 * keyword to the search list activity instead of filtering here.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.PrdCategoryTabBean;
import com.belvivo.bean.SelfSupportReCommend;
import com.belvivo.bean.TabStringBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.SelfSupportPresenter;
import com.belvivo.databinding.ActivitySelfSupportBinding;
import com.belvivo.ui.fragment.SelfSupportPrdListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.HomeBannerUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.view.HGifImageView;
import com.belvivo.view.RedCustomTabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelfSupportActivity extends AppBaseActivity implements View.OnClickListener,
        IAppStringContract.IView {

    /**
     * Created in initView by DataBindingUtil; all later view access in this class goes through it.
     */
    private ActivitySelfSupportBinding mBinding;

    private BasePagerAdapter mSectionsPagerAdapter;

    /**
     * lazyFragments, mTitleIds and mTitleStringList are rebuilt together from the category
     * response and share indexes.
     */
    private List<SelfSupportPrdListFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    //fragment的下标
    private int currentFragmentPosition;

    //搜索关键词
    private String keyword;

    //跳转进来的品类id
    private String mCategoryId;

    /**
     * 自营页面数据请求
     */
    private IAppStringContract.IPresenter mPrdCategoryPresenter;

    /**
     * 记录每一个下标和对应的高度
     * 在显示第一个之后，把第一个记录进map中
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    /**
     * Guards resizing the banner container to the first image's height so it happens once per
     * banner list.
     */
    private boolean hasShowFirstBanner;

    @Override
    public void initBundleData(Intent intent) {
        // Picks the first tab once the category list arrives. An id that matches no category
        // leaves the position unchanged, which is 0 on the first load.
        mCategoryId = intent.getStringExtra("key_category_id");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_self_support;
    }

    @Override
    protected void initView() {
        AliUtil.showNetError(this);

        mBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_self_support);

        mBinding.vpSelfSupport.setCanScroll(true);

        //软键盘搜索按钮监听
        mBinding.includeSearch.etItemSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                startSearchPrd();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        // The banner starts hidden until the banner response arrives, because setBanner(null)
        // takes the gone branch.
        setBanner(null);

        //顶部背景图
        mBinding.bgSelfSupportTop.setImageUrl(R.drawable.bg_self_support_top,
                DisplayUtil.getScreenWidth(), -2);

        // Each getDataSuccess and onError call dismisses this dialog, so whichever of the three
        // responses returns first closes it.
        showLoadingDialog();
        // The presenter must exist before getApiData, which the pull-to-refresh listener may also
        // call later.
        mPrdCategoryPresenter = new SelfSupportPresenter(this);
        getApiData();
    }

    @Override
    public void initListener() {
        mBinding.includeSearch.ivItemSearch.setOnClickListener(this);
        mBinding.flHeaderBack.setOnClickListener(this);

        //下拉刷新
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes at once instead of waiting for the reload that
                // follows.
                refreshLayout.finishRefresh();

                //检测网络
                if (!AliUtil.isNetworkConnected()) {
                    return;
                }

                // With no fragments yet, because the category list failed or has not arrived, all
                // three requests are sent again. Otherwise only the visible category list reloads,
                // found by currentFragmentPosition, with a null check for an index that has no
                // fragment.
                if (ListUtil.isEmpty(lazyFragments)) {
                    getApiData();
                } else {
                    SelfSupportPrdListFragment fragment = ListUtil.getItem(lazyFragments, currentFragmentPosition);
                    if (fragment != null) {
                        fragment.refreshPrdList(false);
                    }
                }
            }
        });

        mBinding.mSelfSupportBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // A page whose image has not finished loading has no entry, so the banner keeps
                // its previous height when that page is selected.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        Integer bannerHeight = bannerHeightLinkedMap.get(position);
                        if (bannerHeight != null) {
                            ViewGroup.LayoutParams layoutParams = mBinding.mSelfSupportBanner.getLayoutParams();
                            layoutParams.height = bannerHeight;
                            mBinding.mSelfSupportBanner.setLayoutParams(layoutParams);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBinding.mSelfSupportBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (model instanceof HomeBannerInfo) {
                    HomeBannerInfo homeBannerInfo = (HomeBannerInfo) model;
                    HomeBannerUtil.doClick(SelfSupportActivity.this, homeBannerInfo, view);
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_SELF_TOP_BANNER);
                }
            }
        });

        mBinding.mSelfSupportBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (model instanceof HomeBannerInfo) {
                    String coverImg = ((HomeBannerInfo) model).getCoverImg();
                    if (view instanceof FrameLayout) {
                        HGifImageView ivListCommonTopBanner = ((FrameLayout) view)
                                .findViewById(R.id.ivListCommonTopBanner);
                        ivListCommonTopBanner.display(coverImg,
                                R.drawable.img_default_shape_355_138,
                                new HGifImageView.DisplayCallBack() {
                                    @Override
                                    public void onCompleted(Drawable drawable) {
                                        // The sizes come from the loaded drawable, so this
                                        // callback fires after the image has been decoded, not
                                        // when the page is bound.
                                        int intrinsicWidth = drawable.getIntrinsicWidth();
                                        int intrinsicHeight = drawable.getIntrinsicHeight();

                                        // A zero size would make times zero or divide by zero in
                                        // the steps below, so the layout is left as it is.
                                        if (intrinsicWidth == 0
                                                || intrinsicHeight == 0) {
                                            return;
                                        }

                                        // The height term is divided by -2.0f, so it is negative
                                        // for any positive height and the max is always the width
                                        // ratio. Example: a 710×276 image with sw_px_355 at 355 px
                                        // gives max(2.0, -138) = 2.0, which scales the image to
                                        // 355×138.
                                        float times = Math.max((float) intrinsicWidth /
                                                        ResourceUtil.getPx(R.dimen.sw_px_355),
                                                intrinsicHeight / (-2.0f));

                                        // ceil rounds the scaled size up, so a fractional result
                                        // never shrinks the image by one pixel.
                                        int imageWidth = (int) Math.ceil(intrinsicWidth / times);
                                        int imageHeight = (int) Math.ceil(intrinsicHeight / times);

                                        try {
                                            ViewGroup.LayoutParams layoutParams = ivListCommonTopBanner.getLayoutParams();

                                            layoutParams.width = imageWidth;
                                            layoutParams.height = imageHeight;
                                            ivListCommonTopBanner.setLayoutParams(layoutParams);

                                            // Only the first height measured for a position is
                                            // kept, and later reloads of the same page do not
                                            // change it until setBanner clears the map.
                                            if (!bannerHeightLinkedMap.containsKey(position)) {
                                                bannerHeightLinkedMap.put(position, imageHeight);
                                            }

                                            // The container takes page 0's height only once per
                                            // banner list; later pages are applied from the map in
                                            // onPageSelected.
                                            if (position == 0) {
                                                if (!hasShowFirstBanner) {
                                                    hasShowFirstBanner = true;
                                                    ViewGroup.LayoutParams parentsLayoutParams = mBinding.mSelfSupportBanner.getLayoutParams();
                                                    parentsLayoutParams.height = imageHeight;
                                                    mBinding.mSelfSupportBanner.setLayoutParams(parentsLayoutParams);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });
                    }
                }
            }
        });

        mBinding.vpSelfSupport.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Ignores indexes past the end of the fragment list and leaves
                // currentFragmentPosition unchanged for them.
                if (lazyFragments.size() > position) {
                    currentFragmentPosition = position;

                    SelfSupportPrdListFragment fragment = ListUtil.getItem(
                            lazyFragments, currentFragmentPosition);
                    if (fragment != null) {
                        fragment.checkListEmpty();//校验列表
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.flHeaderBack.getId()) {
            KeyboardUtil.hideKeyboard(mBinding.flHeaderBack);
            finish();
        } else if (v.getId() == mBinding.includeSearch.ivItemSearch.getId()) {
            // Taps repeated inside ButtonUtil's interval are dropped, so a double tap opens only
            // one search screen.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            //搜索商品
            startSearchPrd();
        }
    }

    /**
     * 搜索商品
     */
    private void startSearchPrd() {
        KeyboardUtil.hideKeyboard(mBinding.flHeaderBack);
        // keyword is stored as a side effect, so fragments built by a later category response
        // receive it through setKeyword. The category id passed is an empty string.
        SearchPrdListActivity.start(this,
                this.keyword = mBinding.includeSearch.etItemSearch.getText().toString().trim(),
                SearchPrdListActivity.TAB_POSITION_SELF, "");
    }

    /**
     * 接口调用
     */
    private void getApiData() {
        //轮播
        mPrdCategoryPresenter.getData(SelfSupportPresenter.TYPE_PRD_CATEGORY_BANNER);
        //推荐
        mPrdCategoryPresenter.getData(SelfSupportPresenter.TYPE_RECOMMEND_LIST);
        //品类列表
        mPrdCategoryPresenter.getData(SelfSupportPresenter.TYPE_PRD_CATEGORY_TAB);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(final Object data, final int type) {
        // Every response type closes the dialog, including the first of the three requests to
        // return.
        dismissLoadingDialog();
        switch (type) {
            case SelfSupportPresenter.TYPE_RECOMMEND_LIST: {
                mBinding.mSelfSupportCommendView.setSelfSupportReCommend(((SelfSupportReCommend) data));
            }
            break;
            case SelfSupportPresenter.TYPE_PRD_CATEGORY_TAB: {
                //品类列表
                final List<PrdCategoryTabBean> prdCategoryList = (List<PrdCategoryTabBean>) data;

                // Clearing the three lists keeps their indexes aligned with prdCategoryList on
                // every reload.
                mTitleIds.clear();
                mTitleStringList.clear();
                lazyFragments.clear();

                for (int i = 0; i < prdCategoryList.size(); i++) {
                    mTitleIds.add(new TabStringBean(i, prdCategoryList.get(i).getName()));
                    mTitleStringList.add(prdCategoryList.get(i).getName());
                    SelfSupportPrdListFragment fragment = new SelfSupportPrdListFragment();
                    fragment.setCategoryId(prdCategoryList.get(i).getId());
                    // A null or empty keyword is not passed, so the fragment keeps its own
                    // default.
                    if (!TextUtils.isEmpty(keyword)) {
                        fragment.setKeyword(keyword);
                    }
                    lazyFragments.add(fragment);

                    // The last category whose id equals mCategoryId wins. Without a match,
                    // currentFragmentPosition keeps its earlier value.
                    if (StringUtil.equals(mCategoryId, prdCategoryList.get(i).getId())) {
                        currentFragmentPosition = i;
                    }
                }

                //普通tab多了个逻辑，根据id找下标
                mBinding.mSelfSupportTabLayout.setSelectedPosition(currentFragmentPosition)
                        .setTabView(mTitleStringList, mBinding.vpSelfSupport)
                        .setOnTabClickListener(new RedCustomTabLayout.OnTabClickListener() {
                            @Override
                            public void onTabClick(int position) {
                                //隐藏键盘
                                KeyboardUtil.hideKeyboard(mBinding.flHeaderBack);

                                currentFragmentPosition = position;
                                mBinding.vpSelfSupport.setCurrentItem(position);
                            }
                        });

                // Scrolling to the selected tab waits for the next layout pass, after the tab
                // views are laid out. The listener then removes itself, so it runs once per
                // category response.
                mBinding.mSelfSupportTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mBinding.mSelfSupportTabLayout.scrollToFocus(currentFragmentPosition);

                        mBinding.mSelfSupportTabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

                mSectionsPagerAdapter = new BasePagerAdapter<SelfSupportPrdListFragment>(
                        getSupportFragmentManager(), lazyFragments);
                mBinding.vpSelfSupport.setAdapter(mSectionsPagerAdapter);
                // The limit equals the category count, so every category page stays in memory
                // instead of being recreated when the user swipes.
                mBinding.vpSelfSupport.setOffscreenPageLimit(lazyFragments.size());
                mBinding.vpSelfSupport.setCurrentItem(currentFragmentPosition);

                // Shows the tabs and pager and hides the empty view, which reverses what onError
                // does for a failed category request.
                ViewUtil.showViews(mBinding.mSelfSupportTabLayout, mBinding.vpSelfSupport);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
            }
            break;
            case SelfSupportPresenter.TYPE_PRD_CATEGORY_BANNER: {
                //轮播
                List<HomeBannerInfo> listData = (List<HomeBannerInfo>) data;
                setBanner(listData);
            }
            break;
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Only the category-tab and banner errors change the layout; any other error type just
        // closes the dialog.
        if (type == SelfSupportPresenter.ERROR_PRD_CATEGORY_TAB) {
            ViewUtil.goneViews(mBinding.mSelfSupportTabLayout, mBinding.vpSelfSupport);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        } else if (type == SelfSupportPresenter.ERROR_PRD_CATEGORY_BANNER) {
            setBanner(null);
        }
    }

    /**
     * 设置banner
     */
    private void setBanner(List<HomeBannerInfo> listData) {
        // A null or empty list hides the banner. A non-empty list clears the measured heights and
        // the first-banner flag before binding, so sizing starts over for the new images.
        if (ListUtil.isNotEmpty(listData)) {
            bannerHeightLinkedMap.clear();
            hasShowFirstBanner = false;
            mBinding.mSelfSupportBanner.setBannerData(R.layout.layout_common_list_top_banner, listData);

            ViewUtil.showViews(mBinding.mSelfSupportBanner);
        } else {
            ViewUtil.goneViews(mBinding.mSelfSupportBanner);
        }
    }
}
