/*
 * Declares a view and presenter pair whose getData takes an AddLivePreparePresenter.ApiParams from
 * the contract2 package. Results reach the view as getDataSuccess(result, apiType) and failures as
 * onError(type). emptyView implements both callbacks as no-ops and returns null from
 * getMvpController.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;
import com.belvivo.contract2.AddLivePreparePresenter;

public interface IAddLivePrepareContract<T> {

    interface IView<T> extends IMvpView {

        void getDataSuccess(T result, int apiType);

        void onError(int type);
    }

    interface IPresenter extends ILifeCircle {

        void getData(int apiType,  AddLivePreparePresenter.ApiParams param);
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
