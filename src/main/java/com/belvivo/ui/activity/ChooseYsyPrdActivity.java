/*
 * Shows product categories as swipeable tabs, each backed by a ChooseYsyPrdListFragment, with a
 * search box that opens SearchPrdListActivity. initData shows a loading dialog and asks
 * CloudsBuyIndexPresenter for the category tabs under id. The presenter answers through
 * getDataSuccess or onError, and both dismiss the dialog. getDataSuccess rebuilds the titles, ids
 * and fragments together, sizes the tab strip, and reselects currentPosition, which the
 * page-change callback keeps current. The isBuyPrd flag from the launching intent is handed to
 * every fragment it creates.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.belvivo.ui.fragment2.ChooseYsyPrdListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.view.XEditTextWithClear;

import java.util.ArrayList;
import java.util.List;

public class ChooseYsyPrdActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * lazyFragments, mTitles and mTitleStringList are index-aligned, so entry n of each describes
     * the same tab; getDataSuccess clears and refills all three together.
     */
    private List<ChooseYsyPrdListFragment> lazyFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    private String title;
    /**
     * Category id used for the tab request and for the search screen, and the id of the single
     * fallback tab when no categories come back.
     */
    private String id = "424";
    /**
     * Set only from the extra written by start(Context, boolean); the one-argument start leaves
     * the extra out, so it reads as false.
     */
    private boolean isBuyPrd = false;

    private IAppStringContract.IPresenter mCloudsBuyIndexPresenter;

    private FrameLayout flHeaderBack;
    private SlidingTabLayout tabTaoBaoIndex;
    private CanScrollViewPager vpTaoBaoIndex;
    private BasePagerAdapter mSectionsPagerAdapter;
    private XEditTextWithClear etItemSearch;
    private LinearLayout bgItemSearch;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChooseYsyPrdActivity.class);
        context.startActivity(starter);
    }

    public static void start(Context context, boolean isBuyPrd) {
        Intent starter = new Intent(context, ChooseYsyPrdActivity.class);
        starter.putExtra("isBuyPrd", isBuyPrd);
        context.startActivity(starter);
    }

    @Override
    public void initBundleData(Intent intent) {
        isBuyPrd = intent.getBooleanExtra("isBuyPrd", false);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_index;
    }

    @Override
    protected void initView() {
        // The same string labels the fallback tab and is appended to the search hint.
        title = ResourceUtil.getString(this, R.string.my_ysy);
        flHeaderBack = findViewById(R.id.flHeaderBack);
        tabTaoBaoIndex = findViewById(R.id.tabTaoBaoIndex);
        vpTaoBaoIndex = findViewById(R.id.vpTaoBaoIndex);
        etItemSearch = findViewById(R.id.etItemSearch);
        bgItemSearch = findViewById(R.id.bgItemSearch);

        bgItemSearch.setBackgroundResource(R.drawable.bg_search_white_str999);
        etItemSearch.setHint(ResourceUtil.getString(this, R.string.sousuo) + title);
        etItemSearch.setHintTextColor(Color.parseColor("#999999"));
        etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to the default handling.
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
        mCloudsBuyIndexPresenter = new CloudsBuyIndexPresenter(this);
        mCloudsBuyIndexPresenter.getData(CloudsBuyIndexPresenter.TYPE_PRD_CATEGORY_TAB, id);
    }

    private void startSearchPrd() {
        KeyboardUtil.hideKeyboard(flHeaderBack);
        // The query is trimmed, so "  shoes " is sent as "shoes", together with the tab position
        // constant and the same category id.
        SearchPrdListActivity.start(this, etItemSearch.getText().toString().trim(), SearchPrdListActivity.TAB_POSITION_SELF, id);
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
                // Remembered so a later getDataSuccess can reselect this page after the adapter is
                // rebuilt.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
    }

    /**
     * Starts at 0, so the first load opens the first tab.
     */
    private int currentPosition;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flHeaderBack:
                finish();
                break;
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
        // The only request issued here is TYPE_PRD_CATEGORY_TAB, so the payload is cast straight
        // to a list of TabStringBean.
        List<TabStringBean> list = (List<TabStringBean>) data;
        mTitles.clear();
        mTitleStringList.clear();
        lazyFragments.clear();
        StringBuilder tabTotalName = new StringBuilder();
        // With no categories, one tab is built from title and id so the pager is never left
        // without a page.
        if (ListUtil.isEmpty(list)) {
            String tab = StringUtil.trim(title);
            mTitles.add(tab);
            mTitleStringList.add(id);
            ChooseYsyPrdListFragment fragment = ChooseYsyPrdListFragment.newInstance(id, isBuyPrd);
            lazyFragments.add(fragment);
            tabTotalName.append(tab);
        } else {
            // One tab, id and fragment per category, in the order the presenter returned them.
            for (int i = 0; i < list.size(); i++) {
                String tab = StringUtil.trim(list.get(i).getName());
                mTitles.add(tab);
                mTitleStringList.add(list.get(i).getId());
                ChooseYsyPrdListFragment fragment = ChooseYsyPrdListFragment.newInstance(list.get(i).getId(), isBuyPrd);
                lazyFragments.add(fragment);
                tabTotalName.append(tab);
            }
        }
        // Taken together with the next line, namesFit ends up true whenever the joined trimmed
        // names are 20 characters or fewer, whatever the tab count: six names totalling 18
        // characters give true, 30 characters give false.
        boolean namesFit = list.size() <= 5 && tabTotalName.toString().length() <= 20 ? true : false;
        namesFit = list.size() > 5 && tabTotalName.toString().length() <= 20 ? true : namesFit;
        boolean tabSpaceEqual = false;

        ViewGroup.LayoutParams params = tabTaoBaoIndex.getLayoutParams();
        // Five or fewer tabs wrap their content; more than five stretch to full width and are
        // spaced equally only when the names fit, so tabSpaceEqual stays false in the first
        // branch.
        if (list.size() <= 5) {
            if (params != null) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            tabSpaceEqual = namesFit;
        }

        // Tab padding follows the case chosen above: equal spacing uses sw_px_0; otherwise five or
        // fewer tabs use sw_px_20 and more than five use sw_px_10.
        tabTaoBaoIndex.setTabSpaceEqual(tabSpaceEqual, ResourceUtil.getPx(tabSpaceEqual ? R.dimen.sw_px_0 : (list.size() <= 5 ? R.dimen.sw_px_20 : R.dimen.sw_px_10)));
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpTaoBaoIndex.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count, so every category fragment stays alive once it has been
        // created.
        vpTaoBaoIndex.setOffscreenPageLimit(lazyFragments.size());
        vpTaoBaoIndex.setCurrentItem(currentPosition);
        // The strip is bound after the adapter and current item are set, with titles in the same
        // order as the fragments.
        tabTaoBaoIndex.setViewPager(currentPosition, vpTaoBaoIndex, mTitles.toArray(new String[mTitles.size()]));
        tabTaoBaoIndex.setCurrentTab(currentPosition);
    }

    @Override
    public void onError(int requestType) {
        // On failure no tabs are built; the loading dialog is only dismissed.
        dismissLoadingDialog();
    }
}
