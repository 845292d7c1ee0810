package com.calrolix.lib.base.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.calrolix.lib.base.ILifeCircle;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Base presenter. It registers itself with the view's MvpController, so the screen's onDestroy
 * reaches it. getView() never returns null: once the view is gone (destroyed or collected) the
 * subclass's empty view takes the callbacks. Subscriptions go into mDisposables, or through
 * addDisposables under their request type; onDestroy disposes both.
 */
public abstract class BaseMvpPresenter<T extends IMvpView> implements ILifeCircle {
    protected CompositeDisposable mDisposables = new CompositeDisposable();
    private final Map<Integer, CompositeDisposable> typeDisposables = new HashMap<>();
    private WeakReference<T> viewReference;

    @SuppressWarnings("unchecked")
    public BaseMvpPresenter(IMvpView view) {
        viewReference = new WeakReference<>((T) view);
        if (view != null) {
            MvpController mvpController = view.getMvpController();
            if (mvpController != null) {
                mvpController.savePresenter(this);
            }
        }
    }

    protected T getView() {
        T view = viewReference == null ? null : viewReference.get();
        return view == null ? getEmptyView() : view;
    }

    /**
     * 视图销毁后接收回调的空实现
     */
    protected abstract T getEmptyView();

    /**
     * Keeps the subscription under its request type until onDestroy.
     */
    protected void addDisposables(Disposable disposable, int type) {
        CompositeDisposable disposables = typeDisposables.get(type);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            typeDisposables.put(type, disposables);
        }
        disposables.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent, Bundle arguments) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        for (CompositeDisposable disposables : typeDisposables.values()) {
            disposables.dispose();
        }
        typeDisposables.clear();
        viewReference = null;
    }
}
