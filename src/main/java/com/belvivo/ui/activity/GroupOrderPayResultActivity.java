/*
 * Shows the outcome of a paid group order and lets the user invite others until the group fills.
 * initBundleData reads the group id and the entry flag. initData asks GroupPayResultPresenter for
 * the group with request code 1 or 2, and getDataSuccess uses the reply to fill the price, share
 * link, name and image fields and the member row. It then shows one of two states: a finished
 * state with only the home button, or a remaining-count state with a countdown to expiry and two
 * share buttons. shareLink reads the fields filled there, so sharing before data arrives sends
 * price "0" and null name and link.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.api.ApiConfig;
import com.belvivo.bean.GroupListInfo;
import com.belvivo.bean.TeamMemberBean;
import com.belvivo.bean.msg.PaySuccessGroupOrderEvent;
import com.belvivo.bean.msg.PaySuccessOrderEvent;
import com.belvivo.contract.GroupPayResultPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.adapter2.PayGroupMemberListAdapter;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.view.poster.BitmapUtil;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼团 支付结果
 */
public class GroupOrderPayResultActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    /**
     * Views are looked up once in initView; getDataSuccess and startTimer later toggle and fill
     * them.
     */
    private FrameLayout fl_header_back, flGroupShareWxf, flGroupShareWx;
    private TextView tv_header_title, tvGroupEndTimeHour, tvGroupEndTimeMinute, tvGroupEndTimeSecond, tvSurplusNum, tvGoHome;
    private LinearLayout llGroupEndTime;
    private RecyclerView rvGroupMember;
    private PayGroupMemberListAdapter mPayGroupMemberListAdapter;
    private IAppStringContract.IPresenter mGroupPayResultPresenter;
    private RxJavaCountDown mRxJavaCountDown;
    /**
     * Group id from the "key_id" extra, passed unchanged to the presenter.
     */
    private String id;
    /**
     * Chooses request code 2 over 1 in initData and decides whether the payment events are posted
     * in initView.
     */
    private boolean isFromConfirmOrder;//是否从确认订单发起
    /**
     * Both stay null until getDataSuccess runs; shareLink then falls back to "0" for the price.
     */
    private String goodsPrice, shareLinkUrl;
    private String goodsName, goodsImage;
    /**
     * Picks a fresh pair of share text fragments on every share, so repeated shares can differ.
     */
    private Random mRandom = new Random();

    /**
     * Missing extras give a null id and false, so the screen behaves as if not opened from order
     * confirmation.
     */
    @Override
    public void initBundleData(Intent intent) {
        id = intent.getStringExtra("key_id");
        isFromConfirmOrder = intent.getBooleanExtra("key_is_from_confirm_order", false);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_group_order_pay_result;
    }

    @Override
    protected void initView() {
        // The two events are posted only when this screen follows order confirmation, before any
        // view lookup; entry from elsewhere posts nothing.
        if (isFromConfirmOrder) {
            EventBus.getDefault().post(new PaySuccessGroupOrderEvent());
            EventBus.getDefault().post(new PaySuccessOrderEvent());
        }
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        llGroupEndTime = (LinearLayout) findViewById(R.id.llGroupEndTime);
        tvGoHome = (TextView) findViewById(R.id.tvGoHome);

        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvGroupEndTimeHour = (TextView) findViewById(R.id.tvGroupEndTimeHour);
        tvGroupEndTimeMinute = (TextView) findViewById(R.id.tvGroupEndTimeMinute);
        tvGroupEndTimeSecond = (TextView) findViewById(R.id.tvGroupEndTimeSecond);
        tvSurplusNum = (TextView) findViewById(R.id.tvSurplusNum);
        flGroupShareWxf = (FrameLayout) findViewById(R.id.flGroupShareWxf);
        flGroupShareWx = (FrameLayout) findViewById(R.id.flGroupShareWx);

        rvGroupMember = (RecyclerView) findViewById(R.id.rvGroupMember);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Members, plus the trailing remaining-count entry, are laid out in a single horizontal
        // row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGroupMember.setLayoutManager(linearLayoutManager);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.zfcg));
    }


    @Override
    protected void initData() {
        // The presenter reports back through getDataSuccess or onError with the request code given
        // to getData.
        mGroupPayResultPresenter = new GroupPayResultPresenter(this);
        // Without network no request is sent and no loading dialog is shown, so the layout's
        // default views stay as they are.
        if (PlatformUtil.checkNetworkIsOk()) {
            showLoadingDialog();
            // Codes 2 and 1 differ only in what the presenter fetches; getDataSuccess handles both
            // the same way.
            if (isFromConfirmOrder) {
                mGroupPayResultPresenter.getData(2, id);
            } else {
                mGroupPayResultPresenter.getData(1, id);
            }
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        flGroupShareWx.setOnClickListener(this);
        flGroupShareWxf.setOnClickListener(this);
        tvGoHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the fast-click window are ignored.
        if (ButtonUtil.isFastDoubleClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.flGroupShareWx:
                shareLink(false);
                break;

            case R.id.flGroupShareWxf:
                shareLink(true);
                break;

            case R.id.fl_header_back:
                finish();
                break;

            case R.id.tvGoHome:
                // Opens the app home and closes this screen so it is not left on the back stack.
                PlatformUtil.goAppHome(this);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from writing to views after destruction; the field is null when no countdown
        // was ever started.
        if (mRxJavaCountDown != null) mRxJavaCountDown.cancelCountDown();
    }

    /**
     * @param shareToWxf 是否需要分享到朋友圈
     */
    private void shareLink(boolean shareToWxf) {
        // The text is a random entry of GROUP_SHARE_CONTENT01, then " ¥", the price, and a random
        // entry of GROUP_SHARE_CONTENT02. For example, price "19.9" gives first-fragment + "
        // ¥19.9" + second-fragment.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(ApiConfig.GROUP_SHARE_CONTENT01[mRandom.nextInt(ApiConfig.GROUP_SHARE_CONTENT01.length)]).append(" \u00a5")
                .append(TextUtils.isEmpty(goodsPrice) ? "0" : goodsPrice)
                .append(ApiConfig.GROUP_SHARE_CONTENT02[mRandom.nextInt(ApiConfig.GROUP_SHARE_CONTENT02.length)]);

        String groupShareContent = stringBuffer.toString();
        // With no image URL the share opens at once without a bitmap. Otherwise the image is
        // loaded first, and both callbacks share the same way as this branch.
        if (TextUtils.isEmpty(goodsImage)) {
            // shareLink2Wx honours shareToWxf; shareLink2Other ignores it, so both buttons behave
            // alike when isZh is false.
            if (MultiLanguageUtil.getInstance().isZh(this)) {
                new ShareDialog(GroupOrderPayResultActivity.this, goodsName, groupShareContent, shareLinkUrl).shareLink2Wx(null, shareToWxf);
            } else {
                new ShareDialog(GroupOrderPayResultActivity.this, goodsName, groupShareContent, shareLinkUrl).shareLink2Other();
            }
        } else {
            // The loading dialog covers the async image load and is dismissed in both callbacks.
            showLoadingDialog();
            GlideAsBitmapUtil.asBitmap(GroupOrderPayResultActivity.this, goodsImage, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    dismissLoadingDialog();
                    if (MultiLanguageUtil.getInstance().isZh(GroupOrderPayResultActivity.this)) {
                        // A copy made by BitmapUtil.copyBitmap is handed to the dialog instead of
                        // the bitmap Glide delivered.
                        new ShareDialog(GroupOrderPayResultActivity.this, goodsName, groupShareContent, shareLinkUrl).shareLink2Wx(BitmapUtil.copyBitmap(bitmap), shareToWxf);
                    } else {
                        new ShareDialog(GroupOrderPayResultActivity.this, goodsName, groupShareContent, shareLinkUrl).shareLink2Other();
                    }
                }

                @Override
                public void onLoadError() {
                    dismissLoadingDialog();
                    if (MultiLanguageUtil.getInstance().isZh(GroupOrderPayResultActivity.this)) {
                        new ShareDialog(GroupOrderPayResultActivity.this, goodsName, groupShareContent, shareLinkUrl).shareLink2Wx(null, shareToWxf);
                    } else {
                        new ShareDialog(GroupOrderPayResultActivity.this, goodsName, groupShareContent, shareLinkUrl).shareLink2Other();
                    }
                }
            });
        }
    }

    @Override
    public void getDataSuccess(Object object, int requestCode) {
        dismissLoadingDialog();
        if (requestCode == 1 || requestCode == 2) {
            // The cast relies on the presenter delivering a GroupListInfo for codes 1 and 2.
            GroupListInfo groupListInfo = (GroupListInfo) object;
            goodsPrice = groupListInfo.getGoodsPrice();
            // The share link carries the goods id, the user's sn from TCUserMgr and the group id
            // as query parameters.
            shareLinkUrl = new StringBuffer().append("https://shop.example/commodity?goodsId=").append(groupListInfo.getGoodsId())
                    .append("&platformId=0&sn=").append(TCUserMgr.getInstance().getSnNo())
                    .append("&groupId=").append(groupListInfo.getId()).toString();

            // Places still open. For example, number "5" and joinNumber "3" give 2.
            long surplusNum = ParseUtil.parseLong(groupListInfo.getNumber()) - ParseUtil.parseLong(groupListInfo.getJoinNumber());
            goodsName = groupListInfo.getGoodName();
            goodsImage = groupListInfo.getGoodsImg();

            // Members arrive as a JSON string inside the group info and are parsed into beans.
            List<TeamMemberBean> teamMemberBeans = FastJsonUtils.parseList(groupListInfo.getTeamMemberInfo(), TeamMemberBean.class);
            // With no parsed members no adapter is set, so the placeholder entry for open places
            // is not shown either.
            if (ListUtil.isNotEmpty(teamMemberBeans)) {
                if (surplusNum > 0) {
                    // The extra entry is flagged true and shows jinsheng_2 + count + ren. For
                    // surplusNum 2 the count part is "2".
                    teamMemberBeans.add(new TeamMemberBean(ResourceUtil.getString(this, R.string.jinsheng_2)
                            .concat(String.valueOf(surplusNum))
                            .concat(ResourceUtil.getString(this, R.string.ren)), true));
                }
                mPayGroupMemberListAdapter = new PayGroupMemberListAdapter(teamMemberBeans);
                rvGroupMember.setAdapter(mPayGroupMemberListAdapter);
            }

            StringBuffer stringBuffer = new StringBuffer();
            // Zero or negative (full or over-full group) hides the countdown and both share
            // buttons and shows only the home button.
            if (surplusNum <= 0) {
                stringBuffer.append("拼团成功~");
                ViewUtil.goneViews(llGroupEndTime, flGroupShareWx, flGroupShareWxf);
                ViewUtil.showViews(tvGoHome);
            } else {
                // Reads as pthc + count + the invite suffix. For 2 open places the number in the
                // middle is "2".
                stringBuffer.append(ResourceUtil.getString(this, R.string.pthc))//拼团还差
                        .append(surplusNum)
                        .append("人，快邀请好友参团~");
                ViewUtil.showViews(llGroupEndTime, flGroupShareWx, flGroupShareWxf);
                ViewUtil.goneViews(tvGoHome);

                // A cached current time starts the timer immediately; otherwise the time is
                // fetched and the timer starts in the callback. Remaining ms = expiry ms − now,
                // e.g. expiry 10:00:00 and now 09:30:00 give 1,800,000.
                if (SystemTimeUtil.checkHasLongCurrentTime()) {
                    long timerTime = DateUtil.dateToMillis(groupListInfo.getExpiredTime()) - SystemTimeUtil.getLongCurrentTime();
                    startTimer(timerTime);
                } else {
                    SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                        @Override
                        public void onCurrentTime(long longCurrentTime) {
                            long timerTime = DateUtil.dateToMillis(groupListInfo.getExpiredTime()) - longCurrentTime;
                            startTimer(timerTime);
                        }
                    });
                }
            }

            // The status text is set right away, even while the countdown still waits for the time
            // callback.
            ViewUtil.setText(tvSurplusNum, stringBuffer.toString());
        }
    }

    @Override
    public void onError(int requestCode) {
        // On failure only the dialog is dismissed; views keep whatever state they had.
        dismissLoadingDialog();
    }

    private void startTimer(long timerTime) {
        // Expired or exactly-due groups show 00:00:00 and create no countdown, so mRxJavaCountDown
        // is left unchanged.
        if (timerTime <= 0) {
            tvGroupEndTimeHour.setText("00");
            tvGroupEndTimeMinute.setText("00");
            tvGroupEndTimeSecond.setText("00");
            return;
        }
        // Only the tick callback does work: it copies the hour, minute and second strings supplied
        // by RxJavaCountDown into the three text views.
        mRxJavaCountDown = new RxJavaCountDown(timerTime, new RxJavaCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {

            }

            @Override
            public void onTimerFinish() {

            }

            @Override
            public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
                tvGroupEndTimeHour.setText(rxCountDownBean.timeHour);
                tvGroupEndTimeMinute.setText(rxCountDownBean.timeMinute);
                tvGroupEndTimeSecond.setText(rxCountDownBean.timeSecond);
            }
        });
        mRxJavaCountDown.startCountDown();
    }
}
