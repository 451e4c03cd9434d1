/*
 * Root of dependency injection. The DaggerApplication base asks for the application injector at
 * startup, and the component built there also fills this class's DataHelper field before it is
 * handed back as the injector for the rest of the app.
 */
package com.fenrozo.battle;

import com.fenrozo.battle.di.AppComponent;
import com.fenrozo.battle.di.component.DaggerAppComponent;
import com.fenrozo.battle.model.DataHelper;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import javax.inject.Inject;

/**
 * The application named in the manifest. It builds the root graph and injects itself through
 * injectApplication, the only path that also hands it the DataHelper.
 */
public class MapsApplication extends DaggerApplication {

    /**
     * Null until the base class has asked for the injector, since the component fills it only
     * inside applicationInjector.
     */
    @Inject
    DataHelper dataHelper;

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        AppComponent component = DaggerAppComponent.builder().application(this).build();
        component.injectApplication(this);
        return component;
    }
}
