/*
 * Declares the AndroidInjector subcomponent for HelpActivity, with a nested abstract Builder
 * extending AndroidInjector.Builder for it.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.activities.help.HelpActivity;

public abstract class HelpActivityModule {

    public interface HelpActivitySubcomponent extends AndroidInjector<HelpActivity> {

        abstract class Builder extends AndroidInjector.Builder<HelpActivity> {

        }
    }
}
