package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.fragments.favorites.FavoritesFragment;

/**
 * The type argument must match FavoritesFragment; the empty Builder adds nothing beyond that
 * binding.
 */
public abstract class FavoritesFragmentModule {

    public interface FavoritesFragmentSubcomponent extends b_2<FavoritesFragment> {

        abstract class Builder extends b_2.a_2<FavoritesFragment> {

        }
    }
}
