/*
 * Here getData takes a position alongside the apiType and strings, and getDataSuccess hands a
 * position back with the result. onError carries only a type, with no position. emptyView does
 * nothing and returns null from getMvpController.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IAppIntStringContract<T> {

	interface IView<T> extends IMvpView {

		void getDataSuccess(int position, T result, int apiType);

		void onError(int type);

	}

	interface IPresenter extends ILifeCircle {

		void getData(int apiType, int position, String... args);

	}

	IView emptyView = new IView() {
		@Override
		public void getDataSuccess(int position, Object result, int apiType) {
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
