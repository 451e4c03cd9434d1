/*
 * Fragment lifecycle bridge: the presenter is attached and started in onCreate, resumed in
 * onStart, paused in onStop and destroyed in onDestroy, while the layout is inflated in
 * onCreateView and bound in onViewCreated.
 */
package com.fenrozo.battle.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import dagger.android.support.DaggerFragment;

/**
 * Fragment version of BaseActivity; the presenter must be set before onCreate(Bundle) attaches and starts
 * it.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends DaggerFragment implements MvpView {

    protected P presenter;

    protected abstract int getLayoutResId();

    protected void onUserVisibilityChanged(boolean visible)  {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter.attachView(this);
        // start runs before onCreateView and onViewCreated, so no bound view exists yet when it
        // runs.
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.resume();
    }

    @Override
    public void onStop() {
        super.onStop(); presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
