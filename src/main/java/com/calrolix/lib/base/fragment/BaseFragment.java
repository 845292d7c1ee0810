package com.calrolix.lib.base.fragment;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FixMemLeak;
import com.belvivo.glide.UIHandlerUtil;

public class BaseFragment extends LifeCircleMvpFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FixMemLeak.fixLeak(LibApplication.getInstance().getApplication());
    }


    private Runnable mPendingLoadingRunnable;

    protected void showLoadingDialogDelayed() {
        mPendingLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                // Shows the dialog only if this runnable is still the latest pending one.
                // dismissLoadingDialog, or a newer delayed show, replaces the field, so a dismiss
                // 100 after the show cancels it before it appears.
                if (mPendingLoadingRunnable != this) {
                    return;
                }
                mPendingLoadingRunnable = null;
                LibApplication.getInstance().showLoadingDialog(getContext());
            }
        };
        UIHandlerUtil.postDelayedRunnable(mPendingLoadingRunnable, 300);
    }

    protected void showLoadingDialog() {
        LibApplication.getInstance().showLoadingDialog(getContext());
    }

    protected void dismissLoadingDialog() {
        mPendingLoadingRunnable = null;
        LibApplication.getInstance().dismissLoadingDialog(getContext());
    }

    protected void dismissLoadingDialogDelayed() {
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 300);
    }

}
