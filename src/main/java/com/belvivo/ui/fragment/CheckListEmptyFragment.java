/*
 * Base fragment carrying an initial-load flag and an overridable checkListEmpty hook that does
 * nothing by default.
 */
package com.belvivo.ui.fragment;

import com.calrolix.lib.base.fragment.BaseFragment;

public abstract class CheckListEmptyFragment extends BaseFragment {
    protected boolean checkIsInitData;

    public void checkListEmpty(){

    }
}
