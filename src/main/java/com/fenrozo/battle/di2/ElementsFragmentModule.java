package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.fragments.elements.ElementsFragment;

/**
 * The type argument must match ElementsFragment; the empty Builder adds nothing beyond that
 * binding.
 */
public abstract class ElementsFragmentModule {

    public interface ElementsFragmentSubcomponent extends b_2<ElementsFragment> {

        abstract class Builder extends b_2.a_2<ElementsFragment> {

        }
    }
}
