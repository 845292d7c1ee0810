/*
 * A base RxJava observer for HTTP requests that leaves two hooks to subclasses: _onNext for
 * results and _onError for failures. onNext posts a ReLoginEvent when an HttpResult carries code
 * 401 and checkLogin is set, but it still passes every non-null result to _onNext; a null result
 * is only logged. onError turns the exception into a message, gives it to showErrorToast and then
 * calls _onError. The loading hooks and showErrorToast do nothing unless they are overridden.
 */
package com.belvivo.net;

import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.bean.msg.ReLoginEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * http订阅者
 */
public abstract class RxDataSubscriber<T> implements Observer<T> {
    private boolean mIsShowLoading;
    private boolean checkLogin;

    /**
     * 不传值 则为 返回码是 401 时弹出登陆
     */
    public RxDataSubscriber(boolean isShowLoading) {
        mIsShowLoading = isShowLoading;
        // Login checking is on unless the two-argument constructor turns it off.
        checkLogin = true;
    }

    /**
     * @param checkLogin    是否在 onNext 回调中 判断返回码是 401 则弹出登陆
     */
    public RxDataSubscriber(boolean isShowLoading, boolean checkLogin) {
        mIsShowLoading = isShowLoading;
        this.checkLogin = checkLogin;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //开启加载进度条
        showLoading();
    }

    /**
     * 请求成返回结果
     *
     * @param result 结果
     */
    @Override
    public void onNext(T result) {
        // A 401 does not stop delivery: the same result still reaches _onNext below. Results that
        // are not an HttpResult are never checked.
        if (result instanceof HttpResult && ((HttpResult) result).getCode() == 401) {
            if (checkLogin) {
                EventBus.getDefault().post(new ReLoginEvent());
            }
        }

        if (result != null) {
            _onNext(result);
        } else {
            LogUtils.e("OK_HTTP", "app 数据解析异常...........");
        }
    }

    /**
     * 请求错误
     *
     * @param e 错误原因
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.e("OK_HTTP", "app 数据异常..........." + e.getMessage());
        // Fetched on every error but used only in the IOException branch.
        String errorBody = ResourceUtil.getStringNullContext(R.string.wlfmqshzs);
        String errorMsg = "";
        if (e instanceof IOException) {
            errorMsg = errorBody;
        } else if (e instanceof NullPointerException) {
            errorMsg = ResourceUtil.getStringNullContext(R.string.server_busy);
        } else {
            // Any other exception shows its own message, which can be null if the exception was
            // created without one.
            errorMsg = e.getMessage();
        }
        showErrorToast(errorMsg);
        _onError();
        //停止加载进度条
        cancelLoading();
    }

    /**
     * 请求完成
     */
    @Override
    public void onComplete() {
        //停止加载进度条
        cancelLoading();
    }

    /**
     * 取消加载进度框
     */
    private void cancelLoading() {
    }

    /**
     * 显示加载进度框
     */
    private void showLoading() {
    }

    /**
     * 请求失败 可进行相关操作用于对控件进行报错显示等操作
     */
    protected abstract void _onError();

    /**
     * 返回结果不为空时的回调处理
     */
    protected abstract void _onNext(T result);

    /**
     * Does nothing by default; a subclass overrides it to show errorMsg.
     */
    public void showErrorToast(String errorMsg) {
    }

}
