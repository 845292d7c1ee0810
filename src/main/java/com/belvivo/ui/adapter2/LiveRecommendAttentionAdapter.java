/*
 * Binds recommended live rooms to rows that show a nickname, a circular avatar and a follow
 * button. Tapping the button while it shows the follow label sends a follow request for the room's
 * live id, with a loading dialog shown until the request returns a result or fails. A success code
 * switches the button to the followed label on a grey rounded background and posts a
 * LiveFocusEvent on the default EventBus. Any other code toasts the server's message.
 * Subscriptions in flight are kept in a list shared by all rows, and each one is removed when its
 * own request returns or fails.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.api.AlApiService229000;
import com.belvivo.bean.RecommendLiveInfo;
import com.belvivo.bean.msg.LiveFocusEvent;
import com.belvivo.glide.GlideUtil;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.ButtonUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveRecommendAttentionAdapter extends BaseQuickAdapter<RecommendLiveInfo, BaseViewHolder> {
    /**
     * 存储订阅的 Disposable
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    /**
     * Reassigned on every bind from the row's view, so the loading dialog and the request
     * callbacks use whichever context the most recent bind stored.
     */
    private Context context;

    public LiveRecommendAttentionAdapter() {
        super(R.layout.item_live_recommend_attention);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendLiveInfo mData) {

        TextView tvLivePlayerName = helper.getView(R.id.tvLivePlayerName);
        TextView tvAttentionBtn = helper.getView(R.id.tvAttentionBtn);
        AppCompatImageView ivLiveAvatar = helper.getView(R.id.ivLiveAvatar);
        ViewUtil.setText(tvLivePlayerName, mData.getNickname());
        // A recycled row may still show the followed state of the room it showed before.
        tvAttentionBtn.setText(ResourceUtil.getString(helper.itemView.getContext(), R.string.guanzhu));
        tvAttentionBtn.setBackground(null);
        context = helper.itemView.getContext();
        getItemPosition(mData);
        GlideUtil.loadCircle(context, mData.getAvatar(), ivLiveAvatar, R.drawable.bg_default_user_icon);
        // The button's current label decides whether a tap sends a request. Once focusSuccess has
        // set the followed label, further taps on that row do nothing until the row is bound again
        // and reset to the follow label.
        tvAttentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ButtonUtil reports as too soon after the previous one on the same
                // view id is dropped, which keeps a quick double tap from sending a second
                // request.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                String text = tvAttentionBtn.getText().toString();
                if (text.equals(ResourceUtil.getString(getContext(), R.string.guanzhu))) {
                    saveLiveList(mData.getLiveId(), tvAttentionBtn);
                }
            }
        });


    }

    /**
     * 关注房间
     *
     * @param liveRoomId
     * @param tvAttentionBtn
     */
    private void saveLiveList(String liveRoomId, TextView tvAttentionBtn) {
        // The dialog is dismissed in both _onNext and _onError, so every path that ends the
        // request closes it.
        LibApplication.getInstance().showLoadingDialog(context);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).saveLiveList(liveRoomId),
                new RxSubscriber<HttpResult>(true) {
                    // Holds this request's own subscription so that its callbacks remove exactly
                    // that entry from the shared list and leave other rows' requests in place.
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each request's subscription is kept in mDisposables until the request
                        // ends.
                        mDisposable = d;
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult t) {
                        mDisposables.remove(mDisposable);
                        LibApplication.getInstance().dismissLoadingDialog(context);
                        // Only CODE_SUCCESS changes the button. Any other code leaves it on the
                        // follow label, so the user can tap again.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                            focusSuccess(tvAttentionBtn);
                        } else {
                            ToastUtils.getInstance().show(t.getMsg());
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // The base class handles the message first, and then the same text is
                        // shown as a toast.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected int _onResultCode(HttpResult t) {
                        // Passes the server's code to the base subscriber unchanged.
                        return t.getCode();
                    }

                    @Override
                    protected void _onError() {
                        mDisposables.remove(mDisposable);
                        // A failed request shows a fixed failure string rather than a server
                        // message.
                        ToastUtils.getInstance().show(ResourceUtil.getString(LiveRecommendAttentionAdapter.this.getContext(), R.string.gzsb));
                        LibApplication.getInstance().dismissLoadingDialog(context);
                    }
                });
    }

    /**
     * Runs only after a success code. It updates the TextView captured when the click listener was
     * set, then posts a LiveFocusEvent carrying true.
     */
    private void focusSuccess(TextView tvAttentionBtn) {
        tvAttentionBtn.setText(ResourceUtil.getString(getContext(), R.string.ygz));
        tvAttentionBtn.setBackgroundResource(R.drawable.bg_radius_13_e5e5e5);
        EventBus.getDefault().post(new LiveFocusEvent(true));
    }

}
