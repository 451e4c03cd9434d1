package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.activities.pro.ProActivity;

/**
 * The type argument must match ProActivity; the empty Builder adds nothing beyond that binding.
 */
public abstract class ProActivityModule {

    public interface ProActivitySubcomponent extends b_2<ProActivity> {

        abstract class Builder extends b_2.a_2<ProActivity> {

        }
    }
}
