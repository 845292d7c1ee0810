package com.calrolix.lib.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * Lifecycle of a presenter. MvpController calls these from the screen's own lifecycle.
 */
public interface ILifeCircle {

    void onCreate(Bundle savedInstanceState, Intent intent, Bundle arguments);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
