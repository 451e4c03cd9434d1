/*
 * Contract for the elements table: bulk insert and clear, per-hash updates of favorite and
 * download times that return how many rows changed, row counts, and reads of all rows, of
 * favorites and of downloads.
 */
package com.fenrozo.battle.model.db.dao;

import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.entities.ElementsTuple;

import java.util.List;

public interface ElementDao {
    void insertElements(List<Element> elements);

    int updateFavoriteTime(int hash, long time);

    int updateDownloadTime(int hash, long time);

    void deleteAll();

    List<Element> getAllElements();

    List<ElementsTuple> getElementTuples();

    int countElements();

    int countFavoriteByHash(int hash);

    List<Element> getFavoriteElements();

    List<Element> getDownloadedElements();
}
