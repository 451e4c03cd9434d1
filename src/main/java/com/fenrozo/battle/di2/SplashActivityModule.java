package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.activities.splash.SplashActivity;

/**
 * The type argument must match SplashActivity; the empty Builder adds nothing beyond that binding.
 */
public abstract class SplashActivityModule {

    public interface SplashActivitySubcomponent extends b_2<SplashActivity> {

        abstract class Builder extends b_2.a_2<SplashActivity> {

        }
    }
}
