/*
 * Exchanges an authorization code for the user's Taobao member identifiers and stores them. For
 * TYPE_GET_TAO_BAO_MEMBER, the code from the first param is inserted into a JSON body from a
 * string resource and posted through OtherApiService. A complete answer saves the relation and
 * special ids in TCUserMgr, shows a success toast, and then notifies the view. Every rejected
 * response shows a toast before the view gets ERROR_GET_TAO_BAO_MEMBER.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.TaoBaoMemberBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 淘宝授权业务处理类
 */
public class TaoBaoAuthorizationPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取淘宝用户信息
     */
    public static final int TYPE_GET_TAO_BAO_MEMBER = 1;

    /**
     * 获取淘宝用户信息 异常
     */
    public static final int ERROR_GET_TAO_BAO_MEMBER = -1;

    /**
     * Used only for string-resource lookups: the request format and the toast texts.
     */
    private Context context;

    public TaoBaoAuthorizationPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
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
    public void getData(int type, String... params) {
        // Only TYPE_GET_TAO_BAO_MEMBER is handled; any other type does nothing.
        switch (type) {
            case TYPE_GET_TAO_BAO_MEMBER:
                getTaoBaoMemberInfo(type, ERROR_GET_TAO_BAO_MEMBER, StringUtil.getString(0, params));
                break;
        }
    }

    /**
     * 获取淘宝用户信息
     */
    private void getTaoBaoMemberInfo(int type, int error, String code) {
        // The resource is a format string with one placeholder that the code fills. The result
        // becomes the raw JSON request body.
        String param = String.format(ResourceUtil.getString(context, R.string.tb_get_member_info_param_format), code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        Observable<TaoBaoMemberBean> observable = ApiService.getInstance().initService(OtherApiService.class).getTaoBaoMemberInfo(requestBody);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<TaoBaoMemberBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered through the base presenter's addDisposables and tagged with the
                // request type.
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(TaoBaoMemberBean bean) {
                // All four conditions must hold: the success code, non-null data, a non-empty
                // specialId and a non-empty relationId. A success response missing either id is
                // handled as a failure.
                if (ApiConstants.CODE_SUCCESS == bean.getCode() && null != bean.getData() && !TextUtils.isEmpty(bean.getData().getSpecialId()) && !TextUtils.isEmpty(bean.getData().getRelationId())) {
                    // The ids are stored before the view is notified, so the view's callback can
                    // already read them from TCUserMgr. Note the argument order: relationId first,
                    // then specialId.
                    TCUserMgr.getInstance().updateTaoBaoInfo(bean.getData().getRelationId(), bean.getData().getSpecialId());
                    ToastUtils.show(ResourceUtil.getString(context, R.string.sqcg));
                    getView().getDataSuccess(bean.getData(), type);
                } else {
                    String msg;
                    // Shows the server's own message when there is one, and falls back to the
                    // server_busy resource text otherwise.
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        msg = bean.getMsg();
                    } else {
                        msg = ResourceUtil.getString(context, R.string.server_busy);
                    }
                    ToastUtils.show(msg);
                    // The toast is shown before the error callback, so the user sees a message
                    // whatever the view does with ERROR_GET_TAO_BAO_MEMBER.
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String errorMsg) {
                super.showErrorToast(errorMsg);
                // Runs the base behaviour first and then also shows errorMsg as a toast.
                ToastUtils.show(errorMsg);
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(TaoBaoMemberBean bean) {
                return bean.getCode();
            }
        });
    }
}
