/*
 * Fetches the list of phone area codes from the member API, shows a loading dialog while the
 * request runs, and hands a non-empty result to the caller's callback. Each request's Disposable
 * is kept in a static map keyed by request type. Subscribing stores it, and an error or a
 * delivered value removes it again. An error, a null list or an empty list closes the dialog
 * without calling the callback.
 */
package com.belvivo.util;

import android.content.Context;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.PhoneAreaCodeBean;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class PhoneAreaCodeUtil {

    /**
     * Map key under which the area-code request's Disposable is stored.
     */
    private final static int PHONE_AREA_CODE_TYPE = 1;

    /**
     * Shared by every call in this class and holds at most one Disposable per request type,
     * because put replaces any earlier entry under the same key.
     */
    private static HashMap<Integer, Disposable> mDisposableMap = new HashMap<>();

    /**
     * A previous entry for apiType is only removed from the map, not disposed here, so an earlier
     * request of the same type keeps running while the new one takes its slot.
     */
    private static void addDisposable(Disposable disposable, int apiType) {
        Disposable baseDis = mDisposableMap.get(apiType);
        if (null != baseDis) {
            mDisposableMap.remove(apiType);
        }
        mDisposableMap.put(apiType, disposable);
    }

    private static void removeDisposable(int apiType) {
        Disposable baseDis = mDisposableMap.get(apiType);
        if (null != baseDis) {
            mDisposableMap.remove(apiType);
        }
    }

    public static void getPhoneAreaCode(Context context, OnPhoneAreaCodeCallBack onPhoneAreaCodeCallBack) {
        // The dialog opened here is closed in both _onError and _onNext, so each path that ends
        // the request also ends the loading state.
        LibApplication.getInstance().showLoadingDialog(context);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getPhoneAreaCode(),
                new RxSubscriber<HttpResult<List<PhoneAreaCodeBean>>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering on subscribe means the map holds the Disposable for as long
                        // as the request is in flight.
                        addDisposable(d, PHONE_AREA_CODE_TYPE);
                    }

                    @Override
                    protected void _onError() {
                        LibApplication.getInstance().dismissLoadingDialog(context);
                        removeDisposable(PHONE_AREA_CODE_TYPE);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<PhoneAreaCodeBean>> data) {
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<List<PhoneAreaCodeBean>> data) {
                        // Dismiss and unregister before the list check, so an empty response still
                        // clears the dialog and the map entry.
                        LibApplication.getInstance().dismissLoadingDialog(context);
                        removeDisposable(PHONE_AREA_CODE_TYPE);
                        // The callback runs only when the list has at least one item and a
                        // callback was passed; otherwise the request ends silently.
                        if (ListUtil.isNotEmpty(data.getData())) {
                            if (null != onPhoneAreaCodeCallBack) {
                                onPhoneAreaCodeCallBack.phoneAreaCodeResult(data.getData());
                            }

                        }
                    }
                });
    }

    public interface OnPhoneAreaCodeCallBack {
        void phoneAreaCodeResult(List<PhoneAreaCodeBean> phoneAreaCodeBeans);
    }

}
