/*
 * Here getData takes a single untyped Object, so what that argument holds depends on the apiType.
 * emptyView is a view whose callbacks do nothing and whose getMvpController returns null.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IAppObjectContract<T> {

    interface IView<T> extends IMvpView {

        void getDataSuccess(T result, int apiType);

        void onError(int type);
    }

    interface IPresenter extends ILifeCircle {

        void getData(int apiType, Object args);
    }

    IView emptyView = new IView() {
        @Override
        public void getDataSuccess(Object result, int apiType) {
        }

        @Override
        public void onError(int type) {
        }

        @Override
        public MvpController getMvpController() {
            return null;
        }
    };
}
