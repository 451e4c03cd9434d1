package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.activities.map.MapActivity;

/**
 * The type argument must match MapActivity; the empty Builder adds nothing beyond that binding.
 */
public abstract class MapActivityModule {

    public interface MapActivitySubcomponent extends b_2<MapActivity> {

        abstract class Builder extends b_2.a_2<MapActivity> {

        }
    }
}
