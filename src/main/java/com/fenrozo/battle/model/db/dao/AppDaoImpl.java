/*
 * Implements AppDao against the apps table with a reusable insert adapter and a shared delete
 * statement. Each write runs in its own transaction that commits only once
 * setTransactionSuccessful is reached, so a failure rolls the work back. Reads map each cursor row
 * into a new App.
 */
package com.fenrozo.battle.model.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrozo.battle.model.entities.App;

import java.util.ArrayList;
import java.util.List;

public final class AppDaoImpl implements AppDao {
    private final RoomDatabase __db;

    /**
     * Compiles the insert once and binds each App into it; insert with a list loops over the list
     * on that one statement.
     */
    private final EntityInsertionAdapter<App> __insertionAdapterOfApp;

    /**
     * Pooled compiled delete statement; every acquire must be paired with a release so the
     * statement goes back for reuse.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfApp = new EntityInsertionAdapter<App>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so the database assigns the key for unsaved
                // apps. OR REPLACE makes a row with an existing key overwrite the old row.
                return "INSERT OR REPLACE INTO `apps` (`id`,`title`,`icon`,`market_id`,`text`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final App value) {
                stmt.bindLong(1, value.getId());
                // Android's bindString rejects null, so each nullable string is bound as NULL
                // explicitly.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIcon());
                }
                if (value.getMarketId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMarketId());
                }
                // The description is stored in the column named text, and marketId in market_id.
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "delete from apps";
                return query;
            }
        };
    }

    @Override
    public void insertApps(final List<App> apps) {
        // Room check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction around the whole list makes the batch all-or-nothing and avoids a
            // commit per row.
            __insertionAdapterOfApp.insert(apps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, so the statement returns to the pool even when
            // execution throws.
            __preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public List<App> getAllApps() {
        final String _sql = "select * from apps";
        // Borrows a pooled query with zero bound arguments; the finally block returns it after
        // closing the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails at once if the table lacks a column, instead of reading
            // from a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            // Sized to the row count so the list never regrows; an empty table yields an empty
            // list.
            final List<App> _result = new ArrayList<App>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final App _item;
                _item = new App();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setMarketId(_cursor.getString(_cursorIndexOfMarketId));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
