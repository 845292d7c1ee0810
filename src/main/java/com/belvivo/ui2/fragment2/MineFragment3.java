/*
 * Builds the account page: the signed-in user's name, invitation code, avatar, membership badge
 * and star labels, pending-order counts, two grids of service entries, and a switch between
 * domestic and international mode. All data goes through the presenter created in initViews.
 * getData is called with a type constant, and the result comes back through getDataSuccess or
 * onError, which switch on that type to update views and clear in-flight flags. The flags
 * isDoingMineInfo and isDoingMoneyInfo stop resumeCheckUserData from sending a second account-info
 * or balance request while one is still pending. EventBus events only set hasRefreshApis, and the
 * refetch itself happens later, on resume or when the page is shown again, through
 * checkRefreshApis.
 */
package com.belvivo.ui2.fragment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.msg.GetUserInfoSuccessEvent;
import com.belvivo.bean.msg.LoginSuccessEvent;
import com.belvivo.bean.msg.RechargeSuccessEvent;
import com.belvivo.bean.msg.RefreshMineApiEvent;
import com.belvivo.bean.msg.RefreshYjgXfjzhApiEvent;
import com.belvivo.bean.msg.RefreshYjgXfqApiEvent;
import com.belvivo.bean.msg.UpdateUserInfoEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.MinePresenter3;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.mine.bean.MineIconBean;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.mine.bean.OrderNumberBean;
import com.belvivo.ui.adapter2.MyServerCenterAdapter;
import com.belvivo.ui.adapter2.OtherServerCenterAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.JAnalyticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.util.WebViewUtil;
import com.belvivo.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 我的Fragment3
 */
