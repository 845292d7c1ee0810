/*
 * Shows two amounts and a list of detail rows for one chosen month, fetched through
 * TermGradePresenter with the month string as the only request argument. initData formats the
 * current month, builds the presenter and adapter, and makes the first request. Pull-to-refresh
 * requests the same month again, and the month picker changes mChosenMonth and then requests.
 * getDataSuccess fills the amounts and, unless the request was a load-more, installs a new adapter
 * before adding rows; onError clears the amounts and shows the empty view. Load-more stays off
 * because ENABLE_LOAD_MORE is false, and pageNum and pageSize are never sent, so they only drive
 * mTotalPage and the empty-view check.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.TermGradePresenter;
import com.belvivo.home.viewholder.TermGradeItemViewHolder;
import com.belvivo.mine.bean.UserGradeBean;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.view.TimePickerUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 任期业绩列表fragment
 */
public class TermGradeFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {

    /**
     * Being false, it disables the load-more footer in initViews; the refresh listener also
     * disables it each time, so the load-more listener is not reached while this stays false.
     */
    private static final boolean ENABLE_LOAD_MORE = false;//是否启动加载更多(接口当做没有分页功能)
    /**
     * Both dates use the "yyyy年MM月" pattern. mTodayDate is fixed in initData, and mChosenMonth is
     * the month being queried.
     */
    private String mTodayDate, mChosenMonth;
    private TextView tvTermChooseDay, tvTermGradeAmount, tvTermGradeMonth;
    private RecyclerView rvTermGradeList;
    private LinearLayout llEmptyList, llTermChooseDay;
    private LinearLayoutManager layoutManage;
    /**
     * Reset to 1 by refreshList; showEmptyDataView only reacts while it equals 1.
     */
    private long pageNum = 1;
    /**
     * Used only to turn the total count into mTotalPage.
     */
    private long pageSize = 10;
    /**
     * Derived in getDataSuccess from the response's total count and compared with pageNum in the
     * load-more listener.
     */
    private long mTotalPage = 1;
    private TimePickerView mTimePicker;
    /**
     * Last date picked, kept so the picker reopens on that date.
     */
    private Date dateStart;
    private IAppStringContract.IPresenter mTermGradePresenter;
    private BaseRVAdapter mBaseAdapter;
    /**
     * Recorded for each request so that getDataSuccess and onError know whether to keep the
     * current rows or start from a new, empty adapter.
     */
    private boolean isLoadMore;

    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvTermGradeList = rootView.findViewById(R.id.rvTermGradeList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        llTermChooseDay = rootView.findViewById(R.id.llTermChooseDay);
        tvTermChooseDay = rootView.findViewById(R.id.tvTermChooseDay);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        tvTermGradeAmount = rootView.findViewById(R.id.tvTermGradeAmount);
        tvTermGradeMonth = rootView.findViewById(R.id.tvTermGradeMonth);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);

