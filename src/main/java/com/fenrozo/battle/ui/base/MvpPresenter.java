/*
 * Driven by BaseActivity and BaseFragment, which call attachView before start.
 */
package com.fenrozo.battle.ui.base;

public interface MvpPresenter<V extends MvpView> {
    void start();
    void attachView(V view);

    void resume();

    void pause();

    void destroy();
}
