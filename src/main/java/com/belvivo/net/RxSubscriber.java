/*
 * A base RxJava observer whose subclasses supply the response code through _onResultCode, so it
 * can handle any response type. onNext asks for the code and sends a 401 to the re-login path
 * instead of to _onNext. Errors are turned into a message, given to showErrorToast and followed by
 * _onError. Unlike the data subscriber, it has no null check, so t is given to _onResultCode as it
 * is.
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
 * @desc 数据基类 用于数据类返回码的操作
 */
public abstract class RxSubscriber<T> implements Observer<T> {
    private boolean mIsShowLoading;

    public RxSubscriber(boolean isShowLoading) {
        mIsShowLoading = isShowLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //开启加载进度条
        showLoading();
    }

    /**
     * 请求成功不代表接口返回码正常
     * 返回码为 401 时通知重新登陆
     *
     * @param t 结果
     */
    @Override
    public void onNext(T t) {
        //根据服务器返回码 不用在业务前判断
        int code = _onResultCode(t);
        // For example, code 401 posts a ReLoginEvent and calls _onError, and _onNext never runs;
        // code 0 or 500 goes straight to _onNext.
        if (code == 401) {
            EventBus.getDefault().post(new ReLoginEvent());
            //请求失败 取消请求
            _onError();
        } else {
            _onNext(t);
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
        String errorBody = ResourceUtil.getStringNullContext(R.string.wlfmqshzs);
        String errorMsg = "";
        // IOException is checked first and maps to the string resource; NullPointerException maps
        // to the server-busy text.
        if (e instanceof IOException) {
            errorMsg = errorBody;
        } else if (e instanceof NullPointerException) {
            errorMsg = ResourceUtil.getStringNullContext(R.string.server_busy);
        } else {
            // Other exceptions show their own message, which can be null.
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
     * 返回码不是 401 时的回调处理
     */
    protected abstract void _onNext(T t);

    /**
     * 返回对象中的返回码
     *
     * @return code
     */
    protected abstract int _onResultCode(T t);

    /**
     * Does nothing by default; a subclass overrides it to show errorMsg.
     */
    public void showErrorToast(String errorMsg) {
    }

}
