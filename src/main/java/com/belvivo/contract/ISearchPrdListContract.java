/*
 * Unlike the sibling contracts, the presenter has a single searchPrdList call and its view uses
 * getPrdListSuccess instead of getDataSuccess.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface ISearchPrdListContract<T> {
    /**
     * Its methods match this contract's own IView names. All of them are empty except
     * getMvpController, which returns null.
     */
    IView emptyView = new IView() {
        @Override
        public MvpController getMvpController() {
            return null;
        }

        @Override
        public void getPrdListSuccess(Object data, int apiType) {

        }

        @Override
        public void onError() {

        }
    };


    /**
     * Takes only SearchPrdListPresenter.ApiParams, with no apiType argument.
     */
    interface IPresenter extends ILifeCircle {
        void searchPrdList(SearchPrdListPresenter.ApiParams params);
    }

    /**
     * getPrdListSuccess carries the apiType of the search, and onError carries no argument at all.
     */
    interface IView<T> extends IMvpView {
        void getPrdListSuccess(T data, int apiType);
        void onError();
    }
}
