/*
 * Shows a popup for joining a group purchase. Once the views exist, setGroupListInfo fills in the
 * organizer line, the count of open slots, a countdown to the group's expiry and a horizontal list
 * of members padded with placeholder entries. The countdown uses a cached current time when one
 * exists, and otherwise asks for the time asynchronously. mTimeRequestId is bumped on each new
 * request and on dismiss, so a late time reply is dropped. Join taps go to the registered callback
 * with the group id, but only when a callback is set and the network check passes.
 */
package com.belvivo.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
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
 * 加入团购弹框
 *
 */
public class JoinGroupPrdPopup extends BasePopupWindow implements View.OnClickListener {
    
    private Context context;
    private TextView tvJoinGroupNum;
    private TextView tvJoinGroupEndTime;
    private TextView tvJoinGroupName;
    private RecyclerView rvGroupPrd;
    private DetailGroupMemberListAdapter mDetailGroupMemberListAdapter;
    /**
     * The one countdown that updates the end-time text. startTimer replaces it and onDismiss
     * cancels it.
     */
    private RxJavaMillisCountDown mRxJavaMillisCountDown;
    /**
     * Generation counter for current-time requests. A reply whose captured id no longer matches
     * this value is ignored.
     */
    private int mTimeRequestId;
    
    public JoinGroupPrdPopup(Context context) {
        super(context);
        this.context = context;
    }
    
    /**
     * Group last passed to setGroupListInfo. The join click reads its id from here.
     */
    private GroupDetailBean mGroupDetailBean;
    
