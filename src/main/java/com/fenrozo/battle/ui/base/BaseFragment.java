package com.fenrozo.battle.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment version of BaseActivity; the presenter must be set before b(Bundle) attaches and starts
 * it.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends a.a.a.d_2 implements MvpView {

    protected P presenter;

    protected abstract int getLayoutResId();

    protected void onUserVisibilityChanged(boolean visible)  {}

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the container supplies only layout parameters.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        ButterKnife.a(this, view);
    }

    @Override
    public void j() {
        super.j();
        presenter.resume();
    }

    @Override
    public void k() {
        super.k(); presenter.pause();
    }

    @Override
    public void L() {
        super.L();
        presenter.destroy();
    }
}
