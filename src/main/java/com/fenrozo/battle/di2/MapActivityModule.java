/*
 * Declares the AndroidInjector subcomponent for MapActivity, with a nested abstract Builder
 * extending AndroidInjector.Builder for it.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.activities.map.MapActivity;

public abstract class MapActivityModule {

    public interface MapActivitySubcomponent extends AndroidInjector<MapActivity> {

        abstract class Builder extends AndroidInjector.Builder<MapActivity> {

        }
    }
}
