/*
 * Declares an application injector with injection methods for a DaggerApplication or a
 * MapsApplication, plus a Builder that takes the Application.
 */
package com.fenrozo.battle.di;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import android.app.Application;

import com.fenrozo.battle.MapsApplication;

public interface AppComponent extends AndroidInjector<DaggerApplication> {
    void inject(DaggerApplication object);

    void injectApplication(MapsApplication application);

    interface Builder {
        /**
         * Returns the Builder so build() can be chained after it.
         */
        Builder application(Application application);

        AppComponent build();
    }
}
