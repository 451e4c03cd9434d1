/*
 * Loads the about text from DataHelper on an IO thread and delivers it to the view on the main
 * thread once start is called; resume and pause do nothing.
 */
package com.fenrozo.battle.ui.activities.about;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutPresenterImpl extends BasePresenter<AboutContract.AboutView> implements AboutContract.AboutPresenter {

    AboutPresenterImpl(DataHelper dataHelper) {
        super(dataHelper);
    }

    @Override
    public void start() {
        // The subscription is handed to addDisposable so the base presenter holds it. Success goes
        // to displayText and failures to handleError.
        addDisposable(mDataHelper.getAbout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> displayText(text), throwable -> handleError(throwable))
        );
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    private void displayText(String text) throws Exception {
        view.showText(text);
    }

    private static void handleError(Throwable throwable) throws Exception {
        // Load errors are ignored.
    }
}
