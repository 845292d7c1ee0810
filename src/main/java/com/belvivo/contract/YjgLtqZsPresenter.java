/*
 * Handles a voucher gift transfer to another member, a lookup of that member by account number,
 * and a read of the current member's voucher wallet. getData routes each apiType to one private
 * method together with its error code. The transfer and wallet calls use RxSubscriber and check
 * the reply code, while the account lookup uses RxDataSubscriber and receives the bean directly.
 * Every outcome ends in getView().getDataSuccess(data, apiType) or getView().onError(errorType),
 * so the view tells calls apart by those codes.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.AccountNumberBean;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YjgLtqZsPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request codes 1 to 3 each pair with the error code of the same magnitude and negative sign,
     * e.g. TYPE_YJG_NICK_NAME 2 with ERROR_YJG_NICK_NAME -2.
     */
    public static final int TYPE_YJG_LTQZS = 1,
            TYPE_YJG_NICK_NAME = 2,
            TYPE_GET_INFO = 3,
            ERROR_YJG_LTQZS = -1,
            ERROR_YJG_NICK_NAME = -2,
            ERROR_GET_INFO = -3;

    public YjgLtqZsPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        switch (apiType) {
            // Gift params are positional: index 0 the receiving member's account, 1 the amount, 2
            // the payment password, matching the order the private method declares them.
            case TYPE_YJG_LTQZS:
                yjgDistributionVoucherGiveTransfer(apiType, ERROR_YJG_LTQZS,
                        StringUtil.getString(0, params),
                        StringUtil.getString(1, params),
                        StringUtil.getString(2, params));
                break;
            case TYPE_YJG_NICK_NAME:
                // Only index 0, the account number to look up, is read for this request.
                getMemberByAccountNumber(apiType, ERROR_YJG_NICK_NAME,
                        StringUtil.getString(0, params));
                break;
            case TYPE_GET_INFO:
                // Takes no params, since the member id is read inside the called method.
                getYjgDistributionVoucherWalletByMemberId(apiType, ERROR_GET_INFO);
                break;
        }
    }

    /**
     * @param apiType 类型
     * @desc 获取金额
     */
    private void getYjgDistributionVoucherWalletByMemberId(final int apiType, final int errorType) {
        // The wallet is fetched for TCUserMgr's current member id, read when the request is built,
        // and through MemberApiService rather than the AlApiService2092 used by the other two
        // calls.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(MemberApiService.class)
                        .getYjgDistributionVoucherWalletByMemberId(TCUserMgr.getInstance().getMemberId()),
                new RxSubscriber<CloudsBuySzqBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuySzqBean result) {
                        // A success code with null data is still an error, so the view never gets
                        // a null payload from this call.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuySzqBean result) {
                        return result.getCode();
                    }

                });
    }

    /**
     * @param apiType               类型
     * @param receiveMemberAccount  转增人账号
     * @param transferAmount        转账金额
     * @param password              支付密码
     * @desc 赠送转账：密码
     */
    private void yjgDistributionVoucherGiveTransfer(final int apiType, final int errorType,
                                                    String receiveMemberAccount, String transferAmount, String password) {
        // The constructor order is password, account, amount, which differs from this method's
        // parameter order; keep the arguments matched by name when editing.
        ZZQZSApiParams zzqzsApiParams = new ZZQZSApiParams(password, receiveMemberAccount, transferAmount);
        // The holder is serialized with FastJsonUtils, and the resulting text becomes a UTF-8 JSON
        // request body on the next line.
        String json = FastJsonUtils.object2Json(zzqzsApiParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService2092.class)
                        .yjgDistributionVoucherGiveTransfer(body),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> result) {
                        // Unlike the transfer in YjgLtqDhPresenter, success shows no toast here;
                        // the view is told directly with the reply's data string.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            // With an empty server message no text is shown at all, since there is
                            // no local fallback string; the view still receives errorType.
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtils.getInstance().show(result.getMsg());
                            }
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> result) {
                        return result.getCode();
                    }

                });
    }

    /**
     * @param apiType              类型
     * @param accountNumber        账号
     * @desc 验证钱白赠送账户
     */
    private void getMemberByAccountNumber(final int apiType, final int errorType,
                                                    final String accountNumber) {
        // Uses doSubscribeData with an RxDataSubscriber, so _onNext receives the AccountNumberBean
        // itself rather than a reply carrying a code; there is no _onResultCode or showErrorToast
        // override here.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                        .initService(AlApiService2092.class)
                        .getMemberByAccountNumber(accountNumber),
                new RxDataSubscriber<AccountNumberBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered through addDisposables with apiType, unlike the other two
                        // calls, which add to mDisposables directly.
                        addDisposables(d, apiType);

                    }

                    @Override
                    protected void _onNext(AccountNumberBean bean) {
                        // A null bean is reported through _onError as the error code passed in,
                        // ERROR_YJG_NICK_NAME when called from getData.
                        if (bean != null) {
                            getView().getDataSuccess(bean, apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }


    /**
     * @desc 赠送转账，参数
     */
    public static class ZZQZSApiParams {

        /**
         * The three values are stored exactly as given, with no checks, and become the gift
         * request body.
         */
        public String password;
        public String receiveMemberAccount;
        public String transferAmount;

        public ZZQZSApiParams(String password, String receiveMemberAccount, String transferAmount) {
            this.password = password;
            this.receiveMemberAccount = receiveMemberAccount;
            this.transferAmount = transferAmount;
        }


    }
}
