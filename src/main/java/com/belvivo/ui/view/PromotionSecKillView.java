/*
 * Shows a horizontal flash-sale list with an hour/minute/second countdown to the end of the
 * current sale session. setPromotionSecKill fills the list and calls startTimer. startTimer
 * cancels any running countdown and picks the session from JsonData.getPromotionSecKillTab whose
 * start and end, put on today's date, contain the current time. It stores that session's end in
 * secKillEndTime and starts an RxJavaCountDown with this view as listener, and each tick writes
 * the three time fields. stopTimer and resumeTimer let the host pause the countdown and restart it
 * from the stored end time. Both do nothing until a countdown object has been created.
 */
package com.belvivo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.belvivo.R;
import com.belvivo.bean.PromotionSecKillTabBean;
import com.belvivo.bean.model.PromotionSecKillBean;
import com.belvivo.data.JsonData;
import com.belvivo.ui.adapter2.PromotionSecKillAdapter;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.view.SingleClickListener;

import java.util.List;

public class PromotionSecKillView extends FrameLayout implements RxJavaCountDown.OnTimerListener {

    private RecyclerView rvPromotionSecKill;
    private PromotionSecKillAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private RxJavaCountDown mRxJavaCountDown;
    /**
     * Stores the end of the matched session in milliseconds. It starts at 0 and is not reset when
     * no session matches, so it keeps the last matched value.
     */
    private long secKillEndTime;
    private TextView tvSecKillHour;
    private TextView tvSecKillMinute;
    private TextView tvSecKillSecond;
    private ConstraintLayout clPromotionSecKillTitle;

    public PromotionSecKillView(Context context) {
        super(context);
        setView(context);
    }

    public PromotionSecKillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_promotion_sec_kill, this, false);
        addView(view);

        rvPromotionSecKill = view.findViewById(R.id.rvPromotionSecKill);

        clPromotionSecKillTitle = view.findViewById(R.id.clPromotionSecKillTitle);
        tvSecKillHour = view.findViewById(R.id.tvSecKillHour);
        tvSecKillMinute = view.findViewById(R.id.tvSecKillMinute);
        tvSecKillSecond = view.findViewById(R.id.tvSecKillSecond);

        // The title bar logs a page event and then navigates by route path.
        clPromotionSecKillTitle.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION_SEC_KILL);
                ARouterUtils.navigation("/app/yjg/MorePromotionSecKillActivity");
            }
        });
    }

    public void setPromotionSecKill(List<PromotionSecKillBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            mAdapter = new PromotionSecKillAdapter();
            mAdapter.setList(list);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);

            rvPromotionSecKill.setLayoutManager(layoutManager);
            rvPromotionSecKill.setAdapter(mAdapter);
            // The timer starts before the view is shown, so the time fields are filled when the
            // block appears.
            startTimer();
            ViewUtil.showViews(this);

        } else {
            ViewUtil.goneViews(this);
        }

    }

    public void resumeTimer() {
        if (mRxJavaCountDown != null) {
            // Remaining time is recomputed from the stored end, so time spent paused is skipped,
            // not resumed from.
            long countDownTime = secKillEndTime - SystemTimeUtil.getLongCurrentTime();
            mRxJavaCountDown.reStartCountDown(countDownTime, this);
            LogUtils.d(ResourceUtil.getString(getContext(), R.string.msdjs), "resumeTimer......");
        }
    }

    /**
     * Only cancels. The countdown object is kept so resumeTimer can restart it.
     */
    public void stopTimer() {
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            LogUtils.e(ResourceUtil.getString(getContext(), R.string.msdjs), "stopTimer......");
        }
    }

    private void startTimer() {
        // Cancels the previous countdown, so two timers never write the same text fields.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            LogUtils.i(ResourceUtil.getString(getContext(), R.string.msdjs), "------  cancelCountDown......");
        }

        // Each session's start and end strings are rewritten in place: the date from
        // millisToYmdDate, a space, and then the stored time.
        List<PromotionSecKillTabBean> dataList = JsonData.getPromotionSecKillTab();
        long currentTime = SystemTimeUtil.getLongCurrentTime();

        String dateString = DateUtil.millisToYmdDate(currentTime);
        for (int i = 0; i < dataList.size(); i++) {
            PromotionSecKillTabBean programBean = dataList.get(i);
            programBean.startTime = dateString + " " + programBean.startTime;
            programBean.endTime = dateString + " " + programBean.endTime;
            long startTime = DateUtil.dateToMillis(programBean.startTime);
            long endTime = DateUtil.dateToMillis(programBean.endTime);

            // The start is inclusive and the end exclusive, and the first match wins. With
            // sessions 10:00–12:00 and 12:00–14:00, a time of exactly 12:00 picks the second
            // session, marks it with status 1 and stops the loop.
            if (currentTime >= startTime && currentTime < endTime) {
                secKillEndTime = endTime;
                programBean.secKillStatus = 1;
                break;
            }
        }

        // If no session matched, secKillEndTime keeps its old value, 0 the first time, so this is
        // at most 0. The fields are then filled from a fresh, unset RxCountDownBean and no timer
        // is started.
        long countDownTime = secKillEndTime - SystemTimeUtil.getLongCurrentTime();
        if (countDownTime <= 0) {
            RxJavaCountDown.RxCountDownBean countDownBean = new RxJavaCountDown.RxCountDownBean();
            this.setTimerText(countDownBean);
            return;
        }

        // A new countdown replaces the field and is started with the freshly computed remaining
        // time.
        mRxJavaCountDown = new RxJavaCountDown(countDownTime, this);
        mRxJavaCountDown.startCountDown();
        LogUtils.i(ResourceUtil.getString(getContext(), R.string.msdjs), "startCountDown......");

    }

    private void setTimerText(RxJavaCountDown.RxCountDownBean countDownBean) {
        // A null bean is ignored, and the fields keep their last text.
        if (countDownBean != null) {
            ViewUtil.setText(tvSecKillHour, countDownBean.timeHour);
            ViewUtil.setText(tvSecKillMinute, countDownBean.timeMinute);
            ViewUtil.setText(tvSecKillSecond, countDownBean.timeSecond);
        }

    }

    /**
     * Nothing happens when the countdown starts; the first text update comes from onTimerTick.
     */
    @Override
    public void onTimerStart() {

    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean countDownBean) {
        this.setTimerText(countDownBean);
    }

    /**
     * When the countdown ends, the fields are left showing whatever the last tick wrote.
     */
    @Override
    public void onTimerFinish() {
    }
}