    @Override
    public void onViewCreated(View contentView) {
        TextView tvJoinGroupPrd = (TextView) contentView.findViewById(R.id.tvJoinGroupPrd);
        tvJoinGroupNum = (TextView) contentView.findViewById(R.id.tvJoinGroupNum);
        tvJoinGroupEndTime = (TextView) contentView.findViewById(R.id.tvJoinGroupEndTime);
        tvJoinGroupName = (TextView) contentView.findViewById(R.id.tvJoinGroupName);
        rvGroupPrd = (RecyclerView) findViewById(R.id.rvGroupPrd);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal so that the members sit in a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGroupPrd.setLayoutManager(linearLayoutManager);
        //点击关闭
        AppCompatImageView ivClose = (AppCompatImageView) contentView.findViewById(R.id.ivCloseJoinGroupPopup);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback set, closing is left to that callback. Otherwise the popup
                // dismisses itself.
                if (mOnJoinGroupCallBack != null) {
                    mOnJoinGroupCallBack.onClickClose();
                } else {
                    dismiss();
                }
            }
        });
        //点击加入团购
        tvJoinGroupPrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnJoinGroupCallBack != null) {
                    // Without a callback the tap does nothing. With one, the tap is forwarded only
                    // when the network check passes.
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
        // Every dismissal, whatever its cause, also reports onClickClose to the callback.
        if (mOnJoinGroupCallBack != null) {
            mOnJoinGroupCallBack.onClickClose();
        }
        // Invalidates any pending time request, so its reply cannot start a timer after the popup
        // has closed.
        mTimeRequestId++;
        if (null != mRxJavaMillisCountDown) {
            mRxJavaMillisCountDown.cancelCountDown();
            mRxJavaMillisCountDown = null;
        }
    }
    
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_join_group_prd_popup);
    }
    
    public void setGroupListInfo(GroupDetailBean groupDetailBean) {
        this.mGroupDetailBean = groupDetailBean;
        if (null != mGroupDetailBean) {
            // The organizer line is only rewritten when the nickname is non-empty; otherwise it
            // keeps its previous text.
            if (!TextUtils.isEmpty(groupDetailBean.getNickname())) {
                ViewUtil.setText(tvJoinGroupName, ResourceUtil.getString(context, R.string.canyu).concat(groupDetailBean.getNickname()).concat(ResourceUtil.getString(context, R.string.dpd)));
            }
            // Open slots are the target number minus the joined number, e.g. 5 and 3 give 2. The
            // result is zero or negative once the joined count reaches or passes the target.
            long jinshengNum = ParseUtil.parseLong(groupDetailBean.getNumber()) - ParseUtil.parseLong(groupDetailBean.getJoinNumber());
            String joinGroupNumber = ResourceUtil.getString(context, R.string.jinsheng_2).concat(String.valueOf(jinshengNum)).concat(ResourceUtil.getString(context, R.string.gme));
            SpannableString spannableString = new SpannableString(joinGroupNumber);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF333333);
            // The whole text is first coloured gray. The next span then turns red everything from
            // index 2 up to two characters before the end. With a two-character prefix and suffix
            // and a count of 2, the text is 5 long and red covers index 2 to 3, which is just the
            // digit.
            spannableString.setSpan(foregroundColorSpan, 0, joinGroupNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 2, joinGroupNumber.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvJoinGroupNum.setText(spannableString);
            // Captures a fresh generation id for the asynchronous reply to compare against.
            final int requestId = ++mTimeRequestId;
            // With a cached current time, the remaining time is the expiry in millis minus that
            // time, and the timer starts right away.
            if (SystemTimeUtil.checkHasLongCurrentTime()) {
                long stopTime = DateUtil.dateToMillis(groupDetailBean.getExpiredTime()) - SystemTimeUtil.getLongCurrentTime();
                Log.i("stopTime", DateUtil.dateToMillis(groupDetailBean.getExpiredTime()) + "");
                Log.e("stopTime", SystemTimeUtil.getLongCurrentTime() + "");
                startTimer(stopTime);
            } else {
                SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                    @Override
                    public void onCurrentTime(long currentTime) {
                        // A newer setGroupListInfo call or a dismiss has happened since this
                        // request, so the reply is stale.
                        if (requestId != mTimeRequestId) {
                            return;
                        }
                        long stopTime = DateUtil.dateToMillis(groupDetailBean.getExpiredTime()) - currentTime;
                        JoinGroupPrdPopup.this.startTimer(stopTime);
                    }
                });
            }
            // The adapter is only replaced when the member JSON parses to a non-empty list.
            // Otherwise the list keeps whatever it showed before.
            List<TeamMemberBean> teamMemberBeanList = FastJsonUtils.parseList(groupDetailBean.getTeamMemberInfo(), TeamMemberBean.class);
            if (ListUtil.isNotEmpty(teamMemberBeanList)) {
                // Appends one placeholder per open slot, each labelled with the same open-count
                // text and marked true. For example, 3 members and 2 open slots give 5 items.
                if (jinshengNum > 0) {
                    for (int i = 0; i < jinshengNum; i++) {
                        TeamMemberBean teamMemberBean = new TeamMemberBean(ResourceUtil.getString(context, R.string.jinsheng_2).concat(String.valueOf(jinshengNum)).concat(ResourceUtil.getString(context, R.string.ren)), true);
                        teamMemberBeanList.add(teamMemberBean);
                    }
                }
                mDetailGroupMemberListAdapter = new DetailGroupMemberListAdapter(teamMemberBeanList);
                rvGroupPrd.setAdapter(mDetailGroupMemberListAdapter);
            }
        }
    }
    
    private void startTimer(long leftTime) {
        // Stops any earlier countdown first, so two timers never write to the same text view.
        if (null != mRxJavaMillisCountDown) {
            mRxJavaMillisCountDown.cancelCountDown();
            mRxJavaMillisCountDown = null;
        }
        // An expiry that is already past, or exactly now, shows a fixed zero text and starts no
        // timer.
        if (leftTime <= 0) {
            tvJoinGroupEndTime.setText("00:00:00.0后结束");
            return;
        }
        mRxJavaMillisCountDown = new RxJavaMillisCountDown(leftTime, new RxJavaMillisCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {
            
            }
            
            @Override
            public void onTimerTick(long millisUntilFinished, RxJavaMillisCountDown.RxCountDownBean rxCountDownBean, String allTime) {
                // Builds hour:minute:second.millisecond plus a suffix string, using the fields
                // exactly as RxCountDownBean supplies them.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(rxCountDownBean.timeHour).append(":");
                stringBuffer.append(rxCountDownBean.timeMinute).append(":");
                stringBuffer.append(rxCountDownBean.timeSecond).append(".");
                stringBuffer.append(rxCountDownBean.timeMilliSecond).append(ResourceUtil.getString(JoinGroupPrdPopup.this.context, R.string.hjs));
                JoinGroupPrdPopup.this.tvJoinGroupEndTime.setText(stringBuffer.toString());
            }
            
            @Override
            public void onTimerFinish() {
            }
        });
        mRxJavaMillisCountDown.startCountDown();
    }
    
    /**
     * Lets the host handle join taps and closing. onClickClose is also called from onDismiss.
     */
    public interface OnJoinGroupCallBack {
        void onClickJoinGroup(String groupId);
        
        void onClickClose();
    }
    
    private OnJoinGroupCallBack mOnJoinGroupCallBack;
    
    public void setOnJoinGroupCallBack(OnJoinGroupCallBack onJoinGroupCallBack) {
        this.mOnJoinGroupCallBack = onJoinGroupCallBack;
    }
    
    @Override
    public void onClick(View v) {
    
    }
}
