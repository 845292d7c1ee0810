/*
 * Shows a banner carousel above a tab strip and ViewPager, with one product-list fragment per
 * category. initData sends two presenter requests, one for tabs and one for banners.
 * getDataSuccess builds the fragments and tab titles from the tab result, or passes the banner
 * list to setBanner. As each banner image loads, its scaled height is stored by position, so the
 * carousel container can resize to the page being shown. Pull-to-refresh reloads the current
 * fragment and the banners, and asks for tabs again only while the empty view is showing.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.BillionsSubsidiesBannerBean;
import com.belvivo.bean.BillionsSubsidiesTabBean;
import com.belvivo.contract.BillionsSubsidiesPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityBillionsSubsidiesBinding;
import com.belvivo.ui.fragment.BillionsSubsidiesPrdListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.view.HGifImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 百亿补贴 ViewPager Fragment
 */
public class BillionsSubsidiesActivity extends AppBaseActivity implements View.OnClickListener,
        IAppStringContract.IView{

    private ActivityBillionsSubsidiesBinding mBinding;

    /**
     * Holds the title from the intent; when it is empty the header falls back to the bybt string.
     */
    private String title;//标题

    //需要展示的Fragment列表
    private List<BillionsSubsidiesPrdListFragment> lazyFragments = new ArrayList<>();
    /**
     * Kept index for index with lazyFragments; both lists are cleared and refilled together in
     * getDataSuccess.
     */
    private List<String> mTitleStringList = new ArrayList<>();
    private IAppStringContract.IPresenter mBillionsSubsidiesPresenter;

    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Index of the selected tab, updated by the tab callback. When tabs are rebuilt, the same
     * index is selected again.
     */
    private int currentPosition;

    /**
     * Set once the container has taken the first banner's height. It is reset whenever new banner
     * data is set, so that step runs once per banner data set.
     */
    private boolean hasShowFirstBanner;
    /**
     * Maps banner position to the scaled image height in pixels. Only the first height stored for
     * a position is kept, until setBanner clears the map.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    /**
     * The title travels under key_activity_title, and initBundleData reads it back.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, BillionsSubsidiesActivity.class);
        intent.putExtra("key_activity_title", title);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        // Sets the status bar style as a side effect before returning the layout id.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)//为顶部填充区域着色
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_billions_subsidies;
    }

    @Override
    public void initBundleData(Intent intent) {
        title = intent.getStringExtra("key_activity_title");
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText(TextUtils.isEmpty(title) ?
                ResourceUtil.getString(this, R.string.bybt) : title);

        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is finished at once, and the requests below run without it.
                refreshLayout.finishRefresh();
                //刷新操作写到下面
                if (AliUtil.isNetworkConnected()) {
                    //刷新列表
                    BillionsSubsidiesPrdListFragment currentFragment = ListUtil.getItem(lazyFragments, currentPosition);
                    // The null check covers the case where no fragment exists, such as before the
                    // tab list has loaded.
                    if (currentFragment != null) {
                        currentFragment.refreshData(false);
                    }
                    //刷新banner
                    mBillionsSubsidiesPresenter.getData(BillionsSubsidiesPresenter.TYPE_BILLIONS_SUBSIDIES_BANNER);
                    //刷新分类
                    if (ViewUtil.isVisible(mBinding.includeEmptyList.llEmptyList)) {
                        showLoadingDialog();
                        mBillionsSubsidiesPresenter.getData(BillionsSubsidiesPresenter.TYPE_BILLIONS_SUBSIDIES_TAB);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError(this);
    }

    @Override
    protected void initData() {
        // One loading dialog covers both requests, and the first reply of either kind dismisses
        // it.
        showLoadingDialog();
        mBillionsSubsidiesPresenter = new BillionsSubsidiesPresenter(this);
        mBillionsSubsidiesPresenter.getData(BillionsSubsidiesPresenter.TYPE_BILLIONS_SUBSIDIES_TAB);
        mBillionsSubsidiesPresenter.getData(BillionsSubsidiesPresenter.TYPE_BILLIONS_SUBSIDIES_BANNER);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.tbBillionsSubsidies.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                // The selected index is saved for refreshes and rebuilds, and the newly shown
                // fragment is asked to check whether its list is empty.
                currentPosition = position;
                BillionsSubsidiesPrdListFragment currentFragment = ListUtil.getItem(lazyFragments, currentPosition);
                if (currentFragment != null) {
                    currentFragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
        mBinding.billionsSubsidiesBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The container is resized only if that page's image has finished loading;
                // otherwise it keeps its previous height.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int height = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams layoutParams = mBinding.billionsSubsidiesBanner.getLayoutParams();
                    layoutParams.height = height;
                    mBinding.billionsSubsidiesBanner.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.billionsSubsidiesBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Only banner beans shown in a FrameLayout page are loaded; any other model or
                // view is left untouched.
                if (model instanceof BillionsSubsidiesBannerBean) {
                    if (view instanceof FrameLayout) {
                        String url = ((BillionsSubsidiesBannerBean) model).getCoverImg();
                        HGifImageView ivBillionsSubsidiesBanner = ((FrameLayout) view).findViewById(R.id.ivBillionsSubsidiesBanner);
                        ivBillionsSubsidiesBanner.display(url, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
                            @Override
                            public void onCompleted(Drawable drawable) {
                                int intrinsicWidth = drawable.getIntrinsicWidth();
                                int intrinsicHeight = drawable.getIntrinsicHeight();
                                // The zero check avoids dividing by zero and an image scale of
                                // zero.
                                if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                                    float widthRatio = (float) intrinsicWidth / DisplayUtil.getScreenWidth();
                                    // For any positive height this ratio is negative, so Math.max
                                    // picks widthRatio and the image is scaled to the screen
                                    // width. For example, a 750x258 image on a 1080-pixel screen
                                    // gives a ratio of about 0.694, so width is 1080 and height is
                                    // ceil(371.5), which is 372.
                                    float heightRatio = intrinsicHeight / -2.f;
                                    float ratio = Math.max(widthRatio, heightRatio);
                                    int width = (int) Math.ceil(intrinsicWidth / ratio);
                                    int height = (int) Math.ceil(intrinsicHeight / ratio);
                                    try {
                                        ViewGroup.LayoutParams layoutParams = ivBillionsSubsidiesBanner.getLayoutParams();
                                        layoutParams.width = width;
                                        layoutParams.height = height;
                                        ivBillionsSubsidiesBanner.setLayoutParams(layoutParams);

                                        // Later loads of the same position do not overwrite the
                                        // first recorded height.
                                        if (!bannerHeightLinkedMap.containsKey(position)) {
                                            bannerHeightLinkedMap.put(position, height);
                                        }

                                        // Position 0 is the page on show right after the data is
                                        // set, so its height sizes the container once per data
                                        // set. Other pages are sized when selected.
                                        if (position == 0 && !hasShowFirstBanner) {
                                            hasShowFirstBanner = true;
                                            ViewGroup.LayoutParams layoutParams1 = mBinding.billionsSubsidiesBanner.getLayoutParams();
                                            layoutParams1.height = height;
                                            mBinding.billionsSubsidiesBanner.setLayoutParams(layoutParams1);
                                        }
                                    } catch (Exception e) {
                                        // A failure while resizing is only printed, and that
                                        // page's height is not recorded.
                                        e.printStackTrace();
                                    }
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

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // Dismissed for either request type, so the first reply closes the dialog shared by both
        // requests.
        dismissLoadingDialog();
        if (BillionsSubsidiesPresenter.TYPE_BILLIONS_SUBSIDIES_TAB == requestCode) {
            List<BillionsSubsidiesTabBean> tabBeanList = (List<BillionsSubsidiesTabBean>) data;
            // Both lists are emptied before rebuilding, so an empty result leaves no stale tabs or
            // fragments.
            mTitleStringList.clear();
            lazyFragments.clear();
            if (ListUtil.isNotEmpty(tabBeanList)) {
                for (int i = 0; i < tabBeanList.size(); i++) {
                    BillionsSubsidiesTabBean tabBean = tabBeanList.get(i);
                    String tabId = tabBean.getId();
                    mTitleStringList.add(tabBean.getCategoriesName());
                    BillionsSubsidiesPrdListFragment lazyFragment = BillionsSubsidiesPrdListFragment.newInstance(tabId);
                    lazyFragments.add(lazyFragment);
                }

                mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
                mBinding.vpBillionsSubsidies.setAdapter(mSectionsPagerAdapter);
                // The offscreen limit equals the tab count, so every fragment stays alive while
                // the user switches tabs.
                mBinding.vpBillionsSubsidies.setOffscreenPageLimit(lazyFragments.size());
                // currentPosition carries over, so after a refresh the tab strip and pager reopen
                // on the same index.
                mBinding.tbBillionsSubsidies.setViewPager(currentPosition, mBinding.vpBillionsSubsidies,
                        mTitleStringList.toArray(new String[mTitleStringList.size()]));
                mBinding.vpBillionsSubsidies.setCurrentItem(currentPosition);
                mBinding.tbBillionsSubsidies.setCurrentTab(currentPosition);
                ViewUtil.showViews(mBinding.tbBillionsSubsidies, mBinding.vpBillionsSubsidies);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
            } else {
                // Showing the empty view also lets the next pull-to-refresh ask for tabs again.
                showEmptyView();
            }
        } else if (BillionsSubsidiesPresenter.TYPE_BILLIONS_SUBSIDIES_BANNER == requestCode) {
            List<BillionsSubsidiesBannerBean> billionsSubsidiesBannerBeanList = (List<BillionsSubsidiesBannerBean>) data;
            setBanner(billionsSubsidiesBannerBeanList);
        }
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();

        // Only a tab error shows the empty view; a banner error leaves the carousel as it was.
        if (BillionsSubsidiesPresenter.ERROR_BILLIONS_SUBSIDIES_TAB == requestCode) {
            showEmptyView();
        }
    }


    private void showEmptyView() {
        // The empty-list tip text is set to white.
        mBinding.includeEmptyList.tvDataEmptyTip.setTextColor(Color.WHITE);
        ViewUtil.goneViews(mBinding.tbBillionsSubsidies, mBinding.vpBillionsSubsidies);
        ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
    }

    private void setBanner(List<BillionsSubsidiesBannerBean> billionsSubsidiesBannerBeanList) {
        if (ListUtil.isNotEmpty(billionsSubsidiesBannerBeanList)) {
            // The map and flag are reset before new data is set, so heights from earlier images
            // are not applied to the new pages.
            bannerHeightLinkedMap.clear();
            hasShowFirstBanner = false;
            mBinding.billionsSubsidiesBanner.setBannerData(R.layout.layout_billions_subsidies_banner, billionsSubsidiesBannerBeanList);
            ViewUtil.showViews(mBinding.billionsSubsidiesBanner);
        } else {
            // An empty banner list hides the carousel entirely.
            ViewUtil.goneViews(mBinding.billionsSubsidiesBanner);
        }
    }
}
