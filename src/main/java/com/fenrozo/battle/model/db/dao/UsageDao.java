/*
 * Contract for bulk inserting, clearing and reading stored usage rows.
 */
package com.fenrozo.battle.model.db.dao;

import com.fenrozo.battle.model.entities.Usage;

import java.util.List;

public interface UsageDao {
    void insertUsages(List<Usage> usages);

    void deleteAll();

    List<Usage> getAllUsages();
}
