/*
 * Shows a paged list of recharge records for one calendar month, with pull-to-refresh, load-more
 * and a month chooser. The month is kept as a yyyy-MM string in mRechargeDate and is sent with the
 * page index and size on every request through getRechargeRecordList. Changing the month and
 * calling refreshList therefore restarts paging for that month. Tapping llChooseDay opens a date
 * picker whose choice updates the month and the label and then reloads. Results arrive in
 * getDataSuccess or onError, which fill, extend or blank the list according to the shared
 * mPageNumBean paging state.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.DepositRechargeRecordPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.RechargeRecordBean;
import com.belvivo.ui.adapter2.DepositRechargeRecordAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.view.TimePickerUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 充值记录
 */
public class DepositRechargeRecordFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView, View.OnClickListener {

    private RecyclerView rvRechargeRecordList;
    private SmartRefreshLayout mRefreshLayout;
    private DepositRechargeRecordAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private LinearLayout llEmptyList;
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mDepositRechargeRecordPresenter;
    /**
     * Current picker, rebuilt on each open. Confirm clears this reference; cancel only hides the
     * picker.
     */
    private TimePickerView mTimePicker;
    /**
     * Last picked date, used to open the picker on that date next time; it is null until a choice
     * is made.
     */
    private Date dateStart;
    /**
     * Current month as yyyy-MM, fixed when initData runs. It is compared with mRechargeDate to
     * decide whether the label reads as this month.
     */
    private String mTodayDate;
    /**
     * Month filter sent to the presenter; it starts equal to mTodayDate.
     */
    private String mRechargeDate;
    private TextView tvChooseDay;
    private LinearLayout llChooseDay;

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {
        rvRechargeRecordList = rootView.findViewById(R.id.rvRechargeRecordList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        tvChooseDay = rootView.findViewById(R.id.tvChooseDay);
        llChooseDay = rootView.findViewById(R.id.llChooseDay);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        // Only year and month are kept, so each request covers a whole month. The label starts
        // with the this-month string rather than the numeric month.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        String date = formatter.format(SystemTimeUtil.getLongCurrentTime());
        mTodayDate = date;
        mRechargeDate = date;
        tvChooseDay.setText(ResourceUtil.getString(getContext(), R.string.benyue));

        mDepositRechargeRecordPresenter = new DepositRechargeRecordPresenter(this);

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvRechargeRecordList.setLayoutManager(layoutManage);
        mAdapter = new DepositRechargeRecordAdapter();
        rvRechargeRecordList.setAdapter(mAdapter);
        // The first load blocks with the loading dialog.
        refreshList(true);

    }


    private void refreshList(boolean showDialog) {
        getRechargeRecordList(showDialog, false);
    }

    /**
     * Shared request path: a fresh load resets the cursor, a load-more advances it, and the month
     * filter travels with the page index and size.
     */
    private void getRechargeRecordList(boolean showDialog, boolean loadMore) {
        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mDepositRechargeRecordPresenter.getData(DepositRechargeRecordPresenter.TYPE_RECHARGE_RECORD, mRechargeDate, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                // Without a network the pull indicator simply closes and the current rows stay.
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is advanced before noMoreData() so the check concerns the page about
                // to be requested. At the end the footer shows its no-more-data state and nothing
                // is sent.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1L;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getRechargeRecordList(false, true);
                }
            }
        });
        // The fragment itself handles the month chooser tap in onClick.
        llChooseDay.setOnClickListener(this);
    }

    @Override
    public void checkListEmpty() {
        // Reloads only while the empty placeholder is showing, so a filled list is not reset.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object object, int flag) {
        dismissLoadingDialog();
        if (flag == DepositRechargeRecordPresenter.TYPE_RECHARGE_RECORD) {
            RechargeRecordBean.RechargeRecordInfo rechargeRecords = (RechargeRecordBean.RechargeRecordInfo) object;
            List<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem> dataList = rechargeRecords.getRecords();
            if (ListUtil.isNotEmpty(dataList)) {
                ViewUtil.showViews(rvRechargeRecordList);
                ViewUtil.goneViews(llEmptyList);
                // The response total goes into the cursor for later noMoreData() checks.
                // isLoadMore then picks append or replace.
                mPageNumBean.setTotalPage(rechargeRecords.getTotal());
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(dataList);
                } else {
                    mAdapter.setList(dataList);
                }
            } else {
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int code) {
        // The dialog closes and, only for page 1, the placeholder replaces the list.
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
        // Limiting this to page 1 keeps rows already on screen when a later page comes back empty
        // or fails.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvRechargeRecordList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llChooseDay) {
            showStartDatePicker();
        }
    }

    private void showStartDatePicker() {
        // Any open picker is closed before a new one replaces it, so only one is showing at a
        // time.
        if (mTimePicker != null) {
            mTimePicker.dismiss();
        }
        mTimePicker = TimePickerUtil.getYearMonthDayPicker(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The full date is kept for reopening, but only its yyyy-MM part becomes the
                // filter.
                dateStart = date;
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
                    String choseDate = formatter.format(date);
                    mRechargeDate = choseDate;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Picking any day of the current month yields the same string as mTodayDate, so
                // the label returns to the this-month text. Any other month shows its yyyy-MM
                // text.
                if (mTodayDate.equals(mRechargeDate)) {
                    tvChooseDay.setText(ResourceUtil.getString(getContext(), R.string.benyue));
                } else {
                    tvChooseDay.setText(mRechargeDate);
                }
                // A new month restarts paging from the first page, with the dialog.
                refreshList(true);
            }
        }, new TimePickerUtil.OnCustomClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Cancel hides the picker but keeps the reference, which the next open dismisses
                // and replaces.
                mTimePicker.dismiss();
            }

            @Override
            public void onConfirmClick(View v) {
                // returnData hands the picker's current date to onTimeSelect above, which reloads
                // the list. The reference is then dropped, so the next open builds a new picker.
                mTimePicker.returnData();
                mTimePicker.dismiss();
                mTimePicker = null;
            }
        }, false);
        // Reopens on the last picked date; on first use the picker keeps its own default.
        if (dateStart != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateStart);
            mTimePicker.setDate(calendar);
        }
        mTimePicker.show();
    }
}
