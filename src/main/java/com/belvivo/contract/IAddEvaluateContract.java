/*
 * Declares callbacks for a screen that loads data by apiType with string arguments and uploads
 * photos by their position in an EvaluateAddPhotoBean list. Upload outcomes come back through
 * uploadImageSuccess, which carries the returned URL, or through uploadImageError. Both carry that
 * position, so the view can tell which photo the result belongs to.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;
import com.belvivo.bean.EvaluateAddPhotoBean;

import java.util.List;

public interface IAddEvaluateContract<T> {

	interface IView<T> extends IMvpView {

		void getDataSuccess(T result, int apiType);

		void onError(int type);

		void uploadImageError(int position);

		void uploadImageSuccess(int position, String realImgUrl);
	}

	interface IPresenter extends ILifeCircle {

		void getData(int apiType, String... args);

		void uploadImage(int position, List<EvaluateAddPhotoBean> list);
	}

	/**
	 * Every callback here does nothing, and getMvpController returns null.
	 */
	IView emptyView = new IView() {
		@Override
		public void getDataSuccess(Object result, int apiType) {
		}

		@Override
		public void onError(int type) {
		}

		@Override
		public void uploadImageError(int position) {
		}

		@Override
		public void uploadImageSuccess(int position, String realImgUrl) {
		}

		@Override
		public MvpController getMvpController() {
			return null;
		}
	};
}
