/*
 * Shows a popup for joining a group: the organizer line, how many places remain, a live countdown
 * to the group's expiry, and a horizontal row of members padded with empty-place entries.
 * setGroupListInfo fills all of this from a GroupDetailBean. The countdown starts either from a
 * time SystemTimeUtil already holds or from a server time fetched asynchronously. Join and close
 * taps go to the OnJoinGroupCallBack. onDismiss stops the countdown and increments mDismissCount,
 * so a late server-time reply cannot start a timer for a closed popup.
 */
package com.belvivo.mine;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaMillisCountDown;
import com.belvivo.R;
import com.belvivo.bean.GroupDetailBean;
import com.belvivo.bean.TeamMemberBean;
import com.belvivo.ui.adapter2.DetailGroupMemberListAdapter;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.SystemTimeUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * (参与拼团)
 */
public class JoinGroupDbPrdPopup extends BasePopupWindow implements View.OnClickListener {
    private Context context;
    private OnJoinGroupCallBack mOnJoinGroupCallBack;
    private TextView tvJoinGroupEndTime;
    /**
     * The one running countdown; startTimer and onDismiss cancel it and set it to null before
     * anything replaces it.
     */
    private RxJavaMillisCountDown mRxJavaMillisCountDown;
    private RecyclerView rvGroupPrd;
    private DetailGroupMemberListAdapter mDetailGroupMemberListAdapter;
    /**
     * The group last passed to setGroupListInfo; the join button sends its id.
     */
    private GroupDetailBean mGroupDetailBean;
    private TextView tvJoinGroupNum;
    private TextView tvJoinGroupName;
    /**
     * Counts dismissals; an async time request compares the value it captured against this field
     * to detect that the popup closed in the meantime.
     */
    private int mDismissCount;

    public JoinGroupDbPrdPopup(Context cxt) {
        super(cxt);
        this.context = cxt;
    }

