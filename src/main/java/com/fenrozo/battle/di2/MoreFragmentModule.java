package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.fragments.more.MoreFragment;

/**
 * The type argument must match MoreFragment; the empty Builder adds nothing beyond that binding.
 */
public abstract class MoreFragmentModule {

    public interface MoreFragmentSubcomponent extends b_2<MoreFragment> {

        abstract class Builder extends b_2.a_2<MoreFragment> {

        }
    }
}
