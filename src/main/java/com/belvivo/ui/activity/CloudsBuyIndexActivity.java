/*
 * Shows a tabbed product listing for one category. The category id, title and home-week flag come
 * from the launching intent, and initData asks CloudsBuyIndexPresenter for the category's
 * sub-tabs. getDataSuccess then turns each returned entry into a CloudsBuyListFragment page of the
 * ViewPager bound to the SlidingTabLayout. The search box opens SearchPrdListActivity scoped to
 * the same id. currentPosition is shared between the page-change callback and getDataSuccess, so a
 * rebuilt pager reopens on the last selected tab.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.contract.CloudsBuyIndexPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.fragment2.CloudsBuyListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.XEditTextWithClear;

import java.util.ArrayList;
import java.util.List;

/**
 * 云购首页
 */
public class CloudsBuyIndexActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout flHeaderBack;
    private SlidingTabLayout tabTaoBaoIndex;
    private CanScrollViewPager vpTaoBaoIndex;
    private XEditTextWithClear etItemSearch;
    private LinearLayout bgItemSearch;

    private int currentPosition;//当前选中位置

    private BasePagerAdapter mSectionsPagerAdapter;
    private List<CloudsBuyListFragment> lazyFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    /**
     * Category id from the intent: it is the presenter's request argument and the search scope,
     * and it becomes the single tab's id when no sub-tabs come back.
     */
    private String id;
    private String title;
    /**
     * When true, every tab's fragment gets false instead of PrdUtil.isShowThq(id). An empty title
     * then makes the search hint use R.string.hwtj rather than the app name.
     */
    private boolean isHomeWeek;

    private IAppStringContract.IPresenter mCloudsBuyIndexPresenter;

    @Override
    public void initBundleData(Intent intent) {
        id = intent.getStringExtra("key_value");
        title = intent.getStringExtra("key_arg_title");
        isHomeWeek = intent.getBooleanExtra("key_boolean_value", false);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_index;
    }

    @Override
    protected void initView() {
        flHeaderBack = findViewById(R.id.flHeaderBack);
        tabTaoBaoIndex = findViewById(R.id.tabTaoBaoIndex);
        vpTaoBaoIndex = findViewById(R.id.vpTaoBaoIndex);
        etItemSearch = findViewById(R.id.etItemSearch);
        bgItemSearch = findViewById(R.id.bgItemSearch);
        bgItemSearch.setBackgroundResource(R.drawable.bg_search_white_str999);
        etItemSearch.setHint(ResourceUtil.getString(this, R.string.sousuo) + (TextUtils.isEmpty(title) ? ResourceUtil.getString(this, isHomeWeek ? R.string.hwtj : R.string.app_name) : title));
        etItemSearch.setHintTextColor(0xFF999999);
        etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for any other action
                // leaves it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // The presenter reports back through getDataSuccess or onError, and both of them close the
        // loading dialog opened just above.
        mCloudsBuyIndexPresenter = new CloudsBuyIndexPresenter(this);
        mCloudsBuyIndexPresenter.getData(CloudsBuyIndexPresenter.TYPE_PRD_CATEGORY_TAB, id);
    }

    private void startSearchPrd() {
        KeyboardUtil.hideKeyboard(flHeaderBack);
        String searchKey = etItemSearch.getText().toString().trim();
        SearchPrdListActivity.start(this, searchKey,SearchPrdListActivity.TAB_POSITION_SELF,id);
    }

    @Override
    public void initListener() {
        flHeaderBack.setOnClickListener(this);

        tabTaoBaoIndex.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                // Remembered so that getDataSuccess can select this tab again when it rebuilds the
                // pager.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.flHeaderBack) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestType) {
        dismissLoadingDialog();
        List<TabStringBean> list = (List<TabStringBean>) data;

        // All three lists are cleared first, so a repeated response replaces the tabs instead of
        // appending to them.
        mTitles.clear();
        mTitleStringList.clear();
        lazyFragments.clear();

        StringBuilder sb = new StringBuilder();
        //  取出数据列表，构建Fragment对象。
        if (ListUtil.isEmpty(list)) {
            String tab = StringUtil.trim(title);
            mTitles.add(tab);
            mTitleStringList.add(id);
            CloudsBuyListFragment fragment = CloudsBuyListFragment.newInstance(id, isHomeWeek ? false : PrdUtil.isShowThq(id));
            lazyFragments.add(fragment);
            sb.append(tab);
        } else {
            for (int i = 0; i < list.size(); i++) {
                String tab = StringUtil.trim(list.get(i).getName());
                mTitles.add(tab);
                mTitleStringList.add(list.get(i).getId());
                // The flag comes from the parent id, not the tab's own id, so it is the same for
                // every tab.
                CloudsBuyListFragment fragment = CloudsBuyListFragment.newInstance(list.get(i).getId(), isHomeWeek ? false : PrdUtil.isShowThq(id));
                lazyFragments.add(fragment);
                sb.append(tab);
            }
        }
        // Together with the size check below, this gives equal tab spacing only for more than 5
        // tabs whose joined titles total at most 20 characters. For example, 6 tabs of 3
        // characters (18) fill the width with equal spacing and sw_px_0 padding. 6 tabs of 4
        // characters (24) fill the width with sw_px_10 padding. 3 tabs always wrap content with
        // sw_px_20 padding.
        boolean isEqual = list.size() <= 5 && sb.toString().length() <= 20;
        boolean isFiveover = list.size() > 5 && sb.toString().length() <= 20;
        boolean tabSpaceEqual = (isEqual || isFiveover);
        ViewGroup.LayoutParams layoutParams = tabTaoBaoIndex.getLayoutParams();
        if (list.size() <= 5) {
            if (layoutParams != null) {
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            tabSpaceEqual = false;
        } else {
            if (layoutParams != null) {
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
        }
        tabTaoBaoIndex.setTabSpaceEqual(tabSpaceEqual, ResourceUtil.getPx(tabSpaceEqual ? R.dimen.sw_px_0 : list.size() <= 5 ? R.dimen.sw_px_20 : R.dimen.sw_px_10));
        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpTaoBaoIndex.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count, so every tab's fragment stays alive once created.
        vpTaoBaoIndex.setOffscreenPageLimit(lazyFragments.size());
        vpTaoBaoIndex.setCurrentItem(currentPosition);
        tabTaoBaoIndex.setViewPager(currentPosition, vpTaoBaoIndex, mTitles.toArray(new String[mTitles.size()]));
        tabTaoBaoIndex.setCurrentTab(currentPosition);
    }

    @Override
    public void onError(int requestType) {
        // Only the dialog is closed; the pager keeps whatever tabs it had, which is none on a
        // first failure.
        dismissLoadingDialog();
    }
}
