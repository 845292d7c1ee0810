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
        public void shelvesPrdSuccess(int apiType, long productId, String skuId) {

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
         * Reports a shelved product by productId together with skuId, unlike the
         * ILiveRoomPreContract version, which has no skuId.
         */
        void shelvesPrdSuccess(int apiType, long productId, String skuId);
        void onError(int apiType);
    }
}
