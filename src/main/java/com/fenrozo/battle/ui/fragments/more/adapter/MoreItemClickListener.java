package com.fenrozo.battle.ui.fragments.more.adapter;

/**
 * Receives the market id of the app whose get button was clicked.
 */
public interface MoreItemClickListener {
    void onGetItClick(final String marketId);
}
