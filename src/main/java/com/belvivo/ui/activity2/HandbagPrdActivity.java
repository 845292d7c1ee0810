/*
 * Shows a category page of handbag products: a header title from the launch intent, an image
 * banner filled by HandbagPrdPresenter, and one HandbagPrdListFragment in a ViewPager. start()
 * packs the title, category id and an optional index flag into the intent, and initBundleData
 * reads them back into fields that initView and initData use. The presenter reports through
 * getDataSuccess, which hands the list to setBanner. As each banner image loads, its callback
 * records the page's scaled height in bannerHeightLinkedMap, and page changes resize the banner
 * from that map. When the index flag is set, the shortcut icons, share button and banner clicks
 * open related category pages, and pull-to-refresh reloads both the banner and the list.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.bean.msg.FinishHandbagMonthActivityEvent;
import com.belvivo.contract.HandbagPrdPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityHandbagPrdBinding;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.activity.SearchPrdListActivity;
import com.belvivo.ui.fragment.HandbagPrdListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.HGifImageView;
import com.belvivo.view.YLCircleGifImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：精品购-包类目页面
 */
public class HandbagPrdActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityHandbagPrdBinding mBinding;
    private String actTitle;
    /**
     * Category id from the intent. It also picks the banner tab type and decides whether the
     * finish event closes this page.
     */
    private String mCategoryId;
    private IAppStringContract.IPresenter mPrdCategoryPresenter;
    private List<HandbagPrdListFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Defaults to false when the page is opened through the three-argument start.
     */
    private boolean handPrdIndex;// 是否包目录首页
    /**
     * Set once the first banner page's height has been applied to the whole banner, and cleared
     * again by setBanner.
     */
    private boolean hasShowFirstBanner;
    /**
     * Maps a banner page position to its scaled image height in pixels. It is filled as images
     * load and cleared when a new banner list arrives.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    /**
     * Opens the page without the index flag, so initBundleData falls back to false and the
     * shortcut icons and share button stay hidden.
     */
    public static void start(Context context, String title, String categoryId) {
        Intent intent = new Intent(context, HandbagPrdActivity.class);
        intent.putExtra("key_activity_title", title);
        intent.putExtra("key_category_id", categoryId);
        context.startActivity(intent);
    }

    /**
     * @param handPrdIndex 是否包目录首页(true.是首页，false.不是首页)
     */
    public static void start(Context context, String title, String categoryId, boolean handPrdIndex) {
        Intent intent = new Intent(context, HandbagPrdActivity.class);
        intent.putExtra("key_activity_title", title);
        intent.putExtra("key_category_id", categoryId);
        intent.putExtra("key_boolean_value", handPrdIndex);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent bundle) {
        // Extras are read with the same keys that start() writes; a missing title or id comes back
        // as null.
        actTitle = bundle.getStringExtra("key_activity_title");
        mCategoryId = bundle.getStringExtra("key_category_id");
        handPrdIndex = bundle.getBooleanExtra("key_boolean_value", false);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_prd;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        // Falls back to the app name when no title was passed, for example when it is null or
        // empty.
        if (!TextUtils.isEmpty(actTitle)) {
            mBinding.includeHeader.tvHeaderTitle.setText(actTitle);
        } else {
            mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.app_name));
        }
    }

    @Override
    protected void initData() {
        mBinding.refreshLayout.setEnableRefresh(true);// 是否启用下拉刷新功能
        mBinding.refreshLayout.setEnableLoadMore(false);// 是否启用上拉加载功能
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once instead of waiting for the requests to
                // finish.
                refreshLayout.finishRefresh();// 传入false表示刷新失败
                // When offline, a pull only closes the indicator and reloads nothing.
                if (AliUtil.isNetworkConnected()) {
                    // 刷新轮播图
                    mPrdCategoryPresenter.getData(HandbagPrdPresenter.TYPE_PRD_CATEGORY_BANNER);

                    // 列表下拉刷新
                    HandbagPrdListFragment listFragment = ListUtil.getItem(lazyFragments, 0);
                    // Only the first fragment is refreshed, and it is null-checked because
                    // ListUtil.getItem is used by index.
                    if (null != listFragment) {
                        listFragment.refreshData(false);
                    }
                }
            }
        });

        // The presenter is created after the refresh listener, but the listener only uses it when
        // a pull happens, and by then the field is set.
        mPrdCategoryPresenter = new HandbagPrdPresenter(this);
        // Maps the category id to a banner tab type: 318 gives 16, 321 gives 17, 319 gives 18, and
        // any other id leaves it empty. mCategoryId must not be null here, since equals is called
        // on it.
        String tabType = "";
        if (mCategoryId.equals("318")) {
            tabType = "16";
        } else if (mCategoryId.equals("321")) {
            tabType = "17";
        } else if (mCategoryId.equals("319")) {
            tabType = "18";
        }
        // On the index page the tab type is overridden with 15 whatever the category, and the icon
        // row and share button become visible.
        if (handPrdIndex) {
            ViewUtil.showViews(mBinding.includeHandbagIconItem.clIconItem, mBinding.icHeaderShare);
            tabType = "15";//精品购banner
        } else {
            ViewUtil.goneViews(mBinding.includeHandbagIconItem.clIconItem, mBinding.icHeaderShare);
        }
        // The result comes back through getDataSuccess with action TYPE_PRD_CATEGORY_BANNER.
        mPrdCategoryPresenter.getData(HandbagPrdPresenter.TYPE_PRD_CATEGORY_BANNER, tabType);

        // Adds a single list fragment for this category. The offscreen limit is set to the list
        // size so that fragment stays alive.
        lazyFragments.add(HandbagPrdListFragment.newInstance(mCategoryId));
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        mBinding.vpHandbagPrd.setAdapter(mSectionsPagerAdapter);
        mBinding.vpHandbagPrd.setOffscreenPageLimit(lazyFragments.size());
        mBinding.vpHandbagPrd.setCurrentItem(0);
    }

    @Override
    public void initListener() {
        mBinding.ivItemSearch.setOnClickListener(this);
        mBinding.icHeaderShare.setOnClickListener(this);
        mBinding.includeHandbagIconItem.iconOpenHandbagVip.setOnClickListener(this);
        mBinding.includeHandbagIconItem.iconHandbagVipZone.setOnClickListener(this);
        mBinding.includeHandbagIconItem.iconHandbagMonth.setOnClickListener(this);
        mBinding.includeHandbagIconItem.iconHandbagBrand.setOnClickListener(this);

        mBinding.etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search. Returning true consumes it,
                // and any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(textView);
                    return true;
                }
                return false;
            }
        });

        mBinding.handbagPrdBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Banner clicks do nothing unless this is the index page. An empty category id
                // opens the VIP signup page; 318, 321 and 319 open the zone, month and brand
                // pages; any other id is ignored.
                if (model instanceof PrdListTopBannerBean && handPrdIndex) {
                    String categoryId = ((PrdListTopBannerBean) model).getCategoryId();
                    if (TextUtils.isEmpty(categoryId)) {
                        BecomeHandbagVipActivity.start(HandbagPrdActivity.this);
                    } else {
                        if (categoryId.equals("318")) {
                            goHandbagVipZone();
                        } else if (categoryId.equals("321")) {
                            goHandbagMonth();
                        } else if (categoryId.equals("319")) {
                            goHandbagBrand();
                        }
                    }
                }
            }
        });

        mBinding.handbagPrdBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Heights are stored only as images finish loading, so a page without one keeps
                // the current banner height.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int maxHeight = bannerHeightLinkedMap.get(position);
                    //修改父布局banner高度
                    ViewGroup.LayoutParams bannerLayoutParams = mBinding.handbagPrdBanner.getLayoutParams();
                    bannerLayoutParams.height = maxHeight;
                    mBinding.handbagPrdBanner.setLayoutParams(bannerLayoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        /*
         * 加载广告图
         */
        mBinding.handbagPrdBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Only FrameLayout item views whose model is a PrdListTopBannerBean are filled,
                // each loading its cover image over a placeholder drawable.
                if (model instanceof PrdListTopBannerBean) {
                    if (view instanceof FrameLayout) {
                        String url = ((PrdListTopBannerBean) model).getCoverImg();
                        YLCircleGifImageView ivListCommonTopBanner = ((FrameLayout) view).findViewById(R.id.ivListCommonTopBanner);
                        ivListCommonTopBanner.display(url, R.drawable.img_default_shape_355_150_r6, new HGifImageView.DisplayCallBack() {
                            @Override
                            public void onCompleted(Drawable res) {
                                int drawableWidth = res.getIntrinsicWidth();// 获取drawable原始宽度
                                int drawableHeight = res.getIntrinsicHeight();// 获取drawable原始高度
                                // A zero width or height would break the scaling below, so the
                                // item keeps its current layout.
                                if (drawableWidth == 0 || drawableHeight == 0) {
                                    return;
                                }

                                float scale = Math.max(drawableWidth / (float) ResourceUtil.getPx(R.dimen.sw_px_355), drawableHeight / -2f);
                                // Both sides are divided by the same scale and rounded up, which
                                // keeps the aspect ratio. For example, a 710x300 image with
                                // sw_px_355 at 355 px gives scale 2, so the item becomes 355x150.
                                int width = (int) Math.ceil(drawableWidth / scale);
                                int height = (int) Math.ceil(drawableHeight / scale);
                                // Layout errors are caught and printed so that an image callback
                                // cannot crash the page.
                                try {
                                    //修改子view banner高度
                                    ViewGroup.LayoutParams itemLayoutParams = ivListCommonTopBanner.getLayoutParams();
                                    itemLayoutParams.width = width;
                                    itemLayoutParams.height = height;
                                    ivListCommonTopBanner.setLayoutParams(itemLayoutParams);

                                    // The first height recorded for a position is kept until
                                    // setBanner clears the map.
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, height);
                                    }

                                    // The parent is resized from the first page once per
                                    // banner list; setBanner resets hasShowFirstBanner.
                                    if (position == 0) {
                                        if (!hasShowFirstBanner) {
                                            hasShowFirstBanner = true;
                                            //修改父布局banner高度
                                            ViewGroup.LayoutParams bannerLayoutParams = mBinding.handbagPrdBanner.getLayoutParams();
                                            bannerLayoutParams.height = height;
                                            mBinding.handbagPrdBanner.setLayoutParams(bannerLayoutParams);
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
    }

    /**
     * Used by both the search icon and the keyboard action, and it proceeds only when
     * ButtonUtil.noFastDoubleClick accepts the view id. It passes the trimmed text, the self tab
     * and this category id to SearchPrdListActivity.
     */
    private void startSearchPrd(View currentView) {
        if (ButtonUtil.noFastDoubleClick(currentView.getId())) {
            KeyboardUtil.hideKeyboard(mBinding.etItemSearch);
            SearchPrdListActivity.start(HandbagPrdActivity.this,
                    mBinding.etItemSearch.getText().toString().trim(),
                    SearchPrdListActivity.TAB_POSITION_SELF, mCategoryId);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_header_back) {
            this.finish();
        } else if (viewId == mBinding.ivItemSearch.getId()) {//搜索产品
            startSearchPrd(v);
        } else if (viewId == mBinding.icHeaderShare.getId()) {
            // Builds the share link from the user's number held by TCUserMgr and creates a
            // ShareDialog titled with the app name.
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                String shareUrl = "https://share.example/bag?sn=" + TCUserMgr.getInstance().getSnNo();
                String shareTitle = "为你而生 让消费增值";
                new ShareDialog(this, ResourceUtil.getString(this, R.string.app_name), shareTitle,
                        null, shareUrl
                        , 2);
            }
        } else if (viewId == mBinding.includeHandbagIconItem.iconOpenHandbagVip.getId()) {//开通包会员
            BecomeHandbagVipActivity.start(this);
        } else if (viewId == mBinding.includeHandbagIconItem.iconHandbagVipZone.getId()) {//包会员专区
            goHandbagVipZone();
        } else if (viewId == mBinding.includeHandbagIconItem.iconHandbagMonth.getId()) {//包月领
            goHandbagMonth();
        } else if (viewId == mBinding.includeHandbagIconItem.iconHandbagBrand.getId()) {//品牌臻选
            goHandbagBrand();
        }
    }

    /**
     * 包会员专区
     */
    private void goHandbagVipZone() {
        // Opens another instance of this activity for category 318 without the index flag, so its
        // banner uses tab type 16.
        String title = ResourceUtil.getString(this, R.string.vzx);
        HandbagPrdActivity.start(this, title, "318");
    }

    /**
     * 包月领
     */
    private void goHandbagMonth() {
        // Goes to HandbagMonthGetActivity rather than this page. Instances of this page opened for
        // category 321 close when FinishHandbagMonthActivityEvent arrives.
        String title = ResourceUtil.getString(this, R.string.yyl);
        HandbagMonthGetActivity.start(this, title);
    }

    /**
     * 品牌臻选
     */
    private void goHandbagBrand() {
        String title = ResourceUtil.getString(this, R.string.ppcg);
        // Works like the zone page but for category 319, so its banner uses tab type 18.
        HandbagPrdActivity.start(this, title, "319");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching a destroyed page.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取数据成功
     */
    @Override
    public void getDataSuccess(Object data, int action) {
        // Only the banner action is handled, and its data is cast unchecked to a list of
        // PrdListTopBannerBean.
        if (HandbagPrdPresenter.TYPE_PRD_CATEGORY_BANNER == action) {
            setBanner((List<PrdListTopBannerBean>) data);
        }
    }

    @Override
    public void onError(int action) {

    }

    private void setBanner(List<PrdListTopBannerBean> bannerBeanList) {
        // An empty result leaves the current banner, its heights and its visibility as they were.
        if (ListUtil.isNotEmpty(bannerBeanList)) {
            //清空-更新banner
            bannerHeightLinkedMap.clear();
            // Resetting the flag lets the first page of the new list resize the banner again.
            hasShowFirstBanner = false;
            mBinding.handbagPrdBanner.setBannerData(R.layout.layout_common_list_top_banner_355_150, bannerBeanList);
            // The banner is shown only once it has data.
            ViewUtil.showViews(mBinding.handbagPrdBanner);
        }
    }

    @Subscribe
    public void onFinishHandbagMonthActivityEvent(FinishHandbagMonthActivityEvent event) {
        // Only a page opened for category 321 closes; pages for other categories ignore the event.
        if (null != event) {
            if (mCategoryId.equals("321")) {
                this.finish();
            }
        }
    }
}
