/*
 * Pairs a presenter with a view. getData takes an apiType and a BindBankParamNew2, and the view
 * answers each request with getDataSuccess carrying the apiType, or with onError.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;
import com.belvivo.bean.BindBankParamNew2;

public interface IBindBankContractNew2<T> {
    /**
     * A view whose callbacks are all empty and whose getMvpController returns null, so using it
     * has no visible effect.
     */
    IView emptyView = new IView() {
        @Override
        public void getDataSuccess(Object data, int apiType) {

        }

        @Override
        public MvpController getMvpController() {
            return null;
        }

        @Override
        public void onError(int apiType) {

        }
    };


    interface IPresenter extends ILifeCircle {
        void getData(int apiType, BindBankParamNew2 param);
    }


    interface IView<T> extends IMvpView {
        void getDataSuccess(T data, int apiType);
        void onError(int apiType);
    }
}