public class MineFragment3 extends AbstractLazyPageFragment implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Last account info returned for TYPE_MINE_INFO; getDataSuccess stores it and then renders it
     * through resetUserInfo.
     */
    private MineInfoBean.DataBean mineInfoBean;
    /**
     * Declared as the contract interface but built as a MinePresenter3 in initViews. It is null
     * before that, and only resumeCheckUserData checks for null, so the other callers rely on
     * initViews having run first.
     */
    private IAppStringContract.IPresenter mMinePresenter;


    private SmartRefreshLayout refreshLayout;
    private TextView tvLookAllOrder;
    private AppCompatImageView ivUserIcon;
    private TextView tvChangeCN, tvCurrentCN;
    private LinearLayout llPcKf;
    private TextView ic_wait_pay, ic_wait_send_prd, ic_wait_received, ic_wait_evaluated, ic_after_sale;
    private RecyclerView rvMyServer;
    private FamiliarRecyclerView rvOtherServer;
    private DrawableTextView tvUserName;
    private TextView tvUserLabel;
    private LinearLayout llUserLabel;
    private TextView tv_waitForDeliver_num, tv_waitForEvaluate_num, tv_waitForPayment_num, tv_waitForReceiving_num;
    /**
     * Set by several EventBus handlers to ask for a deferred refetch. Only checkRefreshApis reads
     * and resets it, and only when the network is up, so a request made while offline stays
     * pending until the next resume or show.
     */
    private boolean hasRefreshApis;

    private TextView tvSnNo;//推荐码

    /**
     * Each flag is true while its request (TYPE_MINE_INFO or TYPE_QUERY_MONEY) is outstanding. It
     * is set just before each getData call and cleared in getDataSuccess or onError for the
     * matching type. If neither callback arrives, the flag stays true and resumeCheckUserData
     * skips that request.
     */
    private boolean isDoingMineInfo, isDoingMoneyInfo;

    private OtherServerCenterAdapter mOtherServerCenterAdapter;
    /**
     * Kept as a field and cleared at the start of setOtherServerData, so rebuilding it on every
     * onResume does not add duplicate entries.
     */
    private List<MineIconBean> otherServerList = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_mine3;
    }

    @Override
    protected void initViews(View rootView) {
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers below
        // receive events only while the view exists.
        EventBus.getDefault().register(this);

        AppCompatImageView bgTopView = (AppCompatImageView) rootView.findViewById(R.id.bg_mine_top);
        GlideUtil.load(getContext(), R.drawable.my_bg_top_n, bgTopView);

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        tvLookAllOrder = (TextView) rootView.findViewById(R.id.tvLookAllOrder);
        ivUserIcon = (AppCompatImageView) rootView.findViewById(R.id.ivUserIcon);

        tvChangeCN = (TextView) rootView.findViewById(R.id.tvChangeCN);
        tvCurrentCN = (TextView) rootView.findViewById(R.id.tvCurrentCN);
        llPcKf = (LinearLayout) rootView.findViewById(R.id.llPcKf);

        ic_wait_pay = (TextView) rootView.findViewById(R.id.ic_wait_pay);
        ic_wait_send_prd = (TextView) rootView.findViewById(R.id.ic_wait_send_prd);
        ic_wait_received = (TextView) rootView.findViewById(R.id.ic_wait_received);
        ic_wait_evaluated = (TextView) rootView.findViewById(R.id.ic_wait_evaluated);
        ic_after_sale = (TextView) rootView.findViewById(R.id.ic_after_sale);

        tv_waitForDeliver_num = (TextView) rootView.findViewById(R.id.tv_waitForDeliver_num);
        tv_waitForEvaluate_num = (TextView) rootView.findViewById(R.id.tv_waitForEvaluate_num);
        tv_waitForPayment_num = (TextView) rootView.findViewById(R.id.tv_waitForPayment_num);
        tv_waitForReceiving_num = (TextView) rootView.findViewById(R.id.tv_waitForReceiving_num);

        tvSnNo = (TextView) rootView.findViewById(R.id.tvSnNo);

        rvMyServer = (RecyclerView) rootView.findViewById(R.id.rvMyServer);
        rvOtherServer = (FamiliarRecyclerView) rootView.findViewById(R.id.rvOtherServer);

        tvUserName = (DrawableTextView) rootView.findViewById(R.id.tvUserName);
        tvUserLabel = (TextView) rootView.findViewById(R.id.tvUserLabel);
        llUserLabel = (LinearLayout) rootView.findViewById(R.id.llUserLabel);

        //头像
        GlideUtil.loadCircle(getContext(), R.drawable.bg_default_user_icon3, ivUserIcon);

        // Created after every view is looked up, because its callbacks write straight into those
        // views.
        mMinePresenter = new MinePresenter3(this);
    }

    /**
     * The arguments Bundle is empty, but setting it means getArguments returns a non-null Bundle.
     */
    public static MineFragment3 newInstance() {
        Bundle bundle = new Bundle();
        MineFragment3 fragment = new MineFragment3();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {
        LogUtils.i("initData", " initData  我的........");
        // Shows the cached user from TCUserMgr first so the header is filled before the server
        // replies. Each in-flight flag is then set before its request, so a resumeCheckUserData
        // during the wait does not send the same call again.
        setUserInfo();
        isDoingMineInfo = true;
        mMinePresenter.getData(MinePresenter3.TYPE_MINE_INFO);

        isDoingMoneyInfo = true;
        mMinePresenter.getData(MinePresenter3.TYPE_QUERY_MONEY);

    }


    /**
     * Builds the first grid with two or three entries; the wallet entry is left out when
     * AliUtil.isHideQianBao1Zffs returns true. With four spans, all entries fit in one row. A new
     * adapter and layout manager are attached on every call, so each onResume replaces the grid
     * instead of updating it.
     */
    private void setMyServerData() {
        List<MineIconBean> list = new ArrayList<>();
        if (!AliUtil.isHideQianBao1Zffs()) {
            list.add(new MineIconBean(ResourceUtil.getString(getContext(), R.string.my_wallet), "", R.drawable.my_icon_qb_n));
        }
        list.add(new MineIconBean(ResourceUtil.getString(getContext(), R.string.my_fans), "", R.drawable.my_icon_fs_n));
        list.add(new MineIconBean(ResourceUtil.getString(getContext(), R.string.invitation_poster), "", R.drawable.my_icon_yqhb_n));
        MyServerCenterAdapter adapter = new MyServerCenterAdapter();
        rvMyServer.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvMyServer.setAdapter(adapter);
        adapter.setList(list);
    }

    /**
     * Fills the second grid with five fixed entries and attaches a fresh adapter on every call,
     * the same way setMyServerData does.
     */
    private void setOtherServerData() {
        otherServerList.clear();
        otherServerList.add(new MineIconBean(ResourceUtil.getString(getContext(), R.string.my_review), "", R.drawable.my_icon_pj_n));
        otherServerList.add(new MineIconBean(ResourceUtil.getString(getContext(), R.string.address_manage), "", R.drawable.my_icon_dzgl_n));
        otherServerList.add(new MineIconBean(ResourceUtil.getString(getContext(), R.string.my_collect), "", R.drawable.my_icon_sc_n));
        otherServerList.add(new MineIconBean(ResourceUtil.getString(getContext(), R.string.my_kefu), "", R.drawable.common_icon_kf_n));
        otherServerList.add(new MineIconBean(ResourceUtil.getString(getContext(), R.string.activity_setting), "", R.drawable.my_icon_sz_n2));


        rvOtherServer.setHasFixedSize(true);
        // With no item animator, swapping in a new adapter on each resume redraws the list without
        // change animations.
        rvOtherServer.setItemAnimator(null);
        mOtherServerCenterAdapter = new OtherServerCenterAdapter();

        rvOtherServer.setAdapter(mOtherServerCenterAdapter);
        mOtherServerCenterAdapter.setList(otherServerList);
    }

    /**
     * The guards run in order. With no network, nothing happens. WebViewUtil.getOpenH5Api runs
     * whether or not the user is logged in. The two account requests need a login and a presenter,
     * and each is sent only if its in-flight flag is clear.
     */
    private void resumeCheckUserData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        WebViewUtil.getOpenH5Api(this);
        if (!TCUserMgr.getInstance().isLogin()) {
            return;
        }
        if (mMinePresenter == null) {
            return;
        }
        if (!isDoingMineInfo) {
            mMinePresenter.getData(MinePresenter3.TYPE_MINE_INFO);
        }
        if (!isDoingMoneyInfo) {
            mMinePresenter.getData(MinePresenter3.TYPE_QUERY_MONEY);
        }
    }

    /**
     * Fills the header from the TCUserMgr cache. The name falls back to the phone number passed
     * through StringUtil.phoneReplaceWithStar when the nickname is empty. The invitation line
     * always shows the label with a full-width colon, followed by the code only when one exists.
     */
    private void setUserInfo() {
        if (TextUtils.isEmpty(TCUserMgr.getInstance().getNickname())) {
            ViewUtil.setText(tvUserName, StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone()));
        } else {
            ViewUtil.setText(tvUserName, TCUserMgr.getInstance().getNickname());
        }

        if (!TextUtils.isEmpty(TCUserMgr.getInstance().getSnNo())) {
            ViewUtil.setText(tvSnNo, ResourceUtil.getString(getContext(), R.string.invitation_code) + "：", TCUserMgr.getInstance().getSnNo());
        } else {
            ViewUtil.setText(tvSnNo, ResourceUtil.getString(getContext(), R.string.invitation_code) + "：");
        }
        GlideUtil.loadCircle(getContext(), TCUserMgr.getInstance().getAvatar(), ivUserIcon, R.drawable.bg_default_user_icon3);
    }

    /**
     * The presenter hands over the balance result as a plain Object, and it is cast here to
     * CloudsBuyCenterInfo. The level id comes from the domestic field, and in international mode
     * it is replaced by the foreign field.
     */
    private void setMoneyInfo(Object object) {
        CloudsBuyCenterBean.CloudsBuyCenterInfo info = (CloudsBuyCenterBean.CloudsBuyCenterInfo) object;
        int yjgLevelRulesId = ParseUtil.parseInt(info.getYjgLevelRulesId());

        if (AppSpUtils.getInstance().isAppWorld()) {
            yjgLevelRulesId = ParseUtil.parseInt(info.getYjgForeignLevelRulesId());
        }

        // Level ids 1 to 14 map to badges vip through vip13, which use English artwork in
        // international mode, except id 14, which always uses the same image. For example, in
        // international mode a foreign id of "3" reaches case 3 and shows common_icon_vip2_en. Any
        // other id sets a transparent drawable at size 0 by 0, so an earlier badge does not stay
        // on screen.
        switch (yjgLevelRulesId) {
            case 1:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip_en : R.drawable.common_icon_vip_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 2:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip1_en : R.drawable.common_icon_vip1_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 3:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip2_en : R.drawable.common_icon_vip2_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 4:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip3_en : R.drawable.common_icon_vip3_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 5:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip4_en : R.drawable.common_icon_vip4_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 6:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip5_en : R.drawable.common_icon_vip5_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 7:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip6_en : R.drawable.common_icon_vip6_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 8:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip7_en : R.drawable.common_icon_vip7_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 9:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip8_en : R.drawable.common_icon_vip8_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 10:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip9_en : R.drawable.common_icon_vip9_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 11:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip10_en : R.drawable.common_icon_vip10_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 12:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip11_en : R.drawable.common_icon_vip11_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 13:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(AppSpUtils.getInstance().isAppWorld() ? R.drawable.common_icon_vip12_en : R.drawable.common_icon_vip12_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            case 14:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(R.drawable.common_icon_vip13_n3), ResourceUtil.getPx(R.dimen.sw_px_39), ResourceUtil.getPx(R.dimen.sw_px_14));
                break;
            default:
                tvUserName.setRightDrawable(ResourceUtil.getDrawable(R.drawable.bg_image_transparent), 0, 0);
                break;
        }

        // The label joins the president star label and the management star label. Each part is
        // added only when its text is non-empty and its star count is above zero.
        StringBuffer stringBuffer = new StringBuffer();
        boolean isShow = false;

        if (AppSpUtils.getInstance().isAppWorld()) {
            if (!TextUtils.isEmpty(info.getYjgForeignPresidentStarLabel()) && info.getYjgForeignPresidentStar() > 0) {
                isShow = true;
                stringBuffer.append(info.getYjgForeignPresidentStarLabel());
            }
            if (!TextUtils.isEmpty(info.getYjgForeignManagementStarLabel()) && info.getYjgForeignManagementStar() > 0) {
                isShow = true;
                // The two-space separator is added even when the president part was skipped. For
                // example, president "A" (2 stars) and management "B" (1 star) give "A  B", while
                // management "B" alone gives "  B".
                stringBuffer.append("  ");
                stringBuffer.append(info.getYjgForeignManagementStarLabel());
            }
        } else {
            if (!TextUtils.isEmpty(info.getYjgPresidentStarLabel()) && info.getYjgPresidentStar() > 0) {
                isShow = true;
                stringBuffer.append(info.getYjgPresidentStarLabel());
            }
            if (!TextUtils.isEmpty(info.getYjgManagementStarLabel()) && info.getYjgManagementStar() > 0) {
                isShow = true;
                stringBuffer.append("  ");
                stringBuffer.append(info.getYjgManagementStarLabel());
            }
        }

        // The label row is hidden when neither part qualifies, so no empty row is left in the
        // layout.
        if (isShow) {
            ViewUtil.showViews(llUserLabel);
            tvUserLabel.setText(stringBuffer.toString());
        } else {
            ViewUtil.goneViews(llUserLabel);
        }


    }

    /**
     * Same header rendering as setUserInfo, but from the server response. It also posts
     * GetUserInfoSuccessEvent and copies the phone, account number and account type into
     * TCUserMgr, so later setUserInfo calls read the fresh values.
     */
    private void resetUserInfo(MineInfoBean.DataBean dataBean) {
        if (TextUtils.isEmpty(dataBean.getNickname())) {
            ViewUtil.setText(tvUserName, StringUtil.phoneReplaceWithStar(dataBean.getPhone()));
        } else {
            ViewUtil.setText(tvUserName, dataBean.getNickname());
        }

        if (!TextUtils.isEmpty(dataBean.getSn())) {
            ViewUtil.setText(tvSnNo, ResourceUtil.getString(getContext(), R.string.invitation_code) + "：", dataBean.getSn());
        } else {
            ViewUtil.setText(tvSnNo, ResourceUtil.getString(getContext(), R.string.invitation_code) + "：");
        }
        GlideUtil.loadCircle(getContext(), dataBean.getAvatar(), ivUserIcon, R.drawable.bg_default_user_icon3);

        EventBus.getDefault().post(new GetUserInfoSuccessEvent());
        //刷新账号信息
        TCUserMgr.getInstance().updateUserInfo3(dataBean.getPhone(), dataBean.getYjgAccountNumber(), dataBean.getAccountType());
        // In international mode the toggle offers the domestic side and the status reads
        // international; otherwise the reverse. onResume sets the same pair of texts from the
        // stored flag.
        if (AppSpUtils.getInstance().isAppWorld()) {
            tvChangeCN.setText(ResourceUtil.getString(getContext(), R.string.changeCN));
            tvCurrentCN.setText(ResourceUtil.getString(getContext(), R.string.dangqianGJ));
        } else {
            tvChangeCN.setText(ResourceUtil.getString(getContext(), R.string.changeGJ));
            tvCurrentCN.setText(ResourceUtil.getString(getContext(), R.string.dangqianCN));
        }
    }


    @Override
    protected void initListener() {
        tvLookAllOrder.setOnClickListener(this);
        ivUserIcon.setOnClickListener(this);
        ic_wait_pay.setOnClickListener(this);
        ic_wait_send_prd.setOnClickListener(this);
        ic_wait_received.setOnClickListener(this);
        ic_wait_evaluated.setOnClickListener(this);
        ic_after_sale.setOnClickListener(this);
        llPcKf.setOnClickListener(this);

        // Pull-to-refresh requests the order counts, closes the spinner right away without waiting
        // for replies, and then sends both account requests through refreshApis. A later onError
        // also calls finishRefresh(false).
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mMinePresenter.getData(MinePresenter3.TYPE_QUERY_ORDER_NUMBER);
                refreshLayout.finishRefresh();
                refreshApis(false);
            }
        });
    }


    /**
     * showCodeDialog is sent as "1" or "0" in the second argument of the account-info request; the
     * only caller shown passes false. Both in-flight flags are set even if a request of the same
     * type is already pending.
     */
    private void refreshApis(boolean showCodeDialog) {
        isDoingMineInfo = true;
        mMinePresenter.getData(MinePresenter3.TYPE_MINE_INFO, showCodeDialog ? "1" : "0");

        isDoingMoneyInfo = true;
        mMinePresenter.getData(MinePresenter3.TYPE_QUERY_MONEY);
    }


    @Override
    public void onClick(View view) {
        // Every branch except the mode switch first drops rapid repeat taps through
        // ButtonUtil.isFastDoubleClick, keyed by the view id. The order screen opens on tab 1, 2
        // or 3 through key_position; "view all" opens it with no bundle.
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.tvLookAllOrder) {//查看全部订单
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            ARouterUtils.navigation("/app/yjg/MyOrderActivity");
        } else if (id == R.id.ic_wait_pay) {//待付款
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            bundle.putInt("key_position", 1);
            ARouterUtils.navigation("/app/yjg/MyOrderActivity", bundle);
        } else if (id == R.id.ic_wait_send_prd) {//待发货
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            bundle.putInt("key_position", 2);
            ARouterUtils.navigation("/app/yjg/MyOrderActivity", bundle);
        } else if (id == R.id.ic_wait_received) {//待收货
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            bundle.putInt("key_position", 3);
            ARouterUtils.navigation("/app/yjg/MyOrderActivity", bundle);
        } else if (id == R.id.ic_wait_evaluated) {//待评价
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            PlatformUtil.goWaitEvaluateOrderList();
        } else if (id == R.id.ic_after_sale) {//售后
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            ARouterUtils.navigation("/app/yjg/MyRefundActivity");
        } else if (id == R.id.ivUserIcon) {//用户头像
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            ARouterUtils.navigation("/app/yjg/SettingActivity");
        } else if (id == R.id.llPcKf) {//切换国内/国际
            // Does nothing when PlatformUtil.checkNetworkIsOk fails. Otherwise it flips the stored
            // mode: international saves "0" and domestic saves "1". Then resumeCheckUserData
            // reloads account data for the new mode.
            if (!PlatformUtil.checkNetworkIsOk(ResourceUtil.getString(getContext(), R.string.wwl))) {
                return;
            }
            if (AppSpUtils.getInstance().isAppWorld()) {
                tvChangeCN.setText(ResourceUtil.getString(getContext(), R.string.changeCN));
                tvCurrentCN.setText(ResourceUtil.getString(getContext(), R.string.dangqianGJ));
                AppSpUtils.getInstance().saveAppWorld("0");
            } else {
                tvChangeCN.setText(ResourceUtil.getString(getContext(), R.string.changeGJ));
                tvCurrentCN.setText(ResourceUtil.getString(getContext(), R.string.dangqianCN));
                AppSpUtils.getInstance().saveAppWorld("1");
            }

            // The loading dialog is closed by getDataSuccess or onError, whichever arrives first.
            showLoadingDialog();
            resumeCheckUserData();
        }
    }


    @Override
    public void getDataSuccess(Object object, int type) {
        // The dialog is closed for every result type before the switch, so a reply of any type
        // hides it.
        dismissLoadingDialog();
        switch (type) {
            case MinePresenter3.TYPE_MINE_INFO://获取账号信息
                // The flag is cleared before rendering, so a resumeCheckUserData triggered while
                // rendering may request again. The country id from the response is stored in
                // TCUserMgr after the header is updated.
                isDoingMineInfo = false;
                mineInfoBean = (MineInfoBean.DataBean) object;
                resetUserInfo(mineInfoBean);
                TCUserMgr.getInstance().updateCountryId(mineInfoBean.getCountryId());
                break;
            case MinePresenter3.TYPE_QUERY_MONEY://财务账号余额
                isDoingMoneyInfo = false;
                setMoneyInfo(object);
                break;
            case MinePresenter3.TYPE_QUERY_ORDER_NUMBER://获取订单数量
                // Each count badge is shown only when its string parses to more than zero, and it
                // shows the raw string. For example, waitForPayment "3" shows "3", while "0" hides
                // the badge entirely.
                OrderNumberBean.OrderNumberInfo numberInfo = (OrderNumberBean.OrderNumberInfo) object;
                if (ParseUtil.parseInt(numberInfo.getWaitForDeliver()) > 0) {
                    ViewUtil.showViews(tv_waitForDeliver_num);
                    ViewUtil.setText(tv_waitForDeliver_num, numberInfo.getWaitForDeliver());
                } else {
                    ViewUtil.goneViews(tv_waitForDeliver_num);
                }

                if (ParseUtil.parseInt(numberInfo.getWaitForEvaluate()) > 0) {
                    ViewUtil.showViews(tv_waitForEvaluate_num);
                    ViewUtil.setText(tv_waitForEvaluate_num, numberInfo.getWaitForEvaluate());
                } else {
                    ViewUtil.goneViews(tv_waitForEvaluate_num);
                }

                if (ParseUtil.parseInt(numberInfo.getWaitForPayment()) > 0) {
                    ViewUtil.showViews(tv_waitForPayment_num);
                    ViewUtil.setText(tv_waitForPayment_num, numberInfo.getWaitForPayment());
                } else {
                    ViewUtil.goneViews(tv_waitForPayment_num);
                }

                if (ParseUtil.parseInt(numberInfo.getWaitForReceiving()) > 0) {
                    ViewUtil.showViews(tv_waitForReceiving_num);
                    ViewUtil.setText(tv_waitForReceiving_num, numberInfo.getWaitForReceiving());
                } else {
                    ViewUtil.goneViews(tv_waitForReceiving_num);
                }
                break;
        }
    }


    @Override
    public void onError(int type) {
        // Refresh and load-more are ended as failed for every error type. Only the two tracked
        // error types clear an in-flight flag; an order-count error just closes the dialog.
        dismissLoadingDialog();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        switch (type) {
            case MinePresenter3.ERROR_MINE_INFO://获取账号信息
                isDoingMineInfo = false;
                break;
            case MinePresenter3.ERROR_QUERY_MONEY://财务账号余额
                isDoingMoneyInfo = false;
                break;
        }
    }

    /**
     * This handler and the similar ones below it only mark hasRefreshApis, so the refetch waits
     * until the page is resumed or shown again, not when the event arrives.
     */
    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent loginSuccessEvent) {
        if (loginSuccessEvent != null) {
            hasRefreshApis = true;
        }
    }

    /**
     * Unlike the other handlers, this one re-renders the header immediately from the TCUserMgr
     * cache, without any network call.
     */
    @Subscribe
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        if (updateUserInfoEvent != null) {
            setUserInfo();
        }
    }

    @Subscribe
    public void onEventRechargeSuccess(RechargeSuccessEvent rechargeSuccessEvent) {
        if (rechargeSuccessEvent != null) {
            hasRefreshApis = true;
        }
    }

    @Subscribe
    public void onEventRefreshYjgXfq(RefreshYjgXfqApiEvent refreshYjgXfqApiEvent) {
        if (refreshYjgXfqApiEvent != null) {
            hasRefreshApis = true;
        }
    }

    @Subscribe
    public void onEventRefreshYjgXfjzh(RefreshYjgXfjzhApiEvent refreshYjgXfjzhApiEvent) {
        if (refreshYjgXfjzhApiEvent != null) {
            hasRefreshApis = true;
        }
    }

    @Subscribe
    public void onEventRefreshMineApi(RefreshMineApiEvent refreshMineApiEvent) {
        if (refreshMineApiEvent != null) {
            hasRefreshApis = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register call in initViews, so a rebuilt view registers
        // again cleanly.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pairs JAnalytics page start and end with show and hide, and shows the network error notice
     * through AliUtil when the page appears. SystemTimeUtil.checkGetCurrentTimeApi runs on both
     * transitions. On show, a pending deferred refetch runs first, then the guarded account
     * requests.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            JAnalyticsUtils.onPageStart4Fragment(getContext(), "MineFragment3");
            AliUtil.showNetError(getContext());
        } else {
            JAnalyticsUtils.onPageEnd4Fragment(getContext(), "MineFragment3");
        }

        SystemTimeUtil.checkGetCurrentTimeApi();

        if (!hidden) {//显示的时候，掉接口
            LogUtils.i("onHiddenChanged", "显示的时候，掉接口");
            checkRefreshApis();
            resumeCheckUserData();
        }
    }

    /**
     * Adjusts an order tab label for the current language. Where isRu1VI is true, the label wraps
     * onto two lines aligned to the top. Otherwise it stays on one centered line, with the text
     * set to 10dip when isMs is true or 11dip when isId is true; other languages keep the size
     * they already have.
     */
    private void setOrderTab(TextView view) {
        if (MultiLanguageUtil.getInstance().isRu1VI(getContext())) {
            view.setSingleLine(false);
            view.setLines(2);
            view.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            if (MultiLanguageUtil.getInstance().isMs(getContext())) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            } else if (MultiLanguageUtil.getInstance().isId(getContext())) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
            view.setSingleLine(true);
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
        }
    }

    @Override
    public void onResume() {
        // On every resume the mode texts, both grids, the order-tab layout and the order counts
        // are all rebuilt. The account requests run only when the base-class flags flag_UIVisible
        // or hiddenChangedShow are set, or when a deferred refresh is pending.
        super.onResume();
        if (AppSpUtils.getInstance().isAppWorld()) {
            tvChangeCN.setText(ResourceUtil.getString(getContext(), R.string.changeCN));
            tvCurrentCN.setText(ResourceUtil.getString(getContext(), R.string.dangqianGJ));
        } else {
            tvChangeCN.setText(ResourceUtil.getString(getContext(), R.string.changeGJ));
            tvCurrentCN.setText(ResourceUtil.getString(getContext(), R.string.dangqianCN));
        }
        setMyServerData();
        setOtherServerData();
        setOrderTab(ic_wait_pay);
        setOrderTab(ic_wait_send_prd);
        setOrderTab(ic_wait_received);
        setOrderTab(ic_wait_evaluated);
        setOrderTab(ic_after_sale);
        mMinePresenter.getData(MinePresenter3.TYPE_QUERY_ORDER_NUMBER);
        if (this.flag_UIVisible || hiddenChangedShow || hasRefreshApis) {
            checkRefreshApis();
            resumeCheckUserData();
        }
    }

    /**
     * The flag is cleared before the requests are sent, so a failed refetch is not retried until
     * another event sets the flag again. refreshApis does not check the in-flight flags, so these
     * requests can overlap ones that are still pending.
     */
    private void checkRefreshApis() {
        if (hasRefreshApis && AliUtil.isNetworkConnected()) {
            hasRefreshApis = false;
            refreshApis(false);
        }
    }
}
