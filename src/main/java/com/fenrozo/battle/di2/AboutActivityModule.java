package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.activities.about.AboutActivity;

/**
 * The type argument must match AboutActivity; the empty Builder adds nothing beyond that binding.
 */
public abstract class AboutActivityModule {

    public interface AboutActivitySubcomponent extends b_2<AboutActivity> {

        abstract class Builder extends b_2.a_2<AboutActivity> {

        }
    }
}
