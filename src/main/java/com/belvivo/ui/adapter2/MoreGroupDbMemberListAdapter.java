/*
 * Fills each forming-group row with the group owner's name and avatar, the number of members still
 * needed, and a live countdown to expiry, keeping one countdown per group id in groupTimerMap.
 * convert binds the row, tags its countdown view with the group id and calls initStartGroup, which
 * builds the needed-member text and gets a current time from SystemTimeUtil, either its cached
 * value or an asynchronous request, before startGroupTimer runs. Ticks write only to a view whose
 * tag still names their group. A row tap loads that group's detail and passes it to the listener
 * set through setOnGroupItemCallBack.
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

/**
 * Lists groups that are still forming. Each row shows how many members are still needed and a live
 * countdown to the group's expiry. Countdowns are kept per group id and restarted on each bind.
 */
public class MoreGroupDbMemberListAdapter extends BaseQuickAdapter<GroupListInfo, BaseViewHolder> {
    /**
     * Overwritten on every convert call, so between binds these point at the most recently bound
     * row; initStartGroup and the countdown receive their views as parameters instead.
     */
    private AppCompatImageView ivGroupUserHead;
    private TextView tvGroupUserName;
    private TextView tvSurplusNum;
    private TextView tvGroupTime;
    private ConstraintLayout clGroupItem;
    /**
     * Holds the detail request's subscription from its start and is reset to null when that same
     * request ends with a result or an error.
     */
    private Disposable mDisposable;
    /**
     * Receives each loaded group detail; when it is null a successful load still dismisses the
     * dialog but the result goes nowhere.
     */
    private OnGroupItemClick mOnGroupItemClick;

    public MoreGroupDbMemberListAdapter(List<GroupListInfo> lists) {
        super(R.layout.item_more_group_db_member_list_view, lists);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupListInfo item) {
        ivGroupUserHead = holder.getView(R.id.ivGroupUserHead);
        tvGroupUserName = holder.getView(R.id.tvGroupUserName);
        tvSurplusNum = holder.getView(R.id.tvSurplusNum);
        tvGroupTime = holder.getView(R.id.tvGroupTime);
        clGroupItem = holder.getView(R.id.clGroupItem);

        tvGroupUserName.setText(item.getNickname());

        // Each bind sets a new listener, so a recycled row always requests the id of the item
        // bound to it last.
        clGroupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGroupDetail(holder.itemView.getContext(), item.getId());
            }
        });
        // Marks which group this row's countdown view currently shows.
        tvGroupTime.setTag(R.id.tvGroupTime, item.getId());

        // The row's own views are passed in, so the countdown started inside keeps writing through
        // this tvGroupTime even after the holder is rebound, subject to the tag check.
        initStartGroup(holder.itemView.getContext(), item, tvSurplusNum, tvGroupTime, ivGroupUserHead);
        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivGroupUserHead, R.drawable.bg_default_user_icon);
    }

    /**
     * Shows the loading dialog, requests the detail for id, and on either outcome dismisses the
     * dialog and disposes the subscription; only a successful result reaches mOnGroupItemClick.
     */
    private void getGroupDetail(Context context, String id) {
        LibApplication.getInstance().showLoadingDialog(context);

        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(GoodsApiService.class)
                .getGroupDetail(id), new RxDataSubscriber<GroupDetailBean>(true) {
            private Disposable mRequestDisposable;

            @Override
            public void onSubscribe(Disposable disposable) {
                // super runs first so the base subscriber's own handling is kept; the disposable
                // is also stored locally so this request can be ended after its single result.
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

                // mDisposable is cleared only while it still points to this request, so a newer
                // request started by another tap keeps its reference.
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
                // Delegates unchanged to the base subscriber's error toast.
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                // The dialog is dismissed on failure as well, so an error reaching this handler
                // does not leave it showing.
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
        // Members still needed is the target size minus those joined; e.g. number "5" and
        // joinNumber "3" give 2.
        long surplusNum = ParseUtil.parseLong(info.getNumber()) - ParseUtil.parseLong(info.getJoinNumber());

        // The text is the haicha string, then the count, then the rct string.
        SpannableString surplusNumText = new SpannableString(ResourceUtil.getString(getContext(), R.string.haicha) + surplusNum + ResourceUtil.getString(getContext(), R.string.rct));
        surplusNumText.setSpan(new ForegroundColorSpan(0xff333333), 0, surplusNumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The dark color covers all the text, then red overrides from index 2 to two characters
        // before the end, which matches the number exactly only when the haicha and rct strings
        // are two characters each; e.g. then count 12 gives length 6 and red on indexes 2 and 3.
        surplusNumText.setSpan(new ForegroundColorSpan(0xffff0000), 2, surplusNumText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSurplusNum.setText(surplusNumText);

        GlideUtil.loadCircle(context, info.getAvatar(), ivGroupUserHead, R.drawable.bg_default_user_icon);

        // A cached current time starts the timer at once; otherwise it starts later, inside the
        // callback of SystemTimeUtil's time request.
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
     * Keyed by group id. A rebind replaces the entry; clearGroupTimer removes them all.
     */
    private HashMap<String, RxJavaMillisCountDown> groupTimerMap = new HashMap<>();

    /**
     * Starts a countdown of the group's remaining time, replacing any running one for the same id;
     * e.g. expiry at 10:00:00 and currentTime at 09:58:30 give remainingMillis 90000.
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
        // After the remove the key is absent, so a fresh countdown is created and stored under it.
        if (!groupTimerMap.containsKey(key)) {
            RxJavaMillisCountDown downCount = new RxJavaMillisCountDown(remainingMillis, new RxJavaMillisCountDown.OnTimerListener() {
                @Override
                public void onTimerStart() {

                }

                @Override
                public void onTimerTick(long ms, RxJavaMillisCountDown.RxCountDownBean bean, String tag) {
                    // The text is the shengyu string followed by hour:minute:second.millis as the
                    // bean gives them; e.g. fields 1, 5, 30 and 7 give "1:5:30.7" after that
                    // prefix.
                    StringBuffer finalStr = new StringBuffer();
                    finalStr.append(ResourceUtil.getString(getContext(), R.string.shengyu));
                    finalStr.append(bean.timeHour).append(":");
                    finalStr.append(bean.timeMinute).append(":");
                    finalStr.append(bean.timeSecond).append(".");
                    finalStr.append(bean.timeMilliSecond);
                    // A recycled view may now show another group, so a tick writes only when the
                    // view's tag equals this countdown's key; e.g. after the view is rebound from
                    // group A to B its tag is B, and A's ticks are dropped. The == test also
                    // covers a null id with a null tag.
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
            // This entry is what a later rebind of the same id and clearGroupTimer use to cancel
            // the countdown.
            groupTimerMap.put(key, downCount);
        }
    }

    /**
     * Receives the detail loaded for a tapped row, after the loading dialog has been dismissed.
     */
    public interface OnGroupItemClick {
        void onClickGroupItem(GroupDetailBean groupDetailBean);
    }

    /**
     * Cancels every stored countdown and empties the map; apart from replacement on a same-id
     * rebind, this is the only place in this class that cancels them.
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
     * Replaces any previous listener; passing null stops detail results from being delivered.
     */
    public void setOnGroupItemCallBack(OnGroupItemClick onGroupItemClick) {
        mOnGroupItemClick = onGroupItemClick;
    }
}
