/*
 * Pairs a presenter taking an apiType and LiveRoomPrePresenter.ApiParams with a view. Besides
 * generic data and error callbacks, the view has a third callback for a shelved product.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface ILiveRoomPreContract<T> {
    /**
     * A raw-typed view with every method empty. getMvpController returns null, so nothing reaches
     * a controller through it.
     */
    IView emptyView = new IView() {
        @Override
        public void getDataSuccess(Object data, int apiType) {

        }

        @Override
        public MvpController getMvpController() {
            return null;
        }

        // Ignores both the apiType and the productId.
        @Override
        public void shelvesPrdSuccess(int apiType, long productId) {

        }

        @Override
        public void onError(int apiType) {

        }
    };


    interface IPresenter extends ILifeCircle {
        void getData(int apiType, LiveRoomPrePresenter.ApiParams params);
    }


    interface IView<T> extends IMvpView {
        void getDataSuccess(T data, int apiType);
        /**
         * Carries only productId, unlike ILivePrdListContract's shelvesPrdSuccess (position, status and id).
         */
        void shelvesPrdSuccess(int apiType, long productId);
        void onError(int apiType);
    }
}
