package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.activities.main.MainActivity;

/**
 * The type argument must match MainActivity; the empty Builder adds nothing beyond that binding.
 */
public abstract class MainActivityModule {

    public interface MainActivitySubcomponent extends b_2<MainActivity> {

        abstract class Builder extends b_2.a_2<MainActivity> {

        }
    }
}
