/*
 * Declares the AndroidInjector subcomponent for ElementsFragment, with a nested abstract Builder
 * extending AndroidInjector.Builder for that fragment.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.fragments.elements.ElementsFragment;

public abstract class ElementsFragmentModule {

    public interface ElementsFragmentSubcomponent extends AndroidInjector<ElementsFragment> {

        abstract class Builder extends AndroidInjector.Builder<ElementsFragment> {

        }
    }
}
