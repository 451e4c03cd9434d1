/*
 * Plain bean with the values kept for one element across a content refresh. It has no id, so the
 * hash alone links it back to an element, and both times are longs that default to 0.
 */
package com.fenrozo.battle.model.entities;

/**
 * The saved favorite and download times of one element, found again by its hash.
 */
public class ElementsTuple {
    private int hash;
    private long favoriteTime;
    private long downloadTime;

    public int getHash() {
        return hash;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public long getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(long favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }
}
