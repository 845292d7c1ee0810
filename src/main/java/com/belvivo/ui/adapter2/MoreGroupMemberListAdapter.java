/*
 * Shows groups that are still forming, one row per GroupListInfo, with the owner's name and
 * avatar, how many members are still missing, and a live countdown to the group's expiry. Binding
 * goes convert, then initStartGroup, then startGroupTimer, which waits for a current time from
 * SystemTimeUtil when none is cached. Countdowns are kept one per group id in groupTimerMap and
 * write only to views tagged with their id. Tapping a row fetches the group's detail and hands it
 * to the listener set with setOnGroupItemCallBack, and clearGroupTimer cancels every countdown.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.livelib.RxJavaMillisCountDown;
import com.belvivo.R;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.GroupDetailBean;
import com.belvivo.bean.GroupListInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;
import com.belvivo.util.SystemTimeUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class MoreGroupMemberListAdapter extends BaseQuickAdapter<GroupListInfo, BaseViewHolder> {
    /**
     * Reassigned on each convert call, so these fields refer to the last bound row; the countdown
     * gets its target view as a parameter, not from here.
     */
    private AppCompatImageView ivGroupUserHead;
    private TextView tvGroupUserName;
    private TextView tvSurplusNum;
    private TextView tvGroupTime;
    private ConstraintLayout clGroupItem;
    /**
     * Set when the detail request subscribes and cleared once that request finishes, provided no
     * newer request has replaced it.
     */
    private Disposable mDisposable;
    /**
     * Gets the loaded detail after a row tap; with no listener set, a loaded result is dropped.
     */
    private OnGroupItemClick mOnGroupItemClick;

    public MoreGroupMemberListAdapter(List<GroupListInfo> lists) {
        super(R.layout.item_more_group_member_list_view, lists);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupListInfo item) {
        ivGroupUserHead = holder.getView(R.id.ivGroupUserHead);
        tvGroupUserName = holder.getView(R.id.tvGroupUserName);
        tvSurplusNum = holder.getView(R.id.tvSurplusNum);
        tvGroupTime = holder.getView(R.id.tvGroupTime);
        clGroupItem = holder.getView(R.id.clGroupItem);

        tvGroupUserName.setText(item.getNickname());

        // The listener is replaced on every bind, so a reused row asks for the id of its current
        // item.
        clGroupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGroupDetail(holder.itemView.getContext(), item.getId());
            }
        });
        // Marks which group this row's countdown view currently shows.
        tvGroupTime.setTag(R.id.tvGroupTime, item.getId());

        // Passing this row's views ties the new countdown to this tvGroupTime; the tag set above
        // decides whether its ticks are shown.
        initStartGroup(holder.itemView.getContext(), item, tvSurplusNum, tvGroupTime, ivGroupUserHead);
        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivGroupUserHead, R.drawable.bg_default_user_icon);
    }

    /**
     * Shows the loading dialog and requests the detail for id; success and failure both dismiss
     * the dialog and dispose the subscription, and only success calls mOnGroupItemClick.
     */
    private void getGroupDetail(Context context, String id) {
        LibApplication.getInstance().showLoadingDialog(context);

        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(GoodsApiService.class)
                .getGroupDetail(id), new RxDataSubscriber<GroupDetailBean>(true) {
            private Disposable mRequestDisposable;

            @Override
            public void onSubscribe(Disposable disposable) {
                // The base subscriber's onSubscribe still runs; the local copy lets this request
                // dispose itself after its one result.
                super.onSubscribe(disposable);
                mRequestDisposable = disposable;
                mDisposable = disposable;
            }

            @Override
            protected void _onNext(GroupDetailBean groupDetailBean) {
                LibApplication.getInstance().dismissLoadingDialog(context);

                if (null != mOnGroupItemClick) {
                    mOnGroupItemClick.onClickGroupItem(groupDetailBean);
                }

                // mDisposable is reset only when it still holds this request, so another tap's
                // newer request stays referenced.
                if (null != mRequestDisposable) {
                    mRequestDisposable.dispose();
                    if (mDisposable == mRequestDisposable) {
                        mDisposable = null;
                    }
                    mRequestDisposable = null;
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Passes the message straight to the base subscriber's toast.
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                // Dismissing here too means a failed request does not leave the dialog on screen.
                LibApplication.getInstance().dismissLoadingDialog(context);

                if (null != mRequestDisposable) {
                    mRequestDisposable.dispose();
                    if (mDisposable == mRequestDisposable) {
                        mDisposable = null;
                    }
                    mRequestDisposable = null;
                }
            }
        });
    }

    private void initStartGroup(Context context, GroupListInfo info, TextView tvSurplusNum, TextView tvGroupTime, AppCompatImageView ivGroupUserHead) {
        // Missing members equal the target count minus the joined count; e.g. number "8" and
        // joinNumber "6" give 2.
        long surplusNum = ParseUtil.parseLong(info.getNumber()) - ParseUtil.parseLong(info.getJoinNumber());

        // Built from the haicha string, the missing count and the rct string, in that order.
        SpannableString surplusNumText = new SpannableString(ResourceUtil.getString(getContext(), R.string.haicha) + surplusNum + ResourceUtil.getString(getContext(), R.string.rct));
        surplusNumText.setSpan(new ForegroundColorSpan(0xff333333), 0, surplusNumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Red is laid over the dark base from index 2 to length minus 2, which spans just the
        // number when haicha and rct are two characters each; e.g. count 3 then gives length 5 and
        // red on index 2 alone.
        surplusNumText.setSpan(new ForegroundColorSpan(0xffff0000), 2, surplusNumText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSurplusNum.setText(surplusNumText);

        GlideUtil.loadCircle(context, info.getAvatar(), ivGroupUserHead, R.drawable.bg_default_user_icon);

        // With a cached current time the countdown starts now; without one it starts when
        // SystemTimeUtil's time request calls back.
        if (SystemTimeUtil.checkHasLongCurrentTime()) {
            startGroupTimer(info, tvGroupTime, SystemTimeUtil.getLongCurrentTime());
        } else {
            SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                @Override
                public void onCurrentTime(long currentTime) {
                    startGroupTimer(info, tvGroupTime, currentTime);
                }
            });
        }
    }

    /**
     * One countdown per group id. A rebind replaces the entry; clearGroupTimer removes them all.
     */
    private HashMap<String, RxJavaMillisCountDown> groupTimerMap = new HashMap<>();

    /**
     * Computes remaining time from expiry and currentTime and runs a countdown for it, replacing
     * an existing one for the same id; e.g. expiry 12:00:00 and currentTime 11:59:00 give 60000
     * ms.
     */
    private void startGroupTimer(GroupListInfo info, TextView tvGroupTime, long currentTime) {
        String key = info.getId();

        // remaining time until the group expires
        long remainingMillis = DateUtil.dateToMillis(info.getExpiredTime()) - currentTime;
        // When a timer already exists for the id, it is cancelled and replaced by one using the
        // new remaining time and the new view.
        RxJavaMillisCountDown oldCount = groupTimerMap.remove(key);
        if (null != oldCount) {
            oldCount.cancelCountDown();
        }
        // The key was just removed, so a new countdown is built and put under it.
        if (!groupTimerMap.containsKey(key)) {
            RxJavaMillisCountDown downCount = new RxJavaMillisCountDown(remainingMillis, new RxJavaMillisCountDown.OnTimerListener() {
                @Override
                public void onTimerStart() {

                }

                @Override
                public void onTimerTick(long ms, RxJavaMillisCountDown.RxCountDownBean bean, String tag) {
                    // Formats the shengyu string then hour:minute:second.millis from the bean;
                    // e.g. fields 0, 2, 15 and 3 give "0:2:15.3" after that prefix.
                    StringBuffer finalStr = new StringBuffer();
                    finalStr.append(ResourceUtil.getString(getContext(), R.string.shengyu));
                    finalStr.append(bean.timeHour).append(":");
                    finalStr.append(bean.timeMinute).append(":");
                    finalStr.append(bean.timeSecond).append(".");
                    finalStr.append(bean.timeMilliSecond);
                    // Views are reused across groups, so the text is set only when the view's tag
                    // still equals this countdown's id; a view moved from group A to B ignores A's
                    // ticks. The == test matches a null id against a null tag.
                    Object shownKey = tvGroupTime.getTag(R.id.tvGroupTime);
                    if (shownKey == key || (null != key && key.equals(shownKey))) {
                        tvGroupTime.setText(finalStr.toString());
                    }
                }

                @Override
                public void onTimerFinish() {

                }
            });
            downCount.startCountDown();
            // Storing the countdown lets a later rebind of the id or clearGroupTimer cancel it.
            groupTimerMap.put(key, downCount);
        }
    }

    /**
     * Called with the detail of a tapped group once the loading dialog is gone.
     */
    public interface OnGroupItemClick {
        void onClickGroupItem(GroupDetailBean groupDetailBean);
    }

    /**
     * Cancels each stored countdown and clears the map; other than a same-id rebind, nothing else
     * in this class cancels them.
     */
    public void clearGroupTimer() {
        for (RxJavaMillisCountDown countDown : groupTimerMap.values()) {
            if (null != countDown) {
                countDown.cancelCountDown();
            }
        }
        groupTimerMap.clear();
    }

    /**
     * A later call replaces the listener; null leaves loaded details undelivered.
     */
    public void setOnGroupItemCallBack(OnGroupItemClick onGroupItemClick) {
        mOnGroupItemClick = onGroupItemClick;
    }
}
