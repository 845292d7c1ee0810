/*
 * Shows the user's red packet balance above a three-tab pager of MyRedPacketFragment lists.
 * initView inflates the data-binding layout and sets the header title. initData then creates the
 * presenter, requests the balance and builds the tabs, so it depends on mBinding already being
 * set. The balance arrives asynchronously in getDataSuccess, which writes it into the amount view.
 * When a tab is selected, the tab layout tells that page's fragment to re-check whether its list
 * is empty.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.bean.model.RedPacketInfoBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MyRedPacketPresenter;
import com.belvivo.databinding.ActivityMyRedPacketBinding;
import com.belvivo.ui.fragment.MyRedPacketFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包
 */

public class MyRedPacketActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {


    /**
     * Tab titles, kept in the same order as lazyFragments; they are passed to the tab layout as an
     * array.
     */
    private List<String> mTabList = new ArrayList<>();

    private BasePagerAdapter mSectionsPagerAdapter;

    private List<TabStringBean> mTitleIds = new ArrayList<>();

    /**
     * One fragment per tab, indexed by page position; the page-change callback looks fragments up
     * here.
     */
    private List<MyRedPacketFragment> lazyFragments = new ArrayList<>();
    private IAppStringContract.IPresenter mMyRedPacketPresenter;
    private ActivityMyRedPacketBinding mBinding;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyRedPacketActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onError(int requestCode) {

    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_red_packet;
    }

    @Override
    protected void initView() {
        // The binding replaces the plain content view, and every later view access in this class
        // goes through mBinding.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);


        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.wdhb));
    }

    @Override
    protected void initData() {
        mMyRedPacketPresenter = new MyRedPacketPresenter(this);
        // Only the balance is requested here, and its result comes back through getDataSuccess
        // with the same request code; each tab fragment gets its own position argument in
        // setTopTab.
        mMyRedPacketPresenter.getData(MyRedPacketPresenter.TYPE_RED_PACKET_INFO);//我的红包
        // 获取tab数据
        setTopTab();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
        }
    }

    @Override
    public void getDataSuccess(Object result, int requestCode) {
        // Other request codes are ignored. For the balance request the result is cast to
        // RedPacketInfoBean, so the presenter must deliver that type for this code.
        if (MyRedPacketPresenter.TYPE_RED_PACKET_INFO == requestCode) {
            RedPacketInfoBean redPacketInfoBean = (RedPacketInfoBean) result;
            ViewUtil.setText(mBinding.tvRedPacketAmount, StringUtil.replaceSurplusZero(redPacketInfoBean.getAmount()));
        }
    }



    /**
     * Builds tabs at positions 0, 1 and 2 with their titles, and pairs each tab with a fragment
     * created from the same position.
     */
    private void setTopTab() {
        lazyFragments.clear();
        mTitleIds.clear();
        mTitleIds.add(new TabStringBean(0, ResourceUtil.getString(this, R.string.quanbu)));
        mTitleIds.add(new TabStringBean(1, ResourceUtil.getString(this, R.string.zengjia)));
        mTitleIds.add(new TabStringBean(2, ResourceUtil.getString(this, R.string.duihuan)));
        for (int i = 0; i < mTitleIds.size(); i++) {
            this.mTabList.add(mTitleIds.get(i).getTitle());
            lazyFragments.add(MyRedPacketFragment.newInstance(mTitleIds.get(i).getPosition()));
        }
        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        this.mBinding.viewPager.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count (3), so pages stay attached once created and are not
        // rebuilt when swiping.
        this.mBinding.viewPager.setOffscreenPageLimit(lazyFragments.size());
        this.mBinding.viewPager.setCurrentItem(0);


        // Starts the tab strip at index 0 with the titles array, matching setCurrentItem(0) above.
        mBinding.bbsHomeTabType.setViewPager(0, this.mBinding.viewPager, this.mTabList.toArray(new String[this.mTabList.size()]));
        mBinding.bbsHomeTabType.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                // The looked-up fragment is null-checked before use, so a position with no
                // fragment is skipped.
                MyRedPacketFragment fragment = ListUtil.getItem(lazyFragments, position);
                if (fragment != null) {
                    fragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
        dismissLoadingDialogDelayed();
    }
}
