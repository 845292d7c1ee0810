/*
 * The presenter takes an apiType plus GoodsDetailPresenter.ApiParams. The view gets getDataSuccess
 * with typed data and the apiType, or onError with the apiType alone.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IGoodsDetailContract<T> {
    /**
     * An inert view: its callbacks are empty and getMvpController returns null.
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
        void getData(int apiType, GoodsDetailPresenter.ApiParams params);
    }


    interface IView<T> extends IMvpView {
        void getDataSuccess(T data, int apiType);
        void onError(int apiType);
    }
}
