package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.fragments.downloads.DownloadsFragment;

/**
 * The type argument must match DownloadsFragment; the empty Builder adds nothing beyond that
 * binding.
 */
public abstract class DownloadsFragmentModule {

    public interface DownloadsFragmentSubcomponent extends b_2<DownloadsFragment> {

        abstract class Builder extends b_2.a_2<DownloadsFragment> {

        }
    }
}
