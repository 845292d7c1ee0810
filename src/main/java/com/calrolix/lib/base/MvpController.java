package com.calrolix.lib.base;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the presenters of one screen and hands each lifecycle call on to all of them, in the order
 * they were saved. A presenter saved twice is kept once. onDestroy empties the controller.
 */
public class MvpController implements ILifeCircle {
    private final Set<ILifeCircle> lifeCircles = new LinkedHashSet<>();

    public void savePresenter(ILifeCircle lifeCircle) {
        if (lifeCircle != null) {
            lifeCircles.add(lifeCircle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent, Bundle arguments) {
        for (ILifeCircle lifeCircle : new ArrayList<>(lifeCircles)) {
            lifeCircle.onCreate(savedInstanceState, intent, arguments);
        }
    }

    @Override
    public void onStart() {
        for (ILifeCircle lifeCircle : new ArrayList<>(lifeCircles)) {
            lifeCircle.onStart();
        }
    }

    @Override
    public void onResume() {
        for (ILifeCircle lifeCircle : new ArrayList<>(lifeCircles)) {
            lifeCircle.onResume();
        }
    }

    @Override
    public void onPause() {
        for (ILifeCircle lifeCircle : new ArrayList<>(lifeCircles)) {
            lifeCircle.onPause();
        }
    }

    @Override
    public void onStop() {
        for (ILifeCircle lifeCircle : new ArrayList<>(lifeCircles)) {
            lifeCircle.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (ILifeCircle lifeCircle : new ArrayList<>(lifeCircles)) {
            lifeCircle.onDestroy();
        }
        lifeCircles.clear();
    }
}
