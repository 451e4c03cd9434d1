/*
 * Declares the AndroidInjector subcomponent for MoreFragment, with a nested abstract Builder
 * extending AndroidInjector.Builder for it.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.fragments.more.MoreFragment;

public abstract class MoreFragmentModule {

    public interface MoreFragmentSubcomponent extends AndroidInjector<MoreFragment> {

        abstract class Builder extends AndroidInjector.Builder<MoreFragment> {

        }
    }
}
