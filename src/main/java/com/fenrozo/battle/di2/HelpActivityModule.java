package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.activities.help.HelpActivity;

/**
 * The type argument must match HelpActivity; the empty Builder adds nothing beyond that binding.
 */
public abstract class HelpActivityModule {

    public interface HelpActivitySubcomponent extends b_2<HelpActivity> {

        abstract class Builder extends b_2.a_2<HelpActivity> {

        }
    }
}
