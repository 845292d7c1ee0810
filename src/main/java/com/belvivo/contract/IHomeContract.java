/*
 * In this presenter/view pair, getData needs only an apiType and no parameter object. The view
 * receives data or an error tagged with that apiType.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IHomeContract<T> {
    /**
     * A view that does nothing; getMvpController returns null.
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
        void getData(int apiType);
    }


    interface IView<T> extends IMvpView {
        void getDataSuccess(T data, int apiType);
        void onError(int apiType);
    }
}
