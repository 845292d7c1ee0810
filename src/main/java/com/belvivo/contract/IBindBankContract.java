/*
 * Pairs a presenter with a view. The presenter is asked for data by an int apiType and a
 * BindBankParam. The view receives either a typed result or an error, each tagged with that
 * apiType.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;
import com.belvivo.bean.BindBankParam;

public interface IBindBankContract<T> {
    /**
     * A raw-typed view that does nothing: both callbacks ignore their input and getMvpController
     * returns null.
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
        void getData(int apiType, BindBankParam param);
    }


    interface IView<T> extends IMvpView {
        void getDataSuccess(T data, int apiType);
        void onError(int apiType);
    }
}
