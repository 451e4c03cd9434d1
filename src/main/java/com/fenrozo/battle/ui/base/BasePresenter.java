/*
 * Holds the view and DataHelper shared by presenters and collects every subscription in one
 * CompositeDisposable, so destroy cancels all pending work at once.
 */
package com.fenrozo.battle.ui.base;

import com.fenrozo.battle.model.DataHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private CompositeDisposable disposables = new CompositeDisposable();

    protected V view;

    protected DataHelper mDataHelper;

    public BasePresenter(DataHelper dataHelper) {
        this.mDataHelper = dataHelper;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // A disposed CompositeDisposable disposes anything added later at once, so subscriptions
        // made after destroy are cancelled immediately.
        disposables.dispose();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

}
