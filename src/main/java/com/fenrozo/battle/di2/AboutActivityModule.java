/*
 * Declares the AndroidInjector subcomponent for AboutActivity, with a nested abstract Builder
 * extending AndroidInjector.Builder for that activity.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.activities.about.AboutActivity;

public abstract class AboutActivityModule {

    public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {

        abstract class Builder extends AndroidInjector.Builder<AboutActivity> {

        }
    }
}
