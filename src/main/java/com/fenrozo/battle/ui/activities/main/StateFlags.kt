/*
 * Declares two boolean queries, isPurchased and isSubscribed, for implementers to answer.
 */
package com.fenrozo.battle.ui.activities.main

interface StateFlags {

    fun isPurchased(): Boolean

    fun isSubscribed(): Boolean
}
