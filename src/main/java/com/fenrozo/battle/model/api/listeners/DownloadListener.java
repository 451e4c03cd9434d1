/*
 * Callback for the moment a download begins; it carries no progress or result.
 */
package com.fenrozo.battle.model.api.listeners;

public interface DownloadListener {
    void onDownloadStarted();
}
