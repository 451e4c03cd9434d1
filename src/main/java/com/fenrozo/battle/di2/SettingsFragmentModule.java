package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.fragments.settings.SettingsFragment;

/**
 * The type argument must match SettingsFragment; the empty Builder adds nothing beyond that
 * binding.
 */
public abstract class SettingsFragmentModule {

    public interface SettingsFragmentSubcomponent extends b_2<SettingsFragment> {

        abstract class Builder extends b_2.a_2<SettingsFragment> {

        }
    }
}
