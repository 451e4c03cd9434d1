/*
 * Declares the AndroidInjector subcomponent for DownloadsFragment, with a nested abstract Builder
 * extending AndroidInjector.Builder for that fragment type.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.fragments.downloads.DownloadsFragment;

public abstract class DownloadsFragmentModule {

    public interface DownloadsFragmentSubcomponent extends AndroidInjector<DownloadsFragment> {

        abstract class Builder extends AndroidInjector.Builder<DownloadsFragment> {

        }
    }
}
