/*
 * Room database declaration: the three entity classes become the apps, elements and usages tables,
 * and each abstract getter is implemented to return one DAO. Schema version 1, with no exported
 * schema.
 */
package com.fenrozo.battle.model.db.main;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fenrozo.battle.model.db.dao.AppDao;
import com.fenrozo.battle.model.db.dao.ElementDao;
import com.fenrozo.battle.model.db.dao.UsageDao;
import com.fenrozo.battle.model.entities.App;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.entities.Usage;

@Database(entities = {App.class, Element.class, Usage.class}, version = 1, exportSchema = false)
public abstract class MapsDataBase extends RoomDatabase {
    public abstract AppDao getAppDao();

    public abstract ElementDao getElementDao();

    public abstract UsageDao getUsageDao();
}
