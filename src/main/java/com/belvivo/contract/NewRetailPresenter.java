/*
 * Routes request codes from a view to four member-service calls and reports each outcome back to
 * that same view. getData picks a private loader by apiType. Each loader subscribes through
 * RxManager and keeps its subscription in mDisposables. On a usable reply it calls getDataSuccess
 * with the matching TYPE_ constant, and otherwise onError with the matching negative ERROR_
 * constant. The mine-info load also copies the returned profile into TCUserMgr and posts EventBus
 * events so other screens hear of it.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.NewRetailRuleListBean;
import com.belvivo.bean.msg.RefreshTutorEvent;
import com.belvivo.bean.msg.UserUpdateSuccessEvent;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewRetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request codes accepted by getData; each TYPE_ value is passed back with getDataSuccess so
     * the view can tell which reply arrived.
     */
    public static final int TYPE_MINE_INFO = 1;  //获取MineInfo
    public static final int TYPE_NEW_RETAIL_RULE_LIST = 4;  //新零推广/合作商入驻套餐列表
    public static final int TYPE_NEW_RETAIL_REFERRER_INTEGRAL = 7;  //获取推广新零售积分
    public static final int TYPE_NEW_RETAIL_TEAM_INTEGRAL = 8;  //获取新零售周期积分

    /**
     * Each error code is the negative of its TYPE_ partner, e.g. TYPE_NEW_RETAIL_RULE_LIST 4 fails
     * as -4, so a view can pair them.
     */
    public static final int ERROR_MINE_INFO = -1;  //获取MineInfo
    public static final int ERROR_NEW_RETAIL_RULE_LIST = -4;  //新零推广/合作商入驻套餐列表
    public static final int ERROR_NEW_RETAIL_REFERRER_INTEGRAL = -7;  //获取推广新零售积分
    public static final int ERROR_NEW_RETAIL_TEAM_INTEGRAL = -8;  //获取新零售周期积分

    public NewRetailPresenter(IAppStringContract.IView iView) {
        super(iView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Only TYPE_MINE_INFO reads params, taking the first entry as the refresh flag; any code
        // without a case does nothing.
        switch (apiType) {
            case TYPE_MINE_INFO:
                //params:  refreshMineInfo.
                getMineInfo(StringUtil.getString(0, params));
                break;
            case TYPE_NEW_RETAIL_RULE_LIST:
                newRetailRuleList();
                break;
            case TYPE_NEW_RETAIL_REFERRER_INTEGRAL:
                newRetailReferrerIntegral();
                break;
            case TYPE_NEW_RETAIL_TEAM_INTEGRAL:
                newRetailTermIntegral();
                break;
            default:
                break;
        }
    }

    /**
     * 获取MineInfo.
     */
    private void getMineInfo(String refreshMineInfo) {
        // Calls querySettings, and the reply counts as usable only when its code equals
        // ApiConstants.CODE_SUCCESS and it carries data.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).querySettings(),
                new RxSubscriber<MineInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adds the subscription to the inherited mDisposables collection, as each
                        // loader in this class does.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(MineInfoBean bean) {
                        if (bean.getCode() == ApiConstants.CODE_SUCCESS && bean.getData() != null) {
                            // The view is told before the profile fields are copied into
                            // TCUserMgr, so a view that reads TCUserMgr inside getDataSuccess
                            // still sees the previous values.
                            getView().getDataSuccess(bean.getData(), TYPE_MINE_INFO);

                            MineInfoBean.DataBean data = bean.getData();
                            TCUserMgr.getInstance().updateUserInfo(data.getChannelId(), data.getSpecialId(), data.getNickname(), data.getMemberFeeRuleId(), data.getReferrerId());

                            // RefreshTutorEvent is posted on every successful load, whatever the
                            // flag says.
                            EventBus.getDefault().post(new RefreshTutorEvent());

                            // Only the exact string "1" also posts UserUpdateSuccessEvent; null,
                            // empty or any other value skips it, and calling equals on the literal
                            // avoids a null dereference.
                            if ("1".equals(refreshMineInfo)) {
                                EventBus.getDefault().post(new UserUpdateSuccessEvent());
                            }
                        } else {
                            // A non-success code or missing data takes the same error path as a
                            // failed request, so the view gets ERROR_MINE_INFO.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_MINE_INFO);
                    }

                    @Override
                    protected int _onResultCode(MineInfoBean bean) {
                        // Exposes the reply's own code to RxSubscriber.
                        return bean.getCode();
                    }
                });
    }

    /**
     * 获取推广新零售积分.
     */
    private void newRetailReferrerIntegral() {
        // Uses doSubscribeData with RxDataSubscriber, so _onNext receives the payload itself as a
        // String rather than a bean carrying a code.
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(MemberApiService.class).newRetailReferrerIntegral(),
                new RxDataSubscriber<String>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(String integral) {
                        // A null or empty integral counts as failure, e.g. "" yields
                        // ERROR_NEW_RETAIL_REFERRER_INTEGRAL rather than a blank success.
                        if (!TextUtils.isEmpty(integral))
                            getView().getDataSuccess(integral, TYPE_NEW_RETAIL_REFERRER_INTEGRAL);
                        else
                            _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_NEW_RETAIL_REFERRER_INTEGRAL);
                    }
                }
        );
    }

    /**
     * 获取新零售周期积分.
     */
    private void newRetailTermIntegral() {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(MemberApiService.class).newRetailTermIntegral(),
                new RxDataSubscriber<String>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(String integral) {
                        // Applies the same empty check as the referrer load, but tags success with
                        // TYPE_NEW_RETAIL_TEAM_INTEGRAL, the code getData maps to this method.
                        if (!TextUtils.isEmpty(integral))
                            getView().getDataSuccess(integral, TYPE_NEW_RETAIL_TEAM_INTEGRAL);
                        else
                            _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_NEW_RETAIL_TEAM_INTEGRAL);
                    }
                }
        );
    }

    /**
     * 新零推广/合作商入驻套餐列表.
     */
    private void newRetailRuleList() {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(MemberApiService.class).newRetailRuleList(),
                new RxDataSubscriber<List<NewRetailRuleListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    // Shows msg as a toast after the base error handling has run.
                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onNext(List<NewRetailRuleListBean> list) {
                        // An empty package list is reported as ERROR_NEW_RETAIL_RULE_LIST, so the
                        // view is never handed an empty list as a success.
                        if (!ListUtil.isEmpty(list))
                            getView().getDataSuccess(list, TYPE_NEW_RETAIL_RULE_LIST);
                        else
                            _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_NEW_RETAIL_RULE_LIST);
                    }
                }
        );
    }
}
