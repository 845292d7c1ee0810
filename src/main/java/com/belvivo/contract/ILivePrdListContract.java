package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface ILivePrdListContract<T> {
    /**
     * Ignores every callback, including shelvesPrdSuccess; getMvpController returns null, so code
     * reached through this view must handle a null controller.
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
        public void shelvesPrdSuccess(int position, long status, String id) {

        }

        @Override
        public void onError(int apiType) {

        }
    };


    interface IPresenter extends ILifeCircle {
        void getData(int apiType, LivePutAwayPrdListPresenter.ApiParams params);
    }


    interface IView<T> extends IMvpView {
        void getDataSuccess(T data, int apiType);
        /**
         * Reports a shelved product by position and status together with id, unlike the
         * ILiveRoomPreContract version, which has only a product id.
         */
        void shelvesPrdSuccess(int position, long status, String id);
        void onError(int apiType);
    }
}
