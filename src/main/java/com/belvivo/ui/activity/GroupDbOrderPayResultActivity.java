/*
 * Shows the result of a group-buy order: the group's starter, product, member avatars, open slots,
 * a countdown to expiry and a two-column grid of other group products. initBundleData reads the
 * group id and whether the page was opened from order confirmation. initView binds the views and,
 * in that case, posts two payment-success events. initData asks the presenter for the group
 * details (request 2 or 1) and the product list (request 3), and getDataSuccess dispatches on that
 * number. The group's status string and the open-slot count decide which controls show, and an
 * underway group with open slots starts a countdown measured against server time.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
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
import com.belvivo.bean.GroupListInfo;
import com.belvivo.bean.TeamMemberBean;
import com.belvivo.bean.model.GroupPrdBean;
import com.belvivo.bean.msg.PaySuccessGroupDbOrderEvent;
import com.belvivo.bean.msg.PaySuccessOrderEvent;
import com.belvivo.contract.GroupDbPayResultPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.GlideUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.adapter2.PayGroupDbMemberListAdapter;
import com.belvivo.ui.adapter2.PayGroupDbPrdListAdapter;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.util.TextViewHelper;
import com.belvivo.view.poster.BitmapUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:拼单结果页面,成功，已经参与的数量
 */

public class GroupDbOrderPayResultActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    /**
     * Both share buttons call shareLink; flGroupDbShareWxf passes true and flGroupDbShareWx passes
     * false.
     */
    private FrameLayout fl_header_back, flGroupDbShareWxf, flGroupDbShareWx;
    private TextView tv_header_title;

    //拼团详情
    private AppCompatImageView ivGroupAvatar;
    private TextView tvGroupDbNickName, tvGroupDbTip, tvGroupDbNumber, tvGroupDbPrdName, tvGroupDbPrdPrice, tvGroupDbEndTimeHour, tvGroupDbEndTimeMinute
            , tvGroupDbEndTimeSecond, tvSurplusNum, tvReGroupDbBuy;
    private LinearLayout llGroupDbEndTime, llPayGroupDbPrdList, llGroupDbInfo;
    /**
     * Created in startTimer only for an underway group with open slots and a positive remaining
     * time; kept so onDestroy can cancel it.
     */
    private RxJavaCountDown mRxJavaCountDown;
    /**
     * Results come back through getDataSuccess or onError, tagged with the request number given to
     * getData.
     */
    private IAppStringContract.IPresenter mGroupDbPayResultPresenter;


    //拼团详情
    private String id, goodsId;
    /**
     * Selects request 2 instead of 1 in initData and decides whether initView posts the payment
     * events.
     */
    private boolean isFromConfirmOrder;

    private RecyclerView rvPayGroupDbPrdList, rvGroupDbMember;
    private PayGroupDbPrdListAdapter mAdapter;
    private PayGroupDbMemberListAdapter mPayGroupDbMemberListAdapter;
    private YLCircleImageView ivGroupPrdImage;
    /**
     * Filled by the details response; shareLink reads them, so a share tapped before that response
     * arrives gets null values.
     */
    private String goodsImage, goodsName, shareLinkUrl;

    @Override
    public void initBundleData(Intent bundle) {
        // Missing extras leave id null and the flag false.
        id = bundle.getStringExtra("key_id");
        isFromConfirmOrder = bundle.getBooleanExtra("key_is_from_confirm_order", false);
    }


    /**
     * 获取布局id
     *
     * @return 布局id
     */
    @Override
    protected int initLayoutId() {
        return R.layout.activity_group_db_order_pay_result;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // Both the group-order and the general order payment events are posted, and only when
        // arriving from order confirmation.
        if (isFromConfirmOrder) {
            EventBus.getDefault().post(new PaySuccessGroupDbOrderEvent());
            EventBus.getDefault().post(new PaySuccessOrderEvent());
        }


        fl_header_back = findViewById(R.id.fl_header_back);
        //拼团详情
        ivGroupPrdImage = findViewById(R.id.ivGroupPrdImage);
        ivGroupAvatar = findViewById(R.id.ivGroupAvatar);
        tvGroupDbNickName = findViewById(R.id.tvGroupDbNickName);
        tvGroupDbTip = findViewById(R.id.tvGroupDbTip);
        tvGroupDbNumber = findViewById(R.id.tvGroupDbNumber);
        tvGroupDbPrdName = findViewById(R.id.tvGroupDbPrdName);
        tvGroupDbPrdPrice = findViewById(R.id.tvGroupDbPrdPrice);
        llGroupDbEndTime = findViewById(R.id.llGroupDbEndTime);
        llPayGroupDbPrdList = findViewById(R.id.llPayGroupDbPrdList);
        llGroupDbInfo = findViewById(R.id.llGroupDbInfo);

        rvPayGroupDbPrdList = findViewById(R.id.rvPayGroupDbPrdList);
        tvReGroupDbBuy = findViewById(R.id.tvReGroupDbBuy);

        tv_header_title = findViewById(R.id.tv_header_title);


        tvGroupDbEndTimeHour = findViewById(R.id.tvGroupDbEndTimeHour);
        tvGroupDbEndTimeMinute = findViewById(R.id.tvGroupDbEndTimeMinute);
        tvGroupDbEndTimeSecond = findViewById(R.id.tvGroupDbEndTimeSecond);
        tvSurplusNum = findViewById(R.id.tvSurplusNum);

        flGroupDbShareWxf = findViewById(R.id.flGroupDbShareWxf);
        flGroupDbShareWx = findViewById(R.id.flGroupDbShareWx);
        rvGroupDbMember = findViewById(R.id.rvGroupDbMember);
        // Member avatars are laid out in a single horizontal row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGroupDbMember.setLayoutManager(manager);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.ptxq));


    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Created before the network check because the product-list request at the end of this
        // method uses it either way.
        mGroupDbPayResultPresenter = new GroupDbPayResultPresenter(this);
        // With no network, neither the loading dialog nor the details request starts, so the group
        // panel keeps its layout state.
        if (PlatformUtil.checkNetworkIsOk()) {
            showLoadingDialog();
            if (isFromConfirmOrder) {
                // Requests 1 and 2 share one branch in getDataSuccess; only the presenter treats
                // them differently.
                mGroupDbPayResultPresenter.getData(2, id);
            } else {
                mGroupDbPayResultPresenter.getData(1, id);
            }
        }

        // The adapter must exist before request 3 returns, since case 3 appends to it.
        rvPayGroupDbPrdList.setLayoutManager(new GridLayoutManager(GroupDbOrderPayResultActivity.this, 2));
        mAdapter = new PayGroupDbPrdListAdapter();
        rvPayGroupDbPrdList.setAdapter(mAdapter);
        // The product-list request runs with fixed arguments, whatever the network check above
        // returned.
        mGroupDbPayResultPresenter.getData(3, "277", "1", "10");
    }

    /**
     * 初始化事件
     */
    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        flGroupDbShareWx.setOnClickListener(this);
        flGroupDbShareWxf.setOnClickListener(this);
        tvReGroupDbBuy.setOnClickListener(this);
    }

    /**
     * 事件
     */
    @Override
    public void onClick(View v) {
        // A second tap on the same view within ButtonUtil's interval is dropped.
        if (ButtonUtil.isFastDoubleClick(v.getId())) return;

        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvReGroupDbBuy:
                // Uses goodsId from the last details response, then closes this page.
                PlatformUtil.goSelfPrdDetail(goodsId);
                finish();
                break;
            case R.id.flGroupDbShareWx:
                shareLink(false);

                break;
            case R.id.flGroupDbShareWxf:
                shareLink(true);


                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Non-null only if startTimer got a positive interval; cancelling stops ticks from writing
        // to views after destroy.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
        }
    }

    /**
     * isWxf matters only on the shareLink2Wx path, which a Chinese locale takes; other locales
     * call shareLink2Other, which gets no image. With no goodsImage the dialog opens at once with
     * a null bitmap.
     */
    private void shareLink(boolean isWxf) {
        if (TextUtils.isEmpty(goodsImage)) {
            if (MultiLanguageUtil.getInstance().isZh(GroupDbOrderPayResultActivity.this)) {
                new ShareDialog(this, goodsName, "一起拼，一起补贴现金大奖", shareLinkUrl).shareLink2Wx(null, isWxf);
            } else {
                new ShareDialog(this, goodsName, "一起拼，一起补贴现金大奖", shareLinkUrl).shareLink2Other();
            }

        } else {
            // The dialog covers the asynchronous image fetch; both callbacks dismiss it before
            // sharing.
            showLoadingDialog();
            GlideAsBitmapUtil.asBitmap(GroupDbOrderPayResultActivity.this, goodsImage, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    dismissLoadingDialog();
                    if (MultiLanguageUtil.getInstance().isZh(GroupDbOrderPayResultActivity.this)) {
                        // The dialog receives a copy of the loaded bitmap, not the bitmap Glide
                        // delivered.
                        new ShareDialog(GroupDbOrderPayResultActivity.this, goodsName, "一起拼，一起补贴现金大奖", shareLinkUrl).shareLink2Wx(BitmapUtil.copyBitmap(bitmap), isWxf);
                    } else {
                        new ShareDialog(GroupDbOrderPayResultActivity.this, goodsName, "一起拼，一起补贴现金大奖", shareLinkUrl).shareLink2Other();
                    }


                }


                @Override
                public void onLoadError() {
                    // A failed image load still shares, only without a thumbnail.
                    dismissLoadingDialog();
                    if (MultiLanguageUtil.getInstance().isZh(GroupDbOrderPayResultActivity.this)) {
                        new ShareDialog(GroupDbOrderPayResultActivity.this, goodsName, "一起拼，一起补贴现金大奖", shareLinkUrl).shareLink2Wx(null, isWxf);
                    } else {
                        new ShareDialog(GroupDbOrderPayResultActivity.this, goodsName, "一起拼，一起补贴现金大奖", shareLinkUrl).shareLink2Other();
                    }

                }
            });
        }
    }

    @Override
    public void getDataSuccess(Object object, int which) {
        // Every response, whether details or product list, closes the loading dialog.
        dismissLoadingDialog();

        switch (which) {
            case 3:
                GroupPrdBean products = (GroupPrdBean) object;
                List<GroupPrdBean.RecordsBean> list = products.getRecords();
                // addAll appends, so each successful list response adds to the grid; an empty or
                // null list hides the section.
                if (ListUtil.isNotEmpty(list)) {
                    mAdapter.addAll(list);
                    ViewUtil.showViews(llPayGroupDbPrdList);
                } else {
                    ViewUtil.goneViews(llPayGroupDbPrdList);
                }
                break;
            case 1:
            case 2:
                GroupListInfo item = (GroupListInfo) object;
                // A null details object hides the whole group panel and skips all the filling
                // below.
                if (item == null) {
                    ViewUtil.goneViews(llGroupDbInfo);
                    return;
                }
                ViewUtil.showViews(llGroupDbInfo);

                GlideUtil.loadCircle(mContext, item.getAvatar(), ivGroupAvatar, R.drawable.bg_default_user_icon);
                GlideUtil.load(mContext, item.getGoodsImg(), ivGroupPrdImage, R.drawable.bg_image_default_r6);

                ViewUtil.setText(tvGroupDbNickName, item.getNickname());
                ViewUtil.setText(tvGroupDbPrdName, item.getGoodName());


                // Group size text is the parsed number followed by the R.string.rentuan string;
                // TextViewHelper then combines it with the product name, replacing the name set
                // two lines above.
                String strNumber = String.valueOf(ParseUtil.parseLong(item.getNumber())).concat(ResourceUtil.getString(this, R.string.rentuan));
                tvGroupDbPrdName.setText(TextViewHelper.getTextWithSpace(mContext, tvGroupDbNumber, strNumber, item.getGoodName()));
                ViewUtil.setPriceText(tvGroupDbPrdPrice, item.getGoodsPrice());


                goodsId = item.getGoodsId();

                // The share URL carries the goods id, a fixed platformId of 0, the current user's
                // sn and this group's id as grabId.
                shareLinkUrl = "https://shop.example/treasureFollow?goodsId=" + item.getGoodsId() + "&platformId=" + "0"
                        + "&sn=" + TCUserMgr.getInstance().getSnNo() + "&grabId=" + item.getId();

                // Open slots = group size minus joined count; for example 5 and 3 give 2, while 0
                // or less means the group is full.
                long countNum = ParseUtil.parseLong(item.getNumber()) - ParseUtil.parseLong(item.getJoinNumber());//需要拼团的数量

                goodsName = item.getGoodName();
                goodsImage = item.getGoodsImg();
                // The member list is parsed from the JSON string in getTeamMemberInfo; when it is
                // null or empty, no member adapter is set.
                List<TeamMemberBean> iconList = FastJsonUtils.parseList(item.getTeamMemberInfo(), TeamMemberBean.class);//需要 拼团的用户
                if (ListUtil.isNotEmpty(iconList)) {
                    if (countNum > 0) {
                        // With open slots, one placeholder member flagged true is appended after
                        // the real members.
                        iconList.add(new TeamMemberBean("defalutImage", true));//客户端自己加一个的占位的默认图片
                    }
                    // getGrabMemberId is passed so the adapter can single out that member among
                    // the list.
                    mPayGroupDbMemberListAdapter = new PayGroupDbMemberListAdapter(iconList, item.getGrabMemberId());
                    rvGroupDbMember.setAdapter(mPayGroupDbMemberListAdapter);

                }


                // Resets every status-driven control to hidden before the status branches decide
                // what to reveal.
                ViewUtil.goneViews(llGroupDbEndTime, flGroupDbShareWx, flGroupDbShareWxf, 
                        tvReGroupDbBuy);
                ViewUtil.hideViews(tvGroupDbTip);
                // Only "underway", "success" and "failure" are handled; any other status leaves
                // those controls hidden and tvSurplusNum unchanged.
                if ("underway".equals(item.getStatus())) {
                    StringBuffer sb = new StringBuffer();
                    // An underway group with no open slots is shown as ended, with only the re-buy
                    // button.
                    if (countNum <= 0) {
                        sb.append(ResourceUtil.getString(this, R.string.ptjs));
                        ViewUtil.goneViews(llGroupDbEndTime, flGroupDbShareWx, flGroupDbShareWxf);
                        ViewUtil.showViews(
                                tvReGroupDbBuy);
                        ViewUtil.hideViews(tvGroupDbTip);
                    } else {
                        // For 2 open slots the text is the R.string.pthc string, then "2", then
                        // the fixed suffix.
                        sb.append(ResourceUtil.getString(this, R.string.pthc)).append(countNum).append("人，");
                        ViewUtil.showViews(llGroupDbEndTime, flGroupDbShareWx, flGroupDbShareWxf, tvGroupDbTip);
                        ViewUtil.goneViews(tvReGroupDbBuy);
                        // Uses cached server time when present; otherwise the timer starts in the
                        // API callback, so the countdown can appear later.
                        if (SystemTimeUtil.checkHasLongCurrentTime()) {//不等于空
                            // For example, an expiry of 10:00:00 against a current time of
                            // 09:58:30 gives 90000 ms.
                            long diffTime = DateUtil.dateToMillis(item.getExpiredTime()) - SystemTimeUtil.getLongCurrentTime();
                            startTimer(diffTime);
                        } else {
                            SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                                @Override
                                public void onCurrentTime(long time) {
                                    long diffTime = DateUtil.dateToMillis(item.getExpiredTime()) - time;
                                    startTimer(diffTime);
                                }
                            });

                        }
                    }
                    ViewUtil.setText(tvSurplusNum, sb.toString());


                } else if ("success".equals(item.getStatus())) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(ResourceUtil.getString(this, R.string.ptjs));
                    ViewUtil.setText(tvSurplusNum, sb.toString());

                    ViewUtil.showViews(tvReGroupDbBuy);

                } else if ("failure".equals(item.getStatus())) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(ResourceUtil.getString(this, R.string.ptsb));

                    ViewUtil.setText(tvSurplusNum, sb.toString());
                    ViewUtil.showViews(tvReGroupDbBuy);


                }


                break;
            default:
                break;
        }

    }

    @Override
    public void onError(int which) {
        // Errors only close the loading dialog; panels keep whatever state they had.
        dismissLoadingDialog();
    }

    /**
     * Interval is in milliseconds; zero or negative shows 00:00:00 and creates no timer.
     */
    private void startTimer(long mInterval) {
        if (mInterval <= 0) {
            tvGroupDbEndTimeHour.setText("00");
            tvGroupDbEndTimeMinute.setText("00");
            tvGroupDbEndTimeSecond.setText("00");

            return;
        }
        // Each tick copies the pre-formatted hour, minute and second strings; the start and finish
        // callbacks do nothing, so the last tick's digits stay on screen.
        mRxJavaCountDown = new RxJavaCountDown(mInterval, new RxJavaCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {

            }

            @Override
            public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
                tvGroupDbEndTimeHour.setText(rxCountDownBean.timeHour);
                tvGroupDbEndTimeMinute.setText(rxCountDownBean.timeMinute);
                tvGroupDbEndTimeSecond.setText(rxCountDownBean.timeSecond);
            }

            @Override
            public void onTimerFinish() {

            }
        });
        mRxJavaCountDown.startCountDown();

    }


}
