/*
 * This contract is implemented by HomePresenter3 and HomeStaggeredListPresenter. getData takes an
 * apiType plus optional strings, results return through getDataSuccess with an apiType, and
 * failures return through onError.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IAppStringContract<T> {

	interface IView<T> extends IMvpView {

		void getDataSuccess(T result, int apiType);

		void onError(int type);
	}

	interface IPresenter extends ILifeCircle {

		void getData(int apiType, String... args);

	}

	/**
	 * A view whose callbacks do nothing and whose getMvpController returns null. Both presenters
	 * above return it from getEmptyView.
	 */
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
