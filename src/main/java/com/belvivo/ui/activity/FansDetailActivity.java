/*
 * Shows one fan's details, for the member id passed as "key_member_id", above a paged list of that
 * fan's dynamic records. initData requests TYPE_FANS_DETAIL. Its success fills the header views
 * and then chains the first list request through refreshFansDynamicList. List pages are requested
 * with TYPE_FANS_DYNAMIC using memberId and the index and size held in mPageNum. That one
 * PageNumBean is shared by the refresh and load-more listeners, the request builder, the response
 * handler and onError, which together keep its index in step with what the adapter shows.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.FansDetailBean;
import com.belvivo.bean.FansDynamicBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.FansDetailPresenter;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.adapter2.FansDynamicListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import java.util.List;

// 粉丝详情
public class FansDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvFansName;
    private TextView tvCopyFansPhone;
    private AppCompatImageView ivFansHeader;
    private LinearLayout llFansDynamic;
    private RecyclerView rvFansDynamicList;


    private SmartRefreshLayout mRefreshLayout;
    private FansDynamicListAdapter mAdapter;
    private TextView tvFansPhone;
    private TextView tvFansLevel;
    private TextView tvTodayEarning;
    private TextView tvCurrentMountEarning;
    private TextView tvInvitedTime;
    private TextView tvInvitedMember;
    private TextView tvFansNum;


    private String memberId;


    private IAppStringContract.IPresenter mFansDetailPresenter;
    private PageNumBean mPageNum;

    @Override
    protected int initLayoutId() {
        // Sets up the status bar before the layout id is returned: colorAccent background, dark
        // icons, and no system-window fitting.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_fans_detail;
    }

    @Override
    public void initBundleData(Intent intent) {
        memberId = intent.getStringExtra("key_member_id");
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        tvFansName = findViewById(R.id.tvFansName);
        tvCopyFansPhone = findViewById(R.id.tvCopyFansPhone);
        ivFansHeader = findViewById(R.id.ivFansHeader);
        llFansDynamic = findViewById(R.id.llFansDynamic);
        rvFansDynamicList = findViewById(R.id.rvFansDynamicList);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        tvFansPhone = findViewById(R.id.tvFansPhone);
        tvFansLevel = findViewById(R.id.tvFansLevel);
        tvTodayEarning = findViewById(R.id.tvTodayEarning);
        tvCurrentMountEarning = findViewById(R.id.tvCurrentMountEarning);
        tvInvitedTime = findViewById(R.id.tvInvitedTime);
        tvInvitedMember = findViewById(R.id.tvInvitedMember);
        tvFansNum = findViewById(R.id.tvFansNum);

        // The underline flag is OR-ed into the existing paint flags, so flags already set are
        // kept.
        tvCopyFansPhone.getPaint().setFlags(tvCopyFansPhone.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.pro_xq));
    }

    @Override
    protected void initData() {
        // Each list page asks for 20 records.
        mPageNum = new PageNumBean(20L);
        mFansDetailPresenter = new FansDetailPresenter(this);
        // Offline, neither request is made here. A later pull-to-refresh reloads only the list,
        // not the detail header.
        if (PlatformUtil.checkNetworkIsOk()) {
            showLoadingDialog();
            mFansDetailPresenter.getData(FansDetailPresenter.TYPE_FANS_DETAIL, memberId);
        }


        mAdapter = new FansDynamicListAdapter();
        rvFansDynamicList.setLayoutManager(new LinearLayoutManager(this));
        rvFansDynamicList.setAdapter(mAdapter);


        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvCopyFansPhone.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load more is re-enabled and the refresh animation stopped before the request is
                // sent, so an offline refresh just ends the animation and returns.
                FansDetailActivity.this.mRefreshLayout.setEnableLoadMore(true);
                FansDetailActivity.this.mRefreshLayout.finishRefresh();
                // 当前页面,无网络
                if (!AliUtil.isNetworkConnected()) {
                    return;
                }
                refreshFansDynamicList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced here before noMoreData is checked. getFansDynamicList then
                // calls loadMore on the same bean before building the request.
                mPageNum.pageIndex = mPageNum.pageIndex + 1;
                if (mPageNum.noMoreData()) {
                    // Ending with no more data puts the footer into its end state until
                    // refreshFansDynamicList calls resetNoMoreData.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    FansDetailActivity.this.mRefreshLayout.finishLoadMore();
                    getFansDynamicList(false, true);
                }
            }
        });

    }

    /**
     * loadMore selects mPageNum.loadMore() or reset(), and the request then sends the current
     * pageIndex and pageSize as strings. initData only controls whether the app-wide loading
     * dialog is shown.
     */
    private void getFansDynamicList(final boolean initData, boolean loadMore) {
        if (initData) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        if (loadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        mFansDetailPresenter.getData(FansDetailPresenter.TYPE_FANS_DYNAMIC
                , memberId
                , String.valueOf(mPageNum.pageIndex)
                , String.valueOf(mPageNum.pageSize));
    }

    private void refreshFansDynamicList(final boolean showLoading) {
        // Clears the footer's no-more-data state so paging works again after a refresh, then
        // requests from a reset page.
        mRefreshLayout.resetNoMoreData();
        getFansDynamicList(showLoading, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvCopyFansPhone:
                // Strips the label and colon that getDataSuccess put in front of the phone number;
                // for example, "label:123" copies "123". replaceAll treats the label as a regular
                // expression.
                AliUtil.copyText(this, tvFansPhone.getText().toString()
                        .replaceAll(ResourceUtil.getString(this, R.string.sjh) + ":", ""));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getDataSuccess(Object obj, int callId) {
        dismissLoadingDialog();
        switch (callId) {
            case FansDetailPresenter.TYPE_FANS_DETAIL:
                // The level text is looked up from the parsed memberLevelId and shown only when
                // non-empty, otherwise the view is hidden. The phone is shown behind the sjh label
                // prefix, which the copy action later strips.
                FansDetailBean.FansDetailInfo fansDetailInfo = (FansDetailBean.FansDetailInfo) obj;
                ViewUtil.setText(tvFansName, fansDetailInfo.getNickName());
                if (!TextUtils.isEmpty(AliUtil.getUserLevel(ParseUtil.parseInt(fansDetailInfo.getMemberLevelId())))) {
                    ViewUtil.showViews(tvFansLevel);
                    ViewUtil.setText(tvFansLevel, AliUtil.getUserLevel(ParseUtil.parseInt(fansDetailInfo.getMemberLevelId())));
                } else {
                    ViewUtil.goneViews(tvFansLevel);
                }
                ViewUtil.setText(tvFansPhone, ResourceUtil.getString(this, R.string.sjh) + ":" + fansDetailInfo.getPhone());

                ViewUtil.setText(tvInvitedMember, fansDetailInfo.getInvitedMember());
                ViewUtil.setText(tvInvitedTime, fansDetailInfo.getInvitedTime());
                ViewUtil.setText(tvFansNum, fansDetailInfo.getFeesNum());

                ViewUtil.setPriceDoubleTextRmb(tvTodayEarning, fansDetailInfo.getTodayEarning());
                ViewUtil.setPriceDoubleTextRmb(tvCurrentMountEarning, fansDetailInfo.getCurrentMountEarning());

                GlideUtil.loadCircle(this, fansDetailInfo.getAvatar(), ivFansHeader, R.drawable.bg_default_user_icon);
                // The list request is chained here, so the first page loads only after the detail
                // has succeeded.
                refreshFansDynamicList(false);
                break;
            case FansDetailPresenter.TYPE_FANS_DYNAMIC:
                FansDynamicBean fansDynamicBean = (FansDynamicBean) obj;
                // When records come back, the section is shown and the total is stored. The
                // records are then appended if the request was a load more, or replace the list
                // otherwise. An empty page goes to checkShowEmptyDataView.
                List<FansDynamicBean.RecordsDTO> records = fansDynamicBean.getRecords();
                if (!ListUtil.isEmpty(records)) {
                    ViewUtil.showViews(llFansDynamic);
                    mPageNum.setTotalPage(fansDynamicBean.getTotal());
                    if (mPageNum.isLoadMore) {
                        mAdapter.addData(records);
                    } else {
                        mAdapter.setList(records);
                    }
                } else {
                    checkShowEmptyDataView();
                }
                break;
            default:
                break;
        }
    }


    private void checkShowEmptyDataView() {
        // Only an empty first page hides the section. For example, an empty result at pageIndex 1
        // hides it, while an empty result at pageIndex 3 keeps the rows already shown.
        if (1 == mPageNum.pageIndex) {
            //P1 页不显示
            ViewUtil.goneViews(llFansDynamic);
        }
    }


    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // On error type -2 the page index steps back one so the next load more asks for the same
        // page again. It is lowered only from above 1, so here it never goes below 1.
        if (type == FansDetailPresenter.ERROR_FANS_DYNAMIC) {
            if (mPageNum.pageIndex > 1) {
                mPageNum.pageIndex = mPageNum.pageIndex - 1;
            }

        }
    }
}