        //加载更多功能接口当做没有分页功能
        if (ENABLE_LOAD_MORE) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }

        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_term_grade;
    }

    @Override
    protected void initData() {

        /**初始化日期*/
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        // Both start as the same formatted month, so the label shows R.string.benyue until a
        // different month is picked.
        mChosenMonth = mTodayDate = format.format(SystemTimeUtil.getLongCurrentTime());
        tvTermChooseDay.setText(ResourceUtil.getString(getContext(), R.string.benyue));

        mTermGradePresenter = new TermGradePresenter(getContext(), this);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);

        rvTermGradeList.setLayoutManager(layoutManage);

        mBaseAdapter = new BaseRVAdapter();
        rvTermGradeList.setAdapter(mBaseAdapter);

        //加载任期业绩列表
        refreshList(true);
    }

    private void refreshList(boolean showLoading) {
        // Setting pageNum back to 1 lets showEmptyDataView treat the coming response as the first
        // page.
        pageNum = 1;
        getRechargeRecordList(showLoading, false);
    }

    private void getRechargeRecordList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        this.isLoadMore = isLoadMore;

        // Only mChosenMonth goes into the request; pageNum is not passed, so a load-more request
        // would send the same argument as a refresh.
        mTermGradePresenter.getData(TermGradePresenter.TYPE_TERM_GRADE, mChosenMonth);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(false);
                mRefreshLayout.finishRefresh();
                // The refresh gesture finishes at once and reloads without a dialog, keeping the
                // month currently chosen.
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                // pageNum is advanced first and then compared: with mTotalPage 3, a scroll after
                // page 3 makes it 4, which is greater than 3, so the no-more-data footer is shown
                // and no request is sent.
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getRechargeRecordList(false, true);
                }
            }
        });
        llTermChooseDay.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object t, int requestConstant) {
        dismissLoadingDialog();

        if (requestConstant == TermGradePresenter.TYPE_TERM_GRADE) {

            UserGradeBean.UserGradeInfo userGradeInfo = (UserGradeBean.UserGradeInfo) t;
            // The amounts are written before the list is checked, so they update even when the
            // month has no rows.
            ViewUtil.setPriceText(tvTermGradeAmount, userGradeInfo.getTotalGrade());
            ViewUtil.setPriceText(tvTermGradeMonth, userGradeInfo.getMouthTotal());

            List<UserGradeBean.UserGradeInfo.UserGradeItem> dataList = userGradeInfo.getMouthMemberDetail();
            // A new adapter drops the previous month's rows; addAll below then fills it. A
            // load-more keeps the adapter and appends instead.
            if (!isLoadMore) {
                mBaseAdapter = new BaseRVAdapter();
                rvTermGradeList.setAdapter(mBaseAdapter);
            }

            if (ListUtil.isNotEmpty(dataList)) {
                ViewUtil.showViews(rvTermGradeList);
                ViewUtil.goneViews(llEmptyList);
                // Ceiling division in whole numbers: a total of 25 gives 24/10+1 = 3 pages, a
                // total of 10 gives 9/10+1 = 1, and a total of 0 gives -1/10+1 = 1, because Java
                // division rounds toward zero.
                mTotalPage = (ParseUtil.parseLong(userGradeInfo.getTotal()) - 1) / pageSize + 1;

                List dataSource = new ArrayList<>();


                for (int i = 0; i < dataList.size(); i++) {

                    // Null rows are skipped, so the list may end up with fewer rows than dataList
                    // has entries.
                    if (dataList.get(i) == null) {
                        continue;
                    }

                    dataSource.add(new TermGradeItemViewHolder(dataList.get(i)));
                }

                mBaseAdapter.addAll(dataSource);
            } else {

                // After a non-load-more response the adapter was just replaced, so on page 1 the
                // list is hidden if the adapter holds no data.
                showEmptyDataView();
            }
        }
    }


    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
        // On a failed refresh the old rows are cleared by a new adapter; on a failed load-more
        // they stay, and showEmptyDataView then leaves them visible.
        if (!isLoadMore && mBaseAdapter != null) {
            mBaseAdapter = new BaseRVAdapter();
            rvTermGradeList.setAdapter(mBaseAdapter);
        }
        showEmptyDataView();
        // Passing null clears both amounts, so figures from an earlier month are not left on
        // screen after a failure.
        ViewUtil.setPriceText(tvTermGradeAmount, null);
        ViewUtil.setPriceText(tvTermGradeMonth, null);
    }

    private void showEmptyDataView() {
        if (1 == pageNum) {
            // Both conditions must hold: it must be the first page and the adapter must hold no
            // rows, so loaded rows are never hidden by this method.
            if (mBaseAdapter != null && ListUtil.isEmpty(mBaseAdapter.getData())) {
                ViewUtil.goneViews(rvTermGradeList);
                ViewUtil.showViews(llEmptyList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.llTermChooseDay) {
            showStartDatePicker();

        }
    }

    private void showStartDatePicker() {
        // Any picker still open is dismissed before a new one is built, so at most one picker is
        // shown at a time.
        if (mTimePicker != null) {
            mTimePicker.dismiss();
        }
        mTimePicker = TimePickerUtil.getYmdPickerEndToday(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Stored so that the next call to this method presets the picker to this date.
                dateStart = date;

                SimpleDateFormat sdf = null;
                try {
                    sdf = new SimpleDateFormat("yyyy年MM月");
                    String strDate = sdf.format(date);

                    mChosenMonth = strDate;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The label shows R.string.benyue when the picked month equals the month fixed in
                // initData, and the month text otherwise; then the list reloads with a loading
                // dialog.
                if (mTodayDate.equals(mChosenMonth)) {
                    tvTermChooseDay.setText(ResourceUtil.getString(getContext(), R.string.benyue));
                } else {
                    ViewUtil.setText(tvTermChooseDay, mChosenMonth);
                }
                refreshList(true);

            }
        }, new TimePickerUtil.OnCustomClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Cancel only hides the picker; the instance is kept and is dismissed again the
                // next time the picker opens.
                mTimePicker.dismiss();
            }

            @Override
            public void onConfirmClick(View v) {
                // returnData hands the current wheel selection to onTimeSelect above, which
                // reloads the list; the picker is then dropped so the next click builds a fresh
                // one.
                mTimePicker.returnData();
                mTimePicker.dismiss();
                mTimePicker = null;
            }
        }, false);

        // On the first open there is no earlier choice, so the picker keeps its own default date.
        if (dateStart != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateStart);
            mTimePicker.setDate(calendar);
        }

        mTimePicker.show();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }
}
