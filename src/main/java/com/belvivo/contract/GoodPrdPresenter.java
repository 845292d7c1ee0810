/*
 * Turns a numbered request type and positional string arguments into one network call, then
 * reports the result to the view tagged with the same type. getData picks the call by apiType, and
 * the shared inner Subscriber registers each subscription under that type and maps any failure to
 * onError with the negated type. Type 2 also copies the returned command to the clipboard through
 * the stored context before the view is told.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.GoodPrdBean;
import com.belvivo.bean.JdPddGoodPrdBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 好货素材
 * 1 淘宝好货 (key, pageNo, pageSize), 2 复制淘口令 (text, url), 3 京东/拼多多好货 (resource, pageNo, pageSize).
 * A failure reaches the view as the negative of its type.
 */
public class GoodPrdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Kept only for type 2, where AliUtil.copyText needs it.
     */
    private Context context;

    public GoodPrdPresenter(Context context, IAppStringContract.IView view) {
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
    public void getData(final int apiType, String... args) {
        OtherApiService api = ApiService.getInstance().initService(OtherApiService.class);
        // Arguments are read by position into three slots; for type 1 the fixed "1" sits between
        // arg0 and arg1 in the request.
        String arg0 = StringUtil.getString(0, args);
        String arg1 = StringUtil.getString(1, args);
        String arg2 = StringUtil.getString(2, args);
        // A type other than 1, 2 or 3 starts no request and never calls back the view.
        switch (apiType) {
            case 1:
                // The list arrives as a JSON string inside the envelope.
                RxManager.getInstance().doSubscribeData(api.getGoodPrd(arg0, "1", arg1, arg2), new Subscriber<String>(apiType) {
                    @Override
                    protected void _onNext(String json) {
                        getView().getDataSuccess(FastJsonUtils.parseObject(json, GoodPrdBean.class), apiType);
                    }
                });
                break;
            case 2:
                // The command is put on the clipboard here; the view only closes its dialog.
                RxManager.getInstance().doSubscribeData(api.getCommand(arg0, arg1), new Subscriber<String>(apiType) {
                    @Override
                    protected void _onNext(String command) {
                        AliUtil.copyText(context, command);
                        getView().getDataSuccess(command, apiType);
                    }
                });
                break;
            case 3:
                RxManager.getInstance().doSubscribeData(api.getPddMaterialList(arg0, arg1, arg2), new Subscriber<JdPddGoodPrdBean>(apiType) {
                    @Override
                    protected void _onNext(JdPddGoodPrdBean bean) {
                        // Only the bean's data part reaches the view, not the whole bean.
                        getView().getDataSuccess(bean.getData(), apiType);
                    }
                });
                break;
        }
    }

    /**
     * Shared by all three types, so each subscription is registered with the presenter under its
     * apiType and every failure reaches the view the same way.
     */
    private abstract class Subscriber<T> extends RxDataSubscriber<T> {
        private final int apiType;

        Subscriber(int apiType) {
            super(true);
            this.apiType = apiType;
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            addDisposables(d, apiType);
        }

        @Override
        protected void _onError() {
            // Negating keeps failures apart from successes of the same type; for example, a failed
            // command request (type 2) arrives as onError(-2).
            getView().onError(-apiType);
        }
    }
}
