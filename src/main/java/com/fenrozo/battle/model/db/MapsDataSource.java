/*
 * Declares the local store for apps, usages and a nested tree of elements, where single elements
 * are addressed by an int hash to read or set their favorite state and to record a download.
 */
package com.fenrozo.battle.model.db;

import com.fenrozo.battle.model.entities.App;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.entities.Usage;

import java.util.List;

public interface MapsDataSource {
    boolean hasElements();

    List<App> getApps();

    List<Element> getElementTree();

    List<Usage> getUsages();

    List<Element> getFavorites();

    List<Element> getDownloads();

    void saveApps(List<App> apps);

    void saveElements(List<Element> elements);

    void saveUsages(List<Usage> usages);

    boolean isFavorite(int hash);

    boolean setFavorite(int hash, boolean favorite);

    void markDownloaded(int hash);
}
