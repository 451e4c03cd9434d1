/*
 * Implements UsageDao over the usages table: a batch insert and a full delete, each in its own
 * transaction, and a read that maps every row into a Usage. Pooled statements and queries are
 * released in finally blocks, so a failure does not leak them.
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

import com.fenrozo.battle.model.entities.Usage;

import java.util.ArrayList;
import java.util.List;

public final class UsageDaoImpl implements UsageDao {
    private final RoomDatabase __db;

    /**
     * Compiled once and reused for every Usage in a batch.
     */
    private final EntityInsertionAdapter<Usage> __insertionAdapterOfUsage;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UsageDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUsage = new EntityInsertionAdapter<Usage>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL through nullif so the database assigns one, and OR
                // REPLACE lets a row with an existing key overwrite the old row.
                return "INSERT OR REPLACE INTO `usages` (`id`,`image`,`text`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Usage value) {
                stmt.bindLong(1, value.getId());
                // bindString rejects null, so a missing image or text is bound as NULL.
                if (value.getImage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImage());
                }
                if (value.getText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getText());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "delete from usages";
                return query;
            }
        };
    }

    @Override
    public void insertUsages(final List<Usage> usages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list goes in under one transaction, so a failure part way through leaves no
            // partial batch.
            __insertionAdapterOfUsage.insert(usages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired from the shared pool; it is released after endTransaction, in finally.
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Deletes every usage row; the affected count is not used.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public List<Usage> getAllUsages() {
        final String _sql = "select * from usages";
        // Pooled query with no arguments; it is released in finally after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name once; a missing one throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            // Preallocated to the row count; an empty table yields an empty list.
            final List<Usage> _result = new ArrayList<Usage>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Usage _item;
                _item = new Usage();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setImage(_cursor.getString(_cursorIndexOfImage));
                _item.setText(_cursor.getString(_cursorIndexOfText));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
