/*
 * Keeps the element tree, the apps and the usages in one database through three DAOs. Saving
 * flattens the tree into rows whose level field encodes both depth and whether a node is a group.
 * It then copies favorite and download times over from old rows with the same hash and replaces
 * the table. Reading rebuilds nested lists from those rows. Every save clears its table before
 * inserting, so a save replaces the stored data rather than merging into it.
 */
package com.fenrozo.battle.model.db;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.room.Room;

import com.fenrozo.battle.model.db.dao.AppDao;
import com.fenrozo.battle.model.db.dao.ElementDao;
import com.fenrozo.battle.model.db.dao.UsageDao;
import com.fenrozo.battle.model.db.main.MapsDataBase;
import com.fenrozo.battle.model.entities.App;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.entities.ElementsTuple;
import com.fenrozo.battle.model.entities.Usage;

import java.util.ArrayList;
import java.util.List;

public class MapsDataSourceImpl implements MapsDataSource {

    private AppDao appDao;
    private ElementDao elementDao;
    private UsageDao usageDao;

    MapsDataSourceImpl(Context context, String name) {
        // fallbackToDestructiveMigration drops and recreates the tables on a schema version change
        // that has no migration, which discards stored rows. Main-thread queries stay disallowed,
        // so callers must run these methods on a background thread.
        MapsDataBase db = Room.databaseBuilder(context, MapsDataBase.class, name).fallbackToDestructiveMigration().build();
        appDao = db.getAppDao();
        elementDao = db.getElementDao();
        usageDao = db.getUsageDao();
    }

    @Override
    public boolean hasElements() {
        return elementDao.countElements() > 0;
    }

    // leaves keep their depth as level, groups store -(depth + 1)
    private void flattenTree(List<Element> source, List<Element> target, int level) {
        // Walks the tree in pre-order. Null children marks a leaf, and any non-null list, even an
        // empty one, marks a group. Example: A[B, C[D]] followed by E gives A -1, B 1, C -2, D 2,
        // E 0.
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).getElements() == null) {
                source.get(i).setLevel(level);
                target.add(source.get(i));
            } else {
                source.get(i).setLevel(-(level + 1));
                target.add(source.get(i));
                flattenTree(source.get(i).getElements(), target, level + 1);
            }
        }
    }

    @Override
    public List<App> getApps() {
        return appDao.getAllApps();
    }

    @Override
    public List<Element> getElementTree() {
        // Rows must arrive in flattenTree's pre-order, because each row is attached under the last
        // group seen at each depth.
        List<Element> flat = elementDao.getAllElements();
        List<Element> res = new ArrayList<>();
        for (int i = 0; i < flat.size(); i++) {
            if (flat.get(i).getLevel() >= 0) {
                appendToLevel(res, flat.get(i), flat.get(i).getLevel());
            } else {
                appendNewLevel(res, flat.get(i), flat.get(i).getLevel());
            }
        }
        return res;
    }

    private void appendToLevel(List<Element> source, Element element, int level) {
        // Each step down enters the last element of the current list, so level 2 lands inside the
        // last child of the last top-level group.
        if (level > 0) {
            appendToLevel(source.get(source.size() - 1).getElements(), element, level - 1);
        } else {
            source.add(element);
        }
    }

    private void appendNewLevel(List<Element> source, Element element, int level) {
        // Level -k is a group at depth k-1, so -2 descends once. The group is then attached with a
        // fresh empty child list so that later rows can nest inside it.
        if (level < -1) {
            appendNewLevel(source.get(source.size() - 1).getElements(), element, level + 1);
        } else {
            element.setElements(new ArrayList<Element>());
            source.add(element);
        }
    }

    @Override
    public List<Usage> getUsages() {
        return usageDao.getAllUsages();
    }

    @Override
    public List<Element> getFavorites() {
        return elementDao.getFavoriteElements();
    }

    @Override
    public List<Element> getDownloads() {
        return elementDao.getDownloadedElements();
    }

    @Override
    public void saveApps(List<App> apps) {
        appDao.deleteAll();
        if (apps != null && apps.size() > 0) {
            appDao.insertApps(apps);
        }
    }

    @Override
    public void saveElements(List<Element> elements) {
        List<Element> flat = new ArrayList<>();
        flattenTree(elements, flat, 0);
        if (flat.size() > 0) {
            // The old times must be read here, before deleteAll below removes them.
            restoreTimes(flat);
        }
        elementDao.deleteAll();
        if (flat.size() > 0) {
            elementDao.insertElements(flat);
        }
    }

    private void restoreTimes(List<Element> elements) {
        List<ElementsTuple> tuples = elementDao.getElementTuples();
        if (tuples == null || tuples.size() == 0) return;
        // index the saved times by element hash
        SparseIntArray search = new SparseIntArray();
        for (int i = 0; i < tuples.size(); i++) {
            // When a hash repeats, it keeps the index of its last tuple.
            search.put(tuples.get(i).getHash(), i);
        }
        for (int i = 0; i < elements.size(); i++) {
            // -1 means there are no saved times for this hash, so the element keeps the times it
            // arrived with.
            int index = search.get(elements.get(i).getHash(), -1);
            if (index != -1) {
                elements.get(i).setFavoriteTime(tuples.get(index).getFavoriteTime());
                elements.get(i).setDownloadTime(tuples.get(index).getDownloadTime());
            }
        }
    }

    @Override
    public void saveUsages(List<Usage> usages) {
        usageDao.deleteAll();
        if (usages != null && usages.size() > 0) {
            usageDao.insertUsages(usages);
        }
    }

    @Override
    public boolean isFavorite(int hash) {
        return elementDao.countFavoriteByHash(hash) > 0;
    }

    @Override
    public boolean setFavorite(int hash, boolean favorite) {
        // A time of 0 clears the mark, matching the favorite_time>0 queries. The result is true
        // only if exactly one row has this hash, so an unknown or repeated hash gives false.
        return elementDao.updateFavoriteTime(hash, favorite ? System.currentTimeMillis() : 0) == 1;
    }

    @Override
    public void markDownloaded(int hash) {
        // The updated-row count is ignored, so an unknown hash silently changes nothing.
        elementDao.updateDownloadTime(hash, System.currentTimeMillis());
    }


}
