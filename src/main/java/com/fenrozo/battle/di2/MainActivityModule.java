/*
 * Declares the AndroidInjector subcomponent for MainActivity, with a nested abstract Builder
 * extending AndroidInjector.Builder for it.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.activities.main.MainActivity;

public abstract class MainActivityModule {

    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

        abstract class Builder extends AndroidInjector.Builder<MainActivity> {

        }
    }
}
