/*
 * Base of a poster template. A subclass fills its view in startPrepare, possibly after loading
 * images asynchronously, then calls prepared, which hands the model to the shared
 * GeneratePictureManager for drawing. The root view only lends its context and a fallback width.
 */
package com.belvivo.view.poster;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 海报模板：startPrepare 填好视图（可异步加载图片），完成后调用 prepared，由 GeneratePictureManager 把 getView 画成图片
 */
public abstract class GenerateModel {
    protected Context mContext;
    /**
     * 只用来给模板布局提供 LayoutParams 和宽度，模板不会加到它里面
     */
    protected ViewGroup mRootView;

    /**
     * rootView must be non-null, because its context is read at once.
     */
    public GenerateModel(ViewGroup rootView) {
        this.mRootView = rootView;
        this.mContext = rootView.getContext();
    }

    /**
     * 在主线程调用；抛出的异常作为生成失败回调给 listener
     */
    protected abstract void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception;

    /**
     * 要画成图片的视图
     */
    public abstract View getView();

    /**
     * 视图准备好了，开始画图并回调 listener
     */
    protected void prepared(GeneratePictureManager.OnGenerateListener listener) {
        GeneratePictureManager.getInstance().draw(this, listener);
    }
}
