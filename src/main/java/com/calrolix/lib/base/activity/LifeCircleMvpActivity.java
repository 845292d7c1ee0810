/*
 * Each lifecycle callback calls the framework's own super method first and then forwards to the
 * MvpController, so presenters see onCreate through onDestroy in the activity's order.
 * BaseMvpPresenter finds the controller through getMvpController and registers itself with it.
 */
package com.calrolix.lib.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.MvpController;

/**
 * Activity that owns an MvpController and hands its lifecycle on to the presenters saved in it.
 */
public abstract class LifeCircleMvpActivity extends AppCompatActivity implements IMvpView {
    /**
     * Created with the activity, so a subclass presenter built in a field initializer or in
     * onCreate can already register here.
     */
    private final MvpController mvpController = new MvpController();

    @Override
    public MvpController getMvpController() {
        return mvpController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 子类在 onCreate 中创建的 Presenter 此时尚未保存, 只有先保存的会收到
        mvpController.onCreate(savedInstanceState, getIntent(), getIntent() == null ? null : getIntent().getExtras());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mvpController.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvpController.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvpController.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mvpController.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After forwarding, the controller empties itself; each presenter's own onDestroy is what
        // disposes its subscriptions.
        mvpController.onDestroy();
    }
}
