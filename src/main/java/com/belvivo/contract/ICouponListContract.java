/*
 * Links a presenter to a view. The presenter is driven by an apiType and
 * CouponListPresenter.ApiParams from the contract2 package. The view is notified of results or
 * errors under the same apiType.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;
import com.belvivo.contract2.CouponListPresenter;

public interface ICouponListContract<T> {
    /**
     * An inert view: nothing happens on data or error, and getMvpController gives null.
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
        void getData(int apiType, CouponListPresenter.ApiParams params);
    }


    interface IView<T> extends IMvpView {
        void getDataSuccess(T data, int apiType);
        void onError(int apiType);
    }
}
