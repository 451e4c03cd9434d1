/*
 * Splash view and presenter pair; SplashPresenter calls showUpdate with null on all but one path,
 * passing an Update only after loading content for a changed remote version.
 */
package com.fenrozo.battle.ui.activities.splash;

import com.fenrozo.battle.model.entities.Update;
import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

public interface SplashContract {

    interface SplashView extends MvpView {

        void showUpdate(Update update);

    }

    interface Presenter extends MvpPresenter<SplashView> {

        void register(String packageName);

        void setTermsAccepted(boolean accepted);

    }

}
