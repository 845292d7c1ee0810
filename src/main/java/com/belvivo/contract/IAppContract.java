/*
 * Declares a contract for presenters whose getData needs only an apiType and no arguments. The
 * view gets getDataSuccess(result, apiType) or onError(type), and emptyView ignores both.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

public interface IAppContract<T> {

	interface IView<T> extends IMvpView {

		void getDataSuccess(T result, int apiType);

		void onError(int type);
	}

	interface IPresenter extends ILifeCircle {

		void getData(int apiType);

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
