/*
 * Declares the AndroidInjector subcomponent for SettingsFragment, with a nested abstract Builder
 * extending AndroidInjector.Builder for that fragment.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.fragments.settings.SettingsFragment;

public abstract class SettingsFragmentModule {

    public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {

        abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {

        }
    }
}
