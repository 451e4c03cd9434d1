package com.fenrozo.battle.ui.base;

import com.fenrozo.battle.model.DataHelper;

public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    /**
     * Collects every subscription passed to addDisposable so destroy can handle them together.
     */
    private b.a.b.a_2 disposables = new b.a.b.a_2();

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
        disposables.a();
    }

    /**
     * Subscriptions that skip this method are not covered by destroy.
     */
    protected void addDisposable(b.a.b.b_2 disposable) {
        disposables.a(disposable);
    }

}
