/*
 * Base for visiting-card fragments: every LazyFragment hook is a no-op (layout id 0, null view),
 * and subclasses must supply refreshDataStatus.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.calrolix.lib.base.fragment.LazyFragment;

public abstract class BaseVisitingCardFragment extends LazyFragment {
    @Override
    protected int initLayoutId() {
        return 0;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * The boolean tells the subclass whether to refresh; what that means is left to each
     * implementation.
     */
    protected abstract void refreshDataStatus(boolean refresh);

}
