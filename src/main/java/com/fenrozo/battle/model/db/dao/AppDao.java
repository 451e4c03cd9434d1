/*
 * Contract for bulk inserting, clearing and reading stored app rows.
 */
package com.fenrozo.battle.model.db.dao;

import com.fenrozo.battle.model.entities.App;

import java.util.List;

public interface AppDao {
    void insertApps(List<App> apps);

    void deleteAll();

    List<App> getAllApps();
}
