/*
 * Declares the AndroidInjector subcomponent for FavoritesFragment, with a nested abstract Builder
 * extending AndroidInjector.Builder for that fragment type.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.fragments.favorites.FavoritesFragment;

public abstract class FavoritesFragmentModule {

    public interface FavoritesFragmentSubcomponent extends AndroidInjector<FavoritesFragment> {

        abstract class Builder extends AndroidInjector.Builder<FavoritesFragment> {

        }
    }
}
