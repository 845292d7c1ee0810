package com.belvivo.contract;

/**
 * 直播首页2 (LiveIndexActivity2): the same banner request as LiveIndexPresenter.
 */
public class LiveIndexPresenter2 extends LiveIndexPresenter {

    public LiveIndexPresenter2(ILiveIndexContract.IView view) {
        super(view);
    }
}
