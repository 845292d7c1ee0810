/*
 * Declares the view and presenter callbacks for a screen that loads data and uploads images by
 * list position, plus a shared emptyView.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IAddSeedingContract<T> {

    interface IView<T> extends IMvpView {
        void getDataSuccess(T data, int type);

        /**
         * Upload success and error both carry an int position that matches the position argument
         * of IPresenter.uploadImage.
         */
        void uploadImageSuccess(int position, String imageUrl);

        void onError(int errorType);

        void uploadImageError(int position);
    }

    interface IPresenter extends ILifeCircle {
        void getData(int type, String... params);

        void uploadImage(int position, String imagePath);
    }



    /**
     * Raw-typed, so getDataSuccess takes Object here; every callback does nothing, and
     * getMvpController returns null.
     */
    IView emptyView = new IView() {
        @Override
        public void getDataSuccess(Object data, int type) {

        }


        @Override
        public void uploadImageSuccess(int position, String imageUrl) {

        }

        @Override
        public void onError(int errorType) {

        }

        @Override
        public void uploadImageError(int position) {

        }

        @Override
        public MvpController getMvpController() {
            return null;
        }
    };

}
