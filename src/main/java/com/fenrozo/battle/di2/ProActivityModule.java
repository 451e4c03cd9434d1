/*
 * Declares the AndroidInjector subcomponent for ProActivity, with a nested abstract Builder
 * extending AndroidInjector.Builder for it.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.activities.pro.ProActivity;

public abstract class ProActivityModule {

    public interface ProActivitySubcomponent extends AndroidInjector<ProActivity> {

        abstract class Builder extends AndroidInjector.Builder<ProActivity> {

        }
    }
}
