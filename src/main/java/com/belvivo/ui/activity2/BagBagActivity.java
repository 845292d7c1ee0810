/*
 * Shows a product section split into up to three category tabs, each a list fragment, under a
 * banner gathered from all three categories. initBundleData splits the comma-separated id passed
 * to start into categoryId0, categoryId1 and categoryId2. setLabelInfo builds one fragment per tab
 * from those ids, and the selected tab index in curTabPosition decides which id a search uses.
 * getBanner resets mAtomic and bannerList and sends three presenter requests; getDataSuccess and
 * onError both lead to checkTopBanner, which draws the banner only after the third answer.
 * Pull-to-refresh repeats the banner fetch and reloads the first tab's list.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.AppBaseActivity;
import com.belvivo.MyApplication;
import com.belvivo.R;
import com.belvivo.bean.BannerStringBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.PrdTopBannerPresenter;
import com.belvivo.databinding.ActivityBagBagBinding;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.activity.SearchPrdListActivity;
import com.belvivo.ui.fragment.BagBagListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BagBagActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    /**
     * Image URLs collected from all three banner responses in arrival order; cleared at the start
     * of each getBanner round.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    /**
     * subCategoryId holds the raw comma-separated extra; categoryId0, categoryId1 and categoryId2
     * are its first three parts and map to tab indexes 0, 1 and 2.
     */
    private String subCategoryId, title, categoryId0, categoryId1, categoryId2;
    private ActivityBagBagBinding mBinding;
    /**
     * One fragment per entry of mTabList, at the same index, so tab position, fragment and
     * category id stay aligned.
     */
    private List<BagBagListFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<String> mTabList = new ArrayList<>();
    /**
     * Index of the selected tab, updated in onPageSelectedEvent and read by startSearchPrd; it
     * starts at 0, the first tab.
     */
    private int curTabPosition;
    private IAppStringContract.IPresenter mPrdTopBannerPresenter;
    /**
     * Counts the banner requests answered in the current round, successes and errors alike;
     * getBanner resets it to 0.
     */
    private AtomicInteger mAtomic;

    /**
     * The categoryId argument may carry several ids joined by commas; initBundleData reads both
     * extras back under the same keys.
     */
    public static void start(Context context, String categoryId, String title) {
        Intent starter = new Intent(context, BagBagActivity.class);
        starter.putExtra("key_category_id", categoryId);
        starter.putExtra("key_arg_title", title);
        context.startActivity(starter);
    }

    @Override
    public void initBundleData(Intent intent) {
        subCategoryId = intent.getStringExtra("key_category_id");//二级分类，子分类subCategoryId
        title = intent.getStringExtra("key_arg_title");
        if (!TextUtils.isEmpty(subCategoryId)) {
            // Example: "12,34,56" gives categoryId0 "12", categoryId1 "34" and categoryId2 "56";
            // when the extra is empty or absent, all three stay null.
            String[] ids = subCategoryId.split(",");
            categoryId0 = ListUtil.getItem(ids, 0);
            categoryId1 = ListUtil.getItem(ids, 1);
            categoryId2 = ListUtil.getItem(ids, 2);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bag_bag;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
    }

    @Override
    protected void initData() {
        // The presenter and the counter must exist before getBanner below, which uses both.
        mPrdTopBannerPresenter = new PrdTopBannerPresenter(this);
        mAtomic = new AtomicInteger();
        if (!TextUtils.isEmpty(title)) {
            // The hint wraps the section title in quotes; without a title the layout's own hint
            // stays.
            String hint = "搜索“" + title + "”";
            mBinding.etItemSearch.setHint(hint);
        }
        getBanner();
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once instead of waiting for the requests to
                // answer.
                refreshLayout.finishRefresh();
                getBanner();
                if (AliUtil.isNetworkConnected()) {
                    // Only the first tab's list is reloaded, whichever tab is showing, and only
                    // when a network is connected.
                    BagBagListFragment bagBagListFragment = ListUtil.getItem(lazyFragments, 0);
                    bagBagListFragment.refreshData(false);
                }
            }
        });
        ViewUtil.showViews(mBinding.icHeaderShare);
        setLabelInfo();
    }

    @Override
    public void initListener() {
        mBinding.ivItemSearch.setOnClickListener(this);
        mBinding.icHeaderShare.setOnClickListener(this);
        mBinding.etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and consumes the event; other
                // actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(v);
                    return true;
                }
                return false;
            }
        });
        // Banner taps are received but do nothing.
        mBinding.bagBagBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
    }

    private void startSearchPrd(View v) {//搜索
        // Taps that ButtonUtil judges too fast for the same view id are dropped before the
        // keyboard is touched.
        if (!ButtonUtil.noFastDoubleClick(v.getId())) {
            return;
        }
        KeyboardUtil.hideKeyboard(mBinding.etItemSearch);
        String keyword = mBinding.etItemSearch.getText().toString().trim();
        // Tab 0, and any index other than 1 or 2, searches in categoryId0; for example, with the
        // second tab selected (curTabPosition 1), the search uses categoryId1.
        String categoryId = categoryId0;
        switch (curTabPosition) {
            case 1:
                categoryId = categoryId1;
                break;
            case 2:
                categoryId = categoryId2;
                break;
        }
        SearchPrdListActivity.start(this, keyword, SearchPrdListActivity.TAB_POSITION_SELF, categoryId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back control is matched by resource id; the search icon and the share button are
        // matched through the binding.
        if (id == R.id.fl_header_back) {
            finish();
        } else if (id == mBinding.ivItemSearch.getId()) {
            startSearchPrd(v);
        } else if (id == mBinding.icHeaderShare.getId()) {
            if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                return;
            }
            // A null title becomes an empty string, so neither the share title nor the encoded
            // query value is ever null.
            String curTitle = title;
            if (curTitle == null) {
                curTitle = "";
            }
            // The link carries the user's number from TCUserMgr, subCategoryId as received, and
            // the title percent-encoded by Uri.encode, so spaces or ampersands in the title cannot
            // split the query.
            String url = "https://shop.example/bag?sn=" + TCUserMgr.getInstance().getSnNo() + "&subCategoryId=" + subCategoryId
                    + "&title=" + Uri.encode(curTitle);
            new ShareDialog(this, curTitle, "为你而生 让消费增值", null, url, 2);
        }
    }

    private void getBanner() {
        // Without a network nothing is reset or requested, so a banner already shown stays as it
        // is.
        if (AliUtil.isNetworkConnected()) {
            // The counter and the list are reset before the three requests go out, so this round's
            // answers are counted from zero.
            mAtomic.set(0);
            bannerList.clear();
            // One request per category id, all with the same request type; the answers are not
            // told apart by id, only counted and appended.
            mPrdTopBannerPresenter.getData(PrdTopBannerPresenter.TYPE_PRD_TOP_BANNER, categoryId0);
            mPrdTopBannerPresenter.getData(PrdTopBannerPresenter.TYPE_PRD_TOP_BANNER, categoryId1);
            mPrdTopBannerPresenter.getData(PrdTopBannerPresenter.TYPE_PRD_TOP_BANNER, categoryId2);
        }
    }

    private void setBanner() {
        if (ListUtil.isNotEmpty(bannerList)) {
            List<BannerStringBean> banners = new ArrayList<>();
            // Each URL is wrapped in a BannerStringBean, the model type handed to the banner view.
            for (int i = 0; i < bannerList.size(); i++) {
                banners.add(new BannerStringBean(bannerList.get(i)));
            }
            // The fallback drawable, the pixel size from two dimension resources and the item
            // layout are set along with the data, and then the view is made visible.
            mBinding.bagBagBanner.setErrorResId(R.drawable.img_default_shape_355_150_r6)
                    .setBannerSize(ResourceUtil.getPx(R.dimen.sw_px_355), ResourceUtil.getPx(R.dimen.sw_px_150))
                    .setBanner(R.layout.image_app_x_banner_h150_r4, banners);
            ViewUtil.showViews(mBinding.bagBagBanner);
        }
    }

    private void setLabelInfo() {
        // The first two tabs are always added; the third only when
        // MyApplication.isAppAuditAccount() is false, so lazyFragments holds two or three
        // fragments.
        mTabList.add(ResourceUtil.getString(this, R.string.vzq));
        mTabList.add(ResourceUtil.getString(this, R.string.yylzq));
        if (!MyApplication.isAppAuditAccount()) {
            mTabList.add(ResourceUtil.getString(this, R.string.ppzq));
        }
        BagBagListFragment fragment;
        for (int i = 0; i < mTabList.size(); i++) {
            // Tab index i picks the category id the same way startSearchPrd does: 0 uses
            // categoryId0, 1 uses categoryId1 and 2 uses categoryId2.
            String categoryId = categoryId0;
            switch (i) {
                case 1:
                    categoryId = categoryId1;
                    break;
                case 2:
                    categoryId = categoryId2;
                    break;
            }
            fragment = BagBagListFragment.newInstance(categoryId);
            lazyFragments.add(fragment);
        }
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        mBinding.vpHandbagPrd.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the fragment count, so every tab's fragment stays alive while
        // the user switches tabs.
        mBinding.vpHandbagPrd.setOffscreenPageLimit(lazyFragments.size());
        mBinding.vpHandbagPrd.setCurrentItem(curTabPosition);
        // The tab strip is bound to the pager with titles in mTabList order, starting at
        // curTabPosition.
        mBinding.tabLayout.setViewPager(curTabPosition, mBinding.vpHandbagPrd, mTabList.toArray(new String[mTabList.size()]));
        mBinding.tabLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelectedEvent(int position) {
                // Storing the index here lets a later search use the selected tab's category.
                curTabPosition = position;
                BagBagListFragment fragment = ListUtil.getItem(lazyFragments, position);
                if (fragment != null) {
                    // The newly selected page's fragment, when one exists at that index, checks
                    // whether its list is empty.
                    fragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {
            }
        });
    }

    @Override
    public void getDataSuccess(Object obj, int requestCode) {
        switch (requestCode) {
            case PrdTopBannerPresenter.TYPE_PRD_TOP_BANNER:
                // The payload is added as a collection of URL strings; because answers are
                // appended, the banner order follows the order in which the requests returned.
                bannerList.addAll((Collection<? extends String>) obj);
                checkTopBanner();
                break;
        }
    }

    @Override
    public void onError(int requestCode) {
        // Only banner errors count toward the three answers; other error codes are ignored here.
        if (requestCode == PrdTopBannerPresenter.ERROR_PRD_TOP_BANNER) {
            checkTopBanner();
        }
    }

    // The banner is shown once all three category requests have answered
    private void checkTopBanner() {
        // Example: two successes and one error bring the count to 3, and the banner is drawn from
        // the URLs that did arrive; because the comparison is exact, a later answer in the same
        // round does not redraw it, and an empty list leaves the banner view unchanged.
        if (mAtomic.addAndGet(1) == 3) {
            if (ListUtil.isNotEmpty(bannerList)) {
                setBanner();
            }
        }
    }

}
