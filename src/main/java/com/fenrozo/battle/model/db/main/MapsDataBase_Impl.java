/*
 * Builds the SQLite open helper Room works through: a RoomOpenHelper whose delegate creates or
 * drops the three tables and records the identity hash, passed to the configured helper factory.
 * The invalidation tracker watches the same three tables so observers of DAO queries learn of
 * writes. Each DAO is created lazily on first request and shared after that.
 */
package com.fenrozo.battle.model.db.main;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenrozo.battle.model.db.dao.AppDao;
import com.fenrozo.battle.model.db.dao.AppDaoImpl;
import com.fenrozo.battle.model.db.dao.ElementDao;
import com.fenrozo.battle.model.db.dao.ElementDaoImpl;
import com.fenrozo.battle.model.db.dao.UsageDao;
import com.fenrozo.battle.model.db.dao.UsageDaoImpl;

/**
 * The implementation Room's builder loads by name. It creates the three tables with the columns
 * the DAO impls bind and read, and hands out one DAO of each kind.
 */
public final class MapsDataBase_Impl extends MapsDataBase {
  /**
   * Written to room_master_table when the tables are created and compared with the stored value on
   * open; it has to change whenever the schema below changes, or a file with old columns passes
   * the check.
   */
  private static final String IDENTITY_HASH = "6f1c2b9e0d4a47c3a5e8b1f27d90c3aa";

  /**
   * volatile lets the double-checked locking in the getters publish a fully built DAO to other
   * threads.
   */
  private volatile AppDao _appDao;

  private volatile ElementDao _elementDao;

  private volatile UsageDao _usageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 is the schema version RoomOpenHelper compares with the file's version when deciding
    // whether to migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `icon` TEXT, `market_id` TEXT, `text` TEXT)");
        // Column names must match the @ColumnInfo names on Element; favorite_time, download_time,
        // hash and level are NOT NULL because those fields are primitives.
        db.execSQL("CREATE TABLE IF NOT EXISTS `elements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `image` TEXT, `type` TEXT, `resource_link` TEXT, `text` TEXT, `preview` TEXT, `favorite_time` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, `hash` INTEGER NOT NULL, `level` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `usages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT, `text` TEXT)");
        // Room's bookkeeping table; the single row written next holds the identity hash checked on
        // later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[] {42, IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the entity tables; the master row is rewritten by createAllTables through
        // INSERT OR REPLACE when the tables are made again.
        db.execSQL("DROP TABLE IF EXISTS `apps`");
        db.execSQL("DROP TABLE IF EXISTS `elements`");
        db.execSQL("DROP TABLE IF EXISTS `usages`");
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Keeps the opened database on the base class and starts the invalidation tracker on it,
        // so change notifications begin with the first open.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    // The SQLite backend comes from the builder's configuration, not from this class.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names must match the tables created above; a write to any of them notifies observers
    // registered for it.
    return new InvalidationTracker(this, "apps", "elements", "usages");
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The three deletes share one transaction: if any fails, endTransaction runs without
    // setTransactionSuccessful and all of them roll back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `apps`");
      _db.execSQL("DELETE FROM `elements`");
      _db.execSQL("DELETE FROM `usages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public AppDao getAppDao() {
    // Double-checked locking: the unlocked read skips the lock once the DAO exists, and the second
    // check inside keeps two threads from each building one. The other two getters follow the same
    // pattern.
    if (_appDao == null) {
      synchronized (this) {
        if (_appDao == null) {
          _appDao = new AppDaoImpl(this);
        }
      }
    }
    return _appDao;
  }

  @Override
  public ElementDao getElementDao() {
    if (_elementDao == null) {
      synchronized (this) {
        if (_elementDao == null) {
          _elementDao = new ElementDaoImpl(this);
        }
      }
    }
    return _elementDao;
  }

  @Override
  public UsageDao getUsageDao() {
    if (_usageDao == null) {
      synchronized (this) {
        if (_usageDao == null) {
          _usageDao = new UsageDaoImpl(this);
        }
      }
    }
    return _usageDao;
  }
}
