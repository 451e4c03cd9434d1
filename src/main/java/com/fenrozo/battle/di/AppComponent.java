package com.fenrozo.battle.di;

import injection.base.Injectable;
import injection.base.Injector;

import android.app.Application;

import com.fenrozo.battle.MapsApplication;

public interface AppComponent extends Injector<Injectable> {
    void injectTarget(Injectable object);

    void injectApplication(MapsApplication application);

    /**
     * Builder accepts any Application, though injectApplication requires the MapsApplication
     * subtype.
     */
    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }
}
