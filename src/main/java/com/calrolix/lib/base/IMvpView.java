package com.calrolix.lib.base;

/**
 * A screen a presenter talks to. Its controller receives the presenters created for it.
 */
public interface IMvpView {

    MvpController getMvpController();
}
