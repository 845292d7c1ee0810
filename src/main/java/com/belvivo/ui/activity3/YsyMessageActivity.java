/*
 * Shows three message lists as pages of a ViewPager, switched by a custom tab bar. initFragment
 * builds the tab titles, creates three YsyMessageListFragment instances with arguments 1 to 3, and
 * puts them in an adapter. It then selects the first page. A tab click goes through
 * changeFragment, which skips the tab already current. showFragment then moves the pager and asks
 * that fragment to check whether its list is empty.
 */
package com.belvivo.ui.activity3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.YsyTab;
import com.belvivo.AppBaseActivity;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.databinding.ActivityYsyMessageBinding;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;

import java.util.ArrayList;
import java.util.List;

//消息

public class YsyMessageActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Tab and page indexes. They match the order in which the three fragments are added to
     * lazyFragments.
     */
    private static final int ONE_POSITION = 0;
    private static final int TWO_POSITION = 1;
    private static final int THREE_POSITION = 2;
    private ActivityYsyMessageBinding mBinding;

    private List<String> mTabTitles = new ArrayList<>();
    /**
     * Pages in pager order. They are filled once in initFragment and read by both the adapter and
     * showFragment.
     */
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    private YsyMessageListFragment fmOne;
    private YsyMessageListFragment fmTwo;
    private YsyMessageListFragment fmThree;

    /**
     * The fragment last chosen through changeFragment, used to ignore a click on the tab already
     * shown. Only tab clicks and the first selection update it. This class registers no pager
     * listener, so a swipe leaves it unchanged.
     */
    private LazyFragment mCurrentShowingFragment;


    public static void start(Context context) {
        Intent starter = new Intent(context, YsyMessageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ysy_message;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);

    }

    @Override
    protected void initData() {
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.xiaoxi));
        // Fragments are built here, after initView has bound the layout that holds the pager and
        // tab bar.
        initFragment();

    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    private void initFragment() {
        mTitleIds.clear();
        mTitleStringList.clear();
        // Each entry pairs an int with a tab title; only the titles are read in this class.
        mTitleIds.add(new TabStringBean(0, ResourceUtil.getString(this, R.string.dcl)));//待处理
        mTitleIds.add(new TabStringBean(1, ResourceUtil.getString(this, R.string.ycl)));//已处理
        mTitleIds.add(new TabStringBean(1, ResourceUtil.getString(this, R.string.yfq)));
        mTabTitles.add(ResourceUtil.getString(this, R.string.dcl));//待处理
        mTabTitles.add(ResourceUtil.getString(this, R.string.ycl));//已处理
        mTabTitles.add(ResourceUtil.getString(this, R.string.yfq));

        //关联ViewPager
        mBinding.detailTab.setTabView(mTabTitles, MultiLanguageUtil.getInstance().isRu1Ms1VI1ID1TH(this))
                .setOnTabClickListener(new YsyTab.OnTabClickListener() {

                    // Each tab position maps to changeFragment with the empty-list check turned
                    // on. Positions outside 0 to 2 are ignored.
                    @Override
                    public void onTabClick(View v, int position) {
                        if (position == ONE_POSITION) {
                            changeFragment(ONE_POSITION, true);
                        } else if (position == TWO_POSITION) {
                            changeFragment(TWO_POSITION, true);
                        } else if (position == THREE_POSITION) {
                            changeFragment(THREE_POSITION, true);
                        }
                    }
                });

        // The int given to each fragment is 1, 2 or 3, one more than the tab index it sits at.
        fmOne = YsyMessageListFragment.newInstance(1);
        fmTwo = YsyMessageListFragment.newInstance(2);
        fmThree = YsyMessageListFragment.newInstance(3);

        // The switch puts one fragment per title index, so the pager gets one page for each title
        // that has a matching case. A fourth title would add a title string but no page.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean srcBean = mTitleIds.get(i);
            switch (i) {
                case ONE_POSITION:
                    lazyFragments.add(fmOne);
                    break;
                case TWO_POSITION:
                    lazyFragments.add(fmTwo);
                    break;
                case THREE_POSITION:
                    lazyFragments.add(fmThree);
                    break;
            }
            mTitleStringList.add(srcBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter<BaseCheckListEmptyFragment>(getSupportFragmentManager(), lazyFragments);
        mBinding.vpIncome.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the page count, 3, so the pager keeps every page alive
        // instead of destroying the ones scrolled away.
        mBinding.vpIncome.setOffscreenPageLimit(lazyFragments.size());

        // The first selection sets the current fragment and shows page 0 without asking it to
        // check its list.
        changeFragment(ONE_POSITION, false);

    }

    /**
     * Updates mCurrentShowingFragment, then shows the page. It returns early when that fragment is
     * already current, so clicking the shown tab again does nothing. Any position other than 0, 1
     * or 2 is dropped.
     */
    private void changeFragment(int position, boolean isShouldCheck) {
        switch (position) {
            case ONE_POSITION:
                if (mCurrentShowingFragment == fmOne) {
                    return;
                }
                mCurrentShowingFragment = fmOne;
                break;
            case TWO_POSITION:
                if (mCurrentShowingFragment == fmTwo) {
                    return;
                }
                mCurrentShowingFragment = fmTwo;
                break;
            case THREE_POSITION:
                if (mCurrentShowingFragment == fmThree) {
                    return;
                }
                mCurrentShowingFragment = fmThree;
                break;
            default:
                return;
        }
        showFragment(position, isShouldCheck);
    }

    private void showFragment(int position, boolean isShouldCheck) {
        // A null result from ListUtil.getItem ends the call before the pager moves.
        BaseCheckListEmptyFragment lazyFragment = ListUtil.getItem(lazyFragments, position);
        if (lazyFragment == null) {
            return;
        }
        mBinding.vpIncome.setCurrentItem(position);

        // The empty-list check runs only for tab clicks, not for the first selection made during
        // setup.
        if (!isShouldCheck) {
            return;
        }
        lazyFragment.checkListEmpty();
    }

}
