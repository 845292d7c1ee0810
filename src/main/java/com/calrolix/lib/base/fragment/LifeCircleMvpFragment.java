/*
 * Same forwarding as the activity version, driven by the fragment's callbacks: super runs first,
 * then the MvpController passes the call to every saved presenter.
 */
package com.calrolix.lib.base.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

/**
 * Fragment that owns an MvpController and hands its lifecycle on to the presenters saved in it.
 */
public class LifeCircleMvpFragment extends Fragment implements IMvpView {
    private final MvpController mvpController = new MvpController();

    @Override
    public MvpController getMvpController() {
        return mvpController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment has no Intent of its own, so presenters get null there and read their input
        // from the fragment arguments, which are null when none were set.
        mvpController.onCreate(savedInstanceState, null, getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        mvpController.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mvpController.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mvpController.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mvpController.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters are released at the fragment's onDestroy, not when only its view is
        // destroyed, so they stay registered while the view is rebuilt.
        mvpController.onDestroy();
    }
}