    @Override
    public void onViewCreated(View contentView) {
        TextView tvJoinGroupPrd = contentView.findViewById(R.id.tvJoinGroupPrd);
        tvJoinGroupNum = contentView.findViewById(R.id.tvJoinGroupNum);
        tvJoinGroupEndTime = contentView.findViewById(R.id.tvJoinGroupEndTime);
        tvJoinGroupName = contentView.findViewById(R.id.tvJoinGroupName);
        rvGroupPrd = findViewById(R.id.rvGroupPrd);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Members scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGroupPrd.setLayoutManager(linearLayoutManager);
        AppCompatImageView iv_close_join_group_prd = contentView.findViewById(R.id.ivCloseJoinGroupPopup);
        iv_close_join_group_prd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback set, closing is left to the callback, and this handler does not
                // dismiss the popup itself.
                if (mOnJoinGroupCallBack != null) {
                    mOnJoinGroupCallBack.onClickClose();
                } else {
                    dismiss();
                }
            }
        });

        tvJoinGroupPrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnJoinGroupCallBack != null) {
                    // A join is requested only when the network check passes; otherwise the tap is
                    // ignored. The id sent comes from the group stored by setGroupListInfo.
                    if (PlatformUtil.checkNetworkIsOk()) {
                        mOnJoinGroupCallBack.onClickJoinGroup(mGroupDetailBean.getId());
                    }
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        // Every dismissal, whatever caused it, reports onClickClose to the callback.
        if (mOnJoinGroupCallBack != null) {
            mOnJoinGroupCallBack.onClickClose();
        }

        // Incrementing invalidates any pending server-time reply that captured the count before
        // this dismissal.
        mDismissCount++;
        // Stops the ticks so the closed popup's end-time view is no longer updated.
        if (mRxJavaMillisCountDown != null) {
            mRxJavaMillisCountDown.cancelCountDown();
            mRxJavaMillisCountDown = null;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_join_group_db_prd_popup);
    }

    public void setGroupListInfo(GroupDetailBean groupDetailBean) {
        // Stored even when null; the rest of the display is updated only for a non-null group.
        mGroupDetailBean = groupDetailBean;
        if (groupDetailBean != null) {
            // The name line is left unchanged when the nickname is empty.
            if (!TextUtils.isEmpty(groupDetailBean.getNickname())) {
                ViewUtil.setText(tvJoinGroupName, ResourceUtil.getString(context, R.string.canyu)
                        .concat(groupDetailBean.getNickname()).concat(ResourceUtil.getString(context, R.string.ddb)));//参与   的拼团
            }

            // Remaining places are total minus joined; for example, number 5 and joinNumber 3 give
            // 2. The result is zero or negative once joins reach or pass the total.
            long jinshengNum = ParseUtil.parseLong(groupDetailBean.getNumber()) - ParseUtil.parseLong(groupDetailBean.getJoinNumber());

            String joinGroupNumber = ResourceUtil.getString(context, R.string.jinsheng_2).concat(String.valueOf(jinshengNum)).concat(ResourceUtil.getString(context, R.string.gme));//仅剩    个名额
            SpannableString spannableString = new SpannableString(joinGroupNumber);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF333333);
            // The whole text is dark grey first, then a red span covers everything except the
            // first two and last two characters; for a 10-character text, that is indices 2 to 7.
            spannableString.setSpan(colorSpan, 0, joinGroupNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(0xFFFF0000);
            spannableString.setSpan(colorSpan2, 2, joinGroupNumber.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvJoinGroupNum.setText(spannableString);

            // Uses a time SystemTimeUtil already holds when there is one; otherwise it asks the
            // server and starts the timer in the reply.
            if (SystemTimeUtil.checkHasLongCurrentTime()) {
                long expiredTime = DateUtil.dateToMillis(groupDetailBean.getExpiredTime());
                long currentTime = SystemTimeUtil.getLongCurrentTime();
                // The difference of the expiry and the current time is the remaining milliseconds.
                // For example, an expiry 90000 ms ahead gives 90000.
                long stopTime = expiredTime - currentTime;
                LogUtils.i("stopTime", expiredTime + "");
                LogUtils.e("stopTime", currentTime + "");
                startTimer(stopTime);
            } else {
                //请求服务器获取系统时间
                final int dismissCount = mDismissCount;
                // The reply is dropped if the popup was dismissed after the request was made,
                // detected through the dismissal count captured just above.
                SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                    @Override
                    public void onCurrentTime(long time) {
                        if (dismissCount != mDismissCount) {
                            return;
                        }
                        // Expiry is read from the group captured when the request was made, not
                        // from mGroupDetailBean, which a later call may have replaced.
                        long expiredTime = DateUtil.dateToMillis(groupDetailBean.getExpiredTime());
                        long stopTime = expiredTime - time;
                        startTimer(stopTime);
                    }
                });
            }
            // Members come from a JSON string and are shown only when it parses to at least one
            // member; otherwise any adapter already set stays in place.
            List<TeamMemberBean> groupMemberBeans = FastJsonUtils.parseList(groupDetailBean.getTeamMemberInfo(), TeamMemberBean.class);
            if (ListUtil.isNotEmpty(groupMemberBeans)) {
                if (jinshengNum > 0) {
                    // Adds one placeholder per remaining place, each labelled with the total
                    // remaining count; for example, 2 places left adds two entries that both show
                    // 2. None are added when the count is zero or less.
                    for (int i = 0; i < jinshengNum; i++) {
                        groupMemberBeans.add(new TeamMemberBean(ResourceUtil.getString(context, R.string.jinsheng_2)
                                .concat(String.valueOf(jinshengNum)).concat(ResourceUtil.getString(context, R.string.ren)), true));
                    }
                }
                mDetailGroupMemberListAdapter = new DetailGroupMemberListAdapter(groupMemberBeans);
                rvGroupPrd.setAdapter(mDetailGroupMemberListAdapter);
            }
        }
    }

    /**
     * Cancels any previous countdown first, so two timers never write to the end-time view at
     * once.
     */
    private void startTimer(long stopTime) {
        if (mRxJavaMillisCountDown != null) {
            mRxJavaMillisCountDown.cancelCountDown();
            mRxJavaMillisCountDown = null;
        }
        // A zero or negative remaining time shows a fixed zeroed text without starting a
        // countdown.
        if (stopTime <= 0) {
            tvJoinGroupEndTime.setText("00:00:00.0\u540e\u7ed3\u675f");
        } else {
            mRxJavaMillisCountDown = new RxJavaMillisCountDown(stopTime, new RxJavaMillisCountDown.OnTimerListener() {
                @Override
                public void onTimerTick(long millisUntilFinished, RxJavaMillisCountDown.RxCountDownBean mRxCountDownBean, String msg) {
                    // Each tick rebuilds hours:minutes:seconds.fraction from the bean fields and
                    // appends a string resource.
                    StringBuffer countTime = new StringBuffer();
                    countTime.append(mRxCountDownBean.timeHour).append(":");
                    countTime.append(mRxCountDownBean.timeMinute).append(":");
                    countTime.append(mRxCountDownBean.timeSecond).append(".");
                    countTime.append(mRxCountDownBean.timeMilliSecond).append(ResourceUtil.getString(context, R.string.hjs));
                    tvJoinGroupEndTime.setText(countTime.toString());
                }

                @Override
                public void onTimerStart() {

                }

                @Override
                public void onTimerFinish() {

                }
            });
            // Tick callbacks update tvJoinGroupEndTime until the countdown finishes or is
            // cancelled.
            mRxJavaMillisCountDown.startCountDown();
        }
    }

    @Override
    public void onClick(View v) {


    }

    /**
     * onClickClose is sent for close taps and for every dismissal; onClickJoinGroup carries the
     * group id.
     */
    public interface OnJoinGroupCallBack {
        public void onClickClose();

        public void onClickJoinGroup(String teamId);
    }

    //==================================================set&get============================================================
    public void setOnJoinGroupCallBack(OnJoinGroupCallBack onJoinGroupCallBack) {
        this.mOnJoinGroupCallBack = onJoinGroupCallBack;
    }
}
