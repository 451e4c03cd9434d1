/*
 * Declares the AndroidInjector subcomponent for SplashActivity, with a nested abstract Builder
 * extending AndroidInjector.Builder for that activity.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.activities.splash.SplashActivity;

public abstract class SplashActivityModule {

    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {

        }
    }
}
